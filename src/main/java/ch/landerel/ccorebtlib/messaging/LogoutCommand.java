/*
 * Same shape as the login command but with the LOGOUT function. The body becomes the function's
 * parameters right after creation, and encoding is delegated entirely to the wrapped remote
 * function.
 */
package ch.landerel.ccorebtlib.messaging;

/*
    Send logout command
 */
public class LogoutCommand implements Command {


    public MessageRemoteFunction remoteFunction;
    public byte[] body;

    public LogoutCommand(byte[] body, String encryptionChipId, String organisation, byte[] key, int requestId) {
        remoteFunction = new MessageRemoteFunction(requestId, MessageRemoteFunction.Function.LOGOUT, encryptionChipId, organisation, key);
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
