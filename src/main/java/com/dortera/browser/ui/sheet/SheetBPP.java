/*
 * A sheet that shows one stored browser item's icon and a grid of remote paths. onCreate takes the
 * sheet arguments and an HTTP client. scheduleDismiss then looks up the item by the arguments' id,
 * loads its icon, sets up a four-column grid with only the loading view showing, clears the paths
 * and starts a background task. loadBppList fills bppPaths from a JSON array of names.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import com.dortera.browser.ui.view.Squircle;

import app.background.BackgroundTask;
import callback.SheetArgs;
import app.bridge2.Dispatcher;
import app.browser.store.StoredItem;
import okhttp3.OkHttpClient;
import app.proxy.NetworkUtils;
import app.tasks.PictureCache;

import java.util.ArrayList;

import org.json.JSONArray;

public class SheetBPP extends BaseSheetFragment {

    public StoredItem bppItem;
    public final ArrayList bppPaths = new ArrayList();
    public SheetListAdapter adapter;
    public SheetArgs source;
    public OkHttpClient settings;

    @Override
    public int getLayoutId() {
        return R.layout.sheet_bpp_icon;
    }

    @Override
    public void scheduleDismiss() {

        super.scheduleDismiss();
        // Relies on source having been set in onCreate, since the lookup uses its id.
        bppItem = host.browsersDb.find(source.getId());
        Squircle squircle = rootView.findViewById(R.id.icon);

        PictureCache.load(new Dispatcher(23, squircle), host, bppItem.icon);

        SheetList list = rootView.findViewById(R.id.parts);
        list.setMain(rootView.findViewById(R.id.main));
        list.setAdapter(adapter = new SheetListAdapter(2, this));

        list.setLayoutManager(new GridLayoutManager(host.getApplicationContext(), 4));
        // 8 is View.GONE and 0 is View.VISIBLE, so the grid and the empty view stay hidden while
        // the loading view shows.
        rootView.findViewById(R.id.parts).setVisibility(8);
        rootView.findViewById(R.id.empty).setVisibility(8);
        rootView.findViewById(R.id.loading).setVisibility(0);

        // Cleared before the task starts so that entries from an earlier run are not kept.
        bppPaths.clear();

        new BackgroundTask(3, this).start();
    }

    // Adds a URL for every string entry of the JSON array; malformed input is ignored.
    public static void loadBppList(SheetBPP sheet, String str2) {

        try {

            JSONArray jSONArray = new JSONArray(str2);
            for (int i = 0; i < jSONArray.length(); i++) {
                Object fromJSON = jSONArray.get(i);
                if (fromJSON instanceof String) {
                    // Example: ["a.png", 5, "b.png"] adds two URLs, the host URL plus /a.png and
                    // the host URL plus /b.png. The 5 is skipped, and text that is not a JSON
                    // array adds nothing.
                    sheet.bppPaths.add(NetworkUtils.buildHostUrl("dyn", "bpp") + "/" + fromJSON);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        source = (SheetArgs) boundObject;
        settings = NetworkUtils.createHttpClient(true);
    }
}
