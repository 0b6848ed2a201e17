// Stand-in for the app's servers, which can't be had: its API at http://service.example/api/, Sogou's hot-word
// (ts.epro.sogou.com) and suggestion (wap.sogou.com) hosts, the share/portal/task/market page hosts, image hosts and
// download hosts. One small HTTP server on the JDK's com.sun.net.httpserver that the JVM reaches as its HTTP proxy
// (http.proxyHost/http.proxyPort), so no URL in the app changes; it serves each request by its Host and path, doing
// the work from the JSON files in stubs/server/data and from what the app sends (paging, sign-up, login, comments...).
// Also the e-book reader plug-in's server (its parameter request at https://ah2.books.example and the package
// download): https reaches it as the JVM's https proxy through a CONNECT tunnel to a TLS endpoint of its own, whose
// self-signed certificate is made once by the JDK's keytool (kept in the temp dir) and trusted only by the JVM that
// started it as its proxy.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 代替应用的服务端：以 HTTP 代理的身份接收请求，按 Host 与路径应答。
 * <p>
 * 用法：{@code StandInServer.startAsProxy()} 启动并设置 http(s).proxyHost/http(s).proxyPort；
 * {@code start()} / {@code start(port)} / {@code start(port, dataDir)} 只启动；{@code port()}、{@code stop()}。
 * 数据目录：系统属性 {@value #DATA_PROPERTY}，否则工作目录下的 stubs/server/data。
 * 身份：请求头 token / X-Token / Authorization: Bearer，或查询参数 k / token；都没有时用最近一次注册或登录的会话（单机）。
 */
public class StandInServer {
    public static final String DATA_PROPERTY = "standin.server.data";
    public static final String API_HOST = "service.example";

    /** 业务码：0 成功；2 参数错误；1001 未登录；1002 令牌无效；1101 验证码错误；1102 验证码过期；1103 手机号不对；
     * 1111 未绑定收款账号；1112 乐豆不足；1201 文章不存在；1301 评论不存在；1302 不能删别人的评论；1401 没有该城市天气；404 没有该接口 */
    static final int OK = 0, BAD_PARAM = 2, NOT_LOGGED_IN = 1001, BAD_TOKEN = 1002, BAD_CODE = 1101, CODE_EXPIRED = 1102,
            BAD_MOBILE = 1103, NO_ACCOUNT = 1111, NOT_ENOUGH = 1112, NO_ARTICLE = 1201, NO_COMMENT = 1301,
            NOT_YOURS = 1302, NO_CITY = 1401, NO_API = 404;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static StandInServer proxy;

    private final HttpServer http;
    private final ExecutorService executor;
    private final File dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final long startTime = System.currentTimeMillis();
    private final Random random = new Random();
    private final Object lock = new Object();

    // 数据文件
    private final JsonObject categories, browserInit, mineFunctions, hotWords, suggestions, weather, notifications,
            exchange, updates, files, pages, usersData, plugins;
    private final JsonObject init;
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, JsonObject> articleById = new HashMap<>();

    // 内存里的状态
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private Session current;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> accountByKey = new HashMap<>();
    private final Map<String, String[]> verifyCodes = new HashMap<>();
    /** 最近一次被要求发验证码的手机号 */
    private String lastTexted;
    private final List<Comment> comments = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> exposures = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextUid = 100001, nextId = 1;

    /** 一次会话：令牌、刷新令牌、登录的用户（0 为游客） */
    static class Session {
        String token, refresh;
        long uid;
        List<JsonElement> categories;
        long duration;
    }

    /** 一个用户及其数据 */
    static class Account {
        JsonObject user;
        final LinkedHashMap<String, Long> favorites = new LinkedHashMap<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> reminders = new ArrayList<>();
        final List<JsonObject> records = new ArrayList<>();
        String alipayAccount;
    }

    static class Comment {
        String id, article, content;
        long uid, time;
    }

    /** 一个请求：主机、路径、参数（查询串 + JSON 或表单请求体）、请求体原文 */
    static class Request {
        HttpExchange ex;
        String method, host, path;
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] body;
        JsonObject json;

        String p(String name) {
            return params.get(name);
        }

        long l(String name, long def) {
            try {
                return Long.parseLong(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    /** 一个应答 */
    static class Response {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    // ---------------------------------------------------------------- 启动与停止

    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer server = new StandInServer(port, dataDir);
        server.http.start();
        return server;
    }

    /**
     * 启动（一个 JVM 里只启动一次）并把 JVM 的 HTTP 代理指向它：OkHttp 与 HttpURLConnection 的 http:// 请求都会到这里；
     * https:// 请求经 CONNECT 隧道到这里（只代答 TLS_DOMAINS 下的主机），HttpsURLConnection 只信任本服务的证书
     */
    public static synchronized StandInServer startAsProxy() throws IOException {
        if (proxy == null) {
            proxy = start();
            proxy.openTunnel();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.tunnel.getLocalPort()));
        try {
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    throw new CertificateException("no client certificates");
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    StandInServer p = proxy;
                    if (p == null || p.tlsCert == null || !p.tlsCert.equals(chain[0])) {
                        throw new CertificateException("not the stand-in server's certificate");
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        } catch (Exception e) {
            throw new IOException(e);
        }
        return proxy;
    }

    public static File defaultDataDir() {
        String prop = System.getProperty(DATA_PROPERTY);
        if (prop != null && prop.length() > 0) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) {
                return f;
            }
        }
        return new File(dir, "stubs/server/data");
    }

    StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        categories = load("categories.json");
        browserInit = load("browser_init.json");
        mineFunctions = load("mine_functions.json");
        hotWords = load("hotwords.json");
        suggestions = load("suggestions.json");
        weather = load("weather.json");
        notifications = load("notifications.json");
        exchange = load("exchange.json");
        updates = load("update.json");
        plugins = load("plugins.json");
        files = load("files.json");
        pages = load("pages.json");
        usersData = load("users.json");
        init = load("init.json");
        for (JsonElement e : load("articles.json").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            long time = ago(a);
            a.addProperty("rec_time", time);
            a.addProperty("published_at", time);
            articles.add(a);
            articleById.put(str(a, "uuid"), a);
        }
        Collections.sort(articles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Long.compare(y.get("rec_time").getAsLong(), x.get("rec_time").getAsLong());
            }
        });
        for (JsonElement e : usersData.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account acc = newAccount(u.get("uid").getAsLong(), u);
            accountByKey.put("mobile:" + str(u, "mobile"), acc.user.get("uid").getAsLong());
        }
        for (JsonElement e : load("comments.json").getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            addComment(str(c, "article"), c.get("uid").getAsLong(), str(c, "content"), ago(c));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public File dataDir() {
        return dataDir;
    }

    public void stop() {
        http.stop(0);
        synchronized (this) {
            if (https != null) {
                https.stop(0);
            }
            closeQuietly(tunnel);
        }
        executor.shutdownNow();
        synchronized (StandInServer.class) {
            if (proxy == this) {
                proxy = null;
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
                System.clearProperty("https.proxyHost");
                System.clearProperty("https.proxyPort");
            }
        }
    }

    // ---------------------------------------------------------------- https：CONNECT 隧道

    /** 经隧道以 https 代答的域名：证书签给它们的下一级主机（*.books.example 等；网页的 *.baidu.com 等） */
    static final String[] TLS_DOMAINS = {"books.example", "novels.example", "bookstore.example",
            "baidu.com", "sogou.com", "so.com", "jd.com", "taobao.com", "weibo.cn", "ctrip.com"};
    private ServerSocket tunnel;
    private HttpsServer https;
    private X509Certificate tlsCert;

    /** 开隧道端口：每个连接读 CONNECT 请求，主机在 TLS_DOMAINS 下就答 200 并接到本服务的 https 端口，否则答 502 */
    private void openTunnel() throws IOException {
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    httpsPort();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                while (!tunnel.isClosed()) {
                    try {
                        final Socket client = tunnel.accept();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                connect(client);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
                head.append((char) c);
            }
            String[] line = head.toString().split("\r\n")[0].split(" ");
            String host = line.length > 1 ? line[1].replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT) : "";
            boolean ours = false;
            for (String d : TLS_DOMAINS) {
                ours |= "CONNECT".equals(line[0]) && host.endsWith("." + d) && host.indexOf('.') == host.length() - d.length() - 1;
            }
            OutputStream out = client.getOutputStream();
            if (!ours) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(UTF8));
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getByName("127.0.0.1"), httpsPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF8));
            out.flush();
            pipe(server.getInputStream(), out, client, server);
            pipe(in, server.getOutputStream(), client, server);
        } catch (Exception e) {
            closeQuietly(client);
        }
    }

    /** 一个方向的字节照搬；一边断了两边都关 */
    private void pipe(final InputStream from, final OutputStream to, final Socket a, final Socket b) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[8192];
                int n;
                try {
                    while ((n = from.read(buf)) != -1) {
                        to.write(buf, 0, n);
                        to.flush();
                    }
                } catch (IOException ignored) {
                    // 连接断了
                }
                closeQuietly(a);
                closeQuietly(b);
            }
        });
    }

    /**
     * 本服务的 https 端口（同一套应答），开隧道时就在后台准备好。密钥与自签证书由 JDK 的 keytool 生成一次，
     * 存在临时目录的 stand-in-tls-{域名表的散列}.p12 里给以后的 JVM 用
     */
    private synchronized int httpsPort() throws Exception {
        if (https == null) {
            char[] pass = "stand-in".toCharArray();
            File ks = new File(System.getProperty("java.io.tmpdir"), "stand-in-tls-" + Integer.toHexString(java.util.Arrays.hashCode(TLS_DOMAINS)) + ".p12");
            KeyStore store = KeyStore.getInstance("PKCS12");
            for (int attempt = 0; ; attempt++) {
                if (!ks.isFile()) {
                    makeTlsKey(ks, pass);
                }
                try (InputStream in = Files.newInputStream(ks.toPath())) {
                    store.load(in, pass);
                    break;
                } catch (Exception e) {
                    if (attempt > 0) {
                        throw e;
                    }
                    ks.delete();
                }
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            tlsCert = (X509Certificate) store.getCertificate("stand-in");
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ctx));
            https.setExecutor(executor);
            https.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            });
            https.start();
        }
        return https.getAddress().getPort();
    }

    private static void makeTlsKey(File ks, char[] pass) throws Exception {
        File made = File.createTempFile("stand-in-tls", ".p12");
        made.delete();
        StringBuilder san = new StringBuilder();
        for (String d : TLS_DOMAINS) {
            san.append(san.length() == 0 ? "SAN=" : ",").append("dns:*.").append(d);
        }
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "stand-in", "-dname", "CN=stand-in server",
                "-ext", san.toString(), "-validity", "3650", "-storetype", "PKCS12", "-keystore", made.getPath(),
                "-storepass", new String(pass), "-keypass", new String(pass)).redirectErrorStream(true).start();
        readAll(keytool.getInputStream());
        keytool.waitFor();
        Files.move(made.toPath(), ks.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.ATOMIC_MOVE);
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
            // 已经关了
        }
    }

    /** 发给这个手机号、仍有效的验证码（短信发不出去，测试从这里读） */
    public String verifyCodeFor(String mobile) {
        synchronized (lock) {
            String[] c = verifyCodes.get(mobile);
            return c == null ? null : c[0];
        }
    }

    /** 最近一次发出的短信里、仍有效的验证码（启动器替手机读短信） */
    public String lastVerifyCode() {
        synchronized (lock) {
            return lastTexted == null ? null : verifyCodeFor(lastTexted);
        }
    }

    /** 收到的意见反馈（JSON 文本） */
    public List<String> feedbacks() {
        synchronized (lock) {
            List<String> list = new ArrayList<>();
            for (JsonObject f : feedbacks) {
                list.add(gson.toJson(f));
            }
            return list;
        }
    }

    /** 收到的文章曝光上报（JSON 文本） */
    public List<String> exposures() {
        synchronized (lock) {
            List<String> list = new ArrayList<>();
            for (JsonObject e : exposures) {
                list.add(gson.toJson(e));
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- 请求分发

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = read(ex);
            synchronized (lock) {
                res = route(req);
            }
        } catch (Exception e) {
            res = new Response(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        }
        Headers h = ex.getResponseHeaders();
        if (res.type != null) {
            h.set("Content-Type", res.type);
        }
        for (Map.Entry<String, String> e : res.headers.entrySet()) {
            h.set(e.getKey(), e.getValue());
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            h.set("Content-Length", String.valueOf(res.body.length));
        }
        ex.sendResponseHeaders(res.status, head || res.body.length == 0 ? -1 : res.body.length);
        if (!head && res.body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(res.body);
            out.close();
        }
        ex.close();
    }

    private Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        if (host == null) {
            host = "";
        }
        int colon = host.indexOf(':');
        r.host = (colon >= 0 ? host.substring(0, colon) : host).toLowerCase(Locale.ROOT);
        r.path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        parseForm(uri.getRawQuery(), r.params);
        r.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.body, UTF8), r.params);
        } else if (r.body.length > 0 && (type == null || type.contains("json"))) {
            try {
                JsonElement e = new JsonParser().parse(new String(r.body, UTF8));
                if (e.isJsonObject()) {
                    r.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                        if (en.getValue().isJsonPrimitive()) {
                            r.params.put(en.getKey(), en.getValue().getAsString());
                        } else if (!en.getValue().isJsonNull()) {
                            r.params.put(en.getKey(), en.getValue().toString());
                        }
                    }
                }
            } catch (Exception ignored) {
                // 不是 JSON：只用查询参数
            }
        }
        return r;
    }

    private Response route(Request r) {
        if (API_HOST.equals(r.host) && r.path.startsWith("/api/")) {
            return api(r, r.path.substring(5));
        }
        if ("ts.epro.sogou.com".equals(r.host) && r.path.equals("/query")) {
            return sogouHotWords(r);
        }
        if ("wap.sogou.com".equals(r.host) && r.path.equals("/web/sugg.jsp")) {
            return sogouSuggestions(r);
        }
        if (r.host.endsWith("books.example") && r.path.equals("/zyfm/u/p/api.php")) {
            return pluginParams(r);
        }
        JsonObject plugin = pluginPackageFor(r);
        if (plugin != null) {
            return pluginPackage(plugin);
        }
        JsonObject file = fileFor(r);
        if (file != null) {
            return download(r, file);
        }
        if (isImage(r)) {
            return image(r);
        }
        return page(r);
    }

    // ---------------------------------------------------------------- 应用接口

    private Response api(Request r, String path) {
        String m = r.method;
        String[] p;
        if (m.equals("GET") && path.equals("v2/category")) {
            return ok(categoriesFor(r));
        }
        if (m.equals("POST") && path.equals("v2/category")) {
            return postCategory(r);
        }
        if (m.equals("GET") && path.equals("v2/feed")) {
            return feed(r);
        }
        if (m.equals("GET") && path.equals("v2/search")) {
            return search(r);
        }
        if (m.equals("POST") && path.equals("reg")) {
            return register(r, null);
        }
        if (m.equals("POST") && path.equals("init")) {
            return register(r, r.p("rk"));
        }
        if (m.equals("GET") && path.equals("v2/init")) {
            JsonObject d = init.deepCopy();
            d.addProperty("ts", System.currentTimeMillis() / 1000);
            return ok(d);
        }
        if (m.equals("GET") && path.equals("browser/init")) {
            return ok(browserInit);
        }
        if (m.equals("GET") && path.equals("browser/mine/function")) {
            return ok(mineFunctions);
        }
        if (m.equals("GET") && path.equals("browser/weather")) {
            return weather(r.p("city"));
        }
        if (m.equals("GET") && path.equals("v2/hotwords")) {
            return ok(hotWords.get("groups"));
        }
        if (m.equals("GET") && path.equals("v2/redpoints")) {
            return redpoints(r);
        }
        if (m.equals("GET") && path.equals("users")) {
            return currentUser(r);
        }
        if (m.equals("POST") && path.equals("users")) {
            return updateProfile(r);
        }
        if (m.equals("POST") && path.equals("users/verifycode")) {
            return sendVerifyCode(r);
        }
        if (m.equals("POST") && path.equals("users/mobile")) {
            return loginByMobile(r);
        }
        if (m.equals("POST") && path.equals("users/login")) {
            return loginOpenId(r, "openid");
        }
        if (m.equals("POST") && path.equals("users/wxlogin")) {
            return loginOpenId(r, "weixin");
        }
        if (m.equals("POST") && path.equals("users/qqlogin")) {
            return loginOpenId(r, "qq");
        }
        if (m.equals("POST") && path.equals("users/logout")) {
            return logout(r);
        }
        if (m.equals("POST") && path.equals("users/weixin")) {
            return bindAccount(r, "wechat_name", r.p("openid"), r.p("name"));
        }
        if (m.equals("POST") && path.equals("users/alipay")) {
            return bindAccount(r, "alipay_name", r.p("account"), r.p("name"));
        }
        if (m.equals("POST") && path.equals("users/avatar")) {
            return uploadAvatar(r);
        }
        if (m.equals("GET") && path.startsWith("avatars/")) {
            byte[] img = uploads.get(path);
            return img == null ? notFound() : new Response(200, imageType(path), img);
        }
        if (m.equals("GET") && path.equals("v2/content")) {
            return content(r);
        }
        if ((p = match(path, "video/urls/*")) != null && m.equals("GET")) {
            return videoUrls(p[0]);
        }
        if (m.equals("GET") && path.equals("v2/comment")) {
            return articleComments(r.p("id"), r.l("ts", 0), 0, (int) r.l("limit", 10), true);
        }
        if ((p = match(path, "comment/*/*/*")) != null && m.equals("GET")) {
            return articleComments(p[0], 0, parseInt(p[1]), parseInt(p[2]), false);
        }
        if ((m.equals("POST") && path.equals("v2/users/comment")) || (m.equals("POST") && path.equals("users/comment"))) {
            return postComment(r, path.startsWith("v2"));
        }
        if (m.equals("GET") && path.equals("v2/users/comment")) {
            return userComments(r);
        }
        if ((p = match(path, "v2/users/comment/*")) != null && m.equals("DELETE")) {
            return deleteComment(r, p[0]);
        }
        if (m.equals("GET") && path.equals("v2/users/favor")) {
            return favorites(r);
        }
        if (m.equals("POST") && path.equals("v2/users/favor")) {
            return addFavorites(r, r.p("id"), false);
        }
        if (m.equals("POST") && path.equals("users/favor")) {
            return addFavorites(r, r.p("ids") != null ? r.p("ids") : r.p("id"), true);
        }
        if (((p = match(path, "v2/users/favor/*")) != null || (p = match(path, "users/favor/*")) != null)
                && m.equals("DELETE")) {
            return removeFavorite(r, p[0], path.startsWith("users"));
        }
        if ((p = match(path, "v2/notifications/*/*/*")) != null && m.equals("GET")) {
            return notificationList(r, p[0], parseInt(p[1]), parseInt(p[2]));
        }
        if ((p = match(path, "v2/notifications/*/*")) != null && m.equals("DELETE")) {
            return deleteNotification(r, p[0], parseInt(p[1]));
        }
        if ((p = match(path, "v2/notifications/message/*/read")) != null && m.equals("POST")) {
            return readMessage(r, parseInt(p[0]));
        }
        if (m.equals("GET") && path.equals("exchange")) {
            return ok(exchangeInfo());
        }
        if (m.equals("POST") && path.equals("users/withdraw/weixin")) {
            return withdraw(r, "wechat_name", "微信");
        }
        if (m.equals("POST") && path.equals("users/withdraw/alipay")) {
            return withdraw(r, "alipay_name", "支付宝");
        }
        if (m.equals("POST") && path.equals("getExchangeList")) {
            return exchangeRecords(r);
        }
        if (m.equals("POST") && path.equals("feedbacks")) {
            return feedback(r);
        }
        if (m.equals("POST") && path.equals("duration")) {
            return duration(r);
        }
        if (m.equals("POST") && path.equals("v2/expose")) {
            return expose(r);
        }
        if ((p = match(path, "versions/*/*/*")) != null && m.equals("GET")) {
            return update(p[1], p[2]);
        }
        Response res = fail(NO_API, "没有这个接口：" + m + " " + path);
        res.status = 404;
        return res;
    }

    // 分类

    private JsonObject categoriesFor(Request r) {
        Session s = session(r);
        JsonObject out = categories.deepCopy();
        if (s != null && s.categories != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.categories) {
                list.add(e);
            }
            out.getAsJsonObject("news").add("default", list);
        }
        return out;
    }

    /** 保存用户的分类顺序：category 为 JSON 数组（[{name,category,editable}] 或 ["tech",…]）或逗号分隔的分类标识 */
    private Response postCategory(Request r) {
        Session s = session(r);
        if (s == null) {
            return fail(BAD_TOKEN, "会话无效");
        }
        String raw = r.p("category") != null ? r.p("category") : r.p("categories");
        if (raw == null || raw.trim().isEmpty()) {
            return fail(BAD_PARAM, "缺少 category");
        }
        List<String> ids = new ArrayList<>();
        try {
            JsonElement e = new JsonParser().parse(raw);
            for (JsonElement it : e.getAsJsonArray()) {
                ids.add(it.isJsonObject() ? str(it.getAsJsonObject(), "category") : it.getAsString());
            }
        } catch (Exception notJson) {
            for (String id : raw.split(",")) {
                ids.add(id.trim());
            }
        }
        Map<String, JsonObject> known = new LinkedHashMap<>();
        for (String group : new String[]{"default", "extra"}) {
            JsonArray arr = categories.getAsJsonObject("news").getAsJsonArray(group);
            for (JsonElement e : arr == null ? new JsonArray() : arr) {
                known.put(str(e.getAsJsonObject(), "category"), e.getAsJsonObject());
            }
        }
        List<JsonElement> chosen = new ArrayList<>();
        for (String id : ids) {
            if (!known.containsKey(id)) {
                return fail(BAD_PARAM, "没有这个分类：" + id);
            }
            chosen.add(known.get(id));
        }
        s.categories = chosen;
        return ok(JsonNull.INSTANCE);
    }

    // 资讯

    private Response feed(Request r) {
        String cate = r.p("cate") == null ? "all" : r.p("cate");
        String type = r.p("type") == null ? "pull" : r.p("type");
        int count = clamp((int) r.l("count", 15), 1, 50);
        int offset = Math.max(0, (int) r.l("length", 0));
        long tts = r.l("tts", 0), bts = r.l("bts", 0);
        if (!knownCategory(cate)) {
            return fail(BAD_PARAM, "没有这个分类：" + cate);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) {
            String c = str(a, "category");
            if (cate.equals(c) || ("all".equals(cate) && !c.startsWith("v_"))) {
                list.add(a);
            }
        }
        List<JsonObject> page = new ArrayList<>();
        boolean full;
        if ("pull".equals(type)) {
            List<JsonObject> newer = new ArrayList<>();
            for (JsonObject a : list) {
                if (tts <= 0 || a.get("rec_time").getAsLong() > tts) {
                    newer.add(a);
                }
            }
            // 第一次或新内容超过一页：整页换掉
            full = tts <= 0 || newer.size() > count;
            page = newer.subList(0, Math.min(count, newer.size()));
        } else if ("more".equals(type)) {
            full = false;
            int skipped = 0;
            for (JsonObject a : list) {
                if (page.size() >= count) {
                    break;
                }
                if (bts > 0 ? a.get("rec_time").getAsLong() < bts : skipped++ >= offset) {
                    page.add(a);
                }
            }
        } else {
            return fail(BAD_PARAM, "type 只能是 pull 或 more");
        }
        JsonObject res = new JsonObject();
        res.add("data", articleList(page, account(r)));
        res.addProperty("full_refresh", full);
        return ok(res);
    }

    private Response search(Request r) {
        String kw = r.p("keyword") == null ? "" : r.p("keyword").trim();
        if (kw.isEmpty()) {
            return fail(BAD_PARAM, "请输入搜索词");
        }
        int offset = Math.max(0, (int) r.l("offset", 0));
        int limit = clamp((int) r.l("limit", 10), 1, 50);
        List<JsonObject> found = searchArticles(kw);
        if ("hot".equals(r.p("type"))) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return Integer.compare(commentCount(str(y, "uuid")), commentCount(str(x, "uuid")));
                }
            });
        }
        List<JsonObject> page = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        JsonObject res = new JsonObject();
        res.add("data", articleList(page, account(r)));
        res.addProperty("full_refresh", offset == 0);
        return ok(res);
    }

    private List<JsonObject> searchArticles(String kw) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) {
            if (str(a, "title").contains(kw) || str(a, "abstract").contains(kw) || str(a, "media_name").contains(kw)) {
                found.add(a);
            }
        }
        return found;
    }

    private Response content(Request r) {
        JsonObject a = articleById.get(r.p("id") == null ? "" : r.p("id"));
        if (a == null) {
            return fail(NO_ARTICLE, "文章不存在");
        }
        Account acc = account(r);
        JsonObject d = new JsonObject();
        d.add("article", article(a, acc, true));
        JsonArray list = new JsonArray();
        for (Comment c : commentsOf(a, Long.MAX_VALUE, 10)) {
            list.add(comment(c));
        }
        d.add("comments", list);
        List<JsonObject> rec = new ArrayList<>();
        String cat = str(a, "category");
        for (JsonObject o : articles) {
            if (o != a && rec.size() < 4 && str(o, "category").startsWith("v_") == cat.startsWith("v_")) {
                rec.add(o);
            }
        }
        d.add("recommend_list", articleList(rec, acc));
        return ok(d);
    }

    /** 视频播放信息（VideoResBean 的形状，不套 MainResponse 的 data） */
    private Response videoUrls(String videoId) {
        JsonObject a = null;
        for (JsonObject o : articles) {
            if (videoId.equals(str(o, "video_id"))) {
                a = o;
            }
        }
        JsonObject res = new JsonObject();
        if (a == null) {
            res.addProperty("code", NO_ARTICLE);
            res.addProperty("message", "视频不存在");
            return json(res);
        }
        JsonObject v1 = new JsonObject();
        v1.addProperty("definition", "480p");
        v1.addProperty("vtype", "mp4");
        v1.addProperty("vwidth", 854);
        v1.addProperty("vheight", 480);
        JsonObject f = files.getAsJsonObject(str(a, "video_url").replaceFirst("^http://", ""));
        v1.addProperty("size", f == null ? 0 : f.get("size").getAsInt());
        v1.addProperty("main_url", str(a, "video_url"));
        v1.addProperty("backup_url_1", str(a, "video_url"));
        JsonObject vl = new JsonObject();
        vl.add("video_1", v1);
        JsonObject data = new JsonObject();
        data.addProperty("status", 10);
        data.addProperty("video_id", videoId);
        data.addProperty("media_type", "video");
        data.addProperty("poster_url", firstImage(a));
        data.add("video_duration", a.get("video_duration"));
        data.add("video_list", vl);
        res.addProperty("code", OK);
        res.addProperty("message", "success");
        res.addProperty("total", 1);
        res.add("data", data);
        return json(res);
    }

    // 会话与用户

    /** 注册（rk 为空）或用刷新令牌换新令牌；t 为秒级时间，a 为应用键，s 为签名（原生库算的，这里只查有无） */
    private Response register(Request r, String rk) {
        if (r.p("t") == null || !r.p("t").matches("\\d+") || isEmpty(r.p("a")) || isEmpty(r.p("s"))) {
            return fail(BAD_PARAM, "缺少 t、a 或 s");
        }
        Session s = rk == null ? null : sessionsByRefresh.get(rk);
        if (s != null) {
            sessions.remove(s.token);
            s.token = newToken();
            sessions.put(s.token, s);
        } else {
            // 注册；刷新令牌不认识（服务重启过）也当作这台设备的新会话
            s = new Session();
            s.token = newToken();
            s.refresh = rk == null ? newToken() : rk;
            sessions.put(s.token, s);
            sessionsByRefresh.put(s.refresh, s);
        }
        current = s;
        JsonObject d = new JsonObject();
        d.addProperty("token", s.token);
        d.addProperty("refresh_token", s.refresh);
        return ok(d);
    }

    /** 本会话的用户；sim 为 true 时按 SIM 卡上的手机号（simdata）找用户并登录 */
    private Response currentUser(Request r) {
        if ("true".equals(r.p("sim")) && !isEmpty(r.p("simdata"))) {
            Long uid = accountByKey.get("mobile:" + r.p("simdata"));
            if (uid == null) {
                return fail(NOT_LOGGED_IN, "该手机号未注册");
            }
            return ok(login(r, accounts.get(uid)).user);
        }
        Account acc = account(r);
        if (acc == null) {
            // 没登录的会话：uid 为 0 的游客
            JsonObject guest = new JsonObject();
            guest.addProperty("uid", 0);
            guest.addProperty("login_state", 0);
            guest.addProperty("bean_count", 0);
            return ok(guest);
        }
        return ok(acc.user);
    }

    private Response sendVerifyCode(Request r) {
        String mobile = r.p("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(BAD_MOBILE, "手机号格式不对");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        lastTexted = mobile;
        System.out.println("[stand-in server] 验证码 " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    /** 手机号 + 验证码：已登录时给当前用户绑定手机号，否则按手机号登录（没有就注册） */
    private Response loginByMobile(Request r) {
        String mobile = r.p("mobile"), code = r.p("verifycode");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(BAD_MOBILE, "手机号格式不对");
        }
        String[] sent = verifyCodes.get(mobile);
        if (sent == null || code == null || !sent[0].equals(code.trim())) {
            return fail(BAD_CODE, "验证码错误");
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            verifyCodes.remove(mobile);
            return fail(CODE_EXPIRED, "验证码已过期");
        }
        verifyCodes.remove(mobile);
        Account acc = account(r);
        Long owner = accountByKey.get("mobile:" + mobile);
        if (acc != null) {
            if (owner != null && owner != uid(acc)) {
                return fail(BAD_MOBILE, "该手机号已绑定其他账号");
            }
            acc.user.addProperty("mobile", mobile);
        } else {
            acc = owner != null ? accounts.get(owner) : newAccount(nextUid++, null);
            acc.user.addProperty("mobile", mobile);
            login(r, acc);
        }
        accountByKey.put("mobile:" + mobile, uid(acc));
        return ok(acc.user);
    }

    /** 第三方登录：请求体是 UserBean（openid、unionid、name、iconurl、gender、access_token） */
    private Response loginOpenId(Request r, String provider) {
        String id = !isEmpty(r.p("unionid")) ? r.p("unionid") : r.p("openid");
        if (isEmpty(id)) {
            return fail(BAD_PARAM, "缺少 openid");
        }
        if ("openid".equals(provider) && isEmpty(r.p("access_token"))) {
            return fail(BAD_PARAM, "缺少 access_token");
        }
        Long uid = accountByKey.get(provider + ":" + id);
        Account acc;
        if (uid != null) {
            acc = accounts.get(uid);
        } else {
            JsonObject u = new JsonObject();
            if (!isEmpty(r.p("name"))) {
                u.addProperty("nickname", r.p("name"));
            }
            if (!isEmpty(r.p("iconurl"))) {
                u.addProperty("avatar", r.p("iconurl"));
            }
            if (r.p("gender") != null) {
                u.addProperty("gender", (int) r.l("gender", 0));
            }
            acc = newAccount(nextUid++, u);
            if ("weixin".equals(provider) && !isEmpty(r.p("name"))) {
                acc.user.addProperty("wechat_name", r.p("name"));
            }
            accountByKey.put(provider + ":" + id, uid(acc));
        }
        login(r, acc);
        return ok(acc.user);
    }

    private Response logout(Request r) {
        Session s = session(r);
        if (s == null || s.uid == 0) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        s.uid = 0;
        return ok("已退出登录");
    }

    /** 资料修改：nickname、gender（0/1/2 或 男/女）、avatar，缺的不改 */
    private Response updateProfile(Request r) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        String nick = r.p("nickname"), gender = r.p("gender"), avatar = r.p("avatar");
        if (nick == null && gender == null && avatar == null) {
            return fail(BAD_PARAM, "没有要修改的资料");
        }
        if (nick != null && (nick.trim().isEmpty() || nick.trim().length() > 16)) {
            return fail(BAD_PARAM, "昵称为1到16个字");
        }
        int g = -1;
        if (gender != null) {
            g = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : parseInt(gender);
            if (g < 0 || g > 2) {
                return fail(BAD_PARAM, "性别不对");
            }
        }
        if (nick != null) {
            acc.user.addProperty("nickname", nick.trim());
        }
        if (g >= 0) {
            acc.user.addProperty("gender", g);
        }
        if (avatar != null) {
            acc.user.addProperty("avatar", avatar);
        }
        return ok(acc.user);
    }

    /** 绑定微信（openid、name）或支付宝（account、name）收款账号 */
    private Response bindAccount(Request r, String field, String account, String name) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        if (isEmpty(account) || isEmpty(name)) {
            return fail(BAD_PARAM, "账号和姓名不能为空");
        }
        acc.user.addProperty(field, name.trim());
        if ("alipay_name".equals(field)) {
            acc.alipayAccount = account;
        } else {
            accountByKey.put("weixin:" + account, uid(acc));
        }
        return ok(acc.user);
    }

    /** 头像上传（multipart，字段 avatar）：存在内存里，交回能取回它的地址 */
    private Response uploadAvatar(Request r) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "未登录");
        }
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return fail(BAD_PARAM, "需要 multipart 请求");
        }
        String boundary = type.substring(b + 9).replace("\"", "").trim();
        String text = new String(r.body, Charset.forName("ISO-8859-1"));
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"avatar\"")) {
                continue;
            }
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            byte[] bytes = data.getBytes(Charset.forName("ISO-8859-1"));
            if (bytes.length == 0) {
                return fail(BAD_PARAM, "头像是空的");
            }
            String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg" : "png";
            String path = "avatars/" + uid(acc) + "-" + (nextId++) + "." + ext;
            uploads.put(path, bytes);
            JsonObject d = new JsonObject();
            d.addProperty("url", "http://" + API_HOST + "/api/" + path);
            return ok(d);
        }
        return fail(BAD_PARAM, "缺少 avatar");
    }

    // 评论

    private Response articleComments(String id, long ts, int offset, int limit, boolean byTime) {
        JsonObject a = articleById.get(id == null ? "" : id);
        if (a == null) {
            return fail(NO_ARTICLE, "文章不存在");
        }
        limit = clamp(limit, 1, 50);
        List<Comment> list = commentsOf(a, byTime && ts > 0 ? ts : Long.MAX_VALUE, Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (int i = byTime ? 0 : Math.max(0, offset); i < list.size() && out.size() < limit; i++) {
            out.add(comment(list.get(i)));
        }
        return ok(out);
    }

    private Response postComment(Request r, boolean raw) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        JsonObject a = articleById.get(r.p("id") == null ? "" : r.p("id"));
        if (a == null) {
            return fail(NO_ARTICLE, "文章不存在");
        }
        String content = r.p("content") == null ? "" : r.p("content").trim();
        if (content.isEmpty() || content.length() > 500) {
            return fail(BAD_PARAM, "评论为1到500个字");
        }
        return ok(comment(addComment(str(a, "uuid"), uid(acc), content, System.currentTimeMillis())));
    }

    private Response userComments(Request r) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        long ts = r.l("ts", 0);
        int limit = clamp((int) r.l("limit", 10), 1, 50);
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && out.size() < limit; i--) {
            Comment c = comments.get(i);
            if (c.uid == uid(acc) && (ts <= 0 || c.time < ts)) {
                out.add(comment(c));
            }
        }
        return ok(out);
    }

    private Response deleteComment(Request r, String id) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                if (c.uid != uid(acc)) {
                    return fail(NOT_YOURS, "只能删除自己的评论");
                }
                comments.remove(c);
                return ok(new JsonArray());
            }
        }
        return fail(NO_COMMENT, "评论不存在");
    }

    // 收藏

    /** 收藏的文章，按发布时间从新到旧，ts 为上一页最后一篇的发布时间 */
    private Response favorites(Request r) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        long ts = r.l("ts", 0);
        int limit = clamp((int) r.l("limit", 10), 1, 50);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject a : articles) {
            if (page.size() < limit && acc.favorites.containsKey(str(a, "uuid"))
                    && (ts <= 0 || a.get("published_at").getAsLong() < ts)) {
                page.add(a);
            }
        }
        return ok(articleList(page, acc));
    }

    private Response addFavorites(Request r, String ids, boolean v1) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        if (isEmpty(ids)) {
            return fail(BAD_PARAM, "缺少 id");
        }
        for (String id : ids.split(",")) {
            if (!articleById.containsKey(id.trim())) {
                return fail(NO_ARTICLE, "文章不存在：" + id.trim());
            }
        }
        for (String id : ids.split(",")) {
            acc.favorites.put(id.trim(), System.currentTimeMillis());
        }
        return v1 ? ok("已收藏") : ok(JsonNull.INSTANCE);
    }

    private Response removeFavorite(Request r, String id, boolean v1) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        if (acc.favorites.remove(id) == null) {
            return fail(NO_ARTICLE, "没有收藏这篇文章");
        }
        return v1 ? ok("已取消收藏") : ok(JsonNull.INSTANCE);
    }

    // 消息、提醒、公告、小红点

    private Response notificationList(Request r, String kind, int offset, int limit) {
        List<JsonObject> list;
        if ("announcement".equals(kind)) {
            list = new ArrayList<>();
            int id = 1;
            for (JsonElement e : notifications.getAsJsonArray("announcements")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", id++);
                o.addProperty("avatar", str(a, "avatar"));
                o.addProperty("title", str(a, "title"));
                o.addProperty("date", date(ago(a)));
                list.add(o);
            }
        } else if ("message".equals(kind) || "reminder".equals(kind)) {
            Account acc = account(r);
            if (acc == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            list = "message".equals(kind) ? acc.messages : acc.reminders;
        } else {
            return fail(NO_API, "没有这类通知：" + kind);
        }
        if (offset < 0 || limit <= 0) {
            return fail(BAD_PARAM, "offset 或 limit 不对");
        }
        JsonArray out = new JsonArray();
        for (int i = offset; i < list.size() && out.size() < Math.min(limit, 50); i++) {
            out.add(list.get(i));
        }
        return ok(out);
    }

    private Response deleteNotification(Request r, String kind, int id) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        List<JsonObject> list = "message".equals(kind) ? acc.messages : "reminder".equals(kind) ? acc.reminders : null;
        if (list == null) {
            return fail(NO_API, "没有这类通知：" + kind);
        }
        for (JsonObject o : list) {
            if (o.get("id").getAsInt() == id) {
                list.remove(o);
                return ok(new JsonArray());
            }
        }
        return fail(BAD_PARAM, "没有这条通知");
    }

    private Response readMessage(Request r, int id) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        for (JsonObject o : acc.messages) {
            if (o.get("id").getAsInt() == id) {
                o.addProperty("read", 1);
                return ok(o);
            }
        }
        return fail(BAD_PARAM, "没有这条消息");
    }

    /** 未读消息数与 ts（上次取的时间，秒或毫秒）之后的新提醒数 */
    private Response redpoints(Request r) {
        long ts = r.l("ts", 0);
        if (ts > 0 && ts < 100000000000L) {
            ts *= 1000;
        }
        Account acc = account(r);
        int messages = 0, reminders = 0;
        if (acc != null) {
            for (JsonObject o : acc.messages) {
                messages += o.get("read").getAsInt() == 0 ? 1 : 0;
            }
            for (JsonObject o : acc.reminders) {
                reminders += o.get("time").getAsLong() > ts ? 1 : 0;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("reminder_count", reminders);
        d.addProperty("message_count", messages);
        return ok(d);
    }

    // 兑换

    private JsonObject exchangeInfo() {
        JsonObject d = new JsonObject();
        d.addProperty("rule", str(exchange, "rule"));
        d.add("beans_per_yuan", exchange.get("beans_per_yuan"));
        d.add("min_yuan", exchange.get("min_yuan"));
        return d;
    }

    /** 提现 money（元）：要已绑定收款账号、乐豆够；扣乐豆，记一条“审核中”的记录 */
    private Response withdraw(Request r, String field, String way) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        if (isEmpty(str(acc.user, field))) {
            return fail(NO_ACCOUNT, "请先绑定" + way);
        }
        String money = r.p("money") != null ? r.p("money") : r.p("amount");
        double yuan;
        try {
            yuan = Double.parseDouble(money);
        } catch (Exception e) {
            return fail(BAD_PARAM, "缺少提现金额");
        }
        if (yuan < exchange.get("min_yuan").getAsDouble()) {
            return fail(BAD_PARAM, "单次最少兑换" + exchange.get("min_yuan").getAsString() + "元");
        }
        long beans = Math.round(yuan * exchange.get("beans_per_yuan").getAsLong());
        long have = acc.user.get("bean_count").getAsLong();
        if (beans > have) {
            return fail(NOT_ENOUGH, "乐豆不足");
        }
        acc.user.addProperty("bean_count", have - beans);
        JsonObject rec = record(String.format(Locale.ROOT, "%.2f", yuan), way, "审核中", System.currentTimeMillis());
        acc.records.add(0, rec);
        JsonObject d = new JsonObject();
        d.addProperty("order", rec.get("code").getAsString());
        return ok(d);
    }

    /** 兑换记录，请求体 {offset, limit} */
    private Response exchangeRecords(Request r) {
        Account acc = account(r);
        if (acc == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        int offset = Math.max(0, (int) r.l("offset", 0));
        int limit = clamp((int) r.l("limit", 10), 1, 50);
        JsonArray out = new JsonArray();
        for (int i = offset; i < acc.records.size() && out.size() < limit; i++) {
            out.add(acc.records.get(i));
        }
        return ok(out);
    }

    // 上报与反馈

    private Response feedback(Request r) {
        String content = r.p("content") == null ? "" : r.p("content").trim();
        if (content.isEmpty() || content.length() > 500) {
            return fail(BAD_PARAM, "反馈内容为1到500个字");
        }
        Account acc = account(r);
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("uid", acc == null ? 0 : uid(acc));
        f.addProperty("content", content);
        if (r.p("contact") != null) {
            f.addProperty("contact", r.p("contact"));
        }
        f.addProperty("time", System.currentTimeMillis());
        feedbacks.add(f);
        return ok("感谢你的反馈");
    }

    /** 阅读时长（秒）上报：累计到本会话，交回累计值 */
    private Response duration(Request r) {
        long d = r.l("duration", -1);
        if (d < 0) {
            return fail(BAD_PARAM, "缺少 duration");
        }
        Session s = session(r);
        if (s == null) {
            return fail(BAD_TOKEN, "会话无效");
        }
        s.duration += d;
        JsonObject out = new JsonObject();
        out.addProperty("duration", s.duration);
        return ok(out);
    }

    private Response expose(Request r) {
        if (!articleById.containsKey(r.p("uuid") == null ? "" : r.p("uuid"))) {
            return fail(NO_ARTICLE, "文章不存在");
        }
        if (isEmpty(r.p("sign")) || r.l("time", 0) <= 0) {
            return fail(BAD_PARAM, "缺少 time 或 sign");
        }
        JsonObject e = new JsonObject();
        e.addProperty("uuid", r.p("uuid"));
        e.addProperty("time", r.l("time", 0));
        e.addProperty("sign", r.p("sign"));
        exposures.add(e);
        return ok(e);
    }

    /** 版本检查：数据文件里该包的最新 build 比请求的大就交回更新信息，否则 data 为 null */
    private Response update(String pkg, String build) {
        JsonObject latest = updates.getAsJsonObject(pkg);
        if (latest == null) {
            return fail(BAD_PARAM, "未知的应用：" + pkg);
        }
        int have = parseInt(build);
        if (have < 0) {
            return fail(BAD_PARAM, "build 不对");
        }
        if (latest.get("build").getAsInt() > have) {
            return ok(latest);
        }
        JsonObject res = envelope(OK, "已是最新版本");
        res.add("data", JsonNull.INSTANCE);
        return json(res);
    }

    // 阅读插件

    /**
     * 插件参数（Act=meizuGetParam）：数据文件里该渠道插件的最新版本与下载地址；plug_version 比它新时不给地址。
     * 插件由 channel_id 指定，这里只有阅读插件（渠道 116959）
     */
    private Response pluginParams(Request r) {
        if (!"meizuGetParam".equals(r.p("Act"))) {
            return fail(BAD_PARAM, "未知的 Act：" + r.p("Act"));
        }
        JsonObject plugin = plugins.getAsJsonObject("116959".equals(r.p("channel_id")) ? "plugin_ireader" : "");
        int have = parseInt(r.p("plug_version"));
        if (plugin == null || have < 0) {
            return fail(BAD_PARAM, plugin == null ? "未知的渠道" : "plug_version 不对");
        }
        JsonObject d = new JsonObject();
        int version = plugin.get("version").getAsInt();
        d.addProperty("version", version);
        d.addProperty("url", version > have ? str(plugin, "url") : "");
        d.addProperty("isDiff", false);
        d.addProperty("force", plugin.get("force").getAsBoolean());
        return ok(d);
    }

    private JsonObject pluginPackageFor(Request r) {
        for (Map.Entry<String, JsonElement> e : plugins.entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "url").equals("http://" + r.host + r.path)) {
                JsonObject p = e.getValue().getAsJsonObject().deepCopy();
                p.addProperty("cfgName", e.getKey());
                return p;
            }
        }
        return null;
    }

    /**
     * 插件包（zip）：数据文件列出的各文件（内容按文件名生成）和 plugin.meta。真包的 plugin.meta 与文件 md5 由插件方的私钥
     * 加密，这里没有那把私钥，所以 plugin.meta 是未加密的 JSON，应用的校验照常把它拒掉
     */
    private Response pluginPackage(JsonObject plugin) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            JsonObject meta = new JsonObject();
            meta.add("version", plugin.get("version"));
            meta.add("name", plugin.get("name"));
            meta.add("cfgName", plugin.get("cfgName"));
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> f : plugin.getAsJsonObject("files").entrySet()) {
                byte[] content = new byte[f.getValue().getAsInt()];
                new Random(f.getKey().hashCode()).nextBytes(content);
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(content);
                JsonObject entry = new JsonObject();
                entry.addProperty("fileName", f.getKey());
                list.add(entry);
            }
            meta.add("fileList", list);
            zip.putNextEntry(new ZipEntry("plugin.meta"));
            zip.write(gson.toJson(meta).getBytes(UTF8));
            zip.close();
            return new Response(200, "application/zip", bytes.toByteArray());
        } catch (IOException e) {
            return new Response(500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
    }

    // 天气

    private Response weather(String city) {
        if (isEmpty(city)) {
            // 没带城市：答所在的城市，这里是数据文件里的默认城市
            city = str(weather, "default_city");
        }
        String want = city.trim().replaceAll("(市|县|区)$", "");
        for (JsonElement e : weather.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "city").equals(want)) {
                return ok(weatherInfo(c));
            }
        }
        return fail(NO_CITY, "暂无" + city + "的天气");
    }

    /** 把城市数据排成 WeatherInfoBean：日期从今天排起，温度写成“高温 3℃”/“低温 -7℃” */
    private JsonObject weatherInfo(JsonObject c) {
        Calendar cal = Calendar.getInstance();
        JsonObject w = new JsonObject();
        w.addProperty("city", str(c, "city"));
        w.addProperty("updatetime", new SimpleDateFormat("HH:mm", Locale.CHINA).format(cal.getTime()));
        for (String k : new String[]{"wendu", "fengli", "shidu", "fengxiang"}) {
            w.addProperty(k, str(c, k));
        }
        w.addProperty("sunrise_1", str(c, "sunrise"));
        w.addProperty("sunset_1", str(c, "sunset"));
        JsonObject env = c.getAsJsonObject("environment").deepCopy();
        env.addProperty("time", w.get("updatetime").getAsString());
        w.add("environment", env);
        JsonObject y = c.getAsJsonObject("yesterday");
        Calendar yd = (Calendar) cal.clone();
        yd.add(Calendar.DAY_OF_MONTH, -1);
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("date_1", dayLabel(yd));
        yesterday.addProperty("high_1", "高温 " + str(y, "high") + "℃");
        yesterday.addProperty("low_1", "低温 " + str(y, "low") + "℃");
        yesterday.add("day_1", dayPart1(str(y, "day"), y));
        yesterday.add("night_1", dayPart1(str(y, "night"), y));
        w.add("yesterday", yesterday);
        JsonArray list = new JsonArray();
        Calendar d = (Calendar) cal.clone();
        for (JsonElement e : c.getAsJsonArray("forecast")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("date", dayLabel(d));
            o.addProperty("high", "高温 " + str(f, "high") + "℃");
            o.addProperty("low", "低温 " + str(f, "low") + "℃");
            o.add("day", dayPart(str(f, "day"), f));
            o.add("night", dayPart(str(f, "night"), f));
            list.add(o);
            d.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject forecast = new JsonObject();
        forecast.add("weather", list);
        w.add("forecast", forecast);
        JsonObject zs = new JsonObject();
        zs.add("zhishu", c.get("zhishus"));
        w.add("zhishus", zs);
        return w;
    }

    private static String dayLabel(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH) + "日" + new SimpleDateFormat("EEEE", Locale.CHINA).format(c.getTime());
    }

    private static JsonObject dayPart(String type, JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("fengxiang", str(f, "fengxiang"));
        o.addProperty("fengli", str(f, "fengli"));
        return o;
    }

    private static JsonObject dayPart1(String type, JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("type_1", type);
        o.addProperty("fx_1", str(f, "fengxiang"));
        o.addProperty("fl_1", str(f, "fengli"));
        return o;
    }

    // ---------------------------------------------------------------- 搜狗

    /** 热词：JSON 数组 [{word}]，最多 num 个 */
    private Response sogouHotWords(Request r) {
        JsonArray words = hotWords.getAsJsonArray(r.p("pid") != null && hotWords.has(r.p("pid")) ? r.p("pid") : "sogou");
        int num = clamp((int) r.l("num", 10), 1, 50);
        JsonArray out = new JsonArray();
        for (JsonElement e : words) {
            if (out.size() < num) {
                JsonObject o = new JsonObject();
                o.addProperty("word", e.getAsString());
                out.add(o);
            }
        }
        return json(out);
    }

    /** 联想词（JSONP）：window.sogou.sug({"q":输入,"s":[以输入开头的词]})，即 AssociateSubscriber 剥掉回调名后解析的对象 */
    private Response sogouSuggestions(Request r) {
        String kw = r.p("kw") == null ? "" : r.p("kw").trim();
        JsonArray s = new JsonArray();
        if (!kw.isEmpty()) {
            List<String> all = new ArrayList<>();
            for (JsonElement e : suggestions.getAsJsonArray("words")) {
                all.add(e.getAsString());
            }
            for (JsonElement e : hotWords.getAsJsonArray("sogou")) {
                all.add(e.getAsString());
            }
            for (String w : all) {
                if (s.size() < 10 && w.startsWith(kw) && !s.contains(new JsonPrimitive(w))) {
                    s.add(w);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("q", kw);
        o.add("s", s);
        return new Response(200, "text/javascript; charset=utf-8",
                ("window.sogou.sug(" + gson.toJson(o) + ")").getBytes(UTF8));
    }

    // ---------------------------------------------------------------- 页面、图片、下载

    private Response page(Request r) {
        JsonObject best = null;
        for (JsonElement e : pages.getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (r.host.equals(str(p, "host")) && r.path.startsWith(str(p, "path"))
                    && (best == null || str(p, "path").length() > str(best, "path").length())) {
                best = p;
            }
        }
        if (best == null) {
            return html(404, "找不到网页", "<p>无法访问 " + esc(r.host) + esc(r.path) + "</p>");
        }
        StringBuilder body = new StringBuilder();
        String title = str(best, "title"), text = str(best, "text");
        if ("news.example".equals(r.host)) {
            JsonObject a = articleById.get(r.path.replaceAll("^/a/|\\.html$", ""));
            if (a == null) {
                return html(404, "找不到网页", "<p>文章不存在</p>");
            }
            title = str(a, "title");
            text = str(a, "media_name");
            body.append(str(a, "content"));
        } else if (best.has("search")) {
            String kw = r.p(str(best, "search"));
            if (!isEmpty(kw)) {
                title = kw + " - " + title;
                List<JsonObject> found = searchArticles(kw.trim());
                text = found.isEmpty() ? "没有找到与“" + kw + "”相关的结果" : "找到" + found.size() + "条相关结果";
                for (JsonObject a : found) {
                    body.append("<p><a href=\"http://news.example/a/").append(esc(str(a, "uuid"))).append(".html\">")
                            .append(esc(str(a, "title"))).append("</a><br>").append(esc(str(a, "abstract"))).append("</p>");
                }
            }
        } else if (text.contains("%s")) {
            // 分享页：/share/{uid} 显示分享人的昵称
            Long uid = (long) parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
            Account acc = accounts.get(uid);
            text = String.format(text, acc == null ? "你的好友" : str(acc.user, "nickname"));
        }
        StringBuilder links = new StringBuilder();
        if (best.has("links")) {
            for (JsonElement e : best.getAsJsonArray("links")) {
                JsonObject l = e.getAsJsonObject();
                links.append("<li><a href=\"").append(esc(str(l, "url"))).append("\">").append(esc(str(l, "title"))).append("</a></li>");
            }
        }
        return html(200, title, "<p>" + esc(text) + "</p>" + body + (links.length() > 0 ? "<ul>" + links + "</ul>" : ""));
    }

    private Response html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Response(status, "text/html; charset=utf-8", page.getBytes(UTF8));
    }

    private JsonObject fileFor(Request r) {
        JsonObject f = files.getAsJsonObject(r.host + r.path);
        return f;
    }

    /** 数据文件登记过的下载文件：内容按路径生成（同一路径每次一样），支持 HEAD 与 Range */
    private Response download(Request r, JsonObject f) {
        int size = f.get("size").getAsInt();
        byte[] all = new byte[size];
        new Random((r.host + r.path).hashCode()).nextBytes(all);
        if (str(f, "type").startsWith("video/")) {
            mp4Head(java.nio.ByteBuffer.wrap(all), "http://" + r.host + r.path);
        }
        String name = f.has("name") ? str(f, "name") : r.path.substring(r.path.lastIndexOf('/') + 1);
        int from = 0, to = size - 1;
        String range = r.header("Range");
        boolean partial = false;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            try {
                from = se[0].isEmpty() ? size - Integer.parseInt(se[1]) : Integer.parseInt(se[0]);
                to = se[0].isEmpty() || se[1].isEmpty() ? size - 1 : Math.min(size - 1, Integer.parseInt(se[1]));
                partial = true;
            } catch (NumberFormatException ignored) {
                // 不认识的 Range：整个文件
            }
            if (partial && (from < 0 || from > to)) {
                Response res = new Response(416, "text/plain", new byte[0]);
                res.headers.put("Content-Range", "bytes */" + size);
                return res;
            }
        }
        byte[] body = new byte[to - from + 1];
        System.arraycopy(all, from, body, 0, body.length);
        Response res = new Response(partial ? 206 : 200, str(f, "type"), body);
        res.headers.put("Accept-Ranges", "bytes");
        res.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
        if (partial) {
            res.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        return res;
    }

    /** 视频文件的 MP4 开头：ftyp，moov 里的 mvhd（时长取自登记这个地址的文章，毫秒），mdat 装其余的字节 */
    private void mp4Head(java.nio.ByteBuffer b, String url) {
        long ms = 0;
        for (JsonObject a : articles) {
            if (url.equals(str(a, "video_url"))) {
                ms = Math.round(a.get("video_duration").getAsDouble() * 1000);
            }
        }
        b.putInt(16).put("ftypisom".getBytes(UTF8)).putInt(0x200);
        b.putInt(116).put("moov".getBytes(UTF8)).putInt(108).put("mvhd".getBytes(UTF8)).putInt(0).putInt(0).putInt(0);
        b.putInt(1000).putInt((int) ms).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(2);
        b.putInt(b.remaining()).put("mdat".getBytes(UTF8));
    }

    private static boolean isImage(Request r) {
        String p = r.path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".webp")
                || p.endsWith(".gif") || p.endsWith(".bmp") || p.contains("getcoverpic") || r.host.startsWith("img.");
    }

    /** 占位图：PNG，尺寸取查询参数 w、h（默认 120×80），颜色由路径算出 */
    private Response image(Request r) {
        int w = clamp((int) r.l("w", 120), 1, 1024), h = clamp((int) r.l("h", 80), 1, 1024);
        int hash = (r.host + r.path).hashCode();
        int red = 120 + (hash & 0x7f), green = 120 + ((hash >> 8) & 0x7f), blue = 120 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                boolean edge = x == 0 || y == 0 || x == w - 1 || y == h - 1;
                raw[row + 1 + x * 3] = (byte) (edge ? red - 60 : red);
                raw[row + 2 + x * 3] = (byte) (edge ? green - 60 : green);
                raw[row + 3 + x * 3] = (byte) (edge ? blue - 60 : blue);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(png, "IHDR", ihdr);
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        Response res = new Response(200, "image/png", png.toByteArray());
        res.headers.put("Cache-Control", "public, max-age=86400");
        return res;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(Charset.forName("ISO-8859-1"));
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        putInt(len, 0, (int) crc.getValue());
        out.write(len, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static String imageType(String path) {
        return path.endsWith(".jpg") ? "image/jpeg" : "image/png";
    }

    // ---------------------------------------------------------------- 用户、会话、数据的小工具

    /** 请求的会话：带了令牌就按令牌找（找不到为 null），没带就用最近的会话 */
    private Session session(Request r) {
        String t = r.header("token");
        if (isEmpty(t)) {
            t = r.header("X-Token");
        }
        String auth = r.header("Authorization");
        if (isEmpty(t) && auth != null && auth.startsWith("Bearer ")) {
            t = auth.substring(7).trim();
        }
        if (isEmpty(t)) {
            t = r.p("k") != null ? r.p("k") : r.p("token");
        }
        if (isEmpty(t)) {
            return current;
        }
        return sessions.get(t);
    }

    private Account account(Request r) {
        Session s = session(r);
        return s == null || s.uid == 0 ? null : accounts.get(s.uid);
    }

    /** 把会话绑到这个用户；没有会话时开一个（应用没拿到令牌也能登录） */
    private Account login(Request r, Account acc) {
        Session s = session(r);
        if (s == null) {
            s = new Session();
            s.token = newToken();
            s.refresh = newToken();
            sessions.put(s.token, s);
            sessionsByRefresh.put(s.refresh, s);
        }
        s.uid = uid(acc);
        current = s;
        return acc;
    }

    /** 新用户：资料取自 given（缺的用 users.json 的 new_user），并收到 notifications.json 的消息与提醒 */
    private Account newAccount(long uid, JsonObject given) {
        JsonObject def = usersData.getAsJsonObject("new_user");
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("nickname", String.format(str(def, "nickname"), uid));
        u.addProperty("avatar", str(def, "avatar"));
        u.addProperty("gender", 0);
        u.addProperty("login_state", 1);
        u.add("mobile", JsonNull.INSTANCE);
        u.add("alipay_name", JsonNull.INSTANCE);
        u.add("wechat_name", JsonNull.INSTANCE);
        u.add("bean_count", def.get("bean_count"));
        if (given != null) {
            for (Map.Entry<String, JsonElement> e : given.entrySet()) {
                u.add(e.getKey(), e.getValue());
            }
            u.addProperty("uid", uid);
        }
        Account acc = new Account();
        acc.user = u;
        for (JsonElement e : notifications.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("content", str(m, "content"));
            o.addProperty("created_at", date(ago(m)));
            o.addProperty("sender_avatar", str(m, "sender_avatar"));
            o.addProperty("sender_nickname", str(m, "sender_nickname"));
            o.addProperty("read", 0);
            o.addProperty("time", ago(m));
            acc.messages.add(o);
        }
        for (JsonElement e : notifications.getAsJsonArray("reminders")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("avatar", str(m, "avatar"));
            o.addProperty("title", str(m, "title"));
            o.addProperty("desc", str(m, "desc"));
            o.addProperty("date", date(ago(m)));
            o.addProperty("time", ago(m));
            acc.reminders.add(o);
        }
        for (JsonElement e : exchange.getAsJsonArray("records")) {
            JsonObject m = e.getAsJsonObject();
            acc.records.add(record(str(m, "money"), str(m, "way"), str(m, "state"), ago(m)));
        }
        newestFirst(acc.messages);
        newestFirst(acc.reminders);
        newestFirst(acc.records);
        accounts.put(uid, acc);
        if (uid >= nextUid) {
            nextUid = uid + 1;
        }
        return acc;
    }

    private static void newestFirst(List<JsonObject> list) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong());
            }
        });
    }

    /** 兑换记录（RecordConvertBean 的字段） */
    private JsonObject record(String money, String way, String state, long time) {
        JsonObject o = new JsonObject();
        long id = nextId++;
        o.addProperty("recordId", id);
        o.addProperty("code", new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(time) + String.format(Locale.ROOT, "%04d", id));
        o.addProperty("money", money);
        o.addProperty("date", date(time));
        o.addProperty("way", way);
        o.addProperty("state", state);
        o.addProperty("time", time);
        return o;
    }

    private Comment addComment(String article, long uid, String content, long time) {
        Comment c = new Comment();
        c.id = "c" + (nextId++);
        c.article = article;
        c.uid = uid;
        c.content = content;
        c.time = time;
        comments.add(c);
        return c;
    }

    /** 文章的评论，从新到旧，只要早于 before 的 */
    private List<Comment> commentsOf(JsonObject a, long before, int limit) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.article.equals(str(a, "uuid")) && c.time < before && list.size() < limit) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment x, Comment y) {
                return Long.compare(y.time, x.time);
            }
        });
        return list;
    }

    private int commentCount(String uuid) {
        int n = 0;
        for (Comment c : comments) {
            n += c.article.equals(uuid) ? 1 : 0;
        }
        return n;
    }

    private JsonObject comment(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("content", c.content);
        o.addProperty("time", c.time);
        o.addProperty("created_time", c.time);
        Account acc = accounts.get(c.uid);
        JsonObject u = new JsonObject();
        u.addProperty("uid", c.uid);
        u.addProperty("nickname", acc == null ? "" : str(acc.user, "nickname"));
        u.addProperty("avatar", acc == null ? "" : str(acc.user, "avatar"));
        o.add("user", u);
        o.add("article", article(articleById.get(c.article), acc, false));
        return o;
    }

    private JsonArray articleList(List<JsonObject> list, Account acc) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(article(a, acc, false));
        }
        return out;
    }

    /** 数据文件里的文章排成 ArticleBean：图片地址列表、评论数、本用户是否收藏；正文只在详情里给 */
    private JsonObject article(JsonObject a, Account acc, boolean withContent) {
        JsonObject o = new JsonObject();
        String uuid = str(a, "uuid");
        for (String k : new String[]{"uuid", "title", "abstract", "media_name", "rec_time", "published_at",
                "video_id", "video_duration", "media_info"}) {
            if (a.has(k)) {
                o.add(k, a.get(k));
            }
        }
        if (withContent) {
            o.addProperty("content", str(a, "content"));
        }
        o.addProperty("source_url", "http://news.example/a/" + uuid + ".html");
        o.addProperty("has_video", a.has("has_video") ? a.get("has_video").getAsInt() : 0);
        o.addProperty("comment", commentCount(uuid));
        o.addProperty("favor", acc != null && acc.favorites.containsKey(uuid) ? 1 : 0);
        JsonArray images = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("images")) {
            JsonObject url = new JsonObject();
            url.addProperty("url", e.getAsString());
            JsonArray urls = new JsonArray();
            urls.add(url);
            JsonObject img = new JsonObject();
            img.add("url_list", urls);
            images.add(img);
        }
        if (images.size() > 0) {
            o.add("image", images.get(0));
        }
        o.add("image_list", images);
        o.add("webp_thumb_image_list", images);
        o.add("webp_detail_image_list", images);
        return o;
    }

    private static String firstImage(JsonObject a) {
        JsonArray images = a.getAsJsonArray("images");
        return images == null || images.size() == 0 ? "" : images.get(0).getAsString();
    }

    private boolean knownCategory(String cate) {
        for (Map.Entry<String, JsonElement> group : categories.entrySet()) {
            for (Map.Entry<String, JsonElement> list : group.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement e : list.getValue().getAsJsonArray()) {
                    if (cate.equals(str(e.getAsJsonObject(), "category"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private long ago(JsonObject o) {
        return startTime - (o.has("minutes_ago") ? o.get("minutes_ago").getAsLong() : 0) * 60000L;
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time);
    }

    private static long uid(Account acc) {
        return acc.user.get("uid").getAsLong();
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JsonObject load(String name) throws IOException {
        File f = new File(dataDir, name);
        if (!f.isFile()) {
            throw new IOException("stand-in server: no data file " + f.getAbsolutePath()
                    + " (set -D" + DATA_PROPERTY + "=<dir>)");
        }
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), UTF8)).getAsJsonObject();
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private Response ok(Object data) {
        JsonObject o = envelope(OK, "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return json(o);
    }

    private Response fail(int code, String message) {
        JsonObject o = envelope(code, message);
        o.add("data", JsonNull.INSTANCE);
        return json(o);
    }

    private Response notFound() {
        return new Response(404, "text/plain; charset=utf-8", "not found".getBytes(UTF8));
    }

    private Response json(JsonElement e) {
        return new Response(200, "application/json; charset=utf-8", gson.toJson(e).getBytes(UTF8));
    }

    /** 路径按“*”段匹配，交回各“*”处的值 */
    private static String[] match(String path, String pattern) {
        String[] a = path.split("/", -1), b = pattern.split("/", -1);
        if (a.length != b.length) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length; i++) {
            if (b[i].equals("*") && !a[i].isEmpty()) {
                out.add(a[i]);
            } else if (!b[i].equals(a[i])) {
                return null;
            }
        }
        return out.toArray(new String[0]);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                // 坏的参数不要
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 单独运行：java server.StandInServer [端口] */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + s.port() + ", data " + s.dataDir().getAbsolutePath());
        Thread.currentThread().join();
    }
}
