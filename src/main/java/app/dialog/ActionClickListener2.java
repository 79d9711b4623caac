/*
 * Dispatches clicks for several unrelated screens through one listener. The mode fixed at
 * construction picks a branch in onClick, and target and extra are cast to the types that branch
 * expects, so a wrong pairing throws ClassCastException only when the view is clicked. The
 * branches step back in the dial group editor, switch translation between automatic and manual
 * source, open or select history entries, start in-app update flows, build bookmark context menus,
 * pin a home-screen shortcut for the current page, save browser profile prompts, and open the site
 * sheet's confirmation dialog. No state is kept between clicks beyond the three final fields.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.internal.ads.V9;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.dortera.browser.core.Browser$A;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.Router;
import com.dortera.browser.ui.element.bookmarks.BookmarkChoiceHandler;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.element.home.Gold$Update$Mode;
import com.dortera.browser.ui.sheet.SheetBPP_Prompt;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.browser.ui.sheet.SiteIconFragment;
import com.dortera.browser.ui.view.Editor;

import app.background.AppUtils;
import app.background.ResponseData;
import app.browser.store.StoredItem;
import app.dial.UpdateViewHolder;
import app.downloads.SheetConfirmAction;
import features.FeatureFlags;
import menu.BaseMenuAction;
import app.ui.adapter.HistoryViewHolder;
import app.browser.net.RequestBuilder;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Each instance is bound to one mode for its lifetime. In mode 4 and in the default branch the
 * instance passes itself on to BookmarkChoiceHandler and SheetConfirmAction.
 */
