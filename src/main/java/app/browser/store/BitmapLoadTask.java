/*
 * Decodes an image file and scales it to the requested width and height, then posts a TaskRunner
 * that carries this task and the bitmap. Whoever handles that runner can read the file, the size
 * and the callback back from the task it receives.
 */
package app.browser.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.background.AppUtils;
import app.bridge.TaskRunner;

import app.graphics.BitmapUtils;

import app.work.SyncTask;

import versioning.WrappedDelegate;

import java.io.File;
import java.io.FileInputStream;

public final class BitmapLoadTask extends SyncTask {

    public final File file;
    public final int width;
    public final int height;
    public final WrappedDelegate callback;

    public BitmapLoadTask(File file, int width, int height, WrappedDelegate task) {
        this.file = file;
        this.width = width;
        this.height = height;
        callback = task;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(file)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            bitmap = BitmapUtils.scale(source, width, height);
        } catch ( Exception ignored) {
            // a failed load posts a null bitmap
        }
        // Posting happens even after a caught failure, so each run yields one result, and a null
        // bitmap means nothing was loaded.
        AppUtils.postDelayed2(new TaskRunner(3,
                this, bitmap, false));
    }
}
