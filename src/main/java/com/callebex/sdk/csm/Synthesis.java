/*
 * Decodes a hex-encoded vehicle status frame into typed fields exposed through getters and
 * setters. The constructor keeps the raw text and runs createFromRawString once, storing its
 * result as isSynthesisValid. That parser XORs every byte after the first, compares the result
 * with the first byte, and only on a match reads twenty bytes at fixed offsets, applying the
 * fraction and unavailable-value rules. On a mismatch the decoded fields keep their defaults.
 */
package com.callebex.sdk.csm;

import org.joda.time.DateTime;

/**
 * Class that transform vehicle synthesis string in useful object
 */
public class Synthesis {

    // Constants
    private static final int UNAVAILABLE_VALUE = -1;
    /**
     * All 24 bits set in a three-byte mileage field; the parser stores UNAVAILABLE_VALUE (-1)
     * instead.
     */
    private static final int MAX_MILEAGE_VALUE = 0xFFFFFF;
    /**
     * All seven bits set in an energy field once the type bit is masked off; also replaced by -1.
     */
    private static final int MAX_FUEL_VALUE = 0x7F;

    // Date of synthesis
    private DateTime date;

    // Mileage at start time
    private int mileageStart;

    // mileage
    private float mileageCurrent;

    // Mileage type
    private DistanceType distanceType;

    // Energy type
    private EnergyType energyType;

    // unix timestamp
    private long timestamp;

    // Battery voltage
    private float batteryVoltage;

    // Dtc error code
    private int activeDtcErrorCode;

    // synthesis version
    private int synthesisVersion;

    // vehicle connected to loader
    private boolean connectedToLoader;

    // Energy level at start time
    private int energyStart;

    // Energy current level
    private float energyCurrent;

    // Vehicle engine state
    private boolean engineRunning;

    // Vehicle doors state
    private boolean doorsLocked;

    // Vehicle malfunction lamp
    private boolean malfunctionIndicatorLamp;

    // Fuel unit
    private FuelUnit fuelUnit;

    // Odometer unit
    private OdometerUnit odometerUnit;

    // Raw synthesis String
    private String rawSynthesis;

    // Is synthesis valid
    private boolean isSynthesisValid;

    /**
     * Constructor of class
     *
     * @param uSynthesis raw synthesis string
     */
    public Synthesis(String uSynthesis) {
        rawSynthesis = uSynthesis;
        if (createFromRawString(uSynthesis)) {
            isSynthesisValid = true;
        } else {
            // Unable to parse synthesis string
            isSynthesisValid = false;
        }
    }

