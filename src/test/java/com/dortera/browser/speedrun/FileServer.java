package com.dortera.browser.speedrun;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The tests' web server on 127.0.0.1: serves {@code bytes} under any path, answers "Range:
 * bytes=n-" with 206 and the rest, 503 while {@code failures} is above zero, and records each
 * request's Range header. With {@code holdAt} set, a full answer stops after that many bytes and
 * waits until {@code release} opens, so a test can pause a running download.
 */
public final class FileServer implements AutoCloseable {
  public final HttpServer server;
  public final byte[] bytes;
  public final List<String> ranges = new CopyOnWriteArrayList<>();
  public volatile int failures;
  public volatile int holdAt = -1;
  public final CountDownLatch release = new CountDownLatch(1);

  public FileServer(byte[] bytes) throws IOException {
    this.bytes = bytes;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    server.createContext("/", this::serve);
    server.start();
  }

  public static byte[] content(int size) {
    byte[] b = new byte[size];
    for (int i = 0; i < size; i++) b[i] = (byte) (i * 31 + i / 251);
    return b;
  }

  public String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  private void serve(HttpExchange ex) throws IOException {
    String range = ex.getRequestHeaders().getFirst("Range");
    ranges.add(String.valueOf(range));
    try {
      if (failures > 0) {
        failures--;
        ex.sendResponseHeaders(503, -1);
        return;
      }
      int from = range != null ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
      ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
      if (range != null) {
        ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
      }
      ex.sendResponseHeaders(range != null ? 206 : 200, bytes.length - from);
      OutputStream out = ex.getResponseBody();
      if (range == null && holdAt > 0) {
        out.write(bytes, 0, holdAt);
        out.flush();
        release.await(20, TimeUnit.SECONDS);
        from = holdAt;
      }
      out.write(bytes, from, bytes.length - from);
      out.close();
    } catch (IOException | InterruptedException e) {
      // the client went away (a paused or cancelled download)
    } finally {
      ex.close();
    }
  }

  @Override
  public void close() {
    release.countDown();
    server.stop(0);
  }
}
