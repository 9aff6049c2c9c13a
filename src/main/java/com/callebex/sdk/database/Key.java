/*
 * Persists one key record in the ActiveAndroid table Keys, linking a Vehicle and a VirtualKey
 * through foreign-key columns that cascade on update and delete. Besides scheduled and real date
 * ranges and two argument strings, it tracks two flags: enabled starts false and can only be
 * turned on through enable(), while used starts false and can be set either way.
 */
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

/**
 * Rows are keyed by the _id column.
 */
@Table(name = "Keys", id = "_id")
public class Key extends Model {

    // Ota id
    @Column(name = "OtaId", unique = true, onUniqueConflict = Column.ConflictAction.ROLLBACK)
    private Long otaId;

    @Column(name = "ExtId")
    private String extId;

    // Scheduled start date
    @Column(name = "StartDateScheduled")
    private Date startDateScheduled;

    // Scheduled end date
    @Column(name = "EndDateScheduled")
    private Date endDateScheduled;

    // Real start date
    @Column(name = "StartDateReal")
    private Date startDateReal;

    // Real end date
    @Column(name = "EndDateReal")
    private Date endDateReal;

    @Column(name = "MileageLimit")
    private int mileageLimit;

    // Vehicle targeted
    @Column(name = "Vehicle", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private Vehicle vehicle;

    /**
     * No setter clears this flag; enable() is the only method that writes it.
     */
    @Column(name = "Enabled")
    private boolean enabled = false;

    @Column(name = "Used")
    private boolean used = false;

    /**
     * Stored under the column name Token though it holds a VirtualKey reference; with CASCADE,
     * updating or deleting that VirtualKey row updates or deletes this key.
     */
    @Column(name = "Token", onUpdate = Column.ForeignKeyAction.CASCADE, onDelete = Column.ForeignKeyAction.CASCADE)
    private VirtualKey virtualKey;

    /**
     * Kept in its own column apart from keyArgs; both are free-form strings with no format checked
     * here.
     */
    @Column(name = "keySensitiveArgs")
    private String keySensitiveArgs;

    @Column(name = "keyArgs")
    private String keyArgs;

    public final String getExtId() {
        return extId;
    }

    public final void setExtId(String pExtId) {
        extId = pExtId;
    }


    public final Long getOtaId() {
        return otaId;
    }

    public final void setOtaId(Long pOtaId) {
        this.otaId = pOtaId;
    }

    public final Date getStartDateScheduled() {
        return startDateScheduled;
    }

    public final void setStartDateScheduled(Date pDateStart) {
        this.startDateScheduled = pDateStart;
    }

    public final Date getEndDateScheduled() {
        return endDateScheduled;
    }

    public final void setEndDateScheduled(Date pDateStop) {
        this.endDateScheduled = pDateStop;
    }

    public final Vehicle getVehicle() {
        return vehicle;
    }

    public final void setVehicle(Vehicle pVehicle) {
        this.vehicle = pVehicle;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * One-way: no method of this class sets enabled back to false.
     */
    public final void enable() {
        this.enabled = true;
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setUsed(boolean pUsed) {
        this.used = pUsed;
    }

    public final VirtualKey getVirtualKey() {
        return this.virtualKey;
    }

    public final void setVirtualKey(VirtualKey pVirtualKey) {
        this.virtualKey = pVirtualKey;
    }

    public final String getKeySensitiveArgs() {
        return keySensitiveArgs;
    }

    public final void setKeySensitiveArgs(String keySensitiveArgs) {
        this.keySensitiveArgs = keySensitiveArgs;
    }

    public final String getKeyArgs() {
        return keyArgs;
    }

    public final void setKeyArgs(String pKeyArgs) {
        keyArgs = pKeyArgs;
    }
}
