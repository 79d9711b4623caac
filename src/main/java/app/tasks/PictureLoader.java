/*
 * Runs one of four background jobs on its own thread, picked by which constructor set kind; each
 * constructor stores its inputs in the generic fields target, payload, extra and data. Kind 0
 * decodes SVG bytes and posts a DispatchTask2 to the callback. Kinds 1 and 2 run connection probes
 * to PROBE and to the failing host and send the results to the analytics client. Kind 3 gets an
 * image for a DownloadTask, into memory or a temporary file, then posts a UiTask. data is the only
 * field run writes: it holds inputs for kinds 1 and 2, and the drawable or error resource id the
 * posted UI task reads for kinds 0 and 3.
 */
package app.tasks;

import app.background.AppUtils;
import app.background.CookieSettings;
import app.background.DataUri;
import app.background.TimedFileReader;
import app.browser.net.RequestBuilder;
import app.core.TaggedHolder;
import app.download.StorageFile;
import app.netx.proxy.StatusReport;

import android.graphics.drawable.PictureDrawable;
import android.net.Network;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AppCompatActivity;

import app.netx.proxy.BypassNetwork;

import com.caverock.androidsvg.SVG;
import com.dortera.browser.R;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.ui.panel.DownloadTask;
import com.dortera.browser.ui.panel.UiTask;
import com.dortera.libs.netx.NetX$Gate;

import okhttp3.OkHttpClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import net.NetUtils;

import probe.ConnectionProbe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.regex.Matcher;

/*  Background task with four jobs, picked by the constructor used:
 *  decoding an SVG picture, reporting a proxy error, reporting a
 *  failed web request, and loading an image for a download panel.
 */
public final class PictureLoader extends Thread
{
    /** The control host of the diagnostics probes: setting remoteconfig.probe (as Remote Config values are read), else 1.1.1.1. */
    public static final String PROBE = System.getProperty("remoteconfig.probe", "1.1.1.1");
    /**
     * Set once per constructor as 0 to 3; run treats any value other than 0, 1 or 2 as the
     * download job.
     */
    public final int kind;
    /**
     * Not final because run writes the job's result here before posting to the UI thread.
     */
    public Object data;
    public final Object payload;
    public final Object extra;
    public final Object target;

    /**
     * Kind 0: SVG bytes, the callback to notify, and the activity whose UI thread receives the
     * result.
     */
    public PictureLoader(PictureCallback cb, AppCompatActivity a, byte[] bytes) {
        super();
        {
            kind = 0;
            target = cb;
            extra = a;
            payload = bytes;
        }
    }

    /**
     * Kind 1: target is the VPN controller, data the url string, payload the failure, extra a link
     * reported as "link".
     */
    public PictureLoader(com.dortera.browser.vpn.VpnController a, String s1, Exception e,
                         String s2)
    {
        super();
        {
            kind = 1;
            target = a;
            data = s1;
            payload = e;
            extra = s2;
        }
    }

    /**
     * Kind 2: data is the activity, payload the failed request; target and extra are reported as
     * "page" and "text".
     */
    public PictureLoader(BrowserActivity a, WebResourceRequest req,
                         String bp, String pd)
    {
        super();
        {
            kind = 2;
            data = a;
            payload = req;
            extra = bp;
            target = pd;
        }
    }

    /**
     * Kind 3: payload and extra are handed with the page url to TaggedHolder.buildHeaders to build
     * the request.
     */
    public PictureLoader(DownloadTask a, String sn,
                         String pd)
    {
        super();
        {
            kind = 3;
            target = a;
            payload = sn;
            extra = pd;
        }
    }

