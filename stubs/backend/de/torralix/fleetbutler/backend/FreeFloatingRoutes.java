/*
 * Stand-in for the backend's map side over /graph (part of the FakeBackend stand-in): cars with a
 * position (BookingRoutes' cars, "location" {lat, lng} set by the test; within a bounding box when asked) as map vehicles, the
 * team's parkings (with the cars parked there when asked), the user status (the user's reservations and running bookings) and reservations:
 * a car can be held by one reservation at a time for RESERVATION_MINUTES, and a user holds one at most;
 * a reserved car is not offered to other users. Only the holder cancels. In memory. Install on a backend
 * with FreeFloatingRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import de.torralix.fleetbutler.backend.FakeBackend.Reply;
import de.torralix.fleetbutler.backend.FakeBackend.Request;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FreeFloatingRoutes {
    public static final int RESERVATION_MINUTES = 15;

    public final BookingRoutes bookings;
    /** Parkings as /graph sends them. */
    public final List<Map<String, Object>> parkings = new ArrayList<>();
    /** Reservations by id; "user_id" says whose. */
    public final Map<Integer, Map<String, Object>> reservations = new LinkedHashMap<>();
    private final FakeBackend mBackend;

    private FreeFloatingRoutes(FakeBackend backend, BookingRoutes bookings) {
        mBackend = backend;
        this.bookings = bookings;
    }

    public static FreeFloatingRoutes install(FakeBackend backend, BookingRoutes bookings) {
        FreeFloatingRoutes routes = new FreeFloatingRoutes(backend, bookings);
        backend.route("GET /graph/cars", r -> backend.withUser(r, u -> routes.cars(r, u)));
        backend.route("GET /graph/parkings", r -> backend.withUser(r, u -> routes.parkings(r)));
        backend.route("GET /graph/account", r -> backend.withUser(r, u -> routes.status(u)));
        backend.route("POST /graph/reservations", r -> backend.withUser(r, u -> routes.reserve(r, u)));
        backend.route("DELETE /graph/reservations/{id}", r -> backend.withUser(r, u -> routes.cancel(r, u)));
        return routes;
    }

    /** Places a car of BookingRoutes on the map. */
    public Map<String, Object> addVehicle(String label, String license, double lat, double lng) {
        Map<String, Object> car = bookings.addCar(label, license);
        car.put("location", map("lat", lat, "lng", lng));
        return car;
    }

    public synchronized Map<String, Object> addParking(String name, double lat, double lng, double radius) {
        Map<String, Object> parking = map("id", mBackend.nextId(), "name", name, "center", map("lat", lat, "lng", lng), "radius", radius);
        parkings.add(parking);
        return parking;
    }

    /**
     * The parkings (filter[id]: those listed), those whose center lies in filter[bounding_box] ({ne_lat, ne_lng, sw_lat, sw_lng}) when given;
     * include=current_cars adds the cars parked there (filter[cars.available]: only the available ones).
     */
    private synchronized Reply parkings(Request r) {
        org.json.JSONObject box;
        try {
            box = r.query.containsKey("filter[bounding_box]") ? new org.json.JSONObject(r.query.get("filter[bounding_box]")) : null;
        } catch (org.json.JSONException e) {
            return Reply.error(400, "Invalid bounding box");
        }
        String ids = r.query.get("filter[id]");
        boolean withCars = List.of(r.query.getOrDefault("include", "").split(",")).contains("current_cars");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> parking : parkings) {
            if (ids != null && !List.of(ids.split(",")).contains(String.valueOf(parking.get("id")))) continue;
            if (box != null && !inside(box, (Map<?, ?>) parking.get("center"))) continue;
            Map<String, Object> listed = new LinkedHashMap<>(parking);
            if (withCars) listed.put("current_cars", carsAt(parking.get("id"), "true".equals(r.query.get("filter[cars.available]"))));
            result.add(listed);
        }
        return Reply.ok(map("data", result));
    }

    /** The cars whose parking_id is the parking's (only the available ones if asked). */
    private List<Map<String, Object>> carsAt(Object parkingId, boolean onlyAvailable) {
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (bookings) {
            for (Map<String, Object> car : bookings.cars.values())
                if (parkingId.equals(car.get("parking_id")) && (!onlyAvailable || Boolean.TRUE.equals(car.get("available")))) result.add(car);
        }
        return result;
    }

    private static boolean inside(org.json.JSONObject box, Map<?, ?> point) {
        double lat = (Double) point.get("lat"), lng = (Double) point.get("lng");
        return lat >= box.optDouble("sw_lat") && lat <= box.optDouble("ne_lat") && lng >= box.optDouble("sw_lng") && lng <= box.optDouble("ne_lng");
    }

    private Map<String, Object> reservationOfCar(Object carId) {
        for (Map<String, Object> reservation : reservations.values()) {
            if (String.valueOf(reservation.get("car_id")).equals(String.valueOf(carId))) return reservation;
        }
        return null;
    }

    private List<Map<String, Object>> reservationsOf(Map<String, Object> user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> reservation : reservations.values()) {
            if (reservation.get("user_id").equals(user.get("id"))) result.add(reservation);
        }
        return result;
    }

    private synchronized Reply cars(Request r, Map<String, Object> user) {
        String id = r.query.get("filter[id]");
        String isPrivate = r.query.get("filter[is_private]");
        boolean onlyAvailable = "true".equals(r.query.get("filter[available]"));
        org.json.JSONObject box;
        try {
            box = r.query.containsKey("filter[bounding_box]") ? new org.json.JSONObject(r.query.get("filter[bounding_box]")) : null;
        } catch (org.json.JSONException e) {
            return Reply.error(400, "Invalid bounding box");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (bookings) {
            for (Map<String, Object> car : bookings.cars.values()) {
                if (car.get("location") == null || (id != null && !id.equals(String.valueOf(car.get("id"))))) continue;
                if (box != null && !inside(box, (Map<?, ?>) car.get("location"))) continue;
                Map<String, Object> reservation = reservationOfCar(car.get("id"));
                boolean heldByOther = reservation != null && !reservation.get("user_id").equals(user.get("id"));
                if (onlyAvailable && (!Boolean.TRUE.equals(car.get("available")) || heldByOther)) continue;
                if (isPrivate != null && !Boolean.TRUE.equals(car.get(Boolean.parseBoolean(isPrivate)
                        ? "private_bookings_allowed" : "commercial_bookings_allowed"))) continue;
                Map<String, Object> vehicle = new LinkedHashMap<>(car);
                vehicle.put("reservations", reservation != null && !heldByOther ? List.of(reservation) : List.of());
                result.add(vehicle);
            }
        }
        return Reply.ok(map("data", result));
    }

    private synchronized Reply status(Map<String, Object> user) {
        List<Map<String, Object>> running = new ArrayList<>();
        synchronized (bookings) {
            for (Map<String, Object> booking : bookings.bookings.values()) {
                if (booking.get("user_id").equals(user.get("id")) && "running".equals(booking.get("state"))) running.add(booking);
            }
        }
        return Reply.ok(map("data", map("id", user.get("id"), "reservations", reservationsOf(user), "bookings", running,
                "app_user_notifications", List.of())));
    }

    private synchronized Reply reserve(Request r, Map<String, Object> user) {
        String carId = r.query.get("reservation[car_id]");
        Map<String, Object> car;
        synchronized (bookings) {
            car = carId == null ? null : bookings.cars.get(Integer.valueOf(carId));
        }
        if (car == null || !Boolean.TRUE.equals(car.get("available"))) return Reply.error(422, "Car is not available");
        if (!"true".equals(r.query.get("reservation[terms_acceptance]"))) return Reply.error(422, "Terms must be accepted");
        if (reservationOfCar(car.get("id")) != null) return Reply.error(422, "Car is already reserved");
        if (!reservationsOf(user).isEmpty()) return Reply.error(422, "You already have a reservation");
        OffsetDateTime from = OffsetDateTime.now();
        Map<String, Object> reservation = map("id", String.valueOf(mBackend.nextId()), "car_id", String.valueOf(car.get("id")),
                "user_id", user.get("id"), "is_private", "true".equals(r.query.get("reservation[is_private]")),
                "from", from.toString(), "until", from.plusMinutes(RESERVATION_MINUTES).toString());
        reservations.put(Integer.valueOf((String) reservation.get("id")), reservation);
        return Reply.ok(map("data", reservation));
    }

    private synchronized Reply cancel(Request r, Map<String, Object> user) {
        Map<String, Object> reservation = reservations.get(Integer.valueOf(r.pathParams.get("id")));
        if (reservation == null || !reservation.get("user_id").equals(user.get("id"))) return Reply.error(404, "Reservation not found");
        reservations.remove(Integer.valueOf(r.pathParams.get("id")));
        return Reply.ok(map("data", reservation));
    }
}
