/*
 * Persists one logged action in the ActiveAndroid table LogActions: which method ran, for which
 * key, with what inputs, sender, result, notes and outcome, when it happened, and a SyncState. The
 * class is a plain holder; each accessor reads or writes one column with no checks.
 */
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.callebex.sdk.service.object.SyncState;

import java.util.Date;

@Table(name = "LogActions", id = "_id")
public class LogAction extends Model {

    /** Key id */
    @Column(name = "KeyId")
    private Long keyId;

    /** Method name */
    @Column(name = "Method")
    private String method;

    /** Input params */
    @Column(name = "InputParams")
    private String inputParams;

    /** Sender */
    @Column(name = "Sender")
    private String sender;

    /** Result string */
    @Column(name = "Result")
    private String result;

    /** Notes string */
    @Column(name = "Notes")
    private String notes;

    /** Success flag */
    @Column(name = "Success")
    private Boolean success;

    /** Sync state */
    @Column(name = "SyncState")
    private SyncState syncState;

    /** date when action was made */
    @Column(name = "Date")
    private Date date;

    public final String getMethod() {
        return this.method;
    }

    public final void setMethod(String pMethod) {
        this.method = pMethod;
    }

    public final String getInputParams() {
        return this.inputParams;
    }

    public final void setInputParams(String pLogArgs) {
        this.inputParams = pLogArgs;
    }

    public final String getSender() {
        return this.sender;
    }

    public final void setSender(String sender) {
        this.sender = sender;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String pLogResult) {
        this.result = pLogResult;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final void setNotes(String pLogNotes) {
        this.notes = pLogNotes;
    }

    /**
     * Boxed Boolean, so a row can hold null as well as true or false; unboxing a null result
     * throws NullPointerException.
     */
    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(Boolean pLogReturn) {
        this.success = pLogReturn;
    }

    public final SyncState getSyncState() {
        return this.syncState;
    }

    /**
     * Replaces the sync state outright; no transition between states is checked here.
     */
    public final void setSyncState(SyncState pSyncState) {
        this.syncState = pSyncState;
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(Date pLogDate) {
        this.date = pLogDate;
    }

    /**
     * Holds the key's id as a plain number, not a Key reference, so ActiveAndroid sets no foreign
     * key and deleting a Key leaves its log rows in place.
     */
    public final Long getKeyId() {
        return this.keyId;
    }

    public final void setKeyId(Long pKeyId) {
        this.keyId = pKeyId;
    }
}
