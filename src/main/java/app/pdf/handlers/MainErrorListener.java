/*
 * Error callback for the PDF viewer: when a document fails to open, it shows a short toast on the
 * stored MainActivity and ignores the Throwable.
 */
package app.pdf.handlers;

import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.valrovik.simecpdfreader.MainActivity;

public class MainErrorListener implements OnErrorListener {
    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        Toast.makeText(activity, "Cannot open this file", Toast.LENGTH_SHORT).show();
    }
}
