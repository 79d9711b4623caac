/*
 * Dispatches a finished result to one of four actions picked by kind. Kind 0 hands the clicked
 * dial's options to a web view and loads the dial's name as its address. Kind 1 opens the string
 * in a new tab. Kind 2 shows a site sheet for the web view through the toolbar's browser. Any
 * other kind builds a request from the string, using the context and item view of the tool
 * listener's owning holder.
 */
package app.dial;

import com.google.android.gms.internal.ads.a7;
import com.dortera.browser.core.IntentTask;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.surf.SurfSupplier;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.SurfAdapter;
import com.dortera.browser.ui.element.options.ToolClickListener;
import com.dortera.browser.ui.element.options.ActionViewHolder;
import com.dortera.browser.ui.sheet.SheetSite;

import app.browser.net.RequestBuilder;

import app.dialog.ClickDispatcher;

import callback.ResultHandler;

/**
 * kind decides what data is. For 0 and 2 it is a DorteraWebView, and for 1 and any other kind it is
 * a String. target must match the kind.
 */
public final class DialAction extends ResultHandler {

    @Override
    public final void onResult(final Object data) {
        final int kind = this.kind;
        final Object target = this.target;
        // Each branch casts both data and target, so a mismatched kind fails with
        // ClassCastException at the first cast.
        switch (kind) {
            default: {
                final String content = (String)data;
                final ActionViewHolder holder = ((ToolClickListener)target).owner;
                new RequestBuilder(holder.adapter.context, holder.itemView, content);
                return;
            }
            case 0: {
                DorteraWebView webView = (DorteraWebView)data;
                webView.setDialData(((DialViewHolder)((ClickDispatcher)target).target).item.getOptions());
                webView.loadUrl(((DialViewHolder)((ClickDispatcher)target).target).item.name);
                return;
            }
            case 1: {
                final String content = (String)data;
                final BrowserActivity act = ((IntentTask)target).browser;
                // The new tab is incognito only if the activity was launched with the incognito
                // extra set to true; a missing extra counts as false.
                act.tabController.tabs.open(act.launchIntent.getBooleanExtra("incognito", false), content);
                return;
            }
            case 2: {
                DorteraWebView webView = (DorteraWebView)data;
                ((SurfToolbar) ((a7) ((SurfAdapter)target).target).d).browser.surfaceHelper.showSheet(SheetSite.class, new SurfSupplier(0, webView));
                return;
            }
        }

    }

    /**
     * kind and target are assigned before deliver(obj2), so both are already set if onResult runs
     * during that call.
     */
    public DialAction(final int val, final Object obj1, final Object obj2) {
        super(obj2);
        this.kind = val;
        this.target = obj1;
        deliver(obj2);
    }

    public final int kind;

    public final Object target;
}
