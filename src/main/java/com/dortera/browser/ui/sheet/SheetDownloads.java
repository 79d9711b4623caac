/*
 * Shows download records from the speedrun table in a bottom sheet, grouped under date labels,
 * with text search, an optional type filter and multi-select actions. onCreate must run first. It
 * binds the activity and the SheetEnabledCheck owner, loads the pending ids and starts a repeating
 * timer. onViewCreated then reads owner to label the mode and wires each button to listeners that
 * call back into this fragment. reload fills items with a header holder, then String labels and
 * Integer task ids, and only the Integers count as selectable. Bulk actions leave through
 * performPick as a Bundle sent to the SpeedRun service.
 */
package com.dortera.browser.ui.sheet;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.ads.ScheduledTask;
import app.background.AppUtils;
import app.downloads.DownloadHolder;
import app.dialog.SearchTextWatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.speedrun.libs.Record$Type;
import com.dortera.browser.ui.panel.EnterKeyListener;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

public class SheetDownloads extends BaseSheetFragment {

    public SheetList list;
    public Timer refreshTimer;
    public DownloadsAdapter adapter;
    public BrowserActivity browser;
    /**
     * Taken from boundObject in onCreate; isEnabled decides both the mode label and the inco value
     * that reload filters on.
     */
    public SheetEnabledCheck owner;

    /**
     * Row holders registered here are told to redraw their selection state by clearBulk; iteration
     * is synchronized on the set itself.
     */
    public final HashSet<DownloadHolder> observers = new HashSet<>();
    /**
     * Mixed list: one SheetDownloadsHolder at index 0, then for each date group a String label
     * followed by the Integer task ids in that group.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Ids read from the database by reloadPending and checked by containsPending, both under a
     * lock on this list so a reader never sees it half refilled.
     */
    public final ArrayList<Integer> pendingIds = new ArrayList<>();

    public View emptyView, searchResultsView, bulkBar, searchClearButton;
    public TextView countText;
    public ImageView selectAllIcon;
    public AppCompatEditText searchField;

