/*
 * Click handler for the cancel button in ListShowActivity's dialog: it dismisses the dialog, then
 * finishes the activity so the list screen closes.
 */
package app.pdf.handlers;

import android.view.View;

import com.valrovik.simecpdfreader.ListShowActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    public final ListShowActivity activity;

    public CancelDialogClickListener(ListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
