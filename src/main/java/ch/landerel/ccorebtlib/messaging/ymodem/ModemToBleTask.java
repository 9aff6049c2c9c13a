/*
 * Runnable that moves bytes from the bridge's input stream to the bridge's listener as
 * DataTransfer packets tagged with the vehicle. It keeps reading while the bridge has a transfer
 * set and stops at the end of the stream. An IOException is logged and stops the file transfer
 * through the bridge.
 */
package ch.landerel.ccorebtlib.messaging.ymodem;

import ch.landerel.ccorebtlib.bluetooth.CLibVehicle;
import ch.landerel.ccorebtlib.messaging.DataTransfer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ModemToBleTask implements Runnable {
    public final YModemBridge bridge;
    public final CLibVehicle vehicle;

    public ModemToBleTask(YModemBridge bridge, CLibVehicle vehicle) {
        this.bridge = bridge;
        this.vehicle = vehicle;
    }

    @Override
    public void run() {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            // bridge.transfer is checked only between bytes, so clearing it does not interrupt a
            // read() that is already waiting.
            while (bridge.transfer != null) {
                int receivedByte = bridge.input.read();
                // A read() of -1 at end of stream ends the loop.
                if (receivedByte == -1) {
                    break;
                }
                dataOutputStream.write(receivedByte);

                // forward everything collected once no more input is pending
                if(bridge.input.available() == 0) {
                    byte[] byteArray = outputStream.toByteArray();
                    // Resetting empties the buffer, so the next packet holds only bytes read after
                    // this send.
                    outputStream.reset();
                    bridge.listener.onPacketResponse(new DataTransfer(byteArray), vehicle);
                }
            }
        } catch (IOException e) {
            bridge.logger.error("YModemBridge", "Modem to BLE failed: " + e.getMessage());
            this.bridge.stopFileTransfer();
        }
    }
}