    public String query = null;
    public boolean pending = false;
    /**
     * Null means all types; otherwise reload adds a clause matching the constant's name.
     */
    public Record$Type typeFilter = null;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_downloads;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the repeating task started in onCreate so it no longer fires for a destroyed
        // fragment.
        refreshTimer.cancel();
    }

    public enum Type {
        FLTR, DATE, TASK, ZERO
    }

    public enum Pick {
        RESUME, PAUSE, DELETE
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.sheet_left).setOnClickListener(new DownloadsClickListener(this, 0));
        view.findViewById(R.id.sheet_right).setOnClickListener(new DownloadsClickListener(this, 1));
        this.emptyView = view.findViewById(R.id.sheet_zero);
        this.searchResultsView = view.findViewById(R.id.sheet_extra);
        this.bulkBar = view.findViewById(R.id.sheet_selection);
        this.countText = view.findViewById(R.id.sheet_num);
        this.selectAllIcon = view.findViewById(R.id.sheet_all);
        ((TextView) view.findViewById(R.id.sheet_downloads_mode)).setText(owner.isEnabled() ? R.string.sheet_downloads_mode_on : R.string.sheet_downloads_mode_off);
        view.findViewById(R.id.sheet_search).setOnClickListener(new DownloadsClickListener(this, 2));
        view.findViewById(R.id.sheet_downloads_clear).setOnClickListener(new SheetDownloadsClick(this, 0));
        this.searchField = view.findViewById(R.id.sheet_text);
        this.searchField.addTextChangedListener(new SearchTextWatcher(this, 2));
        this.searchField.setOnFocusChangeListener(new SheetFocusListener(this, 1));
        this.searchClearButton = view.findViewById(R.id.sheet_cancel);
        this.searchClearButton.setOnClickListener(new DownloadsClickListener(this, 3));
        this.searchField.setOnKeyListener(new EnterKeyListener(2));
        view.findViewById(R.id.sheet_selection_all).setOnClickListener(new DownloadsClickListener(this, 4));
        view.findViewById(R.id.sheet_downloads_selection_resume).setOnClickListener(new SheetDownloadsResumeClick(this));
        view.findViewById(R.id.sheet_downloads_selection_pause).setOnClickListener(new SheetDownloadsPauseClick(this));
        view.findViewById(R.id.sheet_selection_delete).setOnClickListener(new SheetDownloadsClick(this, 1));
        this.list = view.findViewById(R.id.sheet_list_native);
        this.list.setMain(this.sheet);
        // Kept in a field because reload and animateDismiss refresh it, each checking for null
        // first.
        this.list.setAdapter(this.adapter = new DownloadsAdapter(this));
        this.list.setLayoutManager(new PageListLayoutManager(this, 2));
    }

    @Override
    public final void animateDismiss() {
        // Back steps through three levels: an active selection is cleared first, then an open
        // search panel is reset, and only with neither does the sheet close.
        if (this.selectedIds.size() > 0) {
            this.clearBulk();
            if (this.adapter != null) this.adapter.notifyDataSetChanged();
        } else if (this.searchResultsView.getVisibility() == View.VISIBLE) {
            // Clearing the type filter together with the text returns the next reload to the
            // unfiltered list.
            this.typeFilter = null;
            this.searchField.setText("");
            this.hideKeyboard(this.searchField);
            this.emptyView.setVisibility(View.VISIBLE);
            this.searchResultsView.setVisibility(View.GONE);
            this.bulkBar.setVisibility(View.GONE);
        } else {
            this.closeSheet();
        }
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();
        // Reset so the sheet reopens with no filter and no search text.
        this.typeFilter = null;
        this.searchField.setText("");
    }

    public final boolean containsPending(int id) {
        synchronized (pendingIds) {
            return pendingIds.contains(id);
        }
    }

    public final void clearBulk() {
        selectedIds.clear();
        bulkBar.setVisibility(View.GONE);
        // With no query the sheet returns to its idle view; with a query the search results stay
        // visible and the search field gets focus back.
        if (this.query == null) {
            emptyView.setVisibility(View.VISIBLE);
            searchResultsView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            searchResultsView.setVisibility(View.VISIBLE);
            this.focusInput(searchField, false);
        }
        synchronized (observers) {
            for (DownloadHolder observer : observers) {
                observer.refreshSelection();
            }
        }
    }

    public final void updateHeader() {
        // Shows the selected count; the icon turns to all_on only when the number of task ids in
        // items equals the selection size, for example 3 and 3, which also holds for 0 and 0.
        countText.setText(browser.getString(R.string.sheet_history_num, selectedIds.size()));
        int totalCount = 0;
        for (var item : this.items) {
            // Only Integer entries are task ids; the header holder and String date labels are
            // skipped.
            if (item instanceof Integer) totalCount++;
        }
        selectAllIcon.setImageResource(totalCount == selectedIds.size() ? R.drawable.all_on : R.drawable.all_off);
    }

    public final void reloadPending() {
        synchronized (pendingIds) {
            pendingIds.clear();
            pendingIds.addAll(this.browser.speedrunController.databaseHelper.getPendingIds());
        }
    }

    /**
     * Rebuilds items from the database on the calling thread and redraws the adapter, reading
     * typeFilter, query, owner and userId as they are at call time.
     */
    public static void reload(SheetDownloads sheet) {
        sheet.items.clear();
        sheet.items.add(new SheetDownloadsHolder(sheet));

        var helper = sheet.browser.speedrunController.databaseHelper;
        long me = sheet.browser.userId;
        int inco = sheet.owner.isEnabled() ? 1 : 0;
        final var type = sheet.typeFilter;
        final String query = sheet.query;

        List<Object> groupedItems = new ArrayList<>();
        List<String> wheres = new ArrayList<>();
        Cursor cursor;
        String like;
        SQLiteDatabase db = helper.getReadableDatabase();

        // trim the query
        final String queryText = query == null ? "" : query.trim();
        final String SPACE = " AND ";
        // Rows still in CREATED mode get pend 1, so SORT puts them ahead of every dated row, with
        // newest born first inside each part.
        final String FLIP = "CASE WHEN mode = ? THEN 1 ELSE 0 END AS pend";
        final String SORT = " ORDER BY pend DESC, born DESC";
        final String NOT_DELETED = "mode != ?";

        wheres.add("user = " + me + SPACE + "inco = " + inco);
        if (type != null) wheres.add("type = '" + type.name() + "'");
        if (queryText.length() > 0) {
            // Matches the text anywhere in name or host.
            like = "%" + queryText + "%";
            String filters = TextUtils.join(SPACE, wheres);
            String sql = "SELECT task, born, " + FLIP + " FROM speedrun WHERE " + NOT_DELETED + SPACE + filters + SPACE + "(name LIKE ? OR host LIKE ?)" + SORT;
            // Arguments follow placeholder order: CREATED for the pend flag in the select list,
            // DELETED for the mode filter, then the pattern twice.
            cursor = db.rawQuery(sql, AppUtils.toStringArray(Data$Mode.CREATED.ordinal(), Data$Mode.DELETED.ordinal(), like, like));
        } else {
            String filters = TextUtils.join(SPACE, wheres);
            String sql = "SELECT task, born, " + FLIP + " FROM speedrun WHERE " + NOT_DELETED + SPACE + filters + SORT;
            // Same order as above, without the two patterns.
            cursor = db.rawQuery(sql, AppUtils.toStringArray(Data$Mode.CREATED.ordinal(), Data$Mode.DELETED.ordinal()));
        }

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            boolean isPending = cursor.getInt(2) == 1;
            // Pending rows share the empty label, so they form one group at the top; the others
            // get a yyyyMMdd label from born, which is in seconds and is scaled to milliseconds.
            // Rows arrive sorted, so each day's ids follow its single label. For example, pending
            // ids 5 and 7 followed by id 3 give "", 5, 7, a date label, 3.
            String label = isPending ? "" : AppUtils.formatDate("yyyyMMdd", cursor.getLong(1) * 1000L);
            if (!groupedItems.contains(label)) {
                groupedItems.add(label);
            }
            groupedItems.add(cursor.getInt(0));
        }
        cursor.close();
        sheet.items.addAll(groupedItems);
        // The header counts depend on the new items, so it is updated before the adapter redraws.
        sheet.updateHeader();
        if (sheet.adapter != null) sheet.adapter.notifyDataSetChanged();
    }

    public static void performPick(SheetDownloads sheet, Pick pick) {
        Bundle bundle = new Bundle();
        // The ids are copied before clearBulk empties selectedIds; otherwise the service would
        // receive an empty list.
        bundle.putIntegerArrayList("bulk", new ArrayList<>(sheet.selectedIds));
        sheet.clearBulk();
        // Maps each pick to a SpeedRun action name: RESUME to EXECUTE, PAUSE to SUSPEND, DELETE to
        // DISMISS.
        switch (pick) {
            case RESUME:
                bundle.putString("action", SpeedRun.Action.EXECUTE.name());
                break;
            case PAUSE:
                bundle.putString("action", SpeedRun.Action.SUSPEND.name());
                break;
            case DELETE:
                bundle.putString("action", SpeedRun.Action.DISMISS.name());
                break;
        }
        sheet.browser.utils.startServiceWith(SpeedRun.class, bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.browser = (BrowserActivity) getActivity();
        this.owner = (SheetEnabledCheck) this.boundObject;

        reloadPending();
        refreshTimer = new Timer();
        // First run after 5 seconds, then every 5 seconds on the Timer's own thread, until
        // onDestroy cancels it.
        refreshTimer.schedule(new ScheduledTask(3, this), 5000, 5000);
    }
}
