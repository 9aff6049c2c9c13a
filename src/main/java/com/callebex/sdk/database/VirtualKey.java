/*
 * Persists one virtual key as a row of the VirtualKeys table through ActiveAndroid: two token
 * parts, a Bluetooth name and MAC address, the Random and T2 strings, and the Key it belongs to.
 * For a key without a direct virtual key, KeyRepository.findVirtualKey picks the row with the
 * lowest _id whose Key column matches and may delete it after picking. RestKeySynchronizer saves
 * converted rows inside one transaction.
 */
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "VirtualKeys", id = "_id")
public class VirtualKey extends Model {

    @Column(name = "TokenPart1")
    private String tokenPart1;
    @Column(name = "TokenPart2")
    private String tokenPart2;
    @Column(name = "BluetoothName")
    private String bluetoothName;
    @Column(name = "BluetoothMacAddress")
    private String bluetoothMacAddress;
    @Column(name = "Random")
    private String random;
    @Column(name = "T2")
    private String t2;
    /**
     * Link to the owning Key; KeyRepository matches this column against the key's id.
     */
    @Column(name = "Key")
    private Key key;

    public final String getTokenPart1() {
        return tokenPart1;
    }

    public final void setTokenPart1(final String tokenPart1) {
        this.tokenPart1 = tokenPart1;
    }

    public final String getTokenPart2() {
        return tokenPart2;
    }

    public final void setTokenPart2(final String tokenPart2) {
        this.tokenPart2 = tokenPart2;
    }

    public final String getBluetoothName() {
        return bluetoothName;
    }

    public final void setBluetoothName(final String mBluetoothName) {
        this.bluetoothName = mBluetoothName;
    }

    public final void setBluetoothMacAddress(final String mBluetoothMacAddress) {
        this.bluetoothMacAddress = mBluetoothMacAddress;
    }

    public final String getRandom() {
        return random;
    }

    public final void setRandom(final String random) {
        this.random = random;
    }

    public final String getT2() {
        return t2;
    }

    public final void setT2(final String t2) {
        this.t2 = t2;
    }

    public final void setKey(final Key key) {
        this.key = key;
    }
}
