/*
 * A LinearLayoutManager whose type value picks follow-up work to run after each completed layout
 * and after items are added. The owner's class must match the type, because each branch casts it.
 */
package com.dortera.browser.core.surf;

import android.os.Handler;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.ui.sheet.BookmarksEmptyMarker;
import com.dortera.browser.ui.sheet.HistoryZeroInserter;
import com.dortera.browser.ui.sheet.PagesDateRunnable;
import com.dortera.browser.ui.sheet.SheetDownloads;
import com.dortera.browser.ui.sheet.SheetHistory;
import com.dortera.browser.ui.sheet.SheetPages;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.sheet.SheetZeroTypeInserter;

public final class PageListLayoutManager extends LinearLayoutManager {

    public final Object owner;
    public final int type;

    /**
     * Sheet lists are vertical; types 2, 3 and 4 expect a SheetDownloads, SheetHistory and
     * SheetPages owner in onItemsAdded.
     */
    public PageListLayoutManager(com.dortera.browser.core.BaseSheetFragment context, int type) {
        super(context.requireContext(), RecyclerView.VERTICAL, false);
        this.type = type;
        this.owner = context;
    }

    /**
     * Horizontal list of type 0, taking its context from the SurfToolbar held in the Ne's field a.
     */
    public PageListLayoutManager(Ne context) {
        super(((com.dortera.browser.core.surf.SurfToolbar) context.a).browser, RecyclerView.HORIZONTAL, false);
        this.type = 0;
        this.owner = context;
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        switch (type) {
            // Type 0 publishes into the Ne's field A whether more than one item was laid out.
            case 0:
                ((ObservableField) ((Ne) owner).A).set(state.getItemCount() > 1);
                break;
            case 1:
                // The other types post their runnable to a Handler on the current thread's looper,
                // so it runs after this layout pass returns, not inside it.
                Handler handler = new Handler();
                handler.post(new BookmarksEmptyMarker(this));
                break;
            case 2:
                new Handler().post(new SheetZeroTypeInserter(this));
                break;
            case 3:
                new Handler().post(new HistoryZeroInserter(this));
                break;
            // Every type above 3 lands here.
            default:
                new Handler().post(new PagesDateRunnable(this));
                break;
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        // Types 0 and 1 do nothing on insert; the others wait 50ms on the owner's list view, then
        // run SheetTask modes 4 to 6.
        switch (type) {
            case 2:
                ((SheetDownloads) owner).list.postDelayed(new SheetTask(4, this), 50);
                break;
            case 3:
                ((SheetHistory) owner).list.postDelayed(new SheetTask(5, this), 50);
                break;
            case 4:
                ((SheetPages) owner).list.postDelayed(new SheetTask(6, this), 50);
                break;
        }
    }

}
