package ch.landerel.ccorebtlib

import android.content.Context

/**
 * CLibCreator creates a CLib instance.
 *
 */

object CLibCreator: (Context) -> CLib {
    override fun invoke(context: Context): CLib {
        // Each call builds a new CLib; no instance is reused.
        return CLib(context)
    }
}
