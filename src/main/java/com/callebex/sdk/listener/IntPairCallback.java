/*
 * Delivers the MCU and UDF SDK data versions as a pair of ints.
 */
package com.callebex.sdk.listener;

public interface IntPairCallback extends ErrorCallback {

    void onPair(int mcuSdkDataVersion, int udfSdkDataVersion);
}
