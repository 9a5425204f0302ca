/*
 * Holds the helpers the activity tests share, and a test that runs the app once on real PDFs and
 * prints what the list shows. answerPrompt must follow an activity that has just started a Dexter
 * prompt, and layOut must run before rows are read.
 */
package com.valrovik.simecpdfreader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the PDFs of the folder named by -Dpdfs are copied into the
 * emulated external storage, the media store stand-in is registered, ListShowActivity starts, the
 * storage prompt is answered "Allow", and what the screen shows is printed.
 * Run: mvn -B test -Dtest=StartApp -Dpdfs=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Answers the storage prompt that the activity's Dexter request opened. */
    public static void answerPrompt(Activity activity, int result) {
        // Takes and removes the next started intent, so each call answers a different prompt; it
        // must be the Dexter prompt.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        // Building DexterActivity from that intent lets Dexter's own result handling run.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is made before the result is delivered, so later permission checks agree
            // with it; a denial leaves storage ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The single-element arrays pair the storage permission with the chosen result.
        dexter.onRequestPermissionsResult(42, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {result});
    }

    /** Lays the list out, as a frame on screen would. */
    public static RecyclerView layOut(ListShowActivity activity) {
        RecyclerView list = activity.recyclerView;
        // EXACTLY fixes the list at 1080 by 1920, so only rows that fit in that height become
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void start() throws IOException {
        // Defaults to the working folder. The filter ignores case, so "A.PDF" is copied too, and
        // only top-level files are taken, not subfolders.
        File[] pdfs = new File(System.getProperty("pdfs", ".")).listFiles((dir, name) -> name.toLowerCase().endsWith(".pdf"));
        // listFiles gives null for a folder that is missing or unreadable; nothing is copied then.
        for (File pdf : pdfs == null ? new File[0] : pdfs) {
            // Replacing existing files lets the run be repeated.
            Files.copy(pdf.toPath(), new File(Environment.getExternalStorageDirectory(), pdf.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ListShowActivity activity = Robolectric.buildActivity(ListShowActivity.class).setup().get();
        answerPrompt(activity, PackageManager.PERMISSION_GRANTED);
        System.out.println("toolbar " + (activity.toolBar.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        RecyclerView list = layOut(activity);
        // Prints only the rows laid out within the 1920 px height.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.pdf_title)).getText());
        }
    }
}
