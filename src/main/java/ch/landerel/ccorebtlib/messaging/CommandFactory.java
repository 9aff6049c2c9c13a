package ch.landerel.ccorebtlib.messaging;

/*
  Factory for application specific commands above the rbt protocol
  with a central entry point for creation
 */
public class CommandFactory {

    public enum Commands {
        LOGIN,
        LOGOUT,
        END_RESERVATION;
    }


    /**
     * Returns null only when a new Commands constant has no case in the switch.
     */
    public static Command createCommand(Commands command, byte[] body, String encryptionChipId, String organisation, byte[] key, int requestId) {

        switch (command) {
            case LOGIN: return new LoginCommand(body, encryptionChipId, organisation, key, requestId);
            case LOGOUT: return new LogoutCommand(body, encryptionChipId, organisation, key, requestId);
            case END_RESERVATION: return new EndReservationCommand(body, encryptionChipId, organisation, key, requestId);
        }


        return null;
    }

}
