/*
 * A single callback class that implements many listener interfaces. It picks its behaviour per
 * call from an integer kind fixed at construction, and casts the shared payload to whatever that
 * kind expects. Constructors either take the payload directly or build one for certain kinds: a
 * map cache, a set, a barcode writer, a connection pool, or a JSON object read from config. Each
 * interface method assumes the payload has the matching type, so pairing a kind with the wrong
 * payload fails with a ClassCastException at the first call. The activity constructor does its
 * work immediately, launching an app or a store page while the object is being built.
 */
package app.webkit.compat;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ads.ItemSnapshot;
import app.ads.PurchaseManager;
import app.ads.SubscribeCallback;
import app.ads.SubscriptionCallback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import com.dortera.browser.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.V9;
import com.google.zxing.BarcodeFormat;
import com.dortera.browser.core.MessageListener;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.sheet.PasscodeSheet;
import com.dortera.browser.ui.sheet.SubscriptionLoader;
import com.dortera.browser.ui.sheet.SheetChoiceHolder;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.browser.ui.sheet.SheetUpgrade;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.ui.space.SearchBarClickListener;
import com.dortera.browser.speedrun.processor.link.DownloadLinkPresenter;
import com.dortera.browser.vpn.VpnPermissionRequester;
import com.dortera.browser.ui.panel.ResultListener;

import okhttp3.OkHttpClient;

import app.ui.ViewRecycleListener;
import app.ui.ToggleCallback;
import app.ui.UndoSwipeListener;


