/*
 * Stand-in for the backend endpoints the app's background workers call (part of the FakeBackend
 * stand-in): car state replays, forced-return reasons (with their photo), booking ratings and parking hints. Each is
 * kept in memory per car or booking, for the signed-in user. Install on a backend with
 * BackgroundWorkRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackgroundWorkRoutes {
    /** car id -> the replays received for it, in order (the form fields as sent). */
    public final Map<Integer, List<Map<String, String>>> replays = new LinkedHashMap<>();
    /** booking id -> the forced-return reason last sent for it (url-encoded or multipart fields). */
    public final Map<Integer, Map<String, String>> forceReturnReasons = new LinkedHashMap<>();
    /** booking id -> the photo sent with its forced-return reason. */
    public final Map<Integer, byte[]> forceReturnPhotos = new LinkedHashMap<>();
    /** booking id -> its rating. */
    public final Map<Integer, Map<String, String>> ratings = new LinkedHashMap<>();
    /** booking id -> its parking hint. */
    public final Map<Integer, Map<String, String>> parkingHints = new LinkedHashMap<>();

    private BackgroundWorkRoutes() {
    }

    public static BackgroundWorkRoutes install(FakeBackend backend) {
        BackgroundWorkRoutes routes = new BackgroundWorkRoutes();
        backend.route("POST /cars/{id}/replay_state", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                routes.replays.computeIfAbsent(Integer.valueOf(r.pathParams.get("id")), k -> new ArrayList<>())
                        .add(new LinkedHashMap<>(r.form));
            }
            return FakeBackend.Reply.ok(map("status", "replayed"));
        }));
        backend.route("POST /bookings/{id}/force_return_reason", r -> backend.withUser(r, u -> {
            if (r.form.get("reason") == null)
                return FakeBackend.Reply.error(422, "Reason can't be blank");
            synchronized (routes) {
                routes.forceReturnReasons.put(Integer.valueOf(r.pathParams.get("id")), new LinkedHashMap<>(r.form));
                byte[] photo = FakeBackend.filePart(r);
                if (photo != null) routes.forceReturnPhotos.put(Integer.valueOf(r.pathParams.get("id")), photo);
            }
            return FakeBackend.Reply.ok(map());
        }));
        backend.route("POST /service_ratings/rate_booking", r -> backend.withUser(r, u -> {
            if (r.form.get("id") == null)
                return FakeBackend.Reply.error(422, "Booking can't be blank");
            synchronized (routes) {
                routes.ratings.put(Integer.valueOf(r.form.get("id")), new LinkedHashMap<>(r.form));
            }
            return FakeBackend.Reply.ok(map());
        }));
        backend.route("POST /bookings/{id}/parking_hint", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                routes.parkingHints.put(Integer.valueOf(r.pathParams.get("id")), new LinkedHashMap<>(r.form));
            }
            return FakeBackend.Reply.ok(map());
        }));
        return routes;
    }
}
