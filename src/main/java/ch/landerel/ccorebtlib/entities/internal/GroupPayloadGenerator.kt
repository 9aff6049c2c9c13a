/*
 * Builds memory-dump generator objects: a ChipId from the stored user's id bytes, and a PublicKey
 * that wraps an EC public key.
 */
package ch.landerel.ccorebtlib.entities.internal

import android.content.Context
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.memdump.generator.ChipId
import ch.landerel.ccorebtlib.memdump.generator.KaiTaiGroup
import ch.landerel.ccorebtlib.memdump.generator.PublicKey
import java.security.interfaces.ECPublicKey

class GroupPayloadGenerator {
    internal fun generatePayloadsForCarData(carData: Interceptor.CarData, context: Context): List<KaiTaiGroup> {
        return emptyList()
    }

    internal fun chipId(context: Context): ChipId? {
        // A null anywhere in the chain gives null: no recovered user, no userId or no bytes.
        return User.recover(context)?.userId?.bytes?.let { ChipId(it) }
    }

    internal fun publicKey(key: ECPublicKey): PublicKey {
        return PublicKey(key)
    }
}