import appcore.AppRegistry;
import app.bridge2.BridgeHandler;
import app.bridge2.Dispatcher;
import checks.NullChecks;
import components.ConfigComponent;
import versioning.WrappedDelegate;
import events.CompletionListener;
import app.core.TaggedHolder;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import app.background.ResponseData;
import params.ConfigCache;
import params.ParameterReader;
import androidx.activity.result.ActivityResultCallback;
import slots.ValueHolder;
import v4.AppLookup;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.lang.reflect.InvocationHandler;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActionDispatcher implements WebMessageListenerBoundaryInterface,
        com.google.android.gms.common.internal.c_2,
        CompletionListener,
        MessageListener,
        OnApplyWindowInsetsListener,
        BrowserTab,
        ViewRecycleListener,
        ToggleCallback,
        undo.UndoAction,
        app.ads.PurchaseCallback,
        app.ui.SpeechResultCallback,
        ResultListener,
        ActivityResultCallback {

    /**
     * Selects the branch that multi-kind methods such as onComplete, onMessage and onResult take;
     * it never changes after construction.
     */
    public final int kind;
    /**
     * The object every callback acts on; its required type depends on the kind and the method
     * called, and it is cast without checks.
     */
    public final Object payload;

    /**
     * Uses the given payload as is, for kinds whose target is created by the caller.
     */
    public ActionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds a payload for kinds 6, 12, 16 and 29; every other kind gets the JSON object from the
     * "edge" config parameter, or null.
     */
    public ActionDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6: {
                this.payload = new HashMap();
                break;
            }
            case 12: {
                this.payload = new HashSet();
                break;
            }
            case 16: {
                this.payload = new com.google.zxing.oned.EAN13Writer();
                break;
            }
            case 29: {
                TimeUnit minutes;
                minutes = TimeUnit.MINUTES;
                NullChecks.checkNotNull("timeUnit", minutes);
                // OkHttp pool that keeps up to 5 idle connections, each for 5 minutes.
                this.payload = new okhttp3.ConnectionPool(5, 5L, minutes);
                break;
            }
            default: {
                // Stays null if the registry, the config lookup or the JSON parse throws, because
                // the exception is swallowed. Example: "edge" is missing from both caches, so
                // value becomes "" and new JSONObject("") throws, leaving the payload null.
                JSONObject edge = null;
                try {
                    AppRegistry app = AppRegistry.getInstance();
                    app.ensureAlive();
                    ParameterReader reader = ((ConfigComponent) app.components.get(ConfigComponent.class)).getDefault().parameters;
                    ConfigCache active = reader.activeCache;
                    // Prefer the fetched value, fall back to the defaults, then to an empty string
                    String value = ParameterReader.readString(active, "edge");
                    if (value != null) {
                        // Only a value found in the active cache is reported to listeners,
                        // together with that cache's current state.
                        reader.notifyListeners("edge", active.getCurrent());
                    } else {
                        value = ParameterReader.readString(reader.defaultsCache, "edge");
                        if (value == null) {
                            ParameterReader.logMissing("edge", "String");
                            value = "";
                        }
                    }
                    edge = new JSONObject(value);
                }
                catch(Exception unused) {}
                this.payload = edge;
            }
        }
    }

    /**
     * Kind 1: the payload is a gesture detector that delivers touch gestures to the swipe
     * listener.
     */
    public ActionDispatcher(Context context, UndoSwipeListener listener) {
        super();
        this.kind = 1;
        this.payload = new GestureDetector(context, listener, null);
    }

    // Opens the VPN app, or its store page when it is not installed.
    public ActionDispatcher(BrowserActivity activity) {
        super();
        this.kind = 19;
        this.payload = activity;
        // getPackageInfo throws when the package is absent, so the catch branch below is the
        // not-installed path.
        try {
            activity.getPackageManager().getPackageInfo("app.ninjavpn.android", 0);
        }
        catch(Exception notInstalled) {
            BrowserActivity host = (BrowserActivity)this.payload;
            String referrer = "";
            try {
                // If encoding fails, the referrer stays empty and the store links still open
                // without it.
                referrer = URLEncoder.encode("utm_source=sampleapp&utm_medium=sampleapp", "UTF-8");
            }
            catch(Exception unused) {
            }

            try {
                // Tries the store app first by pinning its package; 0x10000000 is
                // Intent.FLAG_ACTIVITY_NEW_TASK.
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=app.ninjavpn.android&referrer=" + referrer));
                marketIntent.setPackage("com.android.vending");
                marketIntent.addFlags(0x10000000);
                host.startActivity(marketIntent);
                return;
            }
            catch(ActivityNotFoundException noMarket) {
                try {
                    // Falls back to the web store page when no activity handles the market link.
                    host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=app.ninjavpn.android&referrer=" + referrer)));
                    return;
                }
                catch(Exception noStore) {
                }
            }

            // Reached when the market link finds no activity and the web page also fails to open.
            host.utils.showMessage(R.string.action_failed, true);
            return;
        }
        try {
            // requireNonNull turns a missing launch intent into an exception, so both that case
            // and a failed start end in onLaunchFailed.
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("app.ninjavpn.android");
            Objects.requireNonNull(launchIntent);
            launchIntent.addFlags(0x10000000);
            activity.startActivity(launchIntent);
            return;
        }
        catch(Exception exec) {
            this.onLaunchFailed();
            return;
        }
    }

    @Override
    public void onComplete() {
        // Kind 2 registers a subscribe callback with the purchase manager, and kind 3 marks the
        // loader subscribed. Any other kind dismisses a sheet fragment payload.
        switch(this.kind) {
            case 2: {
                PurchaseManager manager = ((SubscriptionCallback)this.payload).owner;
                ItemSnapshot snapshot = new ItemSnapshot(this);
                // Dereferences the manager so that a null owner fails here, before the listener is
                // built.
                manager.getClass();
                manager.addListener(new SubscribeCallback(manager, null, (java.util.ArrayList) snapshot));
                return;
            }
            case 3: {
                SubscriptionLoader loader = (SubscriptionLoader)this.payload;
                Subscribe$State state = (Subscribe$State) ((androidx.databinding.ObservableArrayMap) loader.billing.states).get(loader.pack);
                // Sets SUBSCRIBED before refresh so that the redrawn view reflects it.
                loader.state = Subscribe$State.SUBSCRIBED;
                loader.refresh();
                return;
            }
            default: {
                ((BaseSheetFragment)this.payload).dismiss();
                return;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Pads the view by the system insets from mask 519. The bottom is replaced by the inset of
        // type 8, which the code treats as the keyboard, when it is visible and the sheet resizes
        // for it. Example: bottom system inset 48, keyboard 300 and adjust-resize give a bottom
        // padding of 300.
        WindowInsetsCompat impl = insets;
        Insets systemInsets = impl.getInsets(519);
        boolean keyboardVisible = impl.isVisible(8);
        int keyboardBottom = impl.getInsets(8).bottom;
        int bottom = systemInsets.bottom;
        BaseSheetFragment sheet = (BaseSheetFragment)this.payload;
        if(keyboardVisible && (sheet.isAdjustResize())) {
            bottom = keyboardBottom;
        }

        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, bottom);
        // The active layer's height follows the system bottom inset, never the keyboard.
        Drawable background = sheet.background;
        if(background instanceof LayerDrawable) {
            int layer = ((LayerDrawable)background).findIndexByLayerId(R.id.layer_active);
            if(layer != -1) {
                ((LayerDrawable)background).setLayerHeight(layer, systemInsets.bottom);
            }
        }

        // Returning CONSUMED stops the insets from being passed further down to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Encodes UPC-A only, passing the contents with "0" through V9.w and writing the result as
     * EAN-13 with the payload writer from kind 16. Any other format throws
     * IllegalArgumentException.
     */
    public BitMatrix g(String contents, BarcodeFormat barcodeFormat, int width, int height) throws WriterException {
        if (barcodeFormat != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + barcodeFormat);
        }
        String padded = V9.w("0", contents);
        barcodeFormat = BarcodeFormat.EAN_13;
        return ((com.google.zxing.oned.EAN13Writer)this.payload).encode(padded, barcodeFormat, width, height);
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
   public void e(ConnectionResult connectionResult) {
       boolean z = true;
       if (connectionResult.d != 0) {
           z = false;
       }
       com.google.android.gms.common.internal.e client = (com.google.android.gms.common.internal.e) this.payload;
       if (z) {
           client.getRemoteService(null, client.getScopes());
       } else if (client.zzl() != null) {
           client.zzl().A(connectionResult);
       }
   }

    public void onLaunchFailed() {
    }

    @Override
    public void onMessage(String msg) {
        if (this.kind != 18) {
            SearchBarClickListener handler = (SearchBarClickListener)this.payload;
            // A null message hides the keyboard on the panel's editor instead of loading anything.
            if(msg == null) {
                SpacePanel panel = handler.session;
                panel.context.utils.setKeyboard(panel.editor, false);
            }
            else {
                handler.session.load(msg);
            }

            return;
        }

        JSONArray array = null;
        if(msg != null) {
            try {
                array = new JSONArray(msg);
            }
            catch(Exception unused) {
            }
        }

        ((androidx.room.g) ((In) ((ValueHolder)this.payload).value).y).n(array);
    }

    /**
     * Returns one cached OkHttpClient per key derived from the proxy URL, built on first use with
     * 10-second connect, read and write timeouts. It needs the HashMap payload that kind 6
     * creates.
     */
    public OkHttpClient clientFor(String proxyUrl) {
        String key = V9.w("@", proxyUrl);
        OkHttpClient cached;
        // The map is locked only around the lookup and around the insert, not while the client is
        // being built.
        synchronized(((HashMap)this.payload)) {
            cached = (OkHttpClient) ((HashMap)this.payload).get(key);
        }

        if(cached != null) {
            return cached;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        NullChecks.checkNotNull("unit", unit);
        builder.connectTimeout(10000L, unit);
        NullChecks.checkNotNull("unit", unit);
        builder.readTimeout(10000L, unit);
        NullChecks.checkNotNull("unit", unit);
        builder.writeTimeout(10000L, unit);
        // A proxy is set only for an http URL with a host and a positive port. Others, such as
        // https or a URL without a port, for which getPort gives -1, connect directly.
        if(proxyUrl != null) {
            Uri proxyUri = Uri.parse(proxyUrl);
            if((proxyUri.getScheme() != null) && ("http".equals(proxyUri.getScheme())) && ((proxyUri.getHost() != null) && proxyUri.getPort() > 0)) {
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyUri.getHost(), proxyUri.getPort()));
                builder.proxy(proxy);
                if(proxyUri.getUserInfo() != null) {
                    // TextUtils.split takes a regex, hence the escaped colon. Credentials are used
                    // only when exactly two parts result: "user:pw" authenticates, but "user:p:w"
                    // splits into three parts and sets no authenticator.
                    String[] credentials = TextUtils.split(proxyUri.getUserInfo(), "\\:");
                    if((credentials.length == 2)) {
                        builder.proxyAuthenticator(new WrappedDelegate(7, credentials));
                    }
                }
            }
        }

        // Builds and stores the client under the lock; a client put for the same key in the
        // meantime is replaced.
        synchronized(((HashMap)this.payload)) {
            HashMap clients = (HashMap)this.payload;
            OkHttpClient client = builder.build();
            clients.put(key, client);
            return client;
        }
    }

    @Override
   public void onResult(boolean success) {
       switch (this.kind) {
           case 22: {
               SurfSession surfSession = (SurfSession) this.payload;
               if (!success) {
                   ((DownloadLinkPresenter) surfSession.owner).holder.activity.utils.showMessage(R.string.download_save_failed, true);
               } else {
                   ((DownloadLinkPresenter) ((WrappedDelegate) surfSession.target).target).openFile();
               }
               break;
           }
           default: {
               SheetUpgrade sheetUpgrade = (SheetUpgrade) this.payload;
               if (success) {
                   sheetUpgrade.host.analyticsClient.trackEventWithParams("upgrade", null, new androidx.room.g(21, "mode", "init"),
                           new androidx.room.g(21, "pack", sheetUpgrade.period));
               } else {
                   sheetUpgrade.showMessageRes(R.string.action_failed);
               }
               break;
           }
       }
   }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface boundaryMessage = AppLookup.wrap(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = boundaryMessage.getPorts();
        ValueHolder[] portHolders = new ValueHolder[ports.length];
        for(int index = 0; index < ports.length; ++index) {
            InvocationHandler port = ports[index];
            ValueHolder holder = new ValueHolder(28);
            holder.value = AppLookup.wrap(WebMessagePortBoundaryInterface.class, port);
            portHolders[index] = holder;
        }

        WebMessageCompat data = null;
        // With array-buffer support, the payload type decides: 0 is text and 1 is bytes. Any other
        // type leaves data null, so the message is not delivered.
        if(WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface payloadBoundary = AppLookup.wrap(WebMessagePayloadBoundaryInterface.class, boundaryMessage.getMessagePayload());
            int type = payloadBoundary.getType();
            if(type == 0) {
                String text = payloadBoundary.getAsString();
                data = new WebMessageCompat(text);
            }
            else if(type == 1) {
                byte[] buffer = payloadBoundary.getAsArrayBuffer();
                // An array-buffer payload without bytes throws NullPointerException instead of
                // being delivered.
                Objects.requireNonNull(buffer);
                WebMessageCompat arrayData = new WebMessageCompat(buffer);
                data = arrayData;
            }
        }
        else {
            // Without array-buffer support, only string data is read.
            String text = boundaryMessage.getData();
            data = new WebMessageCompat(text);
        }

        if(data != null) {
            IsomorphicObjectBoundaryInterface peerHost = AppLookup.wrap(JsReplyProxyBoundaryInterface.class, replyProxy);
            JavaScriptReplyProxy proxy = JavaScriptReplyProxyImpl.forInvocationHandler(replyProxy);
            ((WebViewCompat.WebMessageListener)this.payload).onPostMessage(view, data, sourceOrigin, isMainFrame, proxy);
        }
    }

    /**
     * Reloads the SheetSite payload's tab; the undo action i() also ends here.
     */
    public void onReload() {
        ((SheetSite)this.payload).tab.reload();
    }

    @Override
    public void onActivityResult(Object message) {
        ActivityResult result = (ActivityResult)message;
        BridgeHandler handler = ((VpnPermissionRequester)this.payload).pendingResult;
        if(handler != null) {
            handler.setVpnEnabled(result.getResultCode() == -1);
        }
    }

    @Override
    public void onToggle(boolean selected) {
        ((SheetChoiceHolder)this.payload).checkView.setSelected(selected);
    }

    /** Kind 25: the undo bar's action (SheetSite's path revert). */
    @Override
    public void i() {
        onReload();
    }

    /** A permission answer goes the same way as a billing-flow answer. */
    @Override
    public void onPermissionResult(boolean granted) {
        onResult(granted);
    }
}
