/*
 * Runs GATT operations one at a time over connections cached by device address, and reports
 * connection changes to one registered ConnectionListener. enqueue adds to pendingOperations and
 * calls drive. drive starts the next operation only when currentOperation is null, arms a
 * 10-second timeout, and either executes it on a cached gatt that has discovered services or
 * connects first. The completion callbacks for descriptor write, characteristic read,
 * characteristic write and RSSI read each clear currentOperation and call drive again, and that is
 * what advances the queue. cancelAll, disconnect and the timeout empty the queue.
 */
package com.callebex.sdk.ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.callebex.sdk.gatt.operation.CharacteristicReadOperation;
import com.callebex.sdk.gatt.operation.CharacteristicWriteOperation;
import com.callebex.sdk.gatt.operation.GattOperation;
import com.callebex.sdk.gatt.operation.ReadRssiOperation;
import com.callebex.sdk.gatt.operation.SetNotificationOperation;
import com.callebex.sdk.uuid.GattUuids;
import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class GattManager extends GattUtil {
    /**
     * Main-looper handler used to call connectGatt on SDK versions below 21.
     */
    private Handler handler;
    /**
     * Always keyed by 1, so it holds at most one listener and a new registration replaces the old
     * one.
     */
    private HashMap<Integer, ConnectionListener> connectionListeners;
    /**
     * Last state seen by onConnectionStateChange, used to drop repeated reports; disconnect resets
     * it.
     */
    private int connectionState;
    /**
     * One callback per characteristic UUID, used by onCharacteristicChanged; registering the same
     * UUID again replaces the earlier callback.
     */
    private HashMap<UUID, CharacteristicCallback> characteristicCallbacks;
    /**
     * Timeout for the operation that drive last started; each new drive cancels it and replaces
     * it.
     */
    private AsyncTask<Void, Void, Void> timeoutTask;
    private LinkedBlockingQueue<GattOperation> pendingOperations;
    /**
     * The running operation; while it is non-null, drive starts nothing else.
     */
    private GattOperation currentOperation;
    /**
     * Connections keyed by device MAC address; connect stores an entry and disconnect removes it.
     */
    private volatile ConcurrentHashMap<String, BluetoothGatt> gatts;
    private Context context;

    public GattManager(Context context) {
        this.handler = new Handler(Looper.getMainLooper());
        this.connectionState = BluetoothGatt.STATE_DISCONNECTED;
        this.context = context;
        this.pendingOperations = new LinkedBlockingQueue();
        this.gatts = new ConcurrentHashMap<>();
        this.currentOperation = null;
        this.characteristicCallbacks = new HashMap();
        this.connectionListeners = new HashMap();
    }

    /**
     * Cancel all the operations pending, usually used in case of error
     */
    public synchronized void cancelAll() {
        // Does not cancel the timeout, disconnect or call drive; the next enqueue calls drive
        // again.
        OtaLogger.log(2, "GattManager", "Cancelling all operations !");
        pendingOperations.clear();
        currentOperation = null;
        return;
    }

    /**
     * Interface method to populate the GattOperation queue
     */
    public synchronized void enqueue(GattOperation operation) {
        // An operation without a device or address is logged and dropped. A valid one triggers
        // drive, which returns at once if another operation is still running.
        if (operation.getDevice() != null && operation.getDevice().getAddress() != null) {
            pendingOperations.add(operation);
            OtaLogger.log(2, "GattManager", "Queueing Gatt operation, size will now become: " + pendingOperations.size());
            drive();
        }
        else {
            OtaLogger.log(6, "GattManager", "Operation is not possible, Bluetooth device is null, abort!");
        }
        return;
    }

    /**
     * Method to drive Gatt operations, called again at the conclusion of a Gatt operation
     */
    private synchronized void drive() {

        // Check if there is a currently running operation
        if (currentOperation != null) {
            OtaLogger.log(5, "GattManager", "tried to drive, but currentOperation was not null, " + currentOperation);
            return;
        }

        // Check that there are items in the queue
        if (pendingOperations.size() == 0) {
            currentOperation = null;
            return;
        }

        // Set new current operation
        final GattOperation operation = pendingOperations.poll();
        setCurrent(operation);

        // Reset the timeout task
        if (timeoutTask != null) {
            // cancel(true) marks the old task cancelled, so when its wait ends it returns without
            // calling cancelAll; the new task times only this operation.
            timeoutTask.cancel(true);
        }

        timeoutTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return runTimeout();
            }

            // Synchronized on the task itself, so wait and the notify in onCancelled share one
            // monitor. If 10000 ms pass without cancellation, cancelAll drops the queue and the
            // current operation.
            private synchronized Void runTimeout() {
                try {
                    wait(10000L);
                } catch (InterruptedException ignored) {
                }

                if (isCancelled()) {
                    return null;
                }

                OtaLogger.log(5, "GattManager", "Timeout ran to completion, time to cancel the entire operation bundle. Abort, abort!");
                cancelAll();
                return null;
            }

            @Override
            protected synchronized void onCancelled() {
                super.onCancelled();
                notify();
            }
        }.execute();

        final BluetoothDevice device = operation.getDevice();
        final String address = device.getAddress();

        // A cached connection is used only once it lists services; otherwise the operation runs
        // from onServicesDiscovered after connect.
        if (gatts.containsKey(address) && gatts.get(address).getServices() != null && !gatts.get(address).getServices().isEmpty()) {
            BluetoothGatt gatt = gatts.get(address);
            if (operation == currentOperation) {
                operation.execute(gatt);
            }
        }
        else {
            // Below SDK 21, connectGatt is posted to the main looper, so it runs after drive
            // returns and outside this lock; from 21 it is called directly.
            if (Build.VERSION.SDK_INT < 21) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connect(address, device, operation);
                    }
                });
            } else {
                connect(address, device, operation);
            }
        }

        return;
    }

    /**
     * Method that connect a device to its Gatt server
     * @param address the MAC address of the target device
     * @param device the BluetoothDevice instance of the target device
     * @param operation the operation to execute once the services are discovered
     */
    private synchronized void connect(final String address, final BluetoothDevice device, final GattOperation operation) {

        final GattManager manager = this;
        // autoConnect is false, which asks for a direct connection rather than connecting whenever
        // the device becomes available.
        final BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newStatus) {
                super.onConnectionStateChange(gatt, status, newStatus);

                // Avoiding notifying twice same state - Android Bug
                if(newStatus == connectionState && status == BluetoothGatt.GATT_SUCCESS) {
                    // For example, a second successful STATE_CONNECTED (2) while connectionState
                    // is already 2 returns here; a report with a non-success status always passes.
                    OtaLogger.log(Log.ERROR, "GattManager", "Android issue notifying twice same connection status " + (newStatus == 0 ? "Disconnected": "Connected"));
                    return;
                } else {
                    connectionState = newStatus;
                }

                // For status 133 (0x0085, GATT_ERROR in statusToString): requests a disconnect and
                // closes the cached gatt, calls refreshGatt by reflection, then reports
                // DISCONNECTED.
                if (status == 133) {
                    OtaLogger.log(Log.ERROR, "GattManager", "Got the status 133 bug, closing gatt");
                    manager.disconnect(device, false);
                    manager.refreshGatt(gatt);
                    manager.notifyConnectionStateChanged(BluetoothState.DISCONNECTED);
                } else if (newStatus == BluetoothProfile.STATE_CONNECTED) { // Connected to the Gatt Server
                    OtaLogger.log(Log.INFO, "GattManager", "Gatt connected to device " + device.getAddress() + ", status: " + statusToString(status));

                    // The queued operation resumes in onServicesDiscovered. If discoverServices
                    // returns false, only a log is written, and the operation's 10-second timeout
                    // is what clears the queue.
                    if (!gatt.discoverServices()) {
                        OtaLogger.log(Log.ERROR, "GattManager", "Issue while discovering services on device " + device.getAddress() + ", status: " + statusToString(status));
                    }
                } else if (newStatus != BluetoothGatt.STATE_DISCONNECTED) { // Transient State error

                    OtaLogger.log(Log.ERROR, "GattManager", "TRANSIENT STATE, status: " + statusToString(status) + ", new state:" + (newStatus == BluetoothGatt.STATE_CONNECTING ? "CONNECTING" : "DISCONNECTING"));
                    throw new RuntimeException("TRANSIENT STATE, status: " + statusToString(status) + ", new state:" + newStatus);
                } else { // Disconnected
                    OtaLogger.log(Log.ERROR, "GattManager", "Disconnected from gatt server " + device.getAddress() + ", status: " + statusToString(status));

                    // true only closes the gatt because the link is already down; cancelAll inside
                    // disconnect drops pending operations.
                    manager.disconnect(device, true);
                    manager.notifyConnectionStateChanged(BluetoothState.DISCONNECTED);
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);

                OtaLogger.log(4, "GattManager", "onDescriptorWrite: " + descriptor.getCharacteristic().getUuid().toString());

                // Every descriptor write, whatever its status, ends the current operation and
                // advances the queue.
                manager.setCurrent(null);
                manager.drive();

                // We've set the notification on the third characteristic, we can call the listener
                if (status == BluetoothGatt.GATT_SUCCESS && descriptor.getCharacteristic().getUuid().toString().equalsIgnoreCase(GattUuids.thirdUuid.toString())) {
                    manager.notifyConnectionStateChanged(BluetoothState.CONNECTED);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                OtaLogger.log(4, "GattManager", "onCharacteristicRead");

                // The result goes to the current operation only if the read succeeded and its type
                // matches. Either way the slot is freed and the queue moves on.
                if (status == BluetoothGatt.GATT_SUCCESS && currentOperation != null && currentOperation instanceof CharacteristicReadOperation) {
                    CharacteristicReadOperation readOperation = (CharacteristicReadOperation) currentOperation;
                    readOperation.onRead(characteristic);
                }
                manager.setCurrent(null);
                manager.drive();
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);

                // Status 129 (GATT_INTERNAL_ERROR in statusToString) retries discovery and leaves
                // the queue untouched.
                if(status == 129) {
                    OtaLogger.log(Log.ERROR, "GattManager", "Gatt internal error detected, looking for services again!");
                    gatt.discoverServices();
                } else {
                    OtaLogger.log(Log.INFO, "GattManager", "onServicesDiscovered");

                    // The operation that caused the connection runs only if it is still current;
                    // after a timeout's cancelAll, currentOperation is null and it is skipped.
                    if (operation == currentOperation) {
                        operation.execute(gatt);
                    }

                    // With nothing else queued, a SetNotificationOperation is queued behind the
                    // current operation. CONNECTED is reported only from onDescriptorWrite after a
                    // successful write on the thirdUuid characteristic.
                    if (pendingOperations.isEmpty()) {
                        enqueue(new SetNotificationOperation(device, GattUuids.fourthUuid, GattUuids.thirdUuid, GattUuids.tenthUuid));
                    }
                }

            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                OtaLogger.log(4, "GattManager", "onCharacteristicWrite");

                // onComplete is called whatever the write status is, and the queue advances either
                // way.
                if (currentOperation != null && currentOperation instanceof CharacteristicWriteOperation) {
                    CharacteristicWriteOperation writeOperation = (CharacteristicWriteOperation) currentOperation;
                    writeOperation.onComplete();
                }
                manager.setCurrent(null);
                manager.drive();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                OtaLogger.log(4, "GattManager", "onCharacteristicChanged " + HexUtils.bytesToHex(characteristic.getValue()));

                // Change notifications leave the queue alone; they reach only the callback
                // registered for that UUID, if there is one.
                if (characteristicCallbacks.containsKey(characteristic.getUuid())) {
                    CharacteristicCallback callback = characteristicCallbacks.get(characteristic.getUuid());
                    callback.onCharacteristic(characteristic);
                }
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);

                // rssi is passed on without checking status.
                if (currentOperation != null && currentOperation instanceof ReadRssiOperation) {
                    ReadRssiOperation readOperation = (ReadRssiOperation) currentOperation;
                    readOperation.onRssi(rssi);
                }
                manager.setCurrent(null);
                manager.drive();
            }

        });

        // With no gatt object, queued work is dropped and listeners hear DISCONNECTED.
        if(gatt == null) {
            cancelAll();
            notifyConnectionStateChanged(BluetoothState.DISCONNECTED);
        } else {
            // Replaces any connection stored earlier under the same address.
            BluetoothGatt previous = gatts.put(address, gatt);
            if (previous != null && previous != gatt) {
                // Only closed: a disconnect request would make its callback close the new gatt
                // under the same address.
                previous.close();
            }
        }

        return;
    }

    /**
     * The connection callbacks pass null here to mark the running operation finished before they
     * call drive.
     */
    public synchronized void setCurrent(GattOperation operation) {
        this.currentOperation = operation;
    }

    public void registerCharacteristicCallback(UUID uuid, CharacteristicCallback callback) {
        characteristicCallbacks.put(uuid, callback);
    }

    public void registerConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.put(1, connectionListener);
    }

    public void enqueueAll(VehicleActionCallback vehicleActionCallback) {
        // Queues operations in list order; the first may start at once, and the rest wait behind
        // it.
        Iterator iterator = vehicleActionCallback.operations.iterator();

        while(iterator.hasNext()) {
            GattOperation operation = (GattOperation)iterator.next();
            this.enqueue(operation);
        }

    }

    /**
     * Disconnect a device
     *
     * @param device the device you want to disconnect
     * @param noDisconnectRequested true to only close the gatt without requesting a disconnection
     */
    public synchronized void disconnect(BluetoothDevice device, boolean noDisconnectRequested) {
        // An address with no cached connection is ignored, so a second call does nothing.
        if (gatts.containsKey(device.getAddress())) {
            cancelAll();

            BluetoothGatt gatt = gatts.get(device.getAddress());

            if (gatt != null) {
                try {
                    if(!noDisconnectRequested) {
                        gatt.disconnect();
                    }
                    gatt.close();
                } catch (Exception e) {
                    OtaLogger.log(Log.ERROR, "GattManager", "Issue occurred when trying to close Bluetooth Gatt");
                }
            }
            // After this reset, a successful STATE_DISCONNECTED report (0) matches and is dropped
            // by the duplicate check, while a later STATE_CONNECTED (2) passes.
            connectionState = BluetoothGatt.STATE_DISCONNECTED;

            gatts.remove(device.getAddress());
        }

    }

    private void notifyConnectionStateChanged(BluetoothState newState) {
        // Without a registered listener, state changes are not reported.
        if (this.connectionListeners != null && this.connectionListeners.size() > 0) {
            Iterator iterator = this.connectionListeners.values().iterator();

            while(iterator.hasNext()) {
                ConnectionListener listener = (ConnectionListener)iterator.next();
                switch(newState) {
                    case CONNECTED:
                        listener.onConnected();
                    break;
                    case DISCONNECTED:
                        listener.onDisconnected();
                    break;
                    // BluetoothState values other than CONNECTED and DISCONNECTED are only logged.
                    default:
                        OtaLogger.log(Log.ERROR, "GattManager", "notifyConnectionStateChanged WTF " + newState);
                }

            }
        }
    }
}
