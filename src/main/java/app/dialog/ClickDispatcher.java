/*
 * Routes a view click to one of twenty-nine numbered actions or a default action, chosen by the
 * kind fixed at construction. The target field holds the object that action works on. Each branch
 * casts target to one concrete type, so a kind paired with the wrong target fails with a
 * ClassCastException on the first click. A kind below 0 or above 28 falls to the default branch,
 * which treats target as a SheetPages. Holders such as ItemViewHolder register an instance on
 * their item view. The default branch and kind 8 pass the dispatcher itself on as an argument.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;


import androidx.appcompat.widget.Toolbar;

import app.browser.store.StoredItem;
import app.downloads.SheetConfirmAction;
import app.downloads.ShortcutHolder;
import app.dial.DialAction;
import app.dial.DialViewHolder;
import com.dortera.browser.R;
import plans.NoteHolder;
import plans.MonthlyPlanHolder;
import plans.YearlyPlanHolder;

import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.UpdateWebViewDialog;
import com.dortera.browser.core.surf.ResolveRequest;
import com.dortera.browser.speedrun.libs.Record$Type;
import com.dortera.browser.ui.element.bookmarks.GroupHolder;
import com.dortera.browser.ui.element.bookmarks.RowHolder;
import com.dortera.browser.ui.sheet.DownloadHolder;
import com.dortera.browser.ui.sheet.SheetDownloadsHolder;
import com.dortera.browser.ui.sheet.SheetBPP;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.SheetBPP_Prompt;
import com.dortera.browser.ui.sheet.SheetChoice;
import com.dortera.browser.ui.sheet.SheetChoiceHolder;
import com.dortera.browser.ui.sheet.SheetDownloads;
import com.dortera.browser.ui.sheet.SheetMediaSniffer;
import com.dortera.browser.ui.sheet.SheetPages;
import com.dortera.browser.ui.sheet.SheetPromptNone;
import com.dortera.browser.ui.sheet.SheetVPNConfigRowsHolder;
import com.dortera.browser.ui.sheet.SiteIconFragment;
import com.dortera.browser.ui.sheet.SquircleHolder;
import com.dortera.browser.ui.sheet.ThemeHolder;
import com.dortera.browser.ui.view.Toggle;

import java.util.ArrayList;

/**
 * Click listener that dispatches to one of several handlers, selected by {@link #kind}.
 */
