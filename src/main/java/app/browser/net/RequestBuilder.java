/*
 * Bundles several unrelated helpers in one class whose five Object fields change meaning with the
 * constructor used. The BrowserActivity-and-mode constructor with mode 8 registers activity-result
 * launchers, and the permission methods use them to check permissions, request them and report the
 * answer to a BrowserTab callback. With any other mode it starts an in-app update check instead.
 * The View constructor shows a popup of other apps that can open a URL, and the two static queries
 * use an OkHttpClient kept in headers. The int-mode constructor with mode 14 collects addresses
 * and a port, while the five-argument form either guards a ComponentContainer by declared-key sets
 * or builds an EventScheduler. Each method casts the fields to the types its own constructor
 * stored, so it only works on an instance built that way.
 */
package app.browser.net;

import app.background.AppUtils;
import app.background.AsciiConstants;
import app.bridge2.BridgeHandler;
import app.core.EventScheduler;
import app.core.TaggedHolder;
import app.lazy.ComponentContainer;
import app.lazy.DependencyKey;
import app.lazy.InvalidEventException;
import app.lazy.RestrictedPublisher;
import app.proxy.NetworkUtils;
import app.transport.BackendRegistry;
import app.transport2.EventRepository;
import app.web.WebViewHelper;

import events.EventPublisher;

import guard.SyncGuard;

import inject.InstanceProvider;

import listeners.TaskCallback;

import providers.ValueProvider;

import scheduling.TaskScheduler;

import updates.UpdateStateListener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.ads.Ob;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.ThemeSwitcher;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v4.AppLookup;

import versioning.WrappedDelegate;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ObservableField;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.wireguard.config.Attribute;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.ParseException;

public final class RequestBuilder implements ComponentContainer, com.google.android.datatransport.runtime.dagger.internal.b_2 {
    /**
     * Field roles by constructor: mode 8 keeps the activity in requestBody, the permission
     * launcher in context, the result launcher in headers and the pending request in responseBody;
     * the popup constructor keeps the activity, URL, popup, PackageManager and matching-app list;
     * mode 14 keeps an address set and Optionals; the five-argument form keeps four key sets or
     * providers plus a delegate in requestUrl.
     */
    public Object responseBody;
    public Object requestUrl;
    public Object headers;
    public Object context;
    public Object requestBody;
    /** Mode 8: the ResultListener told when the activity started through headers returns. */
    public Object listener;

