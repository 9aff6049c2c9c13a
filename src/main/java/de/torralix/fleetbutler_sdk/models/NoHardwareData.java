/*
 * Holds two JSON values: a boxed flag under "driver_mileage_report_required" and an enum under
 * "driver_mileage_report_purpose". fromJSON parses the text with the mapper from BaseModel and
 * gives null on failure. The parcel creator reuses it on the one string it reads. equals compares
 * both fields null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoHardwareData extends BaseModel {

    public static final Parcelable.Creator<NoHardwareData> CREATOR = new Parcelable.Creator<NoHardwareData>() {
        @Override
        public NoHardwareData createFromParcel(Parcel in) {
            // One string per object is read from the parcel. A null string yields null, and a
            // string that fails to parse also yields null.
            String json = in.readString();
            if (json != null) {
                return NoHardwareData.fromJSON(json);
            }
            return null;
        }

        @Override
        public NoHardwareData[] newArray(int size) {
            return new NoHardwareData[size];
        }
    };

    /**
     * Boxed Boolean, so a missing key leaves null rather than false. equals treats null and FALSE
     * as different values.
     */
    @JsonProperty("driver_mileage_report_required") public Boolean driverMileageReportRequired;
    /**
     * How the JSON text maps to a constant is decided by the mapper from getObjectMapper. equals
     * on an enum is identity.
     */
    @JsonProperty("driver_mileage_report_purpose") public EnumNoHardwareDriverMileageReportPurpose driverMileageReportPurpose;

    @Override
    public boolean equals(Object o) {
        // Exact class match is required, so subclass instances never compare equal.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        NoHardwareData m = (NoHardwareData) o;

        // Example: required TRUE on both sides but purpose null against a set constant fails at
        // the second term, because the left side is null while the right is not.
        return
            (
                (
                    this.driverMileageReportRequired == null &&
                    m.driverMileageReportRequired == null
                )
                ||
                (
                    this.driverMileageReportRequired != null &&
                    this.driverMileageReportRequired.equals(m.driverMileageReportRequired)
                )
            )
        &&
            (
                (
                    this.driverMileageReportPurpose == null &&
                    m.driverMileageReportPurpose == null
                )
                ||
                (
                    this.driverMileageReportPurpose != null &&
                    this.driverMileageReportPurpose.equals(m.driverMileageReportPurpose)
                )
            );
    }

    public static NoHardwareData fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            // An IOException from readValue, which includes Jackson's parse and mapping
            // exceptions, is caught below and turned into null.
            return getObjectMapper().readValue(json, NoHardwareData.class);
        } catch (IOException e) {
            return null;
        }
    }
}
