/*
 * Starts fetching a picture for the current page as soon as it is constructed, reports the outcome
 * through the subclass's onStatus, and builds random file names from a MIME type. Outside
 * incognito the PictureLoader starts at once. In incognito the request first goes through the
 * activity's consent helper, whose DownloadCallback either starts the same loader or reports a
 * refusal. UiTask kind 0 later hands the loader's result code to onStatus.
 */
package com.dortera.browser.ui.panel;

import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.media.MediaUrls;
import com.dortera.browser.core.surf.RevealAnimator;
import app.download.StorageFile;
import app.tasks.PictureLoader;

public abstract class DownloadTask
{
    public final BrowserActivity browser;
    public final RevealAnimator surface;
    public StorageFile response;
    public final String pageUrl;
    public String mimeType;
    public final boolean isIncognito;
    public byte[] body;

    public DownloadTask(BrowserActivity activity, RevealAnimator surface, String url, boolean incognito)
    {
        this.browser = activity;
        this.surface = surface;
        // Kept only as a field; the loader below is given the web view's current URL instead.
        this.pageUrl = url;
        this.isIncognito = incognito;
        // Defaults to image/jpeg until something else sets it.
        this.mimeType = "image/jpeg";
        if (!incognito) {
            String screenshotUrl = surface.page.webView.getUrl();
            String userAgent = surface.page.webView.getSettings().getUserAgentString();
            (new PictureLoader(this, userAgent, screenshotUrl)).start();
        } else {
            activity.consentHelper.request(new DownloadCallback(this));
        }
    }

    /**
     * Receives a string resource id: R.string.dismiss when consent is refused, otherwise the
     * loader's data, which UiTask casts to Integer.
     */
    public abstract void onStatus(Integer result);

    /** The name a fetched image is stored under (PictureLoader): buildFileName, its extension from the type. */
    public static String extensionFor(String mimeType)
    {
        return buildFileName(mimeType);
    }

    public static String buildFileName(String mimeType)
    {
        // A random UUID keeps two fetches of the same type from sharing a name; the result is the
        // UUID, a dot, then the extension.
        StringBuilder name = new StringBuilder().append(UUID.randomUUID().toString()).append(".");
        Matcher matcher = MediaUrls.youtubeMatcher;
        String extension = null;
        if (mimeType != null) {
            // A failing lookup is swallowed and treated like no match, so control falls through to
            // the override map.
            try {
                extension = MediaUrls.mimeTypes.getExtensionFromMimeType(mimeType);
            } catch (Exception ignored) {
            }
            if (extension == null) {
                // Only the fallback normalizes; the first lookup sees the type exactly as given.
                // For example, " Image/X-Foo " becomes "image/x-foo" before the map is consulted.
                String normalized = mimeType.toLowerCase().trim();
                HashMap overrides = MediaUrls.mimeOverrides;
                // The override map is a shared static, so the containsKey and get pair runs under
                // its lock and sees one consistent state.
                synchronized (overrides) {
                    if (overrides.containsKey(normalized)) {
                        extension = (String) overrides.get(normalized);
                    }
                }
            }
        }
        name.append(extension);
        return name.toString();
    }
}
