/*
 * Holds the views of one suggestion row and turns clicks on that row into actions on the owning
 * panel. The constructor inflates the themed row layout, keeps references to its text, image and
 * button views, and gives the row and four buttons click listeners distinguished by the codes 0 to
 * 4. applyItem maps whichever item the row is bound to onto a single string, which it either puts
 * into the panel's editor or passes to load. setTextAsync shows text at once and then hands it to
 * the panel's single-thread executor for a follow-up task.
 */
package com.dortera.browser.ui.space;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;
import app.bridge.MultiHandler;
import app.browser.store.BookmarkEntry;
import app.browser.store.LinkEntry;
import app.browser.store.StoredTask;
import app.browser.store.TermEntry;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

import java.util.regex.Matcher;

public final class SpaceItemHolder extends RecyclerView.ViewHolder {
    public final View actionRow, copyButton, deleteButton, moreButton, openButton, placeholderRow;
    public final ImageView icon, image;
    public final SpacePanel owner;
    public final TextView subtitleView, titleView;

    public SpaceItemHolder(SpacePanel spacePanel, ViewGroup viewGroup) {
        // Inflates through ThemeSwitcher without attaching to the parent, as RecyclerView requires
        // for item views.
        super(ThemeSwitcher.inflate(spacePanel.context, R.layout.element_suggestion, viewGroup, false));
        this.owner = spacePanel;
        View view = this.itemView;
        // Clips space_view to its outline, so its children are cut to the view's shape.
        view.findViewById(R.id.space_view).setClipToOutline(true);
        this.image = (ImageView) view.findViewById(R.id.suggest_image);
        this.icon = (ImageView) view.findViewById(R.id.suggest_picture);
        this.titleView = (TextView) view.findViewById(R.id.space_title);
        this.subtitleView = (TextView) view.findViewById(R.id.space_subtitle);
        this.actionRow = view.findViewById(R.id.suggest_row_first);
        this.placeholderRow = view.findViewById(R.id.suggest_row_second);
        this.openButton = view.findViewById(R.id.space_open);
        this.copyButton = view.findViewById(R.id.space_copy);
        this.deleteButton = view.findViewById(R.id.space_delete);
        this.moreButton = view.findViewById(R.id.space_more);
        // The row itself uses code 0 and each button has its own code; every listener receives
        // this holder.
        view.setOnClickListener(new ItemClickListener(this, 0));
        this.openButton.setOnClickListener(new ItemClickListener(this, 1));
        this.copyButton.setOnClickListener(new ItemClickListener(this, 2));
        this.deleteButton.setOnClickListener(new ItemClickListener(this, 3));
        this.moreButton.setOnClickListener(new ItemClickListener(this, 4));
    }

    /**
     * Resolves the text behind the bound item. With z true it goes into the editor with the cursor
     * at the end, for further editing. Otherwise it is passed to load. Unknown item types and
     * FindType ordinals other than 0 and 1 give null: load then opens nothing but still hides the
     * panel.
     */
    public static void applyItem(SpaceItemHolder spaceItemHolder, boolean z) {
        String str;
        SpacePanel spacePanel = spaceItemHolder.owner;
        // The position is read when the action runs rather than stored at binding, so it follows
        // the holder's current binding; it must be a valid index into items.
        Object obj = spacePanel.items.get(spaceItemHolder.getBindingAdapterPosition());
        if (obj instanceof BookmarkEntry) {
            str = ((BookmarkEntry) obj).data;
        } else if (obj instanceof StoredTask) {
            str = ((StoredTask) obj).name;
        } else if (obj instanceof SuggestionItem) {
            Matcher matcher = AppUtils.fileExtMatcher;
            // Suggestion text may contain HTML markup, so it is parsed and flattened to plain text
            // before use.
            str = Html.fromHtml(((SuggestionItem) obj).text, 63).toString();
        } else if (obj instanceof LinkEntry) {
            str = ((LinkEntry) obj).code;
        } else if (obj instanceof TermEntry) {
            // Terms yield their name here, while the row displays their title.
            str = ((TermEntry) obj).name;
        } else if (obj instanceof FindType) {
            int ordinal = ((FindType) obj).ordinal();
            if (ordinal == 0) {
                str = (String) spacePanel.clipboardText.get();
            } else if (ordinal != 1) {
                str = null;
            } else {
                str = spacePanel.currentTab.getUrl();
            }
        } else {
            str = null;
        }
        // Editing mode replaces the editor text and moves the cursor past the last character; for
        // example, text of length 12 gets selection 12.
        if (z) {
            spacePanel.editor.setText(str);
            Editor editor2 = spacePanel.editor;
            CharSequence text = editor2.getText();
            if (text != null) {
                editor2.setSelection(text.length());
                return;
            }
            return;
        }
        // load handles null, magnet links, URLs and search terms, and hides the panel.
        spacePanel.load(str);
    }

    public final void setTextAsync(TextView textView, String str) {
        // The raw text appears at once, so the row is never blank while the task is pending.
        textView.setText(str);
        SpacePanel spacePanel = this.owner;
        // Tasks run one at a time on the panel's single-thread executor, in submission order. Each
        // task gets the text, the words array the panel holds at submission, and a MultiHandler
        // tied to this view.
        spacePanel.executor.submit(new HighlightTask(spacePanel, str, spacePanel.words, new MultiHandler(23, textView)));
    }
}
