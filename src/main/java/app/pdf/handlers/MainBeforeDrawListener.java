/*
 * Per-page draw callback passed to the PDF viewer's onDraw; the constructor and onLayerDrawn are
 * both empty, so nothing is drawn.
 */
package app.pdf.handlers;

import android.graphics.Canvas;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.valrovik.simecpdfreader.MainActivity;

public class MainBeforeDrawListener implements OnDrawListener {
    public MainBeforeDrawListener(MainActivity activity) {
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }
}
