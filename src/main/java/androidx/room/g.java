package androidx.room;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ObservableField;

import referrer.ReferrerClient;
import com.dortera.browser.core.BackgroundTask;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.core.bridge.ResultDispatcher;
import com.dortera.browser.core.bridge.SpeedRunBinder;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.tasks.FaviconCache;
import undo.UndoAction;

/**
 * The app's small multi-purpose holder (a project class under a library package name). What d, g
 * and x hold depends on the kind given to the constructor:
 * <ul>
 * <li>1: a bare builder slot (d, g set by the caller);</li>
 * <li>17: a value provider, d = handler, g = first value;</li>
 * <li>20: install referrer setup callback, d = BackgroundTask, g = its ReferrerClient;</li>
 * <li>21: an event parameter, d = key, g = value;</li>
 * <li>22, 23: import result callbacks, g = the import/export helper, d = the ValueCallback that
 * receives the parsed JSON array;</li>
 * <li>24: network re-check, d = NetworkChangeListener, g = the network id it was made for;</li>
 * <li>26: the search engine of a window, g = BrowserActivity, d = ObservableField of Search$Engine;</li>
 * <li>27: the SpeedRun service connection of a window, g = SpeedRunBinder, d = list of torrent
 * sheets (SpeedRunEntry) waiting for the service, x = BrowserActivity;</li>
 * <li>28: undo action "show" of a blocked external link, d = owner, g = Intent;</li>
 * <li>29: file chooser of a window, d = launcher, g = the WebView's ValueCallback, x = BrowserActivity.</li>
 * </ul>
 */
public final class g implements Runnable, UndoAction, ActivityResultCallback<ActivityResult> {
    public final int kind;
    public Object d;
    public Object g;
    public Object x;
    /** Kind 26: d (the engine ObservableField) under the name the settings sheet reads. */
    public Object engine;

    public g(int kind) {
        this.kind = kind;
    }

    public g(List first, List second) {
        this.kind = 0;
        this.d = first;
        this.g = second;
    }

    public g(int kind, Object first, Object second) {
        this.kind = kind;
        this.d = first;
        this.g = second;
    }

    public g(int kind, Object target, Object value, boolean unused) {
        this.kind = kind;
        switch (kind) {
            case 22:
            case 23:
                this.g = target;
                this.d = value;
                break;
            default:
                this.d = target;
                this.g = value;
        }
    }

    public g(BrowserActivity activity, int kind) {
        this.kind = kind;
        this.x = activity;
        switch (kind) {
            case 26:
                this.g = activity;
                this.d = new ObservableField<Search$Engine>();
                this.engine = this.d;
                break;
            case 27:
                this.d = new ArrayList();
                this.g = new SpeedRunBinder(this, activity);
                break;
            case 29:
                // Must be registered before the activity is started.
                this.d = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
                break;
            default:
                this.g = activity;
        }
    }

    /** Icon of an engine: the bundled favicon of its host, or null. */
    public static Integer l(Search$Engine engine) {
        String host = FaviconCache.toHostKey(engine.link(""));
        return host == null ? null : FaviconCache.getDefaultIconResource(host);
    }

    /** Kind 26: reads the chosen engine ("search-engine-v4") into d; unknown or unset gives DORTERA. */
    public void s() {
        Search$Engine engine = Search$Engine.DORTERA;
        String name = ((BrowserActivity) g).configStore.getConfig("search-engine-v4");
        if (name != null) {
            try {
                engine = Search$Engine.valueOf(name);
            } catch (IllegalArgumentException ignored) {
            }
        }
        ((ObservableField) d).set(engine);
    }

    /**
     * Kind 27: the service state changed; the torrent sheets waiting on it (SpeedRunEntry) go once
     * each to ResultDispatcher kind 0, which asks the service, or answers null bytes without one.
     */
    public void r() {
        ArrayList waiting;
        synchronized ((ArrayList) d) {
            waiting = new ArrayList((ArrayList) d);
            ((ArrayList) d).clear();
        }
        new ResultDispatcher(this, waiting, 0);
    }

    /** Kinds 22 and 23: the import page answered with its entries (null when it failed). */
    public void n(JSONArray array) {
        if (kind == 22) {
            // The speed dials read from the file are offered in the choice sheet (ChoiceHandler 0).
            ((BrowserActivity) ((com.google.android.gms.internal.ads.In) g).d).surfaceHelper.open(com.dortera.browser.ui.sheet.SheetChoice.class, new com.dortera.browser.core.ChoiceHandler(0, this, array));
            return;
        }
        ((ValueCallback) d).onReceiveValue(array);
    }

    /** Kind 20: the install referrer connection finished with the given response code. */
    public void p(int code) {
        ReferrerClient client = (ReferrerClient) g;
        EventTracker tracker = ((BackgroundTask) d).owner;
        try {
            String referrer = code == 0 ? client.getInstallReferrer() : null;
            if (referrer != null) {
                tracker.eventHelper.put("referrer", EventTracker.parseReferrer(tracker, referrer));
            }
        } catch (Exception ignored) {
        } finally {
            client.endConnection();
        }
    }

    /** Kind 24: the delayed re-check of a network. */
    @Override
    public void run() {
        ((com.dortera.browser.core.NetworkChangeListener) d).recheck((String) g);
    }

    /** Kind 28: the undo entry's action opens the blocked link in an app chooser. */
    @Override
    public void i() {
        android.content.Context context = ((com.dortera.browser.core.surf.ExternalLinkHandler) d).tab.getContext();
        try {
            context.startActivity(Intent.createChooser((Intent) g, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Kind 29: the file chooser closed; the WebView gets the picked files (or null). */
    @Override
    public void onActivityResult(ActivityResult result) {
        ValueCallback callback = (ValueCallback) g;
        g = null;
        if (callback != null) {
            Uri[] uris = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());
            callback.onReceiveValue(uris);
        }
    }
}
