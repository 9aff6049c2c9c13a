/*
 * Parses a binary memory dump into a tree of Kaitai Struct objects. The top-level object reads a
 * two-byte little-endian version and then a run of tagged records until the stream is exhausted.
 * Each record reads one tag byte and switches on it to build one payload struct. Payloads build
 * smaller structs, lists prefixed by a one-byte count, enums looked up by id, and zero-terminated
 * UTF-8 strings. Every struct parses eagerly inside its constructor from the same KaitaiStream, so
 * the order of reads in each _read method fixes the byte layout. Derived values such as UTC times,
 * degrees and volts are computed on first call and cached.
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
 * Root of the parse tree. It is its own root, so each record and nested struct it builds receives
 * this instance as _root and can reach the version and the full record list from any depth.
 */
public class Memdump005 extends KaitaiStruct {
    /**
     * Opens the named file as a KaitaiStream and parses the whole dump before returning. Because
     * parsing happens in the constructor, a truncated or malformed file fails here rather than on
     * a later accessor call. An IOException from opening the file propagates to the caller.
     */
    public static Memdump005 fromFile(String fileName) throws IOException {
        return new Memdump005(new KaitaiStream(fileName));
    }

    /**
     * Constructor used for a standalone dump; no parent is set, so _parent() returns null.
     */
    public Memdump005(KaitaiStream _io) {
        super(_io);
        // The root must be assigned before _read runs, because every record built inside _read
        // copies _root at its own construction time; setting it afterwards would leave the whole
        // subtree with a null root.
        this._root = this;
        _read();
    }
    /**
     * Even when a parent is supplied, the root is this instance and not anything reachable from
     * the parent, so a dump nested inside another structure still roots its own records.
     */
    public Memdump005(KaitaiStream _io, KaitaiStruct _parent) {
        super(_io);
        this._parent = _parent;
        this._root = this;
        _read();
    }
    /**
     * This constructor alone takes the root from the caller; if null is passed, every record built
     * by _read stores a null _root.
     */
    public Memdump005(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root;
        _read();
    }
    /**
     * Reads the version first, then builds Type records until isEof reports that no bytes remain.
     * There is no record count, so the loop depends on each Type consuming exactly its own bytes;
     * a payload whose real size differs from the parsed layout shifts every following record. A
     * stream of exactly two bytes yields an empty types list.
     */
    private void _read() {
        // readU2le yields an int in 0..65535; for example the bytes 05 00 give version 5.
        this.version = this._io.readU2le();
        this.types = new ArrayList<Type>();
        // isEof is tested before each record, so a record is never started at the exact end of the
        // stream. A single trailing byte, however, is read as a tag, and if that tag is mapped its
        // payload read runs out of bytes.
        while (!this._io.isEof()) {
            // Each record gets this instance as parent and the current root, which is this
            // instance unless the three-argument constructor supplied another.
            this.types.add(new Type(this._io, this, _root));
        }
    }

    /**
     * Lokalzeit: Sekunden seit 2000-01-01 und UTC-Offset in 15-Minuten-Schritten
     */
    public static class LocaltimeInSecs extends KaitaiStruct implements ILocaltimeInSecs {
        /**
         * Parses a file that holds nothing but one five-byte timestamp. Like every single-argument
         * construction of a nested struct, the result has a null _parent and a null _root.
         */
        public static LocaltimeInSecs fromFile(String fileName) throws IOException {
            return new LocaltimeInSecs(new KaitaiStream(fileName));
        }

