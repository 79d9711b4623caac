package com.android.billingclient.api;

import android.content.Context;

import app.background.AppUtils;
import app.bridge2.BridgeHandler;
import app.download.StorageFile;

/**
 * App helpers that the build placed under this name (not Play Billing code): g copies a text to
 * the clipboard, h removes what a link download left on disk.
 */
public final class G_2 {
    private G_2() {
    }

    public static void copyToClipboard(Context context, String label, String text) {
        AppUtils.copyToClipboard(context, label, text);
    }

    /**
     * Deletes the files of a link task, for a cancelled or dismissed download: the finished file
     * (the row's "file") and the partial one (its "temp" name in the task's directory). A missing
     * directory or file is skipped.
     */
    public static void deleteLinkFiles(Context context, BridgeHandler task) {
        try {
            StorageFile done = com.google.android.gms.internal.appset.d_2.r(context, ((android.os.Bundle) task.target).getString("file"));
            if (done != null && done.isFile()) {
                done.delete();
            }
            String temp = task.getConf().getString("temp");
            if (temp == null) {
                return;
            }
            StorageFile directory = com.google.android.gms.internal.appset.d_2.r(context, task.getConf().getString("directory"));
            StorageFile file = directory == null ? null : directory.getChild(temp);
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }
}
