/*
 * Stand-in for the backend's charging-station search (part of the FakeBackend stand-in): GET
 * /charging_stations returns the stations inside a region (ne_lat, ne_lng, sw_lat, sw_lng) when one
 * is given, each with its distance in metres from center_lat/center_lng (nearest first) when a center
 * is given, PAGE_SIZE a page. In memory. Install on a backend with ChargingStationRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import de.torralix.fleetbutler.backend.FakeBackend.Reply;
import de.torralix.fleetbutler.backend.FakeBackend.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChargingStationRoutes {
    public static final int PAGE_SIZE = 20;
    private static final double EARTH_RADIUS_METERS = 6_371_000;

    /** Stations as the search sends them (without distance). */
    public final List<Map<String, Object>> stations = new ArrayList<>();
    private final FakeBackend mBackend;

    private ChargingStationRoutes(FakeBackend backend) {
        mBackend = backend;
    }

    public static ChargingStationRoutes install(FakeBackend backend) {
        ChargingStationRoutes routes = new ChargingStationRoutes(backend);
        backend.route("GET /charging_stations", r -> backend.withUser(r, u -> routes.search(r)));
        return routes;
    }

    public synchronized Map<String, Object> addStation(String name, double lat, double lng) {
        Map<String, Object> station = map("id", mBackend.nextId(), "name", name, "lat", lat, "lng", lng,
                "street", "Platz 1", "town", "Frankfurt", "operational", true, "outlets", List.of());
        stations.add(station);
        return station;
    }

    private synchronized Reply search(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> station : stations) {
            double lat = (Double) station.get("lat"), lng = (Double) station.get("lng");
            if (r.query.containsKey("ne_lat") && !(lat >= number(r, "sw_lat") && lat <= number(r, "ne_lat")
                    && lng >= number(r, "sw_lng") && lng <= number(r, "ne_lng"))) continue;
            Map<String, Object> result = new LinkedHashMap<>(station);
            if (r.query.containsKey("center_lat")) {
                result.put("distance", (int) Math.round(meters(number(r, "center_lat"), number(r, "center_lng"), lat, lng)));
            }
            found.add(result);
        }
        if (r.query.containsKey("center_lat")) found.sort(Comparator.comparingInt(s -> (Integer) s.get("distance")));
        int page = r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) : 1;
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> onPage = found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()), Math.min(page * PAGE_SIZE, found.size()));
        return Reply.ok(map("charging_stations", onPage, "pagination", map("current_page", page, "total_pages", pages,
                "next_page", page < pages ? page + 1 : null)));
    }

    private static double number(Request r, String key) {
        return Double.parseDouble(r.query.get(key));
    }

    /** Great-circle distance (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }
}
