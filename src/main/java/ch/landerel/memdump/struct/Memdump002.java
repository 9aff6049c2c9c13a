/*
 * Parses a binary memory dump into a tree of Kaitai Struct objects, and all reading happens inside
 * the constructors. The top-level object reads a little-endian 16-bit version and then one tagged
 * record after another until the stream ends. Each record's first byte picks the nested class that
 * parses its payload. Every nested class reads its fields in declaration order from the one shared
 * KaitaiStream, so each constructor leaves the stream at the start of the next structure, and each
 * child gets its parent and the root object. Derived values such as volts, degrees, millisecond
 * times and null markers are computed on first access and cached, and one-byte codes map to enums
 * that give null for ids they do not list.
 */
package ch.landerel.memdump.struct;

import io.kaitai.struct.KaitaiStream;
import io.kaitai.struct.KaitaiStruct;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Root of the parsed tree, holding the format version and the ordered list of tagged records.
 * Parsing happens inside the constructors, so a built object never needs a separate read call.
 * Every nested object created during that parse points back to this instance through its root
 * reference.
 */
public class Memdump002 extends KaitaiStruct {
    /**
     * Opens the named file as a KaitaiStream and parses it at once, so the returned object already
     * holds every record. A failure to open the file surfaces as the declared IOException.
     */
    public static Memdump002 fromFile(String fileName) throws IOException {
        return new Memdump002(new KaitaiStream(fileName));
    }

    /**
     * Starts reading at the stream's current position, which must be the first byte of the 2-byte
     * version. The parent stays null and the root is this object.
     */
    public Memdump002(KaitaiStream _io) {
        super(_io);
        this._root = this;
        _read();
    }
    /**
     * Records the given parent but still makes this object the root, so nested records refer to
     * this dump rather than to any outer structure.
     */
    public Memdump002(KaitaiStream _io, KaitaiStruct _parent) {
        super(_io);
        this._parent = _parent;
        this._root = this;
        _read();
    }
    /**
     * For embedding inside a larger parse: parent and root come from the caller, and reading
     * starts at once from the shared stream. The caller's position must therefore be at the
     * version field.
     */
    public Memdump002(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root;
        _read();
    }
    /**
     * Reads the version, then loops over Type records until isEof reports no bytes left. If only
     * the version is present, types ends up as an empty list. The end check runs only between
     * records, so a record cut short by the end of the stream fails inside its own reads instead
     * of being skipped.
     */
    private void _read() {
        // Little-endian unsigned 16-bit value: bytes 02 00 give 2, and bytes 00 01 give 256.
        this.version = this._io.readU2le();
        // Created before the loop, so types is non-null even when no record follows the version.
        this.types = new ArrayList<Type>();
        while (!this._io.isEof()) {
            // Each Type reads at least its 1-byte id, so every pass advances the stream and the
            // loop always ends. The new record gets this dump as both parent and root.
            this.types.add(new Type(this._io, this, _root));
        }
    }

    /**
     * Wraps exactly one Reservation as an element of WaitingReservations. It reads no bytes of its
     * own, so its length equals that Reservation's 29 + 7n bytes for n authorized users.
     */
    public static class WaitingReservation extends KaitaiStruct {
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        /**
         * Standalone use: parent and root stay null, and that null root is passed down to the
         * Reservation that _read creates.
         */
        public WaitingReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public WaitingReservation(KaitaiStream _io, Memdump002.WaitingReservations _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        /**
         * Normal path from WaitingReservations, which passes itself as parent and the dump's root,
         * so the whole chain shares one root.
         */
        public WaitingReservation(KaitaiStream _io, Memdump002.WaitingReservations _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Passes this wrapper as the Reservation's parent, which is why Reservation declares
            // its parent with the general KaitaiStruct type.
            this.reservation = new Reservation(this._io, this, _root);
        }
        private Reservation reservation;
        private Memdump002 _root;
        private WaitingReservations _parent;
        public Reservation reservation() { return reservation; }
        public Memdump002 _root() { return _root; }
        public WaitingReservations _parent() { return _parent; }
    }

