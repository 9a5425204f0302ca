/*
 * Drives ListShowActivity under Robolectric against three files written to emulated external
 * storage and listed through the provider registered for authority "media". Each test either
 * starts the activity and answers the storage prompt with StartApp.answerPrompt, or grants storage
 * up front. It then checks the toolbar, the adapter, the started intents, the denial dialog or the
 * back-press handling. Rows are read only after StartApp.layOut, because a RecyclerView creates no
 * child views until it is measured and laid out.
 */
package com.valrovik.simecpdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListShowActivityTest {
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Before
    public void setUp() throws IOException {
        // Registered before each test, so that the activity's queries reach the provider when it
        // starts.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Two PDFs, one of them in a subfolder, and a text file; the tests expect two list
        // entries, so notes.txt must be left out.
        write("Report.pdf");
        write("docs/Letter.pdf");
        write("notes.txt");
    }

    private static void write(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates the docs folder for "docs/Letter.pdf"; for top-level names this makes the
        // already existing storage folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a PDF header line is written; these tests check listing and paths, never page
            // content.
            out.write("%PDF-1.4\n".getBytes());
        }
    }

    private static ListShowActivity start() {
        // setup() runs the activity through create, start, resume and visible, so any prompt it
        // starts is already recorded on its shadow.
        return Robolectric.buildActivity(ListShowActivity.class).setup().get();
    }

    private static ListShowActivity startGranted() {
        // Granting before the activity starts lets tests that only need the list skip answering a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return start();
    }

    private static String titleAt(ListShowActivity activity, int position) {
        RecyclerView list = StartApp.layOut(activity);
        // The position is a child index of the laid-out list, which matches the adapter position
        // only while every row fits in the 1920 px height.
        return ((TextView) list.getChildAt(position).findViewById(R.id.pdf_title)).getText().toString();
    }

    private static void search(ListShowActivity activity, String query) {
        SearchView searchView = (SearchView) activity.toolBar.getMenu().findItem(R.id.search).getActionView();
        // Passing false changes the query without submitting it, so only the query-text-change
        // handling runs.
        searchView.setQuery(query, false);
    }

    @Test
    public void grantedAccessShowsToolbarAndListsPdfs() {
        ListShowActivity activity = start();
        // The toolbar stays hidden until access is granted.
        assertEquals(View.GONE, activity.toolBar.getVisibility());
        StartApp.answerPrompt(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, activity.toolBar.getVisibility());
        assertEquals(View.GONE, activity.clickLayout.getVisibility());
        // Two rows: the text file is not listed.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Report.pdf", titleAt(activity, 0));
        // Titles show the bare file name, without the docs folder.
        assertEquals("Letter.pdf", titleAt(activity, 1));
    }

    @Test
    public void tapOnRowOpensViewerWithPath() {
        ListShowActivity activity = startGranted();
        StartApp.layOut(activity).getChildAt(1).findViewById(R.id.cardview_id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.pdfItems.get(1).path, intent.getStringExtra("path"));
        // The extra carries the full path, so the file in the subfolder keeps its docs/ part.
        assertTrue(intent.getStringExtra("path").endsWith("/docs/Letter.pdf"));
    }

    @Test
    public void searchFiltersByNameAndHighlightsIt() {
        ListShowActivity activity = startGranted();
        // The upper-case query must match "Report.pdf" case-insensitively.
        search(activity, "REP");
        assertEquals(1, activity.adapter.getItemCount());
        RecyclerView list = StartApp.layOut(activity);
        TextView title = list.getChildAt(0).findViewById(R.id.pdf_title);
        // The title comes back lower-cased while a search is active.
        assertEquals("report.pdf", title.getText().toString());
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(0xFF0000FF, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        // The blue span covers the matched part: the three letters of "REP" give span start 0 and
        // end 3 over "rep".
        assertEquals(3, text.getSpanEnd(spans[0]));

        search(activity, "missing");
        assertEquals(0, activity.adapter.getItemCount());
        // An empty query brings back the full list of two.
        search(activity, "");
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void plainDenialAfterRationaleClosesScreen() {
        // With a rationale flagged, the denial counts as a plain one; the tests below without this
        // flag get the permanent-denial dialog instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ListShowActivity activity = start();
        // Peeking leaves the intent in place, so answerPrompt can still take it as the next
        // started activity.
        Intent prompt = shadowOf(activity).peekNextStartedActivity();
        StartApp.answerPrompt(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void permanentDenialDialogCancelClosesScreen() {
        ListShowActivity activity = start();
        StartApp.answerPrompt(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(activity.dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancel must both dismiss the dialog and finish the screen.
        activity.dialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permanentDenialDialogGoSettingsOpensAppDetails() {
        ListShowActivity activity = start();
        StartApp.answerPrompt(activity, PackageManager.PERMISSION_DENIED);
        activity.dialog.findViewById(R.id.goSet).performClick();
        assertFalse(activity.dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The settings screen is aimed at this app through a "package:" URI built from its package
        // name.
        assertEquals("package:" + activity.getPackageName(), started.intent.getData().toString());
        // The request code the test expects from the activity is 101.
        assertEquals(101, started.requestCode);
    }

    @Test
    public void tapOnClickLayoutAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ListShowActivity activity = start();
        StartApp.answerPrompt(activity, PackageManager.PERMISSION_DENIED);
        // The tap must start a fresh Dexter prompt, because the next answerPrompt takes the next
        // started activity as that prompt.
        activity.clickLayout.performClick();
        StartApp.answerPrompt(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, activity.clickLayout.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        ListShowActivity activity = startGranted();
        activity.onBackPressed();
        // The first press only shows the toast and arms the exit.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Running the main looper 2000 ms ahead runs the delayed reset, so the armed exit lapses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(activity.exitPending);
        activity.onBackPressed();
        // After the reset, this press counts as a first press again and only re-arms the exit.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second press within the window finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
