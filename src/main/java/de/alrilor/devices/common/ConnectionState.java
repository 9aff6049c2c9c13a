/*
 * Lifecycle stages a car connection moves through, reported on each change.
 */
package de.alrilor.devices.common;

public enum ConnectionState {
  INITIALIZING,
  PENDING,
  CONNECTING,
  CONNECTED,
  DISCONNECTED
}
