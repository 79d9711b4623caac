/*
 * Holds tab codes. The empty constructor starts with no entries. The other reads a string from an
 * ObservableField on its argument, searches the browser's tab controller with it, and adds each
 * returned tab's code.
 */
package app.ads;

import androidx.databinding.ObservableField;
import app.tabs.TabItem;
import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.core.surf.SurfToolbar;

import java.util.ArrayList;

public final class ProductList extends ArrayList<Object>
{
    public ProductList() {

    }

    public ProductList(Ne cb)
    {
        var label = (String) ((ObservableField)
                (cb.y)).get();
        // A null label leaves the list empty.
        if (label != null)
        {
            var parent = ((SurfToolbar) cb.a).browser;

            var objects =
                    parent.tabController.searchTabs(label, null);
            for (var o : objects)
                add(((TabItem) o).code);
        }
    }

}
