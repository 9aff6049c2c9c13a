/*
 * Parses a binary memory dump into a tree of objects using the Kaitai Struct runtime. The dump is
 * a little-endian u2 version followed by a run of records; each record is a one-byte type id and
 * then a body whose layout that id selects. Parsing is driven by construction. Each constructor
 * calls its own _read, which reads fields in stream order and builds child structs on the same
 * KaitaiStream, so one shared cursor advances through the whole dump and the order of reads in
 * every _read is the byte layout. Structs built during the parse keep links to their parent and to
 * the top-level object. Small helper structs add cached derived values, and one-byte codes are
 * mapped to enums whose lookup gives null for unlisted codes.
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
 * Top-level struct for the whole dump. It holds the version word and the list of typed records,
 * and it is the _root passed to every struct created beneath it during the parse.
 */
public class Memdump003 extends KaitaiStruct {


    /**
     * Maps the RFID module byte in CCore to a constant. Codes 0 to 2 are listed; any other byte
     * decodes to null instead of failing the read.
     */
    public enum CCoreHwTypeRfidModule {
        NOT_CONNECTED(0),
        RFID_MIFARE(1),
        RFID_LEGIC(2);

        /**
         * Raw code as stored in the dump. It is typed long so that byId can take the int returned
         * by readU1 through plain widening.
         */
        private final long id;
        CCoreHwTypeRfidModule(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Reverse index from code to constant, filled once by the static block when the enum class
         * initialises and sized to the number of constants.
         */
        private static final Map<Long, CCoreHwTypeRfidModule> byId = new HashMap<Long, CCoreHwTypeRfidModule>(3);
        static {
            // Registers each constant under its id. If two constants shared an id, only the later
            // one would be reachable through byId.
            for (CCoreHwTypeRfidModule e : CCoreHwTypeRfidModule.values())
                byId.put(e.id(), e);
        }
        /**
         * Looks the code up in the map. HashMap.get gives null for an unlisted code, for example
         * byId(3) here, so parsed fields that use these enums must be null-checked before use.
         */
        public static CCoreHwTypeRfidModule byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the first byte of SystemState. Only 0 and 1 are listed, so any other byte leaves
     * bcMode null.
     */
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
     * Decodes the hardware type byte of CGateTouch. The ids skip 4, so a stored 4 decodes to null
     * like any byte above 5.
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
            for (CGateTouchHwType e : CGateTouchHwType.values())
                byId.put(e.id(), e);
        }
        /**
         * Returns null for the gap at 4 and for every value above 5, so callers cannot tell a
         * skipped code apart from an out-of-range one.
         */
        public static CGateTouchHwType byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the door input byte of RawInputData as a two-level value. Bytes above 1 decode to
     * null.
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
     * Decodes the card type byte in User. Ids 0 to 11 are contiguous and 255 is a separate UNKNOWN
     * code, so bytes 12 to 254 give null while 255 gives UNKNOWN.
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
        /**
         * A stored 255 returns the UNKNOWN constant, but a byte such as 12 returns null. The two
         * outcomes need separate handling.
         */
        public static UserCardType byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the action byte of ReservationAction. The ids jump from 2 to 4, so a stored 3
     * decodes to null.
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
        /**
         * For example, byId(4) gives ACTION_REFUSED and byId(3) gives null.
         */
        public static ReservationActionAction byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the first of three immobilizer bytes in VehicleState. The second and third bytes use
     * separate enums with the same two codes.
     */
    public enum VehicleStateImmobilizer1State {
        LOCKED(0),
        RELEASED(1);

        private final long id;
        VehicleStateImmobilizer1State(long id) { this.id = id; }
        public long id() { return id; }
        private static final Map<Long, VehicleStateImmobilizer1State> byId = new HashMap<Long, VehicleStateImmobilizer1State>(2);
        static {
            for (VehicleStateImmobilizer1State e : VehicleStateImmobilizer1State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer1State byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the GSM mode byte in SystemState. Codes 0 to 3 are listed and anything higher gives
     * null.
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
     * Decodes the reservation type byte in Reservation. The listed codes are not contiguous: 4 and
     * 8 to 15 are among those absent. 127 maps to UNKNOWN, while 255 and every absent code give
     * null.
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
        /**
         * For example, byId(16) gives NORMAL_GR13, byId(127) gives UNKNOWN and byId(4) gives null.
         */
        public static ReservationType byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the fix quality byte in GpsState. Codes 0 to 2 are listed.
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
     * Decodes the registration state byte of GsmState. Codes 0 to 7 plus 9 and 10 are listed, so a
     * stored 8 decodes to null.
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
        /**
         * Shares its first six codes with NetRegistrationTransitionNewState. Codes 6, 7, 9 and 10
         * resolve only here.
         */
        public static GsmStateGsmNetRegistrationState byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes the ignition byte in VehicleState. Bytes other than 0 and 1 give null.
     */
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

    /**
     * Decodes the new-state byte of NetRegistrationTransition. It lists 0 to 5 only, so codes such
     * as 6 that the GsmState enum knows decode to null here.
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
     * Decodes the BLE module byte in CCore. Bytes other than 0 and 1 give null.
     */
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

    /**
     * Decodes the charge cable byte in VehicleState. Codes 0 to 3 are listed.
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
     * Decodes the action byte of AccessingCard. 4 maps to UNKNOWN and bytes above 4 give null.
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
     * Decodes the reservation state byte, the last of the four bytes in SystemState.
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
     * Decodes the ignition byte of RawInputData. It has the same two codes as
     * RawInputDataDoorInput but is a separate type, so values of the two are not interchangeable.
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
     * Decodes the registration mode byte of GsmState. Code 1 is not listed and decodes to null, as
     * does anything above 4.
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
        /**
         * For example, byId(3) gives MODE_3G, while byId(1) and byId(5) both give null.
         */
        public static GsmStateGsmNetRegistrationMode byId(long id) { return byId.get(id); }
    }

    /**
     * Enum for the second immobilizer byte in VehicleState. It has the same codes as the other two
     * immobilizer enums.
     */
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
     * Enum for the third immobilizer byte in VehicleState.
     */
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

    /**
     * Decodes the byte that follows the GsmState in GsmConnectionState. Only 1, 2 and 9 are
     * listed, so a stored 0 decodes to null.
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
     * Decodes the sleep state byte in SystemState.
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
     * Decodes the state byte inside AccessoryState. Values other than 0 and 1 give null.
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
     * Decodes the accessory type byte, which both Accessory and AccessoryState read. Codes 0 to 2
     * are listed.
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
     * Decodes the door lock byte in VehicleState. Codes 0 to 3 are listed and higher bytes give
     * null.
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
     * Decodes the user type byte in User. Codes 0, 1 and 255 are listed, so bytes 2 to 254 give
     * null.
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
     * Decodes language bytes read by User, Reservation and BasicConfiguration. Codes 0 to 16 are
     * listed plus 255 as UNKNOWN, so bytes 17 to 254 give null.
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
        /**
         * For example, byId(4) gives ENGLISH, byId(255) gives UNKNOWN and byId(17) gives null.
         */
        public static Language byId(long id) { return byId.get(id); }
    }

