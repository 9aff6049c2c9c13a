/*
 * Wraps one BLESSED BluetoothCentralManager in a process-wide handler that scans for peripherals
 * advertising a service, connects to them by address, and reads or writes characteristics for a
 * Car. Central-manager callbacks run on the main looper. Each discovered peripheral is added to a
 * set and passed to the single scanListener, and adapter changes update bluetoothState, whose
 * setter notifies the handler listeners. Connections are opened with peripheralCallback, so GATT
 * events go to the connection listeners, and a connection counts as ready only once services are
 * discovered. A peripheral must be found by a scan before connect, read or write can reach it,
 * because those lookups search only that set.
 */
package ch.landerel.ccorebtlib.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger
import com.welie.blessed.BluetoothCentralManager
import com.welie.blessed.BluetoothCentralManagerCallback
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.BluetoothPeripheralCallback
import com.welie.blessed.ConnectionPriority
import com.welie.blessed.GattStatus
import com.welie.blessed.HciStatus
import com.welie.blessed.WriteType
import java.util.UUID

/**
 * The context is kept as passed in; getInstance always passes the application context.
 */
class BluetoothHandler(internal var context: Context) {
    companion object {
        private var instance: BluetoothHandler? = null

        /**
         * The first call creates the instance, and later calls return it and ignore their context
         * argument.
         */
        fun getInstance(context: Context): BluetoothHandler {
            if (instance == null) {
                instance = BluetoothHandler(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Only one scan listener exists; while it is null, discoveries and scan failures are dropped.
     */
    internal var scanListener: BluetoothHandlerScanListener? = null
    /**
     * Holds at most one listener per bluetoothHandlerReceiverKey, since register refuses duplicate
     * keys.
     */
    private val handlerListeners: MutableList<BluetoothHandlerListener> = mutableListOf()
    /**
     * Holds at most one listener per sessionKey. Every listener receives events for every
     * peripheral, so each must filter by peripheral itself.
     */
    private val connectionListeners: MutableList<BluetoothHandlerConnectionListener> = mutableListOf()

    enum class State {
        UNKNOWN,  // At initialization this library has not been initialized yet
        INACTIVE, // Bluetooth is powered off
        ACTIVE,     // Bluetooth is active
        SCANNING    // Bluetooth is currently scanning for BLE devices
    }

    /**
     * The setter notifies on every assignment, even when the value does not change. Listeners are
     * still empty during init, so the first value reaches nobody.
     */
    internal var bluetoothState = State.UNKNOWN
        set(value) {
            field = value
            handlerListeners.forEach { it.bluetoothDidUpdateState(bluetoothState) }
        }

    /**
     * Filled only by onDiscoveredPeripheral, and searched by connect, readValueForCar and
     * writeValueToCar.
     */
    private val peripherals: MutableSet<BluetoothPeripheral> = mutableSetOf()

    private val peripheralCallback: BluetoothPeripheralCallback = object : BluetoothPeripheralCallback() {

        override fun onCharacteristicUpdate(
            peripheral: BluetoothPeripheral,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus) {

            Logger
                .getInstance(context)
                .debug("", "Peripheral did update value for characteristic "
                    + "${BLEConfig.CCoreUUID.fromCharacteristic(characteristic)}: "
                    + "${Converter.bytesToHex(value)}.")

            // The status is not inspected, so listeners are called whatever GattStatus is
            // reported.
            connectionListeners.forEach {
                it.peripheralDidUpdateValue(peripheral, characteristic, value)
            }
        }

        override fun onCharacteristicWrite(
            peripheral: BluetoothPeripheral,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus) {

            Logger
                .getInstance(context)
                .debug("", "Peripheral did write value for characteristic "
                    + "${BLEConfig.CCoreUUID.fromCharacteristic(characteristic)}: "
                    + "${Converter.bytesToHex(value)}.")

            // Writes from writeValueToCar use WITH_RESPONSE, so their confirmation arrives here.
            connectionListeners.forEach {
                it.peripheralDidWriteValue(peripheral, characteristic, value)
            }
        }

        override fun onNotificationStateUpdate(
            peripheral: BluetoothPeripheral,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus) {

            Logger
                .getInstance(context)
                .debug("", "Peripheral did update notification state for characteristic "
                    + "${BLEConfig.CCoreUUID.fromCharacteristic(characteristic)}.")

            connectionListeners.forEach {
                it.didUpdateNotificationState(characteristic, peripheral)
            }
        }

        // Service discovery is the point where a connection counts as usable. If the service list
        // is empty, it logs and returns, and didConnect never fires for that peripheral.
        override fun onServicesDiscovered(peripheral: BluetoothPeripheral) {
            val services = peripheral.services
            if (services.isEmpty()) {
                Logger
                    .getInstance(context)
                    .error("", "Services for peripheral $peripheral not available.")
                return
            }

            Logger
                .getInstance(context)
                .debug("", "Peripheral did discover ${services.size} services for peripheral ${peripheral.address}.")


            // Try to improve the connectionInterval of the peripheral
            peripheral.requestMtu(185)
            // The MTU and priority requests are only issued; their results are not awaited before
            // listeners hear of the connection.
            peripheral.requestConnectionPriority(ConnectionPriority.HIGH)

            services.forEach {
                val characteristics = it.characteristics
            }

            // Notify success to the connection listeners
            connectionListeners.forEach {
                // Connection listeners hear of a connection only here, not from
                // onConnectedPeripheral.
                it.didConnect(peripheral)
            }
        }
    }

    private var centralManager: BluetoothCentralManager? = null
    private val centralCallback: BluetoothCentralManagerCallback = object : BluetoothCentralManagerCallback() {

        // Only logs; listeners wait for onServicesDiscovered before they are told.
        override fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {
            Logger
                .getInstance(context)
                .debug("", "Central manager did connect peripheral.")
        }

        // A failed connection is reported as didDisconnect with its HciStatus, so listeners handle
        // it the same way as a dropped link.
        override fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {
            Logger
                .getInstance(context)
                .error("", "Central manager did fail to connect peripheral ${peripheral.address}, status: $status.")

            // A copy is iterated: a listener that ends its session unregisters itself here.
            connectionListeners.toList().forEach {
                it.didDisconnect(peripheral, status)
            }
        }

        override fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {
            Logger
                .getInstance(context)
                .debug("", "Central manager did disconnect peripheral ${peripheral.address} with status $status.")

            connectionListeners.toList().forEach {
                it.didDisconnect(peripheral, status)
            }
        }

        override fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanResult: ScanResult) {
            super.onDiscoveredPeripheral(peripheral, scanResult)

            // The peripheral is stored before the scan-record check, so one without a record can
            // still be connected by address even though it is never reported.
            peripherals.add(peripheral)

            if (scanResult.scanRecord == null) {
                Logger
                    .getInstance(context)
                    .error("", "Discovered peripheral ${peripheral.name} " +
                            "did not provide scan record. Peripheral ignored.")
                return
            }

            // The RSSI is forwarded along with the record so the listener can judge signal
            // strength.
            scanListener?.onDiscover(peripheral, scanResult.scanRecord!!, scanResult.rssi)
        }

        override fun onBluetoothAdapterStateChanged(state: Int) {
            super.onBluetoothAdapterStateChanged(state)

            Logger
                .getInstance(context)
                .info("", "Bluetooth adapter state changed: $state")

            // Android's transitional adapter states, turning on and turning off, map to UNKNOWN.
            // An adapter change during a scan replaces SCANNING.
            bluetoothState = when(state) {
                BluetoothAdapter.STATE_ON -> State.ACTIVE

                BluetoothAdapter.STATE_OFF -> State.INACTIVE

                else -> State.UNKNOWN
            }
        }
    }

    init {
        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Starting Bluetooth CentralManager.")

        // Check if the devices supports Bluetooth at all. Unavailable devices can be associated
        // to emulators or simply older devices without Bluetooth Low Energy support. If Bluetooth
        // is not available, the app cannot access the car peripherals and therefore the library
        // does not access the centralManager
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Passing the main-looper Handler makes every central-manager callback run on the main
            // thread.
            centralManager = BluetoothCentralManager(context, centralCallback, Handler(Looper.getMainLooper()))
            // With no adapter, centralManager stays null, so every later ?. call does nothing and
            // startScan reports BLUETOOTH_UNAVAILABLE.
            bluetoothState = if (centralManager!!.isBluetoothEnabled) State.ACTIVE else State.INACTIVE
        } else {
            bluetoothState = State.INACTIVE
        }
    }

    // Retrieve the discovered peripheral matching the given car
    private fun findPeripheral(car: Car): BluetoothPeripheral? {
        // The match compares a Car with a BluetoothPeripheral using ==, so it relies on Car's
        // equals to accept a peripheral.
        val filtered = peripherals.firstOrNull{ car == it }
        if (filtered == null) {
            Logger
                .getInstance(context)
                .error("BluetoothHandler", "Peripheral for car $car not found.")
            return null
        }

        return filtered
    }

    internal fun connect(address: String) {
        // An address that was never discovered returns quietly, without a log or a callback.
        val match = peripherals.firstOrNull{ it.address == address }

        if (match == null) {
            return
        }

        // Avoid reconnecting to a peripheral to which there is already a connection
        val connectedPeripherals = centralManager?.connectedPeripherals
        // The comparison with true covers the null list that results when there is no central
        // manager.
        if (connectedPeripherals?.contains(match) == true) {
            return
        }

        // peripheralCallback sends this connection's GATT events to the connection listeners.
        centralManager?.connectPeripheral(match, peripheralCallback)
    }

    /**
     * Only connected peripherals can be cancelled; the outcome comes back through
     * onDisconnectedPeripheral.
     */
    internal fun disconnect(address: String) {
        val connectedPeripheral = centralManager?.connectedPeripherals
            ?.firstOrNull{ it.address == address }

        if (connectedPeripheral == null) {
            Logger
                .getInstance(context)
                .warn("BluetoothHandler", "Cannot disconnect from $address, peripheral not connected or not found.")

            return
        }

        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Cancel connection from peripheral ${connectedPeripheral.address}.")

        centralManager?.cancelConnection(connectedPeripheral)
    }

    internal fun readValueForCar(car: Car, characteristic: BluetoothGattCharacteristic) {
        val peripheral = findPeripheral(car) ?: return
        // The value read comes back asynchronously through onCharacteristicUpdate to the
        // connection listeners.
        peripheral.readCharacteristic(characteristic)
    }

    fun register(listener: BluetoothHandlerListener) {
        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Register Bluetooth handler listener.")

        // A listener whose key is already registered is refused, so the first registration for a
        // key wins.
        if (handlerListeners.any { it.bluetoothHandlerReceiverKey == listener.bluetoothHandlerReceiverKey } == true) {
            Logger
                .getInstance(context)
                .warn("BluetoothHandler", "Newly registered bluetooth handler listener key already exists in the registered listeners.")
            return
        }

        handlerListeners.add(listener)
    }

    fun registerConnectionListener(listener: BluetoothHandlerConnectionListener) {
        Logger
            .getInstance(context)
            .d("BluetoothHandler", "Register Bluetooth connection listener with key ${listener.sessionKey}.")

        // Duplicate session keys are refused, so a second session with the same key gets no
        // connection events.
        if (connectionListeners.any { it.sessionKey == listener.sessionKey }) {
            Logger
                .getInstance(context)
                .warn("BluetoothHandler", "Newly registered bluetooth connection handler listener key already exists in the registered connection delegate.")
            return
        }

        connectionListeners.add(listener);
    }

    internal fun startScan(service: UUID) {
        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Start scanning for service $service.")

        // A null central manager also fails this check, so devices without Bluetooth get
        // BLUETOOTH_UNAVAILABLE.
        if (centralManager?.isBluetoothEnabled != true) {
            scanListener?.onScanningFailed(CAppLibError.BLUETOOTH_UNAVAILABLE)
            return
        }

        try {
            // Scanning is filtered to peripherals that advertise this single service UUID.
            centralManager?.scanForPeripheralsWithServices(arrayOf(service))
        } catch (e: SecurityException) {
            // User does not give permission to run Bluetooth or to obtain GPS location
            scanListener?.onScanningFailed(CAppLibError.GPS_UNAVAILABLE)
            return
        }

        // SCANNING is set only after the scan call returns without an exception.
        bluetoothState = State.SCANNING
    }

    internal fun stopScanning() {
        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Stop scanning for peripherals.")

        centralManager?.stopScan()

        // Only SCANNING drops back to ACTIVE, so an INACTIVE or UNKNOWN state survives
        // stopScanning.
        if (bluetoothState == State.SCANNING) {
            bluetoothState = State.ACTIVE
        }
    }

    fun unregister(listener: BluetoothHandlerListener) {
        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Unregister Bluetooth handler listener with key ${listener.bluetoothHandlerReceiverKey}.")

        // Removal matches by key, so a different object with the same key also unregisters the
        // stored listener.
        handlerListeners.removeAll { it.bluetoothHandlerReceiverKey == listener.bluetoothHandlerReceiverKey }
    }

    fun unregisterConnectionListener(listener: BluetoothHandlerConnectionListener) {
        Logger
            .getInstance(context)
            .debug("BluetoothHandler", "Unregister Bluetooth connection listener with key ${listener.sessionKey}.")

        connectionListeners.removeAll { it.sessionKey == listener.sessionKey }
    }

    internal fun writeValueToCar(car: Car, value: ByteArray, characteristic: BluetoothGattCharacteristic) {
        val peripheral = findPeripheral(car) ?: return
        // If the car has no discovered peripheral, findPeripheral logs an error and the write is
        // skipped without telling any listener.
        peripheral.writeCharacteristic(characteristic, value, WriteType.WITH_RESPONSE)
    }
}
