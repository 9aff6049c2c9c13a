/*
 * Parses a binary memory dump with the Kaitai Struct runtime into a tree of plain objects.
 * Memdump004 reads a two-byte little-endian version and then Type entries until the stream ends.
 * Each Type reads a one-byte id and hands the shared stream to the matching record class. Every
 * record reads its fields in stream order inside its constructor, so the stream position after one
 * constructor is where the next field begins. Count-prefixed list classes repeat records, small
 * helper classes hold shared formats and compute derived values lazily with caching, and nested
 * enums turn code bytes into constants or null.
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
 * Root record, and its own _root. The constructor parses everything before it returns, so a caller
 * holds either the complete version and types or an exception raised by the stream while reading.
 */
public class Memdump004 extends KaitaiStruct {
    /**
     * Opens the named file through KaitaiStream and parses it in the same call. Errors opening the
     * file come out as IOException; errors in the content come from the reads inside the
     * constructor.
     */
    public static Memdump004 fromFile(String fileName) throws IOException {
        return new Memdump004(new KaitaiStream(fileName));
    }

    /**
     * Turns the one-byte accessory code into a constant. Every enum in this class works the same
     * way. Each constant stores its raw id, and byId is a table from id to constant, filled once
     * when the enum is initialised. byId(long) returns null for a code with no constant, e.g. 3
     * here, so code calling a getter that returns one of these enums must expect null.
     */
    public enum AccessoryType {
        FOB(0),
        FUEL_CARD(1),
        PARKING_CARD(2);

        public final long id;
        AccessoryType(long id) { this.id = id; }
        public long id() { return id; }
        /**
         * Keys are Long objects boxed from id(), so a lookup must pass a long; Map.get with an
         * Integer of the same number finds nothing. The static byId(long) method below handles
         * this by widening the int codes read from the stream to long before boxing.
         */
        public static final Map<Long, AccessoryType> byId = new HashMap<Long, AccessoryType>(3);
        static {
            // Runs once during class initialisation, after all constants are constructed and after
            // the map field above has been created, so values() and byId are both ready to use.
            for (AccessoryType e : AccessoryType.values())
                byId.put(e.id(), e);
        }
        public static AccessoryType byId(long id) { return byId.get(id); }
    }

    /**
     * Only 0 and 1 have constants. Any other state byte read by AccessoryState gives null, and its
     * byte is still consumed.
     */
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

    /**
     * Codes 0, 1, 2 and 4 have constants. A byte of 3, or anything above 4, gives null from byId,
     * and ReservationAction stores that null as its action.
     */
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

    /**
     * RFID module type code read by CCore; codes 0 to 2 have constants, and other bytes give null.
     */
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

    /**
     * Level of the raw ignition input in RawInputData; only 0 and 1 have constants.
     */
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

    /**
     * Codes 0 to 16 and 255 have constants, 18 in all, which matches the initial capacity given to
     * byId; a byte from 17 to 254 gives null. The same enum decodes the language byte in User,
     * Reservation and BasicConfiguration, so a code added here applies to all three.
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

        public final long id;
        Language(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, Language> byId = new HashMap<Long, Language>(18);
        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }
        public static Language byId(long id) { return byId.get(id); }
    }

    /**
     * Reservation state byte of SystemState; only 0 and 1 have constants.
     */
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

    /**
     * Door lock code read by VehicleState; 0 to 3 have constants, and 4 and above give null.
     */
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

    /**
     * Codes 0 to 7, 9 and 10 have constants, so 8 and anything above 10 give null.
     * NetRegistrationTransitionNewState is a separate enum with only 0 to 5, so a raw code such as
     * 6 resolves here but is null in a NetRegistrationTransition.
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

    /**
     * Sleep state byte of SystemState; only 0 and 1 have constants.
     */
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

    /**
     * Action code of an AccessingCard entry; 0 to 4 have constants.
     */
    public enum AccessingCardAction {
        LOG_IN_SUCCESSFUL(0),
        LOG_IN_DENIED(1),
        LOG_OUT_SUCCESSFUL(2),
        LOG_OUT_DENIED(3),
        UNKNOWN(4);

        public final long id;
        AccessingCardAction(long id) { this.id = id; }
        public long id() { return id; }
        public static final Map<Long, AccessingCardAction> byId = new HashMap<Long, AccessingCardAction>(5);
        static {
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }

    /**
     * The three immobilizer enums share the codes 0 to 2 but are distinct types, one per
     * VehicleState field. To relate one immobilizer to another, compare their id() values, not the
     * constants.
     */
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

    /**
     * Codes 0, 2, 3 and 4 have constants. Code 1 gives null, unlike 0, which maps to UNKNOWN.
     */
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

    /**
     * Unit code of DashboardDrivenDistance; 0 and 1 have constants. Any other byte leaves
     * lengthUnit null, while amount is still read.
     */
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

    /**
     * Mode byte shared by SystemState and Dashboard, so both decode it the same way; only 0 and 1
     * have constants.
     */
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

    /**
     * Ubiqtag module state read by CCore. It has the same codes 0 to 2 as CCoreHwStateBleModule
     * but is a separate type.
     */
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

    /**
     * No constant exists for 0; only 1, 2 and 9 are named. A zero connection mode byte in
     * GsmConnectionState therefore gives null.
     */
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

    /**
     * Shared by VehicleState and Dashboard; 0 to 2 have constants.
     */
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

    /**
     * Hardware type code read by CGateTouch; 0 to 4 have constants.
     */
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

    /**
     * Codes 0 to 3, 5 to 7, 16, 17, 21 and 127 have constants. A byte such as 4, 18 or 128 gives
     * null in Reservation.type.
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

    /**
     * Cable state shared by VehicleState and Dashboard; 0 to 4 have constants.
     */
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

    /**
     * GSM mode byte of SystemState; 0 to 3 have constants.
     */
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

    /**
     * Codes 0, 1 and 255 have constants; anything from 2 to 254 gives null in User.type.
     */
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

    /**
     * Fix kind of GpsState's last position; 0 to 2 have constants.
     */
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

    /**
     * New-state code of a NetRegistrationTransition. It is limited to 0 to 5, a narrower set than
     * GsmStateGsmNetRegistrationState accepts.
     */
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

    /**
     * Codes 0 to 11 and 255 have constants, 13 in all, which matches the capacity of byId; 12 to
     * 254 give null in User.cardType.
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

    /**
     * Parses an already open stream as a top-level dump, with this object as its own root.
     */
    public Memdump004(KaitaiStream _io) {
        this(_io, null, null);
    }

    /**
     * Passing a parent still hands a null root to the full constructor, so this object again
     * becomes its own root.
     */
    public Memdump004(KaitaiStream _io, KaitaiStruct _parent) {
        this(_io, _parent, null);
    }

    /**
     * Sets parent and root before _read, because _read hands the _root field to every Type it
     * creates. With a null argument the root is this object, so the nested records built from here
     * get a non-null root.
     */
    public Memdump004(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
        _read();
    }
    /**
     * Reads the version once and then the entries. The version is stored, but nothing in this
     * class branches on it, so every dump is parsed with the same layout whatever its version.
     */
    public final void _read() {
        this.version = this._io.readU2le();
        // A fresh list each time _read runs; if nothing follows the version, the list is empty,
        // not null.
        this.types = new ArrayList<Type>();
        // Typed entries follow one another until the end of the stream.
        while (!this._io.isEof()) {
            // Each Type gets this dump as parent plus the shared root. If the stream ends inside
            // an entry, the read exception escapes from the Type constructor and no partial list
            // reaches the caller.
            this.types.add(new Type(this._io, this, _root));
        }
    }

