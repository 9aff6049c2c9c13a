package ch.landerel.memdump.struct;

import io.kaitai.struct.KaitaiStruct;

/**
 * The Pin structure, whichever memory dump version it comes from.
 */
public interface IPin {
    /**
     * Packed decimal, two digits per byte, high nibble first; a nibble above 9 ends the pin.
     */
    byte[] digits();

    KaitaiStruct _root();
}
