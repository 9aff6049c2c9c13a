/*
 * Pairs an event code with a one-byte action id. Arrays of four or more bytes send their first
 * three bytes to the extended EventByte decoder and read byte 3 as the id (0..255). Shorter arrays
 * go to EventByte whole, with id 0.
 */
package com.callebex.sdk.csm;

import java.util.Arrays;

public class EventValue {

    public static final int LENGTH_EVENT_VALUE = 4;
    private EventByte eventByte = new EventByte(new byte[]{0x00, 0x00, 0x00, 0x00});
    private Integer actionId;

    public EventValue(EventByte eventByte, Integer actionId) {
        this.actionId = 0;
        this.actionId = actionId;
        this.eventByte = eventByte;
    }

    public EventValue(byte[] eventValue) {
        this.actionId = 0;
        // LENGTH_EVENT_VALUE - 1 is 3, so a three-byte array takes the else branch: EventByte
        // decodes it as extended, and no action id is read.
        if (eventValue.length > LENGTH_EVENT_VALUE - 1) {
            this.eventByte = new EventByte(Arrays.copyOfRange(eventValue, 0, EventByte.LENGTH_EXTENDED_EVENT_BYTE));
            this.actionId = eventValue[3] & 0xFF;
        } else {
            this.eventByte = new EventByte(eventValue);
            this.actionId = 0;
        }
    }

    public EventByte getEventByte() {
        return eventByte;
    }

    public Integer getActionId() {
        return actionId;
    }

    @Override
    public String toString() {
        return "[EventByte: " + this.eventByte.toString() + "] [ActionId: " + this.actionId + "]";
    }

}
