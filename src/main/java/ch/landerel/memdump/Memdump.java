/*
 * Works out the memory-dump format version from the first two bytes, read as an unsigned
 * little-endian value. It then parses the whole stream with the matching generated Kaitai parser
 * and keeps the version together with that parser's list of type records. type() searches those
 * records by reflection and returns the data of the first record that matches the requested class.
 */
package ch.landerel.memdump;

import ch.landerel.memdump.struct.Memdump001;
import ch.landerel.memdump.struct.Memdump002;
import ch.landerel.memdump.struct.Memdump003;
import ch.landerel.memdump.struct.Memdump004;
import ch.landerel.memdump.struct.Memdump005;

import io.kaitai.struct.KaitaiStream;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Memdump {
    private final int version;
    private final List<?> types;

    /**
     * Instances are only created by parse(), which supplies the version and the record list.
     */
    private Memdump(int version, ArrayList<?> types) {
        this.version = version;
        this.types = types;
    }

    public List<?> types() { return types; }
    public int     version() { return version; }

    @SuppressWarnings("unchecked")
    public <T> T type(Class<T> klass) throws Exception {
        for (Object type : types) {
            // A record without a public no-argument data() makes getMethod throw
            // NoSuchMethodException, so the search ends with an exception.
            Method dataMthd = type.getClass().getMethod("data");
            if (dataMthd == null)
                continue;
            Object data = dataMthd.invoke(type);
            if (klass.isInstance(data))
                return (T) data;
        }

        // Null means that no record's data is an instance of klass.
        return null;
    }

    public static Memdump parse(int[] ints) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each int becomes one
        // byte; for example 0x1FF is stored as 0xFF.
        for (int _int : ints)
            bytes.write(_int);
        KaitaiStream io = new KaitaiStream(bytes.toByteArray());

        return parse(io);
    }

    public static Memdump parse(KaitaiStream io) {
        int magic = io.readU2le();
        // Rewinding is needed because the version parser reads the stream from offset 0, magic
        // included.
        io.seek(0);

        switch (magic) {
        case 1:
            return new Memdump(magic, new Memdump001(io).types());
        case 2:
            return new Memdump(magic, new Memdump002(io).types());
        case 3:
            return new Memdump(magic, new Memdump003(io).types());
        case 4:
            return new Memdump(magic, new Memdump004(io).types());
        // Any magic other than 1 to 4, such as 0 or 5, is parsed with the Memdump005 layout.
        default:
            return new Memdump(magic, new Memdump005(io).types());
        }
    }
}