    @Override
    public final void run() {
        final Object ex = extra;
        final Object pl = payload;
        final Object tg = target;

        switch(kind) {
            case 0:
            // No Runnable was given to super(), so Thread.run does nothing here; the job's work
            // follows.
            super.run();
        {
            final byte[] bytes = (byte[]) pl;
            // A null array or a parse failure leaves data null, but the callback is still posted.
            if (bytes != null) {
                try {
                    ByteArrayInputStream bs = new ByteArrayInputStream(bytes);
                    data = new PictureDrawable(SVG.getFromInputStream(bs).renderToPicture());
                } catch (Exception ignored) {}
            }

            PictureCallback cb = (PictureCallback) tg;
            ((AppCompatActivity) ex).runOnUiThread(new DispatchTask2
                (0, this, cb));
        }
        break; case 1:
            super.run();
        {
            final Uri uri = Uri.parse((String) data);
            final String url = uri == null ? null : uri.getHost();

            Exception err = (Exception) pl;
            String prm = err.getMessage();

            // Probes run only when the host is known and the error message contains "6969", the
            // port probed on that host below. Otherwise both readers hold -9999 and the four probe
            // fields are left out of the report.
            boolean any = url != null && prm != null &&
                prm.contains("6969");

            // The two probes run one after the other on this thread: PROBE port 80 with 3000, then
            // the url host port 6969 with 5000.
            final TimedFileReader ping1 = any ?
                ConnectionProbe.connect(null, PROBE, 80, 3000, true) : new TimedFileReader(-9999L);
            final TimedFileReader ping2 = any ?
                ConnectionProbe.connect(null, url, 6969, 5000, true) : new TimedFileReader(-9999L);

            EventTracker ts = ((com.dortera.browser.vpn.VpnController) tg).app.analyticsClient;
            StatusReport result = new StatusReport();
            result.put("error", prm);
            result.put("squid", (String) data);
            result.put("addr", url);
            result.put("link", (String) ex);

            if (any) {
                result.put("nlat", (int) ping1.lastUpdate);
                result.put("nerr", ping1.errorMessage());
                result.put("ilat", (int) ping2.lastUpdate);
                result.put("ierr", ping2.errorMessage());
            }

            // Sent under the event name "squid"; without the time argument passed in kind 2.
            ts.track("squid", null, null, result);
        }
        break; case 2:
            super.run();
        {
            WebResourceRequest request = (WebResourceRequest) pl;
            String    hostname = request.getUrl().getHost();
            // The gate picked for this host decides which network the probes use below.
            NetX$Gate destination = d_2.e(hostname);
            long      timestamp = System.currentTimeMillis();
            int       portnum = request.getUrl().getPort();
            if (portnum == -1) {
                String scheme = request.getUrl().getScheme();
                if ("https".equals(scheme)) portnum = 443;
                else if ("http".equals(scheme)) portnum = 80;
            }

            if (portnum != -1 && hostname != null) {
                TimedFileReader ping1 = new TimedFileReader(-9999L);
                TimedFileReader ping2 = new TimedFileReader(-9999L);

                // For BYPASS the probes go over the bypass network; if it has none, both readers
                // keep -9999 and the report is still sent with those values.
                if (destination == NetX$Gate.BYPASS) {
                    BypassNetwork inst = (BypassNetwork) ((BrowserActivity) data)
                        .pollingHelper.d;

                    Network wnw = inst.network;
                    if (wnw != null) {
                        ping1 = ConnectionProbe.connect(wnw, PROBE, 80, 3000, true);
                        ping2 = ConnectionProbe.connect(wnw, hostname, portnum, 5000, true);
                    }
                } else {
                    ping1 = ConnectionProbe.connect(null, PROBE, 80, 3000, true);
                    ping2 = ConnectionProbe.connect(null, hostname, portnum, 5000, true);
                }

                EventTracker     tracker = ((BrowserActivity) data).analyticsClient;
                StatusReport results = new StatusReport();

                results.put("gate", destination.name());
                results.put("host", hostname);
                results.put("port", portnum);
                results.put("nlat", (int) ping1.lastUpdate);
                results.put("nerr", ping1.errorMessage());
                results.put("ilat", (int) ping2.lastUpdate);
                results.put("ierr", ping2.errorMessage());
                results.put("rslv", ((BrowserActivity) data)
                    .pollingHelper.O(destination, hostname));
                results.put("page", (String) tg);
                results.put("text", (String) ex);
                results.put("main", request.isForMainFrame());
                results.put("link", request.getUrl().toString());

                // Failure to read or parse the server address is swallowed, so the report is sent
                // without "root".
                try {
                    String referer = ((BrowserActivity) data).vpnController.serverAddress;
                    if (referer != null)
                        results.put("root", Uri.parse(referer).getHost());
                } catch (Exception ignored) {}

                // The timestamp was taken before the probes, which may take seconds, so the event
                // marks when the check began.
                tracker.track("netx-web", null, timestamp,
                    results);
            }
        }
        break; default:
        {
            DownloadTask a = (DownloadTask) tg;
            super.run();

            try
            {
                // data: urls are decoded locally with no network request; any other url is
                // fetched.
                boolean fl = a.pageUrl.startsWith("data:");
                boolean incog = a.isIncognito;

                String pageUrl = a.pageUrl;
                BrowserActivity aa = a.browser;

                if (fl)
                {
                    DataUri dataUri = new DataUri(pageUrl);
                    byte[] dt = dataUri.decodeData();
                    // Each requireNonNull here throws into the catch below, which reports failure
                    // to the UI task.
                    Objects.requireNonNull(dt);

                    String mimeType = a.mimeType;
                    // The data url's own media type wins; without one the task's existing mime
                    // type is kept.
                    a.mimeType = dataUri.mediaType != null
                        ? dataUri.mediaType : mimeType;

                    // Incognito results are written to a new file in the "Temporary Images" folder
                    // and exposed as a.response; otherwise the bytes stay in a.body.
                    if (incog)
                    {
                        File      d = (File) new d_2(aa.getApplicationContext(),
                                "Temporary Images").g_2;
                        StorageFile imgFolder = d != null
                                ? d_2
                                .r(aa.getApplicationContext(),
                                        d.getAbsolutePath()) : null;
                        Objects.requireNonNull(imgFolder);

                        StorageFile f = imgFolder.createFile(a.mimeType, DownloadTask.extensionFor(a.mimeType));
                        Objects.requireNonNull(f);

                        OutputStream os = d_2
                                .H(aa.getApplicationContext(), f, true);
                        Objects.requireNonNull(os);
                        os.write(dt); os.flush(); os.close();

                        a.response = f;
                    }
                    else // MEMORY BUFFER
                    {
                        a.body = dt;
                    }
                }
                else {
                    // An invalid url throws so the shared catch reports failure.
                    if (!NetUtils.isValidUrl(pageUrl))
                        throw new RuntimeException("");

                    // The client depends on incognito mode.
                    OkHttpClient hc = CookieSettings.clientFor
                        (aa, incog);

                    Request.Builder extra = TaggedHolder.buildHeaders
                            (pageUrl, (String) pl, (String) ex);

                    okhttp3.Call call = hc.newCall
                            (extra.build());

                    try (Response response = call.execute()) {
                    // Only status 200 is accepted; any other code, such as 206 or 304, goes to the
                    // failure path.
                    if (response.code() != 200)
                        throw new RuntimeException("");

                    String mt = NetUtils.normalize(response.header("Content-Type"));
                    String mimeType = a.mimeType; // Default mime type

                    if (mt != null)
                    {
                        // Group 1 of the first match replaces the default; no match keeps
                        // a.mimeType.
                        Matcher mm = AppUtils.mimeTypeMatcher.pattern().matcher(mt);

                        if (mm.find())
                            mimeType = mm.group(1);
                    }
                    else
                    {
                        Matcher fm = AppUtils.fileExtMatcher;
                    }

                    a.mimeType = mimeType;
                    ResponseBody body = response.body();

                    if (incog)
                    {
                        File      d = (File) new d_2(aa.getApplicationContext(),
                                "Temporary Images").g_2;
                        StorageFile imgFolder = d != null
                                ? d_2
                                .r(aa.getApplicationContext(),
                                        d.getAbsolutePath()) : null;
                        Objects.requireNonNull(imgFolder);

                        StorageFile f = imgFolder.createFile(a.mimeType, DownloadTask.extensionFor(a.mimeType));
                        Objects.requireNonNull(f);

                        OutputStream os = d_2
                                .H(aa.getApplicationContext(), f, true);
                        Objects.requireNonNull(os);

                        InputStream inputStream = body.source().inputStream();
                        // The copy result is checked only after the response is closed; false
                        // throws, so a.response is not set.
                        boolean success = com.google.android.play.core.appupdate.b_2.copyStream
                                (inputStream, os);

                        response.close();
                        if (!success) throw new RuntimeException("");
                        a.response = f;
                    }
                    else
                    {
                        // Reads the whole body into memory.
                        a.body = body.bytes();
                        response.close();
                    }
                    }
                }
            }
            catch (Exception e)
            {
                // On any failure data holds a string resource id for the UI task to show; a.body
                // and a.response keep whatever was set before the error.
                data = R.string.picture_load_failed;
            }
            finally
            {
                // Posted in finally, so the download panel is notified after both success and
                // failure.
                a.browser.runOnUiThread(new UiTask(0, this));
            }
        }
        }
    }
}
