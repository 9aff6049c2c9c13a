/*
 * Emulates a card over NFC. Each command APDU from a reader is dispatched on its INS byte, and
 * each reply is the response data followed by a status word. Key data comes from the active key
 * loaded in onCreate and its virtual key. UUID, synthesis and event values are read and written
 * through NfcStorage. A token read needs an earlier INS_AUTH_JK with P1 0x01 whose T2 matches;
 * readTokenAllowed carries that result across APDUs and is cleared after one read or on
 * deactivation. Event bytes written by the reader build up in memory until NOTIFY_APP saves them
 * and sends a broadcast.
 */
package com.callebex.sdk.nfc.service;

import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.callebex.sdk.utility.OtaSecurityManager;
import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.nfc.NfcStorage;
import com.callebex.sdk.nfc.apdu.ApduInstruction;
import com.callebex.sdk.nfc.apdu.StatusWord;
import com.callebex.sdk.nfc.error.ApduException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NfcHceService extends HostApduService {

    private static final String TAG = "NfcService";
    private static final String EMPTY_KEY = "00000000000000000000000000000000";
    private static final String DATA_SK1 = "";
    private static final String DATA_SK2 = "";

    public static final byte[] APPLET_ID = new byte[]{};
    private static final byte[] SELECT_APPLET_RESPONSE = {};

    /**
     * Command APDU layout: CLA at 0, INS at 1, P1 and P2 at 2 and 3, Lc at 4, and the command data
     * from 5.
     */
    static final int OFFSET_P1 = 2;
    static final int OFFSET_P2 = 3;
    static final int OFFSET_CDATA = 5;
    static final int RANDOM_LENGTH = 4;

    /**
     * A written synthesis is always stored as a 48-byte buffer, which is 96 hex characters.
     */
    static final int SYNTHESIS_MAX_LENGTH = 48;
    static final int EVENTBYTE_MAX_LENGTH = 3;

    private OtaSecurityManager mOtaSecurityManager;
    /**
     * Set by a successful T2 check and used up by one INS_READ_TOKEN. It is a field, so it lasts
     * across the APDUs of one session.
     */
    private boolean readTokenAllowed = false;
    /**
     * Hex strings of the event bytes received since the last NOTIFY_APP, in the order they
     * arrived.
     */
    private ArrayList<String> eventValues = new ArrayList<>();

    /**
     * Loaded once in onCreate and never reassigned in this class.
     */
    private Key mKey;
    private KeyRepository keyService;

    @Override
    public void onCreate() {
        super.onCreate();

        OtaLogger.log(Log.VERBOSE, TAG, "NFcHceService is being started");
        // Sets up the ActiveAndroid database before the key repository and active-key lookups that
        // follow.
        ActiveAndroid.initialize(this);
        keyService = new KeyRepository();
        mOtaSecurityManager = new OtaSecurityManager(NfcHceService.this);
        mKey = ActiveKey.getActiveKey();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OtaLogger.log(Log.VERBOSE, TAG, "NFcHceService is being destroyed");
    }

    @Override
    public byte[] processCommandApdu(final byte[] commandApdu, final Bundle extras) {
        // A new NfcStorage is created for each APDU. State persists between calls only through its
        // preferences file.
        NfcStorage nfcStorage = new NfcStorage(this);

        try {
            // An unknown INS byte throws IllegalArgumentException, and an APDU shorter than two
            // bytes throws an index error. The generic catch answers both with SW_WRONG_DATA.
            ApduInstruction command = ApduInstruction.fromCode(commandApdu[1]);

            OtaLogger.log(Log.VERBOSE, TAG, "processCommandApdu() Command: "
                    + command + ", data: " + HexUtils.bytesToHex(commandApdu));

            switch (command) {
                case SELECT_APDU:
                    return processResponse(StatusWord.SW_OK.getBytes(), SELECT_APPLET_RESPONSE);

                case INS_AUTH_JK: {
                    // Check authorization
                    if (mKey == null || !mOtaSecurityManager.isAuthorized()) {
                        throw new ApduException("No key present",
                                StatusWord.SW_INS_CONDITIONS_NOT_SATISFIED);
                    }

                    switch (commandApdu[OFFSET_P1]) {
                        case 0x00: {
                            // Return the random of the virtual key
                            byte[] random = HexUtils.hexToBytes(KeyRepository.findVirtualKey(mKey, false).getRandom());

                            return processResponse(
                                    StatusWord.SW_OK.getBytes(),
                                    random);
                        }

                        case 0x01: {
                            // Verify T2
                            if(!HexUtils.bytesToHex(Arrays.copyOfRange(commandApdu, OFFSET_CDATA, OFFSET_CDATA + 4)).equalsIgnoreCase(KeyRepository.findVirtualKey(mKey, false).getT2())) {
                                throw new ApduException("Wrong T2", StatusWord.SW_WRONG_DATA);
                            }

                            // From this point, one INS_READ_TOKEN may succeed.
                            readTokenAllowed = true;

                            return processResponse(StatusWord.SW_OK.getBytes());
                        }

                        default:
                            throw new ApduException("Wrong P1", StatusWord.SW_CE_WRONG_P1_P2);
                    }
                }

                case INS_READ_TOKEN: {
                    // Tokens may only be read after a successful T2 check
                    if(!readTokenAllowed) {
                        throw new ApduException("No prior authentication for reading tokens",
                                StatusWord.SW_INS_CONDITIONS_NOT_SATISFIED);
                    }

                    // Check a key is present
                    if (mKey == null) {
                        throw new ApduException("No key present",
                                StatusWord.SW_INS_CONDITIONS_NOT_SATISFIED);
                    }
                    VirtualKey virtualKey = KeyRepository.findVirtualKey(mKey, true);

                    byte[] part1 = HexUtils.hexToBytes(virtualKey.getTokenPart1());
                    byte[] part2 = HexUtils.hexToBytes(virtualKey.getTokenPart2());
                    // The response data is token part 1 followed directly by part 2. For example,
                    // parts AABB and CC give the bytes AA BB CC.
                    byte[] temp = new byte[part1.length + part2.length];

                    System.arraycopy(part1, 0, temp, 0, part1.length);
                    System.arraycopy(part2, 0, temp, part1.length, part2.length);

                    // Clearing the flag means each successful T2 check allows only one token read.
                    readTokenAllowed = false;

                    return processResponse(StatusWord.SW_OK.getBytes(), temp);
                }

                case AUTH_SK: {
                    throw new ApduException("Instruction deprecated",
                            StatusWord.SW_INS_NOT_SUPPORTED);
                }

                case READ_PROFILE: {
                    // Profile starts with the key's OTA id on 4 bytes
                    byte[] profile = new byte[64];

                    // With no key the id is 0. toByteArray gives the minimal big-endian bytes; for
                    // id 258 that is 01 02, copied to offset 4 - 2 = 2, which gives 00 00 01 02.
                    byte[] id = BigInteger.valueOf(mKey != null ? mKey.getOtaId() : 0).toByteArray();
                    System.arraycopy(id, 0, profile, 4 - id.length, id.length);

                    return processResponse(
                            StatusWord.SW_OK.getBytes(),
                            profile);
                }

                case READ_UUID: {

                    byte[] uuid = HexUtils.hexToBytes(nfcStorage.getUuid());

                    return processResponse(
                            StatusWord.SW_OK.getBytes(),
                            uuid);
                }

                case WRITE_PROFILE:
                    throw new ApduException("Instruction not supported", StatusWord.SW_INS_NOT_SUPPORTED);

                case READ_SYNTHESIS:
                    throw new ApduException("Instruction not supported", StatusWord.SW_INS_NOT_SUPPORTED);

                case READ_SYNTHESIS_2:
                    throw new ApduException("Instruction not supported", StatusWord.SW_INS_NOT_SUPPORTED);

                case WRITE_SYNTHESIS: {
                    // Every byte after the header is copied as data; the Lc byte is not read. Data
                    // shorter than 48 bytes is padded with zeros. Data longer than 48 bytes makes
                    // arraycopy throw, which is answered with SW_WRONG_DATA.
                    byte[] synthesis = new byte[SYNTHESIS_MAX_LENGTH];
                    Arrays.fill(synthesis, (byte) 0);
                    System.arraycopy(commandApdu, OFFSET_CDATA, synthesis, 0, commandApdu.length - OFFSET_CDATA);

                    nfcStorage.setSynthesis(HexUtils.bytesToHex(synthesis));

                    return processResponse(StatusWord.SW_OK.getBytes());
                }

                case READ_EVENTBYTE: {
                    // The stored entries are joined by removing the semicolons, so
                    // 0A0B0C01;0D0E0F02 is sent as eight bytes. The result reflects the last
                    // NOTIFY_APP, not the pending in-memory list.
                    String eventBytes = nfcStorage.getEventValueString();

                    return processResponse(
                            StatusWord.SW_OK.getBytes(),
                            HexUtils.hexToBytes(eventBytes.replace(";", "")));
                }

                case WRITE_EVENTBYTE: {
                    // All bytes after the header become one entry, of any length. It stays in
                    // memory only. An APDU shorter than five bytes gives a negative array size,
                    // which is answered with SW_WRONG_DATA.
                    byte[] eventByte = new byte[commandApdu.length - OFFSET_CDATA];
                    Arrays.fill(eventByte, (byte) 0);
                    System.arraycopy(commandApdu, OFFSET_CDATA, eventByte, 0, commandApdu.length - OFFSET_CDATA);

                    eventValues.add(HexUtils.bytesToHex(eventByte));

                    return processResponse(StatusWord.SW_OK.getBytes());
                }

                case READ_BUFFER:
                    throw new ApduException("Instruction not supported", StatusWord.SW_INS_NOT_SUPPORTED);

                case WRITE_BUFFER:
                    throw new ApduException("Instruction not supported", StatusWord.SW_INS_NOT_SUPPORTED);
                case NOTIFY_APP: {
                    // A copy of the pending list is saved, replacing the stored event values, and
                    // then the list is cleared for the next batch.
                    nfcStorage.setEventValues((List) eventValues.clone());
                    eventValues.clear();

                    // Only receivers registered with LocalBroadcastManager in this app's process
                    // get this intent.
                    Intent intent = new Intent("com.callebex.sdk.NFC_EVENT");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                    return processResponse(StatusWord.SW_OK.getBytes());
                }
                default:
                    throw new ApduException("Instruction not supported", StatusWord.SW_INS_NOT_SUPPORTED);
            }
        } catch (ApduException e) {
            // A refused command is answered with the exception's status word alone, with no data.
            OtaLogger.log(Log.ERROR, TAG, "processCommandApdu() CardletException: " + e.getLocalizedMessage());

            return processResponse(e.getStatus().getBytes());

        } catch (Exception e) {
            // Any other failure, such as an unknown INS or a short APDU, is answered with
            // SW_WRONG_DATA.
            OtaLogger.log(Log.ERROR, TAG, "processCommandApdu() Exception: " + e.getLocalizedMessage());

            return processResponse(StatusWord.SW_WRONG_DATA.getBytes());
        }
    }

    @Override
    public void onDeactivated(int i) {
        // Deselection or link loss cancels any pending token-read permission, so a T2 check cannot
        // carry over to a later session. Reason 1 is logged as deselected; any other value is
        // logged as link loss.
        readTokenAllowed = false;
        OtaLogger.log(2, "NfcService", new StringBuilder().append("onDeactivated() Reason: ").append(i == 1?"DEACTIVATION_DESELECTED":"DEACTIVATION_LINK_LOSS").toString());
    }

    /**
     * Puts the data first and the status word last. For example, data AA BB with status 90 00
     * gives AA BB 90 00. Null or empty data gives the status word alone.
     */
    private byte[] processResponse(byte[] status, byte[] data) {
        byte[] result;
        int size = status.length;
        if(data != null && data.length > 0) {
            size += data.length;
            result = new byte[size];
            System.arraycopy(data, 0, result, 0, data.length);
            System.arraycopy(status, 0, result, data.length, status.length);
        } else {
            result = new byte[size];
            System.arraycopy(status, 0, result, 0, status.length);
        }

        // Only the status word is logged, the data may hold key tokens
        OtaLogger.log(Log.DEBUG, TAG, "Nfc result: " + HexUtils.bytesToHex(status));

        return result;
    }

    private byte[] processResponse(byte[] status) {
        return processResponse(status, null);
    }

}
