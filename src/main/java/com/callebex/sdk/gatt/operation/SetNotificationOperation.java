/*
 * Subscribes to notifications on one characteristic in two steps. It first turns on local
 * notification delivery, then writes the enable value to the given descriptor so the remote device
 * starts sending updates. It holds no callback, so this class does not report completion.
 */
package com.callebex.sdk.gatt.operation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.callebex.sdk.core.tool.OtaLogger;

import java.util.UUID;

public final class SetNotificationOperation extends GattOperation {

  private final UUID serviceUuid;
  private final UUID characteristicUuid;
  private final UUID descriptorUuid;


  public SetNotificationOperation(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
    super(device);
    this.serviceUuid = serviceUuid;
    this.characteristicUuid = characteristicUuid;
    this.descriptorUuid = descriptorUuid;
  }


  @Override
  public void execute(BluetoothGatt gatt) {

    // A null gatt or a missing service only logs an error, and neither step runs.
    if (gatt == null) {
      OtaLogger.log(Log.ERROR, "GattSetNotificationOperation", "Cannot subscribe to notification now!");
      return;
    }
    if (gatt.getService(serviceUuid) == null) {
      OtaLogger.log(Log.ERROR, "GattSetNotificationOperation", "Cannot subscribe to notification now!");
      return;
    }

    final BluetoothGattCharacteristic characteristic = gatt.getService(serviceUuid).getCharacteristic(characteristicUuid);
    // Enabling only on this side routes incoming notifications to the app. The descriptor write
    // below is what asks the remote side to send them.
    gatt.setCharacteristicNotification(characteristic, true);
    final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
    // The value must be set before writeDescriptor, because the write sends the descriptor's
    // cached value.
    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    gatt.writeDescriptor(descriptor);
  }

}
