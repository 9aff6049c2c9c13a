/*
 * Stand-in for the backend endpoints of damages, problem reports and cleanliness (part of the
 * FakeBackend stand-in): feedback messages, a booking's cleanness rating, its damages with the
 * images added to them, and its damage protocol (the booking's damages, no categories). Kept in
 * memory, for the signed-in user. Install on a backend with DamageRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import de.torralix.fleetbutler.backend.FakeBackend.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DamageRoutes {
    /** The feedback received (the form fields as sent), in order. */
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** booking id -> its cleanness rating. */
    public final Map<Integer, String> cleanness = new LinkedHashMap<>();
    /** booking id -> its damages (id, title, description, images: the uploaded bytes' sizes). */
    public final Map<Integer, List<Map<String, Object>>> damages = new LinkedHashMap<>();

    /** image id -> the uploaded file's bytes. */
    public final Map<Integer, byte[]> images = new LinkedHashMap<>();

    private DamageRoutes() {
    }

    public static DamageRoutes install(FakeBackend backend) {
        DamageRoutes routes = new DamageRoutes();
        backend.route("POST /feedback", r -> backend.withUser(r, u -> {
            String message = r.form.get("message");
            if (message == null || message.isBlank()) return Reply.error(422, "Message can't be blank");
            synchronized (routes) {
                routes.feedback.add(new LinkedHashMap<>(r.form));
            }
            return Reply.ok(map());
        }));
        backend.route("POST /bookings/{id}/cleanness", r -> backend.withUser(r, u -> {
            String value = r.form.get("cleanness");
            if (!List.of("good", "normal", "bad").contains(value)) return Reply.error(422, "Cleanness is not included in the list");
            synchronized (routes) {
                routes.cleanness.put(Integer.valueOf(r.pathParams.get("id")), value);
            }
            return Reply.ok(map());
        }));
        backend.route("POST /bookings/{id}/damages", r -> backend.withUser(r, u -> {
            String description = r.form.get("description");
            if (r.form.get("title") == null && r.form.get("kind") == null && description == null)
                return Reply.error(422, "Damage can't be blank");
            Map<String, Object> damage = map("id", backend.nextId(), "title", r.form.getOrDefault("title", r.form.get("kind")),
                    "kind", r.form.get("kind"), "location", r.form.get("location"), "description", description,
                    "reported_at", r.form.get("reported_at"), "images", new ArrayList<>());
            routes.of(r.pathParams.get("id")).add(damage);
            return Reply.ok(damage);
        }));
        backend.route("POST /damages/{id}/add_image", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                for (List<Map<String, Object>> list : routes.damages.values())
                    for (Map<String, Object> damage : list)
                        if (String.valueOf(damage.get("id")).equals(r.pathParams.get("id"))) {
                            byte[] file = filePart(r);
                            if (file == null) return Reply.error(422, "File can't be blank");
                            int imageId = backend.nextId();
                            routes.images.put(imageId, file);
                            ((List<Object>) damage.get("images")).add(map("id", imageId));
                            return Reply.ok(damage);
                        }
            }
            return Reply.error(404, "Damage not found");
        }));
        backend.route("GET /bookings/{id}/damages", r -> backend.withUser(r, u -> Reply.ok(
                map("damages", routes.of(r.pathParams.get("id")), "pagination", map("current_page", 1, "total_pages", 1)))));
        backend.route("GET /bookings/{id}/damage_protocol", r -> backend.withUser(r, u -> Reply.ok(
                map("categories", new ArrayList<>(), "damages", routes.of(r.pathParams.get("id"))))));
        return routes;
    }

    /** The bytes of the multipart body's first part with a file name, or null. */
    private static byte[] filePart(FakeBackend.Request r) {
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        String text = new String(r.bodyBytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=");
        if (name < 0) return null;
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf(new String(boundary, java.nio.charset.StandardCharsets.ISO_8859_1), start);
        return java.util.Arrays.copyOfRange(r.bodyBytes, start, end);
    }

    private synchronized List<Map<String, Object>> of(String bookingId) {
        return damages.computeIfAbsent(Integer.valueOf(bookingId), k -> new ArrayList<>());
    }
}
