package com.callebex.sdk.service;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.utility.OtaSecurityManager;
import com.callebex.sdk.core.events.BleStateReceiver;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.events.NfcActionReceiver;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.database.repository.LastVehicleSynthesisService;
import com.callebex.sdk.database.repository.LogActionService;
import com.callebex.sdk.database.repository.RestKeySynchronizer;
import com.callebex.sdk.database.repository.VehicleSynthesisService;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * CalleBex service.
 */

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {
	enum LogSource {
		CSM,
		EXTERNAL,
		INTERNAL;

	}

	// Counters updated by the control-flow checks spread over the class
	static int controlFlowSeed;
	static int controlFlowState;

	private final static int LOADER_OTA_KEYS_ID;

	protected static Context mContext;

	// Instances
	com.callebex.sdk.api.Api mApi;

	// Variables
	private BleStateReceiver bleStateReceiver;
	private NfcActionReceiver nfcReceiver;
	private final Object locker = new Object();
	/**
	 * The listeners are keyed by Integer, so registering a second listener under the same key
	 * replaces the first.
	 */
	private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
	BleManager mBleManager;
	private OtaSecurityManager mOtaSecurityManager;
	Key mUsedKey;
	boolean endingBooking = false;
	/**
	 * Work posted here runs on the UI thread, whichever thread posts it.
	 */
	Handler mainThread = new Handler(Looper.getMainLooper());
	/**
	 * A single worker thread runs database tasks one at a time, in the order they are submitted.
	 */
	Executor databaseExecutor = Executors.newSingleThreadExecutor();
	private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();
	private Float bleVersion;
	Float csmVersion;
	private GoogleApiClient googleApiClient;
	private boolean isTimeSet = false;

	// DB
	final LogActionService logActionService = new LogActionService();
	final RestKeySynchronizer apiKeyService = new RestKeySynchronizer();
	final KeyRepository keyService = new KeyRepository();

	final VehicleSynthesisService vehicleSynthesisService = new VehicleSynthesisService();
	private final LastVehicleSynthesisService lastVehicleSynthesisService = new LastVehicleSynthesisService();

	static {
		controlFlowState = 1;
		// The identity hash of the class object can differ from one process start to the next, so
		// this ID is only stable within one run.
		LOADER_OTA_KEYS_ID = CalleBexService2.class.hashCode();
		int i = controlFlowSeed;
		int i1 = i & 0x67;
		int i2 = (i | 0x67) & ~i1;
		int i3 = -(-(i1 << 1));
		// The bit steps add 0x67 to the seed: (i XOR 0x67) plus twice (i AND 0x67) equals i + 103,
		// so a seed of 0 gives 103 and a state of 103. Java's % keeps the sign of the dividend, so
		// a negative sum gives a negative state.
		int i4 = (i2 & i3) + (i2 | i3);
		controlFlowState = i4 % 128;
		int i5 = i4 % 2;
	}

	public static abstract class ActionCallback {
		public abstract void onComplete();
	}

}
