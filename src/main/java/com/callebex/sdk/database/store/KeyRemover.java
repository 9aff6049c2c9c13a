package com.callebex.sdk.database.store;

import com.activeandroid.query.Delete;
import com.callebex.sdk.database.VirtualKey;

/**
 * Removes the virtual keys (tokens) stored for a key.
 */
public class KeyRemover {

    /** keyId is the local database id of the key. */
    public static void removeByKeyId(Long keyId) {
        // Deletes every virtual key row whose Key column matches; if none match, nothing is
        // deleted.
        new Delete().from(VirtualKey.class).where("Key = ?", keyId).execute();
    }
}
