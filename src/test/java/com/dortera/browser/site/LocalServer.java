/*
 * Loopback HTTP server for tests, built on the JDK's com.sun.net.httpserver. serve stores a
 * content type and a body under an exact path, and url builds an address on the port the system
 * picked. Each request is recorded as "METHOD URI". The handler runs on the server's threads,
 * hence the concurrent map and the lock around the request list. A path with no registered body
 * gets a 404 with no body.
 */
package com.dortera.browser.site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A web server on this machine (loopback) that serves the bodies a test puts under a path. */
public final class LocalServer implements AutoCloseable {
  final HttpServer server;
  /**
   * Each value is {content type, body}, keyed by path alone with no query.
   */
  final Map<String, String[]> files = new ConcurrentHashMap<>();
  /**
   * Entries keep the query string, for example "GET /dns-query?name=example.org&type=A", and are
   * added under a lock on the list.
   */
  final List<String> requests = new ArrayList<>();

  public LocalServer() throws IOException {
    // Port 0 lets the system pick a free port.
    this(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
  }

  LocalServer(HttpServer server) {
    this.server = server;
    server.createContext("/", exchange -> {
      // getPath drops the query, so "/dns-query?name=x" still matches the key "/dns-query".
      String path = exchange.getRequestURI().getPath();
      synchronized (requests) {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
      }
      String[] file = files.get(path);
      byte[] body = file == null ? new byte[0] : file[1].getBytes(StandardCharsets.UTF_8);
      if (file != null) exchange.getResponseHeaders().add("Content-Type", file[0]);
      boolean head = "HEAD".equals(exchange.getRequestMethod());
      // A length of -1 means no body; it is sent for HEAD, for 404, and for a 200 whose body is
      // empty.
      exchange.sendResponseHeaders(file == null ? 404 : 200, head ? -1 : body.length == 0 ? -1 : body.length);
      if (!head && body.length > 0) {
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      }
      exchange.close();
    });
    // The server is started at construction; serve still works afterwards, because each request
    // reads the map.
    server.start();
  }

  public LocalServer serve(String path, String type, String body) {
    files.put(path, new String[] {type, body});
    return this;
  }

  public String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  @Override
  public void close() {
    // A delay of 0 stops the server without waiting for open exchanges.
    server.stop(0);
  }
}
