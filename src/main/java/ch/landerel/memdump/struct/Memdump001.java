/*
 * Parses a binary memory dump into a tree of Java objects through a KaitaiStream. The root reads a
 * two-byte little-endian version and then tagged records back to back until the stream ends. For
 * each record, a tag byte from 1 to 25 picks one of 25 payload classes, which read nested fields,
 * counted lists and shared small types such as timestamps, positions, chip ids and phone numbers.
 * Every constructor ends by calling its private _read, so building an object consumes its bytes
 * from the shared stream at once and leaves the position right after them. Raw code bytes become
 * enum constants through static lookup maps, and a few derived values are computed lazily and
 * cached on first call.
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
 * Root of the parsed tree: it holds the version and the ordered record list, and it hands itself
 * on as the root reference that nested objects store. Nothing is read lazily from the stream, so
 * once construction returns the whole input has been consumed or an exception has stopped the
 * parse.
 */
public class Memdump001 extends KaitaiStruct {
    /**
     * Opens the named file as a KaitaiStream and parses all of it before returning. Opening
     * problems surface as the declared IOException. _read declares no exceptions, so any failure
     * while reading bytes can only come out unchecked.
     */
    public static Memdump001 fromFile(String fileName) throws IOException {
        return new Memdump001(new KaitaiStream(fileName));
    }

    /**
     * Builds a top-level root with no parent; the base constructor stores the stream first,
     * because _read reads through this._io.
     */
    public Memdump001(KaitaiStream _io) {
        super(_io);
        // Must be set before _read runs, since the records built there receive _root and would
        // otherwise get null.
        this._root = this;
        _read();
    }

    /**
     * Same as the first constructor but records a parent, for when this layout sits inside another
     * structure; _root still points at this object.
     */
    public Memdump001(KaitaiStream _io, KaitaiStruct _parent) {
        super(_io);
        this._parent = _parent;
        this._root = this;
        _read();
    }

    /**
     * Lets the caller supply a different root. Records created in _read receive that root and not
     * this object, so their _root() calls return the supplied one.
     */
    public Memdump001(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root;
        _read();
    }
    /**
     * Reads the version first and then whole Type records until isEof reports no bytes left. Input
     * holding only the two version bytes yields an empty list. A record whose bytes run out
     * partway makes the parse fail rather than return a partial record.
     */
    private void _read() {
        // Two bytes, low byte first: the bytes 02 00 give version 2 and 00 01 give 256.
        this.version = this._io.readU2le();
        this.types = new ArrayList<Type>();
        {
            Type _it;
            // No count is stored for the records, so the end of the stream is the only terminator
            // and any trailing bytes are parsed as further records. Each Type has finished
            // consuming its bytes before the loop tests isEof again.
            while (!this._io.isEof()) {
                // Passes this as parent and the shared root on, so every nested object can reach
                // the same root through _root().
                _it = new Type(this._io, this, _root);
                this.types.add(_it);
            }
        }
    }

    /**
     * Wraps one Reservation read in place and adds no bytes of its own, so its size is exactly
     * that of the Reservation, which varies with the number of authorized users.
     */
    public static class WaitingReservation extends KaitaiStruct {
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        /**
         * Standalone parse: _parent and _root stay null, and the null root is what the nested
         * Reservation receives.
         */
        public WaitingReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }

