package app.pdf.handlers;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.valrovik.simecpdfreader.MainActivity;

/**
 * Set on the viewer in loadPdf; it holds the activity.
 */
public class MainLoadCompleteListener implements OnLoadCompleteListener {
    public final MainActivity activity;

    public MainLoadCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The page number is written by MainPageChangeListener, which the viewer calls once loaded.
     */
    @Override
    public void loadComplete(int nbPages) {
    }
}
