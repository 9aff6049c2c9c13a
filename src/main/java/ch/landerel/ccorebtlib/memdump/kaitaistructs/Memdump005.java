/*
 * Parses a binary memory dump into a tree of Java objects and reads everything as soon as each
 * object is constructed. The root reads a little-endian two-byte version, then reads one Type
 * record after another until the stream ends. The first byte of each record selects the nested
 * class that reads the payload after it. Every nested class reads from the same KaitaiStream, so
 * the byte layout is the order of reads in each _read method, and children move the shared
 * position forward. Coded bytes are mapped through the enums' byId tables, and some classes add
 * cached values derived from their raw fields.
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
 * Memory dump (C-Core and C-Gate 3G/4G)
 */

@SuppressWarnings({"all", "warnings", "unchecked"})
public class Memdump005 extends KaitaiStruct {
    // Wraps the named file in a KaitaiStream and parses the whole dump before returning, because
    // the constructor calls _read at once. Any read error therefore comes from this call, not from
    // the getters used afterwards. The new object keeps the stream in _io, and every nested object
    // reads from that same stream.
    public static Memdump005 fromFile(String fileName) throws IOException {
        return new Memdump005(new KaitaiStream(fileName));
    }

    // Action byte of each AccessingCard entry, read with readU1, with ids 0 to 4 named. Every enum
    // in this class uses the same pattern: a long id per constant, a static HashMap from id to
    // constant filled once, and a byId lookup that parsers call with the raw byte.
    public enum AccessingCardAction {
        LOG_IN_SUCCESSFUL(0),
        LOG_IN_DENIED(1),
        LOG_OUT_SUCCESSFUL(2),
        LOG_OUT_DENIED(3),
        UNKNOWN(4);
        public final long id;
        AccessingCardAction(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Filled by the static block below when the enum class is initialised. The constructor
         * argument is only the HashMap's starting capacity, set to the number of constants, and
         * has no effect on which ids can be found.
         */
        public static final Map<Long, AccessingCardAction> byId = new HashMap<Long, AccessingCardAction>(5);
        static {
            // Puts every constant into the map under its own id, so byId needs only one hash
            // lookup. If two constants had the same id, put would keep only the later one, and the
            // earlier one could no longer be found by id.
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }
        /**
         * The long argument is boxed to Long, which matches the Long keys the static block stored.
         * For an id with no constant, HashMap.get returns null instead of throwing. A field filled
         * through byId can therefore be null when the dump holds an unlisted value, and the byte
         * has still been consumed.
         */
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }

    // Sleep flag byte in SystemState. Only 0 and 1 are named, so any other byte makes sleepState
    // null.
    public enum SystemStateSleepState {
        NO_SLEEP(0),
        SLEEP(1);
        public final long id;
        SystemStateSleepState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, SystemStateSleepState> byId = new HashMap<Long, SystemStateSleepState>(2);
        static {
            for (SystemStateSleepState e : SystemStateSleepState.values())
                byId.put(e.id(), e);
        }
        public static SystemStateSleepState byId(long id) { return byId.get(id); }
    }

    // State byte of an AccessoryState entry, read after the short chip id. Only 0 and 1 are named,
    // and any other byte gives null through byId.
    public enum AccessoryStateState {
        STATE_IN(0),
        STATE_OUT(1);
        public final long id;
        AccessoryStateState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, AccessoryStateState> byId = new HashMap<Long, AccessoryStateState>(2);
        static {
            for (AccessoryStateState e : AccessoryStateState.values())
                byId.put(e.id(), e);
        }
        public static AccessoryStateState byId(long id) { return byId.get(id); }
    }

    // Used by both VehicleState and Dashboard, which each read it as one unsigned byte. Ids 0 to 2
    // are named, and bytes 3 to 255 give null.
    public enum IgnitionState {
        IGNITION_NOT_AVAILABLE(0),
        IGNITION_OFF(1),
        IGNITION_ON(2);
        public final long id;
        IgnitionState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, IgnitionState> byId = new HashMap<Long, IgnitionState>(3);
        static {
            for (IgnitionState e : IgnitionState.values())
                byId.put(e.id(), e);
        }
        public static IgnitionState byId(long id) { return byId.get(id); }
    }

    // Registration mode byte in GsmState. The ids jump from 0 to 2, so a byte of 1 has no constant
    // and byId returns null for it, as it does for any value above 4.
    public enum GsmStateGsmNetRegistrationMode {
        UNKNOWN(0),
        MODE_2G(2),
        MODE_3G(3),
        MODE_4G(4);
        public final long id;
        GsmStateGsmNetRegistrationMode(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, GsmStateGsmNetRegistrationMode> byId = new HashMap<Long, GsmStateGsmNetRegistrationMode>(4);
        static {
            for (GsmStateGsmNetRegistrationMode e : GsmStateGsmNetRegistrationMode.values())
                byId.put(e.id(), e);
        }
        public static GsmStateGsmNetRegistrationMode byId(long id) { return byId.get(id); }
    }

    // Mode byte in SystemState, read right after the BcMode byte. The ids run from 0 to 3 with no
    // gaps.
    public enum SystemStateGsmMode {
        STARTUP(0),
        NO_NET(1),
        IN_NET(2),
        CALL_VOICE(3);
        public final long id;
        SystemStateGsmMode(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, SystemStateGsmMode> byId = new HashMap<Long, SystemStateGsmMode>(4);
        static {
            for (SystemStateGsmMode e : SystemStateGsmMode.values())
                byId.put(e.id(), e);
        }
        public static SystemStateGsmMode byId(long id) { return byId.get(id); }
    }

    // Language byte read by User, Reservation and BasicConfiguration. Ids 0 to 16 have no gaps and
    // 255 has its own UNKNOWN constant, so only bytes 17 to 254 map to null.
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
        Language(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * The capacity of 18 equals the constant count: the seventeen numbered languages 0 to 16
         * plus UNKNOWN.
         */
        public static final Map<Long, Language> byId = new HashMap<Long, Language>(18);
        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }
        public static Language byId(long id) { return byId.get(id); }
    }

    // Type byte read first by both Accessory and AccessoryState. Ids 0 to 2 are named, and any
    // other value leaves the type null while the following label byte is still read in place.
    public enum AccessoryType {
        FOB(0),
        FUEL_CARD(1),
        PARKING_CARD(2);
        public final long id;
        AccessoryType(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, AccessoryType> byId = new HashMap<Long, AccessoryType>(3);
        static {
            for (AccessoryType e : AccessoryType.values())
                byId.put(e.id(), e);
        }
        public static AccessoryType byId(long id) { return byId.get(id); }
    }

    // Cable byte shared by VehicleState and Dashboard. Ids 0 to 4 are named, and bytes above 4
    // give null.
    public enum ChargeCableState {
        NOT_CONFIGURED(0),
        UNPLUGGED(1),
        PLUGGED_NOT_CHARGING(2),
        PLUGGED_CHARGING(3),
        PLUGGED_CHARGE_FULL(4);
        public final long id;
        ChargeCableState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, ChargeCableState> byId = new HashMap<Long, ChargeCableState>(5);
        static {
            for (ChargeCableState e : ChargeCableState.values())
                byId.put(e.id(), e);
        }
        public static ChargeCableState byId(long id) { return byId.get(id); }
    }