    /**
     * Opens the named file as a KaitaiStream and parses it completely before returning, so any
     * read failure surfaces from this call. The resulting object is its own root.
     */
    public static Memdump003 fromFile(String fileName) throws IOException {
        return new Memdump003(new KaitaiStream(fileName));
    }

    /**
     * Entry constructor for a whole dump. The object makes itself _root before _read runs, so
     * records created during the read receive a non-null root.
     */
    public Memdump003(KaitaiStream _io) {
        super(_io);
        this._root = this;
        // Parsing happens inside the constructor. When it returns normally, the version and the
        // full record list are populated and the stream has been read to its end.
        _read();
    }

    /**
     * Same as the single-argument form but also records a parent. _root is still this object, not
     * any root the parent may have.
     */
    public Memdump003(KaitaiStream _io, KaitaiStruct _parent) {
        super(_io);
        this._parent = _parent;
        this._root = this;
        _read();
    }

    /**
     * Used when the dump sits inside another structure that supplies its own root. _read still
     * runs immediately, on the given stream from its current position.
     */
    public Memdump003(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root;
        _read();
    }
    /**
     * Reads the u2 version and then parses Type records back to back until the stream reports end
     * of file. Each Type consumes its id byte plus its body, so the loop depends on every body
     * consuming exactly its own bytes. A body that runs past the end throws from the stream and
     * aborts the whole constructor. A two-byte input yields an empty list.
     */
    private void _read() {
        this.version = this._io.readU2le();
        this.types = new ArrayList<Type>();
        {
            Type _it;
            // End of file is checked only between records, so bytes left after the last complete
            // record are read as another type id rather than ignored.
            while (!this._io.isEof()) {
                // Passes this object as parent and the shared _root, so nested structs can walk
                // back up to the dump.
                _it = new Type(this._io, this, _root);
                this.types.add(_it);
            }
        }
    }
    /**
     * Wraps exactly one Reservation as an element of WaitingReservations. It adds no bytes of its
     * own, so its size equals the reservation's 29 + 7k bytes for k authorized users.
     */
    public static class WaitingReservation extends KaitaiStruct {
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        public WaitingReservation(KaitaiStream _io) {
            // Standalone parse: parent and root are both null, and every child created by _read
            // also receives the null root.
            this(_io, null, null);
        }

        public WaitingReservation(KaitaiStream _io, Memdump003.WaitingReservations _parent) {
            this(_io, _parent, null);
        }

        public WaitingReservation(KaitaiStream _io, Memdump003.WaitingReservations _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Passes this wrapper, not the list, as the reservation's parent. Reservation accepts
            // any KaitaiStruct parent because ActiveReservation and RunInReservation also build
            // it.
            this.reservation = new Reservation(this._io, this, _root);
        }
        private Reservation reservation;
        /**
         * Null when this struct was parsed on its own through fromFile or the one- or two-argument
         * constructor.
         */
        private Memdump003 _root;
        private WaitingReservations _parent;
        public Reservation reservation() { return reservation; }
        public Memdump003 _root() { return _root; }
        public WaitingReservations _parent() { return _parent; }
    }

