/*
 * Lock state of a central lock, with UNKNOWN as the default that Status starts from.
 */
package de.alrilor.devices.external.ota_keys.states;

public enum LockedUnlocked {
    UNKNOWN,
    LOCKED,
    UNLOCKED
}
