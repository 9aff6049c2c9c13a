// Stand-in for a Landerel vehicle box (CCoreBT, BLE peripheral): it advertises its ids, serves the CCore GATT table
// through Robolectric's Bluetooth shadows and answers the library's frames with frames built by the library's own
// message code (header, MAC, encryption): login, logout, end of reservation and vehicle data (CappApi 008 groups).
package ch.landerel.ccorebtlib

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import ch.landerel.ccorebtlib.bluetooth.BLEConfig
import ch.landerel.ccorebtlib.bluetooth.BLEConfig.CCoreUUID
import ch.landerel.ccorebtlib.messaging.MessageCrypto
import ch.landerel.ccorebtlib.messaging.MessageHeader
import ch.landerel.ccorebtlib.messaging.MessageRaw
import ch.landerel.ccorebtlib.messaging.MessageType
import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Hasher
import de.alrilor.devices.ble.FakeBlePeripheral
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * The box keeps the car's state: logged in or out, mileage (km), fuel level (%), ignition. A frame written to
 * COMMAND_TO_VEHICLE is taken when COMMAND_TO_VEHICLE_READY is set to 1; the box confirms with 0 on that
 * characteristic, puts its answer on COMMAND_FROM_VEHICLE and announces it on COMMAND_FROM_VEHICLE_READY.
 * A mute box confirms frames but never answers.
 */
