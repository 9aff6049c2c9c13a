package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumExchangeType {
    
    /**
     * Cloudboxx from Porsche for key cabinets PURE GW405M
     */
    CLOUDBOXX("cloudboxx"),
    
    /**
     * Simulation mode without any real hardware interaction
                                    (only for testing)
     */
    SIMULATION("simulation"),
    
    /**
     * Movelo Ankara from Fakom for key cabinets and charging cells 
     */
    MOVELO("movelo"),
    
    /**
     * Tesla OTA Key Exchange (remote communication and access with Tesla vehicle via bluetooth proxy)
     */
    TESLA("tesla"),
    
    /**
     * iLockitV2 provides a GPRS/GSM solution that enables you to remotely open, close, lock and reserve lockers
     */
    I_LOCK_IT_V2("i_lock_it_v2"),
    
    /**
     * e.GO Movement communicates only with the e.GO mobile through the Bluetooth
     */
    EGO_MOVEMENT("ego_movement"),
    
    /**
     * Raccess is a drop-off service with lockable boxes for keys and other items
     */
    RACCESS("raccess"),
    
    /**
     * Kumpan is a drop-off service with no information received about booked vehicles; still several threshold values following influence functionality of bundle
     */
    KUMPAN("kumpan"),
    
    /**
     * Niu is a drop-off service with no information received about booked vehicles; still several threshold values following influence functionality of bundle
     */
    NIU("niu"),
    
    /**
     * Unu is a drop-off service with no information received about booked vehicles; still several threshold values following influence functionality of bundle
     */
    UNU("unu"),
    
    /**
     * Pon is a drop-off service with no information received about booked vehicles; still several threshold values following influence functionality of bundle
     */
    PON("pon"),
    
    /**
     * OMNI allows to unlock a vehicle via OTA communtication
     */
    OMNI("omni"),
    
    /**
     * OTA Key Exchange provided by CalleBex allows to unlock vehicles with the gkey app
     */
    OTA_KEYS_CSM("ota_keys_csm"),
    
    /**
     * No hardware for the exchange
     */
    NO_HARDWARE("no_hardware");

    /**
     * Wire string for the exchange type; toString returns it and fromStringValue must list the
     * same text.
     */
    private final String value;
    
    private EnumExchangeType(String value) { this.value = value; }

    

    /**
     * Gives the wire form, for example "i_lock_it_v2", not the constant name.
     */
    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    /**
     * Jackson factory for exchange types. Null returns null without logging. An unknown type logs
     * a warning containing the raw value and returns null, which is not NO_HARDWARE or SIMULATION,
     * so code that picks hardware behaviour must check for null. When a constant is added, its
     * string must get a case here too, or values of that type are read back as null.
     */
    @JsonCreator
    protected static EnumExchangeType fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "cloudboxx" :
                return CLOUDBOXX;
            case "simulation" :
                return SIMULATION;
            case "movelo" :
                return MOVELO;
            case "tesla" :
                return TESLA;
            case "i_lock_it_v2" :
                return I_LOCK_IT_V2;
            case "ego_movement" :
                return EGO_MOVEMENT;
            case "raccess" :
                return RACCESS;
            case "kumpan" :
                return KUMPAN;
            case "niu" :
                return NIU;
            case "unu" :
                return UNU;
            case "pon" :
                return PON;
            case "omni" :
                return OMNI;
            case "ota_keys_csm" :
                return OTA_KEYS_CSM;
            case "no_hardware" :
                return NO_HARDWARE;
            default:
                Log.w("EnumExchangeType", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
