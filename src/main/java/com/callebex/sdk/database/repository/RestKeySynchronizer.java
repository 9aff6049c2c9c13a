package com.callebex.sdk.database.repository;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.KeyConverter;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.store.ActionStore;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.store.KeyRemover;
import com.callebex.sdk.database.store.SynthesisStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Key SDK client local database manager utilities
 */
public class RestKeySynchronizer {

    /** keys accessor*/
    private final ActiveKey keyStore = new ActiveKey();
    /** key repository */
    private final KeyRepository keyRepository = new KeyRepository();
    /** vehicle synthesis accessor */
    private final SynthesisStore synthesisStore = new SynthesisStore();
    /** keys vks remover */
    private final KeyRemover keyRemover = new KeyRemover();
    /** actions accessor */
    private final ActionStore actionStore = new ActionStore();

    /* ****** REST FRAMEWORK *****/

    /**
     * Save a new associated key in the database (REST call)
     *
     * @param restKey the Key description
     * @return the created Key
     */
    public static Key importKey(final RestKey restKey) {
        final Key currentKey = ActiveKey.getActiveKey();
        // The imported key is marked active when no key is active yet or when it is the active one
        // already.
        final boolean active = (currentKey == null || currentKey.getOtaId().equals(restKey.getOtaId()));
        final Key importedKey = KeyConverter.mergeKey(new Key(), restKey, active);
        if (importedKey != null) {
            final boolean singleShot = restKey.isSingleShotSecurity();
            // For single-shot keys the attached virtual key is not saved; their keys come from the
            // REST list below instead.
            saveKeyGraph(importedKey, !singleShot);

            // save the vks
            if (singleShot && restKey.getVirtualKeys() != null) {
                saveVirtualKeys(KeyConverter.toVirtualKeys(importedKey, restKey.getVirtualKeys()));
            }
        }
        return importedKey;
    }

