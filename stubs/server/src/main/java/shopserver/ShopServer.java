// Stands in for the shop's REST backend (the host behind ServerConfig's host, base URL
// https://host/): an HTTPS server on 127.0.0.1 answering the app's Retrofit calls in the
// BaseCallBeanTrgf envelope (code, msg, timestamp, data), from data.json and in-memory state.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start: java -cp <classes>:<gson.jar> shopserver.ShopServer
 * Settings (system properties): shop.server.port (default 8443; 0 = a free port),
 * shop.server.data (default stubs/server/data.json), shop.server.cert (the PEM certificate
 * written at start; default stubs/server/target/shop-server.crt), shop.server.info (optional: a
 * properties file written once listening, with host=127.0.0.1:PORT, port and cert),
 * shop.server.latestVersion (optional: the version the upgrade check offers; else data.json's).
 */
public final class ShopServer {

    /** A business error: answered with HTTP 200 and this code in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        /** The envelope's data beside the code, or null (none is sent). */
        final JsonElement data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** No valid token: answered with HTTP 401, which the app's ApiCallback turns into a logout. */
    static final class Unauthorized extends RuntimeException {
    }

    interface Handler {
        Object handle(Req req);
    }

    static final class Req {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject params = new JsonObject();
        JsonElement body = JsonNull.INSTANCE;
        byte[] raw;
        String contentType;
        String token;
        Shop.User user;
        String[] groups;

        String group(int i) {
            return groups[i - 1];
        }

        JsonObject bodyObject() {
            if (body != null && body.isJsonObject()) {
                return body.getAsJsonObject();
            }
            throw new ApiError(400, "请求参数错误");
        }

        /** A value from the "params" JSON, then the query, then a JSON body. */
        String param(String name) {
            if (params.has(name) && !params.get(name).isJsonNull()) {
                return Shop.str(params.get(name));
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)) {
                return Shop.str(body.getAsJsonObject().get(name));
            }
            return null;
        }

        /** The bytes of the file in a multipart body (the part with a filename), or null. */
        byte[] filePart() {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
            if (raw == null || !boundary.find()) {
                return null;
            }
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int part = text.indexOf("filename=");
            int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
            int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary.group(1), start + 4);
            return end < 0 ? null : Arrays.copyOfRange(raw, start + 4, end);
        }
    }

    /** Files sent to ms-sys/file/upload, by the name under /img/ that the upload answered. */
    private static final Map<String, byte[]> UPLOADED = new ConcurrentHashMap<>();

    /** Keeps the file of an upload's multipart body, served at the /img/ address that the upload answered. */
    static void keepUpload(String url, Req req) {
        byte[] file = req.filePart();
        if (file != null) {
            UPLOADED.put(url.substring(url.lastIndexOf("/img/") + 5), file);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[^}]+\\}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private final Shop shop;
    private final HttpsServer server;
    private final ExecutorService executor;

    public ShopServer(int port, File dataFile, File certFile) throws Exception {
        // The certificate is self-signed, not issued by a recognised authority, so a standard TLS
        // client refuses the handshake unless it is set to trust the PEM written to certFile.
        SelfSignedCert cert = new SelfSignedCert(certFile);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(cert.sslContext));
        String base = "https://127.0.0.1:" + server.getAddress().getPort();
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        // Each part's data sits in its own data-PART.json beside data.json; their keys join data.
        File[] parts = dataFile.getAbsoluteFile().getParentFile().listFiles((d, n) -> n.matches("data-.+\\.json"));
        for (File part : parts == null ? new File[0] : parts) {
            String partJson = new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            JsonParser.parseString(partJson).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
        shop = new Shop(data);
        shop.register(this);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Each answer is computed holding this; whoever holds it holds the answers back. */
    public Object answers() {
        return shop;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("shop.server.port", "8443"));
        File data = new File(System.getProperty("shop.server.data", "stubs/server/data.json"));
        File cert = new File(System.getProperty("shop.server.cert", "stubs/server/target/shop-server.crt"));
        ShopServer s = new ShopServer(port, data, cert);
        s.start();
        String host = "127.0.0.1:" + s.getPort();
        String info = System.getProperty("shop.server.info");
        if (info != null && !info.isEmpty()) {
            File f = new File(info);
            if (f.getAbsoluteFile().getParentFile() != null) {
                f.getAbsoluteFile().getParentFile().mkdirs();
            }
            Files.write(f.toPath(), ("host=" + host + "\nport=" + s.getPort() + "\ncert="
                    + cert.getAbsolutePath() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        log("listening on https://" + host + "/ cert " + cert.getAbsolutePath());
    }

    static void log(String line) {
        System.out.println("[shop-server] " + line);
        System.out.flush();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8").replaceAll("/{2,}", "/").replaceAll("^/", "");
            if (path.startsWith("img/")) {
                log("GET /" + path);
                sendImage(ex, path.substring(4));
                return;
            }
            if (path.startsWith("download/")) {
                log("GET /" + path);
                sendPackage(ex, path.substring(9));
                return;
            }
            if (path.startsWith("doc/")) {
                log("GET /" + path);
                sendDocument(ex, path.substring(4));
                return;
            }
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = path;
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            req.raw = bytes;
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (bytes.length > 0) {
                String text = new String(bytes, StandardCharsets.UTF_8).trim();
                try {
                    req.body = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    req.body = JsonNull.INSTANCE;
                }
            }
            req.token = ex.getRequestHeaders().getFirst("Authorization");
            log(req.method + " /" + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())
                    + (bytes.length > 0 ? " " + new String(bytes, StandardCharsets.UTF_8) : ""));
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (r.method.equals(req.method)) {
                        found = r;
                        req.groups = new String[m.groupCount()];
                        for (int i = 0; i < m.groupCount(); i++) {
                            req.groups[i] = m.group(i + 1);
                        }
                        break;
                    }
                }
            }
            if (found == null) {
                sendJson(ex, pathKnown ? 405 : 404, "{\"code\":404,\"msg\":\"no such endpoint\",\"timestamp\":"
                        + System.currentTimeMillis() + "}");
                return;
            }
            req.user = shop.userForToken(req.token);
            JsonObject env = new JsonObject();
            try {
                if (found.auth && req.user == null) {
                    throw new Unauthorized();
                }
                Object data;
                synchronized (shop) {
                    data = found.handler.handle(req);
                }
                env.addProperty("code", 0);
                env.addProperty("msg", "success");
                env.addProperty("timestamp", System.currentTimeMillis());
                env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Unauthorized u) {
                sendJson(ex, 401, "{\"code\":401,\"msg\":\"登录失效，请重新登录!\",\"timestamp\":"
                        + System.currentTimeMillis() + "}");
                return;
            } catch (ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
                env.addProperty("timestamp", System.currentTimeMillis());
                if (e.data != null) {
                    env.add("data", e.data);
                }
            }
            sendJson(ex, 200, gson.toJson(env));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, "{\"code\":500,\"msg\":\"server error\"}");
        } finally {
            ex.close();
        }
    }

    private static void parseQuery(String raw, Req req) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            req.query.put(k, v);
        }
        String p = req.query.get("params");
        if (p != null) {
            // EncodeUtils.encode is applied by the app before an encoded=true query: one decode
            // above undoes the URL's own encoding; a second one is needed when it was encoded twice.
            String text = p.trim();
            if (!text.startsWith("{") && text.startsWith("%")) {
                text = URLDecoder.decode(text, "UTF-8");
            }
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    req.params = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: left in the query map only
            }
        }
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The release package that the upgrade answer names ({base}/download/NAME): an archive naming it, unsigned. */
    private static void sendPackage(HttpExchange ex, String name) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The archive holds a single release.txt entry and no AndroidManifest.xml. Android's
        // package installer cannot install it as a package, even though it is sent with the
        // package-archive content type.
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] out = bos.toByteArray();
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    /** The documents the answers name ({base}/doc/NAME.pdf: agreements, invoices): a one-page PDF naming the document. */
    private static void sendDocument(HttpExchange ex, String name) throws IOException {
        String text = "BT /F1 20 Tf 72 760 Td (" + name.replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        byte[] out = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "application/pdf");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    /**
     * Images named in data.json as {base}/img/NAME.png (an uploaded file as it was sent): a solid tile coloured from the name, 64x64,
     * or W by H pixels where the name ends in _WxH (banner and header art, e.g. mat_banner1_750x300.png).
     */
    private static void sendImage(HttpExchange ex, String name) throws IOException {
        if (UPLOADED.containsKey(name)) {
            sendBytes(ex, UPLOADED.get(name));
            return;
        }
        Matcher size = Pattern.compile(".*_([1-9]\\d{0,3})x([1-9]\\d{0,3})\\.png").matcher(name);
        boolean sized = size.matches();
        int width = sized ? Integer.parseInt(size.group(1)) : 64;
        int height = sized ? Integer.parseInt(size.group(2)) : 64;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int h = name.hashCode();
        Color c = new Color(96 + (h & 0x7f), 96 + ((h >> 8) & 0x7f), 96 + ((h >> 16) & 0x7f));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        sendBytes(ex, bos.toByteArray());
    }

    private static void sendBytes(HttpExchange ex, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }
}
