package backend;

/*
 * Stand-in for the app's own backend (https://api.<host>/<path>, which can't be had here): a small
 * HTTP server on 127.0.0.1 that answers the paths the app calls on api.<host> (countries, install,
 * sync, peer, ping, event) from the request and its own data file of countries
 * (stubs/backend/countries.txt). It only lets the app's code run: it commands no other machine,
 * and the WireGuard peer it hands out is a key pair and an address of its own. Each datacenter of
 * the file has a ping port on its own loopback address (outage() takes one down).
 * start() binds a free port and adds it, with the scheme, to the "edge" setting the Remote Config
 * stand-in reads (system property remoteconfig.edge), so NetworkUtils.buildHostUrl reaches it,
 * and plays the IP echo nodes (GET /echo4, /echo6: the caller's address) through the "vpn-node"
 * setting (remoteconfig.vpn-node).
 * Every request it answers is recorded for tests (received), ping and event among them.
 * It also answers api.<host>/domain (the site sheet's domain information) from its data file of
 * domains (stubs/backend/domains.txt), api.<host>/translate word by word from its word list
 * (stubs/backend/words.txt), and GETs on dyn.<host> (the filter lists, the page plugins,
 * the profile icons) from its folder stubs/backend/dyn (see files()).
 */

import app.background.AsciiConstants;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyPair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiServer {

    /** One request as the server read it: path, headers (lower-case names), form fields or text body. */
    public static final class Call {
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, String> form;
        public final String text;

        Call(String path, Map<String, String> headers, Map<String, String> form, String text) {
            this.path = path;
            this.headers = headers;
            this.form = form;
            this.text = text;
        }
    }

    /** One datacenter line of the data file. */
    static final class Datacenter {
        final String code, name, address;
        final boolean secure, expensive;
        final int pref, real;

        Datacenter(String[] f) {
            code = f[0];
            secure = Boolean.parseBoolean(f[1]);
            expensive = Boolean.parseBoolean(f[2]);
            name = f[3];
            address = f[4];
            pref = Integer.parseInt(f[5]);
            real = Integer.parseInt(f[6]);
        }
    }

    /** A tunnel handed out by api/install, keyed by the client's public key. */
    static final class Session {
        final String country, server;
        final int number;
        final long since = System.currentTimeMillis();
        boolean synced;

        Session(String country, String server, int number) {
            this.country = country;
            this.server = server;
            this.number = number;
        }
    }

    public static final int WG_PORT = 51820;

    private static HttpServer server;
    private static final List<Call> received = Collections.synchronizedList(new ArrayList<>());
    private static final List<Datacenter> datacenters = new ArrayList<>();
    private static final Map<String, KeyPair> countryKeys = new LinkedHashMap<>();
    private static final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Each datacenter's ping port: a listener on its (loopback) address that accepts and closes. */
    private static final Map<String, java.net.ServerSocket> pingPorts = new LinkedHashMap<>();
    private static final java.util.Set<String> down = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
    private static final List<java.net.Socket> held = Collections.synchronizedList(new ArrayList<>());

    private ApiServer() {
    }

    /** Starts the server once and points the "edge" and "vpn-node" settings at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            for (String line : Files.readAllLines(new File("stubs/backend/countries.txt").toPath())) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) datacenters.add(new Datacenter(line.split("\\s+")));
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            for (Datacenter dc : datacenters) {
                java.net.ServerSocket listener = new java.net.ServerSocket(0, 1, InetAddress.getByName(dc.address));
                pingPorts.put(dc.address, listener);
                Thread accept = new Thread(() -> {
                    try {
                        // After an outage the last connection taken is held and no more are taken.
                        for (java.net.Socket socket; ; ) {
                            socket = listener.accept();
                            if (down.contains(dc.address)) {
                                held.add(socket);
                                return;
                            }
                            socket.close();
                        }
                    } catch (IOException e) {
                        // the listener closed
                    }
                }, "backend stand-in " + dc.name);
                accept.setDaemon(true);
                accept.start();
            }
        }
        int port = server.getAddress().getPort();
        try {
            String edge = System.getProperty("remoteconfig.edge");
            JSONObject setting = new JSONObject(edge == null || edge.isEmpty() ? "{}" : edge);
            setting.put("scheme", "http").put("port", port);
            System.setProperty("remoteconfig.edge", setting.toString());
            System.setProperty("remoteconfig.vpn-node", "http://127.0.0.1:" + port + "/echo%d");
        } catch (Exception e) {
            throw new IOException(e);
        }
        return port;
    }

    /**
     * A datacenter stops answering: its ping port takes no more connections and its queue is left
     * full, so new ones are dropped and a ping there times out as it does over a dead tunnel.
     */
    public static synchronized void outage(String address) throws IOException {
        down.add(address);
        java.net.ServerSocket listener = pingPorts.get(address);
        try {
            for (int i = 0; i < 16; i++) {
                java.net.Socket socket = new java.net.Socket();
                held.add(socket);
                socket.connect(listener.getLocalSocketAddress(), 200);
            }
        } catch (IOException full) {
            // the queue is full: further connects are dropped
        }
    }

    /** The recorded requests of a path ("ping", "event", "install", ...), oldest first. */
    public static List<Call> received(String path) {
        List<Call> calls = new ArrayList<>();
        synchronized (received) {
            for (Call call : received) {
                if (call.path.equals(path)) calls.add(call);
            }
        }
        return calls;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String dyn = exchange.getRequestHeaders().getFirst("Host");
        if (dyn != null && dyn.startsWith("dyn.") && "GET".equals(exchange.getRequestMethod())) {
            files(exchange);
            return;
        }
        int status;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] body = readAll(exchange.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8);
            Map<String, String> form = type.startsWith("multipart/") ? parseForm(type, body)
                    : type.startsWith("application/x-www-form-urlencoded") ? parseFormUrlEncoded(text) : new LinkedHashMap<>();
            // The request host is api.<host>; a host of another name is not this service.
            String host = headers.getOrDefault("host", "");
            if (path.startsWith("/echo") && "GET".equals(exchange.getRequestMethod())) {
                // the IP echo nodes: the address the request came from
                status = 200;
                answer = exchange.getRemoteAddress().getAddress().getHostAddress();
                received.add(new Call(path.substring(1), headers, form, text));
            } else if (!host.startsWith("api.") || !"POST".equals(exchange.getRequestMethod())) {
                status = 404;
                answer = "";
            } else {
                Call call = new Call(path.substring(path.lastIndexOf('/') + 1), headers, form, text);
                received.add(call);
                Object[] result = answer(call.path, call);
                status = (Integer) result[0];
                answer = (String) result[1];
                // further pairs: response headers
                for (int i = 2; i + 1 < result.length; i += 2) {
                    if (result[i + 1] != null) exchange.getResponseHeaders().add((String) result[i], (String) result[i + 1]);
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static synchronized Object[] answer(String path, Call call) throws Exception {
        switch (path) {
            case "ping":
                // The client checks the answer is the MD5 (hex) of the token it posted.
                return new Object[]{200, md5(call.text)};
            case "event": {
                boolean ok = call.form.containsKey("event") && new JSONObject(call.form.get("event")).has("name");
                return new Object[]{ok ? 200 : 400, ok ? "" : "no event"};
            }
            case "countries":
                if (!"pong".equals(call.form.get("ping"))) return new Object[]{400, "ping"};
                return new Object[]{200, countries().toString()};
            case "install":
                return install(call);
            case "domain":
                return domain(call);
            case "translate":
                return translate(call);
            case "sync": {
                Session session = sessions.get(call.form.get("public-key"));
                if (session == null) return new Object[]{404, "no session"};
                session.synced = true;
                return new Object[]{200, new JSONObject().put("country", session.country).put("since", session.since).toString()};
            }
            case "peer": {
                Session session = sessions.get(call.form.get("public-key"));
                if (session == null || !session.server.equals(call.form.get("server"))) return new Object[]{404, "no peer"};
                long age = (System.currentTimeMillis() - session.since) / 1000;
                return new Object[]{200, new JSONObject().put("country", session.country).put("age", age)
                        .put("synced", session.synced).toString()};
            }
            default:
                return new Object[]{404, "unknown path"};
        }
    }

    /** The data file's datacenters grouped by country, in the shape Datacenter.parseDatacenters reads. */
    private static JSONArray countries() throws Exception {
        Map<String, JSONObject> byCode = new LinkedHashMap<>();
        for (Datacenter dc : datacenters) {
            JSONObject country = byCode.get(dc.code);
            if (country == null) {
                country = new JSONObject().put("code", dc.code).put(AsciiConstants.KEY_SECURE, dc.secure)
                        .put("expensive", dc.expensive).put("datacenters", new JSONArray());
                byCode.put(dc.code, country);
            }
            country.getJSONArray("datacenters").put(new JSONObject().put("name", dc.name).put("address", dc.address)
                    .put("latency", new JSONObject().put("pref", dc.pref).put("real", dc.real)));
        }
        return new JSONArray(byCode.values());
    }

    /**
     * A tunnel for the posted country and public key: the country's best datacenter (lowest pref)
     * as endpoint, the country's own key pair as peer, an address numbered per session. A key
     * that already has a session answers 409 (the client retries with a new key); a secure
     * country needs the paid token in the install header.
     */
    private static Object[] install(Call call) throws Exception {
        String code = call.form.get("country");
        String publicKey = call.form.get("public-key");
        try {
            Key.fromBase64(publicKey);
        } catch (Exception e) {
            return new Object[]{400, "public-key"};
        }
        if (sessions.containsKey(publicKey)) return new Object[]{409, "key in use"};
        Datacenter best = null;
        for (Datacenter dc : datacenters) {
            if (dc.code.equals(code) && (best == null || dc.pref < best.pref)) best = dc;
        }
        if (best == null) return new Object[]{404, "country"};
        String token = call.headers.get(AsciiConstants.installHeader.toLowerCase());
        if (best.secure && (token == null || token.equals("none"))) return new Object[]{403, "secure country"};
        KeyPair peer = countryKeys.computeIfAbsent(code, c -> new KeyPair());
        int number = sessions.size() + 2;
        Session session = new Session(code, best.address, number);
        sessions.put(publicKey, session);
        int port = server.getAddress().getPort();
        // "direct" reaches this server, "vpn" the datacenter's ping port.
        JSONArray direct = new JSONArray().put(InetAddress.getLoopbackAddress().getHostAddress()).put(port);
        JSONArray tunnel = new JSONArray().put(best.address).put(pingPorts.get(best.address).getLocalPort());
        JSONObject answer = new JSONObject()
                .put("country", code)
                .put("config", new JSONObject().put("ping", new JSONObject().put("direct", direct).put("vpn", tunnel)).put("peerInfo", true))
                .put("interface", new JSONObject().put("address", new JSONObject()
                        .put("ipv4", "10.66." + (number >> 8 & 255) + "." + (number & 255) + "/32")
                        .put("ipv6", "fd66::" + Integer.toHexString(number) + "/128")))
                .put("peer", new JSONObject().put("publicKey", peer.getPublicKey().toBase64()).put("endPoint", best.address).put("port", WG_PORT))
                .put("allowed-ips", "0.0.0.0/0, ::/0");
        return new Object[]{200, answer.toString()};
    }

    /**
     * What stubs/backend/domains.txt holds of the posted domain (form field "domain") or of the
     * nearest listed domain above it: registration time (unix seconds), country and text.
     */
    private static Object[] domain(Call call) throws Exception {
        String domain = call.form.getOrDefault("domain", "");
        for (String line : Files.readAllLines(new File("stubs/backend/domains.txt").toPath())) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4 && !f[0].startsWith("#") && (domain.equals(f[0]) || domain.endsWith("." + f[0]))) {
                long unix = java.time.LocalDate.parse(f[1]).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
                return new Object[]{200, new JSONObject().put("unix", unix).put("country", f[2]).put("text", f[3]).toString()};
            }
        }
        return new Object[]{404, "domain"};
    }

    /**
     * The posted content (form fields content, from, to) word by word through the word list
     * stubs/backend/words.txt, words not listed kept; from "auto" takes the list's language that
     * knows the most of the words. The answer is the text, the source language the Source-Lang
     * header (none when auto found no word).
     */
    private static Object[] translate(Call call) throws Exception {
        Map<String, String> form = call.form;
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File("stubs/backend/words.txt").toPath())) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.trim().split("\\s+"));
        }
        List<String> languages = Arrays.asList(rows.remove(0));
        String content = form.getOrDefault("content", "");
        String source = form.get("from");
        int from = languages.indexOf(source), to = languages.indexOf(form.get("to"));
        if ("auto".equals(source)) {
            source = null;
            for (int lang = 0, most = 0; lang < languages.size(); lang++) {
                int known = 0;
                for (Matcher words = Pattern.compile("\\p{L}+").matcher(content); words.find(); ) {
                    for (String[] row : rows) if (row[lang].equalsIgnoreCase(words.group())) known++;
                }
                if (known > most) {
                    most = known;
                    from = lang;
                    source = languages.get(lang);
                }
            }
        }
        Matcher words = Pattern.compile("\\p{L}+").matcher(content);
        StringBuffer text = new StringBuffer();
        while (words.find()) {
            String word = words.group();
            for (String[] row : rows) {
                if (from >= 0 && to >= 0 && row[from].equalsIgnoreCase(words.group())) word = row[to];
            }
            words.appendReplacement(text, Matcher.quoteReplacement(word));
        }
        words.appendTail(text);
        return new Object[]{200, text.toString(), "Source-Lang", source};
    }

    /**
     * dyn.<host>, by GET: the files of stubs/backend/dyn. A folder's version.json is the MD5 of
     * each of its files (the filter lists); <name>.paw is the folder <name> packed as
     * PluginCache.unpack reads it (2-byte little-endian index length, the JSON index of names and
     * sizes, the files) and <name>.md5 the MD5 of that pack. Recorded as received("<path>").
     */
    private static void files(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        received.add(new Call(path, new LinkedHashMap<>(), new LinkedHashMap<>(), ""));
        File file = new File("stubs/backend/dyn", path);
        File folder = new File(file.getParentFile(), file.getName().replaceAll("\\.(paw|md5)$", ""));
        byte[] out = null;
        try {
            if (file.getName().equals("version.json") && file.getParentFile().isDirectory()) {
                JSONObject versions = new JSONObject();
                for (File list : file.getParentFile().listFiles()) versions.put(list.getName(), md5(Files.readAllBytes(list.toPath())));
                out = versions.toString().getBytes(StandardCharsets.UTF_8);
            } else if (!folder.equals(file) && folder.isDirectory()) {
                JSONArray index = new JSONArray();
                ByteArrayOutputStream parts = new ByteArrayOutputStream();
                for (File part : folder.listFiles()) {
                    byte[] data = Files.readAllBytes(part.toPath());
                    index.put(new JSONObject().put("name", part.getName()).put("size", data.length));
                    parts.write(data);
                }
                byte[] header = index.toString().getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream pack = new ByteArrayOutputStream();
                pack.write(header.length & 255);
                pack.write(header.length >> 8 & 255);
                pack.write(header);
                parts.writeTo(pack);
                out = file.getName().endsWith(".md5") ? md5(pack.toByteArray()).getBytes(StandardCharsets.UTF_8) : pack.toByteArray();
            } else if (file.isFile()) {
                out = Files.readAllBytes(file.toPath());
            }
        } catch (Exception e) {
            out = null;
        }
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            if (out != null) stream.write(out);
        }
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /** Fields of a url-encoded form body (the app's FormBody: domain information, translation). */
    static Map<String, String> parseFormUrlEncoded(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            String[] f = pair.split("=", 2);
            if (f.length == 2) form.put(f[0], java.net.URLDecoder.decode(f[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Fields of a multipart body (the app's MultipartBody: type FORM, or MIXED for the peer diagnostics). */
    static Map<String, String> parseForm(String contentType, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }
}
