/*
 * Dexter callback for the storage read permission requested by ListShowActivity. A grant shows the
 * toolbar, loads all PDFs and hides the request layout. A permanent denial shows the settings
 * dialog, and any other denial finishes the activity.
 */
package app.pdf.handlers;

import android.view.View;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.valrovik.simecpdfreader.ListShowActivity;

public class StoragePermissionListener implements PermissionListener {
    public final ListShowActivity activity;

    public StoragePermissionListener(ListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            activity.showPermissionDeniedDialog();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        activity.setupToolbar();
        activity.clickLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continues the request without showing an explanation first.
        permissionToken.continuePermissionRequest();
    }
}