    // RFID module byte in CCore, read right after the three-byte FwVersion block. Ids 0 to 2 are
    // named.
    public enum CCoreHwTypeRfidModule {
        NOT_CONNECTED(0),
        RFID_MIFARE(1),
        RFID_LEGIC(2);
        public final long id;
        CCoreHwTypeRfidModule(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, CCoreHwTypeRfidModule> byId = new HashMap<Long, CCoreHwTypeRfidModule>(3);
        static {
            for (CCoreHwTypeRfidModule e : CCoreHwTypeRfidModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwTypeRfidModule byId(long id) { return byId.get(id); }
    }

    // Hardware type byte read right after the four-byte serial number in CGateTouch. Ids 0 to 4
    // are named.
    public enum CGateTouchHwType {
        NOT_CONNECTED(0),
        GATE_3G(1),
        TOUCH_3G(2),
        GATE_4G(3),
        TOUCH_4G(4);
        public final long id;
        CGateTouchHwType(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, CGateTouchHwType> byId = new HashMap<Long, CGateTouchHwType>(5);
        static {
            for (CGateTouchHwType e : CGateTouchHwType.values())
                byId.put(e.id(), e);
        }
        public static CGateTouchHwType byId(long id) { return byId.get(id); }
    }

    // Unit byte that comes before the two-byte amount in DashboardDrivenDistance. Only 0 and 1 are
    // named, so for any other byte the unit is null and the amount has no known unit.
    public enum LengthUnit {
        KM(0),
        MI(1);
        public final long id;
        LengthUnit(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, LengthUnit> byId = new HashMap<Long, LengthUnit>(2);
        static {
            for (LengthUnit e : LengthUnit.values())
                byId.put(e.id(), e);
        }
        public static LengthUnit byId(long id) { return byId.get(id); }
    }

    // Mode byte read after the embedded GsmState in GsmConnectionState. Only 1, 2 and 9 are named,
    // so 0, 3 to 8 and every value above 9 come back as null.
    public enum GsmConnectionStateConnectionMode {
        CONTENT_ACTI_NO_SERVER_CONN(1),
        CONNECTED_TO_SERVER(2),
        NO_CONT_ACT(9);
        public final long id;
        GsmConnectionStateConnectionMode(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, GsmConnectionStateConnectionMode> byId = new HashMap<Long, GsmConnectionStateConnectionMode>(3);
        static {
            for (GsmConnectionStateConnectionMode e : GsmConnectionStateConnectionMode.values())
                byId.put(e.id(), e);
        }
        public static GsmConnectionStateConnectionMode byId(long id) { return byId.get(id); }
    }

    // Level of the door input in RawInputData: 0 maps to LO and 1 to HI. Any other byte gives
    // null.
    public enum RawInputDataDoorInput {
        LO(0),
        HI(1);
        public final long id;
        RawInputDataDoorInput(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, RawInputDataDoorInput> byId = new HashMap<Long, RawInputDataDoorInput>(2);
        static {
            for (RawInputDataDoorInput e : RawInputDataDoorInput.values())
                byId.put(e.id(), e);
        }
        public static RawInputDataDoorInput byId(long id) { return byId.get(id); }
    }

    // Action byte of a ReservationAction entry. Id 3 has no constant, so the only named values are
    // 0, 1, 2 and 4, and a byte of 3 reads as null.
    public enum ReservationActionAction {
        CREATE(0),
        CHANGE(1),
        DELETE(2),
        ACTION_REFUSED(4);
        public final long id;
        ReservationActionAction(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, ReservationActionAction> byId = new HashMap<Long, ReservationActionAction>(4);
        static {
            for (ReservationActionAction e : ReservationActionAction.values())
                byId.put(e.id(), e);
        }
        public static ReservationActionAction byId(long id) { return byId.get(id); }
    }

    // Last byte of SystemState. Only 0 and 1 are named.
    public enum SystemStateReservationState {
        NORMAL(0),
        RESERVATION_END(1);
        public final long id;
        SystemStateReservationState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, SystemStateReservationState> byId = new HashMap<Long, SystemStateReservationState>(2);
        static {
            for (SystemStateReservationState e : SystemStateReservationState.values())
                byId.put(e.id(), e);
        }
        public static SystemStateReservationState byId(long id) { return byId.get(id); }
    }

    // Mode byte read by both SystemState and Dashboard. Only 0 and 1 are named.
    public enum BcMode {
        LOGGED_OUT(0),
        LOGGED_IN(1);
        public final long id;
        BcMode(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, BcMode> byId = new HashMap<Long, BcMode>(2);
        static {
            for (BcMode e : BcMode.values())
                byId.put(e.id(), e);
        }
        public static BcMode byId(long id) { return byId.get(id); }
    }

    // Third immobilizer byte in VehicleState. The three immobilizer enums use the same ids 0 to 2
    // but are separate Java types, so their constants cannot be compared or assigned across types.
    public enum VehicleStateImmobilizer3State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);
        public final long id;
        VehicleStateImmobilizer3State(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, VehicleStateImmobilizer3State> byId = new HashMap<Long, VehicleStateImmobilizer3State>(3);
        static {
            for (VehicleStateImmobilizer3State e : VehicleStateImmobilizer3State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer3State byId(long id) { return byId.get(id); }
    }

    // Registration state byte in GsmState. Ids 0 to 7, 9 and 10 are named, so 8 and anything above
    // 10 give null. Its first six ids are the same as those of NetRegistrationTransitionNewState.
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
        public final long id;
        GsmStateGsmNetRegistrationState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, GsmStateGsmNetRegistrationState> byId = new HashMap<Long, GsmStateGsmNetRegistrationState>(10);
        static {
            for (GsmStateGsmNetRegistrationState e : GsmStateGsmNetRegistrationState.values())
                byId.put(e.id(), e);
        }
        public static GsmStateGsmNetRegistrationState byId(long id) { return byId.get(id); }
    }

    // Second immobilizer byte in VehicleState, read between the first and the third. Ids 0 to 2
    // are named.
    public enum VehicleStateImmobilizer2State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);
        public final long id;
        VehicleStateImmobilizer2State(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, VehicleStateImmobilizer2State> byId = new HashMap<Long, VehicleStateImmobilizer2State>(3);
        static {
            for (VehicleStateImmobilizer2State e : VehicleStateImmobilizer2State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer2State byId(long id) { return byId.get(id); }
    }

    // Door lock byte in VehicleState, read right after the ignition byte. Four values, 0 to 3, are
    // named.
    public enum VehicleStateDoorLockedState {
        LOCKED(0),
        UNLOCKED(1),
        UNKNOWN_LAST_ACTION_LOCKED(2),
        UNKNOWN_LAST_ACTION_UNLOCKED(3);
        public final long id;
        VehicleStateDoorLockedState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, VehicleStateDoorLockedState> byId = new HashMap<Long, VehicleStateDoorLockedState>(4);
        static {
            for (VehicleStateDoorLockedState e : VehicleStateDoorLockedState.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateDoorLockedState byId(long id) { return byId.get(id); }
    }

    // BLE module state byte in CCore. It has the same ids 0 to 2 as the Ubiqtag state enum but is
    // a separate type.
    public enum CCoreHwStateBleModule {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);
        public final long id;
        CCoreHwStateBleModule(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, CCoreHwStateBleModule> byId = new HashMap<Long, CCoreHwStateBleModule>(3);
        static {
            for (CCoreHwStateBleModule e : CCoreHwStateBleModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwStateBleModule byId(long id) { return byId.get(id); }
    }

    // Fix quality byte in GpsState, read after the altitude and before the satellite count. Ids 0
    // to 2 are named.
    public enum GpsStateLastGpsPosFix {
        NO_FIX(0),
        FIX_2D(1),
        FIX_3D(2);
        public final long id;
        GpsStateLastGpsPosFix(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, GpsStateLastGpsPosFix> byId = new HashMap<Long, GpsStateLastGpsPosFix>(3);
        static {
            for (GpsStateLastGpsPosFix e : GpsStateLastGpsPosFix.values())
                byId.put(e.id(), e);
        }
        public static GpsStateLastGpsPosFix byId(long id) { return byId.get(id); }
    }

    // Card type byte in User, read after the organisation id. Ids 0 to 11 have no gaps and 255 is
    // UNKNOWN, which gives 13 entries and matches the map capacity.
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
        public final long id;
        UserCardType(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, UserCardType> byId = new HashMap<Long, UserCardType>(13);
        static {
            for (UserCardType e : UserCardType.values())
                byId.put(e.id(), e);
        }
        public static UserCardType byId(long id) { return byId.get(id); }
    }

    // Type byte in Reservation, read right after the four-byte reservation id. Bytes 4, 8 to 15,
    // 18 to 20, 22 to 126 and 128 to 255 have no constant and read as null, and 127 is UNKNOWN.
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
        ReservationType(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, ReservationType> byId = new HashMap<Long, ReservationType>(11);
        static {
            for (ReservationType e : ReservationType.values())
                byId.put(e.id(), e);
        }
        public static ReservationType byId(long id) { return byId.get(id); }
    }

    // Ubiqtag module state byte in CCore, read after the BLE version fields. Ids 0 to 2 are named.
    public enum CCoreHwStateUbiqtagModule {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);
        public final long id;
        CCoreHwStateUbiqtagModule(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, CCoreHwStateUbiqtagModule> byId = new HashMap<Long, CCoreHwStateUbiqtagModule>(3);
        static {
            for (CCoreHwStateUbiqtagModule e : CCoreHwStateUbiqtagModule.values())
                byId.put(e.id(), e);
        }
        public static CCoreHwStateUbiqtagModule byId(long id) { return byId.get(id); }
    }

    // State byte in each NetRegistrationTransition. Only 0 to 5 are named, so states 6, 7, 9 and
    // 10, which GsmStateGsmNetRegistrationState does name, read as null here.
    public enum NetRegistrationTransitionNewState {
        NO_NET_SEARCHING(0),
        HOME_NET(1),
        NET_SEARCHING(2),
        DENIED(3),
        UNKNOWN(4),
        ROAMING(5);
        public final long id;
        NetRegistrationTransitionNewState(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, NetRegistrationTransitionNewState> byId = new HashMap<Long, NetRegistrationTransitionNewState>(6);
        static {
            for (NetRegistrationTransitionNewState e : NetRegistrationTransitionNewState.values())
                byId.put(e.id(), e);
        }
        public static NetRegistrationTransitionNewState byId(long id) { return byId.get(id); }
    }

    // First immobilizer byte in VehicleState, read right after the door lock byte. Ids 0 to 2 are
    // named.
    public enum VehicleStateImmobilizer1State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);
        public final long id;
        VehicleStateImmobilizer1State(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, VehicleStateImmobilizer1State> byId = new HashMap<Long, VehicleStateImmobilizer1State>(3);
        static {
            for (VehicleStateImmobilizer1State e : VehicleStateImmobilizer1State.values())
                byId.put(e.id(), e);
        }
        public static VehicleStateImmobilizer1State byId(long id) { return byId.get(id); }
    }

    // Raw ignition input level in RawInputData, 0 for LO and 1 for HI. It is a different type from
    // the three-valued IgnitionState used by VehicleState and Dashboard.
    public enum RawInputDataIgnition {
        LO(0),
        HI(1);
        public final long id;
        RawInputDataIgnition(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, RawInputDataIgnition> byId = new HashMap<Long, RawInputDataIgnition>(2);
        static {
            for (RawInputDataIgnition e : RawInputDataIgnition.values())
                byId.put(e.id(), e);
        }
        public static RawInputDataIgnition byId(long id) { return byId.get(id); }
    }

    // Type byte in User, read right after the four-byte user id. Only 0, 1 and 255 are named, so
    // bytes 2 to 254 give null.
    public enum UserType {
        ONLINE_SERVICE_CARD(0),
        NORMAL_USER(1),
        UNKNOWN_USER(255);
        public final long id;
        UserType(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, UserType> byId = new HashMap<Long, UserType>(3);
        static {
            for (UserType e : UserType.values())
                byId.put(e.id(), e);
        }
        public static UserType byId(long id) { return byId.get(id); }
    }
    // Parses a dump with no enclosing structure. A null root tells the three-argument constructor
    // to use this object as root.
    public Memdump005(KaitaiStream _io) {
        this(_io, null, null);
    }

    // Lets a caller place the dump under another Kaitai structure as parent. The root still
    // becomes this object, because no root is passed.
    public Memdump005(KaitaiStream _io, KaitaiStruct _parent) {
        this(_io, _parent, null);
    }

    // Sets _parent and _root before _read, so every child built during parsing receives this same
    // root object. Parsing starts in the constructor, so creating the object consumes the stream
    // from its current position to the end.
    public Memdump005(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
        super(_io);
        this._parent = _parent;
        // A null root marks the top of the tree. Nested classes never apply this rule and store
        // whatever root they are given, even null.
        this._root = _root == null ? this : _root;
        _read();
    }
    public final void _read() {
        // Two little-endian unsigned bytes, 0 to 65535, read before any record. Nothing below
        // checks this value, and every record is parsed with the same layout whatever version is
        // read.
        this.version = this._io.readU2le();
        this.types = new ArrayList<Type>();
        // Records repeat until the stream reports EOF, so the record count is not stored in the
        // dump. If nothing follows the version, the list is empty, and any bytes left after the
        // last complete record are parsed as more records.
        while (!this._io.isEof()) {
            // Each Type gets this object as parent and the shared root. It moves the stream past
            // its own payload before the next EOF check.
            this.types.add(new Type(this._io, this, _root));
        }
    }
    // Two-byte supply voltage in VehicleState, with a cached conversion from tenths of a volt to
    // volts.
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Voltage(KaitaiStream _io, Memdump005.VehicleState _parent) {
            this(_io, _parent, null);
        }

        /**
         * Unlike the root constructor, this stores _root exactly as given. When the object is
         * built through fromFile or the one-argument constructor, both _root and _parent stay
         * null. The same holds for every nested class below.
         */
        public Voltage(KaitaiStream _io, Memdump005.VehicleState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Unsigned little-endian two bytes, so 0 to 65535 decivolts, or 0.0 to 6553.5 volts
            // after conversion.
            this.amountDecivolt = this._io.readU2le();
        }
        /**
         * Cache for amountVolt(). It stays null until the first call and is never reset, because
         * amountDecivolt does not change after _read.
         */
        public Double amountVolt;

        /**
         * Value in Volt [V]
         */
        public Double amountVolt() {
            // Later calls return the cached Double, so the division runs at most once for each
            // object.
            if (this.amountVolt != null)
                return this.amountVolt;
            // Divides by 10.0 in floating point. For example, 124 decivolts gives 12.4 V and 0
            // gives 0.0. With integer division by 10, 124 would become 12 and the tenths would be
            // lost.
            Double _tmp = (double) ((amountDecivolt() / 10.0));
            this.amountVolt = _tmp;
            return this.amountVolt;
        }
        public int amountDecivolt;

        /**
         * Value in tenth of a Volt [dV]
         */
        public int amountDecivolt() { return amountDecivolt; }
        public Memdump005 _root;
        public Memdump005.VehicleState _parent;
        public Memdump005 _root() { return _root; }
        public Memdump005.VehicleState _parent() { return _parent; }
    }
    // Wraps one Reservation as an item of WaitingReservations and adds no bytes of its own. Its
    // size is the size of the reservation it holds.
    public static class WaitingReservation extends KaitaiStruct {
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        public WaitingReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public WaitingReservation(KaitaiStream _io, Memdump005.WaitingReservations _parent) {
            this(_io, _parent, null);
        }

        public WaitingReservation(KaitaiStream _io, Memdump005.WaitingReservations _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The reservation reads its whole variable-length layout, authorized-user list
            // included, so the next item in the parent list starts right after it.
            this.reservation = new Reservation(this._io, this, _root);
        }
        public Reservation reservation;
        public Reservation reservation() { return reservation; }
        public Memdump005 _root;
        public Memdump005.WaitingReservations _parent;
        public Memdump005 _root() { return _root; }
        public Memdump005.WaitingReservations _parent() { return _parent; }
    }
    // Payload of type id 21: a one-byte count followed by that many seven-byte Alarm entries.
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        public LastAlarms(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastAlarms(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public LastAlarms(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The count is unsigned, 0 to 255. Zero gives an empty list and no further bytes are
            // read for this record.
            this.numItems = this._io.readU1();
            // Sizes the list to the count in advance. The Number cast and intValue only turn the
            // int into an int again and change nothing.
            this.items = new ArrayList<Alarm>(((Number) (numItems())).intValue());
            // Reads exactly numItems entries back to back. With a count of 3, for example, 21
            // bytes follow the count byte.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Alarm> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Alarm> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Seven bytes: a five-byte LocaltimeInSecs timestamp, then the alarm number and the sub-error
    // number, one unsigned byte each.
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Alarm(KaitaiStream _io, Memdump005.LastAlarms _parent) {
            this(_io, _parent, null);
        }

        public Alarm(KaitaiStream _io, Memdump005.LastAlarms _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Both codes stay as plain unsigned bytes, 0 to 255, with no enum lookup, so no value
            // is turned into null.
            this.alarmNo = this._io.readU1();
            this.subError = this._io.readU1();
        }
        public LocaltimeInSecs timestamp;
        public int alarmNo;
        public int subError;
        public Memdump005 _root;
        public Memdump005.LastAlarms _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastAlarms _parent() { return _parent; }
    }
    // Two-byte value read inside Trip, with a check for the all-ones pattern.
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump005.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        /**
         * Cache for isUnknown(). It is null until the first call and then holds the boxed result.
         */
        public Boolean isUnknown;
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            // True when the two bytes are FF FF, which readU2le returns as 65535. Every other
            // value from 0 to 65534 is returned as a normal reading.
            Boolean _tmp = (boolean) (value() == 65535 || value() == -1);
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        public int value;
        public int value() { return value; }
        public Memdump005 _root;
        public Memdump005.Trip _parent;
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    // Four-byte id read inside Trip, with a null check for the all-ones pattern.
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump005.Trip _parent) {
            this(_io, _parent, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.id = this._io.readU4le();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True when all four bytes are FF, which readU4le returns as 4294967295. An id of 0 is
            // not treated as null.
            Boolean _tmp = (boolean) (id() == 4294967295L || id() == -1L);
            this.isNull = _tmp;
            return this.isNull;
        }
        public long id;
        public long id() { return id; }
        public Memdump005 _root;
        public Memdump005.Trip _parent;
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    // Variable-length user record read by AccessingCard, ActiveReservation and RunInReservation,
    // which is why its parent has the general KaitaiStruct type. The fixed fields take 17 bytes,
    // and the chip id adds as many bytes as its length prefix gives.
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

        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The id is an unsigned four-byte value held in a long, so values above 2147483647
            // stay positive.
            this.id = this._io.readU4le();
            // An unlisted type byte still consumes one byte before byId returns null, so language
            // and the later fields stay at their correct offsets.
            this.type = Memdump005.UserType.byId(this._io.readU1());
            this.language = Memdump005.Language.byId(this._io.readU1());
            // Unsigned two-byte value, 0 to 65535. Here it is a plain int, while
            // BasicConfiguration wraps its organisation id in its own class.
            this.organisationId = this._io.readU2le();
            this.cardType = Memdump005.UserCardType.byId(this._io.readU1());
            // ChipId reads its own length byte first, so every later field shifts by that length.
            // For example, a prefix of 7 places chipIdShort 8 bytes after the card type byte.
            this.chipId = new ChipId(this._io, this, _root);
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // The three PIN bytes close the record. The next read belongs to whatever follows the
            // user in the parent.
            this.pin = new Pin(this._io, this, _root);
        }
        public long id;
        public UserType type;
        public Language language;

        /**
         * Organisation ID of the user
         */
        public int organisationId;
        public UserCardType cardType;
        public ChipId chipId;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public Memdump005 _root;
        public KaitaiStruct _parent;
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
    // Three bytes inside Dashboard: a unit byte followed by an unsigned two-byte amount.
    public static class DashboardDrivenDistance extends KaitaiStruct {
        public static DashboardDrivenDistance fromFile(String fileName) throws IOException {
            return new DashboardDrivenDistance(new KaitaiStream(fileName));
        }

        public DashboardDrivenDistance(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, Memdump005.Dashboard _parent) {
            this(_io, _parent, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, Memdump005.Dashboard _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.lengthUnit = Memdump005.LengthUnit.byId(this._io.readU1());
            // The amount ranges from 0 to 65535 in the unit read just before. Nothing here
            // converts between the two LengthUnit values.
            this.amount = this._io.readU2le();
        }
        public LengthUnit lengthUnit;

        /**
         * driven distance in lengthUnit
         */
        public int amount;
        public Memdump005 _root;
        public Memdump005.Dashboard _parent;
        public LengthUnit lengthUnit() { return lengthUnit; }
        public int amount() { return amount; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Dashboard _parent() { return _parent; }
    }
    // Last part of BasicConfiguration: an 11-byte TelNo followed by three zero-terminated UTF-8
    // strings.
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // readBytesTerm stops at the first zero byte, leaves that byte out of the result and
            // consumes it, so the next string starts right after it. The last argument makes the
            // stream throw if no zero byte comes before the end. A zero as the first byte gives an
            // empty string.
            this.apnName = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            // Uses the same terminator rules as apnName. The three strings must come in this
            // order, because each one's start depends on where the one before it ended.
            this.apnUser = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.apnPwd = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        public TelNo telNoSmsCentre;
        public String apnName;
        public String apnUser;
        public String apnPwd;
        public Memdump005 _root;
        public Memdump005.BasicConfiguration _parent;
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    // Payload of type id 19: a one-byte count followed by that many 14-byte GsmState entries.
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastGsmStates(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public LastGsmStates(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                // Each GsmState gets this list as parent. GsmState accepts any KaitaiStruct parent
                // because GsmConnectionState also contains one.
                this.items.add(new GsmState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<GsmState> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmState> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Twelve bytes: type, label, a four-byte short chip id, a state byte and a five-byte timestamp
    // of the last state change. Both the top-level AccessoryStates list and each Trip's
    // TripAccessoryStates read this layout.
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

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.accessoryType = Memdump005.AccessoryType.byId(this._io.readU1());
            // The label is a plain unsigned byte, 0 to 255, with no enum and no lookup.
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // The state byte comes after the short chip id, so the four chip bytes must be read
            // before it to keep this offset right.
            this.state = Memdump005.AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        public AccessoryType accessoryType;
        public int label;
        public ChipIdShort chipIdShort;
        public AccessoryStateState state;
        public LocaltimeInSecs lastStateChange;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * position, stored in 1/10000000 degrees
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

        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Eight bytes: a signed little-endian latitude and then a longitude, each a four-byte int,
         * in the unit the class comment gives.
         */
        public final void _read() {
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        /**
         * Cache for isNull(). It is null until the first call and then holds the boxed result.
         */
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True only when both coordinates are all-ones. readS4le returns FF FF FF FF as -1, so
            // a pair of -1 values is the null position. A single coordinate of -1 counts as a real
            // position.
            Boolean _tmp = (boolean) ( ((latitude() == 4294967295L) && (longitude() == 4294967295L)) || ((latitude() == -1) && (longitude() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public int latitude;
        public int longitude;
        public Double latitudeInDegrees;
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            // Divides by 1e7 in double arithmetic. For example, 473769000 gives 47.3769, and
            // negative raw values give negative degrees. The null marker is not checked here, so a
            // null position turns into -1.0E-7 unless isNull() is checked first.
            double _tmp = (double) ((latitude() / 10000000.0));
            this.latitudeInDegrees = _tmp;
            return this.latitudeInDegrees;
        }
        public Double longitudeInDegrees;
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            // Uses the same scaling as the latitude. For example, 85417000 gives 8.5417, and -1
            // gives -1.0E-7.
            double _tmp = (double) ((longitude() / 10000000.0));
            this.longitudeInDegrees = _tmp;
            return this.longitudeInDegrees;
        }
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // One-byte signal level used by both GsmState and NetRegistrationTransition.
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

        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.level = this._io.readU1();
        }
        public Boolean isUnknown;
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            // Only the value 99 counts as unknown. Every other byte from 0 to 255, including 0, is
            // returned as a level.
            Boolean _tmp = (boolean) (level() == 99);
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        public int level;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public int level() { return level; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Exactly three raw bytes, kept without decoding. User, Accessory, ReservationAuthorizedUser
    // and Sim read it, and BasicConfiguration uses it for its emergency code.
    public static class Pin extends KaitaiStruct {
        public static Pin fromFile(String fileName) throws IOException {
            return new Pin(new KaitaiStream(fileName));
        }

        public Pin(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Pin(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readBytes(3) consumes exactly three bytes whatever they contain. No terminator or
            // length byte is involved.
            this.digits = this._io.readBytes(3);
        }
        public byte[] digits;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Nine bytes: a five-byte timestamp and the raw mileage words from before and after the jump.
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TachoJump(KaitaiStream _io, Memdump005.LastTachoJumps _parent) {
            this(_io, _parent, null);
        }

        public TachoJump(KaitaiStream _io, Memdump005.LastTachoJumps _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Both mileage values are unsigned two-byte words, 0 to 65535, kept unscaled. The
            // difference between them is not computed here.
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        public LocaltimeInSecs timestamp;
        public int rawMileageDataBeforeJump;
        public int rawMileageDataAfterJump;
        public Memdump005 _root;
        public Memdump005.LastTachoJumps _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastTachoJumps _parent() { return _parent; }
    }
    // Payload of type id 13: a Reservation, the active User and the active Trip, in that order.
    // RunInReservation, type id 14, uses the same layout.
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ActiveReservation(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public ActiveReservation(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The order matters because each part's length depends on its own count or length
            // bytes. The user starts exactly where the reservation's authorized-user list ends,
            // and the trip starts after the PIN.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // One record of the dump: a one-byte id followed by the payload that the id selects.
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        public Type(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Type(KaitaiStream _io, Memdump005 _parent) {
            this(_io, _parent, null);
        }

        public Type(KaitaiStream _io, Memdump005 _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Unsigned byte, 0 to 255. Ids 1 through 27 each select one payload class below, and
            // the order of the cases does not matter.
            this.typeId = this._io.readU1();
            // For an id that has no case, such as 0 or 28 to 255, data stays null and only the id
            // byte is consumed. The next byte is then read as the id of the following record.
            switch (typeId()) {
            case 1: {
                this.data = new CCore(this._io, this, _root);
                break;
            }
            case 13: {
                // Id 13 passes this Type as parent. The same Reservation, User and Trip classes
                // also appear under ids 14, 15, 17 and 25.
                this.data = new ActiveReservation(this._io, this, _root);
                break;
            }
            case 2: {
                this.data = new CGateTouch(this._io, this, _root);
                break;
            }
            case 17: {
                this.data = new LastAccessingCards(this._io, this, _root);
                break;
            }
            case 26: {
                this.data = new Dashboard(this._io, this, _root);
                break;
            }
            case 8: {
                this.data = new RawInputData(this._io, this, _root);
                break;
            }
            case 19: {
                this.data = new LastGsmStates(this._io, this, _root);
                break;
            }
            case 27: {
                this.data = new CollisionDetectionDatasets(this._io, this, _root);
                break;
            }
            case 18: {
                this.data = new NetRegistrationTransitions(this._io, this, _root);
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
            case 12: {
                this.data = new SystemState(this._io, this, _root);
                break;
            }
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 22: {
                this.data = new RemoteFunctions(this._io, this, _root);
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
            case 24: {
                this.data = new LastTachoJumps(this._io, this, _root);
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
            case 16: {
                this.data = new ReservationActions(this._io, this, _root);
                break;
            }
            case 9: {
                this.data = new GsmConnectionState(this._io, this, _root);
                break;
            }
            case 23: {
                this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                break;
            }
            case 15: {
                this.data = new WaitingReservations(this._io, this, _root);
                break;
            }
            case 20: {
                this.data = new LastGsmErrors(this._io, this, _root);
                break;
            }
            case 4: {
                this.data = new Sim(this._io, this, _root);
                break;
            }
            case 7: {
                // Id 7 holds the live vehicle readings. The one-byte Vehicle payload class under
                // id 3 holds only the vehicle id.
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
            }
        }
        public int typeId;
        /**
         * Holds the payload object, whose runtime class depends on typeId. Callers cast it after
         * checking the id; for example, id 7 yields a VehicleState and id 1 a CCore.
         */
        public KaitaiStruct data;
        public Memdump005 _root;
        public Memdump005 _parent;
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public Memdump005 _root() { return _root; }
        public Memdump005 _parent() { return _parent; }
    }
    // Payload of type id 20: a one-byte count followed by that many nine-byte GsmError entries.
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastGsmErrors(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public LastGsmErrors(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmError>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmError(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<GsmError> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 1, 17 bytes in all: serial number, hardware version, FwVersion, and then
    // state and version fields for the RFID, BLE and Ubiqtag modules.
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CCore(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public CCore(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The serial number is an unsigned four-byte value held in a long, so values above
            // 2147483647 stay positive.
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            this.fwVersion = new FwVersion(this._io, this, _root);
            this.hwTypeRfidModule = Memdump005.CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwStateBleModule = Memdump005.CCoreHwStateBleModule.byId(this._io.readU1());
            this.hwVersionBle = this._io.readU1();
            // The BLE and Ubiqtag firmware versions are plain two-byte numbers. The main firmware
            // uses FwVersion, which carries an extra test byte.
            this.fwVersionBle = this._io.readU2le();
            this.hwStateUbiqtagModule = Memdump005.CCoreHwStateUbiqtagModule.byId(this._io.readU1());
            this.hwVersionUbiqtag = this._io.readU1();
            this.fwVersionUbiqtag = this._io.readU2le();
        }
        public long serialNo;
        public int hwVersion;
        public FwVersion fwVersion;
        public CCoreHwTypeRfidModule hwTypeRfidModule;
        public CCoreHwStateBleModule hwStateBleModule;
        public int hwVersionBle;
        public int fwVersionBle;
        public CCoreHwStateUbiqtagModule hwStateUbiqtagModule;
        public int hwVersionUbiqtag;
        public int fwVersionUbiqtag;
        public Memdump005 _root;
        public Memdump005.Type _parent;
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
    // Payload of type id 5: a one-byte count followed by that many nine-byte Accessory entries.
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessories(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public Accessories(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Accessory(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Accessory> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Exactly four raw bytes. It is the short chip id form used where no length prefix is stored,
    // in User, Accessory, AccessoryState and ReservationAuthorizedUser.
    public static class ChipIdShort extends KaitaiStruct {
        public static ChipIdShort fromFile(String fileName) throws IOException {
            return new ChipIdShort(new KaitaiStream(fileName));
        }

        public ChipIdShort(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Always consumes four bytes, unlike ChipId, whose length comes from its prefix.
            this.digits = this._io.readBytes(4);
        }
        public byte[] digits;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Payload of type id 27: a one-byte count followed by that many six-byte x, y and z samples.
    public static class CollisionDetectionDatasets extends KaitaiStruct {
        public static CollisionDetectionDatasets fromFile(String fileName) throws IOException {
            return new CollisionDetectionDatasets(new KaitaiStream(fileName));
        }

        public CollisionDetectionDatasets(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CollisionDetectionDatasets(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public CollisionDetectionDatasets(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<CollisionDetectionDataset>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new CollisionDetectionDataset(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<CollisionDetectionDataset> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<CollisionDetectionDataset> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Length-prefixed chip id inside User. Its parent type is User, so it can only be built
    // standalone or from a User.
    public static class ChipId extends KaitaiStruct {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipId(KaitaiStream _io, Memdump005.User _parent) {
            this(_io, _parent, null);
        }

        public ChipId(KaitaiStream _io, Memdump005.User _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numDigits = this._io.readU1();
            // Reads as many bytes as the prefix gives, 0 to 255. A prefix of 0 gives an empty
            // array, and the next field starts right after the prefix byte.
            this.digits = this._io.readBytes(numDigits());
        }
        public int numDigits;
        public byte[] digits;
        public Memdump005 _root;
        public Memdump005.User _parent;
        public int numDigits() { return numDigits; }
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public Memdump005.User _parent() { return _parent; }
    }
    // Payload of type id 15: a one-byte count followed by that many wrapped reservations. Each
    // one's size depends on its own authorized-user count.
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            this(_io, null, null);
        }

        public WaitingReservations(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public WaitingReservations(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<WaitingReservation> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Last part of a Reservation: a one-byte count followed by seven-byte entries, each a short
    // chip id and a PIN.
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump005.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump005.Reservation _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<ReservationAuthorizedUser> items;
        public Memdump005 _root;
        public Memdump005.Reservation _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Reservation _parent() { return _parent; }
    }

    /**
     * contains the main configuration parameters of a car
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfiguration(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public BasicConfiguration(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Reads the fixed parts in this order: language, two phone numbers, host string, port,
         * factor, twelve flag sets, organisation id, CAN settings, emergency code and SIM
         * provider. The host string and the CAN list have variable length, so every field after
         * them has a variable offset.
         */
        public final void _read() {
            this.language = Memdump005.Language.byId(this._io.readU1());
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Zero-terminated UTF-8 host name. The terminator is consumed and left out, and the
            // stream throws if no zero byte comes before the end.
            this.tcpEndpointHost = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            // The port is an unsigned two-byte value, 0 to 65535, read right after the host's
            // terminator.
            this.tcpEndpointPort = this._io.readU2le();
            // Raw two-byte factor kept exactly as read. Nothing in this class applies it to a
            // distance.
            this.kmMiFactor = this._io.readU2le();
            {
                // Exactly seven two-byte flag sets with no count prefix, so 14 bytes always follow
                // the factor.
                this.carConfigs = new ArrayList<BasicConfigurationBinary>(7);
                for (int i = 0; i < 7; i++) {
                    this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
                }
            }
            {
                // Exactly five more flag sets, 10 bytes, read right after the car configuration
                // sets.
                this.functions = new ArrayList<BasicConfigurationBinary>(5);
                for (int i = 0; i < 5; i++) {
                    this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
                }
            }
            // Two-byte organisation id wrapped so that isInitial can flag the value 0.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            // The emergency code uses the same three-byte Pin layout as user and SIM PINs.
            this.emergencyCode = new Pin(this._io, this, _root);
            this.simProvider = new BasicConfigurationSimProvider(this._io, this, _root);
        }
        public Language language;
        public TelNo telNoSmsDestination;
        public TelNo telNoCallCentre;
        public String tcpEndpointHost;
        public int tcpEndpointPort;
        public int kmMiFactor;
        public ArrayList<BasicConfigurationBinary> carConfigs;
        public ArrayList<BasicConfigurationBinary> functions;
        public BasicConfigurationOrganisationId organisationId;
        public BasicConfigurationCanSettings canSettings;
        public Pin emergencyCode;
        public BasicConfigurationSimProvider simProvider;
        public Memdump005 _root;
        public Memdump005.Type _parent;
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
    // Nine bytes: a five-byte timestamp followed by four one-byte fields for function number,
    // sub-number, state and error.
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RemoteFunction(KaitaiStream _io, Memdump005.RemoteFunctions _parent) {
            this(_io, _parent, null);
        }

        public RemoteFunction(KaitaiStream _io, Memdump005.RemoteFunctions _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // All four codes stay as plain unsigned bytes, 0 to 255, with no enum lookup.
            this.functionNo = this._io.readU1();
            this.functionSubNo = this._io.readU1();
            this.functionState = this._io.readU1();
            this.functionError = this._io.readU1();
        }
        public LocaltimeInSecs timestamp;
        public int functionNo;
        public int functionSubNo;
        public int functionState;
        public int functionError;
        public Memdump005 _root;
        public Memdump005.RemoteFunctions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        public Memdump005 _root() { return _root; }
        public Memdump005.RemoteFunctions _parent() { return _parent; }
    }
    // Payload of type id 18: a one-byte count followed by that many 11-byte
    // NetRegistrationTransition entries.
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<NetRegistrationTransition>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new NetRegistrationTransition(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<NetRegistrationTransition> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 25: a one-byte count followed by that many Trip entries. Each trip is 38
    // bytes plus 12 for every accessory state it lists.
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trips(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public Trips(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Trip> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 17: a one-byte count followed by that many AccessingCard entries, each
    // holding a full variable-length User.
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastAccessingCards(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public LastAccessingCards(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessingCard>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessingCard(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessingCard> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Reservation record read by WaitingReservation, ActiveReservation and RunInReservation. The
    // fixed part is 28 bytes, then comes the authorized-user list, so one reservation takes 29
    // bytes plus 7 for each authorized user.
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

        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The id is an unsigned four-byte value held in a long. Trip stores a four-byte
            // reservation id of its own in a separate field.
            this.id = this._io.readU4le();
            this.type = Memdump005.ReservationType.byId(this._io.readU1());
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            // The organisation id here is a plain two-byte int, not the wrapper that
            // BasicConfiguration uses.
            this.organisationId = this._io.readU2le();
            this.language = Memdump005.Language.byId(this._io.readU1());
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            // Eight-byte position. Check isNull() on it before converting it to degrees.
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // The list comes last and its length varies, so the reservation's total size is known
            // only after this count has been read.
            this.authorizedUsers = new ReservationAuthorizedUsers(this._io, this, _root);
        }
        public long id;
        public ReservationType type;
        public LocaltimeInSecs startTime;
        public LocaltimeInSecs endTime;
        public int organisationId;
        public Language language;
        public ReservationOptionsBinary options;
        public LatLong expectedEndPosition;
        public ReservationAuthorizedUsers authorizedUsers;
        public Memdump005 _root;
        public KaitaiStruct _parent;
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
    // Last part of a Trip: a one-byte count followed by 12-byte AccessoryState entries. It has the
    // same layout as the top-level AccessoryStates payload, but its parent is a Trip.
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump005.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessoryState> items;
        public Memdump005 _root;
        public Memdump005.Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Trip _parent() { return _parent; }
    }
    // Payload of type id 10: a one-byte count followed by that many 12-byte AccessoryState
    // entries.
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStates(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStates(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessoryState> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 11, 22 bytes: two timestamps, an eight-byte position, a two-byte
    // altitude, a fix byte and a satellite count.
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsState(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public GpsState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            // The position is meaningful only when lastGpsPos.isNull() is false. The fix byte read
            // below is stored separately and is not checked against it.
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = Memdump005.GpsStateLastGpsPosFix.byId(this._io.readU1());
            // The satellite count is a plain unsigned byte, 0 to 255.
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        public LocaltimeInSecs timestamp;
        public LocaltimeInSecs lastGpsPosTimestamp;
        public LatLong lastGpsPos;
        public Altitude lastGpsPosAltitude;
        public GpsStateLastGpsPosFix lastGpsPosFix;
        public int lastGpsPosNumSatellites;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // A one-byte count followed by that many unsigned four-byte values, each boxed into a Long in
    // the list.
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                // readU4le returns a long, so values up to 4294967295 stay positive when they are
                // boxed.
                this.items.add(this._io.readU4le());
            }
        }
        public int numItems;
        public ArrayList<Long> items;
        public Memdump005 _root;
        public Memdump005.BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    // Three bytes: a two-byte version number followed by a test byte. CCore and CGateTouch both
    // read this layout.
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

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.version = this._io.readU2le();
            this.test = this._io.readU1();
        }
        public Boolean isRelease;
        public Boolean isRelease() {
            if (this.isRelease != null)
                return this.isRelease;
            // A test byte of 0 marks a release, and isTest is the exact opposite. For any byte,
            // exactly one of the two is true; for example, a test byte of 3 makes isTest true and
            // isRelease false.
            Boolean _tmp = (boolean) (test() == 0);
            this.isRelease = _tmp;
            return this.isRelease;
        }
        public Boolean isTest;
        public Boolean isTest() {
            if (this.isTest != null)
                return this.isTest;
            Boolean _tmp = (boolean) (test() != 0);
            this.isTest = _tmp;
            return this.isTest;
        }
        public int version;
        public int test;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public int version() { return version; }
        public int test() { return test; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Unsigned two-byte little-endian value, 0 to 65535, used for GsmState's local area code. It
    // keeps only the number.
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        public U2Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U2Hex(KaitaiStream _io, Memdump005.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U2Hex(KaitaiStream _io, Memdump005.GsmState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        public int value;
        public Memdump005 _root;
        public Memdump005.GsmState _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.GsmState _parent() { return _parent; }
    }
    // Payload of type id 23: a one-byte count followed by that many timestamped, zero-terminated
    // messages.
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<RawDataOfReceivedMessage> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // One unsigned byte used as the charge or fuel level by VehicleState and Dashboard.
    public static class PercentValue extends KaitaiStruct {
        public static PercentValue fromFile(String fileName) throws IOException {
            return new PercentValue(new KaitaiStream(fileName));
        }

        public PercentValue(KaitaiStream _io) {
            this(_io, null, null);
        }

        public PercentValue(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public PercentValue(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU1();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // 255 is the null marker. Values 0 to 254 are returned as they are, with no check
            // against 100.
            Boolean _tmp = (boolean) (value() == 255 || value() == -1);
            this.isNull = _tmp;
            return this.isNull;
        }
        public int value;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Eleven bytes: a timestamp, a new-state byte, two-byte area and cell numbers, and a one-byte
    // signal level.
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump005.NetRegistrationTransitions _parent) {
            this(_io, _parent, null);
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump005.NetRegistrationTransitions _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.newState = Memdump005.NetRegistrationTransitionNewState.byId(this._io.readU1());
            // The area and cell here are plain unsigned two-byte ints. GsmState wraps its area
            // code in U2Hex and reads a four-byte cell id instead.
            this.netLac = this._io.readU2le();
            this.netCell = this._io.readU2le();
            this.signal = new GsmSignal(this._io, this, _root);
        }
        public LocaltimeInSecs timestamp;
        public NetRegistrationTransitionNewState newState;
        public int netLac;
        public int netCell;
        public GsmSignal signal;
        public Memdump005 _root;
        public Memdump005.NetRegistrationTransitions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public NetRegistrationTransitionNewState newState() { return newState; }
        public int netLac() { return netLac; }
        public int netCell() { return netCell; }
        public GsmSignal signal() { return signal; }
        public Memdump005 _root() { return _root; }
        public Memdump005.NetRegistrationTransitions _parent() { return _parent; }
    }
    // Payload of type id 9: a 14-byte GsmState followed by one mode byte, 15 bytes in all.
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmConnectionState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmConnectionState(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public GsmConnectionState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.gsmState = new GsmState(this._io, this, _root);
            this.connectionMode = Memdump005.GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }
        public GsmState gsmState;
        public GsmConnectionStateConnectionMode connectionMode;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public GsmState gsmState() { return gsmState; }
        public GsmConnectionStateConnectionMode connectionMode() { return connectionMode; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 7, 15 bytes: the reading as four bytes, a level byte, six enum bytes, a
    // two-byte voltage and two temperature bytes.
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleState(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Unsigned four bytes held in a long, 0 to 4294967295. The unit is not recorded in
            // this record.
            this.actKmMi = this._io.readU4le();
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            // The six enum bytes are read one after another. Each consumes its byte even when byId
            // returns null, so the voltage always starts 11 bytes into the record.
            this.ignitionState = Memdump005.IgnitionState.byId(this._io.readU1());
            this.doorLockedState = Memdump005.VehicleStateDoorLockedState.byId(this._io.readU1());
            this.immobilizer1State = Memdump005.VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = Memdump005.VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = Memdump005.VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = Memdump005.ChargeCableState.byId(this._io.readU1());
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Two signed bytes, -128 to 127, returned as Java byte values without any scaling.
            this.temperatureCCore = this._io.readS1();
            this.temperatureCGateTouch = this._io.readS1();
        }
        public long actKmMi;
        public PercentValue chargeFuelLevel;
        public IgnitionState ignitionState;
        public VehicleStateDoorLockedState doorLockedState;
        public VehicleStateImmobilizer1State immobilizer1State;
        public VehicleStateImmobilizer2State immobilizer2State;
        public VehicleStateImmobilizer3State immobilizer3State;
        public ChargeCableState chargeCableState;
        public Voltage supplyVoltage;
        public byte temperatureCCore;
        public byte temperatureCGateTouch;
        public Memdump005 _root;
        public Memdump005.Type _parent;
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
     * local time stored in seconds since millennium with a utc offset
     */
    public static class LocaltimeInSecs extends KaitaiStruct {
        public static LocaltimeInSecs fromFile(String fileName) throws IOException {
            return new LocaltimeInSecs(new KaitaiStream(fileName));
        }

        public LocaltimeInSecs(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Five bytes: an unsigned four-byte seconds count followed by a signed one-byte offset
         * counted in 15-minute steps.
         */
        public final void _read() {
            this.secondsSinceMillenium = this._io.readU4le();
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        /**
         * Cache for isNull(). It is null until the first call and then holds the boxed result.
         */
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // Null only when both the seconds and the offset are zero. A seconds count of zero
            // with a non-zero offset counts as a real time.
            Boolean _tmp = (boolean) (secondsSinceMillenium() == 0 && utcOffsetIn15MinuteIterations() == 0);
            this.isNull = _tmp;
            return this.isNull;
        }
        public long secondsSinceMillenium;
        public byte utcOffsetIn15MinuteIterations;
        /**
         * Cache for utcOffsetInMinutes(), boxed as an Integer so that null can mean the value has
         * not been computed yet.
         */
        public Integer utcOffsetInMinutes;
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            // Multiplies by 15 in int arithmetic. For example, a raw 4 gives 60 and a raw -20
            // gives -300, and because the raw value is a signed byte, the result always falls
            // between -1920 and 1905.
            int _tmp = (int) ((utcOffsetIn15MinuteIterations() * 15));
            this.utcOffsetInMinutes = _tmp;
            return this.utcOffsetInMinutes;
        }
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public long secondsSinceMillenium() { return secondsSinceMillenium; }
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Payload of type id 14, with the same three-part layout as ActiveReservation. It is a
    // separate class, so callers can tell the two ids apart by type.
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RunInReservation(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public RunInReservation(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 2: serial number, hardware type and FwVersion in 8 bytes, then two
    // zero-terminated firmware strings for the GSM and GPS modules.
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CGateTouch(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public CGateTouch(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.serialNo = this._io.readU4le();
            this.hwType = Memdump005.CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = new FwVersion(this._io, this, _root);
            // Each string ends at its first zero byte, which is consumed and left out. The stream
            // throws if no zero byte comes before the end.
            this.fwVersionGsmModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        public long serialNo;
        public CGateTouchHwType hwType;
        public FwVersion fwVersion;
        public String fwVersionGsmModule;
        public String fwVersionGpsModule;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public FwVersion fwVersion() { return fwVersion; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Two-byte organisation id in BasicConfiguration, with a cached check for the value 0.
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        public Boolean isInitial;
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            // Only the value 0 counts as initial. Every value from 1 to 65535 returns false.
            Boolean _tmp = (boolean) (value() == 0);
            this.isInitial = _tmp;
            return this.isInitial;
        }
        public int value;
        public Memdump005 _root;
        public Memdump005.BasicConfiguration _parent;
        public int value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }
    // A five-byte timestamp, an action byte and a full variable-length User.
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessingCard(KaitaiStream _io, Memdump005.LastAccessingCards _parent) {
            this(_io, _parent, null);
        }

        public AccessingCard(KaitaiStream _io, Memdump005.LastAccessingCards _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.action = Memdump005.AccessingCardAction.byId(this._io.readU1());
            this.user = new User(this._io, this, _root);
        }
        public LocaltimeInSecs timestamp;
        public AccessingCardAction action;
        public User user;
        public Memdump005 _root;
        public Memdump005.LastAccessingCards _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public AccessingCardAction action() { return action; }
        public User user() { return user; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastAccessingCards _parent() { return _parent; }
    }

    /**
     * contains a set of configuration parameters
     */
    public static class BasicConfigurationBinary extends KaitaiStruct {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump005.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump005.BasicConfiguration _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The sixteen one-bit reads cover exactly two bytes. readBitsInt takes bits from the most
         * significant end, so cb01 is the top bit of the first byte and cb16 the lowest bit of the
         * second. For example, the bytes 0x80 0x01 set only cb01 and cb16.
         */
        public final void _read() {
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
        public Memdump005 _root;
        public Memdump005.BasicConfiguration _parent;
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
        public Memdump005 _root() { return _root; }
        public Memdump005.BasicConfiguration _parent() { return _parent; }
    }

    /**
     * contains trip related information like driven kilometers, log in/out times and connected accessories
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

        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The fixed part of a trip is 37 bytes, and the accessory-state list after it adds 1 byte
         * plus 12 for each entry. Every field is read in declaration order.
         */
        public final void _read() {
            this.tripDatasetId = this._io.readU2le();
            // A plain four-byte value. The connectedReservationId read below wraps its four bytes
            // with a null check instead.
            this.reservationId = this._io.readU4le();
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            // A two-byte value wrapped so that its all-ones pattern can be detected as unknown.
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            // The start reading is an unsigned four-byte value held in a long. The two counters
            // after it are unsigned two-byte ints, 0 to 65535.
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two bytes of flags read from the most significant bit first, placed before the
            // accessory list.
            this.tripState = new TripStateBinary(this._io, this, _root);
            this.accessoryStates = new TripAccessoryStates(this._io, this, _root);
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
        public TripAccessoryStates accessoryStates;
        public Memdump005 _root;
        public KaitaiStruct _parent;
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
     * Options for reservation under which a car or cards can be accessed
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump005.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump005.Reservation _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Sixteen flags in two bytes, most significant bit first. moreChipIdsInsideThisReservation
         * is the top bit of the first byte and slotSet the lowest bit of the second, so a first
         * byte of 0x01 sets only openEnd.
         */
        public final void _read() {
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
        public Memdump005 _root;
        public Memdump005.Reservation _parent;

        /**
         * Allows support for more than one transponder chip in a reservation.
         */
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
        /**
         * Allows to check if a slot is set
         */
        public boolean slotSet() { return slotSet; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Reservation _parent() { return _parent; }
    }
    // Payload of type id 26, 8 bytes: a three-byte distance, ignition, cable, level, mode and a
    // final unsigned byte.
    public static class Dashboard extends KaitaiStruct {
        public static Dashboard fromFile(String fileName) throws IOException {
            return new Dashboard(new KaitaiStream(fileName));
        }

        public Dashboard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Dashboard(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public Dashboard(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            this.ignitionState = Memdump005.IgnitionState.byId(this._io.readU1());
            this.chargeCableState = Memdump005.ChargeCableState.byId(this._io.readU1());
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.bcMode = Memdump005.BcMode.byId(this._io.readU1());
            // resEndKeyfob is a plain unsigned byte, 0 to 255, with no enum lookup.
            this.resEndKeyfob = this._io.readU1();
        }
        public DashboardDrivenDistance drivenDistance;
        public IgnitionState ignitionState;
        public ChargeCableState chargeCableState;
        public PercentValue chargeFuelLevel;
        public BcMode bcMode;
        public int resEndKeyfob;
        public Memdump005 _root;
        public Memdump005.Type _parent;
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
     * gives additional information about the trip state
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripStateBinary(KaitaiStream _io, Memdump005.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripStateBinary(KaitaiStream _io, Memdump005.Trip _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * Uses the same two-byte, most-significant-bit-first layout as the other flag sets. All
         * sixteen flags are exposed as they are, without decoding.
         */
        public final void _read() {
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
        public Memdump005 _root;
        public Memdump005.Trip _parent;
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
    // Payload of type id 12, 9 bytes: a five-byte time followed by four enum bytes.
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public SystemState(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public SystemState(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.time = new LocaltimeInSecs(this._io, this, _root);
            this.bcMode = Memdump005.BcMode.byId(this._io.readU1());
            this.gsmMode = Memdump005.SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = Memdump005.SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = Memdump005.SystemStateReservationState.byId(this._io.readU1());
        }
        public LocaltimeInSecs time;
        public BcMode bcMode;
        public SystemStateGsmMode gsmMode;
        public SystemStateSleepState sleepState;
        public SystemStateReservationState reservationState;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public LocaltimeInSecs time() { return time; }
        public BcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 24: a one-byte count followed by that many nine-byte TachoJump entries.
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastTachoJumps(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public LastTachoJumps(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<TachoJump>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new TachoJump(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<TachoJump> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Three signed little-endian two-byte samples, -32768 to 32767 each, kept unscaled.
    public static class CollisionDetectionDataset extends KaitaiStruct {
        public static CollisionDetectionDataset fromFile(String fileName) throws IOException {
            return new CollisionDetectionDataset(new KaitaiStream(fileName));
        }

        public CollisionDetectionDataset(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CollisionDetectionDataset(KaitaiStream _io, Memdump005.CollisionDetectionDatasets _parent) {
            this(_io, _parent, null);
        }

        public CollisionDetectionDataset(KaitaiStream _io, Memdump005.CollisionDetectionDatasets _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.xData = this._io.readS2le();
            this.yData = this._io.readS2le();
            this.zData = this._io.readS2le();
        }
        public short xData;
        public short yData;
        public short zData;
        public Memdump005 _root;
        public Memdump005.CollisionDetectionDatasets _parent;
        public short xData() { return xData; }
        public short yData() { return yData; }
        public short zData() { return zData; }
        public Memdump005 _root() { return _root; }
        public Memdump005.CollisionDetectionDatasets _parent() { return _parent; }
    }
    // Nine bytes: a timestamp, the error number, the sub-error number and a two-byte CME or SMS
    // error code.
    public static class GsmError extends KaitaiStruct {
        public static GsmError fromFile(String fileName) throws IOException {
            return new GsmError(new KaitaiStream(fileName));
        }

        public GsmError(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmError(KaitaiStream _io, Memdump005.LastGsmErrors _parent) {
            this(_io, _parent, null);
        }

        public GsmError(KaitaiStream _io, Memdump005.LastGsmErrors _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = this._io.readU1();
            this.subError = this._io.readU1();
            // An unsigned two-byte code, 0 to 65535, kept as a number with no lookup.
            this.cmeSmsError = this._io.readU2le();
        }
        public LocaltimeInSecs timestamp;
        public int errorNo;
        public int subError;
        public int cmeSmsError;
        public Memdump005 _root;
        public Memdump005.LastGsmErrors _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int errorNo() { return errorNo; }
        public int subError() { return subError; }
        public int cmeSmsError() { return cmeSmsError; }
        public Memdump005 _root() { return _root; }
        public Memdump005.LastGsmErrors _parent() { return _parent; }
    }
    // Nine bytes: type, label, short chip id and PIN. Unlike AccessoryState, it has a PIN but no
    // state or timestamp.
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessory(KaitaiStream _io, Memdump005.Accessories _parent) {
            this(_io, _parent, null);
        }

        public Accessory(KaitaiStream _io, Memdump005.Accessories _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.type = Memdump005.AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        public AccessoryType type;
        public int label;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public Memdump005 _root;
        public Memdump005.Accessories _parent;
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Accessories _parent() { return _parent; }
    }
    // Payload of type id 3: only a four-byte vehicle id, held in a long so that values above
    // 2147483647 stay positive.
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Vehicle(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public Vehicle(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.vehicleId = this._io.readU4le();
        }
        public long vehicleId;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public long vehicleId() { return vehicleId; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Payload of type id 4: a zero-terminated ICCID string followed by a three-byte PIN.
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Sim(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public Sim(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The ICCID ends at its first zero byte, which is consumed and left out, so the PIN
            // always starts right after it.
            this.iccid = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        public String iccid;
        public Pin simPin;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Exactly eleven raw bytes for each phone number, read without decoding. BasicConfiguration
    // holds two of them and the SIM provider block one.
    public static class TelNo extends KaitaiStruct {
        public static TelNo fromFile(String fileName) throws IOException {
            return new TelNo(new KaitaiStream(fileName));
        }

        public TelNo(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TelNo(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.digits = this._io.readBytes(11);
        }
        public byte[] digits;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // A timestamp followed by a zero-terminated UTF-8 message. The size of the entry is known only
    // after the zero byte has been found.
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump005.RawDataOfLastReceivedMessages _parent) {
            this(_io, _parent, null);
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump005.RawDataOfLastReceivedMessages _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.message = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        public LocaltimeInSecs timestamp;
        public String message;
        public Memdump005 _root;
        public Memdump005.RawDataOfLastReceivedMessages _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        public Memdump005 _root() { return _root; }
        public Memdump005.RawDataOfLastReceivedMessages _parent() { return _parent; }
    }
    // Six bytes: a five-byte timestamp followed by the action byte.
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAction(KaitaiStream _io, Memdump005.ReservationActions _parent) {
            this(_io, _parent, null);
        }

        public ReservationAction(KaitaiStream _io, Memdump005.ReservationActions _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.action = Memdump005.ReservationActionAction.byId(this._io.readU1());
        }
        public LocaltimeInSecs timestamp;
        public ReservationActionAction action;
        public Memdump005 _root;
        public Memdump005.ReservationActions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public ReservationActionAction action() { return action; }
        public Memdump005 _root() { return _root; }
        public Memdump005.ReservationActions _parent() { return _parent; }
    }
    // Payload of type id 16: a one-byte count followed by that many six-byte ReservationAction
    // entries.
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationActions(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public ReservationActions(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAction>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAction(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<ReservationAction> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Seven bytes: a four-byte short chip id followed by a three-byte PIN.
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, Memdump005.ReservationAuthorizedUsers _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, Memdump005.ReservationAuthorizedUsers _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        public ChipIdShort chipIdShort;
        public Pin pin;
        public Memdump005 _root;
        public Memdump005.ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump005 _root() { return _root; }
        public Memdump005.ReservationAuthorizedUsers _parent() { return _parent; }
    }
    // Payload of type id 22: a one-byte count followed by that many nine-byte RemoteFunction
    // entries.
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RemoteFunctions(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public RemoteFunctions(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RemoteFunction>(((Number) (numItems())).intValue());
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RemoteFunction(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<RemoteFunction> items;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Unsigned four-byte value held in a long, 0 to 4294967295, used for GsmState's cell id.
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public U4Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U4Hex(KaitaiStream _io, Memdump005.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U4Hex(KaitaiStream _io, Memdump005.GsmState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU4le();
        }
        public long value;
        public Memdump005 _root;
        public Memdump005.GsmState _parent;
        public long value() { return value; }
        public Memdump005 _root() { return _root; }
        public Memdump005.GsmState _parent() { return _parent; }
    }
    // Payload of type id 8, 8 bytes: two fuel inputs, an input voltage word and two level bytes.
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawInputData(KaitaiStream _io, Memdump005.Type _parent) {
            this(_io, _parent, null);
        }

        public RawInputData(KaitaiStream _io, Memdump005.Type _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            // inVoltage stays a raw two-byte number. Unlike Voltage, nothing here converts it to
            // volts.
            this.inVoltage = this._io.readU2le();
            this.ignition = Memdump005.RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = Memdump005.RawInputDataDoorInput.byId(this._io.readU1());
        }
        public int fuelIn1;
        public int fuelIn2;
        public int inVoltage;
        public RawInputDataIgnition ignition;
        public RawInputDataDoorInput doorInput;
        public Memdump005 _root;
        public Memdump005.Type _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public Memdump005 _root() { return _root; }
        public Memdump005.Type _parent() { return _parent; }
    }
    // Fourteen bytes: signal, registration state, registration mode, a two-byte area code, a
    // four-byte cell id and a five-byte timestamp.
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

        public GsmState(KaitaiStream _io, KaitaiStruct _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            this.gsmNetRegistrationState = Memdump005.GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = Memdump005.GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            this.gsmCellId = new U4Hex(this._io, this, _root);
            // The timestamp comes last in this layout, while most other records here start with
            // it.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }
        public GsmSignal gsmSignal;
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        public U2Hex gsmLocalAreaCode;
        public U4Hex gsmCellId;
        public LocaltimeInSecs timestamp;
        public Memdump005 _root;
        public KaitaiStruct _parent;
        public GsmSignal gsmSignal() { return gsmSignal; }
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public U2Hex gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public U4Hex gsmCellId() { return gsmCellId; }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public Memdump005 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    // Signed two-byte altitude in metres inside GpsState, with a check for the all-ones pattern.
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Altitude(KaitaiStream _io, Memdump005.GpsState _parent) {
            this(_io, _parent, null);
        }

        public Altitude(KaitaiStream _io, Memdump005.GpsState _parent, Memdump005 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.metersAmsl = this._io.readS2le();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True when the two bytes are FF FF, which readS2le returns as -1. Every other value,
            // other negatives included, is returned as a real altitude.
            Boolean _tmp = (boolean) (metersAmsl() == 65535 || metersAmsl() == -1);
            this.isNull = _tmp;
            return this.isNull;
        }
        public short metersAmsl;
        public Memdump005 _root;
        public Memdump005.GpsState _parent;
        public short metersAmsl() { return metersAmsl; }
        public Memdump005 _root() { return _root; }
        public Memdump005.GpsState _parent() { return _parent; }
    }
    public int version;
    // Records in stream order. Repeated ids are kept as separate entries, so one dump can hold
    // several payloads of the same type.
    public ArrayList<Type> types;
    public Memdump005 _root;
    public KaitaiStruct _parent;

    /**
     * Version of the memory dump
     */
    public int version() { return version; }

    /**
     * Contains the content of the memory dump region
     */
    public ArrayList<Type> types() { return types; }
    // The top object's root is itself. Its parent is null unless one was passed to the
    // constructor.
    public Memdump005 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
