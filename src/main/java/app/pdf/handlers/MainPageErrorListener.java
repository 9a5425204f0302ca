package app.pdf.handlers;

import com.valrovik.simecpdfreader.MainActivity;

/**
 * Set on the viewer in loadPdf; the activity argument is not kept.
 */
public class MainPageErrorListener implements c.b.a.a.b.h {
    public MainPageErrorListener(MainActivity activity) {
    }
}
