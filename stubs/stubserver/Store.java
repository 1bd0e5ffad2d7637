// Stand-in for the app's own server (which can't be had here): the in-memory store. Every top-level array
// of the seed file becomes a table of JSON objects; what the app sends is added to the same tables.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    final JsonObject settings;
    final Map<String, byte[]> blobs = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    private Store(JsonObject seed) {
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) add(e.getKey(), row.getAsJsonObject());
        }
    }

    static Store load(String path) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows matching the test, in insertion order. */
    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (test.test(o)) out.add(o);
        return out;
    }

    /** Rows whose field equals the value (compared as text). */
    List<JsonObject> by(String table, String key, Object value) {
        String v = String.valueOf(value);
        return where(table, o -> BackendStub.str(o, key).equals(v));
    }

    /** Newest first. */
    List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    JsonObject first(String table, String key, Object value) {
        List<JsonObject> l = by(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject byId(String table, int id) {
        return id <= 0 ? null : first(table, "id", id);
    }

    /** Adds the row, giving it the next id (when it has none) and a create_time. */
    synchronized JsonObject add(String table, JsonObject row) {
        int next = nextIds.getOrDefault(table, 1);
        int id = BackendStub.num(row, "id");
        if (id <= 0) {
            id = next;
            row.addProperty("id", id);
        }
        nextIds.put(table, Math.max(next, id + 1));
        if (!row.has("create_time")) row.addProperty("create_time", BackendStub.now());
        all(table).add(row);
        return row;
    }

    boolean remove(String table, Predicate<JsonObject> test) {
        return all(table).removeIf(test);
    }

    int count(String table, Predicate<JsonObject> test) {
        return where(table, test).size();
    }

    // ---- likes, follows, collects: rows of {kind, target, user_id} ----

    boolean marked(String kind, int target, int user) {
        return user > 0 && count("mark", m -> isMark(m, kind, target, user)) > 0;
    }

    /** Sets or clears a mark; returns false when it was already in that state. */
    boolean mark(String kind, int target, int user, boolean on) {
        if (marked(kind, target, user) == on) return false;
        if (on) add("mark", BackendStub.o("kind", kind, "target", target, "user_id", user));
        else remove("mark", m -> isMark(m, kind, target, user));
        return true;
    }

    int marks(String kind, int target) {
        return count("mark", m -> kind.equals(BackendStub.str(m, "kind")) && BackendStub.num(m, "target") == target);
    }

    List<JsonObject> marksBy(String kind, int user) {
        return where("mark", m -> kind.equals(BackendStub.str(m, "kind")) && BackendStub.num(m, "user_id") == user);
    }

    List<JsonObject> marksOn(String kind, int target) {
        return where("mark", m -> kind.equals(BackendStub.str(m, "kind")) && BackendStub.num(m, "target") == target);
    }

    private static boolean isMark(JsonObject m, String kind, int target, int user) {
        return kind.equals(BackendStub.str(m, "kind")) && BackendStub.num(m, "target") == target && BackendStub.num(m, "user_id") == user;
    }

    JsonArray array(String key) {
        JsonElement e = settings.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
