/*
 * Drives the app's own vehicle connection path end to end against the box library. The test adds a
 * reservation to the fake cloud and creates an advertising FakeCarBox. It enables Bluetooth LE,
 * grants the scan, connect and fine-location permissions and turns GPS on, all before the helper
 * is asked for anything. The booking carries only the library's device data; getInstance picks the
 * helper for it, and the registered listener records connection statuses and car state updates.
 * The test waits for CONNECTED, opens the car and expects a login and an UNLOCKED central lock,
 * then reads the car state and checks mileage and fuel.
 */
package de.alrilor.devices.external.landerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import ch.landerel.ccorebtlib.FakeCarBox;

import de.torralix.fleetbutler.helper.VehicleConnectionHelper;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.DeviceData;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.LanderelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The app's own way to the box: VehicleConnectionHelper picks the Landerel helper for the booking's device data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanderelHelperTest extends LanderelTestBase {

    @Test
    public void theBookingsHelperOpensAndReadsTheCar() throws Exception {
        long now = System.currentTimeMillis();
        // Reservation 4711 is the id the booking names below, and 12 and 345 match the two numbers
        // FakeCarBox is built with, tying booking, reservation and box together. The window runs
        // from one hour ago (3600_000 ms) to two hours ahead, so it is valid now.
        ccom.addReservation(USER_ID, 4711, 12, 345, "org12car345", new Date(now - 3600_000L),
                new Date(now + 7200_000L), new byte[]{0x5B, 1, 2, 3}, 0);
        FakeCarBox box = new FakeCarBox("00:11:22:33:44:55", "CCoreBT", 12, 345);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Booking booking = new Booking();
        booking.id = 99;
        booking.deviceData = new DeviceData();
        booking.deviceData.landerel = new LanderelData();
        // APP_KEY and USER_ID are the pair the base class registered with the fake cloud.
        booking.deviceData.landerel.applicationSecret = APP_KEY;
        booking.deviceData.landerel.userId = USER_ID;
        booking.deviceData.landerel.reservationId = 4711;
        List<VehicleConnectionHelper.ConnectionStatus> connection = new ArrayList<>();
        List<CarState> updates = new ArrayList<>();
        // A started Activity, because getInstance, register and openCar all take one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        VehicleConnectionHelper helper = VehicleConnectionHelper.getInstance(activity, booking);
        helper.register(activity, new VehicleConnectionHelper.VehicleConnectionListener() {
            @Override
            public void onCarConnectionChanged(VehicleConnectionHelper.ConnectionStatus status) {
                connection.add(status);
            }

            @Override
            public void onUpdateCarState(CarState carState, CarState updateCarState) {
                updates.add(updateCarState);
            }

            @Override
            public void onUpdateBikeLockBatteryState(int batteryInPercent) {
            }

            @Override
            public void onUpdateBikeLockState(VehicleConnectionHelper.BikeLockState bikeLockState) {
            }

            @Override
            public void onBleActionError(VehicleConnectionHelper.EnumBleActionError error) {
            }

            @Override
            public void onClientAuthenticationError() {
            }
        }, false, false);
        // await keeps the main looper running while the library's threads work, so a status they
        // post is delivered within its 10 s.
        await(() -> connection.contains(VehicleConnectionHelper.ConnectionStatus.CONNECTED));

        helper.openCar(activity);
        // Both the login and a last update showing UNLOCKED are awaited, since the list may
        // already hold the earlier locked state.
        await(() -> box.getLoggedIn() && !updates.isEmpty()
                && updates.get(updates.size() - 1).centralLock == EnumLockState.UNLOCKED);
        CarState[] read = new CarState[1];
        // A one-element array, because the lambda cannot assign a local variable.
        helper.getCarState(state -> read[0] = state);
        // Waits for a state that carries a mileage, not just any state.
        await(() -> read[0] != null && read[0].mileage != null);

        assertTrue(box.getLoggedIn());
        // The values the test expects FakeCarBox to report: mileage 12035 and fuel 80.
        assertEquals(12035f, read[0].mileage, 0.01f);
        assertEquals(Integer.valueOf(80), read[0].fuel);
    }
}
