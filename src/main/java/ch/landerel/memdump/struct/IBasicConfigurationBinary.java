package ch.landerel.memdump.struct;

import io.kaitai.struct.KaitaiStruct;

/**
 * The sixteen binary configuration flags, whichever memory dump version they come from.
 */
public interface IBasicConfigurationBinary {
    boolean cb01();
    boolean cb02();
    boolean cb03();
    boolean cb04();
    boolean cb05();
    boolean cb06();
    boolean cb07();
    boolean cb08();
    boolean cb09();
    boolean cb10();
    boolean cb11();
    boolean cb12();
    boolean cb13();
    boolean cb14();
    boolean cb15();
    boolean cb16();

    /**
     * The top-level Kaitai structure these flags were parsed as part of.
     */
    KaitaiStruct _root();
}
