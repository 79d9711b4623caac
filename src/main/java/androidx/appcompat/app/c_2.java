package androidx.appcompat.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.ContextMenuHook;
import com.dortera.browser.core.surf.RevealAnimator;

/**
 * Receives what the WebView found under a long press (ContextMenuHook: "url", "title" and the
 * image's "src") and opens the context menu panel for it.
 */
public final class c_2 extends Handler {

    public final ContextMenuHook hook;

    public c_2(ContextMenuHook hook, Looper looper) {
        super(looper);
        this.hook = hook;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        if (data.getString("url") == null && data.getString("src") == null) {
            return;
        }
        this.hook.webView.app.fragmentNav.open(PanelManager$Code.CONTEXT_MENU, new RevealAnimator(this.hook, data));
    }
}
