/*
 * Stand-in for the backend's carpooling endpoints (part of the FakeBackend stand-in): carpool
 * settings per user (accepting the terms enrols the user, which the team's user_roles.carpooling
 * reports), carpools with their driver, members and join requests, and one planned trip each.
 * Kept in memory; the driver alone may edit, delete a carpool or answer its requests. Install on
 * a backend with CarpoolRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import de.torralix.fleetbutler.backend.FakeBackend.Reply;
import de.torralix.fleetbutler.backend.FakeBackend.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CarpoolRoutes {
    /** user id -> accepted_terms, activated_bonus_programm, bonus_points. */
    public final Map<Integer, Map<String, Object>> settings = new LinkedHashMap<>();
    /** carpool id -> its fields as stored; "roles" (user id -> role) and "trip" are state. */
    public final Map<Integer, Map<String, Object>> carpools = new LinkedHashMap<>();
    private final FakeBackend mBackend;

    private CarpoolRoutes(FakeBackend backend) {
        mBackend = backend;
    }

    public static CarpoolRoutes install(FakeBackend backend) {
        CarpoolRoutes routes = new CarpoolRoutes(backend);
        backend.route("GET /teams/{id}", r -> backend.withUser(r, u -> routes.team(r, u)));
        backend.route("GET /carpool_settings", r -> backend.withUser(r, u -> Reply.ok(routes.settingsOf(u))));
        backend.route("PATCH /carpool_settings", r -> backend.withUser(r, u -> routes.updateSettings(r, u)));
        backend.route("GET /carpools", r -> backend.withUser(r, u -> routes.list(r, u)));
        backend.route("POST /carpools", r -> backend.withUser(r, u -> routes.create(r, u)));
        backend.route("GET /carpools/{id}", r -> backend.withUser(r, u -> routes.with(r, u, false, c -> Reply.ok(routes.view(c, u)))));
        backend.route("PATCH /carpools/{id}", r -> backend.withUser(r, u -> routes.with(r, u, true, c -> {
            routes.apply(c, r.form);
            return Reply.ok(routes.view(c, u));
        })));
        backend.route("DELETE /carpools/{id}", r -> backend.withUser(r, u -> routes.with(r, u, true, c -> {
            routes.carpools.remove(c.get("id"));
            return Reply.ok(routes.view(c, u));
        })));
        backend.route("POST /carpools/{id}/users", r -> backend.withUser(r, u -> routes.with(r, u, false, c -> routes.join(r, c, u))));
        backend.route("DELETE /carpools/{id}/users", r -> backend.withUser(r, u -> routes.with(r, u, false, c -> routes.leave(c, u))));
        backend.route("PATCH /carpools/{id}/users/{userId}", r -> backend.withUser(r, u -> routes.with(r, u, true, c -> routes.answer(r, c))));
        backend.route("PATCH /carpools/{id}/trips/{tripId}", r -> backend.withUser(r, u -> routes.with(r, u, false, c -> routes.updateTrip(r, c, u))));
        return routes;
    }

    public synchronized Map<String, Object> settingsOf(Map<String, Object> user) {
        return settings.computeIfAbsent((Integer) user.get("id"),
                k -> map("accepted_terms", false, "activated_bonus_programm", false, "bonus_points", 0));
    }

    private Reply team(Request r, Map<String, Object> user) {
        for (Map<String, Object> team : mBackend.teamsOf(user)) {
            if (String.valueOf(team.get("id")).equals(r.pathParams.get("id"))) {
                Map<String, Object> result = new LinkedHashMap<>(team);
                result.put("user_roles", map("carpooling", settingsOf(user).get("accepted_terms")));
                return Reply.ok(result);
            }
        }
        return Reply.error(404, "Team not found");
    }

    private synchronized Reply updateSettings(Request r, Map<String, Object> user) {
        Map<String, Object> s = settingsOf(user);
        if (r.form.containsKey("accepted_terms")) s.put("accepted_terms", Boolean.parseBoolean(r.form.get("accepted_terms")));
        if (r.form.containsKey("activated_bonus_programm")) {
            boolean bonus = Boolean.parseBoolean(r.form.get("activated_bonus_programm"));
            if (bonus && !(Boolean) s.get("accepted_terms")) return Reply.error(422, "Carpooling terms must be accepted first");
            s.put("activated_bonus_programm", bonus);
        }
        return Reply.ok(s);
    }

    private synchronized Reply list(Request r, Map<String, Object> user) {
        boolean publicMode = Boolean.parseBoolean(r.query.get("public_mode"));
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : carpools.values()) {
            String role = roleOf(c, user);
            boolean listed = publicMode ? Boolean.TRUE.equals(c.get("member_search_active")) && !role.equals("driver")
                    : !role.equals("guest") && !role.equals("rejected");
            if (listed) result.add(view(c, user));
        }
        return Reply.ok(map("carpools", result, "pagination", map("current_page", 1, "total_pages", 1)));
    }

    private synchronized Reply create(Request r, Map<String, Object> user) {
        if (!(Boolean) settingsOf(user).get("accepted_terms")) return Reply.error(403, "Carpooling is not activated");
        if (r.form.get("total_seats") == null) return Reply.error(422, "Total seats can't be blank");
        int id = mBackend.nextId();
        Map<String, Object> c = map("id", id, "direction", "to_work_trip", "member_search_active", true,
                "origin_address", map("name", "Home", "address", "Home"),
                "destination_address", map("name", "Work", "address", "Office, Main Street 1"),
                "days", new LinkedHashMap<String, Object>(), "roles", new LinkedHashMap<Integer, String>(),
                "requests", new LinkedHashMap<Integer, String>());
        ((Map<Integer, String>) c.get("roles")).put((Integer) user.get("id"), "driver");
        c.put("trip", map("id", mBackend.nextId(), "state", "planned", "departure_time", "2026-12-14T07:30:00Z",
                "arrival_time", "2026-12-14T08:00:00Z", "cancelled_user_ids", new ArrayList<Integer>()));
        apply(c, r.form);
        carpools.put(id, c);
        return Reply.ok(view(c, user));
    }

    /** Copies the sent fields (address, days[...], direction, seats, search, time) into the carpool. */
    private void apply(Map<String, Object> c, Map<String, String> form) {
        form.forEach((key, value) -> {
            if (key.startsWith("days[")) ((Map<String, Object>) c.get("days")).put(key.substring(5, key.length() - 1), Boolean.parseBoolean(value));
            else if (key.equals("total_seats")) c.put(key, Integer.valueOf(value));
            else if (key.equals("member_search_active")) c.put(key, Boolean.parseBoolean(value));
            else if (key.equals("direction") || key.equals("target_time_of_day")) c.put(key, value);
            else if (key.equals("address")) ((Map<String, Object>) c.get("origin_address")).putAll(map("name", value, "address", value));
        });
    }

    private synchronized Reply with(Request r, Map<String, Object> user, boolean driverOnly,
                                    java.util.function.Function<Map<String, Object>, Reply> then) {
        Map<String, Object> c = carpools.get(Integer.valueOf(r.pathParams.get("id")));
        if (c == null) return Reply.error(404, "Carpool not found");
        if (driverOnly && !roleOf(c, user).equals("driver")) return Reply.error(403, "Only the driver may do this");
        return then.apply(c);
    }

    private Reply join(Request r, Map<String, Object> c, Map<String, Object> user) {
        String role = roleOf(c, user);
        if (!role.equals("guest") && !role.equals("rejected")) return Reply.error(422, "You already belong to this carpool");
        if (!Boolean.TRUE.equals(c.get("member_search_active")) || freeSeats(c) <= 0)
            return Reply.error(422, "This carpool takes no members");
        roles(c).put((Integer) user.get("id"), r.form.get("trip_date") != null ? "pending_single_trip" : "pending");
        ((Map<Integer, String>) c.get("requests")).put((Integer) user.get("id"), r.form.getOrDefault("message", ""));
        return Reply.ok(carpoolUser(c, (Integer) user.get("id")));
    }

    private Reply leave(Map<String, Object> c, Map<String, Object> user) {
        String role = roleOf(c, user);
        if (role.equals("driver") || role.equals("guest")) return Reply.error(422, "You are no member of this carpool");
        roles(c).remove(user.get("id"));
        return Reply.ok(map());
    }

    private Reply answer(Request r, Map<String, Object> c) {
        Integer userId = Integer.valueOf(r.pathParams.get("userId"));
        String role = r.form.get("role");
        if (!roles(c).containsKey(userId) || "driver".equals(roles(c).get(userId))) return Reply.error(404, "User not found");
        if (role == null) return Reply.error(422, "Role can't be blank");
        if (role.startsWith("member") && freeSeats(c) <= 0) return Reply.error(422, "No free seats left");
        if (role.equals("guest")) roles(c).remove(userId);
        else roles(c).put(userId, role);
        return Reply.ok(carpoolUser(c, userId));
    }

    private Reply updateTrip(Request r, Map<String, Object> c, Map<String, Object> user) {
        Map<String, Object> trip = (Map<String, Object>) c.get("trip");
        if (!String.valueOf(trip.get("id")).equals(r.pathParams.get("tripId"))) return Reply.error(404, "Trip not found");
        String role = roleOf(c, user);
        List<Integer> cancelled = (List<Integer>) trip.get("cancelled_user_ids");
        if (role.equals("driver") && r.form.get("state") != null) trip.put("state", r.form.get("state"));
        else if (role.startsWith("member") && r.form.get("participate") != null) {
            cancelled.remove(user.get("id"));
            if (!Boolean.parseBoolean(r.form.get("participate"))) cancelled.add((Integer) user.get("id"));
        } else return Reply.error(403, "You may not change this trip");
        return Reply.ok(tripView(c));
    }

    // ---- views ----

    private static Map<Integer, String> roles(Map<String, Object> c) {
        return (Map<Integer, String>) c.get("roles");
    }

    private static String roleOf(Map<String, Object> c, Map<String, Object> user) {
        return roles(c).getOrDefault((Integer) user.get("id"), "guest");
    }

    private static int freeSeats(Map<String, Object> c) {
        int members = 0;
        for (String role : roles(c).values()) if (role.startsWith("member")) members++;
        return (Integer) c.getOrDefault("total_seats", 0) - members;
    }

    private Map<String, Object> carpoolUser(Map<String, Object> c, Integer userId) {
        Map<String, Object> u = mBackend.users.get(userId);
        return map("id", userId, "name", u.get("first_name") + " " + u.get("last_name"), "user_role", roles(c).get(userId),
                "message", ((Map<Integer, String>) c.get("requests")).get(userId),
                "location", map("name", "Pickup", "address", "Pickup", "lat", 52.52, "lng", 13.40));
    }

    private Map<String, Object> tripView(Map<String, Object> c) {
        Map<String, Object> trip = new LinkedHashMap<>((Map<String, Object>) c.get("trip"));
        List<Map<String, Object>> stops = new ArrayList<>();
        stops.add(map("location", c.get("origin_address"), "arrival_time", trip.get("departure_time")));
        for (Integer id : roles(c).keySet())
            if (roles(c).get(id).startsWith("member"))
                stops.add(map("location", map("name", "Pickup", "address", "Pickup", "lat", 52.52, "lng", 13.40),
                        "arrival_time", trip.get("departure_time"), "user", carpoolUser(c, id)));
        stops.add(map("location", c.get("destination_address"), "arrival_time", trip.get("arrival_time")));
        trip.put("stops", stops);
        return trip;
    }

    /** The carpool as the given user sees it. */
    private Map<String, Object> view(Map<String, Object> c, Map<String, Object> user) {
        Map<String, Object> result = new LinkedHashMap<>(c);
        result.remove("roles");
        result.remove("requests");
        result.remove("trip");
        List<Object> members = new ArrayList<>();
        List<Object> pending = new ArrayList<>();
        for (Integer id : roles(c).keySet()) {
            String role = roles(c).get(id);
            if (role.equals("driver")) result.put("driver", carpoolUser(c, id));
            else if (role.startsWith("member")) members.add(carpoolUser(c, id));
            else if (role.startsWith("pending")) pending.add(carpoolUser(c, id));
        }
        result.put("user_role", roleOf(c, user));
        result.put("members", members);
        result.put("pending_users", roleOf(c, user).equals("driver") ? pending : new ArrayList<>());
        result.put("available_seats", freeSeats(c));
        Map<String, Object> trip = tripView(c);
        result.put("trips", List.of(trip));
        result.put("trip_sample", trip);
        return result;
    }
}
