/*
 * Parses a little-endian binary memory dump into a tree of Java objects. After a 16-bit version,
 * the dump is a run of records, each a one-byte type id followed by a body whose layout that id
 * selects. Every struct reads all of its fields in its constructor, in declaration order, from the
 * one KaitaiStream passed down the tree, so each nested constructor moves the shared position
 * forward and its parent continues from there. Each node keeps the top-level object as _root and
 * its creator as _parent. Derived values such as volts, degrees or null markers are computed on
 * first call and cached in boxed fields, and enum fields come from static id maps that yield null
 * for ids they do not list.
 */
package ch.landerel.ccorebtlib.memdump.kaitaistructs;

import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Root of the parsed tree. Building an instance parses the whole stream at once, so a returned
 * object is fully populated; otherwise the constructor has thrown partway and no object is handed
 * back.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CappApi007 extends KaitaiStruct {

    // Opens the named file as a stream and parses all of it before returning; errors opening the
    // file surface as IOException.
    public static CappApi007 fromFile(String fileName) throws IOException {
        return new CappApi007(new KaitaiStream(fileName));
    }

    // First two bytes of the dump, read little-endian and unsigned, so the value lies in 0..65535;
    // for example bytes 07 00 give 7.
    public int version;
    // Records in stream order. There is no count field: the list simply holds every record up to
    // the end of the data.
    public ArrayList<Type> types;
    // Refers to this object for a top-level parse, or to a caller-supplied root when this class is
    // embedded in a larger tree.
    public CappApi007 _root;
    public KaitaiStruct _parent;

    public int version() {
        return version;
    }

    public ArrayList<Type> types() {
        return types;
    }

    // Usual entry point: no parent is given and, through the three-argument constructor, the
    // object becomes its own root.
    public CappApi007(KaitaiStream _io) {
        this(_io, null, null);
    }

    public CappApi007(KaitaiStream _io, KaitaiStruct _parent) {
        this(_io, _parent, null);
    }

    // All constructor overloads end here, so the root fallback and the read below happen once per
    // instance, whichever overload is used.
    public CappApi007(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
        super(_io);
        this._parent = _parent;
        // A null root means this is the top of the tree, so this object stands in as root and is
        // passed to every record, giving all nested nodes the same _root.
        this._root = _root == null ? this : _root;
        // Parsing inside the constructor means the stream position moves as a side effect; two
        // instances built on one stream would parse consecutive regions rather than the same
        // bytes.
        _read();
    }

    public final void _read() {
        this.version = this._io.readU2le();
        // A fresh list on every read, so the result holds only the records found during this
        // parse.
        this.types = new ArrayList<Type>();
        // Records are read back to back until the stream reports end of data. A dump holding only
        // the two version bytes gives an empty list. A record whose body is cut off by the end of
        // data makes the nested read throw instead of ending the loop.
        while (!this._io.isEof()) {
            // Each Type reads its id byte and then the matching body, so it leaves the stream at
            // the first byte of the next record.
            this.types.add(new Type(this._io, this, _root));
        }
    }

    public CappApi007 _root() {
        return _root;
    }

    public KaitaiStruct _parent() {
        return _parent;
    }

    // One unsigned byte of signal level taken from a GsmState, with a cached check for the
    // reserved unknown value.
    public static class CellularSignalQuality extends KaitaiStruct {
        public static CellularSignalQuality fromFile(String fileName) throws IOException {
            return new CellularSignalQuality(new KaitaiStream(fileName));
        }

        public int level;
        /**
         * Boxed so that null can mean "not computed yet"; isUnknown fills it on its first call.
         */
        public Boolean unknown;
        public CappApi007 _root;
        public GsmState _parent;

        public int level() {
            return level;
        }

        /**
         * no signal/unknown
         */
        public Boolean isUnknown() {
            // Later calls return the cached answer. Level is set once in the constructor and not
            // changed by this class afterwards, so the cache stays in step with it.
            if (this.unknown != null)
                return this.unknown;
            // True only when the raw byte equals 99. For example, level 20 gives false and level
            // 99 gives true; no other value counts as unknown.
            Boolean _tmp = (Boolean) (level() == 99);
            this.unknown = _tmp;
            return this.unknown;
        }

        public CellularSignalQuality(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CellularSignalQuality(KaitaiStream _io, GsmState _parent) {
            this(_io, _parent, null);
        }

        /**
         * Unlike the top-level class, this constructor stores a null _root as it is. A struct
         * built on its own through a shorter constructor therefore has no root, while one built
         * inside the tree receives the shared root.
         */
        public CellularSignalQuality(KaitaiStream _io, GsmState _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // readU1 is unsigned, so level always falls in 0..255.
            this.level = this._io.readU1();
        }

        public CappApi007 _root() {
            return _root;
        }

        public GsmState _parent() {
            return _parent;
        }
    }

    // Supply voltage held as an unsigned 16-bit count of tenths of a volt, with the value in volts
    // derived on demand.
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public int amountDecivolt;
        /**
         * Boxed cache for amountVolt(); null until the first call.
         */
        public Double amountVolt;
        public CappApi007 _root;
        public VehicleState _parent;

        /**
         * amount of voltage in deci-volts
         */
        public int amountDecivolt() {
            return amountDecivolt;
        }

        /**
         * amount of voltage in volts
         */
        public Double amountVolt() {
            // Returns the cached value on later calls, so the division runs at most once per
            // instance.
            if (this.amountVolt != null)
                return this.amountVolt;
            // Floating-point division by 10.0 keeps the fraction: 125 deci-volts gives 12.5 V, 0
            // gives 0.0 and the largest raw value 65535 gives 6553.5.
            double _tmp = (double) (amountDecivolt() / 10.0);
            this.amountVolt = _tmp;
            return this.amountVolt;
        }

        public Voltage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Voltage(KaitaiStream _io, VehicleState _parent) {
            this(_io, _parent, null);
        }

        /**
         * Parent typed as VehicleState, the only struct in the tree that creates a Voltage.
         */
        public Voltage(KaitaiStream _io, VehicleState _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Two bytes, little-endian and unsigned: 7D 00 reads as 125.
            this.amountDecivolt = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public VehicleState _parent() {
            return _parent;
        }
    }

    // Device identity record, selected by type id 1. It holds a 32-bit serial and a hardware
    // version byte, then firmware and five module sub-records, a jumper byte and a three-byte
    // emergency code.
    public static class Device extends KaitaiStruct {
        public static Device fromFile(String fileName) throws IOException {
            return new Device(new KaitaiStream(fileName));
        }

        /**
         * Four unsigned bytes do not fit a Java int above 2147483647, so the serial is held in a
         * long covering 0..4294967295.
         */
        public long serialNo;
        public int hwVersion;
        public FwVersion fwVersion;
        public DeviceGsmModule gsmModule;
        public DeviceRfidModule rfidModule;
        public DeviceBleModule bleModule;
        public DeviceImmoModule immoModule;
        public DeviceCGateTouchModule cGateTouchModule;
        /**
         * One unsigned byte, 0..255.
         */
        public int jumperNumber;
        public Pin emergencyCode;
        public CappApi007 _root;
        public Type _parent;

        public long serialNo() {
            return serialNo;
        }

        public int hwVersion() {
            return hwVersion;
        }

        public FwVersion fwVersion() {
            return fwVersion;
        }

        public DeviceGsmModule gsmModule() {
            return gsmModule;
        }

        public DeviceRfidModule rfidModule() {
            return rfidModule;
        }

        public DeviceBleModule bleModule() {
            return bleModule;
        }

        public DeviceImmoModule immoModule() {
            return immoModule;
        }

        public DeviceCGateTouchModule cGateTouchModule() {
            return cGateTouchModule;
        }

        public int jumperNumber() {
            return jumperNumber;
        }

        public Pin emergencyCode() {
            return emergencyCode;
        }

        public Device(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Device(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public Device(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        /**
         * Field order here is the byte order of the record; moving a line would shift every later
         * field. The GSM module carries a zero-terminated string, so the record has no fixed
         * length and the offsets of the later modules depend on that string.
         */
        public final void _read() {
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            // Three bytes: a 16-bit version and a test byte.
            this.fwVersion = new FwVersion(this._io, this, _root);
            // Variable-length part: a hardware byte plus text up to a zero byte.
            this.gsmModule = new DeviceGsmModule(this._io, this, _root);
            this.rfidModule = new DeviceRfidModule(this._io, this, _root);
            this.bleModule = new DeviceBleModule(this._io, this, _root);
            this.immoModule = new DeviceImmoModule(this._io, this, _root);
            this.cGateTouchModule = new DeviceCGateTouchModule(this._io, this, _root);
            // Read only after all five module records, so its position depends on the GSM firmware
            // string length.
            this.jumperNumber = this._io.readU1();
            // Three raw bytes, the last of the record; the next record's type byte follows
            // directly.
            this.emergencyCode = new Pin(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Unsigned 16-bit kilometre value inside a Trip, with an all-ones marker meaning unknown.
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        /**
         * readU2le gives 0..65535 in an int.
         */
        public int value;
        public Boolean unknown;
        public CappApi007 _root;
        public Trip _parent;

        public int value() {
            return value;
        }

        public Boolean isUnknown() {
            if (this.unknown != null)
                return this.unknown;
            // True when the two bytes were FF FF, which reads as 65535. A value such as 1200 gives
            // false, and so does 0.
            Boolean _tmp = (Boolean) (value() == 65535 || value() == -1);
            this.unknown = _tmp;
            return this.unknown;
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Trip _parent) {
            this(_io, _parent, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Trip _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Two bytes, little-endian.
            this.value = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Trip _parent() {
            return _parent;
        }
    }

    // Record for type id 10: a count byte followed by that many legacy accessory entries.
    public static class AccessoryStatesLegacy extends KaitaiStruct {
        public static AccessoryStatesLegacy fromFile(String fileName) throws IOException {
            return new AccessoryStatesLegacy(new KaitaiStream(fileName));
        }

        /**
         * Count read from one unsigned byte, so at most 255 items.
         */
        public int numItems;
        public ArrayList<AccessoryStateLegacy> items;
        public CappApi007 _root;
        public Type _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<AccessoryStateLegacy> items() {
            return items;
        }

        public AccessoryStatesLegacy(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStatesLegacy(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStatesLegacy(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // The count governs the loop below; zero gives an empty list and no further bytes are
            // read for this record.
            this.numItems = this._io.readU1();
            // Presizes the list to the count just read.
            this.items = new ArrayList<AccessoryStateLegacy>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each entry has a fixed 12-byte layout (type, label, four chip id bytes, state,
                // five-byte timestamp), so n entries take 12 × n bytes; for example a count of 3
                // consumes 36 bytes after it.
                this.items.add(new AccessoryStateLegacy(this._io, this, _root));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Unsigned 32-bit reservation id inside a Trip, with an all-ones null marker.
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        /**
         * Held in a long because four unsigned bytes can exceed the int range.
         */
        public long id;
        public Boolean null_;
        public CappApi007 _root;
        public Trip _parent;

        public long id() {
            return id;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null when all four bytes were FF, which reads as 4294967295. Any other id, including
            // 0, counts as present.
            Boolean _tmp = (Boolean) (id() == 4294967295L || id() == -1);
            this.null_ = _tmp;
            return this.null_;
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Trip _parent) {
            this(_io, _parent, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Trip _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Four bytes little-endian: 01 00 00 00 reads as 1.
            this.id = this._io.readU4le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Trip _parent() {
            return _parent;
        }
    }

    // Single byte naming the RFID hardware type, part of a Device record.
    public static class DeviceRfidModule extends KaitaiStruct {
        public static DeviceRfidModule fromFile(String fileName) throws IOException {
            return new DeviceRfidModule(new KaitaiStream(fileName));
        }

        public DeviceRfidModuleHwType hwType;
        public CappApi007 _root;
        public Device _parent;

        public DeviceRfidModuleHwType hwType() {
            return hwType;
        }

        public DeviceRfidModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceRfidModule(KaitaiStream _io, Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceRfidModule(KaitaiStream _io, Device _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // The byte goes through the enum map; an id outside 0..2 leaves hwType null instead of
            // raising an error.
            this.hwType = DeviceRfidModuleHwType.byId(this._io.readU1());
        }

        public CappApi007 _root() {
            return _root;
        }

        public Device _parent() {
            return _parent;
        }
    }

    // User entry used by active and run-in reservations. A fixed 9-byte header is followed by a
    // length-prefixed chip id, a four-byte short chip id and a three-byte PIN.
    public static class User extends KaitaiStruct {
        public static User fromFile(String fileName) throws IOException {
            return new User(new KaitaiStream(fileName));
        }

        /**
         * Unsigned 32-bit id held in a long.
         */
        public long id;
        public UserType type;
        public Language language;
        /**
         * Unsigned 16-bit, 0..65535.
         */
        public int organisationId;
        public UserCardType cardType;
        public ChipId chipId;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public long id() {
            return id;
        }

        public UserType type() {
            return type;
        }

        public Language language() {
            return language;
        }

        public int organisationId() {
            return organisationId;
        }

        public UserCardType cardType() {
            return cardType;
        }

        public ChipId chipId() {
            return chipId;
        }

        public ChipIdShort chipIdShort() {
            return chipIdShort;
        }

        public Pin pin() {
            return pin;
        }

        public User(KaitaiStream _io) {
            this(_io, null, null);
        }

        public User(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public User(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        /**
         * Reads id, type, language, organisation and card type in that order: nine bytes before
         * the variable chip id.
         */
        public final void _read() {
            this.id = this._io.readU4le();
            // Enum lookups yield null for unlisted bytes, so type, language and cardType can be
            // null even when the parse succeeds.
            this.type = UserType.byId(this._io.readU1());
            this.language = Language.byId(this._io.readU1());
            this.organisationId = this._io.readU2le();
            this.cardType = UserCardType.byId(this._io.readU1());
            // ChipId starts with its own length byte, so where chipIdShort and pin begin depends
            // on that count.
            this.chipId = new ChipId(this._io, this, _root);
            // Fixed four bytes read straight after the variable chip id.
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // Last field, so the next struct in the parent (the trip) starts right after these
            // three bytes.
            this.pin = new Pin(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Distance paired with its unit, shared by Dashboard and VehicleUsage: one unit byte, then an
    // unsigned 16-bit amount.
    public static class DashboardDrivenDistance extends KaitaiStruct {
        public static DashboardDrivenDistance fromFile(String fileName) throws IOException {
            return new DashboardDrivenDistance(new KaitaiStream(fileName));
        }

        /**
         * Null if the unit byte is neither 0 nor 1, since LengthUnit lists only those two.
         */
        public LengthUnit lengthUnit;
        public int amount;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public LengthUnit lengthUnit() {
            return lengthUnit;
        }

        public int amount() {
            return amount;
        }

        public DashboardDrivenDistance(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Unit comes first in this struct, while Range stores the amount before the unit; the
            // two layouts are not interchangeable.
            this.lengthUnit = LengthUnit.byId(this._io.readU1());
            // Unsigned, 0..65535; no null marker is checked here.
            this.amount = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // SIM provider block at the end of BasicConfiguration: three zero-terminated UTF-8 strings, a
    // 16-bit profile id and a counted list of 32-bit provider ids.
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public String apnName;
        public String apnUser;
        public String apnPwd;
        /**
         * Unsigned 16-bit profile number.
         */
        public int mnoProfileId;
        /**
         * Drives how many ids the list below holds.
         */
        public int numPreferredProviderIds;
        public ArrayList<Long> preferredProviderId;
        public CappApi007 _root;
        public BasicConfiguration _parent;

        public String apnName() {
            return apnName;
        }

        public String apnUser() {
            return apnUser;
        }

        public String apnPwd() {
            return apnPwd;
        }

        public int mnoProfileId() {
            return mnoProfileId;
        }

        /**
         * Number of following fields with preferred provider IDs
         */
        public int numPreferredProviderIds() {
            return numPreferredProviderIds;
        }

        public ArrayList<Long> preferredProviderId() {
            return preferredProviderId;
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, BasicConfiguration _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Reads up to the next zero byte, consumes that terminator without keeping it, and
            // throws if the stream ends first. An immediate zero gives an empty string; for
            // example the bytes 61 62 00 give "ab".
            this.apnName = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.apnUser = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.apnPwd = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            // Read only after all three strings, so its offset depends on their lengths.
            this.mnoProfileId = this._io.readU2le();
            // Count byte 0..255; for example 2 means eight more bytes follow.
            this.numPreferredProviderIds = this._io.readU1();
            // Presized from the count; zero gives an empty list.
            this.preferredProviderId = new ArrayList<Long>((Integer) (numPreferredProviderIds()));
            for (int i = 0; i < numPreferredProviderIds(); i++) {
                // Each id is an unsigned 32-bit value, boxed as Long for the list.
                this.preferredProviderId.add(Long.valueOf(this._io.readU4le()));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public BasicConfiguration _parent() {
            return _parent;
        }
    }

    // Accessory state and the time it last changed: one state byte plus a five-byte timestamp, six
    // bytes in all.
    public static class AccessoryState extends KaitaiStruct {
        public static AccessoryState fromFile(String fileName) throws IOException {
            return new AccessoryState(new KaitaiStream(fileName));
        }

        public AccessoryStateState state;
        public LocaltimeInSecs lastStateChange;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public AccessoryStateState state() {
            return state;
        }

        public LocaltimeInSecs lastStateChange() {
            return lastStateChange;
        }

        public AccessoryState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Byte 255 maps to UNKNOWN, 0 and 1 to the in and out states; any other byte gives
            // null.
            this.state = AccessoryStateState.byId(this._io.readU1());
            // Timestamp in seconds with a quarter-hour offset; see LocaltimeInSecs.
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Position as two signed 32-bit fixed-point numbers scaled by ten million, with cached
    // conversions to degrees and a null check.
    public static class LatLong extends KaitaiStruct {
        public static LatLong fromFile(String fileName) throws IOException {
            return new LatLong(new KaitaiStream(fileName));
        }

        /**
         * degrees * 10000000
         */
        public int latitude;
        /**
         * degrees * 10000000
         */
        public int longitude;
        /**
         * Boxed caches for isNull and the two degree values; each stays null until its getter is
         * first called.
         */
        public Boolean null_;
        public Double latitudeInDegrees;
        public Double longitudeInDegrees;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        /**
         * degrees * 10000000
         */
        public int latitude() {
            return latitude;
        }

        /**
         * degrees * 10000000
         */
        public int longitude() {
            return longitude;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null when both coordinates were written as the all-ones four-byte pattern, which the
            // signed read returns as -1 each. A single -1 coordinate paired with any other value
            // does not count as null.
            Boolean _tmp = (Boolean) ((latitude() == 4294967295L && longitude() == 4294967295L) || (latitude() == -1 && longitude() == -1));
            this.null_ = _tmp;
            return this.null_;
        }

        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            // Floating-point division by 10000000.0: raw 473765000 gives 47.3765 and raw
            // -1223000000 gives -122.3. The int range limits results to about ±214.7 degrees.
            double _tmp = (double) (latitude() / 10000000.0);
            this.latitudeInDegrees = _tmp;
            return this.latitudeInDegrees;
        }

        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            // Same scaling as latitude, cached separately.
            double _tmp = (double) (longitude() / 10000000.0);
            this.longitudeInDegrees = _tmp;
            return this.longitudeInDegrees;
        }

        public LatLong(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LatLong(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public LatLong(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Latitude first, then longitude, each four bytes little-endian and signed, so
            // southern and western values come out negative.
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Hardware type byte followed by a three-byte firmware version; four bytes in all, the last
    // module inside Device.
    public static class DeviceCGateTouchModule extends KaitaiStruct {
        public static DeviceCGateTouchModule fromFile(String fileName) throws IOException {
            return new DeviceCGateTouchModule(new KaitaiStream(fileName));
        }

        public DeviceCGateTouchModuleHwType hwType;
        public FwVersion fwVersion;
        public CappApi007 _root;
        public Device _parent;

        public DeviceCGateTouchModuleHwType hwType() {
            return hwType;
        }

        public FwVersion fwVersion() {
            return fwVersion;
        }

        public DeviceCGateTouchModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceCGateTouchModule(KaitaiStream _io, Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceCGateTouchModule(KaitaiStream _io, Device _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Byte mapped through the enum table; ids above 3 yield null.
            this.hwType = DeviceCGateTouchModuleHwType.byId(this._io.readU1());
            // Read whatever the hardware type is; a byte meaning "not connected" still has these
            // three bytes after it.
            this.fwVersion = new FwVersion(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Device _parent() {
            return _parent;
        }
    }

    // Fixed block of three raw bytes; no digit decoding happens here.
    public static class Pin extends KaitaiStruct {
        public static Pin fromFile(String fileName) throws IOException {
            return new Pin(new KaitaiStream(fileName));
        }

        /**
         * Array from readBytes, always of length three after a successful read.
         */
        public byte[] digits;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public byte[] digits() {
            return digits;
        }

        public Pin(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Pin(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Pin(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Always consumes exactly three bytes whatever they contain, and throws if fewer
            // remain.
            this.digits = this._io.readBytes(3L);
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Body for type id 13: a reservation, the active user and that user's trip, read back to back.
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public CappApi007 _root;
        public Type _parent;

        public Reservation reservation() {
            return reservation;
        }

        public User activeUser() {
            return activeUser;
        }

        public Trip activeTrip() {
            return activeTrip;
        }

        public ActiveReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ActiveReservation(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public ActiveReservation(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Reservation ends in a counted list, so the user below starts at an offset that
            // depends on it.
            this.reservation = new Reservation(this._io, this, _root);
            // Parent passed as this struct; User accepts any KaitaiStruct as parent.
            this.activeUser = new User(this._io, this, _root);
            // Trip ends with its own counted list, which is where this record ends.
            this.activeTrip = new Trip(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // One record of the dump: a type byte that selects which struct parses the body.
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        /**
         * Raw id byte, 0..255.
         */
        public int typeId;
        /**
         * Held as the common base type, so callers must check the concrete class or the typeId
         * before casting. It stays null when the id has no case below.
         */
        public KaitaiStruct data;
        public CappApi007 _root;
        public CappApi007 _parent;

        public int typeId() {
            return typeId;
        }

        public KaitaiStruct data() {
            return data;
        }

        public Type(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Type(KaitaiStream _io, CappApi007 _parent) {
            this(_io, _parent, null);
        }

        public Type(KaitaiStream _io, CappApi007 _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Read before the switch, since its value decides how many bytes the body takes.
            this.typeId = this._io.readU1();
            {
                // For example byte 07 gives on = 7 and the VehicleState case; byte 10 selects
                // AccessoryStatesLegacy.
                int on = typeId();
                // Cases are not in numeric order, but each id appears once. There is no default
                // branch: for an id with no case, nothing after the type byte is read, so the
                // parent loop takes the following byte as the next record's type.
                switch (on) {
                    case 16: {
                        // Each body gets this Type as its parent, so data._parent() leads back to
                        // the record and its id.
                        this.data = new GpsState(this._io, this, _root);
                        break;
                    }
                    case 18: {
                        this.data = new AccessoryStates(this._io, this, _root);
                        break;
                    }
                    case 3: {
                        this.data = new Vehicle(this._io, this, _root);
                        break;
                    }
                    case 14: {
                        this.data = new RunInReservation(this._io, this, _root);
                        break;
                    }
                    case 5: {
                        this.data = new Accessories(this._io, this, _root);
                        break;
                    }
                    case 10: {
                        this.data = new AccessoryStatesLegacy(this._io, this, _root);
                        break;
                    }
                    case 26: {
                        this.data = new Dashboard(this._io, this, _root);
                        break;
                    }
                    case 4: {
                        this.data = new Sim(this._io, this, _root);
                        break;
                    }
                    case 17: {
                        this.data = new VehicleUsage(this._io, this, _root);
                        break;
                    }
                    case 13: {
                        this.data = new ActiveReservation(this._io, this, _root);
                        break;
                    }
                    case 1: {
                        this.data = new Device(this._io, this, _root);
                        break;
                    }
                    case 9: {
                        this.data = new GsmConnectionState(this._io, this, _root);
                        break;
                    }
                    case 7: {
                        this.data = new VehicleState(this._io, this, _root);
                        break;
                    }
                    case 12: {
                        this.data = new DeviceState(this._io, this, _root);
                        break;
                    }
                    case 6: {
                        this.data = new BasicConfiguration(this._io, this, _root);
                        break;
                    }
                    // Id 11 selects the shorter GPS layout, and id 16 above selects the longer
                    // one.
                    case 11: {
                        this.data = new GpsStateLegacy(this._io, this, _root);
                        break;
                    }
                }
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public CappApi007 _parent() {
            return _parent;
        }
    }

    // GSM module entry inside Device: a hardware type byte, then the firmware version as
    // zero-terminated UTF-8 text.
    public static class DeviceGsmModule extends KaitaiStruct {
        public static DeviceGsmModule fromFile(String fileName) throws IOException {
            return new DeviceGsmModule(new KaitaiStream(fileName));
        }

        public DeviceGsmModuleHwType hwType;
        public String fwVersion;
        public CappApi007 _root;
        public Device _parent;

        public DeviceGsmModuleHwType hwType() {
            return hwType;
        }

        public String fwVersion() {
            return fwVersion;
        }

        public DeviceGsmModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceGsmModule(KaitaiStream _io, Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceGsmModule(KaitaiStream _io, Device _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Ids 0..4 are listed; other bytes give null.
            this.hwType = DeviceGsmModuleHwType.byId(this._io.readU1());
            // The string's length varies, so every later Device field shifts with it; a missing
            // terminator makes the read throw.
            this.fwVersion = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }

        public CappApi007 _root() {
            return _root;
        }

        public Device _parent() {
            return _parent;
        }
    }

    // Body for type id 5: a count byte, then that many Accessory entries.
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public int numItems;
        public ArrayList<Accessory> items;
        public CappApi007 _root;
        public Type _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<Accessory> items() {
            return items;
        }

        public Accessories(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessories(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public Accessories(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Count 0..255; zero gives an empty list.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each Accessory is nine bytes (type, label, four chip id bytes, three PIN bytes),
                // so the record takes 1 + 9 × n bytes.
                this.items.add(new Accessory(this._io, this, _root));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Fixed block of four raw bytes, used by users, accessories and authorised users.
    public static class ChipIdShort extends KaitaiStruct {
        public static ChipIdShort fromFile(String fileName) throws IOException {
            return new ChipIdShort(new KaitaiStream(fileName));
        }

        public byte[] digits;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public byte[] digits() {
            return digits;
        }

        public ChipIdShort(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Always exactly four bytes; the content is kept undecoded.
            this.digits = this._io.readBytes(4L);
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Count byte followed by that many six-byte three-axis samples.
    public static class CollisionDetectionDatasets extends KaitaiStruct {
        public static CollisionDetectionDatasets fromFile(String fileName) throws IOException {
            return new CollisionDetectionDatasets(new KaitaiStream(fileName));
        }

        public int numItems;
        public ArrayList<CollisionDetectionDataset> items;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<CollisionDetectionDataset> items() {
            return items;
        }

        public CollisionDetectionDatasets(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CollisionDetectionDatasets(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public CollisionDetectionDatasets(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // One unsigned byte, so 0..255 samples; for example 2 means twelve more bytes.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<CollisionDetectionDataset>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Samples are back to back with no padding between them.
                this.items.add(new CollisionDetectionDataset(this._io, this, _root));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Body for type id 12: a timestamp, four one-byte states and an unsigned 32-bit uptime, 13
    // bytes in all.
    public static class DeviceState extends KaitaiStruct {
        public static DeviceState fromFile(String fileName) throws IOException {
            return new DeviceState(new KaitaiStream(fileName));
        }

        /**
         * Five bytes: seconds plus a quarter-hour offset.
         */
        public LocaltimeInSecs time;
        public BcMode bcMode;
        public DeviceStateGsmMode gsmMode;
        public DeviceStateSleepState sleepState;
        public DeviceStateReservationState reservationState;
        /**
         * Unsigned 32-bit, held in a long.
         */
        public long uptime;
        public CappApi007 _root;
        public Type _parent;

        public LocaltimeInSecs time() {
            return time;
        }

        public BcMode bcMode() {
            return bcMode;
        }

        /**
         * describes the state of the GSM connection:
         * <p>
         * - Startup: 0
         * - No Net Search: 1
         * - Full Network Service: 2
         * - Call established: 3
         */
        public DeviceStateGsmMode gsmMode() {
            return gsmMode;
        }

        public DeviceStateSleepState sleepState() {
            return sleepState;
        }

        public DeviceStateReservationState reservationState() {
            return reservationState;
        }

        public long uptime() {
            return uptime;
        }

        public DeviceState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceState(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public DeviceState(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Timestamp is read first, ahead of the state bytes.
            this.time = new LocaltimeInSecs(this._io, this, _root);
            // Only 0 and 1 map; other bytes give null.
            this.bcMode = BcMode.byId(this._io.readU1());
            this.gsmMode = DeviceStateGsmMode.byId(this._io.readU1());
            this.sleepState = DeviceStateSleepState.byId(this._io.readU1());
            this.reservationState = DeviceStateReservationState.byId(this._io.readU1());
            // Unsigned read, so values above 2147483647 stay positive in the long.
            this.uptime = this._io.readU4le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Length-prefixed byte string: one count byte, then that many raw bytes.
    public static class ChipId extends KaitaiStruct {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        /**
         * Unsigned byte, so the chip id can hold 0..255 bytes.
         */
        public int numDigits;
        public byte[] digits;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int numDigits() {
            return numDigits;
        }

        public byte[] digits() {
            return digits;
        }

        public ChipId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipId(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ChipId(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // The count must be read first because the array length depends on it.
            this.numDigits = this._io.readU1();
            // Count 0 gives an empty array; a count larger than the bytes left makes the read
            // throw. For example 07 followed by seven bytes consumes eight in total.
            this.digits = this._io.readBytes(numDigits());
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // List of users authorised for a reservation: a count byte followed by seven-byte entries.
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public int numItems;
        public ArrayList<ReservationAuthorizedUser> items;
        public CappApi007 _root;
        public Reservation _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<ReservationAuthorizedUser> items() {
            return items;
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Reservation _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Count 0..255; for example 3 means 21 more bytes.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each entry is a four-byte short chip id and a three-byte PIN.
                this.items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public Reservation _parent() {
            return _parent;
        }
    }

    // Body for type id 6: language, two phone numbers, a host string, port, factor, twelve flag
    // sets and three nested blocks.
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public Language language;
        /**
         * Eleven raw bytes per number, stored undecoded.
         */
        public TelNo telNoSmsDestination;
        public TelNo telNoCallCentre;
        public String tcpEndpointHost;
        public int tcpEndpointPort;
        /**
         * Unsigned 16-bit, kept raw; nothing here applies it to any distance.
         */
        public int kmMiFactor;
        /**
         * Seven two-byte flag sets; the size comes from the layout, not from a count byte.
         */
        public ArrayList<BasicConfigurationBinary> carConfigs;
        public ArrayList<BasicConfigurationBinary> functions;
        public BasicConfigurationOrganisationId organisationId;
        public BasicConfigurationCanSettings canSettings;
        public BasicConfigurationSimProvider simProvider;
        public CappApi007 _root;
        public Type _parent;

        public Language language() {
            return language;
        }

        public TelNo telNoSmsDestination() {
            return telNoSmsDestination;
        }

        public TelNo telNoCallCentre() {
            return telNoCallCentre;
        }

        public String tcpEndpointHost() {
            return tcpEndpointHost;
        }

        public int tcpEndpointPort() {
            return tcpEndpointPort;
        }

        public int kmMiFactor() {
            return kmMiFactor;
        }

        public ArrayList<BasicConfigurationBinary> carConfigs() {
            return carConfigs;
        }

        public ArrayList<BasicConfigurationBinary> functions() {
            return functions;
        }

        public BasicConfigurationOrganisationId organisationId() {
            return organisationId;
        }

        public BasicConfigurationCanSettings canSettings() {
            return canSettings;
        }

        public BasicConfigurationSimProvider simProvider() {
            return simProvider;
        }

        public BasicConfiguration(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfiguration(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public BasicConfiguration(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Null if the byte is not one of the listed language ids.
            this.language = Language.byId(this._io.readU1());
            // Two fixed 11-byte numbers, 22 bytes together.
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Variable-length host text; every field after it shifts with its length.
            this.tcpEndpointHost = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            // Unsigned 16-bit, so the whole port range 0..65535 can be stored.
            this.tcpEndpointPort = this._io.readU2le();
            // Unsigned 16-bit; no conversion is applied here.
            this.kmMiFactor = this._io.readU2le();
            // Exactly seven sets, 14 bytes, whatever the data holds.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>((Integer) (7));
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Five more sets, 10 bytes, read right after the seven car configs.
            this.functions = new ArrayList<BasicConfigurationBinary>((Integer) (5));
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Two bytes, with 0 meaning the initial value.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            // Counted list of 32-bit values.
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            // Last member, with variable content, so this record has no fixed size.
            this.simProvider = new BasicConfigurationSimProvider(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Count byte followed by that many Trip records. Each trip ends in its own counted list, so
    // trip sizes vary.
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public int numItems;
        public ArrayList<Trip> items;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<Trip> items() {
            return items;
        }

        public Trips(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trips(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Trips(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Count 0..255; zero yields an empty list.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Trips are parsed one after another; each starts where the previous one's
                // accessory list ended.
                this.items.add(new Trip(this._io, this, _root));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Unsigned 16-bit amount followed by a unit byte, with all-ones on the amount meaning null.
    public static class Range extends KaitaiStruct {
        public static Range fromFile(String fileName) throws IOException {
            return new Range(new KaitaiStream(fileName));
        }

        /**
         * Unsigned, 0..65535.
         */
        public int amount;
        public LengthUnit unit;
        public Boolean null_;
        public CappApi007 _root;
        public VehicleState _parent;

        public int amount() {
            return amount;
        }

        public LengthUnit unit() {
            return unit;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null when the amount bytes were FF FF (65535), whatever the unit; an amount of 15000
            // with unit KM is a real value.
            Boolean _tmp = (Boolean) (amount() == 65535 || amount() == -1);
            this.null_ = _tmp;
            return this.null_;
        }

        public Range(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Range(KaitaiStream _io, VehicleState _parent) {
            this(_io, _parent, null);
        }

        public Range(KaitaiStream _io, VehicleState _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Amount is read before the unit here, the reverse of DashboardDrivenDistance.
            this.amount = this._io.readU2le();
            // Null for any unit byte other than 0 or 1.
            this.unit = LengthUnit.byId(this._io.readU1());
        }

        public CappApi007 _root() {
            return _root;
        }

        public VehicleState _parent() {
            return _parent;
        }
    }

    // Reservation header: id, type, start and end times, organisation, language, sixteen option
    // flags, an expected end position and a counted list of authorised users.
    public static class Reservation extends KaitaiStruct {
        public static Reservation fromFile(String fileName) throws IOException {
            return new Reservation(new KaitaiStream(fileName));
        }

        /**
         * Unsigned 32-bit id, held in a long.
         */
        public long id;
        public ReservationType type;
        public LocaltimeInSecs startTime;
        public LocaltimeInSecs endTime;
        public int organisationId;
        public Language language;
        public ReservationOptionsBinary options;
        public LatLong expectedEndPosition;
        public ReservationAuthorizedUsers authorizedUsers;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public long id() {
            return id;
        }

        public ReservationType type() {
            return type;
        }

        public LocaltimeInSecs startTime() {
            return startTime;
        }

        public LocaltimeInSecs endTime() {
            return endTime;
        }

        public int organisationId() {
            return organisationId;
        }

        public Language language() {
            return language;
        }

        public ReservationOptionsBinary options() {
            return options;
        }

        public LatLong expectedEndPosition() {
            return expectedEndPosition;
        }

        public ReservationAuthorizedUsers authorizedUsers() {
            return authorizedUsers;
        }

        public Reservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Reservation(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Reservation(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        /**
         * Fixed part is 28 bytes up to the user count: 4 + 1 + 5 + 5 + 2 + 1 + 2 + 8.
         */
        public final void _read() {
            this.id = this._io.readU4le();
            // The type map is sparse; ids it does not list give null.
            this.type = ReservationType.byId(this._io.readU1());
            // Start and end are separate five-byte timestamps, read in that order.
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Language.byId(this._io.readU1());
            // Two bytes of single-bit flags.
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            // Eight bytes of signed fixed-point coordinates.
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // Counted list last, so the reservation's length depends on it, and anything after the
            // reservation (the user in ActiveReservation) starts past it.
            this.authorizedUsers = new ReservationAuthorizedUsers(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Count-prefixed list of six-byte AccessoryState entries that ends each Trip.
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public int numItems;
        public ArrayList<AccessoryState> items;
        public CappApi007 _root;
        public Trip _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<AccessoryState> items() {
            return items;
        }

        public TripAccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Trip _parent) {
            this(_io, _parent, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Trip _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Entries are read back to back; a count of 2 consumes twelve bytes after the
                // count byte.
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public Trip _parent() {
            return _parent;
        }
    }

    // Body for type id 18: three AccessoryState entries in fixed order, 18 bytes in all, with no
    // count byte.
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryState fob;
        public AccessoryState card1;
        public AccessoryState card2;
        public CappApi007 _root;
        public Type _parent;

        public AccessoryState fob() {
            return fob;
        }

        public AccessoryState card1() {
            return card1;
        }

        public AccessoryState card2() {
            return card2;
        }

        public AccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStates(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStates(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Order fixes which six bytes belong to which slot: the first six are the fob, then
            // card1, then card2.
            this.fob = new AccessoryState(this._io, this, _root);
            this.card1 = new AccessoryState(this._io, this, _root);
            this.card2 = new AccessoryState(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Body for type id 16: two timestamps, position, altitude, fix and satellite count, then HDOP,
    // speed and course as unsigned 16-bit values, 28 bytes in all.
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs timestamp;
        public LocaltimeInSecs lastGpsPosTimestamp;
        public LatLong lastGpsPos;
        public Altitude lastGpsPosAltitude;
        public GpsStateLastGpsPosFix lastGpsPosFix;
        public int lastGpsPosNumSatellites;
        public int lastGpsHdop;
        public int speedOverGround;
        public int courseOverGround;
        public CappApi007 _root;
        public Type _parent;

        public LocaltimeInSecs timestamp() {
            return timestamp;
        }

        public LocaltimeInSecs lastGpsPosTimestamp() {
            return lastGpsPosTimestamp;
        }

        public LatLong lastGpsPos() {
            return lastGpsPos;
        }

        public Altitude lastGpsPosAltitude() {
            return lastGpsPosAltitude;
        }

        public GpsStateLastGpsPosFix lastGpsPosFix() {
            return lastGpsPosFix;
        }

        public int lastGpsPosNumSatellites() {
            return lastGpsPosNumSatellites;
        }

        public int lastGpsHdop() {
            return lastGpsHdop;
        }

        public int speedOverGround() {
            return speedOverGround;
        }

        public int courseOverGround() {
            return courseOverGround;
        }

        public GpsState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsState(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public GpsState(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Record timestamp first, then the time of the last position fix.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            // Eight bytes of scaled coordinates.
            this.lastGpsPos = new LatLong(this._io, this, _root);
            // Signed 16-bit metres.
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            // Ids 0..2 map; other bytes give null.
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            this.lastGpsPosNumSatellites = this._io.readU1();
            // HDOP, speed and course are kept as read; no scaling is applied in this class.
            this.lastGpsHdop = this._io.readU2le();
            this.speedOverGround = this._io.readU2le();
            this.courseOverGround = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Count byte followed by that many unsigned 32-bit values, boxed as Long.
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public int numItems;
        public ArrayList<Long> items;
        public CappApi007 _root;
        public BasicConfiguration _parent;

        public int numItems() {
            return numItems;
        }

        public ArrayList<Long> items() {
            return items;
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, BasicConfiguration _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Count 0..255; for example 3 means twelve more bytes.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>((Integer) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each value is unsigned 32-bit, so it is stored as Long to stay non-negative.
                this.items.add(Long.valueOf(this._io.readU4le()));
            }
        }

        public CappApi007 _root() {
            return _root;
        }

        public BasicConfiguration _parent() {
            return _parent;
        }
    }

    // Three bytes: an unsigned 16-bit version followed by a test byte that decides release or
    // test.
    public static class FwVersion extends KaitaiStruct {
        public static FwVersion fromFile(String fileName) throws IOException {
            return new FwVersion(new KaitaiStream(fileName));
        }

        public int version;
        public int test;
        /**
         * Boxed caches for isRelease and isTest, null until each is first asked for.
         */
        public Boolean release;
        public Boolean test_;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int version() {
            return version;
        }

        public int test() {
            return test;
        }

        public Boolean isRelease() {
            if (this.release != null)
                return this.release;
            // Release only when the test byte is 0. For example test 0 gives release true, and
            // test 3 gives release false.
            Boolean _tmp = (Boolean) (test() == 0);
            this.release = _tmp;
            return this.release;
        }

        public Boolean isTest() {
            if (this.test_ != null)
                return this.test_;
            // Exact complement of isRelease, so for any test byte exactly one of the two is true.
            Boolean _tmp = (Boolean) (test() != 0);
            this.test_ = _tmp;
            return this.test_;
        }

        public FwVersion(KaitaiStream _io) {
            this(_io, null, null);
        }

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Two bytes little-endian: 2C 01 reads as 300.
            this.version = this._io.readU2le();
            // Unsigned byte 0..255.
            this.test = this._io.readU1();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Body for type id 11: the same leading fields as GpsState, but it ends after the satellite
    // count, 22 bytes instead of 28.
    public static class GpsStateLegacy extends KaitaiStruct {
        public static GpsStateLegacy fromFile(String fileName) throws IOException {
            return new GpsStateLegacy(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs timestamp;
        public LocaltimeInSecs lastGpsPosTimestamp;
        public LatLong lastGpsPos;
        public Altitude lastGpsPosAltitude;
        public GpsStateLastGpsPosFix lastGpsPosFix;
        public int lastGpsPosNumSatellites;
        public CappApi007 _root;
        public Type _parent;

        public LocaltimeInSecs timestamp() {
            return timestamp;
        }

        public LocaltimeInSecs lastGpsPosTimestamp() {
            return lastGpsPosTimestamp;
        }

        public LatLong lastGpsPos() {
            return lastGpsPos;
        }

        public Altitude lastGpsPosAltitude() {
            return lastGpsPosAltitude;
        }

        public GpsStateLastGpsPosFix lastGpsPosFix() {
            return lastGpsPosFix;
        }

        public int lastGpsPosNumSatellites() {
            return lastGpsPosNumSatellites;
        }

        public GpsStateLegacy(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsStateLegacy(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public GpsStateLegacy(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        /**
         * Same read order as GpsState up to the satellite byte, so both layouts agree on their
         * first 22 bytes.
         */
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            // Last field; the next record's type byte follows directly.
            this.lastGpsPosNumSatellites = this._io.readU1();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Timestamp followed by a byte that says what started the usage, six bytes in all.
    public static class UsageStartTime extends KaitaiStruct {
        public static UsageStartTime fromFile(String fileName) throws IOException {
            return new UsageStartTime(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs timestamp;
        public UsageStartTimeType type;
        public CappApi007 _root;
        public VehicleUsage _parent;

        public LocaltimeInSecs timestamp() {
            return timestamp;
        }

        public UsageStartTimeType type() {
            return type;
        }

        public UsageStartTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public UsageStartTime(KaitaiStream _io, VehicleUsage _parent) {
            this(_io, _parent, null);
        }

        public UsageStartTime(KaitaiStream _io, VehicleUsage _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Ids 0..2 map; other bytes give null.
            this.type = UsageStartTimeType.byId(this._io.readU1());
        }

        public CappApi007 _root() {
            return _root;
        }

        public VehicleUsage _parent() {
            return _parent;
        }
    }

    // Unsigned 16-bit value used for the GSM area code.
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        /**
         * Only the number is stored; no hex formatting happens in this class.
         */
        public int value;
        public CappApi007 _root;
        public GsmState _parent;

        /**
         * U2 display as 4 hex numbers with leading zeroes
         */
        public int value() {
            return value;
        }

        public U2Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U2Hex(KaitaiStream _io, GsmState _parent) {
            this(_io, _parent, null);
        }

        public U2Hex(KaitaiStream _io, GsmState _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Two bytes little-endian.
            this.value = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public GsmState _parent() {
            return _parent;
        }
    }

    // One unsigned byte holding a percentage, with 255 reserved for null.
    public static class PercentValue extends KaitaiStruct {
        public static PercentValue fromFile(String fileName) throws IOException {
            return new PercentValue(new KaitaiStream(fileName));
        }

        public int value;
        public Boolean null_;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int value() {
            return value;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null only for 255; for example 80 reads as a present value of 80. Nothing here
            // limits values from 101 to 254.
            Boolean _tmp = (Boolean) (value() == 255 || value() == -1);
            this.null_ = _tmp;
            return this.null_;
        }

        public PercentValue(KaitaiStream _io) {
            this(_io, null, null);
        }

        public PercentValue(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public PercentValue(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Unsigned, 0..255.
            this.value = this._io.readU1();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Body for type id 17: card type, a length-prefixed user chip id, a 32-bit reservation id, a
    // logout option, the driven distance and the start time.
    public static class VehicleUsage extends KaitaiStruct {
        public static VehicleUsage fromFile(String fileName) throws IOException {
            return new VehicleUsage(new KaitaiStream(fileName));
        }

        /**
         * Read with the same enum as User.cardType; unlisted ids give null.
         */
        public UserCardType userIdentityDevice;
        public ChipId userId;
        public long reservationId;
        public LogoutOptions logoutOption;
        public DashboardDrivenDistance drivenDistance;
        public UsageStartTime startTime;
        public CappApi007 _root;
        public Type _parent;

        public UserCardType userIdentityDevice() {
            return userIdentityDevice;
        }

        public ChipId userId() {
            return userId;
        }

        public long reservationId() {
            return reservationId;
        }

        public LogoutOptions logoutOption() {
            return logoutOption;
        }

        public DashboardDrivenDistance drivenDistance() {
            return drivenDistance;
        }

        public UsageStartTime startTime() {
            return startTime;
        }

        public VehicleUsage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleUsage(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleUsage(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // First byte of the body.
            this.userIdentityDevice = UserCardType.byId(this._io.readU1());
            // Variable length, so every later field's offset depends on its count byte.
            this.userId = new ChipId(this._io, this, _root);
            // Plain long, without the all-ones null helper that ReservationId provides.
            this.reservationId = this._io.readU4le();
            // Ids 0..3 map; other bytes give null.
            this.logoutOption = LogoutOptions.byId(this._io.readU1());
            // Three bytes: unit then amount.
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            // Timestamp plus type byte, the last six bytes of the record.
            this.startTime = new UsageStartTime(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Body for type id 9: a GsmState followed by one connection-mode byte, 15 bytes in all.
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmState gsmState;
        public GsmConnectionStateConnectionMode connectionMode;
        public CappApi007 _root;
        public Type _parent;

        public GsmState gsmState() {
            return gsmState;
        }

        public GsmConnectionStateConnectionMode connectionMode() {
            return connectionMode;
        }

        public GsmConnectionState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmConnectionState(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public GsmConnectionState(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Fourteen bytes of network details read first.
            this.gsmState = new GsmState(this._io, this, _root);
            // Only ids 1, 2 and 9 are listed; for example byte 0 gives null.
            this.connectionMode = GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Body for type id 7: odometer readings, two fuel levels, a run of one-byte state enums, two
    // ranges, cable state, supply voltage and two bit flags.
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        /**
         * Both counters are unsigned 32-bit, held in longs.
         */
        public long actKmMi;
        public long gpsKmMi;
        public LengthUnit mileageUnit;
        public PercentValue chargeFuelLevel1;
        public PercentValue chargeFuelLevel2;
        public IgnitionState ignitionState;
        public DoorsLockState doorsLockState;
        public DoorsLastLockAction doorsLastLockAction;
        public Immobilizer1State immobilizer1State;
        public Immobilizer2State immobilizer2State;
        public Immobilizer3State immobilizer3State;
        public DoorsClosingState doorsClosingState;
        public WindowsClosingState windowsClosingState;
        public Range rangeAdblue;
        public Range rangeUntilNextService;
        public ChargeCableState chargeCableState;
        public Voltage supplyVoltage;
        /**
         * Filled from single bits, not whole bytes.
         */
        public boolean engineRunning;
        public boolean vehicleMoving;
        public CappApi007 _root;
        public Type _parent;

        public long actKmMi() {
            return actKmMi;
        }

        public long gpsKmMi() {
            return gpsKmMi;
        }

        public LengthUnit mileageUnit() {
            return mileageUnit;
        }

        public PercentValue chargeFuelLevel1() {
            return chargeFuelLevel1;
        }

        public PercentValue chargeFuelLevel2() {
            return chargeFuelLevel2;
        }

        public IgnitionState ignitionState() {
            return ignitionState;
        }

        public DoorsLockState doorsLockState() {
            return doorsLockState;
        }

        public DoorsLastLockAction doorsLastLockAction() {
            return doorsLastLockAction;
        }

        public Immobilizer1State immobilizer1State() {
            return immobilizer1State;
        }

        public Immobilizer2State immobilizer2State() {
            return immobilizer2State;
        }

        public Immobilizer3State immobilizer3State() {
            return immobilizer3State;
        }

        public DoorsClosingState doorsClosingState() {
            return doorsClosingState;
        }

        public WindowsClosingState windowsClosingState() {
            return windowsClosingState;
        }

        public Range rangeAdblue() {
            return rangeAdblue;
        }

        public Range rangeUntilNextService() {
            return rangeUntilNextService;
        }

        public ChargeCableState chargeCableState() {
            return chargeCableState;
        }

        public Voltage supplyVoltage() {
            return supplyVoltage;
        }

        public boolean engineRunning() {
            return engineRunning;
        }

        public boolean vehicleMoving() {
            return vehicleMoving;
        }

        public VehicleState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleState(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleState(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Unsigned 32-bit, kept raw.
            this.actKmMi = this._io.readU4le();
            this.gpsKmMi = this._io.readU4le();
            // The unit is stored separately; the two counts above are not converted.
            this.mileageUnit = LengthUnit.byId(this._io.readU1());
            // Two one-byte levels, each with 255 meaning null.
            this.chargeFuelLevel1 = new PercentValue(this._io, this, _root);
            this.chargeFuelLevel2 = new PercentValue(this._io, this, _root);
            // Eight one-byte states follow in this fixed order; each maps to null for unlisted
            // bytes.
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.doorsLockState = DoorsLockState.byId(this._io.readU1());
            this.doorsLastLockAction = DoorsLastLockAction.byId(this._io.readU1());
            this.immobilizer1State = Immobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = Immobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = Immobilizer3State.byId(this._io.readU1());
            this.doorsClosingState = DoorsClosingState.byId(this._io.readU1());
            this.windowsClosingState = WindowsClosingState.byId(this._io.readU1());
            // Each range is three bytes: amount then unit.
            this.rangeAdblue = new Range(this._io, this, _root);
            this.rangeUntilNextService = new Range(this._io, this, _root);
            // Ids 0..3 map; other bytes give null.
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            // Two bytes of deci-volts.
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Bit reads start after all byte fields. This first bit comes from the most
            // significant end of the next byte, and vehicleMoving takes the bit after it.
            this.engineRunning = this._io.readBitsInt(1) != 0;
            // The remaining six bits of that byte are not mapped to any field.
            this.vehicleMoving = this._io.readBitsInt(1) != 0;
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Five-byte timestamp: an unsigned 32-bit seconds count plus a signed quarter-hour UTC offset,
    // with a null check and a minutes conversion.
    public static class LocaltimeInSecs extends KaitaiStruct {
        public static LocaltimeInSecs fromFile(String fileName) throws IOException {
            return new LocaltimeInSecs(new KaitaiStream(fileName));
        }

        /**
         * Unsigned 32-bit count held in a long.
         */
        public long secondsSinceMillenium;
        /**
         * Signed byte, range -128..127.
         */
        public byte utcOffsetIn15MinuteIterations;
        public Boolean null_;
        public Integer utcOffsetInMinutes;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public long secondsSinceMillenium() {
            return secondsSinceMillenium;
        }

        /**
         * signed-byte as UTC offset in iterations of quarter-hours (i.e. 15 minutes)
         */
        public byte utcOffsetIn15MinuteIterations() {
            return utcOffsetIn15MinuteIterations;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null only when both parts are zero; seconds 0 with offset 4 is a valid, non-null
            // value.
            Boolean _tmp = (Boolean) (secondsSinceMillenium() == 0 && utcOffsetIn15MinuteIterations() == 0);
            this.null_ = _tmp;
            return this.null_;
        }

        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            // An offset of 4 gives 60 minutes and -2 gives -30. The signed byte range -128..127
            // yields -1920..1905 minutes, well inside int.
            int _tmp = (int) (utcOffsetIn15MinuteIterations() * 15);
            this.utcOffsetInMinutes = _tmp;
            return this.utcOffsetInMinutes;
        }

        public LocaltimeInSecs(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Four bytes little-endian: 10 0E 00 00 reads as 3600.
            this.secondsSinceMillenium = this._io.readU4le();
            // Signed read, so byte FC gives -4 (-60 minutes).
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Immobiliser module entry inside Device: state, hardware version, 16-bit firmware version,
    // frequency type, pairing state and a firmware byte, seven bytes in all.
    public static class DeviceImmoModule extends KaitaiStruct {
        public static DeviceImmoModule fromFile(String fileName) throws IOException {
            return new DeviceImmoModule(new KaitaiStream(fileName));
        }

        public DeviceImmoModuleHwState hwState;
        public int hwVersion;
        public int fwVersion;
        public DeviceImmoModuleFrequencyType frequencyType;
        public DeviceImmoModulePairingState pairingState;
        public int fwVersionCImmoPort;
        public CappApi007 _root;
        public Device _parent;

        public DeviceImmoModuleHwState hwState() {
            return hwState;
        }

        public int hwVersion() {
            return hwVersion;
        }

        public int fwVersion() {
            return fwVersion;
        }

        public DeviceImmoModuleFrequencyType frequencyType() {
            return frequencyType;
        }

        public DeviceImmoModulePairingState pairingState() {
            return pairingState;
        }

        public int fwVersionCImmoPort() {
            return fwVersionCImmoPort;
        }

        public DeviceImmoModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceImmoModule(KaitaiStream _io, Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceImmoModule(KaitaiStream _io, Device _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Ids 0..2 map; other bytes give null.
            this.hwState = DeviceImmoModuleHwState.byId(this._io.readU1());
            this.hwVersion = this._io.readU1();
            // The only two-byte field of the module, little-endian.
            this.fwVersion = this._io.readU2le();
            this.frequencyType = DeviceImmoModuleFrequencyType.byId(this._io.readU1());
            this.pairingState = DeviceImmoModulePairingState.byId(this._io.readU1());
            // Unsigned byte kept raw.
            this.fwVersionCImmoPort = this._io.readU1();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Device _parent() {
            return _parent;
        }
    }

    // Body for type id 14. Its byte layout is the same as ActiveReservation; only the record id
    // that selects it differs.
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public CappApi007 _root;
        public Type _parent;

        public Reservation reservation() {
            return reservation;
        }

        public User activeUser() {
            return activeUser;
        }

        public Trip activeTrip() {
            return activeTrip;
        }

        public RunInReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RunInReservation(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public RunInReservation(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Same three-part read as ActiveReservation: reservation, user, trip.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Unsigned 16-bit organisation id where 0 marks the initial, unset value.
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public int value;
        public Boolean initial;
        public CappApi007 _root;
        public BasicConfiguration _parent;

        public int value() {
            return value;
        }

        public Boolean isInitial() {
            if (this.initial != null)
                return this.initial;
            // For example value 0 gives true and 42 gives false.
            Boolean _tmp = (Boolean) (value() == 0);
            this.initial = _tmp;
            return this.initial;
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, BasicConfiguration _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Two bytes little-endian.
            this.value = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public BasicConfiguration _parent() {
            return _parent;
        }
    }

    // Sixteen single-bit flags packed into two bytes.
    public static class BasicConfigurationBinary extends KaitaiStruct {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        /**
         * Each flag holds one bit of the two bytes, in read order.
         */
        public boolean cb01;
        public boolean cb02;
        public boolean cb03;
        public boolean cb04;
        public boolean cb05;
        public boolean cb06;
        public boolean cb07;
        public boolean cb08;
        public boolean cb09;
        public boolean cb10;
        public boolean cb11;
        public boolean cb12;
        public boolean cb13;
        public boolean cb14;
        public boolean cb15;
        public boolean cb16;
        public CappApi007 _root;
        public BasicConfiguration _parent;

        public boolean cb01() {
            return cb01;
        }

        public boolean cb02() {
            return cb02;
        }

        public boolean cb03() {
            return cb03;
        }

        public boolean cb04() {
            return cb04;
        }

        public boolean cb05() {
            return cb05;
        }

        public boolean cb06() {
            return cb06;
        }

        public boolean cb07() {
            return cb07;
        }

        public boolean cb08() {
            return cb08;
        }

        public boolean cb09() {
            return cb09;
        }

        public boolean cb10() {
            return cb10;
        }

        public boolean cb11() {
            return cb11;
        }

        public boolean cb12() {
            return cb12;
        }

        public boolean cb13() {
            return cb13;
        }

        public boolean cb14() {
            return cb14;
        }

        public boolean cb15() {
            return cb15;
        }

        public boolean cb16() {
            return cb16;
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, BasicConfiguration _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Bits are taken from the most significant end, so cb01 is bit 7 of the first byte;
            // for example a first byte of 0x80 sets only cb01 among cb01..cb08.
            this.cb01 = (this._io.readBitsInt(1) != 0);
            this.cb02 = (this._io.readBitsInt(1) != 0);
            this.cb03 = (this._io.readBitsInt(1) != 0);
            this.cb04 = (this._io.readBitsInt(1) != 0);
            this.cb05 = (this._io.readBitsInt(1) != 0);
            this.cb06 = (this._io.readBitsInt(1) != 0);
            this.cb07 = (this._io.readBitsInt(1) != 0);
            this.cb08 = (this._io.readBitsInt(1) != 0);
            // cb09 starts the second byte, at its most significant bit.
            this.cb09 = (this._io.readBitsInt(1) != 0);
            this.cb10 = (this._io.readBitsInt(1) != 0);
            this.cb11 = (this._io.readBitsInt(1) != 0);
            this.cb12 = (this._io.readBitsInt(1) != 0);
            this.cb13 = (this._io.readBitsInt(1) != 0);
            this.cb14 = (this._io.readBitsInt(1) != 0);
            this.cb15 = (this._io.readBitsInt(1) != 0);
            // After sixteen single-bit reads, both bytes are used up, so the next field starts on
            // a whole byte.
            this.cb16 = (this._io.readBitsInt(1) != 0);
        }

        public CappApi007 _root() {
            return _root;
        }

        public BasicConfiguration _parent() {
            return _parent;
        }
    }

    // Trip record: ids, three timestamps, two values with null markers, kilometre counts, sixteen
    // state bits and a counted accessory list. The part before the list is 37 bytes.
    public static class Trip extends KaitaiStruct {
        public static Trip fromFile(String fileName) throws IOException {
            return new Trip(new KaitaiStream(fileName));
        }

        public int tripDatasetId;
        public long reservationId;
        public LocaltimeInSecs firstLogInTime;
        public LocaltimeInSecs latestLogOutTimeAfterDrive;
        public LocaltimeInSecs latestLogOutTimeAfterAccess;
        public ReservationConnectedReservationId connectedReservationId;
        public TripDrivenKmAtReservationEndTime drivenKmAtReservationEndTime;
        public long reservationStartKm;
        public int drivenKmAtLastRefuelling;
        public int drivenKm;
        public TripStateBinary tripState;
        public TripAccessoryStates accessoryStatesLegacy;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int tripDatasetId() {
            return tripDatasetId;
        }

        public long reservationId() {
            return reservationId;
        }

        public LocaltimeInSecs firstLogInTime() {
            return firstLogInTime;
        }

        public LocaltimeInSecs latestLogOutTimeAfterDrive() {
            return latestLogOutTimeAfterDrive;
        }

        public LocaltimeInSecs latestLogOutTimeAfterAccess() {
            return latestLogOutTimeAfterAccess;
        }

        public ReservationConnectedReservationId connectedReservationId() {
            return connectedReservationId;
        }

        public TripDrivenKmAtReservationEndTime drivenKmAtReservationEndTime() {
            return drivenKmAtReservationEndTime;
        }

        public long reservationStartKm() {
            return reservationStartKm;
        }

        public int drivenKmAtLastRefuelling() {
            return drivenKmAtLastRefuelling;
        }

        public int drivenKm() {
            return drivenKm;
        }

        public TripStateBinary tripState() {
            return tripState;
        }

        public TripAccessoryStates accessoryStatesLegacy() {
            return accessoryStatesLegacy;
        }

        public Trip(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trip(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Trip(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Unsigned 16-bit dataset number.
            this.tripDatasetId = this._io.readU2le();
            // Plain reservation id; the connected id below carries the all-ones null check.
            this.reservationId = this._io.readU4le();
            // Three five-byte timestamps in a row: first log-in, last log-out after a drive, last
            // log-out after access.
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            // Four bytes, null when all ones.
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            // Two bytes, unknown when all ones.
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            // Unsigned 32-bit, held in a long.
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two bytes of flag bits, ending on a byte boundary.
            this.tripState = new TripStateBinary(this._io, this, _root);
            // Counted list last, so the trip's size depends on its count byte.
            this.accessoryStatesLegacy = new TripAccessoryStates(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Two bytes of reservation option flags, read one bit at a time with the most significant bit
    // first.
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public boolean moreChipIdsInsideThisReservation;
        public boolean showFuelCode;
        public boolean chipIdIsUnknown;
        public boolean withImmediateAccess;
        public boolean accessDrive;
        public boolean oneTimeAccess;
        public boolean privateBusiness;
        public boolean openEnd;
        public boolean userQuestion1Enabled;
        public boolean userQuestion2Enabled;
        public boolean userQuestion3Enabled;
        public boolean userQuestion4Enabled;
        public boolean idsAreHashed;
        public boolean needsPin;
        public boolean lastUserUnknown;
        public boolean slotSet;
        public CappApi007 _root;
        public Reservation _parent;

        /**
         * At least one more ChipId has to be logged on inside this reservation
         */
        public boolean moreChipIdsInsideThisReservation() {
            return moreChipIdsInsideThisReservation;
        }

        /**
         * 'Show Fuel Code' option
         */
        public boolean showFuelCode() {
            return showFuelCode;
        }

        /**
         * Indicates whether the chipId is unknown
         */
        public boolean chipIdIsUnknown() {
            return chipIdIsUnknown;
        }

        /**
         * Access drive with immediate access reservation
         */
        public boolean withImmediateAccess() {
            return withImmediateAccess;
        }

        public boolean accessDrive() {
            return accessDrive;
        }

        /**
         * Access only once reservation
         */
        public boolean oneTimeAccess() {
            return oneTimeAccess;
        }

        /**
         * Private/Business question
         */
        public boolean privateBusiness() {
            return privateBusiness;
        }

        /**
         * End of the reservation is unknown
         */
        public boolean openEnd() {
            return openEnd;
        }

        /**
         * User question 1 enabled
         */
        public boolean userQuestion1Enabled() {
            return userQuestion1Enabled;
        }

        /**
         * User question 2 enabled
         */
        public boolean userQuestion2Enabled() {
            return userQuestion2Enabled;
        }

        /**
         * User question 3 enabled
         */
        public boolean userQuestion3Enabled() {
            return userQuestion3Enabled;
        }

        /**
         * User question 4 enabled
         */
        public boolean userQuestion4Enabled() {
            return userQuestion4Enabled;
        }

        public boolean idsAreHashed() {
            return idsAreHashed;
        }

        /**
         * Pin required
         */
        public boolean needsPin() {
            return needsPin;
        }

        /**
         * Last user is unknown
         */
        public boolean lastUserUnknown() {
            return lastUserUnknown;
        }

        public boolean slotSet() {
            return slotSet;
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Reservation _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Bit order follows field order: moreChipIdsInsideThisReservation is bit 7 of the
            // first byte and openEnd is bit 0.
            this.moreChipIdsInsideThisReservation = (this._io.readBitsInt(1) != 0);
            this.showFuelCode = (this._io.readBitsInt(1) != 0);
            this.chipIdIsUnknown = (this._io.readBitsInt(1) != 0);
            this.withImmediateAccess = (this._io.readBitsInt(1) != 0);
            this.accessDrive = (this._io.readBitsInt(1) != 0);
            this.oneTimeAccess = (this._io.readBitsInt(1) != 0);
            this.privateBusiness = (this._io.readBitsInt(1) != 0);
            this.openEnd = (this._io.readBitsInt(1) != 0);
            // The user question flags start the second byte. For example a second byte of 0x04
            // sets only needsPin, and 0x01 only slotSet.
            this.userQuestion1Enabled = (this._io.readBitsInt(1) != 0);
            this.userQuestion2Enabled = (this._io.readBitsInt(1) != 0);
            this.userQuestion3Enabled = (this._io.readBitsInt(1) != 0);
            this.userQuestion4Enabled = (this._io.readBitsInt(1) != 0);
            this.idsAreHashed = (this._io.readBitsInt(1) != 0);
            this.needsPin = (this._io.readBitsInt(1) != 0);
            this.lastUserUnknown = (this._io.readBitsInt(1) != 0);
            // Sixteenth bit; the next field starts on a whole byte.
            this.slotSet = (this._io.readBitsInt(1) != 0);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Reservation _parent() {
            return _parent;
        }
    }

    // Body for type id 26: driven distance, ignition and cable state, fuel level, login mode and a
    // logout option byte, eight bytes in all.
    public static class Dashboard extends KaitaiStruct {
        public static Dashboard fromFile(String fileName) throws IOException {
            return new Dashboard(new KaitaiStream(fileName));
        }

        public DashboardDrivenDistance drivenDistance;
        public IgnitionState ignitionState;
        public ChargeCableState chargeCableState;
        public PercentValue chargeFuelLevel;
        public BcMode bcMode;
        public LogoutOptions resEndKeyfob;
        public CappApi007 _root;
        public Type _parent;

        public DashboardDrivenDistance drivenDistance() {
            return drivenDistance;
        }

        public IgnitionState ignitionState() {
            return ignitionState;
        }

        public ChargeCableState chargeCableState() {
            return chargeCableState;
        }

        public PercentValue chargeFuelLevel() {
            return chargeFuelLevel;
        }

        public BcMode bcMode() {
            return bcMode;
        }

        public LogoutOptions resEndKeyfob() {
            return resEndKeyfob;
        }

        public Dashboard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Dashboard(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public Dashboard(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Three bytes: unit first, then amount.
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            // One byte with 255 meaning null.
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.bcMode = BcMode.byId(this._io.readU1());
            // Same enum as VehicleUsage.logoutOption; unlisted ids give null.
            this.resEndKeyfob = LogoutOptions.byId(this._io.readU1());
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Sixteen flag bits across two bytes, read with the most significant bit first; this class
    // gives none of them a meaning.
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public boolean reserved01;
        public boolean reserved02;
        public boolean reserved03;
        public boolean reserved04;
        public boolean reserved05;
        public boolean reserved06;
        public boolean reserved07;
        public boolean reserved08;
        public boolean reserved09;
        public boolean reserved10;
        public boolean reserved11;
        public boolean reserved12;
        public boolean reserved13;
        public boolean reserved14;
        public boolean reserved15;
        public boolean reserved16;
        public CappApi007 _root;
        public Trip _parent;

        public boolean reserved01() {
            return reserved01;
        }

        public boolean reserved02() {
            return reserved02;
        }

        public boolean reserved03() {
            return reserved03;
        }

        public boolean reserved04() {
            return reserved04;
        }

        public boolean reserved05() {
            return reserved05;
        }

        public boolean reserved06() {
            return reserved06;
        }

        public boolean reserved07() {
            return reserved07;
        }

        public boolean reserved08() {
            return reserved08;
        }

        public boolean reserved09() {
            return reserved09;
        }

        public boolean reserved10() {
            return reserved10;
        }

        public boolean reserved11() {
            return reserved11;
        }

        public boolean reserved12() {
            return reserved12;
        }

        public boolean reserved13() {
            return reserved13;
        }

        public boolean reserved14() {
            return reserved14;
        }

        public boolean reserved15() {
            return reserved15;
        }

        public boolean reserved16() {
            return reserved16;
        }

        public TripStateBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripStateBinary(KaitaiStream _io, Trip _parent) {
            this(_io, _parent, null);
        }

        public TripStateBinary(KaitaiStream _io, Trip _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // reserved01 is bit 7 of the first byte and reserved16 is bit 0 of the second.
            this.reserved01 = (this._io.readBitsInt(1) != 0);
            this.reserved02 = (this._io.readBitsInt(1) != 0);
            this.reserved03 = (this._io.readBitsInt(1) != 0);
            this.reserved04 = (this._io.readBitsInt(1) != 0);
            this.reserved05 = (this._io.readBitsInt(1) != 0);
            this.reserved06 = (this._io.readBitsInt(1) != 0);
            this.reserved07 = (this._io.readBitsInt(1) != 0);
            this.reserved08 = (this._io.readBitsInt(1) != 0);
            this.reserved09 = (this._io.readBitsInt(1) != 0);
            this.reserved10 = (this._io.readBitsInt(1) != 0);
            this.reserved11 = (this._io.readBitsInt(1) != 0);
            this.reserved12 = (this._io.readBitsInt(1) != 0);
            this.reserved13 = (this._io.readBitsInt(1) != 0);
            this.reserved14 = (this._io.readBitsInt(1) != 0);
            this.reserved15 = (this._io.readBitsInt(1) != 0);
            this.reserved16 = (this._io.readBitsInt(1) != 0);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Trip _parent() {
            return _parent;
        }
    }

    // Three signed 16-bit axis values, six bytes in all.
    public static class CollisionDetectionDataset extends KaitaiStruct {
        public static CollisionDetectionDataset fromFile(String fileName) throws IOException {
            return new CollisionDetectionDataset(new KaitaiStream(fileName));
        }

        public short xData;
        public short yData;
        public short zData;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public short xData() {
            return xData;
        }

        public short yData() {
            return yData;
        }

        public short zData() {
            return zData;
        }

        public CollisionDetectionDataset(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CollisionDetectionDataset(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public CollisionDetectionDataset(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Signed reads, so FF FF gives -1 and 00 80 gives -32768.
            this.xData = this._io.readS2le();
            this.yData = this._io.readS2le();
            this.zData = this._io.readS2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Accessory entry, nine bytes: type, label, four-byte short chip id and a three-byte PIN.
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public AccessoryType type;
        public int label;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public CappApi007 _root;
        public Accessories _parent;

        public AccessoryType type() {
            return type;
        }

        public int label() {
            return label;
        }

        public ChipIdShort chipIdShort() {
            return chipIdShort;
        }

        public Pin pin() {
            return pin;
        }

        public Accessory(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessory(KaitaiStream _io, Accessories _parent) {
            this(_io, _parent, null);
        }

        public Accessory(KaitaiStream _io, Accessories _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Ids 0..2 map; other bytes give null.
            this.type = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            // Four raw bytes.
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // Three raw bytes ending the entry.
            this.pin = new Pin(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Accessories _parent() {
            return _parent;
        }
    }

    // Body for type id 3: an unsigned 32-bit id followed by two zero-terminated UTF-8 strings.
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        /**
         * Unsigned 32-bit, held in a long.
         */
        public long vehicleId;
        public String vin;
        public String bleAdvertisingString;
        public CappApi007 _root;
        public Type _parent;

        public long vehicleId() {
            return vehicleId;
        }

        public String vin() {
            return vin;
        }

        public String bleAdvertisingString() {
            return bleAdvertisingString;
        }

        public Vehicle(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Vehicle(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public Vehicle(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Four bytes little-endian.
            this.vehicleId = this._io.readU4le();
            // Text up to a zero byte, which is consumed but not kept; a missing terminator makes
            // the read throw.
            this.vin = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            // Starts right after the previous terminator, so its offset depends on the length of
            // the first string.
            this.bleAdvertisingString = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Body for type id 4: zero-terminated ICCID text, then a three-byte PIN.
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public String iccid;
        public Pin simPin;
        public CappApi007 _root;
        public Type _parent;

        public String iccid() {
            return iccid;
        }

        public Pin simPin() {
            return simPin;
        }

        public Sim(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Sim(KaitaiStream _io, Type _parent) {
            this(_io, _parent, null);
        }

        public Sim(KaitaiStream _io, Type _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Variable length; the PIN starts after the zero byte.
            this.iccid = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            // Three raw bytes, the last of the record.
            this.simPin = new Pin(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public Type _parent() {
            return _parent;
        }
    }

    // Phone number field of exactly 11 raw bytes, stored undecoded.
    public static class TelNo extends KaitaiStruct {
        public static TelNo fromFile(String fileName) throws IOException {
            return new TelNo(new KaitaiStream(fileName));
        }

        public byte[] digits;
        public CappApi007 _root;
        public BasicConfiguration _parent;

        public byte[] digits() {
            return digits;
        }

        public TelNo(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TelNo(KaitaiStream _io, BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public TelNo(KaitaiStream _io, BasicConfiguration _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Always reads 11 bytes and throws if fewer remain.
            this.digits = this._io.readBytes(11L);
        }

        public CappApi007 _root() {
            return _root;
        }

        public BasicConfiguration _parent() {
            return _parent;
        }
    }

    // Unsigned 32-bit value with all ones meaning null.
    public static class ReservationId extends KaitaiStruct {
        public static ReservationId fromFile(String fileName) throws IOException {
            return new ReservationId(new KaitaiStream(fileName));
        }

        public long value;
        public Boolean null_;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public long value() {
            return value;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null only for 4294967295 (FF FF FF FF); 0 is a regular id.
            Boolean _tmp = (Boolean) (value() == 4294967295L || value() == -1);
            this.null_ = _tmp;
            return this.null_;
        }

        public ReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationId(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ReservationId(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            this.value = this._io.readU4le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Legacy accessory entry of 12 bytes: type, label, short chip id, state and last-change time.
    public static class AccessoryStateLegacy extends KaitaiStruct {
        public static AccessoryStateLegacy fromFile(String fileName) throws IOException {
            return new AccessoryStateLegacy(new KaitaiStream(fileName));
        }

        public AccessoryType accessoryType;
        public int label;
        public ChipIdShort chipIdShort;
        public AccessoryStateState state;
        public LocaltimeInSecs lastStateChange;
        public CappApi007 _root;
        public AccessoryStatesLegacy _parent;

        public AccessoryType accessoryType() {
            return accessoryType;
        }

        public int label() {
            return label;
        }

        public ChipIdShort chipIdShort() {
            return chipIdShort;
        }

        public AccessoryStateState state() {
            return state;
        }

        public LocaltimeInSecs lastStateChange() {
            return lastStateChange;
        }

        public AccessoryStateLegacy(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStateLegacy(KaitaiStream _io, AccessoryStatesLegacy _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStateLegacy(KaitaiStream _io, AccessoryStatesLegacy _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        /**
         * Same order as the byte layout; the fields are read without gaps.
         */
        public final void _read() {
            this.accessoryType = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            // Four raw bytes between the label and the state.
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.state = AccessoryStateState.byId(this._io.readU1());
            // Five bytes closing the entry.
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public AccessoryStatesLegacy _parent() {
            return _parent;
        }
    }

    // BLE module entry inside Device: state, hardware version and 16-bit firmware version, four
    // bytes in all.
    public static class DeviceBleModule extends KaitaiStruct {
        public static DeviceBleModule fromFile(String fileName) throws IOException {
            return new DeviceBleModule(new KaitaiStream(fileName));
        }

        public DeviceBleModuleHwState hwState;
        public int hwVersion;
        public int fwVersion;
        public CappApi007 _root;
        public Device _parent;

        public DeviceBleModuleHwState hwState() {
            return hwState;
        }

        public int hwVersion() {
            return hwVersion;
        }

        public int fwVersion() {
            return fwVersion;
        }

        public DeviceBleModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceBleModule(KaitaiStream _io, Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceBleModule(KaitaiStream _io, Device _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            this.hwState = DeviceBleModuleHwState.byId(this._io.readU1());
            this.hwVersion = this._io.readU1();
            // Two bytes little-endian, 0..65535.
            this.fwVersion = this._io.readU2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public Device _parent() {
            return _parent;
        }
    }

    // Authorised user entry: a four-byte short chip id followed by a three-byte PIN.
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ChipIdShort chipIdShort;
        public Pin pin;
        public CappApi007 _root;
        public ReservationAuthorizedUsers _parent;

        public ChipIdShort chipIdShort() {
            return chipIdShort;
        }

        public Pin pin() {
            return pin;
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, ReservationAuthorizedUsers _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, ReservationAuthorizedUsers _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Chip id first, then PIN.
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public ReservationAuthorizedUsers _parent() {
            return _parent;
        }
    }

    // Unsigned 32-bit value used for the GSM cell id.
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public long value;
        public CappApi007 _root;
        public GsmState _parent;

        /**
         * U4 display as 8 hex numbers with leading zeroes
         */
        public long value() {
            return value;
        }

        public U4Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U4Hex(KaitaiStream _io, GsmState _parent) {
            this(_io, _parent, null);
        }

        public U4Hex(KaitaiStream _io, GsmState _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Four bytes little-endian, held in a long so large ids stay positive.
            this.value = this._io.readU4le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public GsmState _parent() {
            return _parent;
        }
    }

    // Three unsigned 16-bit inputs followed by two level bytes, eight bytes in all.
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public int fuelIn1;
        public int fuelIn2;
        public int inVoltage;
        public RawInputDataIgnition ignition;
        public RawInputDataDoorInput doorInput;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public int fuelIn1() {
            return fuelIn1;
        }

        public int fuelIn2() {
            return fuelIn2;
        }

        public int inVoltage() {
            return inVoltage;
        }

        public RawInputDataIgnition ignition() {
            return ignition;
        }

        public RawInputDataDoorInput doorInput() {
            return doorInput;
        }

        public RawInputData(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawInputData(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public RawInputData(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Each input is unsigned 16-bit and kept raw.
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            this.inVoltage = this._io.readU2le();
            // Only 0 and 1 map; other bytes give null.
            this.ignition = RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = RawInputDataDoorInput.byId(this._io.readU1());
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Network details inside GsmConnectionState: signal byte, net state, registration mode, 16-bit
    // area code, 32-bit cell id and a timestamp, 14 bytes in all.
    public static class GsmState extends KaitaiStruct {
        public static GsmState fromFile(String fileName) throws IOException {
            return new GsmState(new KaitaiStream(fileName));
        }

        public CellularSignalQuality cellularSignalQuality;
        public GsmStateCellularNetState cellularNetState;
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        public U2Hex gsmLocalAreaCode;
        public U4Hex gsmCellId;
        public LocaltimeInSecs timestamp;
        public CappApi007 _root;
        public GsmConnectionState _parent;

        public CellularSignalQuality cellularSignalQuality() {
            return cellularSignalQuality;
        }

        public GsmStateCellularNetState cellularNetState() {
            return cellularNetState;
        }

        /**
         * defines the current GSM network mode
         */
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() {
            return gsmNetRegistrationMode;
        }

        public U2Hex gsmLocalAreaCode() {
            return gsmLocalAreaCode;
        }

        public U4Hex gsmCellId() {
            return gsmCellId;
        }

        public LocaltimeInSecs timestamp() {
            return timestamp;
        }

        public GsmState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmState(KaitaiStream _io, GsmConnectionState _parent) {
            this(_io, _parent, null);
        }

        public GsmState(KaitaiStream _io, GsmConnectionState _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // One byte, with 99 as the unknown marker.
            this.cellularSignalQuality = new CellularSignalQuality(this._io, this, _root);
            this.cellularNetState = GsmStateCellularNetState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            // Two bytes of area code.
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            // Four bytes of cell id.
            this.gsmCellId = new U4Hex(this._io, this, _root);
            // Last five bytes; the connection-mode byte of the parent follows.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }

        public CappApi007 _root() {
            return _root;
        }

        public GsmConnectionState _parent() {
            return _parent;
        }
    }

    // Altitude in signed 16-bit metres, with a null check.
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public short metersAmsl;
        public Boolean null_;
        public CappApi007 _root;
        public KaitaiStruct _parent;

        public short metersAmsl() {
            return metersAmsl;
        }

        public Boolean isNull() {
            if (this.null_ != null)
                return this.null_;
            // Null when the two bytes were FF FF, which the signed read returns as -1; a real
            // reading of -1 m therefore also counts as null.
            Boolean _tmp = (Boolean) (metersAmsl() == 65535 || metersAmsl() == -1);
            this.null_ = _tmp;
            return this.null_;
        }

        public Altitude(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Altitude(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Altitude(KaitaiStream _io, KaitaiStruct _parent, CappApi007 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }

        public final void _read() {
            // Signed read: 00 80 gives -32768 and FF 7F gives 32767.
            this.metersAmsl = this._io.readS2le();
        }

        public CappApi007 _root() {
            return _root;
        }

        public KaitaiStruct _parent() {
            return _parent;
        }
    }

    // Maps the raw ids 0..4 to access result names.
    public enum AccessEventResult {
        LOGIN(0),
        LOGOUT(1),
        NO_MATCH(2),
        SKIPPED(3),
        LOGOUT_DENIED(4);

        /**
         * Raw id that this constant stands for in the byte stream.
         */
        public final long id;
        /**
         * Lookup table filled once in the static block below; ids that have no constant are simply
         * absent.
         */
        public static final Map<Long, AccessEventResult> byId = new HashMap<Long, AccessEventResult>(5);

        static {
            // Built from values(), so adding a constant also adds it to the lookup.
            for (AccessEventResult e : AccessEventResult.values())
                byId.put(e.id(), e);
        }

        /**
         * Each constant passes its raw id, which is stored as a long to match the lookup key type.
         */
        private AccessEventResult(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        /**
         * The int from readU1 widens to long and is boxed to Long for the map; an id with no
         * constant returns null instead of throwing.
         */
        public static AccessEventResult byId(long id) {
            return byId.get(id);
        }
    }

    // RFID hardware kinds, ids 0..2.
    public enum DeviceRfidModuleHwType {
        NOT_CONNECTED(0),
        RFID_MIFARE(1),
        RFID_LEGIC(2);

        public final long id;
        public static final Map<Long, DeviceRfidModuleHwType> byId = new HashMap<Long, DeviceRfidModuleHwType>(3);

        static {
            for (DeviceRfidModuleHwType e : DeviceRfidModuleHwType.values())
                byId.put(e.id(), e);
        }

        private DeviceRfidModuleHwType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceRfidModuleHwType byId(long id) {
            return byId.get(id);
        }
    }

    // Cellular network states. Id 8 has no constant, so byte 8 maps to null, as do 11 and above.
    public enum GsmStateCellularNetState {
        NO_NET_SEARCHING(0),
        HOME_NET(1),
        NET_SEARCHING(2),
        DENIED(3),
        UNKNOWN(4),
        ROAMING(5),
        SMS_ONLY(6),
        ROAMING_SMS_ONLY(7),
        CSFB_NOT_PREFERRED(9),
        ROAMING_CSFB_NOT_PREFERRED(10);

        public final long id;
        public static final Map<Long, GsmStateCellularNetState> byId = new HashMap<Long, GsmStateCellularNetState>(10);

        static {
            for (GsmStateCellularNetState e : GsmStateCellularNetState.values())
                byId.put(e.id(), e);
        }

        private GsmStateCellularNetState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static GsmStateCellularNetState byId(long id) {
            return byId.get(id);
        }
    }

    // Reservation actions. Id 3 has no constant and maps to null.
    public enum ReservationActionAction {
        CREATE(0),
        CHANGE(1),
        DELETE(2),
        ACTION_REFUSED(4);

        public final long id;
        public static final Map<Long, ReservationActionAction> byId = new HashMap<Long, ReservationActionAction>(4);

        static {
            for (ReservationActionAction e : ReservationActionAction.values())
                byId.put(e.id(), e);
        }

        private ReservationActionAction(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static ReservationActionAction byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1 are listed.
    public enum DeviceStateSleepState {
        NO_SLEEP(0),
        SLEEP(1);

        public final long id;
        public static final Map<Long, DeviceStateSleepState> byId = new HashMap<Long, DeviceStateSleepState>(2);

        static {
            for (DeviceStateSleepState e : DeviceStateSleepState.values())
                byId.put(e.id(), e);
        }

        private DeviceStateSleepState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceStateSleepState byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum DeviceBleModuleHwState {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);

        public final long id;
        public static final Map<Long, DeviceBleModuleHwState> byId = new HashMap<Long, DeviceBleModuleHwState>(3);

        static {
            for (DeviceBleModuleHwState e : DeviceBleModuleHwState.values())
                byId.put(e.id(), e);
        }

        private DeviceBleModuleHwState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceBleModuleHwState byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..3; any higher byte gives null.
    public enum DeviceStateGsmMode {
        STARTUP(0),
        NO_NET(1),
        IN_NET(2),
        CALL_VOICE(3);

        public final long id;
        public static final Map<Long, DeviceStateGsmMode> byId = new HashMap<Long, DeviceStateGsmMode>(4);

        static {
            for (DeviceStateGsmMode e : DeviceStateGsmMode.values())
                byId.put(e.id(), e);
        }

        private DeviceStateGsmMode(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceStateGsmMode byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1 are listed.
    public enum DoorsLastLockAction {
        LOCK(0),
        UNLOCK(1);

        public final long id;
        public static final Map<Long, DoorsLastLockAction> byId = new HashMap<Long, DoorsLastLockAction>(2);

        static {
            for (DoorsLastLockAction e : DoorsLastLockAction.values())
                byId.put(e.id(), e);
        }

        private DoorsLastLockAction(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DoorsLastLockAction byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..3; any higher byte gives null.
    public enum DeviceCGateTouchModuleHwType {
        NOT_CONNECTED(0),
        GATE(1),
        TOUCH_ADMATEC(2),
        TOUCH_RCL_LIMITED(3);

        public final long id;
        public static final Map<Long, DeviceCGateTouchModuleHwType> byId = new HashMap<Long, DeviceCGateTouchModuleHwType>(4);

        static {
            for (DeviceCGateTouchModuleHwType e : DeviceCGateTouchModuleHwType.values())
                byId.put(e.id(), e);
        }

        private DeviceCGateTouchModuleHwType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceCGateTouchModuleHwType byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1 are listed.
    public enum DeviceStateReservationState {
        NORMAL(0),
        RESERVATION_END(1);

        public final long id;
        public static final Map<Long, DeviceStateReservationState> byId = new HashMap<Long, DeviceStateReservationState>(2);

        static {
            for (DeviceStateReservationState e : DeviceStateReservationState.values())
                byId.put(e.id(), e);
        }

        private DeviceStateReservationState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceStateReservationState byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2 for accessory kinds.
    public enum AccessoryType {
        FOB(0),
        FUEL_CARD(1),
        PARKING_CARD(2);

        public final long id;
        public static final Map<Long, AccessoryType> byId = new HashMap<Long, AccessoryType>(3);

        static {
            for (AccessoryType e : AccessoryType.values())
                byId.put(e.id(), e);
        }

        private AccessoryType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static AccessoryType byId(long id) {
            return byId.get(id);
        }
    }

    // Same ids 0..2 as the BLE module states, but a separate type.
    public enum DeviceImmoModuleHwState {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);

        public final long id;
        public static final Map<Long, DeviceImmoModuleHwState> byId = new HashMap<Long, DeviceImmoModuleHwState>(3);

        static {
            for (DeviceImmoModuleHwState e : DeviceImmoModuleHwState.values())
                byId.put(e.id(), e);
        }

        private DeviceImmoModuleHwState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceImmoModuleHwState byId(long id) {
            return byId.get(id);
        }
    }

    // Id 1 has no constant, so it maps to null along with 5 and above.
    public enum GsmStateGsmNetRegistrationMode {
        UNKNOWN(0),
        MODE_2G(2),
        MODE_3G(3),
        MODE_4G(4);

        public final long id;
        public static final Map<Long, GsmStateGsmNetRegistrationMode> byId = new HashMap<Long, GsmStateGsmNetRegistrationMode>(4);

        static {
            for (GsmStateGsmNetRegistrationMode e : GsmStateGsmNetRegistrationMode.values())
                byId.put(e.id(), e);
        }

        private GsmStateGsmNetRegistrationMode(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static GsmStateGsmNetRegistrationMode byId(long id) {
            return byId.get(id);
        }
    }

    // Ids are sparse: 4, 8..15, 18..20, 22..126 and 128..255 map to null, while 127 is UNKNOWN.
    public enum ReservationType {
        NORMAL_RESERVATION(0),
        ACCESS_ONLY(1),
        ACCESS_ONLY_ONCE(2),
        PERMANENT(3),
        IMMEDIATE_ACCESS(5),
        DELETE_RESERVATION(6),
        LOCK_RESERVATION(7),
        NORMAL_GR13(16),
        ACCESS_ONLY_GR13(17),
        IMMEDIATE_ACCESS_GR13(21),
        UNKNOWN(127);

        public final long id;
        public static final Map<Long, ReservationType> byId = new HashMap<Long, ReservationType>(11);

        static {
            for (ReservationType e : ReservationType.values())
                byId.put(e.id(), e);
        }

        private ReservationType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static ReservationType byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..3; any higher byte gives null.
    public enum ChargeCableState {
        NOT_CONFIGURED(0),
        UNPLUGGED(1),
        PLUGGED_NO_CHARGE(2),
        PLUGGED_CHARGING(3);

        public final long id;
        public static final Map<Long, ChargeCableState> byId = new HashMap<Long, ChargeCableState>(4);

        static {
            for (ChargeCableState e : ChargeCableState.values())
                byId.put(e.id(), e);
        }

        private ChargeCableState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static ChargeCableState byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum GpsStateLastGpsPosFix {
        NO_FIX(0),
        FIX_2D(1),
        FIX_3D(2);

        public final long id;
        public static final Map<Long, GpsStateLastGpsPosFix> byId = new HashMap<Long, GpsStateLastGpsPosFix>(3);

        static {
            for (GpsStateLastGpsPosFix e : GpsStateLastGpsPosFix.values())
                byId.put(e.id(), e);
        }

        private GpsStateLastGpsPosFix(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static GpsStateLastGpsPosFix byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0, 1 and 255 are listed; for example byte 2 gives null.
    public enum UserType {
        ONLINE_SERVICE_CARD(0),
        NORMAL_USER(1),
        UNKNOWN_USER(255);

        public final long id;
        public static final Map<Long, UserType> byId = new HashMap<Long, UserType>(3);

        static {
            for (UserType e : UserType.values())
                byId.put(e.id(), e);
        }

        private UserType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static UserType byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum DeviceImmoModulePairingState {
        UNAVAILABLE(0),
        NOT_PAIRED(1),
        PAIRED(2);

        public final long id;
        public static final Map<Long, DeviceImmoModulePairingState> byId = new HashMap<Long, DeviceImmoModulePairingState>(3);

        static {
            for (DeviceImmoModulePairingState e : DeviceImmoModulePairingState.values())
                byId.put(e.id(), e);
        }

        private DeviceImmoModulePairingState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceImmoModulePairingState byId(long id) {
            return byId.get(id);
        }
    }

    // Same ids as the other two immobiliser enums, but a separate type.
    public enum Immobilizer3State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        public final long id;
        public static final Map<Long, Immobilizer3State> byId = new HashMap<Long, Immobilizer3State>(3);

        static {
            for (Immobilizer3State e : Immobilizer3State.values())
                byId.put(e.id(), e);
        }

        private Immobilizer3State(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static Immobilizer3State byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..16 plus 255; bytes 17..254 give null.
    public enum Language {
        DEFAULT(0),
        GERMAN(1),
        FRENCH(2),
        ITALIAN(3),
        ENGLISH(4),
        CATALAN(5),
        SPANISH(6),
        DUTCH(7),
        PORTUGESE(8),
        LITHUANIAN(9),
        NORWEGIAN(10),
        TURKISH(11),
        DANISH(12),
        POLISH(13),
        HUNGAIAN(14),
        CZECH(15),
        US_ENGLISH(16),
        UNKNOWN(255);

        public final long id;
        public static final Map<Long, Language> byId = new HashMap<Long, Language>(18);

        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }

        private Language(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static Language byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1 are listed.
    public enum RawInputDataIgnition {
        LO(0),
        HI(1);

        public final long id;
        public static final Map<Long, RawInputDataIgnition> byId = new HashMap<Long, RawInputDataIgnition>(2);

        static {
            for (RawInputDataIgnition e : RawInputDataIgnition.values())
                byId.put(e.id(), e);
        }

        private RawInputDataIgnition(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static RawInputDataIgnition byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum IgnitionState {
        IGNITION_NOT_AVAILABLE(0),
        IGNITION_OFF(1),
        IGNITION_ON(2);

        public final long id;
        public static final Map<Long, IgnitionState> byId = new HashMap<Long, IgnitionState>(3);

        static {
            for (IgnitionState e : IgnitionState.values())
                byId.put(e.id(), e);
        }

        private IgnitionState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static IgnitionState byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..4, with 4 meaning unknown.
    public enum AccessingCardAction {
        LOG_IN_SUCCESSFUL(0),
        LOG_IN_DENIED(1),
        LOG_OUT_SUCCESSFUL(2),
        LOG_OUT_DENIED(3),
        UNKNOWN(4);

        public final long id;
        public static final Map<Long, AccessingCardAction> byId = new HashMap<Long, AccessingCardAction>(5);

        static {
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }

        private AccessingCardAction(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static AccessingCardAction byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..3, shared by Dashboard and VehicleUsage.
    public enum LogoutOptions {
        ALL(0),
        LOGOUT(1),
        NONE(2),
        RESERVATION_END(3);

        public final long id;
        public static final Map<Long, LogoutOptions> byId = new HashMap<Long, LogoutOptions>(4);

        static {
            for (LogoutOptions e : LogoutOptions.values())
                byId.put(e.id(), e);
        }

        private LogoutOptions(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static LogoutOptions byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum DoorsLockState {
        LOCKED(0),
        UNLOCKED(1),
        UNKNOWN(2);

        public final long id;
        public static final Map<Long, DoorsLockState> byId = new HashMap<Long, DoorsLockState>(3);

        static {
            for (DoorsLockState e : DoorsLockState.values())
                byId.put(e.id(), e);
        }

        private DoorsLockState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DoorsLockState byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum DeviceImmoModuleFrequencyType {
        NONE(0),
        EU(1),
        AM_AU(2);

        public final long id;
        public static final Map<Long, DeviceImmoModuleFrequencyType> byId = new HashMap<Long, DeviceImmoModuleFrequencyType>(3);

        static {
            for (DeviceImmoModuleFrequencyType e : DeviceImmoModuleFrequencyType.values())
                byId.put(e.id(), e);
        }

        private DeviceImmoModuleFrequencyType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceImmoModuleFrequencyType byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..5.
    public enum ReservationEventAction {
        ADD(0),
        UPDATE(1),
        UPDATE_FAILED(2),
        UPDATE_ACTIVE(3),
        DELETE(4),
        END(5);

        public final long id;
        public static final Map<Long, ReservationEventAction> byId = new HashMap<Long, ReservationEventAction>(6);

        static {
            for (ReservationEventAction e : ReservationEventAction.values())
                byId.put(e.id(), e);
        }

        private ReservationEventAction(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static ReservationEventAction byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..3, matching those of WindowsClosingState.
    public enum DoorsClosingState {
        CLOSED(0),
        OPEN(1),
        UNKNOWN(2),
        NOT_CONFIGURED(3);

        public final long id;
        public static final Map<Long, DoorsClosingState> byId = new HashMap<Long, DoorsClosingState>(4);

        static {
            for (DoorsClosingState e : DoorsClosingState.values())
                byId.put(e.id(), e);
        }

        private DoorsClosingState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DoorsClosingState byId(long id) {
            return byId.get(id);
        }
    }

    // Only 1, 2 and 9; byte 0 and any other value give null.
    public enum GsmConnectionStateConnectionMode {
        CONTENT_ACTI_NO_SERVER_CONN(1),
        CONNECTED_TO_SERVER(2),
        NO_CONT_ACT(9);

        public final long id;
        public static final Map<Long, GsmConnectionStateConnectionMode> byId = new HashMap<Long, GsmConnectionStateConnectionMode>(3);

        static {
            for (GsmConnectionStateConnectionMode e : GsmConnectionStateConnectionMode.values())
                byId.put(e.id(), e);
        }

        private GsmConnectionStateConnectionMode(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static GsmConnectionStateConnectionMode byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum Immobilizer1State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        public final long id;
        public static final Map<Long, Immobilizer1State> byId = new HashMap<Long, Immobilizer1State>(3);

        static {
            for (Immobilizer1State e : Immobilizer1State.values())
                byId.put(e.id(), e);
        }

        private Immobilizer1State(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static Immobilizer1State byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..3; any higher byte gives null.
    public enum WindowsClosingState {
        CLOSED(0),
        OPEN(1),
        UNKNOWN(2),
        NOT_CONFIGURED(3);

        public final long id;
        public static final Map<Long, WindowsClosingState> byId = new HashMap<Long, WindowsClosingState>(4);

        static {
            for (WindowsClosingState e : WindowsClosingState.values())
                byId.put(e.id(), e);
        }

        private WindowsClosingState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static WindowsClosingState byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1, shared by DeviceState and Dashboard.
    public enum BcMode {
        LOGGED_OUT(0),
        LOGGED_IN(1);

        public final long id;
        public static final Map<Long, BcMode> byId = new HashMap<Long, BcMode>(2);

        static {
            for (BcMode e : BcMode.values())
                byId.put(e.id(), e);
        }

        private BcMode(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static BcMode byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1 are listed.
    public enum RawInputDataDoorInput {
        LO(0),
        HI(1);

        public final long id;
        public static final Map<Long, RawInputDataDoorInput> byId = new HashMap<Long, RawInputDataDoorInput>(2);

        static {
            for (RawInputDataDoorInput e : RawInputDataDoorInput.values())
                byId.put(e.id(), e);
        }

        private RawInputDataDoorInput(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static RawInputDataDoorInput byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..5, with 5 meaning unknown.
    public enum AccessEventSource {
        CARD_READER(0),
        C_APP(1),
        REMOTE(2),
        ZI_MENU(3),
        AUTOMATIC_LOGOUT(4),
        UNKNOWN(5);

        public final long id;
        public static final Map<Long, AccessEventSource> byId = new HashMap<Long, AccessEventSource>(6);

        static {
            for (AccessEventSource e : AccessEventSource.values())
                byId.put(e.id(), e);
        }

        private AccessEventSource(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static AccessEventSource byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..5, the first six of the cellular net state ids.
    public enum NetRegistrationTransitionNewState {
        NO_NET_SEARCHING(0),
        HOME_NET(1),
        NET_SEARCHING(2),
        DENIED(3),
        UNKNOWN(4),
        ROAMING(5);

        public final long id;
        public static final Map<Long, NetRegistrationTransitionNewState> byId = new HashMap<Long, NetRegistrationTransitionNewState>(6);

        static {
            for (NetRegistrationTransitionNewState e : NetRegistrationTransitionNewState.values())
                byId.put(e.id(), e);
        }

        private NetRegistrationTransitionNewState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static NetRegistrationTransitionNewState byId(long id) {
            return byId.get(id);
        }
    }

    // Sparse ids: 7, 9, 13..99 and 101..254 map to null, while 100 and 255 are listed.
    public enum UserCardType {
        ISO14443A(0),
        HITAG(1),
        ISO15693(2),
        PRIME(3),
        CODED_MIFARE1(4),
        ISO14443B(5),
        CODED_MIFARE2(6),
        IMMEDIATE_ACCESS(8),
        FELICA(10),
        INSIDE_SECURE(11),
        REMOTE_LOG_IN(12),
        BLE(100),
        UNKNOWN(255);

        public final long id;
        public static final Map<Long, UserCardType> byId = new HashMap<Long, UserCardType>(13);

        static {
            for (UserCardType e : UserCardType.values())
                byId.put(e.id(), e);
        }

        private UserCardType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static UserCardType byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum UsageStartTimeType {
        NONE(0),
        LOGIN(1),
        FIRST_IGN_ON(2);

        public final long id;
        public static final Map<Long, UsageStartTimeType> byId = new HashMap<Long, UsageStartTimeType>(3);

        static {
            for (UsageStartTimeType e : UsageStartTimeType.values())
                byId.put(e.id(), e);
        }

        private UsageStartTimeType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static UsageStartTimeType byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..2; any higher byte gives null.
    public enum Immobilizer2State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        public final long id;
        public static final Map<Long, Immobilizer2State> byId = new HashMap<Long, Immobilizer2State>(3);

        static {
            for (Immobilizer2State e : Immobilizer2State.values())
                byId.put(e.id(), e);
        }

        private Immobilizer2State(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static Immobilizer2State byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0..4; any higher byte gives null.
    public enum DeviceGsmModuleHwType {
        UNKNOWN(0),
        GSM_3G_2G(1),
        GSM_4G_2G(2),
        GSM_5G_4G(3),
        GSM_IOT_2G(4);

        public final long id;
        public static final Map<Long, DeviceGsmModuleHwType> byId = new HashMap<Long, DeviceGsmModuleHwType>(5);

        static {
            for (DeviceGsmModuleHwType e : DeviceGsmModuleHwType.values())
                byId.put(e.id(), e);
        }

        private DeviceGsmModuleHwType(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static DeviceGsmModuleHwType byId(long id) {
            return byId.get(id);
        }
    }

    // Ids 0, 1 and 255; for example byte 2 gives null.
    public enum AccessoryStateState {
        STATE_IN(0),
        STATE_OUT(1),
        UNKNOWN(255);

        public final long id;
        public static final Map<Long, AccessoryStateState> byId = new HashMap<Long, AccessoryStateState>(3);

        static {
            for (AccessoryStateState e : AccessoryStateState.values())
                byId.put(e.id(), e);
        }

        private AccessoryStateState(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        public static AccessoryStateState byId(long id) {
            return byId.get(id);
        }
    }

    // Only 0 and 1, used for every distance unit in the tree.
    public enum LengthUnit {
        KM(0),
        MI(1);

        public final long id;
        public static final Map<Long, LengthUnit> byId = new HashMap<Long, LengthUnit>(2);

        static {
            for (LengthUnit e : LengthUnit.values())
                byId.put(e.id(), e);
        }

        private LengthUnit(long id) {
            this.id = id;
        }

        public long id() {
            return id;
        }

        /**
         * Any byte other than 0 or 1 yields null, so callers reading unit fields must allow for
         * null.
         */
        public static LengthUnit byId(long id) {
            return byId.get(id);
        }
    }
}
