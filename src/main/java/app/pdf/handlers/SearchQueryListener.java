/*
 * Search box listener for ListShowActivity. Each text change reloads the list, filtered by the
 * lowercased query, or with all PDFs when the box is empty; submits are not handled.
 */
package app.pdf.handlers;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import com.valrovik.simecpdfreader.ListShowActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ListShowActivity activity;

    public SearchQueryListener(ListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (!"".equals(query)) {
            activity.searchPdfs(query.toLowerCase());
        } else {
            activity.loadAllPdfs();
        }
        Log.d("ok", query);
        // Returning false leaves the SearchView to do its default handling.
        return false;
    }
}
