package app.ads;

import androidx.databinding.k_2;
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
        var label = (String) ((k_2)
                (cb.y)).d;
        // A null label leaves the list empty. Otherwise the list holds the code of each tab the
        // store returns for the label.
        if (label != null)
        {
            var parent = ((SurfToolbar) cb.a).owner;

            var objects =
                    parent.tabStore.query(label, null);
            for (var o : objects)
                add(((TabItem) o).code);
        }
    }

}
