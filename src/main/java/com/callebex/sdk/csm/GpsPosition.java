/*
 * Decodes a twelve-byte GPS record into longitude, latitude and a UTC capture time. Bytes 0..3 and
 * 4..7 hold float bit patterns for longitude and latitude, and bytes 8..11 hold seconds since the
 * Unix epoch. Null, empty or all-zero input yields 0,0 with a null date.
 */
package com.callebex.sdk.csm;

import com.callebex.sdk.core.codec.HexUtils;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GpsPosition {

    private static final byte[] EMPTY_GPS = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    private Float latitude;
    private Float longitude;
    private DateTime captureDate;

    public GpsPosition(byte[] gpsData) {
        this.parseGpsData(gpsData);
    }

    private void parseGpsData(byte[] gpsData) {
        if (gpsData != null && gpsData.length > 0 && !Arrays.equals(gpsData, EMPTY_GPS)) {
            // Input shorter than eight bytes makes copyOfRange throw, while eight to eleven bytes
            // are zero-padded at the end.
            this.latitude = Float.intBitsToFloat(HexUtils.bytesToInt(Arrays.copyOfRange(gpsData, 4, 8)));
            this.longitude = Float.intBitsToFloat(HexUtils.bytesToInt(Arrays.copyOfRange(gpsData, 0, 4)));
            // Multiplying by 1000L widens to long first, so seconds become the milliseconds
            // DateTime expects without int overflow.
            this.captureDate = new DateTime(HexUtils.bytesToInt(Arrays.copyOfRange(gpsData, 8, 12)) * 1000L, DateTimeZone.UTC);
        } else {
            this.longitude = Float.valueOf(0);
            this.latitude = Float.valueOf(0);
            this.captureDate = null;
        }
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public DateTime getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(DateTime captureDate) {
        this.captureDate = captureDate;
    }

}
