/*
 * Single-method callback through which a component emits text log messages.
 */
package de.alrilor.devices.common;

public interface LogListener {
    void log(String message);
}
