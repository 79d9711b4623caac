package com.dortera.browser.core;

import app.background.AppUtils;
import app.runner.TaskRunnable;

import com.dortera.browser.R;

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
    /** Registrable domains (third-party checks of ContentBlocker). */
    public final theme.ThemeStyle options = theme.ThemeStyle.instance;
    public final File dataFile;
    public final String easyListRaw;
    public final String hideTemplate;
    public final String exceptionRaw;
    public ContentBlocker filter;
    /**
     * The page side of ad blocking. template is the content script run in each page (through
     * Dortera.adblockerRun, "plugin" becoming the load stage): once per page it asks the bridge
     * for the cosmetic CSS of the page and adds it. script runs it at document start. blockedHtml
     * is the page shown in place of a blocked navigation.
     */
    public final String template = "(function(){if(self.DorteraADB){return;}self.DorteraADB='plugin';"
            + "try{var css=Dortera.adblockerCSS(location.hostname);if(css){var s=document.createElement('style');"
            + "s.textContent=css;(document.head||document.documentElement).appendChild(s);}}catch(e){}})();";
    public final String script = "if (typeof self.DorteraADB === 'undefined') { Dortera.eval(Dortera.adblockerRun('start')); }";
    public final String blockedHtml = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "</head><body></body></html>";

    public AdBlockManager(BrowserActivity browserActivity) {
        this.context = browserActivity;
        this.loadFuture = new CompletableFuture<>();
        this.dataFile = new File(browserActivity.getFilesDir(), "acme-v1.adb");
        this.easyListRaw = com.google.android.play.core.appupdate.b_2.readText(
                browserActivity.getResources().openRawResource(R.raw.adblock_base));
        this.hideTemplate = com.google.android.play.core.appupdate.b_2.readText(
                browserActivity.getResources().openRawResource(R.raw.adblock_hide_template));
        this.exceptionRaw = com.google.android.play.core.appupdate.b_2.readText(
                browserActivity.getResources().openRawResource(R.raw.adblock_exceptions));
        this.loadFuture.handle(new InstallCompletion(this, browserActivity));
        AppUtils.postDelayed2(new TaskRunnable(20, this), 3000);
        new CoreIoThread(this, 0).start();
    }
}