    /**
     * Counted list of Alarm entries used as the body of record type 21. It is a u1 count followed
     * by that many 7-byte alarms, so the body spans 1 + 7n bytes, for example 36 bytes for five
     * alarms.
     */
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        public LastAlarms(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastAlarms(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public LastAlarms(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The count is unsigned, so the list holds at most 255 entries. A count of 0 gives an
         * empty list and consumes only the count byte.
         */
        private void _read() {
            this.numItems = this._io.readU1();
            // Presizes the list to the count. The Number cast only feeds the int count to the
            // ArrayList constructor.
            this.items = new ArrayList<Alarm>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        /**
         * After a successful read, the list size equals this count. A short stream throws before
         * the list is complete.
         */
        private int numItems;
        private ArrayList<Alarm> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Alarm> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One-byte supply voltage in tenths of a volt, read inside VehicleState. The raw range 0 to
     * 255 covers 0.0 to 25.5 volts.
     */
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Voltage(KaitaiStream _io, Memdump003.VehicleState _parent) {
            this(_io, _parent, null);
        }

        public Voltage(KaitaiStream _io, Memdump003.VehicleState _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.amountDecivolt = this._io.readU1();
        }
        /**
         * Cache for amountVolt. It stays null until the first call computes the value.
         */
        private Double amountVolt;
        /**
         * Divides the raw byte by 10.0 in floating point, so 124 gives 12.4 and 0 gives 0.0. Later
         * calls return the cached Double without recomputing.
         */
        public Double amountVolt() {
            if (this.amountVolt != null)
                return this.amountVolt;
            double _tmp = (double) (amountDecivolt() / 10.0);
            this.amountVolt = _tmp;
            return this.amountVolt;
        }
        private int amountDecivolt;
        private Memdump003 _root;
        private VehicleState _parent;
        public int amountDecivolt() { return amountDecivolt; }
        public Memdump003 _root() { return _root; }
        public VehicleState _parent() { return _parent; }
    }

    /**
     * Seven-byte alarm entry: a 5-byte local timestamp, then the alarm number and a sub-error
     * byte, each read unsigned as 0 to 255.
     */
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Alarm(KaitaiStream _io, Memdump003.LastAlarms _parent) {
            this(_io, _parent, null);
        }

        public Alarm(KaitaiStream _io, Memdump003.LastAlarms _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The timestamp comes first in the layout and consumes 5 bytes, so alarmNo sits at
            // byte 5 and subError at byte 6 of each entry.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.alarmNo = this._io.readU1();
            this.subError = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private int alarmNo;
        private int subError;
        private Memdump003 _root;
        private LastAlarms _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        public Memdump003 _root() { return _root; }
        public LastAlarms _parent() { return _parent; }
    }

    /**
     * Two-byte kilometre count inside Trip. The value 65535 is reported through isUnknown instead
     * of being treated as a distance.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump003.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump003.Trip _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        private Boolean isUnknown;
        /**
         * True when the raw value is 65535, the largest u2. readU2le yields 0 to 65535, so that is
         * the single value that sets the flag. The result is computed once and cached.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            boolean _tmp = (boolean) (((value() == 65535) || (value() == -1)));
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        private int value;
        private Memdump003 _root;
        private Trip _parent;
        public int value() { return value; }
        public Memdump003 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Four-byte id inside Trip. The all-ones pattern is reported through isNull as the absence of
     * a connected reservation.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump003.Trip _parent) {
            this(_io, _parent, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump003.Trip _parent, Memdump003 _root) {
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
         * Compares the unsigned id against 4294967295. readU4le returns a long from 0 to that
         * value, so only the all-ones pattern sets the flag. The result is cached after the first
         * call.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) (((id() == 4294967295L) || (id() == -1)));
            this.isNull = _tmp;
            return this.isNull;
        }
        private long id;
        private Memdump003 _root;
        private Trip _parent;
        public long id() { return id; }
        public Memdump003 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Variable-length user record shared by ActiveReservation, RunInReservation and AccessingCard,
     * hence the KaitaiStruct parent type. Its size is 17 + n bytes, where n is the ChipId length
     * byte; for example, an 8-byte chip id makes 25 bytes.
     */
    public static class User extends KaitaiStruct {
        public static User fromFile(String fileName) throws IOException {
            return new User(new KaitaiStream(fileName));
        }

        public User(KaitaiStream _io) {
            this(_io, null, null);
        }

        public User(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Order matters: the variable-length ChipId sits in the middle, so the offsets of
         * chipIdShort and pin depend on the length byte read first. Enum bytes that match no
         * constant are stored as null and the read continues.
         */
        private void _read() {
            this.id = this._io.readU4le();
            this.type = UserType.byId(this._io.readU1());
            this.language = Language.byId(this._io.readU1());
            this.organisationId = this._io.readU2le();
            this.cardType = UserCardType.byId(this._io.readU1());
            // ChipId accepts only a User parent, so this is the one place in the layout where a
            // length-prefixed chip id appears. It starts at byte 9 of the user record.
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
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }
        public UserCardType cardType() { return cardType; }
        public ChipId chipId() { return chipId; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Tail of BasicConfiguration: an 11-byte TelNo followed by three zero-terminated UTF-8
     * strings. Its size therefore depends on the string lengths, with a minimum of 14 bytes.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump003.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump003.BasicConfiguration _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // readBytesTerm reads up to the next zero byte, consumes that byte, leaves it out of
            // the result, and throws if the stream ends first. For example, bytes 61 62 00 give
            // the two-character string and advance three bytes. A leading zero gives an empty
            // string and advances one byte.
            this.apnName = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            // Starts right after the previous terminator, so the length of each string shifts
            // where the next one begins.
            this.apnUser = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            // The terminator of this last string is the final byte of the BasicConfiguration body.
            // The next Type id follows directly after it.
            this.apnPwd = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        private TelNo telNoSmsCentre;
        private String apnName;
        private String apnUser;
        private String apnPwd;
        private Memdump003 _root;
        private BasicConfiguration _parent;
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        public Memdump003 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Counted list of 14-byte GsmState entries used as the body of record type 19. The body is 1 +
     * 14n bytes, for example 43 bytes for three states.
     */
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastGsmStates(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public LastGsmStates(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmState(this._io, this, _root));
            }
        }
        /**
         * Unsigned count of 0 to 255 that sets how many GsmState entries follow.
         */
        private int numItems;
        private ArrayList<GsmState> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmState> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Twelve-byte accessory snapshot: type byte, label byte, 4-byte short chip id, state byte and
     * a 5-byte change time. Both TripAccessoryStates and AccessoryStates build it, so the parent
     * is typed KaitaiStruct.
     */
    public static class AccessoryState extends KaitaiStruct {
        public static AccessoryState fromFile(String fileName) throws IOException {
            return new AccessoryState(new KaitaiStream(fileName));
        }

        public AccessoryState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The type byte goes through the same AccessoryType enum that Accessory uses, so an
            // unlisted byte leaves accessoryType null.
            this.accessoryType = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.state = AccessoryStateState.byId(this._io.readU1());
            // The change time comes last, at byte 7 of the entry, after the single state byte.
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        private AccessoryType accessoryType;
        private int label;
        private ChipIdShort chipIdShort;
        private AccessoryStateState state;
        private LocaltimeInSecs lastStateChange;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Eight-byte position made of two signed little-endian 32-bit integers in units of 1e-7
     * degree, latitude first. Reservation uses it for the expected end position and GpsState for
     * the last fix; because of these two users, the parent is typed KaitaiStruct.
     */
    public static class LatLong extends KaitaiStruct {
        public static LatLong fromFile(String fileName) throws IOException {
            return new LatLong(new KaitaiStream(fileName));
        }

        public LatLong(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LatLong(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        private Boolean isNull;
        /**
         * Computed on the first call and cached. The comparison yields true when both raw
         * coordinates read as -1.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // all bits set in both coordinates marks a missing position
            boolean _tmp = (boolean) ((((latitude() == 4294967295L) && (longitude() == 4294967295L))) || (((latitude() == -1) && (longitude() == -1))));
            this.isNull = _tmp;
            return this.isNull;
        }
        private Double latitudeInDegrees;
        /**
         * Divides the signed raw latitude by 10,000,000.0. For example, 473769000 gives 47.3769
         * and -1234567 gives -0.1234567. It does not consult isNull, so a missing position still
         * yields -1.0E-7.
         */
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            double _tmp = (double) (latitude() / 10000000.0);
            this.latitudeInDegrees = _tmp;
            return this.latitudeInDegrees;
        }
        private Double longitudeInDegrees;
        /**
         * Applies the same scaling to longitude; for example, 85417000 gives 8.5417. The result is
         * cached like the latitude value.
         */
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            double _tmp = (double) (longitude() / 10000000.0);
            this.longitudeInDegrees = _tmp;
            return this.longitudeInDegrees;
        }
        /**
         * Held as int because readS4le returns a signed 32-bit value. The raw range is -2147483648
         * to 2147483647, before scaling.
         */
        private int latitude;
        private int longitude;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * One-byte signal level read unsigned. The value 99 is singled out by isUnknown. GsmState and
     * NetRegistrationTransition both use it, hence the KaitaiStruct parent.
     */
    public static class GsmSignal extends KaitaiStruct {
        public static GsmSignal fromFile(String fileName) throws IOException {
            return new GsmSignal(new KaitaiStream(fileName));
        }

        public GsmSignal(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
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
         * True only for a raw level of 99. Every other value, including 0 and 255, counts as
         * known. The result is cached after the first call.
         */
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            boolean _tmp = (boolean) (level() == 99);
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        private int level;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public int level() { return level; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Three raw PIN bytes kept as they are, with no decoding. User, Accessory, Sim and
     * ReservationAuthorizedUser all build it, so the parent is typed KaitaiStruct.
     */
    public static class Pin extends KaitaiStruct implements IPin {
        public static Pin fromFile(String fileName) throws IOException {
            return new Pin(new KaitaiStream(fileName));
        }

        public Pin(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Pin(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Fixed three-byte read. digits() hands out this same array, so a caller that changes
            // its contents changes the parsed object.
            this.digits = this._io.readBytes(3);
        }
        private byte[] digits;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Nine-byte entry of LastTachoJumps: a 5-byte timestamp followed by two unsigned 16-bit raw
     * mileage readings, the first taken before the jump and the second after.
     */
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TachoJump(KaitaiStream _io, Memdump003.LastTachoJumps _parent) {
            this(_io, _parent, null);
        }

        public TachoJump(KaitaiStream _io, Memdump003.LastTachoJumps _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Both readings are little-endian u2 values from 0 to 65535, stored with no scaling or
            // unit conversion.
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int rawMileageDataBeforeJump;
        private int rawMileageDataAfterJump;
        private Memdump003 _root;
        private LastTachoJumps _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        public Memdump003 _root() { return _root; }
        public LastTachoJumps _parent() { return _parent; }
    }

    /**
     * Body of record type 13: a Reservation, a User and a Trip read back to back, with no count or
     * length fields between them. Its size is (29 + 7k) + (17 + n) + (38 + 12m) bytes, where k, n
     * and m come from counts read inside those structs.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ActiveReservation(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public ActiveReservation(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The length of each child is known only after it has been parsed, so the order of these
         * three reads fixes where the next one starts. Swapping them would misread every later
         * byte of the dump.
         */
        private void _read() {
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        private Reservation reservation;
        private User activeUser;
        private Trip activeTrip;
        private Memdump003 _root;
        private Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One record of the dump: a type id byte that selects which struct parses the following bytes.
     * The body is stored as a plain KaitaiStruct, so callers check typeId or use instanceof before
     * casting data.
     */
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        public Type(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Type(KaitaiStream _io, Memdump003 _parent) {
            this(_io, _parent, null);
        }

        public Type(KaitaiStream _io, Memdump003 _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // typeId is read unsigned, in the range 0 to 255.
            this.typeId = this._io.readU1();
            // Each id from 1 to 25 selects one body struct; for example, id 11 reads a 22-byte
            // GpsState and id 4 reads a Sim. An id with no case, such as 0 or 26, leaves data null
            // and consumes only the id byte, so the next record is read from the byte right after
            // it.
            switch (typeId()) {
            case 11: {
                this.data = new GpsState(this._io, this, _root);
                break;
            }
            case 9: {
                this.data = new GsmConnectionState(this._io, this, _root);
                break;
            }
            case 16: {
                this.data = new ReservationActions(this._io, this, _root);
                break;
            }
            case 8: {
                this.data = new RawInputData(this._io, this, _root);
                break;
            }
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 23: {
                this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                break;
            }
            case 10: {
                this.data = new AccessoryStates(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 1: {
                this.data = new CCore(this._io, this, _root);
                break;
            }
            case 3: {
                this.data = new Vehicle(this._io, this, _root);
                break;
            }
            case 25: {
                this.data = new Trips(this._io, this, _root);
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
            case 7: {
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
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
            case 4: {
                this.data = new Sim(this._io, this, _root);
                break;
            }
            case 19: {
                this.data = new LastGsmStates(this._io, this, _root);
                break;
            }
            case 6: {
                this.data = new BasicConfiguration(this._io, this, _root);
                break;
            }
            case 20: {
                this.data = new LastGsmErrors(this._io, this, _root);
                break;
            }
            case 2: {
                this.data = new CGateTouch(this._io, this, _root);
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
            case 24: {
                this.data = new LastTachoJumps(this._io, this, _root);
                break;
            }
            }
        }
        private int typeId;
        /**
         * Body of the record. Its concrete class follows from typeId, and it is null when the id
         * matched no case.
         */
        private KaitaiStruct data;
        private Memdump003 _root;
        private Memdump003 _parent;
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public Memdump003 _root() { return _root; }
        public Memdump003 _parent() { return _parent; }
    }

    /**
     * Counted list of 9-byte GsmError entries used as the body of record type 20. The body spans 1
     * + 9n bytes, so a zero count takes just 1 byte.
     */
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastGsmErrors(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public LastGsmErrors(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmError>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmError(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<GsmError> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Body of record type 1, ten bytes long: a u4 serial number, one hardware version byte, a
     * 3-byte FwVersion, and the RFID and BLE module bytes.
     */
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CCore(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public CCore(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            // FwVersion consumes three bytes here, so the two module bytes sit at offsets 8 and 9
            // of the body.
            this.fwVersion = new FwVersion(this._io, this, _root);
            this.hwTypeRfidModule = CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwTypeBleModule = CCoreHwTypeBleModule.byId(this._io.readU1());
        }
        private long serialNo;
        private int hwVersion;
        private FwVersion fwVersion;
        private CCoreHwTypeRfidModule hwTypeRfidModule;
        private CCoreHwTypeBleModule hwTypeBleModule;
        private Memdump003 _root;
        private Type _parent;
        public long serialNo() { return serialNo; }
        public int hwVersion() { return hwVersion; }
        public FwVersion fwVersion() { return fwVersion; }
        public CCoreHwTypeRfidModule hwTypeRfidModule() { return hwTypeRfidModule; }
        public CCoreHwTypeBleModule hwTypeBleModule() { return hwTypeBleModule; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Counted list of 9-byte Accessory entries used as the body of record type 5. The body is 1 +
     * 9n bytes, for example 28 bytes for three accessories.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessories(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public Accessories(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Accessory(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Accessory> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Fixed four-byte chip id kept as raw bytes. It is used wherever a chip id has no length
     * prefix: User, Accessory, AccessoryState and ReservationAuthorizedUser.
     */
    public static class ChipIdShort extends KaitaiStruct implements IChipId {
        public static ChipIdShort fromFile(String fileName) throws IOException {
            return new ChipIdShort(new KaitaiStream(fileName));
        }

        public ChipIdShort(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always exactly four bytes, unlike ChipId, whose length comes from the stream.
            this.digits = this._io.readBytes(4);
        }
        private byte[] digits;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Length-prefixed chip id: a u1 count followed by that many raw bytes, so 1 to 256 bytes in
     * total. Only User builds it.
     */
    public static class ChipId extends KaitaiStruct implements IChipId {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipId(KaitaiStream _io, Memdump003.User _parent) {
            this(_io, _parent, null);
        }

        public ChipId(KaitaiStream _io, Memdump003.User _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numDigits = this._io.readU1();
            // Uses the count read just above, so these two reads must stay in this order. A count
            // of 0 yields an empty array and a 1-byte struct; a count of 7 makes the struct 8
            // bytes.
            this.digits = this._io.readBytes(numDigits());
        }
        private int numDigits;
        private byte[] digits;
        private Memdump003 _root;
        private User _parent;
        public int numDigits() { return numDigits; }
        public byte[] digits() { return digits; }
        public Memdump003 _root() { return _root; }
        public User _parent() { return _parent; }
    }

    /**
     * Counted list of WaitingReservation entries used as the body of record type 15. Entry sizes
     * vary with their authorized-user counts, so an entry's position is known only by parsing
     * every entry before it.
     */
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            this(_io, null, null);
        }

        public WaitingReservations(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public WaitingReservations(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        /**
         * Unsigned count of 0 to 255 that sets how many reservations follow.
         */
        private int numItems;
        private ArrayList<WaitingReservation> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Final part of Reservation: a u1 count followed by 7-byte ReservationAuthorizedUser entries,
     * for example 15 bytes for two users.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump003.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump003.Reservation _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<ReservationAuthorizedUser> items;
        private Memdump003 _root;
        private Reservation _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }

    /**
     * Body of record type 6. It is at least 68 bytes: 53 bytes of fixed fields, plus the CAN count
     * byte, the SIM provider's 11-byte number and three string terminators. Each CAN entry adds 4
     * bytes and each string character byte adds one more.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfiguration(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public BasicConfiguration(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.language = Language.byId(this._io.readU1());
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            this.kmMiFactor = this._io.readU2le();
            // Seven flag words are read back to back with a constant count rather than a count
            // from the stream. Changing the 7 shifts every later field by two bytes per word.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>(7);
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Five more 16-bit flag words follow the car configs in the same way, ending at byte
            // 49 of the body.
            this.functions = new ArrayList<BasicConfigurationBinary>(5);
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Read after the twelve flag words. Each BasicConfigurationBinary consumes exactly two
            // bytes, so this u2 begins on a byte boundary at offset 49.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            this.emergencyCode = this._io.readU2le();
            // The SIM provider comes last because its strings have no fixed length. Nothing in
            // this body depends on an offset after it.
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Nine-byte entry: a 5-byte timestamp followed by four unsigned bytes for function number,
     * sub-number, state and error, read in that order.
     */
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RemoteFunction(KaitaiStream _io, Memdump003.RemoteFunctions _parent) {
            this(_io, _parent, null);
        }

        public RemoteFunction(KaitaiStream _io, Memdump003.RemoteFunctions _parent, Memdump003 _root) {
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
        private Memdump003 _root;
        private RemoteFunctions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        public Memdump003 _root() { return _root; }
        public RemoteFunctions _parent() { return _parent; }
    }

    /**
     * Counted list of 11-byte NetRegistrationTransition entries used as the body of record type
     * 18. The body is 1 + 11n bytes, for example 56 bytes for five transitions.
     */
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<NetRegistrationTransition>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new NetRegistrationTransition(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<NetRegistrationTransition> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Counted list of Trip entries used as the body of record type 25. Each Trip is 38 + 12m
     * bytes, where m is its own accessory-state count, so entries differ in size.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trips(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public Trips(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<Trip> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Counted list of AccessingCard entries used as the body of record type 17. Each entry is 23 +
     * n bytes, where n is the chip id length of the user it contains.
     */
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastAccessingCards(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public LastAccessingCards(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessingCard>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessingCard(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessingCard> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Reservation record used by WaitingReservation, ActiveReservation and RunInReservation, hence
     * the KaitaiStruct parent. Its size is 29 + 7k bytes for k authorized users, for example 43
     * bytes for two.
     */
    public static class Reservation extends KaitaiStruct {
        public static Reservation fromFile(String fileName) throws IOException {
            return new Reservation(new KaitaiStream(fileName));
        }

        public Reservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Reservation(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The authorized-user list comes last, so every other field sits at a fixed offset: type
         * at byte 4, the two timestamps at 5 and 10, organisation id at 15, language at 17,
         * options at 18 and the expected end position at 20.
         */
        private void _read() {
            this.id = this._io.readU4le();
            this.type = ReservationType.byId(this._io.readU1());
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Language.byId(this._io.readU1());
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // The list starts at byte 28, and its count byte sets the remaining length of the
            // reservation.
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Counted list that ends each Trip: a u1 count followed by 12-byte AccessoryState entries, for
     * example 25 bytes for two entries.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump003.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump003.Trip _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump003 _root;
        private Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Same layout as TripAccessoryStates, but used as the body of record type 10 rather than
     * inside a Trip. The two classes differ only in their parent type.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStates(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStates(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<AccessoryState> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Body of record type 11, 22 bytes long: two 5-byte timestamps, an 8-byte LatLong, a 2-byte
     * signed Altitude, the fix byte and an unsigned satellite count.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsState(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public GpsState(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The first timestamp comes before the last-position timestamp. Both are 5-byte local
            // times decoded by LocaltimeInSecs, so the position starts at byte 10.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            // Satellite count as an unsigned byte from 0 to 255, with no enum and no unknown
            // marker.
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        private LocaltimeInSecs timestamp;
        private LocaltimeInSecs lastGpsPosTimestamp;
        private LatLong lastGpsPos;
        private Altitude lastGpsPosAltitude;
        private GpsStateLastGpsPosFix lastGpsPosFix;
        private int lastGpsPosNumSatellites;
        private Memdump003 _root;
        private Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Counted list of unsigned 32-bit little-endian words stored as Long. A count of n spans 1 +
     * 4n bytes, for example 13 bytes for three words.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump003.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump003.BasicConfiguration _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                // readU4le returns a long, so values up to 4294967295 stay positive. Each value is
                // autoboxed into the list.
                this.items.add(this._io.readU4le());
            }
        }
        private int numItems;
        private ArrayList<Long> items;
        private Memdump003 _root;
        private BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public Memdump003 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Three-byte firmware version: a u2 version number followed by a test byte whose zero or
     * non-zero value separates release builds from test builds.
     */
    public static class FwVersion extends KaitaiStruct {
        public static FwVersion fromFile(String fileName) throws IOException {
            return new FwVersion(new KaitaiStream(fileName));
        }

        public FwVersion(KaitaiStream _io) {
            this(_io, null, null);
        }

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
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
         * True for any non-zero test byte, such as 1 or 255. The result is computed once and
         * cached.
         */
        public Boolean isTest() {
            if (this.isTest != null)
                return this.isTest;
            boolean _tmp = (boolean) (test() != 0);
            this.isTest = _tmp;
            return this.isTest;
        }
        private Boolean isRelease;
        /**
         * Complement of isTest: true only when the test byte is 0, so for a parsed object exactly
         * one of the two is true.
         */
        public Boolean isRelease() {
            if (this.isRelease != null)
                return this.isRelease;
            boolean _tmp = (boolean) (test() == 0);
            this.isRelease = _tmp;
            return this.isRelease;
        }
        private int version;
        private int test;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public int version() { return version; }
        public int test() { return test; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Holds the little-endian u2 that GsmState reads as its local area code. No formatting is
     * applied; the value is a plain integer from 0 to 65535.
     */
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        public U2Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U2Hex(KaitaiStream _io, Memdump003.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U2Hex(KaitaiStream _io, Memdump003.GsmState _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU2le();
        }
        private int value;
        private Memdump003 _root;
        private GsmState _parent;
        public int value() { return value; }
        public Memdump003 _root() { return _root; }
        public GsmState _parent() { return _parent; }
    }

    /**
     * Counted list of RawDataOfReceivedMessage entries used as the body of record type 23. Each
     * entry is a 5-byte timestamp plus a zero-terminated string, so entry sizes vary with message
     * length.
     */
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RawDataOfReceivedMessage> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One unsigned byte inside VehicleState. 255 is reported as missing through isNull; every
     * other byte is passed through unscaled.
     */
    public static class PercentValue extends KaitaiStruct {
        public static PercentValue fromFile(String fileName) throws IOException {
            return new PercentValue(new KaitaiStream(fileName));
        }

        public PercentValue(KaitaiStream _io) {
            this(_io, null, null);
        }

        public PercentValue(KaitaiStream _io, Memdump003.VehicleState _parent) {
            this(_io, _parent, null);
        }

        public PercentValue(KaitaiStream _io, Memdump003.VehicleState _parent, Memdump003 _root) {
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
         * True only for 255, the top of the 0 to 255 range that readU1 returns. The result is
         * cached after the first call.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) (((value() == 255) || (value() == -1)));
            this.isNull = _tmp;
            return this.isNull;
        }
        private int value;
        private Memdump003 _root;
        private VehicleState _parent;
        public int value() { return value; }
        public Memdump003 _root() { return _root; }
        public VehicleState _parent() { return _parent; }
    }

    /**
     * Eleven-byte entry: a timestamp, a new-state byte, two u2 area and cell numbers, and then a
     * one-byte GsmSignal.
     */
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump003.NetRegistrationTransitions _parent) {
            this(_io, _parent, null);
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump003.NetRegistrationTransitions _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Decoded with NetRegistrationTransitionNewState, which lists fewer codes than the
            // enum GsmState uses. The same raw byte can therefore decode to a constant in one
            // place and to null in the other.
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
        private Memdump003 _root;
        private NetRegistrationTransitions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public NetRegistrationTransitionNewState newState() { return newState; }
        public int netLac() { return netLac; }
        public int netCell() { return netCell; }
        public GsmSignal signal() { return signal; }
        public Memdump003 _root() { return _root; }
        public NetRegistrationTransitions _parent() { return _parent; }
    }

    /**
     * Body of record type 9: a 14-byte GsmState followed by one connection mode byte, 15 bytes in
     * all.
     */
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmConnectionState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmConnectionState(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public GsmConnectionState(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.gsmState = new GsmState(this._io, this, _root);
            this.connectionMode = GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }
        private GsmState gsmState;
        private GsmConnectionStateConnectionMode connectionMode;
        private Memdump003 _root;
        private Type _parent;
        public GsmState gsmState() { return gsmState; }
        public GsmConnectionStateConnectionMode connectionMode() { return connectionMode; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Body of record type 7, 14 bytes long: a u4 mileage, a percent byte, six state bytes, a
     * voltage byte and two signed temperature bytes.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleState(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleState(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Unsigned 32-bit little-endian value, read into a long so that values above
            // 2147483647 stay positive.
            this.actKmMi = this._io.readU4le();
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.ignitionState = VehicleStateIgnitionState.byId(this._io.readU1());
            this.doorLockedState = VehicleStateDoorLockedState.byId(this._io.readU1());
            // Three immobilizer bytes, each decoded by its own enum even though all share codes 0
            // and 1. A byte of 2 or more yields null for that field only.
            this.immobilizer1State = VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = VehicleStateChargeCableState.byId(this._io.readU1());
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Temperatures are signed single bytes in the range -128 to 127; for example, the byte
            // 0xF6 reads as -10.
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Five-byte timestamp used throughout the dump: an unsigned u4 seconds count and a signed byte
     * giving the UTC offset in 15-minute steps. Derived values are computed lazily and cached in
     * boxed fields that stay null until first use.
     */
    public static class LocaltimeInSecs extends KaitaiStruct implements ILocaltimeInSecs {
        public static LocaltimeInSecs fromFile(String fileName) throws IOException {
            return new LocaltimeInSecs(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.secondsSinceMillenium = this._io.readU4le();
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        private Boolean isNull;
        /**
         * True only when both the seconds count and the offset are zero. A zero count with a
         * non-zero offset counts as a real time. The result is cached after the first call.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) (((secondsSinceMillenium() == 0) && (utcOffsetIn15MinuteIterations() == 0)));
            this.isNull = _tmp;
            return this.isNull;
        }
        private Integer utcOffsetInMinutes;
        /**
         * Multiplies the signed step count by 15; for example, 4 gives 60 minutes and -8 gives
         * -120. The byte range -128 to 127 maps to -1920 to 1905 minutes.
         */
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            int _tmp = (int) (utcOffsetIn15MinuteIterations() * 15);
            this.utcOffsetInMinutes = _tmp;
            return this.utcOffsetInMinutes;
        }
        private Long time;
        /**
         * Turns local seconds into UTC epoch milliseconds: scale to milliseconds, add the epoch
         * shift, subtract the offset. With 86400 seconds and an offset of 4 steps: 86,400,000 +
         * 946,684,800,000 − 3,600,000 = 946,767,600,000. The offset term is int arithmetic, but
         * its largest magnitude, 115,200,000, fits. isNull is not consulted, so a null timestamp
         * yields 946,684,800,000.
         */
        public Long time() {
            if (this.time != null)
                return this.time;
            // 946684800000 ms is 2000-01-01T00:00:00Z; the local UTC offset is subtracted
            long _tmp = (long) ((((secondsSinceMillenium() * 1000) + 946684800000L) + (utcOffsetInMinutes() * 60 * 1000 * -1)));
            this.time = _tmp;
            return this.time;
        }
        /**
         * Read with readU4le into a long, so the full 0 to 4294967295 range stays positive and the
         * multiplication by 1000 in time cannot overflow.
         */
        private long secondsSinceMillenium;
        public long secondsSinceMillenium() { return secondsSinceMillenium; }
        /**
         * Signed byte read with readS1, which keeps negative offsets; for example, 0xF8 is -8
         * steps, or -120 minutes.
         */
        private byte utcOffsetIn15MinuteIterations;
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Body of record type 14, with the same Reservation, User, Trip sequence as ActiveReservation.
     * Only the type id and the class differ, so a layout change made in one class does not carry
     * over to the other.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RunInReservation(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public RunInReservation(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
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
        private Memdump003 _root;
        private Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Body of record type 2: a u4 serial, a hardware type byte, a 3-byte FwVersion and two
     * zero-terminated UTF-8 strings. It is at least 10 bytes, and each string adds its own length.
     */
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CGateTouch(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public CGateTouch(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.serialNo = this._io.readU4le();
            this.hwType = CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = new FwVersion(this._io, this, _root);
            // Each string stops at its zero byte and consumes it, so the second string starts
            // right after the first terminator. A missing terminator makes the read throw at the
            // end of the stream.
            this.fwVersionGsmModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        private long serialNo;
        private CGateTouchHwType hwType;
        private FwVersion fwVersion;
        private String fwVersionGsmModule;
        private String fwVersionGpsModule;
        private Memdump003 _root;
        private Type _parent;
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public FwVersion fwVersion() { return fwVersion; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Two-byte organisation id inside BasicConfiguration. The value 0 is reported through
     * isInitial.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump003.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump003.BasicConfiguration _parent, Memdump003 _root) {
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
         * True only when the value is 0. The result is cached after the first call.
         */
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            boolean _tmp = (boolean) (value() == 0);
            this.isInitial = _tmp;
            return this.isInitial;
        }
        private int value;
        private Memdump003 _root;
        private BasicConfiguration _parent;
        public int value() { return value; }
        public Memdump003 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Entry of LastAccessingCards: a timestamp, an action byte and the User involved, in that
     * order. The embedded user makes the entry size 23 + n bytes.
     */
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessingCard(KaitaiStream _io, Memdump003.LastAccessingCards _parent) {
            this(_io, _parent, null);
        }

        public AccessingCard(KaitaiStream _io, Memdump003.LastAccessingCards _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.action = AccessingCardAction.byId(this._io.readU1());
            this.user = new User(this._io, this, _root);
        }
        private LocaltimeInSecs timestamp;
        private AccessingCardAction action;
        private User user;
        private Memdump003 _root;
        private LastAccessingCards _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public AccessingCardAction action() { return action; }
        public User user() { return user; }
        public Memdump003 _root() { return _root; }
        public LastAccessingCards _parent() { return _parent; }
    }

    /**
     * Sixteen one-bit flags packed into two bytes, read in order from cb01 to cb16.
     * BasicConfiguration reads seven of these as car configs and five as functions.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct implements IBasicConfigurationBinary {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump003.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump003.BasicConfiguration _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // readBitsInt reads bits in big-endian order, so cb01 is the top bit of the first
            // byte. With bytes 0x80 0x01, cb01 and cb16 are true and all the others are false.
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
            // The sixteenth bit completes the second byte, so no partial byte is left for the next
            // struct.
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Trip record shared by the Trips list, ActiveReservation and RunInReservation, so its parent
     * is typed KaitaiStruct. It spans 38 + 12m bytes, where m is the accessory-state count read
     * last; with m = 0 it is 38 bytes.
     */
    public static class Trip extends KaitaiStruct {
        public static Trip fromFile(String fileName) throws IOException {
            return new Trip(new KaitaiStream(fileName));
        }

        public Trip(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trip(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The mix of u2 and u4 fields makes offsets easy to misplace. reservationId starts at
            // byte 2, the three timestamps at 6, 11 and 16, connectedReservationId at 21,
            // drivenKmAtReservationEndTime at 25, reservationStartKm at 27, the two u2 km fields
            // at 31 and 33, tripState at 35 and the accessory count at 37.
            this.tripDatasetId = this._io.readU2le();
            // Read here as a raw u4, while connectedReservationId below wraps a u4 of the same
            // shape in a struct that can flag the all-ones value.
            this.reservationId = this._io.readU4le();
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            this.tripState = new TripStateBinary(this._io, this, _root);
            // The accessory list is the only variable-length part of a Trip and comes last, so the
            // next Trip begins immediately after its final entry.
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Sixteen option flags packed into two bytes of Reservation, read most significant bit first.
     * For bytes 0x01 0x00, only openEnd, the eighth flag, is true.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump003.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump003.Reservation _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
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
            this.idsAreHashed = this._io.readBitsInt(1) != 0;
            this.needsPin = this._io.readBitsInt(1) != 0;
            this.lastUserUnknown = this._io.readBitsInt(1) != 0;
            // The sixteenth flag ends the second byte, so the LatLong that follows in Reservation
            // starts on a byte boundary.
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }

    /**
     * Two bytes of Trip read as sixteen one-bit flags in big-endian bit order; for example, 0x40
     * 0x00 sets only reserved02.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripStateBinary(KaitaiStream _io, Memdump003.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripStateBinary(KaitaiStream _io, Memdump003.Trip _parent, Memdump003 _root) {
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
        private Memdump003 _root;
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
        public Memdump003 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Body of record type 12: four single bytes, each decoded by its own enum. An unlisted code
     * leaves that one field null without affecting the others.
     */
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public SystemState(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public SystemState(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.bcMode = SystemStateBcMode.byId(this._io.readU1());
            this.gsmMode = SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = SystemStateReservationState.byId(this._io.readU1());
        }
        private SystemStateBcMode bcMode;
        private SystemStateGsmMode gsmMode;
        private SystemStateSleepState sleepState;
        private SystemStateReservationState reservationState;
        private Memdump003 _root;
        private Type _parent;
        public SystemStateBcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Counted list of 9-byte TachoJump entries used as the body of record type 24. The body is 1 +
     * 9n bytes, for example 10 bytes for one jump.
     */
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastTachoJumps(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public LastTachoJumps(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<TachoJump>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new TachoJump(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<TachoJump> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Nine-byte entry: a timestamp, an error number, a sub-error byte and a u2 stored as
     * cmeSmsError, read in that order.
     */
    public static class GsmError extends KaitaiStruct {
        public static GsmError fromFile(String fileName) throws IOException {
            return new GsmError(new KaitaiStream(fileName));
        }

        public GsmError(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmError(KaitaiStream _io, Memdump003.LastGsmErrors _parent) {
            this(_io, _parent, null);
        }

        public GsmError(KaitaiStream _io, Memdump003.LastGsmErrors _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = this._io.readU1();
            this.subError = this._io.readU1();
            // The u2 is little-endian, from 0 to 65535, and sits at bytes 7 and 8 of the entry.
            this.cmeSmsError = this._io.readU2le();
        }
        private LocaltimeInSecs timestamp;
        private int errorNo;
        private int subError;
        private int cmeSmsError;
        private Memdump003 _root;
        private LastGsmErrors _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int errorNo() { return errorNo; }
        public int subError() { return subError; }
        public int cmeSmsError() { return cmeSmsError; }
        public Memdump003 _root() { return _root; }
        public LastGsmErrors _parent() { return _parent; }
    }

    /**
     * Record of the Accessories list, 9 bytes long. Its type and label bytes come before the chip
     * id and PIN.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessory(KaitaiStream _io, Memdump003.Accessories _parent) {
            this(_io, _parent, null);
        }

        public Accessory(KaitaiStream _io, Memdump003.Accessories _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.type = AccessoryType.byId(this._io.readU1());
            // Plain unsigned byte from 0 to 255 with no enum, so every value is kept as read.
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        private AccessoryType type;
        private int label;
        private ChipIdShort chipIdShort;
        private Pin pin;
        private Memdump003 _root;
        private Accessories _parent;
        /**
         * Fob, Fuelcard, Parkcard
         */
        public AccessoryType type() { return type; }
        public int label() { return label; }
        /**
         * Chip-ID 4 Byte
         */
        public ChipIdShort chipIdShort() { return chipIdShort; }
        /**
         * PIN 3 Byte
         */
        public Pin pin() { return pin; }
        public Memdump003 _root() { return _root; }
        public Accessories _parent() { return _parent; }
    }

    /**
     * Body of record type 3: a single unsigned 32-bit little-endian id, held as a long.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Vehicle(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public Vehicle(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.vehicleId = this._io.readU4le();
        }
        private long vehicleId;
        private Memdump003 _root;
        private Type _parent;
        public long vehicleId() { return vehicleId; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Body of record type 4: an 11-byte number, a zero-terminated UTF-8 string, then a 3-byte PIN.
     * The position of the PIN depends on the string length, and the body is at least 15 bytes.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Sim(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public Sim(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.simTelNo = new TelNo(this._io, this, _root);
            // Stops at the zero byte and drops it. The Pin read below starts right after that
            // terminator.
            this.iccid = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        private TelNo simTelNo;
        private String iccid;
        private Pin simPin;
        private Memdump003 _root;
        private Type _parent;
        public TelNo simTelNo() { return simTelNo; }
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Fixed 11-byte number field kept as raw bytes, with no decoding. BasicConfiguration uses it
     * three times in all, and Sim once.
     */
    public static class TelNo extends KaitaiStruct implements ITelNo {
        public static TelNo fromFile(String fileName) throws IOException {
            return new TelNo(new KaitaiStream(fileName));
        }

        public TelNo(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TelNo(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // Always 11 bytes, however many of them carry digits, so the offsets around it stay
            // fixed.
            this.digits = this._io.readBytes(11);
        }
        private byte[] digits;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Entry of RawDataOfLastReceivedMessages: a 5-byte timestamp and a zero-terminated UTF-8 text,
     * at least 6 bytes.
     */
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump003.RawDataOfLastReceivedMessages _parent) {
            this(_io, _parent, null);
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump003.RawDataOfLastReceivedMessages _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // The String constructor replaces byte sequences that are not valid UTF-8 instead of
            // raising an error, so the exact raw bytes cannot be recovered from message.
            this.message = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        private LocaltimeInSecs timestamp;
        private String message;
        private Memdump003 _root;
        private RawDataOfLastReceivedMessages _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        public Memdump003 _root() { return _root; }
        public RawDataOfLastReceivedMessages _parent() { return _parent; }
    }

    /**
     * Six-byte entry: a timestamp followed by an action byte decoded by ReservationActionAction.
     */
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAction(KaitaiStream _io, Memdump003.ReservationActions _parent) {
            this(_io, _parent, null);
        }

        public ReservationAction(KaitaiStream _io, Memdump003.ReservationActions _parent, Memdump003 _root) {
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
        private Memdump003 _root;
        private ReservationActions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public ReservationActionAction action() { return action; }
        public Memdump003 _root() { return _root; }
        public ReservationActions _parent() { return _parent; }
    }

    /**
     * Counted list of 6-byte ReservationAction entries used as the body of record type 16. The
     * body is 1 + 6n bytes, for example 25 bytes for four actions.
     */
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationActions(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public ReservationActions(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAction>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAction(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<ReservationAction> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Seven-byte entry: a 4-byte short chip id followed by a 3-byte PIN, with no length or type
     * bytes.
     */
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, Memdump003.ReservationAuthorizedUsers _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, Memdump003.ReservationAuthorizedUsers _parent, Memdump003 _root) {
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
        private Memdump003 _root;
        private ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump003 _root() { return _root; }
        public ReservationAuthorizedUsers _parent() { return _parent; }
    }

    /**
     * Counted list of 9-byte RemoteFunction entries used as the body of record type 22. The body
     * is 1 + 9n bytes.
     */
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RemoteFunctions(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public RemoteFunctions(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RemoteFunction>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RemoteFunction(this._io, this, _root));
            }
        }
        private int numItems;
        private ArrayList<RemoteFunction> items;
        private Memdump003 _root;
        private Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Holds the little-endian u4 cell id of GsmState as a long from 0 to 4294967295, with no
     * formatting applied.
     */
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public U4Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U4Hex(KaitaiStream _io, Memdump003.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U4Hex(KaitaiStream _io, Memdump003.GsmState _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.value = this._io.readU4le();
        }
        private long value;
        private Memdump003 _root;
        private GsmState _parent;
        public long value() { return value; }
        public Memdump003 _root() { return _root; }
        public GsmState _parent() { return _parent; }
    }

    /**
     * Body of record type 8, 8 bytes long: three unsigned u2 readings, then the ignition and door
     * input bytes decoded to two-level enums.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawInputData(KaitaiStream _io, Memdump003.Type _parent) {
            this(_io, _parent, null);
        }

        public RawInputData(KaitaiStream _io, Memdump003.Type _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            // The u2 readings are stored raw. inVoltage gets no scaling like the division by ten
            // in Voltage.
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
        private Memdump003 _root;
        private Type _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public Memdump003 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Fourteen-byte GSM snapshot used by LastGsmStates and GsmConnectionState, hence the
     * KaitaiStruct parent. Unlike most entries here, its timestamp comes last, at byte 9.
     */
    public static class GsmState extends KaitaiStruct {
        public static GsmState fromFile(String fileName) throws IOException {
            return new GsmState(new KaitaiStream(fileName));
        }

        public GsmState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmState(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public GsmState(KaitaiStream _io, KaitaiStruct _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            this.gsmNetRegistrationState = GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            // U2Hex and U4Hex accept only a GsmState parent, which ties those two wrappers to this
            // struct.
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            this.gsmCellId = new U4Hex(this._io, this, _root);
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }
        private GsmSignal gsmSignal;
        private GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        private GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        private U2Hex gsmLocalAreaCode;
        private U4Hex gsmCellId;
        private LocaltimeInSecs timestamp;
        private Memdump003 _root;
        private KaitaiStruct _parent;
        public GsmSignal gsmSignal() { return gsmSignal; }
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public U2Hex gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public U4Hex gsmCellId() { return gsmCellId; }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public Memdump003 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Signed little-endian 16-bit altitude inside GpsState, in the range -32768 to 32767.
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Altitude(KaitaiStream _io, Memdump003.GpsState _parent) {
            this(_io, _parent, null);
        }

        public Altitude(KaitaiStream _io, Memdump003.GpsState _parent, Memdump003 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        private void _read() {
            this.metersAmsl = this._io.readS2le();
        }
        private Boolean isNull;
        /**
         * readS2le returns a short, so a raw 0xFFFF arrives as -1, and that value sets the flag.
         * The result is computed once and cached.
         */
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            boolean _tmp = (boolean) (((metersAmsl() == 65535) || (metersAmsl() == -1)));
            this.isNull = _tmp;
            return this.isNull;
        }
        private short metersAmsl;
        private Memdump003 _root;
        private GpsState _parent;
        public short metersAmsl() { return metersAmsl; }
        public Memdump003 _root() { return _root; }
        public GpsState _parent() { return _parent; }
    }

    /**
     * Records in file order. An entry's data is null when its type id matched no case.
     */
    private ArrayList<Type> types;
    /**
     * Little-endian u2 read before the first record, in the range 0 to 65535.
     */
    private int version;
    /**
     * Points to this object when built by the one- or two-argument constructor, and to the
     * supplied root otherwise.
     */
    private Memdump003 _root;
    /**
     * Null for a dump parsed directly from a stream or a file.
     */
    private KaitaiStruct _parent;

    public ArrayList<Type> types() { return types; }
    public int version() { return version; }
    public Memdump003 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
