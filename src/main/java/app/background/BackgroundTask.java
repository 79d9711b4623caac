/*
 * Runs one of several background jobs on its own thread, picked by the mode given at construction,
 * with inputs and outputs passed through a single target object cast to whatever type that mode
 * expects. Most modes make blocking HTTP calls through OkHttp and then hand results back to the UI
 * thread with runOnUiThread or a posted task. Other modes run a deferred action, take a VPN tunnel
 * down, or assemble DNS resolvers and start a NetX proxy server. Most failures are caught and
 * either swallowed, tracked or reported through callbacks rather than thrown to the caller.
 */
package app.background;

import android.os.Bundle;

import com.dortera.browser.R;
import com.google.android.gms.internal.appset.d_2;
import com.google.android.gms.measurement.internal.W0_2;
import com.google.android.play.core.appupdate.b_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.ObjectRegistry;
import app.netx.proxy.DnsServers;
import com.dortera.libs.netx.NetX$Status;
import com.dortera.browser.speedrun.libs.HLS$Result;
import com.dortera.browser.ui.sheet.FaviconHolder;
import com.dortera.browser.ui.sheet.SheetBPP;
import com.dortera.browser.ui.sheet.SheetDLX;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.sheet.TorrentLoadTask;
import com.dortera.browser.ui.space.SuggestionItem;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.vpn.VPN;
import com.wireguard.android.backend.Tunnel;

import app.bridge.MultiHandler;
import app.browser.net.RequestBuilder;
import app.core.TaggedHolder;
import app.dialog.DeferredAction;
import app.download.HlsPlaylist;
import app.netx.proxy.NetXServer;
import app.netx.proxy.StatusReport;
import app.proxy.NetworkUtils;
import args.ArgsHolder;
import net.NetUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
 * Extends Thread directly, so each instance runs its single job once, when start() is called.
 */
public final class BackgroundTask extends Thread {
  /**
   * Selects the job in run: 0 dlx.js script cache, 1 deferred action, 2 link header probe, 3 BPP
   * icon list, 4 SheetDLX task, 5 torrent fetch, 6 search suggestions, 7 VPN stop; any other value
   * starts the NetX server.
   */
  public final int mode;

  /**
   * Must match mode, since each case casts it to a different type before use.
   */
  public final Object target;

  public BackgroundTask(int mode, Object target) {
    super();
    this.mode = mode;
    this.target = target;
  }

