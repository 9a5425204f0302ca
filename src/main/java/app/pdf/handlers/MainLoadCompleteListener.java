package app.pdf.handlers;

import com.valrovik.simecpdfreader.MainActivity;

/**
 * Set on the viewer in loadPdf; it holds the activity.
 */
public class MainLoadCompleteListener implements c.b.a.a.b.e {
    public final MainActivity activity;

    public MainLoadCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
}
