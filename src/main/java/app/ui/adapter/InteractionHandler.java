/*
 * Dispatches menu selections and icon clicks for several owners, chosen by the kind fixed at
 * construction. Kind 0 handles history-row actions (open, copy, share, delete). Kind 1 handles
 * speed-dial export and import, kinds 2 and 3 download and torrent item actions, and kind 4 plus
 * any unlisted value bookmark export and import. onSelect casts target and the selected object
 * according to kind, so each constructor call must pair the right owner type with its kind. Import
 * paths store a callback on the page helper and then launch a picker for HTML documents. Export
 * paths read rows from a database and hand them to the page helper.
 */
package app.ui.adapter;

import com.android.billingclient.api.G_2;
import app.ads.ProductList;
import app.background.AppUtils;
import app.browser.store.LinkItem;
import app.dial.DialAdapter;
import app.dial.DialClickListener;
import app.dialog.ClickAction;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import callback.ResultCallback;

import com.google.android.gms.internal.ads.In;
import com.dortera.browser.SpeedRunController;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.bridge.ServiceBinder;
import com.dortera.browser.speedrun.interfaces.Interaction$Fire;
import com.dortera.browser.speedrun.processor.link.DownloadLinkPresenter;
import com.dortera.browser.speedrun.processor.torrent.TorrentItemProcess;
import com.dortera.browser.ui.sheet.BookmarksActionListener;
import com.dortera.browser.ui.sheet.SheetBookmarks;
import com.dortera.browser.ui.sheet.SheetHistory;

import app.downloads.DownloadHolder;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import versioning.WrappedDelegate;

public final class InteractionHandler extends menu.BaseMenuAction {
    // Selects which kind of owner target holds and how events are handled
    public final int kind;
    /**
     * Owner the events act on. Its runtime type must match kind, or the casts in onSelect and
     * onIconClick throw ClassCastException.
     */
    public final Object target;

    /**
     * Bookmark owner. Kind 4 falls to onSelect's default branch.
     */
    public InteractionHandler(BookmarksActionListener bookmarksActionListener, BrowserActivity browserActivity, View v, ProductList productList) {
        super(browserActivity, v, productList, -10, 10);
        this.kind = 4;
        this.target = bookmarksActionListener;
    }

    /**
     * Speed-dial owner, handled as kind 1.
     */
    public InteractionHandler(DialClickListener dialClickListener, BrowserActivity browserActivity, View v, ProductList productList) {
        super(browserActivity, v, productList, -15, 5);
        this.kind = 1;
        this.target = dialClickListener;
    }

    /**
     * The caller supplies kind directly. For kind 0, holder must be a ClickAction whose target is
     * the BrowserActivity, whose owner is the HistoryViewHolder and whose other is the
     * SheetHistory.
     */
    public InteractionHandler(final Object holder, final BrowserActivity browser, View v, ArrayList selectedItems, int kind) {
        super(browser, v, selectedItems);
        this.kind = kind;
        this.target = holder;
    }

