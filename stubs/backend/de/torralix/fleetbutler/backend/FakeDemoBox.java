// Stand-in for the backend's demo car: a WebSocket channel server (welcome, subscribe to DemoBookingChannel with
// booking id and PIN, pings, booking updates) on 127.0.0.1, through OkHttp's MockWebServer. The demo page's
// open / close buttons are open() and close().
package de.torralix.fleetbutler.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One demo booking with its car. A client that subscribes with the right booking id and PIN gets every change of
 * the car's state as the booking JSON in "message"; a wrong PIN is rejected and gets nothing.
 */
public class FakeDemoBox {

    private final int bookingId;
    private final String pin;
    private final MockWebServer server = new MockWebServer();
    private final List<WebSocket> subscribers = new CopyOnWriteArrayList<>();
    private volatile String centralLock = "locked";
    private volatile String immobilizer = "locked";

    public FakeDemoBox(int bookingId, String pin) {
        this.bookingId = bookingId;
        this.pin = pin;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Channel());
            }
        });
    }

    public FakeDemoBox start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The address the booking's device data gives as ws_url. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/cable";
    }

    public int subscriberCount() {
        return subscribers.size();
    }

    public void open() {
        centralLock = "unlocked";
        immobilizer = "unlocked";
        broadcast();
    }

    public void close() {
        centralLock = "locked";
        immobilizer = "locked";
        broadcast();
    }

    public void ping() {
        // Pings go out only when this is called, unlike an Action Cable server, which sends one to
        // every connection on its own every three seconds.
        for (WebSocket socket : subscribers) socket.send("{\"type\":\"ping\",\"message\":" + System.currentTimeMillis() / 1000 + "}");
    }

    private String identifier() throws JSONException {
        return new JSONObject().put("channel", "DemoBookingChannel").put("booking_id", bookingId).put("pin", pin).toString();
    }

    private void broadcast() {
        try {
            JSONObject carState = new JSONObject().put("central_lock", centralLock).put("immobilizer", immobilizer);
            JSONObject booking = new JSONObject().put("id", bookingId).put("car_state", carState);
            String text = new JSONObject().put("identifier", identifier()).put("message", booking).toString();
            for (WebSocket socket : subscribers) socket.send(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private class Channel extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send("{\"type\":\"welcome\"}");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject command = new JSONObject(text);
                if (!"subscribe".equals(command.optString("command"))) return;
                JSONObject channel = new JSONObject(command.getString("identifier"));
                boolean accepted = "DemoBookingChannel".equals(channel.optString("channel"))
                        && channel.optInt("booking_id") == bookingId && pin.equals(channel.optString("pin"));
                String type = accepted ? "confirm_subscription" : "reject_subscription";
                webSocket.send(new JSONObject().put("identifier", command.getString("identifier")).put("type", type).toString());
                if (accepted) subscribers.add(webSocket);
            } catch (JSONException e) {
                webSocket.close(1003, "unreadable command");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            subscribers.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            subscribers.remove(webSocket);
        }
    }
}
