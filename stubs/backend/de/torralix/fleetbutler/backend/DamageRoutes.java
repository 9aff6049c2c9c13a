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
        backend.route("GET /bookings/{id}/damages", r -> backend.withUser(r, u -> Reply.ok(
                map("damages", routes.of(r.pathParams.get("id")), "pagination", map("current_page", 1, "total_pages", 1)))));
        backend.route("GET /bookings/{id}/damage_protocol", r -> backend.withUser(r, u -> Reply.ok(
                map("categories", new ArrayList<>(), "damages", routes.of(r.pathParams.get("id"))))));
        return routes;
    }

    private synchronized List<Map<String, Object>> of(String bookingId) {
        return damages.computeIfAbsent(Integer.valueOf(bookingId), k -> new ArrayList<>());
    }
}
