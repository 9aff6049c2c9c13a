/*
 * An on/off state plus UNKNOWN, which Status uses for ignition and charge.
 */
package de.alrilor.devices.external.ota_keys.states;

public enum OffOn {
    UNKNOWN,
    OFF,
    ON
}