  /**
   * Used by mode 6: takes the query from registry.name and the panel from registry.entries, calls
   * the public suggest endpoint, and appends one SuggestionItem per usable row to the ArrayList in
   * registry.tag; a non-200 status or an unexpected body adds nothing.
   */
  public void fetchSuggestions() throws Exception {
    HttpUrl url = HttpUrl.get("https://suggestqueries.google.com/complete/search");
    HttpUrl.Builder urlBuilder = url.newBuilder();
    ObjectRegistry registry = (ObjectRegistry) target;
    String query = (String) registry.name;
    // A null query is sent as an empty q value; the null is also recorded on each item below.
    urlBuilder.addQueryParameter("q", query == null ? "" : query);
    urlBuilder.addQueryParameter("client", "gws-wiz");
    SpacePanel panel = (SpacePanel) registry.entries;
    String language = panel.locale;
    if (language != null) {
      urlBuilder.addQueryParameter("hl", language);
    }
    // The active tab's incognito flag is passed to clientFor to choose the HTTP client.
    boolean incognito = panel.context.tabManager.tab.incognito;
    OkHttpClient client = CookieSettings.clientFor(panel.context, incognito);
    HttpUrl builtUrl = urlBuilder.build();
    String userAgent = panel.userAgent;
    Request.Builder builder = NetworkUtils.newRequest(builtUrl.toString(), userAgent, "https://www.google.com/");
    Request request = builder.build();
    Response response = client.newCall(request).execute();
    String body;
    if (response.code() == 200) {
      body = response.body().string();
    } else {
      body = null;
    }
    // The body is read before close; on any other status it is never read.
    response.close();
    // Only a body wrapped as window.google.ac.h(...) is parsed: the 18-character name plus its
    // opening parenthesis are the 19 characters dropped, and length()-1 drops the final ')', so
    // window.google.ac.h([["a"]]) leaves [["a"]], whose first element is the list of rows.
    if (body != null && body.startsWith("window.google.ac.h") && body.endsWith(")")) {
      // strip the "window.google.ac.h(" prefix and the closing parenthesis
      JSONArray entries = new JSONArray(body.substring(19, body.length() - 1)).getJSONArray(0);
      int length = entries.length();
      for (int i = 0; i < length; i++) {
        JSONArray entry;
        String text;
        // A row that is not an array is skipped; an empty row gives null text and later adds no
        // item.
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
        // Index 3 of a row, when present, is an object whose zh, zi and zs strings supply title,
        // subtitle and image; a missing or non-string value leaves that field null.
        try {
          JSONObject meta;
          if (entry.length() > 3) {
            meta = entry.getJSONObject(3);
          } else {
            meta = null;
          }
          Object value;
          if (meta != null && (value = meta.opt("zh")) instanceof String) {
            title = ((String) value).trim();
          } else {
            title = null;
          }
          if (meta != null && (value = meta.opt("zi")) instanceof String) {
            subtitle = ((String) value).trim();
          } else {
            subtitle = null;
          }
          if (meta != null && (value = meta.opt("zs")) instanceof String) {
            image = ((String) value).trim();
          } else {
            image = null;
          }
        } catch (Exception e) {
          // Reached when index 3 is not an object; title and subtitle are still null then, so all
          // three stay empty.
          image = null;
        }
        try {
          // Empty strings are treated the same as absent ones.
          String heading = title != null && !title.isEmpty() ? title : null;
          String detail = subtitle != null && !subtitle.isEmpty() ? subtitle : null;
          if (image == null || image.isEmpty()) {
            image = null;
          }
          // only data URIs and valid URLs are kept as icons
          String icon = image != null && !image.startsWith("data:") && !NetUtils.isValidUrl(image) ? null : image;
          // The last argument is true when the query was null, marking items produced for an empty
          // query.
          if (text != null) {
            ((ArrayList) registry.tag)
                .add(new SuggestionItem(text, heading, detail, icon, (String) registry.name == null));
          }
        } catch (Exception e) {
          // skip a malformed entry
        }
      }
    }
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        // Thread.run has no Runnable to call here, so super.run() does nothing in any case.
        super.run();
        OkHttpClient client = NetworkUtils.createHttpClient(true);
        CookieSettings holder = (CookieSettings) target;
        // A non-empty cached dlx.js is applied to holder.startScript before any network call, so a
        // stale copy is still used while a fresh one is fetched.
        File filesDir = ((BrowserActivity) holder.owner).getFilesDir();
        File file = new File(filesDir, "dlx.js");
        if (file.exists() && file.length() > 0L) {
          try {
            String cached = b_2.readText(new FileInputStream(file));
            if (cached.length() > 0) {
              holder.startScript = cached;
            }
            // the cached script is refreshed at most once an hour
            if (System.currentTimeMillis() - file.lastModified() < 3600000L) {
              // 3600000 ms is one hour: a file written 30 minutes ago ends the job here, while one
              // written 90 minutes ago is refetched after its contents were already applied.
              return;
            }
          } catch (Exception e) {
          }
        }
        try {
          Request.Builder builder = new Request.Builder();
          builder.url(NetworkUtils.buildHostUrl("dyn", "dlx.js"));
          Request request = builder.build();
          Response response = client.newCall(request).execute();
          String script = null;
          if (response.code() == 200) {
            String body = response.body().string();
            // A blank or non-200 reply keeps the cached script; only a non-blank body overwrites
            // both the file and startScript.
            if (body.trim().length() != 0) {
              script = body;
            }
          }
          response.close();
          if (script != null) {
            b_2.writeBytes(file, script.getBytes());
            holder.startScript = script;
          }
        } catch (Exception e) {
        }
        return;
      }
      // Runs the DeferredAction on this background thread instead of the caller's.
      case 1:
        super.run();
        ((DeferredAction) target).run();
        return;
      case 2: {
        super.run();
        // The referer, user agent and extra headers come from one Bundle, and the link and
        // incognito flag from another; the content fields found below are written back into the
        // link Bundle.
        BaseWorker probe = (BaseWorker) target;
        BrowserActivity activity = (BrowserActivity) probe.target;
        d_2 request = (d_2) probe.source;
        String referer = ((Bundle) ((ArgsHolder) request.d).state).getString("referer");
        String userAgent = ((Bundle) ((ArgsHolder) request.d).state).getString("user-agent");
        Object result = null;
        try {
          String link = ((Bundle) request.a_3).getString("link");
          Request.Builder builder = NetworkUtils.newRequest(link, userAgent, referer);
          // builder.header replaces any earlier value with the same name, so these headers can
          // override ones newRequest added.
          Map<String, String> headers = (Map<String, String>) NetUtils.parseHeaders(
              ((Bundle) ((ArgsHolder) request.d).state).getStringArrayList("headers"));
          for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
          }
          OkHttpClient client = CookieSettings.clientFor(activity, ((Bundle) request.a_3).getBoolean("incognito", false));
          Request httpRequest = builder.build();
          Response response = client.newCall(httpRequest).execute();
          String contentLength = response.header("Content-Length");
          String contentType = NetUtils.normalizeMimeType(response.header("Content-Type"));
          String disposition = response.header("Content-Disposition");
          int code = response.code();
          // Both 200 and 206 count as success; any other code is passed to probe.onHttpStatus and
          // then thrown, so the catch below tracks it like any other failure.
          if (code != 200 && code != 206) {
            response.close();
            probe.onHttpStatus(code);
            String message = activity.getString(R.string.download_http_error, Integer.valueOf(code));
            throw new RuntimeException(message);
          }
          if (contentType != null && contentType.endsWith("mpegurl")) {
            InputStream stream = response.body().byteStream();
            HlsPlaylist playlist = new HlsPlaylist(stream);
            ArrayList streams = playlist.variants;
            int size = streams.size();
            ArrayList segments = playlist.segments;
            // Variants with no segments give STREAMS, segments with no variants give SEGMENTS,
            // anything else INVALID; only STREAMS ends the job early and hands the playlist to the
            // UI with code 8, so a media playlist carries on as a normal download.
            if ((size > 0 && segments.size() == 0 ? HLS$Result.STREAMS
                : segments.size() > 0 && streams.size() == 0 ? HLS$Result.SEGMENTS : HLS$Result.INVALID)
                == HLS$Result.STREAMS) {
              response.close();
              activity.runOnUiThread(new W0_2(8, this, playlist, false));
              return;
            }
          }
          String mime = NetUtils.normalizeMimeType(contentType);
          ((Bundle) request.a_3).putString("content-type", mime);
          ((Bundle) request.a_3).putString("content-disposition", disposition);
          // A header such as 1048576 is stored as a long; when the header is absent,
          // content-length is not set at all.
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
          e.printStackTrace();
          // Every failure, including the rejected status above, is tracked as a ddl-issue event
          // with the link, source, page, VPN server address and error message, and the exception
          // becomes the result.
          EventTracker tracker = activity.analyticsClient;
          StatusReport report = new StatusReport();
          d_2 failed = (d_2) probe.source;
          report.put("link", ((Bundle) failed.a_3).getString("link"));
          report.put("from", ((Bundle) ((ArgsHolder) failed.d).state).getString("from"));
          report.put("page", ((Bundle) failed.a_3).getString("origin"));
          report.put("squid", ((BrowserActivity) probe.target).vpnController.serverAddress);
          report.put("error", e.getMessage());
          tracker.track("ddl-issue", null, null, report);
          result = e;
        }
        // Runs on both paths with code 9: result is null after success and holds the exception
        // after failure.
        activity.runOnUiThread(new W0_2(9, this, result, false));
        return;
      }
      case 3: {
        SheetBPP sheet = (SheetBPP) target;
        super.run();
        // A cache file under a day old is loaded first, and the network is tried only if bppPaths
        // is still empty afterwards.
        try {
          File cacheDir = sheet.host.getCacheDir();
          File file = new File(cacheDir, "bpp-icons.json");
          // the cached list is used for a day
          if (file.exists() && file.isFile()
              && System.currentTimeMillis() - file.lastModified() < 86400000L) {
            SheetBPP.loadBppList(sheet, b_2.readText(new FileInputStream(file)));
          }
          ArrayList icons = sheet.bppPaths;
          if (icons.size() == 0) {
            OkHttpClient client = sheet.settings;
            Request.Builder builder = new Request.Builder();
            builder.url(NetworkUtils.buildHostUrl("dyn", "bpp") + "/list.json");
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            if (response.code() == 200) {
              byte[] bytes = response.body().bytes();
              SheetBPP.loadBppList(sheet, new String(bytes));
              // The downloaded bytes replace the cache file only when parsing them produced
              // entries, so a bad response leaves the old file in place.
              if (icons.size() > 0) {
                b_2.writeBytes(file, bytes);
              }
            }
            response.close();
          }
          // The UI gets true only when the list has entries; any exception skips this call and the
          // false notification below is sent instead.
          sheet.host.runOnUiThread(new MultiHandler(7, sheet, icons.size() > 0));
          return;
        } catch (Exception e) {
        }
        sheet.host.runOnUiThread(new MultiHandler(7, sheet, false));
        return;
      }
      case 4: {
        SheetTask task = (SheetTask) target;
        super.run();
        try {
          SheetDLX sheet = (SheetDLX) task.target;
          CookieSettings.clientFor(sheet.activity, sheet.args.sniffer.page.incognito);
          throw null;
        } catch (Exception e) {
          return;
        }
      }
      case 5: {
        SheetTorrent torrent = (SheetTorrent) target;
        super.run();
        // data stays null unless a 200 reply decodes as a torrent with at least one file; a decode
        // error lands in the catch, and TorrentLoadTask is posted either way.
        byte[] data = null;
        try {
          OkHttpClient client = CookieSettings.clientFor(torrent.hostActivity,
              ((Bundle) torrent.infoHolder.a_3).getBoolean("incognito", false));
          Request.Builder builder = NetworkUtils.newRequest(torrent.link, null, null);
          Request request = builder.build();
          Response response = client.newCall(request).execute();
          byte[] bytes;
          if (response.code() == 200) {
            bytes = response.body().bytes();
          } else {
            bytes = null;
          }
          response.close();
          if (bytes != null && org.libtorrent4j.TorrentInfo.bdecode(bytes).numFiles() > 0) {
            data = bytes;
          }
        } catch (Exception e) {
        }
        AppUtils.postDelayed2(new TorrentLoadTask(torrent, data));
        return;
      }
      // The list is delivered on the UI thread even after a failure, so the receiver gets whatever
      // items were added before the error.
      case 6:
        super.run();
        try {
          fetchSuggestions();
        } catch (Exception e) {
          e.printStackTrace();
        }
        ((SpacePanel) ((ObjectRegistry) target).entries).context.runOnUiThread(() -> ((ObjectRegistry) target).deliver((ArrayList) ((ObjectRegistry) target).tag));
        return;
      case 7: {
        VPN vpn = (VPN) target;
        super.run();
        // If the backend throws while setting the tunnel DOWN, the VPN's own state is set with
        // setState(0, -1) instead.
        try {
          vpn.backend.setState(vpn.tunnel, Tunnel.State.DOWN, null);
        } catch (Exception e) {
          vpn.setState(0, -1);
        }
        return;
      }
      default: {
        super.run();
        NetXServer server = (NetXServer) target;
        ExecutorService executor = server.executor;
        // The addresses in this first DnsServers keep their place at the front; LinkedHashSet
        // preserves insertion order and ignores duplicates added from the fallback.
        DnsServers session = new DnsServers((String) null);
        LinkedHashSet<InetAddress> ipv4 = session.ipv4;
        LinkedHashSet<InetAddress> ipv6 = session.ipv6;
        // top up with public resolvers until four of each are known
        if (ipv4.size() < 4 || ipv6.size() < 4) {
          // The "netx-dns" setting (Remote Config) replaces the public resolvers: tests and the start
          // runner point it at this machine.
          String resolvers = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("netx-dns");
          DnsServers fallback = new DnsServers(!resolvers.isEmpty() ? resolvers : "1.1.1.1, 1.0.0.1, 2606:4700:4700::1111, 2606:4700:4700::1001 8.8.8.8, 8.8.4.4, 2001:4860:4860::8888, 2001:4860:4860::8844");
          // Fallback addresses are added only while their family has fewer than four, so one
          // existing IPv4 address takes the first three new fallback ones; an address already
          // present does not raise the count.
          for (InetAddress address : fallback.ipv4) {
            if (ipv4.size() < 4) {
              ipv4.add(address);
            }
          }
          for (InetAddress address : fallback.ipv6) {
            if (ipv6.size() < 4) {
              ipv6.add(address);
            }
          }
        }
        // The indexing below needs at least four of each family after the top-up. It runs inside
        // the try, so a shortfall runs the cleanup and reports the FAIL status.
        try {
        InetAddress[] ipv4Addresses = ipv4.toArray(new InetAddress[0]);
        InetAddress[] ipv6Addresses = ipv6.toArray(new InetAddress[0]);
        InetAddress[] secondary = new InetAddress[4];
        // A setting with fewer than four of a family (this machine has one IPv6 loopback) repeats them.
        InetAddress[] primary = {ipv4Addresses[0], ipv4Addresses[1 % ipv4Addresses.length], ipv4Addresses[2 % ipv4Addresses.length], ipv4Addresses[3 % ipv4Addresses.length]};
        // Slots take index i % length: with one IPv6 address all four slots hold it, because 1 %
        // 1, 2 % 1 and 3 % 1 are all 0, and two addresses A and B give A, B, A, B.
        secondary[0] = ipv6Addresses[0];
        secondary[1] = ipv6Addresses[1 % ipv6Addresses.length];
        secondary[2] = ipv6Addresses[2 % ipv6Addresses.length];
        secondary[3] = ipv6Addresses[3 % ipv6Addresses.length];
        server.dns = new DnsServers(primary, secondary);
          NetXServer.start(server);
        } catch (Exception e) {
          // Clears running, shuts down the executor, closes the channel and reports a null pulse,
          // each in its own try so one failure does not skip the rest, then announces FAIL with
          // the cause.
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
            server.reportPulse(null);
          } catch (Exception ignored) {
          }
          server.notifyStatus(NetX$Status.FAIL, e);
        }
        return;
      }
    }
  }
}
