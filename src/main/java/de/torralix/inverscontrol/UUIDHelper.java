/*
 * Holds the Bluetooth LE service, characteristic and descriptor UUIDs as constants for the GATT
 * code. UUID.fromString reads hex digits regardless of case and UUIDs compare by value, so mixed
 * upper and lower case makes no difference when matching. The first group uses the Bluetooth base
 * UUID, and the second group uses a custom 128-bit base.
 */
package de.torralix.inverscontrol;

import java.util.UUID;

class UUIDHelper {

    /**
     * Standard 0x2902 Client Characteristic Configuration descriptor; writing it turns
     * notifications or indications for a characteristic on or off.
     */
    public static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Standard Device Information service 0x180A, with its Firmware Revision (0x2A26),
     * Manufacturer Name (0x2A29) and Software Revision (0x2A28) string characteristics.
     */
    public static final UUID DEVICE_INFORMATION_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFORMATION_FIRMWARE_REVISION = UUID.fromString("00002A26-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFORMATION_MANUFACTURER_NAME = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFORMATION_SOFTWARE_REVISION = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");

    /**
     * The custom UUIDs differ only in the last byte of the first group: the service ends in 80 and
     * its characteristics count up from 81 to 87, with some values not used.
     */
    public static final UUID CAR_CONTROL_SERVICE = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_CONTROL_FEATURES = UUID.fromString("869CEF81-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_CONTROL_AUTHENTICATION_PHONE = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_CONTROL_COMMAND_PHONE = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_CONTROL_IO_PORT_WRITE_LOW = UUID.fromString("869CEF86-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_CONTROL_IO_PORT_WRITE_HIGH = UUID.fromString("869CEF87-B058-11E4-AB27-00025B03E1F4");

    /**
     * Same custom base as the control service: the service ends in A0 and its characteristics run
     * without a gap from A1 to B0.
     */
    public static final UUID CAR_INFORMATION_SERVICE = UUID.fromString("869CEFA0-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_FEATURES = UUID.fromString("869CEFA1-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_AUTHENTICATION_CAR = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_DRIVING_INFORMATION_1 = UUID.fromString("869CEFA3-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_DRIVING_INFORMATION_2 = UUID.fromString("869CEFA4-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_STATUS_1 = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_STATUS_2 = UUID.fromString("869CEFA6-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_STATUS_3 = UUID.fromString("869CEFA7-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_GPS_1 = UUID.fromString("869CEFA8-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_GPS_2 = UUID.fromString("869CEFA9-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_CARD_MONITORING = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_CARD_INFORMATION_1 = UUID.fromString("869CEFAB-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_CARD_INFORMATION_2 = UUID.fromString("869CEFAC-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_MODEM_STATUS = UUID.fromString("869CEFAD-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_IO_PORT_READ = UUID.fromString("869CEFAE-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_TAG_READ = UUID.fromString("869CEFAF-B058-11E4-AB27-00025B03E1F4");
    public static final UUID CAR_INFORMATION_DEBUG = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4");

}
