// Stand-in for io.kaitai:kaitai-struct-runtime (the 0.7 form, whose KaitaiStream is concrete; only 0.8+ is served):
// the reads the generated parsers in ch.landerel.* call, over a byte array, little-endian, bits MSB first.
package io.kaitai.struct;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class KaitaiStream {

    private final byte[] data;
    private int pos;
    private long bits;
    private int bitsLeft;

    public KaitaiStream(String fileName) throws IOException {
        this(Files.readAllBytes(Paths.get(fileName)));
    }

    public KaitaiStream(byte[] data) {
        this.data = data;
    }

    public boolean isEof() {
        return pos >= data.length && bitsLeft == 0;
    }

    public long pos() {
        return pos;
    }

    public void seek(long newPos) {
        bitsLeft = 0;
        pos = (int) newPos;
    }

    public long size() {
        return data.length;
    }

    /**
     * Every byte read resets bitsLeft, as readBytes, readBytesTerm and seek do, so any bits left
     * over from readBitsInt are dropped. In the runtime, byte reads leave those bits in place
     * until alignToByte, which the generated parsers call themselves.
     */
    private int next() {
        bitsLeft = 0;
        if (pos >= data.length) {
            throw new RuntimeException(new java.io.EOFException("end of stream at " + pos));
        }
        return data[pos++] & 0xff;
    }

    public int readU1() {
        return next();
    }

    public byte readS1() {
        return (byte) next();
    }

    public int readU2le() {
        return next() | next() << 8;
    }

    public short readS2le() {
        return (short) readU2le();
    }

    public long readU4le() {
        return (next() | (long) next() << 8 | (long) next() << 16 | (long) next() << 24) & 0xffffffffL;
    }

    public int readS4le() {
        return (int) readU4le();
    }

    public byte[] readBytes(long n) {
        bitsLeft = 0;
        if (n < 0 || pos + n > data.length) {
            throw new RuntimeException(new java.io.EOFException("cannot read " + n + " bytes at " + pos));
        }
        byte[] out = Arrays.copyOfRange(data, pos, pos + (int) n);
        pos += (int) n;
        return out;
    }

    public byte[] readBytesTerm(int term, boolean includeTerm, boolean consumeTerm, boolean eosError) {
        bitsLeft = 0;
        int start = pos;
        while (pos < data.length && (data[pos] & 0xff) != (term & 0xff)) {
            pos++;
        }
        if (pos >= data.length) {
            if (eosError) {
                throw new RuntimeException(new java.io.EOFException("end of stream before terminator " + term));
            }
            return Arrays.copyOfRange(data, start, pos);
        }
        byte[] out = Arrays.copyOfRange(data, start, includeTerm ? pos + 1 : pos);
        if (consumeTerm) {
            pos++;
        }
        return out;
    }

    /** Reads n bits, most significant first; a following byte read starts at the next whole byte. */
    public long readBitsInt(int n) {
        long result = 0;
        for (int i = 0; i < n; i++) {
            if (bitsLeft == 0) {
                bits = next();
                bitsLeft = 8;
            }
            bitsLeft--;
            result = result << 1 | (bits >> bitsLeft) & 1;
        }
        return result;
    }
}
