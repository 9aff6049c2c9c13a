// Stand-in for the vehicle-box cloud (CCom) that ch.landerel.ccorebtlib.networking.NetworkHandler calls: the routes
// /api/capp/v1/tokens, /api/capp/v1/messages and /api/capp/v1/uploads on the FakeBackend, with in-memory app keys,
// tokens, messages and uploaded files.
package ch.landerel.ccorebtlib;

import de.torralix.fleetbutler.backend.FakeBackend;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * A user (32 hex characters) signs in with an app key it was registered with and gets a bearer token; with the
 * token it reads its messages from a given message id on and uploads files (its log file). A message may carry a
 * reservation for a vehicle.
 */
public class FakeCCom {

    private final FakeBackend backend;
    /** app key -> user ids allowed to use it */
    private final Map<String, List<String>> appKeys = new LinkedHashMap<>();
    /** token -> user id */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** user id -> messages, oldest first */
    private final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    private int nextMessageId = 1;
    /** user id -> the files it uploaded (the multipart "file" part), oldest first */
    public final Map<String, List<byte[]>> uploads = new LinkedHashMap<>();

    public FakeCCom(FakeBackend backend) {
        this.backend = backend;
        backend.route("POST /capp/v1/tokens", this::token);
        backend.route("GET /capp/v1/messages", this::messages);
        backend.route("POST /capp/v1/uploads", this::upload);
    }

    /** The key part of an app key ("a-KEY" gives "KEY"), as the library sends it. */
    public synchronized void addAppKey(String appKey, String userId) {
        appKeys.computeIfAbsent(appKey, k -> new ArrayList<>()).add(userId);
    }

    /** Queues a message for the user that carries a new reservation of the vehicle; returns the message id. */
    public synchronized int addReservation(String userId, int reservationId, int organisationId, int vehicleId,
            String vehicleName, Date start, Date end, byte[] data, int maxAge) {
        int id = nextMessageId++;
        Map<String, Object> message = FakeBackend.map("id", id, "oid", organisationId, "vid", vehicleId,
                "vName", vehicleName, "maxAge", maxAge, "data", Base64.getEncoder().encodeToString(data),
                "reservation", FakeBackend.map("id", reservationId, "idx", 0, "startTm", iso(start), "endTm", iso(end),
                        "state", "created"));
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(message);
        return id;
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private synchronized FakeBackend.Reply token(FakeBackend.Request r) {
        try {
            JSONObject body = new JSONObject(r.body);
            String appKey = body.getString("appKey");
            String userId = body.getString("userId");
            List<String> users = appKeys.get(appKey);
            if (users == null || !users.contains(userId)) {
                return FakeBackend.Reply.error(401, "Unknown app key or user.");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, userId);
            return FakeBackend.Reply.ok(FakeBackend.map("accessToken", token,
                    "expiresAt", iso(new Date(System.currentTimeMillis() + 3600_000L))));
        } catch (org.json.JSONException e) {
            return FakeBackend.Reply.error(400, "Malformed token request.");
        }
    }

    /** The user of the request's bearer token, or null. */
    private String userOf(FakeBackend.Request r) {
        String authorization = r.header("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? tokens.get(authorization.substring(7)) : null;
    }

    private synchronized FakeBackend.Reply messages(FakeBackend.Request r) {
        String userId = userOf(r);
        if (userId == null) {
            return FakeBackend.Reply.error(401, "Invalid access token.");
        }
        int start = Integer.parseInt(r.query.getOrDefault("startMsgId", "0"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> message : messages.getOrDefault(userId, new ArrayList<>())) {
            if ((Integer) message.get("id") >= start) result.add(message);
        }
        return FakeBackend.Reply.ok(result);
    }

    /** Keeps the bytes of the multipart body's file part for the token's user. */
    private synchronized FakeBackend.Reply upload(FakeBackend.Request r) {
        String userId = userOf(r);
        if (userId == null) {
            return FakeBackend.Reply.error(401, "Invalid access token.");
        }
        byte[] file = FakeBackend.filePart(r);
        if (file == null) {
            return FakeBackend.Reply.error(422, "No file part.");
        }
        List<byte[]> files = uploads.computeIfAbsent(userId, k -> new ArrayList<>());
        files.add(file);
        return FakeBackend.Reply.ok(FakeBackend.map("id", files.size()));
    }
}
