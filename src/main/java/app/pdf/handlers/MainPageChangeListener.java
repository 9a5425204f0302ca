package app.pdf.handlers;

import com.valrovik.simecpdfreader.MainActivity;

/**
 * Set on the viewer in loadPdf; it holds the activity.
 */
public class MainPageChangeListener implements c.b.a.a.b.d {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
