/*
 * States a vehicle's central lock can report, with UNKNOWN for no reading.
 */
package de.alrilor.devices.external.landerel.states;

public enum LockedUnlocked {
    UNKNOWN,
    LOCKED,
    UNLOCKED
}
