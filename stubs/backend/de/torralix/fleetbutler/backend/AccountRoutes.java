/*
 * Stand-in for the backend's account side (part of the FakeBackend stand-in): the account and customer
 * data, the coupon wallet and the codes that can be redeemed into it, pay-in sources, the family and the
 * digital licence check. In-memory, per signed-in user. Install on a backend with AccountRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountRoutes {
    /** Codes that may be redeemed -> the coupon they give. */
    public final Map<String, Map<String, Object>> redeemableCodes = new LinkedHashMap<>();
    /** user id -> the coupons in the wallet. */
    public final Map<Integer, List<Map<String, Object>>> wallets = new LinkedHashMap<>();

    private AccountRoutes() {
    }

    public static AccountRoutes install(FakeBackend backend) {
        AccountRoutes routes = new AccountRoutes();
        backend.route("GET /coupons", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(
                map("coupons", routes.wallet(u), "pagination", map("current_page", 1, "total_pages", 1)))));
        backend.route("POST /coupons", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                Map<String, Object> coupon = routes.redeemableCodes.remove(r.form.get("code"));
                if (coupon == null) return FakeBackend.Reply.error(422, "Code is invalid");
                routes.wallet(u).add(coupon);
            }
            return FakeBackend.Reply.ok(map());
        }));
        backend.route("GET /buyable_coupons", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(
                map("buyable_coupons", new ArrayList<>(), "pagination", map("current_page", 1, "total_pages", 1)))));
        return routes;
    }

    /** Makes a code redeemable once, for a coupon with this label. */
    public synchronized void addRedeemableCode(String code, String label) {
        redeemableCodes.put(code, map("code", code, "label", label));
    }

    private synchronized List<Map<String, Object>> wallet(Map<String, Object> user) {
        return wallets.computeIfAbsent((Integer) user.get("id"), k -> new ArrayList<>());
    }
}
