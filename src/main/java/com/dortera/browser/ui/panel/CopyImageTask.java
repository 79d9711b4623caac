/*
 * Download task for the image rows of the context menu. DownloadTask fetches url (this constructor
 * passes true as its last flag). onStatus then clears the row's spinner and either shows the
 * reported message or acts on the downloaded response, depending on which action started the task.
 * Ordinal 11 puts a content URI for the file on the clipboard; ordinal 12 passes the file and its
 * MIME type to d_2.F.
 */
package com.dortera.browser.ui.panel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.download.FileDocument;
import app.download.SafDocument;
import app.download.StorageFile;
import app.proxy.NetworkUtils;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.RevealAnimator;

public final class CopyImageTask extends DownloadTask {
    public final ActionViewHolder panel;
    public final PanelContextMenu.Action action;

    public CopyImageTask(
        ActionViewHolder panel,
        BrowserActivity activity,
        RevealAnimator surf,
        String url,
        PanelContextMenu.Action action
    ) {
        super(activity, surf, url, true);
        this.panel = panel;
        this.action = action;
    }

    @Override
    public final void onStatus(Integer message) {
        panel.setLoading(false);
        // A non-null message is a string resource shown as a toast; response is not touched in
        // that case.
        if (message != null) {
            panel.menu.activity.utils.toastResource(message, true);
            return;
        }
        // Only ordinals 11 and 12 act here; any other action just has its spinner cleared.
        switch (action.ordinal()) {
            case 11:
                Context context = panel.menu.activity.getApplicationContext();
                try {
                    Uri resource;
                    StorageFile file = response;
                    if (file instanceof FileDocument) {
                        // A FileDocument gets a FileProvider URI under the authority package name
                        // plus ".element", and getUriForFile throws if no matching provider is
                        // declared. Every other response is cast to SafDocument, whose document
                        // already has a URI.
                        resource = FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".element",
                            ((FileDocument) file).file
                        );
                    }
                    else {
                        resource = ((SafDocument) file).document.getUri();
                    }
                    ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                    // newUri is given the content resolver so the clip can carry the URI's MIME
                    // type, under the label "Image".
                    clipboard.setPrimaryClip(ClipData.newUri(
                        context.getContentResolver(),
                        "Image",
                        resource
                    ));
                }
                catch (Exception e) {}
                // The catch above has no body, so this toast is shown whether or not the clip was
                // set.
                panel.menu.activity.utils.toastResource(R.string.image_copied, true);
                break;

            case 12:
                // saved_downloads is shown only when d_2.F returns non-null; a null result shows
                // nothing.
                if (com.google.android.gms.internal.appset.d_2.F(
                    panel.menu.activity.getApplicationContext(),
                    response,
                    mimeType,
                    new NetworkUtils()
                ) != null) {
                    panel.menu.activity.utils.toastResource(R.string.saved_downloads, true);
                }
                break;
        }
    }
}
