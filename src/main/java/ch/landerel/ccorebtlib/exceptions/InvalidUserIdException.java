/*
 * Checked exception carrying only a message, with no cause or extra fields.
 */
package ch.landerel.ccorebtlib.exceptions;

public class InvalidUserIdException extends Exception {
    public InvalidUserIdException(String message) {
        super(message);
    }
}
