/*
 * Handles two kinds of clicks for DialEditDialog, chosen by mode. Mode 0 shows or hides the extra
 * input panel together with the keyboard. Any other mode acts as a confirm action whose effect
 * depends on what the dialog shows: it saves and moves the edited bookmark, submits the extra
 * input with an Enter key event, switches the dialog back to mode 0, or returns the chosen group
 * to the callback and dismisses.
 */
package app.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.background.AppUtils;
import app.background.UrlKeys;
import app.browser.store.BookmarkEntry;
import app.browser.store.BrowserDatabase;

import com.dortera.browser.R;

public final class BookmarkEditClickListener
        implements View.OnClickListener {

    /**
     * 0 selects the panel toggle; any other value selects the confirm logic.
     */
    public final int mode;
    public final DialEditDialog sheet;
    /**
     * This is the text field of the extra panel. It is cleared and focused when the panel opens,
     * and it receives the synthetic Enter key in the confirm branch.
     */
    public final EditText input;

    public BookmarkEditClickListener(
            DialEditDialog sheet,
            EditText input, int mode) {
        this.mode = mode;
        this.sheet = sheet;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                DialEditDialog sheet =
                        this.sheet;
                // A visible panel is closed: the keyboard is hidden first, the icon reverts to
                // ic_mic and the panel is hidden. Otherwise the icon becomes ic_check and the
                // panel opens.
                if (sheet.extraPanel
                        .getVisibility()
                        == View.VISIBLE) {
                    sheet.hideKeyboard();
                    sheet.icon
                            .setImageResource(
                                    R.drawable.ic_mic);
                    sheet.extraPanel
                            .setVisibility(
                                    View.GONE);
                } else {
                    sheet.icon
                            .setImageResource(
                                    R.drawable.ic_check);
                    sheet.extraPanel
                            .setVisibility(
                                    View.VISIBLE);
                    // Clearing the text first leaves the selection at position 0, the end of the
                    // now-empty text. showSoftInput acts on the focused view, so requestFocus must
                    // come first.
                    input.setText(
                            "");
                    input.requestFocus();
                    input.setSelection(
                            input.getText()
                                    .length());
                    InputMethodManager
                            IMM =
                            (InputMethodManager)
                                    sheet.host
                                            .getSystemService(
                                                    Context.INPUT_METHOD_SERVICE);
                    IMM.showSoftInput(
                            input, 0);
                }
                break;
            }
            default: {
                DialEditDialog sheet =
                        this.sheet;
                // With the content panel visible, the input is validated in order: a non-empty
                // title, a URL that urlPattern matches in full after reset(url) points the reused
                // Matcher at it, and a target group whose kind is 1. The first failing check shows
                // its message, and nothing is written.
                if (sheet.contentPanel
                        .getVisibility()
                        == View.VISIBLE) {
                    String title = sheet
                            .titleField
                            .getText()
                            .toString()
                            .trim();
                    String url = sheet
                            .urlField
                            .getText()
                            .toString()
                            .trim();

                    Integer groupId =
                            (Integer) sheet
                                    .groupView
                                    .getTag(
                                            R.id.tag_group_id);
                    // Unboxing throws NullPointerException if the group view carries no
                    // tag_group_id, so that tag must be set before this branch runs.
                    int group = groupId;
                    if (title.length()
                            == 0) {
                        sheet.host.utils
                                .show(
                                        R.string.bookmark_title_required,
                                        true);
                    } else if (!sheet
                            .urlPattern
                            .reset(
                                    url)
                            .matches()) {
                        sheet.host.utils
                                .show(
                                        R.string.bookmark_invalid_url,
                                        true);
                    } else if (sheet.host
                            .bookmarksStore
                            .kindOf(
                                    group) != 1) {
                        sheet.host.utils
                                .show(
                                        R.string.bookmark_folder_invalid,
                                        true);
                    } else {
                        // The writes run as a chain: rename the entry, update its data column,
                        // then set its root to the chosen group. Each step runs only after the
                        // previous one succeeded, and a failure at a later step leaves the earlier
                        // writes in place.
                        if (sheet.host
                                .bookmarksStore
                                .rename(
                                        sheet.dialEntry.code,
                                        title)) {
                            BrowserDatabase store =
                                    sheet.host.bookmarksStore;
                            int code =
                                    sheet.dialEntry.code;
                            ContentValues values =
                                    new ContentValues();
                            BookmarkEntry entry =
                                    store.find(code);
                            if (entry != null) {
                                values.put("data", url);
                                // For type 2 entries the look column is also recomputed from the
                                // new URL and the entry's name as read back after the rename.
                                if (entry.type == 2) {
                                    values.put("look",
                                            UrlKeys.describeLink(url, entry.name));
                                }
                                if (store.getWritableDatabase()
                                        .update("bookmarks", values,
                                                "code = ?",
                                                AppUtils.toArgs(code))
                                        > -1) {
                                    BrowserDatabase moveStore =
                                            sheet.host.bookmarksStore;
                                    int movedCode =
                                            sheet.dialEntry.code;
                                    // The target must be a folder that is not inside the moved entry.
                                    if (moveStore.kindOf(group) == 1
                                            && !moveStore.ancestors(group)
                                            .contains(movedCode)) {
                                        SQLiteDatabase writableDatabase =
                                                moveStore.getWritableDatabase();
                                        ContentValues rootValues =
                                                new ContentValues();
                                        // The boxed groupId is stored as the entry's new root.
                                        rootValues.put("root", groupId);
                                        if (writableDatabase.update(
                                                "bookmarks", rootValues,
                                                "code = ?",
                                                AppUtils.toArgs(movedCode))
                                                > -1) {
                                            // The chosen group is stored under "bookmarks.root" in
                                            // configStore before bookmark_moved is shown and the
                                            // dialog is refreshed with applyGroup(1).
                                            sheet.host.configStore
                                                    .put(
                                                            "bookmarks.root",
                                                            String
                                                                    .valueOf(
                                                                            group));
                                            sheet.host.utils
                                                    .show(
                                                            R.string.bookmark_moved,
                                                            true);
                                            sheet.applyGroup(1);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached when the rename, the lookup, either update or the move
                        // check fails. It shows action_failed and calls applyGroup with
                        // Integer.MIN_VALUE.
                        sheet.host.utils
                                .show(
                                        R.string.action_failed,
                                        true);
                        sheet.applyGroup(
                                Integer.MIN_VALUE);
                    }
                } else if (sheet.extraPanel
                        .getVisibility()
                        == View.VISIBLE) {
                    // The arguments are downTime 0, eventTime 0, action 0 (ACTION_DOWN), key code
                    // 66 (KEYCODE_ENTER) and repeat 0. The confirm button thus submits the extra
                    // field as if Enter were pressed, with the field's own key handling doing the
                    // work. Only a down event is sent.
                    KeyEvent event =
                            new KeyEvent(
                                    0L, 0L, 0,
                                    66, 0);
                    input.dispatchKeyEvent(
                            event);
                } else if (sheet.mode
                        == 0) {
                    // In mode 0 the dialog's groupId is written to the same tag that the
                    // content-panel branch reads, before the views switch to mode 0.
                    sheet.groupView.setTag(
                            R.id.tag_group_id,
                            Integer.valueOf(sheet.groupId));
                    sheet.updateModeViews(0);
                } else {
                    // Otherwise the group id goes to the callback, and dismissed is set before
                    // dismissDialog so any dismiss handling already sees it set.
                    int richIndex =
                            sheet.groupId;
                    sheet.callback
                            .select(
                                    richIndex);
                    sheet.dismissed = true;
                    sheet.dismissDialog(false,
                            false);
                }
            }
        }
    }

}
