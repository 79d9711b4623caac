/*
 * Handles clicks for several unrelated views in one listener class, where the integer action picks
 * the branch and the three Object slots are cast to whatever that branch needs. The branches cover
 * submitting HTTP login fields, building a bookmark context menu, opening or selecting saved pages
 * and bookmarks, regenerating a site icon, saving an edited speed-dial row to SQLite, and
 * animating a panel away. Whoever constructs an instance must pass objects whose types match the
 * casts of the chosen action, or onClick throws ClassCastException.
 */
package app.dialog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import app.background.AnimListener;
import app.background.AppUtils;
import app.background.UrlKeys;
import app.browser.store.BookmarkEntry;
import app.browser.store.StoredTask;
import menu.BaseMenuAction;
import com.dortera.browser.ui.sheet.PageHolder;
import app.ui.adapter.InteractionHandler;

import app.web.WebViewHelper;

import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.HttpAuthHelper;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.DialEditFragment;
import com.dortera.browser.ui.sheet.SheetBookmarks;
import com.dortera.browser.ui.sheet.SheetPages;
import com.dortera.browser.ui.sheet.SiteIconFragment;
import com.dortera.browser.ui.view.Editor;

import java.io.File;
import java.util.ArrayList;

/**
 * Used for implementing @{@link View.OnClickListener}
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 5 have their own cases and any other value falls
     * to the default animation branch.
     */
    public final int action;
    /**
     * The meaning of owner, target and other depends on action; for action 0 they are the
     * LoginDialog, the username EditText and the password EditText.
     */
    public final Object owner;
    public final Object target;
    public final Object other;

    public ClickAction(int index, Object owner, Object target, Object other) {
        this.action = index;
        this.owner = owner;
        this.target = target;
        this.other = other;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                LoginDialog dialog = (LoginDialog) this.owner;
                HttpAuthHelper callback = dialog.callback;
                EditText usernameField = (EditText) this.target;
                EditText passwordField = (EditText) this.other;
                String username = usernameField.getText().toString();
                String password = passwordField.getText().toString();
                // The credentials go to the dialog's HttpAuthHelper first; handled is set before
                // dismissing so LoginDialog.onDismiss does not also call proceedAuth(null, null).
                callback.proceedAuth(username, password);
                dialog.handled = true;
                dialog.dismissDialog(false, false);
                break;
            }

            case 1: {
                // Menu entries get ids 0 to 3 in order: open in new tab, copy link, share, delete;
                // this listener is handed to InteractionHandler together with the activity and the
                // clicked view.
                ArrayList actions = new ArrayList<>();
                actions.add(BaseMenuAction.create(R.drawable.ic_open_new, R.string.bookmark_menu_open_new_tab, 0));
                actions.add(BaseMenuAction.create(R.drawable.content_copy_24, R.string.menu_copy_link, 1));
                actions.add(BaseMenuAction.create(R.drawable.ic_share, R.string.bookmark_menu_share, 2));
                actions.add(BaseMenuAction.create(R.drawable.ic_delete, R.string.bookmark_menu_delete, 3));
                new InteractionHandler(this, (BrowserActivity) this.target, view, actions, 0);
                break;
            }

            case 2: {
                SheetPages pages = (SheetPages) this.target;
                // While any page is selected the sheet is in selection mode, so a tap toggles this
                // row instead of opening it.
                if (pages.selectedPages.size() != 0) {
                    PageHolder item = (PageHolder) this.owner;
                    PageHolder.toggleSelection(item);
                } else {
                    File file = ((PageHolder) this.owner).archive;
                    BrowserActivity activity = (BrowserActivity) this.other;
                    if (file != null) {
                        activity.tabController.tabLookup.open(null, android.net.Uri.fromFile(file).toString());
                        pages.animateOut();
                    } else {
                        activity.utils.toastResource(R.string.file_missing_error, true);
                    }
                }
                break;
            }

            case 3: {
                SheetBookmarks book = (SheetBookmarks) this.target;
                // Same rule as pages: with a non-empty selection a tap only updates this holder's
                // background.
                if (book.selected.size() != 0) {
                    BookmarkViewHolder holder = (BookmarkViewHolder) this.owner;
                    BookmarkViewHolder.updateBackground(holder);
                } else {
                    BookmarkEntry entry = ((BookmarkViewHolder) this.owner).item;
                    int type = entry.type;
                    // Type 1 entries open as folders by their code, type 2 entries open their data
                    // string as a link and close the sheet, and any other type does nothing.
                    if (type != 1) {
                        if (type == 2) {
                            BrowserActivity activity = (BrowserActivity) this.other;
                            d_2 tabStore = activity.tabController.tabLookup;
                            String link = entry.data;
                            tabStore.open(tabStore.A(), link);
                            book.animateOut();
                        }
                    } else {
                        book.openFolder(entry.code);
                    }
                }
                break;
            }

            case 4: {
                SiteIconFragment fragment = (SiteIconFragment) this.owner;
                // The icon is rebuilt from the fragment's initial letter with a null second
                // argument and kept in iconBitmap, then shown in the target image view.
                fragment.iconBitmap = fragment.createIconBitmap(fragment.getInitialLetter(), null);
                ((AppCompatImageView) this.target).setImageBitmap(fragment.iconBitmap);
                ((View) this.other).post(new com.google.android.gms.measurement.internal.W0_2(13, this.owner, this.other, false));
                break;
            }

            case 5: {
                String name = ((Editor) this.target).getValue();
                String link = ((Editor) this.other).getValue();
                DialEditFragment fragment = (DialEditFragment) this.owner;
                // A null title is rejected first; then the link must be non-null and accepted by
                // tabIndex.B, and any other case shows the invalid-URL message.
                if (name == null) {
                    fragment.showMessageRes(R.string.dial_empty_title);
                } else if (link != null && fragment.host.tabController.tabIndex.B(link)) {
                    SQLiteOpenHelper helper = fragment.host.sdStore;
                    // The row id is boxed into a one-element array and converted by
                    // AppUtils.toStringArray for the "code = ?" selection; for rowId 7 the update
                    // targets the dial row whose code is 7.
                    Object[] whereArgs = new Object[1];
                    StoredTask record = fragment.dialRecord;
                    int rowId = record.rowId;
                    Bundle options = record.getOptions();
                    SQLiteDatabase db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("link", link);
                    values.put("name", name);
                    // Besides link and name, the row stores a "look" value derived from both by
                    // UrlKeys.describeLink and the record's options bundle marshalled into "conf".
                    values.put("look", UrlKeys.describeLink(link, name));
                    values.put("conf", WebViewHelper.marshallBundle(options));
                    whereArgs[0] = rowId;
                    long result = db.update("dial", values, "code = ?", AppUtils.toStringArray(whereArgs));

                    // On success the dial source is refreshed before the fragment animates out, so
                    // the list reflects the new row.
                    if (result > -1) {
                        fragment.showMessageRes(R.string.dial_edit_done);
                        fragment.dialSource.refresh();
                        fragment.animateOut();
                    } else {
                        fragment.showMessageRes(R.string.dial_edit_error);
                    }
                } else {
                    fragment.showMessageRes(R.string.dial_invalid_url);
                }
                break;
            }

            default: {
                View view2 = (View) this.target;
                // The clicked view is hidden at once, so it cannot take another click during the
                // 500 ms animation.
                view.setVisibility(View.GONE);

                AnimListener mListener = new AnimListener(12, this);
                // Both animations run 500 ms with an accelerating curve: the holder fades to alpha
                // 0 while the content slides down by the other view's measured height, which is 0
                // if that view has not been measured yet.
                view2.findViewById(R.id.cocktailHolder).animate().alpha(0.0f).setInterpolator(new AccelerateInterpolator())
                        .setDuration(500L).start();
                // Only the content animation carries the listener, so its end callback fires once
                // for the pair.
                view2.findViewById(R.id.cocktailContent).animate().translationY(((View) this.other).getMeasuredHeight())
                        .setListener(mListener).setInterpolator(new AccelerateInterpolator())
                        .setDuration(500L).start();
                break;
            }
        }
    }
}
