/*
 * Stand-in for the backend's trip side (part of the FakeBackend stand-in): opening the car of a booking (the start),
 * intermediate lock and unlock, closing it (the end, refused while the car's state misses a return requirement unless
 * ignore_return_requirements is sent), renewing the car access token and a booking's drivers logs (an official trip
 * needs a purpose). A demo car's box (FakeDemoBox) follows every open and close, as the backend drives the demo channel. Bookings are BookingRoutes' (in memory); install on a
 * backend with TripRoutes.install(backend, bookingRoutes); it replaces BookingRoutes' open_car and close_car.
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class TripRoutes {
    /** booking id -> the demo box of its car. */
    public final Map<Integer, FakeDemoBox> demoBoxes = new LinkedHashMap<>();
    /** Drivers logs by id; "booking_id" says whose. */
    public final Map<Integer, Map<String, Object>> driversLogs = new LinkedHashMap<>();

    private final FakeBackend mBackend;
    private final BookingRoutes mBookings;

    private TripRoutes(FakeBackend backend, BookingRoutes bookings) {
        mBackend = backend;
        mBookings = bookings;
    }

    public static TripRoutes install(FakeBackend backend, BookingRoutes bookings) {
        TripRoutes routes = new TripRoutes(backend, bookings);
        backend.route("POST /bookings/{id}/open_car", r -> backend.withUser(r, u -> routes.lockChange(r, u, "not_yet_started", "running", "unlocked")));
        backend.route("POST /bookings/{id}/intermediate_unlock", r -> backend.withUser(r, u -> routes.lockChange(r, u, "running", "running", "unlocked")));
        backend.route("POST /bookings/{id}/intermediate_lock", r -> backend.withUser(r, u -> routes.lockChange(r, u, "running", "running", "locked")));
        backend.route("POST /bookings/{id}/close_car", r -> backend.withUser(r, u -> routes.close(r, u)));
        backend.route("POST /bookings/{id}/renew_car_access_token", r -> backend.withUser(r, u -> routes.renew(r, u)));
        backend.route("GET /bookings/{id}/drivers_logs", r -> backend.withUser(r, u -> routes.driversLogs(r, u)));
        backend.route("PATCH /drivers_logs/{id}", r -> backend.withUser(r, u -> routes.updateDriversLog(r, u)));
        return routes;
    }

    /** An incomplete drivers log of the booking: a trip on its route over the distance in km. */
    public synchronized Map<String, Object> addDriversLog(Map<String, Object> booking, String route, float distance) {
        OffsetDateTime now = OffsetDateTime.now();
        Map<String, Object> log = map("id", mBackend.nextId(), "booking_id", booking.get("id"), "from", now.minusHours(1).toString(),
                "until", now.toString(), "distance", distance, "route", route, "incomplete", true);
        driversLogs.put((Integer) log.get("id"), log);
        return log;
    }

    /** A booking of the demo user for the car, running from 5 minutes ago for two hours, startable now. */
    public synchronized Map<String, Object> addBooking(Map<String, Object> car, String state) {
        Map<String, Object> user = mBackend.users.values().iterator().next();
        OffsetDateTime now = OffsetDateTime.now();
        Map<String, Object> booking = map("id", mBackend.nextId(), "car_id", car.get("id"), "car", car,
                "team_id", mBackend.teamsOf(user).get(0).get("id"), "user_id", user.get("id"),
                "from", now.minusMinutes(5).toString(), "until", now.plusHours(2).toString(),
                "startable_at", now.minusMinutes(20).toString(), "latest_startable_at", now.plusHours(2).toString(),
                "state", state, "is_private", true, "car_state", map("central_lock", "locked", "immobilizer", "locked"),
                "device_data", map(), "created_at", mBookings.bookings.size());
        mBookings.bookings.put((Integer) booking.get("id"), booking);
        return booking;
    }

    /** Gives the booking a demo car: its box started on 127.0.0.1, reached over the cellular (remote) way; its return may be forced. */
    @SuppressWarnings("unchecked")
    public synchronized FakeDemoBox demo(Map<String, Object> booking, String pin) throws IOException {
        FakeDemoBox box = new FakeDemoBox((Integer) booking.get("id"), pin).start();
        demoBoxes.put((Integer) booking.get("id"), box);
        Map<String, Object> deviceData = (Map<String, Object>) booking.get("device_data");
        deviceData.putAll(map("supports_remote_unlock", true, "supports_remote_lock", true, "supports_intermediate_lock", true,
                "allow_ignore_return_requirements", true, "demo", map("booking_id", booking.get("id"), "pin", pin, "ws_url", box.wsUrl())));
        return box;
    }

    public synchronized void shutdown() throws IOException {
        for (FakeDemoBox box : demoBoxes.values()) box.shutdown();
    }

    private Map<String, Object> own(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = mBookings.bookings.get(Integer.valueOf(r.pathParams.get("id")));
        return booking != null && booking.get("user_id").equals(user.get("id")) ? booking : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> carState(Map<String, Object> booking) {
        return (Map<String, Object>) booking.get("car_state");
    }

    /** Moves the booking from one state to the next and its car's central lock to lock, or 422. */
    private synchronized FakeBackend.Reply lockChange(FakeBackend.Request r, Map<String, Object> user, String fromState, String toState, String lock) {
        Map<String, Object> booking = own(r, user);
        if (booking == null) return FakeBackend.Reply.error(404, "Booking not found");
        if (!fromState.equals(booking.get("state"))) return FakeBackend.Reply.error(422, "The booking is " + booking.get("state"));
        if (!fromState.equals(toState)) {
            booking.put("state", toState);
            booking.put("started_at", OffsetDateTime.now().toString());
            // A car without hardware has its mileage reported by the driver.
            if (r.form.get("client_mileage") != null) {
                booking.put("start_mileage", Float.valueOf(r.form.get("client_mileage")));
                carState(booking).put("mileage", Float.valueOf(r.form.get("client_mileage")));
            }
        }
        carState(booking).put("central_lock", lock);
        carState(booking).put("immobilizer", lock);
        FakeDemoBox box = demoBoxes.get(booking.get("id"));
        if (box != null && lock.equals("unlocked")) box.open();
        else if (box != null) box.close();
        return FakeBackend.Reply.ok(booking);
    }

    /** Ends a running booking: the car must be off with its doors closed, unless the return requirements are ignored. */
    private synchronized FakeBackend.Reply close(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = own(r, user);
        if (booking == null) return FakeBackend.Reply.error(404, "Booking not found");
        if (!"running".equals(booking.get("state"))) return FakeBackend.Reply.error(422, "The booking is " + booking.get("state"));
        Map<String, Object> carState = carState(booking);
        if (!"true".equals(r.form.get("ignore_return_requirements"))
                && ("on".equals(carState.get("ignition")) || "open".equals(carState.get("doors")))) {
            Map<String, Object> reply = new LinkedHashMap<>(booking);
            reply.put("error_message", "The car does not meet the return requirements");
            reply.put("missing_return_requirements", "on".equals(carState.get("ignition"))
                    ? java.util.List.of(map("name", "ignition", "actual_value", "on", "message", "Switch the ignition off"))
                    : java.util.List.of(map("name", "doors", "actual_value", "open", "message", "Close the doors")));
            return new FakeBackend.Reply(422, reply);
        }
        booking.put("state", "finished");
        booking.put("ended_at", OffsetDateTime.now().toString());
        carState.put("central_lock", "locked");
        carState.put("immobilizer", "locked");
        FakeDemoBox box = demoBoxes.get(booking.get("id"));
        if (box != null) box.close();
        return FakeBackend.Reply.ok(booking);
    }

    private synchronized FakeBackend.Reply driversLogs(FakeBackend.Request r, Map<String, Object> user) {
        if (own(r, user) == null) return FakeBackend.Reply.error(404, "Booking not found");
        java.util.List<Map<String, Object>> logs = new java.util.ArrayList<>();
        for (Map<String, Object> log : driversLogs.values())
            if (log.get("booking_id").equals(Integer.valueOf(r.pathParams.get("id")))) logs.add(log);
        return FakeBackend.Reply.ok(map("drivers_logs", logs, "pagination", map("current_page", 1, "total_pages", 1)));
    }

    private synchronized FakeBackend.Reply updateDriversLog(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> log = driversLogs.get(Integer.valueOf(r.pathParams.get("id")));
        Map<String, Object> booking = log == null ? null : mBookings.bookings.get(log.get("booking_id"));
        if (booking == null || !booking.get("user_id").equals(user.get("id"))) return FakeBackend.Reply.error(404, "Drivers log not found");
        String kind = r.form.get("kind");
        if (!java.util.List.of("official", "personal", "drive_home").contains(kind)) return FakeBackend.Reply.error(422, "Kind is not included in the list");
        String purpose = r.form.get("purpose");
        if (kind.equals("official") && (purpose == null || purpose.isEmpty())) return FakeBackend.Reply.error(422, "Purpose can't be blank");
        log.put("kind", kind);
        log.put("purpose", purpose);
        log.put("incomplete", false);
        return FakeBackend.Reply.ok(log);
    }

    /** A fresh access token for the booking's car box, valid for a day. */
    @SuppressWarnings("unchecked")
    private synchronized FakeBackend.Reply renew(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = own(r, user);
        if (booking == null) return FakeBackend.Reply.error(404, "Booking not found");
        if (!"running".equals(booking.get("state")) && !"not_yet_started".equals(booking.get("state")))
            return FakeBackend.Reply.error(422, "The booking is " + booking.get("state"));
        Map<String, Object> deviceData = (Map<String, Object>) booking.get("device_data");
        Map<String, Object> invers = (Map<String, Object>) deviceData.get("invers");
        if (invers != null) invers.put("drive", map("token", UUID.randomUUID().toString(),
                "from", OffsetDateTime.now().toString(), "until", OffsetDateTime.now().plusDays(1).toString()));
        return FakeBackend.Reply.ok(booking);
    }
}