class FakeCarBox(
    address: String,
    private val name: String,
    private val organisationId: Int,
    private val vehicleId: Int,
) : FakeBlePeripheral(address) {

    var loggedIn = false
        private set
    var mileageKm = 12035
    var fuelPercent = 80
    var ignitionOn = false
    var mute = false

    private var pending: ByteArray? = null

    init {
        val service = BLEConfig.BLE_CCORE_BT_SERVICE_UUID
        val read = BluetoothGattCharacteristic.PROPERTY_READ
        val write = BluetoothGattCharacteristic.PROPERTY_WRITE
        val notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY
        characteristic(service, CCoreUUID.STATUS_CCORE_BT.uuid, read)
        characteristic(service, CCoreUUID.STATUS_APP.uuid, read or write)
        characteristic(service, CCoreUUID.COMMAND_TO_VEHICLE.uuid, write or notify)
        characteristic(service, CCoreUUID.COMMAND_TO_VEHICLE_READY.uuid, read or write or notify)
        characteristic(service, CCoreUUID.COMMAND_FROM_VEHICLE.uuid, read)
        characteristic(service, CCoreUUID.COMMAND_FROM_VEHICLE_READY.uuid, read or write or notify)
        setValue(CCoreUUID.STATUS_CCORE_BT.uuid, byteArrayOf(0))
        setValue(CCoreUUID.STATUS_APP.uuid, byteArrayOf(0))
        setValue(CCoreUUID.COMMAND_TO_VEHICLE_READY.uuid, byteArrayOf(0))
        setValue(CCoreUUID.COMMAND_FROM_VEHICLE_READY.uuid, byteArrayOf(0))
        setValue(CCoreUUID.COMMAND_FROM_VEHICLE.uuid, byteArrayOf())
        advertise()
    }

    /** Puts the box's advertisement where the next BLE scan finds it. */
    private fun advertise() {
        val manufacturer = ByteBuffer.allocate(13)
            .putShort(1).put(0).put(byteArrayOf(0, 0, 7)).putInt(vehicleId).putShort(organisationId.toShort())
            .put(1) // protocol version 1: vehicle state, no key exchange
            .array()
        val uuid = BLEConfig.BLE_CCORE_BT_SERVICE_UUID
        val uuidBytes = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
        val record = ByteArrayOutputStream()
        record.write(byteArrayOf(2, 0x01, 0x06))
        record.write(byteArrayOf((1 + name.length).toByte(), 0x09))
        record.write(name.toByteArray())
        record.write(byteArrayOf(17, 0x07))
        record.write(uuidBytes)
        record.write(byteArrayOf((1 + manufacturer.size).toByte(), 0xFF.toByte()))
        record.write(manufacturer)
        val result = ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -60, System.nanoTime())
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(result)
    }

    override fun onWrite(characteristic: UUID, value: ByteArray) {
        when (characteristic) {
            CCoreUUID.COMMAND_TO_VEHICLE.uuid -> pending = value
            CCoreUUID.COMMAND_TO_VEHICLE_READY.uuid -> if (value.contentEquals(byteArrayOf(1))) {
                val frame = pending ?: return
                pending = null
                notifyValue(CCoreUUID.COMMAND_TO_VEHICLE_READY.uuid, byteArrayOf(0))
                if (mute) return
                val answer = answer(MessageCrypto.encrypt(MessageRaw(frame), null)) ?: return
                setValue(CCoreUUID.COMMAND_FROM_VEHICLE.uuid, MessageCrypto.decrypt(answer, null))
                setValue(CCoreUUID.COMMAND_FROM_VEHICLE_READY.uuid, byteArrayOf(1))
                notifyValue(CCoreUUID.COMMAND_FROM_VEHICLE_READY.uuid, byteArrayOf(1))
            }
        }
    }

    /** The plain answer to a plain frame (the CTR cipher of MessageCrypto turns either way). */
    private fun answer(frame: ByteArray): ByteArray? {
        val index = (frame[3].toInt() and 0xff) shl 8 or (frame[4].toInt() and 0xff)
        val requestId = frame.copyOfRange(16, 20)
        return when (MessageType.fromInteger(frame[0].toInt())) {
            MessageType.REMOTE_FUNCTION -> {
                val status = when (frame[20].toInt()) {
                    0x13 -> if (loggedIn) 0x24 else 0x00.also { loggedIn = true }
                    0x10 -> if (!loggedIn) 0x24 else 0x00.also { loggedIn = false }
                    0x11 -> if (ignitionOn) 0x25 else 0x00.also { loggedIn = false }
                    else -> return null
                }
                val body = ByteArray(20)
                requestId.copyInto(body)
                body[4] = frame[20]
                body[19] = status.toByte()
                signed(MessageType.REMOTE_FUNCTION_ANSWER, index, body)
            }
            MessageType.VEHICLE_DATA_REQUEST -> {
                val groups = frame.copyOfRange(22, 22 + (frame[21].toInt() and 0xff)).map { it.toInt() and 0xff }
                val data = vehicleData(groups)
                val body = ByteBuffer.allocate(8 + data.size).put(requestId).putInt(data.size).put(data).array()
                signed(MessageType.VEHICLE_DATA_RESPONSE, index, body)
            }
            else -> null
        }
    }

    private fun signed(type: MessageType, index: Int, body: ByteArray): ByteArray {
        val header = MessageHeader(type, index, organisationId.toString(), vehicleId.toString())
        val hash = Hasher.getSHA256Hash(header.encoded() + body)
        return header.encodeHeader(hash) + body
    }

    /** A CappApi 008 memory dump with the requested groups the box has: dashboard, accessories, vehicle and GSM state. */
    private fun vehicleData(groups: List<Int>): ByteArray {
        val out = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN)
        out.putShort(8)
        val ignition: Byte = if (ignitionOn) 2 else 1
        if (26 in groups) {
            out.put(26).put(0).putShort(35).put(ignition).put(1).put(fuelPercent.toByte())
                .put(if (loggedIn) 1 else 0).put(0)
        }
        if (5 in groups) {
            out.put(5).put(0)
        }
        if (7 in groups) {
            out.put(7).putInt(mileageKm).putInt(mileageKm).put(0).put(fuelPercent.toByte()).put(0xFF.toByte())
                .put(ignition).put(if (loggedIn) 1 else 0).put(if (loggedIn) 1 else 0)
                .put(0).put(if (loggedIn) 2 else 1).put(if (loggedIn) 2 else 1).put(0).put(0)
                .putShort(0).put(0).putShort(0).put(0).put(1).putShort(124).put(0)
        }
        if (9 in groups) {
            out.put(9).put(20).put(1).put(4).putShort(0x1234).putInt(0x00ABCDEF).putInt(0).put(0).put(2)
        }
        return out.array().copyOf(out.position())
    }
}