        /**
         * In each nested struct the single-argument constructor leaves _parent and _root null, and
         * the two-argument one sets only _parent; only the three-argument form, which the parsing
         * code itself uses, passes a root along.
         */
        public LocaltimeInSecs(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        /**
         * The form used when a parent struct reads a timestamp in place; the root is stored but
         * not needed for any derived value here.
         */
        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Consumes exactly five bytes: a four-byte unsigned little-endian second count, held in a
         * long so values above 2147483647 stay positive, then one signed byte of quarter-hours.
         * The signed byte covers -128..127, which is -32 hours to +31.75 hours.
         */
        private void _read() {
            this.secondsSinceMillenium = this._io.readU4le();
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        /**
         * Boxed cache field: null means not yet computed, so the first isNull call evaluates and
         * stores the answer and later calls return it unchanged.
         */
        private Boolean isNull;
        /**
         * Treats only the all-zero encoding, zero seconds with a zero offset, as the absent value.
         * A zero second count with a non-zero offset, or a non-zero count with a zero offset,
         * counts as a real time.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ((secondsSinceMillenium() == 0) && (utcOffsetIn15MinuteIterations() == 0));
            return this.isNull;
        }
        private Integer utcOffsetInMinutes;
        @Override
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            this.utcOffsetInMinutes = (int) (utcOffsetIn15MinuteIterations() * 15);
            return this.utcOffsetInMinutes;
        }
        private Long time;
        /**
         * Returns Unix epoch milliseconds in UTC. Seconds are scaled to milliseconds in long
         * arithmetic, 946684800000 (the epoch milliseconds of 2000-01-01T00:00Z) is added, and the
         * offset is subtracted because the stored seconds count local time.
         */
        public Long time() {
            if (this.time != null)
                return this.time;
            // Worked example: 3600 seconds with offset byte 4 gives 3600000 + 946684800000 -
            // 60*60*1000 = 946684800000, so 01:00 local at UTC+1 is midnight UTC. The offset term
            // stays in int and peaks at 114300000 in magnitude, which fits. isNull is not
            // consulted, so the all-zero encoding yields 946684800000.
            this.time = (long) (secondsSinceMillenium() * 1000L + 946684800000L + utcOffsetInMinutes() * 60 * 1000 * -1);
            return this.time;
        }
        /**
         * Raw fields are assigned once in _read and never changed afterwards, which keeps the
         * cached derived values consistent with them.
         */
        private long secondsSinceMillenium;
        private byte utcOffsetIn15MinuteIterations;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        @Override
        public long secondsSinceMillenium() { return secondsSinceMillenium; }
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Holds one Reservation read in place and adds no bytes of its own, so a list element occupies
     * exactly the Reservation's 29 + 7n bytes for n authorized users.
     */
    public static class WaitingReservation extends KaitaiStruct {
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        public WaitingReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public WaitingReservation(KaitaiStream _io, Memdump005.WaitingReservations _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public WaitingReservation(KaitaiStream _io, Memdump005.WaitingReservations _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The Reservation receives this wrapper as its parent, which is why Reservation
            // accepts any KaitaiStruct as parent.
            this.reservation = new Reservation(this._io, this, _root);
        }
        private Reservation reservation;
        private Memdump005 _root;
        private Memdump005.WaitingReservations _parent;
        public Reservation reservation() { return reservation; }
        public Memdump005 _root() { return _root; }
        public Memdump005.WaitingReservations _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of alarms. The count is one unsigned byte, so there are at most 255
     * entries, and each Alarm takes seven bytes; a count of 3 consumes 1 + 21 = 22 bytes.
     */
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        public LastAlarms(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastAlarms(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastAlarms(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The count is read first and also sizes the ArrayList. A count of 0 consumes only that
         * byte and leaves an empty list. Entries follow back to back without separators or
         * per-entry lengths.
         */
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Alarm>((int) (numItems()));
            // The loop bound re-reads the stored count through numItems() on each pass; the count
            // never changes during the loop, so exactly that many entries are read.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Alarm> items;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Alarm> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }

    /**
     * Spannung in 100 mV
     */
    public static class Voltage extends KaitaiStruct {
        /**
         * Three-argument form used by VehicleState; the parent type is fixed to VehicleState
         * because that is the only struct here that reads a Voltage.
         */
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Voltage(KaitaiStream _io, Memdump005.VehicleState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Voltage(KaitaiStream _io, Memdump005.VehicleState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Reads an unsigned two-byte count, so the range is 0..65535, which is 0.0 to 6553.5
            // volts after conversion.
            this.amountDecivolt = this._io.readU2le();
        }
        private Double amountVolt;
        /**
         * Divides by 10.0 so the result is a double; for example 125 becomes 12.5 V and 7 becomes
         * 0.7 V. Integer division by 10 would drop the tenth. The value is computed once and
         * cached in the boxed field.
         */
        public Double amountVolt() {
            if (this.amountVolt != null)
                return this.amountVolt;
            this.amountVolt = (double) (amountDecivolt() / 10.0);
            return this.amountVolt;
        }
        private int amountDecivolt;
        private Memdump005 _root;
        private Memdump005.VehicleState _parent;
        public int amountDecivolt() { return amountDecivolt; }
        public Memdump005 _root() { return _root; }
        public Memdump005.VehicleState _parent() { return _parent; }
    }
    /**
     * Seven bytes per entry: a five-byte local timestamp, then an alarm number and a sub-error
     * code, each an unsigned byte widened to int in 0..255. No lookup table maps these numbers to
     * enums.
     */
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Alarm(KaitaiStream _io, Memdump005.LastAlarms _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Alarm(KaitaiStream _io, Memdump005.LastAlarms _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The timestamp comes first, so its five bytes must be consumed before the two code
            // bytes can be read.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.alarmNo = (int) this._io.readU1();
            this.subError = (int) this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private int alarmNo;
        private int subError;
        private Memdump005 _root;
        private Memdump005.LastAlarms _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastAlarms _parent() { return _parent; }
    }
    /**
     * Two-byte unsigned distance value in which the all-ones pattern stands for an unknown amount.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump005.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readU2le returns 0..65535 as an int, so no value read here is negative.
            this.value = this._io.readU2le();
        }
        private Boolean isUnknown;
        /**
         * The bytes FF FF arrive as 65535 and make isUnknown true; every other value, including 0,
         * counts as known. The answer is cached after the first call.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            this.isUnknown = (value() == 65535) || (value() == -1);
            return this.isUnknown;
        }
        private int value;
        private Memdump005 _root;
        private Memdump005.Trip _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    /**
     * Four-byte unsigned id stored in a long, so values up to 4294967295 stay positive.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationConnectedReservationId(KaitaiStream _io, Memdump005.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationConnectedReservationId(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.id = this._io.readU4le();
        }
        private Boolean isNull;
        /**
         * The bytes FF FF FF FF arrive as 4294967295 and make isNull true; every other id,
         * including 0, counts as present. The answer is cached after the first call.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = (id() == 4294967295L) || (id() == -1);
            return this.isNull;
        }
        private long id;
        private Memdump005 _root;
        private Memdump005.Trip _parent;
        public long id() { return id; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    /**
     * Variable-length record of 17 + n bytes, n being the chip id length byte: id (4), type (1),
     * language (1), organisation id (2), card type (1), length-prefixed chip id (1 + n), short
     * chip id (4) and PIN (3). Each enum field is null when its byte has no matching constant, yet
     * the byte is still consumed.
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
        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Order matters because the chip id carries its own length: with n = 7 the chip id spans
         * offsets 9..16, the short chip id starts at 17, the PIN at 21, and the record ends after
         * 24 bytes. Everything after the chip id therefore sits at a position only known once its
         * length byte is read.
         */
        private void _read() {
            this.id = this._io.readU4le();
            this.type = UserType.byId(this._io.readU1());
            this.language = Language.byId(this._io.readU1());
            // Unsigned two-byte organisation id, 0..65535; this is a plain int, unlike the
            // configuration's organisation id, which is wrapped with an isInitial check.
            this.organisationId = this._io.readU2le();
            this.cardType = UserCardType.byId(this._io.readU1());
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
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }
        public UserCardType cardType() { return cardType; }
        public ChipId chipId() { return chipId; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Three bytes: a unit byte mapped through LengthUnit, then an unsigned two-byte amount. The
     * amount is not converted between units, so its meaning depends on lengthUnit.
     */
    public static class DashboardDrivenDistance extends KaitaiStruct {
        public static DashboardDrivenDistance fromFile(String fileName) throws IOException {
            return new DashboardDrivenDistance(new KaitaiStream(fileName));
        }

        public DashboardDrivenDistance(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public DashboardDrivenDistance(KaitaiStream _io, Memdump005.Dashboard _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public DashboardDrivenDistance(KaitaiStream _io, Memdump005.Dashboard _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // A unit byte other than 0 or 1 leaves lengthUnit null, but the amount is still read,
            // so the stream position stays correct either way.
            this.lengthUnit = LengthUnit.byId(this._io.readU1());
            this.amount = this._io.readU2le();
        }
        private LengthUnit lengthUnit;
        private int amount;
        private Memdump005 _root;
        private Memdump005.Dashboard _parent;
        public LengthUnit lengthUnit() { return lengthUnit; }
        public int amount() { return amount; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Dashboard _parent() { return _parent; }
    }
    /**
     * An 11-byte phone number followed by three zero-terminated UTF-8 strings read back to back;
     * the total size depends on where each terminator falls.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // readBytesTerm(0, false, true, true) reads up to the next zero byte, leaves that zero
            // out of the result but consumes it from the stream, and raises an error if the stream
            // ends before a zero is found. An immediate zero yields an empty string and consumes
            // one byte.
            this.apnName = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            // Starts right after the previous string's terminator, so a missing terminator in the
            // first string would swallow this field and the next.
            this.apnUser = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.apnPwd = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        private TelNo telNoSmsCentre;
        private String apnName;
        private String apnUser;
        private String apnPwd;
        private Memdump005 _root;
        private Memdump005.BasicConfiguration _parent;
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of GsmState entries at 14 bytes each; a count of 2 consumes 1 + 28 = 29
     * bytes.
     */
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmStates(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmStates(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * An empty list still consumes its one count byte, so the following record starts one byte
         * later.
         */
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<GsmState> items;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmState> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Twelve bytes: accessory type (1), label (1), short chip id (4), in/out state (1) and a
     * five-byte time of the last state change. The same layout is read both inside a trip and as a
     * top-level record, so the parent is typed as KaitaiStruct.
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
        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.accessoryType = AccessoryType.byId(this._io.readU1());
            // The label is an unsigned byte widened to int, 0..255, and is not looked up in any
            // table.
            this.label = (int) this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // Only ids 0 and 1 map to AccessoryStateState; any other byte yields null while still
            // being consumed.
            this.state = AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        private AccessoryType accessoryType;
        private int label;
        private ChipIdShort chipIdShort;
        private AccessoryStateState state;
        private LocaltimeInSecs lastStateChange;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Two signed four-byte little-endian coordinates, eight bytes in all, in units of 1e-7 degree.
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
        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Latitude is read before longitude; swapping these two reads would swap the
            // coordinates without any error, since both have the same width.
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        private Boolean isNull;
        /**
         * Both coordinates are read as signed ints, so the all-ones bytes arrive as -1. isNull is
         * true when latitude and longitude are both -1; a single -1 coordinate still counts as a
         * position. The answer is cached after the first call.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            this.isNull = ( ((latitude() == 4294967295L) && (longitude() == 4294967295L)) ) || ( ((latitude() == -1) && (longitude() == -1)) );
            return this.isNull;
        }
        private Double latitudeInDegrees;
        /**
         * Divides by 10000000.0 in double arithmetic; for example 473769000 gives 47.3769. The
         * sign carries through, so a negative raw value gives a negative degree value. isNull is
         * not consulted, so the all-ones encoding yields -0.0000001.
         */
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            this.latitudeInDegrees = (double) (latitude() / 10000000.0);
            return this.latitudeInDegrees;
        }
        private Double longitudeInDegrees;
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            // Same scaling as latitude; for example -1224194000 gives -122.4194 degrees.
            this.longitudeInDegrees = (double) (longitude() / 10000000.0);
            return this.longitudeInDegrees;
        }
        private int latitude;
        private int longitude;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * One unsigned byte of signal level, 0..255, with 99 taken as the unknown marker; no
     * conversion to another unit happens here.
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
        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.level = (int) this._io.readU1();
        }
        private Boolean isUnknown;
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            // Only the exact value 99 counts as unknown; values above 99, such as 100 or 255, are
            // treated as real levels. The answer is cached after the first call.
            this.isUnknown = level() == 99;
            return this.isUnknown;
        }
        private int level;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public int level() { return level; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Fixed three raw bytes with no decoding into digits. The same layout serves user PINs,
     * accessory PINs, authorized-user PINs, the emergency code and the SIM PIN.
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
        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always consumes exactly three bytes whatever they contain, so a zero byte inside a
            // PIN does not end it early.
            this.digits = this._io.readBytes(3);
        }
        private byte[] digits;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        @Override
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Nine bytes: a five-byte timestamp, then the raw unsigned two-byte mileage readings before
     * and after the jump. Neither reading is scaled, and no difference is computed here.
     */
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TachoJump(KaitaiStream _io, Memdump005.LastTachoJumps _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TachoJump(KaitaiStream _io, Memdump005.LastTachoJumps _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int rawMileageDataBeforeJump;
        private int rawMileageDataAfterJump;
        private Memdump005 _root;
        private Memdump005.LastTachoJumps _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastTachoJumps _parent() { return _parent; }
    }
    /**
     * A Reservation, a User and a Trip laid end to end with no length fields between them. Each
     * part's variable tail (authorized users, chip id, accessory states) decides where the next
     * part begins, so parsing cannot skip ahead to the trip.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ActiveReservation(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ActiveReservation(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // All three children get this struct as parent; the same three types are also read in
            // this order by RunInReservation.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * One tagged record: an unsigned tag byte followed by a payload whose struct type the tag
     * selects. data is declared as KaitaiStruct, so callers check typeId or use instanceof before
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
        public Type(KaitaiStream _io, Memdump005 _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Type(KaitaiStream _io, Memdump005 _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The tag range is 0..255. Tags 1 through 27 each select exactly one payload struct; the
         * case labels are not in numeric order, which a switch does not require. Any other tag, 0
         * included, matches no case: data stays null, no payload bytes are consumed, and the next
         * byte of the stream becomes the following record's tag.
         */
        private void _read() {
            this.typeId = this._io.readU1();
            switch (typeId()) {
            // Tag 1 reads the 17-byte CCore block.
            case 1: {
                this.data = new CCore(this._io, this, _root);
                break;
            }
            // Tags 13 and 14 read identical byte layouts; only the Java type stored in data tells
            // them apart.
            case 13: {
                this.data = new ActiveReservation(this._io, this, _root);
                break;
            }
            // Tag 23 reads timestamped zero-terminated messages, so its size depends on the
            // terminators found.
            case 23: {
                this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                break;
            }
            case 21: {
                this.data = new LastAlarms(this._io, this, _root);
                break;
            }
            case 9: {
                this.data = new GsmConnectionState(this._io, this, _root);
                break;
            }
            case 24: {
                this.data = new LastTachoJumps(this._io, this, _root);
                break;
            }
            case 27: {
                this.data = new CollisionDetectionDatasets(this._io, this, _root);
                break;
            }
            // Tag 2 reads eight fixed bytes followed by two zero-terminated strings.
            case 2: {
                this.data = new CGateTouch(this._io, this, _root);
                break;
            }
            // Tag 5 reads accessories at nine bytes each, while tag 10 reads accessory states at
            // twelve bytes each.
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 15: {
                this.data = new WaitingReservations(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 16: {
                this.data = new ReservationActions(this._io, this, _root);
                break;
            }
            // Tag 3 always reads exactly four bytes.
            case 3: {
                this.data = new Vehicle(this._io, this, _root);
                break;
            }
            case 19: {
                this.data = new LastGsmStates(this._io, this, _root);
                break;
            }
            // Tag 8 always reads exactly eight bytes.
            case 8: {
                this.data = new RawInputData(this._io, this, _root);
                break;
            }
            case 10: {
                this.data = new AccessoryStates(this._io, this, _root);
                break;
            }
            case 25: {
                this.data = new Trips(this._io, this, _root);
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
            case 11: {
                this.data = new GpsState(this._io, this, _root);
                break;
            }
            // Tag 7 always reads exactly fourteen bytes.
            case 7: {
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
            case 17: {
                this.data = new LastAccessingCards(this._io, this, _root);
                break;
            }
            // Tag 12 always reads exactly nine bytes.
            case 12: {
                this.data = new SystemState(this._io, this, _root);
                break;
            }
            case 20: {
                this.data = new LastGsmErrors(this._io, this, _root);
                break;
            }
            // Tag 6 reads the largest fixed part of any record, with strings and a CAN list that
            // make its total size vary.
            case 6: {
                this.data = new BasicConfiguration(this._io, this, _root);
                break;
            }
            // Tag 26 always reads exactly eight bytes.
            case 26: {
                this.data = new Dashboard(this._io, this, _root);
                break;
            }
            // Tag 4 reads a zero-terminated string followed by a three-byte PIN.
            case 4: {
                this.data = new Sim(this._io, this, _root);
                break;
            }
            }
        }
        /**
         * Holds the unsigned tag byte as an int, 0..255, including tags for which data stays null.
         */
        private int typeId;
        private KaitaiStruct data;
        private Memdump005 _root;
        private Memdump005 _parent;
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public Memdump005 _root() { return _root; }
        public Memdump005 _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of GsmError entries at nine bytes each; a full count of 255 consumes 1 +
     * 2295 = 2296 bytes.
     */
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastGsmErrors(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastGsmErrors(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Seventeen fixed bytes: serial number, hardware version, firmware version, then the RFID
     * module type, the BLE module state, hardware and firmware versions, and the Ubiqtag module
     * state, hardware and firmware versions.
     */
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CCore(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CCore(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Every width here is fixed, so fields sit at constant offsets from the payload start:
         * serial 0..3, hardware version 4, FwVersion 5..7, RFID type 8, BLE state 9, BLE hardware
         * 10, BLE firmware 11..12, Ubiqtag state 13, Ubiqtag hardware 14, Ubiqtag firmware 15..16.
         */
        private void _read() {
            this.serialNo = this._io.readU4le();
            this.hwVersion = (int) this._io.readU1();
            this.fwVersion = new FwVersion(this._io, this, _root);
            // Enum lookups here return null for ids outside 0..2, but the byte is consumed
            // regardless, so the offsets above hold even for unknown values.
            this.hwTypeRfidModule = CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwStateBleModule = CCoreHwStateBleModule.byId(this._io.readU1());
            this.hwVersionBle = (int) this._io.readU1();
            this.fwVersionBle = this._io.readU2le();
            this.hwStateUbiqtagModule = CCoreHwStateUbiqtagModule.byId(this._io.readU1());
            this.hwVersionUbiqtag = (int) this._io.readU1();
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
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
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of Accessory entries at nine bytes each; a count of 4 consumes 1 + 36 =
     * 37 bytes.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Accessories(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Accessories(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Fixed four raw bytes; unlike ChipId it has no length byte, so it always consumes exactly
     * four bytes. It shares the IChipId interface with ChipId, so callers can treat both through
     * digits().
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
        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.digits = this._io.readBytes(4);
        }
        private byte[] digits;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        @Override
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of three-axis samples at six bytes each; up to 255 samples, so at most 1
     * + 1530 = 1531 bytes.
     */
    public static class CollisionDetectionDatasets extends KaitaiStruct {
        public static CollisionDetectionDatasets fromFile(String fileName) throws IOException {
            return new CollisionDetectionDatasets(new KaitaiStream(fileName));
        }

        public CollisionDetectionDatasets(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CollisionDetectionDatasets(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CollisionDetectionDatasets(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<CollisionDetectionDataset>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new CollisionDetectionDataset(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<CollisionDetectionDataset> items;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<CollisionDetectionDataset> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Length-prefixed byte string: one unsigned length byte, then that many raw bytes, occupying 1
     * + n bytes with n from 0 to 255. Only User reads it, which is why the parent is typed as
     * User.
     */
    public static class ChipId extends KaitaiStruct implements IChipId {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ChipId(KaitaiStream _io, Memdump005.User _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ChipId(KaitaiStream _io, Memdump005.User _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numDigits = this._io.readU1();
            // numDigits must be read first because it is the byte count passed to readBytes; a
            // length of 0 yields an empty array and consumes only the length byte.
            this.digits = this._io.readBytes(numDigits());
        }
        private int numDigits;
        private byte[] digits;
        private Memdump005 _root;
        private Memdump005.User _parent;
        public int numDigits() { return numDigits; }
        @Override
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public Memdump005.User _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of waiting reservations. Each entry's size depends on its own
     * authorized-user count, so entries cannot be located by a fixed offset; they must be read in
     * order.
     */
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public WaitingReservations(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public WaitingReservations(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Each WaitingReservation is built with this list as parent, and it in turn builds its
         * Reservation with itself as parent.
         */
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<WaitingReservation> items;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of authorized users at seven bytes each, a four-byte short chip id plus
     * a three-byte PIN; a count of n makes this part 1 + 7n bytes.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump005.Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump005.Reservation _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Reservation _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Reservation _parent() { return _parent; }
    }
    /**
     * The configuration record: language, two phone numbers, server host and port, a factor, 24
     * bytes of flag words, organisation id, CAN list, emergency code and SIM provider settings,
     * read in that fixed order.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfiguration(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfiguration(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Language is one byte, and each TelNo takes 11 bytes. The host name that follows is
         * zero-terminated, so every field after it, starting with the port, sits at a position
         * that depends on the host's length.
         */
        private void _read() {
            this.language = Language.byId(this._io.readU1());
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            this.tcpEndpointHost = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            // Port and factor are unsigned two-byte values, 0..65535, stored as plain ints with no
            // validation.
            this.tcpEndpointPort = this._io.readU2le();
            this.kmMiFactor = this._io.readU2le();
            // Exactly 7 car-configuration words and then 5 function words are read, each holding
            // 16 single-bit flags in two bytes, so these two loops always consume 24 bytes. Unlike
            // the lists elsewhere, the counts are constants and are not read from the stream.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>((int) (7));
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            this.functions = new ArrayList<BasicConfigurationBinary>((int) (5));
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Two bytes wrapped in a struct so that the zero value can be recognised through
            // isInitial.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            // The emergency code reuses the three-byte Pin layout and is returned as raw bytes.
            this.emergencyCode = new Pin(this._io, this, _root);
            // The SIM provider block comes last; its three strings make it the only part of this
            // record whose end is not known from the preceding fields.
            this.simProvider = new BasicConfigurationSimProvider(this._io, this, _root);
        }
        private Language language;
        private TelNo telNoSmsDestination;
        private TelNo telNoCallCentre;
        private String tcpEndpointHost;
        private int tcpEndpointPort;
        private int kmMiFactor;
        private ArrayList<BasicConfigurationBinary> carConfigs;
        private ArrayList<BasicConfigurationBinary> functions;
        private BasicConfigurationOrganisationId organisationId;
        private BasicConfigurationCanSettings canSettings;
        private Pin emergencyCode;
        private BasicConfigurationSimProvider simProvider;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public Language language() { return language; }
        public TelNo telNoSmsDestination() { return telNoSmsDestination; }
        public TelNo telNoCallCentre() { return telNoCallCentre; }
        public String tcpEndpointHost() { return tcpEndpointHost; }
        public int tcpEndpointPort() { return tcpEndpointPort; }
        public int kmMiFactor() { return kmMiFactor; }
        public ArrayList<BasicConfigurationBinary> carConfigs() { return carConfigs; }
        public ArrayList<BasicConfigurationBinary> functions() { return functions; }
        public BasicConfigurationOrganisationId organisationId() { return organisationId; }
        public BasicConfigurationCanSettings canSettings() { return canSettings; }
        public Pin emergencyCode() { return emergencyCode; }
        public BasicConfigurationSimProvider simProvider() { return simProvider; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Nine bytes: a five-byte timestamp, then function number, sub-number, state and error, each
     * an unsigned byte widened to int in 0..255 and not mapped to enums.
     */
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RemoteFunction(KaitaiStream _io, Memdump005.RemoteFunctions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RemoteFunction(KaitaiStream _io, Memdump005.RemoteFunctions _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.functionNo = (int) this._io.readU1();
            this.functionSubNo = (int) this._io.readU1();
            this.functionState = (int) this._io.readU1();
            this.functionError = (int) this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private int functionNo;
        private int functionSubNo;
        private int functionState;
        private int functionError;
        private Memdump005 _root;
        private Memdump005.RemoteFunctions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        public Memdump005 _root() { return _root; }
        public Memdump005.RemoteFunctions _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of network registration transitions at eleven bytes each; a count of 5
     * consumes 1 + 55 = 56 bytes.
     */
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public NetRegistrationTransitions(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public NetRegistrationTransitions(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of trips. Each Trip is 38 + 12m bytes for m accessory states, so entries
     * vary in size and must be read in order.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Trips(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Trips(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Trip> items;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of card accesses. Each entry is six bytes plus an embedded User of 17 +
     * n bytes, so its size depends on that user's chip id length.
     */
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastAccessingCards(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastAccessingCards(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Reservation of 29 + 7n bytes for n authorized users. It is read under ActiveReservation,
     * RunInReservation and WaitingReservation, so its parent is typed as KaitaiStruct.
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
        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Offsets within the reservation: id 0..3, type 4, start time 5..9, end time 10..14,
         * organisation id 15..16, language 17, option flags 18..19, expected end position 20..27,
         * authorized-user count 28, then 7 bytes per user.
         */
        private void _read() {
            this.id = this._io.readU4le();
            // The type byte is not contiguous in the enum, so ids such as 4 or 8 give a null type
            // while the byte is still consumed.
            this.type = ReservationType.byId(this._io.readU1());
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Language.byId(this._io.readU1());
            // The option flags are two bytes of single bits, read before the position so that the
            // bit reader has finished whole bytes when the signed coordinate reads start.
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            this.expectedEndPosition = new LatLong(this._io, this, _root);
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
        private Memdump005 _root;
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
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * The trip-level copy of the accessory state list; same twelve-byte elements as the top-level
     * list, but its parent is a Trip.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripAccessoryStates(KaitaiStream _io, Memdump005.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripAccessoryStates(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    /**
     * Top-level accessory state list reached through its own tag; a count of 3 consumes 1 + 36 =
     * 37 bytes.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessoryStates(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessoryStates(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Twenty-two fixed bytes: record timestamp, timestamp of the last fix, eight-byte position,
     * two-byte altitude, fix type and satellite count.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GpsState(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GpsState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Two timestamps are read in a row; the first is the record's own time and the second the
         * time of the stored position, and swapping the reads would swap their meanings without
         * any error.
         */
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            // Satellite count is an unsigned byte, 0..255, stored as read.
            this.lastGpsPosNumSatellites = (int) this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private LocaltimeInSecs lastGpsPosTimestamp;
        private LatLong lastGpsPos;
        private Altitude lastGpsPosAltitude;
        private GpsStateLastGpsPosFix lastGpsPosFix;
        private int lastGpsPosNumSatellites;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Count byte followed by that many four-byte unsigned values boxed as Long, each in
     * 0..4294967295; a count of 2 consumes 1 + 8 = 9 bytes.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // readU4le returns a long so values above 2147483647 keep their unsigned value
                // once boxed into the list.
                this.items.add(this._io.readU4le());
            }
        }
        private int numItems;
        private ArrayList<Long> items;
        private Memdump005 _root;
        private Memdump005.BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Three bytes: a two-byte unsigned version number followed by a test byte from which isTest
     * and isRelease are derived. CCore and CGateTouch both read this layout, so the parent is
     * typed as KaitaiStruct.
     */
    public static class FwVersion extends KaitaiStruct {
        public static FwVersion fromFile(String fileName) throws IOException {
            return new FwVersion(new KaitaiStream(fileName));
        }

        public FwVersion(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public FwVersion(KaitaiStream _io, KaitaiStruct _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.version = this._io.readU2le();
            this.test = (int) this._io.readU1();
        }
        private Boolean isTest;
        /**
         * Any non-zero test byte, not only 1, marks a test build; the result is cached after the
         * first call.
         */
        public Boolean isTest() {
            if (this.isTest != null)
                return this.isTest;
            this.isTest = test() != 0;
            return this.isTest;
        }
        private Boolean isRelease;
        /**
         * Exact complement of isTest: only a test byte of 0 marks a release.
         */
        public Boolean isRelease() {
            if (this.isRelease != null)
                return this.isRelease;
            this.isRelease = test() == 0;
            return this.isRelease;
        }
        private int version;
        private int test;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public int version() { return version; }
        public int test() { return test; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Holds a two-byte unsigned value, 0..65535; this struct does no formatting of its own, so
     * presentation is up to callers.
     */
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        public U2Hex(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public U2Hex(KaitaiStream _io, Memdump005.GsmState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public U2Hex(KaitaiStream _io, Memdump005.GsmState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        private int value;
        private Memdump005 _root;
        private Memdump005.GsmState _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.GsmState _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of received messages. Each entry is a five-byte timestamp plus a
     * zero-terminated string, so entries vary in size.
     */
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RawDataOfReceivedMessage> items;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * One unsigned byte in which 255 means no value. Other values are returned as read, including
     * those above 100.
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
        public PercentValue(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = (int) this._io.readU1();
        }
        private Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // readU1 returns 0..255, so the byte FF arrives as 255 and makes isNull true. The
            // answer is cached after the first call.
            this.isNull = (value() == 255) || (value() == -1);
            return this.isNull;
        }
        private int value;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Eleven bytes: timestamp (5), new registration state (1), two-byte area code, two-byte cell
     * and one signal byte.
     */
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public NetRegistrationTransition(KaitaiStream _io, Memdump005.NetRegistrationTransitions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public NetRegistrationTransition(KaitaiStream _io, Memdump005.NetRegistrationTransitions _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // This enum covers ids 0..5 only, so registration states that
            // GsmStateGsmNetRegistrationState knows, such as 6 or 10, yield null here.
            this.newState = NetRegistrationTransitionNewState.byId(this._io.readU1());
            this.netLac = this._io.readU2le();
            // The cell is read as two bytes here, whereas GsmState reads its cell id as four
            // bytes.
            this.netCell = this._io.readU2le();
            this.signal = new GsmSignal(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private NetRegistrationTransitionNewState newState;
        private int netLac;
        private int netCell;
        private GsmSignal signal;
        private Memdump005 _root;
        private Memdump005.NetRegistrationTransitions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public NetRegistrationTransitionNewState newState() { return newState; }
        public int netLac() { return netLac; }
        public int netCell() { return netCell; }
        public GsmSignal signal() { return signal; }
        public Memdump005 _root() { return _root; }
        public Memdump005.NetRegistrationTransitions _parent() { return _parent; }
    }
    /**
     * Fifteen bytes: a fourteen-byte GsmState followed by a connection mode byte.
     */
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmConnectionState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmConnectionState(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmConnectionState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.gsmState = new GsmState(this._io, this, _root);
            // The connection mode enum has no constant for 0 or for 3..8, so those bytes yield
            // null.
            this.connectionMode = GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }
        private GsmState gsmState;
        private GsmConnectionStateConnectionMode connectionMode;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public GsmState gsmState() { return gsmState; }
        public GsmConnectionStateConnectionMode connectionMode() { return connectionMode; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Fourteen fixed bytes: four-byte odometer value, fuel level, five state bytes, two-byte
     * voltage and two signed temperature bytes.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public VehicleState(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public VehicleState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned four-byte reading stored in a long, 0..4294967295, with no unit conversion.
            this.actKmMi = this._io.readU4le();
            // The fuel level uses PercentValue, so 255 reports isNull rather than a level.
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.doorLockedState = VehicleStateDoorLockedState.byId(this._io.readU1());
            // The three immobilizer states use separate enums with the same three ids, so each
            // byte outside 0..2 yields null.
            this.immobilizer1State = VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Both temperatures are signed bytes, -128..127, read as raw values with no scaling.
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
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
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Byte-for-byte the same layout as ActiveReservation: a Reservation, then a User, then a Trip,
     * with the same dependence of each start on the previous part's variable tail.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RunInReservation(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RunInReservation(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Eight fixed bytes (serial number, hardware type, three-byte firmware version) followed by
     * two zero-terminated UTF-8 strings for the module firmware versions.
     */
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CGateTouch(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CGateTouch(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.serialNo = this._io.readU4le();
            this.hwType = CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = new FwVersion(this._io, this, _root);
            // Each string consumes its zero terminator, so the second string starts right after
            // the first one's terminator and the record ends after the second's.
            this.fwVersionGsmModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        private long serialNo;
        private CGateTouchHwType hwType;
        private FwVersion fwVersion;
        private String fwVersionGsmModule;
        private String fwVersionGpsModule;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public FwVersion fwVersion() { return fwVersion; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Two-byte unsigned organisation id used in the configuration record.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        private Boolean isInitial;
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            // Only the value 0 counts as initial; the answer is cached after the first call.
            this.isInitial = value() == 0;
            return this.isInitial;
        }
        private int value;
        private Memdump005 _root;
        private Memdump005.BasicConfiguration _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Access log entry: a five-byte timestamp, an action byte, then a full User, giving 23 + n
     * bytes for a chip id of n bytes.
     */
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public AccessingCard(KaitaiStream _io, Memdump005.LastAccessingCards _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public AccessingCard(KaitaiStream _io, Memdump005.LastAccessingCards _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Action ids cover 0..4; any other byte yields null while still being consumed.
            this.action = AccessingCardAction.byId(this._io.readU1());
            this.user = new User(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private AccessingCardAction action;
        private User user;
        private Memdump005 _root;
        private Memdump005.LastAccessingCards _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public AccessingCardAction action() { return action; }
        public User user() { return user; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastAccessingCards _parent() { return _parent; }
    }
    /**
     * Sixteen single-bit flags packed into exactly two bytes; the twelve instances in
     * BasicConfiguration are read one after another.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct implements IBasicConfigurationBinary {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public BasicConfigurationBinary(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public BasicConfigurationBinary(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * readBitsInt(1) takes bits from the most significant end of each byte, so cb01 is the top
         * bit of the first byte and cb16 the lowest bit of the second; for example bytes 80 01 set
         * only cb01 and cb16. Sixteen bits fill both bytes completely, so the following read
         * begins on a byte boundary.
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
        private Memdump005 _root;
        private Memdump005.BasicConfiguration _parent;
        @Override
        public boolean cb01() { return cb01; }
        @Override
        public boolean cb02() { return cb02; }
        @Override
        public boolean cb03() { return cb03; }
        @Override
        public boolean cb04() { return cb04; }
        @Override
        public boolean cb05() { return cb05; }
        @Override
        public boolean cb06() { return cb06; }
        @Override
        public boolean cb07() { return cb07; }
        @Override
        public boolean cb08() { return cb08; }
        @Override
        public boolean cb09() { return cb09; }
        @Override
        public boolean cb10() { return cb10; }
        @Override
        public boolean cb11() { return cb11; }
        @Override
        public boolean cb12() { return cb12; }
        @Override
        public boolean cb13() { return cb13; }
        @Override
        public boolean cb14() { return cb14; }
        @Override
        public boolean cb15() { return cb15; }
        @Override
        public boolean cb16() { return cb16; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * One trip of 38 + 12m bytes, m being its accessory-state count. It is read under
     * ActiveReservation, RunInReservation and Trips, so the parent is typed as KaitaiStruct.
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
        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Offsets: dataset id 0..1, reservation id 2..5, three timestamps at 6, 11 and 16,
         * connected reservation id 21..24, distance at reservation end 25..26, start reading
         * 27..30, distance at last refuelling 31..32, distance driven 33..34, state flags 35..36,
         * accessory count 37.
         */
        private void _read() {
            this.tripDatasetId = this._io.readU2le();
            // This reservation id is a bare unsigned long, unlike connectedReservationId, which is
            // wrapped so its all-ones value can be detected.
            this.reservationId = this._io.readU4le();
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two bytes of flags read with the bit reader; they end on a byte boundary, so the
            // accessory count that follows is read from a whole byte.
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
        private Memdump005 _root;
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
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Sixteen single-bit reservation options in two bytes, read from the most significant bit of
     * the first byte down to the lowest bit of the second.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationOptionsBinary(KaitaiStream _io, Memdump005.Reservation _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationOptionsBinary(KaitaiStream _io, Memdump005.Reservation _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // With the bit order of readBitsInt, moreChipIdsInsideThisReservation is the top bit
            // of the first byte and openEnd its lowest bit; userQuestion1Enabled through slotSet
            // fill the second byte in the same order.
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
        private Memdump005 _root;
        private Memdump005.Reservation _parent;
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

        /**
         * chipIds are hashed
         */
        public boolean idsAreHashed() { return idsAreHashed; }
        public boolean needsPin() { return needsPin; }

        /**
         * Letzter User unbekannt
         */
        public boolean lastUserUnknown() { return lastUserUnknown; }
        public boolean slotSet() { return slotSet; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Reservation _parent() { return _parent; }
    }
    /**
     * Eight fixed bytes: a three-byte driven distance, ignition state, charge cable state, fuel
     * level, a BcMode byte and an unsigned byte stored as resEndKeyfob.
     */
    public static class Dashboard extends KaitaiStruct {
        public static Dashboard fromFile(String fileName) throws IOException {
            return new Dashboard(new KaitaiStream(fileName));
        }

        public Dashboard(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Dashboard(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Dashboard(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            // The ignition and charge cable bytes share their enums with VehicleState, so the same
            // ids map to the same constants in both records.
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.bcMode = BcMode.byId(this._io.readU1());
            // Stored as an unsigned byte widened to int, 0..255, without any enum lookup.
            this.resEndKeyfob = (int) this._io.readU1();
        }
        private DashboardDrivenDistance drivenDistance;
        private IgnitionState ignitionState;
        private ChargeCableState chargeCableState;
        private PercentValue chargeFuelLevel;
        private BcMode bcMode;
        private int resEndKeyfob;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public DashboardDrivenDistance drivenDistance() { return drivenDistance; }
        public IgnitionState ignitionState() { return ignitionState; }
        public ChargeCableState chargeCableState() { return chargeCableState; }
        public PercentValue chargeFuelLevel() { return chargeFuelLevel; }
        public BcMode bcMode() { return bcMode; }
        public int resEndKeyfob() { return resEndKeyfob; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Sixteen flag bits in two bytes; none is given a meaning here, but all sixteen must be read
     * so the trip's accessory count that follows starts on the correct byte.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public TripStateBinary(KaitaiStream _io, Memdump005.Trip _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public TripStateBinary(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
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
        private Memdump005 _root;
        private Memdump005.Trip _parent;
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
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    /**
     * Nine fixed bytes: a five-byte current time followed by four single-byte state values mapped
     * through enums.
     */
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public SystemState(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public SystemState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // This timestamp is the record's own clock value; its time() conversion applies the
            // stored offset like every other timestamp.
            this.time = new LocaltimeInSecs(this._io, this, _root);
            this.bcMode = BcMode.byId(this._io.readU1());
            this.gsmMode = SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = SystemStateReservationState.byId(this._io.readU1());
        }
        private LocaltimeInSecs time;
        private BcMode bcMode;
        private SystemStateGsmMode gsmMode;
        private SystemStateSleepState sleepState;
        private SystemStateReservationState reservationState;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public LocaltimeInSecs time() { return time; }
        public BcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of tacho jumps at nine bytes each; a count of 10 consumes 1 + 90 = 91
     * bytes.
     */
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public LastTachoJumps(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public LastTachoJumps(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Six bytes: three signed two-byte little-endian axis values, each in -32768..32767, returned
     * as raw shorts with no scaling.
     */
    public static class CollisionDetectionDataset extends KaitaiStruct {
        public static CollisionDetectionDataset fromFile(String fileName) throws IOException {
            return new CollisionDetectionDataset(new KaitaiStream(fileName));
        }

        public CollisionDetectionDataset(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public CollisionDetectionDataset(KaitaiStream _io, Memdump005.CollisionDetectionDatasets _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public CollisionDetectionDataset(KaitaiStream _io, Memdump005.CollisionDetectionDatasets _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.xData = this._io.readS2le();
            this.yData = this._io.readS2le();
            this.zData = this._io.readS2le();
        }
        private short xData;
        private short yData;
        private short zData;
        private Memdump005 _root;
        private Memdump005.CollisionDetectionDatasets _parent;
        public short xData() { return xData; }
        public short yData() { return yData; }
        public short zData() { return zData; }
        public Memdump005 _root() { return _root; }
        public Memdump005.CollisionDetectionDatasets _parent() { return _parent; }
    }
    /**
     * Nine bytes: a five-byte timestamp, an error number and a sub-error (one unsigned byte each),
     * then a two-byte unsigned code in 0..65535.
     */
    public static class GsmError extends KaitaiStruct {
        public static GsmError fromFile(String fileName) throws IOException {
            return new GsmError(new KaitaiStream(fileName));
        }

        public GsmError(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public GsmError(KaitaiStream _io, Memdump005.LastGsmErrors _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public GsmError(KaitaiStream _io, Memdump005.LastGsmErrors _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = (int) this._io.readU1();
            this.subError = (int) this._io.readU1();
            this.cmeSmsError = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int errorNo;
        private int subError;
        private int cmeSmsError;
        private Memdump005 _root;
        private Memdump005.LastGsmErrors _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int errorNo() { return errorNo; }
        public int subError() { return subError; }
        public int cmeSmsError() { return cmeSmsError; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastGsmErrors _parent() { return _parent; }
    }
    /**
     * Nine bytes: type byte, label byte, four-byte short chip id and three-byte PIN. Unlike
     * AccessoryState it carries a PIN instead of a state and a timestamp.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Accessory(KaitaiStream _io, Memdump005.Accessories _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Accessory(KaitaiStream _io, Memdump005.Accessories _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // An accessory type byte outside 0..2 yields a null type while the byte is still
            // consumed.
            this.type = AccessoryType.byId(this._io.readU1());
            this.label = (int) this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        private AccessoryType type;
        private int label;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump005 _root;
        private Memdump005.Accessories _parent;
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Accessories _parent() { return _parent; }
    }
    /**
     * Exactly four bytes: an unsigned vehicle id in 0..4294967295 held in a long.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Vehicle(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Vehicle(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.vehicleId = this._io.readU4le();
        }
        private long vehicleId;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public long vehicleId() { return vehicleId; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * A zero-terminated UTF-8 string followed by a three-byte PIN. Because the string has no fixed
     * length, the PIN's position is known only after its terminator is found.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Sim(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Sim(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.iccid = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        private String iccid;
        private Pin simPin;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Eleven raw bytes returned without decoding, so any digit or padding encoding inside them is
     * left to callers.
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
        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always consumes exactly eleven bytes, even if some of them are zero.
            this.digits = this._io.readBytes(11);
        }
        private byte[] digits;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        @Override
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A five-byte timestamp followed by a zero-terminated UTF-8 message. A message cannot contain
     * a zero byte, because the first zero ends it.
     */
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump005.RawDataOfLastReceivedMessages _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump005.RawDataOfLastReceivedMessages _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // new String with an explicit charset replaces malformed UTF-8 sequences with the
            // replacement character instead of throwing, so odd bytes do not stop the parse.
            this.message = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        private LocaltimeInSecs timestamp;
        private String message;
        private Memdump005 _root;
        private Memdump005.RawDataOfLastReceivedMessages _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        public Memdump005 _root() { return _root; }
        public Memdump005.RawDataOfLastReceivedMessages _parent() { return _parent; }
    }
    /**
     * Six bytes: a five-byte timestamp and one action byte.
     */
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAction(KaitaiStream _io, Memdump005.ReservationActions _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAction(KaitaiStream _io, Memdump005.ReservationActions _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // The action enum has no constant for 3, so that byte, like any above 4, yields null.
            this.action = ReservationActionAction.byId(this._io.readU1());
        }
        private LocaltimeInSecs timestamp;
        private ReservationActionAction action;
        private Memdump005 _root;
        private Memdump005.ReservationActions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public ReservationActionAction action() { return action; }
        public Memdump005 _root() { return _root; }
        public Memdump005.ReservationActions _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of reservation actions at six bytes each; a count of 4 consumes 1 + 24 =
     * 25 bytes.
     */
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationActions(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationActions(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Seven bytes: a four-byte short chip id followed by a three-byte PIN, both raw.
     */
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public ReservationAuthorizedUser(KaitaiStream _io, Memdump005.ReservationAuthorizedUsers _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public ReservationAuthorizedUser(KaitaiStream _io, Memdump005.ReservationAuthorizedUsers _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump005 _root() { return _root; }
        public Memdump005.ReservationAuthorizedUsers _parent() { return _parent; }
    }
    /**
     * Count-prefixed list of remote function results at nine bytes each; a count of 0 consumes
     * only the count byte.
     */
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RemoteFunctions(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RemoteFunctions(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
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
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Holds a four-byte unsigned value in a long, 0..4294967295; like U2Hex it does no formatting
     * itself.
     */
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public U4Hex(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public U4Hex(KaitaiStream _io, Memdump005.GsmState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public U4Hex(KaitaiStream _io, Memdump005.GsmState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU4le();
        }
        private long value;
        private Memdump005 _root;
        private Memdump005.GsmState _parent;
        public long value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.GsmState _parent() { return _parent; }
    }
    /**
     * Eight bytes: three unsigned two-byte raw readings with no scaling, then ignition and door
     * input bytes mapped to LO or HI.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public RawInputData(KaitaiStream _io, Memdump005.Type _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public RawInputData(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            // Unlike the Voltage struct, this raw reading is not divided into volts.
            this.inVoltage = this._io.readU2le();
            // Only 0 and 1 map to constants; any other byte yields null while still being
            // consumed.
            this.ignition = RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = RawInputDataDoorInput.byId(this._io.readU1());
        }
        private int fuelIn1;
        private int fuelIn2;
        private int inVoltage;
        private RawInputDataIgnition ignition;
        private RawInputDataDoorInput doorInput;
        private Memdump005 _root;
        private Memdump005.Type _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }

        /**
         * Tuersensor
         */
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    /**
     * Fourteen bytes: signal (1), registration state (1), registration mode (1), two-byte area
     * code, four-byte cell id and a five-byte timestamp. Here the timestamp comes last, unlike the
     * list entries that start with one.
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
        public GsmState(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            // The registration state enum skips 8, so that byte and any above 10 yield null.
            this.gsmNetRegistrationState = GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            // The cell id is four bytes here, whereas NetRegistrationTransition reads a two-byte
            // cell.
            this.gsmCellId = new U4Hex(this._io, this, _root);
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }
        private GsmSignal gsmSignal;
        private GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        private GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        private U2Hex gsmLocalAreaCode;
        private U4Hex gsmCellId;
        private LocaltimeInSecs timestamp;
        private Memdump005 _root;
        private KaitaiStruct _parent;
        public GsmSignal gsmSignal() { return gsmSignal; }
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public U2Hex gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public U4Hex gsmCellId() { return gsmCellId; }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Signed two-byte altitude in metres, -32768..32767, where the all-ones bytes mean no value.
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            super(_io);
            _read();
        }
        public Altitude(KaitaiStream _io, Memdump005.GpsState _parent) {
            super(_io);
            this._parent = _parent;
            _read();
        }
        public Altitude(KaitaiStream _io, Memdump005.GpsState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.metersAmsl = this._io.readS2le();
        }
        private Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // readS2le sign-extends, so the bytes FF FF arrive as -1 and make isNull true; every
            // other value, 0 included, counts as a real altitude. The answer is cached after the
            // first call.
            this.isNull = (metersAmsl() == 65535) || (metersAmsl() == -1);
            return this.isNull;
        }
        private short metersAmsl;
        private Memdump005 _root;
        private Memdump005.GpsState _parent;
        public short metersAmsl() { return metersAmsl; }
        public Memdump005 _root() { return _root; }
        public Memdump005.GpsState _parent() { return _parent; }
    }
    /**
     * Each enum below follows the same pattern: every constant carries a numeric id, and a static
     * map filled from values() turns a stream byte back into a constant. Here id 3 has no
     * constant, so byId(3) returns null.
     */
    public enum ReservationActionAction {
        CREATE(0),
        CHANGE(1),
        DELETE(2),
        ACTION_REFUSED(4);

        private final long id;
        ReservationActionAction(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Declared before the static block that fills it; static initializers run in textual
         * order, so reversing them would leave the map null while it is being filled.
         */
        private static final Map<Long, ReservationActionAction> byId = new HashMap<Long, ReservationActionAction>(4);
        static {
            // Runs once when the enum class is initialised; duplicate ids would make a later
            // constant silently replace an earlier one in the map.
            for (ReservationActionAction e : ReservationActionAction.values())
                byId.put(e.id(), e);
        }
        /**
         * The long argument is boxed to Long, matching the map's key type; an Integer key would
         * never equal a Long key. Any id without a constant returns null rather than throwing.
         */
        public static ReservationActionAction byId(long id) { return byId.get(id); }
    }
    /**
     * Ids 0..3 are contiguous, so every byte above 3 yields null.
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
     * Three accessory kinds with ids 0..2; used by both Accessory and AccessoryState.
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
     * Id 1 has no constant, so byId(1) returns null, as do bytes above 4.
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
     * Ids are not contiguous: 4, 8 to 15, 18 to 20, 22 to 126 and everything above 127 return
     * null, while 127 maps to UNKNOWN.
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
     * Shared by VehicleState and Dashboard; ids 0..4 are mapped and everything else yields null.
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
     * Fix kinds 0..2; a byte above 2 yields null.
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
     * Same ids and names as CCoreHwStateBleModule, but a separate type, so values of the two
     * cannot be compared directly.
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
     * Only 0, 1 and 255 are mapped; bytes 2 to 254 yield null.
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
     * Two states with ids 0 and 1; any other byte yields null.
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
     * The three immobilizer enums share ids 0..2 but are separate types, one per field in
     * VehicleState.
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
     * Ids 0 to 16 are contiguous and 255 maps to UNKNOWN; bytes 17 to 254 return null. Shared by
     * User, Reservation and BasicConfiguration.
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
        private static final Map<Long, Language> byId = new HashMap<Long, Language>(18);
        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }
        public static Language byId(long id) { return byId.get(id); }
    }
    /**
     * Id 8 has no constant, and neither does any byte above 10; both yield null.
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
     * Binary input level with ids 0 and 1; other bytes yield null.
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
     * Shared by VehicleState and Dashboard; ids 0..2 are mapped.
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
     * Five access outcomes with ids 0..4; UNKNOWN is a real constant with id 4, distinct from the
     * null returned for bytes above 4.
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
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }
    /**
     * Ids 1, 2 and 9 are mapped; 0, 3 to 8 and anything above 9 yield null.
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
     * Shared by Dashboard and SystemState; only 0 and 1 are mapped.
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
     * Same ids and names as RawInputDataIgnition but a separate type used for the door input byte.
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
     * RFID module kinds with ids 0..2; bytes above 2 yield null.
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
     * A subset of the registration states in GsmStateGsmNetRegistrationState with the same ids for
     * 0..5; anything above 5 yields null here.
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
     * Ids 0 to 11 are contiguous and 255 maps to UNKNOWN; bytes 12 to 254 yield null.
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
     * Two sleep states with ids 0 and 1; other bytes yield null.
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
     * In/out state for accessories with ids 0 and 1; used only by AccessoryState.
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
     * Unit byte for DashboardDrivenDistance; only 0 and 1 are mapped.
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
     * Hardware kinds 0..4 for CGateTouch; any other byte yields null.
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
     * Four lock states with ids 0..3; bytes above 3 yield null.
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
     * Records in stream order; repeated tags stay as separate entries, and no index by tag is
     * built, so finding a record means scanning this list.
     */
    private ArrayList<Type> types;
    /**
     * Unsigned value of the first two bytes of the stream, 0..65535.
     */
    private int version;
    private Memdump005 _root;
    private KaitaiStruct _parent;
    public ArrayList<Type> types() { return types; }
    public int version() { return version; }
    /**
     * For a dump built with the first two constructors this returns the instance itself.
     */
    public Memdump005 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
