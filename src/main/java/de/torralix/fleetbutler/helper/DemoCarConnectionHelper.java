/*
 * Vehicle connection for demo bookings that receives car state over a WebSocket instead of talking
 * to hardware. connect opens the socket from the demo data's URL once. When the server sends its
 * welcome message, the helper subscribes to the demo booking channel with the booking id and PIN
 * and reports CONNECTED. Each later message that carries a booking is parsed, and its car state is
 * posted to the main thread through the handler created in connect. Replay-state operations do
 * nothing here.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.DemoData;
import de.torralix.fleetbutler_sdk.models.EnumReplayReason;
import de.torralix.fleetbutler_sdk.models.Location;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoCarConnectionHelper extends VehicleConnectionHelper {
	private final DemoData mDeviceData;
	private WebSocket mWebSocket;
	private Context mContext;
	private Handler mHandler;

	/**
	 * The context supplies the main looper, strings and error reporting; it may be an Activity,
	 * which onFailure checks.
	 */
	DemoCarConnectionHelper(Context context, DemoData deviceData) {
		super(context);
		mContext = context;
		mDeviceData = deviceData;
	}

	@Override
	synchronized void connect() {
		super.connect();

		// Only the first connect after a disconnect creates a handler and a socket. A null wsUrl
		// leaves mWebSocket null, so the next connect tries again.
		if (mWebSocket == null) {
			mHandler = new Handler(mContext.getMainLooper());
			mWebSocket = getWebSocket();
		}
	}


	@Override
	synchronized void disconnect() {
		super.disconnect();

		if (mWebSocket != null) {
			// Code 1000 is the WebSocket normal-closure status.
			mWebSocket.close(1000, null);
		}

		mWebSocket = null;
		setConnected(ConnectionStatus.DISCONNECTED);
	}

	@Override
	public Boolean clientStartReplayState(Integer bookingId, Car car, String activePin, Location location) {
		// The demo connection never starts a replay, so this always reports false.
		return false;
	}

	/**************************************
	 * Replay State
	 **************************************/

	@Override
	public void startReplayState(Integer bookingId, Car car, String activePin, Location location) { }

	@Override
	public void endReplayState(Integer bookingId, Car car, String activePin, Location location) { }

	@Override
	protected void replayState(Integer bookingId, Car car, EnumReplayReason reason, String activePin, Location location) { }

	@Override
	public void genericReplayState(Integer bookingId, Car car, String activePin, Location location) { }

	/******************************************
	 * Private methods
	 ******************************************/

	private WebSocket getWebSocket() {
		if (mDeviceData.wsUrl == null) {
			return null;
		}

		Request request = new Request.Builder()
				.url(mDeviceData.wsUrl)
				.header("Origin", "de.example.carsharing")
				.build();

		// The listener's callbacks run on OkHttp's threads, which is why they post state changes
		// through mHandler.
		return Api.getInstance().createWebSocket(request, mWebSocketListener);
	}

	private void subscribe() {
		if (mWebSocket == null) {
			return;
		}

		try {
			// The identifier is the channel object serialised to a string and nested inside the
			// command, not a nested JSON object.
			JSONObject channel = new JSONObject();
			channel.put("channel", "DemoBookingChannel");
			channel.put("booking_id", mDeviceData.bookingId);
			channel.put("pin", mDeviceData.pin);
			JSONObject subscribe = new JSONObject();
			subscribe.put("command", "subscribe");
			subscribe.put("identifier", channel.toString());
			mWebSocket.send(subscribe.toString());

			// CONNECTED is set as soon as the subscribe command is sent, without waiting for a
			// confirmation.
			setConnected(ConnectionStatus.CONNECTED);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void processMessage(String message) {
		Booking booking = Booking.fromJSON(message);

		// mHandler is null only before the first connect, and messages arriving then are dropped.
		if(booking != null && mHandler != null) {
			mHandler.post(() -> updateCarState(booking.carState,true));
		}
	}

	private final WebSocketListener mWebSocketListener = new WebSocketListener() {
		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			if (mHandler == null) return;

			mHandler.post(() -> setConnected(ConnectionStatus.CONNECTED));
		}

		@Override
		public void onMessage(WebSocket webSocket, String text) {
			// Keep-alive pings are dropped first. The welcome check needs the exact text. Any
			// other frame containing the word message is parsed, and only its message field is
			// forwarded.
			if (text.contains("\"type\":\"ping\"")) return;

			if ("{\"type\":\"welcome\"}".equals(text)) {
				subscribe();
			} else if (text.contains("message")) {
				try {
					JSONObject message = new JSONObject(text);
					if (message.has("message")) {
						processMessage(message.get("message").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
			// When the device is offline, the no-connection text replaces the generic socket
			// error. An Activity context gets the activity form of the error report.
			String errorMessage = mContext.getString(R.string.common_error_socket_connection_error);
			if (!ConnectivityHelper.isConnectedToInternet(mContext)) {
				errorMessage = mContext.getString(R.string.common_error_demo_booking_no_connection_error);
			}

			if (mContext instanceof Activity) {
				ErrorHelper.onApiError((Activity) mContext, errorMessage);
			} else {
				ErrorHelper.onApiError(mContext, errorMessage);
			}

			if (mHandler == null) return;

			// disconnect() drops the failed socket, so a later connect() opens a new one; it also
			// turns auto-connect off, so the DISCONNECTED status does not retry on its own.
			mHandler.post(() -> {
				synchronized (DemoCarConnectionHelper.this) {
					// Only the socket this helper currently holds is torn down, so a late failure
					// from an old socket cannot close a newer one.
					if (mWebSocket == webSocket) {
						disconnect();
					}
				}
			});
		}

		@Override
		public void onClosing(WebSocket webSocket, int code, String reason) {
			if (mHandler == null) return;

			// The status drops to DISCONNECTED when the server starts closing, but mWebSocket is
			// kept until disconnect is called, so connect will not open a new socket before then.
			mHandler.post(() -> setConnected(ConnectionStatus.DISCONNECTED));
		}
	};
}
