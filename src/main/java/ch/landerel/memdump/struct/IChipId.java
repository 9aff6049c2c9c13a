package ch.landerel.memdump.struct;

import io.kaitai.struct.KaitaiStruct;

/**
 * The ChipId structure, whichever memory dump version it comes from.
 */
public interface IChipId {
    /**
     * The raw chip id bytes; MemdumpUtil.format renders them as upper-case hex.
     */
    byte[] digits();

    KaitaiStruct _root();
}
