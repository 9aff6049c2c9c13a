/*
 * Stand-in for the backend's device registrations (part of the FakeBackend stand-in): POST /devices
 * keeps the push token (device_token, os) of the signed-in user's device, DELETE /devices/{token}
 * removes it (404 if the user has no such device). In memory. Install with DeviceRoutes.install(backend).
 */
package de.torralix.fleetbutler.backend;

import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceRoutes {
    /** device token -> its registration: the form fields as sent, and user_id. */
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

    private DeviceRoutes() {
    }

    public static DeviceRoutes install(FakeBackend backend) {
        DeviceRoutes routes = new DeviceRoutes();
        backend.route("POST /devices", r -> backend.withUser(r, u -> {
            String token = r.form.get("device_token");
            if (token == null || token.isEmpty()) return FakeBackend.Reply.error(422, "Device token can't be blank");
            Map<String, Object> device = new LinkedHashMap<>(r.form);
            device.put("user_id", u.get("id"));
            synchronized (routes) {
                routes.devices.put(token, device);
            }
            return FakeBackend.Reply.ok(map());
        }));
        backend.route("DELETE /devices/{token}", r -> backend.withUser(r, u -> {
            synchronized (routes) {
                Map<String, Object> device = routes.devices.get(r.pathParams.get("token"));
                if (device == null || !device.get("user_id").equals(u.get("id")))
                    return FakeBackend.Reply.error(404, "Device not found");
                routes.devices.remove(r.pathParams.get("token"));
            }
            return FakeBackend.Reply.ok(map());
        }));
        return routes;
    }
}
