/*
 * GATT service and characteristic UUIDs used by GattCallback. The first group sits under the
 * control service and is written to (authorization pieces and commands); the second group sits
 * under the information service and is subscribed for notifications. GattCallback always pairs
 * each characteristic with the service listed above it.
 */
package de.alrilor.devices.ble.cloudboxx;

import java.util.UUID;

@SuppressWarnings("WeakerAccess")
class UUIDS {
	static final UUID CAR_CONTROL_SERVICE = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4");
	static final UUID AUTHORIZE_PHONE = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4");
	static final UUID COMMAND_PHONE = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4");
	
	static final UUID CAR_INFORMATION_SERVICE = UUID.fromString("869CEFA0-B058-11E4-AB27-00025B03E1F4");
	static final UUID COMMAND_CHALLENGE = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4");
	static final UUID DRIVING_INFORMATION_1 = UUID.fromString("869CEFA3-B058-11E4-AB27-00025B03E1F4");
	static final UUID STATUS_1 = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4");
	static final UUID CARD_MONITORING = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4");
	static final UUID GPS_1 = UUID.fromString("869CEFA8-B058-11E4-AB27-00025B03E1F4");
	
}
