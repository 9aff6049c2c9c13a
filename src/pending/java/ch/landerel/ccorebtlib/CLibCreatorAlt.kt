package ch.landerel.ccorebtlib

import android.content.Context

/**
 * CLibCreatorAlt creates a CLib instance.
 *
 */

object CLibCreatorAlt: (Context) -> CLib {
    override fun invoke(context: Context): CLib {
        // Each call builds a new CLib, exactly as CLibCreator does.
        return CLib(context)
    }
}
