/*
 * Stand-in for the app's server, which can't be had here: a local HTTP server (okhttp's
 * MockWebServer with a dispatcher) that a run or a test starts on this machine and points the app
 * at through the base-address setting. It has no data of its own:
 * - the token endpoint signs in the users the run puts in (addUser, or loadUsers from a file of
 *   "name:password" or "name:password:PERMISSION,PERMISSION" lines) and refreshes the tokens it
 *   has given out; reads of user/self and user/self/detail answer the signed-in user (as
 *   {user: {id, userName, permissions}}) with the permissions the run grants them;
 * - writes (add, edit, save, cancel, close, upload, manage, ..., also naming what they write, as
 *   deleteToken or updateLocation) keep the posted record, giving it an id
 *   when it has none, and answer it back with success: true beside its fields, so that the app may
 *   read it as the saved record or as a success flag; a posted list is answered as
 *   {success: true, <the resource's last word, plural>: [the kept records]};
 * - approvals (approve, bulkApprove, approveWith...) set what they send on the kept records whose
 *   ids they name (id, or idList), and answer those records in the same way (one that names no
 *   id is kept as a write);
 * - reads of a resource (list, {id}) answer the records kept for it, as a page
 *   ({content: [...], page: {number, totalPages, ...}}) where the run said the resource is paged,
 *   or under "list" ({list: [...]}) where it said so;
 *   a page size of 0 asks for all of them;
 * - other reads (reports, summaries, KPIs, targets) answer what the run put in for that path.
 * Answers come in the envelope the app reads (statusCode, statusMessage, data), in the JSON naming
 * of the calling client: upper camel case under /fmcgws/, as posted elsewhere.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer {
    public static final String TOKEN_PATH = "oauth/token";
    private static final String UPPER_CAMEL_PREFIX = "fmcgws/";
    private static final Set<String> WRITES = new HashSet<>(Arrays.asList(
            "add", "edit", "save", "update", "create", "submit", "approve", "reject", "cancel", "close",
            "upload", "delete", "receive", "register", "inject", "refund", "reOrder", "reset-status", "manage"));

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, List<String>> grants = new LinkedHashMap<>();
    private final Map<String, String> tokenUsers = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private final Map<String, JsonElement> answers = new LinkedHashMap<>();
    private final Set<String> pagedResources = new HashSet<>();
    private final Set<String> listedResources = new HashSet<>();
    private final List<RecordedRequest> received = new ArrayList<>();

    public StandInServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (StandInServer.this) {
                    received.add(request);
                    return answer(request);
                }
            }
        });
    }

    public void start() throws IOException {
        server.start();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The base address the app is pointed at: http://127.0.0.1:port/ */
    public String getBaseUrl() {
        return server.url("/").toString();
    }

    /** A user who can sign in, granted the permissions named (enums.Permission names). */
    public synchronized void addUser(String userName, String password, String... permissions) {
        passwords.put(userName, password);
        grants.put(userName, Arrays.asList(permissions));
    }

    /**
     * Reads users from a file of "name:password" or "name:password:PERMISSION,PERMISSION" lines;
     * blank lines and lines starting with # are skipped.
     */
    public void loadUsers(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String trimmed = line.trim();
            String[] parts = trimmed.split(":", 3);
            if (trimmed.isEmpty() || trimmed.startsWith("#") || parts.length < 2 || parts[0].isEmpty()) {
                continue;
            }
            addUser(parts[0], parts[1], parts.length < 3 || parts[2].isBlank() ? new String[0] : parts[2].trim().split("\\s*,\\s*"));
        }
    }

    /** Keeps records for a resource (such as "customer" or "fmcgws/invoice"), as if they were posted. */
    public synchronized void keep(String resource, Object... items) {
        for (Object item : items) {
            store(resource(resource), lowerCamel(gson.toJsonTree(item)).getAsJsonObject());
        }
    }

    /** List reads of this resource answer a page: {content: [...], page: {number, totalPages, ...}}. */
    public synchronized void paged(String resource) {
        pagedResources.add(resource(resource));
    }

    /** List reads of this resource answer the records under "list": {list: [...]}. */
    public synchronized void listed(String resource) {
        listedResources.add(resource(resource));
    }

    /** What a read of this path (without its query) answers as its data. */
    public synchronized void answer(String path, Object data) {
        answers.put(strip(path), lowerCamel(gson.toJsonTree(data)));
    }

    /** The records kept for a resource, in default JSON naming. */
    public synchronized List<JsonObject> records(String resource) {
        List<JsonObject> kept = records.get(resource(resource));
        return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
    }

    /** Every request received so far, oldest first. */
    public synchronized List<RecordedRequest> received() {
        return new ArrayList<>(received);
    }

    private MockResponse answer(RecordedRequest request) {
        String path = strip(request.getPath());
        boolean upperCamel = path.startsWith(UPPER_CAMEL_PREFIX);
        String body = request.getBody().clone().readUtf8();
        if (path.equals(TOKEN_PATH)) {
            return token(form(body));
        }
        // A call may carry an Authorization header of its own beside the session's bearer token;
        // it is signed in when any of them is a token this server issued.
        List<String> authorizations = request.getHeaders().values("Authorization");
        if (!authorizations.isEmpty() && authorizations.stream()
                .noneMatch(value -> accessTokens.contains(value.replaceFirst("(?i)^bearer ", "")))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_token");
            error.addProperty("error_description", "Access token expired or unknown");
            return new MockResponse().setResponseCode(401).setBody((upperCamel ? upperCamel(error) : error).toString());
        }
        if (answers.containsKey(path)) {
            return envelope(200, "OK", answers.get(path), upperCamel);
        }
        String self = authorizations.stream().map(value -> tokenUsers.get(value.replaceFirst("(?i)^bearer ", "")))
                .filter(passwords::containsKey).findFirst().orElse(null);
        if ((path.endsWith("user/self") || path.endsWith("user/self/detail")) && self != null) {
            return envelope(200, "OK", self(self), upperCamel);
        }
        String[] segments = path.split("/");
        String last = segments[segments.length - 1];
        String resource = resource(path.substring(0, Math.max(0, path.lastIndexOf('/'))));
        boolean approval = last.toLowerCase().contains("approve");
        // A write's last word is one of the verbs, alone or naming what it writes (deleteToken, updateLocation).
        boolean write = WRITES.contains(last) || WRITES.stream().anyMatch(verb -> last.matches(verb + "[A-Z]\\w*"));
        if ((write || approval) && !body.isEmpty()) {
            JsonElement posted = lowerCamel(JsonParser.parseString(body));
            List<String> ids = approval ? named(posted) : new ArrayList<>();
            if (ids.isEmpty()) {
                return envelope(200, "OK", saved(resource, write(resource, posted)), upperCamel);
            }
            JsonArray approved = approve(resource, ids, posted.getAsJsonObject());
            if (approved.size() == 0) {
                return envelope(404, "No record " + String.join(", ", ids) + " of " + resource, JsonNull.INSTANCE, upperCamel);
            }
            return envelope(200, "OK", saved(resource, posted.getAsJsonObject().has("id") ? approved.get(0) : approved), upperCamel);
        }
        if (last.matches("\\d+")) {
            for (JsonObject record : records(resource)) {
                if (record.has("id") && record.get("id").getAsString().equals(last)) {
                    return envelope(200, "OK", record, upperCamel);
                }
            }
            return envelope(404, "No record " + last + " of " + resource, JsonNull.INSTANCE, upperCamel);
        }
        if (last.equals("list") || records.containsKey(resource(path))) {
            String listed = last.equals("list") ? resource : resource(path);
            JsonArray content = new JsonArray();
            records(listed).forEach(content::add);
            JsonObject inList = new JsonObject();
            inList.add("list", content);
            return envelope(200, "OK", pagedResources.contains(listed) ? page(content, request, body)
                    : listedResources.contains(listed) ? inList : content, upperCamel);
        }
        return envelope(404, "No answer for " + path, JsonNull.INSTANCE, upperCamel);
    }

    private JsonElement write(String resource, JsonElement posted) {
        if (posted.isJsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : posted.getAsJsonArray()) {
                kept.add(item.isJsonObject() ? store(resource, item.getAsJsonObject()) : item);
            }
            return kept;
        }
        return posted.isJsonObject() ? store(resource, posted.getAsJsonObject()) : posted;
    }

    /** The ids of kept records an approval names: its id, or its idList. */
    private static List<String> named(JsonElement posted) {
        List<String> ids = new ArrayList<>();
        JsonObject approval = posted.isJsonObject() ? posted.getAsJsonObject() : new JsonObject();
        if (approval.has("id") && !approval.get("id").isJsonNull()) {
            ids.add(approval.get("id").getAsString());
        } else if (approval.has("idList") && approval.get("idList").isJsonArray()) {
            approval.getAsJsonArray("idList").forEach(id -> ids.add(id.getAsString()));
        }
        return ids;
    }

    /** Sets what the approval sends (its fields but the ids) on the kept records it names. */
    private JsonArray approve(String resource, List<String> ids, JsonObject posted) {
        JsonArray approved = new JsonArray();
        for (JsonObject record : records(resource)) {
            if (record.has("id") && ids.contains(record.get("id").getAsString())) {
                posted.entrySet().stream().filter(field -> !field.getKey().equals("id") && !field.getKey().equals("idList"))
                        .forEach(field -> record.add(field.getKey(), field.getValue()));
                approved.add(record);
            }
        }
        return approved;
    }

    /**
     * A write's answer, read by the app as the saved record or as a success flag: the kept record
     * with success: true beside its fields; several records as {success: true, <resource's last
     * word, plural>: [...]} (hrws/api/device-event: events).
     */
    private static JsonObject saved(String resource, JsonElement kept) {
        JsonObject answer;
        if (kept.isJsonArray()) {
            String[] words = resource.substring(resource.lastIndexOf('/') + 1).split("-|(?<=[a-z])(?=[A-Z])");
            answer = new JsonObject();
            answer.add(words[words.length - 1].toLowerCase() + "s", kept);
        } else {
            answer = kept.isJsonObject() ? kept.getAsJsonObject().deepCopy() : new JsonObject();
        }
        answer.addProperty("success", true);
        return answer;
    }

    private JsonObject store(String resource, JsonObject record) {
        List<JsonObject> kept = records.computeIfAbsent(resource, key -> new ArrayList<>());
        if (!record.has("id") || record.get("id").isJsonNull()) {
            long next = 1;
            for (JsonObject other : kept) {
                if (other.has("id") && other.get("id").getAsJsonPrimitive().isNumber()) {
                    next = Math.max(next, other.get("id").getAsLong() + 1);
                }
            }
            record.addProperty("id", next);
        } else {
            kept.removeIf(other -> other.has("id") && other.get("id").equals(record.get("id")));
        }
        kept.add(record);
        return record;
    }

    /** Signs a user in as the token endpoint would and returns the access token. */
    public synchronized String issueAccessToken(String userName) {
        String accessToken = UUID.randomUUID().toString();
        accessTokens.add(accessToken);
        tokenUsers.put(accessToken, userName);
        return accessToken;
    }

    /** The signed-in user as user/self answers them: an id in the order users were added, the name and the grants. */
    private JsonObject self(String userName) {
        JsonObject user = new JsonObject();
        user.addProperty("id", new ArrayList<>(passwords.keySet()).indexOf(userName) + 1);
        user.addProperty("userName", userName);
        user.add("permissions", gson.toJsonTree(grants.get(userName)));
        JsonObject data = new JsonObject();
        data.add("user", user);
        return data;
    }

    private MockResponse token(Map<String, String> form) {
        String grant = form.get("grant_type");
        String userName;
        if ("password".equals(grant)) {
            userName = form.get("username");
            String password = passwords.get(userName);
            if (password == null || !password.equals(form.get("password"))) {
                return oauthError("invalid_grant", "Bad credentials");
            }
        } else if ("refresh_token".equals(grant) && refreshTokens.containsKey(form.get("refresh_token"))) {
            userName = refreshTokens.remove(form.get("refresh_token"));
        } else {
            return oauthError("invalid_grant", "Invalid refresh token");
        }
        JsonObject token = new JsonObject();
        String accessToken = issueAccessToken(userName);
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, userName);
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "bearer");
        token.addProperty("refresh_token", refreshToken);
        token.addProperty("expires_in", 3600);
        return new MockResponse().setResponseCode(200).setBody(token.toString());
    }

    private MockResponse oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new MockResponse().setResponseCode(400).setBody(body.toString());
    }

    private MockResponse envelope(int statusCode, String statusMessage, JsonElement data, boolean upperCamel) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", statusCode);
        envelope.addProperty("statusMessage", statusMessage);
        envelope.add("data", data);
        JsonElement named = upperCamel ? upperCamel(envelope) : envelope;
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json")
                .setBody(named.toString());
    }

    /**
     * One page of the records, pages counted from 1: the page and size asked for in the query or
     * the posted criteria (page or pageNumber, size, pageSize or recordsPerPage); no size or a size
     * of 0 asks for all records on page 1.
     */
    private static JsonObject page(JsonArray records, RecordedRequest request, String body) {
        JsonObject criteria = body.startsWith("{") ? lowerCamel(JsonParser.parseString(body)).getAsJsonObject() : new JsonObject();
        int number = Math.max(1, criterion(request, criteria, 1, "page", "pageNumber"));
        int asked = criterion(request, criteria, 0, "size", "pageSize", "recordsPerPage");
        int size = asked > 0 ? asked : Math.max(1, records.size());
        JsonArray content = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(records.size(), number * size); i++) {
            content.add(records.get(i));
        }
        JsonObject pageBlock = new JsonObject();
        pageBlock.addProperty("number", number);
        pageBlock.addProperty("size", size);
        pageBlock.addProperty("totalPages", Math.max(1, (records.size() + size - 1) / size));
        pageBlock.addProperty("totalElements", records.size());
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.add("page", pageBlock);
        return page;
    }

    private static int criterion(RecordedRequest request, JsonObject criteria, int fallback, String... names) {
        for (String name : names) {
            String value = request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter(name);
            if (value == null && criteria.has(name) && !criteria.get(name).isJsonNull()) {
                value = criteria.get(name).getAsString();
            }
            if (value != null && value.matches("\\d+")) {
                return Integer.parseInt(value);
            }
        }
        return fallback;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String strip(String path) {
        int query = path.indexOf('?');
        String plain = query < 0 ? path : path.substring(0, query);
        while (plain.startsWith("/")) {
            plain = plain.substring(1);
        }
        return plain;
    }

    /** Records are kept under the resource path without the upper-camel-case prefix. */
    private static String resource(String path) {
        String plain = strip(path);
        return plain.startsWith(UPPER_CAMEL_PREFIX) ? plain.substring(UPPER_CAMEL_PREFIX.length()) : plain;
    }

    private static JsonElement lowerCamel(JsonElement element) {
        return rename(element, false);
    }

    private static JsonElement upperCamel(JsonElement element) {
        return rename(element, true);
    }

    private static JsonElement rename(JsonElement element, boolean upper) {
        if (element.isJsonArray()) {
            JsonArray renamed = new JsonArray();
            element.getAsJsonArray().forEach(item -> renamed.add(rename(item, upper)));
            return renamed;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject renamed = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            String key = entry.getKey();
            String first = key.isEmpty() ? "" : key.substring(0, 1);
            String name = (upper ? first.toUpperCase() : first.toLowerCase()) + key.substring(first.length());
            renamed.add(name, rename(entry.getValue(), upper));
        }
        return renamed;
    }
}
