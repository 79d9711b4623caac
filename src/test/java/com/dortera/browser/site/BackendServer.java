package com.dortera.browser.site;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app's backend hosts on this machine: the pom's Remote Config setting ("edge" addr
 * 127.0.0.1) resolves them to loopback, where this HTTPS server answers on port 443 with a
 * certificate of its own (made by the JDK's keytool), which the JVM is told to trust while it runs.
 */
public final class BackendServer extends LocalServer {
  private static final String PASS = "backend";
  private final String[] trust = new String[3];

  private BackendServer(HttpsServer server) {
    super(server);
  }

  public static BackendServer start() throws Exception {
    File dir = Files.createTempDirectory("backend").toFile();
    File keys = new File(dir, "keys.p12");
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
        "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=backend.example",
        "-ext", "SAN=dns:backend.example,dns:*.backend.example,ip:127.0.0.1", "-storetype", "PKCS12",
        "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(keys)) {
      store.load(in, PASS.toCharArray());
    }
    Certificate cert = store.getCertificate("backend");
    KeyStore trusted = KeyStore.getInstance("PKCS12");
    trusted.load(null, null);
    trusted.setCertificateEntry("backend", cert);
    File trustFile = new File(dir, "trust.p12");
    try (FileOutputStream out = new FileOutputStream(trustFile)) {
      trusted.store(out, PASS.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(store, PASS.toCharArray());
    // Where the host installs Conscrypt first (Robolectric does), the JDK's own TLS server can't set
    // up its curves through it: the server then speaks TLS through Conscrypt too.
    SSLContext tls = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
    tls.init(kmf.getKeyManagers(), null, null);
    HttpsServer https = null;
    for (int i = 0; https == null; i++) {
      try {
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
      } catch (java.net.BindException busy) { // another build on this machine holds it for a moment
        if (i == 50) throw busy;
        Thread.sleep(200);
      }
    }
    https.setHttpsConfigurator(new HttpsConfigurator(tls)); // before the server starts
    BackendServer server = new BackendServer(https);
    server.trust[0] = System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
    server.trust[1] = System.setProperty("javax.net.ssl.trustStorePassword", PASS);
    server.trust[2] = System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    return server;
  }

  @Override
  public void close() {
    super.close();
    String[] keys = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    for (int i = 0; i < keys.length; i++) {
      if (trust[i] == null) System.clearProperty(keys[i]);
      else System.setProperty(keys[i], trust[i]);
    }
  }
}
