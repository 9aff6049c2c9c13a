package com.callebex.sdk.database.repository;

import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.store.ActionStore;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.store.KeyRemover;
import com.callebex.sdk.database.store.SynthesisStore;
import com.callebex.sdk.database.store.VehicleStore;

import java.util.List;

/**
 * Key SDK client local database manager utilities
 */
public class KeyRepository {

    /** keys accessor*/
    private final ActiveKey keyStore = new ActiveKey();
    /** vehicle synthesis accessor */
    private final SynthesisStore synthesisStore = new SynthesisStore();
    /** keys vks remover */
    private final KeyRemover keyRemover = new KeyRemover();
    /** actions accessor */
    private final ActionStore actionStore = new ActionStore();
    /** vehicles accessor */
    private final VehicleStore vehicleStore = new VehicleStore();


    /**
     * Find a local key by its id or, failing that, by its ota identifier
     *
     * @param keyId the key id. If keyId is provided the keyOtaId is bypassed
     * @param keyOtaId the key ota identifier
     * @return the matching Key or null
     */
    public static Key findKey(final Long keyId, final String keyOtaId) {
        // A non-null keyId wins even if keyOtaId is also given; a null or empty keyOtaId with no
        // keyId gives null.
        if (keyId != null) {
            return ActiveKey.findByOtaId(keyId);
        } else if (!TextUtils.isEmpty(keyOtaId)) {
            return new Select()
                    .from(Key.class)
                    .where("ExtId = ?", keyOtaId)
                    .executeSingle();
        }
        return null;
    }

    /**
     * Delete a single key and all its linked/associated objects (vehicle, synthesis, vks)
     *
     * @param key the single key to remove
     * @return the removed key
     */
    public static Key deleteKey(final Key key) {
        // Without a vehicle only the key row itself is deleted; its syntheses and virtual keys are
        // left in place.
        if (key.getVehicle() != null) {

            // removing gent syntheses
            final List<VehicleSynthesis> syntheses = key.getVehicle().getVehicleSyntheses();
            if (syntheses != null && !syntheses.isEmpty()) {
                for (VehicleSynthesis synthesis : syntheses) {
                    synthesis.delete();
                }
            }

            // removing keys vks
            if (key.getVirtualKey() != null) {
                key.getVirtualKey().delete();
            } else {
                // With no single virtual key attached, removes the rows stored for this key id
                // instead.
                KeyRemover.removeByKeyId(key.getId());
            }

            // removing key vehicle
            key.getVehicle().delete();

            // removing key main synthesis
            if (key.getVehicle().getLastVehicleSynthesis() != null) {
                key.getVehicle().getLastVehicleSynthesis().delete();
            }
        }

        // removing key itself
        key.delete();

        return key;
    }

    /**
     * Called to select next vk change
     *
     * @param key the key entity
     * @param remove true to remove selected vk
     * @return an entity of VirtualKey (corresponding to the next vk to use)
     */
    public static VirtualKey findVirtualKey(final Key key, final boolean remove) {
        // A directly attached virtual key is returned and never deleted, whatever remove says.
        if (key.getVirtualKey() != null) {
            return key.getVirtualKey();
        } else {
            final Long keyId = key.getId();
            // Takes the oldest stored row for this key (lowest _id), so repeated calls with remove
            // true consume them first in, first out; null when none is left.
            final VirtualKey vk = new Select()
                    .from(VirtualKey.class)
                    .where("Key = ?", keyId)
                    .orderBy("_id ASC")
                    .executeSingle();

            if (remove && vk != null) {
                vk.delete();
            }

            return vk;
        }
    }
}
