package com.callebex.sdk.database.store;

import com.activeandroid.query.Select;
import com.callebex.sdk.database.Key;

/**
 * Looks up the stored keys: by server id, and the one in use.
 */
public class ActiveKey {

    /**
     * Returns null when no stored key has this server id; if several match, executeSingle returns
     * only one.
     */
    public static Key findByOtaId(Long otaId) {
        return new Select().from(Key.class).where("OtaId = ?", otaId).executeSingle();
    }

    /** The key marked in use, or null. */
    public static Key getActiveKey() {
        return new Select().from(Key.class).where("Used = ?", true).executeSingle();
    }

    /** The key marked in use if it is also enabled, or null. */
    public static Key getEnabledKey() {
        return new Select().from(Key.class).where("Used = ? AND Enabled = ?", true, true).executeSingle();
    }
}
