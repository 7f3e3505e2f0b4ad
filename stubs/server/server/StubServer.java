// Replaces the app's backend (server side): one in-process HTTP server on 127.0.0.1 that answers
// http://127.0.0.1:<port>/Interface/<handler>.ashx?action=… as the app expects, and serves uploaded
// and seeded files under /files/. Tests and the launcher call StubServer.start().
package server;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    static HttpServer server;
    static int port;
    static final Map<String, Api> handlers = new HashMap<>();
    /** Tests set this to hold back, by a third of a second, each request whose query holds the text. */
    public static volatile String slow;

    static {
        Api[] l = {new UserApi(), new SendSmsApi(), new KSTKClassAPI(), new doapi(), new doapi_sj(), new kstkApi(), new KstkZJApi(),
                new KstkDayApi(), new UserSubjectApi(), new UserSTRecordApi(), new FavoriteApi(), new UserQueryApi(), new VIPPriceApi(),
                new OrderApi(), new LogMoneyApi(), new OnlineSchool(), new KSSJClassApi(), new ChapterApi(), new HelpApi(),
                new PhotoSearchApi(), new ask_wd_get_wt(), new ask_wd_get_phb(), new ask_wd_get_hd(), new ask_wd_set(), new Upload()};
        for (Api a : l) {
            String n = a.getClass().getSimpleName();
            handlers.put((n.startsWith("ask_") ? "ask/" : "") + n.toLowerCase() + ".ashx", a);
        }
    }

    /** Starts the server once (later calls return the same port) and sets the system property api.url to its /Interface/ URL. */
    public static synchronized int start() {
        if (server != null) return port;
        try {
            Store.load();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        port = server.getAddress().getPort();
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/Interface/");
        return port;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Server replacement at " + System.getProperty("api.url"));
        Thread.currentThread().join();
    }

    static void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (slow != null && String.valueOf(x.getRequestURI().getRawQuery()).contains(slow)) Thread.sleep(300);
            byte[] body = readAll(x.getRequestBody());
            if (path.startsWith("/files/")) {
                file(x, path.substring(7));
                return;
            }
            Api.Req r = new Api.Req();
            r.remote = x.getRemoteAddress().getAddress().getHostAddress();
            r.parse(x.getRequestURI().getRawQuery());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (type.startsWith("application/x-www-form-urlencoded")) r.parse(new String(body, StandardCharsets.UTF_8));
            else if (body.length > 0) r.file = body;
            String p = path.toLowerCase().replaceFirst("^/interface/", "");
            Api h = handlers.get(p);
            Object reply;
            synchronized (Store.class) {
                reply = h == null ? Api.no("0", "接口不存在") : h.run(r.s("action"), r);
            }
            if (reply == null) reply = Api.no("0", "未知操作");
            send(x, 200, "application/json; charset=utf-8",
                    new GsonBuilder().disableHtmlEscaping().create().toJson(Api.enc(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
            send(x, 200, "application/json; charset=utf-8", Api.enc(Api.no("0", "服务器错误")).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    /** Form fields become parameters; a part with a file name becomes the uploaded file. */
    static void multipart(Api.Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head),
                    f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            boolean named = n.find();
            if (f.find() || !named || head.toLowerCase().contains("content-type: image")) {
                r.file = data.getBytes(StandardCharsets.ISO_8859_1);
                r.fileName = f.find(0) ? f.group(1) : null;
            } else r.p.put(n.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files; seeded picture paths get a plain placeholder picture; seeded pages are made from the data. */
    static void file(HttpExchange x, String name) throws IOException {
        byte[] b;
        synchronized (Store.class) {
            b = Store.files.get(name);
        }
        String n = name.toLowerCase();
        if (b != null) send(x, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg", b);
        else if (n.endsWith(".png") || n.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int c = 0x4080c0 ^ (name.hashCode() & 0x3f3f3f);
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, c);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            send(x, 200, "image/png", o.toByteArray());
        } else if (n.endsWith(".html") && page(name) != null)
            send(x, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + page(name) + "</body></html>").getBytes(StandardCharsets.UTF_8));
        else send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static String page(String name) {
        if (name.equals("pay/refused.html")) return "<h3>暂不支持在线支付</h3><p>支付未完成，未扣款。</p>";
        for (Map<String, Object> c : Store.vchapters)
            if (("/files/" + name).equals(c.get("Video"))) return "<h3>" + c.get("Title") + "</h3><p>时长 " + c.get("PlayTime") + " 秒</p>";
        for (Store.Paper p : Store.papers)
            if (name.equals("paper" + p.id + ".html")) return "<h3>" + p.title + "</h3>" + p.sj;
        return null;
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    /** The upload target handed out as SubmitPath (avatar and Q&A pictures): stores the file, answers its name. */
    static class Upload extends Api {
        Object run(String a, Req r) {
            return store(r);
        }

        static Map<String, Object> store(Req r) {
            if (r.file == null || r.file.length == 0) return no("0", "请选择图片");
            String n = r.fileName == null ? "" : r.fileName.toLowerCase();
            String name = "up" + id() + (n.endsWith(".png") ? ".png" : ".jpg");
            Store.files.put(name, r.file);
            return ok("FileUrl", name, "msg", "上传成功");
        }
    }
}
