package ch.landerel.ccorebtlib.utils;

import ch.landerel.ccorebtlib.exceptions.InvalidUserIdException;

public class UserValidator
{
    public UserValidator()
    {
    }

    /**
     * User ID validation method.
     *
     * @param userId as hex input in String type
     * @return the user ID as 16 bytes
     */
    public byte[] validate(String userId) throws InvalidUserIdException, NullPointerException
    {
        if (userId == null) {
            throw new NullPointerException("UserID is undefined.");
        }
        // Only hex digits pass this check, with no sign allowed,
        // and the byte-length checks then decide.
        if (!userId.matches("[0-9a-fA-F]+")) {
            throw new InvalidUserIdException("UserID contains invalid characters. Only hexadecimal is allowed.");
        }
        // An odd digit count gets a leading zero, so 31 or 32 hex digits both give 16 bytes.
        byte[] userIdBytes = Converter.hexStringToByteArray(userId);
        // Only exactly 16 bytes, that is 31 or 32 hex digits, are accepted.
        if (userIdBytes.length < 16) {
            throw new InvalidUserIdException("UserID too short. It should be 16 bytes long.");
        }
        if (userIdBytes.length > 16) {
            throw new InvalidUserIdException("UserID too long. It should be 16 bytes long.");
        }
        return userIdBytes;
    }
}
