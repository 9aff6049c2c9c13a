// Stand-in for the CalleBex key server that com.callebex.sdk.api.Api talks to: a plain in-memory
// HTTP server on 127.0.0.1 (JDK HttpServer, Gson). It answers the SDK's calls under /callebex/
// (authenticate, keys, key, key/enable, key/generateToken, vehicle/list, time, report/log,
// synthesis) in the SDK's envelope {result, serverError, serverInformation}, from its in-memory
// state and from what it is sent. Every call is checked against the signature the SDK sends
// (auth-signature = SHA-512 of appId+key+method+url+body+timestamp; key = the device token for
// authenticate, the session token otherwise). Point the SDK at it with
// System.setProperty("callebex.url.PRODUCTION", server.url()).
package com.callebex.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class FakeCalleBexServer {

    /** Server error codes (the SDK's ApiCode values). */
    public static final int NO_ERROR = 0;
    public static final int ACCESS_DENIED = 1;
    public static final int OBJECT_NOT_FOUND = 404;

    private static final Gson GSON = new Gson();

    /** Device tokens the fleet backend has registered with the server. */
    public final List<String> devices = Collections.synchronizedList(new ArrayList<>());
    /** Open sessions: session token -> device token. */
    public final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Vehicles by id. */
    public final Map<Long, Map<String, Object>> vehicles = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Keys by id; "device" (not sent) is the device token the key belongs to. */
    public final Map<Long, Map<String, Object>> keys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Log actions and syntheses the SDK sent. */
    public final List<JsonObject> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> syntheses = Collections.synchronizedList(new ArrayList<>());

    private final Random random = new Random();
    private HttpServer server;
    private long nextId = 1;

    public FakeCalleBexServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/callebex/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL of the SDK's API on this server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/callebex/";
    }

    public synchronized void registerDevice(String deviceToken) {
        devices.add(deviceToken);
    }

    public synchronized Map<String, Object> addVehicle(String vin, String plate, String brand, String model) {
        long id = nextId++;
        Map<String, Object> vehicle = map("id", id, "extId", "V" + id, "vin", vin, "plate", plate, "brand", brand,
                "model", model, "enabled", true, "box", "CB" + id);
        vehicles.put(id, vehicle);
        return vehicle;
    }

    /** A key of the device for the vehicle, valid for the next day; not enabled yet. */
    public synchronized Map<String, Object> addKey(String deviceToken, Map<String, Object> vehicle) {
        long id = nextId++;
        long now = System.currentTimeMillis();
        Map<String, Object> key = map("id", id, "extId", "K" + id, "beginDate", iso(now - 3600_000L),
                "endDate", iso(now + 86_400_000L), "mileageLimit", 0, "singleShotSecurity", false,
                "vehicle", vehicle, "device", deviceToken, "enabled", false);
        keys.put(id, key);
        return key;
    }

    // ---- endpoints ----

    private Object dispatch(String method, String path, Map<String, String> query, JsonObject body, String device)
            throws ApiError {
        if (method.equals("GET") && path.equals("keys")) {
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> key : keys.values()) {
                if (device.equals(key.get("device"))) result.add(sent(key));
            }
            return map("keys", result);
        }
        if (method.equals("GET") && path.equals("key")) {
            return map("key", sent(ownKey(device, Long.valueOf(query.get("id")))));
        }
        if (method.equals("POST") && path.equals("key/enable")) {
            Map<String, Object> key = ownKey(device, body.get("id").getAsLong());
            key.put("enabled", true);
            key.put("virtualKey", virtualKey(key));
            return map("key", sent(key));
        }
        if (method.equals("POST") && path.equals("key/generateToken")) {
            Map<String, Object> key = ownKey(device, body.get("id").getAsLong());
            if (!Boolean.TRUE.equals(key.get("enabled"))) throw new ApiError(ACCESS_DENIED, "Key not enabled");
            key.put("virtualKey", virtualKey(key));
            return map("key", sent(key));
        }
        if (method.equals("GET") && path.equals("vehicle/list")) {
            int page = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("size"));
            List<Object> list = new ArrayList<>();
            List<Object> used = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(vehicles.values());
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                list.add(all.get(i));
            }
            for (Map<String, Object> key : keys.values()) {
                if (Boolean.TRUE.equals(key.get("enabled"))) used.add(((Map<?, ?>) key.get("vehicle")).get("id"));
            }
            return map("vehicleList", list, "usedVehicleList", used);
        }
        if (method.equals("GET") && path.equals("time")) {
            if (!vehicles.containsKey(Long.valueOf(query.get("vehicleId")))) throw new ApiError(OBJECT_NOT_FOUND, "No vehicle");
            return map("time", sha512(query.get("moduleRandom") + "+" + System.currentTimeMillis()).substring(0, 32));
        }
        if (method.equals("POST") && path.equals("report/log")) {
            body.getAsJsonArray("actions").forEach(action -> logs.add(action.getAsJsonObject()));
            return map();
        }
        if (method.equals("POST") && path.equals("synthesis")) {
            syntheses.add(body);
            return map();
        }
        throw new ApiError(OBJECT_NOT_FOUND, "No route " + method + " " + path);
    }

    private Map<String, Object> ownKey(String device, Long id) throws ApiError {
        Map<String, Object> key = keys.get(id);
        if (key == null || !device.equals(key.get("device"))) throw new ApiError(OBJECT_NOT_FOUND, "No key " + id);
        return key;
    }

    private Map<String, Object> virtualKey(Map<String, Object> key) {
        return map("tokenPart1", hex(16), "tokenPart2", hex(16), "bluetoothName", ((Map<?, ?>) key.get("vehicle")).get("box"),
                "random", hex(4), "t2", hex(4), "index", 0);
    }

    /** The key as sent: without the owner. */
    private static Map<String, Object> sent(Map<String, Object> key) {
        Map<String, Object> copy = new LinkedHashMap<>(key);
        copy.remove("device");
        return copy;
    }

    // ---- transport ----

    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath().substring("/callebex/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getRawPath()
                + (rawQuery != null ? "?" + rawQuery : "");
        String appId = exchange.getRequestHeaders().getFirst("auth-appId");
        String signature = exchange.getRequestHeaders().getFirst("auth-signature");
        String timestamp = exchange.getRequestHeaders().getFirst("auth-timestamp");
        JsonObject json = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);

        Object result = null;
        int error = NO_ERROR;
        String message = "";
        boolean authenticated = false;
        synchronized (this) {
            try {
                if (method.equals("POST") && path.startsWith("authenticate/")) {
                    String deviceToken = json.has("deviceToken") ? json.get("deviceToken").getAsString() : null;
                    if (deviceToken == null || !devices.contains(deviceToken)
                            || !signed(signature, appId, deviceToken, method, url, body, timestamp)) {
                        throw new ApiError(ACCESS_DENIED, "Access device denied");
                    }
                    String session = UUID.randomUUID().toString();
                    sessions.put(session, deviceToken);
                    result = map("token", session);
                } else {
                    String device = null;
                    for (Map.Entry<String, String> session : sessions.entrySet()) {
                        if (signed(signature, appId, session.getKey(), method, url, body, timestamp)) device = session.getValue();
                    }
                    if (device == null) throw new ApiError(ACCESS_DENIED, "No session");
                    result = dispatch(method, path, query(rawQuery), json, device);
                }
                authenticated = true;
            } catch (ApiError e) {
                error = e.code;
                message = e.getMessage();
            }
        }
        Map<String, Object> envelope = map("result", result,
                "serverError", map("error", error, "message", message, "disconnectDevice", false, "authenticated", authenticated),
                "serverInformation", map("serverTime", System.currentTimeMillis()));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean signed(String signature, String appId, String key, String method, String url, String body,
                                  String timestamp) {
        return signature != null && signature.equalsIgnoreCase(
                sha512(appId + "+" + key + "+" + method + "+" + url + "+" + body + "+" + timestamp));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static String sha512(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(value.getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder sb = new StringBuilder();
        for (byte b : value) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    private static String iso(long millis) {
        return java.time.Instant.ofEpochMilli(millis).toString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
