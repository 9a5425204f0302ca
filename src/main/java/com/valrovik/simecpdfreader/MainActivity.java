package com.valrovik.simecpdfreader;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import app.pdf.handlers.MainBeforeDrawListener;
import app.pdf.handlers.MainErrorListener;
import app.pdf.handlers.MainLoadCompleteListener;
import app.pdf.handlers.MainOverlayDrawListener;
import app.pdf.handlers.MainPageChangeListener;
import app.pdf.handlers.MainPageErrorListener;

import c.b.a.a.f_2;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the PDF whose path arrives in the "path" extra, with its file name as the toolbar title.
 */
public class MainActivity extends AppCompatActivity {
    public TextView pageNumberView;
    public PDFView pdfView;
    public Toolbar toolBar;

    public void loadPdf(File pdfUri) {
        // Configure the viewer for the file, then apply the settings and load it
        PDFView.Configurator configurator = this.pdfView.fromFile(pdfUri);
        // The configurator fields are set first and then copied onto the view below; a new set of
        // listeners is made for each call.
        configurator.n = null;
        configurator.k = 0;
        configurator.c = true;
        configurator.l = false;
        configurator.d = true;
        configurator.e = new MainBeforeDrawListener(this);
        configurator.f = new MainOverlayDrawListener(this);
        configurator.j = new MainLoadCompleteListener(this);
        configurator.g = new MainPageChangeListener(this);
        configurator.i = new MainPageErrorListener(this);
        configurator.h = new MainErrorListener(this);
        configurator.m = true;
        configurator.q = -1;
        this.pdfView.l();
        PDFView.a(this.pdfView, configurator.e);
        PDFView.b(this.pdfView, configurator.f);
        PDFView.a(this.pdfView, configurator.g);
        PDFView.c(this.pdfView);
        PDFView.a(this.pdfView, configurator.h);
        PDFView.a(this.pdfView, configurator.i);
        PDFView.a(this.pdfView, configurator.j);
        this.pdfView.d(configurator.c);
        this.pdfView.c(configurator.d);
        PDFView.c(this.pdfView, configurator.k);
        // Swiping is vertical when l is false, because the view gets its inverse.
        this.pdfView.setSwipeVertical(!configurator.l);
        this.pdfView.a(configurator.m);
        PDFView.d(this.pdfView);
        this.pdfView.b(configurator.o);
        PDFView.a(this.pdfView, configurator.p);
        PDFView.b(this.pdfView, configurator.q);
        PDFView.b(this.pdfView).a(PDFView.a(this.pdfView));
        // Loading is posted, so it runs on a later UI-thread pass after all these settings are
        // applied.
        this.pdfView.post(new f_2(configurator));
    }

    @Override
    public boolean k() {
        // Goes back first, then tries to navigate to the parent; with no parent intent it returns
        // false.
        onBackPressed();
        Intent upIntent = c();
        if (upIntent == null) {
            return false;
        }
        // When b(upIntent) is true, the parent is reached by rebuilding the task stack; otherwise
        // by a plain navigate.
        if (b(upIntent)) {
            TaskStackBuilder taskStackBuilder = new TaskStackBuilder(this);
            a(taskStackBuilder);
            b(taskStackBuilder);
            if (taskStackBuilder.a_5.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
            }
            ArrayList intentList = taskStackBuilder.a_5;
            Intent[] intents = (Intent[]) intentList.toArray(new Intent[intentList.size()]);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intents[0] = new Intent(intents[0]).addFlags(268484608);
            // Only the first intent carries the flags, so the rest are stacked on top of it.
            ContextCompat.startActivities(taskStackBuilder.b, intents, null);
            try {
                ActivityCompat.a(this);
                return true;
            } catch (IllegalStateException e) {
                // If the task cannot be finished, only this activity closes, and Up still counts
                // as handled.
                finish();
                return true;
            }
        } else {
            a(upIntent);
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.toolBar = findViewById(R.id.tool_bar);
        this.pageNumberView = findViewById(R.id.pageNumber);
        setSupportActionBar(this.toolBar);
        // A failure in action bar setup is only logged, and the screen still opens.
        try {
            i().c(true);
            i().d(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.pdfView = findViewById(R.id.pdfView);
        Intent intent = getIntent();
        // With no extras nothing is loaded, and the viewer stays empty.
        if (intent.getExtras() != null) {
            String pathName = intent.getExtras().getString("path");
            try {
                // The toolbar title is the part of the path after the last '/'.
                i().a(pathName.substring(pathName.lastIndexOf("/") + 1));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            File file = new File(pathName);
            loadPdf(file);
        }
    }
}
