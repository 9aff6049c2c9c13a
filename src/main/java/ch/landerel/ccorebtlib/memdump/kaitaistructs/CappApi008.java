/*
 * Parses a binary dump into a tree of record objects using the Kaitai Struct runtime. The root
 * reads a little-endian 16-bit version, then reads tagged entries one after another until the
 * stream has no bytes left. Each entry reads a one-byte type id and passes the same stream to the
 * matching nested record class. That class reads all of its fields in its constructor, in
 * declaration order, and passes the stream on to any sub-records. Every record keeps the shared
 * root and its parent. Raw codes become enum constants through per-enum maps that give null for
 * unlisted codes, and derived values are computed on first call and then cached.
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
 * Root record. Every nested record reads from the one stream handed to this constructor, so the
 * order of reads in each _read method is the byte layout itself. Adding, removing or reordering a
 * read shifts every later field and every later entry.
 */
public class CappApi008 extends KaitaiStruct {
    /**
     * Opens the named file as a stream and parses all of it before returning, so any read failure
     * comes out of this call rather than later from a getter.
     */
    public static CappApi008 fromFile(String fileName) throws IOException {
        return new CappApi008(new KaitaiStream(fileName));
    }

    /**
     * Each constant carries its numeric wire code in id. The static block below builds byId from
     * values(), so decoding a code costs one hash lookup, and an unlisted code gives null instead
     * of throwing. Every enum in this class follows the same pattern.
     */
    public enum AccessEventResult {
        LOGIN(0),
        LOGOUT(1),
        NO_MATCH(2),
        SKIPPED(3),
        LOGOUT_DENIED(4);

        public final long id;

        AccessEventResult(long id) {
            this.id = id;
        }
        public long id() { return id; }
        /**
         * Sized to the number of constants. It is filled only by the static block, and nothing in
         * this class removes entries afterwards.
         */
        public static final Map<Long, AccessEventResult> byId = new HashMap<Long, AccessEventResult>(5);
        static {
            // The map has to be filled here, not in the enum constructor. Static fields are not
            // yet assigned while the constants are being built, and Java does not let an enum
            // constructor touch a non-constant static field. Static initialisers run in textual
            // order, so the constants and the empty map already exist when this loop runs.
            for (AccessEventResult e : AccessEventResult.values())
                byId.put(e.id(), e);
        }
        /**
         * Boxes the long to a Long key for the lookup. For example byId(3) returns SKIPPED and
         * byId(7) returns null, so callers must handle null for any code outside 0 to 4.
         */
        public static AccessEventResult byId(long id) { return byId.get(id); }
    }

    /**
     * Decoded from the single hardware-type byte of DeviceRfidModule. Only 0 to 2 are listed, so
     * any other byte value leaves that field null.
     */
    public enum DeviceRfidModuleHwType {
        NOT_CONNECTED(0),
        RFID_MIFARE(1),
        RFID_LEGIC(2);

        public final long id;

        DeviceRfidModuleHwType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceRfidModuleHwType> byId = new HashMap<Long, DeviceRfidModuleHwType>(3);
        static {
            for (DeviceRfidModuleHwType e : DeviceRfidModuleHwType.values())
                byId.put(e.id(), e);
        }
        public static DeviceRfidModuleHwType byId(long id) { return byId.get(id); }
    }

    /**
     * Used by GsmState for the cellular network state byte. Code 8 has no constant, so byId(8)
     * returns null even though the codes on either side of it decode.
     */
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

