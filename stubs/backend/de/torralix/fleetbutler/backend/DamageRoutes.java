/*
 * Stand-in for the backend endpoints of damages, problem reports and cleanliness (part of the
 * FakeBackend stand-in): feedback messages, a booking's cleanness rating, its damages with the
 * images added to them (each served back at its url), and its damage protocol (the categories a test gives the booking, with
 * their locations, and the booking's damages); the static links a QR code names and the booking
 * actions they execute. Kept in memory, for the signed-in user. Install on a backend with
 * DamageRoutes.install(backend).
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

    /** booking id -> its damage protocol's categories (id, name, locations: id, name, x, y). */
    public final Map<Integer, List<Map<String, Object>>> categories = new LinkedHashMap<>();
    /** static link secret -> the app user notification it stands for. */
    public final Map<String, Map<String, Object>> staticLinks = new LinkedHashMap<>();
    /** The ids of the booking actions executed, in order. */
    public final List<Integer> executions = new ArrayList<>();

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
                    "reported_at", r.form.get("reported_at"), "images", new ArrayList<>(),
                    "location_record", routes.location(r.pathParams.get("id"), r.form.get("location_id")));
            routes.of(r.pathParams.get("id")).add(damage);
            return Reply.ok(damage);
        }));
        backend.route("POST /damages/{id}/add_image", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                for (List<Map<String, Object>> list : routes.damages.values())
                    for (Map<String, Object> damage : list)
                        if (String.valueOf(damage.get("id")).equals(r.pathParams.get("id"))) {
                            byte[] file = FakeBackend.filePart(r);
                            if (file == null) return Reply.error(422, "File can't be blank");
                            int imageId = backend.nextId();
                            routes.images.put(imageId, file);
                            ((List<Object>) damage.get("images")).add(map("id", imageId, "url", "http://" + backend.domain() + "/damage_images/" + imageId));
                            return Reply.ok(damage);
                        }
            }
            return Reply.error(404, "Damage not found");
        }));
        backend.route("GET /damage_images/{id}", r -> {
            synchronized (routes) {
                byte[] image = routes.images.get(Integer.valueOf(r.pathParams.get("id")));
                return image != null ? Reply.ok(image) : Reply.error(404, "Image not found");
            }
        });
        backend.route("GET /bookings/{id}/damages", r -> backend.withUser(r, u -> Reply.ok(
                map("damages", routes.of(r.pathParams.get("id")), "pagination", map("current_page", 1, "total_pages", 1)))));
        backend.route("GET /bookings/{id}/damage_protocol", r -> backend.withUser(r, u -> Reply.ok(
                map("categories", routes.categories.getOrDefault(Integer.valueOf(r.pathParams.get("id")), new ArrayList<>()),
                        "damages", routes.of(r.pathParams.get("id"))))));
        backend.route("GET /static_links/{id}", r -> backend.withUser(r, u -> {
            Map<String, Object> notification = routes.staticLinks.get(r.pathParams.get("id"));
            return notification != null ? Reply.ok(notification) : Reply.error(404, "Static link not found");
        }));
        backend.route("POST /booking_actions/{id}/executions", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                routes.executions.add(Integer.valueOf(r.pathParams.get("id")));
            }
            return Reply.ok(map("result", map("result", "succeeded", "message", "Action " + r.pathParams.get("id") + " executed"),
                    "booking_action", map("id", Integer.valueOf(r.pathParams.get("id")))));
        }));
        return routes;
    }

    /** The location of the booking's categories with this id, or null. */
    private synchronized Map<String, Object> location(String bookingId, String locationId) {
        for (Map<String, Object> category : categories.getOrDefault(Integer.valueOf(bookingId), List.of()))
            for (Object location : (List<?>) category.get("locations"))
                if (String.valueOf(((Map<?, ?>) location).get("id")).equals(locationId)) return (Map<String, Object>) location;
        return null;
    }

    private synchronized List<Map<String, Object>> of(String bookingId) {
        return damages.computeIfAbsent(Integer.valueOf(bookingId), k -> new ArrayList<>());
    }
}
