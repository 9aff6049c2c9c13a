/*
 * Manages a single Bluetooth LE link to one car and funnels every characteristic read and write
 * through a first-in, first-out queue, so that at most one request is in flight at a time. Callers
 * enqueue work with writeValue or readValueForAddress, and sendNext passes the head task to
 * BluetoothHandler. The matching value or write callback then completes that task in
 * consumeTaskResponse, which calls finishTask to start the next one. The state goes from
 * CONNECTING to CONNECTED in didConnect, which collects the characteristics and enables
 * notifications, and to READY once the three awaited command characteristics confirm. Values that
 * no pending task claims go to the listener as incoming data.
 */
package ch.landerel.ccorebtlib.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import ch.landerel.ccorebtlib.bluetooth.BLEConfig.CCoreUUID
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.utils.Logger
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.HciStatus
import java.util.LinkedList
import java.util.Queue

/**
 * sessionKey also seeds bluetoothHandlerReceiverKey, and the init block registers this instance
 * with the handler as soon as it is constructed.
 */
class ConnectionHandler(
    private val bluetoothHandler: BluetoothHandler,
    override var sessionKey: Int
): BluetoothHandlerListener,
    BluetoothHandlerConnectionListener {
    enum class ConnectionState {
        CONNECTING,
        CONNECTED,
        READY,
        DISCONNECTING,
        DISCONNECTED
    }

    enum class Side {
        READ,
        WRITE
    }

    /**
     * One queued request: data holds the bytes to write for WRITE and is null for READ, and result
     * receives the bytes echoed back by the matching callback.
     */
    data class ReadWriteTask(
        val side: Side,
        val address: CCoreUUID,
        val result: (ByteArray) -> Unit,
        val data: ByteArray?
    ) {
        /**
         * Overridden because the generated data-class equality would compare the data arrays by
         * reference, while this compares them by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ReadWriteTask

            if (side != other.side) return false
            if (address != other.address) return false
            // The callback is compared with its own equals, so two tasks built with separately
            // created lambdas normally differ even when everything else matches.
            if (result != other.result) return false
            if (data != null) {
                if (other.data == null) return false
                if (!data.contentEquals(other.data)) return false
            } else if (other.data != null) return false

            return true
        }

        /**
         * Mirrors equals by using contentHashCode, so equal byte contents give equal hashes; a
         * null data contributes 0.
         */
        override fun hashCode(): Int {
            var hash = side.hashCode()
            hash = 31 * hash + address.hashCode()
            hash = 31 * hash + result.hashCode()
            hash = 31 * hash + (data?.contentHashCode() ?: 0)
            return hash
        }
    }

    internal var car: Car? = null
    /**
     * Set while a task is dispatched and awaiting its callback, and it stops sendNext from issuing
     * a second request at the same time.
     */
    private var sending = false
    internal var listener: ConnectionHandlerListener? = null

    private val queue: Queue<ReadWriteTask> = LinkedList()
    /**
     * The task whose response is awaited; consumeTaskResponse only claims callbacks for this
     * task's address.
     */
    private var currentTask: ReadWriteTask? = null
    private var connectionState = ConnectionState.DISCONNECTED
    /**
     * Filled in didConnect from every service of the peripheral and searched by UUID in sendNext
     * to resolve a task's address.
     */
    private val allCharacteristics = ArrayList<BluetoothGattCharacteristic>()
    /**
     * Holds the command characteristics whose notification confirmation is still awaited; when it
     * becomes empty the connection turns READY.
     */
    private val notifyCharacteristics = ArrayList<BluetoothGattCharacteristic>()


    init {
        bluetoothHandler.register(this)
        bluetoothHandler.registerConnectionListener(this)
    }

    /**
     * Unregisters from both handler callbacks, so no further Bluetooth events reach this instance
     * after it returns.
     */
    internal fun shutdown() {
        bluetoothHandler.unregister(this)
        bluetoothHandler.unregisterConnectionListener(this)
    }

    override var bluetoothHandlerReceiverKey: Int = sessionKey

    /**
     * Only INACTIVE has an effect here: it resets the state without clearing the queue or
     * notifying the listener.
     */
    override fun bluetoothDidUpdateState(state: BluetoothHandler.State) {
        when(state) {
            BluetoothHandler.State.INACTIVE -> {
                connectionState = ConnectionState.DISCONNECTED
            }

            else -> {}
        }
    }

    /**
     * Does nothing when already READY, CONNECTED or CONNECTING, so it is a no-op during and after
     * a successful connect.
     */
    internal fun connect(car: Car) {
        if (isConnectionReady()) {
            Logger.default?.warn(this.javaClass.simpleName, "Car already connected.")
            return
        }

        if (isConnected()) {
            Logger.default?.warn(this.javaClass.simpleName, "Car already connected, but still not ready.")
            return
        }

        if (isConnecting()) {
            Logger.default?.warn(this.javaClass.simpleName, "Car is already connecting.")
            return
        }

        // Clears the characteristics left from an earlier connection so didConnect rebuilds the
        // list from the new peripheral.
        connectionState = ConnectionState.DISCONNECTED
        allCharacteristics.clear()

        Logger.default?.info(this.javaClass.simpleName, "Connect to car $car.")
        connectionState = ConnectionState.CONNECTING
        this.car = car
        listener?.willConnect(car)

        bluetoothHandler.connect(car.btAddress)
    }

    internal fun disconnect() {
        val car = this.car
        if (car == null) {
            Logger.default?.warn(this.javaClass.simpleName, "Cannot disconnect without knowing about a car.")
            return
        }

        // Only CONNECTED or READY may disconnect; for example, a call while CONNECTING just logs
        // the current state and returns.
        if (connectionState != ConnectionState.CONNECTED && connectionState != ConnectionState.READY) {
            Logger.default?.warn(this.javaClass.simpleName, "Car $car is not connected, cannot disconnect.")
            Logger.default?.debug(this.javaClass.simpleName, " * Current connection state is $connectionState.")
            return
        }

        Logger.default?.info(this.javaClass.simpleName, "Disconnect from car $car.")
        connectionState = ConnectionState.DISCONNECTING
        listener?.willDisconnect(car)

        bluetoothHandler.disconnect(car.btAddress)
        // Drops the in-flight task and releases the sending flag; while DISCONNECTING, any
        // sendNext call this triggers clears the queue.
        finishTask()
    }

    internal fun writeValue(value: ByteArray, address: CCoreUUID, result: (ByteArray) -> Unit) {
        queue.offer(ReadWriteTask(Side.WRITE, address, result, value))
        sendNext()
    }

    internal fun readValueForAddress(address: CCoreUUID, result: (ByteArray) -> Unit) {
        queue.offer(ReadWriteTask(Side.READ, address, result, null))
        sendNext()
    }

    /**
     * Order of checks: already sending, then no car, then disconnecting, which empties the queue,
     * then disconnected, which starts a reconnect and keeps the queue for later, then connecting,
     * which waits.
     */
    private fun sendNext() {
        if (sending) {
            return
        }
        val car = this.car ?: return

        if (isDisconnecting()) {
            Logger.default?.warn(this.javaClass.simpleName, "Connection is disconnecting. Ingoring the next message.")
            queue.clear()
            return
        }

        if (!isConnected() && !isConnecting()) {
            Logger.default?.info(this.javaClass.simpleName, "Connection not ready. Try to reconnect.")
            connect(car)
            return
        }
        // Queued tasks stay queued; didUpdateNotificationState calls sendNext again once the
        // connection becomes READY.
        if (isConnecting()) return

        // CONNECTED alone passes the checks above, so tasks may start before READY is reached.
        sending = true

        val task = queue.poll()
        if (task == null) {
            Logger.default?.info(this.javaClass.simpleName, "No more elements in the queue.")

            // With the queue empty, finishTask only clears currentTask and sending.
            finishTask()
            return
        }

        currentTask = task

        // The first characteristic whose UUID matches wins; if none matches, the task is dropped
        // without calling its result callback.
        val characteristic = allCharacteristics.firstOrNull { it.uuid == task.address.uuid }
        if (characteristic == null) {
            Logger.default?.error(this.javaClass.simpleName, "Cannot find characteristic with uuid ${task.address.uuid}.")

            finishTask()
            return
        }

        when(task.side) {
            Side.READ -> {
                bluetoothHandler.readValueForCar(car, characteristic)
            }

            Side.WRITE -> {
                // A WRITE task is always built with non-null data in writeValue.
                bluetoothHandler.writeValueToCar(car, task.data!!, characteristic)
            }
        }
    }

    /**
     * Clears the current task and re-enters sendNext whenever work remains, which chains the queue
     * one task after another.
     */
    private fun finishTask() {
        currentTask = null

        sending = false
        if (!queue.isEmpty()) {
            sendNext()
        }
    }

    /**
     * Runs two passes: it first gathers characteristics from all services, then enables
     * notifications on the notifiable ones.
     */
    override fun didConnect(peripheral: BluetoothPeripheral) {
        if (carFor(peripheral) == null) {
            return
        }

        connectionState = ConnectionState.CONNECTED
        Logger.default?.debug(this.javaClass.simpleName, "Store characteristics for peripheral ${peripheral.address}.")

        car?.let { car ->
            if (!isConnected()) {
                Logger.default?.warn(this.javaClass.simpleName, "Car $car not connected.")
                return@let
            }

            val services = peripheral.services
            if (services.size == 0) {
                Logger.default?.error(this.javaClass.simpleName, "Peripheral has no services.")
                return@let
            }

            services.forEach { service ->
                val characteristics = service.characteristics
                if (characteristics.size == 0) {
                    return@forEach
                }

                allCharacteristics.addAll(characteristics)
            }
        }

        car?.let { car ->
            if (!isConnected()) {
                Logger.default?.warn(this.javaClass.simpleName, "Car $car not connected.")
                return
            }

            if (allCharacteristics.size == 0) {
                Logger.default?.warn(this.javaClass.simpleName, "Peripheral ${peripheral.address} has no characteristics to notify.")
                return
            }

            allCharacteristics.forEach { characteristic: BluetoothGattCharacteristic ->
                val isNotifyAllowed = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0
                // Notifications are enabled for every notifiable characteristic except
                // COMMAND_FROM_VEHICLE, but only the three listed command UUIDs are tracked for
                // readiness.
                if (isNotifyAllowed && characteristic.uuid != CCoreUUID.COMMAND_FROM_VEHICLE.uuid) {

                    if (characteristic.uuid == CCoreUUID.COMMAND_TO_VEHICLE.uuid) {
                        notifyCharacteristics.add(characteristic)
                    }

                    if (characteristic.uuid == CCoreUUID.COMMAND_TO_VEHICLE_READY.uuid) {
                        notifyCharacteristics.add(characteristic)
                    }

                    if (characteristic.uuid == CCoreUUID.COMMAND_FROM_VEHICLE_READY.uuid) {
                        notifyCharacteristics.add(characteristic)
                    }

                    peripheral.setNotify(characteristic, true)
                }
            }
        }
    }

    override fun didDisconnect(peripheral: BluetoothPeripheral, status: HciStatus) {
        val car = carFor(peripheral) ?: return
        // Pending requests are discarded without their callbacks being invoked.
        queue.clear()

        connectionState = ConnectionState.DISCONNECTED
        listener?.didDisconnect(car, status)
    }

    override fun peripheralDidUpdateValue(
        peripheral: BluetoothPeripheral,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        if (carFor(peripheral) == null) {
            return
        }

        // A value matching the current task's address is taken as that task's response and does
        // not reach the listener.
        if (consumeTaskResponse(characteristic, value)) {
            return
        }

        Logger.default?.info(this.javaClass.simpleName, "Received new update message from CCoreBT.")

        // Requires the characteristic to map to a CCoreUUID, otherwise the non-null assertion
        // throws.
        listener?.let { it.didReceiveData(value, CCoreUUID.fromCharacteristic(characteristic)!!) }
    }

    override fun peripheralDidWriteValue(
        peripheral: BluetoothPeripheral,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        if (carFor(peripheral) == null) {
            return
        }

        if (consumeTaskResponse(characteristic, value)) {
            return
        }

        Logger.default?.info(this.javaClass.simpleName, "Received new write message from CCoreBT.")

        listener?.let { it.didReceiveData(value, CCoreUUID.fromCharacteristic(characteristic)!!) }
    }

    override fun didUpdateNotificationState(
        characteristic: BluetoothGattCharacteristic,
        peripheral: BluetoothPeripheral
    ) {
        if (carFor(peripheral) == null) {
            return
        }

        // The connection is ready once all three awaited characteristics have notifications enabled
        notifyCharacteristics.removeAll { it.uuid == characteristic.uuid }
        // Counts the confirmed characteristics, so with 1 still pending the count is 2, and READY
        // is reached only when none remain.
        val valueReadyCharacteristics = 3 - notifyCharacteristics.size
        if(valueReadyCharacteristics == 3) {
            car?.let {
                connectionState = ConnectionState.READY
                listener?.didConnect(it)
                sendNext()
            }
        } else {
            // Reached whenever fewer than all three have confirmed, for example "2 out of 3" after
            // two confirmations.
            Logger.default?.debug(this.javaClass.simpleName, "Odd amount of notifying characteristics. $valueReadyCharacteristics out of 3.")
        }
    }

    private fun carFor(peripheral: BluetoothPeripheral): Car? {
        val currentCar = car ?: return null
        if (!currentCar.equals(peripheral)) {
            return null
        }

        return currentCar
    }

    /**
     * Returns true only when a task is pending and the characteristic maps to that task's address.
     */
    private fun consumeTaskResponse(characteristic: BluetoothGattCharacteristic, value: ByteArray): Boolean {
        val task = currentTask ?: return false
        if (task.address != CCoreUUID.fromCharacteristic(characteristic)) {
            return false
        }

        // Completes the task before calling its result, so the next queued request is already
        // dispatched when the callback runs.
        finishTask()
        task.result(value)
        return true
    }

    /**
     * READY also counts as connected, so this holds both before and after notifications are
     * confirmed.
     */
    internal fun isConnected(): Boolean {
        return connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.READY
    }

    internal fun isConnecting(): Boolean {
        return connectionState == ConnectionState.CONNECTING
    }

    internal fun isConnectionReady(): Boolean {
        return connectionState == ConnectionState.READY
    }

    internal fun isDisconnecting(): Boolean {
        return connectionState == ConnectionState.DISCONNECTING
    }
}
