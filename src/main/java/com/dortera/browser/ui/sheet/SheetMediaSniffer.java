/*
 * Lists media found by one tab's sniffer, filtered either by host text or by a preferred-only
 * switch. onCreate takes the tab's SniffState from boundObject, copies its media into mediaList
 * and leaves a single OOPS placeholder in shownItems. onViewCreated reads darkMode from that
 * state, builds the list and calls applyFilter, which rebuilds shownItems from mediaList. The
 * search and button listeners call back into this fragment, and the adapter draws from shownItems.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;
import app.dialog.SearchTextWatcher;
import app.tabs.SortComparator;
import app.web.WebViewHelper;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.media.Sniffer$Media;
import com.dortera.browser.core.surf.SniffState;
import com.dortera.browser.ui.panel.EnterKeyListener;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SheetMediaSniffer extends BaseSheetFragment {

    public final ArrayList<Object> allMedia = new ArrayList<>();
    public final ArrayList<Object> shownItems = new ArrayList<>();
    /**
     * Filled once in onCreate from a marshalled copy of the tab's media; applyFilter reads it but
     * never changes it.
     */
    public final ArrayList<Sniffer$Media> mediaList = new ArrayList<>();
    public final Matcher hostPattern = Pattern.compile("^[^\\:]+\\:\\/\\/([^\\/]+)\\/.+$").matcher("");

    public SniffState tabHolder;
    public SheetList list;
    public MediaSnifferAdapter adapter;
    public BrowserActivity browser;

    /**
     * Set from tabHolder.visible; when true and no host filter is set, only preferred media are
     * listed and the icon shows ic_filter_on.
     */
    public boolean darkMode;
    public int highlightColor, colorOn, colorOff;
    public View emptyView;
    public View listView;
    public View searchClearButton;
    public ImageView previewIcon;

    public AppCompatEditText searchField;
    /**
     * When non-null this replaces the preferred switch, and any media whose url contains the text
     * is shown.
     */
    public String filterHost;
    /**
     * Wall-clock milliseconds at the moment onCreate ran.
     */
    public long openedAt;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_media_sniffer;
    }

    public enum Type {
        ITEM, OOPS, NONE
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.darkMode = this.tabHolder.visible;
        this.colorOn = this.browser.themeHelper.getColor(R.color.mediaReady);
        this.colorOff = this.browser.themeHelper.getColor(R.color.mediaSending);
        this.highlightColor = 0xFFFF0000;

        view.findViewById(R.id.sheet_left).setOnClickListener(new MediaSnifferClickListener(this, 0));
        this.emptyView = view.findViewById(R.id.sheet_zero);
        this.listView = view.findViewById(R.id.sheet_extra);
        this.previewIcon = view.findViewById(R.id.sheet_sniffer_option);

        view.findViewById(R.id.sheet_search).setOnClickListener(new MediaSnifferClickListener(this, 1));
        view.findViewById(R.id.sheet_sniffer_random).setOnClickListener(new ClickDispatcher( 28, this));
        this.searchField = view.findViewById(R.id.sheet_text);
        this.searchField.addTextChangedListener(new SearchTextWatcher(this, 4));
        this.searchField.setOnFocusChangeListener(new SheetFocusListener(this, 3));
        this.searchClearButton = view.findViewById(R.id.sheet_cancel);
        this.searchClearButton.setOnClickListener(new MediaSnifferClickListener(this, 2));
        this.searchField.setOnKeyListener(new EnterKeyListener(4));

        this.list = view.findViewById(R.id.sheet_list_native);
        this.list.setMain(this.sheet);
        this.list.setAdapter(this.adapter = new MediaSnifferAdapter(this));
        this.list.setLayoutManager(new LinearLayoutManager(this.browser.getApplicationContext(), RecyclerView.VERTICAL, false));

        this.previewIcon.setImageResource(this.darkMode ? R.drawable.ic_filter_on : R.drawable.ic_filter_off);
        this.applyFilter();
    }

    @Override
    public final void animateDismiss() {
        // With the search panel open, back resets it; otherwise it closes the sheet.
        if (this.listView.getVisibility() == View.VISIBLE) {
            this.searchField.setText("");
            this.hideKeyboard(this.searchField);
            this.emptyView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.closeSheet();
        }
    }

    public final void applyFilter() {
        ArrayList<Sniffer$Media> result = new ArrayList<>();
        for (Sniffer$Media m : mediaList) {
            // The host filter takes priority over darkMode. For example, with three media of which
            // one is preferred, darkMode true and a null filterHost keep one; the same with
            // darkMode false keep all three.
            if ((filterHost != null) ? m.url.contains(filterHost) : (!darkMode || m.preferred)) {
                result.add(m);
            }
        }
        this.shownItems.clear();
        if (result.size() > 0) {
            result.sort(new SortComparator(10));
            this.shownItems.addAll(result);
        } else {
            // An empty result shows the single OOPS entry instead of a blank list.
            this.shownItems.add(SheetMediaSniffer.Type.OOPS);
        }
        this.adapter.notifyDataSetChanged();
        // After each refilter the list returns to the top.
        this.list.scrollToPosition(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.browser = (BrowserActivity) getActivity();
        this.openedAt = System.currentTimeMillis();
        this.tabHolder = (SniffState) this.boundObject;

        // Without a bound tab, mediaList stays empty and only the placeholder is shown.
        if (tabHolder != null) {
            try {
                // copy the sniffed media through a marshalled bundle
                Bundle src = new Bundle();
                src.putParcelableArrayList("list", new ArrayList<>(this.tabHolder.sniffer.media.values()));
                Bundle dst = WebViewHelper.unmarshallBundle(WebViewHelper.marshallBundle(src), Sniffer$Media.class);
                if (dst != null) {
                    ArrayList<Parcelable> filtered = dst.getParcelableArrayList("list");
                    if (filtered != null) {
                        for (Parcelable parcel : filtered) {
                            if (parcel instanceof Sniffer$Media) {
                                this.mediaList.add((Sniffer$Media) parcel);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Gives the adapter an entry before applyFilter runs in onViewCreated.
        this.shownItems.add(SheetMediaSniffer.Type.OOPS);
    }
}
