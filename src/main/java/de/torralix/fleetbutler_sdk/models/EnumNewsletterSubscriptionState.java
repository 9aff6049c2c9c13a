/*
 * Maps the newsletter subscription states "unsubscribed", "confirmation_requested" and
 * "subscribed" to enum constants and back for JSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumNewsletterSubscriptionState {
    UNSUBSCRIBED("unsubscribed"),
    CONFIRMATION_REQUESTED("confirmation_requested"),
    SUBSCRIBED("subscribed");

    private final String value;

    EnumNewsletterSubscriptionState(String value) {
        this.value = value;
    }

    /**
     * Each test uses equals on the whole text, so "subscribed" matches only SUBSCRIBED and is not
     * confused with "unsubscribed", which is checked first. Unknown text is logged and returns
     * null; a null input returns null silently.
     */
    @JsonCreator
    protected static EnumNewsletterSubscriptionState fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("unsubscribed")) {
            return UNSUBSCRIBED;
        } else if (String.valueOf(text).equals("confirmation_requested")) {
            return CONFIRMATION_REQUESTED;
        } else if (String.valueOf(text).equals("subscribed")) {
            return SUBSCRIBED;
        } else {
            Log.w(String.valueOf(EnumNewsletterSubscriptionState.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
