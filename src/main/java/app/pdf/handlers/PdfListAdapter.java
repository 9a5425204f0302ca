/*
 * RecyclerView adapter that shows PdfItem entries as cards. Each bound row shows the file name
 * with the item's title marked in blue through HTML, and a tap opens the viewer through
 * OpenPdfClickListener. The list is held by reference, not copied, so its owner clears or fills it
 * in place and then calls notifyDataSetChanged.
 */
package app.pdf.handlers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovik.simecpdfreader.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.PdfViewHolder> {
    public List<PdfItem> pdfs;
    public Context context;

    public PdfListAdapter(Context context, List<PdfItem> pdfs) {
        this.context = context;
        this.pdfs = pdfs;
    }

    /**
     * Wraps each case-insensitive match of search in a blue font tag, writing the search text in
     * its own case: search "re" on "Report.pdf" gives "<font color=blue>re</font>port.pdf".
     * Quoting keeps regex symbols and replacement symbols such as "$" from being read as syntax.
     */
    public static String highlight(String search, String originalString) {
        // The search text is matched and inserted literally, case-insensitively
        return originalString.replaceAll(
                "(?i)" + Pattern.quote(String.valueOf(search)),
                "<font color=blue>" + Matcher.quoteReplacement(String.valueOf(search)) + "</font>"
        );
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PdfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false));
    }

    /**
     * Shows the file name with the item's title highlighted, and opens the file on a tap.
     */
    @Override
    public void onBindViewHolder(PdfViewHolder holder, int position) {
        PdfItem item = pdfs.get(position);
        holder.title.setText(Html.fromHtml(highlight(item.title, item.getFileName())));
        holder.card.setOnClickListener(new OpenPdfClickListener(this, item.path));
    }

    public static class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card;

        public PdfViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.pdf_title);
            card = view.findViewById(R.id.cardview_id);
        }
    }
}
