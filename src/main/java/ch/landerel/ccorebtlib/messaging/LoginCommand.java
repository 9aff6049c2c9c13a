/*
 * Builds a LOGIN remote function from the request id, chip id, organisation and key, adds the body
 * as its parameters, and exposes it through underlayingProtocol and encoded. The function must
 * exist before the parameters are added, which sets the constructor's order.
 */
package ch.landerel.ccorebtlib.messaging;

/*
    Send login command
 */
public class LoginCommand implements Command {

    public MessageRemoteFunction remoteFunction;
    public byte[] body;

    public LoginCommand(byte[] body, String encryptionChipId, String organisation, byte[] key, int requestId) {
        remoteFunction = new MessageRemoteFunction(requestId, MessageRemoteFunction.Function.LOGIN, encryptionChipId, organisation, key);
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
