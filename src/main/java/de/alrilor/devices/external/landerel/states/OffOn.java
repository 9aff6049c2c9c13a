/*
 * Two-valued on/off reading with an extra UNKNOWN for no reading.
 */
package de.alrilor.devices.external.landerel.states;

public enum OffOn {
    UNKNOWN,
    OFF,
    ON
}
