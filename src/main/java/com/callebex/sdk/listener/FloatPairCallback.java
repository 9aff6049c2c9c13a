/*
 * Delivers a pair of float values, one for the MCU and one for the UDF.
 */
package com.callebex.sdk.listener;

public interface FloatPairCallback extends ErrorCallback {

    void onValues(Float mcuValue, Float udfValue);
}
