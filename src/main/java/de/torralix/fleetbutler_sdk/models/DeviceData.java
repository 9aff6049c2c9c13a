/*
 * Holds the capabilities of a booking's vehicle device as nullable flags, a few settings and one
 * sub-object per hardware kind, all mapped from snake_case JSON keys. Equality walks every field
 * in turn and stops at the first mismatch. Parsing and unparcelling go through fromJSON, which
 * yields null instead of throwing.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * What the vehicle's device of a booking supports, and the data of the one box/lock that it has.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceData extends BaseModel {
    /**
     * Every flag is a Boolean, not a boolean, so a key the server left out reads as null and is
     * not the same as false.
     */
    @JsonProperty("supports_ble_connection") public Boolean supportsBleConnection;
    @JsonProperty("supports_client_lock") public Boolean supportsClientLock;
    @JsonProperty("supports_remote_lock") public Boolean supportsRemoteLock;
    @JsonProperty("supports_client_unlock") public Boolean supportsClientUnlock;
    @JsonProperty("supports_remote_unlock") public Boolean supportsRemoteUnlock;
    @JsonProperty("supports_intermediate_lock") public Boolean supportsIntermediateLock;
    @JsonProperty("supports_keyfob") public Boolean supportsKeyfob;
    @JsonProperty("requires_client_location") public Boolean requiresClientLocation;
    @JsonProperty("allow_ignore_return_requirements") public Boolean allowIgnoreReturnRequirements;
    @JsonProperty("requires_manual_process_to_lock") public Boolean requiresManualProcessToLock;
    /**
     * Nullable like the flags; no unit is fixed here, and the value is kept as the server sends
     * it.
     */
    @JsonProperty("lockable_timeout") public Integer lockableTimeout;
    /**
     * Left null when the key is missing; how an unknown enum string is handled depends on the
     * mapper's settings.
     */
    @JsonProperty("user_interaction_mode") public EnumUserInteractionMode userInteractionMode;
    @JsonProperty("replay_secret") public String replaySecret;
    /**
     * One field per hardware kind; which of them are set depends only on which keys the JSON
     * contains, and a missing key leaves null.
     */
    @JsonProperty("demo") public DemoData demo;
    @JsonProperty("invers") public CloudBoxxData invers;
    @JsonProperty("movelo") public MoveloData movelo;
    @JsonProperty("i_lock_it_v2") public ILockItV2Data iLockItV2;
    @JsonProperty("omni_bike") public OmniBikeData omniBike;
    @JsonProperty("axa_lock") public AxaLockData axaLock;
    @JsonProperty("callebex_csm") public CalleBexCSMData calleBexCsm;
    @JsonProperty("landerel") public LanderelData landerel;
    @JsonProperty("no_hardware") public NoHardwareData noHardware;

    /**
     * Jackson creates the object through this no-argument constructor and then fills the annotated
     * fields.
     */
    public DeviceData() {
    }

    @Override
    public boolean equals(Object other) {
        // Compares getClass rather than using instanceof, so an instance of any subclass never
        // equals a plain DeviceData, and the other way round.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        DeviceData o = (DeviceData) other;
        // Each check passes when both sides are null or both are equal; for example, false on one
        // side and null on the other fails here and returns false at once.
        if (!((this.supportsBleConnection == null && o.supportsBleConnection == null) || (this.supportsBleConnection != null && this.supportsBleConnection.equals(o.supportsBleConnection)))) return false;
        if (!((this.supportsClientLock == null && o.supportsClientLock == null) || (this.supportsClientLock != null && this.supportsClientLock.equals(o.supportsClientLock)))) return false;
        if (!((this.supportsRemoteLock == null && o.supportsRemoteLock == null) || (this.supportsRemoteLock != null && this.supportsRemoteLock.equals(o.supportsRemoteLock)))) return false;
        if (!((this.supportsClientUnlock == null && o.supportsClientUnlock == null) || (this.supportsClientUnlock != null && this.supportsClientUnlock.equals(o.supportsClientUnlock)))) return false;
        if (!((this.supportsRemoteUnlock == null && o.supportsRemoteUnlock == null) || (this.supportsRemoteUnlock != null && this.supportsRemoteUnlock.equals(o.supportsRemoteUnlock)))) return false;
        if (!((this.supportsIntermediateLock == null && o.supportsIntermediateLock == null) || (this.supportsIntermediateLock != null && this.supportsIntermediateLock.equals(o.supportsIntermediateLock)))) return false;
        if (!((this.supportsKeyfob == null && o.supportsKeyfob == null) || (this.supportsKeyfob != null && this.supportsKeyfob.equals(o.supportsKeyfob)))) return false;
        if (!((this.requiresClientLocation == null && o.requiresClientLocation == null) || (this.requiresClientLocation != null && this.requiresClientLocation.equals(o.requiresClientLocation)))) return false;
        if (!((this.allowIgnoreReturnRequirements == null && o.allowIgnoreReturnRequirements == null) || (this.allowIgnoreReturnRequirements != null && this.allowIgnoreReturnRequirements.equals(o.allowIgnoreReturnRequirements)))) return false;
        if (!((this.requiresManualProcessToLock == null && o.requiresManualProcessToLock == null) || (this.requiresManualProcessToLock != null && this.requiresManualProcessToLock.equals(o.requiresManualProcessToLock)))) return false;
        if (!((this.lockableTimeout == null && o.lockableTimeout == null) || (this.lockableTimeout != null && this.lockableTimeout.equals(o.lockableTimeout)))) return false;
        // Enum values are singletons, so equals here amounts to identity.
        if (!((this.userInteractionMode == null && o.userInteractionMode == null) || (this.userInteractionMode != null && this.userInteractionMode.equals(o.userInteractionMode)))) return false;
        if (!((this.replaySecret == null && o.replaySecret == null) || (this.replaySecret != null && this.replaySecret.equals(o.replaySecret)))) return false;
        // The sub-objects use their own classes' equals, so those classes decide how deep these
        // comparisons go.
        if (!((this.demo == null && o.demo == null) || (this.demo != null && this.demo.equals(o.demo)))) return false;
        if (!((this.invers == null && o.invers == null) || (this.invers != null && this.invers.equals(o.invers)))) return false;
        if (!((this.movelo == null && o.movelo == null) || (this.movelo != null && this.movelo.equals(o.movelo)))) return false;
        if (!((this.iLockItV2 == null && o.iLockItV2 == null) || (this.iLockItV2 != null && this.iLockItV2.equals(o.iLockItV2)))) return false;
        if (!((this.omniBike == null && o.omniBike == null) || (this.omniBike != null && this.omniBike.equals(o.omniBike)))) return false;
        if (!((this.axaLock == null && o.axaLock == null) || (this.axaLock != null && this.axaLock.equals(o.axaLock)))) return false;
        if (!((this.calleBexCsm == null && o.calleBexCsm == null) || (this.calleBexCsm != null && this.calleBexCsm.equals(o.calleBexCsm)))) return false;
        if (!((this.landerel == null && o.landerel == null) || (this.landerel != null && this.landerel.equals(o.landerel)))) return false;
        if (!((this.noHardware == null && o.noHardware == null) || (this.noHardware != null && this.noHardware.equals(o.noHardware)))) return false;
        // Reached only when all twenty-two fields matched.
        return true;
    }

    public static DeviceData fromJSON(String source) {
        // Null input returns null before the mapper is touched.
        if (source == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(source, DeviceData.class);
        } catch (IOException e) {
            // Any IOException, whether from malformed JSON or a value of the wrong type, is
            // swallowed and reported as null.
            return null;
        }
    }

    public static final Parcelable.Creator<DeviceData> CREATOR = new Parcelable.Creator<DeviceData>() {
        public DeviceData createFromParcel(Parcel in) {
            // The parcel must carry the object as a single JSON string; null there, or text that
            // does not parse, gives null.
            String s = in.readString();
            return s != null ? fromJSON(s) : null;
        }

        // Only allocates the array; its slots start as null.
        public DeviceData[] newArray(int size) {
            return new DeviceData[size];
        }
    };
}
