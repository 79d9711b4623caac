/*
 * One RecyclerView adapter for six lists and a passcode keypad. viewType, fixed at construction,
 * decides what data is, where the row count comes from, which holder is created and how it is
 * bound. Types 0 to 5 serve DialEditDialog, LanguageDialog, ChipRowHolder, DialAdapter, RowHolder
 * and PanelTabs, and every other value treats data as a Passcode. Only type 5 reports per-row view
 * types, which onCreateViewHolder maps back to group or tab holders.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PasscodeViewHolder;
import binding.Bindable;
import app.browser.store.BookmarkEntry;
import app.browser.store.StoredTask;
import app.downloads.ChipRowHolder;
import app.downloads.ShortcutHolder;
import app.dial.DialAdapter;
import app.dial.DialViewHolder;
import com.dortera.browser.R;
import holder.FallbackViewHolder;
import app.panel.TabGroupHolder;
import app.panel.TabItemHolder;
import app.tabs.TabItem;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.tabs.Tabs$Type;
import com.dortera.browser.ui.element.bookmarks.GroupHolder;
import com.dortera.browser.ui.element.bookmarks.RowHolder;
import com.dortera.browser.ui.panel.PanelTabs;
import com.dortera.browser.ui.view.Passcode;

/**
 * Shared list adapter; {@link #viewType} selects which data source and holders are used.
 */
public final class ListAdapter extends RecyclerView.Adapter
{
    /**
     * Chooses the data source in every method. It is separate from the per-row view type that
     * RecyclerView passes to onCreateViewHolder.
     */
    public final int viewType;
    /**
     * Owner of the rows; it must be the class that the viewType branch casts to.
     */
    public final Object data;