    @Override
    public final void onSelect(Object obj) {
        switch (this.kind) {
            case 0:
                // For history rows obj is the chosen menu index: 0 opens, 1 copies, 2 shares, 3
                // deletes, and any other value does nothing.
                final int action = (Integer) obj;
                final ClickAction clickAction = (ClickAction) this.target;

                // Both casts rely on how the ClickAction was built for a history row; a
                // ClickAction from another owner would fail here.
                final BrowserActivity browser = (BrowserActivity) clickAction.target;
                final HistoryViewHolder parts = (HistoryViewHolder) clickAction.owner;

                switch (action) {
                    case 0: {
                        // Opens the row's URL through the tab list, passing null as the first
                        // argument.
                        browser.tabController.tabs.open(null, parts.item.url);
                        break;
                    }
                    case 1: /* Copy URL */ {
                        G_2.copyToClipboard(browser.getApplicationContext(), "Copy link", parts.item.url);
                        browser.utils.toastResource(2131689910, true);
                        break;
                    }
                    case 2: {
                        final LinkItem linkItem = parts.item;
                        // Shares the title and URL as text through the activity's utils.
                        browser.utils.shareText(linkItem.title, linkItem.url);
                        break;
                    }
                    case 3: /* Delete From History */ {
                        // The delete branch needs the sheet carried by the ClickAction to update
                        // its selection and rows.
                        final SheetHistory sheetHistory = (SheetHistory) clickAction.other;
                        // toggleSelection flips state, so it is called only when the code is
                        // currently selected. This clears the entry instead of adding it.
                        if (sheetHistory.selectedItems.contains(parts.item.code)) {
                            sheetHistory.toggleSelection(parts.item.code);
                        }
                        final SQLiteOpenHelper helper = browser.historyStore;
                        // The code is boxed into a one-element array and converted by
                        // AppUtils.toStringArray into the String[] that binds the "code = ?"
                        // clause.
                        final Object[] args = new Object[1];
                        final int code = parts.item.code;
                        final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        args[0] = code;
                        if (writableDatabase.delete("history", "code = ?", AppUtils.toStringArray(args)) > -1) {
                            // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) once
                            // the holder is unbound, so the list and adapter are touched only for
                            // a bound row. The row is removed from the data before
                            // notifyItemRemoved, so the adapter sees a list that matches the
                            // notification.
                            if (parts.getBindingAdapterPosition() > -1) {
                                sheetHistory.allItems.remove(parts.getBindingAdapterPosition());
                                sheetHistory.adapter.notifyItemRemoved(parts.getBindingAdapterPosition());
                            }
                            break;
                        }
                        browser.utils.toastResource(2131690143, true);
                        break;
                    }
                }
                break;
            case 1:
                // For speed dial obj is the menu index: 1 exports, 2 imports, and anything else
                // returns.
                final int action2 = (Integer) obj;
                final DialAdapter owner = ((DialClickListener) this.target).owner;
                if (action2 != 1) {
                    if (action2 == 2) {
                        final In importer = owner.browser.pageHelper;
                        final WrappedDelegate delegate = new WrappedDelegate(7, this);
                        final androidx.room.g dialCallback = new androidx.room.g(22, importer, delegate, false);
                        // The picker asks for openable text/html documents. The callback is stored
                        // on the page helper before launch, so it is in place by the time the
                        // picker can return.
                        final Intent dialIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        dialIntent.addCategory("android.intent.category.OPENABLE");
                        dialIntent.setType("text/html");
                        importer.y = dialCallback;
                        ((ActivityResultLauncher) importer.r).launch(dialIntent, null);
                    }
                    return;
                }
                final In exporter2 = owner.browser.pageHelper;
                final JSONArray obj2 = new JSONArray();
                // Export reads name and link from every dial row, newest first by the unix column,
                // and turns each into an object of type "link".
                final Cursor rawQuery = ((BrowserActivity) exporter2.d).sdStore.getReadableDatabase().rawQuery("SELECT name, link FROM dial ORDER BY unix DESC", null);
                // On an empty result moveToFirst leaves isAfterLast true, so the loop is skipped
                // and an empty array is exported.
                rawQuery.moveToFirst();
                while (!rawQuery.isAfterLast()) {
                    try {
                        final JSONObject o = new JSONObject();
                        o.put("type", "link");
                        o.put("name", rawQuery.getString(0));
                        o.put("link", rawQuery.getString(1));
                        obj2.put(o);
                    } catch (Exception ex2) {
                    }
                    rawQuery.moveToNext();
                }
                rawQuery.close();
                // Speed-dial export passes true with its title and array, while bookmark export
                // passes false.
                exporter2.i(true, "Speed Dial Links", obj2);
                break;
            case 2:
                ((DownloadLinkPresenter) this.target).fire((Interaction$Fire) obj);
                return;
            case 3:
                ((TorrentItemProcess) this.target).fire((Interaction$Fire) obj);
                return;
            default:
                // Bookmark branch, which also serves any unlisted kind. obj is the menu index: 1
                // exports, 2 imports, and others return.
                final int action3 = (Integer) obj;
                final SheetBookmarks bookmarks = ((BookmarksActionListener) this.target).bookmarks;
                if (action3 != 1) {
                    if (action3 != 2) {
                        return;
                    }
                    final In exporter = bookmarks.activity.pageHelper;
                    final ResultCallback resultCallback = new ResultCallback(24, this);
                    final androidx.room.g importCallback = new androidx.room.g(23, exporter, resultCallback, false);
                    final Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("text/html");
                    // As with speed dial, the import callback is set on the page helper before the
                    // HTML picker launches.
                    exporter.y = importCallback;
                    ((ActivityResultLauncher) exporter.r).launch(intent, null);
                    return;
                }
                else {
                    final In exporter3 = bookmarks.activity.pageHelper;
                    // Export data comes from In.f over the readable bookmarks database, called
                    // with -1.
                    exporter3.i(false, "Bookmarks", In.f(((BrowserActivity) exporter3.d).bookmarksStore.getReadableDatabase(), -1));
                    return;
                }
        }
    }

