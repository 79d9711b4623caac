package app.background;

import android.os.Bundle;

import com.google.android.gms.internal.appset.d_2;
import com.google.android.gms.measurement.internal.W0_2;
import com.google.android.play.core.appupdate.b_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.ObjectRegistry;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.speedrun.libs.HLS;
import com.dortera.browser.ui.sheet.FaviconHolder;
import com.dortera.browser.ui.sheet.SheetBPP;
import com.dortera.browser.ui.sheet.SheetDLX;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.sheet.TorrentLoadTask;
import com.dortera.browser.ui.space.SearchSuggestion;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.vpn.VPN;
import com.dortera.libs.netx.NetX;
import com.wireguard.android.backend.Tunnel;

import app.bridge.MultiHandler;
import app.browser.net.RequestBuilder;
import app.core.TaggedHolder;
import app.dialog.DeferredAction;
import app.download.HlsPlaylist;
import app.netx.proxy.NetXServer;
import app.netx.proxy.StatusReport;
import app.proxy.NetworkUtils;
import app.remote.Backend;
import app.torrent.TorrentMeta;
import app.util.WebUtils;

import d4.D_2;
import d4.q_2;
import d4.s_2;
import d4.y_2;
import h4.n_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one background job chosen by mode. The expected type of target depends on mode: 0
 * HttpRequest, 1 DeferredAction, 2 DownloadProbe, 3 SheetBPP, 4 SheetTask, 5 SheetTorrent, 6
 * ObjectRegistry, 7 VPN, any other NetXServer. A mismatched pair fails with a ClassCastException
 * inside run.
 */
public final class BackgroundTask extends Thread {
  public final int mode;

  public final Object target;

  public BackgroundTask(int mode, Object target) {
    super();
    this.mode = mode;
    this.target = target;
  }

  /**
   * Blocks on the network in the calling thread and appends to registry.results. A non-200 reply
   * or an unexpected body adds nothing. A null query is sent as an empty q.
   */
  public void fetchSuggestions() throws Exception {
    s_2 url = s_2.g("https://suggestqueries.google.com/complete/search");
    q_2 urlBuilder = url.f();
    ObjectRegistry registry = (ObjectRegistry) target;
    String query = (String) registry.query;
    urlBuilder.a("q", query == null ? "" : query);
    urlBuilder.a("client", "gws-wiz");
    SpacePanel panel = (SpacePanel) registry.panel;
    String language = panel.language;
    if (language != null) {
      urlBuilder.a("hl", language);
    }
    boolean incognito = panel.activity.tabs.current.isIncognito();
    y_2 client = panel.activity.services.network.client(incognito);
    s_2 builtUrl = urlBuilder.b();
    String userAgent = panel.userAgent;
    RequestBuilder builder = NetworkUtils.newRequest(builtUrl.h, userAgent, "https://www.google.com/");
    HttpRequest request = new HttpRequest(builder);
    D_2 response = new n_2(client, request).d();
    String body;
    if (response.r == 200) {
      body = response.A.j();
    } else {
      body = null;
    }
    response.close();
    // Only the wrapped callback form is parsed. The 19 below is the length of the prefix including
    // its opening parenthesis.
    if (body != null && body.startsWith("window.google.ac.h") && body.endsWith(")")) {
      // strip the "window.google.ac.h(" prefix and the closing parenthesis
      JSONArray entries = new JSONArray(body.substring(19, body.length() - 1)).getJSONArray(0);
      int length = entries.length();
      for (int i = 0; i < length; i++) {
        JSONArray entry;
        String text;
        // Entries that are not arrays are skipped. An empty entry gives a null text and is never
        // added.
        try {
          entry = entries.getJSONArray(i);
          if (entry.length() > 0) {
            text = entry.getString(0);
          } else {
            text = null;
          }
        } catch (Exception e) {
          continue;
        }
        String title = null;
        String subtitle = null;
        String image;
        try {
          JSONObject meta;
          // The metadata object at index 3 is optional. Non-string zh, zi or zs values are
          // ignored. If reading it throws, title and subtitle stay null.
          if (entry.length() > 3) {
            meta = entry.getJSONObject(3);
          } else {
            meta = null;
          }
          Object value;
          if (meta != null && (value = meta.get("zh")) instanceof String) {
            title = ((String) value).trim();
          } else {
            title = null;
          }
          if (meta != null && (value = meta.get("zi")) instanceof String) {
            subtitle = ((String) value).trim();
          } else {
            subtitle = null;
          }
          if (meta != null && (value = meta.get("zs")) instanceof String) {
            image = ((String) value).trim();
          } else {
            image = null;
          }
        } catch (Exception e) {
          image = null;
        }
        try {
          String heading = title != null && !title.isEmpty() ? title : null;
          String detail = subtitle != null && !subtitle.isEmpty() ? subtitle : null;
          if (image == null || image.isEmpty()) {
            image = null;
          }
          // only data URIs and valid URLs are kept as icons
          String icon = image != null && !image.startsWith("data:") && !WebUtils.isUrl(image) ? null : image;
          // An entry needs text. The last argument is true only when the query was null.
          if (text != null) {
            ((ArrayList) registry.results)
                .add(new SearchSuggestion(text, heading, detail, icon, (String) registry.query == null));
          }
        } catch (Exception e) {
          // skip a malformed entry
        }
      }
    }
  }