public final class ActionClickListener2
        implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 6 have their own cases, and every other value falls to
     * the SheetSite branch.
     */
    public final int mode;
    /**
     * Its runtime type must match the mode: DialEditDialog for 0, TranslateDialog for 1,
     * HistoryViewHolder for 2, UpdateViewHolder for 3, BookmarkViewHolder for 4, SiteIconFragment
     * for 5, SheetBPP_Prompt for 6, and SheetSite otherwise.
     */
    public final Object target;
    /**
     * Its type also depends on the mode: a View for 0 and 1, a BrowserActivity for 2 to 4, an
     * Editor for 5 and an AppCompatEditText for 6. The default branch ignores it.
     */
    public final Object extra;

    public ActionClickListener2(int mode,
                                Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                DialEditDialog sheet =
                        (DialEditDialog) target;
                // groupItems is used as a path of group ids with the current group last, so with
                // two or more entries the click shows the previous one; for example, [0, 4, 9]
                // shows group 4. With one entry or an empty list the click falls back to the
                // panel's cancel button.
                if (sheet.groupItems.size() > 1) {
                    ArrayList<Integer> groupItems =
                            sheet.groupItems;
                    int groupId =
                            groupItems.get(
                                    groupItems.size() - 2);
                    sheet.showGroup(groupId);
                } else {
                    View panel = ((View) extra);
                    // performClick runs whatever listener the cancel button carries, so this path
                    // behaves exactly like tapping cancel.
                    panel.findViewById(com.dortera.browser.R.id.cancelButton)
                            .performClick();
                }
                break;
            }
            case 1: {
                TranslateDialog split =
                        ((TranslateDialog) target);
                // This is an exact float comparison. The swap icon's alpha serves as its enabled
                // state, and any alpha other than fully opaque 1f makes the click do nothing.
                if (split.swapIcon.getAlpha() == 1f) {
                    View panel = ((View) extra);
                    View auto =
                            panel.findViewById(
                                    com.dortera.browser.R.id.pop_auto);
                    View appears = panel.findViewById(
                            com.dortera.browser.R.id.pop_appears);
                    // If the automatic panel is showing, the click switches to manual: it hides
                    // pop_auto, shows pop_appears, and sets the manual label and the ic_swap icon.
                    // The else branch reverses all four, so the label and icon always change
                    // together with the panels.
                    if (auto.getVisibility()
                            == View.VISIBLE) {
                        auto.setVisibility(
                                View.GONE);
                        appears.setVisibility(
                                View.VISIBLE);
                        split.sourceLabel
                                .setText(
                                        com.dortera.browser.R.string.translate_source_manual);
                        split.swapIcon
                                .setImageResource(
                                        com.dortera.browser.R.drawable.ic_swap);
                    } else {
                        auto.setVisibility(
                                View.VISIBLE);
                        appears.setVisibility(
                                View.GONE);
                        split.sourceLabel
                                .setText(
                                        com.dortera.browser.R.string.translate_source_auto);
                        split.swapIcon
                                .setImageResource(
                                        com.dortera.browser.R.drawable.ic_swap_off);
                    }
                }
                break;
            }
            case 2: {
                HistoryViewHolder holder =
                        (HistoryViewHolder) target;
                // While any history item is selected, a click toggles this item through
                // refreshBackground, the same call the long-click listener makes in its mode 2. A
                // click opens the page only when the selection is empty.
                if (holder.sheet.selectedItems
                        .size() != 0) {
                    HistoryViewHolder
                            .refreshBackground(holder);
                } else {
                    BrowserActivity host =
                            (BrowserActivity) extra;
                    com.google.android.gms.internal.appset.d_2 loader =
                            host.tabController.tabLookup;
                    String url =
                            holder.item.url;
                    // Opens the entry's URL through the host tab controller's lookup object, then
                    // animates the history sheet out.
                    loader.open(
                            loader.A(),
                            url);
                    holder.sheet.animateOut();
                }
                break;
            }
            case 3: {
                Gold$Update$Mode updateMode =
                        ((UpdateViewHolder) target).updateMode;
                // A holder without an update mode ignores the click.
                if (updateMode == null) {
                    return;
                }
                // Dispatch uses the enum ordinal, so reordering the Gold$Update$Mode constants
                // changes which action runs. Ordinals 0 and 3 both request fresh update info and
                // differ only in the first ResponseData argument (0 versus 1). Ordinal 2 completes
                // the update, and ordinal 1 or any higher ordinal does nothing.
                int ordinal = updateMode.ordinal();
                BrowserActivity host =
                        (BrowserActivity) extra;
                if (ordinal == 0) {
                    // The request is asynchronous: the info arrives later in the ResponseData
                    // success listener, which receives the same helper and a false flag.
                    RequestBuilder helper =
                            host.adsLoader;
                    ((AppUpdateManager) helper.responseBody)
                            .getAppUpdateInfo()
                            .addOnSuccessListener(
                                    new ResponseData(
                                            0,
                                            helper,
                                            false));
                } else if (ordinal == 2) {
                    // Completes an already downloaded update.
                    ((AppUpdateManager) host.adsLoader.responseBody)
                            .completeUpdate();
                } else if (ordinal == 3) {
                    RequestBuilder helper =
                            host.adsLoader;
                    ((AppUpdateManager) helper.responseBody)
                            .getAppUpdateInfo()
                            .addOnSuccessListener(
                                    new ResponseData(
                                            1,
                                            helper,
                                            false));
                }
                break;
            }
            case 4: {
                // Collects the menu entries. The Integer passed to each create call is the action
                // id, numbered from 0 in display order within each menu.
                ArrayList
                        actions = new ArrayList<>();
                BookmarkViewHolder holder =
                        (BookmarkViewHolder) target;
                int kind = holder.item.type;
                BrowserActivity host =
                        (BrowserActivity) extra;
                // Type 1 entries get two actions (rename, delete) and handler mode 0. Type 2
                // entries get five (open, open in new tab, share, edit, delete) and mode 1. Any
                // other type builds no menu. The same id means different actions in the two menus;
                // for example, id 1 is delete for type 1 but open-in-new-tab for type 2, so an id
                // is only meaningful together with its mode.
                switch (kind) {
                    case 1: {
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_edit_name,
                                com.dortera.browser.R.string.bookmark_menu_rename,
                                Integer.valueOf(0)));
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_delete,
                                com.dortera.browser.R.string.bookmark_menu_delete,
                                Integer.valueOf(1)));
                        // The handler is constructed for its side effects and the instance is not
                        // kept. It receives this listener, the host, the clicked view and the
                        // action list.
                        new BookmarkChoiceHandler(
                                this, host, v,
                                actions, 0);
                        break;
                    }
                    case 2: {
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_open_tab,
                                com.dortera.browser.R.string.bookmark_menu_open,
                                Integer.valueOf(0)));
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_open_new,
                                com.dortera.browser.R.string.bookmark_menu_open_new_tab,
                                Integer.valueOf(1)));
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_share,
                                com.dortera.browser.R.string.bookmark_menu_share,
                                Integer.valueOf(2)));
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_edit_name,
                                com.dortera.browser.R.string.bookmark_menu_edit,
                                Integer.valueOf(3)));
                        actions.add(BaseMenuAction.create(
                                com.dortera.browser.R.drawable.ic_delete,
                                com.dortera.browser.R.string.bookmark_menu_delete,
                                Integer.valueOf(4)));
                        new BookmarkChoiceHandler(
                                this, host, v,
                                actions, 1);
                        break;
                    }
                }
                break;
            }
            case 5: {
                String label =
                        ((Editor) extra).getValue();
                SiteIconFragment sheet =
                        (SiteIconFragment) target;
                // Only a null label is rejected here, with label_missing; an empty, non-null label
                // passes this check.
                if (label == null) {
                    sheet.host.utils
                            .show(
                                    com.dortera.browser.R.string.label_missing,
                                    true);
                } else {
                    Context appContext =
                            sheet.host.getApplicationContext();

                    // This is the URL of the page loaded in the owning adapter, and the shortcut's
                    // intent reopens it.
                    String url =
                            sheet.options
                                    .owner
                                    .owner.adapter.page.getUrl();

                    Bitmap iCM =
                            sheet.iconBitmap;

                    Context launchContext =
                            sheet.host.getApplicationContext();
                    // When the MULTI_PROFILE flag is supported, Router is the launch target;
                    // otherwise Browser$A is. The VIEW intent carries the current host's user id
                    // and session flag as the "user" and "incognito" extras.
                    Class<?> activityClass =
                            FeatureFlags.isSupported("MULTI_PROFILE")
                                    ? Router.class
                                    : Browser$A.class;
                    Intent intent = new Intent(launchContext, activityClass);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.putExtra("user", sheet.host.userId);
                    intent.putExtra("incognito", sheet.host.isSessionActive());

                    BrowserActivity host =
                            sheet.host;
                    long user =
                            host.userId;
                    // The letter is "I" when the host's session is active and "N" otherwise, and
                    // it becomes part of the shortcut id.
                    String shadow =
                            host.isSessionActive() ? "I" : "N";
                    String urlKey =
                            com.google.common.reflect.d_2.md5Hex(url);
                    // The builder holds "a2h-", the user id, "-" and the session letter, for
                    // example "a2h-7-N" for user 7 outside a session. V9.m then receives that
                    // builder, "-" and the URL key.
                    String shortcutId = V9.m(
                            new StringBuilder("a2h-")
                                    .append(user)
                                    .append("-")
                                    .append(shadow),
                            "-", urlKey);
                    IconCompat icon = IconCompat.createWithBitmap(iCM);

                    // build() throws for a non-null but empty label, and nothing in this method
                    // catches it.
                    ShortcutInfoCompat b = new ShortcutInfoCompat.Builder(sheet.host.getApplicationContext(), shortcutId)
                            .setShortLabel(label)
                            .setIcon(icon)
                            .setIntents(new Intent[]{intent})
                            .build();

                    // The pin request uses the application context with a null callback, so
                    // nothing here learns whether the user accepted the shortcut.
                    ShortcutManagerCompat
                            .requestPinShortcut(
                                    appContext, b, null);
                }
                break;
            }
            case 6: {
                // A null Editable becomes null here and "" after trimming below, so every later
                // check works on a non-null, trimmed string.
                Editable value = ((AppCompatEditText) extra)
                        .getText();
                String trim = value == null
                        ? null
                        : value.toString();

                SheetBPP_Prompt sheet =
                        (SheetBPP_Prompt) target;
                String trim2 = trim == null
                        ? ""
                        : trim.trim();

                // The branch is chosen by the ordinal of sheet.kind. Ordinals 0 to 3 each return
                // from inside their case, and any other ordinal reaches the break and does
                // nothing.
                switch (
                        sheet.kind.ordinal()) {
                    case 1: {
                        // Ordinal 1 renames the existing item. Empty input is rejected with
                        // bpp_url_required before anything is saved.
                        if (trim2.isEmpty()) {
                            sheet.showMessageRes(
                                    com.dortera.browser.R.string.bpp_url_required);
                            return;
                        } else {
                            sheet.item.title =
                                    trim2;
                            // After a successful save, createShortcut refreshes the shortcut for
                            // the item. The task icon is updated only when the edited profile
                            // belongs to the running host's user, and showSuccess receives that
                            // profile's user id.
                            if (sheet.host
                                    .browsersDb
                                    .save(
                                            sheet.item)) {
                                BrowserProfiles
                                        .createShortcut(
                                                sheet.host
                                                        .getApplicationContext(),
                                                sheet.item);
                                if (sheet.args
                                        .getUser() == sheet.host.userId) {
                                    sheet.host
                                            .applyTaskIcon(
                                                    sheet.item);
                                }
                                sheet.showMessageRes(
                                        com.dortera.browser.R.string.bpp_renamed);
                                sheet.showSuccess(
                                        sheet.args
                                                .getUser());
                                return;
                            } else {
                                sheet.showMessageRes(
                                        com.dortera.browser.R.string.bpp_hint_save_failed);
                                return;
                            }
                        }
                    }
                    case 3: {
                        // Ordinals 3 and 2 both store the input as the item's URL, with empty text
                        // stored as null to clear it. On success they rebind args to the item when
                        // args is present and report success with -1; the two cases differ only in
                        // the message strings they show.
                        sheet.item.url =
                                trim2.isEmpty()
                                        ? null
                                        : trim2;
                        if (sheet.host
                                .browsersDb
                                .save(
                                        sheet.item)) {
                            if (sheet.args
                                    != null) {
                                sheet.args
                                        .bindItem(
                                                sheet.item);
                            }
                            sheet.showMessageRes(
                                    trim2.isEmpty()
                                            ? com.dortera.browser.R.string.bpp_hint_removed
                                            : com.dortera.browser.R.string.bpp_url_saved);
                            sheet.showSuccess(
                                    -1L);
                            return;
                        } else {
                            sheet.showMessageRes(
                                    com.dortera.browser.R.string.bpp_rename_failed);
                            return;
                        }
                    }
                    // This follows the same flow as ordinal 3, showing bpp_hint_saved or
                    // bpp_hint_removed on success and bpp_save_failed on failure.
                    case 2: {
                        sheet.item.url =
                                trim2.isEmpty()
                                        ? null
                                        : trim2;
                        if (sheet.host
                                .browsersDb
                                .save(
                                        sheet.item)) {
                            if (sheet.args
                                    != null) {
                                sheet.args
                                        .bindItem(
                                                sheet.item);
                            }
                            sheet.showMessageRes(
                                    trim2.isEmpty()
                                            ? com.dortera.browser.R.string.bpp_hint_removed
                                            : com.dortera.browser.R.string.bpp_hint_saved);
                            sheet.showSuccess(
                                    -1L);
                            return;
                        } else {
                            sheet.showMessageRes(
                                    com.dortera.browser.R.string.bpp_save_failed);
                            return;
                        }
                    }
                    // Ordinal 0 creates a new profile named by the input and stamped with the
                    // current time; on a successful save that same time value is passed to
                    // showSuccess.
                    case 0: {
                        if (trim2.isEmpty()) {
                            sheet.showMessageRes(
                                    com.dortera.browser.R.string.bpp_name_required);
                            return;
                        } else {
                            long current =
                                    System.currentTimeMillis();
                            String title =
                                    trim2.trim();
                            StoredItem item =
                                    new StoredItem(
                                            title,
                                            current);
                            Resources theme =
                                    sheet.requireContext()
                                            .getResources();
                            // If randomInt yields a non-negative value, the remainder picks one of
                            // the 17 list entries, 0 to 16. For example, 1000000 % 17 = 9, which
                            // selects profile_icon_10. The list length and the modulus must change
                            // together.
                            int index =
                                    AppUtils
                                            .randomInt(
                                                    1, 1000000)
                                            % 17;
                            int[] list = {
                                    com.dortera.browser.R.raw.profile_icon_01,
                                    com.dortera.browser.R.raw.profile_icon_02,
                                    com.dortera.browser.R.raw.profile_icon_03,
                                    com.dortera.browser.R.raw.profile_icon_04,
                                    com.dortera.browser.R.raw.profile_icon_05,
                                    com.dortera.browser.R.raw.profile_icon_06,
                                    com.dortera.browser.R.raw.profile_icon_07,
                                    com.dortera.browser.R.raw.profile_icon_08,
                                    com.dortera.browser.R.raw.profile_icon_09,
                                    com.dortera.browser.R.raw.profile_icon_10,
                                    com.dortera.browser.R.raw.profile_icon_11,
                                    com.dortera.browser.R.raw.profile_icon_12,
                                    com.dortera.browser.R.raw.profile_icon_13,
                                    com.dortera.browser.R.raw.profile_icon_14,
                                    com.dortera.browser.R.raw.profile_icon_15,
                                    com.dortera.browser.R.raw.profile_icon_16,
                                    com.dortera.browser.R.raw.profile_icon_17};
                            InputStream stream =
                                    theme.openRawResource(
                                            list[index]);
                            // getBytes() encodes with the platform default charset, and the
                            // resulting bytes become the new item's icon.
                            String I =
                                    com.google.android.play.core.appupdate.b_2.readText(stream);
                            byte[] blob =
                                    I.getBytes();
                            item.icon = blob;
                            // The icon is set before the save, so it is written with the new row
                            // in the same call.
                            if (sheet.host
                                    .browsersDb
                                    .save(
                                            item)) {
                                sheet.showMessageRes(
                                        com.dortera.browser.R.string.bpp_created);
                                sheet.showSuccess(
                                        current);
                                return;
                            } else {
                                sheet.showMessageRes(
                                        com.dortera.browser.R.string.bpp_create_failed);
                                return;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                SheetSite sheet =
                        (SheetSite) target;
                // A non-empty host4 opens ToggleDialog with a SheetConfirmAction of mode 5
                // wrapping this listener. A null or empty host4 instead vibrates for 100 ms,
                // shakes the clicked view and shows why nothing happened.
                if (sheet.host4 != null
                        && sheet.host4.length()
                        != 0) {
                    sheet.host.surfaceHelper
                            .show(
                                    ToggleDialog
                                            .newInstance(true),
                                    new SheetConfirmAction(
                                            5,
                                            this));
                } else {
                    AppUtils.vibrate2(
                            sheet.host, 100L);
                    AppUtils.shake(v);
                    // A null host4 shows site_clear_no_page, while an empty string shows
                    // site_clear_no_host.
                    sheet.host.utils
                            .show(
                                    sheet.host4 == null
                                            ? com.dortera.browser.R.string.site_clear_no_page
                                            : com.dortera.browser.R.string.site_clear_no_host,
                                    true);
                }
            }
        }
    }

}
