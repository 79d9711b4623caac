package com.dortera.browser.core;

import app.background.AppUtils;
import app.runner.TaskRunnable;

import java.io.File;
import java.util.concurrent.CompletableFuture;

/**
 * Owns the filter data. The constructor reads the three raw resources synchronously, then, in this
 * order, attaches the completion handler, posts a task to run after 3000 ms and starts the loader
 * thread.
 */
public final class AdBlockManager {

    public final BrowserActivity context;
    public final CompletableFuture loadFuture;
    public final q4.a_2 options = q4.a_2.d;
    public final File dataFile;
    public final String easyListRaw;
    public final String hideTemplate;
    public final String exceptionRaw;
    public ContentBlocker filter;

    public AdBlockManager(BrowserActivity browserActivity) {
        this.context = browserActivity;
        this.loadFuture = new CompletableFuture<>();
        this.dataFile = new File(browserActivity.getFilesDir(), "acme-v1.adb");
        this.easyListRaw = com.google.android.play.core.appupdate.b_2.Q(
                browserActivity.getResources().openRawResource(2131623938));
        this.hideTemplate = com.google.android.play.core.appupdate.b_2.Q(
                browserActivity.getResources().openRawResource(2131623937));
        this.exceptionRaw = com.google.android.play.core.appupdate.b_2.Q(
                browserActivity.getResources().openRawResource(2131623939));
        this.loadFuture.handle(new InstallCompletion(this, browserActivity));
        AppUtils.postDelayed2(new TaskRunnable(20, this), 3000);
        new CoreIoThread(this, 0).start();
    }
}
