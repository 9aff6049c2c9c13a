/*
 * Decides how an inbound network message is handled: a message with an obsInitialization gets
 * RESTRAIN and all others get FORWARD, so DISCARD is never returned here.
 */
package ch.landerel.ccorebtlib.messaging

import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage

internal class InboundMessageFilter {
    enum class MessageBehavior {
        FORWARD,
        RESTRAIN,
        DISCARD
    }

    internal fun behaviorForMessage(message: NetworkResponseMessage): MessageBehavior {
        // Messages carrying an OBS initialization are restrained.
        if (message.obsInitialization != null) {
            return MessageBehavior.RESTRAIN
        }
        else {
            return MessageBehavior.FORWARD
        }
    }
}
