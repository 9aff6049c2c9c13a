/*
 * Maps integer door-state codes to constants and back; codes 0, 1 and 3 are defined, and none uses
 * 2.
 */
package com.callebex.sdk.service.object;

public enum DoorsState
{
    UNKNOWN(0),
    LOCKED(1),
    ALL_UNLOCKED(3);

    int value;

    private DoorsState(int value)
    {
        this.value = value;
    }

    public static DoorsState valueOf(int value)
    {
        for (DoorsState doorsState : DoorsState.values())
        {
            if (doorsState.value == value)
            {
                return doorsState;
            }
        }
        // Any unmatched code, such as 2, yields LOCKED, not UNKNOWN.
        return LOCKED;
    }

    public final int getValue()
    {
        return value;
    }
}
