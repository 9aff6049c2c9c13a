/*
 * Copies the given packet at construction; getPacket returns that stored array itself, not a
 * further copy.
 */
package ch.landerel.ccorebtlib.messaging;

public class DataTransfer {

    public byte[] packet;

    public DataTransfer(byte[] packet) {

        this.packet = new byte[packet.length];
        System.arraycopy(packet, 0, this.packet, 0, packet.length);
    }

    public byte[] getPacket() {
        return packet;
    }
}
