/*
 * Maps integer sync codes 0, 1 and 2 onto constants and back through getValue and the int overload
 * of valueOf.
 */
package com.callebex.sdk.service.object;

public enum SyncState
{
    NEW(0),
    SYNCHRONIZED(1),
    SYNC_IN_PROGRESS(2);

    int value;

    private SyncState(int value)
    {
        this.value = value;
    }

    public static SyncState valueOf(int value)
    {
        for (SyncState syncState : SyncState.values())
        {
            if (syncState.value == value)
            {
                return syncState;
            }
        }
        // Unmatched codes such as 3 or -1 yield NEW.
        return NEW;
    }

    public final int getValue()
    {
        return value;
    }
}
