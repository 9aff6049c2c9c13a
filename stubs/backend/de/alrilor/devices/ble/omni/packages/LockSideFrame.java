// Stand-in part of the omni lock stand-in (FakeOmniLock): reads and answers the app's frames as the lock does,
// with the frame layout and CRC of de.alrilor.devices.ble.omni.packages.
package de.alrilor.devices.ble.omni.packages;

/** One frame as the lock reads it: the command, the session key it carries and its data. */
public final class LockSideFrame {

    public final byte cmd;
    public final byte key;
    public final byte[] data;

    private LockSideFrame(byte cmd, byte key, byte[] data) {
        this.cmd = cmd;
        this.key = key;
        this.data = data;
    }

    /** Null when the frame is broken (short, wrong start byte or CRC). */
    public static LockSideFrame read(byte[] wire) {
        BasePackage pkg = BasePackage.fromWire(wire);
        if (pkg == null) return null;
        byte num = (byte) (wire[1] - 50);
        return new LockSideFrame(pkg.cmd, (byte) (wire[2] ^ num), pkg.data);
    }

    /** The lock's answer on the wire, carrying the session key. */
    public static byte[] answer(BasePackage pkg, byte key) {
        pkg.key = key;
        return pkg.toWire();
    }
}