  /**
   * Thread was constructed without a Runnable, so each super.run() call is a no-op. Every branch
   * returns, and failures are reported through callbacks or swallowed, never rethrown.
   */
  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        super.run();
        y_2 client = Backend.client(true);
        HttpRequest holder = (HttpRequest) target;
        File filesDir = ((BrowserActivity) holder.owner).getFilesDir();
        File file = new File(filesDir, "dlx.js");
        // A non-empty cached script is used at once. The fetch below runs only when the file is
        // missing, empty or older than the hour.
        if (file.exists() && file.length() > 0L) {
          try {
            String cached = b_2.Q(new FileInputStream(file));
            if (cached.length() > 0) {
              holder.script = cached;
            }
            // the cached script is refreshed at most once an hour
            if (System.currentTimeMillis() - file.lastModified() < 3600000L) {
              return;
            }
          } catch (Exception e) {
          }
        }
        try {
          RequestBuilder builder = new RequestBuilder(11);
          builder.url(Backend.url("dyn", "dlx.js"));
          HttpRequest request = new HttpRequest(builder);
          D_2 response = new n_2(client, request).d();
          String script = null;
          if (response.r == 200) {
            String body = response.A.j();
            // A blank body keeps the current script instead of overwriting the file. Any failure
            // leaves the cached copy in place.
            if (body.trim().length() != 0) {
              script = body;
            }
          }
          response.close();
          if (script != null) {
            b_2.U(file, script.getBytes());
            holder.script = script;
          }
        } catch (Exception e) {
        }
        return;
      }
      case 1:
        super.run();
        ((DeferredAction) target).execute();
        return;
      case 2: {
        super.run();
        DownloadProbe probe = (DownloadProbe) target;
        BrowserActivity activity = (BrowserActivity) probe.owner;
        d_2 request = (d_2) probe.request;
        String referer = ((Bundle) ((TaggedHolder) request.d).data).getString("referer");
        String userAgent = ((Bundle) ((TaggedHolder) request.d).data).getString("user-agent");
        Object result = null;
        try {
          String link = ((Bundle) request.a_3).getString("link");
          RequestBuilder builder = NetworkUtils.newRequest(link, userAgent, referer);
          Map<String, String> headers = (Map<String, String>) WebUtils.parseHeaders(
              ((Bundle) ((TaggedHolder) request.d).data).getStringArrayList("headers"));
          for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
          }
          y_2 client = activity.services.network.client(((Bundle) request.a_3).getBoolean("incognito", false));
          HttpRequest httpRequest = new HttpRequest(builder);
          D_2 response = new n_2(client, httpRequest).d();
          String contentLength = D_2.a(response, "Content-Length");
          String contentType = WebUtils.normalizeMime(D_2.a(response, "Content-Type"));
          String disposition = D_2.a(response, "Content-Disposition");
          int code = response.r;
          // Both 200 and 206 count as success. Other codes are passed to the probe and then
          // thrown, so they reach the catch block and are tracked like any other error.
          if (code != 200 && code != 206) {
            response.close();
            probe.onHttpStatus(code);
            String message = activity.getString(2131689714, Integer.valueOf(code));
            throw new RuntimeException(message);
          }
          if (contentType != null && contentType.endsWith("mpegurl")) {
            InputStream stream = response.A.f().v();
            HlsPlaylist playlist = new HlsPlaylist(stream);
            ArrayList streams = playlist.streams;
            int size = streams.size();
            ArrayList segments = playlist.segments;
            // Only a master playlist, with variant streams and no segments, goes to the UI as a
            // stream choice. That path returns without the final result callback. A media or
            // invalid playlist falls through and is treated as a plain download.
            if ((size > 0 && segments.size() == 0 ? HLS.Result.STREAMS
                : segments.size() > 0 && streams.size() == 0 ? HLS.Result.SEGMENTS : HLS.Result.INVALID)
                == HLS.Result.STREAMS) {
              response.close();
              activity.runOnUiThread(new W0_2(8, this, playlist, false));
              return;
            }
          }
          String mime = WebUtils.normalizeMime(contentType);
          ((Bundle) request.a_3).putString("content-type", mime);
          ((Bundle) request.a_3).putString("content-disposition", disposition);
          if (contentLength != null) {
            try {
              long length = Long.parseLong(contentLength);
              ((Bundle) request.a_3).putLong("content-length", length);
            } catch (Exception e) {
              // an unparsable length is left out
            }
          }
          response.close();
        } catch (Exception e) {
          // result becomes the exception, so the UI callback below gets null on success and the
          // error on failure.
          e.printStackTrace();
          EventTracker tracker = activity.events;
          StatusReport report = new StatusReport();
          d_2 failed = (d_2) probe.request;
          report.put("link", ((Bundle) failed.a_3).getString("link"));
          report.put("from", ((Bundle) ((TaggedHolder) failed.d).data).getString("from"));
          report.put("page", ((Bundle) failed.a_3).getString("origin"));
          report.put("squid", ((BrowserActivity) probe.owner).profile.squid);
          report.put("error", e.getMessage());
          tracker.track("ddl-issue", null, null, report);
          result = e;
        }
        activity.runOnUiThread(new W0_2(9, this, result, false));
        return;
      }
      case 3: {
        SheetBPP sheet = (SheetBPP) target;
        super.run();
        try {
          File cacheDir = sheet.activity.getCacheDir();
          File file = new File(cacheDir, "bpp-icons.json");
          // the cached list is used for a day
          if (file.exists() && file.isFile()
              && System.currentTimeMillis() - file.lastModified() < 86400000L) {
            SheetBPP.parseIcons(sheet, b_2.Q(new FileInputStream(file)));
          }
          ArrayList icons = sheet.icons;
          if (icons.size() == 0) {
            y_2 client = sheet.client;
            RequestBuilder builder = new RequestBuilder(11);
            builder.url(Backend.url("dyn", "bpp") + "/list.json");
            HttpRequest request = new HttpRequest(builder);
            D_2 response = new n_2(client, request).d();
            if (response.r == 200) {
              byte[] bytes = response.A.a();
              SheetBPP.parseIcons(sheet, new String(bytes));
              // The file is written only when parsing produced icons, so an empty or bad reply is
              // never cached.
              if (icons.size() > 0) {
                b_2.U(file, bytes);
              }
            }
            response.close();
          }
          // The UI receives true only when some icons exist. Any exception reports false.
          sheet.activity.runOnUiThread(new MultiHandler(7, sheet, icons.size() > 0));
          return;
        } catch (Exception e) {
        }
        sheet.activity.runOnUiThread(new MultiHandler(7, sheet, false));
        return;
      }
      case 4: {
        SheetTask task = (SheetTask) target;
        super.run();
        try {
          SheetDLX sheet = task.sheet;
          sheet.activity.services.network.client(sheet.download.options.settings.incognito);
          throw null;
        } catch (Exception e) {
          return;
        }
      }
      case 5: {
        SheetTorrent torrent = (SheetTorrent) target;
        super.run();
        byte[] data = null;
        try {
          y_2 client = torrent.activity.services.network.client(
              ((Bundle) torrent.download.request.a_3).getBoolean("incognito", false));
          RequestBuilder builder = NetworkUtils.newRequest(torrent.link, null, null);
          HttpRequest request = new HttpRequest(builder);
          D_2 response = new n_2(client, request).d();
          byte[] bytes;
          if (response.r == 200) {
            bytes = response.A.a();
          } else {
            bytes = null;
          }
          response.close();
          // Bytes are kept only on a 200 reply whose metadata lists at least one entry. Otherwise
          // data stays null.
          if (bytes != null && TorrentMeta.parse(bytes).count() > 0) {
            data = bytes;
          }
        } catch (Exception e) {
        }
        // Posted on every path, so the sheet is always told the outcome.
        MainThread.post(new TorrentLoadTask(torrent, data));
        return;
      }
      case 6:
        super.run();
        try {
          fetchSuggestions();
        } catch (Exception e) {
          e.printStackTrace();
        }
        ((SpacePanel) ((ObjectRegistry) target).panel).activity.runOnUiThread(new FaviconHolder(14, this));
        return;
      case 7: {
        VPN vpn = (VPN) target;
        super.run();
        try {
          vpn.backend.c(vpn.tunnel, Tunnel.State.DOWN, null);
        } catch (Exception e) {
          // Reached only when switching the tunnel down throws.
          vpn.updateStatus(0, -1);
        }
        return;
      }
      default: {
        super.run();
        NetXServer server = (NetXServer) target;
        ExecutorService executor = server.executor;
        SurfSession session = new SurfSession((String) null);
        // LinkedHashSet keeps insertion order and drops duplicates. A fallback address already
        // present does not count toward the four.
        LinkedHashSet<InetAddress> ipv4 = (LinkedHashSet<InetAddress>) session.ipv4;
        LinkedHashSet<InetAddress> ipv6 = (LinkedHashSet<InetAddress>) session.ipv6;
        // top up with public resolvers until four of each are known
        if (ipv4.size() < 4 || ipv6.size() < 4) {
          SurfSession fallback = new SurfSession("1.1.1.1, 1.0.0.1, 2606:4700:4700::1111, 2606:4700:4700::1001 8.8.8.8, 8.8.4.4, 2001:4860:4860::8888, 2001:4860:4860::8844");
          for (InetAddress address : (LinkedHashSet<InetAddress>) fallback.ipv4) {
            if (ipv4.size() < 4) {
              ipv4.add(address);
            }
          }
          for (InetAddress address : (LinkedHashSet<InetAddress>) fallback.ipv6) {
            if (ipv6.size() < 4) {
              ipv6.add(address);
            }
          }
        }
        // The indexing below needs at least four of each family after the top-up. It runs before
        // the try, so a shortfall throws without the cleanup or the FAIL status.
        InetAddress[] ipv4Addresses = ipv4.toArray(new InetAddress[0]);
        InetAddress[] ipv6Addresses = ipv6.toArray(new InetAddress[0]);
        InetAddress[] secondary = new InetAddress[4];
        InetAddress[] primary = {ipv4Addresses[0], ipv4Addresses[1], ipv4Addresses[2], ipv4Addresses[3]};
        secondary[0] = ipv6Addresses[0];
        secondary[1] = ipv6Addresses[1];
        secondary[2] = ipv6Addresses[2];
        secondary[3] = ipv6Addresses[3];
        server.dns = new SurfSession(16, primary, secondary, false);
        try {
          NetXServer.start(server);
        } catch (Exception e) {
          // Cleanup steps are guarded one by one so a failing step does not skip the rest. FAIL is
          // reported only after everything is released.
          server.running = false;
          try {
            if (!executor.isShutdown()) {
              executor.shutdown();
            }
          } catch (Exception ignored) {
          }
          try {
            if (server.channel.isOpen()) {
              server.channel.close();
            }
          } catch (Exception ignored) {
          }
          try {
            server.release(null);
          } catch (Exception ignored) {
          }
          server.notifyStatus(NetX.Status.FAIL, e);
        }
        return;
      }
    }
  }
}
