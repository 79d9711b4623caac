package com.dortera.browser.speedrun;

import android.os.Bundle;

import app.background.DataUri;
import undo.UndoAction;
import app.download.StorageFile;

import com.dortera.browser.core.BrowserActivity;

import java.io.OutputStream;

/**
 * Undo action that hands its handle back to the owner's enqueue with true.
 */
public final class SaveCallback implements UndoAction {
  public final SpeedRunManager owner;
  public final com.google.android.gms.internal.appset.d_2 handle;

  public SaveCallback(SpeedRunManager owner, com.google.android.gms.internal.appset.d_2 handle) {
    this.owner = owner;
    this.handle = handle;
  }

  /**
   * Writes the decoded data URI into storageFile on the calling thread. It then stores the media
   * type as "mime", falling back to application/octet-stream, and posts a SaveResult with the
   * file to the UI thread. On any failure, the notifier is posted with a null file instead.
   */
  public SaveCallback(
      SpeedRunManager speedRunManager,
      final BrowserActivity browserActivity,
      final StorageFile storageFile,
      String data,
      com.google.android.gms.internal.appset.d_2 executor) {
    this.owner = speedRunManager;
    this.handle = executor;
    try {
      OutputStream os = com.google.android.gms.internal.appset.d_2.H(browserActivity, storageFile, true);
      DataUri data_uri;
      try {
        data_uri = new DataUri(data);
        os.write(data_uri.decodeData());
        os.flush();
      } finally {
        os.close();
      }
      String mediaType = data_uri.mediaType;
      String replaceWith = "application/octet-stream";
      String type;
      if (mediaType != null) {
        type = mediaType;
      } else {
        type = replaceWith;
      }
      ((Bundle) executor.a_3).putString("mime", type);
      SaveResult onResult =
          new SaveResult(speedRunManager, storageFile, executor);
      speedRunManager.browser.runOnUiThread(onResult);
    } catch (final Exception e) {
      storageFile.delete();
      SpeedRunManager speedRunManager2 = this.owner;
      SaveResult onResult2 =
              new SaveResult(speedRunManager2, null, this.handle);
      speedRunManager2.browser.runOnUiThread(onResult2);
    }
  }

  @Override
  public void i() {
    com.google.android.gms.internal.appset.d_2 task = this.handle;
    owner.enqueue(task, true);
  }
}
