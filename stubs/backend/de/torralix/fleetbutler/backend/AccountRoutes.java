/*
 * Stand-in for the backend's account side (part of the FakeBackend stand-in): the account and customer
 * data (the customer's street and town are kept without and with house number / postal code), the coupon wallet and the codes that can be redeemed into it, coupons for sale (bought with terms
 * accepted and charged to an available pay-in source of the buyer), pay-in sources, the family, the
 * digital licence check and one-time web login links for portal pages. Pay-in sources are added with the token of a source made at the payment provider
 * (its stand-in is com.stripe.android.Stripe); the first one added is the default. In-memory, per signed-in user. Install on a backend with AccountRoutes.install(backend).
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
    /** organizer's user id -> the members of the family (organizer not included). */
    public final Map<Integer, List<Map<String, Object>>> families = new LinkedHashMap<>();
    /** user id -> the digital licence checks started (their session ids); the check itself is the provider's. */
    public final Map<Integer, List<String>> licenseChecks = new LinkedHashMap<>();
    /** user id -> the pay-in sources. */
    public final Map<Integer, List<Map<String, Object>>> payinSources = new LinkedHashMap<>();
    /** Coupons for sale. */
    public final List<Map<String, Object>> buyableCoupons = new ArrayList<>();
    /** Web login tokens handed out -> the page they lead to. */
    public final Map<String, String> webLogins = new LinkedHashMap<>();

    private AccountRoutes() {
    }

    public static AccountRoutes install(FakeBackend backend) {
        AccountRoutes routes = new AccountRoutes();
        backend.route("PATCH /account", r -> backend.withUser(r, u -> {
            synchronized (backend) {
                for (String field : List.of("email", "first_name", "last_name", "mobile_number", "license_number"))
                    if (r.form.containsKey(field)) u.put(field, r.form.get(field));
            }
            return FakeBackend.Reply.ok(u);
        }));
        backend.route("PATCH /customer", r -> backend.withUser(r, u -> {
            synchronized (backend) {
                @SuppressWarnings("unchecked")
                Map<String, Object> customer = (Map<String, Object>) u.computeIfAbsent("customer", k -> map());
                for (String field : List.of("email", "first_name", "last_name", "phone_no", "country", "address_addition", "birthday", "house_number", "postal_code"))
                    if (r.form.containsKey(field)) customer.put(field, r.form.get(field));
                if (r.form.containsKey("street")) customer.put("street_without_house_number", r.form.get("street"));
                if (r.form.containsKey("town")) customer.put("town_without_postal_code", r.form.get("town"));
                customer.put("street", customer.get("street_without_house_number") + " " + customer.get("house_number"));
                customer.put("town", customer.get("postal_code") + " " + customer.get("town_without_postal_code"));
                return FakeBackend.Reply.ok(customer);
            }
        }));
        backend.route("GET /family", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                Integer id = (Integer) u.get("id");
                return FakeBackend.Reply.ok(map("id", id, "name", u.get("last_name"),
                        "organizer", map("id", id, "user_id", id, "relation_kind", "organizer", "first_name", u.get("first_name"), "last_name", u.get("last_name")),
                        "members", routes.family(u), "invite_url", "http://" + backend.domain() + "/family/" + id + "/join"));
            }
        }));
        backend.route("DELETE /family/members/{id}", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                boolean removed = routes.family(u).removeIf(m -> String.valueOf(m.get("id")).equals(r.pathParams.get("id")));
                return removed ? FakeBackend.Reply.ok(map()) : FakeBackend.Reply.error(404, "Not found");
            }
        }));
        backend.route("GET /digital_license_check", r -> backend.withUser(r, u -> {
            String session = java.util.UUID.randomUUID().toString();
            synchronized (routes) {
                routes.licenseChecks.computeIfAbsent((Integer) u.get("id"), k -> new ArrayList<>()).add(session);
            }
            return FakeBackend.Reply.ok(map("href", "http://" + backend.domain() + "/license_checks/" + session));
        }));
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
        backend.route("GET /buyable_coupons", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                return FakeBackend.Reply.ok(map("buyable_coupons", new ArrayList<>(routes.buyableCoupons), "pagination", map("current_page", 1, "total_pages", 1)));
            }
        }));
        backend.route("POST /buyable_coupons/{id}/buy", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                Map<String, Object> offer = null;
                for (Map<String, Object> o : routes.buyableCoupons) if (String.valueOf(o.get("id")).equals(r.pathParams.get("id"))) offer = o;
                if (offer == null) return FakeBackend.Reply.error(404, "Not found");
                if (!"true".equals(r.form.get("terms_acceptance"))) return FakeBackend.Reply.error(422, "Terms must be accepted");
                Map<String, Object> source = routes.source(u, r.form.get("payin_source_id"));
                if (source == null || !"available".equals(source.get("availability"))) return FakeBackend.Reply.error(422, "Payment failed");
                Map<String, Object> coupon = map("code", java.util.UUID.randomUUID().toString().substring(0, 8).toUpperCase(),
                        "label", offer.get("label"), "value", offer.get("value"), "payin_source_id", source.get("id"));
                routes.wallet(u).add(coupon);
                return FakeBackend.Reply.ok(coupon);
            }
        }));
        backend.route("POST /account/create_web_login_token", r -> backend.withUser(r, u -> {
            String token = java.util.UUID.randomUUID().toString();
            synchronized (routes) {
                routes.webLogins.put(token, r.form.get("redirect"));
            }
            return FakeBackend.Reply.ok(map("web_login_url", "http://" + backend.domain() + "/web_logins/" + token));
        }));
        backend.route("GET /payin_sources", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(
                map("payin_sources", routes.sources(u), "pagination", map("current_page", 1, "total_pages", 1)))));
        backend.route("GET /payin_sources/new", r -> backend.withUser(r, u -> FakeBackend.Reply.ok(
                map("payment_provider", "stripe", "payment_public_key", "pk_stand_in", "allow_sepa_payins", true))));
        backend.route("POST /payin_sources", r -> backend.withUser(r, u -> {
            String token = r.form.get("source_token");
            if (token == null || token.isEmpty()) return FakeBackend.Reply.error(422, "Source token can't be blank");
            return FakeBackend.Reply.ok(routes.addPayinSource(backend, u, token));
        }));
        backend.route("PATCH /payin_sources/{id}", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                Map<String, Object> source = routes.source(u, r.pathParams.get("id"));
                if (source == null) return FakeBackend.Reply.error(404, "Not found");
                if ("true".equals(r.form.get("is_primary")))
                    for (Map<String, Object> other : routes.sources(u)) other.put("primary", other == source);
                return FakeBackend.Reply.ok(source);
            }
        }));
        backend.route("DELETE /payin_sources/{id}", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                Map<String, Object> source = routes.source(u, r.pathParams.get("id"));
                if (source == null) return FakeBackend.Reply.error(404, "Not found");
                routes.sources(u).remove(source);
            }
            return FakeBackend.Reply.ok(map());
        }));
        return routes;
    }

    /** The user with this e-mail follows the organizer's invitation link and joins the family. */
    public synchronized Map<String, Object> joinFamily(FakeBackend backend, Integer organizerId, String firstName, String lastName) {
        Map<String, Object> member = backend.addUser(firstName.toLowerCase() + "@example.org", "pw", firstName, lastName);
        Map<String, Object> entry = map("id", backend.nextId(), "user_id", member.get("id"), "relation_kind", "member", "first_name", firstName,
                "last_name", lastName, "full_name", firstName + " " + lastName);
        families.computeIfAbsent(organizerId, k -> new ArrayList<>()).add(entry);
        return entry;
    }

    private synchronized List<Map<String, Object>> family(Map<String, Object> organizer) {
        return families.computeIfAbsent((Integer) organizer.get("id"), k -> new ArrayList<>());
    }

    /** Adds a usable pay-in source (made at the payment provider with this token) to the user's; the first is the default. */
    public synchronized Map<String, Object> addPayinSource(FakeBackend backend, Map<String, Object> user, String token) {
        List<Map<String, Object>> sources = sources(user);
        Map<String, Object> source = map("id", backend.nextId(), "type", "sepa_debit", "title", token,
                "primary", sources.isEmpty(), "removable", true, "availability", "available");
        sources.add(source);
        return source;
    }

    /** Puts a coupon up for sale. */
    public synchronized Map<String, Object> addBuyableCoupon(FakeBackend backend, String label, int cents) {
        Map<String, Object> price = map("cents", cents, "formatted", String.format(java.util.Locale.GERMANY, "%.2f €", cents / 100.0), "currency", "EUR");
        Map<String, Object> offer = map("id", backend.nextId(), "label", label, "total_to_pay", price, "value", price,
                "validity_period", map("seconds", 31536000, "formatted", "1 year"));
        buyableCoupons.add(offer);
        return offer;
    }

    private synchronized List<Map<String, Object>> sources(Map<String, Object> user) {
        return payinSources.computeIfAbsent((Integer) user.get("id"), k -> new ArrayList<>());
    }

    private synchronized Map<String, Object> source(Map<String, Object> user, String id) {
        for (Map<String, Object> source : sources(user)) if (String.valueOf(source.get("id")).equals(id)) return source;
        return null;
    }

    /** Makes a code redeemable once, for a coupon with this label. */
    public synchronized void addRedeemableCode(String code, String label) {
        redeemableCodes.put(code, map("code", code, "label", label));
    }

    private synchronized List<Map<String, Object>> wallet(Map<String, Object> user) {
        return wallets.computeIfAbsent((Integer) user.get("id"), k -> new ArrayList<>());
    }
}