    /**
     * Convert raw synthesis string in object properties
     *
     * @param synthesis Raw synthesis string
     * @return true is parse success
     */
    private boolean createFromRawString(String synthesis) {
        // Starts at 2 to skip the checksum byte; each step XORs in one byte read as two hex
        // digits. For "261234", 0x12 ^ 0x34 = 0x26, matching the leading byte. An odd length
        // throws StringIndexOutOfBoundsException and a non-hex pair throws NumberFormatException.
        int j = 2;
        int checksum = 0;
        while (j < synthesis.length()) {
            checksum = checksum ^ Integer.valueOf(synthesis.substring(j, j + 2), 16);
            j += 2;
        }
        checksum = checksum & 0xFF;
        int currentSyntheseChecksum = Integer.valueOf(synthesis.substring(0, 2), 16);
        int mileage;
        int nDecimalMileage;
        int energy;
        int nDecimalEnergy;

        if (Integer.valueOf(checksum).equals(Integer.valueOf(currentSyntheseChecksum))) {
            mileage = Integer.valueOf(synthesis.substring(2, 8), 16);
            // Byte 4 is split: bit 7 picks the energy type (0 or 1 after the shift) and bits 6-0,
            // read on the next line, hold the integer energy level.
            energyType = EnergyType.valueOf(Integer.valueOf(synthesis.substring(8, 10), 16) >> 7 & 0xFF);
            energy = Integer.valueOf(synthesis.substring(8, 10), 16) & 0x7F;
            // Bytes 5-8 repeat that layout for the start values: a 24-bit start mileage, then a
            // byte with the distance type in bit 7 and the start energy below it.
            mileageStart = Integer.valueOf(synthesis.substring(10, 16), 16);
            distanceType = DistanceType.valueOf(Integer.valueOf(synthesis.substring(16, 18), 16) >> 7 & 0xFF);
            energyStart = Integer.valueOf(synthesis.substring(16, 18), 16) & 0x7F;
            // 32-bit value, "ffffffff" reads as -1 (unavailable date)
            timestamp = (int) Long.parseLong(synthesis.substring(18, 26), 16);
            // Byte 13 holds flags: bits 7-5 the fuel unit, bit 4 doors locked, bit 3 engine
            // running, bit 2 connected to loader, bit 0 the malfunction lamp. For 0x3D (0011 1101)
            // that is fuel unit 1 with all four flags set.
            fuelUnit = FuelUnit.valueOf((Integer.valueOf(synthesis.substring(26, 28), 16) & 0xE0) >> 5);
            // byteValue() makes values of 0x80 and above negative, but masking with 0x10 after
            // sign extension still isolates bit 4, so the result is the same.
            doorsLocked = ((Integer.valueOf(synthesis.substring(26, 28), 16).byteValue() & 0x10) >> 4 == 1);
            engineRunning = ((Integer.valueOf(synthesis.substring(26, 28), 16).byteValue() & 0x08) >> 3 == 1);
            connectedToLoader = (Integer.valueOf(synthesis.substring(26, 28), 16).byteValue() & 0x04) != 0;
            malfunctionIndicatorLamp = (Integer.valueOf(synthesis.substring(26, 28), 16) & 0x1) != 0;
            nDecimalEnergy = Integer.valueOf(synthesis.substring(28, 30), 16) & 0x7F;
            // Byte 15 counts tenths of a volt: 0x7C (124) gives 12.4.
            batteryVoltage = (float) (Integer.valueOf(synthesis.substring(30, 32), 16) / 10.0);
            activeDtcErrorCode = Integer.valueOf(synthesis.substring(32, 34), 16);
            synthesisVersion = Integer.valueOf(synthesis.substring(34, 36), 16);
            nDecimalMileage = Integer.valueOf(synthesis.substring(36, 38), 16) & 0x7F;
            // Byte 19, bits 5-4. This is the highest index read, so a string under 40 characters
            // that passes the checksum throws StringIndexOutOfBoundsException; characters beyond
            // 40 count in the checksum but are not decoded.
            odometerUnit = OdometerUnit.valueOf((Integer.valueOf(synthesis.substring(38, 40), 16) >> 4) & 0x3);

            // 127 (all seven bits set) means no fraction was sent, so it adds nothing instead of
            // 1.27.
            if (nDecimalMileage == 127) {
                nDecimalMileage = 0;
            }

            if (nDecimalEnergy == 127) {
                nDecimalEnergy = 0;
            }

            // The fractional byte counts hundredths: mileage 1234 with decimal 5 gives 1234.05,
            // and decimal 25 gives 1234.25.
            mileageCurrent = (float) (mileage + nDecimalMileage / 100.0);
            energyCurrent = (float) (energy + nDecimalEnergy / 100.0);

            // The int cast above turned "ffffffff" into -1, and the literal 0xFFFFFFFF is also the
            // int -1 widened to -1L, so this branch catches exactly that sentinel and uses the
            // current time.
            if (timestamp == 0xFFFFFFFF) {
                date = DateTime.now();
            } else {
                // Seconds to milliseconds in long arithmetic, since timestamp is a long: 1000
                // gives 1,000,000 ms after the epoch.
                date = new DateTime(timestamp * 1000);
            }

            // Tests the raw integer part, so the combined value computed above is replaced by -1
            // whatever the fraction byte held.
            if (mileage == MAX_MILEAGE_VALUE) {
                mileageCurrent = UNAVAILABLE_VALUE;
            }

            if (mileageStart == MAX_MILEAGE_VALUE) {
                mileageStart = UNAVAILABLE_VALUE;
            }

            if (energy == MAX_FUEL_VALUE) {
                energyCurrent = UNAVAILABLE_VALUE;
            }

            if (energyStart == MAX_FUEL_VALUE) {
                energyStart = UNAVAILABLE_VALUE;
            }

            return true;
        } else {
            return false;
        }
    }

