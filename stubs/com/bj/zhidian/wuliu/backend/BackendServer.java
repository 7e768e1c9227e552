// Stands in for the app's server, which cannot be had: a small in-memory HTTP server (JDK httpserver + Gson) answering the calls the app makes.
package com.bj.zhidian.wuliu.backend;

import com.bj.zhidian.wuliu.backend.Http.Fail;
import com.bj.zhidian.wuliu.backend.Http.Reply;
import com.bj.zhidian.wuliu.backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

import static com.bj.zhidian.wuliu.backend.Http.ok;

/**
 * The backend stand-in. Routes are "METHOD path" pairs; those marked login answer 998 without a
 * known {@code token} header. Uploaded images are served under /img/upload/, operator artwork under
 * /img/static/ (plain generated pictures), H5 pages under /pages/, test-control calls under /test/.
 */
public final class BackendServer {

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean login;

        Route(Handler handler, boolean login) {
            this.handler = handler;
            this.login = login;
        }
    }

    final Store store;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = new Store(Store.loadSeed());
        Accounts.register(this);
        Orders.register(this);
        Money.register(this);
        Partners.register(this);
        TestControl.register(this);
        post("/user/ad", false, this::ads);
        post("/client/update", false, this::update);
        post("/client/bug", false, r -> {
            System.out.println("[backend] bug report: " + r.body);
            return ok(null, "提交成功");
        });
        post("/partner/regions", false, r -> ok(store.seed.getAsJsonArray("regions")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts the stand-in on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    void get(String path, boolean login, Handler h) {
        routes.put("GET " + path, new Route(h, login));
    }

    void post(String path, boolean login, Handler h) {
        routes.put("POST " + path, new Route(h, login));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                serveImage(ex, path.substring(5));
                return;
            }
            if (path.startsWith("/pages/")) {
                servePage(ex, path.substring(7));
                return;
            }
            Req r = new Req(ex);
            Route route = routes.get(r.method + " " + path);
            Reply reply;
            if (route == null) {
                reply = new Reply(404, "接口不存在：" + r.method + " " + path, null);
            } else {
                r.user = r.token == null ? null : store.sessions.get(r.token);
                reply = route.login && r.user == null ? new Reply(998, "登录已失效，请重新登录", null) : call(route, r);
            }
            System.out.println("[backend] " + r.method + " " + path + " -> " + reply.status
                    + (reply.status == 1 ? "" : " " + reply.message));
            send(ex, 200, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply call(Route route, Req r) {
        try {
            return route.handler.handle(r);
        } catch (Fail f) {
            return new Reply(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Reply(500, "服务器错误：" + e, null);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Uploaded files as stored; under static/ a plain picture stands in for the operators' artwork. */
    private void serveImage(HttpExchange ex, String path) throws IOException {
        byte[] data = store.images.get(path);
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : "image/jpeg";
        if (data == null && path.startsWith("static/")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            data = out.toByteArray();
            type = "image/png";
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    /** A plain H5 page titled from the seed. */
    private void servePage(HttpExchange ex, String file) throws IOException {
        JsonObject pages = store.seed.getAsJsonObject("pages");
        String name = file.endsWith(".html") ? file.substring(0, file.length() - 5) : file;
        if (!pages.has(name)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = pages.get(name).getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** ADModel: image URL prefixes (the app appends its screen-size file name) and H5 links. */
    private Reply ads(Req r) {
        JsonObject ads = store.seed.getAsJsonObject("ads");
        Map<String, Object> m = new HashMap<>();
        JsonArray open = new JsonArray();
        for (JsonElement e : ads.getAsJsonArray("openScreen")) open.add(adInfo(r, e.getAsJsonObject()));
        JsonArray center = new JsonArray();
        for (JsonElement e : ads.getAsJsonArray("personalCenter")) center.add(adInfo(r, e.getAsJsonObject()));
        m.put("openScreen", open);
        m.put("personalCenter", center);
        m.put("homePage", adInfo(r, ads.getAsJsonObject("homePage")));
        return ok(m);
    }

    private static JsonObject adInfo(Req r, JsonObject ad) {
        JsonObject o = new JsonObject();
        o.addProperty("advertisementImgUrl", r.base + "/img/" + ad.get("img").getAsString());
        o.addProperty("advertisementLinkUrl", r.base + "/pages/" + ad.get("link").getAsString() + ".html");
        return o;
    }

    /** UpdateModel: an update is needed when the app's version code is below the latest published build's (seed "app"). */
    private Reply update(Req r) {
        JsonObject app = store.seed.getAsJsonObject("app");
        int latest = app.get("versionCode").getAsInt();
        Map<String, Object> m = new HashMap<>();
        m.put("needUpdate", r.num("versionCode", 0) < latest);
        m.put("url", app.get("url").getAsString());
        m.put("updateMsg", app.get("updateMsg").getAsString());
        m.put("md5", app.get("md5").getAsString());
        m.put("force", app.get("force").getAsBoolean());
        return ok(m);
    }
}