    /**
     * Record id 21: a one-byte count followed by that many 7-byte Alarm entries, so the list holds
     * 0 to 255 alarms.
     */
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        public LastAlarms(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastAlarms(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastAlarms(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * A count of 3 consumes 1 + 3 × 7 = 22 bytes. A count of 0 consumes only the count byte
         * and leaves items empty, never null.
         */
        private void _read() {
            this.numItems = this._io.readU1();
            // Sized to the count up front. The count is an unsigned byte, so the capacity is at
            // most 255.
            this.items = new ArrayList<Alarm>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Entries are read strictly in sequence, each one starting where the previous
                // alarm ended.
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Alarm> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Alarm> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One unsigned byte giving the supply voltage in tenths of a volt, embedded in VehicleState,
     * with a value in volts computed on demand.
     */
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Voltage(KaitaiStream _io, Memdump002.VehicleState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Voltage(KaitaiStream _io, Memdump002.VehicleState _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned, so the raw range is 0 to 255, which is 0.0 to 25.5 V after conversion.
            this.amountDecivolt = this._io.readU1();
        }
        /**
         * Cache for amountVolt; null means it has not been computed yet.
         */
        private Double amountVolt;
        /**
         * Computes once and caches. Dividing by 10.0 rather than 10 keeps the fraction: a raw 123
         * gives 12.3 V, where integer division would give 12.
         */
        public Double amountVolt() {
            if (this.amountVolt != null)
                return this.amountVolt;
            this.amountVolt = ((Number) ((amountDecivolt() / 10.0))).doubleValue();
            return this.amountVolt;
        }
        private int amountDecivolt;
        private Memdump002 _root;
        private VehicleState _parent;
        public int amountDecivolt() { return amountDecivolt; }
        public Memdump002 _root() { return _root; }
        public VehicleState _parent() { return _parent; }
    }

    /**
     * Fixed 7-byte alarm entry in LastAlarms: a 5-byte LocaltimeInSecs, then the alarm number and
     * the sub-error as unsigned bytes.
     */
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Alarm(KaitaiStream _io, Memdump002.LastAlarms _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Alarm(KaitaiStream _io, Memdump002.LastAlarms _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The timestamp must be parsed first, because its constructor consumes the next 5 bytes of
         * the shared stream. Swapping these reads would shift every field.
         */
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Both codes stay raw ints from 0 to 255, and no enum interprets them here.
            this.alarmNo = this._io.readU1();
            this.subError = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private int alarmNo;
        private int subError;
        private Memdump002 _root;
        private LastAlarms _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        public Memdump002 _root() { return _root; }
        public LastAlarms _parent() { return _parent; }
    }

    /**
     * Unsigned 16-bit kilometre count inside Trip, with a check for the all-ones marker that
     * stands for unknown.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump002.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump002.Trip _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Read as unsigned, so FF FF yields 65535 rather than -1.
            this.value = this._io.readU2le();
        }
        private Boolean isUnknown;
        /**
         * Computes once and caches in the boxed field. Returns true for the raw value 65535 (bytes
         * FF FF); every other value, 0 included, returns false.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            this.isUnknown = ((Boolean) (value() == 65535 || value() == -1));
            return this.isUnknown;
        }
        private int value;
        private Memdump002 _root;
        private Trip _parent;
        public int value() { return value; }
        public Memdump002 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Reservation id inside Trip, read as an unsigned 32-bit little-endian number, with a check
     * for the all-ones marker.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationConnectedReservationId(KaitaiStream _io, Memdump002.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationConnectedReservationId(KaitaiStream _io, Memdump002.Trip _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readU4le returns a long in 0..4294967295, which is why the field is a long and not
            // an int.
            this.id = this._io.readU4le();
        }
        private Boolean isNull;
        /**
         * Computes once and caches. Returns true when all four bytes are FF, since readU4le then
         * yields 4294967295L. An id of 0 is not treated as null.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ((Boolean) (id() == 4294967295L || id() == -1));
            return this.isNull;
        }
        private long id;
        private Memdump002 _root;
        private Trip _parent;
        public long id() { return id; }
        public Memdump002 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * User record shared by ActiveReservation, RunInReservation and AccessingCard, which is why
     * its parent is typed as KaitaiStruct. Its length varies because the full chip id carries its
     * own length byte.
     */
    public static class User extends KaitaiStruct {
        public static User fromFile(String fileName) throws IOException {
            return new User(new KaitaiStream(fileName));
        }

        public User(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public User(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Layout: a 4-byte id, the type and language bytes, a 2-byte organisation id, the
         * card-type byte, then ChipId, ChipIdShort and Pin. The fixed head is 9 bytes, so with a
         * 7-byte chip id the record is 9 + 8 + 4 + 3 = 24 bytes.
         */
        private void _read() {
            this.id = this._io.readU4le();
            // byId takes a long, so the int from readU1 widens and boxes as a Long, matching the
            // enum map keys. A code with no constant leaves type null, but the byte is still
            // consumed.
            this.type = UserType.byId(this._io.readU1());
            this.language = Language.byId(this._io.readU1());
            this.organisationId = this._io.readU2le();
            this.cardType = UserCardType.byId(this._io.readU1());
            // Passing this User as parent matches ChipId's constructor, which accepts only a User
            // parent.
            this.chipId = new ChipId(this._io, this, _root);
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        /**
         * Unsigned 32-bit id, hence a long.
         */
        private long id;
        private UserType type;
        private Language language;
        private int organisationId;
        private UserCardType cardType;
        private ChipId chipId;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }
        public UserCardType cardType() { return cardType; }
        public ChipId chipId() { return chipId; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * SIM provider block at the end of BasicConfiguration: an 11-byte SMS-centre number followed
     * by three NUL-terminated UTF-8 strings.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump002.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump002.BasicConfiguration _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // Reads up to the first 0 byte. The arguments drop the terminator from the result,
            // consume it from the stream, and raise an error if the stream ends before a 0 byte
            // appears. The bytes before the terminator are decoded as UTF-8.
            this.apnName = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
            // Starts right after the previous string's terminator, so the three strings must be
            // read in this order.
            this.apnUser = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
            this.apnPwd = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
        }
        private TelNo telNoSmsCentre;
        private String apnName;
        private String apnUser;
        private String apnPwd;
        private Memdump002 _root;
        private BasicConfiguration _parent;
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        public Memdump002 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Record id 19: a one-byte count and that many 6-byte LastGsmState entries, so a count of 4
     * takes 25 bytes.
     */
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmStates(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmStates(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<LastGsmState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new LastGsmState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<LastGsmState> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<LastGsmState> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * 12-byte accessory snapshot: type code, label, 4-byte short chip id, in/out state code and a
     * 5-byte time of the last change. The parent is typed generally because both AccessoryStates
     * and TripAccessoryStates hold these entries.
     */
    public static class AccessoryState extends KaitaiStruct {
        public static AccessoryState fromFile(String fileName) throws IOException {
            return new AccessoryState(new KaitaiStream(fileName));
        }

        public AccessoryState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unlisted type or state codes give null through byId. The stream still advances one
            // byte for each code, so later fields stay aligned.
            this.accessoryType = AccessoryType.byId(this._io.readU1());
            // The label is an unsigned byte kept as an int, 0..255.
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.state = AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        private AccessoryType accessoryType;
        private int label;
        private ChipIdShort chipIdShort;
        private AccessoryStateState state;
        private LocaltimeInSecs lastStateChange;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Position stored as two signed little-endian 32-bit integers in units of one ten-millionth of
     * a degree, with cached conversions to degrees and a check for an absent position.
     */
    public static class LatLong extends KaitaiStruct {
        public static LatLong fromFile(String fileName) throws IOException {
            return new LatLong(new KaitaiStream(fileName));
        }

        public LatLong(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LatLong(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Signed reads keep negative coordinates; all-FF bytes read as -1.
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        private Boolean isNull;
        /**
         * Computes once and caches. Reports the position as absent when both coordinates read -1,
         * that is, when all 8 bytes are FF. If only one coordinate is -1, it returns false.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ((Boolean) ( ((latitude() == 4294967295L) && (longitude() == 4294967295L))  || ((latitude() == -1) && (longitude() == -1))  ));
            return this.isNull;
        }
        private Double latitudeInDegrees;
        /**
         * Computes once and caches. Divides by 10000000.0 in floating point: a raw 123456789 gives
         * 12.3456789, and a raw -50000000 gives -5.0. The conversion runs even for an absent
         * position, so check isNull first.
         */
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            this.latitudeInDegrees = ((Number) ((latitude() / 10000000.0))).doubleValue();
            return this.latitudeInDegrees;
        }
        private Double longitudeInDegrees;
        /**
         * Same scaling as latitudeInDegrees, cached separately: a raw 80000000 gives 8.0.
         */
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            this.longitudeInDegrees = ((Number) ((longitude() / 10000000.0))).doubleValue();
            return this.longitudeInDegrees;
        }
        private int latitude;
        private int longitude;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Single unsigned signal-level byte used by GsmState and NetRegistrationTransition, hence the
     * general parent type.
     */
    public static class GsmSignal extends KaitaiStruct {
        public static GsmSignal fromFile(String fileName) throws IOException {
            return new GsmSignal(new KaitaiStream(fileName));
        }

        public GsmSignal(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.level = this._io.readU1();
        }
        private Boolean isUnknown;
        /**
         * Computes once and caches. True only for level 0, so any level from 1 to 255 counts as
         * known.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            this.isUnknown = ((Boolean) (level() == 0));
            return this.isUnknown;
        }
        private int level;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        public int level() { return level; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Fixed 3-byte PIN kept as raw bytes. digits() implements the IPin accessor, so User,
     * Accessory, Sim and ReservationAuthorizedUser expose their PINs through one type.
     */
    public static class Pin extends KaitaiStruct implements IPin {
        public static Pin fromFile(String fileName) throws IOException {
            return new Pin(new KaitaiStream(fileName));
        }

        public Pin(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Pin(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always exactly 3 bytes; no length prefix or terminator is read.
            this.digits = this._io.readBytes(3);
        }
        private byte[] digits;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        @Override public byte[] digits() { return digits; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * 9-byte odometer jump entry: a 5-byte timestamp, then the raw unsigned 16-bit mileage data
     * before and after the jump, left unscaled.
     */
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TachoJump(KaitaiStream _io, Memdump002.LastTachoJumps _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TachoJump(KaitaiStream _io, Memdump002.LastTachoJumps _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Both readings are unsigned 16-bit values, 0..65535, and are read in
            // before-then-after order.
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int rawMileageDataBeforeJump;
        private int rawMileageDataAfterJump;
        private Memdump002 _root;
        private LastTachoJumps _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        public Memdump002 _root() { return _root; }
        public LastTachoJumps _parent() { return _parent; }
    }

    /**
     * Record id 13: a Reservation, the active User and the active Trip, read back to back. All
     * three vary in length, so where each one starts depends on counts inside the earlier ones.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ActiveReservation(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ActiveReservation(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * With a 2-user reservation (43 bytes) and a 24-byte user, the Trip starts 67 bytes after
         * this payload begins.
         */
        private void _read() {
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump002 _root;
        private Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One tagged record of the dump: an unsigned id byte followed by a payload whose class the id
     * selects. data is typed as KaitaiStruct, so callers check typeId or use instanceof before
     * casting.
     */
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        public Type(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Type(KaitaiStream _io, Memdump002 _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Type(KaitaiStream _io, Memdump002 _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Ids 1 through 25 each map to one payload class, and the order of the cases does not
         * matter. Any other id matches no case, leaves data null and consumes only the id byte, so
         * the following byte is read as the next record's id.
         */
        private void _read() {
            // Unsigned, 0..255. For example, 07 followed by 14 bytes parses as a VehicleState, and
            // the record spans 15 bytes.
            this.typeId = this._io.readU1();
            switch (typeId()) {
            case 1: {
                this.data = new CCore(this._io, this, _root);
                break;
            }
            case 12: {
                this.data = new SystemState(this._io, this, _root);
                break;
            }
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 9: {
                this.data = new GsmState(this._io, this, _root);
                break;
            }
            case 20: {
                this.data = new LastGsmErrors(this._io, this, _root);
                break;
            }
            case 16: {
                this.data = new ReservationActions(this._io, this, _root);
                break;
            }
            case 19: {
                this.data = new LastGsmStates(this._io, this, _root);
                break;
            }
            case 23: {
                this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                break;
            }
            case 13: {
                this.data = new ActiveReservation(this._io, this, _root);
                break;
            }
            case 18: {
                this.data = new NetRegistrationTransitions(this._io, this, _root);
                break;
            }
            case 22: {
                this.data = new RemoteFunctions(this._io, this, _root);
                break;
            }
            case 25: {
                this.data = new Trips(this._io, this, _root);
                break;
            }
            case 21: {
                this.data = new LastAlarms(this._io, this, _root);
                break;
            }
            case 24: {
                this.data = new LastTachoJumps(this._io, this, _root);
                break;
            }
            case 3: {
                this.data = new Vehicle(this._io, this, _root);
                break;
            }
            case 10: {
                this.data = new AccessoryStates(this._io, this, _root);
                break;
            }
            case 6: {
                this.data = new BasicConfiguration(this._io, this, _root);
                break;
            }
            case 8: {
                this.data = new RawInputData(this._io, this, _root);
                break;
            }
            case 4: {
                this.data = new Sim(this._io, this, _root);
                break;
            }
            case 7: {
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 17: {
                this.data = new LastAccessingCards(this._io, this, _root);
                break;
            }
            case 11: {
                this.data = new GpsState(this._io, this, _root);
                break;
            }
            case 15: {
                this.data = new WaitingReservations(this._io, this, _root);
                break;
            }
            case 2: {
                this.data = new CGateTouch(this._io, this, _root);
                break;
            }
            }
        }
        /**
         * Raw tag as read, kept even when no case matched.
         */
        private int typeId;
        /**
         * The payload object, or null; its runtime class follows the switch in _read.
         */
        private KaitaiStruct data;
        private Memdump002 _root;
        private Memdump002 _parent;
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public Memdump002 _root() { return _root; }
        public Memdump002 _parent() { return _parent; }
    }

    /**
     * Record id 20: a one-byte count and that many 9-byte GsmError entries, so a count of 2 uses
     * 19 bytes.
     */
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmErrors(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmErrors(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmError>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmError(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<GsmError> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 1, a fixed 9-byte block: a 4-byte serial number, three unsigned version bytes,
     * then two module-type codes.
     */
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CCore(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CCore(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned 32-bit value held in a long, so values above 2147483647 stay positive.
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            this.fwVersion = this._io.readU1();
            this.fwRelease = this._io.readU1();
            // Codes without a constant leave the field null; the byte is consumed either way.
            this.hwTypeRfidModule = CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwTypeBleModule = CCoreHwTypeBleModule.byId(this._io.readU1());
        }
        private long serialNo;
        private int hwVersion;
        private int fwVersion;
        private int fwRelease;
        private CCoreHwTypeRfidModule hwTypeRfidModule;
        private CCoreHwTypeBleModule hwTypeBleModule;
        private Memdump002 _root;
        private Type _parent;
        public long serialNo() { return serialNo; }
        public int hwVersion() { return hwVersion; }
        public int fwVersion() { return fwVersion; }
        public int fwRelease() { return fwRelease; }
        public CCoreHwTypeRfidModule hwTypeRfidModule() { return hwTypeRfidModule; }
        public CCoreHwTypeBleModule hwTypeBleModule() { return hwTypeBleModule; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 5: a one-byte count followed by 9-byte Accessory entries, so n accessories take 1
     * + 9n bytes.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Accessories(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Accessories(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Accessory(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Accessory> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Fixed 4-byte chip id kept as raw bytes. It shares IChipId with the length-prefixed ChipId,
     * so code that reads digits() works with either form.
     */
    public static class ChipIdShort extends KaitaiStruct implements IChipId {
        public static ChipIdShort fromFile(String fileName) throws IOException {
            return new ChipIdShort(new KaitaiStream(fileName));
        }

        public ChipIdShort(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always exactly 4 bytes, unlike ChipId, which reads its length first.
            this.digits = this._io.readBytes(4);
        }
        private byte[] digits;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        @Override public byte[] digits() { return digits; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Length-prefixed chip id used only inside User: one unsigned byte gives how many raw bytes
     * follow.
     */
    public static class ChipId extends KaitaiStruct implements IChipId {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ChipId(KaitaiStream _io, Memdump002.User _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ChipId(KaitaiStream _io, Memdump002.User _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Range 0..255. A value of 0 yields an empty digits array, and the structure is then
            // just this one byte.
            this.numDigits = this._io.readU1();
            // The length just read decides how many bytes to take: a count of 5 consumes the next
            // 5 bytes, and ChipId spans 6 in all.
            this.digits = this._io.readBytes(numDigits());
        }
        private int numDigits;
        private byte[] digits;
        private Memdump002 _root;
        private User _parent;
        public int numDigits() { return numDigits; }
        @Override public byte[] digits() { return digits; }
        public Memdump002 _root() { return _root; }
        public User _parent() { return _parent; }
    }

    /**
     * Record id 15: a one-byte count followed by that many WaitingReservation entries, each as
     * long as its Reservation.
     */
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public WaitingReservations(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public WaitingReservations(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>((int) (numItems()));
            // Each entry's length depends on its own authorized-user count, so the loop must read
            // them in order.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<WaitingReservation> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed list that closes a Reservation. Each entry is 7 bytes, so 2 users take 1 + 14
     * = 15 bytes.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump002.Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump002.Reservation _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<ReservationAuthorizedUser> items;
        private Memdump002 _root;
        private Reservation _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }

    /**
     * Record id 6: a configuration block with a fixed head and a tail whose length depends on the
     * CAN word count and the three SIM provider strings.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfiguration(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfiguration(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Everything up to the CAN settings takes a fixed 51 bytes: 1 for language, 11 + 11 for
         * the two numbers, 2 for the factor, 14 for car configs, 10 for functions and 2 for the
         * organisation id. The emergency code then starts at byte 51 + 1 + 4n, where n is the CAN
         * word count.
         */
        private void _read() {
            // An unlisted language byte leaves language null.
            this.language = Language.byId(this._io.readU1());
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Unsigned 16-bit factor taken as is; nothing here scales it.
            this.kmMiFactor = this._io.readU2le();
            // Always 7 entries, whatever the data. Each binary reads 16 bits, so this block takes
            // 14 bytes.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>((int) (7));
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Always 5 entries, 10 bytes, read directly after the car configs.
            this.functions = new ArrayList<BasicConfigurationBinary>((int) (5));
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // A 2-byte wrapper with an isInitial check for the value 0.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            // Variable part of the block: a count byte plus 4 bytes per word.
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            // Read after the variable-length CAN list, so its position shifts by 4 bytes per CAN
            // word.
            this.emergencyCode = this._io.readU2le();
            // Last field, so the block ends right after the third string's terminator.
            this.simProvider = new BasicConfigurationSimProvider(this._io, this, _root);
        }
        private Language language;
        private TelNo telNoSmsDestination;
        private TelNo telNoCallCentre;
        private int kmMiFactor;
        private ArrayList<BasicConfigurationBinary> carConfigs;
        private ArrayList<BasicConfigurationBinary> functions;
        private BasicConfigurationOrganisationId organisationId;
        private BasicConfigurationCanSettings canSettings;
        private int emergencyCode;
        private BasicConfigurationSimProvider simProvider;
        private Memdump002 _root;
        private Type _parent;
        public Language language() { return language; }
        public TelNo telNoSmsDestination() { return telNoSmsDestination; }
        public TelNo telNoCallCentre() { return telNoCallCentre; }
        public int kmMiFactor() { return kmMiFactor; }
        public ArrayList<BasicConfigurationBinary> carConfigs() { return carConfigs; }
        public ArrayList<BasicConfigurationBinary> functions() { return functions; }
        public BasicConfigurationOrganisationId organisationId() { return organisationId; }
        public BasicConfigurationCanSettings canSettings() { return canSettings; }
        public int emergencyCode() { return emergencyCode; }
        public BasicConfigurationSimProvider simProvider() { return simProvider; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * 9-byte remote function log entry: a 5-byte timestamp, then four unsigned bytes for number,
     * sub-number, state and error, all kept as raw ints.
     */
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RemoteFunction(KaitaiStream _io, Memdump002.RemoteFunctions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RemoteFunction(KaitaiStream _io, Memdump002.RemoteFunctions _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.functionNo = this._io.readU1();
            this.functionSubNo = this._io.readU1();
            this.functionState = this._io.readU1();
            this.functionError = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private int functionNo;
        private int functionSubNo;
        private int functionState;
        private int functionError;
        private Memdump002 _root;
        private RemoteFunctions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        public Memdump002 _root() { return _root; }
        public RemoteFunctions _parent() { return _parent; }
    }

    /**
     * Record id 18: a one-byte count and that many 11-byte NetRegistrationTransition entries, so a
     * count of 3 uses 34 bytes.
     */
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public NetRegistrationTransitions(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public NetRegistrationTransitions(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<NetRegistrationTransition>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new NetRegistrationTransition(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<NetRegistrationTransition> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 25: a one-byte count followed by Trip entries, each 39 + 12m bytes long for m
     * accessory states.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Trips(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Trips(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>((int) (numItems()));
            // Trips vary in length, so entries cannot be located by arithmetic on the index; each
            // one must be parsed after the one before it.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Trip> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 17: a one-byte count followed by AccessingCard entries, each 6 bytes plus a
     * variable-length User.
     */
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastAccessingCards(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastAccessingCards(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessingCard>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessingCard(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessingCard> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Reservation shared by ActiveReservation, RunInReservation and WaitingReservation, hence the
     * general parent type. It is 29 + 7n bytes long for n authorized users.
     */
    public static class Reservation extends KaitaiStruct {
        public static Reservation fromFile(String fileName) throws IOException {
            return new Reservation(new KaitaiStream(fileName));
        }

        public Reservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Reservation(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Layout: 4 bytes id, 1 type, 5 start, 5 end, 2 organisation id, 1 language, 2 option bits
         * and 8 expected end position, then the authorized-user list. With 2 users the reservation
         * is 29 + 14 = 43 bytes.
         */
        private void _read() {
            this.id = this._io.readU4le();
            // ReservationType has constants for 0–3, 5–7, 16, 17, 21 and 127. Code 127 maps to the
            // UNKNOWN constant, whereas a code such as 4 has no constant and leaves type null.
            this.type = ReservationType.byId(this._io.readU1());
            // Start and end are separate 5-byte timestamps, each with its own UTC offset byte.
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Language.byId(this._io.readU1());
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            // 8-byte position; check isNull before using the degree values.
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // Read last because it is the only variable-length part, so everything after a
            // Reservation depends on its count.
            this.authorizedUsers = new ReservationAuthorizedUsers(this._io, this, _root);
        }
        private long id;
        private ReservationType type;
        private LocaltimeInSecs startTime;
        private LocaltimeInSecs endTime;
        private int organisationId;
        private Language language;
        private ReservationOptionsBinary options;
        private LatLong expectedEndPosition;
        private ReservationAuthorizedUsers authorizedUsers;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        public long id() { return id; }
        public ReservationType type() { return type; }
        public LocaltimeInSecs startTime() { return startTime; }
        public LocaltimeInSecs endTime() { return endTime; }
        public int organisationId() { return organisationId; }
        public Language language() { return language; }
        public ReservationOptionsBinary options() { return options; }
        public LatLong expectedEndPosition() { return expectedEndPosition; }
        public ReservationAuthorizedUsers authorizedUsers() { return authorizedUsers; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 12-byte AccessoryState entries that ends each Trip; m states take 1 +
     * 12m bytes.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripAccessoryStates(KaitaiStream _io, Memdump002.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripAccessoryStates(KaitaiStream _io, Memdump002.Trip _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump002 _root;
        private Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Record id 10: the same count-prefixed list of 12-byte AccessoryState entries as in a Trip,
     * but as a top-level record.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessoryStates(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessoryStates(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 11, a fixed 22-byte block: two 5-byte timestamps, an 8-byte position, a 2-byte
     * altitude, a fix code and the satellite count.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GpsState(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GpsState(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            // Codes 0, 1 and 2 have constants; any other code leaves the fix null.
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            // Unsigned byte, 0..255.
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private LocaltimeInSecs lastGpsPosTimestamp;
        private LatLong lastGpsPos;
        private Altitude lastGpsPosAltitude;
        private GpsStateLastGpsPosFix lastGpsPosFix;
        private int lastGpsPosNumSatellites;
        private Memdump002 _root;
        private Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of unsigned 32-bit words inside BasicConfiguration; a count of 3
     * consumes 1 + 12 = 13 bytes.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump002.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump002.BasicConfiguration _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // readU4le returns a long in 0..4294967295, which autoboxes to Long for the list.
                this.items.add(this._io.readU4le());
            }
        }
        private int numItems;
        private ArrayList<Long> items;
        private Memdump002 _root;
        private BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public Memdump002 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Record id 23: a one-byte count followed by entries, each a timestamp and a NUL-terminated
     * message.
     */
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Message lengths vary, so entries must be read in order.
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RawDataOfReceivedMessage> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Single unsigned byte used for the charge or fuel level in VehicleState, with a check for the
     * 255 marker.
     */
    public static class PercentValue extends KaitaiStruct {
        public static PercentValue fromFile(String fileName) throws IOException {
            return new PercentValue(new KaitaiStream(fileName));
        }

        public PercentValue(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public PercentValue(KaitaiStream _io, Memdump002.VehicleState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public PercentValue(KaitaiStream _io, Memdump002.VehicleState _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU1();
        }
        private Boolean isNull;
        /**
         * Computes once and caches. True only for the raw value 255 (byte FF), so 0..254 count as
         * readings.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ((Boolean) (value() == 255 || value() == -1));
            return this.isNull;
        }
        private int value;
        private Memdump002 _root;
        private VehicleState _parent;
        public int value() { return value; }
        public Memdump002 _root() { return _root; }
        public VehicleState _parent() { return _parent; }
    }

    /**
     * 11-byte entry: timestamp, new registration state code, 2-byte location area code, 2-byte
     * cell id and a signal byte. Its enum numbers 4 and 5 in the opposite order from
     * GsmStateGsmNetRegistrationState, so the two enums must not be swapped.
     */
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public NetRegistrationTransition(KaitaiStream _io, Memdump002.NetRegistrationTransitions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public NetRegistrationTransition(KaitaiStream _io, Memdump002.NetRegistrationTransitions _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Codes 0..5 have constants; higher codes leave newState null.
            this.newState = NetRegistrationTransitionNewState.byId(this._io.readU1());
            this.netLac = this._io.readU2le();
            this.netCell = this._io.readU2le();
            // The signal level byte comes last; GsmSignal treats 0 as unknown.
            this.signal = new GsmSignal(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private NetRegistrationTransitionNewState newState;
        private int netLac;
        private int netCell;
        private GsmSignal signal;
        private Memdump002 _root;
        private NetRegistrationTransitions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public NetRegistrationTransitionNewState newState() { return newState; }
        public int netLac() { return netLac; }
        public int netCell() { return netCell; }
        public GsmSignal signal() { return signal; }
        public Memdump002 _root() { return _root; }
        public NetRegistrationTransitions _parent() { return _parent; }
    }

    /**
     * 6-byte entry: a timestamp followed by one state code.
     */
    public static class LastGsmState extends KaitaiStruct {
        public static LastGsmState fromFile(String fileName) throws IOException {
            return new LastGsmState(new KaitaiStream(fileName));
        }

        public LastGsmState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmState(KaitaiStream _io, Memdump002.LastGsmStates _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmState(KaitaiStream _io, Memdump002.LastGsmStates _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // LastGsmStateState has gaps, such as 2 and 9, where byId returns null.
            this.state = LastGsmStateState.byId(this._io.readU1());
        }
        private LocaltimeInSecs timestamp;
        private LastGsmStateState state;
        private Memdump002 _root;
        private LastGsmStates _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LastGsmStateState state() { return state; }
        public Memdump002 _root() { return _root; }
        public LastGsmStates _parent() { return _parent; }
    }

    /**
     * Record id 7, a fixed 14-byte vehicle snapshot: a 4-byte reading, a fuel/charge percentage,
     * six 1-byte state codes, the supply voltage and two signed temperatures.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public VehicleState(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public VehicleState(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned 32-bit value, held as a long.
            this.actKmMi = this._io.readU4le();
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            // Each state code goes through its own enum. An unlisted code leaves that field null
            // without shifting later reads.
            this.ignitionState = VehicleStateIgnitionState.byId(this._io.readU1());
            this.doorLockedState = VehicleStateDoorLockedState.byId(this._io.readU1());
            this.immobilizer1State = VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = VehicleStateChargeCableState.byId(this._io.readU1());
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Signed bytes: F6 reads as -10 and 7F as 127, so the range is -128..127.
            this.temperatureCCore = this._io.readS1();
            this.temperatureCGateTouch = this._io.readS1();
        }
        private long actKmMi;
        private PercentValue chargeFuelLevel;
        private VehicleStateIgnitionState ignitionState;
        private VehicleStateDoorLockedState doorLockedState;
        private VehicleStateImmobilizer1State immobilizer1State;
        private VehicleStateImmobilizer2State immobilizer2State;
        private VehicleStateImmobilizer3State immobilizer3State;
        private VehicleStateChargeCableState chargeCableState;
        private Voltage supplyVoltage;
        private byte temperatureCCore;
        private byte temperatureCGateTouch;
        private Memdump002 _root;
        private Type _parent;
        public long actKmMi() { return actKmMi; }
        public PercentValue chargeFuelLevel() { return chargeFuelLevel; }
        public VehicleStateIgnitionState ignitionState() { return ignitionState; }
        public VehicleStateDoorLockedState doorLockedState() { return doorLockedState; }
        public VehicleStateImmobilizer1State immobilizer1State() { return immobilizer1State; }
        public VehicleStateImmobilizer2State immobilizer2State() { return immobilizer2State; }
        public VehicleStateImmobilizer3State immobilizer3State() { return immobilizer3State; }
        public VehicleStateChargeCableState chargeCableState() { return chargeCableState; }
        public Voltage supplyVoltage() { return supplyVoltage; }
        public byte temperatureCCore() { return temperatureCCore; }
        public byte temperatureCGateTouch() { return temperatureCGateTouch; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * 5-byte timestamp used throughout: an unsigned 32-bit seconds count plus a signed byte
     * holding the UTC offset in 15-minute steps, with derived values cached on demand.
     */
    public static class LocaltimeInSecs extends KaitaiStruct implements ILocaltimeInSecs {
        public static LocaltimeInSecs fromFile(String fileName) throws IOException {
            return new LocaltimeInSecs(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned 32-bit seconds held as a long, so large counts stay positive.
            this.secondsSinceMillenium = this._io.readU4le();
            // Signed offset in 15-minute steps, -128..127.
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        private Boolean isNull;
        /**
         * Computes once and caches. True only when both the seconds and the offset are 0, so a
         * zero count with a non-zero offset still counts as a real time.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ((Boolean) (secondsSinceMillenium() == 0 && utcOffsetIn15MinuteIterations() == 0));
            return this.isNull;
        }
        private Integer utcOffsetInMinutes;
        /**
         * Computes once and caches. A step count of 4 gives 60 minutes and -8 gives -120; the full
         * byte range maps to -1920..1905 minutes.
         */
        @Override
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            this.utcOffsetInMinutes = ((Number) ((utcOffsetIn15MinuteIterations() * 15))).intValue();
            return this.utcOffsetInMinutes;
        }
        private Long time;
        /**
         * Computes once and caches milliseconds: seconds × 1000, plus the base 946684800000, minus
         * the offset in milliseconds, so a positive offset yields an earlier instant. Example: 100
         * s with offset byte 4 gives 100000 + 946684800000 − 3600000 = 946681300000. The seconds
         * field is a long, so the product cannot overflow, and the offset term stays within int
         * range. A null timestamp still returns the base value, so check isNull first.
         */
        public Long time() {
            if (this.time != null)
                return this.time;
            this.time = ((Number) (secondsSinceMillenium() * 1000 + 946684800000L + utcOffsetInMinutes() * 60 * 1000 * -1)).longValue();
            return this.time;
        }
        private long secondsSinceMillenium;
        private byte utcOffsetIn15MinuteIterations;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        @Override public long secondsSinceMillenium() { return secondsSinceMillenium; }
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Record id 14, with the same layout as ActiveReservation: Reservation, User and Trip back to
     * back.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RunInReservation(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RunInReservation(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump002 _root;
        private Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 2: a 4-byte serial number, a hardware-type code and two unsigned firmware bytes,
     * then two NUL-terminated UTF-8 version strings for the GSM and GPS modules.
     */
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CGateTouch(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CGateTouch(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.serialNo = this._io.readU4le();
            // Hardware codes 0, 1, 2, 3 and 5 have constants; 4 or any other code leaves hwType
            // null.
            this.hwType = CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = this._io.readU1();
            this.fwRelease = this._io.readU1();
            // The terminator is consumed but not kept; if the stream ends before a 0 byte, the
            // read raises an error.
            this.fwVersionGsmModule = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
        }
        private long serialNo;
        private CGateTouchHwType hwType;
        private int fwVersion;
        private int fwRelease;
        private String fwVersionGsmModule;
        private String fwVersionGpsModule;
        private Memdump002 _root;
        private Type _parent;
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public int fwVersion() { return fwVersion; }
        public int fwRelease() { return fwRelease; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Unsigned 16-bit organisation id inside BasicConfiguration, with a check for 0.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump002.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump002.BasicConfiguration _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        private Boolean isInitial;
        /**
         * Computes once and caches. True only for 0, so any id from 1 to 65535 returns false.
         */
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            this.isInitial = ((Boolean) (value() == 0));
            return this.isInitial;
        }
        private int value;
        private Memdump002 _root;
        private BasicConfiguration _parent;
        public int value() { return value; }
        public Memdump002 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Entry of LastAccessingCards: timestamp, action code and the User involved, taking 6 bytes
     * plus the User's length.
     */
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessingCard(KaitaiStream _io, Memdump002.LastAccessingCards _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessingCard(KaitaiStream _io, Memdump002.LastAccessingCards _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Codes 0..4 have constants; others leave action null.
            this.action = AccessingCardAction.byId(this._io.readU1());
            this.user = new User(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private AccessingCardAction action;
        private User user;
        private Memdump002 _root;
        private LastAccessingCards _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public AccessingCardAction action() { return action; }
        public User user() { return user; }
        public Memdump002 _root() { return _root; }
        public LastAccessingCards _parent() { return _parent; }
    }

    /**
     * Sixteen independent flags packed into 2 bytes, used for the car configuration and function
     * blocks of BasicConfiguration.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct implements IBasicConfigurationBinary {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationBinary(KaitaiStream _io, Memdump002.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationBinary(KaitaiStream _io, Memdump002.BasicConfiguration _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * readBitsInt reads the most significant bit first, so cb01 is bit 7 of the first byte and
         * cb16 is bit 0 of the second: bytes 80 01 set only cb01 and cb16. Sixteen 1-bit reads use
         * exactly two bytes, so the next byte read starts on a byte boundary.
         */
        private void _read() {
            this.cb01 = this._io.readBitsInt(1) != 0;
            this.cb02 = this._io.readBitsInt(1) != 0;
            this.cb03 = this._io.readBitsInt(1) != 0;
            this.cb04 = this._io.readBitsInt(1) != 0;
            this.cb05 = this._io.readBitsInt(1) != 0;
            this.cb06 = this._io.readBitsInt(1) != 0;
            this.cb07 = this._io.readBitsInt(1) != 0;
            this.cb08 = this._io.readBitsInt(1) != 0;
            this.cb09 = this._io.readBitsInt(1) != 0;
            this.cb10 = this._io.readBitsInt(1) != 0;
            this.cb11 = this._io.readBitsInt(1) != 0;
            this.cb12 = this._io.readBitsInt(1) != 0;
            this.cb13 = this._io.readBitsInt(1) != 0;
            this.cb14 = this._io.readBitsInt(1) != 0;
            this.cb15 = this._io.readBitsInt(1) != 0;
            this.cb16 = this._io.readBitsInt(1) != 0;
        }
        private boolean cb01;
        private boolean cb02;
        private boolean cb03;
        private boolean cb04;
        private boolean cb05;
        private boolean cb06;
        private boolean cb07;
        private boolean cb08;
        private boolean cb09;
        private boolean cb10;
        private boolean cb11;
        private boolean cb12;
        private boolean cb13;
        private boolean cb14;
        private boolean cb15;
        private boolean cb16;
        private Memdump002 _root;
        private BasicConfiguration _parent;
        @Override public boolean cb01() { return cb01; }
        @Override public boolean cb02() { return cb02; }
        @Override public boolean cb03() { return cb03; }
        @Override public boolean cb04() { return cb04; }
        @Override public boolean cb05() { return cb05; }
        @Override public boolean cb06() { return cb06; }
        @Override public boolean cb07() { return cb07; }
        @Override public boolean cb08() { return cb08; }
        @Override public boolean cb09() { return cb09; }
        @Override public boolean cb10() { return cb10; }
        @Override public boolean cb11() { return cb11; }
        @Override public boolean cb12() { return cb12; }
        @Override public boolean cb13() { return cb13; }
        @Override public boolean cb14() { return cb14; }
        @Override public boolean cb15() { return cb15; }
        @Override public boolean cb16() { return cb16; }
        public Memdump002 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Trip record shared by Trips, ActiveReservation and RunInReservation, hence the general
     * parent type. It spans 39 + 12m bytes for m accessory states.
     */
    public static class Trip extends KaitaiStruct {
        public static Trip fromFile(String fileName) throws IOException {
            return new Trip(new KaitaiStream(fileName));
        }

        public Trip(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Trip(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Fixed 38-byte head in this order: 2 dataset id, 4 reservation id, 1 type, three 5-byte
         * times, 4 connected id, 2 end-time km, 4 start km, 2 km at refuelling, 2 driven km and 2
         * state bits; the accessory-state list follows. With 2 states the trip is 38 + 1 + 24 = 63
         * bytes.
         */
        private void _read() {
            this.tripDatasetId = this._io.readU2le();
            // Plain unsigned 32-bit id held as a long, without the all-ones check that
            // connectedReservationId offers.
            this.reservationId = this._io.readU4le();
            this.reservationType = ReservationType.byId(this._io.readU1());
            // Three timestamps follow, 5 bytes each with its own offset byte; each can be tested
            // with isNull for the all-zero form.
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            // Wrapped so callers can test isNull for the FF FF FF FF marker.
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            // Wrapped so callers can test isUnknown for the FF FF marker.
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two bytes of flag bits; being exactly 16 bits, they leave the following count byte
            // aligned.
            this.tripState = new TripStateBinary(this._io, this, _root);
            this.accessoryStates = new TripAccessoryStates(this._io, this, _root);
        }
        private int tripDatasetId;
        private long reservationId;
        private ReservationType reservationType;
        private LocaltimeInSecs firstLogInTime;
        private LocaltimeInSecs latestLogOutTimeAfterDrive;
        private LocaltimeInSecs latestLogOutTimeAfterAccess;
        private ReservationConnectedReservationId connectedReservationId;
        private TripDrivenKmAtReservationEndTime drivenKmAtReservationEndTime;
        private long reservationStartKm;
        private int drivenKmAtLastRefuelling;
        private int drivenKm;
        private TripStateBinary tripState;
        private TripAccessoryStates accessoryStates;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        public int tripDatasetId() { return tripDatasetId; }
        public long reservationId() { return reservationId; }
        public ReservationType reservationType() { return reservationType; }
        public LocaltimeInSecs firstLogInTime() { return firstLogInTime; }
        public LocaltimeInSecs latestLogOutTimeAfterDrive() { return latestLogOutTimeAfterDrive; }
        public LocaltimeInSecs latestLogOutTimeAfterAccess() { return latestLogOutTimeAfterAccess; }
        public ReservationConnectedReservationId connectedReservationId() { return connectedReservationId; }
        public TripDrivenKmAtReservationEndTime drivenKmAtReservationEndTime() { return drivenKmAtReservationEndTime; }
        public long reservationStartKm() { return reservationStartKm; }
        public int drivenKmAtLastRefuelling() { return drivenKmAtLastRefuelling; }
        public int drivenKm() { return drivenKm; }
        public TripStateBinary tripState() { return tripState; }
        public TripAccessoryStates accessoryStates() { return accessoryStates; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Sixteen reservation option flags packed into 2 bytes, the last four named as reserved.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationOptionsBinary(KaitaiStream _io, Memdump002.Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationOptionsBinary(KaitaiStream _io, Memdump002.Reservation _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Most significant bit first: a first byte of 80 sets only
         * moreChipIdsInsideThisReservation, and a second byte of 01 sets only reserved16.
         */
        private void _read() {
            this.moreChipIdsInsideThisReservation = this._io.readBitsInt(1) != 0;
            this.showFuelCode = this._io.readBitsInt(1) != 0;
            this.chipIdIsUnknown = this._io.readBitsInt(1) != 0;
            this.withImmediateAccess = this._io.readBitsInt(1) != 0;
            this.accessDrive = this._io.readBitsInt(1) != 0;
            this.oneTimeAccess = this._io.readBitsInt(1) != 0;
            this.privateBusiness = this._io.readBitsInt(1) != 0;
            this.openEnd = this._io.readBitsInt(1) != 0;
            this.userQuestion1Enabled = this._io.readBitsInt(1) != 0;
            this.userQuestion2Enabled = this._io.readBitsInt(1) != 0;
            this.userQuestion3Enabled = this._io.readBitsInt(1) != 0;
            this.userQuestion4Enabled = this._io.readBitsInt(1) != 0;
            this.reserved13 = this._io.readBitsInt(1) != 0;
            this.reserved14 = this._io.readBitsInt(1) != 0;
            this.reserved15 = this._io.readBitsInt(1) != 0;
            this.reserved16 = this._io.readBitsInt(1) != 0;
        }
        private boolean moreChipIdsInsideThisReservation;
        private boolean showFuelCode;
        private boolean chipIdIsUnknown;
        private boolean withImmediateAccess;
        private boolean accessDrive;
        private boolean oneTimeAccess;
        private boolean privateBusiness;
        private boolean openEnd;
        private boolean userQuestion1Enabled;
        private boolean userQuestion2Enabled;
        private boolean userQuestion3Enabled;
        private boolean userQuestion4Enabled;
        private boolean reserved13;
        private boolean reserved14;
        private boolean reserved15;
        private boolean reserved16;
        private Memdump002 _root;
        private Reservation _parent;
        public boolean moreChipIdsInsideThisReservation() { return moreChipIdsInsideThisReservation; }
        public boolean showFuelCode() { return showFuelCode; }
        public boolean chipIdIsUnknown() { return chipIdIsUnknown; }
        public boolean withImmediateAccess() { return withImmediateAccess; }
        public boolean accessDrive() { return accessDrive; }
        public boolean oneTimeAccess() { return oneTimeAccess; }
        public boolean privateBusiness() { return privateBusiness; }
        public boolean openEnd() { return openEnd; }
        public boolean userQuestion1Enabled() { return userQuestion1Enabled; }
        public boolean userQuestion2Enabled() { return userQuestion2Enabled; }
        public boolean userQuestion3Enabled() { return userQuestion3Enabled; }
        public boolean userQuestion4Enabled() { return userQuestion4Enabled; }
        public boolean reserved13() { return reserved13; }
        public boolean reserved14() { return reserved14; }
        public boolean reserved15() { return reserved15; }
        public boolean reserved16() { return reserved16; }
        public Memdump002 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }

    /**
     * Sixteen trip state flags packed into 2 bytes, all named as reserved. They are still read, so
     * the Trip fields after them stay aligned.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripStateBinary(KaitaiStream _io, Memdump002.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripStateBinary(KaitaiStream _io, Memdump002.Trip _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Same most-significant-bit-first order as the other flag blocks: reserved01 is bit 7 of
         * the first byte.
         */
        private void _read() {
            this.reserved01 = this._io.readBitsInt(1) != 0;
            this.reserved02 = this._io.readBitsInt(1) != 0;
            this.reserved03 = this._io.readBitsInt(1) != 0;
            this.reserved04 = this._io.readBitsInt(1) != 0;
            this.reserved05 = this._io.readBitsInt(1) != 0;
            this.reserved06 = this._io.readBitsInt(1) != 0;
            this.reserved07 = this._io.readBitsInt(1) != 0;
            this.reserved08 = this._io.readBitsInt(1) != 0;
            this.reserved09 = this._io.readBitsInt(1) != 0;
            this.reserved10 = this._io.readBitsInt(1) != 0;
            this.reserved11 = this._io.readBitsInt(1) != 0;
            this.reserved12 = this._io.readBitsInt(1) != 0;
            this.reserved13 = this._io.readBitsInt(1) != 0;
            this.reserved14 = this._io.readBitsInt(1) != 0;
            this.reserved15 = this._io.readBitsInt(1) != 0;
            this.reserved16 = this._io.readBitsInt(1) != 0;
        }
        private boolean reserved01;
        private boolean reserved02;
        private boolean reserved03;
        private boolean reserved04;
        private boolean reserved05;
        private boolean reserved06;
        private boolean reserved07;
        private boolean reserved08;
        private boolean reserved09;
        private boolean reserved10;
        private boolean reserved11;
        private boolean reserved12;
        private boolean reserved13;
        private boolean reserved14;
        private boolean reserved15;
        private boolean reserved16;
        private Memdump002 _root;
        private Trip _parent;
        public boolean reserved01() { return reserved01; }
        public boolean reserved02() { return reserved02; }
        public boolean reserved03() { return reserved03; }
        public boolean reserved04() { return reserved04; }
        public boolean reserved05() { return reserved05; }
        public boolean reserved06() { return reserved06; }
        public boolean reserved07() { return reserved07; }
        public boolean reserved08() { return reserved08; }
        public boolean reserved09() { return reserved09; }
        public boolean reserved10() { return reserved10; }
        public boolean reserved11() { return reserved11; }
        public boolean reserved12() { return reserved12; }
        public boolean reserved13() { return reserved13; }
        public boolean reserved14() { return reserved14; }
        public boolean reserved15() { return reserved15; }
        public boolean reserved16() { return reserved16; }
        public Memdump002 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Record id 12, a fixed 4-byte block of four state codes, each mapped through its own enum.
     */
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public SystemState(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public SystemState(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Each code has two to four constants; any other value leaves that field null.
            this.bcMode = SystemStateBcMode.byId(this._io.readU1());
            this.gsmMode = SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = SystemStateReservationState.byId(this._io.readU1());
        }
        private SystemStateBcMode bcMode;
        private SystemStateGsmMode gsmMode;
        private SystemStateSleepState sleepState;
        private SystemStateReservationState reservationState;
        private Memdump002 _root;
        private Type _parent;
        public SystemStateBcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 24: a one-byte count and that many 9-byte TachoJump entries.
     */
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastTachoJumps(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastTachoJumps(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<TachoJump>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new TachoJump(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<TachoJump> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * 9-byte GSM error entry: timestamp, error number, sub-error and an unsigned 16-bit error
     * code.
     */
    public static class GsmError extends KaitaiStruct {
        public static GsmError fromFile(String fileName) throws IOException {
            return new GsmError(new KaitaiStream(fileName));
        }

        public GsmError(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmError(KaitaiStream _io, Memdump002.LastGsmErrors _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmError(KaitaiStream _io, Memdump002.LastGsmErrors _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = this._io.readU1();
            this.subError = this._io.readU1();
            // Little-endian unsigned 16-bit value: bytes F4 01 give 500.
            this.cmeSmsError = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int errorNo;
        private int subError;
        private int cmeSmsError;
        private Memdump002 _root;
        private LastGsmErrors _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int errorNo() { return errorNo; }
        public int subError() { return subError; }
        public int cmeSmsError() { return cmeSmsError; }
        public Memdump002 _root() { return _root; }
        public LastGsmErrors _parent() { return _parent; }
    }

    /**
     * 9-byte accessory definition: type code, label, 4-byte short chip id and 3-byte PIN. Unlike
     * AccessoryState, it carries a PIN and no state or time.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Accessory(KaitaiStream _io, Memdump002.Accessories _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Accessory(KaitaiStream _io, Memdump002.Accessories _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.type = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        private AccessoryType type;
        private int label;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump002 _root;
        private Accessories _parent;
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump002 _root() { return _root; }
        public Accessories _parent() { return _parent; }
    }

    /**
     * Record id 3: a single unsigned 32-bit vehicle id, 4 bytes.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Vehicle(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Vehicle(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.vehicleId = this._io.readU4le();
        }
        private long vehicleId;
        private Memdump002 _root;
        private Type _parent;
        public long vehicleId() { return vehicleId; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 4: an 11-byte phone number, a NUL-terminated UTF-8 ICCID string and a 3-byte PIN,
     * in that order.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Sim(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Sim(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.simTelNo = new TelNo(this._io, this, _root);
            // The terminator is consumed, so the PIN starts right after the 0 byte.
            this.iccid = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        private TelNo simTelNo;
        private String iccid;
        private Pin simPin;
        private Memdump002 _root;
        private Type _parent;
        public TelNo simTelNo() { return simTelNo; }
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Fixed 11-byte phone number kept as raw bytes; digits() satisfies ITelNo for every holder of
     * a number.
     */
    public static class TelNo extends KaitaiStruct implements ITelNo {
        public static TelNo fromFile(String fileName) throws IOException {
            return new TelNo(new KaitaiStream(fileName));
        }

        public TelNo(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TelNo(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always 11 bytes, with no length prefix or terminator.
            this.digits = this._io.readBytes(11);
        }
        private byte[] digits;
        private Memdump002 _root;
        private KaitaiStruct _parent;
        @Override public byte[] digits() { return digits; }
        public Memdump002 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Entry of RawDataOfLastReceivedMessages: a timestamp and the message text up to a 0 byte.
     */
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump002.RawDataOfLastReceivedMessages _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump002.RawDataOfLastReceivedMessages _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Decoded as UTF-8 after the terminator is removed. The terminator itself is consumed,
            // so the next entry starts right after it.
            this.message = new String((this._io.readBytesTerm((byte) 0, false, true, true)), Charset.forName("UTF-8"));
        }
        private LocaltimeInSecs timestamp;
        private String message;
        private Memdump002 _root;
        private RawDataOfLastReceivedMessages _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        public Memdump002 _root() { return _root; }
        public RawDataOfLastReceivedMessages _parent() { return _parent; }
    }

    /**
     * 6-byte entry: a timestamp and an action code.
     */
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAction(KaitaiStream _io, Memdump002.ReservationActions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAction(KaitaiStream _io, Memdump002.ReservationActions _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Codes 0, 1, 2 and 4 have constants; 3 or any other code leaves action null.
            this.action = ReservationActionAction.byId(this._io.readU1());
        }
        private LocaltimeInSecs timestamp;
        private ReservationActionAction action;
        private Memdump002 _root;
        private ReservationActions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public ReservationActionAction action() { return action; }
        public Memdump002 _root() { return _root; }
        public ReservationActions _parent() { return _parent; }
    }

    /**
     * Record id 16: a one-byte count and that many 6-byte ReservationAction entries.
     */
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationActions(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationActions(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAction>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAction(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<ReservationAction> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * 7-byte entry of a reservation's authorized-user list: a 4-byte short chip id, then a 3-byte
     * PIN.
     */
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAuthorizedUser(KaitaiStream _io, Memdump002.ReservationAuthorizedUsers _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAuthorizedUser(KaitaiStream _io, Memdump002.ReservationAuthorizedUsers _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump002 _root;
        private ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump002 _root() { return _root; }
        public ReservationAuthorizedUsers _parent() { return _parent; }
    }

    /**
     * Record id 22: a one-byte count and that many 9-byte RemoteFunction entries.
     */
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RemoteFunctions(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RemoteFunctions(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RemoteFunction>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RemoteFunction(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RemoteFunction> items;
        private Memdump002 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 8, a fixed 8-byte block: three unsigned 16-bit raw readings followed by two LO/HI
     * input codes.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawInputData(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawInputData(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Kept as raw 16-bit readings; nothing here converts them to units.
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            this.inVoltage = this._io.readU2le();
            // Only 0 and 1 have constants; any other byte leaves the field null.
            this.ignition = RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = RawInputDataDoorInput.byId(this._io.readU1());
        }
        private int fuelIn1;
        private int fuelIn2;
        private int inVoltage;
        private RawInputDataIgnition ignition;
        private RawInputDataDoorInput doorInput;
        private Memdump002 _root;
        private Type _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Record id 9, a fixed 8-byte block: signal level, registration state, registration mode and
     * connection mode, then a 2-byte area code and a 2-byte cell id.
     */
    public static class GsmState extends KaitaiStruct {
        public static GsmState fromFile(String fileName) throws IOException {
            return new GsmState(new KaitaiStream(fileName));
        }

        public GsmState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmState(KaitaiStream _io, Memdump002.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmState(KaitaiStream _io, Memdump002.Type _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            // Registration state numbers 4 as ROAMING and 5 as UNKNOWN, the reverse of
            // NetRegistrationTransitionNewState.
            this.gsmNetRegistrationState = GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            // Mode codes 0, 2, 3 and 4 have constants; 1 leaves the field null.
            this.gsmNetRegistrationMode = GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            // Connection codes 1, 2 and 9 have constants; others leave the field null.
            this.connectionMode = GsmStateConnectionMode.byId(this._io.readU1());
            this.gsmLocalAreaCode = this._io.readU2le();
            this.gsmCellId = this._io.readU2le();
        }
        private GsmSignal gsmSignal;
        private GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        private GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        private GsmStateConnectionMode connectionMode;
        private int gsmLocalAreaCode;
        private int gsmCellId;
        private Memdump002 _root;
        private Type _parent;
        public GsmSignal gsmSignal() { return gsmSignal; }
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public GsmStateConnectionMode connectionMode() { return connectionMode; }
        public int gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public int gsmCellId() { return gsmCellId; }
        public Memdump002 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Signed 16-bit altitude in metres, read from GpsState, with a check for the all-ones marker.
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Altitude(KaitaiStream _io, Memdump002.GpsState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Altitude(KaitaiStream _io, Memdump002.GpsState _parent, Memdump002 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Signed little-endian read: bytes FF FF give -1, and bytes 00 80 give -32768.
            this.metersAmsl = this._io.readS2le();
        }
        private Boolean isNull;
        /**
         * Computes once and caches. True when the stored value reads -1, that is, bytes FF FF.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ((Boolean) (metersAmsl() == 65535 || metersAmsl() == -1));
            return this.isNull;
        }
        private short metersAmsl;
        private Memdump002 _root;
        private GpsState _parent;
        public short metersAmsl() { return metersAmsl; }
        public Memdump002 _root() { return _root; }
        public GpsState _parent() { return _parent; }
    }
    /**
     * Connection mode codes read by GsmState. Like every enum here, it keeps a static
     * id-to-constant map, filled once when the enum class initializes.
     */
    public enum GsmStateConnectionMode {
        CONTENT_ACTI_NO_SERVER_CONN(1),
        CONNECTED_TO_SERVER(2),
        NO_CONT_ACT(9);

        private final long id;
        GsmStateConnectionMode(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * The capacity hint equals the constant count. The static block below fills the map, and
         * nothing changes it afterwards.
         */
        private static final Map<Long, GsmStateConnectionMode> byId = new HashMap<Long, GsmStateConnectionMode>(3);
        static {
            // Runs once at class initialization, when values() already holds every constant, so
            // each id is registered. The ids are distinct, so no put overwrites another.
            for (GsmStateConnectionMode e : GsmStateConnectionMode.values()) {
                byId.put(e.id(), e);
            }
        }
        /**
         * HashMap.get returns null for an id with no constant, such as 0 or 3 here, and callers
         * store that null as the field value.
         */
        public static GsmStateConnectionMode byId(long id) { return byId.get(id); }
    }
    /**
     * Charge cable codes 0..3 read by VehicleState; 4 and above give null.
     */
    public enum VehicleStateChargeCableState {
        UNPLUGGED(0),
        PLUGGED_NO_CHARGE(1),
        PLUGGED_CHARGING(2),
        PLUGGED_CHARGE_FULL(3);

        private final long id;
        VehicleStateChargeCableState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateChargeCableState> byId = new HashMap<Long, VehicleStateChargeCableState>(4);
        static {
            for (VehicleStateChargeCableState e : VehicleStateChargeCableState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static VehicleStateChargeCableState byId(long id) { return byId.get(id); }
    }
    /**
     * Action codes for ReservationAction; the gap at 3 means byId(3) returns null.
     */
    public enum ReservationActionAction {
        CREATE(0),
        CHANGE(1),
        DELETE(2),
        ACTION_REFUSED(4);

        private final long id;
        ReservationActionAction(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, ReservationActionAction> byId = new HashMap<Long, ReservationActionAction>(4);
        static {
            for (ReservationActionAction e : ReservationActionAction.values()) {
                byId.put(e.id(), e);
            }
        }
        public static ReservationActionAction byId(long id) { return byId.get(id); }
    }
    /**
     * BLE module type codes 0 and 1, read by CCore.
     */
    public enum CCoreHwTypeBleModule {
        NOT_CONNECTED(0),
        STANDARD(1);

        private final long id;
        CCoreHwTypeBleModule(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CCoreHwTypeBleModule> byId = new HashMap<Long, CCoreHwTypeBleModule>(2);
        static {
            for (CCoreHwTypeBleModule e : CCoreHwTypeBleModule.values()) {
                byId.put(e.id(), e);
            }
        }
        public static CCoreHwTypeBleModule byId(long id) { return byId.get(id); }
    }
    /**
     * GSM mode codes 0..3, read by SystemState.
     */
    public enum SystemStateGsmMode {
        STARTUP(0),
        NO_NET(1),
        IN_NET(2),
        CALL_VOICE(3);

        private final long id;
        SystemStateGsmMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateGsmMode> byId = new HashMap<Long, SystemStateGsmMode>(4);
        static {
            for (SystemStateGsmMode e : SystemStateGsmMode.values()) {
                byId.put(e.id(), e);
            }
        }
        public static SystemStateGsmMode byId(long id) { return byId.get(id); }
    }
    /**
     * Accessory type codes 0..2, shared by Accessory and AccessoryState.
     */
    public enum AccessoryType {
        FOB(0),
        FUEL_CARD(1),
        PARKING_CARD(2);

        private final long id;
        AccessoryType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, AccessoryType> byId = new HashMap<Long, AccessoryType>(3);
        static {
            for (AccessoryType e : AccessoryType.values()) {
                byId.put(e.id(), e);
            }
        }
        public static AccessoryType byId(long id) { return byId.get(id); }
    }
    /**
     * Registration mode codes for GsmState; the gap at 1 returns null.
     */
    public enum GsmStateGsmNetRegistrationMode {
        UNKNOWN(0),
        MODE_2G(2),
        MODE_3G(3),
        MODE_4G(4);

        private final long id;
        GsmStateGsmNetRegistrationMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GsmStateGsmNetRegistrationMode> byId = new HashMap<Long, GsmStateGsmNetRegistrationMode>(4);
        static {
            for (GsmStateGsmNetRegistrationMode e : GsmStateGsmNetRegistrationMode.values()) {
                byId.put(e.id(), e);
            }
        }
        public static GsmStateGsmNetRegistrationMode byId(long id) { return byId.get(id); }
    }
    /**
     * Reservation type codes shared by Reservation and Trip. The constants skip 4, 8..15, 18..20
     * and 22..126, so those codes give null, unlike 127, which maps to UNKNOWN.
     */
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

        private final long id;
        ReservationType(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Capacity 11 matches the eleven constants.
         */
        private static final Map<Long, ReservationType> byId = new HashMap<Long, ReservationType>(11);
        static {
            for (ReservationType e : ReservationType.values()) {
                byId.put(e.id(), e);
            }
        }
        public static ReservationType byId(long id) { return byId.get(id); }
    }
    /**
     * GPS fix codes 0..2, read by GpsState.
     */
    public enum GpsStateLastGpsPosFix {
        NO_FIX(0),
        FIX_2D(1),
        FIX_3D(2);

        private final long id;
        GpsStateLastGpsPosFix(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GpsStateLastGpsPosFix> byId = new HashMap<Long, GpsStateLastGpsPosFix>(3);
        static {
            for (GpsStateLastGpsPosFix e : GpsStateLastGpsPosFix.values()) {
                byId.put(e.id(), e);
            }
        }
        public static GpsStateLastGpsPosFix byId(long id) { return byId.get(id); }
    }
    /**
     * User type codes 0, 1 and 255. Code 255 maps to UNKNOWN_USER, while 2..254 give null.
     */
    public enum UserType {
        ONLINE_SERVICE_CARD(0),
        NORMAL_USER(1),
        UNKNOWN_USER(255);

        private final long id;
        UserType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, UserType> byId = new HashMap<Long, UserType>(3);
        static {
            for (UserType e : UserType.values()) {
                byId.put(e.id(), e);
            }
        }
        public static UserType byId(long id) { return byId.get(id); }
    }
    /**
     * Reservation state codes 0 and 1, read by SystemState.
     */
    public enum SystemStateReservationState {
        NORMAL(0),
        RESERVATION_END(1);

        private final long id;
        SystemStateReservationState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateReservationState> byId = new HashMap<Long, SystemStateReservationState>(2);
        static {
            for (SystemStateReservationState e : SystemStateReservationState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static SystemStateReservationState byId(long id) { return byId.get(id); }
    }
    /**
     * Lock state of the second immobilizer, codes 0 and 1. The first and third immobilizers have
     * enums of their own with the same codes, so each field keeps its own type.
     */
    public enum VehicleStateImmobilizer2State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer2State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer2State> byId = new HashMap<Long, VehicleStateImmobilizer2State>(2);
        static {
            for (VehicleStateImmobilizer2State e : VehicleStateImmobilizer2State.values()) {
                byId.put(e.id(), e);
            }
        }
        public static VehicleStateImmobilizer2State byId(long id) { return byId.get(id); }
    }
    /**
     * Language codes shared by User, Reservation and BasicConfiguration: 0..15, plus 255 for
     * UNKNOWN; codes 16..254 give null.
     */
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
        UNKNOWN(255);

        private final long id;
        Language(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Capacity 17 matches the seventeen constants.
         */
        private static final Map<Long, Language> byId = new HashMap<Long, Language>(17);
        static {
            for (Language e : Language.values()) {
                byId.put(e.id(), e);
            }
        }
        public static Language byId(long id) { return byId.get(id); }
    }
    /**
     * Registration state codes 0..5 for GsmState. NetRegistrationTransitionNewState uses the same
     * names but swaps codes 4 and 5.
     */
    public enum GsmStateGsmNetRegistrationState {
        NO_NET_SEARCHING(0),
        HOME_NET(1),
        NET_SEARCHING(2),
        DENIED(3),
        ROAMING(4),
        UNKNOWN(5);

        private final long id;
        GsmStateGsmNetRegistrationState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GsmStateGsmNetRegistrationState> byId = new HashMap<Long, GsmStateGsmNetRegistrationState>(6);
        static {
            for (GsmStateGsmNetRegistrationState e : GsmStateGsmNetRegistrationState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static GsmStateGsmNetRegistrationState byId(long id) { return byId.get(id); }
    }
    /**
     * Ignition state codes 0 and 1, read by VehicleState.
     */
    public enum VehicleStateIgnitionState {
        IGNITION_OFF(0),
        IGNITION_ON(1);

        private final long id;
        VehicleStateIgnitionState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateIgnitionState> byId = new HashMap<Long, VehicleStateIgnitionState>(2);
        static {
            for (VehicleStateIgnitionState e : VehicleStateIgnitionState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static VehicleStateIgnitionState byId(long id) { return byId.get(id); }
    }
    /**
     * LO/HI codes 0 and 1 for the raw ignition input in RawInputData.
     */
    public enum RawInputDataIgnition {
        LO(0),
        HI(1);

        private final long id;
        RawInputDataIgnition(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, RawInputDataIgnition> byId = new HashMap<Long, RawInputDataIgnition>(2);
        static {
            for (RawInputDataIgnition e : RawInputDataIgnition.values()) {
                byId.put(e.id(), e);
            }
        }
        public static RawInputDataIgnition byId(long id) { return byId.get(id); }
    }
    /**
     * Card action codes 0..4, read by AccessingCard; higher codes give null.
     */
    public enum AccessingCardAction {
        LOG_IN_SUCCESSFUL(0),
        LOG_IN_DENIED(1),
        LOG_OUT_SUCCESSFUL(2),
        LOG_OUT_DENIED(3),
        UNKNOWN(4);

        private final long id;
        AccessingCardAction(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, AccessingCardAction> byId = new HashMap<Long, AccessingCardAction>(5);
        static {
            for (AccessingCardAction e : AccessingCardAction.values()) {
                byId.put(e.id(), e);
            }
        }
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }
    /**
     * Mode codes 0 and 1, read as the first byte of SystemState.
     */
    public enum SystemStateBcMode {
        LOGGED_OUT(0),
        LOGGED_IN(1);

        private final long id;
        SystemStateBcMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateBcMode> byId = new HashMap<Long, SystemStateBcMode>(2);
        static {
            for (SystemStateBcMode e : SystemStateBcMode.values()) {
                byId.put(e.id(), e);
            }
        }
        public static SystemStateBcMode byId(long id) { return byId.get(id); }
    }
    /**
     * LO/HI codes 0 and 1 for the raw door input in RawInputData.
     */
    public enum RawInputDataDoorInput {
        LO(0),
        HI(1);

        private final long id;
        RawInputDataDoorInput(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, RawInputDataDoorInput> byId = new HashMap<Long, RawInputDataDoorInput>(2);
        static {
            for (RawInputDataDoorInput e : RawInputDataDoorInput.values()) {
                byId.put(e.id(), e);
            }
        }
        public static RawInputDataDoorInput byId(long id) { return byId.get(id); }
    }
    /**
     * GSM state codes for LastGsmState: 0, 1, 3..8, 10..42 and 99, 42 constants in all. Codes 2,
     * 9, 43..98 and anything above 99 give null.
     */
    public enum LastGsmStateState {
        NOT_INITIALIZED(0),
        GSM_NO_PIN_ENTERED(1),
        GSM_SIM_NEEDS_PUK(3),
        GSM_PIN_OK_NO_NET(4),
        GSM_SEARCHING_FOR_NET(5),
        NET_REGISTRATION_DENIED(6),
        UNKNOWN_NET_REGISTRATION_STATE(7),
        NET_REGISTRATION_OK(8),
        SENDING_TIME_SYNC(10),
        SENDING_ALARM(11),
        SENDING_ID_TRIP_DATA(12),
        RECEIVING_A_SMS(13),
        SENDING_AN_ANSWER_SMS(14),
        SETTING_UP_A_CONNECTION(15),
        PUTTING_INTO_SLEEP_MODE(16),
        CONNECTION_ACTIVE(17),
        CLOSING_CONNECTION(18),
        CHECKING_FOR_INCOMING_SMS(19),
        SENDING_CONFIGURATION(20),
        READING_GPS_POSITION_DATA(21),
        READING_NET_REGISTRATION(22),
        SLEEP_MODE_ACTIVE(23),
        RESTART_AFTER_INIT_FAILURE(24),
        RESTART_BECAUSE_OF_SIM_ACCESS_ERROR(25),
        SOFTWARE_RESTART_OK(26),
        RESTARTING_BY_SW_NOT_OK_RESTARTING_BY_HW_RESET_LINE(27),
        GSM_MODE_UNDEFINED_RESTART(28),
        READOUT_GSM_SIGNAL(29),
        GSM_REGISTERED_ROAMING_NET(30),
        NO_NET_REGISTRATION_BUT_SIGNAL_STRENGTH_SUFFICIENT_RESTARTING_GSM(31),
        GSM_REGISTERED_IN_HOME_NET(32),
        SENDING_REMOTE_CONFIGURATION_SMS(33),
        SWITCHED_TO_ENTER_COMMANDS_FROM_PC(34),
        RESTART_AFTER_BAD_NET_REGISTRATION_RESULT(35),
        PIN_OK_NOT_SEARCHING_FOR_A_NETWORK_NOT_REGISTERED(36),
        RESTART_BECAUSE_OF_NO_ANSWER_FROM_GSM_MODULE(37),
        RESTARTING_ANSWER_ON_COMMAND_AT_OK(38),
        RESTARTING_BECAUSE_OF_ERROR_IN_SIGNAL_STRENGTH_REQUEST(39),
        RESTARTING_BECAUSE_OF_CMS_ERROR_500_WAS_RETURNED_AFTER_AT_SENDING_AN_SMS(40),
        RESTARTING_BECAUSE_GPS_TIME_IS_FROZEN(41),
        RESTARTING_BECAUSE_ANSWER_ON_GPS_REQUEST_IS_NOT_READABLE(42),
        GSM_STATE_UNDEFINED(99);

        private final long id;
        LastGsmStateState(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Capacity 42 matches the 42 constants.
         */
        private static final Map<Long, LastGsmStateState> byId = new HashMap<Long, LastGsmStateState>(42);
        static {
            for (LastGsmStateState e : LastGsmStateState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static LastGsmStateState byId(long id) { return byId.get(id); }
    }
    /**
     * RFID module type codes 0..2, read by CCore.
     */
    public enum CCoreHwTypeRfidModule {
        NOT_CONNECTED(0),
        RFID_MIFARE(1),
        RFID_LEGIC(2);

        private final long id;
        CCoreHwTypeRfidModule(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CCoreHwTypeRfidModule> byId = new HashMap<Long, CCoreHwTypeRfidModule>(3);
        static {
            for (CCoreHwTypeRfidModule e : CCoreHwTypeRfidModule.values()) {
                byId.put(e.id(), e);
            }
        }
        public static CCoreHwTypeRfidModule byId(long id) { return byId.get(id); }
    }
    /**
     * Lock state codes 0 and 1 for the first immobilizer, read by VehicleState.
     */
    public enum VehicleStateImmobilizer1State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer1State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer1State> byId = new HashMap<Long, VehicleStateImmobilizer1State>(2);
        static {
            for (VehicleStateImmobilizer1State e : VehicleStateImmobilizer1State.values()) {
                byId.put(e.id(), e);
            }
        }
        public static VehicleStateImmobilizer1State byId(long id) { return byId.get(id); }
    }
    /**
     * New registration state codes for NetRegistrationTransition. Here 4 is UNKNOWN and 5 is
     * ROAMING, the reverse of GsmStateGsmNetRegistrationState.
     */
    public enum NetRegistrationTransitionNewState {
        NO_NET_SEARCHING(0),
        HOME_NET(1),
        NET_SEARCHING(2),
        DENIED(3),
        UNKNOWN(4),
        ROAMING(5);

        private final long id;
        NetRegistrationTransitionNewState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, NetRegistrationTransitionNewState> byId = new HashMap<Long, NetRegistrationTransitionNewState>(6);
        static {
            for (NetRegistrationTransitionNewState e : NetRegistrationTransitionNewState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static NetRegistrationTransitionNewState byId(long id) { return byId.get(id); }
    }
    /**
     * Card type codes 0..10, plus 255 for UNKNOWN; codes 11..254 give null.
     */
    public enum UserCardType {
        ISO14443A(0),
        HITAG(1),
        PRIME(2),
        ISO15693(3),
        CODED_MIFARE(4),
        ISO14443B(5),
        ONLINE_SERVICE(6),
        REMOTE_LOG_IN(7),
        REMOTE_LOG_IN_2(8),
        BLE(9),
        FELICA(10),
        UNKNOWN(255);

        private final long id;
        UserCardType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, UserCardType> byId = new HashMap<Long, UserCardType>(12);
        static {
            for (UserCardType e : UserCardType.values()) {
                byId.put(e.id(), e);
            }
        }
        public static UserCardType byId(long id) { return byId.get(id); }
    }
    /**
     * Sleep state codes 0 and 1, read by SystemState.
     */
    public enum SystemStateSleepState {
        NO_SLEEP(0),
        SLEEP(1);

        private final long id;
        SystemStateSleepState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateSleepState> byId = new HashMap<Long, SystemStateSleepState>(2);
        static {
            for (SystemStateSleepState e : SystemStateSleepState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static SystemStateSleepState byId(long id) { return byId.get(id); }
    }
    /**
     * Lock state codes 0 and 1 for the third immobilizer, read by VehicleState.
     */
    public enum VehicleStateImmobilizer3State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer3State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer3State> byId = new HashMap<Long, VehicleStateImmobilizer3State>(2);
        static {
            for (VehicleStateImmobilizer3State e : VehicleStateImmobilizer3State.values()) {
                byId.put(e.id(), e);
            }
        }
        public static VehicleStateImmobilizer3State byId(long id) { return byId.get(id); }
    }
    /**
     * In/out codes 0 and 1, read by AccessoryState.
     */
    public enum AccessoryStateState {
        STATE_IN(0),
        STATE_OUT(1);

        private final long id;
        AccessoryStateState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, AccessoryStateState> byId = new HashMap<Long, AccessoryStateState>(2);
        static {
            for (AccessoryStateState e : AccessoryStateState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static AccessoryStateState byId(long id) { return byId.get(id); }
    }
    /**
     * Hardware type codes 0, 1, 2, 3 and 5, read by CGateTouch; 4 has no constant.
     */
    public enum CGateTouchHwType {
        NOT_CONNECTED(0),
        GATE_3G(1),
        TOUCH_3G(2),
        GATE_4G(3),
        TOUCH_4G(5);

        private final long id;
        CGateTouchHwType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CGateTouchHwType> byId = new HashMap<Long, CGateTouchHwType>(5);
        static {
            for (CGateTouchHwType e : CGateTouchHwType.values()) {
                byId.put(e.id(), e);
            }
        }
        public static CGateTouchHwType byId(long id) { return byId.get(id); }
    }
    /**
     * Door lock codes 0..3. Codes 2 and 3 carry the last known action when the actual state is
     * unknown.
     */
    public enum VehicleStateDoorLockedState {
        LOCKED(0),
        UNLOCKED(1),
        UNKNOWN_LAST_ACTION_LOCKED(2),
        UNKNOWN_LAST_ACTION_UNLOCKED(3);

        private final long id;
        VehicleStateDoorLockedState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateDoorLockedState> byId = new HashMap<Long, VehicleStateDoorLockedState>(4);
        static {
            for (VehicleStateDoorLockedState e : VehicleStateDoorLockedState.values()) {
                byId.put(e.id(), e);
            }
        }
        public static VehicleStateDoorLockedState byId(long id) { return byId.get(id); }
    }

    /**
     * Format version from the first two bytes, 0..65535.
     */
    private int version;
    /**
     * Records in stream order. Several records with the same id are kept as separate entries.
     */
    private ArrayList<Type> types;
    /**
     * Points to this instance unless the three-argument constructor supplied another root.
     */
    private Memdump002 _root;
    /**
     * Null when the object is built through fromFile or the one-argument constructor.
     */
    private KaitaiStruct _parent;
    public int version() { return version; }
    public ArrayList<Type> types() { return types; }
    public Memdump002 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
