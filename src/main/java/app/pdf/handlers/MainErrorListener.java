package app.pdf.handlers;

import com.valrovik.simecpdfreader.MainActivity;

/**
 * Set on the viewer each time loadPdf runs; it holds the activity.
 */
public class MainErrorListener implements c.b.a.a.b.g {
    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }
}
