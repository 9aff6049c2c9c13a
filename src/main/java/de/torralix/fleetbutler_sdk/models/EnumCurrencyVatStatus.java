package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCurrencyVatStatus {
    
    /**
     * The given amount is net and (optional) VAT has to be applied
     */
    NET("net"),
    
    /**
     * The given amount is gross and already includes VAT
     */
    GROSS("gross");

    /**
     * Wire string; amounts marked NET still have VAT to add, while GROSS amounts already include
     * it.
     */
    private final String value;
    
    private EnumCurrencyVatStatus(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    /**
     * Jackson factory. A null or unknown status returns null, so callers cannot tell from the
     * result alone whether an amount is net or gross.
     */
    @JsonCreator
    protected static EnumCurrencyVatStatus fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "net" :
                return NET;
            case "gross" :
                return GROSS;
            default:
                Log.w("EnumCurrencyVatStatus", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