        GsmStateCellularNetState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, GsmStateCellularNetState> byId = new HashMap<Long, GsmStateCellularNetState>(10);
        static {
            for (GsmStateCellularNetState e : GsmStateCellularNetState.values())
                byId.put(e.id(), e);
        }
        public static GsmStateCellularNetState byId(long id) { return byId.get(id); }
    }

    /**
     * Codes 0, 1, 2 and 4 are listed. Code 3 has no constant, so it decodes to null.
     */
    public enum ReservationActionAction {
        CREATE(0),
        CHANGE(1),
        DELETE(2),
        ACTION_REFUSED(4);

        public final long id;

        ReservationActionAction(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, ReservationActionAction> byId = new HashMap<Long, ReservationActionAction>(4);
        static {
            for (ReservationActionAction e : ReservationActionAction.values())
                byId.put(e.id(), e);
        }
        public static ReservationActionAction byId(long id) { return byId.get(id); }
    }

    /**
     * Read by DeviceState from a whole byte. Only 0 and 1 decode, and any value from 2 to 255
     * gives null.
     */
    public enum DeviceStateSleepState {
        NO_SLEEP(0),
        SLEEP(1);

        public final long id;

        DeviceStateSleepState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceStateSleepState> byId = new HashMap<Long, DeviceStateSleepState>(2);
        static {
            for (DeviceStateSleepState e : DeviceStateSleepState.values())
                byId.put(e.id(), e);
        }
        public static DeviceStateSleepState byId(long id) { return byId.get(id); }
    }

    /**
     * Hardware state byte of DeviceBleModule. The codes are 0 to 2, and any other value gives
     * null.
     */
    public enum DeviceBleModuleHwState {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);

        public final long id;

        DeviceBleModuleHwState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceBleModuleHwState> byId = new HashMap<Long, DeviceBleModuleHwState>(3);
        static {
            for (DeviceBleModuleHwState e : DeviceBleModuleHwState.values())
                byId.put(e.id(), e);
        }
        public static DeviceBleModuleHwState byId(long id) { return byId.get(id); }
    }

    /**
     * Read by DeviceState as a whole byte. Codes 0 to 3 decode, and anything higher gives null.
     */
    public enum DeviceStateGsmMode {
        STARTUP(0),
        NO_NET(1),
        IN_NET(2),
        CALL_VOICE(3);

        public final long id;

        DeviceStateGsmMode(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceStateGsmMode> byId = new HashMap<Long, DeviceStateGsmMode>(4);
        static {
            for (DeviceStateGsmMode e : DeviceStateGsmMode.values())
                byId.put(e.id(), e);
        }
        public static DeviceStateGsmMode byId(long id) { return byId.get(id); }
    }

    /**
     * Read by VehicleState from one byte, right after the current lock state.
     */
    public enum DoorsLastLockAction {
        LOCK(0),
        UNLOCK(1);

        public final long id;

        DoorsLastLockAction(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DoorsLastLockAction> byId = new HashMap<Long, DoorsLastLockAction>(2);
        static {
            for (DoorsLastLockAction e : DoorsLastLockAction.values())
                byId.put(e.id(), e);
        }
        public static DoorsLastLockAction byId(long id) { return byId.get(id); }
    }

    /**
     * Hardware-type byte of DeviceCGateTouchModule. The codes are 0 to 3, and other values decode
     * to null.
     */
    public enum DeviceCGateTouchModuleHwType {
        NOT_CONNECTED(0),
        GATE(1),
        TOUCH_ADMATEC(2),
        TOUCH_RCL_LIMITED(3);

        public final long id;

        DeviceCGateTouchModuleHwType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceCGateTouchModuleHwType> byId = new HashMap<Long, DeviceCGateTouchModuleHwType>(4);
        static {
            for (DeviceCGateTouchModuleHwType e : DeviceCGateTouchModuleHwType.values())
                byId.put(e.id(), e);
        }
        public static DeviceCGateTouchModuleHwType byId(long id) { return byId.get(id); }
    }

    /**
     * Read by DeviceState as the last enum byte before the uptime field.
     */
    public enum DeviceStateReservationState {
        NORMAL(0),
        RESERVATION_END(1);

        public final long id;

        DeviceStateReservationState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceStateReservationState> byId = new HashMap<Long, DeviceStateReservationState>(2);
        static {
            for (DeviceStateReservationState e : DeviceStateReservationState.values())
                byId.put(e.id(), e);
        }
        public static DeviceStateReservationState byId(long id) { return byId.get(id); }
    }

    /**
     * Shared by Accessory.type and AccessoryStateLegacy.accessoryType. Both read it as the first
     * byte of their record.
     */
    public enum AccessoryType {
        FOB(0),
        FUEL_CARD(1),
        PARKING_CARD(2);

        public final long id;

        AccessoryType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, AccessoryType> byId = new HashMap<Long, AccessoryType>(3);
        static {
            for (AccessoryType e : AccessoryType.values())
                byId.put(e.id(), e);
        }
        public static AccessoryType byId(long id) { return byId.get(id); }
    }

    /**
     * Hardware state byte of DeviceImmoModule, which is the first of that module's seven bytes.
     */
    public enum DeviceImmoModuleHwState {
        NOT_CONNECTED(0),
        CONNECTED(1),
        NO_FIRMWARE(2);

        public final long id;

        DeviceImmoModuleHwState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceImmoModuleHwState> byId = new HashMap<Long, DeviceImmoModuleHwState>(3);
        static {
            for (DeviceImmoModuleHwState e : DeviceImmoModuleHwState.values())
                byId.put(e.id(), e);
        }
        public static DeviceImmoModuleHwState byId(long id) { return byId.get(id); }
    }

    /**
     * Registration mode byte of GsmState. The codes are 0, 2, 3 and 4; code 1 has no constant and
     * decodes to null.
     */
    public enum GsmStateGsmNetRegistrationMode {
        UNKNOWN(0),
        MODE_2G(2),
        MODE_3G(3),
        MODE_4G(4);

        public final long id;

        GsmStateGsmNetRegistrationMode(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, GsmStateGsmNetRegistrationMode> byId = new HashMap<Long, GsmStateGsmNetRegistrationMode>(4);
        static {
            for (GsmStateGsmNetRegistrationMode e : GsmStateGsmNetRegistrationMode.values())
                byId.put(e.id(), e);
        }
        public static GsmStateGsmNetRegistrationMode byId(long id) { return byId.get(id); }
    }

    /**
     * Reservation type byte read by Reservation right after its 32-bit id. The codes are sparse: 0
     * to 3, 5 to 7, 16, 17, 21 and 127. For example byId(4) and byId(20) both return null.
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

        ReservationType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, ReservationType> byId = new HashMap<Long, ReservationType>(11);
        static {
            for (ReservationType e : ReservationType.values())
                byId.put(e.id(), e);
        }
        public static ReservationType byId(long id) { return byId.get(id); }
    }

    /**
     * Read by both VehicleState and Dashboard. Codes 0 to 3 decode, and anything else gives null.
     */
    public enum ChargeCableState {
        NOT_CONFIGURED(0),
        UNPLUGGED(1),
        PLUGGED_NO_CHARGE(2),
        PLUGGED_CHARGING(3);

        public final long id;

        ChargeCableState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, ChargeCableState> byId = new HashMap<Long, ChargeCableState>(4);
        static {
            for (ChargeCableState e : ChargeCableState.values())
                byId.put(e.id(), e);
        }
        public static ChargeCableState byId(long id) { return byId.get(id); }
    }

    /**
     * Fix byte shared by GpsState and GpsStateLegacy. It is read right after the 2-byte altitude
     * in both layouts.
     */
    public enum GpsStateLastGpsPosFix {
        NO_FIX(0),
        FIX_2D(1),
        FIX_3D(2);

        public final long id;

        GpsStateLastGpsPosFix(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, GpsStateLastGpsPosFix> byId = new HashMap<Long, GpsStateLastGpsPosFix>(3);
        static {
            for (GpsStateLastGpsPosFix e : GpsStateLastGpsPosFix.values())
                byId.put(e.id(), e);
        }
        public static GpsStateLastGpsPosFix byId(long id) { return byId.get(id); }
    }

    /**
     * Only 0, 1 and 255 are listed, so a byte such as 2 leaves User.type null.
     */
    public enum UserType {
        ONLINE_SERVICE_CARD(0),
        NORMAL_USER(1),
        UNKNOWN_USER(255);

        public final long id;

        UserType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, UserType> byId = new HashMap<Long, UserType>(3);
        static {
            for (UserType e : UserType.values())
                byId.put(e.id(), e);
        }
        public static UserType byId(long id) { return byId.get(id); }
    }

    /**
     * Pairing state byte of DeviceImmoModule. The codes are 0 to 2.
     */
    public enum DeviceImmoModulePairingState {
        UNAVAILABLE(0),
        NOT_PAIRED(1),
        PAIRED(2);

        public final long id;

        DeviceImmoModulePairingState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceImmoModulePairingState> byId = new HashMap<Long, DeviceImmoModulePairingState>(3);
        static {
            for (DeviceImmoModulePairingState e : DeviceImmoModulePairingState.values())
                byId.put(e.id(), e);
        }
        public static DeviceImmoModulePairingState byId(long id) { return byId.get(id); }
    }

    /**
     * One of three independent immobilizer state bytes in VehicleState. All three enums share the
     * codes 0 to 2.
     */
    public enum Immobilizer3State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        public final long id;

        Immobilizer3State(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, Immobilizer3State> byId = new HashMap<Long, Immobilizer3State>(3);
        static {
            for (Immobilizer3State e : Immobilizer3State.values())
                byId.put(e.id(), e);
        }
        public static Immobilizer3State byId(long id) { return byId.get(id); }
    }

    /**
     * Language byte read by User, Reservation and BasicConfiguration. Codes 0 to 16 and 255 are
     * listed, so 17 to 254 decode to null.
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

        Language(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, Language> byId = new HashMap<Long, Language>(18);
        static {
            for (Language e : Language.values())
                byId.put(e.id(), e);
        }
        public static Language byId(long id) { return byId.get(id); }
    }

    /**
     * Two-level input value with codes 0 and 1 only, read by RawInputData.
     */
    public enum RawInputDataIgnition {
        LO(0),
        HI(1);

        public final long id;

        RawInputDataIgnition(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, RawInputDataIgnition> byId = new HashMap<Long, RawInputDataIgnition>(2);
        static {
            for (RawInputDataIgnition e : RawInputDataIgnition.values())
                byId.put(e.id(), e);
        }
        public static RawInputDataIgnition byId(long id) { return byId.get(id); }
    }

    /**
     * Read by VehicleState and Dashboard. Codes 0 to 2 decode, and any other byte gives null.
     */
    public enum IgnitionState {
        IGNITION_NOT_AVAILABLE(0),
        IGNITION_OFF(1),
        IGNITION_ON(2);

        public final long id;

        IgnitionState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, IgnitionState> byId = new HashMap<Long, IgnitionState>(3);
        static {
            for (IgnitionState e : IgnitionState.values())
                byId.put(e.id(), e);
        }
        public static IgnitionState byId(long id) { return byId.get(id); }
    }

    /**
     * Codes 0 to 4 map to the constants below. Any other value gives null.
     */
    public enum AccessingCardAction {
        LOG_IN_SUCCESSFUL(0),
        LOG_IN_DENIED(1),
        LOG_OUT_SUCCESSFUL(2),
        LOG_OUT_DENIED(3),
        UNKNOWN(4);

        public final long id;

        AccessingCardAction(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, AccessingCardAction> byId = new HashMap<Long, AccessingCardAction>(5);
        static {
            for (AccessingCardAction e : AccessingCardAction.values())
                byId.put(e.id(), e);
        }
        public static AccessingCardAction byId(long id) { return byId.get(id); }
    }

    /**
     * Decodes VehicleUsage.logoutOption and also Dashboard.resEndKeyfob. Both fields share codes 0
     * to 3.
     */
    public enum LogoutOptions {
        ALL(0),
        LOGOUT(1),
        NONE(2),
        RESERVATION_END(3);

        public final long id;

        LogoutOptions(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, LogoutOptions> byId = new HashMap<Long, LogoutOptions>(4);
        static {
            for (LogoutOptions e : LogoutOptions.values())
                byId.put(e.id(), e);
        }
        public static LogoutOptions byId(long id) { return byId.get(id); }
    }

    /**
     * Current lock state byte of VehicleState, which comes right before DoorsLastLockAction.
     */
    public enum DoorsLockState {
        LOCKED(0),
        UNLOCKED(1),
        UNKNOWN(2);

        public final long id;

        DoorsLockState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DoorsLockState> byId = new HashMap<Long, DoorsLockState>(3);
        static {
            for (DoorsLockState e : DoorsLockState.values())
                byId.put(e.id(), e);
        }
        public static DoorsLockState byId(long id) { return byId.get(id); }
    }

    /**
     * Frequency byte of DeviceImmoModule, read after its 16-bit firmware version.
     */
    public enum DeviceImmoModuleFrequencyType {
        NONE(0),
        EU(1),
        AM_AU(2);

        public final long id;

        DeviceImmoModuleFrequencyType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceImmoModuleFrequencyType> byId = new HashMap<Long, DeviceImmoModuleFrequencyType>(3);
        static {
            for (DeviceImmoModuleFrequencyType e : DeviceImmoModuleFrequencyType.values())
                byId.put(e.id(), e);
        }
        public static DeviceImmoModuleFrequencyType byId(long id) { return byId.get(id); }
    }

    /**
     * Codes 0 to 5, contiguous. Any higher code decodes to null.
     */
    public enum ReservationEventAction {
        ADD(0),
        UPDATE(1),
        UPDATE_FAILED(2),
        UPDATE_ACTIVE(3),
        DELETE(4),
        END(5);

        public final long id;

        ReservationEventAction(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, ReservationEventAction> byId = new HashMap<Long, ReservationEventAction>(6);
        static {
            for (ReservationEventAction e : ReservationEventAction.values())
                byId.put(e.id(), e);
        }
        public static ReservationEventAction byId(long id) { return byId.get(id); }
    }

    /**
     * Read by VehicleState just before the window state byte, which uses the same code meanings 0
     * to 3.
     */
    public enum DoorsClosingState {
        CLOSED(0),
        OPEN(1),
        UNKNOWN(2),
        NOT_CONFIGURED(3);

        public final long id;

        DoorsClosingState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DoorsClosingState> byId = new HashMap<Long, DoorsClosingState>(4);
        static {
            for (DoorsClosingState e : DoorsClosingState.values())
                byId.put(e.id(), e);
        }
        public static DoorsClosingState byId(long id) { return byId.get(id); }
    }

    /**
     * Only codes 1, 2 and 9 are listed. A zero byte in GsmConnectionState therefore gives a null
     * connectionMode.
     */
    public enum GsmConnectionStateConnectionMode {
        CONTENT_ACTI_NO_SERVER_CONN(1),
        CONNECTED_TO_SERVER(2),
        NO_CONT_ACT(9);

        public final long id;

        GsmConnectionStateConnectionMode(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, GsmConnectionStateConnectionMode> byId = new HashMap<Long, GsmConnectionStateConnectionMode>(3);
        static {
            for (GsmConnectionStateConnectionMode e : GsmConnectionStateConnectionMode.values())
                byId.put(e.id(), e);
        }
        public static GsmConnectionStateConnectionMode byId(long id) { return byId.get(id); }
    }

    /**
     * First of the three immobilizer bytes read in sequence by VehicleState.
     */
    public enum Immobilizer1State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        public final long id;

        Immobilizer1State(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, Immobilizer1State> byId = new HashMap<Long, Immobilizer1State>(3);
        static {
            for (Immobilizer1State e : Immobilizer1State.values())
                byId.put(e.id(), e);
        }
        public static Immobilizer1State byId(long id) { return byId.get(id); }
    }

    /**
     * Window state byte of VehicleState. Its codes 0 to 3 mirror DoorsClosingState.
     */
    public enum WindowsClosingState {
        CLOSED(0),
        OPEN(1),
        UNKNOWN(2),
        NOT_CONFIGURED(3);

        public final long id;

        WindowsClosingState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, WindowsClosingState> byId = new HashMap<Long, WindowsClosingState>(4);
        static {
            for (WindowsClosingState e : WindowsClosingState.values())
                byId.put(e.id(), e);
        }
        public static WindowsClosingState byId(long id) { return byId.get(id); }
    }

    /**
     * Read by DeviceState and Dashboard from one byte. Only 0 and 1 decode.
     */
    public enum BcMode {
        LOGGED_OUT(0),
        LOGGED_IN(1);

        public final long id;

        BcMode(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, BcMode> byId = new HashMap<Long, BcMode>(2);
        static {
            for (BcMode e : BcMode.values())
                byId.put(e.id(), e);
        }
        public static BcMode byId(long id) { return byId.get(id); }
    }

    /**
     * Two-level input value with codes 0 and 1, read as the last byte of RawInputData.
     */
    public enum RawInputDataDoorInput {
        LO(0),
        HI(1);

        public final long id;

        RawInputDataDoorInput(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, RawInputDataDoorInput> byId = new HashMap<Long, RawInputDataDoorInput>(2);
        static {
            for (RawInputDataDoorInput e : RawInputDataDoorInput.values())
                byId.put(e.id(), e);
        }
        public static RawInputDataDoorInput byId(long id) { return byId.get(id); }
    }

    /**
     * Codes 0 to 5. Any other value decodes to null.
     */
    public enum AccessEventSource {
        CARD_READER(0),
        C_APP(1),
        REMOTE(2),
        ZI_MENU(3),
        AUTOMATIC_LOGOUT(4),
        UNKNOWN(5);

        public final long id;

        AccessEventSource(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, AccessEventSource> byId = new HashMap<Long, AccessEventSource>(6);
        static {
            for (AccessEventSource e : AccessEventSource.values())
                byId.put(e.id(), e);
        }
        public static AccessEventSource byId(long id) { return byId.get(id); }
    }

    /**
     * Covers codes 0 to 5 only, a subset of the codes GsmStateCellularNetState accepts. A value
     * such as 6 decodes here to null.
     */
    public enum NetRegistrationTransitionNewState {
        NO_NET_SEARCHING(0),
        HOME_NET(1),
        NET_SEARCHING(2),
        DENIED(3),
        UNKNOWN(4),
        ROAMING(5);

        public final long id;

        NetRegistrationTransitionNewState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, NetRegistrationTransitionNewState> byId = new HashMap<Long, NetRegistrationTransitionNewState>(6);
        static {
            for (NetRegistrationTransitionNewState e : NetRegistrationTransitionNewState.values())
                byId.put(e.id(), e);
        }
        public static NetRegistrationTransitionNewState byId(long id) { return byId.get(id); }
    }

    /**
     * Card type byte read by User.cardType and VehicleUsage.userIdentityDevice. The codes are
     * sparse: 0 to 6, 8, 10, 11, 12, 100 and 255. For example 7 and 9 decode to null.
     */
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

        UserCardType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, UserCardType> byId = new HashMap<Long, UserCardType>(13);
        static {
            for (UserCardType e : UserCardType.values())
                byId.put(e.id(), e);
        }
        public static UserCardType byId(long id) { return byId.get(id); }
    }

    /**
     * Type byte read by UsageStartTime after its 5-byte timestamp.
     */
    public enum UsageStartTimeType {
        NONE(0),
        LOGIN(1),
        FIRST_IGN_ON(2);

        public final long id;

        UsageStartTimeType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, UsageStartTimeType> byId = new HashMap<Long, UsageStartTimeType>(3);
        static {
            for (UsageStartTimeType e : UsageStartTimeType.values())
                byId.put(e.id(), e);
        }
        public static UsageStartTimeType byId(long id) { return byId.get(id); }
    }

    /**
     * Second of the three immobilizer state bytes in VehicleState.
     */
    public enum Immobilizer2State {
        NOT_AVAILABLE(0),
        LOCKED(1),
        RELEASED(2);

        public final long id;

        Immobilizer2State(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, Immobilizer2State> byId = new HashMap<Long, Immobilizer2State>(3);
        static {
            for (Immobilizer2State e : Immobilizer2State.values())
                byId.put(e.id(), e);
        }
        public static Immobilizer2State byId(long id) { return byId.get(id); }
    }

    /**
     * Hardware-type byte of DeviceGsmModule. Codes 0 to 4 decode, and any other value gives null.
     */
    public enum DeviceGsmModuleHwType {
        UNKNOWN(0),
        GSM_3G_2G(1),
        GSM_4G_2G(2),
        GSM_5G_4G(3),
        GSM_IOT_2G(4);

        public final long id;

        DeviceGsmModuleHwType(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, DeviceGsmModuleHwType> byId = new HashMap<Long, DeviceGsmModuleHwType>(5);
        static {
            for (DeviceGsmModuleHwType e : DeviceGsmModuleHwType.values())
                byId.put(e.id(), e);
        }
        public static DeviceGsmModuleHwType byId(long id) { return byId.get(id); }
    }

    /**
     * Accessory state byte with codes 0, 1 and 255. It is read by AccessoryState and
     * AccessoryStateLegacy.
     */
    public enum AccessoryStateState {
        STATE_IN(0),
        STATE_OUT(1),
        UNKNOWN(255);

        public final long id;

        AccessoryStateState(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, AccessoryStateState> byId = new HashMap<Long, AccessoryStateState>(3);
        static {
            for (AccessoryStateState e : AccessoryStateState.values())
                byId.put(e.id(), e);
        }
        public static AccessoryStateState byId(long id) { return byId.get(id); }
    }

    /**
     * Unit byte used by DashboardDrivenDistance, Range and VehicleState.mileageUnit. Any value
     * other than 0 or 1 gives null.
     */
    public enum LengthUnit {
        KM(0),
        MI(1);

        public final long id;

        LengthUnit(long id) {
            this.id = id;
        }
        public long id() { return id; }
        public static final Map<Long, LengthUnit> byId = new HashMap<Long, LengthUnit>(2);
        static {
            for (LengthUnit e : LengthUnit.values())
                byId.put(e.id(), e);
        }
        public static LengthUnit byId(long id) { return byId.get(id); }
    }

    /**
     * Parses from the stream's current position with no parent. The root then acts as its own
     * _root.
     */
    public CappApi008(KaitaiStream _io) {
        this(_io, null, null);
    }

    /**
     * Lets the root sit under another record. Even then, _root resolves to this instance because
     * none is passed.
     */
    public CappApi008(KaitaiStream _io, KaitaiStruct _parent) {
        this(_io, _parent, null);
    }

    /**
     * _parent and _root are assigned before _read runs, because every child created during the
     * read receives _root and must see it already set. A null _root marks this instance as the top
     * of the tree.
     */
    public CappApi008(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
        super(_io);
        this._parent = _parent;
        this._root = _root == null ? this : _root;
        _read();
    }
    /**
     * Reads the version first, then the entries. If nothing follows the two version bytes, types
     * ends up an empty list. A stream with fewer than two bytes fails on the very first read.
     */
    public final void _read() {
        // readU2le returns an unsigned value from 0 to 65535, which is why it is kept in an int.
        this.version = this._io.readU2le();
        this.types = new ArrayList<Type>();
        {
            // entries follow one another until the end of the stream
            while (!this._io.isEof()) {
                // Each Type consumes its id byte plus its payload. End of stream is checked only
                // between entries, so a truncated final entry makes the read throw and no root is
                // returned.
                types.add(new Type(this._io, this, _root));
            }
        }
    }

    /**
     * One unsigned signal level byte, read as the first field of GsmState.
     */
    public static class CellularSignalQuality extends KaitaiStruct {
        /**
         * Parses the whole file as this record alone. A record built this way has null _root and
         * _parent, and the same holds for every nested record's fromFile.
         */
        public static CellularSignalQuality fromFile(String fileName) throws IOException {
            return new CellularSignalQuality(new KaitaiStream(fileName));
        }

        public CellularSignalQuality(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CellularSignalQuality(KaitaiStream _io, CappApi008.GsmState _parent) {
            this(_io, _parent, null);
        }

        /**
         * Unlike the root, nested records keep _root exactly as passed. One built through the one-
         * or two-argument constructor therefore has a null _root, and so do all of its children.
         */
        public CellularSignalQuality(KaitaiStream _io, CappApi008.GsmState _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.level = this._io.readU1();
        }
        /**
         * Boxed so that null means not yet computed. The first isUnknown() call fills it, and the
         * same caching pattern is used by every derived value in this class.
         */
        public Boolean isUnknown;
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            // Compares the raw level with 99: 99 gives true, any other value from 0 to 255 gives
            // false. The result is cached, so changing the public level field afterwards does not
            // change the answer.
            boolean _tmp = (boolean) (level() == 99);
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        public int level;
        public CappApi008 _root;
        public CappApi008.GsmState _parent;
        public int level() { return level; }
        public CappApi008 _root() { return _root; }
        public CappApi008.GsmState _parent() { return _parent; }
    }
    /**
     * Supply voltage stored as an unsigned little-endian 16-bit count of tenths of a volt. It is
     * read as the last sized field of VehicleState.
     */
    public static class Voltage extends KaitaiStruct {
        public static Voltage fromFile(String fileName) throws IOException {
            return new Voltage(new KaitaiStream(fileName));
        }

        public Voltage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Voltage(KaitaiStream _io, CappApi008.VehicleState _parent) {
            this(_io, _parent, null);
        }

        public Voltage(KaitaiStream _io, CappApi008.VehicleState _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.amountDecivolt = this._io.readU2le();
        }
        public Double amountVolt;
        public Double amountVolt() {
            if (this.amountVolt != null)
                return this.amountVolt;
            // Divides by 10.0 rather than 10 so the fraction is kept. A raw 124 gives 12.4, where
            // integer division would give 12, and the largest raw value, 65535, gives 6553.5.
            double _tmp = (double) (amountDecivolt() / 10.0);
            this.amountVolt = _tmp;
            return this.amountVolt;
        }
        public int amountDecivolt;
        public CappApi008 _root;
        public CappApi008.VehicleState _parent;
        public int amountDecivolt() { return amountDecivolt; }
        public CappApi008 _root() { return _root; }
        public CappApi008.VehicleState _parent() { return _parent; }
    }
    /**
     * Type 1 payload. It holds fixed-size identifiers and five module records, but its total
     * length varies because DeviceGsmModule contains a NUL-terminated string.
     */
    public static class Device extends KaitaiStruct {
        public static Device fromFile(String fileName) throws IOException {
            return new Device(new KaitaiStream(fileName));
        }

        public Device(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Device(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public Device(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * The reads below set the layout: serial number 4 bytes, hardware version 1, firmware
         * version 3, then the GSM, RFID, BLE, immobilizer and gate/touch modules, a jumper byte
         * and a 3-byte emergency code. Excluding the GSM string, that totals 1+4+7+4 module bytes
         * plus 12 others.
         */
        public final void _read() {
            // readU4le returns a long so that values up to 4294967295 stay positive.
            this.serialNo = this._io.readU4le();
            this.hwVersion = this._io.readU1();
            // Each module gets this Device as parent so code handling the module can reach the
            // device fields through _parent().
            this.fwVersion = new FwVersion(this._io, this, _root);
            this.gsmModule = new DeviceGsmModule(this._io, this, _root);
            this.rfidModule = new DeviceRfidModule(this._io, this, _root);
            this.bleModule = new DeviceBleModule(this._io, this, _root);
            this.immoModule = new DeviceImmoModule(this._io, this, _root);
            this.cGateTouchModule = new DeviceCGateTouchModule(this._io, this, _root);
            // Read as an unsigned byte, 0 to 255, with no enum mapping.
            this.jumperNumber = this._io.readU1();
            // Uses the same 3-byte Pin layout as the user, accessory and SIM PINs.
            this.emergencyCode = new Pin(this._io, this, _root);
        }
        public long serialNo;
        public int hwVersion;
        public FwVersion fwVersion;
        public DeviceGsmModule gsmModule;
        public DeviceRfidModule rfidModule;
        public DeviceBleModule bleModule;
        public DeviceImmoModule immoModule;
        public DeviceCGateTouchModule cGateTouchModule;
        public int jumperNumber;
        public Pin emergencyCode;
        public CappApi008 _root;
        public CappApi008.Type _parent;

        /**
         * Serial number of the device
         */
        public long serialNo() { return serialNo; }

        /**
         * Hardware version
         */
        public int hwVersion() { return hwVersion; }
        public FwVersion fwVersion() { return fwVersion; }
        public DeviceGsmModule gsmModule() { return gsmModule; }
        public DeviceRfidModule rfidModule() { return rfidModule; }
        public DeviceBleModule bleModule() { return bleModule; }
        public DeviceImmoModule immoModule() { return immoModule; }
        public DeviceCGateTouchModule cGateTouchModule() { return cGateTouchModule; }
        public int jumperNumber() { return jumperNumber; }
        public Pin emergencyCode() { return emergencyCode; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * A 16-bit distance field inside Trip whose all-ones value is treated as unknown.
     */
    public static class TripDrivenKmAtReservationEndTime extends KaitaiStruct {
        public static TripDrivenKmAtReservationEndTime fromFile(String fileName) throws IOException {
            return new TripDrivenKmAtReservationEndTime(new KaitaiStream(fileName));
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, CappApi008.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripDrivenKmAtReservationEndTime(KaitaiStream _io, CappApi008.Trip _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readU2le already yields an int from 0 to 65535, and the Number cast followed by
            // intValue leaves it unchanged.
            this.value = ((Number) (this._io.readU2le())).intValue();
        }
        public Boolean isUnknown;
        public Boolean isUnknown() {
            if (this.isUnknown != null)
                return this.isUnknown;
            // Raw 65535 (bytes FF FF) gives true, and a value such as 1200 gives false. The result
            // is cached like every derived value here.
            boolean _tmp = (boolean) (value() == 65535 || value() == -1);
            this.isUnknown = _tmp;
            return this.isUnknown;
        }
        public int value;
        public CappApi008 _root;
        public CappApi008.Trip _parent;
        public int value() { return value; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Trip _parent() { return _parent; }
    }
    /**
     * Type 10 payload: one count byte, then that many 12-byte AccessoryStateLegacy records. Three
     * items therefore take 1 + 36 = 37 bytes.
     */
    public static class AccessoryStatesLegacy extends KaitaiStruct {
        public static AccessoryStatesLegacy fromFile(String fileName) throws IOException {
            return new AccessoryStatesLegacy(new KaitaiStream(fileName));
        }

        public AccessoryStatesLegacy(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStatesLegacy(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStatesLegacy(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            // Sizes the list to the count up front. A count of 0 gives an empty list, and only the
            // count byte is consumed.
            this.items = new ArrayList<AccessoryStateLegacy>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Items share the stream, so each one starts right where the previous one ended;
                // there is no per-item length.
                items.add(new AccessoryStateLegacy(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessoryStateLegacy> items;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryStateLegacy> items() { return items; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Unsigned 32-bit reservation id inside Trip, with isNull flagging the all-ones value.
     */
    public static class ReservationConnectedReservationId extends KaitaiStruct {
        public static ReservationConnectedReservationId fromFile(String fileName) throws IOException {
            return new ReservationConnectedReservationId(new KaitaiStream(fileName));
        }

        public ReservationConnectedReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, CappApi008.Trip _parent) {
            this(_io, _parent, null);
        }

        public ReservationConnectedReservationId(KaitaiStream _io, CappApi008.Trip _parent, CappApi008 _root) {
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
            // 4294967295 (bytes FF FF FF FF) gives true. Any other id, including 0, gives false.
            boolean _tmp = (boolean) ( ((id() == 4294967295L) || (id() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        public long id;
        public CappApi008 _root;
        public CappApi008.Trip _parent;
        public long id() { return id; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Trip _parent() { return _parent; }
    }
    /**
     * A single hardware-type byte nested in Device, right after the GSM module's string.
     */
    public static class DeviceRfidModule extends KaitaiStruct {
        public static DeviceRfidModule fromFile(String fileName) throws IOException {
            return new DeviceRfidModule(new KaitaiStream(fileName));
        }

        public DeviceRfidModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceRfidModule(KaitaiStream _io, CappApi008.Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceRfidModule(KaitaiStream _io, CappApi008.Device _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // A byte outside 0 to 2 leaves hwType null instead of failing the read, and parsing
            // continues with the BLE module.
            this.hwType = CappApi008.DeviceRfidModuleHwType.byId(this._io.readU1());
        }
        public CappApi008.DeviceRfidModuleHwType hwType;
        public CappApi008 _root;
        public CappApi008.Device _parent;
        public CappApi008.DeviceRfidModuleHwType hwType() { return hwType; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Device _parent() { return _parent; }
    }
    /**
     * User record: a 4-byte id, type, language, 2-byte organisation, card type, a length-prefixed
     * chip id, a 4-byte short chip id and a 3-byte PIN. Its size is 18 plus the chip id length, so
     * a 7-byte chip id makes the record 25 bytes.
     */
    public static class User extends KaitaiStruct {
        public static User fromFile(String fileName) throws IOException {
            return new User(new KaitaiStream(fileName));
        }

        public User(KaitaiStream _io) {
            this(_io, null, null);
        }

        /**
         * The parent is typed as KaitaiStruct because both ActiveReservation and RunInReservation
         * create User records.
         */
        public User(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public User(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.id = this._io.readU4le();
            // The three enum bytes are decoded independently. An unlisted code sets only that one
            // field to null, and reading goes on.
            this.type = CappApi008.UserType.byId(this._io.readU1());
            this.language = CappApi008.Language.byId(this._io.readU1());
            this.organisationId = this._io.readU2le();
            this.cardType = CappApi008.UserCardType.byId(this._io.readU1());
            // ChipId consumes a count byte plus that many bytes, so the short chip id starts at a
            // variable offset.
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
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public long id() { return id; }
        public UserType type() { return type; }
        public Language language() { return language; }
        public int organisationId() { return organisationId; }
        public UserCardType cardType() { return cardType; }
        public ChipId chipId() { return chipId; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A unit byte followed by a 16-bit distance, 3 bytes in all. It is created by both
     * VehicleUsage and Dashboard, which is why the parent type is generic.
     */
    public static class DashboardDrivenDistance extends KaitaiStruct {
        public static DashboardDrivenDistance fromFile(String fileName) throws IOException {
            return new DashboardDrivenDistance(new KaitaiStream(fileName));
        }

        public DashboardDrivenDistance(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public DashboardDrivenDistance(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.lengthUnit = CappApi008.LengthUnit.byId(this._io.readU1());
            // The unit comes first on the wire here, the reverse of Range, which reads the amount
            // before the unit.
            this.amount = ((Number) (this._io.readU2le())).intValue();
        }
        public LengthUnit lengthUnit;
        public int amount;
        public CappApi008 _root;
        public KaitaiStruct _parent;

        /**
         * Length unit of amount
         */
        public LengthUnit lengthUnit() { return lengthUnit; }

        /**
         * Driven distance
         */
        public int amount() { return amount; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Three NUL-terminated UTF-8 strings, a 16-bit profile id, then a counted list of 32-bit
     * provider ids. It is the last part of BasicConfiguration.
     */
    public static class BasicConfigurationSimProvider extends KaitaiStruct {
        public static BasicConfigurationSimProvider fromFile(String fileName) throws IOException {
            return new BasicConfigurationSimProvider(new KaitaiStream(fileName));
        }

        public BasicConfigurationSimProvider(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, CappApi008.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationSimProvider(KaitaiStream _io, CappApi008.BasicConfiguration _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readBytesTerm with terminator 0, include false, consume true and eos-error true
            // returns the bytes before the first zero and skips that zero. It throws if the stream
            // ends first. A zero as the very first byte gives an empty string.
            this.apnName = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.apnUser = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.apnPwd = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.mnoProfileId = this._io.readU2le();
            // Count byte from 0 to 255. Zero means no ids follow.
            this.numPreferredProviderIds = this._io.readU1();
            this.preferredProviderId = new ArrayList<Long>((int) (numPreferredProviderIds()));
            for (int i = 0; i < numPreferredProviderIds(); i++) {
                // Each id is boxed into a Long, because readU4le returns values up to 4294967295,
                // beyond the int range.
                preferredProviderId.add(this._io.readU4le());
            }
        }
        public String apnName;
        public String apnUser;
        public String apnPwd;
        public int mnoProfileId;
        public int numPreferredProviderIds;
        public ArrayList<Long> preferredProviderId;
        public CappApi008 _root;
        public CappApi008.BasicConfiguration _parent;
        public String apnName() { return apnName; }
        public String apnUser() { return apnUser; }
        public String apnPwd() { return apnPwd; }
        public int mnoProfileId() { return mnoProfileId; }
        public int numPreferredProviderIds() { return numPreferredProviderIds; }

        /**
         * list of preferred provider ids
         */
        public ArrayList<Long> preferredProviderId() { return preferredProviderId; }
        public CappApi008 _root() { return _root; }
        public CappApi008.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * A state byte plus a 5-byte timestamp, 6 bytes in all. It is used three times in
     * AccessoryStates and in each TripAccessoryStates list.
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

        public AccessoryState(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Codes 0, 1 and 255 map to constants. Any other byte gives null.
            this.state = CappApi008.AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        public AccessoryStateState state;
        public LocaltimeInSecs lastStateChange;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Two signed little-endian 32-bit coordinates, latitude first, 8 bytes in all.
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

        public LatLong(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.latitude = this._io.readS4le();
            this.longitude = this._io.readS4le();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True when both coordinates are -1, meaning eight bytes of FF. A single -1 coordinate
            // alongside a real one gives false.
            boolean _tmp = (boolean) ( ((latitude() == 4294967295L) && (longitude() == 4294967295L)) || ((latitude() == -1) && (longitude() == -1)) );
            this.isNull = _tmp;
            return this.isNull;
        }
        // coordinates are stored in units of 1e-7 degrees
        public Double latitudeInDegrees;
        public Double latitudeInDegrees() {
            if (this.latitudeInDegrees != null)
                return this.latitudeInDegrees;
            // For example, a raw 473769000 divided by 1E07 gives 47.3769. The double literal
            // forces floating-point division. isNull is not consulted, so a raw -1 yields -1.0E-7.
            double _tmp = (double) (latitude() / 1E07);
            this.latitudeInDegrees = _tmp;
            return this.latitudeInDegrees;
        }
        public Double longitudeInDegrees;
        public Double longitudeInDegrees() {
            if (this.longitudeInDegrees != null)
                return this.longitudeInDegrees;
            // Works the same way as the latitude, with signed input. For example, a raw
            // -1223194000 gives -122.3194.
            double _tmp = (double) (longitude() / 1E07);
            this.longitudeInDegrees = _tmp;
            return this.longitudeInDegrees;
        }
        public int latitude;
        public int longitude;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int latitude() { return latitude; }
        public int longitude() { return longitude; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A hardware-type byte followed by a 3-byte FwVersion, 4 bytes in all. It is the last module
     * read by Device.
     */
    public static class DeviceCGateTouchModule extends KaitaiStruct {
        public static DeviceCGateTouchModule fromFile(String fileName) throws IOException {
            return new DeviceCGateTouchModule(new KaitaiStream(fileName));
        }

        public DeviceCGateTouchModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceCGateTouchModule(KaitaiStream _io, CappApi008.Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceCGateTouchModule(KaitaiStream _io, CappApi008.Device _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.hwType = CappApi008.DeviceCGateTouchModuleHwType.byId(this._io.readU1());
            this.fwVersion = new FwVersion(this._io, this, _root);
        }
        public DeviceCGateTouchModuleHwType hwType;
        public FwVersion fwVersion;
        public CappApi008 _root;
        public CappApi008.Device _parent;
        public DeviceCGateTouchModuleHwType hwType() { return hwType; }
        public FwVersion fwVersion() { return fwVersion; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Device _parent() { return _parent; }
    }
    /**
     * Three raw bytes kept undecoded. They are used for user, accessory, authorized-user and SIM
     * PINs and for the device emergency code.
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

        public Pin(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readBytes(3) always takes exactly three bytes and throws if fewer remain.
            this.digits = this._io.readBytes(3);
        }
        public byte[] digits;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Type 13 payload: a reservation, the active user and the active trip, read back to back. The
     * layout is identical to RunInReservation (type 14); only the class and the Type id differ.
     */
    public static class ActiveReservation extends KaitaiStruct {
        public static ActiveReservation fromFile(String fileName) throws IOException {
            return new ActiveReservation(new KaitaiStream(fileName));
        }

        public ActiveReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ActiveReservation(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public ActiveReservation(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The order is fixed: the user starts right after the reservation's last authorized
            // user, and the trip right after the user's PIN.
            this.reservation = new Reservation(this._io, this, _root);
            this.activeUser = new User(this._io, this, _root);
            this.activeTrip = new Trip(this._io, this, _root);
        }
        public Reservation reservation;
        public User activeUser;
        public Trip activeTrip;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * One tagged entry in the root list. The id byte chooses which record class reads the payload
     * from the same stream.
     */
    public static class Type extends KaitaiStruct {
        public static Type fromFile(String fileName) throws IOException {
            return new Type(new KaitaiStream(fileName));
        }

        public Type(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Type(KaitaiStream _io, CappApi008 _parent) {
            this(_io, _parent, null);
        }

        public Type(KaitaiStream _io, CappApi008 _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        /**
         * No payload carries a length prefix; each record's own fields set its length. A payload
         * read with the wrong class therefore shifts every entry after it.
         */
        public final void _read() {
            this.typeId = this._io.readU1();
            // Eighteen ids are handled. Any other id leaves data null and consumes only the id
            // byte, so the root loop reads the following byte as the next id.
            switch (typeId()) {
            case 1: {
                this.data = new Device(this._io, this, _root);
                break;
            }
            case 13: {
                this.data = new ActiveReservation(this._io, this, _root);
                break;
            }
            case 18: {
                this.data = new AccessoryStates(this._io, this, _root);
                break;
            }
            case 6: {
                this.data = new BasicConfiguration(this._io, this, _root);
                break;
            }
            case 17: {
                this.data = new VehicleUsage(this._io, this, _root);
                break;
            }
            case 11: {
                // Id 11 reads the older GPS layout, 22 bytes. Id 16 reads the same fields and then
                // 6 more bytes of HDOP, speed and course.
                this.data = new GpsStateLegacy(this._io, this, _root);
                break;
            }
            case 14: {
                this.data = new RunInReservation(this._io, this, _root);
                break;
            }
            case 10: {
                // Id 10 is a counted list of 12-byte legacy records. Id 18 reads exactly three
                // 6-byte AccessoryState records without a count.
                this.data = new AccessoryStatesLegacy(this._io, this, _root);
                break;
            }
            case 21: {
                // Id 21 has a bare ChipId as payload: a length byte and that many bytes.
                this.data = new ChipId(this._io, this, _root);
                break;
            }
            case 12: {
                this.data = new DeviceState(this._io, this, _root);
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
            case 20: {
                this.data = new PublicKey(this._io, this, _root);
                break;
            }
            case 5: {
                this.data = new Accessories(this._io, this, _root);
                break;
            }
            case 16: {
                this.data = new GpsState(this._io, this, _root);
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
            case 7: {
                this.data = new VehicleState(this._io, this, _root);
                break;
            }
            }
        }
        public int typeId;
        /**
         * Typed only as KaitaiStruct. Callers must check typeId before casting; for example typeId
         * 3 means data is a Vehicle, and an unhandled id leaves it null.
         */
        public KaitaiStruct data;
        public CappApi008 _root;
        public CappApi008 _parent;

        /**
         * decides which datatype the data field is
         */
        public int typeId() { return typeId; }
        public KaitaiStruct data() { return data; }
        public CappApi008 _root() { return _root; }
        public CappApi008 _parent() { return _parent; }
    }
    /**
     * A hardware-type byte followed by a NUL-terminated UTF-8 firmware string. This is the only
     * variable-length part of Device.
     */
    public static class DeviceGsmModule extends KaitaiStruct {
        public static DeviceGsmModule fromFile(String fileName) throws IOException {
            return new DeviceGsmModule(new KaitaiStream(fileName));
        }

        public DeviceGsmModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceGsmModule(KaitaiStream _io, CappApi008.Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceGsmModule(KaitaiStream _io, CappApi008.Device _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.hwType = CappApi008.DeviceGsmModuleHwType.byId(this._io.readU1());
            // Unlike the other firmware versions in this class, this one is text. A zero first
            // byte gives an empty string, and a stream without a zero byte makes the read throw.
            this.fwVersion = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }
        public DeviceGsmModuleHwType hwType;
        public String fwVersion;
        public CappApi008 _root;
        public CappApi008.Device _parent;
        public DeviceGsmModuleHwType hwType() { return hwType; }
        public String fwVersion() { return fwVersion; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Device _parent() { return _parent; }
    }
    /**
     * Type 5 payload: a count byte, then 10-byte Accessory records (type, label, 4-byte short chip
     * id, 3-byte PIN). Three accessories therefore occupy 1 + 30 = 31 bytes.
     */
    public static class Accessories extends KaitaiStruct {
        public static Accessories fromFile(String fileName) throws IOException {
            return new Accessories(new KaitaiStream(fileName));
        }

        public Accessories(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessories(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public Accessories(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Accessory>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each Accessory starts directly after the previous one's PIN bytes.
                items.add(new Accessory(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Accessory> items;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public int numItems() { return numItems; }
        public ArrayList<Accessory> items() { return items; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Exactly four raw bytes, kept as an array. It is used in User, Accessory,
     * AccessoryStateLegacy and ReservationAuthorizedUser.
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

        public ChipIdShort(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.digits = this._io.readBytes(4);
        }
        public byte[] digits;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public byte[] digits() { return digits; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A count byte followed by that many 6-byte samples. At most 255 samples gives 1 + 1530 bytes.
     */
    public static class CollisionDetectionDatasets extends KaitaiStruct {
        public static CollisionDetectionDatasets fromFile(String fileName) throws IOException {
            return new CollisionDetectionDatasets(new KaitaiStream(fileName));
        }

        public CollisionDetectionDatasets(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CollisionDetectionDatasets(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public CollisionDetectionDatasets(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<CollisionDetectionDataset>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each dataset reads three signed 16-bit values, so sample i starts 1 + 6i bytes
                // into this record.
                items.add(new CollisionDetectionDataset(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<CollisionDetectionDataset> items;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int numItems() { return numItems; }
        public ArrayList<CollisionDetectionDataset> items() { return items; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Type 12 payload: a 5-byte time, four one-byte state codes and a 32-bit uptime, 13 bytes in
     * all.
     */
    public static class DeviceState extends KaitaiStruct {
        public static DeviceState fromFile(String fileName) throws IOException {
            return new DeviceState(new KaitaiStream(fileName));
        }

        public DeviceState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceState(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public DeviceState(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.time = new LocaltimeInSecs(this._io, this, _root);
            this.bcMode = CappApi008.BcMode.byId(this._io.readU1());
            this.gsmMode = CappApi008.DeviceStateGsmMode.byId(this._io.readU1());
            this.sleepState = CappApi008.DeviceStateSleepState.byId(this._io.readU1());
            this.reservationState = CappApi008.DeviceStateReservationState.byId(this._io.readU1());
            // readU4le gives 0 to 4294967295, which is why uptime is held in a long.
            this.uptime = this._io.readU4le();
        }
        public LocaltimeInSecs time;
        public BcMode bcMode;
        public DeviceStateGsmMode gsmMode;
        public DeviceStateSleepState sleepState;
        public DeviceStateReservationState reservationState;
        public long uptime;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public LocaltimeInSecs time() { return time; }
        public BcMode bcMode() { return bcMode; }
        public DeviceStateGsmMode gsmMode() { return gsmMode; }
        public DeviceStateSleepState sleepState() { return sleepState; }
        public DeviceStateReservationState reservationState() { return reservationState; }
        public long uptime() { return uptime; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Length-prefixed byte string: one count byte, then that many raw bytes.
     */
    public static class ChipId extends KaitaiStruct {
        public static ChipId fromFile(String fileName) throws IOException {
            return new ChipId(new KaitaiStream(fileName));
        }

        public ChipId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ChipId(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ChipId(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numDigits = this._io.readU1();
            // A count of 0 gives an empty array. A count larger than the bytes left makes
            // readBytes throw, so at most 256 bytes are consumed.
            this.digits = this._io.readBytes(numDigits());
        }
        public int numDigits;
        public byte[] digits;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int numDigits() { return numDigits; }
        public byte[] digits() { return digits; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A count byte then 7-byte entries, each a 4-byte short chip id and a 3-byte PIN. It is the
     * last part of Reservation.
     */
    public static class ReservationAuthorizedUsers extends KaitaiStruct {
        public static ReservationAuthorizedUsers fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUsers(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUsers(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, CappApi008.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUsers(KaitaiStream _io, CappApi008.Reservation _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<ReservationAuthorizedUser>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Entries are read consecutively with no separator, so entry i starts 1 + 7i bytes
                // into this record.
                items.add(new ReservationAuthorizedUser(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<ReservationAuthorizedUser> items;
        public CappApi008 _root;
        public CappApi008.Reservation _parent;
        public int numItems() { return numItems; }
        public ArrayList<ReservationAuthorizedUser> items() { return items; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Reservation _parent() { return _parent; }
    }
    /**
     * Type 6 payload. It is variable in length because the endpoint host and the three SIM
     * provider strings are NUL-terminated and the two trailing lists are counted.
     */
    public static class BasicConfiguration extends KaitaiStruct {
        public static BasicConfiguration fromFile(String fileName) throws IOException {
            return new BasicConfiguration(new KaitaiStream(fileName));
        }

        public BasicConfiguration(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfiguration(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public BasicConfiguration(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The reads run in this order: language byte, two 11-byte phone numbers, host string,
            // 16-bit port, 16-bit factor, seven then five flag words, organisation id, CAN
            // settings and SIM provider.
            this.language = CappApi008.Language.byId(this._io.readU1());
            this.telNoSmsDestination = new TelNo(this._io, this, _root);
            this.telNoCallCentre = new TelNo(this._io, this, _root);
            // Same terminator rules as the APN strings: the bytes up to the first zero, with the
            // zero consumed.
            this.tcpEndpointHost = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.tcpEndpointPort = this._io.readU2le();
            // An unsigned 16-bit value from 0 to 65535, kept raw with no scaling applied here.
            this.kmMiFactor = this._io.readU2le();
            // Exactly seven 16-bit flag words follow with no count byte, 14 bytes in all. Changing
            // the loop bound shifts everything after it.
            this.carConfigs = new ArrayList<BasicConfigurationBinary>((int) (7));
            for (int i = 0; i < 7; i++) {
                carConfigs.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // Five more flag words, 10 bytes, read immediately after the seven car configuration
            // words.
            this.functions = new ArrayList<BasicConfigurationBinary>((int) (5));
            for (int i = 0; i < 5; i++) {
                functions.add(new BasicConfigurationBinary(this._io, this, _root));
            }
            // A 2-byte organisation id whose isInitial() reports a zero value.
            this.organisationId = new BasicConfigurationOrganisationId(this._io, this, _root);
            this.canSettings = new BasicConfigurationCanSettings(this._io, this, _root);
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
        public BasicConfigurationSimProvider simProvider;
        public CappApi008 _root;
        public CappApi008.Type _parent;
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
        public BasicConfigurationSimProvider simProvider() { return simProvider; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * A count byte followed by that many Trip records. Each record is 38 bytes plus 6 per
     * accessory state, so its size differs from one trip to the next.
     */
    public static class Trips extends KaitaiStruct {
        public static Trips fromFile(String fileName) throws IOException {
            return new Trips(new KaitaiStream(fileName));
        }

        public Trips(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Trips(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Trips(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Trip>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each Trip ends with its own counted list, so the start of the next trip depends
                // on the previous trip's count byte.
                items.add(new Trip(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<Trip> items;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int numItems() { return numItems; }
        public ArrayList<Trip> items() { return items; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A 16-bit amount followed by a unit byte, 3 bytes in all. VehicleState reads it twice.
     */
    public static class Range extends KaitaiStruct {
        public static Range fromFile(String fileName) throws IOException {
            return new Range(new KaitaiStream(fileName));
        }

        public Range(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Range(KaitaiStream _io, CappApi008.VehicleState _parent) {
            this(_io, _parent, null);
        }

        public Range(KaitaiStream _io, CappApi008.VehicleState _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readU2le already returns 0 to 65535, and the Number conversion keeps the value as it
            // is.
            this.amount = ((Number) (this._io.readU2le())).intValue();
            this.unit = CappApi008.LengthUnit.byId(this._io.readU1());
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // For example, 450 gives false while 65535 gives true, whatever the unit byte holds.
            boolean _tmp = (boolean)  ((amount() == 65535) || (amount() == -1)) ;
            this.isNull = _tmp;
            return this.isNull;
        }
        public int amount;
        public LengthUnit unit;
        public CappApi008 _root;
        public CappApi008.VehicleState _parent;

        /**
         * Range or distance
         */
        public int amount() { return amount; }
        public LengthUnit unit() { return unit; }
        public CappApi008 _root() { return _root; }
        public CappApi008.VehicleState _parent() { return _parent; }
    }
    /**
     * Reservation record, 29 bytes plus 7 per authorized user. For example, two authorized users
     * make 43 bytes.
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

        public Reservation(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.id = this._io.readU4le();
            // The type byte follows the 32-bit id directly. Unlisted codes such as 4 leave type
            // null.
            this.type = CappApi008.ReservationType.byId(this._io.readU1());
            this.startTime = new LocaltimeInSecs(this._io, this, _root);
            this.endTime = new LocaltimeInSecs(this._io, this, _root);
            this.organisationId = this._io.readU2le();
            this.language = CappApi008.Language.byId(this._io.readU1());
            // Two bytes of option flags come before the expected end position.
            this.options = new ReservationOptionsBinary(this._io, this, _root);
            // An 8-byte position. When both coordinates are -1, isNull() reports true.
            this.expectedEndPosition = new LatLong(this._io, this, _root);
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
        public CappApi008 _root;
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
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * A count byte followed by 6-byte AccessoryState records. It is the final part of Trip, so the
     * trip's total size depends on this count.
     */
    public static class TripAccessoryStates extends KaitaiStruct {
        public static TripAccessoryStates fromFile(String fileName) throws IOException {
            return new TripAccessoryStates(new KaitaiStream(fileName));
        }

        public TripAccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripAccessoryStates(KaitaiStream _io, CappApi008.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripAccessoryStates(KaitaiStream _io, CappApi008.Trip _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<AccessoryState>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each AccessoryState starts right after the previous one's timestamp.
                items.add(new AccessoryState(this._io, this, _root));
            }
        }
        public int numItems;
        public ArrayList<AccessoryState> items;
        public CappApi008 _root;
        public CappApi008.Trip _parent;
        public int numItems() { return numItems; }
        public ArrayList<AccessoryState> items() { return items; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Trip _parent() { return _parent; }
    }
    /**
     * Type 18 payload: exactly three AccessoryState records with no count, 18 bytes in all.
     */
    public static class AccessoryStates extends KaitaiStruct {
        public static AccessoryStates fromFile(String fileName) throws IOException {
            return new AccessoryStates(new KaitaiStream(fileName));
        }

        public AccessoryStates(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStates(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStates(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // The fixed order is fob, then card1, then card2. Swapping these reads would swap
            // their meanings, because no per-item type byte is stored.
            this.fob = new AccessoryState(this._io, this, _root);
            this.card1 = new AccessoryState(this._io, this, _root);
            this.card2 = new AccessoryState(this._io, this, _root);
        }
        public AccessoryState fob;
        public AccessoryState card1;
        public AccessoryState card2;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public AccessoryState fob() { return fob; }
        public AccessoryState card1() { return card1; }
        public AccessoryState card2() { return card2; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Type 16 payload, 28 bytes: two 5-byte timestamps, an 8-byte position, 2-byte altitude, fix
     * byte, satellite count, then 16-bit HDOP, speed and course.
     */
    public static class GpsState extends KaitaiStruct {
        public static GpsState fromFile(String fileName) throws IOException {
            return new GpsState(new KaitaiStream(fileName));
        }

        public GpsState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsState(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public GpsState(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = CappApi008.GpsStateLastGpsPosFix.byId(this._io.readU1());
            // Satellite count as an unsigned byte from 0 to 255. GpsStateLegacy stops after this
            // field.
            this.lastGpsPosNumSatellites = this._io.readU1();
            // The last three values are raw unsigned 16-bit integers. No scaling or unit
            // conversion is applied in this class.
            this.lastGpsHdop = this._io.readU2le();
            this.speedOverGround = this._io.readU2le();
            this.courseOverGround = this._io.readU2le();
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
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public int lastGpsHdop() { return lastGpsHdop; }
        public int speedOverGround() { return speedOverGround; }
        public int courseOverGround() { return courseOverGround; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * A count byte followed by that many unsigned 32-bit values, boxed as Long.
     */
    public static class BasicConfigurationCanSettings extends KaitaiStruct {
        public static BasicConfigurationCanSettings fromFile(String fileName) throws IOException {
            return new BasicConfigurationCanSettings(new KaitaiStream(fileName));
        }

        public BasicConfigurationCanSettings(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, CappApi008.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationCanSettings(KaitaiStream _io, CappApi008.BasicConfiguration _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.numItems = this._io.readU1();
            this.items = new ArrayList<Long>((int) (numItems()));
            for (int i = 0; i < numItems(); i++) {
                // Each value can reach 4294967295, which is why the list holds Long rather than
                // Integer.
                items.add(this._io.readU4le());
            }
        }
        public int numItems;
        public ArrayList<Long> items;
        public CappApi008 _root;
        public CappApi008.BasicConfiguration _parent;
        public int numItems() { return numItems; }
        public ArrayList<Long> items() { return items; }
        public CappApi008 _root() { return _root; }
        public CappApi008.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * A 16-bit version number followed by a test byte, 3 bytes in all. It is used for the device
     * firmware and the gate/touch module firmware.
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

        public FwVersion(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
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
            // isRelease and isTest are computed separately but are always opposites. Test 0 makes
            // isRelease true and isTest false; test 3 makes isRelease false and isTest true.
            boolean _tmp = (boolean) (test() == 0);
            this.isRelease = _tmp;
            return this.isRelease;
        }
        public Boolean isTest;
        public Boolean isTest() {
            if (this.isTest != null)
                return this.isTest;
            boolean _tmp = (boolean) (test() != 0);
            this.isTest = _tmp;
            return this.isTest;
        }
        public int version;
        public int test;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int version() { return version; }

        /**
         * for test builds - 0 for release versions
         */
        public int test() { return test; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Type 11 payload. It has the same first 22 bytes as GpsState but ends after the satellite
     * count, without HDOP, speed or course.
     */
    public static class GpsStateLegacy extends KaitaiStruct {
        public static GpsStateLegacy fromFile(String fileName) throws IOException {
            return new GpsStateLegacy(new KaitaiStream(fileName));
        }

        public GpsStateLegacy(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GpsStateLegacy(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public GpsStateLegacy(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPosTimestamp = new LocaltimeInSecs(this._io, this, _root);
            this.lastGpsPos = new LatLong(this._io, this, _root);
            this.lastGpsPosAltitude = new Altitude(this._io, this, _root);
            this.lastGpsPosFix = CappApi008.GpsStateLastGpsPosFix.byId(this._io.readU1());
            this.lastGpsPosNumSatellites = this._io.readU1();
        }
        public LocaltimeInSecs timestamp;
        public LocaltimeInSecs lastGpsPosTimestamp;
        public LatLong lastGpsPos;
        public Altitude lastGpsPosAltitude;
        public GpsStateLastGpsPosFix lastGpsPosFix;
        public int lastGpsPosNumSatellites;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public LocaltimeInSecs lastGpsPosTimestamp() { return lastGpsPosTimestamp; }
        public LatLong lastGpsPos() { return lastGpsPos; }
        public Altitude lastGpsPosAltitude() { return lastGpsPosAltitude; }
        public GpsStateLastGpsPosFix lastGpsPosFix() { return lastGpsPosFix; }
        public int lastGpsPosNumSatellites() { return lastGpsPosNumSatellites; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * A 5-byte timestamp followed by a type byte, 6 bytes in all. It is the last part of
     * VehicleUsage.
     */
    public static class UsageStartTime extends KaitaiStruct {
        public static UsageStartTime fromFile(String fileName) throws IOException {
            return new UsageStartTime(new KaitaiStream(fileName));
        }

        public UsageStartTime(KaitaiStream _io) {
            this(_io, null, null);
        }

        public UsageStartTime(KaitaiStream _io, CappApi008.VehicleUsage _parent) {
            this(_io, _parent, null);
        }

        public UsageStartTime(KaitaiStream _io, CappApi008.VehicleUsage _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
            this.type = CappApi008.UsageStartTimeType.byId(this._io.readU1());
        }
        public LocaltimeInSecs timestamp;
        public UsageStartTimeType type;
        public CappApi008 _root;
        public CappApi008.VehicleUsage _parent;
        public LocaltimeInSecs timestamp() { return timestamp; }
        public UsageStartTimeType type() { return type; }
        public CappApi008 _root() { return _root; }
        public CappApi008.VehicleUsage _parent() { return _parent; }
    }
    /**
     * Holds one unsigned 16-bit value, 0 to 65535, with no derived fields. GsmState uses it for
     * the local area code.
     */
    public static class U2Hex extends KaitaiStruct {
        public static U2Hex fromFile(String fileName) throws IOException {
            return new U2Hex(new KaitaiStream(fileName));
        }

        public U2Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U2Hex(KaitaiStream _io, CappApi008.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U2Hex(KaitaiStream _io, CappApi008.GsmState _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU2le();
        }
        public int value;
        public CappApi008 _root;
        public CappApi008.GsmState _parent;
        public int value() { return value; }
        public CappApi008 _root() { return _root; }
        public CappApi008.GsmState _parent() { return _parent; }
    }
    /**
     * A single unsigned byte with 255 treated as absent by isNull().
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

        public PercentValue(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readU1 already returns an int from 0 to 255, and the conversion keeps it unchanged.
            this.value = ((Number) (this._io.readU1())).intValue();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // Raw 255 gives true and 0 to 254 give false. The value is not clamped to 100, so 101
            // to 254 pass through as read.
            boolean _tmp = (boolean) (value() == 255 || value() == -1);
            this.isNull = _tmp;
            return this.isNull;
        }
        public int value;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int value() { return value; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Type 17 payload: card type byte, length-prefixed chip id, 32-bit reservation id, logout
     * option, 3-byte distance and 6-byte start time. Its size is 16 plus the chip id length.
     */
    public static class VehicleUsage extends KaitaiStruct {
        public static VehicleUsage fromFile(String fileName) throws IOException {
            return new VehicleUsage(new KaitaiStream(fileName));
        }

        public VehicleUsage(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleUsage(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleUsage(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.userIdentityDevice = CappApi008.UserCardType.byId(this._io.readU1());
            this.userId = new ChipId(this._io, this, _root);
            // A plain unsigned 32-bit value. Unlike Trip.connectedReservationId it has no isNull
            // helper, so the all-ones value is returned as 4294967295.
            this.reservationId = this._io.readU4le();
            this.logoutOption = CappApi008.LogoutOptions.byId(this._io.readU1());
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            this.startTime = new UsageStartTime(this._io, this, _root);
        }
        public UserCardType userIdentityDevice;
        public ChipId userId;
        public long reservationId;
        public LogoutOptions logoutOption;
        public DashboardDrivenDistance drivenDistance;
        public UsageStartTime startTime;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public UserCardType userIdentityDevice() { return userIdentityDevice; }
        public ChipId userId() { return userId; }
        public long reservationId() { return reservationId; }
        public LogoutOptions logoutOption() { return logoutOption; }
        public DashboardDrivenDistance drivenDistance() { return drivenDistance; }
        public UsageStartTime startTime() { return startTime; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Type 9 payload: a 14-byte GsmState followed by one connection mode byte, 15 bytes in all.
     */
    public static class GsmConnectionState extends KaitaiStruct {
        public static GsmConnectionState fromFile(String fileName) throws IOException {
            return new GsmConnectionState(new KaitaiStream(fileName));
        }

        public GsmConnectionState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmConnectionState(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public GsmConnectionState(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.gsmState = new GsmState(this._io, this, _root);
            // Codes 1, 2 and 9 decode. A zero or any other byte leaves connectionMode null.
            this.connectionMode = CappApi008.GsmConnectionStateConnectionMode.byId(this._io.readU1());
        }
        public GsmState gsmState;
        public GsmConnectionStateConnectionMode connectionMode;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public GsmState gsmState() { return gsmState; }
        public GsmConnectionStateConnectionMode connectionMode() { return connectionMode; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Type 7 payload: 28 byte-aligned bytes (two 32-bit counters, eleven one-byte states, two
     * 3-byte ranges, one more state and a 2-byte voltage), then two single bits.
     */
    public static class VehicleState extends KaitaiStruct {
        public static VehicleState fromFile(String fileName) throws IOException {
            return new VehicleState(new KaitaiStream(fileName));
        }

        public VehicleState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public VehicleState(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public VehicleState(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Both counters are unsigned 32-bit values in a long. Their unit is given by
            // mileageUnit, which is read next.
            this.actKmMi = this._io.readU4le();
            this.gpsKmMi = this._io.readU4le();
            this.mileageUnit = CappApi008.LengthUnit.byId(this._io.readU1());
            // Two separate level bytes, each with 255 meaning absent.
            this.chargeFuelLevel1 = new PercentValue(this._io, this, _root);
            this.chargeFuelLevel2 = new PercentValue(this._io, this, _root);
            this.ignitionState = CappApi008.IgnitionState.byId(this._io.readU1());
            this.doorsLockState = CappApi008.DoorsLockState.byId(this._io.readU1());
            this.doorsLastLockAction = CappApi008.DoorsLastLockAction.byId(this._io.readU1());
            // The three immobilizer bytes are read in order 1, 2, 3. Each decodes through its own
            // enum with codes 0 to 2.
            this.immobilizer1State = CappApi008.Immobilizer1State.byId(this._io.readU1());
            this.immobilizer2State = CappApi008.Immobilizer2State.byId(this._io.readU1());
            this.immobilizer3State = CappApi008.Immobilizer3State.byId(this._io.readU1());
            this.doorsClosingState = CappApi008.DoorsClosingState.byId(this._io.readU1());
            this.windowsClosingState = CappApi008.WindowsClosingState.byId(this._io.readU1());
            // The AdBlue range comes before the service range, 3 bytes each, and each has its own
            // unit byte.
            this.rangeAdblue = new Range(this._io, this, _root);
            this.rangeUntilNextService = new Range(this._io, this, _root);
            this.chargeCableState = CappApi008.ChargeCableState.byId(this._io.readU1());
            this.supplyVoltage = new Voltage(this._io, this, _root);
            // Two single bits follow the byte-aligned fields. readBitsInt takes bits most
            // significant first, so engineRunning comes from bit 7 and vehicleMoving from bit 6 of
            // the next byte.
            this.engineRunning = this._io.readBitsInt(1) != 0;
            this.vehicleMoving = this._io.readBitsInt(1) != 0;
        }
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
        public boolean engineRunning;
        public boolean vehicleMoving;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public long actKmMi() { return actKmMi; }
        public long gpsKmMi() { return gpsKmMi; }
        public LengthUnit mileageUnit() { return mileageUnit; }
        public PercentValue chargeFuelLevel1() { return chargeFuelLevel1; }
        public PercentValue chargeFuelLevel2() { return chargeFuelLevel2; }
        public IgnitionState ignitionState() { return ignitionState; }
        public DoorsLockState doorsLockState() { return doorsLockState; }
        public DoorsLastLockAction doorsLastLockAction() { return doorsLastLockAction; }
        public Immobilizer1State immobilizer1State() { return immobilizer1State; }
        public Immobilizer2State immobilizer2State() { return immobilizer2State; }
        public Immobilizer3State immobilizer3State() { return immobilizer3State; }
        public DoorsClosingState doorsClosingState() { return doorsClosingState; }
        public WindowsClosingState windowsClosingState() { return windowsClosingState; }
        public Range rangeAdblue() { return rangeAdblue; }
        public Range rangeUntilNextService() { return rangeUntilNextService; }
        public ChargeCableState chargeCableState() { return chargeCableState; }
        public Voltage supplyVoltage() { return supplyVoltage; }
        public boolean engineRunning() { return engineRunning; }
        public boolean vehicleMoving() { return vehicleMoving; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Type 20 payload: exactly 64 raw bytes, stored undecoded.
     */
    public static class PublicKey extends KaitaiStruct {
        public static PublicKey fromFile(String fileName) throws IOException {
            return new PublicKey(new KaitaiStream(fileName));
        }

        public PublicKey(KaitaiStream _io) {
            this(_io, null, null);
        }

        public PublicKey(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public PublicKey(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readBytes throws if fewer than 64 bytes remain, so a truncated key fails the whole
            // parse.
            this.key = this._io.readBytes(64);
        }
        public byte[] key;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public byte[] key() { return key; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Local time as an unsigned 32-bit seconds count plus a signed offset byte, 5 bytes in all. It
     * appears in many records.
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

        public LocaltimeInSecs(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.secondsSinceMillenium = this._io.readU4le();
            // readS1 keeps the sign, so the offset ranges from -128 to 127 quarter hours.
            this.utcOffsetIn15MinuteIterations = this._io.readS1();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True only when both the seconds and the offset are zero. Zero seconds with an offset
            // of 4 gives false.
            boolean _tmp = (boolean) (secondsSinceMillenium() == 0 && utcOffsetIn15MinuteIterations() == 0);
            this.isNull = _tmp;
            return this.isNull;
        }
        public Integer utcOffsetInMinutes;
        public Integer utcOffsetInMinutes() {
            if (this.utcOffsetInMinutes != null)
                return this.utcOffsetInMinutes;
            // Multiplies the signed quarter-hour count by 15. For example -20 gives -300 minutes,
            // and the extremes -128 and 127 give -1920 and 1905, well within int range.
            int _tmp = (int) (utcOffsetIn15MinuteIterations() * 15);
            this.utcOffsetInMinutes = _tmp;
            return this.utcOffsetInMinutes;
        }
        public long secondsSinceMillenium;
        public byte utcOffsetIn15MinuteIterations;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public long secondsSinceMillenium() { return secondsSinceMillenium; }

        /**
         * e.g. CET = +1:00 -> +4, CEST = +2:00 -> +8
         */
        public byte utcOffsetIn15MinuteIterations() { return utcOffsetIn15MinuteIterations; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Immobilizer module, 7 bytes: state, hardware version, 16-bit firmware version, frequency,
     * pairing state and one more firmware byte.
     */
    public static class DeviceImmoModule extends KaitaiStruct {
        public static DeviceImmoModule fromFile(String fileName) throws IOException {
            return new DeviceImmoModule(new KaitaiStream(fileName));
        }

        public DeviceImmoModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceImmoModule(KaitaiStream _io, CappApi008.Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceImmoModule(KaitaiStream _io, CappApi008.Device _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.hwState = CappApi008.DeviceImmoModuleHwState.byId(this._io.readU1());
            this.hwVersion = this._io.readU1();
            // A 16-bit number here, whereas the device and gate/touch firmware use the 3-byte
            // FwVersion layout.
            this.fwVersion = this._io.readU2le();
            this.frequencyType = CappApi008.DeviceImmoModuleFrequencyType.byId(this._io.readU1());
            this.pairingState = CappApi008.DeviceImmoModulePairingState.byId(this._io.readU1());
            this.fwVersionCImmoPort = this._io.readU1();
        }
        public DeviceImmoModuleHwState hwState;
        public int hwVersion;
        public int fwVersion;
        public DeviceImmoModuleFrequencyType frequencyType;
        public DeviceImmoModulePairingState pairingState;
        public int fwVersionCImmoPort;
        public CappApi008 _root;
        public CappApi008.Device _parent;
        public DeviceImmoModuleHwState hwState() { return hwState; }
        public int hwVersion() { return hwVersion; }
        public int fwVersion() { return fwVersion; }
        public DeviceImmoModuleFrequencyType frequencyType() { return frequencyType; }
        public DeviceImmoModulePairingState pairingState() { return pairingState; }
        public int fwVersionCImmoPort() { return fwVersionCImmoPort; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Device _parent() { return _parent; }
    }
    /**
     * Type 14 payload. Its byte layout is identical to ActiveReservation: reservation, then user,
     * then trip.
     */
    public static class RunInReservation extends KaitaiStruct {
        public static RunInReservation fromFile(String fileName) throws IOException {
            return new RunInReservation(new KaitaiStream(fileName));
        }

        public RunInReservation(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RunInReservation(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public RunInReservation(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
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
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public Reservation reservation() { return reservation; }
        public User activeUser() { return activeUser; }
        public Trip activeTrip() { return activeTrip; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * A 2-byte organisation id whose isInitial() reports zero.
     */
    public static class BasicConfigurationOrganisationId extends KaitaiStruct {
        public static BasicConfigurationOrganisationId fromFile(String fileName) throws IOException {
            return new BasicConfigurationOrganisationId(new KaitaiStream(fileName));
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, CappApi008.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationOrganisationId(KaitaiStream _io, CappApi008.BasicConfiguration _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = ((Number) (this._io.readU2le())).intValue();
        }
        public Boolean isInitial;
        public Boolean isInitial() {
            if (this.isInitial != null)
                return this.isInitial;
            // Only the value 0 gives true. For example, 1 or 65535 give false.
            boolean _tmp = (boolean) (value() == 0);
            this.isInitial = _tmp;
            return this.isInitial;
        }
        public int value;
        public CappApi008 _root;
        public CappApi008.BasicConfiguration _parent;
        public int value() { return value; }
        public CappApi008 _root() { return _root; }
        public CappApi008.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Sixteen single-bit flags, 2 bytes in all, used for both the car configuration words and the
     * function words of BasicConfiguration.
     */
    public static class BasicConfigurationBinary extends KaitaiStruct {
        public static BasicConfigurationBinary fromFile(String fileName) throws IOException {
            return new BasicConfigurationBinary(new KaitaiStream(fileName));
        }

        public BasicConfigurationBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, CappApi008.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public BasicConfigurationBinary(KaitaiStream _io, CappApi008.BasicConfiguration _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Bits are taken most significant first, so cb01 is the top bit of the first byte and
            // cb16 the lowest bit of the second. For example, a first byte of 0x80 sets only cb01
            // among cb01 to cb08.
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
        public CappApi008 _root;
        public CappApi008.BasicConfiguration _parent;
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
        public CappApi008 _root() { return _root; }
        public CappApi008.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * Trip record, 38 bytes plus 6 per accessory state. It is read by ActiveReservation,
     * RunInReservation and Trips, which is why the parent type is generic.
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

        public Trip(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Unsigned 16-bit dataset id, then an unsigned 32-bit reservation id with no null
            // helper.
            this.tripDatasetId = this._io.readU2le();
            this.reservationId = this._io.readU4le();
            // Three 5-byte timestamps in a fixed order: first log-in, last log-out after driving,
            // then last log-out after access only.
            this.firstLogInTime = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterDrive = new LocaltimeInSecs(this._io, this, _root);
            this.latestLogOutTimeAfterAccess = new LocaltimeInSecs(this._io, this, _root);
            this.connectedReservationId = new ReservationConnectedReservationId(this._io, this, _root);
            this.drivenKmAtReservationEndTime = new TripDrivenKmAtReservationEndTime(this._io, this, _root);
            // readU4le gives 0 to 4294967295, so this is held in a long. The two distances that
            // follow are unsigned 16-bit values.
            this.reservationStartKm = this._io.readU4le();
            this.drivenKmAtLastRefuelling = this._io.readU2le();
            this.drivenKm = this._io.readU2le();
            // Two bytes of bit flags come before the trailing counted accessory list.
            this.tripState = new TripStateBinary(this._io, this, _root);
            this.accessoryStatesLegacy = new TripAccessoryStates(this._io, this, _root);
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
        public CappApi008 _root;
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
        public TripAccessoryStates accessoryStatesLegacy() { return accessoryStatesLegacy; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Sixteen reservation option flags in 2 bytes, read most significant bit first.
     */
    public static class ReservationOptionsBinary extends KaitaiStruct {
        public static ReservationOptionsBinary fromFile(String fileName) throws IOException {
            return new ReservationOptionsBinary(new KaitaiStream(fileName));
        }

        public ReservationOptionsBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, CappApi008.Reservation _parent) {
            this(_io, _parent, null);
        }

        public ReservationOptionsBinary(KaitaiStream _io, CappApi008.Reservation _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // For example, a first byte of 0x80 sets only this flag among the first eight, and
            // 0x01 sets only openEnd.
            this.moreChipIdsInsideThisReservation = this._io.readBitsInt(1) != 0;
            this.showFuelCode = this._io.readBitsInt(1) != 0;
            this.chipIdIsUnknown = this._io.readBitsInt(1) != 0;
            this.withImmediateAccess = this._io.readBitsInt(1) != 0;
            this.accessDrive = this._io.readBitsInt(1) != 0;
            this.oneTimeAccess = this._io.readBitsInt(1) != 0;
            this.privateBusiness = this._io.readBitsInt(1) != 0;
            this.openEnd = this._io.readBitsInt(1) != 0;
            // The second byte starts here: the four user question flags occupy its top four bits,
            // followed by idsAreHashed, needsPin, lastUserUnknown and slotSet.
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
        public CappApi008 _root;
        public CappApi008.Reservation _parent;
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
        public CappApi008 _root() { return _root; }
        public CappApi008.Reservation _parent() { return _parent; }
    }
    /**
     * Type 26 payload, 8 bytes: a 3-byte driven distance, ignition state, charge cable state, fuel
     * level, BC mode and logout option.
     */
    public static class Dashboard extends KaitaiStruct {
        public static Dashboard fromFile(String fileName) throws IOException {
            return new Dashboard(new KaitaiStream(fileName));
        }

        public Dashboard(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Dashboard(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public Dashboard(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.drivenDistance = new DashboardDrivenDistance(this._io, this, _root);
            this.ignitionState = CappApi008.IgnitionState.byId(this._io.readU1());
            this.chargeCableState = CappApi008.ChargeCableState.byId(this._io.readU1());
            this.chargeFuelLevel = new PercentValue(this._io, this, _root);
            this.bcMode = CappApi008.BcMode.byId(this._io.readU1());
            // Decoded with the same LogoutOptions enum as VehicleUsage.logoutOption, so codes 0 to
            // 3 decode and any other byte gives null.
            this.resEndKeyfob = CappApi008.LogoutOptions.byId(this._io.readU1());
        }
        public DashboardDrivenDistance drivenDistance;
        public IgnitionState ignitionState;
        public ChargeCableState chargeCableState;
        public PercentValue chargeFuelLevel;
        public BcMode bcMode;
        public LogoutOptions resEndKeyfob;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public DashboardDrivenDistance drivenDistance() { return drivenDistance; }
        public IgnitionState ignitionState() { return ignitionState; }
        public ChargeCableState chargeCableState() { return chargeCableState; }
        public PercentValue chargeFuelLevel() { return chargeFuelLevel; }
        public BcMode bcMode() { return bcMode; }
        public LogoutOptions resEndKeyfob() { return resEndKeyfob; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Sixteen flag bits in 2 bytes, read most significant bit first. They are kept as separate
     * booleans with no interpretation in this class.
     */
    public static class TripStateBinary extends KaitaiStruct {
        public static TripStateBinary fromFile(String fileName) throws IOException {
            return new TripStateBinary(new KaitaiStream(fileName));
        }

        public TripStateBinary(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TripStateBinary(KaitaiStream _io, CappApi008.Trip _parent) {
            this(_io, _parent, null);
        }

        public TripStateBinary(KaitaiStream _io, CappApi008.Trip _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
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
        public CappApi008 _root;
        public CappApi008.Trip _parent;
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
        public CappApi008 _root() { return _root; }
        public CappApi008.Trip _parent() { return _parent; }
    }
    /**
     * Three signed little-endian 16-bit values, 6 bytes in all.
     */
    public static class CollisionDetectionDataset extends KaitaiStruct {
        public static CollisionDetectionDataset fromFile(String fileName) throws IOException {
            return new CollisionDetectionDataset(new KaitaiStream(fileName));
        }

        public CollisionDetectionDataset(KaitaiStream _io) {
            this(_io, null, null);
        }

        public CollisionDetectionDataset(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public CollisionDetectionDataset(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // readS2le already returns a short, and the Number conversion keeps it. For example,
            // the bytes 18 FC give -1000.
            this.xData = ((Number) (this._io.readS2le())).shortValue();
            this.yData = ((Number) (this._io.readS2le())).shortValue();
            this.zData = ((Number) (this._io.readS2le())).shortValue();
        }
        public short xData;
        public short yData;
        public short zData;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public short xData() { return xData; }
        public short yData() { return yData; }
        public short zData() { return zData; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Accessory record, 10 bytes: a type byte, an unsigned label byte, a 4-byte short chip id and
     * a 3-byte PIN.
     */
    public static class Accessory extends KaitaiStruct {
        public static Accessory fromFile(String fileName) throws IOException {
            return new Accessory(new KaitaiStream(fileName));
        }

        public Accessory(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Accessory(KaitaiStream _io, CappApi008.Accessories _parent) {
            this(_io, _parent, null);
        }

        public Accessory(KaitaiStream _io, CappApi008.Accessories _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.type = CappApi008.AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            this.pin = new Pin(this._io, this, _root);
        }
        public AccessoryType type;
        public int label;
        public ChipIdShort chipIdShort;
        public Pin pin;
        public CappApi008 _root;
        public CappApi008.Accessories _parent;
        public AccessoryType type() { return type; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Accessories _parent() { return _parent; }
    }
    /**
     * Type 3 payload: a 32-bit vehicle id followed by two NUL-terminated UTF-8 strings, so its
     * length varies with the text.
     */
    public static class Vehicle extends KaitaiStruct {
        public static Vehicle fromFile(String fileName) throws IOException {
            return new Vehicle(new KaitaiStream(fileName));
        }

        public Vehicle(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Vehicle(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public Vehicle(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.vehicleId = this._io.readU4le();
            // Each string stops at its own zero byte and consumes it. An empty first string is a
            // single zero byte, and the second string starts right after it.
            this.vin = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.bleAdvertisingString = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
        }
        public long vehicleId;
        public String vin;
        public String bleAdvertisingString;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public long vehicleId() { return vehicleId; }
        public String vin() { return vin; }
        public String bleAdvertisingString() { return bleAdvertisingString; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Type 4 payload: a NUL-terminated UTF-8 string followed by a 3-byte PIN.
     */
    public static class Sim extends KaitaiStruct {
        public static Sim fromFile(String fileName) throws IOException {
            return new Sim(new KaitaiStream(fileName));
        }

        public Sim(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Sim(KaitaiStream _io, CappApi008.Type _parent) {
            this(_io, _parent, null);
        }

        public Sim(KaitaiStream _io, CappApi008.Type _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.iccid = new String(this._io.readBytesTerm((byte) 0, false, true, true), Charset.forName("UTF-8"));
            this.simPin = new Pin(this._io, this, _root);
        }
        public String iccid;
        public Pin simPin;
        public CappApi008 _root;
        public CappApi008.Type _parent;
        public String iccid() { return iccid; }
        public Pin simPin() { return simPin; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Type _parent() { return _parent; }
    }
    /**
     * Exactly 11 raw bytes, kept as an array. BasicConfiguration reads two of these back to back.
     */
    public static class TelNo extends KaitaiStruct {
        public static TelNo fromFile(String fileName) throws IOException {
            return new TelNo(new KaitaiStream(fileName));
        }

        public TelNo(KaitaiStream _io) {
            this(_io, null, null);
        }

        public TelNo(KaitaiStream _io, CappApi008.BasicConfiguration _parent) {
            this(_io, _parent, null);
        }

        public TelNo(KaitaiStream _io, CappApi008.BasicConfiguration _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.digits = this._io.readBytes(11);
        }
        public byte[] digits;
        public CappApi008 _root;
        public CappApi008.BasicConfiguration _parent;
        public byte[] digits() { return digits; }
        public CappApi008 _root() { return _root; }
        public CappApi008.BasicConfiguration _parent() { return _parent; }
    }
    /**
     * An unsigned 32-bit value whose all-ones pattern is flagged by isNull().
     */
    public static class ReservationId extends KaitaiStruct {
        public static ReservationId fromFile(String fileName) throws IOException {
            return new ReservationId(new KaitaiStream(fileName));
        }

        public ReservationId(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationId(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public ReservationId(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU4le();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // 4294967295 (bytes FF FF FF FF) gives true. For example, 0 or 12345 give false.
            boolean _tmp = (boolean) (value() == 4294967295L || value() == -1);
            this.isNull = _tmp;
            return this.isNull;
        }
        public long value;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public long value() { return value; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * Legacy accessory entry, 12 bytes. It combines the Accessory fields without the PIN and the
     * AccessoryState fields in one record.
     */
    public static class AccessoryStateLegacy extends KaitaiStruct {
        public static AccessoryStateLegacy fromFile(String fileName) throws IOException {
            return new AccessoryStateLegacy(new KaitaiStream(fileName));
        }

        public AccessoryStateLegacy(KaitaiStream _io) {
            this(_io, null, null);
        }

        public AccessoryStateLegacy(KaitaiStream _io, CappApi008.AccessoryStatesLegacy _parent) {
            this(_io, _parent, null);
        }

        public AccessoryStateLegacy(KaitaiStream _io, CappApi008.AccessoryStatesLegacy _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.accessoryType = CappApi008.AccessoryType.byId(this._io.readU1());
            this.label = this._io.readU1();
            this.chipIdShort = new ChipIdShort(this._io, this, _root);
            // The state byte follows the short chip id directly. Codes 0, 1 and 255 decode, and
            // any other gives null.
            this.state = CappApi008.AccessoryStateState.byId(this._io.readU1());
            this.lastStateChange = new LocaltimeInSecs(this._io, this, _root);
        }
        public AccessoryType accessoryType;
        public int label;
        public ChipIdShort chipIdShort;
        public AccessoryStateState state;
        public LocaltimeInSecs lastStateChange;
        public CappApi008 _root;
        public CappApi008.AccessoryStatesLegacy _parent;
        public AccessoryType accessoryType() { return accessoryType; }
        public int label() { return label; }
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public AccessoryStateState state() { return state; }
        public LocaltimeInSecs lastStateChange() { return lastStateChange; }
        public CappApi008 _root() { return _root; }
        public CappApi008.AccessoryStatesLegacy _parent() { return _parent; }
    }
    /**
     * BLE module, 4 bytes: state byte, hardware version byte and a 16-bit firmware version.
     */
    public static class DeviceBleModule extends KaitaiStruct {
        public static DeviceBleModule fromFile(String fileName) throws IOException {
            return new DeviceBleModule(new KaitaiStream(fileName));
        }

        public DeviceBleModule(KaitaiStream _io) {
            this(_io, null, null);
        }

        public DeviceBleModule(KaitaiStream _io, CappApi008.Device _parent) {
            this(_io, _parent, null);
        }

        public DeviceBleModule(KaitaiStream _io, CappApi008.Device _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.hwState = CappApi008.DeviceBleModuleHwState.byId(this._io.readU1());
            this.hwVersion = this._io.readU1();
            this.fwVersion = this._io.readU2le();
        }
        public DeviceBleModuleHwState hwState;
        public int hwVersion;
        public int fwVersion;
        public CappApi008 _root;
        public CappApi008.Device _parent;
        public DeviceBleModuleHwState hwState() { return hwState; }
        public int hwVersion() { return hwVersion; }
        public int fwVersion() { return fwVersion; }
        public CappApi008 _root() { return _root; }
        public CappApi008.Device _parent() { return _parent; }
    }
    /**
     * Authorized user entry, 7 bytes: a 4-byte short chip id followed by a 3-byte PIN.
     */
    public static class ReservationAuthorizedUser extends KaitaiStruct {
        public static ReservationAuthorizedUser fromFile(String fileName) throws IOException {
            return new ReservationAuthorizedUser(new KaitaiStream(fileName));
        }

        public ReservationAuthorizedUser(KaitaiStream _io) {
            this(_io, null, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, CappApi008.ReservationAuthorizedUsers _parent) {
            this(_io, _parent, null);
        }

        public ReservationAuthorizedUser(KaitaiStream _io, CappApi008.ReservationAuthorizedUsers _parent, CappApi008 _root) {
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
        public CappApi008 _root;
        public CappApi008.ReservationAuthorizedUsers _parent;
        public ChipIdShort chipIdShort() { return chipIdShort; }
        public Pin pin() { return pin; }
        public CappApi008 _root() { return _root; }
        public CappApi008.ReservationAuthorizedUsers _parent() { return _parent; }
    }
    /**
     * Holds one unsigned 32-bit value in a long, from 0 to 4294967295. GsmState uses it for the
     * cell id.
     */
    public static class U4Hex extends KaitaiStruct {
        public static U4Hex fromFile(String fileName) throws IOException {
            return new U4Hex(new KaitaiStream(fileName));
        }

        public U4Hex(KaitaiStream _io) {
            this(_io, null, null);
        }

        public U4Hex(KaitaiStream _io, CappApi008.GsmState _parent) {
            this(_io, _parent, null);
        }

        public U4Hex(KaitaiStream _io, CappApi008.GsmState _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.value = this._io.readU4le();
        }
        public long value;
        public CappApi008 _root;
        public CappApi008.GsmState _parent;
        public long value() { return value; }
        public CappApi008 _root() { return _root; }
        public CappApi008.GsmState _parent() { return _parent; }
    }
    /**
     * Eight bytes: three unsigned 16-bit raw inputs followed by two one-byte levels.
     */
    public static class RawInputData extends KaitaiStruct {
        public static RawInputData fromFile(String fileName) throws IOException {
            return new RawInputData(new KaitaiStream(fileName));
        }

        public RawInputData(KaitaiStream _io) {
            this(_io, null, null);
        }

        public RawInputData(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public RawInputData(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            // Raw 16-bit readings with no scaling, unlike Voltage, which converts tenths of a
            // volt.
            this.fuelIn1 = this._io.readU2le();
            this.fuelIn2 = this._io.readU2le();
            this.inVoltage = this._io.readU2le();
            this.ignition = CappApi008.RawInputDataIgnition.byId(this._io.readU1());
            this.doorInput = CappApi008.RawInputDataDoorInput.byId(this._io.readU1());
        }
        public int fuelIn1;
        public int fuelIn2;
        public int inVoltage;
        public RawInputDataIgnition ignition;
        public RawInputDataDoorInput doorInput;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public int fuelIn1() { return fuelIn1; }
        public int fuelIn2() { return fuelIn2; }
        public int inVoltage() { return inVoltage; }
        public RawInputDataIgnition ignition() { return ignition; }
        public RawInputDataDoorInput doorInput() { return doorInput; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * GSM state, 14 bytes: signal level, network state, registration mode, 2-byte area code,
     * 4-byte cell id and a 5-byte timestamp.
     */
    public static class GsmState extends KaitaiStruct {
        public static GsmState fromFile(String fileName) throws IOException {
            return new GsmState(new KaitaiStream(fileName));
        }

        public GsmState(KaitaiStream _io) {
            this(_io, null, null);
        }

        public GsmState(KaitaiStream _io, CappApi008.GsmConnectionState _parent) {
            this(_io, _parent, null);
        }

        public GsmState(KaitaiStream _io, CappApi008.GsmConnectionState _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.cellularSignalQuality = new CellularSignalQuality(this._io, this, _root);
            // The network state and registration mode bytes are decoded by separate enums. An
            // unlisted code in either leaves only that field null.
            this.cellularNetState = CappApi008.GsmStateCellularNetState.byId(this._io.readU1());
            this.gsmNetRegistrationMode = CappApi008.GsmStateGsmNetRegistrationMode.byId(this._io.readU1());
            this.gsmLocalAreaCode = new U2Hex(this._io, this, _root);
            this.gsmCellId = new U4Hex(this._io, this, _root);
            this.timestamp = new LocaltimeInSecs(this._io, this, _root);
        }
        public CellularSignalQuality cellularSignalQuality;
        public GsmStateCellularNetState cellularNetState;
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode;
        public U2Hex gsmLocalAreaCode;
        public U4Hex gsmCellId;
        public LocaltimeInSecs timestamp;
        public CappApi008 _root;
        public CappApi008.GsmConnectionState _parent;
        public CellularSignalQuality cellularSignalQuality() { return cellularSignalQuality; }
        public GsmStateCellularNetState cellularNetState() { return cellularNetState; }
        public GsmStateGsmNetRegistrationMode gsmNetRegistrationMode() { return gsmNetRegistrationMode; }
        public U2Hex gsmLocalAreaCode() { return gsmLocalAreaCode; }
        public U4Hex gsmCellId() { return gsmCellId; }
        public LocaltimeInSecs timestamp() { return timestamp; }
        public CappApi008 _root() { return _root; }
        public CappApi008.GsmConnectionState _parent() { return _parent; }
    }
    /**
     * Altitude as a signed little-endian 16-bit value, with -1 flagged by isNull().
     */
    public static class Altitude extends KaitaiStruct {
        public static Altitude fromFile(String fileName) throws IOException {
            return new Altitude(new KaitaiStream(fileName));
        }

        public Altitude(KaitaiStream _io) {
            this(_io, null, null);
        }

        public Altitude(KaitaiStream _io, KaitaiStruct _parent) {
            this(_io, _parent, null);
        }

        public Altitude(KaitaiStream _io, KaitaiStruct _parent, CappApi008 _root) {
            super(_io);
            this._parent = _parent;
            this._root = _root;
            _read();
        }
        public final void _read() {
            this.metersAmsl = ((Number) (this._io.readS2le())).shortValue();
        }
        public Boolean isNull;
        public Boolean isNull() {
            if (this.isNull != null)
                return this.isNull;
            // True when the signed value is -1 (bytes FF FF). Zero or a negative altitude such as
            // -30 gives false.
            boolean _tmp = (boolean) (metersAmsl() == 65535 || metersAmsl() == -1);
            this.isNull = _tmp;
            return this.isNull;
        }
        public short metersAmsl;
        public CappApi008 _root;
        public KaitaiStruct _parent;
        public short metersAmsl() { return metersAmsl; }
        public CappApi008 _root() { return _root; }
        public KaitaiStruct _parent() { return _parent; }
    }
    /**
     * The format version from the first two bytes of the stream, an unsigned value from 0 to
     * 65535. It does not change how the entries are read.
     */
    public int version;
    /**
     * Entries in stream order. The same typeId can appear more than once, and each occurrence gets
     * its own element.
     */
    public ArrayList<Type> types;
    /**
     * On the root this refers to itself when no root was passed. Nested records read this field to
     * fill their own _root.
     */
    public CappApi008 _root;
    public KaitaiStruct _parent;
    public int version() { return version; }
    public ArrayList<Type> types() { return types; }
    public CappApi008 _root() { return _root; }
    public KaitaiStruct _parent() { return _parent; }
}
