/*
 * Callback that receives a group mode with a product list.
 */
package app.tabs;

import app.ads.ProductList;

import com.dortera.browser.core.tabs.Tabs$GroupMode;

public interface GroupListener {
    public void onGroup(Tabs$GroupMode a, ProductList groupAppTab);
}