    public RequestBuilder(BrowserActivity browserActivity, int mode) {
        if (mode == 8) {
            this.requestBody = browserActivity;
            // Both launchers are registered here because AndroidX requires registration before the
            // activity is started; registering later, at request time, would throw
            // IllegalStateException.
            this.context = browserActivity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new BridgeHandler(21, this));
            this.headers = browserActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WrappedDelegate(20, this));
            return;
        }
        this.context = new ObservableField();
        this.headers = new ObservableInt();
        this.requestBody = browserActivity;
        // In the non-8 modes the update manager goes into responseBody, the intent-sender launcher
        // into requestUrl, and an UpdateStateListener given this builder is attached before the
        // first info request is made.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(browserActivity.getApplicationContext());
        this.responseBody = updateManager;
        this.requestUrl = browserActivity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new NetworkUtils());
        updateManager.registerListener(new UpdateStateListener(this));
        // Asks for update info; TaskCallback gets it when the answer arrives.
        updateManager.getAppUpdateInfo().addOnSuccessListener(new TaskCallback(9, this));
    }

    /**
     * Lists the apps, other than this one, that answer a VIEW intent for the URL str in a popup
     * anchored at view; when none match, it shows a message and the popup is never displayed.
     */
    public RequestBuilder(BrowserActivity browserActivity, View view, String str) {
        this.context = browserActivity;
        this.requestUrl = str;
        this.responseBody = new ArrayList();
        LayoutInflater layoutInflater = (LayoutInflater) browserActivity.getSystemService("layout_inflater");
        View inflateWith = ThemeSwitcher.inflateWith(browserActivity, layoutInflater, R.layout.open_list, null);
        this.headers = new PopupWindow(inflateWith);
        PackageManager packageManager = browserActivity.getPackageManager();
        this.requestBody = packageManager;
        // Any failure while querying is swallowed, which leaves the list empty and sends control
        // into the no-app branch below.
        try {
            String packageName = browserActivity.getPackageName();
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW").setData(Uri.parse(str)), 131072);
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                // Entries from this app's own package are skipped so the browser does not offer
                // itself as a choice.
                if (!Objects.equals(resolveInfo.activityInfo.packageName, packageName)) {
                    ((ArrayList) this.responseBody).add(resolveInfo);
                }
            }
        } catch (Exception unused) {
        }
        // Dismissing here happens before the popup was ever shown, so the constructor ends with
        // only the no_compatible_app message visible.
        if (((ArrayList) this.responseBody).isEmpty()) {
            ((BrowserActivity) this.context).utils.showMessage(R.string.no_compatible_app, true);
            ((PopupWindow) this.headers).dismiss();
            return;
        }
        RecyclerView recyclerView = (RecyclerView) ((app.ui.binding.ProgressBinding) androidx.databinding.DataBindingUtil.getBinding(inflateWith)).boundView;
        recyclerView.setClipToOutline(true);
        // The adapter and the content click listener are both handed this builder, whose fields
        // hold the app list, the popup and the URL.
        recyclerView.setAdapter(new com.dortera.browser.ui.element.options.MenuAdapter(3, this));
        ((BrowserActivity) this.context).getApplicationContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(browserActivity, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((PopupWindow) this.headers).setTouchable(true);
        ((PopupWindow) this.headers).setFocusable(true);
        ((PopupWindow) this.headers).setOverlapAnchor(true);
        ((PopupWindow) this.headers).setOutsideTouchable(true);
        ((PopupWindow) this.headers).setWidth((int) AppUtils.dpToPx(170.0f, browserActivity.getBaseContext()));
        ((PopupWindow) this.headers).setHeight((int) AppUtils.dpToPx(170.0f, browserActivity.getBaseContext()));
        ((PopupWindow) this.headers).getContentView().setOnClickListener(new com.dortera.browser.ui.element.options.OptionClickListener(3, this));
        ((PopupWindow) this.headers).showAsDropDown(view, 0, 0, 8388611);
    }

    // Resolves the IPv4 address of the stored host over DNS-over-HTTPS.
    public static final String queryDnsAddress(RequestBuilder requestBuilder) throws JSONException, IOException {
        // The getClass calls here and below act as null checks, so a null builder, an unparsable
        // resolver URL or a missing client throws NullPointerException before any request is sent.
        requestBuilder.getClass();
        // The DNS-over-HTTPS resolver; the "doh.url" setting points it elsewhere (tests: this machine).
        HttpUrl dnsUrl = HttpUrl.parse(System.getProperty("doh.url", "https://cloudflare-dns.com/dns-query"));
        dnsUrl.getClass();
        HttpUrl.Builder urlBuilder = dnsUrl.newBuilder();
        // The host comes from requestUrl and only A records are asked for, so host example.com
        // yields the query name=example.com&type=A.
        urlBuilder.addQueryParameter("name", (String) requestBuilder.requestUrl);
        urlBuilder.addQueryParameter("type", "A");
        Request.Builder dnsRequest = new Request.Builder();
        HttpUrl builtUrl = urlBuilder.build();
        dnsRequest.url(builtUrl);
        dnsRequest.addHeader("accept", "application/dns-json");
        Request request = dnsRequest.build();
        // The headers field must hold an OkHttpClient here; execute blocks until the reply
        // arrives, so this must not run on Android's main thread.
        OkHttpClient client = (OkHttpClient) requestBuilder.headers;
        client.getClass();
        Response response = client.newCall(request).execute();
        // Any status other than 200 yields a null body without reading it, and the response is
        // closed in both cases before parsing.
        String body = response.code() == 200 ? response.body().string() : null;
        response.close();
        if (body != null) {
            // getJSONArray throws JSONException when the reply has no Answer array, so that case
            // surfaces as an exception rather than null.
            JSONArray answers = new JSONObject(body).getJSONArray("Answer");
            int length = answers.length();
            for (int index = 0; index < length; index++) {
                JSONObject answer = answers.getJSONObject(index);
                // Type 1 is the DNS A record; other entries such as CNAMEs are skipped, so for
                // answers typed 5 then 1 the second entry's data is returned.
                if ("1".equals(answer.getString("type"))) {
                    return answer.getString("data");
                }
            }
        }
        // Reached when the status was not 200 or the Answer array held no A record.
        return null;
    }

    // Posts the stored domain, an optional address and the locale to the API.
    public static final JSONObject queryDomainInfo(RequestBuilder requestBuilder, String str) throws JSONException, IOException {
        // Sends the domain held in requestUrl as a form POST and returns the reply as JSON, or
        // null on any status other than 200.
        requestBuilder.getClass();
        FormBody.Builder hlsPlaylist = new FormBody.Builder();
        hlsPlaylist.add("domain", (String) requestBuilder.requestUrl);
        // The ip field is added only when a non-null address is passed; with null the form carries
        // just the domain and the locale fields.
        if (str != null) {
            hlsPlaylist.add("ip", str);
        }
        // The locale fields are best effort: an exception skips any fields not yet added, and the
        // request still goes out with the rest.
        try {
            Locale locale = Locale.getDefault();
            Objects.requireNonNull(locale);
            String language = locale.getLanguage();
            Objects.requireNonNull(language);
            hlsPlaylist.add("lang", language);
            String country = locale.getCountry();
            Objects.requireNonNull(country);
            hlsPlaylist.add("land", country);
        } catch (Exception unused) {
        }
        Request.Builder domainRequest = new Request.Builder();
        // The target URL comes from NetworkUtils.buildHostUrl with the parts api and domain.
        domainRequest.url(NetworkUtils.buildHostUrl("api", "domain"));
        domainRequest.method("POST", hlsPlaylist.build());
        BrowserActivity browserActivity = (BrowserActivity) requestBuilder.context;
        // The identifying headers are read from the activity, so context must hold a
        // BrowserActivity; the two headers with constant names carry the values of readInstallId
        // and clientToken.
        domainRequest.addHeader("device", browserActivity.analyticsClient.installId);
        domainRequest.addHeader("os-version", String.valueOf(Build.VERSION.SDK_INT));
        domainRequest.addHeader("app-version", String.valueOf(104));
        domainRequest.addHeader(AsciiConstants.CONST_C, WebViewHelper.readInstallId(browserActivity));
        domainRequest.addHeader(AsciiConstants.CONST_E, AppLookup.clientToken(browserActivity));
        Request request = domainRequest.build();
        OkHttpClient client = (OkHttpClient) requestBuilder.headers;
        client.getClass();
        Response response = client.newCall(request).execute();
        // A 200 body must parse as a single JSON object, otherwise JSONException is thrown; any
        // other status returns null.
        String body = response.code() == 200 ? response.body().string() : null;
        response.close();
        if (body != null) {
            return new JSONObject(body);
        }
        return null;
    }

    /**
     * Mode 14 starts an empty insertion-ordered address set, in which duplicates collapse, plus
     * three empty Optionals; any other mode leaves every field null.
     */
    public RequestBuilder(int mode) {
        if (mode == 14) {
            this.context = new LinkedHashSet();
            this.headers = Optional.empty();
            this.requestBody = Optional.empty();
            this.responseBody = Optional.empty();
            return;
        }
    }

    /**
     * Stores the values in the order context, headers, requestBody, responseBody, requestUrl. As a
     * container they are the plain-key set, provider-key set, set-key set, set-provider-key set
     * and delegate; for get() they are the five providers.
     */
    public RequestBuilder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.context = obj;
        this.headers = obj2;
        this.requestBody = obj3;
        this.responseBody = obj4;
        this.requestUrl = obj5;
    }

    @Override
    public Object get(Class cls) {
        // Only keys in the context set may be fetched, otherwise InvalidEventException names the
        // class. An EventPublisher is wrapped in RestrictedPublisher, and every other type is
        // returned as the delegate gave it.
        DependencyKey dependencyKey = DependencyKey.of(cls);
        if (!((Set) this.context).contains(dependencyKey)) {
            String message = "Attempting to request an undeclared dependency " + cls + ".";
            throw new InvalidEventException(message, 0);
        }
        Object instance = ((ComponentContainer) this.requestUrl).get(cls);
        if (!cls.equals(EventPublisher.class)) {
            return instance;
        }
        EventPublisher publisher = (EventPublisher) instance;
        return new RestrictedPublisher(publisher);
    }

    @Override
    public Set setOf(DependencyKey dependencyKey) {
        if (!((Set) this.requestBody).contains(dependencyKey)) {
            throw new InvalidEventException("Attempting to request an undeclared dependency Set<" + dependencyKey + ">.", 0);
        }
        return ((ComponentContainer) this.requestUrl).setOf(dependencyKey);
    }

    @Override
    public Object getQualified(DependencyKey dependencyKey) {
        if (!((Set) this.context).contains(dependencyKey)) {
            throw new InvalidEventException("Attempting to request an undeclared dependency " + dependencyKey + ".", 0);
        }
        return ((ComponentContainer) this.requestUrl).getQualified(dependencyKey);
    }

    @Override
    public ValueProvider setOfProvider(DependencyKey dependencyKey) {
        if (!((Set) this.responseBody).contains(dependencyKey)) {
            throw new InvalidEventException("Attempting to request an undeclared dependency Provider<Set<" + dependencyKey + ">>.", 0);
        }
        return ((ComponentContainer) this.requestUrl).setOfProvider(dependencyKey);
    }

    @Override
    public ValueProvider getProvider(Class cls) {
        // Goes through getQualifiedProvider, so provider access by class is checked against the
        // headers set and not against context.
        return getQualifiedProvider(DependencyKey.of(cls));
    }

    @Override
    public ValueProvider getQualifiedProvider(DependencyKey dependencyKey) {
        if (!((Set) this.headers).contains(dependencyKey)) {
            throw new InvalidEventException("Attempting to request an undeclared dependency Provider<" + dependencyKey + ">.", 0);
        }
        return ((ComponentContainer) this.requestUrl).getQualifiedProvider(dependencyKey);
    }

    // Builds the scheduler from the held dependency providers.
    @Override
    public Object get() {
        // Each call builds a new EventScheduler from whatever the five providers return;
        // requestBody is read as a TaggedHolder rather than an InstanceProvider.
        Executor executor = (Executor) ((InstanceProvider) this.context).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((InstanceProvider) this.headers).get();
        TaskScheduler taskScheduler = (TaskScheduler) ((TaggedHolder) this.requestBody).get();
        EventRepository eventRepository = (EventRepository) ((InstanceProvider) this.responseBody).get();
        SyncGuard syncGuard = (SyncGuard) ((InstanceProvider) this.requestUrl).get();
        return new EventScheduler(executor, backendRegistry, taskScheduler, eventRepository, syncGuard);
    }

    /**
     * Splits the list with Attribute.split and adds each parsed network to the set; a parse
     * failure stops the loop, keeps the earlier entries and is rethrown wrapped.
     */
    public void parseAddresses(String str) throws Ob {
        try {
            for (String address : Attribute.split(str)) {
                ((LinkedHashSet) this.context).add(InetNetwork.parse(address));
            }
        } catch (ParseException parseFailure) {
            BadConfigException.Section badConfigException$Section = BadConfigException.Section.CONFIG;
            BadConfigException.Location badConfigException$Location = BadConfigException.Location.TOP_LEVEL;
            throw new Ob(parseFailure);
        }
    }

    public void setPort(int port) throws Ob {
        // Accepts 0 to 65535 inclusive: 0 clears the port to an empty Optional and 443 stores
        // Optional.of(443), while -1 or 65536 throws.
        if (port >= 0 && port <= 65535) {
            this.requestBody = port == 0 ? Optional.empty() : Optional.of(Integer.valueOf(port));
            return;
        }
        BadConfigException.Section badConfigException$Section = BadConfigException.Section.CONFIG;
        BadConfigException.Location badConfigException$Location = BadConfigException.Location.TOP_LEVEL;
        BadConfigException.Reason badConfigException$Reason = BadConfigException.Reason.INVALID_KEY;
        String.valueOf(port);
        throw new Ob((Throwable) null);
    }

    /**
     * Reports true at once when the permission is already held; otherwise it runs a full request
     * with a dialog title.
     */
    public void requestNotificationPermission(BrowserTab browserTab) {
        if (hasNotificationPermission()) {
            browserTab.onPermissionResult(true);
            return;
        }
        requestPermissions(browserTab, "Allow Notifications Permission", "android.permission.POST_NOTIFICATIONS");
    }

    public boolean hasNotificationPermission() {
        // Below API 33 there is no runtime notification permission, so it counts as held; 0 is
        // PackageManager.PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < 33 || ((BrowserActivity) this.requestBody).checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0;
    }

    /**
     * Needs the mode 8 constructor, since context must be the permission launcher. The pending
     * request is kept in responseBody, which is what isReady checks, and a second call while one
     * is pending replaces it.
     */
    public void requestPermissions(BrowserTab browserTab, String str, String... strArr) {
        if (hasPermissions(strArr)) {
            browserTab.onPermissionResult(true);
            return;
        }
        this.responseBody = new Ib(this, strArr, str, browserTab);
        ((ActivityResultLauncher) this.context).launch(strArr);
    }

    public void requestStoragePermission(BrowserTab browserTab) {
        if (hasStoragePermission()) {
            browserTab.onPermissionResult(true);
            return;
        }
        requestPermissions(browserTab, "Allow Storage Permission", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public boolean hasStoragePermission() {
        // Up to API 29 both legacy storage permissions must be granted; newer versions report
        // access as granted without checking anything.
        if (Build.VERSION.SDK_INT <= 29) {
            return hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return true;
    }

    public boolean hasPermissions(String[] strArr) {
        // Returns true only if every listed permission is granted, so an empty array gives true.
        for (String permission : strArr) {
            if (((BrowserActivity) this.requestBody).checkSelfPermission(permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves every field null; none of the methods above can be used until the fields are set.
     */
    public RequestBuilder() {
    }

    // Mode 8 as the download/VPN consent helper (BrowserActivity.consentHelper): the notification
    // permission the foreground work needs.
    /** No permission request is waiting for its answer. */
    public boolean isReady() {
        // responseBody is filled by requestPermissions, so any request launched from this builder
        // makes this false.
        return this.responseBody == null;
    }

    /** The notification permission is held. */
    public boolean isAllowed() {
        return hasNotificationPermission();
    }

    /** Notifications can be shown (permission held and not turned off for the app). */
    public boolean isEnabled() {
        // Short-circuits: the app's notification setting is read only when the permission is
        // already held.
        return hasNotificationPermission()
                && androidx.core.app.NotificationManagerCompat.from((BrowserActivity) this.requestBody).areNotificationsEnabled();
    }

    /** Asks for the notification permission; the callback gets the answer. */
    public void request(BrowserTab callback) {
        requestNotificationPermission(callback);
    }

    /** Asks for the notification permission; the listener gets the answer as a toggle. */
    public void launch(listeners.ToggleListener listener) {
        // The listener's onToggled is adapted into the BrowserTab callback type, so it gets the
        // same true or false answer.
        requestNotificationPermission(listener::onToggled);
    }

    /** requestPermissions under the name the search bar's camera button calls it by. */
    public void request(BrowserTab callback, String title, String... permissions) {
        requestPermissions(callback, title, permissions);
    }

    /** launch under the name the VPN tip uses (BrowserActivity.taskQueue). */
    public void submit(listeners.ToggleListener listener) {
        launch(listener);
    }

    /** Mode 8 as BrowserActivity.torrents: asks for storage access; the callback gets the answer (SheetTorrent's start). */
    public void submit(BrowserTab callback) {
        requestStoragePermission(callback);
    }
}
