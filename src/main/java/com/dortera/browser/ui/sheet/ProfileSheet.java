/*
 * Bottom sheet that lists browser profiles. items is the adapter's data: a "head" marker string
 * followed by StoredItem rows in the order set by reload. The sheet registers itself as the host's
 * bottomSheet from onCreate until onDestroy. It builds its list views in scheduleDismiss and
 * reloads on each resume. reload calls this.adapter, so the adapter created in scheduleDismiss
 * must already exist. Profiles other than id 0 appear only while the MULTI_PROFILE feature flag is
 * on.
 */
package com.dortera.browser.ui.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.StorageSizeTask;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;
import java.util.regex.Matcher;

import app.dialog.ClickDispatcher;
import features.FeatureFlags;
import app.browser.store.SpeedrunDatabase;
import app.browser.store.StoredItem;
import app.background.AppUtils;

public class ProfileSheet extends BaseSheetFragment {

    public final ArrayList items = new ArrayList();
    public boolean loading;
    public SheetListAdapter adapter;
    public SheetList list;

    /**
     * Turns a last-use time in seconds into a relative label, where any value below 1 means never
     * used. The thresholds are strict: 90000 s gives 1 day, 86400 s gives 24 hours, 7200 s gives 2
     * hours, and 60 s or less gives just now.
     */
    public static String formatAge(ProfileSheet sheet, long unix) {
        Context context = sheet.host.getApplicationContext();
        if (unix < 1L) {
            Matcher matcher = AppUtils.fileExtMatcher;
            return context.getString(R.string.bpp_never_used);
        }
        long now = AppUtils.nowSeconds();
        // A last-use time later than now gives a negative delta, which also falls through to just
        // now.
        long delta = now - unix;
        if (delta > 86400L) return context.getString(R.string.age_days, delta / 86400L);
        if (delta > 3600L) return context.getString(R.string.age_hours, delta / 3600L);
        if (delta > 60L) return context.getString(R.string.age_minutes, delta / 60L);
        return context.getString(R.string.age_just_now);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.host.bottomSheet = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        reload(null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bpp;
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();
        this.items.clear();
        View view_1 = this.rootView.findViewById(R.id.new_profile);
        view_1.setClipToOutline(true);
        view_1.setOnClickListener(new ClickDispatcher(21, this));
        this.list = this.rootView.findViewById(R.id.list);
        this.list.setMain(this.rootView.findViewById(R.id.sheet_main));
        // The adapter is created before reload, which notifies it.
        this.list.setAdapter(this.adapter = new SheetListAdapter(3, this));
        this.list.setLayoutManager(new LinearLayoutManager(this.host.getApplicationContext()));
        androidx.databinding.ObservableField state = BrowserProfiles.lock;
        // A StorageSizeTask is constructed only while MULTI_PROFILE is on, and no reference to it
        // is kept here.
        if (FeatureFlags.isEnabled("MULTI_PROFILE"))
            new StorageSizeTask(this.host, 0);
        this.reload(null);
        this.host.pageTracker.record(Assist$Feature.BPP_FEATURE);
    }

    /**
     * Rebuilds items from three queries run in order: user 0 first, then profiles with unix 0,
     * then those with unix above 0, the last two sorted by user descending. Trace with ids 0, 5
     * and 3 and host user 3: ["head"] becomes [0, "head"], then [0, "head", 5], then [0, "head",
     * 3, 5].
     */
    public final void reload(Long item) {
        this.items.clear();
        this.items.add("head");
        SpeedrunDatabase db = this.host.browsersDb;
        ArrayList<StoredItem> stored = new ArrayList<>();
        db.queryBrowsers("SELECT * FROM browsers WHERE user = 0", stored);
        db.queryBrowsers("SELECT * FROM browsers WHERE user != 0 AND unix = 0 ORDER BY user DESC", stored);
        db.queryBrowsers("SELECT * FROM browsers WHERE user != 0 AND unix > 0 ORDER BY user DESC", stored);
        int size = stored.size();
        for (int i = 0; i < size; ++i) {
            StoredItem store = stored.get(i);
            androidx.databinding.ObservableField state = BrowserProfiles.lock;
            if (!FeatureFlags.isEnabled("MULTI_PROFILE"))
                if (store.id != 0L) continue;
            // Id 0 goes before the marker and the current user's profile goes directly after it;
            // all other profiles keep query order.
            if (store.id == 0L) this.items.add(0, store);
            else if (store.id == this.host.userId && this.items.contains("head"))
                this.items.add(this.items.indexOf("head") + 1, store);
            else this.items.add(store);
        }
        // A non-null item posts a W0_2 built with this sheet and that item, 50 ms later.
        if (item != null)
            AppUtils.postDelayed2(new W0_2(14, this, item, false), 50);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle no) {
        super.onCreate(no);
        this.host.bottomSheet = this;
    }

}
