/*
 * Parses server JSON with the same Gson settings the API uses, turns the resulting RestKey into a
 * stored Key with KeyConverter.mergeKey, and maps the stored data to the app-facing Ota objects
 * with VehicleMapper. The tests cover the in-use flag, the rule that a synthesis only replaces an
 * older one, and a synthesis without its optional dates. They also cover the hundredths carried in
 * the fractional bytes of a raw box synthesis.
 */
package com.callebex.sdk.core.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.dto.rest.RestVehicle;
import com.callebex.sdk.api.serializer.DateTimeSerializer;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaVehicle;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.danlew.android.joda.JodaTimeAndroid;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How a key the server sends is merged into the stored key, and handed to the app. */
@RunWith(RobolectricTestRunner.class)
public class KeyConverterTest {

    // the wire settings of com.callebex.sdk.api.AbstractApi
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(DateTime.class, new DateTimeSerializer()).create();

    @Before
    public void setUp() {
        // Joda-Time on Android needs its time zone data loaded before a DateTime is parsed, and
        // DateTimeSerializer parses every date in the JSON below.
        JodaTimeAndroid.init(RuntimeEnvironment.getApplication());
    }

    /**
     * One date string is used for all three capture dates, so a call changes only the mileage and
     * its date. Everything else in the key stays fixed, which lets repeated merges count as
     * updates of the same key.
     */
    private RestKey restKey(float mileage, String mileageDate) {
        return gson.fromJson("{\"id\":7,\"extId\":\"K7\",\"beginDate\":\"2026-12-01T08:00:00Z\","
                + "\"endDate\":\"2026-12-31T08:00:00Z\",\"singleShotSecurity\":false,\"mileageLimit\":0,"
                + "\"vehicle\":{\"id\":3,\"vin\":\"VIN3\",\"plate\":\"P-3\",\"enabled\":true},"
                + "\"virtualKey\":{\"tokenPart1\":\"00112233445566778899AABBCCDDEEFF\",\"tokenPart2\":\"FFEEDDCCBBAA99887766554433221100\","
                + "\"bluetoothName\":\"CB3\",\"random\":\"01020304\",\"t2\":\"0A0B0C0D\",\"index\":0},"
                + "\"vehicleSynthesis\":{\"lastCaptureDate\":\"" + mileageDate + "\",\"lastMileageCaptureDate\":\"" + mileageDate
                + "\",\"mileage\":" + mileage + ",\"lastEnergyCaptureDate\":\"" + mileageDate + "\",\"energyLevel\":50}}",
                RestKey.class);
    }

    @Test
    public void aKeyWithOneVirtualKeyIsEnabledAndInUseOnlyWhenAsked() {
        // A null stored key makes mergeKey build a new one. The last argument sets the in-use
        // flag, false here.
        Key key = KeyConverter.mergeKey(null, restKey(1000f, "2026-12-02T08:00:00Z"), false);
        assertTrue(key.isEnabled());
        assertFalse(key.isUsed());
        assertEquals("CB3", key.getVirtualKey().getBluetoothName());
        // Merging the same server key into the existing Key with true switches it to in use.
        assertTrue(KeyConverter.mergeKey(key, restKey(1000f, "2026-12-02T08:00:00Z"), true).isUsed());

        OtaKey otaKey = VehicleMapper.toOtaKey(key);
        assertEquals(Long.valueOf(7), otaKey.getOtaId());
        assertEquals("P-3", otaKey.getVehicle().getPlate());
        assertEquals(1000f, otaKey.getVehicle().getLastVehicleData().getMileage(), 0f);
    }

