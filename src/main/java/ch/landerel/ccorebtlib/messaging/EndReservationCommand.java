/*
 * Wraps an END_RES remote function. The constructor builds it from the request id, chip id,
 * organisation and key, then appends the body as its parameters. encoded and underlayingProtocol
 * both defer to that function.
 */
package ch.landerel.ccorebtlib.messaging;

/*
    Send END_RES command
 */
public class EndReservationCommand implements Command {

    public MessageRemoteFunction remoteFunction;
    public byte[] body;

    public EndReservationCommand(byte[] body, String encryptionChipId, String organisation, byte[] key, int requestId) {
        remoteFunction = new MessageRemoteFunction(requestId, MessageRemoteFunction.Function.END_RES, encryptionChipId, organisation, key);
        this.body = body;
        remoteFunction.addFunctionParameters(getBody());
    }

    public final byte[] getBody() {
        return body;
    }

    @Override
    public MessageProtocol underlayingProtocol() {
        return remoteFunction;
    }

    @Override
    public byte[] encoded() {
        return remoteFunction.encoded();
    }
}
