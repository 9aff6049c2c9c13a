package com.callebex.sdk.service.object.response;

import java.io.Serializable;

/**
 * Describe an OtaEvent in result flow.
 */
public class OtaEvent implements Serializable
{
    /**
     * Operation type
     */
    private OtaOperation mOtaOperation;

    /**
     * Current state of the operation
     */
    private OtaState mOtaState;

    /**
     * Leaves operation and state null until the setters are called.
     */
    public OtaEvent()
    {
    }


    /**
     * Build an OtaEvent
     * @param otaOperation Operation type
     * @param otaState State of the Operation
     */
    public OtaEvent(OtaOperation otaOperation, OtaState otaState)
    {
        mOtaOperation = otaOperation;
        mOtaState = otaState;
    }


    /**
     * Get state of an operation
     * @return Ota state
     */
    public OtaState getOtaState()
    {
        return mOtaState;
    }


    /**
     * Set state of an operation
     * @param otaState Ota state
     */
    public void setOtaState(OtaState otaState)
    {
        mOtaState = otaState;
    }


    /**
     * Get operation type
     * @return Ota operation
     */
    public OtaOperation getOtaOperation()
    {
        return mOtaOperation;
    }


    /**
     * Set operation type
     * @param otaOperation Ota operation
     */
    public void setOtaOperation(OtaOperation otaOperation)
    {
        mOtaOperation = otaOperation;
    }
}
