// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): HCI status of a connection event.
package com.welie.blessed;

/**
 * Codes such as 0x08, a connection timeout that BLESSED names, give UNKNOWN in this stub.
 */
public enum HciStatus {
    SUCCESS(0x00),
    CONNECTION_TERMINATED_BY_PEER(0x13),
    CONNECTION_TERMINATED_BY_LOCAL_HOST(0x16),
    ERROR(0x85),
    UNKNOWN(-1);

    public final int value;

    HciStatus(int value) {
        this.value = value;
    }

    static HciStatus fromValue(int value) {
        for (HciStatus status : values()) {
            if (status.value == value) return status;
        }
        return UNKNOWN;
    }
}
