package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Converter;
import ch.landerel.ccorebtlib.utils.Logger;

import java.util.Arrays;

/**
 * The base class for a remote function answer.
 */
public class MessageRemoteFunctionAnswer extends MessageProtocolDecodable {

    public byte[] requestId;    // used to identify the original request
    public MessageRemoteFunction.Function function;    // used to know which remote function has been called.
    public byte[] parameters;    // function-specific parameters

    /**
     * Create a new remote function answer from raw data.
     *
     * @param data the raw data
     */
    public MessageRemoteFunctionAnswer(byte[] data) {
        super(data);

        Logger logger = Logger.Companion.getDefault();
        if (data.length < 16 + 5) {
            if (logger != null) {
                logger.error("MessageRemoteFunctionAnswer", "raw data too short for a remote function answer");
            }
            return;
        }

        // The request id is bytes 16 to 19, with the function code at byte 20.
        requestId = Arrays.copyOfRange(data, 16, 21 - 1);

        // Function
        function = MessageRemoteFunction.Function.fromInteger(data[20]);
        if (function == null) {
            if (logger != null) {
                logger.error("MessageRemoteFunctionAnswer", "Cannot map remote function " + (data[20] & 0xFF));
            }
            return;
        }

        // Payload
        if (data.length < 35) {
            if (logger != null) {
                logger.error("MessageRemoteFunctionAnswer", "Remote function actions too short to have parameters");
            }
            return;
        }

        parameters = Arrays.copyOfRange(data, 35, data.length);

    }

    public MessageRemoteFunction.Function getFunction() {
        return function;
    }

    public byte[] getParameters() {
        return parameters;
    }

    public byte[] getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "MessageRemoteFunctionAnswer (requestId=" + Converter.bytesToHex(requestId) + ", function=" + function + ", parameters=" + (parameters != null ? parameters.length : 0) + " Bytes )";
    }

    @Override
    public byte[] encoded() {
        return new byte[0];
    }
}
