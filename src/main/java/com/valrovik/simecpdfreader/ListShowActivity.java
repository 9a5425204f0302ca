/*
 * Lists PDF files found on shared storage and lets the user filter them by name. onCreate builds
 * the permission dialog, the views and an adapter over pdfItems. onStart asks for read permission
 * through Dexter, and StoragePermissionListener then shows the toolbar and loads every PDF, shows
 * the dialog, or finishes. Both loaders clear pdfItems in place and refill it from one MediaStore
 * query, so the adapter, which holds the same list, only needs notifyDataSetChanged. Leaving takes
 * two back presses within two seconds.
 */
package com.valrovik.simecpdfreader;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.handlers.CancelDialogClickListener;
import app.pdf.handlers.GoSettingsClickListener;
import app.pdf.handlers.PdfItem;
import app.pdf.handlers.PdfListAdapter;
import app.pdf.handlers.RequestPermissionClickListener;
import app.pdf.handlers.ResetBackPressRunnable;
import app.pdf.handlers.SearchQueryListener;
import app.pdf.handlers.StoragePermissionListener;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;

public class ListShowActivity extends AppCompatActivity {

    /**
     * Built once in onCreate and reused: showPermissionDeniedDialog shows it, and both dialog
     * button listeners dismiss it.
     */
    public Dialog dialog;
    /**
     * Only assigned in onCreate and then changed in place, since the adapter holds this same
     * object.
     */
    public List<PdfItem> pdfItems;
    public PdfListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout clickLayout;
    public Toolbar toolBar;

    /**
     * Runs after permission is granted: it shows the toolbar, makes it the action bar so the
     * search menu can appear, then loads the full list.
     */
    public void setupToolbar() {
        toolBar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolBar);
        loadAllPdfs();
    }

    /**
     * Called on a permanent denial; it wires the dialog's cancel and settings buttons, then shows
     * the dialog.
     */
    public void showPermissionDeniedDialog() {
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView goSettings = (TextView) dialog.findViewById(R.id.goSet);

        cancel.setOnClickListener(new CancelDialogClickListener(this));

        goSettings.setOnClickListener(new GoSettingsClickListener(this));

        dialog.show();
    }

    /**
     * Keeps PDFs whose file name contains keyword. SearchQueryListener passes the keyword
     * lowercased and the name is lowercased here, so case is ignored. Each kept item gets keyword
     * as its title, which the adapter then marks in the name; for example, "rep" keeps
     * "/x/Report.pdf".
     */
    public void searchPdfs(String keyword) {
        // Clear the existing list before adding new items
        pdfItems.clear();

        // Query to get the files from the external storage
        String selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'";
        try (Cursor cursor = getApplicationContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), null,
                selection,
                null,
                MediaStore.Files.FileColumns._ID + " ASC")) {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // Column 1 is used as the full path; keyword is tested against the name after
                    // the last slash.
                    String title = cursor.getString(1).substring(cursor.getString(1).lastIndexOf("/") + 1);

                    if (title.toLowerCase().contains(keyword)) {
                        String path = cursor.getString(1);
                        PdfItem pdfItem = new PdfItem(path, keyword);
                        pdfItems.add(pdfItem);
                    }

                } while (cursor.moveToNext());
                // Tell the adapter that its data set changed
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Results go to StoragePermissionListener on the calling thread; this is called from onStart
     * and on clickLayout taps.
     */
    public final void requestStoragePermission() {
        Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(this))
                .onSameThread()
                .check();
    }

    /**
     * Runs the same query as searchPdfs but keeps every row, each with an empty title.
     */
    public void loadAllPdfs() {
        // Clear the existing list before adding new items
        pdfItems.clear();

        // Define search parameters, asking for all files end with .pdf
        String selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'";

        // Query to get the files from the external storage
        try (Cursor cursor = getApplicationContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), null,
                selection,
                null,
                MediaStore.Files.FileColumns._ID + " ASC")) {
            // A null or empty cursor leaves the list cleared and the adapter not notified.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(1);
                    PdfItem pdfItem = new PdfItem(path, "");
                    pdfItems.add(pdfItem);
                } while (cursor.moveToNext());
                // Tell the adapter that its data set changed
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_show);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_alart);
        dialog.getWindow().setBackgroundDrawableResource(R.color.colorTransparent);
        dialog.setCanceledOnTouchOutside(false);

        toolBar = findViewById(R.id.tool_bar);
        clickLayout = findViewById(R.id.Click);
        pdfItems = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview_id);
        adapter = new PdfListAdapter(ListShowActivity.this, pdfItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Opens this app's system details page from a package URI so the user can grant the permission
     * there; request code 101 is not read in this class.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Set by a first back press and cleared two seconds later by ResetBackPressRunnable; while it
     * is set, back exits.
     */
    public boolean exitPending = false;

    /**
     * For example, a press at 0 s shows the toast and a second press at 1 s exits, but a second
     * press at 3 s only warns again.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed(); // exit app
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
        }
    }

    /**
     * Hooks the search action's SearchView to SearchQueryListener, which reruns the MediaStore
     * query on each text change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options, menu);
        MenuItem search = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) search.getActionView();

        // Filter the list by the text typed into the SearchView
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks on every start, so returning from the settings page checks the permission again.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestStoragePermission();
        clickLayout.setOnClickListener(new RequestPermissionClickListener(this));
    }
}
