/*
 * Keeps the NFC data in a private SharedPreferences file: the card UUID, the synthesis hex string,
 * and the event values as hex entries joined by semicolons. Each getter falls back to a fixed
 * default when its key is absent. Each setter writes through apply, which updates the in-memory
 * preferences at once and saves to disk in the background.
 */
package com.callebex.sdk.nfc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.csm.EventByte;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NfcStorage {

    private SharedPreferences prefs;

    public NfcStorage(Context context) {
        prefs = context.getSharedPreferences("nfc_storage", Context.MODE_PRIVATE);
    }

    public final String getUuid() {
        return prefs.getString("uuid", "00000000000000000000000000000000");
    }

    public final List<EventValue> getEventValues() {
        String[] eventValuesStr = prefs.getString("EventValue", "00000000").split(";");
        List<EventValue> eventValues = new ArrayList<>();

        for(String eventValueStr : eventValuesStr) {
            byte[] data = HexUtils.hexToBytes(eventValueStr);
            // Each entry is parsed from hex. A 4-byte entry is split into a 3-byte event byte and
            // a value taken from the last byte. For example, 0A0B0CFF gives event byte 0A0B0C and
            // value 255. An entry of any other length becomes an event byte holding all its data,
            // with value 0.
            if(data.length == 4) {
                EventByte eventByte = new EventByte(Arrays.copyOfRange(data, 0, 3));

                // The 0xFF mask reads the last byte as unsigned, so FF becomes 255 rather than -1.
                eventValues.add(new EventValue(
                        eventByte,
                        Integer.valueOf(data[3] & 0xFF)
                ));
            } else {
                eventValues.add(new EventValue(new EventByte(data), 0));
            }
        }

        return eventValues;
    }

    /**
     * The entries are joined with semicolons, which is the separator getEventValues splits on.
     * This replaces the stored list rather than adding to it.
     */
    public final void setEventValues(List<String> eventValues) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("EventValue", TextUtils.join(";", eventValues));
        editor.apply();
    }

    public final Synthesis getSynthesis() {
        return new Synthesis(prefs.getString("Synthesis", "000000000000000000000000000000000000000000000000"));
    }

    public final void setSynthesis(String synthesis) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Synthesis", synthesis);
        editor.apply();
    }

    /**
     * Returns the stored text as it is, separators included, while getEventValues parses it.
     */
    public final String getEventValueString() {
        return prefs.getString("EventValue", "00000000");
    }

    public NfcStorage() {
    }
}