    public ListAdapter(final int viewType, final Object data) {
        this.viewType = viewType;
        this.data = data;
    }
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            default: {
                // Passcode keypad: one row per key string.
                return ((Passcode) this.data).keys.size();
            }
            case 5: {
                return ((PanelTabs) this.data).tabsList.size();
            }
            case 4: {
                return ((RowHolder) this.data).items.size();
            }
            case 3: {
                return ((DialAdapter) this.data).dials.size();
            }
            case 2: {
                return ((ChipRowHolder) this.data).items.size();
            }
            case 1: {
                return ((LanguageDialog) this.data).pickerState.languages.size();
            }
            case 0: {
                return ((DialEditDialog) this.data).items.size();
            }
        }
    }
    @Override
    public final int getItemViewType(final int n) {
        switch (this.viewType) {
            default: {
                // Other lists keep RecyclerView.Adapter's default of 0, so each uses a single
                // holder kind.
                return super.getItemViewType(n);
            }
            case 5: {
                // Each row reports its Tabs$Type ordinal, which onCreateViewHolder maps back with
                // Tabs$Type.values().
                return ((PanelTabs) this.data).tabsList.get(n).type.ordinal();
            }
        }
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder recyclerViewHolder, int n) {
        final int viewType = this.viewType;
        // i is reused as a flag where 1 marks an icon key. n2 holds View.GONE, and n3 starts as
        // View.VISIBLE and is reused by the passcode and folder branches.
        int i = 1;
        final int n2 = 8;
        int n3 = 0;
        switch (viewType) {
            default: {
                final PasscodeViewHolder passcodeViewHolder = (PasscodeViewHolder) recyclerViewHolder;
                final Passcode passcode = passcodeViewHolder.passcode;
                final String s = passcode.keys.get(n);
                // Maps keys 2 to 9 to indexes 0 to 7 of the letter groups below, and every other
                // key to -1. n is overwritten, so the position is gone after this switch.
                switch (s) {
                    default: {
                        n = -1;
                        break;
                    }
                    case "9": {
                        n = 7;
                        break;
                    }
                    case "8": {
                        n = 6;
                        break;
                    }
                    case "7": {
                        n = 5;
                        break;
                    }
                    case "6": {
                        n = 4;
                        break;
                    }
                    case "5": {
                        n = 3;
                        break;
                    }
                    case "4": {
                        n = 2;
                        break;
                    }
                    case "3": {
                        n = 1;
                        break;
                    }
                    case "2": {
                        n = 0;
                        break;
                    }
                }
                String s2 = null;
                // Phone-keypad letters: key 5 gives index 3 and subtitle JKL, and key 9 gives 7
                // and WXYZ. Keys such as 0, 1, H or B get null, shown as an empty subtitle.
                switch (n) {
                    default: {
                        s2 = null;
                        break;
                    }
                    case 7: {
                        s2 = "WXYZ";
                        break;
                    }
                    case 6: {
                        s2 = "TUV";
                        break;
                    }
                    case 5: {
                        s2 = "PQRS";
                        break;
                    }
                    case 4: {
                        s2 = "MNO";
                        break;
                    }
                    case 3: {
                        s2 = "JKL";
                        break;
                    }
                    case 2: {
                        s2 = "GHI";
                        break;
                    }
                    case 1: {
                        s2 = "DEF";
                        break;
                    }
                    case 0: {
                        s2 = "ABC";
                        break;
                    }
                }
                // "H" and "B" keys show an icon instead of a digit
                if (!"H".equals(s) && !"B".equals(s)) {
                    i = 0;
                }
                final ImageView icon = passcodeViewHolder.icon;
                int n4;
                // Icon keys show the icon and hide title and subtitle. Digit keys hide the icon
                // and show the title, plus the subtitle unless the key is 0, so key 1 keeps a
                // visible but empty subtitle.
                if (i != 0) {
                    n4 = 0;
                }
                else {
                    n4 = 8;
                }
                icon.setVisibility(n4);
                final TextView title = passcodeViewHolder.title;
                int n5;
                if (i != 0) {
                    n5 = 8;
                }
                else {
                    n5 = 0;
                }
                title.setVisibility(n5);
                final TextView subtitle = passcodeViewHolder.subtitle;
                if (i != 0 || "0".equals(s)) {
                    n3 = n2;
                }
                subtitle.setVisibility(n3);
                switch (s) {
                    default: {
                        break;
                    }
                    case "H": {
                        // H uses the larger dot when the passcode uses its large layout.
                        passcodeViewHolder.icon.setImageDrawable(passcode.getBrowser().themeHelper.loadDrawable(passcode.largeLayout ? R.drawable.ic_passcode_dot_large : R.drawable.ic_passcode_dot));
                        break;
                    }
                    case "B": {
                        passcodeViewHolder.icon.setImageDrawable(passcode.getBrowser().themeHelper.loadDrawable(R.drawable.ic_backspace));
                        break;
                    }
                }
                final TextView title2 = passcodeViewHolder.title;
                String text;
                if ((text = s2) == null) {
                    text = "";
                }
                // The key string is set as title for every key, including H and B, whose title
                // stays hidden.
                title2.setText(s);
                passcodeViewHolder.subtitle.setText(text);
                break;
            }
            case 5: {
                // Holders that do not implement Bindable are left as created.
                if (recyclerViewHolder instanceof Bindable) {
                    ((Bindable) recyclerViewHolder).bind(n);
                    break;
                }
                break;
            }
            case 4: {
                final GroupHolder groupHolder = (GroupHolder) recyclerViewHolder;
                final RowHolder rowHolder = (RowHolder) this.data;
                // Id -1 stands for the root folder and gets a fixed label. Other ids are looked
                // up, and the label is set only when an entry exists.
                if ((int) (Integer) rowHolder.items.get(n) == -1) {
                    groupHolder.label.setText(R.string.bookmarks_root_folder);
                }
                else {
                    final BookmarkEntry entry = rowHolder.context.bookmarksStore.getById((Integer) rowHolder.items.get(n));
                    if (entry != null) {
                        groupHolder.label.setText(entry.name);
                    }
                }
                // Every folder but the last shows its button: with three items, positions 0 and 1
                // show it and 2 hides it.
                if (n != rowHolder.items.size() - 1) {
                    n3 = 0;
                }
                else {
                    n3 = 8;
                }
                groupHolder.button.setVisibility(n3);
                break;
            }
            case 3: {
                final DialViewHolder dialViewHolder = (DialViewHolder) recyclerViewHolder;
                final StoredTask item = (StoredTask) ((DialAdapter) this.data).dials.get(n);
                dialViewHolder.item = item;
                // The icon is loaded through historyStore by item.name, while the title shows
                // item.type.
                dialViewHolder.adapter.browser.historyStore.loadInto(dialViewHolder.icon, item.name, null);
                dialViewHolder.title.setText(item.type);
                break;
            }
            case 2: {
                ((ShortcutHolder) recyclerViewHolder).bind(n);
                break;
            }
            case 1: {
                final LanguageViewHolder languageViewHolder = (LanguageViewHolder) recyclerViewHolder;
                final LanguageDialog languageDialog = (LanguageDialog) this.data;
                // The position indexes languageDialog.languages for a key, and the display name
                // comes from pickerState.languages by that key. boundItem is what ClickDispatcher
                // kind 1 puts into the selection.
                final Object value = languageDialog.languages.get(n);
                final String s3 = (String) languageDialog.pickerState.languages.get(value);
                languageViewHolder.boundItem = value;
                languageViewHolder.nameView.setText(s3);
                languageViewHolder.updateSelected();
                break;
            }
            case 0: {
                ((ItemViewHolder) recyclerViewHolder).bind(n);
                break;
            }
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        switch (this.viewType) {
            default: {
                final Passcode passcode = (Passcode) this.data;
                int n2;
                // largeLayout picks the sheet-sized button layout.
                if (passcode.largeLayout) {
                    n2 = R.layout.element_passcode_button_sheet;
                }
                else {
                    n2 = R.layout.element_passcode_button;
                }
                final View inflate = ThemeSwitcher.inflate(passcode.getBrowser(), n2, viewGroup, false);
                return new PasscodeViewHolder(passcode, inflate);
            }
            case 5: {
                final PanelTabs panelTabs = (PanelTabs) this.data;
                // A view type of -1, or a Tabs$Type other than GROUP or TAB, gets a
                // FallbackViewHolder.
                if (n > -1) {
                    switch (Tabs$Type.values()[n]) {
                        case GROUP: {
                            return new TabGroupHolder(panelTabs, viewGroup);
                        }
                        case TAB: {
                            return new TabItemHolder(panelTabs, viewGroup);
                        }
                        default: {
                            break;
                        }
                    }
                }
                return new FallbackViewHolder(panelTabs.activity, viewGroup);
            }
            case 4: {
                return new GroupHolder((RowHolder) this.data, viewGroup);
            }
            case 3: {
                return new DialViewHolder((DialAdapter) this.data, viewGroup);
            }
            case 2: {
                return new ShortcutHolder((ChipRowHolder) this.data, viewGroup);
            }
            case 1: {
                return new LanguageViewHolder((LanguageDialog) this.data, viewGroup);
            }
            case 0: {
                return new ItemViewHolder((DialEditDialog) this.data, viewGroup);
            }
        }
    }

    /** Redraws every row after the data behind viewType changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