    @Override
    public void onIconClick(View view, ImageView imageView, Object obj) {
        switch (this.kind) {
            case 2:
                // For downloads only the WIFI value acts. It toggles Wi-Fi-only on the row's
                // holder, passing the tapped view and icon.
                if (Objects.equals(Interaction$Fire.WIFI, obj)) {
                    ((DownloadLinkPresenter) this.target).holder.toggleWifiOnly(view, imageView);
                    return;
                }
                return;
            case 3:
                // Torrent icons switch on the enum ordinal: 2 toggles sequential download and 3
                // toggles Wi-Fi-only. Other ordinals and non-enum objects do nothing.
                if (obj instanceof Interaction$Fire) {
                    final TorrentItemProcess torrentItemProcess = (TorrentItemProcess) this.target;
                    switch (((Interaction$Fire) obj).ordinal()) {
                        case 2: {
                            final androidx.room.g speedRunBridge = torrentItemProcess.holder.activity.speedrunController.connection;
                            final int downloadId = torrentItemProcess.holder.getDownloadId();
                            boolean b;
                            try {
                                // Asks the bound service through the connection whether checkLevel
                                // holds for this download. Any exception counts as false, so the
                                // toggle then proceeds.
                                b = ((SpeedRunController) ((ServiceBinder) speedRunBridge.g).service).checkLevel(downloadId);
                            } catch (Exception ex) {
                                b = false;
                            }
                            final DownloadHolder holder = torrentItemProcess.holder;
                            // When the check is true the toggle is refused. A toast, a vibration
                            // of 50 and a shake of the tapped view take its place, and the options
                            // stay unchanged.
                            if (b) {
                                holder.activity.utils.toastResource(2131689762, true);
                                AppUtils.vibrate2(torrentItemProcess.holder.activity, 50L);
                                AppUtils.shake(view);
                                break;
                            }
                            // Reads the current sequential flag, defaulting to false, and picks
                            // the icon by the old value. It then stores the negated flag, so false
                            // becomes true. The options are written to the database before the
                            // holder reloads the task.
                            final boolean boolean1 = torrentItemProcess.holder.task.getOptions().getBoolean("torrent-sequential-download", false);
                            imageView.setImageResource(boolean1 ? 2131165678 : 2131165680);
                            torrentItemProcess.holder.task.getOptions().putBoolean("torrent-sequential-download", !boolean1);
                            torrentItemProcess.holder.activity.speedrunController.database.updateTaskConf(torrentItemProcess.holder.task);
                            torrentItemProcess.holder.reloadTask();
                            break;
                        }
                        case 3: {
                            torrentItemProcess.holder.toggleWifiOnly(view, imageView);
                            break;
                        }
                    }
                    return;
                }
                return;
            default:
        }
    }
}