public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Selects the branch in onClick and never changes, so one instance always performs the same
     * action.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts it to.
     */
    public final Object target;

    public ClickDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Reached for any kind outside 0 to 28: shows a ToggleDialog from newInstance(true)
            // through the page sheet's host, paired with a SheetConfirmAction of kind 4 that
            // receives this dispatcher.
            default: {
                ((SheetPages) this.target).host.surfaceHelper.show(ToggleDialog.newInstance(true), new SheetConfirmAction(4, this));
                break;
            }
            case 28: {
                final SheetMediaSniffer sniffer = (SheetMediaSniffer) this.target;
                // darkMode is read before it is flipped, so the icon picks from the old value and
                // the message from the new one: going from light to dark sets ic_sniffer_light and
                // the dark preview message.
                final boolean darkMode = sniffer.darkMode;
                sniffer.darkMode = !darkMode;
                sniffer.previewIcon.setImageResource(!darkMode ? R.drawable.ic_sniffer_light : R.drawable.ic_sniffer);
                sniffer.showMessageRes(sniffer.darkMode ? R.string.sniffer_dark_preview : R.string.sniffer_light_preview);
                // The filter runs after the flag changes, so it sees the new mode.
                sniffer.applyFilter();
                break;
            }
            case 27: {
                final ThemeHolder themeHolder = (ThemeHolder) this.target;
                // finished is set before navigation starts and before the closing animation.
                themeHolder.owner.finished = true;
                final String value = themeHolder.item.uri;
                // A theme item without a uri goes through handleLink with two nulls instead of
                // loadUrl.
                if (value == null) {
                    themeHolder.owner.host6.left.handleLink(null, null);
                }
                else {
                    themeHolder.owner.host6.left.loadUrl(value);
                }
                themeHolder.owner.animateOut();
                break;
            }
            case 26: {
                ((Toggle) this.target).flip();
                break;
            }
            case 25: {
                final DownloadHolder downloadHolder = (DownloadHolder) this.target;
                downloadHolder.progress.setVisibility(0);
                final BrowserActivity browser = downloadHolder.owner.activity;
                throw null;
            }
            case 24: {
                final SheetChoiceHolder sheetChoiceHolder = (SheetChoiceHolder) this.target;
                final boolean multiple = sheetChoiceHolder.choice.request.isMultiple();
                final SheetChoice choice = sheetChoiceHolder.choice;
                // Single-pick mode empties the set first, so the contains test below is false and
                // the tapped id is always added: with choices {a}, tapping a again leaves {a}. In
                // multi-pick mode the tap toggles, so {a, b} becomes {b} when a is tapped.
                if (!multiple) {
                    choice.choices.clear();
                }
                if (choice.choices.contains(sheetChoiceHolder.current.id)) {
                    choice.choices.remove(sheetChoiceHolder.current.id);
                } else {
                    choice.choices.add(sheetChoiceHolder.current.id);
                }
                // Only single-pick mode refreshes the radio of every row in actions, because
                // clearing may have unselected a row other than this one.
                if (!choice.request.isMultiple()) {
                    final ArrayList actions = choice.actions;
                    final int size = actions.size();
                    for (int index = 0; index < size; ++index) {
                        final SheetChoiceHolder other = (SheetChoiceHolder) actions.get(index);
                        other.radio.setChecked(choice.choices.contains(other.current.id));
                    }
                    // With closeOnPick the whole choices set is submitted and the sheet closes
                    // right after the first tap.
                    if (choice.request.closeOnPick()) {
                        choice.submitResult(choice.choices);
                        choice.animateOut();
                    }
                    break;
                }
                // Multi-pick rows show their state through their own toggle, so only this row
                // changes.
                sheetChoiceHolder.toggle.flip();
                break;
            }
            case 23: {
                ((SheetBPP_Prompt) this.target).animateOut();
                break;
            }
            case 22: {
                final SheetVPNConfigRowsHolder sheetVPNConfigRowsHolder = (SheetVPNConfigRowsHolder) this.target;
                // 0 is View.VISIBLE, so the row reacts only while its header is shown. loading is
                // flipped with XOR and the row is rebound at its current adapter position, so it
                // is redrawn from the new state.
                if (sheetVPNConfigRowsHolder.headerView.getVisibility() == 0) {
                    final ProfileSheet owner = sheetVPNConfigRowsHolder.owner;
                    owner.loading ^= true;
                    owner.adapter.notifyItemChanged(sheetVPNConfigRowsHolder.getBindingAdapterPosition());
                }
                break;
            }
            case 21: {
                // When the installed WebView lacks multi-profile support, a WebView update dialog
                // is shown instead of the profile prompt sheet.
                final boolean multiProfile = androidx.webkit.WebViewFeature.isFeatureSupported(androidx.webkit.WebViewFeature.MULTI_PROFILE);
                final BaseSheetFragment sheet = (ProfileSheet) this.target;
                if (!multiProfile) {
                    final BrowserActivity host = sheet.host;
                    host.surfaceHelper.show(ToggleDialog.newInstance(true), new UpdateWebViewDialog(host, false));
                    break;
                }
                sheet.host.surfaceHelper.showSheet(SheetBPP_Prompt.class, new SheetPromptNone());
                break;
            }
            case 20: {
                final SquircleHolder squircleHolder = (SquircleHolder) this.target;
                boolean saved = false;
                final byte[] iconBytes = squircleHolder.iconBytes;
                // Saving needs a non-null, non-empty icon. Otherwise saved stays false, only the
                // failure message appears and the sheet stays open.
                if (iconBytes != null && iconBytes.length > 0) {
                    final SheetBPP owner = squircleHolder.owner;
                    final StoredItem entry = owner.bppItem;
                    // The bytes are placed on bppItem before browsersDb.save, whose boolean result
                    // decides the rest of this branch.
                    entry.icon = iconBytes;
                    saved = owner.host.browsersDb.save(entry);
                }
                squircleHolder.owner.showMessageRes(saved ? R.string.bpp_icon_saved : R.string.bpp_icon_save_failed);
                if (saved) {
                    BrowserProfiles.createShortcut(squircleHolder.owner.host.getApplicationContext(), squircleHolder.owner.bppItem);
                    final long sourceId = squircleHolder.owner.source.getId();
                    final SheetBPP owner = squircleHolder.owner;
                    final BrowserActivity host = owner.host;
                    // The task icon is applied only when the edited profile's source id equals
                    // host.userId.
                    if (sourceId == host.userId) {
                        host.applyTaskIcon(owner.bppItem);
                    }
                    final SheetBPP owner2 = squircleHolder.owner;
                    final ProfileSheet bottomSheet = owner2.host.bottomSheet;
                    // The profile sheet is reloaded only if the host currently has one.
                    if (bottomSheet != null) {
                        bottomSheet.reload(owner2.source.getId());
                    }
                    squircleHolder.owner.animateOut();
                }
                break;
            }
            case 19: {
                ((SiteIconFragment) this.target).animateOut();
                break;
            }
            case 18: {
                final GroupHolder groupHolder = (GroupHolder) this.target;
                final RowHolder parent = groupHolder.parent;
                // items holds group ids in adapter order; the id at the tapped holder's position
                // is unboxed and opened.
                parent.sheet.openGroup((Integer) parent.items.get(groupHolder.getBindingAdapterPosition()));
                break;
            }
            case 17: {
                final BaseSheetFragment baseSheetFragment = (BaseSheetFragment) this.target;
                // Non-modal sheets ignore this click; only modal ones animate out.
                if (baseSheetFragment.isModal()) {
                    baseSheetFragment.animateOut();
                    break;
                }
                break;
            }
            case 16: {
                ((BaseFragment) this.target).dismiss();
                break;
            }
            case 15: {
                // The window without a tab: a tap opens the home page in a new tab.
                ((BrowserActivity) this.target).tabController.current.navigate("dortera://home", null);
                break;
            }
            case 14: {
                final YearlyPlanHolder yearNavigator = (YearlyPlanHolder) this.target;
                // The yearly holder passes period code y; kind 12 passes m for the monthly holder.
                yearNavigator.sheet.setPeriod("y");
                break;
            }
            case 13: {
                ((NoteHolder) this.target).sheet.animateOut();
                break;
            }
            case 12: {
                final MonthlyPlanHolder monthNavigator = (MonthlyPlanHolder) this.target;
                monthNavigator.sheet.setPeriod("m");
                break;
            }
            case 11: {
                ((Toolbar) this.target).collapseActionView();
                break;
            }
            case 10: {
                ((androidx.appcompat.view.ActionMode) this.target).finish();
                break;
            }
            case 9: {
                // appcompat AlertController's button click (library internal, nothing here creates kind 9).
                break;
            }
            case 8: {
                // The DialAction is not stored, so any effect comes from its constructor, which
                // gets this dispatcher and the current tab.
                new DialAction(0, this, ((DialViewHolder) this.target).adapter.browser.tabManager.tab);
                break;
            }
            case 7: {
                // Pulses the tapped view to 90 percent and back on both axes over 300 ms, whether
                // or not a filter exists.
                ObjectAnimator.ofFloat(view, "ScaleX", new float[] { 1.0f, 0.9f, 1.0f }).setDuration(300L).start();
                ObjectAnimator.ofFloat(view, "ScaleY", new float[] { 1.0f, 0.9f, 1.0f }).setDuration(300L).start();
                final ShortcutHolder shortcutHolder = (ShortcutHolder) this.target;
                // The chip's Bundle is looked up at the holder's current adapter position in
                // parent.items.
                final Bundle bundle = (Bundle) shortcutHolder.parent.items.get(shortcutHolder.getBindingAdapterPosition());
                // Without a filter holder the tap only animates.
                if (shortcutHolder.parent.filter != null) {
                    final String typeName = bundle.getString("type");
                    final SheetDownloadsHolder filter = shortcutHolder.parent.filter;
                    // A missing type string means no type filter. A name that is not a Record$Type
                    // constant makes valueOf throw IllegalArgumentException.
                    final Record$Type type = typeName != null ? Record$Type.valueOf(typeName) : null;
                    final SheetDownloads downloads = filter.downloads;
                    // Bulk selection is cleared before the new filter is set and the list
                    // reloaded.
                    downloads.clearBulk();
                    downloads.typeFilter = type;
                    SheetDownloads.reload(downloads);
                    break;
                }
                break;
            }
            case 6: {
                ((RangePickerDialog) this.target).toggle.flip();
                break;
            }
            case 5: {
                ((SearchDialog) this.target).toggle.flip();
                break;
            }
            case 4: {
                final LoginDialog findResultListener = (LoginDialog) this.target;
                // The callback is answered with null for both arguments, then handled is marked
                // and the dialog closed, in that order.
                findResultListener.callback.proceedAuth(null, null);
                findResultListener.handled = true;
                findResultListener.dismissDialog(false, false);
                break;
            }
            case 3: {
                final MultiModeDialog linkTask = (MultiModeDialog) this.target;
                final ResolveRequest resolveRequest = (ResolveRequest) linkTask.content;
                // The dialog's content must be a ResolveRequest; its intent is started through its
                // owner before the dialog is dismissed.
                resolveRequest.owner.startActivitySafely(resolveRequest.intent);
                linkTask.dismissDialog(false, false);
                break;
            }
            case 2: {
                ((ToggleDialog) this.target).toggle.flip();
                break;
            }
            case 1: {
                final LanguageViewHolder languageViewHolder = (LanguageViewHolder) this.target;
                final LanguageDialog owner = languageViewHolder.owner;
                // Keeps exactly one language: the selected set is emptied and only this row's
                // boundItem added. confirmed is set before the dialog is dismissed.
                owner.confirmed = true;
                owner.pickerState.selected.clear();
                owner.pickerState.selected.add(languageViewHolder.boundItem);
                languageViewHolder.updateSelected();
                owner.dismissDialog(false, false);
                break;
            }
            case 0: {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) this.target;
                // Opens the group named by the bound entry's code. item is set in
                // ItemViewHolder.bind, so the row must have been bound before a click.
                itemViewHolder.owner.showGroup(itemViewHolder.item.code);
                break;
            }
        }
    }
}
