/*
 * Stand-in for the backend's dashboard side (part of the FakeBackend stand-in): the signed-in user's
 * cars free to book (GET /cars: BookingRoutes' available cars, by parking and booking scope), the signed-in user's
 * bookings over REST (GET /bookings, scope "active" or all, from BookingRoutes' bookings), the app
 * notices for the user (GET /app_user_notifications) and the app version check (GET /app_version,
 * no action unless a test sets one). In memory. Install on a backend with DashboardRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DashboardRoutes {
    /** The booking side whose bookings the dashboard lists. */
    public final BookingRoutes bookings;
    /** Notices shown on the dashboard, as JSON objects. */
    public final List<Map<String, Object>> notifications = new ArrayList<>();
    /** The action the version check recommends ("nothing", "suggest_update", "force_update", "open_directly"). */
    public String recommendedAction = "nothing";

    private DashboardRoutes(BookingRoutes bookings) {
        this.bookings = bookings;
    }

    public static DashboardRoutes install(FakeBackend backend) {
        DashboardRoutes routes = new DashboardRoutes(BookingRoutes.install(backend));
        backend.route("GET /cars", r -> backend.withUser(r, u -> routes.cars(r)));
        backend.route("GET /bookings", r -> backend.withUser(r, u -> routes.list(r, u)));
        backend.route("GET /app_user_notifications", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(
                map("notifications", routes.notifications))));
        backend.route("GET /app_version", r -> FakeBackend.Reply.ok(map("recommended_action", routes.recommendedAction)));
        return routes;
    }

    /** The available cars; parking_id keeps those at that parking, is_private those open to that scope. */
    private FakeBackend.Reply cars(FakeBackend.Request r) {
        String parkingId = r.query.get("parking_id");
        String isPrivate = r.query.get("is_private");
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (bookings) {
            for (Map<String, Object> car : bookings.cars.values()) {
                if (parkingId != null && !parkingId.equals(String.valueOf(car.get("parking_id")))) continue;
                if (isPrivate != null && !Boolean.TRUE.equals(car.get(Boolean.parseBoolean(isPrivate)
                        ? "private_bookings_allowed" : "commercial_bookings_allowed"))) continue;
                if (Boolean.TRUE.equals(car.get("available"))) result.add(car);
            }
        }
        return FakeBackend.Reply.ok(map("cars", result, "pagination", map("current_page", 1, "total_pages", 1)));
    }

    private FakeBackend.Reply list(FakeBackend.Request r, Map<String, Object> user) {
        boolean active = "active".equals(r.query.get("scope"));
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (bookings) {
            for (Map<String, Object> booking : bookings.bookings.values()) {
                if (!booking.get("user_id").equals(user.get("id"))) continue;
                if (active && !List.of("not_yet_started", "running", "delayed").contains(booking.get("state"))) continue;
                result.add(booking);
            }
        }
        return FakeBackend.Reply.ok(map("bookings", result, "pagination", map("current_page", 1, "total_pages", 1)));
    }
}
