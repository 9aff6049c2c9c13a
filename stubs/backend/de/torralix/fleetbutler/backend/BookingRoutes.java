/*
 * Stand-in for the backend's booking side (part of the FakeBackend stand-in): the team's cars, their
 * pricing, tariff and free slots, and the signed-in user's bookings (create, list over REST and /graph,
 * show, cancel (late: only confirmed), open and close the car, change the slot, the free slot of the car around a booking,
 * switch a running booking's private/commercial mode by a new booking that takes it over from now on,
 * rent a free-floating vehicle from now on, open-ended). In memory; a booking takes its car for
 * [from, until) and a second booking that overlaps a booking of the same car that is not cancelled is
 * refused, as is an until before from. A booking may name the car's bookable extras (each adds its tariff's
 * base fee to the price; the form holds one value a key, so one extra a request), and a commercial one a cost
 * centre of the team and a customer reference, all kept with it. Install on a backend with BookingRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BookingRoutes {
    /** Price of one started hour, in cents. */
    public static final int CENTS_PER_HOUR = 500;
    /** How many minutes before its from a booking can be started. */
    public static final int STARTABLE_MINUTES = 15;

    /** Cars by id. */
    public final Map<Integer, Map<String, Object>> cars = new LinkedHashMap<>();
    /** Bookings by id; "user_id" says whose. */
    public final Map<Integer, Map<String, Object>> bookings = new LinkedHashMap<>();

    private final FakeBackend mBackend;

    private BookingRoutes(FakeBackend backend) {
        mBackend = backend;
    }

    public static BookingRoutes install(FakeBackend backend) {
        BookingRoutes routes = new BookingRoutes(backend);
        backend.route("GET /cars/{id}", r -> backend.withUser(r, u -> routes.car(r)));
        backend.route("GET /cars/{id}/pricing", r -> backend.withUser(r, u -> routes.pricing(r)));
        backend.route("POST /bookings", r -> backend.withUser(r, u -> routes.create(r, u)));
        backend.route("GET /bookings/{id}", r -> backend.withUser(r, u -> routes.show(r, u)));
        backend.route("GET /graph/bookings", r -> backend.withUser(r, u -> routes.graphList(r, u)));
        backend.route("POST /bookings/{id}/cancel", r -> backend.withUser(r, u -> routes.cancel(r, u)));
        backend.route("POST /bookings/{id}/open_car", r -> backend.withUser(r, u -> routes.change(r, u, "not_yet_started", "running")));
        backend.route("POST /bookings/{id}/close_car", r -> backend.withUser(r, u -> routes.change(r, u, "running", "finished")));
        installSlotChanges(backend, routes);
        backend.route("GET /cars/{id}/availability", r -> backend.withUser(r, u -> routes.carAvailability(r)));
        backend.route("GET /cars/{id}/tariff", r -> backend.withUser(r, u -> routes.tariff(r)));
        backend.route("POST /graph/free_floating/unlock_vehicle", r -> backend.withUser(r, u -> routes.unlockVehicle(r, u)));
        return routes;
    }

    /** Changing a booking's slot (the same rule as booking) and the car's free slot around a booking (extend). */
    private static void installSlotChanges(FakeBackend backend, BookingRoutes routes) {
        backend.route("PATCH /bookings/{id}", r -> backend.withUser(r, u -> routes.update(r, u)));
        backend.route("GET /bookings/{id}/availability", r -> backend.withUser(r, u -> routes.availability(r, u)));
    }

    public synchronized Map<String, Object> addCar(String label, String license) {
        Map<String, Object> car = map("id", mBackend.nextId(), "label", label, "license", license,
                "available", true, "private_bookings_allowed", true, "commercial_bookings_allowed", true);
        cars.put((Integer) car.get("id"), car);
        return car;
    }

    /** The car; asked for a slot (from, until, a bookable extra), with its tariff's pricing for it. */
    private synchronized FakeBackend.Reply car(FakeBackend.Request r) {
        Map<String, Object> car = cars.get(Integer.valueOf(r.pathParams.get("id")));
        if (car == null) return FakeBackend.Reply.error(404, "Car not found");
        OffsetDateTime from = time(r.query.get("from"));
        OffsetDateTime until = time(r.query.get("until"));
        List<Map<String, Object>> extras = extras(car, r.query.get("bookable_extra_ids[]"));
        if (from == null || until == null || !until.isAfter(from) || extras == null) return FakeBackend.Reply.ok(car);
        Map<String, Object> priced = new LinkedHashMap<>(car);
        priced.put("pricing", pricing(from, until, extras));
        return FakeBackend.Reply.ok(priced);
    }

    /** The car's free time from at (null: now) on: available_from (at, or the end of the bookings that hold the car then), available_until (the next booking's from, or null). */
    public synchronized Map<String, Object> freeFrom(Object carId, String at) {
        OffsetDateTime from = at == null ? OffsetDateTime.now().withNano(0) : time(at);
        OffsetDateTime until = null;
        List<Map<String, Object>> taken = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values())
            if (booking.get("car_id").equals(carId) && !"cancelled".equals(booking.get("state"))) taken.add(booking);
        taken.sort((a, b) -> time((String) a.get("from")).compareTo(time((String) b.get("from"))));
        for (Map<String, Object> booking : taken) {
            if (time((String) booking.get("from")).isAfter(from)) {
                until = time((String) booking.get("from"));
                break;
            }
            if (end(booking).isAfter(from)) from = end(booking);
        }
        return map("available_from", from.toString(), "available_until", until == null ? null : until.toString());
    }

    /** The car's slots from now on: free gaps (the last one open-ended) between its bookings, which are reserved. */
    private synchronized FakeBackend.Reply carAvailability(FakeBackend.Request r) {
        Object carId = Integer.valueOf(r.pathParams.get("id"));
        if (!cars.containsKey(carId)) return FakeBackend.Reply.error(404, "Car not found");
        List<Map<String, Object>> taken = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values()) {
            if (booking.get("car_id").equals(carId) && !"cancelled".equals(booking.get("state"))
                    && end(booking).isAfter(OffsetDateTime.now())) taken.add(booking);
        }
        taken.sort((a, b) -> time((String) a.get("from")).compareTo(time((String) b.get("from"))));
        List<Map<String, Object>> slots = new ArrayList<>();
        OffsetDateTime cursor = OffsetDateTime.now().withSecond(0).withNano(0);
        for (Map<String, Object> booking : taken) {
            OffsetDateTime from = time((String) booking.get("from"));
            if (from.isAfter(cursor)) slots.add(map("from", cursor.toString(), "until", from.toString(), "available", true));
            slots.add(map("from", booking.get("from"), "until", booking.get("until"), "available", false));
            cursor = end(booking);
        }
        if (!cursor.equals(OffsetDateTime.MAX)) slots.add(map("from", cursor.toString(), "until", null, "available", true));
        return FakeBackend.Reply.ok(map("availability_slots", slots));
    }

    /** A free-floating rental: unlocking a free vehicle (terms accepted) starts an open-ended running booking of it now. */
    private synchronized FakeBackend.Reply unlockVehicle(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> car = cars.get(Integer.valueOf(r.query.getOrDefault("car_id", "0")));
        if (car == null) return FakeBackend.Reply.error(422, "Car can't be blank");
        if (!"true".equals(r.query.get("reservation[terms_acceptance]"))) return FakeBackend.Reply.error(422, "The terms must be accepted");
        OffsetDateTime now = OffsetDateTime.now();
        if (taken(car.get("id"), null, now, now.plusMinutes(1))) return FakeBackend.Reply.error(422, "The vehicle is not available");
        Map<String, Object> booking = map("id", mBackend.nextId(), "car_id", car.get("id"), "car", car,
                "team_id", mBackend.teamsOf(user).get(0).get("id"), "user_id", user.get("id"), "from", now.toString(), "until", null,
                "started_at", now.toString(), "state", "running", "is_private", "true".equals(r.query.get("reservation[is_private]")),
                "created_at", bookings.size());
        bookings.put((Integer) booking.get("id"), booking);
        return FakeBackend.Reply.ok(map("data", booking));
    }

    /** The tariff behind the pricing: one slot, the price of a started hour. */
    private synchronized FakeBackend.Reply tariff(FakeBackend.Request r) {
        if (!cars.containsKey(Integer.valueOf(r.pathParams.get("id")))) return FakeBackend.Reply.error(404, "Car not found");
        return FakeBackend.Reply.ok(map("title", "Standard", "is_private", "true".equals(r.query.get("is_private")), "tariff_slots",
                List.of(map("title", "Per started hour", "to_pay_per_unit", money(CENTS_PER_HOUR)))));
    }

    private static Map<String, Object> money(long cents) {
        return map("cents", cents, "currency", "EUR", "formatted", String.format(Locale.US, "%d.%02d €", cents / 100, cents % 100));
    }

    private static Map<String, Object> pricing(OffsetDateTime from, OffsetDateTime until) {
        return pricing(from, until, List.of());
    }

    private static Map<String, Object> pricing(OffsetDateTime from, OffsetDateTime until, List<Map<String, Object>> extras) {
        long hours = (Duration.between(from, until).toMinutes() + 59) / 60;
        long cents = hours * CENTS_PER_HOUR;
        for (Map<String, Object> extra : extras) cents += ((Number) ((Map<?, ?>) ((Map<?, ?>) extra.get("tariff")).get("base_fee")).get("cents")).longValue();
        return map("from", from.toString(), "until", until.toString(), "total_to_pay", money(cents));
    }

    private synchronized FakeBackend.Reply pricing(FakeBackend.Request r) {
        if (!cars.containsKey(Integer.valueOf(r.pathParams.get("id")))) return FakeBackend.Reply.error(404, "Car not found");
        OffsetDateTime from = time(r.query.get("from"));
        OffsetDateTime until = time(r.query.get("until"));
        if (from == null || until == null || !until.isAfter(from)) return FakeBackend.Reply.error(422, "Until must be after from");
        List<Map<String, Object>> extras = extras(cars.get(Integer.valueOf(r.pathParams.get("id"))), r.query.get("bookable_extra_ids[]"));
        if (extras == null) return FakeBackend.Reply.error(422, "Unknown bookable extra");
        return FakeBackend.Reply.ok(map("pricing", pricing(from, until, extras)));
    }

    /** The car's bookable extra with the id (none for a null id), or null if the car has none such. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> extras(Map<String, Object> car, String id) {
        if (id == null) return List.of();
        for (Object extra : (List<?>) car.getOrDefault("bookable_extras", List.of()))
            if (String.valueOf(((Map<?, ?>) extra).get("id")).equals(id)) return List.of((Map<String, Object>) extra);
        return null;
    }

    private synchronized FakeBackend.Reply create(FakeBackend.Request r, Map<String, Object> user) {
        String carId = r.form.get("car_id");
        Map<String, Object> car = carId == null ? null : cars.get(Integer.valueOf(carId));
        if (car == null) return FakeBackend.Reply.error(422, "Car can't be blank");
        OffsetDateTime from = time(r.form.get("from"));
        OffsetDateTime until = time(r.form.get("until"));
        if (from == null || until == null || !until.isAfter(from)) return FakeBackend.Reply.error(422, "Until must be after from");
        Map<String, Object> takenOver = takeover(r, user);
        if (r.form.containsKey("takeover_booking_id") && takenOver == null) return FakeBackend.Reply.error(422, "Only a running booking can be switched");
        if (taken(car.get("id"), takenOver == null ? null : takenOver.get("id"), from, until)) return FakeBackend.Reply.error(422, "The car is not available in this period");
        List<Map<String, Object>> extras = extras(car, r.form.get("bookable_extra_ids[]"));
        if (extras == null) return FakeBackend.Reply.error(422, "Unknown bookable extra");
        Map<String, Object> team = mBackend.teamsOf(user).get(0);
        String costCenterId = r.form.get("cost_center_id");
        Object costCenter = ((List<?>) team.getOrDefault("cost_centers", List.of())).stream()
                .filter(c -> String.valueOf(((Map<?, ?>) c).get("id")).equals(costCenterId)).findFirst().orElse(null);
        if (costCenterId != null && costCenter == null) return FakeBackend.Reply.error(422, "Unknown cost center");
        Map<String, Object> booking = book(user, car, from, until, "true".equals(r.form.get("is_private")), extras);
        booking.put("cost_center", costCenter);
        booking.put("customer_reference", r.form.get("customer_reference"));
        if (takenOver != null) {
            takenOver.put("state", "finished");
            takenOver.put("until", from.toString());
            booking.put("state", "running");
        }
        return FakeBackend.Reply.ok(booking);
    }

    /** A new booking of the user's (first) team's car over [from, until), startable from STARTABLE_MINUTES before from until its until. */
    public synchronized Map<String, Object> book(Map<String, Object> user, Map<String, Object> car, OffsetDateTime from, OffsetDateTime until,
                                                 boolean isPrivate, List<Map<String, Object>> extras) {
        Map<String, Object> booking = map("id", mBackend.nextId(), "car_id", car.get("id"), "car", car, "team_id", mBackend.teamsOf(user).get(0).get("id"),
                "user_id", user.get("id"), "from", from.toString(), "until", until.toString(), "state", "not_yet_started",
                "startable_at", from.minusMinutes(STARTABLE_MINUTES).toString(), "latest_startable_at", until.toString(),
                "is_private", isPrivate, "pricing", pricing(from, until, extras), "can_book_again", true,
                "created_at", bookings.size(), "bookable_extras", extras);
        booking.put("calendar_url", "http://" + mBackend.domain() + "/bookings/" + booking.get("id") + "/calendar.ics");
        bookings.put((Integer) booking.get("id"), booking);
        return booking;
    }

    /** The user's running booking named by takeover_booking_id (a switch of its mode from now on), or null. */
    private Map<String, Object> takeover(FakeBackend.Request r, Map<String, Object> user) {
        String id = r.form.get("takeover_booking_id");
        Map<String, Object> booking = id == null ? null : bookings.get(Integer.valueOf(id));
        return booking != null && booking.get("user_id").equals(user.get("id")) && "running".equals(booking.get("state")) ? booking : null;
    }

    /** Whether another booking of the car (not cancelled, not the one with exceptId) overlaps [from, until). */
    private boolean taken(Object carId, Object exceptId, OffsetDateTime from, OffsetDateTime until) {
        for (Map<String, Object> other : bookings.values()) {
            if (other.get("car_id").equals(carId) && !other.get("id").equals(exceptId) && !"cancelled".equals(other.get("state"))
                    && from.isBefore(end(other)) && until.isAfter(time((String) other.get("from"))))
                return true;
        }
        return false;
    }

    /** New from/until of a booking that has not ended (a running booking keeps its from). */
    private synchronized FakeBackend.Reply update(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = own(r, user);
        if (booking == null) return FakeBackend.Reply.error(404, "Booking not found");
        if (!List.of("not_yet_started", "running").contains(booking.get("state"))) return FakeBackend.Reply.error(422, "The booking is " + booking.get("state"));
        OffsetDateTime from = time(r.form.containsKey("from") && !"running".equals(booking.get("state")) ? r.form.get("from") : (String) booking.get("from"));
        OffsetDateTime until = time(r.form.getOrDefault("until", (String) booking.get("until")));
        if (from == null || until == null || !until.isAfter(from)) return FakeBackend.Reply.error(422, "Until must be after from");
        if (taken(booking.get("car_id"), booking.get("id"), from, until)) return FakeBackend.Reply.error(422, "The car is not available in this period");
        booking.put("from", from.toString());
        booking.put("until", until.toString());
        booking.put("startable_at", from.minusMinutes(STARTABLE_MINUTES).toString());
        booking.put("latest_startable_at", until.toString());
        booking.put("pricing", pricing(from, until));
        return FakeBackend.Reply.ok(booking);
    }

    /** From the end of the car's previous booking (or now) to the start of its next one (open if none). */
    private synchronized FakeBackend.Reply availability(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = own(r, user);
        if (booking == null) return FakeBackend.Reply.error(404, "Booking not found");
        OffsetDateTime from = OffsetDateTime.now();
        OffsetDateTime until = null;
        for (Map<String, Object> other : bookings.values()) {
            if (!other.get("car_id").equals(booking.get("car_id")) || other == booking || "cancelled".equals(other.get("state"))) continue;
            OffsetDateTime otherFrom = time((String) other.get("from"));
            OffsetDateTime otherUntil = end(other);
            if (!otherUntil.isAfter(time((String) booking.get("from"))) && otherUntil.isAfter(from)) from = otherUntil;
            if (!otherFrom.isBefore(end(booking)) && (until == null || otherFrom.isBefore(until))) until = otherFrom;
        }
        return FakeBackend.Reply.ok(map("from", from.toString(), "until", until == null ? null : until.toString()));
    }

    private Map<String, Object> own(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = bookings.get(Integer.valueOf(r.pathParams.get("id")));
        return booking != null && booking.get("user_id").equals(user.get("id")) ? booking : null;
    }

    private synchronized FakeBackend.Reply show(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = own(r, user);
        return booking == null ? FakeBackend.Reply.error(404, "Booking not found") : FakeBackend.Reply.ok(booking);
    }

    /** Cancels a booking not yet started; within the hour before its start (a late cancellation) only with confirmation=true. */
    private synchronized FakeBackend.Reply cancel(FakeBackend.Request r, Map<String, Object> user) {
        Map<String, Object> booking = own(r, user);
        if (booking != null && "not_yet_started".equals(booking.get("state")) && !"true".equals(r.form.get("confirmation"))
                && time((String) booking.get("from")).isBefore(OffsetDateTime.now().plusHours(1)))
            return new FakeBackend.Reply(422, map("reason", "confirmation_error", "error_message", "A late cancellation is charged in full. Cancel anyway?"));
        return change(r, user, "not_yet_started", "cancelled");
    }

    /** Moves a booking from one state to the next, or 422 if it is not in the first. */
    private synchronized FakeBackend.Reply change(FakeBackend.Request r, Map<String, Object> user, String fromState, String toState) {
        Map<String, Object> booking = own(r, user);
        if (booking == null) return FakeBackend.Reply.error(404, "Booking not found");
        if (!fromState.equals(booking.get("state"))) return FakeBackend.Reply.error(422, "The booking is " + booking.get("state"));
        booking.put("state", toState);
        if (toState.equals("running")) booking.put("started_at", OffsetDateTime.now().toString());
        if (toState.equals("finished")) booking.put("ended_at", OffsetDateTime.now().toString());
        return FakeBackend.Reply.ok(booking);
    }

    /** The user's bookings in the scope of filter[scope], newest first, with their car and team. */
    private synchronized FakeBackend.Reply graphList(FakeBackend.Request r, Map<String, Object> user) {
        String scope = r.query.getOrDefault("filter[scope]", "all");
        int size = Integer.parseInt(r.query.getOrDefault("page[size]", "50"));
        int page = Integer.parseInt(r.query.getOrDefault("page[number]", "1"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values()) {
            String state = (String) booking.get("state");
            boolean inScope = switch (scope) {
                case "active" -> List.of("not_yet_started", "running", "delayed").contains(state);
                case "private" -> Boolean.TRUE.equals(booking.get("is_private"));
                case "commercial" -> !Boolean.TRUE.equals(booking.get("is_private"));
                case "incomplete_drivers_logs" -> false;
                default -> true;
            };
            if (!booking.get("user_id").equals(user.get("id")) || !inScope) continue;
            Map<String, Object> item = new LinkedHashMap<>(booking);
            item.put("team", map("id", booking.get("team_id"), "sharing_schema", "station_based"));
            result.add(0, item);
        }
        int start = Math.min((page - 1) * size, result.size());
        return FakeBackend.Reply.ok(map("data", result.subList(start, Math.min(start + size, result.size()))));
    }

    /** A booking's until, or the end of time for an open-ended (free-floating) one. */
    private static OffsetDateTime end(Map<String, Object> booking) {
        return booking.get("until") == null ? OffsetDateTime.MAX : time((String) booking.get("until"));
    }

    private static OffsetDateTime time(String value) {
        try {
            return value == null ? null : OffsetDateTime.parse(value);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
