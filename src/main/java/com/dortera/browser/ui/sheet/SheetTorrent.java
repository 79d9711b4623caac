/*
 * Bottom sheet that loads torrent metadata for a link and shows its files. onCreate takes the host
 * activity and bound arguments, and onViewCreated sets up the list with a single WAIT row. It then
 * picks a load path from the link. For a magnet link, metadata bytes already cached in
 * TorrentUtils are handed to a TorrentLoadTask; otherwise a SpeedRunEntry is queued with the
 * speed-run controller's helper. Any other link starts a BackgroundTask.
 */
package com.dortera.browser.ui.sheet;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.TorrentUtils;
import app.bridge.MultiHandler;
import app.background.AppUtils;
import app.background.BackgroundTask;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;
import java.util.HashMap;

public class SheetTorrent extends BaseSheetFragment {

    /**
     * Starts with just WAIT, so the list shows a waiting row until loading produces real rows.
     */
    public final ArrayList waitItems = new ArrayList<>();
    public final ArrayList items = new ArrayList<>();

    public com.dortera.browser.speedrun.ServiceTaskPair bridgeArgs;
    public com.google.android.gms.internal.appset.d_2 infoHolder;

    public BrowserActivity hostActivity;
    public TorrentAdapter fileAdapter;

    public String link;

    public byte[] metadataBytes;
    public String name;
    public String label;

    public com.dortera.browser.ui.panel.ItemViewHolder panelHolder;
    public SheetItemHolder sheetHolder;

    public MultiHandler handler;

    /**
     * The decoded metadata (TorrentLoadTask), the selection string over its files ('1' = chosen),
     * the name the user may edit in the name row, and the file the summary row shows.
     */
    public org.libtorrent4j.TorrentInfo torrentHandle;
    public String selectedPath;
    public String nameValue;
    public SheetRow nameRow;
    public String currentFile;

    public enum Type {
        WAIT, FAIL, HEAD, NAME, CONF, ACTS
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_torrent;
    }

    /**
     * Same shake as the speed-run sheet: decreasing horizontal swings over 1.5 s plus a 100 ms
     * vibration of the host activity.
     */
    public static void shakeView(SheetTorrent torrent, View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(1500L);
        objectAnimator.start();
        AppUtils.vibrate2(torrent.hostActivity, 100L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        hostActivity = (BrowserActivity) getActivity();
        bridgeArgs = (com.dortera.browser.speedrun.ServiceTaskPair) boundObject;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        infoHolder = bridgeArgs.handle;
        // A missing "link" extra becomes "", which takes the non-magnet branch below.
        link = ((Bundle) infoHolder.a_3).getString("link", "");

        waitItems.add(Type.WAIT);

        SheetList list = view.findViewById(R.id.list);
        list.setMain(sheet);
        fileAdapter = new TorrentAdapter(this);
        list.setAdapter(fileAdapter);

        list.setLayoutManager(new LinearLayoutManager(hostActivity.getApplicationContext()));

        if (link.startsWith("magnet:")) {
            HashMap cache = TorrentUtils.cache;
            byte[] bArr;
            // Removing the entry under the cache's lock means the cached bytes are taken once
            // only, even if another thread reads the cache.
            synchronized (cache) {
                bArr = (byte[]) cache.remove(link);
            }
            if (bArr == null) {
                androidx.room.g speedRunObserver2 = hostActivity.speedrunController.helper;
                SpeedRunEntry speedRunEntry = new SpeedRunEntry(this);
                // The helper's list is shared, so the entry is added under its lock.
                synchronized ((ArrayList) speedRunObserver2.d) {
                    ((ArrayList) speedRunObserver2.d).add(speedRunEntry);
                }
                com.dortera.browser.core.bridge.ServiceBinder bridge =
                        (com.dortera.browser.core.bridge.ServiceBinder) speedRunObserver2.g;
                // When the bound service is already present, the helper is called straight away
                // and the method returns. Otherwise bind() is called.
                if (bridge.service != null) {
                    speedRunObserver2.r();
                    return; 
                } 
                bridge.bind();
            } else {
                AppUtils.postDelayed2(new TorrentLoadTask(this, bArr));
            }
        } else {
            new BackgroundTask(5, this).start();
        }
    }
}
