/*
 * Click handler bound to each list row. It starts MainActivity with the row's file path as the
 * "path" extra, which MainActivity.onCreate reads to load the PDF; the adapter is used only for
 * its context.
 */
package app.pdf.handlers;

import android.content.Intent;
import android.view.View;

import com.valrovik.simecpdfreader.MainActivity;

public class OpenPdfClickListener implements View.OnClickListener {
    public final PdfListAdapter adapter;
    public final String path;

    public OpenPdfClickListener(PdfListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MainActivity.class);
        intent.putExtra("path", path);
        adapter.context.startActivity(intent);
    }
}
