/*
 * Shows an options menu for one stored browser profile and carries out the chosen action. onCreate
 * loads the entry and its stored record, and keeps a ShortcutManager only when the launcher can
 * pin shortcuts. scheduleDismiss then re-locks the sheet and builds the action list shown through
 * SheetListAdapter. handleAction runs a picked action: it first refuses to remove an open profile,
 * and asks for the passcode when the profile has one. Once an action is carried out, it opens its
 * follow-up sheet or pins a shortcut, and then this sheet closes.
 */
package com.dortera.browser.ui.sheet;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import callback.SheetArgs;
import app.browser.store.StoredItem;
import app.tasks.PictureCache;
import versioning.WrappedDelegate;

import java.util.ArrayList;

public class SheetBPP_Options extends BaseSheetFragment {

    public enum Action {
        SHORTCUT,
        CHANGE_NAME,
        CHANGE_ICON,
        PASSCODE_CREATE,
        PASSCODE_CONFIG,
        DANGER_REMOVE
    }
    public SheetArgs entry;
    public StoredItem target;
    public View passcodeView, mainView;

    /**
     * Reset to false in scheduleDismiss. While it is false, a profile with a passcode shows the
     * passcode pad for every action except SHORTCUT.
     */
    public boolean unlocked;
    /**
     * Null when the launcher cannot pin shortcuts. The SHORTCUT action is then never listed, which
     * handleAction relies on, since it calls requestPinShortcut directly.
     */
    public ShortcutManager shortcutManager;
    /**
     * Rebuilt from scratch in scheduleDismiss and shown by SheetListAdapter.
     */
    public final ArrayList actions = new ArrayList();

    public static void handleAction(SheetBPP_Options p, Action a) {
        if (a == SheetBPP_Options.Action.DANGER_REMOVE) {
            // Profiles that are currently open cannot be removed
            if (BrowserProfiles.sessions.containsKey(p.entry.getId())) {
                p.showMessageRes(R.string.bpp_remove_open);
                return;
            }
        }

        // The profile has a passcode: every action except the shortcut
        // needs it to be unlocked first
        if (p.target.type > -1 && !p.unlocked && a != SheetBPP_Options.Action.SHORTCUT) {
            p.mainView.setVisibility(View.GONE);
            p.passcodeView.setVisibility(View.VISIBLE);

            ((Passcode) p.rootView.findViewById(R.id.lock_passcode))
                    .show(Passcode.Type.SIGNIN, p.target, new BppActionCallback(p, a));

            return; // Wait for unlock
        }

        switch (a) {
            case CHANGE_ICON: {
                p.host.surfaceHelper.showSheet(SheetBPP.class, new BppOptionIdSource(p));
                break;
            }
            case PASSCODE_CONFIG: {
                p.host.surfaceHelper.open(SheetBPP_Passconf.class, new BppOptionIdSource3(p));
                break;
            }
            case PASSCODE_CREATE: {
                p.host.surfaceHelper.open(PasscodeSheet.class, new BppOptionIdSource2(p));
                break;
            }
            case CHANGE_NAME: {
                p.host.surfaceHelper.open(SheetBPP_Prompt.class, new RenameOptionItem(p));
                break;
            }
            case SHORTCUT: {
                StoredItem profile = p.target;

                // Create the shortcut
                String pin = BrowserProfiles.createShortcut(p.host.getApplicationContext(), profile);

                // createShortcut gives the id used for ShortcutInfo, or null; with null, nothing
                // is requested from the system.
                if (pin != null) {
                    // Queue the request to the system
                    final ShortcutInfo shortcut = new ShortcutInfo.Builder(p.host.getApplicationContext(), pin).build();
                    p.shortcutManager.requestPinShortcut(shortcut, null);
                }
                break;
            }
            case DANGER_REMOVE: {
                p.host.surfaceHelper.open(SheetInfoFragment.class, new BppOptionIdSource4(p));
                break;
            }
        }
        // Reached after every handled action, so the options sheet closes whether or not a
        // follow-up sheet opened or a shortcut id came back.
        p.animateOut(); // Dismiss self
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bpp_options;
    }

    /**
     * Calls super first, then re-locks the sheet and rebuilds the menu. It reads target, so
     * onCreate must already have loaded it.
     */
    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();
        unlocked = false;

        mainView = rootView.findViewById(R.id.menu);
        passcodeView = rootView.findViewById(R.id.lock_content);

        mainView.setVisibility(View.VISIBLE);
        passcodeView.setVisibility(View.GONE);

        // Apply the profile icon
        PictureCache.load(new WrappedDelegate(23, this), host, target.icon);

        // Cleared first so repeated calls do not duplicate entries. Example: a profile with a
        // passcode, on a launcher without pin support, gets four actions: rename, change icon,
        // passcode settings and remove.
        actions.clear();
        actions.add(new OptionItem(SheetBPP_Options.Action.CHANGE_NAME, R.drawable.ic_edit_name, R.string.bpp_action_rename));
        actions.add(new OptionItem(SheetBPP_Options.Action.CHANGE_ICON, R.drawable.ic_palette, R.string.bpp_action_change_icon));
        if (shortcutManager != null) {
            actions.add(new OptionItem(SheetBPP_Options.Action.SHORTCUT, R.drawable.ic_shortcut, R.string.bpp_action_shortcut));
        }
        if (target.type > -1) {
            actions.add(new OptionItem(SheetBPP_Options.Action.PASSCODE_CONFIG, R.drawable.ic_lock, R.string.bpp_action_passcode_settings));
        } else { // No passcode yet, offer to create one
            actions.add(new OptionItem(SheetBPP_Options.Action.PASSCODE_CREATE, R.drawable.ic_lock_add, R.string.bpp_action_passcode_create));
        }
        actions.add(new OptionItem(SheetBPP_Options.Action.DANGER_REMOVE, R.drawable.ic_delete, R.string.bpp_action_remove));

        SheetList list = (SheetList) rootView.findViewById(R.id.sheet_list);
        list.setMain((SheetMain) rootView.findViewById(R.id.sheet_main));
        list.setAdapter(new SheetListAdapter(0, this));
        list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load the target entry
        entry = (SheetArgs) boundObject;
        // The id from the bound SheetArgs is looked up in browsersDb. target.type and target.icon
        // are read directly later, so the id must resolve to a stored profile.
        target = host.browsersDb.find(entry.getId());

        shortcutManager = host.getSystemService(ShortcutManager.class);

        // Check if the current launcher can pin shortcuts.
        if (!shortcutManager.isRequestPinShortcutSupported()) {
            shortcutManager = null; // No need to track anymore.
        }
    }
}
