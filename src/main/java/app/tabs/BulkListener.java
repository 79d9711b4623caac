/*
 * Callback that receives a bulk tab value together with a list.
 */
package app.tabs;

import com.dortera.browser.core.tabs.Tabs$Bulk;

import java.util.ArrayList;

public interface BulkListener {
    public void onBulk(Tabs$Bulk a, ArrayList arr);
}
