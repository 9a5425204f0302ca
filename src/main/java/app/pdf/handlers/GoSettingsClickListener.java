/*
 * Click handler for ListShowActivity's dialog: it dismisses the dialog, then has the activity open
 * the app's system settings page without finishing it.
 */
package app.pdf.handlers;

import android.view.View;

import com.valrovik.simecpdfreader.ListShowActivity;

public class GoSettingsClickListener implements View.OnClickListener {
    public final ListShowActivity activity;

    public GoSettingsClickListener(ListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.openAppSettings();
    }
}
