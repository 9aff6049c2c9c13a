/*
 * Checks VehicleConnectionHelper.getInstance for each kind of device data a booking can carry,
 * including empty or missing data and a second booking. Each test builds a booking, gets and
 * registers the helper with a Listener that keeps every status and lock state reported, then
 * drives the matching device objects and the helper's open and close calls. Robolectric's main
 * looper is advanced with idle between steps; the demo-box tests poll with await instead, because
 * their answers come from other threads. setUp grants the Bluetooth and location permissions and
 * turns on BLE support, GPS and the adapter. tearDown unregisters whichever helper the test last
 * left in the field.
 */
package de.torralix.fleetbutler.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;

import de.alrilor.devices.ble.axa.FakeAxaLock;
import de.alrilor.devices.ble.i_lockit_v1.FakeILockItV1;
import de.alrilor.devices.ble.i_lockit_v2.FakeILockItV2;
import de.alrilor.devices.ble.omni.FakeOmniLock;
import de.torralix.fleetbutler.backend.FakeDemoBox;
import de.torralix.fleetbutler.helper.VehicleConnectionHelper.BikeLockState;
import de.torralix.fleetbutler.helper.VehicleConnectionHelper.ConnectionStatus;
import de.torralix.fleetbutler_sdk.models.AxaLockData;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.CloudBoxxData;
import de.torralix.fleetbutler_sdk.models.CloudBoxxToken;
import de.torralix.fleetbutler_sdk.models.DemoData;
import de.torralix.fleetbutler_sdk.models.DeviceData;
import de.torralix.fleetbutler_sdk.models.EnumExchangeType;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.ILockItV2Data;
import de.torralix.fleetbutler_sdk.models.MoveloData;
import de.torralix.fleetbutler_sdk.models.OmniBikeData;
import de.torralix.inverscontrol.BluetoothConnectService;
import de.torralix.inverscontrol.BluetoothLeService;
import de.torralix.inverscontrol.BluetoothScanService;
import de.torralix.inverscontrol.FakeCloudBoxx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Each box type as the app starts it: VehicleConnectionHelper.getInstance for a booking with that device data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehicleConnectionHelperTest {

    /**
     * Static, so every booking() call gets a new id. Two bookings built in one test never share an
     * id, which is what tells them apart in the last test.
     */
    private static int nextBookingId = 100;

    private final Listener listener = new Listener();
    private Activity activity;
    private VehicleConnectionHelper helper;

    /**
     * Records each callback so tests can check both the latest value and how many arrived. The
     * thread-safe lists and volatile fields let the test thread see values written on other
     * threads.
     */
    static class Listener implements VehicleConnectionHelper.VehicleConnectionListener {
        final List<ConnectionStatus> statuses = new CopyOnWriteArrayList<>();
        final List<BikeLockState> lockStates = new CopyOnWriteArrayList<>();
        volatile CarState carState;
        /**
         * -1 means no battery level has been reported yet.
         */
        volatile int battery = -1;

        @Override public void onCarConnectionChanged(ConnectionStatus status) { statuses.add(status); }
        @Override public void onUpdateCarState(CarState state, CarState update) { carState = state; }
        @Override public void onUpdateBikeLockBatteryState(int percent) { battery = percent; }
        @Override public void onUpdateBikeLockState(BikeLockState state) { lockStates.add(state); }
        @Override public void onBleActionError(VehicleConnectionHelper.EnumBleActionError error) { }
        @Override public void onClientAuthenticationError() { }

        /**
         * The latest status reported, or null if none has arrived yet.
         */
        ConnectionStatus status() { return statuses.isEmpty() ? null : statuses.get(statuses.size() - 1); }
        BikeLockState lockState() { return lockStates.isEmpty() ? null : lockStates.get(lockStates.size() - 1); }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Skipped when a test set helper to null after unregistering it itself. The idle runs
        // whatever the unregister posted.
        if (helper != null) helper.unregister(activity, listener);
        idle(0);
    }

    private static Booking booking(DeviceData deviceData) {
        Booking booking = new Booking();
        booking.id = nextBookingId++;
        booking.car = new Car();
        booking.car.id = 7;
        booking.deviceData = deviceData;
        return booking;
    }

    private VehicleConnectionHelper register(Booking booking) {
        helper = VehicleConnectionHelper.getInstance(activity, booking);
        // The idle runs the work that register posted, so the first status has been reported when
        // this returns.
        helper.register(activity, listener, false, false);
        idle(0);
        return helper;
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs tasks that fall due on the way; idle
        // then runs what is due now. idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** For answers that come from other threads (the demo box's socket). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, about 5 s, stopping early once the
        // condition holds. It idles once more, then fails the test if the condition still does not
        // hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(0);
            Thread.sleep(10);
        }
        idle(0);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void axaLockIsFoundByModuleIdOpensAndIsClosedByTheRider() {
        FakeAxaLock lock = new FakeAxaLock("00:11:22:33:55:01", "0A1CCE56C330A4A152F6E6BB");
        DeviceData deviceData = new DeviceData();
        deviceData.axaLock = new AxaLockData();
        deviceData.axaLock.moduleId = "c0ffee";
        // The booking's secret matches the one the lock was built with.
        deviceData.axaLock.secret = "0A1CCE56C330A4A152F6E6BB";
        register(booking(deviceData));
        // Right after register, the lock has not advertised yet, so the helper reports CONNECTING.
        assertEquals(ConnectionStatus.CONNECTING, listener.status());

        // Connection waits for this advertisement; the half-second idle gives the helper time to
        // connect and read the bolt.
        lock.advertise(new byte[]{0x06, (byte) 0xFF, 0x34, 0x12, (byte) 0xC0, (byte) 0xFF, (byte) 0xEE});
        idle(500);
        assertEquals(ConnectionStatus.CONNECTED, listener.status());
        assertEquals(BikeLockState.LOCKED, listener.lockState());

        helper.openCar(activity);
        idle(0);
        assertFalse(lock.isLocked());
        assertEquals(BikeLockState.UNLOCKED, listener.lockState());

        // After enableLockableMode, the rider pushing the bolt by hand both locks the lock and is
        // reported through getBikeLockState.
        helper.enableLockableMode(activity);
        idle(0);
        lock.pushBolt();
        idle(0);
        assertTrue(lock.isLocked());
        assertEquals(BikeLockState.LOCKED, helper.getBikeLockState());
    }

    @Test
    public void iLockItV1OpensClosesAndReportsABlockedBolt() {
        byte[] secret = "v1-secret-bytes!".getBytes();
        FakeILockItV1 lock = new FakeILockItV1("00:11:22:33:55:02", secret, 80);
        DeviceData deviceData = new DeviceData();
        deviceData.movelo = new MoveloData();
        deviceData.movelo.lockIdentifier = "00:11:22:33:55:02";
        // The lock takes raw bytes, while the device data carries them as Base64 without line
        // breaks.
        deviceData.movelo.lockSecretKey = Base64.encodeToString(secret, Base64.NO_WRAP);
        register(booking(deviceData));
        lock.advertise(new byte[]{0x02, 0x01, 0x06});
        idle(0);
        assertEquals(ConnectionStatus.CONNECTED, listener.status());
        assertEquals(80, listener.battery);

        helper.openCar(activity);
        idle(0);
        assertEquals(BikeLockState.UNLOCKED, listener.lockState());

        // With the bolt blocked, closeCar leaves the lock open, and the listener gets the
        // canceled-close state instead of LOCKED.
        lock.blockBolt();
        helper.closeCar(activity, false);
        idle(0);
        assertFalse(lock.isLocked());
        assertEquals(BikeLockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT, listener.lockState());
    }

    @Test
    public void iLockItV2AnswersTheChallengeOpensAndCloses() {
        byte[] key = "0123456789abcdefghijklmn".getBytes();
        byte[] seed = {42, 17, 99, 3};
        FakeILockItV2 lock = new FakeILockItV2("00:11:22:33:55:03", key, seed, 64);
        DeviceData deviceData = new DeviceData();
        deviceData.iLockItV2 = new ILockItV2Data();
        deviceData.iLockItV2.identifier = "00:11:22:33:55:03";
        deviceData.iLockItV2.key = Base64.encodeToString(key, Base64.NO_WRAP);
        // Key and seed go into the device data Base64-encoded, and each matches what the lock was
        // built with.
        deviceData.iLockItV2.seed = Base64.encodeToString(seed, Base64.NO_WRAP);
        register(booking(deviceData));
        lock.advertise(new byte[]{0x02, 0x01, 0x06});
        idle(0);
        assertEquals(ConnectionStatus.CONNECTED, listener.status());

        helper.openCar(activity);
        idle(0);
        assertFalse(lock.isLocked());
        helper.closeCar(activity, true);
        idle(0);
        assertTrue(lock.isLocked());
        assertEquals(BikeLockState.LOCKED, listener.lockState());
    }

    @Test
    public void omniLockConnectsByAddressOpensAndReportsTheRidersLockAndBattery() {
        FakeOmniLock lock = new FakeOmniLock("00:11:22:33:55:04", "ab12cd", (byte) 0x21);
        DeviceData deviceData = new DeviceData();
        deviceData.omniBike = new OmniBikeData();
        deviceData.omniBike.macAddress = "00:11:22:33:55:04";
        deviceData.omniBike.secret = "ab12cd";
        register(booking(deviceData));
        // No advertise call here: the status is already CONNECTED right after register, with the
        // battery level reported.
        assertEquals(ConnectionStatus.CONNECTED, listener.status());
        assertEquals(70, listener.battery);
        // Only manual locking is offered, so the lock is closed by its shackle rather than by
        // closeCar.
        assertTrue(helper.isOnlyManualLockable());

        helper.openCar(activity);
        idle(0);
        assertEquals(BikeLockState.UNLOCKED, listener.lockState());

        lock.closeShackle();
        idle(0);
        assertEquals(BikeLockState.LOCKED, listener.lockState());
    }

    /**
     * The drive token is valid from one hour ago to one hour ahead, so the present time falls
     * inside the window.
     */
    private static DeviceData inversDeviceData(byte[] token, byte[] session) {
        DeviceData deviceData = new DeviceData();
        deviceData.invers = new CloudBoxxData();
        deviceData.invers.drive = new CloudBoxxToken();
        deviceData.invers.drive.uuid = "INVERS-0815";
        deviceData.invers.drive.token = Base64.encodeToString(token, Base64.NO_WRAP);
        deviceData.invers.drive.sessionKey = Base64.encodeToString(session, Base64.NO_WRAP);
        deviceData.invers.drive.from = Calendar.getInstance();
        deviceData.invers.drive.from.add(Calendar.HOUR, -1);
        deviceData.invers.drive.until = Calendar.getInstance();
        deviceData.invers.drive.until.add(Calendar.HOUR, 1);
        return deviceData;
    }

    @Test
    public void inversBoxIsScannedConnectedOpenedAndClosedThroughItsServices() {
        byte[] token = "an invers token of more than eighteen bytes".getBytes();
        byte[] session = "invers-session-2".getBytes();
        FakeCloudBoxx box = new FakeCloudBoxx("00:11:22:33:55:05", "INVERS-0815", token, session);
        DeviceData deviceData = inversDeviceData(token, session);
        register(booking(deviceData));

        // the system's part: starting the services the app and the library ask for
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records startService requests. The test therefore creates each
        // requested service and calls startCommand itself: connect, then scan, then, after the box
        // advertises, the LE service.
        Intent connect = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothConnectService.class.getName(), connect.getComponent().getClassName());
        Robolectric.buildService(BluetoothConnectService.class, connect).create().startCommand(0, 1);
        Robolectric.buildService(BluetoothScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(200);
        box.advertise();
        idle(0);
        Robolectric.buildService(BluetoothLeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Two seconds on the looper clock for the LE connection to complete and report the box's
        // lock state.
        idle(2000);
        assertEquals(ConnectionStatus.CONNECTED, listener.status());
        assertEquals(EnumLockState.LOCKED, listener.carState.centralLock);

        helper.openCar(activity);
        idle(0);
        assertFalse(box.isLocked());
        assertEquals(EnumLockState.UNLOCKED, helper.getCarState().centralLock);

        helper.closeCar(activity, true);
        idle(0);
        assertTrue(box.isLocked());
        // After closing, the immobilizer is reported LOCKED as well as the box.
        assertEquals(EnumLockState.LOCKED, helper.getCarState().immobilizer);
    }

    @Test
    public void inversBoxOutOfRangeEndsTheAttemptAfterTheScanTimeoutAndTriesAgain() {
        // No box object is created here, so nothing ever advertises.
        register(booking(inversDeviceData("token".getBytes(), "session".getBytes())));
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(BluetoothConnectService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Robolectric.buildService(BluetoothScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // 30 × 60 × 1000 + 200 = 1,800,200 ms, thirty minutes and 200 ms on the looper clock. By
        // then the attempt is expected to be over with DISCONNECTED.
        idle(30 * 60 * 1000 + 200);
        assertEquals(ConnectionStatus.DISCONNECTED, listener.status());
        // A new start request for the connect service is the next attempt.
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothConnectService.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void demoCarFollowsItsBoxOverTheWebSocket() throws Exception {
        // The box is set up with the same booking id and pin as the device data below.
        FakeDemoBox box = new FakeDemoBox(4711, "2468").start();
        try {
            DeviceData deviceData = new DeviceData();
            deviceData.demo = new DemoData();
            deviceData.demo.bookingId = 4711;
            deviceData.demo.pin = "2468";
            deviceData.demo.wsUrl = box.wsUrl();
            register(booking(deviceData));
            // Waits until both sides agree: the helper reports CONNECTED and the box has exactly
            // one subscriber.
            await(() -> listener.status() == ConnectionStatus.CONNECTED && box.subscriberCount() == 1);

            box.open();
            await(() -> listener.carState != null && listener.carState.centralLock == EnumLockState.UNLOCKED);

            box.close();
            await(() -> listener.carState.centralLock == EnumLockState.LOCKED);

            // The field is cleared before unregistering, so tearDown does not unregister this
            // helper a second time.
            VehicleConnectionHelper demo = helper;
            helper = null;
            demo.unregister(activity, listener);
            // Unregistering removes the helper's subscription at the box.
            await(() -> box.subscriberCount() == 0);
            assertTrue(demo.isDisconnected());
        } finally {
            box.shutdown();
        }
    }

    @Test
    public void demoCarWhoseBoxCannotBeReachedEndsDisconnected() throws Exception {
        FakeDemoBox box = new FakeDemoBox(4712, "1357").start();
        String wsUrl = box.wsUrl();
        // The box is shut down before register, so the URL points at nothing that answers.
        box.shutdown();
        DeviceData deviceData = new DeviceData();
        deviceData.demo = new DemoData();
        deviceData.demo.bookingId = 4712;
        deviceData.demo.pin = "1357";
        deviceData.demo.wsUrl = wsUrl;
        register(booking(deviceData));
        await(() -> listener.status() == ConnectionStatus.DISCONNECTED);
        // The sleep and idle give any further status time to arrive; there must be just the one
        // DISCONNECTED.
        Thread.sleep(300);
        idle(0);
        assertEquals(1, listener.statuses.size());
        assertTrue(helper.isDisconnected());
    }

    @Test
    public void egoBikeIsLockedByHandAndStartsNoConnection() {
        // Empty device data, but the car's exchange type EGO_MOVEMENT alone picks
        // EgoBikeConnectionHelper.
        Booking booking = booking(new DeviceData());
        booking.car.exchangeType = EnumExchangeType.EGO_MOVEMENT;
        register(booking);
        assertTrue(helper instanceof EgoBikeConnectionHelper);
        assertTrue(helper.isOnlyManualLockable());
        // No replay is started, and no connection status was ever reported.
        assertFalse(helper.clientStartReplayState(booking.id, booking.car, null, null));
        assertTrue(listener.statuses.isEmpty());
    }

    @Test
    public void aBookingWithoutDeviceDataGetsTheNullHelperAndNoConnection() {
        // With no device data, getInstance returns NullCarConnectionHelper. The no-argument
        // getInstance then returns null.
        Booking booking = booking(null);
        register(booking);
        assertTrue(helper instanceof NullCarConnectionHelper);
        assertFalse(helper.clientStartReplayState(booking.id, booking.car, null, null));
        assertNull(VehicleConnectionHelper.getInstance());
    }

    @Test
    public void theSameBookingKeepsItsConnectionAndAnotherOneEndsIt() {
        FakeOmniLock lock = new FakeOmniLock("00:11:22:33:55:06", "ab12cd", (byte) 0x22);
        DeviceData deviceData = new DeviceData();
        deviceData.omniBike = new OmniBikeData();
        deviceData.omniBike.macAddress = "00:11:22:33:55:06";
        deviceData.omniBike.secret = "ab12cd";
        Booking booking = booking(deviceData);
        register(booking);
        assertTrue(lock.isConnected());

        // The same booking gets the same instance back, and its lock connection stays up.
        assertSame(helper, VehicleConnectionHelper.getInstance(activity, booking));
        assertTrue(lock.isConnected());

        // A different booking ends the first connection: the lock disconnects, and the old
        // listener gets DISCONNECTED.
        VehicleConnectionHelper other = VehicleConnectionHelper.getInstance(activity, booking(null));
        idle(0);
        assertFalse(lock.isConnected());
        assertEquals(ConnectionStatus.DISCONNECTED, listener.status());
        // Keeps the new helper in the field, so tearDown unregisters that one.
        helper = other;
    }
}
