/*
 * Posted two seconds after a first back press; it clears exitPending so the next back press warns
 * again instead of exiting.
 */
package app.pdf.handlers;

import com.valrovik.simecpdfreader.ListShowActivity;

public class ResetBackPressRunnable implements Runnable {
    public final ListShowActivity activity;

    public ResetBackPressRunnable(ListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
