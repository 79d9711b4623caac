package app.background;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortera.browser.ui.sheet.SheetTask;

/**
 * WebViewClient of a WebView that is not a tab. kind 0: the throwaway WebView WebViewHelper
 * configures (sheet = the BrowserActivity), nothing overridden; kind 4: the media preview of
 * SheetSniffer (sheet = that sheet): a renderer crash is handled and the sheet is closed a second
 * later (SheetTask kind 7), as SheetWebClient does for the document sheet.
 */
public final class SheetWebViewClient extends WebViewClient {
    public final int kind;
    public final Object sheet;

    public SheetWebViewClient(int kind, Object sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (kind == 4) {
            AppUtils.postDelayed2(new SheetTask(7, this), 1000);
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }
}
