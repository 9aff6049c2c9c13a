/*
 * Bridges BLE data-transfer frames to a YModem receiver that runs on its own thread.
 * startFileTransfer closes any earlier streams and makes two fresh ByteStreams: fromCar holds the
 * car's bytes and input holds the receiver's answers. It builds a Receiver over them, tells the
 * listener a transfer started, and starts one thread running FileReceiveTask and another running
 * ModemToBleTask for the vehicle. While a transfer exists, addPacketToStream feeds each packet
 * into fromCar. stopFileTransfer closes both streams, so blocked reads return -1.
 */
package ch.landerel.ccorebtlib.messaging.ymodem;

import android.content.Context;

import ch.landerel.ccorebtlib.bluetooth.CLibVehicle;
import ch.landerel.ccorebtlib.messaging.DataTransfer;
import ch.landerel.ccorebtlib.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Receives a file the car sends with the YModem protocol over BLE data transfer frames: the car's
 * frames go into the receiver, and the receiver's answers (C, ACK, NAK) go back to the car as
 * packet responses.
 */
public class YModemBridge {

    public interface Listener {
        void onPacketResponse(DataTransfer dataTransfer, CLibVehicle vehicle);

        /**
         * Receiver calls this after every accepted data block with the bytes received over the
         * header's size, e.g. 1024 of 4096 gives 0.25; a zero size reports 1.0.
         */
        void onFileTransferProgress(double progress);

        void onFileTransferStart();

        void onFileTransferEnd(Path path);
    }

    public final Listener listener;
    public final Context context;
    public final Logger logger;
    /** The receiver's answers, read by the task that forwards them to the car. */
    public ByteStream input;
    public Receiver receiver;
    /** Set while a transfer runs. */
    public Thread transfer;
    /**
     * Null until the first startFileTransfer, so addPacketToStream drops packets that arrive
     * before any transfer was started.
     */
    private ByteStream fromCar;

    public YModemBridge(Listener listener, Context context) {
        this.listener = listener;
        this.context = context;
        this.logger = Logger.Companion.getInstance(context);
    }

    /**
     * Calling stopFileTransfer first closes the previous pair of streams, so a receiver still
     * blocked on them reads -1 and ends with an IOException instead of waiting forever.
     */
    public void startFileTransfer(int numberOfFiles, CLibVehicle vehicle) {
        stopFileTransfer();
        fromCar = new ByteStream();
        input = new ByteStream();
        receiver = new Receiver(fromCar, input, listener);
        listener.onFileTransferStart();
        // All fields are set before either thread starts. The answer queue buffers, so the
        // receiver's first C waits in input if the forwarding thread has not begun reading.
        transfer = new Thread(new FileReceiveTask(this), "YModemReceive");
        new Thread(new ModemToBleTask(this, vehicle), "YModemToBle").start();
        transfer.start();
    }

    /**
     * Appends the packet's bytes to fromCar in arrival order, and the receiver thread takes them
     * one at a time.
     */
    public void addPacketToStream(DataTransfer dataTransfer) {
        if (fromCar != null) {
            fromCar.write(dataTransfer.getPacket());
        }
    }

    /**
     * Pushes the end marker into both queues. Bytes already queued are still read first, then
     * every later read returns -1.
     */
    public void stopFileTransfer() {
        transfer = null;
        if (fromCar != null) fromCar.close();
        if (input != null) input.close();
    }

    /** A blocking byte queue: read() waits for the next byte, -1 once closed and drained. */
    public static class ByteStream extends InputStream {
        /**
         * Holds unsigned values 0 to 255 plus the -1 marker, so a data byte 0xFF is never taken
         * for the end.
         */
        private final LinkedBlockingQueue<Integer> bytes = new LinkedBlockingQueue<>();
        private static final int CLOSED = -1;

        public void write(byte[] data) {
            for (byte b : data) bytes.add(b & 0xff);
        }

        @Override
        public void close() {
            // A marker rather than a flag, so close takes effect only after the bytes already
            // written; each call adds one more marker.
            bytes.add(CLOSED);
        }

        @Override
        public int read() throws IOException {
            try {
                int b = bytes.take();
                // Putting the marker back keeps the stream closed for every later read, on any
                // thread.
                if (b == CLOSED) bytes.add(CLOSED);
                return b;
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }

        @Override
        public int available() {
            return bytes.size();
        }

        /**
         * Lets Receiver write its answers into the same queue the forwarding task reads. Each int
         * is masked to its low 8 bits, so written data can never equal -1.
         */
        OutputStream asOutput() {
            return new OutputStream() {
                @Override
                public void write(int b) {
                    bytes.add(b & 0xff);
                }
            };
        }
    }

