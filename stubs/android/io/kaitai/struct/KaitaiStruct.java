// Stand-in for io.kaitai:kaitai-struct-runtime (0.7 form): the base class of the generated parsers.
package io.kaitai.struct;

public class KaitaiStruct {

    protected KaitaiStream _io;

    public KaitaiStruct(KaitaiStream _io) {
        this._io = _io;
    }

    public KaitaiStream _io() {
        return _io;
    }
}
