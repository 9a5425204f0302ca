/*
 * Logs a page the PDF viewer failed to render, with its index and cause, under this class's name
 * as the tag; the activity argument is not kept.
 */
package app.pdf.handlers;

import android.util.Log;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.valrovik.simecpdfreader.MainActivity;

public class MainPageErrorListener implements OnPageErrorListener {
    public MainPageErrorListener(MainActivity activity) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e("MainPageErrorListener", "Cannot load page " + page, t);
    }
}
