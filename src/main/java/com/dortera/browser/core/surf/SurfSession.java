package com.dortera.browser.core.surf;

import android.webkit.ServiceWorkerController;

import androidx.webkit.Profile;

import app.background.CookieSettings;
import app.dialog.DialEditDialog;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.ui.panel.ScannerHolder;

/**
 * Two roles. Built from a window and one of its profile's stores (TaggedHolder kind 13) it is that
 * profile's session: its service workers are served through a WorkerRequestInterceptor, which
 * reads target (the window) and template (the wrapper of worker scripts).
 * Built from a kind it is a posted callback: kind 0 (ShortcutBar, the bookmark just made) edits
 * the bookmark from the undo bar; kind 6 (window, ResultListener, -) opens the QR scanner once
 * the camera is allowed, the scan going to listener.
 */
public class SurfSession implements undo.UndoAction, BrowserTab {

    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object listener;
    public final Object template;
    public final Object settings;

    public SurfSession(BrowserActivity browser, CookieSettings settings) {
        this.kind = -1;
        this.owner = null;
        this.target = browser;
        this.listener = null;
        this.settings = settings;
        this.template = com.google.android.play.core.appupdate.b_2.readText(browser.getResources().openRawResource(R.raw.worker));
        Profile profile = settings.profile;
        ServiceWorkerController workers = profile != null
                ? profile.getServiceWorkerController()
                : ServiceWorkerController.getInstance();
        workers.setServiceWorkerClient(new WorkerRequestInterceptor(this));
    }

    public SurfSession(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.listener = null;
        this.template = null;
        this.settings = null;
    }

    public SurfSession(int kind, Object owner, Object listener, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.target = null;
        this.listener = listener;
        this.template = null;
        this.settings = null;
    }

    /**
     * The undo bar's action.
     */
    @Override
    public void i() {
        switch (this.kind) {
            case 7: {
                // The no-network notice's "reconnect": the tab on screen loads again.
                DorteraWebView tab = ((DelayedNotice) this.owner).owner.tab;
                if (tab != null) {
                    tab.reload();
                }
                break;
            }
            case 0: {
                BrowserActivity browser = ((ShortcutBar) this.owner).view.browser;
                browser.surfaceHelper.show(DialEditDialog.newInstance(0), new DelegateHolder(0, this));
                break;
            }
            case 4: {
                // "Edit" on the bookmark the options panel's tool has just made.
                BrowserActivity browser = ((com.dortera.browser.ui.element.options.ToolClickListener) this.owner).owner.adapter.context;
                browser.surfaceHelper.show(DialEditDialog.newInstance(0), new DelegateHolder(0, this));
                break;
            }
            default:
                break;
        }
    }

    /**
     * The answer to a permission request made with this as the callback.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        switch (this.kind) {
            case 6:
                if (granted) {
                    ((BrowserActivity) this.owner).fragmentNav.open(PanelManager$Code.SCANNER, new ScannerHolder(this));
                }
                break;
            default:
                break;
        }
    }
}
