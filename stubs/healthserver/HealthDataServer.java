package healthserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the health-data server, run on this machine for runs and tests: one in-process HTTP
 * server on 127.0.0.1 that keeps the day records uploaded to it, per user and per kind, and returns
 * them on the reads. Paths are those the app calls: friend/common/datas/{uid}/{kind} (sleepData,
 * stepStage, manualHeartRateData, ...), users/{uid}/headsetData and v1/user/manualData.json (user
 * from "userid"). A POST stores its JSON item, its {"items":[...]} or its form fields, one record a
 * date, or a generatedTime for records without a date (a later upload of a date replaces the earlier
 * one); a GET answers {"items":[...]} with the user's records of that kind between the from and to
 * dates (startTime and endTime for timed records), oldest first, at most "limit" of them. The
 * population distributions (sub=DIST) are kept and answered apart, see distribution().
 * users/{uid}/events keeps event records apart by eventType and subType, one a "timestamp", read between
 * "from" and "to" (ms), newest first with reverse=true.
 * users/{uid}/properties keeps the user's properties: a POST of {"properties":{key:value}} sets
 * those keys; a GET with "key" answers {"properties":{...}} with that key, or in mode RANGE with
 * every key that starts with it.
 * normezo.health.getUserInfo.json answers the login's user info: {"code":1,"data":{"userid":...}} for
 * the user in "userid".
 * Sport records (friend/common/datas/{uid}/sportData) are kept one a "trackid" (the start, in
 * seconds): sub=ALL answers {"data":{"summary":[...],"next":N}} with at most "count" records between
 * startTrackId and stopTrackId, newest first, and in "next" the trackid that the next page stops at
 * (-1 when none is left); sub=STAT answers {"data":[...]} with one total a sport type between
 * beginTime and endTime (count, run_time, calorie, dis, rope_skipping_count, situps).
 * Records without a date (users/{uid}/outdoorActivityTime) are kept one a "timestamp" (ms) and read
 * between fromTime and toTime.
 * friend/common/healthInfo keeps each user's latest health figures (the health tab's cards), see healthInfo().
 * users/{uid}/snoreData keeps the snore clips' uploads, see snoreUpload().
 * apps/pageVersions answers the versions of the legal text in "redirectType" by language, those of
 * the texts the app carries until a newer one is published (publishLegalVersion).
 * v1/device/active_history.json keeps the daily-activity reports posted to it, see dailyActivityReports().
 * Start it, then point the app at {@link #baseUrl()} (HostConfig.setCurrentHost).
 */
public final class HealthDataServer {
    private final HttpServer server;
    private final Map<String, Map<String, JsonObject>> records = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> properties = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> legalTexts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> healthInfos = new ConcurrentHashMap<>();
    private volatile String clipStorage;
    private final List<String> dailyActivityReports = new CopyOnWriteArrayList<>();

    public HealthDataServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Publishes a new version of a legal text (type "agreement", "privacy" or "experience") in a
     * language, as the vendor does when it changes it.
     */
    public void publishLegalVersion(String type, String language, int version) {
        legal(type).put(language, version);
    }

    /**
     * The versions of a legal text by language, at first those of the texts that the app carries
     * (src/main/assets/agreement/{type}.json, which the app falls back on).
     */
    private Map<String, Integer> legal(String type) {
        return legalTexts.computeIfAbsent(String.valueOf(type), t -> {
            Map<String, Integer> versions = new LinkedHashMap<>();
            try {
                for (JsonElement item : JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                        java.nio.file.Paths.get("src/main/assets/agreement", t + ".json")), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    versions.put(text(item.getAsJsonObject(), "language"), item.getAsJsonObject().get("version").getAsInt());
                }
            } catch (IOException | RuntimeException e) {
                // a text the app does not carry has no versions until one is published
            }
            return versions;
        });
    }

    /** The page versions' answer: {"items":[{"language":...,"version":...}]} for the type asked. */
    private String legalVersions(String type) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : legal(type).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("language", e.getKey());
            item.addProperty("version", e.getValue());
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer.toString();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
            if (parts.length == 3 && parts[0].equals("users") && parts[2].equals("properties")) {
                properties(exchange, properties.computeIfAbsent(parts[1], k -> new ConcurrentHashMap<>()), query, body);
                return;
            }
            if (exchange.getRequestURI().getPath().endsWith("apps/pageVersions")) {
                send(exchange, 200, legalVersions(query.get("redirectType")));
                return;
            }
            if (exchange.getRequestURI().getPath().endsWith("normezo.health.getUserInfo.json")) {
                // The login's user info: the user the request names, with no profile stored yet.
                JsonObject data = new JsonObject();
                data.addProperty("userid", query.get("userid"));
                JsonObject result = new JsonObject();
                result.addProperty("code", 1);
                result.add("data", data);
                send(exchange, 200, result.toString());
                return;
            }
            if (exchange.getRequestURI().getPath().endsWith("v1/device/active_history.json")) {
                dailyActivityReports.add(body);
                send(exchange, 200, "true");
                return;
            }
            if (exchange.getRequestURI().getPath().endsWith("friend/common/healthInfo")) {
                healthInfo(exchange, query, body);
                return;
            }
            if (parts.length == 3 && parts[0].equals("users") && parts[2].equals("snoreData")
                    && "POST".equals(exchange.getRequestMethod())) {
                snoreUpload(exchange, parts[1], body);
                return;
            }
            String key = recordKey(exchange.getRequestURI().getPath(), query, body);
            if (key == null) {
                send(exchange, 404, "{}");
                return;
            }
            Map<String, JsonObject> stored = records.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
            boolean sport = key.endsWith("/sportData");
            if ("DIST".equals(query.get("sub"))) {
                distribution(exchange, stored, query, body);
                return;
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                for (JsonObject item : items(body)) {
                    String date = text(item, "date");
                    stored.put(sport ? String.format("%012d", item.get("trackid").getAsLong())
                            : !date.isEmpty() ? date : item.has("timestamp") ? timeKey(text(item, "timestamp"))
                            : text(item, "generatedTime"), item);
                }
                send(exchange, 200, "{\"code\":1}");
                return;
            }
            if (sport) {
                send(exchange, 200, "STAT".equals(query.get("sub")) ? sportTotals(stored, query) : sportPage(stored, query));
                return;
            }
            String from = query.containsKey("fromTime") ? timeKey(query.get("fromTime"))
                    : first(query, "fromDate", "from", "from_date", "startTime");
            String to = query.containsKey("toTime") ? timeKey(query.get("toTime"))
                    : first(query, "toDate", "to", "to_date", "endTime");
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
            List<String> dates = new ArrayList<>(stored.keySet());
            dates.sort("true".equals(query.get("reverse")) ? KEY_ORDER.reversed() : KEY_ORDER);
            JsonArray answer = new JsonArray();
            for (String date : dates) {
                if ((from == null || KEY_ORDER.compare(date, from) >= 0) && (to == null || KEY_ORDER.compare(date, to) <= 0)
                        && answer.size() < limit) {
                    answer.add(stored.get(date));
                }
            }
            JsonObject result = new JsonObject();
            result.add("items", answer);
            send(exchange, 200, result.toString());
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** The daily-activity reports posted, oldest first, each as sent (the user, the phone's and the app's details). */
    public List<String> dailyActivityReports() {
        return new ArrayList<>(dailyActivityReports);
    }

    /** Where the snore clips' files are put (a storage bucket's address), as this server names it in its answers. */
    public void useClipStorage(String bucketUrl) {
        clipStorage = bucketUrl;
    }

    /**
     * A snore clip's upload ({"timestamp":ms,"duration":ms}): its record is kept one a timestamp with the
     * user and the address of its file, and the answer names that address to put the file at and read it
     * from; GET users/{uid}/snoreData between fromTime and toTime reads the records back.
     */
    private void snoreUpload(HttpExchange exchange, String user, String body) throws IOException {
        JsonObject item = items(body).get(0);
        String uri = clipStorage + "/snore/" + user + "/" + text(item, "timestamp") + ".wav";
        item.addProperty("userId", user);
        item.addProperty("url", uri);
        records.computeIfAbsent(user + "/snoreData", k -> new ConcurrentHashMap<>()).put(timeKey(text(item, "timestamp")), item);
        JsonObject answer = new JsonObject();
        answer.addProperty("putURI", uri);
        answer.addProperty("getURI", uri);
        send(exchange, 200, answer.toString());
    }

    /**
     * The users' latest health figures: a POST keeps each item sent (one a "uid", a later one
     * replacing it); a GET answers {"code":1,"data":[...]} with those of the users in "uids"
     * (comma-separated) that it holds, in that order.
     */
    private void healthInfo(HttpExchange exchange, Map<String, String> query, String body) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            for (JsonObject item : items(body)) {
                healthInfos.put(text(item, "uid"), item);
            }
            send(exchange, 200, "{\"code\":1}");
            return;
        }
        JsonArray data = new JsonArray();
        for (String uid : query.getOrDefault("uids", "").split(",")) {
            if (healthInfos.containsKey(uid)) {
                data.add(healthInfos.get(uid));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("message", "success");
        result.add("data", data);
        send(exchange, 200, result.toString());
    }

    private static void properties(HttpExchange exchange, Map<String, String> stored, Map<String, String> query,
            String body) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject sent = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("properties");
            for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
                stored.put(entry.getKey(), entry.getValue().getAsString());
            }
            send(exchange, 200, "{\"code\":1}");
            return;
        }
        String key = query.getOrDefault("key", "");
        boolean range = "RANGE".equals(query.get("mode"));
        JsonObject answer = new JsonObject();
        stored.forEach((name, value) -> {
            if (name.equals(key) || range && name.startsWith(key)) {
                answer.addProperty(name, value);
            }
        });
        JsonObject result = new JsonObject();
        result.add("properties", answer);
        send(exchange, 200, result.toString());
    }

    private static String sportPage(Map<String, JsonObject> stored, Map<String, String> query) {
        long from = Long.parseLong(query.get("startTrackId"));
        long to = Long.parseLong(query.get("stopTrackId"));
        int count = Integer.parseInt(query.get("count"));
        List<String> keys = new ArrayList<>(stored.keySet());
        keys.sort(java.util.Collections.reverseOrder());
        JsonArray summary = new JsonArray();
        long next = -1;
        for (String key : keys) {
            long trackId = Long.parseLong(key);
            if (trackId < from || trackId > to) continue;
            if (summary.size() == count) {
                next = trackId;
                break;
            }
            summary.add(stored.get(key));
        }
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.addProperty("next", next);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result.toString();
    }

    private static String sportTotals(Map<String, JsonObject> stored, Map<String, String> query) {
        long from = Long.parseLong(query.get("beginTime"));
        long to = Long.parseLong(query.get("endTime"));
        Map<Integer, JsonObject> byType = new java.util.TreeMap<>();
        for (JsonObject item : stored.values()) {
            long trackId = item.get("trackid").getAsLong();
            if (trackId < from || trackId > to) continue;
            JsonObject total = byType.computeIfAbsent(item.get("type").getAsInt(), type -> {
                JsonObject t = new JsonObject();
                t.addProperty("type", type);
                return t;
            });
            add(total, "count", 1);
            for (String field : new String[]{"run_time", "calorie", "dis", "rope_skipping_count", "situps"}) {
                if (item.has(field)) add(total, field, item.get(field).getAsDouble());
            }
        }
        JsonArray data = new JsonArray();
        byType.values().forEach(data::add);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result.toString();
    }

    private static void add(JsonObject total, String field, double value) {
        double sum = (total.has(field) ? total.get(field).getAsDouble() : 0) + value;
        if (sum == Math.rint(sum)) total.addProperty(field, (long) sum);
        else total.addProperty(field, sum);
    }

    /**
     * The population distribution of one measure (sub=DIST), per distributionType, ageGroup, gender
     * and timeGroup: a POST stores the JSON object it is sent; a GET answers it with needUpdate
     * true when its version differs from the asked one, else just needUpdate false.
     */
    private static void distribution(HttpExchange exchange, Map<String, JsonObject> stored, Map<String, String> query,
                                     String body) throws IOException {
        String group = query.get("distributionType") + "/" + query.get("ageGroup") + "/" + query.get("gender") + "/"
                + query.get("timeGroup");
        JsonObject answer = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            stored.put(group, JsonParser.parseString(body).getAsJsonObject());
            answer.addProperty("code", 1);
        } else {
            JsonObject found = stored.get(group);
            boolean update = found != null && !text(found, "version").equals(query.get("version"));
            if (update) {
                answer = found.deepCopy();
            }
            answer.addProperty("needUpdate", update);
        }
        send(exchange, 200, answer.toString());
    }

    /** Dates as text; times (digits only) by their numbers. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> a.matches("\\d+") && b.matches("\\d+")
            ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b);

    /** user/kind for the paths the app calls, or null for another path. */
    private static String recordKey(String path, Map<String, String> query, String body) {
        String[] parts = path.replaceAll("^/+", "").split("/");
        if (parts.length == 5 && parts[0].equals("friend") && parts[1].equals("common") && parts[2].equals("datas")) {
            return parts[3] + "/" + parts[4];
        }
        if (parts.length == 3 && parts[0].equals("users") && parts[2].equals("events")) {
            // Event records are kept apart by type: the query's eventType and subType, or the posted items'.
            JsonObject sent = query.containsKey("eventType") ? null : items(body).get(0);
            return parts[1] + "/events/" + (sent == null ? query.get("eventType") + "/" + query.get("subType")
                    : text(sent, "eventType") + "/" + text(sent, "subType"));
        }
        if (parts.length == 3 && parts[0].equals("users")) {
            return parts[1] + "/" + parts[2];
        }
        if (path.endsWith("v1/user/manualData.json")) {
            String user = query.containsKey("userid") ? query.get("userid") : parseForm(body).get("userid");
            return user + "/manualData";
        }
        return null;
    }

    private static List<JsonObject> items(String body) {
        List<JsonObject> list = new ArrayList<>();
        String trimmed = body.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            JsonObject item = new JsonObject();
            parseForm(body).forEach(item::addProperty);
            list.add(item);
            return list;
        }
        JsonElement element = JsonParser.parseString(trimmed);
        JsonArray array = element.isJsonArray() ? element.getAsJsonArray()
                : element.getAsJsonObject().has("items") ? element.getAsJsonObject().getAsJsonArray("items") : null;
        if (array == null) {
            list.add(element.getAsJsonObject());
        } else {
            for (JsonElement item : array) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    /** A time (ms) as a key that sorts as the times do. */
    private static String timeKey(String time) {
        return String.format("%015d", Long.parseLong(time));
    }

    private static String text(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : "";
    }

    private static String first(Map<String, String> query, String... names) {
        for (String name : names) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
