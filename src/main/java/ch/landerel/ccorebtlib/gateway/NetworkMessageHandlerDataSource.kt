/*
 * Gives NetworkMessageHandler the lowest stored message id for its sync request, plus a list of
 * ignored message ids.
 */
package ch.landerel.ccorebtlib.gateway

import ch.landerel.ccorebtlib.networking.KMessageId

interface NetworkMessageHandlerDataSource {
    fun lowestMessage(): KMessageId?

    @Throws(InterruptedException::class)
    fun ignoredMessages(): List<KMessageId>
}
