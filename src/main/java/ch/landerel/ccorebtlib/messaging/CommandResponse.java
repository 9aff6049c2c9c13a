/*
 * Base for command-specific responses. It holds the remote function answer that subclasses parse
 * in their constructors, and it forwards the request id from that answer.
 */
package ch.landerel.ccorebtlib.messaging;

/*
    Interface for a command response based on MessageProtocol
 */
public abstract class CommandResponse {

    public MessageRemoteFunctionAnswer remoteFunctionAnswer;

    public CommandResponse(MessageRemoteFunctionAnswer remoteFunctionAnswer) {
        this.remoteFunctionAnswer = remoteFunctionAnswer;
    }

    public MessageRemoteFunctionAnswer getRemoteFunctionAnswer() {
        return remoteFunctionAnswer;
    }

    /**
     * Throws NullPointerException if the response was constructed with a null answer.
     */
    public byte[] getRequestId() {
        return remoteFunctionAnswer.getRequestId();
    }

    @Override
    public String toString() {
        return "CommandResponse{" +
                "remoteFunctionAnswer=" + remoteFunctionAnswer +
                '}';
    }
}
