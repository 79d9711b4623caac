/*
 * Gives a sheet the WebView of the owning ToolClickListener's tool adapter. The page is read on
 * every call, not stored.
 */
package com.dortera.browser.ui.element.options;

import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.sheet.TabSource;

public final class SurfSupplier implements TabSource {
    public final ToolClickListener owner;

    public SurfSupplier(ToolClickListener toolClickListener) {
        this.owner = toolClickListener;
    }

    @Override
    public final DorteraWebView getTab() {
        return owner.owner.adapter.page;
    }
}
