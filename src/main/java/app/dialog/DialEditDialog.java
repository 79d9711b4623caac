/*
 * Shows a bookmark dialog with an edit panel and a folder selection panel, switching between them
 * through updateModeViews. onCreate reads the mode argument and the bound ItemProvider, and
 * onViewCreated then takes the entry from that provider, wires every button, pre-fills fields for
 * link entries and applies the initial mode; onCreate must run first because onViewCreated uses
 * callback. showGroup loads a folder's title, ancestors and children from the host's bookmark
 * store into the list. When the dialog is dismissed without a recorded choice, onDismiss reports
 * Integer.MIN_VALUE to the provider, and the dismissed flag keeps that report from repeating.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.BookmarkEntry;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DialEditDialog extends BaseDialogFragment {
    public final Matcher urlPattern = Pattern.compile("^(javascript\\:.+|[a-z]+\\:\\/\\/.+)$", Pattern.CASE_INSENSITIVE).matcher("");
    public EditText urlField;
    public EditText titleField;
    public TextView groupView;
    public TextView groupTitle;
    public ImageView icon;
    public ListAdapter adapter;
    public RecyclerView itemList;
    public BookmarkEntry dialEntry;
    public ItemProvider callback;
    public View contentPanel;
    public View secondaryPanel;
    public View extraPanel;
    public View emptyView;
    /**
     * items holds the children of the folder being shown and groupItems its ancestor chain;
     * showGroup replaces both lists instead of changing them in place.
     */
    public ArrayList items = new ArrayList<>();
    public ArrayList groupItems = new ArrayList<>();
    /**
     * Set before each internal dismissDialog call so that onDismiss, which runs as a result, does
     * not report to the callback a second time.
     */
    public boolean dismissed = false;
    /**
     * The folder last shown by showGroup; -1 stands for the top level, labelled with word_dir.
     */
    public int groupId;
    /**
     * 0 edits the entry supplied by the callback and 1 opens on the folder list; other values hide
     * both panels in updateModeViews.
     */
    public int mode;

    public static DialEditDialog newInstance(int mode) {
        Bundle bun = new Bundle();
        DialEditDialog frame = new DialEditDialog();
        bun.putInt("mode", mode);
        bun.putBoolean("lazy", false);
        frame.setArguments(bun);
        return frame;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return ThemeSwitcher.inflateWith((BrowserActivity) getActivity(), inflater, R.layout.dialog_bookmark, parent);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // In mode 0 there is nothing to edit without an entry, so the dialog closes before any
        // view lookup and updateModeViews is never reached.
        BookmarkEntry dialEntry = this.dialEntry = callback.getItem();
        if (mode == 0 && dialEntry == null) {
            dismissDialog(false, false);
            return;
        }
        contentPanel = view.findViewById(R.id.contentPanel);
        secondaryPanel = view.findViewById(R.id.selectPanel);
        titleField = view.findViewById(R.id.fieldTitle);
        urlField = view.findViewById(R.id.urlField);
        groupView = view.findViewById(R.id.editFolder);
        groupTitle = view.findViewById(R.id.folderTitle);
        extraPanel = view.findViewById(R.id.extraPanel);
        icon = view.findViewById(R.id.siteImageView);
        itemList = view.findViewById(R.id.itemList);
        emptyView = view.findViewById(R.id.emptyView);
        // The list is bound to a ListAdapter of kind 0 that reads this dialog's items.
        itemList.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));
        itemList.setAdapter(adapter = new ListAdapter(0, this));

        view.findViewById(R.id.panelButton).setOnClickListener(new PanelClickListener(this, 0));
        view.findViewById(R.id.deleteButton).setOnClickListener(new ActionClickListener2(0, this, view));

        View selectButton = view.findViewById(R.id.selectDirButton);
        EditText nameField = view.findViewById(R.id.fieldName);
        selectButton.setOnClickListener(new PanelClickListener(this, 1));
        // The folder button opens panel 1 on a click and has a separate long-click action.
        selectButton.setOnLongClickListener(new ActionLongClickListener(0, this));
        view.findViewById(R.id.selectDirSave).setOnClickListener(new BookmarkEditClickListener(this, nameField, 0));
        nameField.setOnKeyListener(new EditorKeyListener(this, nameField, view));

        view.findViewById(R.id.cancelButton).setOnClickListener(new PanelClickListener(this, 2));
        view.findViewById(R.id.saveButton).setOnClickListener(new BookmarkEditClickListener(this, nameField, 1));

        // Only type 2 entries, which ClickAction opens as links, are pre-filled; the parent id is
        // kept in the group view's tag so updateModeViews can resolve the folder name.
        if (mode == 0 && this.dialEntry.type == 2) {
            groupView.setTag(R.id.tag_group_id, this.dialEntry.root);
            titleField.setText(this.dialEntry.name);
            urlField.setText(this.dialEntry.data);
        }

        updateModeViews(mode);
    }

    public final void hideKeyboard() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            android.view.View decor =  dialog.getWindow().getCurrentFocus();
            if (decor != null) {
                ((InputMethodManager) this.host.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(decor.getWindowToken(), 0);
            }
        }
    }

    public final void updateModeViews(int mode) {
        // rootView is set by the base class, so this is only valid after onViewCreated has run.
        TextView cancelButton = (TextView) this.rootView.findViewById(R.id.cancelButton);
        TextView saveButton = (TextView) this.rootView.findViewById(R.id.saveButton);
        cancelButton.setText(R.string.word_cancel);

        switch (mode) {
            case 0:
                this.contentPanel.setVisibility(View.VISIBLE);
                this.secondaryPanel.setVisibility(View.GONE);
                // A tag of -1 shows the generic folder label, and an id with no stored bookmark
                // shows word_default_space; for tag 5 with no bookmark 5 the default label
                // appears.
                int tag = (Integer) this.groupView.getTag(R.id.tag_group_id);
                if (tag == -1) {
                    groupView.setText(R.string.word_dir);
                } else {
                    BookmarkEntry folder = host.bookmarksStore.getBookmark(tag);
                    if (folder != null) {
                        groupView.setText(folder.name);
                    } else {
                        groupView.setText(R.string.word_default_space);
                    }
                }
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(R.string.word_confirm);
                break;
            case 1:
                this.contentPanel.setVisibility(View.GONE);
                this.secondaryPanel.setVisibility(View.VISIBLE);
                this.extraPanel.setVisibility(View.GONE);
                this.icon.setImageResource(R.drawable.baseline_add_photo_alternate_24);
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(R.string.next_word);
                // Only a dialog opened in mode 1 resets the list to the top level when panel 1 is
                // shown; in other modes the folder last shown stays.
                if (this.mode == 1) {
                    this.showGroup(-1);
                }
                break;
            default:
                this.contentPanel.setVisibility(View.GONE);
                this.secondaryPanel.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (getArguments() != null) {
            this.mode = getArguments().getInt("mode");
        }
        this.callback = findBoundObject();
    }

    /**
     * Passes the id to the callback's deselect and marks the dialog dismissed before closing it,
     * so onDismiss does not report again.
     */
    public final void applyGroup(int originalId) {
        this.callback.deselect(originalId);
        this.dismissed = true;
        this.dismissDialog(false, false);
    }

    /**
     * Fills the folder title, records groupId, reloads ancestors and children from the bookmark
     * store and refreshes the adapter; -1 gives the top-level label and an unknown id gives
     * word_default_space.
     */
    public final void showGroup(int groupId) {
        String name;
        if (groupId == -1) {
            this.groupTitle.setText(R.string.word_dir);
        } else {
            BookmarkEntry folder = this.host.bookmarksStore.getBookmark(groupId);
            if (folder != null) {
                name = folder.name;
                this.groupTitle.setText(name);
            } else {
                this.groupTitle.setText(R.string.word_default_space);
            }
        }

        this.groupId = groupId;
        this.groupItems = this.host.bookmarksStore.getAncestors(groupId);
        this.items = this.host.bookmarksStore.searchCodes(null, groupId, true);
        this.adapter.refresh();
        // An empty folder swaps the list for emptyView; otherwise the list scrolls back to its
        // first row so a newly opened folder starts at the top.
        if (items.size() == 0) {
            this.itemList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.itemList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.itemList.scrollToPosition(0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // A dismissal during a saved state, or after a choice was already reported, sends nothing;
        // otherwise mode 0 reports Integer.MIN_VALUE through deselect and other modes through
        // select.
        if (!this.isStateSaved() && !this.dismissed) {
            if (this.mode == 0) {
                this.applyGroup(Integer.MIN_VALUE);
            } else {
                this.callback.select(Integer.MIN_VALUE);
                this.dismissed = true;
                this.dismissDialog(false, false);
            }
        }
    }
}