    public String getRawSynthesis() {
        return this.rawSynthesis;
    }

    public void setRawSynthesis(String pRawSynthesis) {
        this.rawSynthesis = pRawSynthesis;
        // On a checksum failure the fields keep their previous decoded values.
        createFromRawString(pRawSynthesis);
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime pDate) {
        this.date = pDate;
    }

    public int getMileageStart() {
        return mileageStart;
    }

    public void setMileageStart(int pMileageStart) {
        this.mileageStart = pMileageStart;
    }

    public float getMileageCurrent() {
        return mileageCurrent;
    }

    public void setMileageCurrent(float pMileageCurrent) {
        this.mileageCurrent = pMileageCurrent;
    }

    public DistanceType getDistanceType() {
        return distanceType;
    }

    public void setDistanceType(DistanceType pDistanceType) {
        this.distanceType = pDistanceType;
    }

    public EnergyType getEnergyType() {
        return energyType;
    }

    public void setEnergyType(EnergyType pEnergyType) {
        this.energyType = pEnergyType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long pTimestamp) {
        this.timestamp = pTimestamp;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(float pBatteryVoltage) {
        this.batteryVoltage = pBatteryVoltage;
    }

    public int getActiveDtcErrorCode() {
        return activeDtcErrorCode;
    }

    public void setActiveDtcErrorCode(int pActiveDtcErrorCode) {
        this.activeDtcErrorCode = pActiveDtcErrorCode;
    }

    public int getSynthesisVersion() {
        return synthesisVersion;
    }

    public void setSynthesisVersion(int pSynthesisVersion) {
        this.synthesisVersion = pSynthesisVersion;
    }

    public boolean isConnectedToLoader() {
        return connectedToLoader;
    }

    public void setConnectedToLoader(boolean pConnectedToLoader) {
        this.connectedToLoader = pConnectedToLoader;
    }

    public int getEnergyStart() {
        return energyStart;
    }

    public void setEnergyStart(int pEnergy) {
        this.energyStart = pEnergy;
    }

    public float getEnergyCurrent() {
        return energyCurrent;
    }

    public void setEnergyCurrent(float pEnergyCurrent) {
        this.energyCurrent = pEnergyCurrent;
    }

    public boolean isEngineRunning() {
        return engineRunning;
    }

    public void setEngineRunning(boolean pEngineRunning) {
        this.engineRunning = pEngineRunning;
    }

    public boolean isDoorsLocked() {
        return doorsLocked;
    }

    public void setDoorsLocked(boolean pDoorsLocked) {
        this.doorsLocked = pDoorsLocked;
    }

    public boolean isMalfunctionIndicatorLamp() {
        return malfunctionIndicatorLamp;
    }

    public void setMalfunctionIndicatorLamp(boolean pMalfunctionIndicatorLamp) {
        this.malfunctionIndicatorLamp = pMalfunctionIndicatorLamp;
    }

    public FuelUnit getFuelUnit() {
        return fuelUnit;
    }

    public void setFuelUnit(FuelUnit pFuelUnit) {
        this.fuelUnit = pFuelUnit;
    }

    public OdometerUnit getOdometerUnit() {
        return odometerUnit;
    }

    public void setOdometerUnit(OdometerUnit pOdometerUnit) {
        this.odometerUnit = pOdometerUnit;
    }

    public boolean isSynthesisValid() {
        return isSynthesisValid;
    }

    public void setSynthesisValid(boolean synthesisValid) {
        isSynthesisValid = synthesisValid;
    }

}