    /**
     * Save vks array
     *
     * @param vks the vks to save
     */
    private static void saveVirtualKeys(final List<VirtualKey> vks) {
        // All virtual keys are saved in one transaction, so any failure leaves none of them
        // stored.
        ActiveAndroid.beginTransaction();
        try {
            for (VirtualKey vk : vks) {
                vk.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            // Always ends the transaction; without the success mark above it is rolled back.
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Save the key entity, and its associated vehicle and synthesis
     *
     * @param key the entity to save
     * @param storeVehicle true to also save the key's virtual key
     */
    private static void saveKeyGraph(final Key key, final boolean storeVehicle) {

        // save the last gent synthesis
        if (key.getVehicle() != null && key.getVehicle().getLastVehicleSynthesis() != null) {
            // Saved before the vehicle, and the vehicle before the key, so each referenced row has
            // its id when the row pointing to it is written.
            key.getVehicle().getLastVehicleSynthesis().save();
        }

        // save the vehicle (new object)
        if (key.getVehicle() != null) {
            key.getVehicle().save();
        }

        // save the vk
        if (key.getVirtualKey() != null && storeVehicle) {
            key.getVirtualKey().save();
        }

        // save the associated key (and vehicle relationship)
        key.save();
    }

    /**
     * Replace a Key
     *
     * @param restKey the key description to update
     * @return the updated object or null
     */
    public static Key updateKey(final RestKey restKey) {
        // May be null when no local key has this ota id; then the result depends on what mergeKey
        // does with a null key.
        final Key key = ActiveKey.findByOtaId(restKey.getOtaId());

        final Key active = ActiveKey.getActiveKey();
        final boolean isActive = active == null || active.getOtaId().equals(restKey.getOtaId());
        final Key updateKey = KeyConverter.mergeKey(key, restKey, isActive);
        if (updateKey != null) {
            final boolean singleShot = restKey.isSingleShotSecurity();
            saveKeyGraph(updateKey, !singleShot);

            // save the vks
            if (singleShot) {
                // Unlike importKey, the REST list is not checked for null here.
                saveVirtualKeys(KeyConverter.toVirtualKeys(updateKey, restKey.getVirtualKeys()));
            }
        }
        return updateKey;
    }

    /**
     * Update vk array
     *
     * @param restKey containing the associated vks to save, associated to their Key
     * @return the associated Key or null if the key can't be found
     */
    public static Key updateVirtualKeys(final RestKey restKey) {
        final Key key = ActiveKey.findByOtaId(restKey.getOtaId());
        if (key != null) {
            // save the vks
            saveVirtualKeys(KeyConverter.toVirtualKeys(key, restKey.getVirtualKeys()));
        }
        return key;
    }

    /**
     * Refresh a Key with its REST modifiable/filled fields, without marking it as active.
     *
     * @param restKey the key description to update
     * @return the updated object or null
     */
    public static Key refreshKey(final RestKey restKey) {
        final Key key = ActiveKey.findByOtaId(restKey.getOtaId());
        final Key updateKey = KeyConverter.mergeKey(key, restKey, false);
        if (updateKey != null) {
            final boolean singleShot = restKey.isSingleShotSecurity();
            saveKeyGraph(updateKey, !singleShot);

            // save the vks
            if (singleShot) {
                saveVirtualKeys(KeyConverter.toVirtualKeys(updateKey, restKey.getVirtualKeys()));
            }
        }
        return updateKey;
    }

    /**
     * Save the data for a collection of keys description.
     * Each key is saved with its vehicle and the vehicle last synthesis, VKs excluded.
     * Local keys missing from the collection are deleted.
     *
     * @param restKeys a list of rest keys descriptions
     * @return a list of updated keys (excluding keys not updated, excluding deleted ones)
     */
    public static List<Key> syncKeys(final List<RestKey> restKeys) {
        final List<Key> synchronizedKeys = new ArrayList<>();

        // Updates, inserts and deletions happen in one transaction, so a failure leaves the local
        // keys as they were.
        ActiveAndroid.beginTransaction();

        try {
            final List<Key> backendKeys = new Select().from(Key.class).execute();

            for (final RestKey restKey : restKeys) {
                boolean stored = false;
                for (final Key backendKey : backendKeys) {
                    // try to find the key in the backend
                    if (restKey.getOtaId().equals(backendKey.getOtaId())) {

                        // An existing key keeps active only if it is already in use, so a sync
                        // never makes an unused key active.
                        final Key updateKey = KeyConverter.mergeKey(backendKey, restKey, backendKey.isUsed());
                        if (updateKey != null) {
                            // save the object
                            saveKeyGraph(updateKey, false);
                            synchronizedKeys.add(updateKey);
                        }

                        // Set even when the merge returns null, so a matched key is never inserted
                        // again as new.
                        stored = true;
                    }
                }

                // the key wasn't found in the backend? Saving a new key
                if (!stored) {
                    // New keys from the sync are never marked active.
                    final Key updateKey = KeyConverter.mergeKey(new Key(), restKey, false);
                    if (updateKey != null) {
                        // Virtual keys are not stored during a sync, for single-shot keys too.
                        saveKeyGraph(updateKey, false);
                        synchronizedKeys.add(updateKey);
                    }
                }
            }

            // looking for keys to delete (present in the backend but not received from the REST service)
            for (final Key key : backendKeys) {
                boolean stored = false;
                for (final RestKey restKey : restKeys) {
                    if (restKey.getOtaId().equals(key.getOtaId())) {
                        stored = true;
                    }
                }

                // Local keys absent from the REST list are deleted with their vehicle, syntheses
                // and virtual keys. An empty list deletes every local key.
                if (!stored) {
                    KeyRepository.deleteKey(key);
                }
            }

            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        return synchronizedKeys;
    }

    /**
     * Replace a Key
     *
     * @param restKey the key description to update
     * @return the updated object
     */
    public static Key replaceKey(final RestKey restKey) {
        final Key key = ActiveKey.findByOtaId(restKey.getOtaId());

        final Key active = ActiveKey.getActiveKey();
        final boolean isActive = active == null || active.getOtaId().equals(restKey.getOtaId());
        final Key updateKey = KeyConverter.mergeKey(key, restKey, isActive);
        if (updateKey != null) {
            final boolean singleShot = restKey.isSingleShotSecurity();
            saveKeyGraph(updateKey, !singleShot);
            if (singleShot) {
                // first removing all keys vks
                KeyRemover.removeByKeyId(updateKey.getId());

                // save the vks
                if (restKey.getVirtualKeys() != null && !restKey.getVirtualKeys().isEmpty()) {
                    saveVirtualKeys(KeyConverter.toVirtualKeys(updateKey, restKey.getVirtualKeys()));
                }
            }
        }
        return updateKey;
    }
}
