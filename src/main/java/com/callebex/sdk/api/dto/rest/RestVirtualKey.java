package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestVirtualKey {

    /**
     * The first key part
     */
    @SerializedName("tokenPart1")
    @Expose
    private String tokenPart1;

    /**
     * The second key part
     */
    @SerializedName("tokenPart2")
    @Expose
    private String tokenPart2;

    /**
     * The Bluetooth name
     */
    @SerializedName("bluetoothName")
    @Expose
    private String bluetoothName;

    /**
     * The Bluetooth MAC address
     */
    @SerializedName("bluetoothMacAddress")
    @Expose
    private String bluetoothMacAddress;

    /**
     * The authentication random
     */
    @SerializedName("random")
    @Expose
    private String random;

    /**
     * The T2 value
     */
    @SerializedName("t2")
    @Expose
    private String t2;

    /**
     * Boxed Integer: null when the JSON has no "index", so unboxing it into an int throws.
     */
    @SerializedName("index")
    @Expose
    private Integer index;

    /**
     * Allows obtaining the key part 1
     * @return The key part 1
     */
    public String getTokenPart1() {
        return tokenPart1;
    }

    /**
     * Allows defining the key part 1
     * @param tokenPart1 The key part 1
     */
    public void setTokenPart1(String tokenPart1) {
        this.tokenPart1 = tokenPart1;
    }

    /**
     * Allows obtaining the key part 2
     * @return The key part 2
     */
    public String getTokenPart2() {
        return tokenPart2;
    }

    /**
     * Allows defining the key part 2
     * @param tokenPart2 The key part 2
     */
    public void setTokenPart2(String tokenPart2) {
        this.tokenPart2 = tokenPart2;
    }

    /**
     * Allows knowing the Bluetooth name
     * @return The Bluetooth name
     */
    public String getBluetoothName() {
        return bluetoothName;
    }

    /**
     * Allows defining the Bluetooth name
     * @param bluetoothName The Bluetooth name
     */
    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    /**
     * Allows knowing the Bluetooth MAC address
     * @return The Bluetooth MAC address
     */
    public String getBluetoothMacAddress() {
        return bluetoothMacAddress;
    }

    /**
     * Allows defining the Bluetooth MAC address
     * @param bluetoothMacAddress The Bluetooth MAC address
     */
    public void setBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
    }

    /**
     * Allows knowing the random used to authenticate the device
     * @return The random
     */
    public String getRandom() {
        return random;
    }

    /**
     * Allows defining the random used to authenticate the device
     * @param rand The random
     */
    public void setRandom(String rand) {
        this.random = rand;
    }

    /**
     * Allows knowing the token T2
     * @return The token T2
     */
    public String getT2() {
        return t2;
    }

    /**
     * Allows defining the token T2
     * @param t2 The token T2
     */
    public void setT2(String t2) {
        this.t2 = t2;
    }

    /**
     * Read-only from Java: there is no setter, so only deserialization sets this value, and it may
     * be null.
     */
    public Integer getIndex() {
        return index;
    }
}
