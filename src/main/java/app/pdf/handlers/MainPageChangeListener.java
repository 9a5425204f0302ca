/*
 * Page-change callback for the PDF viewer that writes the current page and the page total into
 * MainActivity's pageNumberView.
 */
package app.pdf.handlers;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.valrovik.simecpdfreader.MainActivity;

public class MainPageChangeListener implements OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Adds one because page is zero-based, so page 4 of 12 reads "5 / 12".
        activity.pageNumberView.setText((page + 1) + " / " + pageCount);
    }
}
