/*
 * Persists one vehicle status snapshot as a row of the Syntheses table through ActiveAndroid. Each
 * row holds the raw synthesis string, the OTA operation code and state, the sync state, the
 * vehicle's and the phone's GPS fixes, and links to its Vehicle and Key. The raw string is parsed
 * on demand into a Synthesis that is cached in a field with no column, and the door state is
 * derived from that parse when none was stored. KeyRepository deletes a vehicle's syntheses one by
 * one before deleting the vehicle. RestKeySynchronizer saves a vehicle's last synthesis before the
 * vehicle itself.
 */
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

import java.util.Date;

@Table(name = "Syntheses", id = "_id")
public class VehicleSynthesis extends Model {

    /**
     * Source text for getSynthesis and getDoorsState; while it is null, those methods return
     * whatever their fields already hold, which for the parse is null.
     */
    @Column(name = "RawSynthesis")
    private String rawSynthesis;
    /** associated action identifier */
    @Column(name = "ActionId")
    private int actionId;
    /** synchronization state */
    @Column(name = "SyncState")
    private SyncState syncState;
    /** the OTA operation code */
    @Column(name = "OperationCode")
    private OtaOperation operationCode;
    /** the OTA operation state */
    @Column(name = "OperationState")
    private OtaState operationState;
    /** the associated vehicle */
    @Column(name = "Vehicle", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private Vehicle vehicle;
    /** doors state copy, derived from the raw synthesis when not set */
    @Column(name = "DoorsState")
    private DoorsState doorsState;

    /**
     * Vehicle GPS fix. The float fields start at 0 in a new instance, so a 0,0 position looks the
     * same as one never set; a null gpsCaptureDate is the way to tell them apart.
     */
    @Column(name = "GpsLatitude")
    private float gpsLatitude;
    @Column(name = "GpsLongitude")
    private float gpsLongitude;
    @Column(name = "GpsAccuracy")
    private float gpsAccuracy;
    @Column(name = "GpsCaptureDate")
    private Date gpsCaptureDate;

    /** mobile GPS position */
    @Column(name = "PhoneGpsLatitude")
    private float phoneGpsLatitude;
    @Column(name = "PhoneGpsLongitude")
    private float phoneGpsLongitude;
    @Column(name = "PhoneGpsAccuracy")
    private float phoneGpsAccuracy;
    @Column(name = "PhoneGpsCaptureDate")
    private Date phoneGpsCaptureDate;

    /**
     * Owning key; unlike the vehicle column, this column declares no cascade action.
     */
    @Column(name = "Key")
    private Key key;
    /** true when the synthesis has been captured over ble */
    @Column(name = "IsBleCaptured")
    private boolean isBleCaptured;

    /** the parsed synthesis, built lazily from the raw synthesis */
    private Synthesis synthesis = null;


    public final String getRawSynthesis() {
        return rawSynthesis;
    }

    public final void setRawSynthesis(final String rawSynthesis) {
        this.rawSynthesis = rawSynthesis;
    }

    public final int getActionId() {
        return actionId;
    }

    public final void setActionId(final int actionId) {
        this.actionId = actionId;
    }

    public final SyncState getSyncState() {
        return syncState;
    }

    public final void setSyncState(final SyncState syncState) {
        this.syncState = syncState;
    }

    public final void setVehicle(final Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public final float getGpsLatitude() {
        return gpsLatitude;
    }

    public final void setGpsLatitude(final float gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public final float getGpsLongitude() {
        return gpsLongitude;
    }

    public final void setGpsLongitude(final float gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public final float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public final Date getGpsCaptureDate() {
        return gpsCaptureDate;
    }

    public final void setGpsCaptureDate(Date gpsCaptureDate) {
        this.gpsCaptureDate = gpsCaptureDate;
    }

    public final boolean isBleCaptured() {
        return isBleCaptured;
    }

    /**
     * Only sets the flag; no method here clears it, so once a row is marked and saved it stays
     * BLE-captured.
     */
    public final void markBleCaptured() {
        this.isBleCaptured = true;
    }

    public final OtaOperation getOperationCode() {
        return operationCode;
    }

    public final void setOperationCode(final OtaOperation operationCode) {
        this.operationCode = operationCode;
    }

    public final OtaState getOperationState() {
        return operationState;
    }

    public final void setOperationState(final OtaState operationState) {
        this.operationState = operationState;
    }

    /**
     * Parses at most once per instance while rawSynthesis is non-null; later calls return the
     * cached object without reparsing.
     */
    public final Synthesis getSynthesis() {
        if (synthesis == null && rawSynthesis != null) {
            synthesis = new Synthesis(rawSynthesis);
        }
        return synthesis;
    }

    /**
     * Example: with doorsState null and a raw synthesis whose parse reports the doors locked, the
     * result is LOCKED, otherwise ALL_UNLOCKED. Only these two values are ever derived, and the
     * result is kept in the column field, so a later save persists it.
     */
    public final DoorsState getDoorsState() {
        if (doorsState == null && rawSynthesis != null) {
            doorsState = getSynthesis().isDoorsLocked() ? DoorsState.LOCKED : DoorsState.ALL_UNLOCKED;
        }
        return doorsState;
    }

    /**
     * A non-null value set here takes precedence over the derivation in getDoorsState.
     */
    public final void setDoorsState(final DoorsState doorsState) {
        this.doorsState = doorsState;
    }

    public final Key getKey() {
        return key;
    }

    public final void setKey(final Key key) {
        this.key = key;
    }

    public final float getPhoneGpsLatitude() {
        return phoneGpsLatitude;
    }

    public final void setPhoneGpsLatitude(float phoneGpsLatitude) {
        this.phoneGpsLatitude = phoneGpsLatitude;
    }

    public final float getPhoneGpsLongitude() {
        return phoneGpsLongitude;
    }

    public final void setPhoneGpsLongitude(float phoneGpsLongitude) {
        this.phoneGpsLongitude = phoneGpsLongitude;
    }

    public final float getPhoneGpsAccuracy() {
        return phoneGpsAccuracy;
    }

    public final void setPhoneGpsAccuracy(float phoneGpsAccuracy) {
        this.phoneGpsAccuracy = phoneGpsAccuracy;
    }

    public final Date getPhoneGpsCaptureDate() {
        return phoneGpsCaptureDate;
    }

    public final void setPhoneGpsCaptureDate(final Date phoneGpsCaptureDate) {
        this.phoneGpsCaptureDate = phoneGpsCaptureDate;
    }

    /**
     * Prints the persisted fields except GPS accuracy, phone position, vehicle and key. doorsState
     * is printed as stored, so it reads null until getDoorsState has derived it or a value was
     * set.
     */
    @Override
    public String toString() {
        return "VehicleSynthesis{" +
                "rawSynthesis='" + rawSynthesis + '\'' +
                ", actionId=" + actionId +
                ", syncState=" + syncState +
                ", operationCode=" + operationCode +
                ", operationState=" + operationState +
                ", doorsState=" + doorsState +
                ", gpsLatitude=" + gpsLatitude +
                ", gpsLongitude=" + gpsLongitude +
                ", gpsCaptureDate=" + gpsCaptureDate +
                ", isBleCaptured=" + isBleCaptured +
                '}';
    }
}
