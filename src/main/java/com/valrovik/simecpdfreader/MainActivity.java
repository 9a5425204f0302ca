/*
 * Shows one PDF file. onCreate sets up the toolbar with an up button, reads the "path" extra,
 * shows the file name as the title and passes the file to loadPdf. loadPdf configures the PDFView
 * for vertical swiping, double-tap and annotation rendering, and hooks the listener classes.
 * MainPageChangeListener writes into pageNumberView, so that view is found before any load. The up
 * button runs the normal back handling, then moves to the parent activity when one is declared.
 */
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

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class MainActivity extends AppCompatActivity {
    public TextView pageNumberView;
    public PDFView pdfView;
    public Toolbar toolBar;

    public void loadPdf(File pdfFile) {
        // Configure the viewer for the file, then apply the settings and load it
        PDFView.Configurator configurator = this.pdfView.fromFile(pdfFile);
        // A new set of listeners is made for each call.
        configurator.password(null);
        // Starts on the first page; page indexes are zero-based, as the "+ 1" in
        // MainPageChangeListener shows.
        configurator.defaultPage(0);
        // Swiping moves between pages stacked vertically, since horizontal swipe is off.
        configurator.enableSwipe(true);
        configurator.swipeHorizontal(false);
        configurator.enableDoubletap(true);
        configurator.onDraw(new MainBeforeDrawListener(this));
        configurator.onDrawAll(new MainOverlayDrawListener(this));
        configurator.onLoad(new MainLoadCompleteListener(this));
        configurator.onPageChange(new MainPageChangeListener(this));
        configurator.onPageError(new MainPageErrorListener(this));
        configurator.onError(new MainErrorListener(this));
        configurator.enableAnnotationRendering(true);
        configurator.load();
    }

    /**
     * Returns false only when no parent intent exists; every other path returns true.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        Intent upIntent = getSupportParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        // When supportShouldUpRecreateTask(upIntent) is true, the parent is reached by rebuilding
        // the task stack; otherwise by a plain navigate.
        if (supportShouldUpRecreateTask(upIntent)) {
            // The stack is built from this activity's declared parents; an empty stack throws
            // instead of starting nothing.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            onCreateSupportNavigateUpTaskStack(taskStackBuilder);
            onPrepareSupportNavigateUpTaskStack(taskStackBuilder);
            if (taskStackBuilder.getIntentCount() == 0) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
            }
            Intent[] intents = taskStackBuilder.getIntents();
            // Only the root intent gets the flags, so the rebuilt stack starts as a new task that
            // replaces any old one and sits on top of home.
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            ContextCompat.startActivities(this, intents, null);
            try {
                // If finishAffinity throws IllegalStateException, only this activity is finished;
                // true is returned either way because the new stack has already started.
                ActivityCompat.finishAffinity(this);
                return true;
            } catch (IllegalStateException e) {
                finish();
                return true;
            }
        } else {
            supportNavigateUpTo(upIntent);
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
        // Any exception from the action bar setup is printed and ignored so the file still loads.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pdfView = findViewById(R.id.pdfView);
        Intent intent = getIntent();
        // With no path among the extras nothing is loaded, and the viewer stays empty.
        if (intent.getExtras() != null && intent.getExtras().getString("path") != null) {
            String pathName = intent.getExtras().getString("path");
            try {
                // The title is the text after the last slash, so "/docs/a.pdf" shows "a.pdf"; a
                // failure here is also printed and ignored.
                getSupportActionBar().setTitle(pathName.substring(pathName.lastIndexOf("/") + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = new File(pathName);
            loadPdf(file);
        }
    }
}