    /**
     * Wraps the two-byte little-endian organisation id of a BasicConfiguration so that isInitial
     * can report the zero case. Like each nested record, its shorter constructors and fromFile
     * delegate to the three-argument one, which stores parent and root and then calls _read.
     * Unlike Memdump004, it keeps a null root as null, so an instance made through fromFile has no
     * root.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump004.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, Memdump004.BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        /**
         * Cache for isInitial(); null means not computed yet. It is a boxed Boolean so that null
         * can mark that state, which a primitive could not do.
         */
        public Boolean isInitial;
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            // Compares the unsigned value with 0: bytes 00 00 give true, and bytes 2A 00 (42) give
            // false. The answer is stored on the first call, so a later change to the public value
            // field is not reflected.
            boolean _tmp = (boolean) (value() == 0);
            this.isInitial = _tmp;
            return this.isInitial;
        }
        public int value;
        public Memdump004 _root;
        public BasicConfiguration _parent;
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * One 12-byte accessory status: type code, label byte, 4-byte short chip id, state code and a
     * 5-byte time of the last change. AccessoryStates and TripAccessoryStates both hold these,
     * which is why the parent is typed as KaitaiStruct.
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

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The read order is the stream layout and differs from the field declarations below.
         * chipIdShort is read before state, so reordering these lines to match the declarations
         * would shift every later byte.
         */
        public final void _read() {
            // An unknown type code still consumes its byte; only accessoryType becomes null, and
            // parsing continues.
            this.accessoryType = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.state = AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        public AccessoryType accessoryType;
        public int label;
        public AccessoryStateState state;
        public LocaltimeInSecs lastStateChange;
        public ChipIdShort chipIdShort;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * One received message: a 5-byte timestamp followed by zero-terminated text decoded as UTF-8,
     * so its size depends on the text.
     */
    public static class RawDataOfReceivedMessage extends KaitaiStruct {
        public static RawDataOfReceivedMessage fromFile(String fileName) throws IOException {
            return new RawDataOfReceivedMessage(new KaitaiStream(fileName));
        }

        public RawDataOfReceivedMessage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump004.RawDataOfLastReceivedMessages _parent) {
            this(_io, _parent, null);
        }

        public RawDataOfReceivedMessage(KaitaiStream _io, Memdump004.RawDataOfLastReceivedMessages _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // readBytesTerm is called with terminator 0, which is excluded from the result,
            // consumed from the stream, and raises an error at end of stream. Bytes 41 42 43 00
            // give "ABC" and advance four bytes, while a message with no zero byte before the end
            // fails instead of reading on. The String constructor replaces malformed UTF-8 rather
            // than rejecting it.
            this.message = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        public LocaltimeInSecs timestamp;
        public String message;
        public Memdump004 _root;
        public RawDataOfLastReceivedMessages _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public String message() { return message; }
        public Memdump004 _root() { return _root; }
        public RawDataOfLastReceivedMessages _parent() { return _parent; }
    }

    /**
     * A user entry of 17 bytes plus the chip id length: id, type, language, organisation id, card
     * type, length-prefixed ChipId, short chip id and PIN. ActiveReservation, RunInReservation and
     * AccessingCard each contain one, so the parent is untyped.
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

        public User(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readU4le returns a long, so ids above 2147483647 stay positive.
            this.id = this._io.readU4le();
            this.type = UserType.byId(this._io.readU1());
            this.language = Language.byId(this._io.readU1());
            // A plain unsigned two-byte int here, unlike BasicConfiguration's wrapper, so a User
            // has no isInitial helper.
            this.organisationId = this._io.readU2le();
            this.cardType = UserCardType.byId(this._io.readU1());
            // ChipId reads its own length byte first, and that length decides where chipIdShort
            // and pin start, so these three reads must stay in this order.
            this.chipId = new ChipId(this._io, this, _root);
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        public long id;
        public UserType type;
        public Language language;
        public int organisationId;
        public UserCardType cardType;
        public ChipId chipId;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }

        /**
         * Card type.
         */
        public UserCardType cardType() { return cardType; }

        /**
         * Full chip id.
         */
        public ChipId chipId() { return chipId; }

        /**
         * Last 4 digits of chip id.
         */
        public ChipIdShort chipIdShort() { return chipIdShort; }

        /**
         * Pin of user.
         */
        public Pin pin() { return pin; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Fixed 14-byte snapshot: a four-byte odometer value, charge or fuel level, six one-byte state
     * codes, supply voltage and two signed temperature bytes.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleState(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleState(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.actKmMi = this._io.readU4le();
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            // Each of the six state bytes is decoded by its own enum; an unnamed code nulls only
            // that field and still consumes its byte.
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.doorLockedState = VehicleStateDoorLockedState.byId(this._io.readU1());
            this.immobilizer1State = VehicleStateImmobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = VehicleStateImmobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = VehicleStateImmobilizer3State.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Signed bytes from -128 to 127, so raw F6 reads as -10 rather than 246.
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
        public Memdump004 _root;
        public Type _parent;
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
     * Supply voltage held in one unsigned byte in tenths of a volt, so it covers 0 to 25.5 V in
     * 0.1 V steps.
     */
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Voltage(KaitaiStream _io, Memdump004.VehicleState _parent) {
            this(_io, _parent, null);
        }

        public Voltage(KaitaiStream _io, Memdump004.VehicleState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.amountDecivolt = this._io.readU1();
        }
        /**
         * Cache for amountVolt(); null until the first call.
         */
        public Double amountVolt;
        public Double amountVolt() {
            if (this.amountVolt != null)
                return this.amountVolt;
            // Divides by 10.0, not 10, so the fraction survives: 124 gives 12.4, where integer
            // division would give 12.
            double _tmp = (double) (amountDecivolt() / 10.0);
            this.amountVolt = _tmp;
            return this.amountVolt;
        }
        public int amountDecivolt;
        public Memdump004 _root;
        public VehicleState _parent;
        public int amountDecivolt() { return amountDecivolt; }
        public Memdump004 _root() { return _root; }
        public VehicleState _parent() { return _parent; }
    }

    /**
     * Count-prefixed table of 12-byte AccessoryState records; a count of 3 spans 1 + 36 = 37
     * bytes. In every list class here the count is one unsigned byte, so a table holds 0 to 255
     * entries, and a count of 0 yields an empty list, not null.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStates(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStates(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            // The list is sized from the count before the loop. The loop then reads entries one
            // after another, each starting where the previous one stopped.
            this.items = new ArrayList<AccessoryState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessoryState> items;
        public Memdump004 _root;
        public Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Sixteen reserved one-bit flags packed into the two bytes that follow a Trip's distance
     * fields.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripStateBinary(KaitaiStream _io, Memdump004.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripStateBinary(KaitaiStream _io, Memdump004.Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Each readBitsInt(1) takes the next single bit from the stream. Sixteen of them use
            // up exactly two bytes, so the TripAccessoryStates count that follows starts on a byte
            // boundary. Reordering these lines changes which stream bit lands in which flag.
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
        public Memdump004 _root;
        public Trip _parent;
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
     * Count-prefixed table of received messages; the entries vary in size because each ends with
     * zero-terminated text.
     */
    public static class RawDataOfLastReceivedMessages extends KaitaiStruct {
        public static RawDataOfLastReceivedMessages fromFile(String fileName) throws IOException {
            return new RawDataOfLastReceivedMessages(new KaitaiStream(fileName));
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public RawDataOfLastReceivedMessages(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RawDataOfReceivedMessage>((int) (numItems()));
            // Entries carry no length, so each message must be read through its terminator before
            // the next one can be located; one damaged entry throws off all later ones.
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RawDataOfReceivedMessage(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<RawDataOfReceivedMessage> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Table of last received messages.
         */
        public int numItems() { return numItems; }
        public ArrayList<RawDataOfReceivedMessage> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Fixed 14-byte GSM status: signal level, registration state and mode codes, two-byte local
     * area code, four-byte cell id and a timestamp. It is used inside GsmConnectionState and as
     * the item of LastGsmStates, hence the untyped parent.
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

        public GsmState(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.gsmSignal = new GsmSignal(this._io, this, _root);
            // The registration state and mode bytes go through two different enums, each with its
            // own unnamed codes that turn into null.
            this.gsmNetRegistrationState = GsmStateGsmNetRegistrationState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            // U2Hex and U4Hex store the plain unsigned value and produce no hex text themselves.
            // Both constructors require a GsmState as parent, which is this object.
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            this.gsmCellId = new U4Hex(this._io, this, _root);
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }
        public GsmSignal gsmSignal;
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState;
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        public U2Hex gsmLocalAreaCode;
        public U4Hex gsmCellId;
        public LocaltimeInSecs timestamp;
        public Memdump004 _root;
        public KaitaiStruct _parent;

        /**
         * Received channel strength indication.
         */
        public GsmSignal gsmSignal() { return gsmSignal; }

        /**
         * State of GSM net reception.
         */
        public GsmStateGsmNetRegistrationState gsmNetRegistrationState() { return gsmNetRegistrationState; }

        /**
         * GSM network mode we are currently connected to.
         */
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }

        /**
         * Id of local area we are currently logged in.
         */
        public U2Hex gsmLocalAreaCode() { return gsmLocalAreaCode; }

        /**
         * Id of GSM cell we are currently connected to.
         */
        public U4Hex gsmCellId() { return gsmCellId; }

        /**
         * Time stamp when this entry was created.
         */
        public LocaltimeInSecs timestamp() { return timestamp; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * A 14-byte GsmState followed by a one-byte connection mode, 15 bytes in total.
     */
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmConnectionState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmConnectionState(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public GsmConnectionState(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.gsmState = new GsmState(this._io, this, _root);
            // A mode byte of 0 gives null, since the mode enum has constants only for 1, 2 and 9.
            this.connectionMode = GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }
        public GsmState gsmState;
        public GsmConnectionStateConnectionMode connectionMode;
        public Memdump004 _root;
        public Type _parent;
        public GsmState gsmState() { return gsmState; }
        public GsmConnectionStateConnectionMode connectionMode() { return connectionMode; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One count byte, then that many unsigned 32-bit words; a count of 2 spans 1 + 8 = 9 bytes.
     * The words are kept as boxed Long values with no interpretation.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump004.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, Memdump004.BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // readU4le gives a long, so bytes FF FF FF FF read as 4294967295, not -1.
                this.items.add(this._io.readU4le());
            }
        }
        public int numItems;
        public ArrayList<Long> items;
        public Memdump004 _root;
        public BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Seven-byte entry naming one user allowed on a reservation: a 4-byte short chip id and a
     * 3-byte PIN, with no full chip id.
     */
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, Memdump004.ReservationAuthorizedUsers _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, Memdump004.ReservationAuthorizedUsers _parent, Memdump004 _root) {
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
        public Memdump004 _root;
        public ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump004 _root() { return _root; }
        public ReservationAuthorizedUsers _parent() { return _parent; }
    }

    /**
     * Fixed 17-byte hardware description: serial number, hardware version, 3-byte FwVersion and
     * RFID module type. Then come the state, hardware version and two-byte firmware version of the
     * BLE module and of the ubiqtag module.
     */
    public static class CCore extends KaitaiStruct {
        public static CCore fromFile(String fileName) throws IOException {
            return new CCore(new KaitaiStream(fileName));
        }

        public CCore(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CCore(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public CCore(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            // FwVersion takes three bytes, so hwTypeRfidModule is the ninth byte of the record.
            this.fwVersion = new FwVersion(this._io, this, _root);
            this.hwTypeRfidModule = CCoreHwTypeRfidModule.byId(this._io.readU1());
            this.hwStateBleModule = CCoreHwStateBleModule.byId(this._io.readU1());
            this.hwVersionBle = this._io.readU1();
            // The module firmware versions are plain two-byte ints, not FwVersion, so they carry
            // no test byte.
            this.fwVersionBle = this._io.readU2le();
            this.hwStateUbiqtagModule = CCoreHwStateUbiqtagModule.byId(this._io.readU1());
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
        public Memdump004 _root;
        public Type _parent;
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
     * Four raw bytes kept unconverted. The same type appears in AccessoryState, User,
     * ReservationAuthorizedUser and Accessory.
     */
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

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Fails if fewer than four bytes remain, rather than returning a shorter array.
            this.digits = this._io.readBytes(4);
        }
        public byte[] digits;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        /**
         * Returns the stored array itself, so a caller that changes its contents changes this
         * record.
         */
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Nine-byte GSM error entry: timestamp, error number, sub error and a two-byte code.
     */
    public static class GsmError extends KaitaiStruct {
        public static GsmError fromFile(String fileName) throws IOException {
            return new GsmError(new KaitaiStream(fileName));
        }

        public GsmError(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmError(KaitaiStream _io, Memdump004.LastGsmErrors _parent) {
            this(_io, _parent, null);
        }

        public GsmError(KaitaiStream _io, Memdump004.LastGsmErrors _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.errorNo = this._io.readU1();
            this.subError = this._io.readU1();
            this.cmeSmsError = this._io.readU2le();
        }
        public LocaltimeInSecs timestamp;
        public int errorNo;
        public int subError;
        public int cmeSmsError;
        public Memdump004 _root;
        public LastGsmErrors _parent;

        /**
         * Timestamp when error occurred.
         */
        public LocaltimeInSecs timestamp() { return timestamp; }

        /**
         * Error number.
         */
        public int errorNo() { return errorNo; }

        /**
         * Sub error number.
         */
        public int subError() { return subError; }

        /**
         * CME SMS error code.
         */
        public int cmeSmsError() { return cmeSmsError; }
        public Memdump004 _root() { return _root; }
        public LastGsmErrors _parent() { return _parent; }
    }

    /**
     * Sixteen one-bit flags in two bytes. BasicConfiguration reads 7 of these as carConfigs and 5
     * as functions, 24 bytes in all.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump004.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, Memdump004.BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The sixteen single-bit reads consume exactly two bytes, so each following instance
            // in BasicConfiguration's loops starts on a byte boundary. cb01 holds the first bit
            // readBitsInt yields, and cb16 the last.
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
        public Memdump004 _root;
        public BasicConfiguration _parent;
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
     * Three bytes: a two-byte little-endian version number and a test byte. CCore and CGateTouch
     * both use it, hence the untyped parent.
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

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.version = this._io.readU2le();
            this.test = this._io.readU1();
        }
        /**
         * Cached result of isRelease(); isTest keeps its own separate cache.
         */
        public Boolean isRelease;
        public Boolean isRelease() {
            if (this.isRelease != null)
                return this.isRelease;
            // A test byte of 0 means release; 1 or 255 give false.
            boolean _tmp = (boolean) (test() == 0);
            this.isRelease = _tmp;
            return this.isRelease;
        }
        public Boolean isTest;
        public Boolean isTest() {
            if (this.isTest != null)
                return this.isTest;
            // Any nonzero test byte counts as test, the complement of isRelease for the same byte.
            // Each result is cached independently on its first call.
            boolean _tmp = (boolean) (test() != 0);
            this.isTest = _tmp;
            return this.isTest;
        }
        public int version;
        public int test;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public int version() { return version; }
        public int test() { return test; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Four-byte unsigned vehicle id held in a long.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Vehicle(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public Vehicle(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.vehicleId = this._io.readU4le();
        }
        public long vehicleId;
        public Memdump004 _root;
        public Type _parent;
        public long vehicleId() { return vehicleId; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Variable-size configuration: language, two 11-byte telephone numbers, km/mi factor, 7 plus 5
     * flag words, organisation id, CAN list, emergency code and SIM provider data. With no CAN
     * items and three empty strings it spans 68 bytes: 54 fixed bytes, the 11-byte SMS centre
     * number and one terminator per string. Each CAN item adds 4 bytes.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfiguration(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public BasicConfiguration(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The shared Language enum decodes this byte; bytes 17 to 254 give null.
            this.language = Language.byId(this._io.readU1());
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Stored as the raw unsigned two-byte value; this class applies no conversion with it.
            this.kmMiFactor = this._io.readU2le();
            // The counts 7 and 5 are fixed by the format rather than read from the stream. After
            // parsing, these lists hold exactly 7 and 5 entries, read back to back.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>((int) (7));
            for (int i = 0; i < 7; i++) {
                this.carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            this.functions = new ArrayList<BasicConfigurationBinary>((int) (5));
            for (int i = 0; i < 5; i++) {
                this.functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Wrapped so that isInitial can report the zero id; the other organisation ids in this
            // file are plain ints.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            // Count-prefixed, so emergencyCode and simProvider move 4 bytes later for each CAN
            // item.
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
            this.emergencyCode = this._io.readU2le();
            this.simProvider = new BasicConfigurationSimProvider(this._io, this, _root);
        }
        public Language language;
        public TelNo telNoSmsDestination;
        public TelNo telNoCallCentre;
        public int kmMiFactor;
        public ArrayList<BasicConfigurationBinary> carConfigs;
        public ArrayList<BasicConfigurationBinary> functions;
        public BasicConfigurationOrganisationId organisationId;
        public BasicConfigurationCanSettings canSettings;
        public int emergencyCode;
        public BasicConfigurationSimProvider simProvider;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Language for user interface of this car.
         */
        public Language language() { return language; }
        public TelNo telNoSmsDestination() { return telNoSmsDestination; }
        public TelNo telNoCallCentre() { return telNoCallCentre; }

        /**
         * Factor to convert speedometer display or odometer reading in kilometers into miles.
         */
        public int kmMiFactor() { return kmMiFactor; }

        /**
         * Car configuration flags.
         */
        public ArrayList<BasicConfigurationBinary> carConfigs() { return carConfigs; }

        /**
         * Function configuration flags.
         */
        public ArrayList<BasicConfigurationBinary> functions() { return functions; }

        /**
         * Organisation id or 0 if organisation id is unknown.
         */
        public BasicConfigurationOrganisationId organisationId() { return organisationId; }

        /**
         * CAN configuration.
         */
        public BasicConfigurationCanSettings canSettings() { return canSettings; }
        public int emergencyCode() { return emergencyCode; }
        public BasicConfigurationSimProvider simProvider() { return simProvider; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed table of 11-byte NetRegistrationTransition entries; a count of 5 spans 56
     * bytes.
     */
    public static class NetRegistrationTransitions extends KaitaiStruct {
        public static NetRegistrationTransitions fromFile(String fileName) throws IOException {
            return new NetRegistrationTransitions(new KaitaiStream(fileName));
        }

        public NetRegistrationTransitions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public NetRegistrationTransitions(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<NetRegistrationTransition>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new NetRegistrationTransition(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<NetRegistrationTransition> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Table of last network registration transitions.
         */
        public int numItems() { return numItems; }
        public ArrayList<NetRegistrationTransition> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Two-byte little-endian unsigned value from 0 to 65535; the constructors accept only a
     * GsmState parent.
     */
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        public U2Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U2Hex(KaitaiStream _io, Memdump004.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U2Hex(KaitaiStream _io, Memdump004.GsmState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        public int value;
        public Memdump004 _root;
        public GsmState _parent;
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public GsmState _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of trips. Each Trip ends with its own accessory-state table, so entries
     * differ in size and can only be located by reading them in order. A count of 2 whose trips
     * carry 1 and 0 accessory states spans 1 + 50 + 38 = 89 bytes.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trips(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public Trips(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Trip(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Trip> items;
        public Memdump004 _root;
        public Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Data of the gateway or touch unit: serial number, hardware type code, 3-byte FwVersion, then
     * two zero-terminated UTF-8 version strings. That is 8 fixed bytes plus the strings and their
     * terminators.
     */
    public static class CGateTouch extends KaitaiStruct {
        public static CGateTouch fromFile(String fileName) throws IOException {
            return new CGateTouch(new KaitaiStream(fileName));
        }

        public CGateTouch(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CGateTouch(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public CGateTouch(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.serialNo = this._io.readU4le();
            this.hwType = CGateTouchHwType.byId(this._io.readU1());
            this.fwVersion = new FwVersion(this._io, this, _root);
            // The GPS string starts right after the GSM string's zero byte, so these two reads
            // must stay in this order. If the GSM text has no terminator, the read fails at end of
            // stream.
            this.fwVersionGsmModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.fwVersionGpsModule = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        public long serialNo;
        public CGateTouchHwType hwType;
        public FwVersion fwVersion;
        public String fwVersionGsmModule;
        public String fwVersionGpsModule;
        public Memdump004 _root;
        public Type _parent;
        public long serialNo() { return serialNo; }
        public CGateTouchHwType hwType() { return hwType; }
        public FwVersion fwVersion() { return fwVersion; }
        public String fwVersionGsmModule() { return fwVersionGsmModule; }
        public String fwVersionGpsModule() { return fwVersionGpsModule; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 6-byte ReservationAction entries; a count of 4 spans 25 bytes.
     */
    public static class ReservationActions extends KaitaiStruct {
        public static ReservationActions fromFile(String fileName) throws IOException {
            return new ReservationActions(new KaitaiStream(fileName));
        }

        public ReservationActions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationActions(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public ReservationActions(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAction>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAction(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<ReservationAction> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * List of last reservation actions.
         */
        public int numItems() { return numItems; }
        public ArrayList<ReservationAction> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Four one-byte state codes, each decoded by its own enum; an unnamed code nulls only its own
     * field.
     */
    public static class SystemState extends KaitaiStruct {
        public static SystemState fromFile(String fileName) throws IOException {
            return new SystemState(new KaitaiStream(fileName));
        }

        public SystemState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public SystemState(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public SystemState(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.bcMode = BcMode.byId(this._io.readU1());
            this.gsmMode = SystemStateGsmMode.byId(this._io.readU1());
            this.sleepState = SystemStateSleepState.byId(this._io.readU1());
            this.reservationState = SystemStateReservationState.byId(this._io.readU1());
        }
        public BcMode bcMode;
        public SystemStateGsmMode gsmMode;
        public SystemStateSleepState sleepState;
        public SystemStateReservationState reservationState;
        public Memdump004 _root;
        public Type _parent;
        public BcMode bcMode() { return bcMode; }
        public SystemStateGsmMode gsmMode() { return gsmMode; }
        public SystemStateSleepState sleepState() { return sleepState; }
        public SystemStateReservationState reservationState() { return reservationState; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Nine-byte entry for a remote function: a timestamp plus four raw bytes.
     */
    public static class RemoteFunction extends KaitaiStruct {
        public static RemoteFunction fromFile(String fileName) throws IOException {
            return new RemoteFunction(new KaitaiStream(fileName));
        }

        public RemoteFunction(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RemoteFunction(KaitaiStream _io, Memdump004.RemoteFunctions _parent) {
            this(_io, _parent, null);
        }

        public RemoteFunction(KaitaiStream _io, Memdump004.RemoteFunctions _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // Number, sub number, state and error stay raw unsigned bytes from 0 to 255 with no
            // enum lookup, so none of them can become null.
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
        public Memdump004 _root;
        public RemoteFunctions _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int functionNo() { return functionNo; }
        public int functionSubNo() { return functionSubNo; }
        public int functionState() { return functionState; }
        public int functionError() { return functionError; }
        public Memdump004 _root() { return _root; }
        public RemoteFunctions _parent() { return _parent; }
    }

    /**
     * A position as two signed 32-bit little-endian integers, latitude first, 8 bytes in all.
     * Reservation and GpsState both use it, hence the untyped parent; the degree getters divide by
     * 1E07 and cache the result.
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

        public LatLong(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        /**
         * Cache for isNull(), with the same null-means-unset pattern as the degree caches below.
         */
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True when both coordinates read as -1, meaning all eight bytes are FF; a single -1
            // coordinate next to a real one gives false. The non-short-circuit operators evaluate
            // every side, which here only calls plain getters.
            boolean _tmp = (boolean) ( ((latitude() == -1 & longitude() == -1) | (latitude() == 4294967295L & longitude() == 4294967295L)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public Double latitudeInDegrees;
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            // An int divided by the double 1E07 gives a double: 473769000 yields 47.3769, and
            // -1224194000 yields -122.4194. No isNull check is made here, so the all-FF marker
            // converts to -1.0E-7; check isNull first.
            double _tmp = (double) (latitude() / 1E07);
            this.latitudeInDegrees = _tmp;
            return this.latitudeInDegrees;
        }
        public Double longitudeInDegrees;
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            // Same conversion for longitude; 85417000 gives 8.5417.
            double _tmp = (double) (longitude() / 1E07);
            this.longitudeInDegrees = _tmp;
            return this.longitudeInDegrees;
        }
        public int latitude;
        public int longitude;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Eight-byte dashboard snapshot: 3-byte driven distance with unit, ignition and cable state
     * codes, charge or fuel level, mode byte and a raw resEndKeyfob byte.
     */
    public static class Dashboard extends KaitaiStruct {
        public static Dashboard fromFile(String fileName) throws IOException {
            return new Dashboard(new KaitaiStream(fileName));
        }

        public Dashboard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Dashboard(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public Dashboard(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            this.ignitionState = IgnitionState.byId(this._io.readU1());
            this.chargeCableState = ChargeCableState.byId(this._io.readU1());
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.bcMode = BcMode.byId(this._io.readU1());
            // Kept as a raw unsigned byte with no enum applied.
            this.resEndKeyfob = this._io.readU1();
        }
        public DashboardDrivenDistance drivenDistance;
        public IgnitionState ignitionState;
        public ChargeCableState chargeCableState;
        public PercentValue chargeFuelLevel;
        public BcMode bcMode;
        public int resEndKeyfob;
        public Memdump004 _root;
        public Type _parent;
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
     * SIM data: 11-byte telephone number, zero-terminated ICCID text, then the 3-byte SIM PIN,
     * whose position depends on the ICCID length.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Sim(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public Sim(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.simTelNo = new TelNo(this._io, this, _root);
            // The zero terminator is consumed but not kept, so simPin starts right after it. A
            // 19-character ICCID puts the PIN at offset 11 + 20 = 31 within this record.
            this.iccid = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        public TelNo simTelNo;
        public String iccid;
        public Pin simPin;
        public Memdump004 _root;
        public Type _parent;
        public TelNo simTelNo() { return simTelNo; }

        /**
         * Sim Integrated Circuit Card Identifier.
         */
        public String iccid() { return iccid; }

        /**
         * Sim pin.
         */
        public Pin simPin() { return simPin; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * One unsigned byte with an isNull helper for the byte 255; VehicleState and Dashboard both
     * use it.
     */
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

        public PercentValue(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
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
            // readU1 yields 0 to 255, so the byte FF gives true while 0 or 100 give false. Nothing
            // here limits the value to 100.
            boolean _tmp = (boolean) ( ((value() == -1) | (value() == 255)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public int value;
        public Memdump004 _root;
        public KaitaiStruct _parent;

        /**
         * Percent value.
         */
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Eight bytes of raw inputs: three unsigned 16-bit readings, then LO/HI codes for ignition and
     * door.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawInputData(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public RawInputData(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The three readings are kept unscaled, unlike Voltage, which converts its byte
            // through amountVolt.
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            this.inVoltage = this._io.readU2le();
            // Ignition and door bytes other than 0 and 1 give null.
            this.ignition = RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = RawInputDataDoorInput.byId(this._io.readU1());
        }
        public int fuelIn1;
        public int fuelIn2;
        public int inVoltage;
        public RawInputDataIgnition ignition;
        public RawInputDataDoorInput doorInput;
        public Memdump004 _root;
        public Type _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 9-byte TachoJump entries; a count of 2 spans 19 bytes.
     */
    public static class LastTachoJumps extends KaitaiStruct {
        public static LastTachoJumps fromFile(String fileName) throws IOException {
            return new LastTachoJumps(new KaitaiStream(fileName));
        }

        public LastTachoJumps(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastTachoJumps(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public LastTachoJumps(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<TachoJump>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new TachoJump(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<TachoJump> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Table of last tacho jumps.
         */
        public int numItems() { return numItems; }
        public ArrayList<TachoJump> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Nine-byte accessory definition: type code, label, 4-byte short chip id and 3-byte PIN.
     * Unlike AccessoryState, it carries a PIN instead of a state and a timestamp.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessory(KaitaiStream _io, Memdump004.Accessories _parent) {
            this(_io, _parent, null);
        }

        public Accessory(KaitaiStream _io, Memdump004.Accessories _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.type = AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        public AccessoryType type;
        public int label;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public Memdump004 _root;
        public Accessories _parent;
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public Memdump004 _root() { return _root; }
        public Accessories _parent() { return _parent; }
    }

    /**
     * Three raw bytes kept unconverted; User, ReservationAuthorizedUser, Sim and Accessory all
     * embed one. As with ChipIdShort and TelNo, digits() returns the stored array itself.
     */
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

        public Pin(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.digits = this._io.readBytes(3);
        }
        public byte[] digits;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Reservation, user and trip in the same byte layout as ActiveReservation. Only the Type id,
     * 14 here and 13 there, tells which one was stored.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RunInReservation(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public RunInReservation(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Reservation, User and Trip each end in a variable-length part, so they must be read
            // in this order. Where activeUser starts depends on the reservation's authorized-user
            // count, and where activeTrip starts depends on the chip id length.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Current reservation.
         */
        public Reservation reservation() { return reservation; }

        /**
         * User related to this reservation.
         */
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Three bytes: a unit code and a two-byte unsigned amount from 0 to 65535. An unknown unit
     * code leaves lengthUnit null, but amount is still read.
     */
    public static class DashboardDrivenDistance extends KaitaiStruct {
        public static DashboardDrivenDistance fromFile(String fileName) throws IOException {
            return new DashboardDrivenDistance(new KaitaiStream(fileName));
        }

        public DashboardDrivenDistance(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, Memdump004.Dashboard _parent) {
            this(_io, _parent, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, Memdump004.Dashboard _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The unit byte comes before the amount, so the amount starts at the record's second
            // byte.
            this.lengthUnit = LengthUnit.byId(this._io.readU1());
            this.amount = this._io.readU2le();
        }
        public LengthUnit lengthUnit;
        public int amount;
        public Memdump004 _root;
        public Dashboard _parent;

        /**
         * Unit used for driven km or mi
         */
        public LengthUnit lengthUnit() { return lengthUnit; }

        /**
         * Distance driven in trip. Unit: km or mi
         */
        public int amount() { return amount; }
        public Memdump004 _root() { return _root; }
        public Dashboard _parent() { return _parent; }
    }

    /**
     * Sixteen one-bit reservation options in two bytes. Their meaning comes only from position, so
     * the read sequence below is the format.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump004.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, Memdump004.Reservation _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Each line consumes one bit, and the sixteen reads end on a byte boundary just before
            // expectedEndPosition. Moving a line changes which stream bit feeds which option.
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
        public Memdump004 _root;
        public Reservation _parent;

        /**
         * There are other chip ids inside this reservation.
         */
        public boolean moreChipIdsInsideThisReservation() { return moreChipIdsInsideThisReservation; }

        /**
         * show fuel code option is activated
         */
        public boolean showFuelCode() { return showFuelCode; }

        /**
         * chip id is unknown
         */
        public boolean chipIdIsUnknown() { return chipIdIsUnknown; }
        public boolean withImmediateAccess() { return withImmediateAccess; }

        /**
         * this is an access (and not a drive) reservation
         */
        public boolean accessDrive() { return accessDrive; }

        /**
         * this is a one time access reservation
         */
        public boolean oneTimeAccess() { return oneTimeAccess; }

        /**
         * this is a private business reservation
         */
        public boolean privateBusiness() { return privateBusiness; }

        /**
         * this reservation has an open end
         */
        public boolean openEnd() { return openEnd; }

        /**
         * the user-defined question 1 is enabled
         */
        public boolean userQuestion1Enabled() { return userQuestion1Enabled; }

        /**
         * the user-defined question 2 is enabled
         */
        public boolean userQuestion2Enabled() { return userQuestion2Enabled; }

        /**
         * the user-defined question 3 is enabled
         */
        public boolean userQuestion3Enabled() { return userQuestion3Enabled; }

        /**
         * the user-defined question 4 is enabled
         */
        public boolean userQuestion4Enabled() { return userQuestion4Enabled; }
        public boolean idsAreHashed() { return idsAreHashed; }
        public boolean needsPin() { return needsPin; }

        /**
         * last driver of this reservation is unknown
         */
        public boolean lastUserUnknown() { return lastUserUnknown; }
        public boolean slotSet() { return slotSet; }
        public Memdump004 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }

    /**
     * Six-byte entry: a timestamp and an action code.
     */
    public static class ReservationAction extends KaitaiStruct {
        public static ReservationAction fromFile(String fileName) throws IOException {
            return new ReservationAction(new KaitaiStream(fileName));
        }

        public ReservationAction(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAction(KaitaiStream _io, Memdump004.ReservationActions _parent) {
            this(_io, _parent, null);
        }

        public ReservationAction(KaitaiStream _io, Memdump004.ReservationActions _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            // A code of 3, or any code above 4, gives a null action.
            this.action = ReservationActionAction.byId(this._io.readU1());
        }
        public LocaltimeInSecs timestamp;
        public ReservationActionAction action;
        public Memdump004 _root;
        public ReservationActions _parent;

        /**
         * Timestamp of action.
         */
        public LocaltimeInSecs timestamp() { return timestamp; }

        /**
         * Reservation action.
         */
        public ReservationActionAction action() { return action; }
        public Memdump004 _root() { return _root; }
        public ReservationActions _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 14-byte GsmState entries; a count of 3 spans 43 bytes.
     */
    public static class LastGsmStates extends KaitaiStruct {
        public static LastGsmStates fromFile(String fileName) throws IOException {
            return new LastGsmStates(new KaitaiStream(fileName));
        }

        public LastGsmStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastGsmStates(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public LastGsmStates(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<GsmState> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Table of last network registrations.
         */
        public int numItems() { return numItems; }
        public ArrayList<GsmState> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Variable-size reservation: id, type, start and end times, organisation id, language, two
     * option bytes, 8-byte expected end position and the authorized users, 29 + 7n bytes for n
     * users. ActiveReservation, RunInReservation and WaitingReservation each hold one, hence the
     * untyped parent.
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

        public Reservation(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.id = this._io.readU4le();
            this.type = ReservationType.byId(this._io.readU1());
            // Start and end are separate 5-byte times, each with its own UTC offset, so the two
            // can carry different offsets.
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = Language.byId(this._io.readU1());
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            this.expectedEndPosition = new LatLong(this._io, this, _root);
            // The authorized users come last because their count sets the record's length; a count
            // of 2 makes the reservation 43 bytes.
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
        public Memdump004 _root;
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
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Two-byte unsigned distance with an isUnknown helper for 65535.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump004.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, Memdump004.Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        public Boolean isUnknown;
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            // readU2le gives 0 to 65535, so bytes FF FF match the marker, while a distance such as
            // 1200 gives false.
            boolean _tmp = (boolean) ( ((value() == -1) | (value() == 65535)) );
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        public int value;
        public Memdump004 _root;
        public Trip _parent;

        /**
         * Driven distance for trip. Can be km or mi.
         */
        public int value() { return value; }
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 7-byte ReservationAuthorizedUser entries; a count of 3 spans 22
     * bytes.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump004.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, Memdump004.Reservation _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<ReservationAuthorizedUser> items;
        public Memdump004 _root;
        public Reservation _parent;

        /**
         * List of authorized chip ids for this reservation.
         */
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Reservation _parent() { return _parent; }
    }

    /**
     * Eleven raw bytes of a telephone number, kept unconverted; BasicConfiguration, Sim and
     * BasicConfigurationSimProvider embed it.
     */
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

        public TelNo(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The width is fixed whatever the number's length, so the next field starts 11 bytes
            // later.
            this.digits = this._io.readBytes(11);
        }
        public byte[] digits;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Same layout as AccessoryStates, a count byte then 12-byte AccessoryState entries, but owned
     * by a Trip.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump004.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripAccessoryStates(KaitaiStream _io, Memdump004.Trip _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessoryState> items;
        public Memdump004 _root;
        public Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Four-byte id of a reservation connected to a Trip, with isNull for the all-FF value.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump004.Trip _parent) {
            this(_io, _parent, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, Memdump004.Trip _parent, Memdump004 _root) {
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
            // The unsigned id is held in a long, so bytes FF FF FF FF read as 4294967295 and give
            // true; 0 is an ordinary id and gives false.
            boolean _tmp = (boolean) ( ((id() == -1) | (id() == 4294967295L)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public long id;
        public Memdump004 _root;
        public Trip _parent;
        public long id() { return id; }
        public Memdump004 _root() { return _root; }
        public Trip _parent() { return _parent; }
    }

    /**
     * Nine-byte entry: a timestamp plus two raw unsigned 16-bit mileage readings.
     */
    public static class TachoJump extends KaitaiStruct {
        public static TachoJump fromFile(String fileName) throws IOException {
            return new TachoJump(new KaitaiStream(fileName));
        }

        public TachoJump(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TachoJump(KaitaiStream _io, Memdump004.LastTachoJumps _parent) {
            this(_io, _parent, null);
        }

        public TachoJump(KaitaiStream _io, Memdump004.LastTachoJumps _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.rawMileageDataBeforeJump = this._io.readU2le();
            this.rawMileageDataAfterJump = this._io.readU2le();
        }
        public LocaltimeInSecs timestamp;
        public int rawMileageDataBeforeJump;
        public int rawMileageDataAfterJump;
        public Memdump004 _root;
        public LastTachoJumps _parent;

        /**
         * Time and date when tacho jump was detected
         */
        public LocaltimeInSecs timestamp() { return timestamp; }

        /**
         * Raw mileage data before jump
         */
        public int rawMileageDataBeforeJump() { return rawMileageDataBeforeJump; }

        /**
         * Raw mileage data after jump
         */
        public int rawMileageDataAfterJump() { return rawMileageDataAfterJump; }
        public Memdump004 _root() { return _root; }
        public LastTachoJumps _parent() { return _parent; }
    }
    /**
     * Seven-byte entry: timestamp, alarm number and sub error byte.
     */
    public static class Alarm extends KaitaiStruct {
        public static Alarm fromFile(String fileName) throws IOException {
            return new Alarm(new KaitaiStream(fileName));
        }

        public Alarm(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Alarm(KaitaiStream _io, Memdump004.LastAlarms _parent) {
            this(_io, _parent, null);
        }

        public Alarm(KaitaiStream _io, Memdump004.LastAlarms _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.alarmNo = this._io.readU1();
            this.subError = this._io.readU1();
        }
        public LocaltimeInSecs timestamp;
        public int alarmNo;
        public int subError;
        public Memdump004 _root;
        public Memdump004.LastAlarms _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public int alarmNo() { return alarmNo; }
        public int subError() { return subError; }
        public Memdump004 _root() { return _root; }
        public Memdump004.LastAlarms _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 7-byte Alarm entries; a count of 5 spans 36 bytes.
     */
    public static class LastAlarms extends KaitaiStruct {
        public static LastAlarms fromFile(String fileName) throws IOException {
            return new LastAlarms(new KaitaiStream(fileName));
        }

        public LastAlarms(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastAlarms(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public LastAlarms(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Alarm>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Alarm(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Alarm> items;
        public Memdump004 _root;
        public Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Alarm> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Card access event: timestamp, action code and a full User, so its size is 23 bytes plus the
     * chip id length.
     */
    public static class AccessingCard extends KaitaiStruct {
        public static AccessingCard fromFile(String fileName) throws IOException {
            return new AccessingCard(new KaitaiStream(fileName));
        }

        public AccessingCard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessingCard(KaitaiStream _io, Memdump004.LastAccessingCards _parent) {
            this(_io, _parent, null);
        }

        public AccessingCard(KaitaiStream _io, Memdump004.LastAccessingCards _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.action = AccessingCardAction.byId(this._io.readU1());
            // The User is read last, and its chip id length decides where the next AccessingCard
            // begins.
            this.user = new User(this._io, this, _root);
        }
        public LocaltimeInSecs timestamp;
        public AccessingCardAction action;
        public User user;
        public Memdump004 _root;
        public LastAccessingCards _parent;

        /**
         * Time and date of accessing.
         */
        public LocaltimeInSecs timestamp() { return timestamp; }

        /**
         * Action of accessing card.
         */
        public AccessingCardAction action() { return action; }

        /**
         * User.
         */
        public User user() { return user; }
        public Memdump004 _root() { return _root; }
        public LastAccessingCards _parent() { return _parent; }
    }

    /**
     * Wraps a single Reservation so that it can be an item of WaitingReservations.
     */
    public static class WaitingReservation extends KaitaiStruct {
        public static WaitingReservation fromFile(String fileName) throws IOException {
            return new WaitingReservation(new KaitaiStream(fileName));
        }

        public WaitingReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public WaitingReservation(KaitaiStream _io, Memdump004.WaitingReservations _parent) {
            this(_io, _parent, null);
        }

        public WaitingReservation(KaitaiStream _io, Memdump004.WaitingReservations _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.reservation = new Reservation(this._io, this, _root);
        }
        public Reservation reservation;
        public Memdump004 _root;
        public WaitingReservations _parent;
        public Reservation reservation() { return reservation; }
        public Memdump004 _root() { return _root; }
        public WaitingReservations _parent() { return _parent; }
    }

    /**
     * Fixed 22-byte GPS status: two timestamps, the last position as LatLong, its altitude, a fix
     * code and a satellite count.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsState(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public GpsState(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // timestamp and lastGpsPosTimestamp are independent 5-byte times, and both are read
            // before the position.
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = GpsStateLastGpsPosFix.byId(this._io.readU1());
            // The satellite count is a raw unsigned byte from 0 to 255.
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        public LocaltimeInSecs timestamp;
        public LocaltimeInSecs lastGpsPosTimestamp;
        public LatLong lastGpsPos;
        public Altitude lastGpsPosAltitude;
        public GpsStateLastGpsPosFix lastGpsPosFix;
        public int lastGpsPosNumSatellites;
        public Memdump004 _root;
        public Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }

        /**
         * Kind of fix for last GPS position data.
         */
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Signed 16-bit height in meters, with isNull for the raw value -1.
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Altitude(KaitaiStream _io, Memdump004.GpsState _parent) {
            this(_io, _parent, null);
        }

        public Altitude(KaitaiStream _io, Memdump004.GpsState _parent, Memdump004 _root) {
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
            // readS2le is signed, so bytes FF FF read as -1 and give true; 432 gives false.
            boolean _tmp = (boolean) ( ((metersAmsl() == -1) | (metersAmsl() == 65535)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public short metersAmsl;
        public Memdump004 _root;
        public GpsState _parent;

        /**
         * Altitude of last GPS position above mean sea level.
         */
        public short metersAmsl() { return metersAmsl; }
        public Memdump004 _root() { return _root; }
        public GpsState _parent() { return _parent; }
    }

    /**
     * Five-byte time stamp: an unsigned 32-bit seconds count and a signed offset in 15-minute
     * steps. No date conversion is done here; isNull and utcOffsetInMinutes are cached helpers.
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

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The seconds count is unsigned and held in a long, from 0 to 4294967295.
            this.secondsSinceMillenium = this._io.readU4le();
            // The offset is signed, so the byte FC reads as -4 and F8 as -8.
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // Both parts must be zero, so a zero seconds count with an offset of 4 is not null.
            // The & evaluates both getters.
            boolean _tmp = (boolean) ( ((secondsSinceMillenium() == 0) & (utcOffsetIn15MinuteIterations() == 0)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public Integer utcOffsetInMinutes;
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            // Multiplies the signed step count by 15 in int arithmetic: 8 gives 120 and -4 gives
            // -60. The byte range maps to -1920 to 1905 minutes.
            int _tmp = (int) (utcOffsetIn15MinuteIterations() * 15);
            this.utcOffsetInMinutes = _tmp;
            return this.utcOffsetInMinutes;
        }
        public long secondsSinceMillenium;
        public byte utcOffsetIn15MinuteIterations;
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public long secondsSinceMillenium() { return secondsSinceMillenium; }

        /**
         * 0  = UTC, 8 = UTC+02.00, 4 = UTC+01.00, -4 = UTC-01.00
         */
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * One-byte signal level with isUnknown for 99; GsmState and NetRegistrationTransition both use
     * it.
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

        public GsmSignal(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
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
            // Only the exact value 99 counts as unknown; 98 or 100 give false.
            boolean _tmp = (boolean) (level() == 99);
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        public int level;
        public Memdump004 _root;
        public KaitaiStruct _parent;

        /**
         * Received channel strength level. 99 = unknown.
         */
        public int level() { return level; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * Reservation, user and trip of the reservation in progress, in the same byte layout as
     * RunInReservation; Type id 13 selects this class.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ActiveReservation(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public ActiveReservation(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The read order is fixed by the variable-length tails of Reservation and User, the
            // same sequence as in RunInReservation.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Current active reservation.
         */
        public Reservation reservation() { return reservation; }

        /**
         * User related to this reservation.
         */
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 9-byte Accessory entries; a count of 2 spans 19 bytes.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessories(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public Accessories(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new Accessory(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Accessory> items;
        public Memdump004 _root;
        public Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Eleven-byte entry: timestamp, new state code, two-byte area and cell values and a signal
     * level.
     */
    public static class NetRegistrationTransition extends KaitaiStruct {
        public static NetRegistrationTransition fromFile(String fileName) throws IOException {
            return new NetRegistrationTransition(new KaitaiStream(fileName));
        }

        public NetRegistrationTransition(KaitaiStream _io) {
            this(_io, null, null);
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump004.NetRegistrationTransitions _parent) {
            this(_io, _parent, null);
        }

        public NetRegistrationTransition(KaitaiStream _io, Memdump004.NetRegistrationTransitions _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.newState = NetRegistrationTransitionNewState.byId(this._io.readU1());
            // netLac and netCell are plain two-byte values here, whereas GsmState reads a
            // four-byte cell id, so the two records are not interchangeable.
            this.netLac = this._io.readU2le();
            this.netCell = this._io.readU2le();
            this.signal = new GsmSignal(this._io, this, _root);
        }
        public LocaltimeInSecs timestamp;
        public NetRegistrationTransitionNewState newState;
        public int netLac;
        public int netCell;
        public GsmSignal signal;
        public Memdump004 _root;
        public NetRegistrationTransitions _parent;

        /**
         * Time of network registration transition.
         */
        public LocaltimeInSecs timestamp() { return timestamp; }

        /**
         * New state of network registration.
         */
        public NetRegistrationTransitionNewState newState() { return newState; }

        /**
         * Local area code of new network.
         */
        public int netLac() { return netLac; }

        /**
         * Cell id of new network.
         */
        public int netCell() { return netCell; }

        /**
         * Received channel strength indication.
         */
        public GsmSignal signal() { return signal; }
        public Memdump004 _root() { return _root; }
        public NetRegistrationTransitions _parent() { return _parent; }
    }

    /**
     * Trip record of 38 bytes plus 12 per accessory state: ids, three times, connected reservation
     * id, distance fields, 16 state bits and the accessory states. Trips, ActiveReservation and
     * RunInReservation all hold it, hence the untyped parent.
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

        public Trip(KaitaiStream _io, KaitaiStruct _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.tripDatasetId = this._io.readU2le();
            // reservationId is a plain unsigned long with no marker check, unlike
            // connectedReservationId, which is wrapped for isNull.
            this.reservationId = this._io.readU4le();
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            // These two wrappers add isNull and isUnknown checks for their all-FF markers; the raw
            // numbers are reached through their own getters.
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            // The start value is four bytes, while drivenKmAtLastRefuelling and drivenKm are two
            // bytes each, from 0 to 65535.
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            this.tripState = new TripStateBinary(this._io, this, _root);
            // The accessory table comes last, so its count sets where the next record after this
            // trip begins.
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
        public Memdump004 _root;
        public KaitaiStruct _parent;
        public int tripDatasetId() { return tripDatasetId; }

        /**
         * Id of reservation.
         */
        public long reservationId() { return reservationId; }

        /**
         * First login time
         */
        public LocaltimeInSecs firstLogInTime() { return firstLogInTime; }

        /**
         * Time of latest log out after drive.
         */
        public LocaltimeInSecs latestLogOutTimeAfterDrive() { return latestLogOutTimeAfterDrive; }

        /**
         * Time of latest log out after access.
         */
        public LocaltimeInSecs latestLogOutTimeAfterAccess() { return latestLogOutTimeAfterAccess; }

        /**
         * Id of connected reservation.
         */
        public ReservationConnectedReservationId connectedReservationId() { return connectedReservationId; }

        /**
         * Driven distance value at end of reservation.
         */
        public TripDrivenKmAtReservationEndTime drivenKmAtReservationEndTime() { return drivenKmAtReservationEndTime; }

        /**
         * Km value of odometer at start time of reservation.
         */
        public long reservationStartKm() { return reservationStartKm; }

        /**
         * Km value of driven distance when last refuelling was done.
         */
        public int drivenKmAtLastRefuelling() { return drivenKmAtLastRefuelling; }

        /**
         * Km value driven inside trip.
         */
        public int drivenKm() { return drivenKm; }
        public TripStateBinary tripState() { return tripState; }
        public TripAccessoryStates accessoryStates() { return accessoryStates; }
        public Memdump004 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }

    /**
     * One tagged entry of the dump: an id byte selects which of 26 record classes reads the bytes
     * that follow. data is typed as KaitaiStruct, so callers cast it according to typeId; for
     * example, 7 means a VehicleState.
     */
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        public Type(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Type(KaitaiStream _io, Memdump004 _parent) {
            this(_io, _parent, null);
        }

        public Type(KaitaiStream _io, Memdump004 _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // An unsigned byte from 0 to 255; only 1 to 26 have a case.
            this.typeId = this._io.readU1();
            // The type id selects the structure that follows; unknown ids leave data null.
            switch (typeId()) {
                case 1:
                    // Each payload class receives this Type as parent plus the shared root, and
                    // reads from the same stream right after the id byte.
                    this.data = new CCore(this._io, this, _root);
                    break;
                case 2:
                    this.data = new CGateTouch(this._io, this, _root);
                    break;
                case 3:
                    this.data = new Vehicle(this._io, this, _root);
                    break;
                case 4:
                    this.data = new Sim(this._io, this, _root);
                    break;
                case 5:
                    this.data = new Accessories(this._io, this, _root);
                    break;
                case 6:
                    this.data = new BasicConfiguration(this._io, this, _root);
                    break;
                case 7:
                    this.data = new VehicleState(this._io, this, _root);
                    break;
                case 8:
                    this.data = new RawInputData(this._io, this, _root);
                    break;
                case 9:
                    this.data = new GsmConnectionState(this._io, this, _root);
                    break;
                case 10:
                    this.data = new AccessoryStates(this._io, this, _root);
                    break;
                case 11:
                    this.data = new GpsState(this._io, this, _root);
                    break;
                case 12:
                    this.data = new SystemState(this._io, this, _root);
                    break;
                case 13:
                    // Ids 13 and 14 parse identical layouts into different classes, so only the id
                    // keeps them apart.
                    this.data = new ActiveReservation(this._io, this, _root);
                    break;
                case 14:
                    this.data = new RunInReservation(this._io, this, _root);
                    break;
                case 15:
                    // Waiting reservations are a counted list, whereas ids 13 and 14 hold exactly
                    // one reservation each.
                    this.data = new WaitingReservations(this._io, this, _root);
                    break;
                case 16:
                    this.data = new ReservationActions(this._io, this, _root);
                    break;
                case 17:
                    this.data = new LastAccessingCards(this._io, this, _root);
                    break;
                case 18:
                    this.data = new NetRegistrationTransitions(this._io, this, _root);
                    break;
                case 19:
                    this.data = new LastGsmStates(this._io, this, _root);
                    break;
                case 20:
                    this.data = new LastGsmErrors(this._io, this, _root);
                    break;
                case 21:
                    this.data = new LastAlarms(this._io, this, _root);
                    break;
                case 22:
                    this.data = new RemoteFunctions(this._io, this, _root);
                    break;
                case 23:
                    this.data = new RawDataOfLastReceivedMessages(this._io, this, _root);
                    break;
                case 24:
                    this.data = new LastTachoJumps(this._io, this, _root);
                    break;
                case 25:
                    this.data = new Trips(this._io, this, _root);
                    break;
                case 26:
                    this.data = new Dashboard(this._io, this, _root);
                    break;
                // For an id without a case, such as 0 or 27, nothing is read past the id byte.
                // Memdump004._read then takes the entry's payload as the start of the next entry.
                default:
                    break;
            }
        }
        public int typeId;
        public KaitaiStruct data;
        public Memdump004 _root;
        public Memdump004 _parent;
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public Memdump004 _root() { return _root; }
        public Memdump004 _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of AccessingCard events, each 23 bytes plus its chip id length.
     */
    public static class LastAccessingCards extends KaitaiStruct {
        public static LastAccessingCards fromFile(String fileName) throws IOException {
            return new LastAccessingCards(new KaitaiStream(fileName));
        }

        public LastAccessingCards(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastAccessingCards(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public LastAccessingCards(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessingCard>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new AccessingCard(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessingCard> items;
        public Memdump004 _root;
        public Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessingCard> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Length-prefixed raw bytes: one count byte, then that many bytes, 0 to 255 of them; a count
     * of 7 consumes 8 bytes. Only User contains it, as its typed parent shows.
     */
    public static class ChipId extends KaitaiStruct {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipId(KaitaiStream _io, Memdump004.User _parent) {
            this(_io, _parent, null);
        }

        public ChipId(KaitaiStream _io, Memdump004.User _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numDigits = this._io.readU1();
            // A count of 0 gives an empty array; a count larger than what remains makes readBytes
            // fail.
            this.digits = this._io.readBytes(numDigits());
        }
        public int numDigits;
        public byte[] digits;
        public Memdump004 _root;
        public User _parent;
        public int numDigits() { return numDigits; }
        public byte[] digits() { return digits; }
        public Memdump004 _root() { return _root; }
        public User _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of WaitingReservation entries, each 29 + 7n bytes for n authorized
     * users.
     */
    public static class WaitingReservations extends KaitaiStruct {
        public static WaitingReservations fromFile(String fileName) throws IOException {
            return new WaitingReservations(new KaitaiStream(fileName));
        }

        public WaitingReservations(KaitaiStream _io) {
            this(_io, null, null);
        }

        public WaitingReservations(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public WaitingReservations(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<WaitingReservation>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new WaitingReservation(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<WaitingReservation> items;
        public Memdump004 _root;
        public Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<WaitingReservation> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 9-byte GsmError entries; a count of 3 spans 28 bytes.
     */
    public static class LastGsmErrors extends KaitaiStruct {
        public static LastGsmErrors fromFile(String fileName) throws IOException {
            return new LastGsmErrors(new KaitaiStream(fileName));
        }

        public LastGsmErrors(KaitaiStream _io) {
            this(_io, null, null);
        }

        public LastGsmErrors(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public LastGsmErrors(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<GsmError>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new GsmError(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<GsmError> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Table of last Gsm errors.
         */
        public int numItems() { return numItems; }
        public ArrayList<GsmError> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * SIM provider settings: an 11-byte SMS centre number, then three zero-terminated UTF-8
     * strings for APN name, user and password. An empty string is just its terminator byte.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump004.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, Memdump004.BasicConfiguration _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.telNoSmsCentre = new TelNo(this._io, this, _root);
            // Each string starts right after the previous terminator, so name, user and password
            // must be read in this order.
            this.apnName = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.apnUser = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
            this.apnPwd = new String(this._io.readBytesTerm(0, false, true, true), Charset.forName("UTF-8"));
        }
        public TelNo telNoSmsCentre;
        public String apnName;
        public String apnUser;
        public String apnPwd;
        public Memdump004 _root;
        public BasicConfiguration _parent;

        /**
         * Telephone number of sms centre of current mobile operator.
         */
        public TelNo telNoSmsCentre() { return telNoSmsCentre; }
        public String apnName() { return apnName; }

        /**
         * APN user name.
         */
        public String apnUser() { return apnUser; }

        /**
         * APN password.
         */
        public String apnPwd() { return apnPwd; }
        public Memdump004 _root() { return _root; }
        public BasicConfiguration _parent() { return _parent; }
    }

    /**
     * Count-prefixed list of 9-byte RemoteFunction entries; a count of 2 spans 19 bytes.
     */
    public static class RemoteFunctions extends KaitaiStruct {
        public static RemoteFunctions fromFile(String fileName) throws IOException {
            return new RemoteFunctions(new KaitaiStream(fileName));
        }

        public RemoteFunctions(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RemoteFunctions(KaitaiStream _io, Memdump004.Type _parent) {
            this(_io, _parent, null);
        }

        public RemoteFunctions(KaitaiStream _io, Memdump004.Type _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<RemoteFunction>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                this.items.add(new RemoteFunction(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<RemoteFunction> items;
        public Memdump004 _root;
        public Type _parent;

        /**
         * Table of last remote functions.
         */
        public int numItems() { return numItems; }
        public ArrayList<RemoteFunction> items() { return items; }
        public Memdump004 _root() { return _root; }
        public Type _parent() { return _parent; }
    }

    /**
     * Four-byte little-endian unsigned value held in a long, from 0 to 4294967295; the
     * constructors accept only a GsmState parent.
     */
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public U4Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U4Hex(KaitaiStream _io, Memdump004.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U4Hex(KaitaiStream _io, Memdump004.GsmState _parent, Memdump004 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU4le();
        }
        public long value;
        public Memdump004 _root;
        public GsmState _parent;
        public long value() { return value; }
        public Memdump004 _root() { return _root; }
        public GsmState _parent() { return _parent; }
    }

    /**
     * The first two bytes of the dump, little-endian: bytes 03 01 give 259.
     */
    public int version;
    /**
     * Entries in stream order, duplicates included; nothing here merges two entries with the same
     * type id.
     */
    public ArrayList<Type> types;
    /**
     * Points to this object when it was constructed with a null root.
     */
    public Memdump004 _root;
    public KaitaiStruct _parent;
    public int version() { return version; }
    public ArrayList<Type> types() { return types; }
    public Memdump004 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
