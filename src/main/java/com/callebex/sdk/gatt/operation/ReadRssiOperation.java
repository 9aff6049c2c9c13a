/*
 * execute asks the connected gatt for the remote RSSI. The value arrives asynchronously and is
 * passed on through onRssi.
 */
package com.callebex.sdk.gatt.operation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.callebex.sdk.ble.gatt.RssiCallback;
import com.callebex.sdk.core.tool.OtaLogger;

public final class ReadRssiOperation extends GattOperation {

  private final RssiCallback callback;


  public ReadRssiOperation(BluetoothDevice device, RssiCallback callback) {
    super(device);
    this.callback = callback;
  }


  @Override
  public void execute(BluetoothGatt gatt) {
    OtaLogger.log(Log.DEBUG, "GattReadRemoteRssiOperation", "Reading RSSI");
    gatt.readRemoteRssi();
  }


  public void onRssi(int rssi) {
    // The callback may be null; in that case the reported value is dropped instead of throwing.
    if (callback == null) {
      return;
    }
    callback.onRssi(rssi);
  }
}
