/*
 * Handles long presses for several list items and sheets. The mode fixed at construction chooses
 * the branch, and target is cast to the type that branch expects. Most branches toggle selection
 * on a view holder or open an editing sheet; others remove a dial bookmark, delete a browser
 * profile along with its database rows and pinned shortcut, or wipe saved colors. Every branch
 * returns true to consume the press, except modes 9, 11 and the default, which return false when
 * they take no action.
 */
package app.dialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.ColorPair;
import com.dortera.browser.ui.sheet.ColorSheet;
import com.dortera.browser.ui.sheet.DialEditFragment;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.SheetInfoFragment;
import com.dortera.browser.ui.sheet.SheetTheme;
import com.dortera.browser.ui.sheet.ThemeViewHolder;

import app.background.AppUtils;

import app.dial.DialSheetCallback;
import app.dial.DialViewHolder;
import app.downloads.DownloadHolder;
import com.dortera.browser.ui.sheet.PageHolder;
import app.panel.TabGroupHolder;
import app.panel.TabItemHolder;
import app.ui.adapter.HistoryViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ActionLongClickListener
        implements View.OnLongClickListener {

    /**
     * Selects the branch. Values outside 0 to 11 use the TabItemHolder branch, which runs the same
     * logic as mode 11 on a different holder type.
     */
    public final int mode;
    /**
     * Its runtime type must match the mode, from DialEditDialog for 0 through TabGroupHolder for
     * 11 and TabItemHolder for 10 and the default.
     */
    public final Object target;

    public ActionLongClickListener(int mode,
                                   Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0: {
                DialEditDialog sheet =
                        (DialEditDialog) target;
                // updateEntry returns a count for the dial's code. A positive count shows
                // bookmark_removed and switches the sheet with applyGroup(2); zero or less shows
                // action_failed and leaves the sheet as it is.
                int count =
                        sheet.host.bookmarksStore
                                .updateEntry(
                                        sheet.dialEntry.code);
                if (count > 0) {
                    sheet.host.utils
                            .show(
                                    R.string.bookmark_removed,
                                    true);
                    sheet.applyGroup(2);
                } else {
                    sheet.host.utils
                            .show(
                                    R.string.action_failed,
                                    true);
                }
                return true;
            }
            case 1: {
                DownloadHolder holder =
                        (DownloadHolder) target;
                DownloadHolder.toggleSelection(holder);
                return true;
            }
            case 2: {
                HistoryViewHolder holder =
                        (HistoryViewHolder) target;
                // This is the same call the click listener's mode 2 makes while a history
                // selection exists.
                HistoryViewHolder.refreshBackground(holder);
                return true;
            }
            case 3: {
                DialViewHolder holder =
                        (DialViewHolder) target;
                // The dial editing sheet is opened through the adapter's browser surface helper,
                // and DialSheetCallback receives this listener.
                holder.adapter.browser.surfaceHelper
                        .showSheet(
                                DialEditFragment.class,
                                new DialSheetCallback(this));
                return true;
            }
            case 4: {
                PageHolder holder =
                        (PageHolder) target;
                PageHolder.toggleSelection(holder);
                return true;
            }
            case 5: {
                BookmarkViewHolder holder =
                        (BookmarkViewHolder) target;
                BookmarkViewHolder.updateBackground(holder);
                return true;
            }
            case 6: {
                SheetInfoFragment sheet =
                        (SheetInfoFragment) target;
                HashMap<Long, BrowserActivity>
                        sessions =
                        BrowserProfiles.sessions;
                // The running activity for the profile's user, if any, is finished and its task
                // removed before its rows are deleted.
                BrowserActivity session =
                        sessions.get(
                                sheet.model.getUser());
                if (session != null) {
                    session
                            .finishAndRemoveTask();
                }
                SQLiteOpenHelper helper =
                        sheet.host.browsersDb;
                // The user id is wrapped in a one-element array and passed through AppUtils.toArgs
                // to fill the "user = ?" placeholder.
                Object[] args = new Object[1];
                long user = sheet.model.getUser();
                SQLiteDatabase writableDatabase =
                        helper.getWritableDatabase();
                args[0] = user;
                if (writableDatabase.delete(
                        "browsers", "user = ?",
                        AppUtils.toArgs(args))
                        > -1) {
                    Context appContext =
                            sheet.host.getApplicationContext();
                    long removedUser =
                            sheet.model.getUser();
                    ArrayList<String> ids = new ArrayList<>();
                    // The shortcut id is "browser-" plus the user, for example "browser-7". It is
                    // disabled rather than removed, so launching it shows the "Browser Not Found"
                    // message.
                    ids.add("browser-" + removedUser);
                    ShortcutManagerCompat
                            .disableShortcuts(appContext, (List) ids,
                                    (CharSequence) "Browser Not Found");
                    sheet.showMessageRes(
                            R.string.colors_removed);
                } else {
                    sheet.showMessageRes(
                            R.string.colors_remove_failed);
                }
                // The profile list reload and animateOut run whether or not the delete succeeded.
                ProfileSheet
                        bottomSheet =
                        sheet.host.bottomSheet;
                if (bottomSheet != null) {
                    bottomSheet.reload(null);
                }
                sheet.animateOut();
                return true;
            }
            case 7: {
                DialEditFragment
                        fragment =
                        (DialEditFragment) target;
                DialEditFragment
                        .deleteDial(fragment);
                return true;
            }
            case 8: {
                SheetTheme sheet =
                        (SheetTheme) target;
                // A null where clause deletes every row of "clrs". The colors are then reloaded
                // and the adapter notified so the list reflects the empty table, and colors_saved
                // is shown.
                sheet.db.getWritableDatabase()
                        .delete("clrs", null,
                                null);
                sheet.loadColors();
                sheet.colorAdapter.notifyDataSetChanged();
                sheet.host5.utils
                        .show(
                                R.string.colors_saved,
                                true);
                return true;
            }
            case 9: {
                ThemeViewHolder holder =
                        (ThemeViewHolder) target;
                boolean rc = false;
                // Only Integer items open the ColorSheet, and ColorPair receives the same value
                // for both color arguments. Other item types leave the press unconsumed.
                if (holder.item instanceof Integer) {
                    Integer color =
                            (Integer) holder.item;

                    Integer newColor =
                            (Integer) holder.item;

                    SheetTheme
                            owner =
                            holder.owner;
                    owner.host5.surfaceHelper
                            .showSheet(
                                    ColorSheet
                                            .class,
                                    new ColorPair(
                                            owner,
                                            color,
                                            newColor));
                    rc = true;
                }
                return rc;
            }
            case 10: {
                TabItemHolder holder =
                        (TabItemHolder) target;
                TabItemHolder.toggleSelection(holder);
                return true;
            }
            case 11: {
                TabGroupHolder holder =
                        (TabGroupHolder) target;
                boolean rc = false;
                // The holder's current tab is toggled in clientTabs only while clientTabs is
                // active, and updateActivated then refreshes the holder. Otherwise the press is
                // not consumed.
                if (holder.panel.clientTabs.isActive()) {
                    holder
                            .panel.clientTabs.toggle(
                            holder
                                    .currentTab());
                    holder.updateActivated();
                    rc = true;
                }
                return rc;
            }
            // This is the same logic as mode 11, applied to a TabItemHolder; mode 10 with the same
            // holder type uses toggleSelection instead.
            default: {
                TabItemHolder holder =
                        (TabItemHolder) target;
                boolean rc = false;
                if (holder.panel.clientTabs.isActive()) {
                    holder
                            .panel.clientTabs.toggle(
                            holder.currentTab());
                    holder.updateActivated();
                    rc = true;
                }
                return rc;
            }
        }
    }

}
