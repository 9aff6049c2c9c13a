package ch.landerel.memdump.struct;

import io.kaitai.struct.KaitaiStruct;

/**
 * The TelNo structure, whichever memory dump version it comes from.
 */
public interface ITelNo {
    /**
     * Two digits per byte, high nibble first; MemdumpUtil stops at the first nibble above 9.
     */
    byte[] digits();

    KaitaiStruct _root();
}
