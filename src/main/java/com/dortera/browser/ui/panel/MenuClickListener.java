/*
 * Runs the action a user tapped in a PanelContextMenu. It reads the Action at the holder's adapter
 * position and switches on the enum's ordinal. The actions open links or images in new tabs, copy,
 * share, show a MultiModeDialog, refill the menu with other stored browsers, or start a download,
 * image copy or URL task. Actions that start background work first put the holder into its loading
 * state. The case numbers are tied to Action's declaration order, so reordering the enum changes
 * which branch runs.
 */
package com.dortera.browser.ui.panel;

import androidx.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import args.ArgsHolder;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.RevealAnimator;
import app.dialog.MultiModeDialog;
import features.FeatureFlags;
import app.browser.net.RequestBuilder;
import app.browser.store.SpeedrunDatabase;
import app.browser.store.StoredItem;
import app.tabs.BundleHolder;

public final class MenuClickListener implements View.OnClickListener
{
    public final ActionViewHolder holder;

    public MenuClickListener(ActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // The holder's adapter position indexes menu.items, which must hold a
        // PanelContextMenu.Action at that slot for the cast to succeed.
        PanelContextMenu.Action action = (PanelContextMenu.Action) holder.menu.items.get(holder.getBindingAdapterPosition());
        PanelContextMenu menu = holder.menu;
        switch (action.ordinal()) {
            case 0 -> {
                BrowserActivity activity1 = menu.activity;
                String url1 = menu.url;
                View itemView = holder.itemView;
                // Constructed only for its effect, with the link and the tapped item view; the
                // menu is left open.
                new RequestBuilder(activity1, itemView, url1);
            }
            // Both actions open menu.url in a background tab, and only URL_GROUP sets group to
            // true. The bundle is handed to tabLookup.h, then the request animates in and the menu
            // is dismissed.
            case 1, 2 -> {
                com.google.android.gms.internal.appset.d_2 lookup = menu.activity.tabController.tabLookup;
                Bundle bundle = new Bundle();
                bundle.putString("link", menu.url);
                // The from key carries the code of the page the menu was opened on.
                bundle.putString("from", menu.request.page.webView.getPageCode());
                bundle.putBoolean("background", true);
                bundle.putBoolean("group", action == PanelContextMenu.Action.URL_GROUP);
                lookup.h(new BundleHolder(bundle));
                menu.request.animateIn();
                menu.dismiss();
            }
            case 3 -> {
                androidx.databinding.ObservableField profiles = BrowserProfiles.lock;
                // The body runs only when the MULTI_PROFILE flag is on. The link is reopened with
                // incognito set to the opposite of the current web view's mode. The menu is
                // dismissed in either case.
                if (FeatureFlags.isEnabled("MULTI_PROFILE")) {
                    com.google.android.gms.internal.appset.d_2 lookup = menu.activity.tabController.tabLookup;
                    Bundle bundle = new Bundle();
                    bundle.putString("link", menu.url);
                    bundle.putBoolean("incognito", !menu.request.page.webView.incognito);
                    bundle.putString("from", menu.request.page.webView.getPageCode());
                    lookup.h(new BundleHolder(bundle));
                }
                menu.dismiss();
            }
            case 4 -> {
                // Turns the menu into a picker of stored browsers in place: items are cleared and
                // refilled, and the menu stays open.
                menu.items.clear();
                SpeedrunDatabase database = menu.activity.browsersDb;
                ArrayList list = new ArrayList<>();
                // Three queries append in order: user 0 first, then rows with unix 0, then rows
                // with unix above 0, the last two by user descending. Rows whose id equals the
                // activity's userId are dropped, so with stored ids 0, 5 and 7 and userId 5 only 0
                // and 7 are listed.
                database.queryBrowsers("SELECT * FROM browsers WHERE user = 0", list);
                database.queryBrowsers("SELECT * FROM browsers WHERE user != 0 AND unix = 0 ORDER BY user DESC", list);
                database.queryBrowsers("SELECT * FROM browsers WHERE user != 0 AND unix > 0 ORDER BY user DESC", list);
                for (Object entry : list) {
                    StoredItem item = (StoredItem) entry;
                    if (item.id != menu.activity.userId) {
                        menu.items.add(item);
                    }
                }
                // A full refresh is used because the list changed from actions to browser rows;
                // PanelContextMenuAdapter gives such rows five spans instead of one.
                menu.adapter.notifyDataSetChanged();
            }
            // Action 5 copies the link and action 6 copies the title, each with its own clip label
            // and confirmation message; neither dismisses the menu.
            case 5 -> {
                com.android.billingclient.api.G_2.copyToClipboard(menu.activity.getApplicationContext(), "Copy link", menu.url);
                menu.activity.utils.showMessage(R.string.hide, true);
            }
            case 6 -> {
                com.android.billingclient.api.G_2.copyToClipboard(menu.activity.getApplicationContext(), "Copy text", menu.title);
                menu.activity.utils.showMessage(R.string.play_app, true);
            }
            case 7 -> {
                String url = menu.url;
                Bundle bundle = new Bundle();
                // The dialog gets the URL under data and lazy set to true through its arguments,
                // and is shown on the activity's fragment manager with no tag.
                MultiModeDialog dialog = new MultiModeDialog(1);
                bundle.putString("data", url);
                bundle.putBoolean("lazy", true);
                dialog.setArguments(bundle);
                dialog.show(menu.activity.getSupportFragmentManager(), null);
            }
            case 8 -> menu.activity.utils.share(menu.title, menu.url);
            // Both actions start a download: URL_DOWNLOAD takes the link and the other takes the
            // image source. The title falls back to the page title when the menu has none, the
            // page URL is stored as origin and the web view's user agent is stored as user-agent.
            case 9, 13 -> {
                holder.setLoading(true);
                BrowserActivity activity = menu.request.page.webView.getSurf().browser;
                String url = action == PanelContextMenu.Action.URL_DOWNLOAD ? menu.url : menu.imageSrc;
                Boolean incognito = menu.request.page.webView.incognito;
                com.google.android.gms.internal.appset.d_2 download =
                        new com.google.android.gms.internal.appset.d_2(activity, url, "context-menu", incognito);
                String title = menu.title;
                if (title == null) {
                    title = menu.request.page.webView.getTitle();
                }
                download.T(title);
                String pageUrl = menu.request.page.webView.getUrl();
                ((Bundle) download.a_3).putString("origin", pageUrl);
                String userAgent = menu.request.page.webView.getSettings().getUserAgentString();
                ((Bundle) ((ArgsHolder) download.d).state).putString("user-agent", userAgent);
                BrowserActivity activity2 = menu.activity;
                // Takes the holder along with the activity and the download; nothing here keeps a
                // reference to it.
                new PanelTaskCallback(holder, activity2, download);
            }
            case 10 -> {
                // Same as the link branch but for the image source, and with no group key.
                com.google.android.gms.internal.appset.d_2 lookup = menu.activity.tabController.tabLookup;
                Bundle bundle = new Bundle();
                bundle.putString("link", menu.imageSrc);
                bundle.putString("from", menu.request.page.webView.getPageCode());
                bundle.putBoolean("background", true);
                lookup.h(new BundleHolder(bundle));
                menu.request.animateIn();
                menu.dismiss();
            }
            case 11, 12 -> {
                holder.setLoading(true);
                BrowserActivity activity = menu.activity;
                RevealAnimator request = menu.request;
                String imageSrc = menu.imageSrc;
                // One task class serves both copy actions, and the action is passed along so the
                // two can be told apart.
                new CopyImageTask(holder, activity, request, imageSrc, action);
            }
            case 14 -> {
                holder.setLoading(true);
                BrowserActivity activity = menu.activity;
                RevealAnimator request = menu.request;
                String imageSrc = menu.imageSrc;
                new UrlTask(holder, activity, request, imageSrc);
            }
            // Ordinals without a branch do nothing.
            default -> {
            }
        }
    }
}