    @Test
    public void aSynthesisOnlyReplacesAnOlderOne() {
        Key key = KeyConverter.mergeKey(null, restKey(1200f, "2026-12-03T08:00:00Z"), false);
        // This synthesis is dated a day before the stored one, so it is ignored and the mileage
        // stays 1200.
        KeyConverter.mergeKey(key, restKey(1000f, "2026-12-02T08:00:00Z"), false);
        assertEquals(1200f, key.getVehicle().getLastVehicleSynthesis().getMileage(), 0f);
        // A later synthesis replaces the stored one, so the mileage becomes 1500.
        KeyConverter.mergeKey(key, restKey(1500f, "2026-12-04T08:00:00Z"), false);
        assertEquals(1500f, key.getVehicle().getLastVehicleSynthesis().getMileage(), 0f);
    }

    @Test
    public void aSynthesisWithoutMileageAndEnergyDatesIsMergedAndMapped() {
        // Only lastCaptureDate is given. lastMileageCaptureDate and lastEnergyCaptureDate are
        // missing, and so is the virtual key in the key JSON below.
        String synthesis = "{\"lastCaptureDate\":\"2026-12-02T08:00:00Z\",\"mileage\":1000,\"energyLevel\":50}";
        RestKey restKey = gson.fromJson("{\"id\":8,\"extId\":\"K8\",\"beginDate\":\"2026-12-01T08:00:00Z\","
                + "\"endDate\":\"2026-12-31T08:00:00Z\",\"vehicle\":{\"id\":4,\"vin\":\"VIN4\",\"plate\":\"P-4\",\"enabled\":true},"
                + "\"vehicleSynthesis\":" + synthesis + "}", RestKey.class);
        Key key = KeyConverter.mergeKey(null, restKey, false);
        assertEquals("P-4", key.getVehicle().getPlate());
        assertNotNull(key.getVehicle().getLastVehicleSynthesis().getLastCaptureDate());

        RestVehicle vehicle = gson.fromJson("{\"id\":4,\"plate\":\"P-4\",\"enabled\":true,\"vehicleSynthesis\":" + synthesis + "}",
                RestVehicle.class);
        List<OtaVehicle> vehicles = VehicleMapper.toOtaVehicleList(List.of(vehicle));
        assertEquals(1000f, vehicles.get(0).getLastVehicleData().getMileage(), 0f);
        // After mapping, the missing mileage date stays null and is not filled from
        // lastCaptureDate.
        assertNull(vehicles.get(0).getLastVehicleData().getLastMileageCaptureDate());
    }

    /** A box synthesis of 20 bytes: mileage 1234 and energy 50, each with the given fractional byte. */
    private static OtaVehicleData boxData(int fraction) {
        // Byte 0 starts at 0 and is overwritten below, so any fraction value still gives a
        // consistent 20-byte block.
        int[] bytes = {0, 0x00, 0x04, 0xD2, 50, 0x00, 0x04, 0xD2, 50, 0x5F, 0, 0, 0, 0x10, fraction, 0x7E, 0, 1, fraction, 0};
        StringBuilder raw = new StringBuilder();
        for (int i = 1; i < bytes.length; i++) {
            // XOR with a starting 0 leaves bytes[0] equal to the XOR of bytes 1 to 19.
            bytes[0] ^= bytes[i];
        }
        for (int b : bytes) {
            // Each value becomes two uppercase hex digits, giving the 40-character string passed
            // to setRawSynthesis.
            raw.append(String.format("%02X", b));
        }
        VehicleSynthesis vehicleSynthesis = new VehicleSynthesis();
        vehicleSynthesis.setRawSynthesis(raw.toString());
        return VehicleMapper.toOtaVehicleData(vehicleSynthesis);
    }

    @Test
    public void theFractionalBytesOfABoxSynthesisAreHundredths() {
        // A fractional byte of 5 adds 0.05 and one of 50 adds 0.5, so the byte counts hundredths.
        // The 0.001 tolerance absorbs float rounding.
        assertEquals(1234.05f, boxData(5).getMileageCurrent(), 0.001f);
        assertEquals(1234.5f, boxData(50).getMileageCurrent(), 0.001f);
        // Energy follows the same rule: 50 plus 5 hundredths is 50.05.
        assertEquals(50.05f, boxData(5).getEnergyCurrent(), 0.001f);
    }
}
