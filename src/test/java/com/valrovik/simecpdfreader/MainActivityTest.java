/*
 * Opens MainActivity under Robolectric on PDFs that PDFBox builds in the app's files folder. The
 * tests check the toolbar title and Up arrow, the page counter as pages change, the toast for a
 * file that is not a PDF, an intent without a path, and where Up leads. Documents load in the
 * background, so open polls the main looper until the counter shows text or a toast appears. A
 * custom Activity shadow stands in for navigateUpTo and records the intent it is given.
 */
package com.valrovik.simecpdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The space in the name checks that the title keeps the file name exactly.
     */
    private final File threePages = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Three pages.pdf");

    /** Stands for the system's task stack, which Robolectric lacks: records where Up goes. */
    @Implements(Activity.class)
    public static class TaskStackShadow extends ShadowActivity {
        /**
         * Static, so the test can read what the shadow recorded; it holds the last intent passed
         * to navigateUpTo.
         */
        static Intent upTo;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            upTo = upIntent;
            // Reports success, as if navigation had reached the list.
            return true;
        }
    }

    @Before
    public void setUp() throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                // Three default blank pages; try-with-resources closes the document after saving.
                document.addPage(new PDPage());
            }
            document.save(threePages);
        }
    }

    /** Opens the viewer and waits for its document to load or fail in the background. */
    private static MainActivity open(File file) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("path", file.getPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls at most 250 times 20 ms, about 5 seconds, and stops early once the counter has
        // text (loaded) or any toast exists (failed).
        for (int i = 0; i < 250 && activity.pageNumberView.length() == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            // Idling the main looper runs whatever the background load posted back, such as
            // setting the counter.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void opensPdfWithNameAsTitleAndFollowsPages() throws InterruptedException {
        MainActivity activity = open(threePages);
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Three pages.pdf", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(3, activity.pdfView.getPageCount());
        // Pages are shown one-based: index 0 of 3 reads "1 / 3".
        assertEquals("1 / 3", activity.pageNumberView.getText().toString());
        // jumpTo is zero-based, so index 2 is the last page and reads "3 / 3".
        activity.pdfView.jumpTo(2);
        assertEquals("3 / 3", activity.pageNumberView.getText().toString());
    }

    @Test
    public void fileThatIsNotPdfShowsError() throws IOException, InterruptedException {
        File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.pdf");
        Files.write(text.toPath(), "not a PDF".getBytes());
        MainActivity activity = open(text);
        assertEquals("Cannot open this file", ShadowToast.getTextOfLatestToast());
        // On failure the counter stays empty.
        assertEquals("", activity.pageNumberView.getText().toString());
    }

    @Test
    public void extrasWithoutPathOpenEmptyViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page", 1);
        // No wait is needed here, since the test expects nothing to be loaded.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(0, activity.pdfView.getPageCount());
    }

    @Test
    @Config(shadows = TaskStackShadow.class)
    public void upFinishesViewerAndGoesToList() throws InterruptedException {
        MainActivity activity = open(threePages);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(ListShowActivity.class.getName(), TaskStackShadow.upTo.getComponent().getClassName());
    }
}
