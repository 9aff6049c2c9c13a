/*
 * Stand-in for the backend's public sharing offers (part of the FakeBackend stand-in): GET /teams/search
 * finds public teams by their parkings, either those with a parking inside a region (ne_lat, ne_lng,
 * sw_lat, sw_lng) or the CLOSEST_COUNT teams nearest to a point (lat, lng), PAGE_SIZE teams a page.
 * In memory. Install on a backend with PublicOffersRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import de.torralix.fleetbutler.backend.FakeBackend.Reply;
import de.torralix.fleetbutler.backend.FakeBackend.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class PublicOffersRoutes {
    public static final int PAGE_SIZE = 10;
    public static final int CLOSEST_COUNT = 3;

    /** Public teams as the search sends them; "parkings" holds {name, lat, lng}. */
    public final List<Map<String, Object>> publicTeams = new ArrayList<>();
    private final FakeBackend mBackend;

    private PublicOffersRoutes(FakeBackend backend) {
        mBackend = backend;
    }

    public static PublicOffersRoutes install(FakeBackend backend) {
        PublicOffersRoutes routes = new PublicOffersRoutes(backend);
        backend.route("GET /teams/search", routes::search);
        return routes;
    }

    public synchronized Map<String, Object> addPublicTeam(String name, double parkingLat, double parkingLng) {
        Map<String, Object> team = map("id", mBackend.nextId(), "name", name,
                "parkings", List.of(map("name", name + " parking", "lat", parkingLat, "lng", parkingLng)), "cars", List.of());
        publicTeams.add(team);
        return team;
    }

    private synchronized Reply search(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (r.query.containsKey("ne_lat")) {
            double neLat = number(r, "ne_lat"), neLng = number(r, "ne_lng"), swLat = number(r, "sw_lat"), swLng = number(r, "sw_lng");
            for (Map<String, Object> team : publicTeams) {
                for (Map<?, ?> parking : (List<Map<?, ?>>) team.get("parkings")) {
                    double lat = (Double) parking.get("lat"), lng = (Double) parking.get("lng");
                    if (lat >= swLat && lat <= neLat && lng >= swLng && lng <= neLng) {
                        found.add(team);
                        break;
                    }
                }
            }
        } else if (r.query.containsKey("lat")) {
            double lat = number(r, "lat"), lng = number(r, "lng");
            found.addAll(publicTeams);
            found.sort(Comparator.comparingDouble(team -> distance(team, lat, lng)));
            found = new ArrayList<>(found.subList(0, Math.min(CLOSEST_COUNT, found.size())));
        }
        int page = r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) : 1;
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Map<String, Object>> onPage = found.subList(Math.min((page - 1) * PAGE_SIZE, found.size()), Math.min(page * PAGE_SIZE, found.size()));
        return Reply.ok(map("teams", onPage, "pagination", map("current_page", page, "total_pages", pages,
                "next_page", page < pages ? page + 1 : null)));
    }

    private static double number(Request r, String key) {
        return Double.parseDouble(r.query.get(key));
    }

    /** Squared degrees to the team's nearest parking (enough to order by). */
    private static double distance(Map<String, Object> team, double lat, double lng) {
        double best = Double.MAX_VALUE;
        for (Map<?, ?> parking : (List<Map<?, ?>>) team.get("parkings")) {
            double dLat = (Double) parking.get("lat") - lat, dLng = (Double) parking.get("lng") - lng;
            best = Math.min(best, dLat * dLat + dLng * dLng);
        }
        return best;
    }
}
