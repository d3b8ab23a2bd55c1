// Stands in for the app's own server, which can't be had: every R*Service call of the app
// (POST <service path><ServiceName>/<method>, a JSON body or a multipart form) answered in the
// server's envelope {"Code":0,"Data":...} / {"Code":n,"Error":"..."}. Plain JDK HTTP server on a
// loopback port; its rows come from stubs/server/seed.json on the class path and live in memory;
// uploaded files are kept in a folder of its own and served back under /files/.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.TIMUserProfile;
import com.tencent.TIMFriendshipManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** get methods whose callers read one record rather than a list. */
    private static final Set<String> ONE = Set.of("getCorporationInfo");
    private static final String BUCKET = "medical-files";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final JsonObject seed;
    private final Path folder;
    private final boolean temporary;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> checked = new HashSet<>();
    private final Map<String, Handler> special = new HashMap<>();
    /** The training sign-in (sign-off) tokens given out, by training id and "SignIn" / "SignOff". */
    private final Map<String, String> signTokens = new HashMap<>();
    private final Random random = new Random();
    private String lastUser;

    private interface Handler {
        JsonElement handle(Call c) throws Exception;
    }

    /** One request: its service and method, body, the caller's user (by token) and the address it came in on. */
    private static class Call {
        String path, service, method, base, token, me;
        JsonObject body = new JsonObject();
        final List<String[]> fileNames = new ArrayList<>();
        final List<byte[]> fileBytes = new ArrayList<>();

        JsonObject cond() {
            return body.has("condition") && body.get("condition").isJsonObject() ? body.getAsJsonObject("condition") : new JsonObject();
        }

        String s(String key) {
            return Store.str(body, key);
        }
    }

    /** An answer with a non-zero Code. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(int port, Path folder, boolean temporary) throws IOException {
        this.folder = folder;
        this.temporary = temporary;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("Tables").entrySet())
            for (JsonElement r : t.getValue().getAsJsonArray()) {
                JsonObject row = r.getAsJsonObject().deepCopy();
                if (!row.has("CreateDate")) row.addProperty("CreateDate", Store.now());
                store.table(t.getKey()).add(row);
            }
        for (Map.Entry<String, JsonElement> a : seed.getAsJsonObject("Aliases").entrySet())
            store.aliases.put(a.getKey(), a.getValue().getAsString());
        for (Map.Entry<String, JsonElement> a : seed.getAsJsonObject("Members").entrySet())
            store.memberTables.put(a.getKey(), a.getValue().getAsString());
        // Each department's IM group, made by the server with its peer (type 4, the department) and name.
        for (JsonObject d : store.table("Department"))
            for (String group : new String[]{Store.str(d, "TXId"), Store.str(d, "TXGroupId")})
                if (group != null)
                    com.tencent.TIMGroupManager.setGroupCustom(group,
                            Map.of("PeerType", "4".getBytes(), "PeerId", Store.str(d, "Id").getBytes(),
                                    "DName", Store.str(d, "Name").getBytes()));
        specials();
        TIMFriendshipManager.getInstance().setAccountProfiles(this::imProfile);
        com.tencent.TIMGroupManager.setGroupMembers(this::imMembers);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port), keeping files in a new temporary folder. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Files.createTempDirectory("stub-server-files"), true);
    }

    /** Stops serving; a folder that start() made for the files is removed. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (temporary) {
            try (java.util.stream.Stream<Path> all = Files.walk(folder)) {
                all.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (IOException ignored) {
            }
        }
    }

    /** http://127.0.0.1:port — the app's CONFIGURE_SERVICE_PATH is this plus "/configureservices/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last verify code made for a phone number (what the log shows), for tests. */
    public synchronized String verifyCode(String mobilePhone) {
        return codes.get(mobilePhone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path folder = args.length > 1 ? Files.createDirectories(Path.of(args[1])) : Files.createTempDirectory("stub-server-files");
        StubServer s = new StubServer(port, folder, args.length <= 1);
        System.out.println("StubServer listening on " + s.baseUrl() + " (files in " + folder + ")");
        System.out.println("CONFIGURE_SERVICE_PATH=" + s.baseUrl() + "/configureservices/");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            if (path.startsWith("/files/") && verb.equals("GET")) {
                Path f = file(path.substring(7));
                if (Files.isRegularFile(f)) send(ex, 200, Files.probeContentType(f), Files.readAllBytes(f));
                else send(ex, 404, "text/plain", "not found".getBytes());
            } else if (path.startsWith("/files/") && verb.equals("PUT")) {
                Path f = file(path.substring(7));
                Files.createDirectories(f.getParent());
                Files.write(f, ex.getRequestBody().readAllBytes());
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/res/") && verb.equals("GET")) {
                String title = Store.str(seed.getAsJsonObject("Pages"), path.substring(5));
                if (title == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (verb.equals("POST")) {
                answer(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("Code", -1);
            o.addProperty("Error", "服务器内部错误：" + e);
            send(ex, 500, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(HttpExchange ex, String path) throws Exception {
        String[] seg = path.split("/");
        Call c = new Call();
        c.path = path;
        c.method = seg[seg.length - 1];
        c.service = seg.length > 1 ? seg[seg.length - 2] : "";
        c.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        c.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        readBody(ex, c);
        JsonObject o = new JsonObject();
        synchronized (this) {
            c.me = c.token != null && tokens.containsKey(c.token) ? tokens.get(c.token) : lastUser;
            try {
                Handler h = special.getOrDefault(c.service + "/" + c.method, special.get(c.method));
                JsonElement data = h != null ? h.handle(c) : generic(c);
                o.addProperty("Code", 0);
                o.add("Data", data == null ? new JsonPrimitive("") : data);
            } catch (Fail f) {
                o.addProperty("Code", f.code);
                o.addProperty("Error", f.getMessage());
            }
        }
        send(ex, 200, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Path file(String key) {
        Path f = folder.resolve(key).normalize();
        if (!f.startsWith(folder)) throw new Fail(400, "bad file name");
        return f;
    }

    /** A JSON body, an url-encoded form or a multipart form (its files kept in the Call). */
    private static void readBody(HttpExchange ex, Call c) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(bytes, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), c);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : new String(bytes, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                field(c, URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        } else {
            String s = new String(bytes, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) c.body = JsonParser.parseString(s).getAsJsonObject();
        }
    }

    private static void field(Call c, String name, String value) {
        String v = value.trim();
        c.body.add(name, v.startsWith("{") || v.startsWith("[") ? JsonParser.parseString(v) : new JsonPrimitive(value));
    }

    private static void multipart(byte[] b, byte[] boundary, Call c) {
        int at = indexOf(b, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(b, boundary, start);
            if (next < 0 || start >= b.length) break;
            int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (head > 0 && head < next) {
                String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                String n = name.find() ? name.group(1) : "";
                if (fn.find()) {
                    c.fileNames.add(new String[]{n, fn.group(1)});
                    c.fileBytes.add(content);
                } else {
                    field(c, n, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- the generic store ----

    private JsonElement generic(Call c) {
        String verb = Store.verb(c.method), kind = store.kind(c.method);
        if (kind.isEmpty()) kind = c.service.replaceFirst("Service$", "");
        if (Store.READ.contains(verb)) {
            List<JsonObject> rows = out(kind, store.select(kind, c.body, c.me, Store.isMy(c.method)), c);
            if (ONE.contains(c.method) && rows.isEmpty()) throw new Fail(1106, "记录不存在");
            if (ONE.contains(c.method)) return rows.get(0);
            return Store.page(rows, c.body);
        }
        if (Store.DELETE.contains(verb)) return new JsonPrimitive(store.delete(kind, c.body, c.me));
        if (Store.MODIFY.contains(verb)) {
            JsonElement e = store.modify(kind, c.body, c.me);
            return e.isJsonArray() ? Store.array(out(kind, list(e), c)) : out(kind, e.getAsJsonObject(), c);
        }
        return Store.array(out(kind, list(store.create(kind, c.body, c.me)), c));
    }

    private static List<JsonObject> list(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> out(String kind, List<JsonObject> rows, Call c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : rows) l.add(out(kind, r, c));
        return l;
    }

    /** A copy of a row as answered: no password; counts and the caller's own fields filled in. */
    private JsonObject out(String kind, JsonObject row, Call c) {
        JsonObject o = row.deepCopy();
        o.remove("Password");
        if (kind.equals("Employee") || kind.equals("Contacts") || kind.equals("BlackContacts") || kind.endsWith("Member")) {
            // a contact (black contact) row is answered with the fields of the user it names
            String who = kind.equals("Contacts") ? "ContactId" : kind.equals("BlackContacts") ? "BlackUserId" : "UserId";
            JsonObject user = store.find("User", Store.str(row, who));
            if (user != null) for (Map.Entry<String, JsonElement> e : user.entrySet())
                if (!o.has(e.getKey()) && !e.getKey().matches("Password|Id|CreatePersonId|CreateDate")) o.add(e.getKey(), e.getValue());
            if (!o.has("Name") && user != null) o.add("Name", user.get("NickName"));
            // a member's SourceInfo is sent as an object and read back as text
            if (o.has("SourceInfo") && o.get("SourceInfo").isJsonObject()) o.addProperty("SourceInfo", o.get("SourceInfo").toString());
            JsonObject dep = store.find("Department", Store.str(row, "DepartmentId"));
            if (dep != null && !o.has("DepartmentNames")) o.addProperty("DepartmentNames", Store.str(dep, "Name"));
        } else if (kind.equals("Project")) {
            // Projects are sorted and shown by their creation time as "@Date@" and milliseconds.
            o.addProperty("CreateDate", "@Date@" + millis(Store.str(row, "CreateDate")));
            // The creator and the one responsible may do everything with the project.
            if (c.me != null && (c.me.equals(Store.str(row, "CreatePersonId")) || c.me.equals(Store.str(row, "ResponsibleUserId"))))
                o.add("Operations", operations("SCXM", "TCXM", "TJXMQ", "XMXG", "XMGD"));
            JsonObject responsible = store.find("User", Store.str(row, "ResponsibleUserId"));
            if (responsible != null && !o.has("ResponsibleRemarkName")) {
                o.add("ResponsibleRemarkName", responsible.get("NickName"));
                if (responsible.has("FaceImage")) o.add("ResponsibleFaceImage", responsible.get("FaceImage"));
            }
        } else if (kind.equals("ProjectGroup")) {
            // A group answers with its members (and its id and name also under the names the memo
            // screens read); the project's creator may manage it.
            o.add("ProjectGroupId", row.get("Id"));
            o.add("ProjectGroupName", row.get("Name"));
            List<JsonObject> members = out("ProjectGroupMember", Store.filter(store.table("ProjectGroupMember"), obj("ProjectGroupId", Store.str(row, "Id"))), c);
            JsonObject project = store.find("Project", Store.str(row, "ProjectId"));
            // The project's creator may make another member the group's manager (20), cancel it,
            // and remove the member.
            if (c.me != null && project != null && c.me.equals(Store.str(project, "CreatePersonId")))
                for (JsonObject m : members)
                    if (!c.me.equals(Store.str(m, "UserId")))
                        m.add("Operations", "20".equals(Store.str(m, "MemberType")) ? operations("QXGLYQX", "SCCY") : operations("SWGLY", "SCCY"));
            o.add("RProjectGroupMember", obj("Rows", Store.array(members)));
            o.addProperty("GroupMemberSumTotal", members.size());
            if (c.me != null && project != null && c.me.equals(Store.str(project, "CreatePersonId")))
                o.add("Operations", operations("TJXMQCY", "FQQL", "SCXMQ", "QMCXG"));
        } else if (kind.equals("ProjectMemo")) {
            // A memo answers with its author, project, time ("@Date@" and milliseconds) and the
            // posts on it (likes, comments, reads, signs), each with its author.
            JsonObject author = store.find("User", Store.str(row, "CreatePersonId"));
            o.add("AuthorUserId", row.get("CreatePersonId"));
            if (author != null) {
                o.add("AuthorUserName", author.get("NickName"));
                if (author.has("FaceImage")) o.add("AuthorUserFaceImage", author.get("FaceImage"));
            }
            JsonObject project = store.find("Project", Store.str(row, "ProjectId"));
            if (project != null) o.add("ProjectName", project.get("Name"));
            o.addProperty("Ticket", "@Date@" + millis(Store.str(row, "CreateDate")));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : Store.filter(store.table("Post"), obj("MemoId", Store.str(row, "Id")))) {
                JsonObject a = post.deepCopy();
                JsonObject u = store.find("User", Store.str(post, "CreatePersonId"));
                a.add("AuthorUserId", post.get("CreatePersonId"));
                if (u != null) a.add("AuthorUserName", u.get("NickName"));
                posts.add(a);
            }
            o.add("PostList", rows(posts));
            // The users asked to sign: their ids comma-joined, and each one's sign state.
            if (row.has("SignUserIdList") && row.get("SignUserIdList").isJsonArray()) {
                List<String> ids = new ArrayList<>();
                List<JsonObject> states = new ArrayList<>();
                for (JsonElement e : row.getAsJsonArray("SignUserIdList")) {
                    String id = e.getAsString();
                    ids.add(id);
                    JsonObject u = store.find("User", id);
                    List<JsonObject> signs = Store.filter(Store.filter(posts, obj("OperationType", 7)), obj("AuthorUserId", id));
                    JsonObject state = obj("UserId", id, "UserName", u == null ? null : Store.str(u, "NickName"),
                            "HasSign", signs.isEmpty() ? 0 : 1, "SignDate", signs.isEmpty() ? "" : Store.str(signs.get(0), "CreateDate"));
                    states.add(state);
                }
                o.addProperty("SignUserIdList", String.join(",", ids));
                o.add("SignStateList", rows(states));
            }
            // Each member of its project, and whether they have read it (a post of type 4).
            List<JsonObject> readers = new ArrayList<>();
            for (JsonObject m : Store.filter(store.table("ProjectMember"), obj("ProjectId", Store.str(row, "ProjectId")))) {
                JsonObject u = store.find("User", Store.str(m, "UserId"));
                boolean read = !Store.filter(Store.filter(posts, obj("OperationType", 4)), obj("AuthorUserId", Store.str(m, "UserId"))).isEmpty();
                readers.add(obj("UserId", Store.str(m, "UserId"), "TXUserId", u == null ? null : Store.str(u, "TXUserId"),
                        "RemarkName", u == null ? null : Store.str(u, "NickName"), "HasRead", read ? 1 : 0));
            }
            o.add("ReadStateList", rows(readers));
            // Its log (the changes made to it), newest first, each with its author's name.
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : Store.filter(store.table("ProjectLog"), obj("SourceId", Store.str(row, "Id")))) {
                JsonObject l = log.deepCopy();
                JsonObject u = store.find("User", Store.str(log, "UserId"));
                if (u != null) l.add("RemarkName", u.get("NickName"));
                l.addProperty("CreateDate", "@Date@" + millis(Store.str(log, "CreateDate")));
                logs.add(l);
            }
            o.add("logInfos", Store.array(logs));
            // Its author has full control of it (permission operation 0).
            if (c.me != null && c.me.equals(Store.str(row, "CreatePersonId"))) {
                JsonArray full = new JsonArray();
                full.add(0);
                o.add("PermissionOperations", full);
            }
        } else if (kind.equals("Notice") || kind.equals("WorkReport") || kind.equals("Schedule")) {
            // A notice (210), work report (220) or schedule (400) answers with its type, author, time
            // ("@Date@" and milliseconds: a schedule's own time, else when it was written) and the
            // posts on it (likes, comments, reads, signs).
            if (!o.has("SourceType")) o.addProperty("SourceType", kind.equals("Notice") ? 210 : kind.equals("WorkReport") ? 220 : 400);
            String ticket = Store.str(row, "Ticket");
            if (ticket == null || !ticket.startsWith("@Date@"))
                o.addProperty("Ticket", "@Date@" + millis(ticket != null ? ticket : Store.str(row, "CreateDate")));
            String author = Store.str(row, "AuthorUserId") != null ? Store.str(row, "AuthorUserId") : Store.str(row, "CreatePersonId");
            JsonObject user = store.find("User", author);
            o.addProperty("AuthorUserId", author);
            if (user != null && !o.has("AuthorUserName")) o.add("AuthorUserName", user.get("NickName"));
            if (user != null && user.has("FaceImage")) o.add("AuthorUserFaceImage", user.get("FaceImage"));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : Store.filter(store.table("Post"), obj(kind + "Id", Store.str(row, "Id")))) {
                if (!post.has(kind + "Id")) continue;
                JsonObject a = post.deepCopy();
                JsonObject u = store.find("User", Store.str(post, "CreatePersonId"));
                a.add("AuthorUserId", post.get("CreatePersonId"));
                if (u != null) a.add("AuthorUserName", u.get("NickName"));
                posts.add(a);
            }
            o.add("PostList", rows(posts));
            // the id lists it was written with (readers, signers, departments) as comma-joined ids
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<String> ids = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonPrimitive()) ids.add(x.getAsString());
                if (ids.size() == e.getValue().getAsJsonArray().size()) o.addProperty(e.getKey(), String.join(",", ids));
            }
            // the users asked to sign (with the members of the departments asked to), each with
            // whether (a post of type 7) and when they signed
            List<String> signers = signers(row);
            if (!signers.isEmpty()) {
                List<JsonObject> states = new ArrayList<>();
                for (String id : signers) {
                    JsonObject u = store.find("User", id);
                    List<JsonObject> signs = Store.filter(Store.filter(posts, obj("OperationType", 7)), obj("AuthorUserId", id));
                    states.add(obj("UserId", id, "TXUserId", u == null ? null : Store.str(u, "TXUserId"), "UserName", u == null ? null : Store.str(u, "NickName"),
                            "HasSign", signs.isEmpty() ? 0 : 1, "SignDate", signs.isEmpty() ? "" : "@Date@" + millis(Store.str(signs.get(0), "CreateDate"))));
                }
                o.addProperty("SignUserIdList", String.join(",", signers));
                o.add("SignStateList", rows(states));
            }
            if (c.me != null && c.me.equals(author)) {
                JsonArray full = new JsonArray();
                full.add(0);
                o.add("PermissionOperations", full);
            }
            // a training's notice answers with the training, as it is now, as its brief
            JsonObject training = store.find("Training", Store.str(row, "TrainingId"));
            if (training != null) o.addProperty("Brief", brief(training, c).toString());
        } else if (kind.equals("Department")) {
            String id = Store.str(row, "Id"), level = Store.str(row, "LevelCode");
            int members = 0, all = 0;
            for (JsonObject e : store.table("Employee")) {
                JsonObject d = store.find("Department", Store.str(e, "DepartmentId"));
                if (id.equals(Store.str(e, "DepartmentId"))) members++;
                if (d != null && level != null && Store.str(d, "LevelCode") != null && Store.str(d, "LevelCode").startsWith(level)) all++;
            }
            o.addProperty("MemberCount", members);
            o.addProperty("ChildMemberCount", all);
        } else if (kind.equals("Training")) {
            // A training answers with its sign-up and sign-in counts; its creator may show the
            // sign-in QR code, edit it, send its notice and delete it, its members may cancel their
            // sign-up and look up its courseware (files of source type 262).
            // (a cancelled sign-up, state 2, or an apply, state 3, is no member)
            List<JsonObject> members = Store.filter(store.table("TrainingSignUp"), obj("TrainingId", Store.str(row, "Id")));
            members.removeIf(m -> "2".equals(Store.str(m, "SignUpState")) || "3".equals(Store.str(m, "SignUpState")));
            o.addProperty("SignUpCount", members.size());
            o.addProperty("SignInCount", members.stream().filter(m -> "1".equals(Store.str(m, "SignInState"))).count());
            boolean member = members.stream().anyMatch(m -> c.me != null && c.me.equals(Store.str(m, "UserId")));
            boolean courseware = store.table("ServerFile").stream().anyMatch(f -> "262".equals(Store.str(f, "SourceType"))
                    && Store.str(row, "Id").equals(Store.str(f, "SourceId")));
            List<String> ops = new ArrayList<>(c.me != null && c.me.equals(Store.str(row, "CreatePersonId")) ? List.of("QDEWM", "XGPX", "SCGG", "SCPX") : List.of());
            if (member) ops.add("QXBM");
            if (member && courseware) ops.add("XZKJ");
            o.add("Operations", operations(ops.toArray(new String[0])));
            // its lecturers, sent as lists of user ids and of outside names: their rows, and the
            // lists answered as comma-joined text
            List<JsonObject> lecturers = new ArrayList<>();
            JsonElement ids = row.get("LecturerUserIds"), names = row.get("LecturerUserNames");
            if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject u = store.find("User", id.getAsString());
                lecturers.add(obj("UserId", id.getAsString(), "UserName", u == null ? "" : Store.str(u, "NickName")));
            }
            if (names != null && names.isJsonArray()) for (JsonElement n : names.getAsJsonArray()) lecturers.add(obj("UserName", n.getAsString()));
            for (String k : new String[]{"LecturerUserIds", "LecturerUserNames"}) {
                if (!o.has(k) || !o.get(k).isJsonArray()) continue;
                List<String> parts = new ArrayList<>();
                for (JsonElement e : o.getAsJsonArray(k)) parts.add(e.getAsString());
                o.addProperty(k, String.join(",", parts));
            }
            if (!lecturers.isEmpty()) o.add("LecturerUsers", rows(lecturers));
            // its notice state: 1 made, 2 none yet
            o.addProperty("NoticeState", store.find("Notice", Store.str(row, "NoticeId")) != null ? 1 : 2);
        } else if (kind.equals("EmployeeCreditApply")) {
            // Its owner may submit (TJ) and edit (XG) it while it waits for submitting or was
            // rejected; anyone else may check it (TYSQ) while it waits for a check.
            String state = Store.str(row, "State");
            boolean own = c.me != null && c.me.equals(Store.str(row, "UserId"));
            o.add("Operations", own && ("0".equals(state) || "3".equals(state)) ? operations("TJ", "XG")
                    : !own && "1".equals(state) ? operations("TYSQ") : operations());
        } else if (kind.equals("ChangeSchedule") && !row.has("Operations")) {
            // The head of its department (a member of it with a duty: 院长, 科主任, 护士长) may check
            // it (SH) while it waits for a check (state 1).
            boolean head = false;
            for (JsonObject e : store.table("Employee"))
                head |= c.me != null && c.me.equals(Store.str(e, "UserId")) && String.valueOf(Store.str(row, "SourceId")).equals(Store.str(e, "DepartmentId"))
                        && Store.str(e, "Duty") != null && !"0".equals(Store.str(e, "Duty"));
            o.add("Operations", head && "1".equals(Store.str(row, "State")) ? operations("SH") : operations());
        } else if (kind.equals("Assess")) {
            // A clinical assessment's examiner (its creator) may score it.
            if (!o.has("Operations") && c.me != null && c.me.equals(Store.str(row, "CreatePersonId")) && "2".equals(Store.str(row, "Type")))
                o.add("Operations", operations("CZDF"));
        } else if (kind.equals("EmployeeResearch")) {
            // A paper or task answers with the names of its category and of the category above it.
            JsonObject category = store.find("Catagory", Store.str(row, "CatagoryId"));
            JsonObject parent = category == null ? null : store.find("Catagory", Store.str(category, "ParentId"));
            if (category != null) o.add("CatagoryName", category.get("Name"));
            if (parent != null) o.add("CatagoryParentName", parent.get("Name"));
        } else if (kind.equals("TraineeApply")) {
            // A trainee's stay apply answers with its author's name; its author may edit it, and
            // submit it (TJSQ) until it is submitted (state 2, the state the batch's list asks for).
            JsonObject author = store.find("User", Store.str(row, "UserId"));
            if (author != null) o.add("UserName", author.get("NickName"));
            o.add("Operations", c.me != null && c.me.equals(Store.str(row, "UserId"))
                    ? "2".equals(Store.str(row, "State")) ? operations("XG") : operations("XG", "TJSQ") : operations());
            // its detail rows name the departments they were sent with
            JsonElement details = o.get("TraineeApplyDetailEntities");
            if (details != null && details.isJsonObject() && details.getAsJsonObject().has("Rows"))
                for (JsonElement d : details.getAsJsonObject().getAsJsonArray("Rows")) {
                    JsonObject dep = store.find("Department", Store.str(d.getAsJsonObject(), "DepartmentId"));
                    if (dep != null) d.getAsJsonObject().add("DepartmentName", dep.get("Name"));
                }
        } else if (kind.equals("VerifyApply")) {
            // an apply is shown with its sender's name and face
            JsonObject sender = store.find("User", Store.str(row, "SenderPeerId"));
            for (String k : new String[]{"NickName", "FaceImage"}) if (sender != null && sender.has(k) && !o.has(k)) o.add(k, sender.get(k));
        } else if (kind.equals("Group")) {
            // asked with _filter.showMember, a group answers with its members in RGroupMember,
            // counted in RecordCount
            JsonElement f = c.cond().get("_filter");
            if (f != null && f.isJsonObject() && "1".equals(Store.str(f.getAsJsonObject(), "showMember"))) {
                JsonObject members = rows(out("GroupMember", Store.filter(store.table("GroupMember"), obj("GroupId", Store.str(row, "Id"))), c));
                members.add("RecordCount", members.get("Total"));
                o.add("RGroupMember", members);
            }
        } else if (kind.equals("Corporation")) {
            JsonObject e = employee(c.me, Store.str(row, "Id"));
            if (e != null) {
                o.addProperty("EmployeeId", Store.str(e, "Id"));
                o.addProperty("EmployeeName", Store.str(e, "Name"));
                // the corporation's root department, whose child departments are its departments
                o.addProperty("DepartmentId", Store.str(row, "Id"));
                o.add("IsCompanyManager", e.has("IsCompanyManager") ? e.get("IsCompanyManager") : new JsonPrimitive(0));
            }
        }
        if (kind.equals("TraineeMember")) {
            // asked with _filter.showTraining, showAssess or showRewardPunishment, a trainee answers
            // with the trainings she signed up for, the assessments whose member list holds her (as
            // her own rows), or the rewards and penalties whose detail rows name her in UserIds
            JsonElement f = c.cond().get("_filter");
            String user = Store.str(row, "UserId");
            if (f != null && f.isJsonObject() && "1".equals(Store.str(f.getAsJsonObject(), "showTraining"))) {
                List<JsonObject> trainings = new ArrayList<>();
                for (JsonObject m : store.table("TrainingSignUp")) {
                    JsonObject t = user != null && user.equals(Store.str(m, "UserId")) ? store.find("Training", Store.str(m, "TrainingId")) : null;
                    if (t != null) trainings.add(out("Training", t, c));
                }
                o.add("Training", rows(trainings));
            }
            if (f != null && f.isJsonObject() && "1".equals(Store.str(f.getAsJsonObject(), "showAssess"))) {
                List<JsonObject> assesses = new ArrayList<>();
                for (JsonObject a : store.table("Assess")) {
                    JsonElement list = a.get("RAssessUserList");
                    if (list == null || !list.isJsonObject() || !list.getAsJsonObject().has("Rows")) continue;
                    for (JsonElement m : list.getAsJsonObject().getAsJsonArray("Rows")) {
                        if (user == null || !user.equals(Store.str(m.getAsJsonObject(), "UserId"))) continue;
                        JsonObject mine = a.deepCopy();
                        mine.remove("RAssessUserList");
                        merge(mine, m.getAsJsonObject());
                        mine.add("Id", a.get("Id"));
                        assesses.add(mine);
                    }
                }
                o.add("Assess", rows(assesses));
            }
            if (f != null && f.isJsonObject() && "1".equals(Store.str(f.getAsJsonObject(), "showRewardPunishment"))) {
                List<JsonObject> given = new ArrayList<>();
                for (JsonObject r : store.table("RewardPunishment")) {
                    JsonElement details = r.get("RewardPunishmentDetailEntities");
                    if (details == null || !details.isJsonObject() || !details.getAsJsonObject().has("Rows")) continue;
                    for (JsonElement d : details.getAsJsonObject().getAsJsonArray("Rows")) {
                        String ids = Store.str(d.getAsJsonObject(), "UserIds");
                        if (user != null && ids != null && java.util.Arrays.asList(ids.split("[;,]")).contains(user)) {
                            given.add(r);
                            break;
                        }
                    }
                }
                o.add("RewardPunishment", rows(given));
            }
        }
        return o;
    }

    /** The users a notice or work report asks to sign: its SignUserIdList, then the members of its SignDepartmentIds. */
    private List<String> signers(JsonObject row) {
        List<String> signers = new ArrayList<>();
        if (row.has("SignUserIdList") && row.get("SignUserIdList").isJsonArray())
            for (JsonElement e : row.getAsJsonArray("SignUserIdList")) signers.add(e.getAsString());
        if (row.has("SignDepartmentIds") && row.get("SignDepartmentIds").isJsonArray())
            for (JsonElement d : row.getAsJsonArray("SignDepartmentIds"))
                for (JsonObject e : store.table("Employee"))
                    if (d.getAsString().equals(Store.str(e, "DepartmentId")) && !signers.contains(Store.str(e, "UserId"))) signers.add(Store.str(e, "UserId"));
        return signers;
    }

    /** Now as the storage screens read a file's time: "@Date@" and milliseconds. */
    private static String stamp() {
        return "@Date@" + System.currentTimeMillis();
    }

    /** The rows of a kind that match the condition, of the Year asked for (when one is) by the row's year. */
    private Handler byYear(String kind, java.util.function.Function<JsonObject, String> yearOf) {
        return c -> {
            JsonObject body = c.body.deepCopy();
            JsonElement y = body.has("condition") ? body.getAsJsonObject("condition").remove("Year") : null;
            List<JsonObject> rows = store.select(kind, body, c.me, false);
            if (y != null && !y.isJsonNull()) rows.removeIf(r -> !y.getAsString().equals(yearOf.apply(r)));
            return Store.page(out(kind, rows, c), c.body);
        };
    }

    /** The milliseconds of a field holding "@Date@" and milliseconds (or a date), or the default. */
    private static long ticket(JsonObject o, String key, long otherwise) {
        String v = Store.str(o, key);
        if (v == null || v.isEmpty()) return otherwise;
        v = v.replace("@Date@", "");
        return v.matches("\\d+") ? Long.parseLong(v) : millis(v);
    }

    /** A leave's LeaveDays from its start and end dates, both days counted (the 10th to the 12th: 3). */
    private static void leaveDays(JsonObject apply) {
        long start = ticket(apply, "LeaveStartDate", -1), end = ticket(apply, "LeaveEndDate", -1);
        if (start >= 0 && end >= start) apply.addProperty("LeaveDays", Math.round((end - start) / 86400000.0) + 1);
    }

    /** The milliseconds of a "yyyy-MM-dd HH:mm:ss" date (now when there is none). */
    private static long millis(String date) {
        try {
            if (date.startsWith("@Date@")) return Long.parseLong(date.substring(6));
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** The milliseconds where a period ("yyyy-MM" or "yyyy-MM-dd") begins, or (end) where the next begins; 0 for none. */
    private static long bound(String period, boolean end) {
        if (period == null || !period.matches("\\d{4}-\\d{2}(-\\d{2})?")) return 0;
        java.util.Calendar at = java.util.Calendar.getInstance();
        try {
            at.setTime(new SimpleDateFormat(period.length() == 7 ? "yyyy-MM" : "yyyy-MM-dd").parse(period));
        } catch (java.text.ParseException e) {
            return 0;
        }
        if (end) at.add(period.length() == 7 ? java.util.Calendar.MONTH : java.util.Calendar.DATE, 1);
        return at.getTimeInMillis();
    }

    /** {"Rows":[{"Code":...}]}, the operations a user may do on a record. */
    private static JsonObject operations(String... codes) {
        List<JsonObject> rows = new ArrayList<>();
        for (String code : codes) rows.add(obj("Code", code));
        return rows(rows);
    }

    /** A new group of a project, with one member: the user, of the given member type. */
    private JsonObject group(String projectId, String name, String innerCode, String me, int memberType) {
        JsonObject g = store.insert("ProjectGroup", obj("ProjectId", projectId, "Name", name, "InnerCode", innerCode, "State", 1), me);
        g.addProperty("TXGroupId", "tx_" + Store.str(g, "Id"));
        if (me != null) {
            store.insert("ProjectGroupMember", obj("ProjectId", projectId, "ProjectGroupId", Store.str(g, "Id"), "UserId", me,
                    "MemberType", memberType), me);
            if (Store.filter(store.table("ProjectMember"), obj("ProjectId", projectId, "UserId", me)).isEmpty())
                store.insert("ProjectMember", obj("ProjectId", projectId, "UserId", me, "MemberType", memberType), me);
        }
        return g;
    }

    /**
     * Writes a project's news about a memo (a ProjectToDo row) for each member of its project, its
     * trainees or its meeting's groups but the user who acted: what was done, by whom and when.
     */
    private void toDo(JsonObject memo, String me, String code, String content) {
        if (memo == null) return;
        String project = Store.str(memo, "ProjectId");
        JsonObject p = store.find("Project", project), actor = store.find("User", me);
        int type = p != null && p.has("ProjectType") ? p.get("ProjectType").getAsInt()
                : store.find("Trainee", project) != null ? 40 : store.find("Meeting", project) != null ? 30 : 0;
        Set<String> users = new java.util.LinkedHashSet<>();
        for (String t : new String[]{"ProjectMember", "TraineeMember", "MeetingGroupMember"})
            for (JsonObject m : store.table(t)) if (project != null && project.equals(Store.str(m, "ProjectId"))) users.add(Store.str(m, "UserId"));
        users.remove(me);
        users.remove(null);
        List<String> signers = new ArrayList<>();
        JsonElement sign = memo.get("SignUserIdList");
        if (sign != null && sign.isJsonArray()) for (JsonElement e : sign.getAsJsonArray()) signers.add(e.getAsString());
        else if (sign != null && sign.isJsonPrimitive()) signers.addAll(java.util.Arrays.asList(sign.getAsString().split(",")));
        for (String u : users)
            store.insert("ProjectToDo", obj("UserId", u, "ProjectId", project, "ProjectType", type, "ProjectMemoId", Store.str(memo, "Id"),
                    "ProjectMemoTitle", Store.str(memo, "Title"), "ActionUserId", me, "ActionUserName", actor == null ? "" : Store.str(actor, "NickName"),
                    "ActionUserFaceImage", actor == null ? "" : Store.str(actor, "FaceImage"), "TXUserId", actor == null ? "" : Store.str(actor, "TXUserId"),
                    "ActionCode", code.equals("Read") && signers.contains(u) ? "Sign" : code, "ActionContent", content,
                    "ActionDateTime", stamp()), null);
    }

    /** An employee's record as the staff screens read it: brief, sections and rows, for the user named in the body. */
    private JsonObject staffRecord(Call c) {
        String userId = c.s("userId");
        JsonObject e = employee(userId, null);
        if (e == null) throw new Fail(1301, "人员不存在");
        JsonObject u = store.find("User", userId);
        JsonObject dep = store.find("Department", Store.str(e, "DepartmentId"));
        String id = Store.str(e, "Id");
        JsonArray perms = new JsonArray();
        if (userId.equals(c.me)) perms.add(0);
        JsonObject brief = obj("Id", id, "UserId", userId, "DepartmentId", Store.str(e, "DepartmentId"), "Name", Store.str(e, "Name"),
                "DepartmentName", dep == null ? "" : Store.str(dep, "Name"), "EmployeeMobilePhone", Store.str(e, "EmployeeMobilePhone"),
                "FaceImage", u == null ? null : Store.str(u, "FaceImage"), "TXUserId", u == null ? null : Store.str(u, "TXUserId"),
                "Sex", u != null && u.has("Sex") ? u.get("Sex") : new JsonPrimitive(0),
                "Favorite", e.has("Favorite") ? e.get("Favorite") : new JsonPrimitive(0));
        // the viewer may open the base, work and continuing education pages of their own record, a
        // company manager those of anyone's
        JsonObject viewer = employee(c.me, null);
        JsonArray pages = new JsonArray();
        if (userId.equals(c.me) || viewer != null && "1".equals(Store.str(viewer, "IsCompanyManager")))
            for (String code : new String[]{"CKJBXX", "CKGZXX", "JXJYXX"}) pages.add(obj("Code", code));
        brief.add("Operations", pages);
        JsonObject base = obj("Id", id, "Name", Store.str(e, "Name"), "Sex", brief.get("Sex"));
        JsonObject contact = obj("Id", id, "EmployeeMobilePhone", Store.str(e, "EmployeeMobilePhone"));
        JsonObject work = obj("Id", id, "DepartmentName", brief.get("DepartmentName"));
        JsonObject o = obj("BriefInfo", brief);
        JsonObject[] sections = {base, contact, work};
        String[] names = {"BaseInfo", "ContactInfo", "WorkInfo"};
        for (int i = 0; i < names.length; i++) {
            if (e.has(names[i]) && e.get(names[i]).isJsonObject()) merge(sections[i], e.getAsJsonObject(names[i]));
            sections[i].add("PermissionOperations", perms.deepCopy());
            sections[i].addProperty("ApproveState", 5);
            o.add(names[i], sections[i]);
            if (e.has("UnApprove" + names[i])) o.add("UnApprove" + names[i], e.get("UnApprove" + names[i]).deepCopy());
        }
        // approved rows as they stand; rows added (RecordState 1) and the changes of approved rows
        // (RecordState 2) as the unapproved rows, under the lowest state among them
        for (String kind : STAFF_ROWS) {
            List<JsonObject> rows = new ArrayList<>(), changes = new ArrayList<>();
            int state = 5;
            for (JsonObject r : Store.filter(store.table(kind + "Apply"), obj("EmployeeId", id))) {
                JsonObject row = r.deepCopy();
                JsonElement change = row.remove("UnApprove");
                if (change != null || "1".equals(Store.str(r, "RecordState"))) state = Math.min(state, r.get("ApproveState").getAsInt());
                if ("1".equals(Store.str(r, "RecordState"))) {
                    changes.add(row);
                    continue;
                }
                row.addProperty("ApproveState", 5);
                rows.add(row);
                if (change != null) changes.add(change.getAsJsonObject());
            }
            o.add(kind + "Entities", obj("Rows", Store.array(rows), "Total", rows.size(), "PermissionOperations", perms.deepCopy()));
            o.add("UnApprove" + kind + "Entities", obj("ApproveState", state, "Rows", Store.array(changes)));
        }
        return o;
    }

    private static final String[] STAFF_ROWS = {"Education", "Certificate", "AcademicParticipation", "InsideWorkRecord", "OutsideWorkRecord"};

    /**
     * What an employee's record holds unapproved, by the name of its red dot: the changes of its
     * base, contact and work sections, and its rows added or changed; each holds its ApproveState
     * (0 not yet submitted, 1 submitted).
     */
    private Map<String, List<JsonObject>> unapproved(JsonObject e) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (String name : new String[]{"BaseInfo", "ContactInfo", "WorkInfo"})
            out.put(name, e.has("UnApprove" + name) ? List.of(e.getAsJsonObject("UnApprove" + name)) : List.of());
        for (String kind : STAFF_ROWS) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : Store.filter(store.table(kind + "Apply"), obj("EmployeeId", Store.str(e, "Id"))))
                if (r.has("UnApprove") || "1".equals(Store.str(r, "RecordState"))) rows.add(r);
            out.put(kind, rows);
        }
        return out;
    }

    private JsonObject employee(String userId, String corporationId) {
        for (JsonObject e : store.table("Employee"))
            if (userId != null && userId.equals(Store.str(e, "UserId")) && (corporationId == null || corporationId.equals(Store.str(e, "CorporationId"))))
                return e;
        return null;
    }

    /**
     * The IM service's profile of a user's account, as the server keeps it there: the nickname, the
     * user's id and type (1, a person) and the name in the user's corporation with its id; null for
     * an account that is no user's.
     */
    private synchronized TIMUserProfile imProfile(String txUserId) {
        for (JsonObject u : store.table("User")) {
            if (!txUserId.equals(Store.str(u, "TXUserId"))) continue;
            Map<String, byte[]> custom = new HashMap<>();
            custom.put("Tag_Profile_Custom_PeerId", Store.str(u, "Id").getBytes(StandardCharsets.UTF_8));
            custom.put("Tag_Profile_Custom_PeerType", "1".getBytes(StandardCharsets.UTF_8));
            JsonObject e = employee(Store.str(u, "Id"), null);
            if (e != null && Store.str(e, "CorporationId") != null && Store.str(e, "Name") != null) {
                custom.put("Tag_Profile_Custom_CId", Store.str(e, "CorporationId").getBytes(StandardCharsets.UTF_8));
                custom.put("Tag_Profile_Custom_CNName", Store.str(e, "Name").getBytes(StandardCharsets.UTF_8));
            }
            return new TIMUserProfile(txUserId, Store.str(u, "NickName"), custom);
        }
        return null;
    }

    /**
     * The IM accounts of an IM group's members, as the server keeps them when asked (members added,
     * removed or quitting included): a group's members, a project group's members, a department's
     * employees.
     */
    private synchronized List<String> imMembers(String txGroupId) {
        List<String> members = new ArrayList<>();
        for (String[] k : new String[][]{{"Group", "GroupMember", "GroupId"}, {"ProjectGroup", "ProjectGroupMember", "ProjectGroupId"},
                {"Department", "Employee", "DepartmentId"}})
            for (JsonObject g : store.table(k[0]))
                if (txGroupId.equals(Store.str(g, "TXGroupId")) || txGroupId.equals(Store.str(g, "TXId")))
                    for (JsonObject m : store.table(k[1])) {
                        JsonObject u = Store.str(g, "Id").equals(Store.str(m, k[2])) ? store.find("User", Store.str(m, "UserId")) : null;
                        if (u != null && Store.str(u, "TXUserId") != null && !members.contains(Store.str(u, "TXUserId")))
                            members.add(Store.str(u, "TXUserId"));
                    }
        return members;
    }

    /** The user's contact row for another user, or null. */
    private JsonObject contact(String userId, String contactId) {
        for (JsonObject r : store.table("Contacts"))
            if (userId != null && userId.equals(Store.str(r, "UserId")) && contactId != null && contactId.equals(Store.str(r, "ContactId"))) return r;
        return null;
    }

    private JsonObject user(String account) {
        for (JsonObject u : store.table("User"))
            if (account != null && (account.equals(Store.str(u, "Account")) || account.equals(Store.str(u, "MobilePhone")))) return u;
        return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : Store.prim(kv[i + 1]));
        return o;
    }

    private static JsonObject rows(List<JsonObject> rows) {
        return obj("Rows", Store.array(rows), "Total", rows.size());
    }

    // ---- methods whose callers need more than rows ----

    private void specials() {
        special.put("ConfigureService/getServiceUrl", c -> {
            String self = c.base + c.path.substring(0, c.path.length() - "ConfigureService/getServiceUrl".length());
            return JsonParser.parseString(seed.get("ServiceTable").toString().replace("{base}", c.base).replace("{self}", self));
        });

        // users
        special.put("createVerifyCode", c -> {
            JsonObject row = c.body.getAsJsonObject("row");
            String phone = Store.str(row, "MobilePhone"), code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            checked.remove(phone);
            System.out.println("[StubServer] verify code for " + phone + ": " + code);
            return obj("MobilePhone", phone, "CodeType", Store.str(row, "CodeType"));
        });
        special.put("checkVerifyCode", c -> {
            JsonObject cond = c.cond();
            String phone = Store.str(cond, "MobilePhone");
            String code = cond.has("VerifyCode") ? Store.str(cond, "VerifyCode") : Store.str(cond, "Code");
            code(phone, code);
            checked.add(phone);
            return new JsonPrimitive(true);
        });
        special.put("registerUser", c -> {
            String phone = c.s("mobilePhone");
            JsonObject row = c.body.getAsJsonObject("row").deepCopy();
            if (user(phone) != null) throw new Fail(1002, "该手机号已注册");
            String vc = Store.str(row, "VerifyCode") == null ? "" : Store.str(row, "VerifyCode");
            if (!checked.remove(phone) || !vc.isEmpty()) code(phone, vc);
            for (String k : new String[]{"VerifyCode", "DeviceType", "AppKind", "IndustryCode", "ProductCode", "Version"}) row.remove(k);
            String id = Store.newId(), name = Store.str(row, "NickName");
            if (name == null || name.isEmpty()) row.addProperty("NickName", name = phone);
            row.addProperty("Id", id);
            row.addProperty("Account", phone);
            row.addProperty("MobilePhone", phone);
            row.addProperty("RegisterMobilePhone", phone);
            row.addProperty("TXUserId", "tx_" + id);
            row.addProperty("State", 1);
            store.insert("User", row, id);
            codes.remove(phone);
            // The app expects every user in a corporation: a new user joins the first one, in its first department.
            JsonObject corp = store.table("Corporation").get(0);
            String dep = null;
            for (JsonObject d : store.table("Department"))
                if (dep == null && Store.str(corp, "Id").equals(Store.str(d, "CorporationId"))) dep = Store.str(d, "Id");
            store.insert("Employee", obj("UserId", id, "CorporationId", Store.str(corp, "Id"), "DepartmentId", dep,
                    "Name", name, "EmployeeMobilePhone", phone, "IsCompanyManager", 0), id);
            return out("User", row, c);
        });
        special.put("loginByAccount", c -> {
            JsonObject u = user(c.s("account"));
            if (u == null || !String.valueOf(c.s("password")).equals(Store.str(u, "Password")))
                throw new Fail(1001, "账号或密码错误");
            return login(u, c);
        });
        special.put("loginByMobile", c -> {
            JsonObject u = user(c.s("mobilePhone"));
            if (u == null) throw new Fail(1003, "该手机号未注册");
            code(c.s("mobilePhone"), c.s("mobileSig"));
            codes.remove(c.s("mobilePhone"));
            return login(u, c);
        });
        special.put("resetPassword", c -> {
            String phone = c.s("mobilePhone");
            JsonObject p = c.body.getAsJsonObject("params");
            JsonObject u = user(phone);
            if (u == null) throw new Fail(1003, "该手机号未注册");
            String vc = Store.str(p, "VerifyCode") == null ? "" : Store.str(p, "VerifyCode");
            if (!checked.remove(phone) || !vc.isEmpty()) code(phone, vc);
            u.addProperty("Password", Store.str(p, "Password"));
            codes.remove(phone);
            return new JsonPrimitive(true);
        });
        special.put("modifyPassword", c -> {
            JsonObject u = store.find("User", c.me);
            // The app sends the old password under "mobilePhone".
            if (u == null || !String.valueOf(c.s("mobilePhone")).equals(Store.str(u, "Password"))) throw new Fail(1004, "原密码错误");
            u.addProperty("Password", c.s("password"));
            return new JsonPrimitive(true);
        });
        special.put("userLogout", c -> {
            if (c.token != null) tokens.remove(c.token);
            if (c.me != null && c.me.equals(lastUser)) lastUser = null;
            return new JsonPrimitive(true);
        });
        special.put("getTempToken", c -> {
            if (c.me == null) throw new Fail(401, "请先登录");
            String token = Store.newId() + Store.newId();
            tokens.put(token, c.me);
            return new JsonPrimitive(token);
        });
        special.put("UserQueryService/getUserInfo", c -> {
            JsonObject cond = c.cond();
            return obj("UserEntities", rows(out("User", Store.filter(store.table("User"), Store.own("User", cond)), c)),
                    "EmployeeEntities", rows(out("Employee", Store.filter(store.table("Employee"), cond), c)),
                    "ContactsEntities", rows(out("Contacts", Store.filter(Store.filter(store.table("Contacts"), obj("UserId", c.me)),
                            obj("ContactId", cond.get("UserIds"))), c)));
        });
        special.put("search", c -> {
            JsonObject cond = c.cond().deepCopy(), f = cond.has("_filter") ? cond.getAsJsonObject("_filter") : new JsonObject();
            cond.remove("LevelCode");
            boolean groups = f.has("searchGroups") && f.get("searchGroups").getAsInt() == 1;
            boolean contacts = f.has("searchContacts") && f.get("searchContacts").getAsInt() == 1;
            return obj("Departments", rows(out("Department", Store.filter(store.table("Department"), cond), c)),
                    "Employees", rows(out("Employee", Store.filter(store.table("Employee"), cond), c)),
                    "Groups", rows(groups ? Store.filter(store.mine("Group", store.table("Group"), c.me), cond) : List.of()),
                    "Contacts", rows(contacts ? Store.filter(out("Contacts", Store.filter(store.table("Contacts"), obj("UserId", c.me)), c), cond) : List.of()));
        });

        // contacts: a user found by account or phone (KeyValue); an agreed friend apply (state 1) makes
        // contacts both ways; the caller's contacts and black list, by the user each names; a group's
        // members removed by their member ids
        special.put("getUserByCondition", c -> {
            if (!c.cond().has("KeyValue")) return generic(c);
            JsonObject u = user(Store.str(c.cond(), "KeyValue"));
            return rows(u == null ? List.of() : List.of(out("User", u, c)));
        });
        special.put("receiveVerifyApply", c -> {
            JsonElement answer = generic(c);
            JsonObject apply = store.find("VerifyApply", c.s("verifyApplyId"));
            String from = Store.str(apply, "SenderPeerId"), to = Store.str(apply, "ReceiverPeerId");
            // a new contact's remark name starts as the contact's nick name
            if (apply != null && "1".equals(c.s("state")))
                for (String[] p : new String[][]{{from, to}, {to, from}})
                    if (contact(p[0], p[1]) == null) store.insert("Contacts", obj("UserId", p[0], "ContactId", p[1], "Favorite", 0,
                            "RemarkName", Store.str(store.find("User", p[1]), "NickName")), p[0]);
            return answer;
        });
        // employees by condition; asked for the starred ones (Favorite), an employee never starred
        // holds no Favorite and is not starred (0)
        special.put("getEmployeeByCondition", c -> {
            List<JsonObject> rows = store.select("Employee", c.body, c.me, false);
            JsonElement favorite = c.cond().get("Favorite");
            if (favorite != null) rows.removeIf(r -> !Store.matches(r.has("Favorite") ? r.get("Favorite") : new JsonPrimitive(0), favorite, false));
            return Store.page(out("Employee", rows, c), c.body);
        });
        special.put("getContactsByCondition", c -> Store.page(out("Contacts",
                Store.filter(Store.filter(store.table("Contacts"), obj("UserId", c.me)), c.cond()), c), c.body));
        special.put("modifyContacts", c -> {
            JsonObject contact = contact(c.me, c.s("modifyUserId"));
            if (contact == null) throw new Fail(1106, "联系人不存在");
            Store.merge(contact, c.body.getAsJsonObject("row"));
            return out("Contacts", contact, c);
        });
        special.put("removeContacts", c -> new JsonPrimitive(store.table("Contacts").remove(contact(c.me, c.s("removeUserId"))) ? 1 : 0));
        special.put("addBlackContacts", c -> {
            JsonObject row = c.body.getAsJsonObject("row").deepCopy();
            row.addProperty("UserId", c.me);
            store.table("Contacts").remove(contact(c.me, Store.str(row, "BlackUserId")));
            return out("BlackContacts", store.insert("BlackContacts", row, c.me), c);
        });
        special.put("removeGroupMembers", c -> {
            int n = 0;
            for (JsonObject r : Store.payloadRows(c.body)) n += store.table("GroupMember").remove(store.find("GroupMember", Store.str(r, "MemberId"))) ? 1 : 0;
            return new JsonPrimitive(n);
        });
        special.put("getBlackContactsByCondition", c -> Store.page(out("BlackContacts",
                Store.filter(Store.filter(store.table("BlackContacts"), obj("UserId", c.me)), c.cond()), c), c.body));
        special.put("removeBlackContacts", c -> {
            JsonObject black = store.find("BlackContacts", c.s("blackContactsId"));
            if (black == null) throw new Fail(1106, "记录不存在");
            store.table("BlackContacts").remove(black);
            return out("BlackContacts", black, c);
        });

        // a reminder goes to each user it names as an IM message from its sender: the share card the
        // app's share screens build, {"Code":..,"Data":{Title,Url,Abstract,Image,ModuleInfo}} with
        // ModuleInfo as text, and its title as the description
        special.put("sendReadingRemind", c -> {
            JsonElement answer = generic(c);
            JsonObject p = c.body.has("params") && c.body.get("params").isJsonObject() ? c.body.getAsJsonObject("params") : new JsonObject();
            JsonObject me = store.find("User", c.me);
            JsonObject card = obj("Code", p.get("Code"), "Data", obj("Title", Store.str(p, "Title"), "Url", "", "Abstract", Store.str(p, "Content"),
                    "Image", Store.str(p, "ImagePath") == null ? "" : Store.str(p, "ImagePath"),
                    "ModuleInfo", p.has("SourceInfo") ? p.get("SourceInfo").toString() : ""));
            if (me != null && p.has("ReadingRemindUserIdList"))
                for (JsonElement id : p.getAsJsonArray("ReadingRemindUserIdList")) {
                    JsonObject to = store.find("User", id.getAsString());
                    if (to == null) continue;
                    com.tencent.TIMCustomElem elem = new com.tencent.TIMCustomElem();
                    elem.setDesc(Store.str(p, "Title"));
                    elem.setData(card.toString().getBytes(StandardCharsets.UTF_8));
                    com.tencent.TIMManager.getInstance().deliver(Store.str(to, "TXUserId"), com.tencent.TIMConversationType.C2C,
                            Store.str(me, "TXUserId"), Store.str(me, "TXUserId"), elem);
                }
            return answer;
        });

        // counts, a permission, a grouping
        Handler todo = c -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int schedules = 0;
            for (JsonObject s : store.table("Schedule")) if (s.toString().contains(today)) schedules++;
            int news = 0;
            for (JsonObject t : store.table("ProjectToDo")) if (c.me != null && c.me.equals(Store.str(t, "UserId"))) news++;
            return obj("SignData", 0, "ProjectDynamic", news, "UnReadNotice", store.table("Notice").size(),
                    "ScheduleOfToday", schedules, "TrainingNotice", store.table("Training").size(), "EmployeegAssessNotice", 0,
                    "TraineeAssessNotice", 0, "TraineeTrainingNotice", 0);
        };
        special.put("getToDoListByCondition", todo);
        special.put("getBlackboardPermission", c -> {
            JsonArray ids = new JsonArray();
            for (JsonObject e : store.table("Employee")) {
                if (c.me == null || !c.me.equals(Store.str(e, "UserId"))) continue;
                boolean manager = "1".equals(Store.str(e, "IsCompanyManager"));
                for (JsonObject d : store.table("Department"))
                    if (manager ? Store.str(e, "CorporationId").equals(Store.str(d, "CorporationId")) : Store.str(d, "Id").equals(Store.str(e, "DepartmentId")))
                        ids.add(Store.str(d, "Id"));
            }
            return obj("NoticeDepartmentIds", ids, "WorkReportDepartmentIds", ids.deepCopy(), "ProjectMemoDepartmentIds", ids.deepCopy());
        });
        // the users asked to sign a notice, each with whether (a post of type 7) and when they signed
        special.put("getSignStateListByCondition", c -> {
            JsonObject notice = store.find("Notice", c.s("noticeId"));
            List<JsonObject> states = new ArrayList<>();
            if (notice != null) {
                for (String id : signers(notice)) {
                    JsonObject u = store.find("User", id);
                    List<JsonObject> signs = Store.filter(store.table("Post"), obj("NoticeId", Store.str(notice, "Id"), "CreatePersonId", id, "OperationType", 7));
                    signs.removeIf(p -> !p.has("NoticeId") || !p.has("OperationType"));
                    states.add(obj("UserId", id, "TXUserId", u == null ? null : Store.str(u, "TXUserId"), "UserName", u == null ? null : Store.str(u, "NickName"),
                            "FaceImage", u == null ? null : Store.str(u, "FaceImage"), "HasSign", signs.isEmpty() ? 0 : 1,
                            "SignDate", signs.isEmpty() ? "" : "@Date@" + millis(Store.str(signs.get(0), "CreateDate"))));
                }
            }
            return Store.page(Store.filter(states, c.cond()), c.body);
        });
        special.put("getScheduleByCondition", c -> {
            long begin = ticket(c.cond(), "BeginTicket", Long.MIN_VALUE), end = ticket(c.cond(), "EndTicket", Long.MAX_VALUE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.select("Schedule", c.body, c.me, false)) {
                long t = ticket(r, "Ticket", 0);
                if (t >= begin && t <= end) rows.add(r);
            }
            return Store.page(out("Schedule", rows, c), c.body);
        });
        special.put("getScheduleTotalGroupByDay", c -> {
            Map<String, Integer> days = new LinkedHashMap<>();
            Pattern date = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
            for (JsonObject s : store.select("Schedule", c.body, c.me, false)) {
                String when = Store.str(s, "Ticket") != null ? Store.str(s, "Ticket") : Store.str(s, "StartDate");
                if (when != null && when.startsWith("@Date@")) when = new SimpleDateFormat("yyyy-MM-dd").format(new Date(ticket(s, "Ticket", 0)));
                Matcher m = date.matcher(when == null ? "" : when);
                if (m.find()) days.merge(Integer.parseInt(m.group(1)) + "-" + Integer.parseInt(m.group(2)) + "-" + Integer.parseInt(m.group(3)), 1, Integer::sum);
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> d : days.entrySet()) {
                String[] p = d.getKey().split("-");
                a.add(obj("Year", Integer.parseInt(p[0]), "Month", Integer.parseInt(p[1]), "Day", Integer.parseInt(p[2]), "Total", d.getValue()));
            }
            return a;
        });
        // who read a notice (a post of type 4 on it), one department level at a time: the level (the
        // corporation's root for no DepartmentId) and its child departments, each with its and its
        // child departments' members (MemberTotal) and how many of them read it, and the level's
        // own members, each with whether and when they read it
        special.put("getNewReadStateListByCondition", c -> {
            JsonObject notice = store.find("Notice", c.s("noticeId"));
            String corp = notice != null && Store.str(notice, "CorporationId") != null ? Store.str(notice, "CorporationId") : null;
            JsonObject byCorp = corp == null ? new JsonObject() : obj("CorporationId", corp);
            Map<String, String> read = new HashMap<>();
            for (JsonObject p : store.table("Post"))
                if (notice != null && Store.str(notice, "Id").equals(Store.str(p, "NoticeId")) && "4".equals(Store.str(p, "OperationType")))
                    read.put(Store.str(p, "CreatePersonId"), "@Date@" + millis(Store.str(p, "CreateDate")));
            String id = Store.str(c.cond(), "DepartmentId");
            JsonObject dep = store.find("Department", id);
            if (dep == null) id = corp;
            List<JsonObject> staff = Store.filter(store.table("Employee"), byCorp), levels = new ArrayList<>();
            JsonObject corporation = store.find("Corporation", corp);
            levels.add(dep != null ? out("Department", dep, c) : obj("Id", corp, "CorporationId", corp, "ParentId", "", "LevelCode", Store.str(corporation, "LevelCode"),
                    "IsCompany", true, "Name", corporation == null ? "" : Store.str(corporation, "Name")));
            for (JsonObject d : Store.filter(store.table("Department"), byCorp)) {
                String parent = Store.str(d, "ParentId");
                if (dep != null ? Store.str(dep, "Id").equals(parent) : parent == null || parent.isEmpty()) levels.add(out("Department", d, c));
            }
            for (JsonObject l : levels) {
                int all = 0, has = 0;
                for (JsonObject e : staff) {
                    JsonObject d = store.find("Department", Store.str(e, "DepartmentId"));
                    String level = Store.str(l, "LevelCode"), own = d == null ? null : Store.str(d, "LevelCode");
                    boolean in = l.has("IsCompany") || String.valueOf(Store.str(e, "DepartmentId")).equals(Store.str(l, "Id"))
                            || level != null && !level.isEmpty() && own != null && own.startsWith(level);
                    all += in ? 1 : 0;
                    has += in && read.containsKey(Store.str(e, "UserId")) ? 1 : 0;
                }
                l.addProperty("MemberTotal", all);
                l.addProperty("MemberHasReadTotal", has);
            }
            List<JsonObject> readers = new ArrayList<>();
            for (JsonObject e : staff)
                if (id != null && id.equals(Store.str(e, "DepartmentId"))) readers.add(out("Employee", e, c));
            for (JsonObject r : readers) {
                r.addProperty("HasRead", read.containsKey(Store.str(r, "UserId")) ? 1 : 0);
                r.addProperty("ReadDateTime", read.get(Store.str(r, "UserId")));
            }
            return obj("DepartmentList", rows(levels), "ReaderUserStateList", rows(readers));
        });
        special.put("getMenuPermissionByCorporationId", c -> {
            List<JsonObject> apps = store.select("App", c.body, c.me, false);
            if (!c.cond().has("GroupByGroupName")) return Store.array(apps);
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject a : apps) groups.computeIfAbsent(String.valueOf(Store.str(a, "GroupName")), g -> new JsonArray()).add(a);
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(obj("GroupName", g.getKey(), "Rows", g.getValue()));
            return out;
        });
        special.put("getRunStepIsFinished", c -> new JsonPrimitive(0));
        // a renamed group keeps its IM group's name (DName) along
        special.put("modifyGroup", c -> {
            JsonElement answer = generic(c);
            JsonObject group = store.find("Group", c.s("groupId"));
            if (group != null && Store.str(group, "TXGroupId") != null && Store.str(group, "Name") != null)
                com.tencent.TIMGroupManager.setGroupCustom(Store.str(group, "TXGroupId"),
                        Map.of("PeerType", "2".getBytes(), "PeerId", Store.str(group, "Id").getBytes(),
                                "DName", Store.str(group, "Name").getBytes()));
            return answer;
        });
        special.put("createGroupWithMember", c -> {
            JsonObject group = store.insert("Group", c.body.getAsJsonObject("groupInfo").deepCopy(), c.me);
            group.addProperty("TXGroupId", "tx_" + Store.str(group, "Id"));
            // its IM group, made by the server with its peer (type 2, a group) and name
            com.tencent.TIMGroupManager.setGroupCustom(Store.str(group, "TXGroupId"),
                    Map.of("PeerType", "2".getBytes(), "PeerId", Store.str(group, "Id").getBytes(),
                            "DName", Store.str(group, "Name").getBytes()));
            List<JsonObject> members = new ArrayList<>();
            if (c.body.has("entities")) members.addAll(Store.payloadRows(obj("entities", c.body.get("entities"))));
            // the creator is a member once (the app may send it among the entities), as the owner (30)
            members.removeIf(m -> c.me != null && c.me.equals(Store.str(m, "UserId")));
            if (c.me != null) members.add(0, obj("UserId", c.me, "MemberType", 30));
            for (JsonObject m : members) {
                m.addProperty("GroupId", Store.str(group, "Id"));
                store.insert("GroupMember", m, c.me);
            }
            return group;
        });
        special.put("createProject_Step", c -> {
            JsonObject p = store.create("Project", c.body, c.me).get(0).getAsJsonObject();
            // A new project has its whole-project group (InnerCode 1) with the creator in it.
            group(Store.str(p, "Id"), "全体成员", "1", c.me, 30);
            return obj("FuncId", Store.newId(), "Data", out("Project", p, c).toString());
        });
        // a trainee project is a project too: asked for by its id, it answers from the Trainee rows
        special.put("queryProjectByCondition", c -> {
            JsonObject page = generic(c).getAsJsonObject();
            JsonElement ids = c.cond().get("Ids");
            List<JsonObject> trainees = new ArrayList<>();
            if (page.getAsJsonArray("Rows").size() == 0 && ids != null && ids.isJsonArray())
                for (JsonElement id : ids.getAsJsonArray())
                    if (store.find("Trainee", id.getAsString()) != null) trainees.add(out("Trainee", store.find("Trainee", id.getAsString()), c));
            return trainees.isEmpty() ? page : rows(trainees);
        });
        special.put("getProjectMemoByCondition", c -> {
            // A memo for no group in particular (empty ProjectGroupIds) is seen in every group.
            JsonObject body = c.body.deepCopy();
            JsonElement groups = body.has("condition") ? body.getAsJsonObject("condition").remove("ProjectGroupIds") : null;
            List<JsonObject> memos = new ArrayList<>();
            for (JsonObject m : store.select("ProjectMemo", body, c.me, false)) {
                String ids = Store.str(m, "ProjectGroupIds");
                if (groups == null || !groups.isJsonArray() || ids == null || ids.isEmpty()) memos.add(m);
                else for (String id : ids.split(";")) if (groups.getAsJsonArray().contains(new JsonPrimitive(id)) && !memos.contains(m)) memos.add(m);
            }
            return Store.page(out("ProjectMemo", memos, c), body);
        });
        special.put("modifyProjectMemo", c -> {
            // A changed title or text goes into the memo's log, a line each, by whom and when.
            JsonObject memo = store.find("ProjectMemo", c.s("memoId"));
            JsonObject row = c.body.has("row") && c.body.get("row").isJsonObject() ? c.body.getAsJsonObject("row") : new JsonObject();
            JsonArray lines = new JsonArray();
            for (String[] f : new String[][]{{"Title", "标题"}, {"Memo", "内容"}})
                if (memo != null && Store.str(row, f[0]) != null && !Store.str(row, f[0]).equals(Store.str(memo, f[0])))
                    lines.add("修改了" + f[1] + "：" + Store.str(row, f[0]) + ",");
            JsonElement answer = generic(c);
            if (lines.size() > 0) store.insert("ProjectLog", obj("ProjectId", Store.str(memo, "ProjectId"), "SourceId", Store.str(memo, "Id"),
                    "UserId", c.me, "ActionType", 2, "Content", lines), c.me);
            return answer;
        });
        special.put("addPost", c -> {
            // A new post answers with its author, as the posts listed on a record do.
            JsonObject u = store.find("User", c.me);
            JsonObject memo = store.find("ProjectMemo", c.s("memoId"));
            JsonArray a = new JsonArray();
            for (JsonElement e : store.create("Post", c.body, c.me)) {
                // a comment (2), a reply (2 on a post) or a sign (7) on a project memo is news for the project's other members
                String type = Store.str(e.getAsJsonObject(), "OperationType"), parent = Store.str(e.getAsJsonObject(), "ParentPostId");
                String brief = Store.str(e.getAsJsonObject(), "Brief");
                if (memo != null && "2".equals(type)) toDo(memo, c.me, parent == null || parent.isEmpty() ? "PostToMemo" : "PostToPost",
                        brief != null && brief.startsWith("@@{") ? Store.str(JsonParser.parseString(brief.substring(2)).getAsJsonObject(), "Content") : brief);
                if (memo != null && "7".equals(type)) toDo(memo, c.me, "Signed", "");
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("AuthorUserId", c.me);
                if (u != null) p.add("AuthorUserName", u.get("NickName"));
                a.add(p);
            }
            return a;
        });
        // a new memo is news for each other member of its project: to sign (Sign) for those asked
        // to sign it, to read (Read) for the others
        special.put("createProjectMemo", c -> {
            JsonElement answer = generic(c);
            for (JsonElement e : answer.getAsJsonArray()) toDo(store.find("ProjectMemo", Store.str(e.getAsJsonObject(), "Id")), c.me, "Read", "");
            return answer;
        });
        // the groups a memo may go to: a project's groups, or a meeting's (its MeetingGroup rows)
        special.put("getProjectGroupListForMemo", c -> {
            String id = Store.str(c.cond(), "ProjectId");
            if (store.find("Meeting", id) == null) return generic(c);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : store.table("MeetingGroup")) {
                if (!id.equals(Store.str(g, "MeetingId"))) continue;
                JsonObject o = g.deepCopy();
                o.add("ProjectGroupId", g.get("Id"));
                o.add("ProjectGroupName", g.get("Name"));
                groups.add(o);
            }
            return rows(groups);
        });
        special.put("createProjectGroup_Step", c -> {
            JsonObject g = group(c.s("projectId"), Store.str(c.body.getAsJsonObject("row"), "Name"), "", c.me, 20);
            return obj("FuncId", Store.newId(), "Data", out("ProjectGroup", g, c).toString());
        });

        // medical staff records: an employee's sections (base, contact, work) live on the Employee row,
        // its education, certificate, academic and work-record rows in <Kind>Apply tables; an edit
        // or an added row waits unapproved, not yet submitted (ApproveState 0), until submitted (1)
        special.put("EmployeeService/getEmployeeInfo", c -> c.body.has("userId") ? staffRecord(c) : generic(c));
        special.put("EmployeeService/modifyEmployeeApply", c -> {
            JsonObject e = store.find("Employee", c.s("employeeId"));
            if (e == null) throw new Fail(1301, "人员不存在");
            JsonObject p = c.body.has("params") && c.body.get("params").isJsonObject() ? c.body.getAsJsonObject("params") : new JsonObject();
            for (Map.Entry<String, JsonElement> section : p.entrySet()) {
                if (!section.getValue().isJsonObject()) continue;
                String key = "UnApprove" + section.getKey();
                if (!e.has(key) || !e.get(key).isJsonObject()) e.add(key, new JsonObject());
                for (Map.Entry<String, JsonElement> f : section.getValue().getAsJsonObject().entrySet()) e.getAsJsonObject(key).add(f.getKey(), f.getValue().deepCopy());
                e.getAsJsonObject(key).addProperty("ApproveState", 0);
            }
            return obj("Id", Store.str(e, "Id"), "ApproveState", 0);
        });
        special.put("EmployeeService/submitEmployeeApply", c -> {
            JsonObject e = store.find("Employee", c.s("employeeId"));
            if (e == null) throw new Fail(1301, "人员不存在");
            for (List<JsonObject> held : unapproved(e).values())
                for (JsonObject h : held) if ("0".equals(Store.str(h, "ApproveState"))) h.addProperty("ApproveState", 1);
            return obj("Id", Store.str(e, "Id"), "ApproveState", 1);
        });
        // a red dot for each section or kind of row with changes not yet submitted, which the
        // submit action then offers
        special.put("EmployeeService/getEmployeeRedDot", c -> {
            JsonObject e = store.find("Employee", c.s("employeeId"));
            if (e == null) throw new Fail(1301, "人员不存在");
            JsonObject dots = new JsonObject();
            int state = 5;
            for (Map.Entry<String, List<JsonObject>> held : unapproved(e).entrySet()) {
                int dot = 0;
                for (JsonObject h : held.getValue()) {
                    state = Math.min(state, h.get("ApproveState").getAsInt());
                    if (h.get("ApproveState").getAsInt() == 0) dot = 1;
                }
                dots.addProperty(held.getKey(), dot);
            }
            return obj("ApproveState", state, "IsShowSumbit", state == 0 ? 1 : 0, "RedBotEntities", dots);
        });
        for (String kind : new String[]{"Education", "Certificate", "AcademicParticipation"}) {
            special.put("EmployeeService/add" + kind + "Apply", c -> {
                JsonObject row = c.body.has("row") && c.body.get("row").isJsonObject() ? c.body.getAsJsonObject("row").deepCopy() : new JsonObject();
                row.addProperty("EmployeeId", c.s("employeeId"));
                row.addProperty("ApproveState", 0);
                row.addProperty("RecordState", 1);
                return store.insert(kind + "Apply", row, c.me);
            });
            // a row added and not yet approved takes the change itself, an approved row keeps it
            // as its unapproved change (RecordState 2)
            special.put("EmployeeService/modify" + kind + "Apply", c -> {
                JsonObject row = store.find(kind + "Apply", c.s(Character.toLowerCase(kind.charAt(0)) + kind.substring(1) + "Id"));
                if (row == null) throw new Fail(1106, "记录不存在");
                if (!"1".equals(Store.str(row, "RecordState")) && !row.has("UnApprove")) row.add("UnApprove", obj("Id", Store.str(row, "Id"), "RecordState", 2));
                JsonObject into = row.has("UnApprove") ? row.getAsJsonObject("UnApprove") : row;
                if (c.body.has("row") && c.body.get("row").isJsonObject())
                    for (Map.Entry<String, JsonElement> f : c.body.getAsJsonObject("row").entrySet())
                        if (!f.getKey().matches("Id|RecordState")) into.add(f.getKey(), f.getValue().deepCopy());
                row.addProperty("ApproveState", 0);
                return row;
            });
        }

        // the trainee project the home page opens, with the caller's own role in it where a
        // TraineeRole row gives one (2 applies for leave, 3 teaches)
        special.put("getDefaultTraineeInfo", c -> {
            JsonObject page = generic(c).getAsJsonObject();
            for (JsonElement t : page.getAsJsonArray("Rows"))
                for (JsonObject r : Store.filter(store.table("TraineeRole"), obj("TraineeId", Store.str(t.getAsJsonObject(), "Id"))))
                    if (c.me != null && c.me.equals(Store.str(r, "UserId"))) t.getAsJsonObject().add("Role", r.get("Role"));
            return page;
        });
        // trainee training: the department apply pages a trainee project offers, the departments
        // its trainees rotate through, and department applies agreed (state 2) or rejected (3)
        special.put("getMyDepartmentApplyPage", c -> Store.array(Store.filter(store.table("DepartmentApplyPage"), obj("TraineeId", c.s("traineeId")))));
        special.put("DepartmentRotationService/getMyDepartmentByCondition", c -> Store.array(store.select("RotationDepartment", c.body, c.me, false)));
        for (String verb : new String[]{"agree", "reject"}) {
            special.put(verb + "DepartmentApply", c -> {
                JsonObject apply = store.find("DepartmentApply", c.s("id"));
                if (apply == null) throw new Fail(1106, "记录不存在");
                Store.merge(apply, obj("State", verb.equals("agree") ? 2 : 3, "Operations", operations()));
                if (c.body.has("row") && c.body.get("row").isJsonObject()) Store.merge(apply, c.body.getAsJsonObject("row"));
                if (verb.equals("reject")) apply.addProperty("RejectRemark", Store.str(apply, "Remark"));
                return apply;
            });
        }

        // a stay apply submitted by its trainee (state 2)
        special.put("submitTraineeApply", c -> {
            JsonObject apply = store.find("TraineeApply", c.s("id"));
            if (apply == null) throw new Fail(1106, "记录不存在");
            Store.merge(apply, obj("State", 2));
            return out("TraineeApply", apply, c);
        });
        // a member row sent without its Id (a trainee's own base info) changes the row of the same
        // user in the batch the call names, rather than making a second one
        special.put("modifyTraineeMember", c -> {
            JsonElement e = c.body.get("entities");
            JsonArray sent = e != null && e.isJsonObject() && e.getAsJsonObject().has("Rows") ? e.getAsJsonObject().getAsJsonArray("Rows") : new JsonArray();
            for (JsonElement r : sent) {
                JsonObject row = r.getAsJsonObject();
                if (Store.str(row, "Id") != null && !Store.str(row, "Id").isEmpty()) continue;
                for (JsonObject m : Store.filter(store.table("TraineeMember"), obj("TraineeId", c.s("traineeId"))))
                    if (Store.str(row, "UserId") != null && Store.str(row, "UserId").equals(Store.str(m, "UserId"))) row.add("Id", m.get("Id"));
            }
            return generic(c);
        });
        // batch members and stay applies found by a part of the name they are answered with (their user's)
        for (String method : new String[]{"getProjectGroupMemberByCondition", "getTraineeApplyByCondition"}) {
            special.put(method, c -> {
                JsonObject body = c.body.deepCopy();
                JsonElement word = c.cond().has("NameLike") ? body.getAsJsonObject("condition").remove("NameLike") : null;
                String kind = store.kind(c.method);
                List<JsonObject> rows = out(kind, store.select(kind, body, c.me, false), c);
                if (word != null) rows = Store.filter(rows, obj("NameLike", word));
                return Store.page(rows, body);
            });
        }

        // rewards and penalties: a published record (state 2) may be revoked (operation 7), a revoked one
        // (state 1) published again (operation 6)
        for (String verb : new String[]{"publish", "revoke"}) {
            special.put(verb + "RewardPunishment", c -> {
                JsonObject r = store.find("RewardPunishment", c.s("rewardPunishmentId"));
                if (r == null) throw new Fail(1106, "记录不存在");
                JsonArray next = new JsonArray();
                next.add(verb.equals("publish") ? 7 : 6);
                Store.merge(r, obj("State", verb.equals("publish") ? 2 : 1, "PermissionOperations", obj("Operations", next)));
                return r;
            });
        }
        // department evaluation: a trainee's stays in departments (bare rows), each evaluated in place
        special.put("getMyDepartmentRotationMemberDetailByCondition", c ->
                Store.array(store.select("DepartmentRotationMemberDetail", c.body, c.me, false)));
        Handler evaluate = c -> {
            JsonObject stay = store.find("DepartmentRotationMemberDetail", c.s("departmentRotationMemberDetailId"));
            if (stay == null) throw new Fail(1106, "记录不存在");
            Store.merge(stay, c.body.getAsJsonObject("row"));
            stay.addProperty("EvaluationState", 1);
            return stay;
        };
        special.put("addDepartmentEvaluation", evaluate);
        special.put("setDepartmentEvaluation", evaluate);

        // rewards and penalties found by a key word of their title or of the names they were given to
        special.put("getRewardPunishmentByCondition", c -> {
            JsonObject body = c.body.deepCopy();
            JsonElement word = body.has("condition") ? body.getAsJsonObject("condition").remove("KeyWord") : null;
            List<JsonObject> rows = store.select("RewardPunishment", body, c.me, false);
            if (word != null) rows.removeIf(r -> !(Store.str(r, "Title") + r.get("RewardPunishmentDetailEntities")).contains(word.getAsString()));
            return Store.page(rows, body);
        });
        // check management: a leave apply agreed (state 2) or rejected (3) with the checker's remark
        for (String verb : new String[]{"agree", "reject"}) {
            special.put(verb + "LeaveApply", c -> {
                JsonObject apply = store.find("LeaveApply", c.s("id"));
                if (apply == null) throw new Fail(1106, "记录不存在");
                String remark = c.body.has("row") ? Store.str(c.body.getAsJsonObject("row"), "Remark") : null;
                Store.merge(apply, obj("State", verb.equals("agree") ? 2 : 3, "CheckLog", remark, "Operations", operations()));
                if (verb.equals("reject")) apply.addProperty("RejectRemark", remark);
                return apply;
            });
        }
        // a new leave apply waits for its check (state 1) under its applicant, its members named;
        // a new or changed one counts its days from its first to its last, both included
        special.put("modifyLeaveApply", c -> {
            JsonElement changed = store.modify("LeaveApply", c.body, c.me);
            leaveDays(changed.getAsJsonObject());
            return out("LeaveApply", changed.getAsJsonObject(), c);
        });
        special.put("addLeaveApply", c -> {
            JsonArray made = store.create("LeaveApply", c.body, c.me);
            JsonObject me = store.find("User", c.me);
            for (JsonElement e : made) {
                JsonObject apply = e.getAsJsonObject();
                Store.merge(apply, obj("State", 1, "ApplyUserId", c.me, "CreatePersonName", me == null ? null : Store.str(me, "NickName")));
                leaveDays(apply);
                JsonElement members = apply.has("LeaveApplyMemberEntities") ? apply.getAsJsonObject("LeaveApplyMemberEntities").get("Rows") : null;
                if (members != null && members.isJsonArray()) for (JsonElement m : members.getAsJsonArray()) {
                    JsonObject u = store.find("User", Store.str(m.getAsJsonObject(), "UserId"));
                    if (u != null) m.getAsJsonObject().add("UserName", u.get("NickName"));
                }
            }
            return made;
        });

        // credit applications: the user's own submitted (state 1), then agreed (2) or rejected (3)
        // with the checker's remark; a research credit (paper or task) by its id
        special.put("submitEmployeeCreditApply", c -> {
            List<JsonObject> found = Store.filter(store.table("EmployeeCreditApply"), obj("UserId", c.s("userId")));
            if (found.isEmpty()) throw new Fail(1106, "记录不存在");
            Store.merge(found.get(0), obj("State", 1, "SubmitDate", Store.now(), "RejectRemark", ""));
            return out("EmployeeCreditApply", found.get(0), c);
        });
        // the applications of the year asked for (Year), by their own year or else when they were submitted or made
        special.put("getEmployeeCreditApplyByCondition", byYear("EmployeeCreditApply", r -> Store.str(r, "Year") != null ? Store.str(r, "Year")
                : new SimpleDateFormat("yyyy").format(new Date(ticket(r, "SubmitDate", ticket(r, "CreateDate", 0))))));
        special.put("getEmployeeResearchInfo", c -> {
            JsonObject research = store.find("EmployeeResearch", c.s("researchId"));
            return research == null ? new JsonArray() : Store.array(List.of(out("EmployeeResearch", research, c)));
        });
        for (String verb : new String[]{"agree", "reject"}) {
            special.put(verb + "EmployeeCreditApply", c -> {
                JsonObject apply = store.find("EmployeeCreditApply", c.s("applyId"));
                if (apply == null) throw new Fail(1106, "记录不存在");
                String remark = c.body.has("row") ? Store.str(c.body.getAsJsonObject("row"), "Remark") : null;
                Store.merge(apply, obj("State", verb.equals("agree") ? 2 : 3, "RejectRemark", remark == null ? "" : remark));
                return out("EmployeeCreditApply", apply, c);
            });
        }

        // the schedule weeks of the year asked for (Year), by their StartDate
        special.put("getSchedulingWeekByCondition", byYear("SchedulingWeek",
                r -> new SimpleDateFormat("yyyy").format(new Date(ticket(r, "StartDate", 0)))));
        // the schedule weeks that fall between the StartDate and EndDate asked for
        special.put("getSchedulingWeekDetailByCondition", c -> {
            long from = ticket(c.cond(), "StartDate", Long.MIN_VALUE), to = ticket(c.cond(), "EndDate", Long.MAX_VALUE);
            List<JsonObject> rows = store.select("SchedulingWeek", c.body, c.me, false);
            rows.removeIf(r -> ticket(r, "StartDate", Long.MIN_VALUE) > to || ticket(r, "EndDate", Long.MAX_VALUE) < from);
            return Store.page(out("SchedulingWeek", rows, c), c.body);
        });

        // a shift change agreed (state 2) or rejected (3) with the checker's remark, no longer to be checked
        for (String verb : new String[]{"agree", "reject"}) {
            special.put(verb + "ChangeSchedule", c -> {
                JsonObject change = store.find("ChangeSchedule", c.s("changeScheduleId"));
                if (change == null) throw new Fail(1106, "记录不存在");
                String remark = c.body.has("row") ? Store.str(c.body.getAsJsonObject("row"), "Remark") : null;
                Store.merge(change, obj("State", verb.equals("agree") ? 2 : 3, "CheckLog", remark, "Operations", operations()));
                return change;
            });
        }

        // a new shift change waits for its check (state 1), its members named
        special.put("addChangeSchedule", c -> {
            JsonArray made = store.create("ChangeSchedule", c.body, c.me);
            for (JsonElement e : made) {
                JsonObject change = e.getAsJsonObject();
                JsonObject from = store.find("User", Store.str(change, "SourceUserId")), to = store.find("User", Store.str(change, "TargetUserId"));
                Store.merge(change, obj("State", 1, "SourceUserName", from == null ? null : Store.str(from, "NickName"),
                        "TargetUserName", to == null ? null : Store.str(to, "NickName")));
            }
            return Store.array(out("ChangeSchedule", list(made), c));
        });
        // the training lists: with _filter.showISignUp the trainings the caller signed up for, with
        // showICreate those the caller made, and with StartDate / EndDate (a month "yyyy-MM" or days
        // "yyyy-MM-dd", both ends taken in full) those that run within them
        special.put("getTrainingByCondition", c -> {
            List<JsonObject> rows = store.select("Training", c.body, c.me, false);
            JsonElement f = c.cond().get("_filter");
            JsonObject filter = f != null && f.isJsonObject() ? f.getAsJsonObject() : new JsonObject();
            if ("1".equals(Store.str(filter, "showISignUp"))) rows.removeIf(t -> Store.filter(store.table("TrainingSignUp"),
                    obj("TrainingId", Store.str(t, "Id"), "UserId", c.me)).stream().noneMatch(m -> Store.str(m, "SignUpState") == null || "1".equals(Store.str(m, "SignUpState"))));
            if ("1".equals(Store.str(filter, "showICreate"))) rows.removeIf(t -> c.me == null || !c.me.equals(Store.str(t, "CreatePersonId")));
            long from = bound(Store.str(c.cond(), "StartDate"), false), to = bound(Store.str(c.cond(), "EndDate"), true);
            rows.removeIf(t -> {
                long start = ticket(t, "StartDate", 0), end = ticket(t, "EndDate", start);
                return from > 0 && end < from || to > 0 && start >= to;
            });
            return Store.page(out("Training", rows, c), c.body);
        });
        // a new training without a type is an offline one (1); with IsSendNotice, and on 生成通知,
        // its notice is made
        special.put("addTraining", c -> {
            JsonArray made = store.create("Training", c.body, c.me);
            for (JsonElement e : made) {
                JsonObject t = e.getAsJsonObject();
                if (!t.has("Type")) t.addProperty("Type", 1);
                if ("true".equals(Store.str(t, "IsSendNotice"))) notice(t, c);
            }
            return Store.array(out("Training", list(made), c));
        });
        special.put("sendTrainingNotice", c -> {
            JsonArray a = new JsonArray();
            if (c.body.has("trainingIds") && c.body.get("trainingIds").isJsonArray()) for (JsonElement id : c.body.getAsJsonArray("trainingIds")) {
                JsonObject t = store.find("Training", id.getAsString());
                if (t == null) throw new Fail(1106, "培训不存在");
                notice(t, c);
                a.add(out("Training", t, c));
            }
            return a;
        });
        // a training's members (TrainingSignUp rows) by department, as the sign lists read them; a
        // sign-in by the training's QR code, or made up afterwards (补签), marks the member signed
        special.put("getTrainingMemberByCondition", c -> {
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject m : Store.filter(store.table("TrainingSignUp"), obj("TrainingId", c.s("trainingId")))) {
                JsonObject row = obj("SignUpState", 1, "SignInState", 0, "SignOffState", 0, "LastSignInStateModifyDate", "", "LastSignOffStateModifyDate", "");
                merge(row, m);
                JsonObject u = store.find("User", Store.str(m, "UserId"));
                if (u != null) row.add("UserName", u.get("NickName"));
                members.add(row);
            }
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject m : Store.filter(members, c.cond())) {
                JsonObject e = employee(Store.str(m, "UserId"), null);
                groups.computeIfAbsent(e == null ? "" : Store.str(e, "DepartmentId"), k -> new ArrayList<>()).add(m);
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                JsonObject d = store.find("Department", g.getKey());
                a.add(obj("Id", g.getKey(), "Name", d == null ? "" : Store.str(d, "Name"), "ChildMemberCount", g.getValue().size(),
                        "RTrainingMember", rows(g.getValue())));
            }
            return a;
        });
        // who may sign up for a training: the corporation's staff, each with its sign-up state (1 signed
        // up, 3 applying to, 0 neither)
        special.put("getTrainingSignUpMemberByCondition", c -> {
            List<JsonObject> rows = out("Employee", store.table("Employee"), c);
            for (JsonObject e : rows) {
                int state = 0;
                for (JsonObject m : store.table("TrainingSignUp"))
                    if (c.s("trainingId") != null && c.s("trainingId").equals(Store.str(m, "TrainingId")) && Store.str(e, "UserId").equals(Store.str(m, "UserId"))
                            && !"2".equals(Store.str(m, "SignUpState")))
                        state = "3".equals(Store.str(m, "SignUpState")) ? 3 : 1;
                e.addProperty("SignUpState", state);
                e.add("DepartmentName", e.get("DepartmentNames"));
            }
            return Store.array(rows);
        });
        // a training's sign-up states set member by member; the applies (state 3) to the trainings
        // the caller made, each training with its applying members
        special.put("trainingSignUp", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : Store.payloadRows(c.body)) {
                List<JsonObject> found = Store.filter(store.table("TrainingSignUp"), obj("TrainingId", c.s("trainingId"), "UserId", Store.str(r, "UserId")));
                r.addProperty("TrainingId", c.s("trainingId"));
                if (found.isEmpty()) a.add(store.insert("TrainingSignUp", r, c.me));
                else {
                    Store.merge(found.get(0), r);
                    a.add(found.get(0));
                }
            }
            return a;
        });
        // a cancelled sign-up is the caller's own, whoever signed the caller up
        special.put("cancelTrainingSignUp", c -> {
            List<JsonObject> mine = Store.filter(store.table("TrainingSignUp"), obj("TrainingId", c.s("trainingId"), "UserId", c.me));
            store.table("TrainingSignUp").removeAll(mine);
            return new JsonPrimitive(mine.size());
        });
        special.put("getTrainingApplyByCondition", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : store.table("Training")) {
                if (c.me == null || !c.me.equals(Store.str(t, "CreatePersonId"))) continue;
                List<JsonObject> applying = new ArrayList<>();
                for (JsonObject m : store.table("TrainingSignUp")) {
                    if (!Store.str(t, "Id").equals(Store.str(m, "TrainingId")) || !"3".equals(Store.str(m, "SignUpState"))) continue;
                    JsonObject u = store.find("User", Store.str(m, "UserId"));
                    applying.add(obj("UserId", Store.str(m, "UserId"), "UserName", u == null ? "" : Store.str(u, "NickName"), "SignUpState", 3));
                }
                if (applying.isEmpty()) continue;
                JsonObject o = t.deepCopy();
                o.add("RTrainingMember", rows(applying));
                a.add(o);
            }
            return a;
        });
        // a training's sign-in (sign-off) QR code: a new token, sent to the caller on the long link
        // (a text message from the IM administrator, code T001 / T002, as the QR screen waits for
        // it) and good until it is cancelled; a scanned code signs in (off) by its token only
        for (String what : new String[]{"SignIn", "SignOff"}) {
            special.put("get" + what + "Token", c -> {
                JsonObject training = store.find("Training", c.s("trainingId"));
                if (training == null) throw new Fail(1106, "培训不存在");
                String token = obj("SignType", what.equals("SignIn") ? 1 : 2, "TrainingId", c.s("trainingId"), "Key", Store.newId()).toString();
                signTokens.put(c.s("trainingId") + what, token);
                JsonObject me = store.find("User", c.me);
                com.tencent.TIMTextElem text = new com.tencent.TIMTextElem();
                text.setText(obj("PeerId", c.me, "Message", obj("Code", what.equals("SignIn") ? "T001" : "T002",
                        "Message", obj("SignInToken", token, "TrainingId", c.s("trainingId"), "DeviceType", 2).toString()).toString()).toString());
                if (me != null) com.tencent.TIMManager.getInstance().deliver(Store.str(me, "TXUserId"), com.tencent.TIMConversationType.C2C,
                        "rbladmin", "rbladmin", text);
                return new JsonPrimitive(true);
            });
            special.put("cancel" + what + "Token", c -> new JsonPrimitive(signTokens.remove(c.s("trainingId") + what) != null));
        }
        special.put("trainingSignIn", c -> {
            JsonObject training = store.find("Training", c.s("trainingId"));
            if (training == null) throw new Fail(1106, "培训不存在");
            String token = c.s("signInToken");
            boolean in = token != null && token.equals(signTokens.get(c.s("trainingId") + "SignIn"));
            if (!in && (token == null || !token.equals(signTokens.get(c.s("trainingId") + "SignOff")))) throw new Fail(1107, "二维码已失效");
            sign(c.s("trainingId"), c.me, in ? 1 : 2);
            return out("Training", training, c);
        });
        special.put("supplementarySignIn", c -> {
            for (JsonObject r : Store.payloadRows(c.body)) sign(c.s("trainingId"), Store.str(r, "UserId"), "2".equals(Store.str(r, "SignType")) ? 2 : 1);
            return new JsonPrimitive(true);
        });

        // a sign-in to a meeting (by its sign-in code) is kept for the meeting the id names, answered with the meeting
        special.put("meetingSignIn", c -> {
            JsonObject meeting = store.find("Meeting", c.s("meetingId"));
            if (meeting == null) throw new Fail(1106, "会议不存在");
            generic(c);
            return out("Meeting", meeting, c);
        });

        // the deduction items of an assessment project (their ParentId "" at the top level)
        special.put("getAssessProjectDetail", c ->
                Store.array(Store.filter(store.table("AssessProjectDetail"), obj("AssessProjectId", c.s("assessProjectId")))));
        // a clinical assessment of one member in one assessment project, with its member row
        special.put("addClinicalAssess", c -> {
            JsonObject r = c.body.getAsJsonObject("row");
            JsonObject u = store.find("User", Store.str(r, "UserId")), d = store.find("Department", Store.str(r, "DepartmentId"));
            JsonObject p = store.find("AssessProject", Store.str(r, "AssessProjectId"));
            String project = p == null ? "" : Store.str(p, "Name");
            JsonObject member = obj("UserId", Store.str(r, "UserId"), "UserName", u == null ? "" : Store.str(u, "NickName"),
                    "DepartmentId", Store.str(r, "DepartmentId"), "DepartmentName", d == null ? "" : Store.str(d, "Name"),
                    "AssessProjectId", Store.str(r, "AssessProjectId"), "AssessProjectName", project, "State", 0);
            JsonObject a = store.insert("Assess", obj("SourceType", 100, "Type", 2, "State", 2, "StartDate", Store.now(),
                    "AssessProjectName", project, "RAssessUserList", rows(List.of(member))), c.me);
            return Store.array(List.of(a));
        });

        // records looked up by their fields, made on first use
        special.put("getQRCodeByCondition", c -> {
            List<JsonObject> found = store.select("QRCode", c.body, c.me, false);
            if (found.isEmpty() && c.cond().has("Value")) {
                JsonObject q = obj("Type", c.cond().get("Type"), "Value", c.cond().get("Value"));
                q.addProperty("QRKey", Store.newId());
                found = List.of(store.insert("QRCode", q, c.me));
            }
            return Store.array(found);
        });
        special.put("getChatRoom", c -> {
            List<JsonObject> found = store.select("ChatRoom", c.body, c.me, false);
            if (found.isEmpty()) found = List.of(store.insert("ChatRoom", c.cond().deepCopy(), c.me));
            return Store.array(found);
        });
        special.put("setChatRoomSetting", c -> {
            JsonObject p = c.body.getAsJsonObject("params").deepCopy();
            JsonObject key = obj("PeerType", p.get("PeerType"), "PeerId", p.get("PeerId"));
            List<JsonObject> found = Store.filter(store.mine("ChatRoom", store.table("ChatRoom"), c.me), key);
            if (found.isEmpty()) store.insert("ChatRoom", p, c.me);
            else Store.merge(found.get(0), p);
            return p.has("IsTop") ? p.get("IsTop") : new JsonPrimitive(1);
        });
        special.put("getChatRoomSettingByCondition", c ->
                Store.array(Store.filter(store.mine("ChatRoom", store.table("ChatRoom"), c.me), obj("IsTop", 1))));
        special.put("sendChatAVApply", c -> {
            JsonArray made = store.create("ChatAVApply", c.body, c.me);
            for (JsonElement e : made) {
                e.getAsJsonObject().addProperty("TXRoomId", 10000 + random.nextInt(90000));
                e.getAsJsonObject().addProperty("ChatAVId", Store.newId());
            }
            return made;
        });

        // files
        special.put("uploadFile", c -> {
            JsonObject params = c.body.has("fileParams") && c.body.get("fileParams").isJsonObject() ? c.body.getAsJsonObject("fileParams") : new JsonObject();
            JsonArray a = new JsonArray();
            for (int i = 0; i < c.fileNames.size(); i++) {
                String name = c.fileNames.get(i)[1], ext = ext(name), id = Store.newId(), key = "upload/" + id + ext;
                Path f = file(key);
                Files.createDirectories(f.getParent());
                Files.write(f, c.fileBytes.get(i));
                JsonObject row = params.deepCopy();
                merge(row, obj("Id", id, "FileName", name, "FileExt", ext, "FileSize", c.fileBytes.get(i).length, "FileType", type(ext),
                        "RecordState", 1, "FileURL", key, "RootURL", c.base + "/files/", "FullFileURL", c.base + "/files/" + key));
                a.add(store.insert("ServerFile", row, c.me));
            }
            return a;
        });
        special.put("prepareUploadServerFileList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : Store.payloadRows(c.body)) {
                String id = Store.newId(), ext = Store.str(r, "FileExt") == null ? "" : Store.str(r, "FileExt"), key = "server/" + id + ext;
                merge(r, obj("Id", id, "SourceType", c.body.get("sourceType"), "SourceIdNumber", c.s("sourceIdNumber"), "FileURL", key,
                        "FullFileURL", c.base + "/files/" + key, "FilePreview", key, "FullFilePreview", c.base + "/files/" + key,
                        "FileType", type(ext), "Sign", "", "PreviewSign", "", "RecordState", 1));
                a.add(store.insert("ServerFile", r, c.me));
            }
            return obj("EntityName", "RServerFile", "Bucket", BUCKET, "RootURL", c.base + "/files/", "RootImageURL", c.base + "/files/", "Rows", a);
        });

        // a department, or a corporation as the root of its departments: the department with its child
        // departments in RDepartment.Rows and its own members in RDepartmentMember.Rows
        special.put("getDepartmentChildDepartmentAndMembersByCondition", c -> {
            String id = c.s("departmentId");
            JsonObject dep = store.find("Department", id), corp = store.find("Corporation", id);
            if (dep == null && corp == null) return new JsonArray();
            JsonObject node = dep != null ? out("Department", dep, c)
                    : obj("Id", id, "CorporationId", id, "Name", Store.str(corp, "Name"), "ParentId", "", "LevelCode", Store.str(corp, "LevelCode"), "IsCompany", true,
                    "ChildMemberCount", Store.filter(store.table("Employee"), obj("CorporationId", id)).size());
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject d : store.table("Department")) {
                String parent = Store.str(d, "ParentId");
                if (dep != null ? id.equals(parent) : id.equals(Store.str(d, "CorporationId")) && (parent == null || parent.isEmpty())) children.add(d);
            }
            node.add("RDepartment", rows(out("Department", children, c)));
            node.add("RDepartmentMember", rows(out("Employee", Store.filter(store.table("Employee"), obj("DepartmentId", id)), c)));
            JsonArray a = new JsonArray();
            a.add(node);
            return a;
        });
        // the members of a department (with ShowChildMember, of its child departments too), or of a
        // whole corporation when the id is the corporation's (its root department)
        Handler departmentMembers = c -> {
            String id = c.s("departmentId");
            JsonObject dep = store.find("Department", id);
            boolean deep = c.cond().has("ShowChildMember") && c.cond().get("ShowChildMember").getAsInt() == 1;
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject e : store.table("Employee")) {
                JsonObject d = store.find("Department", Store.str(e, "DepartmentId"));
                String level = dep == null ? null : Store.str(dep, "LevelCode");
                if (id == null || id.equals(Store.str(e, "DepartmentId")) || id.equals(Store.str(e, "CorporationId"))
                        || deep && d != null && level != null && String.valueOf(Store.str(d, "LevelCode")).startsWith(level)) members.add(e);
            }
            return Store.page(out("Employee", Store.filter(members, c.cond()), c), c.body);
        };
        special.put("getDepartmentMemberByCondition", departmentMembers);
        special.put("getMdDepartmentMemberByCondition", departmentMembers);

        // folders and files of a project's, corporation's or department's storage (rows of kind CloudItem)
        Handler all = c -> {
            String owner = c.s("projectId") != null ? c.s("projectId") : c.s("corporationId") != null ? c.s("corporationId") : c.s("companyId");
            JsonObject o = folder(owner, owner, c);
            // A corporation's folders come with the top folders of the caller's departments in it.
            for (JsonObject e : c.me == null ? List.<JsonObject>of() : Store.filter(store.table("Employee"), obj("UserId", c.me, "CorporationId", owner)))
                if (Store.str(e, "DepartmentId") != null) o.getAsJsonArray("Rows").addAll(Store.array(Store.filter(store.table("CloudItem"),
                        obj("StorageId", Store.str(e, "DepartmentId"), "ParentId", Store.str(e, "DepartmentId")))));
            return o;
        };
        for (String m : new String[]{"getProjectFolderAll", "getProjectWritableFolderAll", "getCorporationFolderAll", "getCompanyFolderAll", "getCompanyStorage"})
            special.put(m, all);
        special.put("getChildList", c -> folder(c.s("storageId"), c.s("parentId"), c));
        special.put("getDepartmentChildList", c -> {
            String dep = c.s("departmentId") != null ? c.s("departmentId") : c.s("storageId");
            return folder(dep, dep, c);
        });
        Handler mkdir = c -> {
            String storage = c.s("storageId"), parent = c.s("parentId") != null ? c.s("parentId") : c.s("departmentId");
            JsonObject f = obj("StorageId", storage, "ParentId", parent == null ? storage : parent, "ItemType", 1,
                    "FolderName", c.s("folderName"), "ShareMode", 2, "LastModifyDate", stamp());
            return Store.array(List.of(store.insert("CloudItem", f, c.me)));
        };
        for (String m : new String[]{"createFolder", "addFolder", "addDepartmentFolder"}) special.put(m, mkdir);
        special.put("modifyFolderName", c -> rename(c.s("folderId"), "FolderName", c.s("folderName")));
        special.put("modifyFileName", c -> rename(c.s("fileId"), "FileName", c.s("fileName")));
        special.put("deleteFolder", c -> new JsonPrimitive(drop(c.s("folderId"))));
        special.put("deleteFile", c -> new JsonPrimitive(drop(c.s("fileId"))));
        special.put("deleteFileOnly", c -> new JsonPrimitive(drop(c.s("fileId"))));
        Handler prepare = c -> {
            String storage = c.s("storageId"), parent = c.s("parentId") != null ? c.s("parentId") : c.s("departmentId");
            if (parent == null) parent = c.s("projectId") != null ? c.s("projectId") : storage;
            JsonArray a = new JsonArray();
            for (JsonObject r : Store.payloadRows(c.body)) {
                String id = Store.newId(), ext = Store.str(r, "FileExt") == null ? "" : Store.str(r, "FileExt");
                // The company's files are kept under "company/", a project's or meeting's under
                // "project/": the prefix that their download screens strip again.
                String key = (c.service.startsWith("Corporation") ? "company/" : "project/") + id + (ext.isEmpty() || ext.startsWith(".") ? ext : "." + ext);
                boolean preview = r.has("NeedPreview") && r.get("NeedPreview").getAsBoolean();
                String src = Store.str(r, "srcFilePath");
                r.remove("srcFilePath");
                r.remove("NeedPreview");
                merge(r, obj("Id", id, "StorageId", storage, "ParentId", parent, "ItemType", 2, "ShareMode", 2, "FileURL", key,
                        "FullFileURL", c.base + "/files/" + key, "FilePreview", preview ? "preview/" + key : "",
                        "FullFilePreview", preview ? c.base + "/files/preview/" + key : "", "LastModifyDate", stamp()));
                store.insert("CloudItem", r, c.me);
                a.add(obj("Id", id, "srcFilePath", src, "FilePath", key, "FolderId", parent, "FilePreview", preview ? "preview/" + key : "",
                        "Sign", "", "PreviewSign", "", "FullFileURL", c.base + "/files/" + key));
            }
            return obj("Id", parent, "Bucket", BUCKET, "PreviewBucket", BUCKET, "Rows", a);
        };
        for (String m : new String[]{"prepareUploadFileList", "prepareUploadProjectFileList", "prepareUploadDepartmentFileList"}) special.put(m, prepare);
        special.put("prepareDownloadFileList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : Store.payloadRows(c.body)) {
                JsonObject f = store.find("CloudItem", Store.str(r, "Id"));
                if (f != null) a.add(obj("Id", Store.str(f, "Id"), "FileName", Store.str(f, "FileName"), "FileURL", Store.str(f, "FileURL"),
                        "FullFileURL", Store.str(f, "FullFileURL")));
            }
            return obj("Id", c.s("storageId"), "Bucket", BUCKET, "Rows", a);
        });
        Handler shares = c -> {
            String id = c.s("folderId") != null ? c.s("folderId") : c.s("fileId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : Store.filter(store.table("FolderShare"), obj("FolderId", id))) l.add(share(s));
            return Store.array(l);
        };
        for (String m : new String[]{"getFolderShareInfo", "getFolderShareTargetList", "getFileShareTargetList",
                "getCompanyFileShareTargetList", "getCompanyFolderShareTargetList"}) special.put(m, shares);
        Handler setShares = c -> {
            String id = c.s("folderId") != null ? c.s("folderId") : c.s("departmentId");
            store.table("FolderShare").removeAll(Store.filter(store.table("FolderShare"), obj("FolderId", id)));
            JsonObject item = store.find("CloudItem", id);
            if (item != null) item.add("ShareState", c.body.get("shareState"));
            JsonArray a = new JsonArray();
            for (JsonObject r : Store.payloadRows(c.body)) {
                r.addProperty("FolderId", id);
                a.add(share(store.insert("FolderShare", r, c.me)));
            }
            return a;
        };
        special.put("setFolderShareInfo", setShares);
        special.put("setDepartmentFolderShareInfo", setShares);
        special.put("setFolderShareInfoByUserId", c -> {
            JsonObject key = obj("FolderId", c.s("folderId"), "ShareTargetId", c.s("targetId"));
            store.table("FolderShare").removeAll(Store.filter(store.table("FolderShare"), key));
            key.add("ShareTargetType", c.body.get("targetType"));
            key.add("ShareMode", c.body.get("shareMode"));
            return share(store.insert("FolderShare", key, c.me));
        });
    }

    /** A new session for the user: the user as LoginModelImpl reads it, with Token, SIG and CorporationId. */
    private JsonObject login(JsonObject u, Call c) {
        String token = Store.newId() + Store.newId();
        tokens.put(token, Store.str(u, "Id"));
        lastUser = Store.str(u, "Id");
        JsonObject o = out("User", u, c);
        o.addProperty("Token", token);
        o.addProperty("SIG", "sig_" + token);
        JsonObject e = employee(lastUser, null);
        if (e != null) o.addProperty("CorporationId", Store.str(e, "CorporationId"));
        return o;
    }

    /**
     * A training as its notice's brief (read as the training by the notice screen): its counts, and
     * the caller's operations on it: 报名 (BM) until the caller has signed anyone up, then 修改报名
     * (XGBM), both by picking the members; and the list of who signed up (BMRY).
     */
    private JsonObject brief(JsonObject training, Call c) {
        JsonObject b = out("Training", training, c);
        String id = Store.str(training, "Id");
        b.addProperty("TrainingId", id);
        boolean signed = false;
        for (JsonObject m : Store.filter(store.table("TrainingSignUp"), obj("TrainingId", id)))
            signed |= c.me != null && (c.me.equals(Store.str(m, "UserId")) || c.me.equals(Store.str(m, "CreatePersonId")))
                    && !"2".equals(Store.str(m, "SignUpState")) && !"3".equals(Store.str(m, "SignUpState"));
        b.add("Operations", rows(List.of(obj("Code", signed ? "XGBM" : "BM", "NotRead", false), obj("Code", "BMRY", "NotRead", false))));
        return b;
    }

    /** Makes a training's notice (source type 211) to the caller's corporation, or makes it anew. */
    private void notice(JsonObject training, Call c) {
        JsonObject old = store.find("Notice", Store.str(training, "NoticeId")), e = employee(c.me, null);
        if (old != null) store.table("Notice").remove(old);
        String corporation = e == null ? null : Store.str(e, "CorporationId");
        String memo = Store.str(training, "Content");
        JsonObject n = store.insert("Notice", obj("CorporationId", corporation, "SourceType", 211, "TrainingId", Store.str(training, "Id"),
                "Title", Store.str(training, "Title") + "报名通知", "Memo", memo == null || memo.isEmpty() ? Store.str(training, "Title") : memo,
                "AuthorUserId", c.me, "Ticket", Store.now(), "PublishState", 1, "State", 1, "TargetTypes", "3", "TargetIds", corporation), c.me);
        training.addProperty("NoticeId", Store.str(n, "Id"));
    }

    /** Marks a training's member signed in (1) or off (2), adding the member when not signed up. */
    private void sign(String trainingId, String userId, int type) {
        List<JsonObject> found = Store.filter(store.table("TrainingSignUp"), obj("TrainingId", trainingId, "UserId", userId));
        JsonObject m = found.isEmpty() ? store.insert("TrainingSignUp", obj("TrainingId", trainingId, "UserId", userId), userId) : found.get(0);
        String state = type == 2 ? "SignOff" : "SignIn";
        Store.merge(m, obj(state + "State", 1, "Last" + state + "StateModifyDate", Store.now()));
    }

    private void code(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Fail(1201, "验证码错误或已过期");
    }

    private JsonObject folder(String storage, String parent, Call c) {
        List<JsonObject> items = Store.filter(store.table("CloudItem"), obj("StorageId", storage, "ParentId", parent));
        JsonObject o = Store.page(items, c.body);
        o.addProperty("Id", parent);
        o.addProperty("StorageId", storage);
        // In a project's files, its creator (or the one responsible) manages the top and whoever made
        // a folder manages that folder: share mode -1, which may also set sharing; others write (2).
        JsonObject project = store.find("Project", storage), item = store.find("CloudItem", parent);
        boolean manages = project != null && c.me != null && (item != null ? c.me.equals(Store.str(item, "CreatePersonId"))
                : c.me.equals(Store.str(project, "CreatePersonId")) || c.me.equals(Store.str(project, "ResponsibleUserId")));
        o.addProperty("ShareMode", manages ? -1 : 2);
        return o;
    }

    private JsonElement rename(String id, String field, String name) {
        JsonObject item = store.find("CloudItem", id);
        if (item == null) throw new Fail(1106, "文件不存在");
        item.addProperty(field, name);
        item.addProperty("LastModifyDate", stamp());
        return item;
    }

    /** Drops an item, a folder's items below it, and their files on disk. */
    private int drop(String id) throws IOException {
        JsonObject item = store.find("CloudItem", id);
        if (item == null) return 0;
        int n = 1;
        for (JsonObject child : Store.filter(store.table("CloudItem"), obj("ParentId", id))) if (!child.equals(item)) n += drop(Store.str(child, "Id"));
        if (Store.str(item, "FileURL") != null) Files.deleteIfExists(file(Store.str(item, "FileURL")));
        store.table("CloudItem").remove(item);
        return n;
    }

    /** A share row with the name and face of whom it is shared with. */
    private JsonObject share(JsonObject s) {
        JsonObject o = s.deepCopy();
        String target = Store.str(s, "ShareTargetId");
        JsonObject u = store.find("User", target), d = store.find("Department", target);
        for (String k : new String[]{"NickName", "FaceImage", "TXUserId"})
            if (u != null && u.has(k)) o.add(k.equals("NickName") ? "Name" : k, u.get(k));
        if (d != null) o.add("Name", d.get("Name"));
        return o;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }

    private static String ext(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i);
    }

    private static int type(String ext) {
        return ext.matches("(?i)\\.?(jpg|jpeg|png|gif|bmp|webp)") ? 1 : 2;
    }
}
