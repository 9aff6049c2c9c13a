/*
 * Builds the command that ends a reservation on a car. Its END_RES remote function is addressed by
 * the car's organisation and vehicle ids as strings and carries the request id as bytes; init
 * appends the reversed user id bytes, and both Command methods hand out that one function.
 */
package ch.landerel.ccorebtlib.messaging.commands

import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.messaging.Command
import ch.landerel.ccorebtlib.messaging.MessageProtocol
import ch.landerel.ccorebtlib.messaging.MessageRemoteFunction
import ch.landerel.ccorebtlib.utils.Converter

internal class EndReservation(user: User, carIdentifier: CarIdentifier, requestId: Int, index: Int) : Command {

    internal var function  = MessageRemoteFunction(index, MessageRemoteFunction.Function.END_RES, carIdentifier.organisationId.toString(), carIdentifier.vehicleId.toString(), Converter.intToBytes(requestId))
    internal val userId = user.userId

    /**
     * Runs after the property initialisers above, so function and userId are already set here.
     */
    init {
        function.addFunctionParameters(userIdBytes())
    }

    // function data: user identifier in reversed byte order
    private fun userIdBytes(): ByteArray {
        var bytes = byteArrayOf()

        bytes += userId.bytes.reversed().toByteArray()

        return bytes
    }

    override fun encoded(): ByteArray {
        return function.encoded()
    }

    override fun underlayingProtocol(): MessageProtocol {
        return function
    }
}