    /** The receiving side of YModem (CRC-16 mode, 128 and 1024 byte blocks). */
    public static class Receiver {
        /**
         * Control bytes of the protocol; CRC ('C', 0x43) asks the sender for blocks with CRC-16.
         */
        static final int SOH = 0x01, STX = 0x02, EOT = 0x04, ACK = 0x06, NAK = 0x15, CAN = 0x18, CRC = 'C';

        private final InputStream in;
        private final OutputStream out;
        private final Listener listener;

        Receiver(InputStream in, ByteStream answers, Listener listener) {
            this.in = in;
            this.out = answers.asOutput();
            this.listener = listener;
        }

        /** Receives one file into the directory and returns its path. */
        public Path receiveSingleFileInDirectory(Path directory) throws IOException {
            // Sends C, reads block 0 as the header, parses name and size, then sends ACK and
            // another C to request the data. Example header: 'log.bin', 0, '4096', ' ' gives name
            // log.bin and size 4096; the size ends at a zero, a space or the block end.
            out.write(CRC);
            byte[] header = readBlock(0);
            int end = 0;
            while (end < header.length && header[end] != 0) end++;
            String name = new String(header, 0, end, StandardCharsets.UTF_8);
            int sizeEnd = end + 1;
            while (sizeEnd < header.length && header[sizeEnd] != 0 && header[sizeEnd] != ' ') sizeEnd++;
            // A header with no number after the name, such as an all-zero one, gives an empty
            // string here and parseLong throws NumberFormatException.
            long size = Long.parseLong(new String(header, end + 1, sizeEnd - end - 1, StandardCharsets.UTF_8));
            out.write(ACK);
            out.write(CRC);

            // Only the last path element of the sent name is kept, so the file lands directly in
            // directory; Files.newOutputStream overwrites an existing file of that name.
            Path file = directory.resolve(Path.of(name).getFileName());
            long received = 0;
            // Blocks start at 1 and are compared as expected & 0xff against the 8-bit number on
            // the wire, so block 256 is expected as 0.
            int expected = 1;
            try (OutputStream fileOut = Files.newOutputStream(file)) {
                while (true) {
                    int start = in.read();
                    // The first EOT is NAKed and must be repeated. After the ACK, C asks for the
                    // next header, and any valid block 0 is accepted before the final ACK and
                    // return.
                    if (start == EOT) {
                        out.write(NAK);
                        if (in.read() != EOT) throw new IOException("End of transfer not confirmed");
                        out.write(ACK);
                        out.write(CRC);
                        readBlock(0); // the empty header that ends the batch
                        out.write(ACK);
                        return file;
                    }
                    if (start == CAN || start < 0) throw new IOException("Transfer cancelled");
                    byte[] data = readBody(start, expected & 0xff);
                    // A bad or out-of-sequence block, including a repeat of the one just accepted,
                    // is NAKed and expected stays, so the sender must resend that number.
                    if (data == null) {
                        out.write(NAK);
                        continue;
                    }
                    // The last block arrives padded to 128 or 1024 bytes; clamping to size -
                    // received drops the padding, e.g. size 1000 in one 1024-byte block writes
                    // 1000 bytes.
                    int length = (int) Math.min(data.length, size - received);
                    fileOut.write(data, 0, length);
                    received += length;
                    expected++;
                    out.write(ACK);
                    listener.onFileTransferProgress(size == 0 ? 1.0 : (double) received / size);
                }
            }
        }

        private byte[] readBlock(int number) throws IOException {
            while (true) {
                int start = in.read();
                if (start == CAN || start < 0) throw new IOException("Transfer cancelled");
                byte[] data = readBody(start, number);
                if (data != null) return data;
                out.write(NAK);
            }
        }

        /** Reads a block after its start byte; null when its number or CRC is wrong. */
        private byte[] readBody(int start, int number) throws IOException {
            // Any start byte other than STX reads a 128-byte body. The whole block is consumed
            // before it is checked, so the next read lands on the next start byte even when the
            // block is rejected.
            int length = start == STX ? 1024 : 128;
            int blockNumber = in.read();
            int complement = in.read();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) data[i] = (byte) in.read();
            // The CRC arrives high byte first.
            int crc = in.read() << 8 | in.read();
            if ((start != SOH && start != STX) || blockNumber != number || (blockNumber ^ complement) != 0xff
                    || crc != crc16(data)) {
                return null;
            }
            return data;
        }

        /** CRC-16/XMODEM: polynomial 0x1021, start 0. */
        static int crc16(byte[] data) {
            int crc = 0;
            for (byte b : data) {
                crc ^= (b & 0xff) << 8;
                for (int i = 0; i < 8; i++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
            }
            // The left shifts let bits above 15 pile up in the int; they never reach the bit-15
            // test, and this mask drops them.
            return crc & 0xffff;
        }
    }
}
