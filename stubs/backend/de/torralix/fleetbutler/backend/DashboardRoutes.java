/*
 * Stand-in for the backend's dashboard side (part of the FakeBackend stand-in): the signed-in user's
 * cars free to book (GET /cars: BookingRoutes' available cars, by parking and booking scope, each with its free time
 * from the asked from on), the signed-in user's
 * bookings over REST (GET /bookings, scope "active" or all, from BookingRoutes' bookings), the app
 * notices for the user (GET /app_user_notifications) and the app version check (GET /app_version,
 * no action unless a test sets one), the vehicle categories and the team's car features a search filters by
 * (GET /graph/vehicle_categories, GET /graph/car_features). In memory. Install on a backend with DashboardRoutes.install(backend);
 * seedFleet gives the demo user's team the start's small fleet.
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DashboardRoutes {
    /** The booking side whose bookings the dashboard lists. */
    public final BookingRoutes bookings;
    /** Notices shown on the dashboard, as JSON objects. */
    public final List<Map<String, Object>> notifications = new ArrayList<>();
    /** The action the version check recommends ("nothing", "suggest_update", "force_update", "open_directly"). */
    public String recommendedAction = "nothing";
    /** Vehicle categories ({id, name}); a car is in those listed in its "vehicle_categories". */
    public final List<Map<String, Object>> vehicleCategories = new ArrayList<>();
    /** Car features ({id, name, team_id}); a car has the ids listed in its "car_feature_ids". */
    public final List<Map<String, Object>> carFeatures = new ArrayList<>();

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
        backend.route("GET /graph/vehicle_categories", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(map("data", routes.vehicleCategories))));
        backend.route("GET /graph/car_features", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(map("data", routes.carFeatures.stream()
                .filter(f -> String.valueOf(f.get("team_id")).equals(r.query.get("filter[available_in_team_id]"))).collect(java.util.stream.Collectors.toList())))));
        return routes;
    }

    /** The start's fleet, as a server holds it for the demo user's team: three cars at its station, the first booked by the demo user tomorrow 10-12. */
    public void seedFleet(FakeBackend backend) {
        Map<String, Object> station = map("parking_id", backend.nextId(), "name", "Hauptbahnhof", "lat", 50.107, "lng", 8.663);
        List<Map<String, Object>> cars = new ArrayList<>();
        for (String[] car : new String[][] {{"VW Golf", "F-TX 101"}, {"Opel Corsa", "F-TX 102"}, {"Renault Zoe", "F-TX 103"}}) {
            cars.add(bookings.addCar(car[0], car[1]));
            cars.get(cars.size() - 1).putAll(map("parking_id", station.get("parking_id"), "location", station));
        }
        OffsetDateTime from = OffsetDateTime.now().plusDays(1).withHour(10).truncatedTo(ChronoUnit.HOURS);
        bookings.book(backend.users.values().iterator().next(), cars.get(0), from, from.plusHours(2), true, List.of());
    }

    /** A vehicle category the given cars are in. */
    @SafeVarargs
    public final Map<String, Object> addVehicleCategory(String name, Map<String, Object>... cars) {
        Map<String, Object> category = map("id", 500 + vehicleCategories.size(), "name", name);
        vehicleCategories.add(category);
        for (Map<String, Object> car : cars) car.put("vehicle_categories", List.of(category));
        return category;
    }

    /**
     * The available cars; parking_id keeps those at that parking, is_private those open to that scope,
     * vehicle_category_ids[] those in one of the categories, car_feature_ids[] those with all of the features.
     */
    private FakeBackend.Reply cars(FakeBackend.Request r) {
        String parkingId = r.query.get("parking_id");
        String isPrivate = r.query.get("is_private");
        List<String> categories = ids(r.query.get("vehicle_category_ids[]")), features = ids(r.query.get("car_feature_ids[]"));
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (bookings) {
            for (Map<String, Object> car : bookings.cars.values()) {
                if (parkingId != null && !parkingId.equals(String.valueOf(car.get("parking_id")))) continue;
                if (isPrivate != null && !Boolean.TRUE.equals(car.get(Boolean.parseBoolean(isPrivate)
                        ? "private_bookings_allowed" : "commercial_bookings_allowed"))) continue;
                if (!categories.isEmpty() && ((List<?>) car.getOrDefault("vehicle_categories", List.of())).stream()
                        .noneMatch(c -> categories.contains(String.valueOf(((Map<?, ?>) c).get("id"))))) continue;
                if (!((List<?>) car.getOrDefault("car_feature_ids", List.of())).stream().map(String::valueOf)
                        .collect(java.util.stream.Collectors.toList()).containsAll(features)) continue;
                if (!Boolean.TRUE.equals(car.get("available"))) continue;
                Map<String, Object> listed = new LinkedHashMap<>(car);
                listed.putAll(bookings.freeFrom(car.get("id"), r.query.get("from")));
                result.add(listed);
            }
        }
        return FakeBackend.Reply.ok(map("cars", result, "pagination", map("current_page", 1, "total_pages", 1)));
    }

    private static List<String> ids(String joined) {
        return joined == null || joined.isEmpty() ? List.of() : List.of(joined.split(","));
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
