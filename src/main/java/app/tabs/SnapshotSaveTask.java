/*
 * Saves or removes a tab's two cache files in the store's tabs directory: a byte snapshot and a
 * WEBP picture. A null input deletes the matching file instead of writing it, so each file mirrors
 * the latest values passed in. The page state is then stamped with the save time.
 */
package app.tabs;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.V9;
import com.google.android.play.core.appupdate.b_2;

import app.work.SyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class SnapshotSaveTask extends SyncTask {
    public final TabStore store;
    public final String code;
    public final byte[] bytes;
    public final Bitmap bitmap;
    public final PageState holder;

    public SnapshotSaveTask(TabStore tabStore, String str, byte[] bArr, Bitmap bitmap, PageState pageHolder) {
        this.store = tabStore;
        this.code = str;
        this.bytes = bArr;
        this.bitmap = bitmap;
        this.holder = pageHolder;
    }

    @Override
    public void run() {
        final File tabSnapshotFile = new File(store.tabsDir, V9.m(new StringBuilder(), code, ".snap"));
        final File tabBitmapFile = new File(store.tabsDir, V9.j(code, ".bmap"));
        if (bytes == null) {
            if (tabSnapshotFile.exists()) {
                tabSnapshotFile.delete();
            }
        } else {
            b_2.writeBytes(tabSnapshotFile, bytes);
        }

        if (bitmap == null) {
            if (tabBitmapFile.exists()) {
                tabBitmapFile.delete();
            }
        } else {

            final ByteArrayOutputStream labPrefsDataStream = new ByteArrayOutputStream();
            try {
                // Quality 80 is lossy; an exception from compress is caught so the write below and
                // the time stamp still run.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, labPrefsDataStream);
            } catch (Exception ignored) {
            }
            b_2.writeBytes(tabBitmapFile, labPrefsDataStream.toByteArray());
        }
        // Set only after both files are handled, so it marks a completed save.
        holder.lastSaved.set(System.currentTimeMillis());
    }
}
