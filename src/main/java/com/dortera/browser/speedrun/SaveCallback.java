package com.dortera.browser.speedrun;

import android.os.Bundle;

import app.background.DataUri;
import bridge.GroupNotifier;
import callbacks.ResultCallback;
import app.download.StorageFile;

import com.dortera.browser.core.BrowserActivity;

import java.io.OutputStream;

/**
 * Result callback that hands its handle back to the owner's prepareDownload with true.
 */
public final class SaveCallback implements ResultCallback {
  public final SpeedRunManager owner;
  public final com.google.android.gms.internal.appset.d_2 handle;

  public SaveCallback(SpeedRunManager owner, com.google.android.gms.internal.appset.d_2 handle) {
    this.owner = owner;
    this.handle = handle;
  }

  /**
   * Writes the decoded data URI into storageFile on the calling thread. It then stores the media
   * type as "mime", falling back to application/octet-stream, and posts a GroupNotifier with the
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
      DataUri data_uri = new DataUri(data);
      os.write(data_uri.decodeData());
      os.flush();
      os.close();
      String mediaType = data_uri.mediaType;
      String replaceWith = "application/octet-stream";
      String type;
      if (mediaType != null) {
        type = mediaType;
      } else {
        type = replaceWith;
      }
      ((Bundle) executor.a_3).putString("mime", type);
      GroupNotifier onResult =
          new GroupNotifier(speedRunManager, storageFile, executor, 15, false);
      speedRunManager.activity.runOnUiThread(onResult);
    } catch (final Exception e) {
      storageFile.isEmpty();
      SpeedRunManager speedRunManager2 = this.owner;
      GroupNotifier onResult2 =
              new GroupNotifier(speedRunManager2, null, this.handle, 15, false);
      speedRunManager2.activity.runOnUiThread(onResult2);
    }
  }

  @Override
  public void onResult() {
    com.google.android.gms.internal.appset.d_2 task = this.handle;
    owner.prepareDownload(task, true);
  }
}
