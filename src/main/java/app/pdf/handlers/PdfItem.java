/*
 * List entry holding a file path and a title; getFileName returns the text after the last slash,
 * so "/a/b.pdf" gives "b.pdf".
 */
package app.pdf.handlers;

public class PdfItem {
    public String path;
    public String title;

    public PdfItem(String path, String title) {
        this.path = path;
        this.title = title;
    }

    public String getFileName() {
        return path.substring(path.lastIndexOf("/") + 1);
    }
}
