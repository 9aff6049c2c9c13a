/*
 * Parses a binary memory dump into a tree of objects using the Kaitai Struct runtime. The root
 * reads a little-endian u2 version and then tagged records until the stream ends. Each record is a
 * Type whose first byte selects the nested struct that parses its payload. Every struct reads its
 * fields eagerly in its constructor, in order, from one shared KaitaiStream, so the stream
 * position is the only state handed from one read to the next. Children keep references to their
 * parent and to the root. Byte codes become enum constants through static id maps that return null
 * for unlisted codes, and a few structs add lazily cached derived values such as unit conversions
 * and sentinel checks.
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
 * Root of the parse tree, holding the format version and the ordered record list. Parsing finishes
 * inside the constructor, so a constructed instance is either fully populated or the constructor
 * has thrown.
 */
public class Memdump004 extends KaitaiStruct {
    /**
     * Opens the named file through KaitaiStream and parses the whole dump at once; a failure while
     * opening surfaces as the declared IOException.
     */
    public static Memdump004 fromFile(String fileName) throws IOException {
        return new Memdump004(new KaitaiStream(fileName));
    }

    /**
     * Entry point for an already opened stream: the instance becomes its own root, so every record
     * and nested struct below reports this object from _root().
     */
    public Memdump004(KaitaiStream _io) {
        super(_io);
        // The root has to be assigned before _read runs, because _read hands _root to each Type it
        // creates and each Type hands it on to its children.
        this._root = this;
        _read();
    }
    /**
     * Records an enclosing struct but still makes this instance the root, rather than taking the
     * parent's root.
     */
    public Memdump004(KaitaiStream _io, KaitaiStruct _parent) {
        super(_io);
        this._parent = _parent;
        this._root = this;
        _read();
    }
    /**
     * Used when this dump sits inside another parse and should share that parse's root; whatever
     * root is passed here, null included, goes unchanged to every child.
     */
    public Memdump004(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root;
        _read();
    }
    /**
     * Reads the header and then record after record; each Type starts exactly where the previous
     * one stopped, so the order of these reads cannot change.
     */
    private void _read() {
        // Two bytes, little-endian, read as an unsigned value from 0 to 65535; the value is only
        // stored and does not steer how later bytes are parsed.
        this.version = this._io.readU2le();
        this.types = new ArrayList<Type>();
        // Loops until no bytes remain, so the number of records follows from the stream length
        // rather than from a count. An input of exactly two bytes gives an empty list, and a
        // record cut short by the end of input makes one of the nested reads throw instead of
        // ending the loop.
        while (!this._io.isEof()) {
            // Each Type gets this object as its parent plus the shared root; the end-of-stream
            // check runs before every record, so nothing is read past the last byte.
            this.types.add(new Type(this._io, this, _root));
        }
    }
    /**
     * Wraps one Reservation as an element of the waiting list; it reads nothing of its own, so its
     * size equals that of the Reservation it holds.
     */
    public static class WaitingReservation extends KaitaiStruct {
        /**
         * Parses a file that holds only this struct, with no version header or record tag in front
         * of it.
         */
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        /**
         * Standalone construction leaves both parent and root null, and the null root is passed
         * down to the Reservation and everything below it.
         */
        public WaitingReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public WaitingReservation(KaitaiStream _io, WaitingReservations _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public WaitingReservation(KaitaiStream _io, WaitingReservations _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The Reservation receives this wrapper as its parent, which is why Reservation
            // accepts any KaitaiStruct as parent rather than one fixed type.
            this.reservation = new Reservation(this._io, this, _root);
        }
        private Reservation reservation;
        public Reservation reservation() { return reservation; }
        private Memdump004 _root;
        private WaitingReservations _parent;
        public Memdump004 _root() { return _root; }
        public WaitingReservations _parent() { return _parent; }
    }
    /**
     * Maps the action byte of an AccessingCard to a name; the ids 0 to 4 are contiguous.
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
        /**
         * Lookup table keyed by the boxed long id and filled once when the enum class initialises;
         * the capacity hint equals the number of constants.
         */
        private static final Map<Long, AccessingCardAction> byId = new HashMap<Long, AccessingCardAction>(5);
        static {
            // Each constant registers itself under its id; the ids are distinct, so no entry
            // overwrites another.
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }
        /**
         * Returns null for any code without a constant, e.g. a stored 7 becomes a null action
         * rather than an exception, so callers must check for null before switching on the result.
         */
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }
    /**
     * List with a one-byte count prefix followed by that many fixed-size Alarm entries.
     */
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        public LastAlarms(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastAlarms(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastAlarms(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The count is unsigned, so the list holds 0 to 255 alarms; a count of 0 consumes only
            // this byte and leaves an empty list.
            this.numItems = this._io.readU1();
            // Presizes the list to the count; the Number cast only turns the int count back into
            // an int capacity.
            this.items = new ArrayList<Alarm>(((Number) (numItems())).intValue());
            // Each Alarm occupies seven bytes, a five-byte timestamp plus two single bytes, so the
            // block spans 1 + 7 × count bytes, e.g. 3 alarms take 22 bytes.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Alarm> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Alarm> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Single-byte supply voltage stored in tenths of a volt, with the value in volts derived on
     * demand.
     */
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Voltage(KaitaiStream _io, VehicleState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Voltage(KaitaiStream _io, VehicleState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned byte, so the stored range is 0 to 255 tenths, which is 0.0 to 25.5 volts.
            this.amountDecivolt = this._io.readU1();
        }
        /**
         * Cache for amountVolt; null means it has not been computed yet.
         */
        private Double amountVolt;
        /**
         * Divides the raw tenths by 10.0 on the first call and keeps the result, e.g. a stored 124
         * returns 12.4; the floating-point divisor keeps the fraction that integer division would
         * drop.
         */
        public Double amountVolt() {
            if (this.amountVolt != null)
                return this.amountVolt;
            double _tmp = (double) ((amountDecivolt() / 10.0));
            this.amountVolt = _tmp;
            return this.amountVolt;
        }
        private int amountDecivolt;
        private Memdump004 _root;
        private VehicleState _parent;
        public int amountDecivolt() { return amountDecivolt; }
        public Memdump004 _root() { return _root; }
        public VehicleState _parent() { return _parent; }
    }
    /**
     * One alarm history entry: a timestamp followed by an alarm number and a sub-error code, both
     * unsigned bytes.
     */
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Alarm(KaitaiStream _io, LastAlarms _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Alarm(KaitaiStream _io, LastAlarms _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The timestamp is read first, so the five bytes ahead of the two code bytes belong to
            // LocaltimeInSecs; swapping these reads would shift every later field.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.alarmNo = this._io.readU1();
            this.subError = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private int alarmNo;
        private int subError;
        private Memdump004 _root;
        private LastAlarms _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        public Memdump004 _root() { return _root; }
        public LastAlarms _parent() { return _parent; }
    }
    /**
     * Two-state code shared by Dashboard and SystemState; any byte other than 0 or 1 gives null
     * from byId.
     */
    public enum BcMode {
        LOGGED_OUT(0),
        LOGGED_IN(1);

        private final long id;
        BcMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, BcMode> byId = new HashMap<Long, BcMode>(2);
        static {
            for (BcMode e : BcMode.values())
                byId.put(e.id(), e);
        }
        public static BcMode byId(long id) { return byId.get(id); }
    }
    /**
     * Two-byte distance wrapper whose all-ones value marks the reading as unknown.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned little-endian, so value ranges from 0 to 65535 and the top value doubles as
            // the unknown marker.
            this.value = this._io.readU2le();
        }
        private Boolean isUnknown;
        /**
         * Evaluated once and cached; true when all sixteen stored bits are set, e.g. bytes FF FF
         * read as 65535 and give true, while FE FF read as 65534 and give false.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            boolean _tmp = (boolean) ( ((value() == 65535) || (value() == -1)) );
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        private int value;
        private Memdump004 _root;
        private Trip _parent;
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }
    /**
     * Four-byte id of a connected reservation, with the all-ones value treated as no reservation.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationConnectedReservationId(KaitaiStream _io, Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationConnectedReservationId(KaitaiStream _io, Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readU4le returns a long, so the full range 0 to 4294967295 survives without sign
            // wrap, which the isNull comparison relies on.
            this.id = this._io.readU4le();
        }
        private Boolean isNull;
        /**
         * Cached after the first call; true for the bytes FF FF FF FF, which read as 4294967295,
         * and false for every other id.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) ( ((id() == 4294967295L) || (id() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        private long id;
        private Memdump004 _root;
        private Trip _parent;
        public long id() { return id; }
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }
    /**
     * A user record as stored in the active-reservation payloads and the card access log; its
     * length is 17 bytes plus the number of chip id digits.
     */
    public static class User extends KaitaiStruct {
        public static User fromFile(String fileName) throws IOException {
            return new User(new KaitaiStream(fileName));
        }

        public User(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because a User is read from ActiveReservation,
         * RunInReservation and AccessingCard alike.
         */
        public User(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Fields are read strictly in order: id, type and language bytes, a two-byte organisation
         * id, the card type byte, then the variable chip id, the four-byte short chip id and the
         * three-byte PIN; a chip id of 7 digits makes the whole record 24 bytes.
         */
        private void _read() {
            // Unsigned four-byte id, kept as long so ids above 2147483647 stay positive.
            this.id = this._io.readU4le();
            // The type, language and card type bytes go through enum lookups that return null for
            // unlisted codes instead of failing, so parsing goes on past unexpected values.
            this.type = UserType.byId(this._io.readU1());
            this.language = Language.byId(this._io.readU1());
            this.organisationId = this._io.readU2le();
            this.cardType = UserCardType.byId(this._io.readU1());
            // ChipId is the only variable-length part, so the offsets of chipIdShort and pin
            // depend on the length byte read inside it.
            this.chipId = new ChipId(this._io, this, _root);
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        private long id;
        private UserType type;
        private Language language;
        private int organisationId;
        private UserCardType cardType;
        private ChipId chipId;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }
        public UserCardType cardType() { return cardType; }
        public ChipId chipId() { return chipId; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Unit code for DashboardDrivenDistance; only 0 and 1 map to constants.
     */
    public enum LengthUnit {
        KM(0),
        MI(1);

        private final long id;
        LengthUnit(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, LengthUnit> byId = new HashMap<Long, LengthUnit>(2);
        static {
            for (LengthUnit e : LengthUnit.values())
                byId.put(e.id(), e);
        }
        public static LengthUnit byId(long id) { return byId.get(id); }
    }
    /**
     * A three-byte distance: a unit code byte followed by an unsigned two-byte amount in that
     * unit.
     */
    public static class DashboardDrivenDistance extends KaitaiStruct {
        public static DashboardDrivenDistance fromFile(String fileName) throws IOException {
            return new DashboardDrivenDistance(new KaitaiStream(fileName));
        }

        public DashboardDrivenDistance(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public DashboardDrivenDistance(KaitaiStream _io, Dashboard _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public DashboardDrivenDistance(KaitaiStream _io, Dashboard _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The unit byte comes first; an unlisted code leaves lengthUnit null while amount is
            // still read, so the amount can only be interpreted after checking the unit for null.
            this.lengthUnit = LengthUnit.byId(this._io.readU1());
            this.amount = this._io.readU2le();
        }
        private LengthUnit lengthUnit;
        private int amount;
        private Memdump004 _root;
        private Dashboard _parent;
        public LengthUnit lengthUnit() { return lengthUnit; }
        public int amount() { return amount; }
        public Memdump004 _root() { return _root; }
        public Dashboard _parent() { return _parent; }
    }
    /**
     * Mobile data settings block: an eleven-byte telephone number followed by three
     * zero-terminated strings.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationSimProvider(KaitaiStream _io, BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationSimProvider(KaitaiStream _io, BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // Reads up to a zero byte, leaves the terminator out of the string but consumes it,
            // and throws if the stream ends before a zero turns up; the bytes are decoded as
            // UTF-8, so a leading zero gives an empty string.
            this.apnName = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            // Each string starts right after the previous terminator, so the string lengths, not
            // fixed offsets, decide where the next one begins.
            this.apnUser = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.apnPwd = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }
        private TelNo telNoSmsCentre;
        private String apnName;
        private String apnUser;
        private String apnPwd;
        private Memdump004 _root;
        private BasicConfiguration _parent;
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of GsmState snapshots of fourteen bytes each, so n entries take 1 + 14 ×
     * n bytes.
     */
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmStates(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmStates(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // An unsigned count of 0 to 255; with 0 only this byte is consumed.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<GsmState> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmState> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * State of one accessory at a point in time, twelve bytes: type, label, four-byte short chip
     * id, state code and a five-byte timestamp of the last change.
     */
    public static class AccessoryState extends KaitaiStruct {
        public static AccessoryState fromFile(String fileName) throws IOException {
            return new AccessoryState(new KaitaiStream(fileName));
        }

        public AccessoryState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because entries are read by both AccessoryStates and
         * TripAccessoryStates.
         */
        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Both accessoryType and state pass through enum lookups that give null for unknown
            // codes; label stays a raw unsigned byte.
            this.accessoryType = AccessoryType.byId(this._io.readU1());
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
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A position as two signed four-byte integers in units of 1e-7 degrees, latitude first, with
     * derived degree values and a null check.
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
        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Signed reads keep negative coordinates; latitude must be read before longitude to
            // match the stored layout.
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        private Boolean isNull;
        /**
         * Cached; a position counts as null only when both coordinates carry the all-bits-set
         * pattern together, which the signed read returns as -1, and a single such coordinate does
         * not make it null.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) ( ((latitude() == 4294967295L) && (longitude() == 4294967295L)) || ((latitude() == -1) && (longitude() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        private Double latitudeInDegrees;
        /**
         * Divides the raw value by 1e7 once and caches it, e.g. a stored 473769000 gives 47.3769
         * degrees and -1223000000 gives -122.3.
         */
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            double _tmp = (double) ((latitude() / 1.0E7));
            this.latitudeInDegrees = _tmp;
            return this.latitudeInDegrees;
        }
        private Double longitudeInDegrees;
        /**
         * Same scaling as the latitude, applied to the longitude field and cached separately.
         */
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            double _tmp = (double) ((longitude() / 1.0E7));
            this.longitudeInDegrees = _tmp;
            return this.longitudeInDegrees;
        }
        private int latitude;
        private int longitude;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * One-byte signal level where the value 99 is reported as unknown.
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
        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned byte, so level ranges from 0 to 255.
            this.level = this._io.readU1();
        }
        private Boolean isUnknown;
        /**
         * Cached comparison of the raw level with 99; every other value from 0 to 255 counts as
         * known.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            boolean _tmp = (boolean) ( (level() == 99) );
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        private int level;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public int level() { return level; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Fixed three-byte PIN field kept as raw bytes, with no decoding or check of the digits.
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
        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always consumes exactly three bytes, whatever they hold, so every struct that embeds
            // a Pin has a fixed size for it.
            this.digits = this._io.readBytes(3);
        }
        private byte[] digits;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * One recorded jump: a timestamp and the raw unsigned two-byte readings before and after it,
     * nine bytes in total.
     */
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TachoJump(KaitaiStream _io, LastTachoJumps _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TachoJump(KaitaiStream _io, LastTachoJumps _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // The value before the jump is read ahead of the value after it; both stay raw, so any
            // conversion is up to the caller.
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int rawMileageDataBeforeJump;
        private int rawMileageDataAfterJump;
        private Memdump004 _root;
        private LastTachoJumps _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        public Memdump004 _root() { return _root; }
        public LastTachoJumps _parent() { return _parent; }
    }
    /**
     * Action code for ReservationAction; id 3 has no constant, so a stored 3 maps to null just
     * like an out-of-range byte.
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
            for (ReservationActionAction e : ReservationActionAction.values())
                byId.put(e.id(), e);
        }
        public static ReservationActionAction byId(long id) { return byId.get(id); }
    }
    /**
     * Payload of record type 13: a reservation, the user acting on it and the trip data, read back
     * to back.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ActiveReservation(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ActiveReservation(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The three parts carry no length prefixes, so the User can only be located once the
            // Reservation, including its variable authorized-user list, has been read in full.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump004 _root;
        private Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * One tagged record: a type byte followed by a payload whose struct is chosen by that byte.
     */
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        /**
         * Standalone construction reads a record with no version header in front of the tag byte.
         */
        public Type(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Type(KaitaiStream _io, Memdump004 _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Type(KaitaiStream _io, Memdump004 _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The tag is an unsigned byte, so values 0 to 255 are possible, while only some of
            // them have a payload parser below.
            this.typeId = this._io.readU1();
            // Dispatches on the tag; a tag of 7 parses a fourteen-byte VehicleState and a tag of
            // 26 an eight-byte Dashboard. A tag with no case, such as 0, leaves data null and
            // consumes no payload, so the root loop reads the very next byte as a new tag.
            switch (typeId()) {
            case 15: {
                this.data = new WaitingReservations(this._io, this, _root);
                break;
            }
            case 13: {
                this.data = new ActiveReservation(this._io, this, _root);
                break;
            }
            case 12: {
                this.data = new SystemState(this._io, this, _root);
                break;
            }
            case 18: {
                this.data = new NetRegistrationTransitions(this._io, this, _root);
                break;
            }
            case 10: {
                this.data = new AccessoryStates(this._io, this, _root);
                break;
            }
            case 23: {
                this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                break;
            }
            case 3: {
                this.data = new Vehicle(this._io, this, _root);
                break;
            }
            case 9: {
                this.data = new GsmConnectionState(this._io, this, _root);
                break;
            }
            case 17: {
                this.data = new LastAccessingCards(this._io, this, _root);
                break;
            }
            case 1: {
                this.data = new CCore(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 20: {
                this.data = new LastGsmErrors(this._io, this, _root);
                break;
            }
            case 22: {
                this.data = new RemoteFunctions(this._io, this, _root);
                break;
            }
            case 19: {
                this.data = new LastGsmStates(this._io, this, _root);
                break;
            }
            case 8: {
                this.data = new RawInputData(this._io, this, _root);
                break;
            }
            case 2: {
                this.data = new CGateTouch(this._io, this, _root);
                break;
            }
            case 6: {
                this.data = new BasicConfiguration(this._io, this, _root);
                break;
            }
            case 4: {
                this.data = new Sim(this._io, this, _root);
                break;
            }
            case 21: {
                this.data = new LastAlarms(this._io, this, _root);
                break;
            }
            case 11: {
                this.data = new GpsState(this._io, this, _root);
                break;
            }
            case 16: {
                this.data = new ReservationActions(this._io, this, _root);
                break;
            }
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 25: {
                this.data = new Trips(this._io, this, _root);
                break;
            }
            case 7: {
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
            case 24: {
                this.data = new LastTachoJumps(this._io, this, _root);
                break;
            }
            case 26: {
                this.data = new Dashboard(this._io, this, _root);
                break;
            }
            }
        }
        private int typeId;
        /**
         * Holds whichever struct the tag selected, typed only as KaitaiStruct; callers must test
         * typeId or use instanceof before casting.
         */
        private KaitaiStruct data;
        private Memdump004 _root;
        private Memdump004 _parent;
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public Memdump004 _root() { return _root; }
        public Memdump004 _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of GSM error entries of nine bytes each, up to 255 entries.
     */
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmErrors(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmErrors(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // With a count of 2 the block spans 1 + 2 × 9 = 19 bytes.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmError>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmError(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<GsmError> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Hardware and firmware identification block of seventeen bytes, read in a fixed order.
     */
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CCore(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CCore(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The serial number is an unsigned four-byte value, hence long.
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            // FwVersion takes three bytes: a two-byte version number and a test flag byte.
            this.fwVersion = new FwVersion(this._io, this, _root);
            // The module type and the two module state bytes each go through an enum lookup;
            // unknown codes become null while the version numbers after them are still read.
            this.hwTypeRfidModule = CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwStateBleModule = CCoreHwStateBleModule.byId(this._io.readU1());
            this.hwVersionBle = this._io.readU1();
            // Module firmware versions are plain unsigned two-byte values, without the test flag
            // the main firmware version carries.
            this.fwVersionBle = this._io.readU2le();
            this.hwStateUbiqtagModule = CCoreHwStateUbiqtagModule.byId(this._io.readU1());
            this.hwVersionUbiqtag = this._io.readU1();
            this.fwVersionUbiqtag = this._io.readU2le();
        }
        private long serialNo;
        private int hwVersion;
        private FwVersion fwVersion;
        private CCoreHwTypeRfidModule hwTypeRfidModule;
        private CCoreHwStateBleModule hwStateBleModule;
        private int hwVersionBle;
        private int fwVersionBle;
        private CCoreHwStateUbiqtagModule hwStateUbiqtagModule;
        private int hwVersionUbiqtag;
        private int fwVersionUbiqtag;
        private Memdump004 _root;
        private Type _parent;
        public long serialNo() { return serialNo; }
        public int hwVersion() { return hwVersion; }
        public FwVersion fwVersion() { return fwVersion; }
        public CCoreHwTypeRfidModule hwTypeRfidModule() { return hwTypeRfidModule; }
        public CCoreHwStateBleModule hwStateBleModule() { return hwStateBleModule; }
        public int hwVersionBle() { return hwVersionBle; }
        public int fwVersionBle() { return fwVersionBle; }
        public CCoreHwStateUbiqtagModule hwStateUbiqtagModule() { return hwStateUbiqtagModule; }
        public int hwVersionUbiqtag() { return hwVersionUbiqtag; }
        public int fwVersionUbiqtag() { return fwVersionUbiqtag; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of configured accessories, each nine bytes: type, label, short chip id
     * and PIN.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Accessories(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Accessories(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // A count of 3 makes this block 1 + 3 × 9 = 28 bytes.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Accessory(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Accessory> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Fixed four-byte chip identifier kept as raw bytes.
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
        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Exactly four bytes whatever their content, which keeps everything read after it at a
            // fixed offset.
            this.digits = this._io.readBytes(4);
        }
        private byte[] digits;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Length-prefixed chip identifier whose byte count is stored in its first byte.
     */
    public static class ChipId extends KaitaiStruct implements IChipId {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ChipId(KaitaiStream _io, User _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ChipId(KaitaiStream _io, User _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numDigits = this._io.readU1();
            // Reads as many bytes as the preceding count says, 0 to 255; a count of 7 consumes
            // eight bytes in total, and a count of 0 gives an empty array.
            this.digits = this._io.readBytes(numDigits());
        }
        private int numDigits;
        private byte[] digits;
        private Memdump004 _root;
        private User _parent;
        public int numDigits() { return numDigits; }
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public User _parent() { return _parent; }
    }
    /**
     * Payload of record type 15: a count byte followed by that many waiting reservations.
     */
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public WaitingReservations(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public WaitingReservations(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>(((Number) (numItems())).intValue());
            // Reservations vary in length because each carries its own authorized-user list, so
            // the items can only be read one after another.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<WaitingReservation> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of users allowed on a reservation, seven bytes each: short chip id plus
     * PIN.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAuthorizedUsers(KaitaiStream _io, Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAuthorizedUsers(KaitaiStream _io, Reservation _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // A count of 2 makes this block 1 + 2 × 7 = 15 bytes; a count of 0 leaves just the
            // count byte.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<ReservationAuthorizedUser> items;
        private Memdump004 _root;
        private Reservation _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }
    /**
     * Payload of record type 6: device configuration mixing fixed-size fields, two fixed-count
     * flag arrays and variable-length tails.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfiguration(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfiguration(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The language code is the first byte of the record; unknown codes give null.
            this.language = Language.byId(this._io.readU1());
            // Two fixed eleven-byte telephone numbers follow, so kmMiFactor always sits at offset
            // 23 of the record.
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Read as a raw unsigned two-byte factor; no conversion is applied here.
            this.kmMiFactor = this._io.readU2le();
            // Exactly seven two-byte flag words are read with no count in the data, so this list
            // always spans 14 bytes.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>(((Number) (7)).intValue());
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Exactly five more flag words, 10 bytes, follow directly after the car configuration
            // words.
            this.functions = new ArrayList<BasicConfigurationBinary>(((Number) (5)).intValue());
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // The organisation id follows the 24 flag bytes and starts at offset 49 of the record.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            // The CAN settings carry their own count byte, so every offset after them depends on
            // how many values are stored.
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            // Two-byte code read right after the variable CAN list, e.g. at offset 56 when the
            // list holds one value.
            this.emergencyCode = this._io.readU2le();
            // The SIM provider block ends in three zero-terminated strings, so it is the last and
            // most variable part of this record.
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
        private Memdump004 _root;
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
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * One remote function log entry of nine bytes: timestamp, then function number, sub-number,
     * state and error as unsigned bytes.
     */
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RemoteFunction(KaitaiStream _io, RemoteFunctions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RemoteFunction(KaitaiStream _io, RemoteFunctions _parent, Memdump004 _root) {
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
        private Memdump004 _root;
        private RemoteFunctions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        public Memdump004 _root() { return _root; }
        public RemoteFunctions _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of eleven-byte network registration changes.
     */
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public NetRegistrationTransitions(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public NetRegistrationTransitions(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // n entries take 1 + 11 × n bytes, e.g. 5 entries take 56.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<NetRegistrationTransition>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new NetRegistrationTransition(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<NetRegistrationTransition> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Payload of record type 25: a count byte followed by that many Trip entries, each with its
     * own variable accessory-state list.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Trips(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Trips(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Trip sizes differ, so each entry starts only after the previous one has been read
            // completely.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Trip> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed log of card accesses; each entry embeds a full User, so entry sizes vary with
     * chip id length.
     */
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastAccessingCards(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastAccessingCards(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Each entry takes 6 bytes plus its User, e.g. 23 + n bytes for a chip id of n digits.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessingCard>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessingCard(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessingCard> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * A reservation record of 29 bytes plus 7 per authorized user, shared by the waiting, active
     * and run-in payloads.
     */
    public static class Reservation extends KaitaiStruct {
        public static Reservation fromFile(String fileName) throws IOException {
            return new Reservation(new KaitaiStream(fileName));
        }

        public Reservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because a Reservation is read from WaitingReservation,
         * ActiveReservation and RunInReservation.
         */
        public Reservation(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The reservation id is an unsigned four-byte value kept as long.
            this.id = this._io.readU4le();
            this.type = ReservationType.byId(this._io.readU1());
            // Start and end times are five-byte LocaltimeInSecs values read one after the other.
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Language.byId(this._io.readU1());
            // The options are sixteen single-bit flags packed into two bytes.
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            // Expected end position: eight bytes of latitude and longitude that may hold the null
            // pattern.
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // The authorized-user list is read last, so it alone decides where this reservation
            // ends; three users make the whole reservation 29 + 21 = 50 bytes.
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
        private Memdump004 _root;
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
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of twelve-byte accessory states belonging to one trip; same layout as
     * AccessoryStates but owned by a Trip.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripAccessoryStates(KaitaiStream _io, Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripAccessoryStates(KaitaiStream _io, Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // n states take 1 + 12 × n bytes, e.g. 2 states take 25.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump004 _root;
        private Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }
    /**
     * Payload of record type 10: a count byte then that many twelve-byte AccessoryState entries,
     * so 4 entries take 49 bytes.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessoryStates(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessoryStates(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // A count of 0 leaves an empty list after consuming just this byte.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Payload of record type 11: twenty-two bytes with the state timestamp, the time and position
     * of the last fix, altitude, fix quality and satellite count.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GpsState(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GpsState(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The record's own timestamp is read first, then the time of the last position fix.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            // The last position is read after its timestamp and before its altitude, each field
            // directly following the previous one.
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            // The fix code maps to NO_FIX, FIX_2D or FIX_3D, or to null for any other byte; the
            // satellite count stays a raw unsigned byte.
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private LocaltimeInSecs lastGpsPosTimestamp;
        private LatLong lastGpsPos;
        private Altitude lastGpsPosAltitude;
        private GpsStateLastGpsPosFix lastGpsPosFix;
        private int lastGpsPosNumSatellites;
        private Memdump004 _root;
        private Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of unsigned four-byte values kept as Long objects.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationCanSettings(KaitaiStream _io, BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationCanSettings(KaitaiStream _io, BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // An unsigned count of 0 to 255.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                // Each value is a little-endian u4 boxed into Long; n values take 1 + 4 × n bytes,
                // e.g. 3 values take 13.
                this.items.add(this._io.readU4le());
            }
        }
        private int numItems;
        private ArrayList<Long> items;
        private Memdump004 _root;
        private BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Three-byte firmware version: an unsigned two-byte number and a test flag byte, with two
     * derived booleans.
     */
    public static class FwVersion extends KaitaiStruct {
        public static FwVersion fromFile(String fileName) throws IOException {
            return new FwVersion(new KaitaiStream(fileName));
        }

        public FwVersion(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because both CCore and CGateTouch embed a FwVersion.
         */
        public FwVersion(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.version = this._io.readU2le();
            this.test = this._io.readU1();
        }
        private Boolean isTest;
        /**
         * True for any nonzero flag byte, not only 1, and cached after the first call.
         */
        public Boolean isTest() {
            if (this.isTest != null)
                return this.isTest;
            boolean _tmp = (boolean) ( (test() != 0) );
            this.isTest = _tmp;
            return this.isTest;
        }
        private Boolean isRelease;
        /**
         * Exact complement of isTest: true only when the flag byte is 0, so for any parsed value
         * exactly one of the two is true.
         */
        public Boolean isRelease() {
            if (this.isRelease != null)
                return this.isRelease;
            boolean _tmp = (boolean) ( (test() == 0) );
            this.isRelease = _tmp;
            return this.isRelease;
        }
        private int version;
        private int test;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public int version() { return version; }
        public int test() { return test; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Low or high level of the door input in RawInputData; bytes other than 0 and 1 give null.
     */
    public enum RawInputDataDoorInput {
        LO(0),
        HI(1);

        private final long id;
        RawInputDataDoorInput(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, RawInputDataDoorInput> byId = new HashMap<Long, RawInputDataDoorInput>(2);
        static {
            for (RawInputDataDoorInput e : RawInputDataDoorInput.values())
                byId.put(e.id(), e);
        }
        public static RawInputDataDoorInput byId(long id) { return byId.get(id); }
    }
    /**
     * Holds one unsigned little-endian two-byte value, read for the GSM local area code.
     */
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        public U2Hex(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public U2Hex(KaitaiStream _io, GsmState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public U2Hex(KaitaiStream _io, GsmState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        private int value;
        private Memdump004 _root;
        private GsmState _parent;
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public GsmState _parent() { return _parent; }
    }
    /**
     * Payload of record type 23: a count byte followed by received messages of variable length.
     */
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawDataOfLastReceivedMessages(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawDataOfLastReceivedMessages(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                // Each message ends at a zero byte, so where an entry starts is known only after
                // the previous one has been read.
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RawDataOfReceivedMessage> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * One-byte percentage field where 255 marks a null value.
     */
    public static class PercentValue extends KaitaiStruct {
        public static PercentValue fromFile(String fileName) throws IOException {
            return new PercentValue(new KaitaiStream(fileName));
        }

        public PercentValue(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public PercentValue(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public PercentValue(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Read as an unsigned byte, so every value from 0 to 255 is possible.
            this.value = this._io.readU1();
        }
        private Boolean isNull;
        /**
         * Cached; true only when the byte is 255, e.g. a stored 100 gives false and 255 gives
         * true.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) ( ((value() == 255) || (value() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        private int value;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * One eleven-byte network registration change: timestamp, new state code, two-byte area and
     * cell numbers, and the signal level at that moment.
     */
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public NetRegistrationTransition(KaitaiStream _io, NetRegistrationTransitions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public NetRegistrationTransition(KaitaiStream _io, NetRegistrationTransitions _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // An unlisted state byte becomes null; the remaining fields are read regardless.
            this.newState = NetRegistrationTransitionNewState.byId(this._io.readU1());
            this.netLac = this._io.readU2le();
            this.netCell = this._io.readU2le();
            this.signal = new GsmSignal(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private NetRegistrationTransitionNewState newState;
        private int netLac;
        private int netCell;
        private GsmSignal signal;
        private Memdump004 _root;
        private NetRegistrationTransitions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public NetRegistrationTransitionNewState newState() { return newState; }
        public int netLac() { return netLac; }
        public int netCell() { return netCell; }
        public GsmSignal signal() { return signal; }
        public Memdump004 _root() { return _root; }
        public NetRegistrationTransitions _parent() { return _parent; }
    }
    /**
     * Payload of record type 9: a fourteen-byte GsmState followed by a one-byte connection mode,
     * fifteen bytes in all.
     */
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmConnectionState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmConnectionState(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmConnectionState(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The GsmState is read first, with this object as its parent.
            this.gsmState = new GsmState(this._io, this, _root);
            // Connection mode codes are 1, 2 and 9; 0 and every other value map to null.
            this.connectionMode = GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }
        private GsmState gsmState;
        private GsmConnectionStateConnectionMode connectionMode;
        private Memdump004 _root;
        private Type _parent;
        public GsmState gsmState() { return gsmState; }
        public GsmConnectionStateConnectionMode connectionMode() { return connectionMode; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Payload of record type 7: fourteen bytes of vehicle readings.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public VehicleState(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public VehicleState(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned four-byte counter kept as long, so values above 2147483647 stay positive.
            this.actKmMi = this._io.readU4le();
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            // Six single-byte codes follow the fill level, each looked up in its own enum and null
            // when unlisted.
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.doorLockedState = VehicleStateDoorLockedState.byId(this._io.readU1());
            this.immobilizer1State = VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            // The supply voltage is one byte in tenths of a volt; see Voltage for the conversion.
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Both temperatures are signed bytes ranging from -128 to 127; a stored 0xF6 reads as
            // -10.
            this.temperatureCCore = this._io.readS1();
            this.temperatureCGateTouch = this._io.readS1();
        }
        private long actKmMi;
        private PercentValue chargeFuelLevel;
        private IgnitionState ignitionState;
        private VehicleStateDoorLockedState doorLockedState;
        private VehicleStateImmobilizer1State immobilizer1State;
        private VehicleStateImmobilizer2State immobilizer2State;
        private VehicleStateImmobilizer3State immobilizer3State;
        private ChargeCableState chargeCableState;
        private Voltage supplyVoltage;
        private byte temperatureCCore;
        private byte temperatureCGateTouch;
        private Memdump004 _root;
        private Type _parent;
        public long actKmMi() { return actKmMi; }
        public PercentValue chargeFuelLevel() { return chargeFuelLevel; }
        public IgnitionState ignitionState() { return ignitionState; }
        public VehicleStateDoorLockedState doorLockedState() { return doorLockedState; }
        public VehicleStateImmobilizer1State immobilizer1State() { return immobilizer1State; }
        public VehicleStateImmobilizer2State immobilizer2State() { return immobilizer2State; }
        public VehicleStateImmobilizer3State immobilizer3State() { return immobilizer3State; }
        public ChargeCableState chargeCableState() { return chargeCableState; }
        public Voltage supplyVoltage() { return supplyVoltage; }
        public byte temperatureCCore() { return temperatureCCore; }
        public byte temperatureCGateTouch() { return temperatureCGateTouch; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Five-byte timestamp: unsigned four-byte seconds plus a signed byte giving the UTC offset in
     * quarter hours, with a derived epoch time.
     */
    public static class LocaltimeInSecs extends KaitaiStruct implements ILocaltimeInSecs {
        public static LocaltimeInSecs fromFile(String fileName) throws IOException {
            return new LocaltimeInSecs(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because nearly every log entry and state record embeds a
         * timestamp.
         */
        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Seconds are unsigned and kept as long, so the millisecond conversion in time()
            // cannot overflow.
            this.secondsSinceMillenium = this._io.readU4le();
            // The offset is signed, from -128 to 127 quarter hours.
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        private Boolean isNull;
        /**
         * Cached; only zero seconds together with a zero offset count as null, so zero seconds
         * with a nonzero offset is still a valid time.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) ( ((secondsSinceMillenium() == 0) && (utcOffsetIn15MinuteIterations() == 0)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        private Integer utcOffsetInMinutes;
        /**
         * Multiplies the quarter-hour count by 15 and caches it, e.g. 4 gives 60 and -2 gives -30
         * minutes.
         */
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            int _tmp = (int) ((utcOffsetIn15MinuteIterations() * 15));
            this.utcOffsetInMinutes = _tmp;
            return this.utcOffsetInMinutes;
        }
        private Long time;
        /**
         * Converts to epoch milliseconds once and caches the result: seconds times 1000 plus the
         * base offset, minus the UTC offset in milliseconds. Seconds 3600 with offset 4 give
         * 3600000 + 946684800000 - 3600000 = 946684800000. The offset product is int arithmetic
         * but stays at most 1920 minutes or 115200000 ms in magnitude, well inside int range.
         */
        public Long time() {
            if (this.time != null)
                return this.time;
            // 946684800000L is 2000-01-01T00:00:00Z in epoch milliseconds
            long _tmp = (long) ((secondsSinceMillenium() * 1000 + (946684800000L) + utcOffsetInMinutes() * 60 * 1000 * -1));
            this.time = _tmp;
            return this.time;
        }
        private long secondsSinceMillenium;
        private byte utcOffsetIn15MinuteIterations;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public long secondsSinceMillenium() { return secondsSinceMillenium; }
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Payload of record type 14, laid out exactly like ActiveReservation: reservation, user and
     * trip in sequence.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RunInReservation(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RunInReservation(KaitaiStream _io, Type _parent, Memdump004 _root) {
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
        private Memdump004 _root;
        private Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Payload of record type 2: serial number, hardware type code, three-byte firmware version and
     * two zero-terminated module version strings.
     */
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CGateTouch(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CGateTouch(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.serialNo = this._io.readU4le();
            // Hardware type ids 0 to 4 are named; any other byte gives null.
            this.hwType = CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = new FwVersion(this._io, this, _root);
            // Both version strings are UTF-8 text ending at their own zero byte; a missing
            // terminator before the end of input makes the read throw.
            this.fwVersionGsmModule = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }
        private long serialNo;
        private CGateTouchHwType hwType;
        private FwVersion fwVersion;
        private String fwVersionGsmModule;
        private String fwVersionGpsModule;
        private Memdump004 _root;
        private Type _parent;
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public FwVersion fwVersion() { return fwVersion; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Two-byte organisation id with a flag for the zero value.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationOrganisationId(KaitaiStream _io, BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationOrganisationId(KaitaiStream _io, BasicConfiguration _parent, Memdump004 _root) {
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
         * Cached; true only when the id is 0.
         */
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            boolean _tmp = (boolean) ( (value() == 0) );
            this.isInitial = _tmp;
            return this.isInitial;
        }
        private int value;
        private Memdump004 _root;
        private BasicConfiguration _parent;
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }
    /**
     * One card access log entry: timestamp, action code and the full User that presented the card.
     */
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessingCard(KaitaiStream _io, LastAccessingCards _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessingCard(KaitaiStream _io, LastAccessingCards _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // An action byte above 4 gives a null action while the User is still parsed.
            this.action = AccessingCardAction.byId(this._io.readU1());
            this.user = new User(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private AccessingCardAction action;
        private User user;
        private Memdump004 _root;
        private LastAccessingCards _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public AccessingCardAction action() { return action; }
        public User user() { return user; }
        public Memdump004 _root() { return _root; }
        public LastAccessingCards _parent() { return _parent; }
    }
    /**
     * Sixteen one-bit flags packed into two bytes, used for both the car configuration and
     * function words of BasicConfiguration.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct implements IBasicConfigurationBinary {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationBinary(KaitaiStream _io, BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationBinary(KaitaiStream _io, BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Bits are taken one at a time from the most significant bit of the first byte, so
            // cb01 is the top bit of byte 0 and cb16 the lowest bit of byte 1; bytes 80 01 set
            // only cb01 and cb16.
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
            // After the sixteenth bit exactly two bytes have been consumed, so the next byte-level
            // read starts on a byte boundary.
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
        private Memdump004 _root;
        private BasicConfiguration _parent;
        public boolean cb01() { return cb01; }
        public boolean cb02() { return cb02; }
        public boolean cb03() { return cb03; }
        public boolean cb04() { return cb04; }
        public boolean cb05() { return cb05; }
        public boolean cb06() { return cb06; }
        public boolean cb07() { return cb07; }
        public boolean cb08() { return cb08; }
        public boolean cb09() { return cb09; }
        public boolean cb10() { return cb10; }
        public boolean cb11() { return cb11; }
        public boolean cb12() { return cb12; }
        public boolean cb13() { return cb13; }
        public boolean cb14() { return cb14; }
        public boolean cb15() { return cb15; }
        public boolean cb16() { return cb16; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Trip data of 38 bytes plus 12 per accessory state, read as a fixed sequence of ids,
     * timestamps, distances, a flag word and an accessory list.
     */
    public static class Trip extends KaitaiStruct {
        public static Trip fromFile(String fileName) throws IOException {
            return new Trip(new KaitaiStream(fileName));
        }

        public Trip(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because a Trip is read from Trips, ActiveReservation and
         * RunInReservation.
         */
        public Trip(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The trip dataset id is the first two bytes, unsigned.
            this.tripDatasetId = this._io.readU2le();
            // The reservation id is a plain u4 here, while the connected reservation id below is
            // wrapped to expose its null check.
            this.reservationId = this._io.readU4le();
            // Three consecutive five-byte timestamps: first log-in, latest log-out after driving
            // and latest log-out after access.
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            // Two-byte distance that reports unknown when all its bits are set.
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            // Unsigned four-byte starting value followed by two unsigned two-byte distances.
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two flag bytes come before the accessory list, so the list's count byte always sits
            // 37 bytes after the start of the trip.
            this.tripState = new TripStateBinary(this._io, this, _root);
            this.accessoryStates = new TripAccessoryStates(this._io, this, _root);
        }
        private int tripDatasetId;
        private long reservationId;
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
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public int tripDatasetId() { return tripDatasetId; }
        public long reservationId() { return reservationId; }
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
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Sixteen named option flags packed into two bytes of the reservation record.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationOptionsBinary(KaitaiStream _io, Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationOptionsBinary(KaitaiStream _io, Reservation _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Flags are read from the most significant bit of the first byte down, so
            // moreChipIdsInsideThisReservation is the top bit of byte 0, openEnd its lowest bit,
            // and slotSet the lowest bit of byte 1.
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
            this.idsAreHashed = this._io.readBitsInt(1) != 0;
            this.needsPin = this._io.readBitsInt(1) != 0;
            this.lastUserUnknown = this._io.readBitsInt(1) != 0;
            this.slotSet = this._io.readBitsInt(1) != 0;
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
        private boolean idsAreHashed;
        private boolean needsPin;
        private boolean lastUserUnknown;
        private boolean slotSet;
        private Memdump004 _root;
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
        public boolean idsAreHashed() { return idsAreHashed; }
        public boolean needsPin() { return needsPin; }
        public boolean lastUserUnknown() { return lastUserUnknown; }
        public boolean slotSet() { return slotSet; }
        public Memdump004 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }
    /**
     * Two-value reservation state code of SystemState; other bytes give null.
     */
    public enum SystemStateReservationState {
        NORMAL(0),
        RESERVATION_END(1);

        private final long id;
        SystemStateReservationState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateReservationState> byId = new HashMap<Long, SystemStateReservationState>(2);
        static {
            for (SystemStateReservationState e : SystemStateReservationState.values())
                byId.put(e.id(), e);
        }
        public static SystemStateReservationState byId(long id) { return byId.get(id); }
    }
    /**
     * Payload of record type 26: eight bytes of dashboard readings.
     */
    public static class Dashboard extends KaitaiStruct {
        public static Dashboard fromFile(String fileName) throws IOException {
            return new Dashboard(new KaitaiStream(fileName));
        }

        public Dashboard(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Dashboard(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Dashboard(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The distance block takes three bytes, so the single-byte codes after it start at
            // offset 3.
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            // Same two-value code that SystemState uses for its first byte.
            this.bcMode = BcMode.byId(this._io.readU1());
            // Kept as a raw unsigned byte with no enum lookup.
            this.resEndKeyfob = this._io.readU1();
        }
        private DashboardDrivenDistance drivenDistance;
        private IgnitionState ignitionState;
        private ChargeCableState chargeCableState;
        private PercentValue chargeFuelLevel;
        private BcMode bcMode;
        private int resEndKeyfob;
        private Memdump004 _root;
        private Type _parent;
        public DashboardDrivenDistance drivenDistance() { return drivenDistance; }
        public IgnitionState ignitionState() { return ignitionState; }
        public ChargeCableState chargeCableState() { return chargeCableState; }
        public PercentValue chargeFuelLevel() { return chargeFuelLevel; }
        public BcMode bcMode() { return bcMode; }
        public int resEndKeyfob() { return resEndKeyfob; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Sixteen reserved flag bits packed into two bytes of a trip; they are exposed one by one but
     * carry no names.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripStateBinary(KaitaiStream _io, Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripStateBinary(KaitaiStream _io, Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Read most significant bit first like the other flag words; both bytes are consumed
            // even though every bit is reserved, which keeps the accessory list after them in
            // place.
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
        private Memdump004 _root;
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
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }
    /**
     * Payload of record type 12: four single-byte mode and state codes, each mapped through its
     * own enum.
     */
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public SystemState(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public SystemState(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // All four bytes are always read, even when a lookup returns null, so the record is
            // exactly four bytes.
            this.bcMode = BcMode.byId(this._io.readU1());
            this.gsmMode = SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = SystemStateReservationState.byId(this._io.readU1());
        }
        private BcMode bcMode;
        private SystemStateGsmMode gsmMode;
        private SystemStateSleepState sleepState;
        private SystemStateReservationState reservationState;
        private Memdump004 _root;
        private Type _parent;
        public BcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Payload of record type 24: a count byte followed by nine-byte tacho jump entries, so 2
     * entries take 19 bytes.
     */
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastTachoJumps(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastTachoJumps(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned count of 0 to 255; 0 leaves an empty list.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<TachoJump>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new TachoJump(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<TachoJump> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * One nine-byte GSM error entry: timestamp, error and sub-error bytes, and a two-byte error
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
        public GsmError(KaitaiStream _io, LastGsmErrors _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmError(KaitaiStream _io, LastGsmErrors _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = this._io.readU1();
            this.subError = this._io.readU1();
            // The last field is an unsigned two-byte value, 0 to 65535.
            this.cmeSmsError = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int errorNo;
        private int subError;
        private int cmeSmsError;
        private Memdump004 _root;
        private LastGsmErrors _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int errorNo() { return errorNo; }
        public int subError() { return subError; }
        public int cmeSmsError() { return cmeSmsError; }
        public Memdump004 _root() { return _root; }
        public LastGsmErrors _parent() { return _parent; }
    }
    /**
     * One configured accessory of nine bytes.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Accessory(KaitaiStream _io, Accessories _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Accessory(KaitaiStream _io, Accessories _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.type = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            // The short chip id and PIN are fixed at four and three bytes, which gives every entry
            // in Accessories the same size.
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        private AccessoryType type;
        private int label;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump004 _root;
        private Accessories _parent;
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump004 _root() { return _root; }
        public Accessories _parent() { return _parent; }
    }
    /**
     * Payload of record type 3: only an unsigned four-byte vehicle id.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Vehicle(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Vehicle(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.vehicleId = this._io.readU4le();
        }
        private long vehicleId;
        private Memdump004 _root;
        private Type _parent;
        public long vehicleId() { return vehicleId; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Payload of record type 4: an eleven-byte number, a zero-terminated ICCID string and a
     * three-byte PIN.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Sim(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Sim(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.simTelNo = new TelNo(this._io, this, _root);
            // The terminator is consumed, so the PIN starts right after it; the field takes the
            // string length plus one byte.
            this.iccid = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        private TelNo simTelNo;
        private String iccid;
        private Pin simPin;
        private Memdump004 _root;
        private Type _parent;
        public TelNo simTelNo() { return simTelNo; }
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Fixed eleven-byte telephone number kept as raw bytes without decoding.
     */
    public static class TelNo extends KaitaiStruct implements ITelNo {
        public static TelNo fromFile(String fileName) throws IOException {
            return new TelNo(new KaitaiStream(fileName));
        }

        public TelNo(KaitaiStream _io) {
            super(_io);
            _read();
        }
        /**
         * The parent is typed generally because Sim, BasicConfiguration and
         * BasicConfigurationSimProvider all embed telephone numbers.
         */
        public TelNo(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always eleven bytes, however many of them are meaningful; nothing is trimmed.
            this.digits = this._io.readBytes(11);
        }
        private byte[] digits;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * One received message: a timestamp and its zero-terminated UTF-8 text.
     */
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawDataOfReceivedMessage(KaitaiStream _io, RawDataOfLastReceivedMessages _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawDataOfReceivedMessage(KaitaiStream _io, RawDataOfLastReceivedMessages _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // The message ends at the first zero byte, which is consumed but not included; an
            // empty message takes only that one byte.
            this.message = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }
        private LocaltimeInSecs timestamp;
        private String message;
        private Memdump004 _root;
        private RawDataOfLastReceivedMessages _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        public Memdump004 _root() { return _root; }
        public RawDataOfLastReceivedMessages _parent() { return _parent; }
    }
    /**
     * One six-byte reservation log entry: timestamp and action code.
     */
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAction(KaitaiStream _io, ReservationActions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAction(KaitaiStream _io, ReservationActions _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.action = ReservationActionAction.byId(this._io.readU1());
        }
        private LocaltimeInSecs timestamp;
        private ReservationActionAction action;
        private Memdump004 _root;
        private ReservationActions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public ReservationActionAction action() { return action; }
        public Memdump004 _root() { return _root; }
        public ReservationActions _parent() { return _parent; }
    }
    /**
     * Payload of record type 16: a count byte followed by six-byte reservation actions.
     */
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationActions(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationActions(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // n actions take 1 + 6 × n bytes, e.g. 4 actions take 25.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAction>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAction(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<ReservationAction> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Seven-byte authorized user: a four-byte short chip id then a three-byte PIN.
     */
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAuthorizedUser(KaitaiStream _io, ReservationAuthorizedUsers _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAuthorizedUser(KaitaiStream _io, ReservationAuthorizedUsers _parent, Memdump004 _root) {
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
        private Memdump004 _root;
        private ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump004 _root() { return _root; }
        public ReservationAuthorizedUsers _parent() { return _parent; }
    }
    /**
     * Payload of record type 22: a count byte followed by nine-byte remote function entries.
     */
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RemoteFunctions(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RemoteFunctions(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // A count of 0 consumes only this byte.
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RemoteFunction>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RemoteFunction(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RemoteFunction> items;
        private Memdump004 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Holds one unsigned little-endian four-byte value, read for the GSM cell id and kept as long.
     */
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public U4Hex(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public U4Hex(KaitaiStream _io, GsmState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public U4Hex(KaitaiStream _io, GsmState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU4le();
        }
        private long value;
        private Memdump004 _root;
        private GsmState _parent;
        public long value() { return value; }
        public Memdump004 _root() { return _root; }
        public GsmState _parent() { return _parent; }
    }
    /**
     * Module state code of CCore; ids 0 to 2 are named and higher values give null.
     */
    public enum CCoreHwStateBleModule {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);

        private final long id;
        CCoreHwStateBleModule(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CCoreHwStateBleModule> byId = new HashMap<Long, CCoreHwStateBleModule>(3);
        static {
            for (CCoreHwStateBleModule e : CCoreHwStateBleModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwStateBleModule byId(long id) { return byId.get(id); }
    }
    /**
     * Code for the second immobilizer byte of VehicleState; 0, 1 and 2 map to constants, anything
     * else to null.
     */
    public enum VehicleStateImmobilizer2State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        private final long id;
        VehicleStateImmobilizer2State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer2State> byId = new HashMap<Long, VehicleStateImmobilizer2State>(3);
        static {
            for (VehicleStateImmobilizer2State e : VehicleStateImmobilizer2State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer2State byId(long id) { return byId.get(id); }
    }
    /**
     * Payload of record type 8: three raw unsigned two-byte readings and two single-byte level
     * codes, eight bytes in all.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawInputData(KaitaiStream _io, Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawInputData(KaitaiStream _io, Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The readings are stored as read; no scaling is applied to any of the three two-byte
            // inputs.
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            this.inVoltage = this._io.readU2le();
            this.ignition = RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = RawInputDataDoorInput.byId(this._io.readU1());
        }
        private int fuelIn1;
        private int fuelIn2;
        private int inVoltage;
        private RawInputDataIgnition ignition;
        private RawInputDataDoorInput doorInput;
        private Memdump004 _root;
        private Type _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }
    /**
     * Fourteen-byte GSM snapshot used in GsmConnectionState and LastGsmStates; either may be its
     * parent, hence the general parent type.
     */
    public static class GsmState extends KaitaiStruct {
        public static GsmState fromFile(String fileName) throws IOException {
            return new GsmState(new KaitaiStream(fileName));
        }

        public GsmState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmState(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmState(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            // Registration state and mode bytes are read after the signal and before the area
            // code; codes without constants map to null.
            this.gsmNetRegistrationState = GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            this.gsmCellId = new U4Hex(this._io, this, _root);
            // The timestamp comes last here, after the area and cell numbers, unlike the log
            // entries that start with theirs.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }
        private GsmSignal gsmSignal;
        private GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        private GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        private U2Hex gsmLocalAreaCode;
        private U4Hex gsmCellId;
        private LocaltimeInSecs timestamp;
        private Memdump004 _root;
        private KaitaiStruct _parent;
        public GsmSignal gsmSignal() { return gsmSignal; }
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public U2Hex gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public U4Hex gsmCellId() { return gsmCellId; }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Signed two-byte altitude in meters with a null check.
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Altitude(KaitaiStream _io, GpsState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Altitude(KaitaiStream _io, GpsState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Signed little-endian, range -32768 to 32767.
            this.metersAmsl = this._io.readS2le();
        }
        private Boolean isNull;
        /**
         * Cached; true when all sixteen bits are set, which the signed read returns as -1, so a
         * stored -1 is reported as null.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) ( ((metersAmsl() == 65535) || (metersAmsl() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        private short metersAmsl;
        private Memdump004 _root;
        private GpsState _parent;
        public short metersAmsl() { return metersAmsl; }
        public Memdump004 _root() { return _root; }
        public GpsState _parent() { return _parent; }
    }
    /**
     * Ignition code shared by VehicleState and Dashboard; ids 0 to 2 map to constants.
     */
    public enum IgnitionState {
        IGNITION_NOT_AVAILABLE(0),
        IGNITION_OFF(1),
        IGNITION_ON(2);

        private final long id;
        IgnitionState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, IgnitionState> byId = new HashMap<Long, IgnitionState>(3);
        static {
            for (IgnitionState e : IgnitionState.values())
                byId.put(e.id(), e);
        }
        public static IgnitionState byId(long id) { return byId.get(id); }
    }
    /**
     * Hardware type code of CGateTouch with ids 0 to 4.
     */
    public enum CGateTouchHwType {
        NOT_CONNECTED(0),
        GATE_3G(1),
        TOUCH_3G(2),
        GATE_4G(3),
        TOUCH_4G(4);

        private final long id;
        CGateTouchHwType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CGateTouchHwType> byId = new HashMap<Long, CGateTouchHwType>(5);
        static {
            for (CGateTouchHwType e : CGateTouchHwType.values())
                byId.put(e.id(), e);
        }
        public static CGateTouchHwType byId(long id) { return byId.get(id); }
    }
    /**
     * New-state codes for NetRegistrationTransition, ids 0 to 5, a subset of the codes
     * GsmStateGsmNetRegistrationState names.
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
            for (NetRegistrationTransitionNewState e : NetRegistrationTransitionNewState.values())
                byId.put(e.id(), e);
        }
        public static NetRegistrationTransitionNewState byId(long id) { return byId.get(id); }
    }
    /**
     * GSM mode code of SystemState with ids 0 to 3.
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
            for (SystemStateGsmMode e : SystemStateGsmMode.values())
                byId.put(e.id(), e);
        }
        public static SystemStateGsmMode byId(long id) { return byId.get(id); }
    }
    /**
     * Accessory kind code used by Accessory and AccessoryState; ids 0 to 2.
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
            for (AccessoryType e : AccessoryType.values())
                byId.put(e.id(), e);
        }
        public static AccessoryType byId(long id) { return byId.get(id); }
    }
    /**
     * Charge cable code used by VehicleState and Dashboard, ids 0 to 4.
     */
    public enum ChargeCableState {
        NOT_CONFIGURED(0),
        UNPLUGGED(1),
        PLUGGED_NO_CHARGE(2),
        PLUGGED_CHARGING(3),
        PLUGGED_CHARGE_FULL(4);

        private final long id;
        ChargeCableState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, ChargeCableState> byId = new HashMap<Long, ChargeCableState>(5);
        static {
            for (ChargeCableState e : ChargeCableState.values())
                byId.put(e.id(), e);
        }
        public static ChargeCableState byId(long id) { return byId.get(id); }
    }
    /**
     * In and out code of AccessoryState; only 0 and 1 are named.
     */
    public enum AccessoryStateState {
        STATE_IN(0),
        STATE_OUT(1);

        private final long id;
        AccessoryStateState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, AccessoryStateState> byId = new HashMap<Long, AccessoryStateState>(2);
        static {
            for (AccessoryStateState e : AccessoryStateState.values())
                byId.put(e.id(), e);
        }
        public static AccessoryStateState byId(long id) { return byId.get(id); }
    }
    /**
     * Module state code for the second module byte of CCore, with the same three ids as the BLE
     * state.
     */
    public enum CCoreHwStateUbiqtagModule {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);

        private final long id;
        CCoreHwStateUbiqtagModule(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CCoreHwStateUbiqtagModule> byId = new HashMap<Long, CCoreHwStateUbiqtagModule>(3);
        static {
            for (CCoreHwStateUbiqtagModule e : CCoreHwStateUbiqtagModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwStateUbiqtagModule byId(long id) { return byId.get(id); }
    }
    /**
     * Language code used by User, Reservation and BasicConfiguration; ids 0 to 16 are contiguous
     * and 255 is the only other named value.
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
        US_ENGLISH(16),
        UNKNOWN(255);

        private final long id;
        Language(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * The capacity 18 matches the number of constants.
         */
        private static final Map<Long, Language> byId = new HashMap<Long, Language>(18);
        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }
        public static Language byId(long id) { return byId.get(id); }
    }
    /**
     * Reservation type code with gaps: 4 and 8 to 15, among others, have no constant and give null
     * from byId.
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
        private static final Map<Long, ReservationType> byId = new HashMap<Long, ReservationType>(11);
        static {
            for (ReservationType e : ReservationType.values())
                byId.put(e.id(), e);
        }
        public static ReservationType byId(long id) { return byId.get(id); }
    }
    /**
     * Network mode code; id 1 has no constant, so a stored 1 gives null.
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
            for (GsmStateGsmNetRegistrationMode e : GsmStateGsmNetRegistrationMode.values())
                byId.put(e.id(), e);
        }
        public static GsmStateGsmNetRegistrationMode byId(long id) { return byId.get(id); }
    }
    /**
     * Sparse ids 1, 2 and 9; the lookup map holds exactly these three.
     */
    public enum GsmConnectionStateConnectionMode {
        CONTENT_ACTI_NO_SERVER_CONN(1),
        CONNECTED_TO_SERVER(2),
        NO_CONT_ACT(9);

        private final long id;
        GsmConnectionStateConnectionMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GsmConnectionStateConnectionMode> byId = new HashMap<Long, GsmConnectionStateConnectionMode>(3);
        static {
            for (GsmConnectionStateConnectionMode e : GsmConnectionStateConnectionMode.values())
                byId.put(e.id(), e);
        }
        public static GsmConnectionStateConnectionMode byId(long id) { return byId.get(id); }
    }
    /**
     * Door lock code of VehicleState, ids 0 to 3.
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
            for (VehicleStateDoorLockedState e : VehicleStateDoorLockedState.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateDoorLockedState byId(long id) { return byId.get(id); }
    }
    /**
     * Sleep code of SystemState, ids 0 and 1.
     */
    public enum SystemStateSleepState {
        NO_SLEEP(0),
        SLEEP(1);

        private final long id;
        SystemStateSleepState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateSleepState> byId = new HashMap<Long, SystemStateSleepState>(2);
        static {
            for (SystemStateSleepState e : SystemStateSleepState.values())
                byId.put(e.id(), e);
        }
        public static SystemStateSleepState byId(long id) { return byId.get(id); }
    }
    /**
     * Third immobilizer code of VehicleState, ids 0 to 2.
     */
    public enum VehicleStateImmobilizer3State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        private final long id;
        VehicleStateImmobilizer3State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer3State> byId = new HashMap<Long, VehicleStateImmobilizer3State>(3);
        static {
            for (VehicleStateImmobilizer3State e : VehicleStateImmobilizer3State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer3State byId(long id) { return byId.get(id); }
    }
    /**
     * Module type code for the first module byte of CCore, ids 0 to 2.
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
            for (CCoreHwTypeRfidModule e : CCoreHwTypeRfidModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwTypeRfidModule byId(long id) { return byId.get(id); }
    }
    /**
     * Low or high ignition input level of RawInputData.
     */
    public enum RawInputDataIgnition {
        LO(0),
        HI(1);

        private final long id;
        RawInputDataIgnition(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, RawInputDataIgnition> byId = new HashMap<Long, RawInputDataIgnition>(2);
        static {
            for (RawInputDataIgnition e : RawInputDataIgnition.values())
                byId.put(e.id(), e);
        }
        public static RawInputDataIgnition byId(long id) { return byId.get(id); }
    }
    /**
     * Registration state of GsmState; ids 0 to 7, 9 and 10 are named, so 8 and anything above 10
     * map to null.
     */
    public enum GsmStateGsmNetRegistrationState {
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

        private final long id;
        GsmStateGsmNetRegistrationState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GsmStateGsmNetRegistrationState> byId = new HashMap<Long, GsmStateGsmNetRegistrationState>(10);
        static {
            for (GsmStateGsmNetRegistrationState e : GsmStateGsmNetRegistrationState.values())
                byId.put(e.id(), e);
        }
        public static GsmStateGsmNetRegistrationState byId(long id) { return byId.get(id); }
    }
    /**
     * User kind code; 0, 1 and 255 are named, all other bytes give null.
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
            for (UserType e : UserType.values())
                byId.put(e.id(), e);
        }
        public static UserType byId(long id) { return byId.get(id); }
    }
    /**
     * Fix quality code of GpsState, ids 0 to 2.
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
            for (GpsStateLastGpsPosFix e : GpsStateLastGpsPosFix.values())
                byId.put(e.id(), e);
        }
        public static GpsStateLastGpsPosFix byId(long id) { return byId.get(id); }
    }
    /**
     * First immobilizer code of VehicleState, ids 0 to 2.
     */
    public enum VehicleStateImmobilizer1State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        private final long id;
        VehicleStateImmobilizer1State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer1State> byId = new HashMap<Long, VehicleStateImmobilizer1State>(3);
        static {
            for (VehicleStateImmobilizer1State e : VehicleStateImmobilizer1State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer1State byId(long id) { return byId.get(id); }
    }
    /**
     * Card technology code of User; ids 0 to 11 and 255 are named.
     */
    public enum UserCardType {
        ISO14443A(0),
        HITAG(1),
        ISO15693(2),
        PRIME(3),
        CODED_MIFARE1(4),
        ISO14443B(5),
        CODED_MIFARE2(6),
        ONLINE_SERVICE(7),
        REMOTE_LOG_IN(8),
        BLE(9),
        FELICA(10),
        INSIDE_SECURE(11),
        UNKNOWN(255);

        private final long id;
        UserCardType(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, UserCardType> byId = new HashMap<Long, UserCardType>(13);
        static {
            for (UserCardType e : UserCardType.values())
                byId.put(e.id(), e);
        }
        public static UserCardType byId(long id) { return byId.get(id); }
    }
    /**
     * Format version from the first two bytes of the dump, unsigned 0 to 65535.
     */
    private int version;
    /**
     * Records in the order they appear in the stream, filled completely during construction.
     */
    private ArrayList<Type> types;
    /**
     * Set to this instance by the one- and two-argument constructors, and to the given root by the
     * three-argument one.
     */
    private Memdump004 _root;
    private KaitaiStruct _parent;
    public int version() { return version; }
    public ArrayList<Type> types() { return types; }
    public Memdump004 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
