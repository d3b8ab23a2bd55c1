// Stands in for the app's own server (its data side): one store of rows per kind of record, and
// the generic meaning of a method name (get/query -> matching rows, create/add -> new rows,
// modify/set -> changed rows, delete/remove -> dropped rows). Used by StubServer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

class Store {
    private static final Pattern CUT = Pattern.compile("(By|For)[A-Z].*$|_.*$");
    private static final Pattern TAIL = Pattern.compile("(Info|List|All|Page|Detail)$");
    private static final Pattern RANGE = Pattern.compile("(?i)^(begin|start|end|min|max).*");
    /** The body keys that carry the record(s) a write method sends, in the order they are looked for. */
    private static final String[] PAYLOADS = {"row", "entities", "postEntities", "notice", "workReport", "groupInfo", "params"};

    static final Set<String> READ = Set.of("get", "query", "search", "check");
    static final Set<String> DELETE = Set.of("delete", "remove", "cancel", "clear");
    static final Set<String> MODIFY = Set.of("modify", "set", "update", "edit", "agree", "reject", "publish", "revoke",
            "receive", "close", "start", "stop", "reconnect", "reset");
    static final Set<String> CREATE = Set.of("create", "add", "submit", "save", "send", "register", "prepare", "upload", "login", "user");

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, String> aliases = new LinkedHashMap<>();
    /** The table whose rows make a user a member of a record, when it is not <kind>Member (Corporation -> Employee). */
    final Map<String, String> memberTables = new LinkedHashMap<>();

    List<JsonObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    // ---- method names ----

    /** The leading word of a method name when it is a verb (trainingSignUp has none: it makes a TrainingSignUp). */
    static String verb(String method) {
        int i = 0;
        while (i < method.length() && Character.isLowerCase(method.charAt(i))) i++;
        String v = method.substring(0, i);
        return READ.contains(v) || DELETE.contains(v) || MODIFY.contains(v) || CREATE.contains(v) ? v : "";
    }

    /** The kind of record a method works on: getMyNoticeListByCondition -> Notice. */
    String kind(String method) {
        String rest = CUT.matcher(cap(method.substring(verb(method).length()))).replaceFirst("");
        if (isMy(method)) rest = rest.substring(2);
        rest = TAIL.matcher(rest).replaceFirst("");
        return aliases.getOrDefault(rest, rest);
    }

    static boolean isMy(String method) {
        String rest = method.substring(verb(method).length());
        return rest.startsWith("My") && rest.length() > 2 && Character.isUpperCase(rest.charAt(2));
    }

    // ---- rows ----

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    static String now() {
        return "@Date@" + System.currentTimeMillis();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    JsonObject find(String kind, String id) {
        if (id == null) return null;
        for (JsonObject r : table(kind)) if (id.equals(str(r, "Id"))) return r;
        return null;
    }

    JsonObject insert(String kind, JsonObject row, String me) {
        if (str(row, "Id") == null || str(row, "Id").isEmpty()) row.addProperty("Id", newId());
        if (me != null && !row.has("CreatePersonId")) row.addProperty("CreatePersonId", me);
        if (!row.has("CreateDate")) row.addProperty("CreateDate", now());
        table(kind).add(0, row);
        return row;
    }

    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
        into.addProperty("LastModifyDate", now());
    }

