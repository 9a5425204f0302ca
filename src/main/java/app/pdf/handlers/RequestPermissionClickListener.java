/*
 * Click handler on ListShowActivity's clickLayout that runs the storage permission request again;
 * the layout is hidden once permission is granted.
 */
package app.pdf.handlers;

import android.view.View;

import com.valrovik.simecpdfreader.ListShowActivity;

public class RequestPermissionClickListener implements View.OnClickListener {
    public final ListShowActivity activity;

    public RequestPermissionClickListener(ListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestStoragePermission();
    }
}
