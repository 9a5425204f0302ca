package com.valrovik.simecpdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListShowActivityTest {

    @Before
    public void setUp() throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        write("Report.pdf");
        write("docs/Letter.pdf");
        write("notes.txt");
    }

    private static void write(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4\n".getBytes());
        }
    }

    private static ListShowActivity startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ListShowActivity.class).setup().get();
    }

    @Test
    public void grantedAccessShowsToolbarAndListsPdfs() {
        ListShowActivity activity = startGranted();
        assertEquals(View.VISIBLE, activity.toolBar.getVisibility());
        assertEquals(View.GONE, activity.clickLayout.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerview_id);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
