/*
 * Handles clicks for six kinds of option-panel view, chosen by kind, with owner cast to that
 * view's holder. Kind 0 is home tiles, 1 more tiles, 2 plug rows, 3 closing a popup, 4 an app
 * choice, and any other value the profile row. The tile cases read the entry at the holder's
 * binding position from the parent's items and branch on its ordinal, then open a sheet or run an
 * action. The popup and app cases use a RequestBuilder as a container: headers is the PopupWindow,
 * requestUrl the link string, and context the activity.
 */
package com.dortera.browser.ui.element.options;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import app.browser.net.RequestBuilder;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.panel.PanelOptions;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.RatingFragment;
import com.dortera.browser.ui.sheet.SheetBookmarks;
import com.dortera.browser.ui.sheet.SheetDownloads;
import com.dortera.browser.ui.sheet.SheetHistory;
import com.dortera.browser.ui.sheet.SheetPages;
import com.dortera.browser.ui.sheet.SheetSettings;
import com.dortera.browser.ui.sheet.SheetTheme;
import com.dortera.browser.ui.sheet.SheetVanish;

import app.background.AppUtils;

public final class OptionClickListener implements View.OnClickListener {

		public final int kind;
        public final Object owner;

        public OptionClickListener(int kind, Object owner) {
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            switch (kind) {
                case 0:
                    HomeHolder holder = (HomeHolder) owner;
                    // The holder must be bound when clicked. Otherwise the position is -1 and
                    // items.get throws IndexOutOfBoundsException.
                    int adapterPosition = holder.getBindingAdapterPosition();
                    Home$Type item = (Home$Type) holder.parent.items.get(adapterPosition);
                    int ordinal = item.ordinal();
                    MenuHolder adapter = holder.parent;
                    // Ordinal 0 is MAKE_DEFAULT. If the app is already the default, only a toast
                    // is shown and the panel stays open. Otherwise the role is requested, an error
                    // is shown if the request returns false, and the panel is dismissed either
                    // way. Ordinal 1 opens the rating screen and ordinal 2 sends a feedback email;
                    // both then dismiss.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                AppUtils.sendFeedbackEmail(adapter.context);
                                adapter.panel.dismiss();
                            }
                        } else {
                            adapter.context.surfaceHelper.open(RatingFragment.class, null);
                            adapter.panel.dismiss();
                        }
                    } else if (!adapter.context.defaultBrowserRole.isDefaultBrowser()) {
                        if (!adapter.context.defaultBrowserRole.requestDefaultBrowser()) {
                            adapter.context.utils.showError();
                        }
                        adapter.panel.dismiss();
                    } else {
                        adapter.context.utils.toastResource(R.string.set_default_toast, true);
                    }
                    break;
                case 1:
                    MoreHolder holder1 = (MoreHolder) owner;
                    int adapterPosition1 = holder1.getBindingAdapterPosition();
                    More$Action item1 = (More$Action) holder1.parent.items.get(adapterPosition1);
                    int ordinal1 = item1.ordinal();
                    MenuHolder panel = holder1.parent;
                    // Ordinals map to HISTORY, BOOKMARKS, DOWNLOADS and PAGES. Only the downloads
                    // sheet gets a callback, an OptionEnabledCheck that reads back through this
                    // listener's owner.
                    if (ordinal1 != 0) {
                        if (ordinal1 != 1) {
                            if (ordinal1 != 2) {
                                if (ordinal1 == 3) {
                                    panel.context.surfaceHelper.open(SheetPages.class, null);
                                }

                            } else {
                                panel.context.surfaceHelper.open(SheetDownloads.class, new OptionEnabledCheck(this));
                            }
                        } else {
                            panel.context.surfaceHelper.open(SheetBookmarks.class, null);
                        }

                    } else {
                        panel.context.surfaceHelper.open(SheetHistory.class, null);
                    }

                    BaseFragment panel1 = panel.panel;
                    // This runs for every ordinal, even one that opened nothing. A null panel
                    // skips the dismiss.
                    if (panel1 != null) {
                        panel1.dismiss();
                    }
                    break;
                case 2:
                    OptionViewHolder holder2 = (OptionViewHolder) owner;
                    int adapterPosition2 = holder2.getBindingAdapterPosition();
                    Plug$Type item2 = (Plug$Type) holder2.panel.items.get(adapterPosition2);
                    int ordinal2 = item2.ordinal();
                    OptionsPanelHolder panel3 = holder2.panel;
                    // Plug ordinal 0 opens settings with an ElementRef back to this listener, 1
                    // opens the vanish sheet with a BurnSheetConfig, and 2 opens the theme sheet.
                    // Each one dismisses the host panel after opening.
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            if (ordinal2 == 2) {
                                panel3.host.activity.surfaceHelper.open(SheetTheme.class, new NoOpSheetCallback());
                                panel3.host.dismiss();
                            }
                        } else {
                            panel3.host.activity.surfaceHelper.open(SheetVanish.class, new BurnSheetConfig());
                            panel3.host.dismiss();
                        }
                    } else {
                        panel3.host.activity.surfaceHelper.open(SheetSettings.class, new ElementRef(this));
                        panel3.host.dismiss();
                    }
                    break;
                case 3:
                    RequestBuilder request = (RequestBuilder) owner;
                    ((PopupWindow) request.headers).dismiss();
                    break;
                case 4:
					AppHolder holder3 = (AppHolder) owner;
					 try {
                     Context context = (BrowserActivity) holder3.host.context;
                     // The intent views the stored link and names the chosen activity by package
                     // and class, so the system starts that activity directly.
                     Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                     intent.setData(Uri.parse((String) holder3.host.requestUrl));
					 intent = new Intent(intent);
					 ResolveInfo info = holder3.info;
					 ActivityInfo ai = info.activityInfo;
                     String packageName = ai.packageName;
					 String name = ai.name;
					 intent.setClassName(packageName, name).addFlags(0x10000000);
					 context.startActivity(intent);
                     } catch (Exception e) {
                     ((BrowserActivity) holder3.host.context).utils.showError();
           		     }
					 // The popup is dismissed whether the launch succeeded or failed, because the
					 // catch handles every Exception and then continues.
					 PopupWindow headers = (PopupWindow) holder3.host.headers;
					 headers.dismiss();
                    break;
                default:
                    // Any kind not listed above, such as 5 from FeatureHolder, passes the
                    // PanelOptions itself as owner.
                    PanelOptions panel2 = (PanelOptions) owner;
                    panel2.activity.surfaceHelper.open(ProfileSheet.class, null);
                    panel2.dismiss();
            }
        }

}
