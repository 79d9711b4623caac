/*
 * Runs one HTTP download attempt into a temp file and maps every outcome to an Http$Result. d()
 * builds a client with fixed 15 s connect and 30 s read timeouts, adds headers from conf, and asks
 * for a byte range when the file already has data. It appends or restarts depending on the
 * response code, then copies the body with a pooled buffer while updating task.total and
 * task.downloaded. Any I/O exception on a call that was cancelled becomes CANCELLED, so a stopped
 * download is not reported as a network fault.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import app.download.StorageFile;

import com.dortera.browser.speedrun.libs.Http$Result;
import com.dortera.browser.speedrun.processor.link.DownloadUrlStage;
import com.dortera.browser.speedrun.processor.link.LinkProcess;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import queue.IoQueue;

/**
 * The HTTP transfer of a link download (DownloadUrlStage). It continues a partial temp file with a
 * range request, sends the page's cookie, referer, user agent and extra headers kept in the task's
 * conf, goes through the conf's "proxy" (host:port) when there is one, and keeps the task's byte
 * counts current while copying. y is the link, x the temp file, D the running call, H the
 * response code; d() runs the transfer and tells how it ended.
 */
public final class po {
    public final DownloadUrlStage stage;
    public final Context context;
    public final IoQueue buffers;
    public final Object x;
    public final Object y;
    public final Bundle conf;
    /**
     * Volatile so a thread other than the one blocked in execute() sees the running call as soon
     * as it starts.
     */
    public volatile Object D;
    /**
     * Holds the last status code, boxed; it is set before the code is judged, so it is kept even
     * when d() returns an error.
     */
    public Object H;

    public po(DownloadUrlStage stage, Context context, IoQueue buffers, StorageFile file, String link, Bundle conf) {
        this.stage = stage;
        this.context = context;
        this.buffers = buffers;
        this.x = file;
        this.y = link;
        this.conf = conf;
    }

    public final Http$Result d() {
        LinkProcess task = stage.task;
        StorageFile file = (StorageFile) x;
        // The temp file's current size is the resume point; 0 means a fresh download and no Range
        // header.
        long existing = file.length();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        Proxy proxy = proxyOf(conf.getString("proxy"));
        if (proxy != null) {
            clientBuilder.proxy(proxy);
        }
        Request.Builder request;
        try {
            request = new Request.Builder().url((String) y);
        } catch (IllegalArgumentException e) {
            return Http$Result.ERROR_INVALID_LINK;
        }
        String userAgent = conf.getString("user-agent");
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        String referer = conf.getString("referer");
        if (referer != null) {
            request.header("Referer", referer);
        }
        String cookie = conf.getString("cookie");
        if (cookie != null && !cookie.isEmpty()) {
            request.header("Cookie", cookie);
        }
        ArrayList<String> headers = conf.getStringArrayList("headers");
        if (headers != null) {
            for (String line : headers) {
                // Lines without a colon, and lines starting with one, are skipped, so a header
                // name is never empty.
                int colon = line == null ? -1 : line.indexOf(':');
                if (colon > 0) {
                    try {
                        // OkHttp rejects illegal header names or values with
                        // IllegalArgumentException; such a line is dropped rather than failing the
                        // request.
                        request.header(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        Call call = clientBuilder.build().newCall(request.build());
        D = call;
        long downloaded = 0;
        try (Response response = call.execute()) {
            int code = response.code();
            H = code;
            boolean append;
            // A 206 counts only when a range was requested. A 200 after a range request means the
            // server ignored it, and a 206 for a fresh file becomes ERROR_RESPONSE_CODE.
            if (code == 206 && existing > 0) {
                append = true;
                downloaded = existing;
            } else if (code == 200) {
                // the server sends the whole file again, so the temp file starts over
                append = false;
            } else if (code >= 500) {
                return Http$Result.ISSUE_SERVER_DOWN;
            } else {
                return Http$Result.ERROR_RESPONSE_CODE;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return Http$Result.ERROR_RESPONSE_CONTENT;
            }
            long length = body.contentLength();
            // Example: with 1000 bytes on disk, a 206 carrying 500 bytes gives total 1500 with
            // downloaded starting at 1000. An unknown length (-1) makes total -1, which skips both
            // size checks at the end.
            long total = length >= 0 ? downloaded + length : -1;
            task.total = total;
            task.downloaded = downloaded;
            OutputStream out = com.google.android.gms.internal.appset.d_2.H(context, file, !append);
            if (out == null) {
                return Http$Result.ERROR_FILE_SYSTEM;
            }
            // The buffer is borrowed from the shared queue and handed back in finally, even on an
            // early return from a write failure.
            byte[] buffer = buffers.take();
            try (InputStream in = body.byteStream()) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    try {
                        out.write(buffer, 0, read);
                    } catch (IOException e) {
                        return Http$Result.ERROR_FILE_SYSTEM;
                    }
                    downloaded += read;
                    task.downloaded = downloaded;
                }
            } finally {
                buffers.give(buffer);
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Example: total 1500 with the stream ending at 1200 is ISSUE_INCOMPLETE, which keeps
            // those 1200 bytes for a later range request.
            if (total > 0 && downloaded < total) {
                return Http$Result.ISSUE_INCOMPLETE;
            }
            if (total > 0 && downloaded > total) {
                return Http$Result.OVERFLOW;
            }
            return Http$Result.SUCCESS;
        } catch (SocketTimeoutException e) {
            // A read timeout on a cancelled call is reported as CANCELLED, not as a timeout.
            return call.isCanceled() ? Http$Result.CANCELLED : Http$Result.ISSUE_NETWORK_TIMEOUT;
        } catch (UnknownHostException | ConnectException e) {
            return call.isCanceled() ? Http$Result.CANCELLED : Http$Result.ISSUE_CONNECTION_FAILED;
        } catch (IOException e) {
            if (call.isCanceled()) {
                return Http$Result.CANCELLED;
            }
            // downloaded includes the bytes already on disk when resuming, so a resumed transfer
            // that fails before any new byte still counts as a disturbance.
            return downloaded > 0 ? Http$Result.ISSUE_NETWORK_DISTURBANCE : Http$Result.ISSUE_DOWNLOAD_FAILED;
        } catch (IllegalArgumentException e) {
            return Http$Result.ERROR_INVALID_LINK;
        }
    }

    /** An HTTP proxy from "host:port", or null for none or an unusable value. */
    private static Proxy proxyOf(String value) {
        if (value == null) {
            return null;
        }
        // The last colon splits host and port, so "a:b:3128" gives host "a:b" and port 3128.
        int colon = value.lastIndexOf(':');
        // No colon, or a colon at index 0 (no host), means no proxy.
        if (colon <= 0) {
            return null;
        }
        try {
            int port = Integer.parseInt(value.substring(colon + 1).trim());
            return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(value.substring(0, colon).trim(), port));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
