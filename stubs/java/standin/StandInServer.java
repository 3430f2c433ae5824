// Stand-in for the app's servers (not the real ones): the bookkeeping backend (/jizhang/..., /daka/qntoken),
// the update server, the picture storage (img.cdn.example) and the WeChat API, keeping all data in memory.
// It listens on 127.0.0.1 only. The app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so
// requests arrive in absolute form and are routed on their path and method, whatever host they name.
// https:// requests come through its HTTPS proxy port (https.proxyHost/https.proxyPort): it answers the
// CONNECT and relays the still encrypted bytes to its own HTTPS side, whose key and certificate for the
// app's hosts it makes once with the JDK's keytool (KEYSTORE); the client trusts them through
// javax.net.ssl.trustStore. useAsProxy() sets all of these for this JVM.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    /**
     * Every WeChat sign-in here gets this one openid and nickname, whereas WeChat gives each user
     * a distinct openid for an app.
     */
    private static final String WX_OPENID = "o_standin_user";
    private static final String WX_NICKNAME = "微信用户";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Newest day first, and within a day the newest entry first. */
    private static final Comparator<Entry> NEWEST =
            Comparator.comparing((Entry e) -> e.rTime).thenComparingInt(e -> e.id).reversed();

    /** The HTTPS side's key and certificate, made once and kept in the temp folder. */
    public static final File KEYSTORE = new File(System.getProperty("java.io.tmpdir"), "standin-tls.p12");
    public static final String KEYSTORE_PASSWORD = "standin";
    /** The app's https:// hosts, which the certificate names. */
    private static final String HOSTS = "dns:order.backend.example,dns:img.cdn.example,dns:api.upgrade.example";

    /** The remarksAdd texts, in the order received (for tests). */
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private String versionName = "1.0.0";
    private String downloadUrl = "http://download.example/hsjz.apk";
    private String versionDesc = "";
    private int mustUpdate = 0;

    private final Map<String, User> users = new HashMap<>();          // by openId
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<Remind> reminds = new ArrayList<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();         // storage, by key
    private final Set<String> wxCodes = new HashSet<>();
    private final Set<String> wxAccessTokens = new HashSet<>();
    private int nextUserId = 1;
    private int nextEntryId = 1;
    private int nextRemindId = 1;

    private static class User {
        int id;
        String openId, nickName = "", headImgUrl = "", budgetMoney = "0";
        int isBudget = 2;
        LocalDate firstDay;
    }

    private static class Entry {
        int id, type;
        User user;
        String classX, remarks;
        BigDecimal money;
        LocalDate rTime;
        LocalDateTime cTime;
    }

    private static class Remind {
        int id, state;
        User user;
        String time;
    }

    /** A backend refusal, answered as {code, msg}. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What goes back over the wire. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StandInServer(int port, String... options) throws IOException {
        for (String option : options) {
            if (option.startsWith("--version=")) {
                versionName = option.substring("--version=".length());
            } else if (option.startsWith("--download=")) {
                downloadUrl = option.substring("--download=".length());
            } else if (option.startsWith("--desc=")) {
                versionDesc = option.substring("--desc=".length());
            } else if (option.equals("--must-update")) {
                mustUpdate = 1;
            } else {
                throw new IllegalArgumentException("unknown option " + option);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "StandInServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tlsServer.setExecutor(pool);
        tlsServer.createContext("/", this::handle);
        tlsServer.start();
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::acceptTunnels);
    }

    /** The key and certificate from KEYSTORE, which keytool makes first if it is missing. */
    private static SSLContext tlsContext() throws IOException {
        char[] password = KEYSTORE_PASSWORD.toCharArray();
        try {
            if (!KEYSTORE.isFile()) {
                File made = new File(KEYSTORE.getPath() + "." + System.nanoTime());
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "standin", "-keyalg", "EC", "-dname", "CN=StandInServer", "-ext", "SAN=" + HOSTS,
                        "-validity", "3650", "-storetype", "PKCS12", "-keystore", made.getPath(),
                        "-storepass", KEYSTORE_PASSWORD).redirectErrorStream(true).start();
                keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool could not make " + made);
                }
                try {
                    Files.move(made.toPath(), KEYSTORE.toPath());
                } catch (FileAlreadyExistsException e) {
                    Files.delete(made.toPath());
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                keys.load(in, password);
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Each CONNECT is answered, then its bytes go both ways between the client and the HTTPS side. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> connect(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            // The CONNECT request's head ends with an empty line.
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) {
                    close(client);
                    return;
                }
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            Socket tls = new Socket("127.0.0.1", tlsServer.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> relay(tls, client));
            relay(client, tls);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // either side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable work) {
        Thread t = new Thread(work, "StandInServer-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the given options. */
    public static StandInServer start(int port, String... options) {
        try {
            return new StandInServer(port, options);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The HTTPS proxy port: port() + 1 when port() was given, else any free port. */
    public int httpsProxyPort() {
        return tunnel.getLocalPort();
    }

    /** Points this JVM's http:// and https:// requests at this server and trusts its certificate. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsProxyPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = 0;
        int first = 0;
        if (args.length > 0 && !args[0].startsWith("--")) {
            port = Integer.parseInt(args[0]);
            first = 1;
        }
        StandInServer s = start(port, Arrays.copyOfRange(args, first, args.length));
        System.out.println("StandInServer listening on 127.0.0.1:" + s.port() + " (HTTPS proxy "
                + s.httpsProxyPort() + ", javax.net.ssl.trustStore " + KEYSTORE + ", password " + KEYSTORE_PASSWORD + ")");
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = form(method.equals("GET")
                    ? ex.getRequestURI().getRawQuery() : new String(body, StandardCharsets.UTF_8));
            synchronized (this) {
                reply = route(method, path, p, contentType, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", utf8(String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> p, String contentType, byte[] body) {
        if (method.equals("POST") && (path.startsWith("/jizhang/") || path.equals("/daka/qntoken")
                || path.equals("/zhaodian/v2/appVersionUpdate"))) {
            JsonObject json;
            try {
                json = backend(path, p);
            } catch (Refusal r) {
                json = envelope(r.code, r.getMessage());
            }
            return json == null ? notFound() : wrapped(json);
        }
        switch (method + " " + path) {
            case "POST /":
                return upload(contentType, body);
            case "GET /connect/oauth2/authorize": {
                // WeChat's authorize endpoint is a web page that hands the code back by redirect
                // once the user agrees. Here a GET gets a code at once as JSON, and appid, scope
                // and state are not checked.
                String code = newToken("wxcode-");
                wxCodes.add(code);
                JsonObject json = new JsonObject();
                json.addProperty("code", code);
                return plain(200, json);
            }
            case "GET /sns/oauth2/access_token": {
                JsonObject json = new JsonObject();
                // WeChat's access_token call also requires appid, secret and
                // grant_type=authorization_code, and its reply also carries refresh_token and
                // scope. Here only the code is checked, and the removal makes each code good for
                // one exchange, as a WeChat code is.
                if (p.get("code") != null && wxCodes.remove(p.get("code"))) {
                    String accessToken = newToken("wxat-");
                    wxAccessTokens.add(accessToken);
                    json.addProperty("access_token", accessToken);
                    json.addProperty("openid", WX_OPENID);
                    // The access tokens handed out here never expire, although expires_in says
                    // 7200 seconds.
                    json.addProperty("expires_in", 7200);
                } else {
                    json.addProperty("errcode", 40029);
                    json.addProperty("errmsg", "invalid code");
                }
                return plain(200, json);
            }
            case "GET /sns/userinfo": {
                JsonObject json = new JsonObject();
                // WeChat's userinfo reply also carries fields such as sex, city, country and
                // privilege. Here only these three come back, and headimgurl is empty.
                if (wxAccessTokens.contains(p.get("access_token")) && WX_OPENID.equals(p.get("openid"))) {
                    json.addProperty("openid", WX_OPENID);
                    json.addProperty("nickname", WX_NICKNAME);
                    json.addProperty("headimgurl", "");
                } else {
                    json.addProperty("errcode", 40001);
                    json.addProperty("errmsg", "invalid credential, access_token is invalid");
                }
                return plain(200, json);
            }
            default: {
                byte[] file = method.equals("GET") && path.length() > 1 ? files.get(path.substring(1)) : null;
                if (file == null) {
                    return notFound();
                }
                String type = URLConnection.guessContentTypeFromName(path);
                return new Reply(200, type == null ? "application/octet-stream" : type, file);
            }
        }
    }

    /** The backend and update server: the JSON to wrap, or null for an unknown path. */
    private JsonObject backend(String path, Map<String, String> p) throws Refusal {
        switch (path) {
            case "/jizhang/userlogin": {
                String openId = p.get("openId");
                if (empty(openId)) {
                    throw new Refusal(4000, "登录失败，缺少openId");
                }
                User u = users.get(openId);
                if (u == null) {
                    u = new User();
                    u.id = nextUserId++;
                    u.openId = openId;
                    u.firstDay = LocalDate.now();
                    users.put(openId, u);
                }
                if (p.get("nickName") != null) {
                    u.nickName = p.get("nickName");
                }
                if (p.get("headImgUrl") != null) {
                    u.headImgUrl = p.get("headImgUrl");
                }
                return ok("登录成功", session(u));
            }
            case "/daka/qntoken": {
                String token = newToken("qn-");
                uploadTokens.add(token);
                return ok("获取成功", new JsonPrimitive(token));
            }
            case "/zhaodian/v2/appVersionUpdate": {
                JsonObject data = new JsonObject();
                data.addProperty("versionName", versionName);
                data.addProperty("downloadUrl", downloadUrl);
                data.addProperty("versionDesc", versionDesc);
                data.addProperty("mustUpdate", mustUpdate);
                return ok("获取成功", data);
            }
            default:
                break;
        }

        User u = tokens.get(p.get("token"));
        if (u == null) {
            throw new Refusal(4010, "请先登录");
        }
        switch (path) {
            case "/jizhang/tokenLogin":
                tokens.remove(p.get("token"));
                return ok("登录成功", session(u));
            case "/jizhang/outToken":
                tokens.remove(p.get("token"));
                return ok("退出成功", null);
            case "/jizhang/headImgUrlSet":
                u.headImgUrl = required(p, "headImgUrl", "头像不能为空");
                return ok("修改成功", null);
            case "/jizhang/nickNameSet":
                u.nickName = required(p, "nickName", "昵称不能为空");
                return ok("修改成功", null);
            case "/jizhang/remarksAdd":
                feedback.add(required(p, "remarks", "请输入反馈内容"));
                return ok("提交成功", null);
            case "/jizhang/detailedAdd": {
                Entry e = new Entry();
                fill(e, p);
                e.id = nextEntryId++;
                e.user = u;
                e.cTime = LocalDateTime.now();
                entries.add(e);
                return ok("添加成功", null);
            }
            case "/jizhang/detailedSet":
                fill(ownEntry(u, p), p);
                return ok("修改成功", null);
            case "/jizhang/detailedDel":
                entries.remove(ownEntry(u, p));
                return ok("删除成功", null);
            case "/jizhang/detailedInfo":
                return ok("获取成功", entryJson(ownEntry(u, p)));
            case "/jizhang/index": {
                List<Entry> month = entriesOf(u, p.get("monthTime"));
                if (month.isEmpty()) {
                    throw new Refusal(4120, "暂无数据");
                }
                JsonArray data = new JsonArray();
                for (Map.Entry<LocalDate, List<Entry>> day : byDay(month).entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("day", DAY.format(day.getKey()));
                    row.add("consumeDay", number(sum(day.getValue(), 2)));
                    row.add("incomeDay", number(sum(day.getValue(), 1)));
                    row.add("list", list(day.getValue()));
                    data.add(row);
                }
                return ok("获取成功", data);
            }
            case "/jizhang/indexT":
                return ok("获取成功", sums(entriesOf(u, p.get("monthTime"))));
            case "/jizhang/userBill":
                return ok("获取成功", sums(entriesOf(u, MONTH.format(YearMonth.now()))));
            case "/jizhang/statistics": {
                Map<String, List<Entry>> months = new LinkedHashMap<>();
                for (Entry e : entriesOf(u, null)) {
                    months.computeIfAbsent(MONTH.format(e.rTime), k -> new ArrayList<>()).add(e);
                }
                if (months.isEmpty()) {
                    throw new Refusal(4120, "暂无数据");
                }
                JsonArray data = new JsonArray();
                for (Map.Entry<String, List<Entry>> month : months.entrySet()) {
                    JsonObject row = sums(month.getValue());
                    row.addProperty("monthTime", month.getKey());
                    data.add(row);
                }
                return ok("获取成功", data);
            }
            case "/jizhang/monthStatistics": {
                List<Entry> consume = new ArrayList<>();
                List<Entry> income = new ArrayList<>();
                for (Entry e : entriesOf(u, p.get("monthTime"))) {
                    (e.type == 2 ? consume : income).add(e);
                }
                JsonObject data = new JsonObject();
                data.add("consume", dayGroups(consume));
                data.add("income", dayGroups(income));
                return ok("获取成功", data);
            }
            case "/jizhang/calendar": {
                List<Entry> month = entriesOf(u, p.get("monthTime"));
                JsonObject data = sums(month);
                data.add("list", list(month));
                return ok("获取成功", data);
            }
            case "/jizhang/calendarInfo": {
                List<Entry> day = new ArrayList<>();
                for (Entry e : entriesOf(u, null)) {
                    if (DAY.format(e.rTime).equals(p.get("rTime"))) {
                        day.add(e);
                    }
                }
                return ok("获取成功", list(day));
            }
            case "/jizhang/userStatistics": {
                List<Entry> mine = entriesOf(u, null);
                Set<LocalDate> days = new HashSet<>();
                for (Entry e : mine) {
                    days.add(e.rTime);
                }
                JsonObject data = new JsonObject();
                data.addProperty("dayCount", ChronoUnit.DAYS.between(u.firstDay, LocalDate.now()) + 1);
                data.addProperty("detailedDay", days.size());
                data.addProperty("detailedCount", mine.size());
                data.addProperty("isBudget", u.isBudget);
                data.addProperty("budgetMoney", u.budgetMoney);
                return ok("获取成功", data);
            }
            case "/jizhang/budgetSet": {
                int isBudget = integer(p.get("isBudget"), "预算开关错误");
                if (isBudget != 1 && isBudget != 2) {
                    throw new Refusal(4000, "预算开关错误");
                }
                money(p.get("budgetMoney"));
                u.isBudget = isBudget;
                u.budgetMoney = p.get("budgetMoney").trim();
                return ok("设置成功", null);
            }
            case "/jizhang/remindList": {
                List<Remind> mine = new ArrayList<>();
                for (Remind r : reminds) {
                    if (r.user == u) {
                        mine.add(r);
                    }
                }
                mine.sort(Comparator.comparing((Remind r) -> r.time).thenComparingInt(r -> r.id));
                JsonArray data = new JsonArray();
                for (Remind r : mine) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", r.id);
                    row.addProperty("time", r.time);
                    row.addProperty("state", r.state);
                    data.add(row);
                }
                return ok("获取成功", data);
            }
            case "/jizhang/remindAdd": {
                String time = p.get("time") == null ? "" : p.get("time").trim();
                try {
                    LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm"));
                } catch (RuntimeException e) {
                    throw new Refusal(4000, "请选择提醒时间");
                }
                Remind r = new Remind();
                r.id = nextRemindId++;
                r.user = u;
                r.time = time;
                r.state = 1;
                reminds.add(r);
                return ok("添加成功", null);
            }
            case "/jizhang/remindDel":
                reminds.remove(ownRemind(u, p));
                return ok("删除成功", null);
            case "/jizhang/remindState": {
                Remind r = ownRemind(u, p);
                int state = integer(p.get("state"), "状态错误");
                if (state != 1 && state != 2) {
                    throw new Refusal(4000, "状态错误");
                }
                r.state = state;
                return ok("修改成功", null);
            }
            default:
                return null;
        }
    }

    /** Storage upload: multipart fields key, token, file; only with a token issued by /daka/qntoken. */
    private Reply upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = multipart(contentType, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        JsonObject json = new JsonObject();
        // Qiniu checks an upload token's signature and its policy, including a deadline. Here a
        // token is good only if /daka/qntoken issued it, and it never expires or runs out.
        if (token == null || !uploadTokens.contains(token)) {
            json.addProperty("error", "bad token");
            return plain(401, json);
        }
        byte[] file = parts.get("file");
        if (file == null) {
            json.addProperty("error", "file is missing");
            return plain(400, json);
        }
        // Qiniu's hash of a file is its etag. For a file of up to 4 MB, that is URL-safe Base64 of
        // a 0x16 byte followed by the SHA-1; larger files are hashed over the SHA-1s of their 4 MB
        // blocks. Here the hash is URL-safe Base64 of the bare SHA-1, so it does not match Qiniu's
        // value for the same bytes.
        String hash = sha1(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        if (key.isEmpty()) {
            key = hash;                                              // as Qiniu does without a key
        }
        // Qiniu refuses to put other content under a key that already exists unless the token's
        // scope names that key. Here a second upload to a key always replaces the first.
        files.put(key, file);
        json.addProperty("key", key);
        json.addProperty("hash", hash);
        return plain(200, json);
    }

    // ---------------------------------------------------------------- backend helpers

    private JsonObject session(User u) {
        String token = newToken("");
        tokens.put(token, u);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("nickName", u.nickName);
        data.addProperty("headImgUrl", u.headImgUrl);
        return data;
    }

    /** Checks every field first, then sets them, so a refused detailedSet changes nothing. */
    private void fill(Entry e, Map<String, String> p) throws Refusal {
        int type = integer(p.get("type"), "类型错误");
        if (type != 1 && type != 2) {
            throw new Refusal(4000, "类型错误");
        }
        String classX = required(p, "class", "请选择分类");
        BigDecimal money = money(p.get("money"));
        long seconds;
        try {
            seconds = Long.parseLong(p.get("rTime").trim());
        } catch (RuntimeException ex) {
            throw new Refusal(4000, "请选择日期");
        }
        e.type = type;
        e.classX = classX;
        e.money = money;
        e.remarks = p.get("remarks") == null ? "" : p.get("remarks");
        e.rTime = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static BigDecimal money(String text) throws Refusal {
        if (empty(text)) {
            throw new Refusal(4000, "金额不能为空");
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(4000, "请输入正确的金额");
        }
    }

    private static int integer(String text, String msg) throws Refusal {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            throw new Refusal(4000, msg);
        }
    }

    private static String required(Map<String, String> p, String name, String msg) throws Refusal {
        if (empty(p.get(name))) {
            throw new Refusal(4000, msg);
        }
        return p.get(name);
    }

    private Entry ownEntry(User u, Map<String, String> p) throws Refusal {
        for (Entry e : entries) {
            if (e.user == u && String.valueOf(e.id).equals(p.get("id"))) {
                return e;
            }
        }
        throw new Refusal(4000, "记录不存在");
    }

    private Remind ownRemind(User u, Map<String, String> p) throws Refusal {
        for (Remind r : reminds) {
            if (r.user == u && String.valueOf(r.id).equals(p.get("id"))) {
                return r;
            }
        }
        throw new Refusal(4000, "提醒不存在");
    }

    /** The user's entries of monthTime (yyyyMM; null = all), newest first. */
    private List<Entry> entriesOf(User u, String monthTime) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : entries) {
            if (e.user == u && (monthTime == null || MONTH.format(e.rTime).equals(monthTime))) {
                list.add(e);
            }
        }
        list.sort(NEWEST);
        return list;
    }

    private static Map<LocalDate, List<Entry>> byDay(List<Entry> newestFirst) {
        Map<LocalDate, List<Entry>> days = new LinkedHashMap<>();
        for (Entry e : newestFirst) {
            days.computeIfAbsent(e.rTime, k -> new ArrayList<>()).add(e);
        }
        return days;
    }

    private static JsonArray dayGroups(List<Entry> newestFirst) {
        JsonArray groups = new JsonArray();
        for (Map.Entry<LocalDate, List<Entry>> day : byDay(newestFirst).entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("day", DAY.format(day.getKey()));
            group.add("list", list(day.getValue()));
            groups.add(group);
        }
        return groups;
    }

    private static BigDecimal sum(List<Entry> list, int type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Entry e : list) {
            if (e.type == type) {
                sum = sum.add(e.money);
            }
        }
        return sum;
    }

    /** consumeSum (type 2), incomeSum (type 1) and balance (income - expense). */
    private static JsonObject sums(List<Entry> list) {
        BigDecimal consume = sum(list, 2);
        BigDecimal income = sum(list, 1);
        JsonObject json = new JsonObject();
        json.add("consumeSum", number(consume));
        json.add("incomeSum", number(income));
        json.add("balance", number(income.subtract(consume)));
        return json;
    }

    /** A JSON number without trailing zeros: 42.5, 100. */
    private static JsonPrimitive number(BigDecimal value) {
        return new JsonPrimitive(new BigDecimal(value.stripTrailingZeros().toPlainString()));
    }

    private static JsonArray list(List<Entry> list) {
        JsonArray array = new JsonArray();
        for (Entry e : list) {
            array.add(entryJson(e));
        }
        return array;
    }

    private static JsonObject entryJson(Entry e) {
        JsonObject json = new JsonObject();
        json.addProperty("id", e.id);
        json.addProperty("type", e.type);
        json.addProperty("class", e.classX);
        json.add("money", number(e.money));
        json.addProperty("remarks", e.remarks);
        json.addProperty("rTime", DAY.format(e.rTime));
        json.addProperty("cTime", MINUTE.format(e.cTime));
        return json;
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject json = envelope(2000, msg);
        if (data != null) {
            json.add("data", data);
        }
        return json;
    }

    // ---------------------------------------------------------------- wire helpers

    /** Base64( six random letters + Base64(json) ), as MyGenericsCallback unwraps it. */
    private Reply wrapped(JsonObject json) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            letters.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        Base64.Encoder b64 = Base64.getEncoder();
        String inner = b64.encodeToString(utf8(json.toString()));
        return new Reply(200, "text/plain; charset=utf-8", utf8(b64.encodeToString(utf8(letters + inner))));
    }

    private static Reply plain(int status, JsonObject json) {
        return new Reply(status, "application/json; charset=utf-8", utf8(json.toString()));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", utf8("not found"));
    }

    private String newToken(String prefix) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /** The parts of a multipart/form-data body, by field name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = {'\r', '\n', '\r', '\n'};
        Pattern name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headers = at + delimiter.length + 2;                 // after the delimiter's CRLF
            int content = indexOf(body, blankLine, headers);
            int next = content < 0 ? -1 : indexOf(body, delimiter, content + 4);
            if (next < 0) {
                break;
            }
            Matcher m = name.matcher(new String(body, headers, content - headers, StandardCharsets.UTF_8));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(body, content + 4, next - 2));   // minus CRLF
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