        /**
         * Sets the parent but not the root, so _root() still returns null here and in the
         * Reservation built below.
         */
        public WaitingReservation(KaitaiStream _io, Memdump001.WaitingReservations _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        /**
         * Normal path when read from a WaitingReservations list; the list's root is stored before
         * _read so it reaches the nested Reservation.
         */
        public WaitingReservation(KaitaiStream _io, Memdump001.WaitingReservations _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Passing this makes the WaitingReservation, not the surrounding list, the
            // Reservation's parent.
            this.reservation = new Reservation(this._io, this, _root);
        }
        public Reservation reservation() { return reservation; }
        private Reservation reservation;
        private Memdump001 _root;
        private Memdump001.WaitingReservations _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.WaitingReservations _parent() { return _parent; }
    }
    /**
     * Record type 21: one unsigned count byte followed by that many seven-byte Alarm entries.
     */
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        /**
         * Standalone parse with no parent or root; the Alarm entries then also get a null root.
         */
        public LastAlarms(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public LastAlarms(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public LastAlarms(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The count is unsigned, so 0 to 255 entries follow; a count of 0 consumes just this
            // byte and leaves an empty list.
            this.numItems = this._io.readU1();
            // The count must be read before the list is sized and before the loop, because both
            // use it through numItems().
            this.items = new ArrayList<Alarm>(numItems());
            // Entries are read strictly in sequence from the shared stream, so entry i starts
            // right after entry i-1; a count of 3 consumes 3 × 7 = 21 bytes after the count byte.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        /**
         * Returns the internal list itself, so changes made by a caller are seen by every other
         * holder of this object.
         */
        public ArrayList<Alarm> items() { return items; }
        private int numItems;
        private ArrayList<Alarm> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * One unsigned byte in tenths of a volt, read as the supply voltage of a VehicleState.
     */
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Voltage(KaitaiStream _io, Memdump001.VehicleState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Voltage(KaitaiStream _io, Memdump001.VehicleState _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned, so the stored value ranges from 0 to 255 tenths.
            this.amountDecivolt = this._io.readU1();
        }
        /**
         * Divides the stored tenths by 10.0 on the first call and caches the boxed result, with a
         * null cache meaning not yet computed. A stored 124 gives 12.4, and the whole range runs
         * from 0.0 to 25.5.
         */
        public Double amountVolt() { if (this.amountVolt != null) return this.amountVolt; this.amountVolt = ((Double) (amountDecivolt() / 10.0)); return this.amountVolt; }
        private Double amountVolt;
        public int amountDecivolt() { return amountDecivolt; }
        private int amountDecivolt;
        private Memdump001 _root;
        private Memdump001.VehicleState _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.VehicleState _parent() { return _parent; }
    }
    /**
     * Seven bytes: a five-byte LocaltimeInSecs followed by an alarm number and a sub-error code,
     * each one unsigned byte kept as a plain int.
     */
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Alarm(KaitaiStream _io, Memdump001.LastAlarms _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Alarm(KaitaiStream _io, Memdump001.LastAlarms _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Order matters: the timestamp comes first in the data, so it must be parsed before the
         * two code bytes or both would be read from the wrong offsets.
         */
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.alarmNo = this._io.readU1();
            this.subError = this._io.readU1();
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        private LocaltimeInSecs timestamp;
        private int alarmNo;
        private int subError;
        private Memdump001 _root;
        private Memdump001.LastAlarms _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.LastAlarms _parent() { return _parent; }
    }
    /**
     * Two-byte little-endian distance reading from a Trip, with a marker test for the unknown
     * case.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump001.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump001.Trip _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned, so values range from 0 to 65535.
            this.value = this._io.readU2le();
        }
        /**
         * Compares the stored value with 65535, which is what the bytes FF FF read as, and caches
         * the boxed answer on the first call. Any other value, such as 0 or 1200, gives false.
         */
        public Boolean isUnknown() { if (this.isUnknown != null) return this.isUnknown; this.isUnknown = ((Boolean) (value() == 65535 || value() == -1)); return this.isUnknown; }
        private Boolean isUnknown;
        public int value() { return value; }
        private int value;
        private Memdump001 _root;
        private Memdump001.Trip _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Trip _parent() { return _parent; }
    }
    /**
     * Four-byte unsigned id linking a Trip to another reservation.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump001.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump001.Trip _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readU4le returns a long, so ids up to 4294967295 stay positive instead of wrapping
            // to negative ints.
            this.id = this._io.readU4le();
        }
        /**
         * True when the four bytes are FF FF FF FF, which readU4le returns as 4294967295; any
         * smaller id gives false. The answer is cached in a boxed Boolean after the first call.
         */
        public Boolean isNull() { if (this.isNull != null) return this.isNull; this.isNull = ((Boolean) (id() == 4294967295L || id() == -1L)); return this.isNull; }
        private Boolean isNull;
        public long id() { return id; }
        private long id;
        private Memdump001 _root;
        private Memdump001.Trip _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Trip _parent() { return _parent; }
    }
    /**
     * User or card record, 17 bytes plus the length of its variable chip id: with a seven-byte
     * chip id it spans 4 + 1 + 1 + 2 + 1 + (1 + 7) + 4 + 3 = 24 bytes. The parent is typed as
     * KaitaiStruct because reservations, active and run-in records and card-access entries all
     * embed it.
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
         * The parent may be any of the several containers that embed a User, which is why it is
         * not typed more narrowly.
         */
        public User(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Fields are read in file order: id, two enum bytes, the organisation id, a card-type
         * byte, then the length-prefixed chip id, the four-byte short chip id and the three-byte
         * pin.
         */
        private void _read() {
            this.id = this._io.readU4le();
            // Enum bytes go through static byId maps; a byte with no listed constant, such as 2
            // for UserType or 16 for Language, leaves the field null instead of failing, and
            // parsing continues.
            this.type = Memdump001.UserType.byId(this._io.readU1());
            this.language = Memdump001.Language.byId(this._io.readU1());
            this.organisationId = this._io.readU2le();
            this.cardType = Memdump001.UserCardType.byId(this._io.readU1());
            // ChipId reads its own length byte, so it is the only field here whose size varies,
            // and everything after it shifts with that length.
            this.chipId = new ChipId(this._io, this, _root);
            // Read right after the long chip id; the short chip id has a fixed four bytes and no
            // length byte.
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }
        public UserCardType cardType() { return cardType; }
        public ChipId chipId() { return chipId; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        private long id;
        private UserType type;
        private Language language;
        private int organisationId;
        private UserCardType cardType;
        private ChipId chipId;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Tail of the BasicConfiguration record: an 11-byte number followed by three zero-terminated
     * UTF-8 strings.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump001.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump001.BasicConfiguration _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The TelNo takes exactly eleven bytes, so the first string always starts eleven bytes
            // into this block.
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // These readBytesTerm flags stop at the first zero byte, leave it out of the result
            // but consume it, and fail if the stream ends before any zero appears. A zero right
            // away yields an empty string. Bytes that are not valid UTF-8 are replaced while
            // decoding, not rejected.
            this.apnName = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
            this.apnUser = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
            // The three strings are read one after another, so each starts right after the
            // previous terminator; three zero bytes in a row give three empty strings.
            this.apnPwd = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
        }
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        private TelNo telNoSmsCentre;
        private String apnName;
        private String apnUser;
        private String apnPwd;
        private Memdump001 _root;
        private Memdump001.BasicConfiguration _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Record type 19: one count byte and up to 255 six-byte LastGsmState entries, each a timestamp
     * plus a state byte.
     */
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public LastGsmStates(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public LastGsmStates(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<LastGsmState>(numItems());
            // A count of 2 consumes 2 × 6 = 12 bytes after the count byte.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new LastGsmState(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<LastGsmState> items() { return items; }
        private int numItems;
        private ArrayList<LastGsmState> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Twelve bytes: accessory type, label byte, four-byte short chip id, state byte and a
     * five-byte timestamp of the last change. Both the type-10 record list and the per-trip list
     * inside Trip embed it, hence the general KaitaiStruct parent.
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

        /**
         * Normal path from either list type; the root is stored before _read so the nested chip id
         * and timestamp receive it.
         */
        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Shares AccessoryType with Accessory, so both read the same codes; bytes 3 and above
            // give null.
            this.accessoryType = Memdump001.AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // Only 0 and 1 are listed for the state, so any other byte leaves it null while
            // parsing goes on with the timestamp.
            this.state = Memdump001.AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        private AccessoryType accessoryType;
        private int label;
        private ChipIdShort chipIdShort;
        private AccessoryStateState state;
        private LocaltimeInSecs lastStateChange;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Position as two signed four-byte little-endian integers, latitude first; used for a
     * reservation's expected end position and for the last GPS fix.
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

        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Signed reads keep southern and western values negative; swapping the two reads would
            // exchange the coordinates silently.
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        /**
         * True only when both coordinates read as -1, the value of the bytes FF FF FF FF under
         * readS4le; one coordinate at -1 with the other different gives false. The answer is
         * cached in a boxed Boolean after the first call.
         */
        public Boolean isNull() { if (this.isNull != null) return this.isNull; this.isNull = ((Boolean) ((latitude() == 4294967295L && longitude() == 4294967295L) || (latitude() == -1 && longitude() == -1))); return this.isNull; }
        private Boolean isNull;
        // coordinates are stored in units of 1e-7 degrees
        public Double latitudeInDegrees() { if (this.latitudeInDegrees != null) return this.latitudeInDegrees; this.latitudeInDegrees = ((Double) (latitude() / 10000000.0)); return this.latitudeInDegrees; }
        /**
         * Cache for latitudeInDegrees(), null until the first call; a raw 473977000 divided by
         * 10000000.0 becomes 47.3977.
         */
        private Double latitudeInDegrees;
        /**
         * Same scaling as latitude: a raw -1223000000 gives -122.3, and negative values stay
         * negative because the raw value is signed.
         */
        public Double longitudeInDegrees() { if (this.longitudeInDegrees != null) return this.longitudeInDegrees; this.longitudeInDegrees = ((Double) (longitude() / 10000000.0)); return this.longitudeInDegrees; }
        private Double longitudeInDegrees;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        private int latitude;
        private int longitude;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * One unsigned signal-level byte, shared by GsmState and NetRegistrationTransition.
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

        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned, so levels run from 0 to 255.
            this.level = this._io.readU1();
        }
        /**
         * Level 0 counts as unknown; any level from 1 to 255 gives false. The result is cached
         * after the first call.
         */
        public Boolean isUnknown() { if (this.isUnknown != null) return this.isUnknown; this.isUnknown = ((Boolean) (level() == 0)); return this.isUnknown; }
        private Boolean isUnknown;
        public int level() { return level; }
        private int level;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Three raw bytes kept as an undecoded array; User, Accessory and Sim each embed one.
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

        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Consumes exactly three bytes or fails, whatever they contain, so a zero byte inside
            // does not end the field early as it would for the terminated strings.
            this.digits = this._io.readBytes(3);
        }
        public byte[] digits() { return digits; }
        private byte[] digits;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Nine bytes: a timestamp and the raw unsigned 16-bit readings before and after the jump.
     */
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public TachoJump(KaitaiStream _io, Memdump001.LastTachoJumps _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public TachoJump(KaitaiStream _io, Memdump001.LastTachoJumps _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // No scaling is applied to either reading, so both range from 0 to 65535.
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        private LocaltimeInSecs timestamp;
        private int rawMileageDataBeforeJump;
        private int rawMileageDataAfterJump;
        private Memdump001 _root;
        private Memdump001.LastTachoJumps _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.LastTachoJumps _parent() { return _parent; }
    }
    /**
     * Record type 13: a Reservation, then the active User, then the active Trip, read back to back
     * with no count or separator of its own.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ActiveReservation(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ActiveReservation(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The Reservation ends with its own authorized-user list, so its length is known only
            // after that list is parsed.
            this.reservation = new Reservation(this._io, this, _root);
            // Starts right where the Reservation's user list ended, so its offset depends on how
            // many users that list held and on their chip-id lengths.
            this.activeUser = new User(this._io, this, _root);
            // Comes last and itself ends with an accessory-state list, so the size of the whole
            // record is known only after the Trip is parsed.
            this.activeTrip = new Trip(this._io, this, _root);
        }
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * One tagged record of the root list: a type byte followed by a payload whose class depends on
     * that byte.
     */
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        public Type(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Type(KaitaiStream _io, Memdump001 _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Type(KaitaiStream _io, Memdump001 _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The payload class is chosen by the tag: tag 7 reads a 14-byte VehicleState, tag 12 a
         * four-byte SystemState. Callers must check typeId() or use instanceof before casting
         * data().
         */
        private void _read() {
            this.typeId = this._io.readU1();
            // A tag outside 1 to 25, including 0, matches no case: data stays null and only the
            // tag byte is consumed, so the root loop treats the very next byte as the following
            // record's tag.
            switch (typeId()) {
            case 1: {
                this.data = new CCore(this._io, this, _root);
                break;
            }
            case 2: {
                this.data = new CGateTouch(this._io, this, _root);
                break;
            }
            case 3: {
                this.data = new Vehicle(this._io, this, _root);
                break;
            }
            case 4: {
                this.data = new Sim(this._io, this, _root);
                break;
            }
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 6: {
                this.data = new BasicConfiguration(this._io, this, _root);
                break;
            }
            case 7: {
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
            case 8: {
                this.data = new RawInputData(this._io, this, _root);
                break;
            }
            case 9: {
                this.data = new GsmState(this._io, this, _root);
                break;
            }
            case 10: {
                this.data = new AccessoryStates(this._io, this, _root);
                break;
            }
            case 11: {
                this.data = new GpsState(this._io, this, _root);
                break;
            }
            case 12: {
                this.data = new SystemState(this._io, this, _root);
                break;
            }
            case 13: {
                this.data = new ActiveReservation(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 15: {
                this.data = new WaitingReservations(this._io, this, _root);
                break;
            }
            case 16: {
                this.data = new ReservationActions(this._io, this, _root);
                break;
            }
            case 17: {
                this.data = new LastAccessingCards(this._io, this, _root);
                break;
            }
            case 18: {
                this.data = new NetRegistrationTransitions(this._io, this, _root);
                break;
            }
            case 19: {
                this.data = new LastGsmStates(this._io, this, _root);
                break;
            }
            case 20: {
                this.data = new LastGsmErrors(this._io, this, _root);
                break;
            }
            case 21: {
                this.data = new LastAlarms(this._io, this, _root);
                break;
            }
            case 22: {
                this.data = new RemoteFunctions(this._io, this, _root);
                break;
            }
            case 23: {
                this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                break;
            }
            case 24: {
                this.data = new LastTachoJumps(this._io, this, _root);
                break;
            }
            case 25: {
                this.data = new Trips(this._io, this, _root);
                break;
            }
            }
        }
        /**
         * Unsigned tag from 0 to 255, stored even when no payload class matched.
         */
        public int typeId() { return typeId; }
        /**
         * Typed as the common base class because the concrete class varies with the tag; null when
         * the tag had no case.
         */
        public KaitaiStruct data() { return data; }
        private int typeId;
        private KaitaiStruct data;
        private Memdump001 _root;
        private Memdump001 _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001 _parent() { return _parent; }
    }
    /**
     * Record type 20: one count byte, then up to 255 nine-byte GsmError entries.
     */
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public LastGsmErrors(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public LastGsmErrors(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmError>(numItems());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmError(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        private int numItems;
        private ArrayList<GsmError> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 1, nine bytes: a four-byte serial number, three unsigned version bytes, then
     * enum bytes for the RFID and BLE modules.
     */
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public CCore(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public CCore(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readU4le returns a long, so serial numbers above 2147483647 stay positive.
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            this.fwVersion = this._io.readU1();
            this.fwRelease = this._io.readU1();
            // A module byte without a constant, such as 3 for the RFID module or 2 for the BLE
            // module, leaves that field null.
            this.hwTypeRfidModule = Memdump001.CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwTypeBleModule = Memdump001.CCoreHwTypeBleModule.byId(this._io.readU1());
        }
        public long serialNo() { return serialNo; }
        public int hwVersion() { return hwVersion; }
        public int fwVersion() { return fwVersion; }
        public int fwRelease() { return fwRelease; }
        public CCoreHwTypeRfidModule hwTypeRfidModule() { return hwTypeRfidModule; }
        public CCoreHwTypeBleModule hwTypeBleModule() { return hwTypeBleModule; }
        private long serialNo;
        private int hwVersion;
        private int fwVersion;
        private int fwRelease;
        private CCoreHwTypeRfidModule hwTypeRfidModule;
        private CCoreHwTypeBleModule hwTypeBleModule;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 5: a count byte and then nine-byte Accessory entries; a count of 2 consumes 1 +
     * 2 × 9 = 19 bytes.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Accessories(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Accessories(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>(numItems());
            // Each Accessory gets this list as parent, so its _parent() is typed as Accessories.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Accessory(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        private int numItems;
        private ArrayList<Accessory> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Four fixed raw bytes of a chip id with no length byte; ChipId and ChipIdShort both implement
     * IChipId, so either can be passed where that interface is the declared type.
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

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Consumes exactly four bytes or fails; no terminator or length is involved.
            this.digits = this._io.readBytes(4);
        }
        public byte[] digits() { return digits; }
        private byte[] digits;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Length-prefixed chip id read only inside User: one count byte and then that many raw bytes.
     */
    public static class ChipId extends KaitaiStruct implements IChipId {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ChipId(KaitaiStream _io, Memdump001.User _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ChipId(KaitaiStream _io, Memdump001.User _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The length is unsigned, so 0 to 255 bytes follow; a length of 0 yields an empty
            // array and the field occupies one byte in total.
            this.numDigits = this._io.readU1();
            // The count has to be read first, since readBytes needs it to know how far to advance;
            // with a length of 7 the field spans 8 bytes.
            this.digits = this._io.readBytes(numDigits());
        }
        public int numDigits() { return numDigits; }
        public byte[] digits() { return digits; }
        private int numDigits;
        private byte[] digits;
        private Memdump001 _root;
        private Memdump001.User _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.User _parent() { return _parent; }
    }
    /**
     * Record type 15: a count byte and that many WaitingReservation entries, each just a
     * Reservation, so the total size depends on how many users each reservation lists.
     */
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public WaitingReservations(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public WaitingReservations(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // Entries can differ in size, so they can be located only by reading them in
                // order.
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        private int numItems;
        private ArrayList<WaitingReservation> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * A count byte followed by that many User entries, read from within a Reservation.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump001.Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump001.Reservation _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<User>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // Users are parsed in sequence with this list as parent; users with four- and
                // ten-byte chip ids take 21 and 27 bytes, so the offset of each depends on all the
                // users before it.
                this.items.add(new User(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<User> items() { return items; }
        private int numItems;
        private ArrayList<User> items;
        private Memdump001 _root;
        private Memdump001.Reservation _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Reservation _parent() { return _parent; }
    }
    /**
     * Record type 6: device settings in a fixed order, with 51 bytes of fixed fields before a
     * variable list of CAN settings, a two-byte code and a SIM provider block ending in three
     * zero-terminated strings.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public BasicConfiguration(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public BasicConfiguration(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // An unlisted language byte, such as 16, leaves this null without stopping the parse.
            this.language = Memdump001.Language.byId(this._io.readU1());
            // Two eleven-byte numbers in a row; the kmMiFactor read below starts 23 bytes into the
            // record.
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Kept as a raw unsigned 16-bit value; no conversion is applied here.
            this.kmMiFactor = this._io.readU2le();
            // Exactly seven two-byte bit blocks; the count is fixed in the code and not stored in
            // the data, so changing the 7, or the 5 below, shifts all fields read after it.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>(7);
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Five more two-byte blocks of the same kind, ending the fixed 51-byte prefix: 1 + 22
            // + 2 + 14 + 10 = 49, plus the two-byte organisation id read next.
            this.functions = new ArrayList<BasicConfigurationBinary>(5);
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // The CAN list carries its own count byte, so the position of the emergency code is
            // known only after that list is read.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            // Unsigned 16-bit value kept raw, from 0 to 65535.
            this.emergencyCode = this._io.readU2le();
            // Read last: its strings are zero-terminated, so the end of this record is found only
            // by scanning for their three terminators.
            this.simProvider = new BasicConfigurationSimProvider(this._io, this, _root);
        }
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
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Nine bytes: a timestamp followed by four unsigned code bytes for number, sub-number, state
     * and error, kept as plain ints rather than enums.
     */
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public RemoteFunction(KaitaiStream _io, Memdump001.RemoteFunctions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public RemoteFunction(KaitaiStream _io, Memdump001.RemoteFunctions _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // None of the four code bytes is validated, so any value from 0 to 255 is stored as
            // read.
            this.functionNo = this._io.readU1();
            this.functionSubNo = this._io.readU1();
            this.functionState = this._io.readU1();
            this.functionError = this._io.readU1();
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        private LocaltimeInSecs timestamp;
        private int functionNo;
        private int functionSubNo;
        private int functionState;
        private int functionError;
        private Memdump001 _root;
        private Memdump001.RemoteFunctions _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.RemoteFunctions _parent() { return _parent; }
    }
    /**
     * Record type 18: a count byte and then eleven-byte NetRegistrationTransition entries; a count
     * of 3 consumes 1 + 3 × 11 = 34 bytes.
     */
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<NetRegistrationTransition>(numItems());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new NetRegistrationTransition(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        private int numItems;
        private ArrayList<NetRegistrationTransition> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 25: a count byte and that many Trip entries; a Trip is 39 bytes plus 12 per
     * listed accessory state, so three trips with no accessory states take 1 + 3 × 39 = 118 bytes.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Trips(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Trips(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // A Trip's trailing accessory-state list decides where the next Trip starts, so
                // the trips must be read in order.
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        private int numItems;
        private ArrayList<Trip> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 17: a count byte and then AccessingCard entries, each holding a timestamp, an
     * action byte and an embedded User.
     */
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public LastAccessingCards(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public LastAccessingCards(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessingCard>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // Entries vary in size with the chip-id length of their User, so none can be
                // skipped without parsing it.
                this.items.add(new AccessingCard(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        private int numItems;
        private ArrayList<AccessingCard> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Reservation data embedded by active, run-in and waiting records: 28 bytes of fixed fields,
     * then the authorized-user list with its own count byte.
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

        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Fixed part in bytes: id 4, type 1, two timestamps 5 each, organisation id 2, language 1,
         * option flags 2 and end position 8, adding up to 28.
         */
        private void _read() {
            this.id = this._io.readU4le();
            // ReservationType has gaps: byte 4 and bytes 8 to 15, for instance, have no constant
            // and yield null, while 127 is the listed UNKNOWN.
            this.type = Memdump001.ReservationType.byId(this._io.readU1());
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Memdump001.Language.byId(this._io.readU1());
            // The two-byte flag block consumes exactly 16 bits, so the LatLong that follows starts
            // on a byte boundary.
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // Read last, so a reservation's length is 28 + 1 + the sum of its users' sizes: with
            // two users holding seven-byte chip ids that is 29 + 2 × 24 = 77 bytes.
            this.authorizedUsers = new ReservationAuthorizedUsers(this._io, this, _root);
        }
        public long id() { return id; }
        public ReservationType type() { return type; }
        public LocaltimeInSecs startTime() { return startTime; }
        public LocaltimeInSecs endTime() { return endTime; }
        public int organisationId() { return organisationId; }
        public Language language() { return language; }
        public ReservationOptionsBinary options() { return options; }
        public LatLong expectedEndPosition() { return expectedEndPosition; }
        public ReservationAuthorizedUsers authorizedUsers() { return authorizedUsers; }
        private long id;
        private ReservationType type;
        private LocaltimeInSecs startTime;
        private LocaltimeInSecs endTime;
        private int organisationId;
        private Language language;
        private ReservationOptionsBinary options;
        private LatLong expectedEndPosition;
        private ReservationAuthorizedUsers authorizedUsers;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Per-trip list of a count byte and twelve-byte AccessoryState entries; it is the last field
     * of a Trip, so a trip grows by 12 bytes per entry.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump001.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump001.Trip _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // Each state is parented by this list, which is why AccessoryState takes a general
                // KaitaiStruct parent.
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump001 _root;
        private Memdump001.Trip _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Trip _parent() { return _parent; }
    }
    /**
     * Record type 10: the same layout as the per-trip list, a count byte and twelve-byte
     * AccessoryState entries, but parented by the Type record.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public AccessoryStates(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public AccessoryStates(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(numItems());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 11, 22 bytes: two timestamps, a LatLong, an Altitude, a fix byte and a satellite
     * count.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public GpsState(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public GpsState(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Two separate timestamps, each five bytes with its own offset, so the position time
            // can differ from the record time.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            // Fix codes 0 to 2 map to constants; any other byte leaves lastGpsPosFix null.
            this.lastGpsPosFix = Memdump001.GpsStateLastGpsPosFix.byId(this._io.readU1());
            // Unsigned satellite count from 0 to 255, stored as read.
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        private LocaltimeInSecs timestamp;
        private LocaltimeInSecs lastGpsPosTimestamp;
        private LatLong lastGpsPos;
        private Altitude lastGpsPosAltitude;
        private GpsStateLastGpsPosFix lastGpsPosFix;
        private int lastGpsPosNumSatellites;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * A count byte followed by that many raw four-byte unsigned values boxed as Long; a count of 2
     * consumes 1 + 2 × 4 = 9 bytes.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump001.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump001.BasicConfiguration _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // readU4le returns a long, autoboxed into the list; values are kept unconverted
                // and stay positive up to 4294967295.
                this.items.add(this._io.readU4le());
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        private int numItems;
        private ArrayList<Long> items;
        private Memdump001 _root;
        private Memdump001.BasicConfiguration _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Record type 23: a count byte and entries of a timestamp plus a zero-terminated message, so
     * entries differ in length.
     */
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // Each message ends at its own zero byte, so the next entry's timestamp starts
                // right after that terminator.
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        private int numItems;
        private ArrayList<RawDataOfReceivedMessage> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Single unsigned byte read as the charge or fuel level of a VehicleState.
     */
    public static class PercentValue extends KaitaiStruct {
        public static PercentValue fromFile(String fileName) throws IOException {
            return new PercentValue(new KaitaiStream(fileName));
        }

        public PercentValue(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public PercentValue(KaitaiStream _io, Memdump001.VehicleState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public PercentValue(KaitaiStream _io, Memdump001.VehicleState _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU1();
        }
        /**
         * Byte 255 (FF) is the null marker; values 0 to 254 give false. Cached after the first
         * call.
         */
        public Boolean isNull() { if (this.isNull != null) return this.isNull; this.isNull = ((Boolean) (value() == 255 || value() == -1)); return this.isNull; }
        private Boolean isNull;
        public int value() { return value; }
        private int value;
        private Memdump001 _root;
        private Memdump001.VehicleState _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.VehicleState _parent() { return _parent; }
    }
    /**
     * Eleven bytes: timestamp, new-state byte, two unsigned 16-bit network codes and a signal
     * byte.
     */
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump001.NetRegistrationTransitions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump001.NetRegistrationTransitions _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // NetRegistrationTransitionNewState swaps codes 4 and 5 compared with
            // GsmStateGsmNetRegistrationState: here 4 is UNKNOWN and 5 ROAMING, so constants of
            // the two enums cannot be converted by id.
            this.newState = Memdump001.NetRegistrationTransitionNewState.byId(this._io.readU1());
            // Both network codes are unsigned 16-bit, from 0 to 65535, and kept raw.
            this.netLac = this._io.readU2le();
            this.netCell = this._io.readU2le();
            this.signal = new GsmSignal(this._io, this, _root);
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public NetRegistrationTransitionNewState newState() { return newState; }
        public int netLac() { return netLac; }
        public int netCell() { return netCell; }
        public GsmSignal signal() { return signal; }
        private LocaltimeInSecs timestamp;
        private NetRegistrationTransitionNewState newState;
        private int netLac;
        private int netCell;
        private GsmSignal signal;
        private Memdump001 _root;
        private Memdump001.NetRegistrationTransitions _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.NetRegistrationTransitions _parent() { return _parent; }
    }
    /**
     * Six bytes: a five-byte timestamp and a state byte.
     */
    public static class LastGsmState extends KaitaiStruct {
        public static LastGsmState fromFile(String fileName) throws IOException {
            return new LastGsmState(new KaitaiStream(fileName));
        }

        public LastGsmState(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public LastGsmState(KaitaiStream _io, Memdump001.LastGsmStates _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public LastGsmState(KaitaiStream _io, Memdump001.LastGsmStates _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // State codes such as 2 and 9 have no constant and yield null; 99 is the listed
            // undefined state.
            this.state = Memdump001.LastGsmStateState.byId(this._io.readU1());
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LastGsmStateState state() { return state; }
        private LocaltimeInSecs timestamp;
        private LastGsmStateState state;
        private Memdump001 _root;
        private Memdump001.LastGsmStates _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.LastGsmStates _parent() { return _parent; }
    }
    /**
     * Record type 7, 14 bytes: odometer, charge or fuel level, six state bytes, supply voltage and
     * two signed temperature bytes.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public VehicleState(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public VehicleState(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Four unsigned bytes; readU4le returns a long so readings above 2147483647 stay
            // positive. No unit conversion is applied.
            this.actKmMi = this._io.readU4le();
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            // Each of these six bytes maps through its own enum; for ignition and the three
            // immobilizers only 0 and 1 are listed, so a byte of 2 yields null.
            this.ignitionState = Memdump001.VehicleStateIgnitionState.byId(this._io.readU1());
            this.doorLockedState = Memdump001.VehicleStateDoorLockedState.byId(this._io.readU1());
            this.immobilizer1State = Memdump001.VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = Memdump001.VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = Memdump001.VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = Memdump001.VehicleStateChargeCableState.byId(this._io.readU1());
            // One unsigned byte in tenths of a volt; Voltage.amountVolt() does the division.
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // readS1 keeps the sign: byte F6 reads as -10 and byte 19 as 25.
            this.temperatureCCore = this._io.readS1();
            this.temperatureCGateTouch = this._io.readS1();
        }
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
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Five-byte timestamp read throughout: an unsigned four-byte count of seconds and a signed
     * byte counting quarter-hours of UTC offset.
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

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Read in this order; the unsigned seconds come first, and the four bytes are
            // little-endian.
            this.secondsSinceMillenium = this._io.readU4le();
            // Signed byte: FC reads as -4 steps and 08 as 8 steps.
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        /**
         * Both parts zero marks an unset timestamp; zero seconds with a nonzero offset, or any
         * nonzero seconds, gives false. time() does not consult this, so an unset value still
         * converts to an instant.
         */
        public Boolean isNull() { if (this.isNull != null) return this.isNull; this.isNull = ((Boolean) (secondsSinceMillenium() == 0 && utcOffsetIn15MinuteIterations() == 0)); return this.isNull; }
        private Boolean isNull;
        /**
         * Converts the signed count of 15-minute steps into minutes by multiplying by 15. For
         * example, 8 steps gives 120 minutes, 2 steps gives 30 minutes, and -4 steps gives -60
         * minutes. The result is computed once and cached in the boxed field.
         */
        public Integer utcOffsetInMinutes() { if (this.utcOffsetInMinutes != null) return this.utcOffsetInMinutes; this.utcOffsetInMinutes = ((Integer) (utcOffsetIn15MinuteIterations() * 15)); return this.utcOffsetInMinutes; }
        /**
         * Boxed cache; null means utcOffsetInMinutes() has not run yet.
         */
        private Integer utcOffsetInMinutes;
        // milliseconds since 1970 (the millenium offset is 946684800 s), corrected by the UTC offset
        public Long time() { if (this.time != null) return this.time; this.time = ((Long) ((long) (secondsSinceMillenium() * 1000L + 946684800000L + utcOffsetInMinutes() * 60 * 1000 * (-1)))); return this.time; }
        /**
         * Cache for time(). Worked case: zero seconds with an offset of 4 steps gives 60 minutes,
         * so 0 + 946684800000 - 60 × 60 × 1000 = 946681200000; the offset is subtracted, so a
         * positive offset moves the instant earlier.
         */
        private Long time;
        public long secondsSinceMillenium() { return secondsSinceMillenium; }
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        /**
         * Unsigned 32-bit count held in a long, so up to 4294967295 seconds; multiplied by 1000L
         * in time() it stays far below the long limit.
         */
        private long secondsSinceMillenium;
        /**
         * Signed quarter-hour count from -128 to 127, which utcOffsetInMinutes() turns into -1920
         * to 1905 minutes.
         */
        private byte utcOffsetIn15MinuteIterations;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Record type 14: the same byte layout as ActiveReservation (Reservation, then User, then
     * Trip), kept as its own class so the two record kinds stay apart by type.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public RunInReservation(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public RunInReservation(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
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
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 2: serial number, hardware type, two version bytes and two zero-terminated UTF-8
     * version strings; its size depends on the string lengths.
     */
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public CGateTouch(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public CGateTouch(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.serialNo = this._io.readU4le();
            // CGateTouchHwType lists 0, 1, 2, 3 and 5; byte 4 or any byte above 5 yields null.
            this.hwType = Memdump001.CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = this._io.readU1();
            this.fwRelease = this._io.readU1();
            // Each string ends at the first zero byte, which is consumed and dropped; the GPS
            // string starts right after the GSM string's terminator, and a missing terminator
            // makes the read fail.
            this.fwVersionGsmModule = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
        }
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public int fwVersion() { return fwVersion; }
        public int fwRelease() { return fwRelease; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        private long serialNo;
        private CGateTouchHwType hwType;
        private int fwVersion;
        private int fwRelease;
        private String fwVersionGsmModule;
        private String fwVersionGpsModule;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Two-byte unsigned organisation id inside BasicConfiguration.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump001.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump001.BasicConfiguration _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        /**
         * Value 0 counts as initial, and 1 to 65535 give false. Cached after the first call.
         */
        public Boolean isInitial() { if (this.isInitial != null) return this.isInitial; this.isInitial = ((Boolean) (value() == 0)); return this.isInitial; }
        private Boolean isInitial;
        public int value() { return value; }
        private int value;
        private Memdump001 _root;
        private Memdump001.BasicConfiguration _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Card-access entry: timestamp, action byte and the full User that presented the card, so its
     * size follows that user's chip-id length.
     */
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public AccessingCard(KaitaiStream _io, Memdump001.LastAccessingCards _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public AccessingCard(KaitaiStream _io, Memdump001.LastAccessingCards _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Action codes 0 to 4 are listed; a byte of 5 or above yields null.
            this.action = Memdump001.AccessingCardAction.byId(this._io.readU1());
            // With a seven-byte chip id the embedded User takes 24 bytes, making the entry 5 + 1 +
            // 24 = 30 bytes.
            this.user = new User(this._io, this, _root);
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public AccessingCardAction action() { return action; }
        public User user() { return user; }
        private LocaltimeInSecs timestamp;
        private AccessingCardAction action;
        private User user;
        private Memdump001 _root;
        private Memdump001.LastAccessingCards _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.LastAccessingCards _parent() { return _parent; }
    }
    /**
     * Sixteen flag bits packed into two bytes and read as the booleans cb01 to cb16 in stream
     * order.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct implements IBasicConfigurationBinary {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump001.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump001.BasicConfiguration _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Sixteen one-bit reads consume exactly two bytes, so the parent's next byte read starts
         * on a byte boundary with no bits left over; reading fewer bits here would misalign every
         * later field.
         */
        private void _read() {
            // A nonzero bit becomes true; the flags keep the order in which the bit reader yields
            // them.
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
        private Memdump001 _root;
        private Memdump001.BasicConfiguration _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Trip record, 39 bytes plus 12 per accessory state: ids, reservation type, three timestamps,
     * a connected reservation id, several distance counters, a two-byte state block and the
     * accessory-state list.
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

        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Fields are read strictly in this order; the accessory-state list comes last, so a Trip
         * can only be sized by parsing it. Fixed part: 2 + 4 + 1 + 15 + 4 + 2 + 4 + 2 + 2 + 2 = 38
         * bytes, plus the count byte.
         */
        private void _read() {
            this.tripDatasetId = this._io.readU2le();
            this.reservationId = this._io.readU4le();
            this.reservationType = Memdump001.ReservationType.byId(this._io.readU1());
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            // Wrapped in its own class so the all-ones null test travels with the value; the
            // distance reading after it works the same way.
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            // Distance fields are raw: the start reading is unsigned 32-bit held in a long, the
            // two after it unsigned 16-bit ints from 0 to 65535.
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two bytes of flags; like the other flag blocks it ends byte-aligned, so the count
            // byte of the accessory list is read cleanly.
            this.tripState = new TripStateBinary(this._io, this, _root);
            this.accessoryStates = new TripAccessoryStates(this._io, this, _root);
        }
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
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Sixteen option flags packed into two bytes; the first twelve carry names, and the last four
     * are read as reserved13 to reserved16.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump001.Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump001.Reservation _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Bits are read one at a time in stream order; exactly 16 are consumed, so the following
         * LatLong in Reservation starts byte-aligned.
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
            // The four reserved bits are still read and stored, because skipping them would leave
            // the stream two bytes short of alignment.
            this.reserved13 = this._io.readBitsInt(1) != 0;
            this.reserved14 = this._io.readBitsInt(1) != 0;
            this.reserved15 = this._io.readBitsInt(1) != 0;
            this.reserved16 = this._io.readBitsInt(1) != 0;
        }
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
        private Memdump001 _root;
        private Memdump001.Reservation _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Reservation _parent() { return _parent; }
    }
    /**
     * Two bytes read as sixteen reserved flags; it adds a fixed two bytes to Trip.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public TripStateBinary(KaitaiStream _io, Memdump001.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public TripStateBinary(KaitaiStream _io, Memdump001.Trip _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * All sixteen bits are consumed so the Trip's next field starts on a byte boundary.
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
        private Memdump001 _root;
        private Memdump001.Trip _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Trip _parent() { return _parent; }
    }
    /**
     * Record type 12, four enum bytes: each lists only the codes 0 and 1 except the GSM mode,
     * which lists 0 to 3, and any other byte yields null.
     */
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public SystemState(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public SystemState(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Order of the four reads follows the data layout; each consumes one byte.
            this.bcMode = Memdump001.SystemStateBcMode.byId(this._io.readU1());
            this.gsmMode = Memdump001.SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = Memdump001.SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = Memdump001.SystemStateReservationState.byId(this._io.readU1());
        }
        public SystemStateBcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        private SystemStateBcMode bcMode;
        private SystemStateGsmMode gsmMode;
        private SystemStateSleepState sleepState;
        private SystemStateReservationState reservationState;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 24: a count byte and then nine-byte TachoJump entries; a count of 4 consumes 1 +
     * 4 × 9 = 37 bytes.
     */
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public LastTachoJumps(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public LastTachoJumps(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<TachoJump>(numItems());
            for (int i = 0; i < numItems(); i++) {
                // Each entry reads its own timestamp first, so every jump carries its own UTC
                // offset.
                this.items.add(new TachoJump(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        private int numItems;
        private ArrayList<TachoJump> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Nine bytes: timestamp, error number, sub-error and a two-byte code, all kept as raw numbers.
     */
    public static class GsmError extends KaitaiStruct {
        public static GsmError fromFile(String fileName) throws IOException {
            return new GsmError(new KaitaiStream(fileName));
        }

        public GsmError(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public GsmError(KaitaiStream _io, Memdump001.LastGsmErrors _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public GsmError(KaitaiStream _io, Memdump001.LastGsmErrors _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = this._io.readU1();
            this.subError = this._io.readU1();
            // Unsigned 16-bit little-endian, from 0 to 65535.
            this.cmeSmsError = this._io.readU2le();
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int errorNo() { return errorNo; }
        public int subError() { return subError; }
        public int cmeSmsError() { return cmeSmsError; }
        private LocaltimeInSecs timestamp;
        private int errorNo;
        private int subError;
        private int cmeSmsError;
        private Memdump001 _root;
        private Memdump001.LastGsmErrors _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.LastGsmErrors _parent() { return _parent; }
    }
    /**
     * Nine bytes: type byte, label byte, four-byte short chip id and three-byte pin.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Accessory(KaitaiStream _io, Memdump001.Accessories _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Accessory(KaitaiStream _io, Memdump001.Accessories _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.type = Memdump001.AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // The pin is three fixed bytes, so every Accessory has the same size and a list of
            // them can be sized from its count.
            this.pin = new Pin(this._io, this, _root);
        }
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        private AccessoryType type;
        private int label;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump001 _root;
        private Memdump001.Accessories _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Accessories _parent() { return _parent; }
    }
    /**
     * Record type 3: a single four-byte unsigned vehicle id held in a long.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Vehicle(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Vehicle(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.vehicleId = this._io.readU4le();
        }
        public long vehicleId() { return vehicleId; }
        private long vehicleId;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 4: an eleven-byte number, a zero-terminated UTF-8 string and a three-byte pin;
     * the pin's position depends on the string length.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Sim(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Sim(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.simTelNo = new TelNo(this._io, this, _root);
            // Read up to and including the first zero byte, which is dropped from the string; an
            // immediate zero yields an empty string.
            this.iccid = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
            // Starts right after the string's terminator and consumes exactly three bytes.
            this.simPin = new Pin(this._io, this, _root);
        }
        public TelNo simTelNo() { return simTelNo; }
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        private TelNo simTelNo;
        private String iccid;
        private Pin simPin;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Eleven fixed raw bytes, not decoded into text; Sim, BasicConfiguration and the SIM provider
     * block all embed one.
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

        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Exactly eleven bytes are consumed whatever they hold, so no terminator ends the
            // field early and later fields sit at fixed offsets from it.
            this.digits = this._io.readBytes(11);
        }
        public byte[] digits() { return digits; }
        private byte[] digits;
        private Memdump001 _root;
        private KaitaiStruct _parent;
        public Memdump001 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A timestamp followed by one zero-terminated UTF-8 message.
     */
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump001.RawDataOfLastReceivedMessages _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump001.RawDataOfLastReceivedMessages _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // The message ends at the first zero byte, so it cannot contain one; the stream must
            // hold a terminator or the read fails.
            this.message = new String(this._io.readBytesTerm((byte)0, false, true, true), Charset.forName("UTF-8"));
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        private LocaltimeInSecs timestamp;
        private String message;
        private Memdump001 _root;
        private Memdump001.RawDataOfLastReceivedMessages _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.RawDataOfLastReceivedMessages _parent() { return _parent; }
    }
    /**
     * Six bytes: a timestamp and an action byte.
     */
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ReservationAction(KaitaiStream _io, Memdump001.ReservationActions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ReservationAction(KaitaiStream _io, Memdump001.ReservationActions _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Action 3 and any byte above 4 have no constant and yield null.
            this.action = Memdump001.ReservationActionAction.byId(this._io.readU1());
        }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public ReservationActionAction action() { return action; }
        private LocaltimeInSecs timestamp;
        private ReservationActionAction action;
        private Memdump001 _root;
        private Memdump001.ReservationActions _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.ReservationActions _parent() { return _parent; }
    }
    /**
     * Record type 16: a count byte and then six-byte ReservationAction entries; a count of 5
     * consumes 1 + 5 × 6 = 31 bytes.
     */
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public ReservationActions(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public ReservationActions(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAction>(numItems());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAction(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        private int numItems;
        private ArrayList<ReservationAction> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 22: a count byte and then nine-byte RemoteFunction entries.
     */
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public RemoteFunctions(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public RemoteFunctions(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RemoteFunction>(numItems());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RemoteFunction(this._io, this, _root));
            }
        }
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        private int numItems;
        private ArrayList<RemoteFunction> items;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 8, eight bytes: three unsigned 16-bit raw readings and two level bytes, with no
     * scaling applied.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public RawInputData(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public RawInputData(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Each reading is an unsigned little-endian 16-bit value from 0 to 65535.
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            this.inVoltage = this._io.readU2le();
            // Only 0 (LO) and 1 (HI) are listed; other bytes leave these fields null.
            this.ignition = Memdump001.RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = Memdump001.RawInputDataDoorInput.byId(this._io.readU1());
        }
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        private int fuelIn1;
        private int fuelIn2;
        private int inVoltage;
        private RawInputDataIgnition ignition;
        private RawInputDataDoorInput doorInput;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Record type 9, eight bytes: signal level, three enum bytes and two unsigned 16-bit network
     * codes.
     */
    public static class GsmState extends KaitaiStruct {
        public static GsmState fromFile(String fileName) throws IOException {
            return new GsmState(new KaitaiStream(fileName));
        }

        public GsmState(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public GsmState(KaitaiStream _io, Memdump001.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public GsmState(KaitaiStream _io, Memdump001.Type _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The signal byte comes first, before any enum byte, and is wrapped so its
            // zero-means-unknown test is available.
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            this.gsmNetRegistrationState = Memdump001.GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            // Registration mode lists 0, 2, 3 and 4; byte 1 yields null, while 0 is the explicit
            // UNKNOWN constant.
            this.gsmNetRegistrationMode = Memdump001.GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            this.connectionMode = Memdump001.GsmStateConnectionMode.byId(this._io.readU1());
            // Both network codes are unsigned 16-bit little-endian and kept raw.
            this.gsmLocalAreaCode = this._io.readU2le();
            this.gsmCellId = this._io.readU2le();
        }
        public GsmSignal gsmSignal() { return gsmSignal; }
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public GsmStateConnectionMode connectionMode() { return connectionMode; }
        public int gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public int gsmCellId() { return gsmCellId; }
        private GsmSignal gsmSignal;
        private GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        private GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        private GsmStateConnectionMode connectionMode;
        private int gsmLocalAreaCode;
        private int gsmCellId;
        private Memdump001 _root;
        private Memdump001.Type _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.Type _parent() { return _parent; }
    }
    /**
     * Signed two-byte altitude in meters, part of GpsState.
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            super(_io);
            _read();
        }

        public Altitude(KaitaiStream _io, Memdump001.GpsState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }

        public Altitude(KaitaiStream _io, Memdump001.GpsState _parent, Memdump001 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readS2le keeps the sign, so the bytes 9C FF read as -100.
            this.metersAmsl = this._io.readS2le();
        }
        /**
         * True when the stored short is -1, from the bytes FF FF; any other value, such as 0 or
         * 500, gives false. Cached after the first call.
         */
        public Boolean isNull() { if (this.isNull != null) return this.isNull; this.isNull = ((Boolean) (metersAmsl() == 65535 || metersAmsl() == -1)); return this.isNull; }
        private Boolean isNull;
        public short metersAmsl() { return metersAmsl; }
        private short metersAmsl;
        private Memdump001 _root;
        private Memdump001.GpsState _parent;
        public Memdump001 _root() { return _root; }
        public Memdump001.GpsState _parent() { return _parent; }
    }
    /**
     * Maps a raw byte to a constant through a static HashMap filled once when the enum class
     * initializes; byId returns null for a code with no constant, such as 2 here, and the readers
     * store that null without error.
     */
    public enum VehicleStateImmobilizer1State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer1State(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Keys are boxed Long ids: readU1 returns an int, which widens to long at the byId call
         * and then boxes to Long to match these keys.
         */
        private static final Map<Long, VehicleStateImmobilizer1State> byId = new HashMap<Long, VehicleStateImmobilizer1State>(2);
        static {
            // Runs once at class initialization, after all constants exist; the ids here are
            // distinct, so no entry overwrites another.
            for (VehicleStateImmobilizer1State e : VehicleStateImmobilizer1State.values()) {
                byId.put(e.id(), e);
            }
        }
        /**
         * HashMap.get returns null for any unlisted code; no default constant is substituted.
         */
        public static VehicleStateImmobilizer1State byId(long id) { return byId.get(id); }
    }
    /**
     * Charge cable codes 0 to 3; a byte of 4 or higher maps to null.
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
            for (VehicleStateChargeCableState e : VehicleStateChargeCableState.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateChargeCableState byId(long id) { return byId.get(id); }
    }
    /**
     * Sparse codes 1, 2 and 9; bytes 0 and 3 to 8 yield null.
     */
    public enum GsmStateConnectionMode {
        CONTENT_ACTI_NO_SERVER_CONN(1),
        CONNECTED_TO_SERVER(2),
        NO_CONT_ACT(9);

        private final long id;
        GsmStateConnectionMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, GsmStateConnectionMode> byId = new HashMap<Long, GsmStateConnectionMode>(3);
        static {
            for (GsmStateConnectionMode e : GsmStateConnectionMode.values())
                byId.put(e.id(), e);
        }
        public static GsmStateConnectionMode byId(long id) { return byId.get(id); }
    }
    /**
     * Code 3 is absent between DELETE (2) and ACTION_REFUSED (4), so byte 3 yields null.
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
    public enum CCoreHwTypeBleModule {
        NOT_CONNECTED(0),
        STANDARD(1);

        private final long id;
        CCoreHwTypeBleModule(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, CCoreHwTypeBleModule> byId = new HashMap<Long, CCoreHwTypeBleModule>(2);
        static {
            for (CCoreHwTypeBleModule e : CCoreHwTypeBleModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwTypeBleModule byId(long id) { return byId.get(id); }
    }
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
     * Shared by Accessory.type and AccessoryState.accessoryType, so both read the same three
     * codes.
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
     * UNKNOWN is the explicit constant for 0, distinct from the null that byte 1 or any byte above
     * 4 produces.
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
     * Used by Reservation.type and Trip.reservationType; UNKNOWN (127) is a real code, distinct
     * from the null returned for unlisted bytes.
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
     * Codes 0, 1 and 255; 255 is the listed UNKNOWN_USER, while 2 to 254 give null.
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
    public enum VehicleStateImmobilizer2State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer2State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer2State> byId = new HashMap<Long, VehicleStateImmobilizer2State>(2);
        static {
            for (VehicleStateImmobilizer2State e : VehicleStateImmobilizer2State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer2State byId(long id) { return byId.get(id); }
    }
    /**
     * Used by User, Reservation and BasicConfiguration; codes 0 to 15 and 255 are listed, so 16 to
     * 254 give null.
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
        private static final Map<Long, Language> byId = new HashMap<Long, Language>(17);
        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }
        public static Language byId(long id) { return byId.get(id); }
    }
    /**
     * Codes 0 to 5 with 4 as ROAMING and 5 as UNKNOWN, the reverse of
     * NetRegistrationTransitionNewState.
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
            for (GsmStateGsmNetRegistrationState e : GsmStateGsmNetRegistrationState.values())
                byId.put(e.id(), e);
        }
        public static GsmStateGsmNetRegistrationState byId(long id) { return byId.get(id); }
    }
    public enum VehicleStateIgnitionState {
        IGNITION_OFF(0),
        IGNITION_ON(1);

        private final long id;
        VehicleStateIgnitionState(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateIgnitionState> byId = new HashMap<Long, VehicleStateIgnitionState>(2);
        static {
            for (VehicleStateIgnitionState e : VehicleStateIgnitionState.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateIgnitionState byId(long id) { return byId.get(id); }
    }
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
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }
    public enum SystemStateBcMode {
        LOGGED_OUT(0),
        LOGGED_IN(1);

        private final long id;
        SystemStateBcMode(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, SystemStateBcMode> byId = new HashMap<Long, SystemStateBcMode>(2);
        static {
            for (SystemStateBcMode e : SystemStateBcMode.values())
                byId.put(e.id(), e);
        }
        public static SystemStateBcMode byId(long id) { return byId.get(id); }
    }
    /**
     * Differs from GsmStateGsmNetRegistrationState only in codes 4 and 5, so the two enums must
     * not be mapped to each other by id.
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
     * Card technology codes 0 to 10 plus 255 as UNKNOWN; 11 to 254 yield null.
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
            for (UserCardType e : UserCardType.values())
                byId.put(e.id(), e);
        }
        public static UserCardType byId(long id) { return byId.get(id); }
    }
    public enum VehicleStateImmobilizer3State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer3State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer3State> byId = new HashMap<Long, VehicleStateImmobilizer3State>(2);
        static {
            for (VehicleStateImmobilizer3State e : VehicleStateImmobilizer3State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer3State byId(long id) { return byId.get(id); }
    }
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
            for (CGateTouchHwType e : CGateTouchHwType.values())
                byId.put(e.id(), e);
        }
        public static CGateTouchHwType byId(long id) { return byId.get(id); }
    }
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
     * Four codes: plain locked and unlocked (0, 1) and the two UNKNOWN_LAST_ACTION variants (2,
     * 3).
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
     * Largest table, 42 constants, with gaps at 2, 9 and 43 to 98; 99 is GSM_STATE_UNDEFINED,
     * while a gap code gives null.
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
        private static final Map<Long, LastGsmStateState> byId = new HashMap<Long, LastGsmStateState>(42);
        static {
            for (LastGsmStateState e : LastGsmStateState.values())
                byId.put(e.id(), e);
        }
        public static LastGsmStateState byId(long id) { return byId.get(id); }
    }
    /**
     * Unsigned 16-bit, from 0 to 65535. The value is only stored; the records after it are parsed
     * the same way whatever it holds.
     */
    private int version;
    /**
     * Records in stream order; the list exists even when no records follow the version.
     */
    private ArrayList<Type> types;
    /**
     * Points at this object when built through the first two constructors, or at the supplied root
     * through the third.
     */
    private Memdump001 _root;
    private KaitaiStruct _parent;
    /**
     * Plain getter over the value read first in _read.
     */
    public int version() { return version; }
    public ArrayList<Type> types() { return types; }
    public Memdump001 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
