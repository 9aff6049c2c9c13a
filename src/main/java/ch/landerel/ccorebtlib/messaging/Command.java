package ch.landerel.ccorebtlib.messaging;

/*
    Interface for all Commands
 */
public interface Command  {

    /**
     * Returns the protocol message that carries this command.
     */
    MessageProtocol underlayingProtocol();
    byte[] encoded();

}