    /** The body's scalar keys as record fields: noticeId -> NoticeId. */
    static JsonObject context(JsonObject body) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().equals("token") || !e.getValue().isJsonPrimitive()) continue;
            c.add(cap(e.getKey()), e.getValue());
        }
        return c;
    }

    static String cap(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static JsonElement payload(JsonObject body) {
        for (String k : PAYLOADS) if (body.has(k) && body.get(k).isJsonObject()) return body.get(k);
        return null;
    }

    /** The record(s) a write method sends: entities.Rows, a single row, or null. */
    static List<JsonObject> payloadRows(JsonObject body) {
        JsonElement p = payload(body);
        if (p == null) return null;
        List<JsonObject> rows = new ArrayList<>();
        JsonObject o = p.getAsJsonObject();
        if (o.has("Rows") && o.get("Rows").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("Rows")) if (e.isJsonObject()) rows.add(e.getAsJsonObject().deepCopy());
        } else {
            rows.add(o.deepCopy());
        }
        return rows;
    }

    /** Ids the body names, the kind's own id key first (noticeId for Notice, then id, then any *Id). */
    static List<String> ids(String kind, JsonObject body) {
        List<String> ids = new ArrayList<>();
        String own = Character.toLowerCase(kind.charAt(0)) + kind.substring(1) + "Id";
        for (String k : new String[]{own, "id", "Id"}) addIds(ids, body.get(k));
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (e.getKey().matches(".*Ids?(List)?") && !e.getKey().equals("userId")) addIds(ids, e.getValue());
        return ids;
    }

    private static void addIds(List<String> ids, JsonElement e) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) addIds(ids, x);
        else if (e.isJsonPrimitive() && !ids.contains(e.getAsString())) ids.add(e.getAsString());
    }

    // ---- generic verbs ----

    /** create/add/submit/save/send...: keeps new rows (or changes rows the payload names by Id). */
    JsonArray create(String kind, JsonObject body, String me) {
        List<JsonObject> rows = payloadRows(body);
        JsonObject ctx = context(body);
        if (rows == null) rows = List.of(new JsonObject());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            for (Map.Entry<String, JsonElement> e : ctx.entrySet()) if (!row.has(e.getKey())) row.add(e.getKey(), e.getValue());
            JsonObject old = find(kind, str(row, "Id"));
            if ("3".equals(str(row, "RecordState")) && old != null) {
                table(kind).remove(old);
            } else if (old != null) {
                merge(old, row);
                out.add(old);
            } else {
                out.add(insert(kind, row, me));
            }
        }
        return out;
    }

    /** modify/set/update...: changes the named row (or inserts it when no row has that id). */
    JsonElement modify(String kind, JsonObject body, String me) {
        List<JsonObject> rows = payloadRows(body);
        if (rows != null && rows.size() != 1) return create(kind, body, me);
        JsonObject change = rows == null ? context(body) : rows.get(0);
        if (rows == null) change.keySet().removeIf(k -> k.matches(".*Ids?"));
        JsonObject target = find(kind, str(change, "Id"));
        for (String id : ids(kind, body)) if (target == null) target = find(kind, id);
        if (target == null && kind.equals("User")) target = find(kind, me);
        if (target == null) return create(kind, body, me).get(0);
        if (rows != null) for (Map.Entry<String, JsonElement> e : context(body).entrySet())
            if (!change.has(e.getKey()) && target.has(e.getKey())) change.add(e.getKey(), e.getValue());
        change.remove("Id");
        merge(target, change);
        return target;
    }

    /** delete/remove/cancel/clear: drops the named rows, or the rows matching the body's fields. */
    int delete(String kind, JsonObject body, String me) {
        List<JsonObject> t = table(kind), gone = new ArrayList<>();
        for (String id : ids(kind, body)) {
            JsonObject r = find(kind, id);
            if (r != null) gone.add(r);
        }
        if (gone.isEmpty()) {
            JsonObject cond = context(body);
            if (body.has("condition") && body.get("condition").isJsonObject())
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("condition").entrySet()) cond.add(e.getKey(), e.getValue());
            boolean any = false;
            for (String k : cond.keySet()) any |= field(t, k) != null;
            if (me != null && field(t, "CreatePersonId") != null) cond.addProperty("CreatePersonId", me);
            if (any) gone.addAll(filter(t, cond));
        }
        t.removeAll(gone);
        return gone.size();
    }

    /** get/query/search: the rows matching the condition's and the body's fields, newest first. */
    List<JsonObject> select(String kind, JsonObject body, String me, boolean my) {
        List<JsonObject> rows = new ArrayList<>(table(kind));
        JsonObject cond = body.has("condition") && body.get("condition").isJsonObject() ? body.getAsJsonObject("condition") : new JsonObject();
        JsonObject top = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getKey().equals("token") && !e.getKey().equals("useId") && !e.getValue().isJsonObject()) top.add(e.getKey(), e.getValue());
        rows = filter(filter(rows, own(kind, cond)), own(kind, top));
        if (body.has("entities") && body.get("entities").isJsonObject()) {
            List<JsonObject> any = new ArrayList<>();
            for (JsonObject c : payloadRows(body)) for (JsonObject r : filter(rows, c)) if (!any.contains(r)) any.add(r);
            rows = any;
        }
        if (my && me != null) rows = mine(kind, rows, me);
        return rows;
    }

    /** The rows that belong to the user: theirs by UserId/CreatePersonId, or by a <kind>Member row. */
    List<JsonObject> mine(String kind, List<JsonObject> rows, String me) {
        String[] owners = {"UserId", "CreatePersonId", "OwnerId", "AuthorUserId"};
        List<JsonObject> members = tables.get(memberTables.getOrDefault(kind, kind + "Member"));
        if (members == null && field(rows, "UserId") == null && field(rows, "CreatePersonId") == null) return rows;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            boolean ok = false;
            for (String o : owners) ok |= me.equals(str(r, o));
            if (members != null) for (JsonObject m : members)
                ok |= me.equals(str(m, "UserId")) && str(r, "Id") != null && str(r, "Id").equals(str(m, kind + "Id"));
            if (ok) out.add(r);
        }
        return out;
    }

    /** The condition with the kind's own id keys (noticeId, NoticeIds for Notice) read as Id / Ids. */
    static JsonObject own(String kind, JsonObject cond) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : cond.entrySet()) {
            String k = e.getKey();
            o.add(k.equalsIgnoreCase(kind + "Id") || k.equals("id") ? "Id" : k.equalsIgnoreCase(kind + "Ids") ? "Ids" : k, e.getValue());
        }
        return o;
    }

    /** {"Rows":[page],"Total":n} with the condition's _from/_count. */
    static JsonObject page(List<JsonObject> rows, JsonObject body) {
        JsonObject cond = body.has("condition") && body.get("condition").isJsonObject() ? body.getAsJsonObject("condition") : new JsonObject();
        int from = cond.has("_from") ? Math.max(0, cond.get("_from").getAsInt()) : 0;
        int count = cond.has("_count") ? cond.get("_count").getAsInt() : 0;
        int to = count > 0 ? Math.min(rows.size(), from + count) : rows.size();
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) page.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("Rows", page);
        out.addProperty("Total", rows.size());
        return out;
    }

    // ---- matching ----

    /** The field of the rows a condition key stands for, or null when the rows hold none. */
    static String field(List<JsonObject> rows, String key) {
        String k = cap(key);
        String f = held(rows, k);
        if (f == null && k.endsWith("s")) f = held(rows, k.substring(0, k.length() - 1));
        if (f == null && Character.isLowerCase(key.charAt(0))) {
            int i = 1;
            while (i < key.length() && Character.isLowerCase(key.charAt(i))) i++;
            if (key.length() - i > 2) f = held(rows, key.substring(i));
        }
        return f;
    }

    private static String held(List<JsonObject> rows, String k) {
        for (JsonObject r : rows) for (String f : r.keySet()) if (f.equalsIgnoreCase(k)) return f;
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> rows, JsonObject cond) {
        List<JsonObject> out = new ArrayList<>(rows);
        for (Map.Entry<String, JsonElement> e : cond.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (k.startsWith("Min") && k.endsWith("Length") && v.isJsonPrimitive()) {
                // MinLevelCodeLength: the rows whose LevelCode has at least that many characters
                String f = field(out, k.substring(3, k.length() - 6));
                if (f != null) out.removeIf(r -> String.valueOf(str(r, f)).length() < v.getAsInt());
                continue;
            }
            if (k.startsWith("_") || v.isJsonNull() || v.isJsonObject() || RANGE.matcher(k).matches()) continue;
            if (v.isJsonPrimitive() && v.getAsString().isEmpty()) continue;
            boolean like = k.endsWith("Like");
            String f = like ? likeField(out, k.substring(0, k.length() - 4)) : field(out, k);
            if (f == null && like) out.clear();
            if (f == null) continue;
            out.removeIf(r -> r.has(f) && !matches(r.get(f), v, like));
        }
        return out;
    }

    private static String likeField(List<JsonObject> rows, String k) {
        for (String c : new String[]{k, "Name", "NickName", "Title", "FolderName", "FileName"}) {
            String f = held(rows, c);
            if (f != null) return f;
        }
        // else a field named for it: NameLike on rows that hold a DepartmentName
        for (JsonObject r : rows) for (String f : r.keySet()) if (f.endsWith(k)) return f;
        return null;
    }

    static boolean matches(JsonElement have, JsonElement want, boolean like) {
        if (want.isJsonArray()) {
            for (JsonElement w : want.getAsJsonArray()) if (matches(have, w, like)) return true;
            if (have.isJsonPrimitive()) for (String part : have.getAsString().split(","))
                for (JsonElement w : want.getAsJsonArray()) if (w.isJsonPrimitive() && part.trim().equals(w.getAsString())) return true;
            return false;
        }
        if (!have.isJsonPrimitive() || !want.isJsonPrimitive()) return false;
        String h = have.getAsString(), w = want.getAsString();
        if (like) return h.contains(w);
        if (h.equals(w)) return true;
        try {
            return new BigDecimal(h).compareTo(new BigDecimal(w)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static JsonElement prim(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }
}
