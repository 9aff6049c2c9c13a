/*
 * Turns numeric status, info and error codes into localized strings. It composes a resource name
 * from a prefix and the number, finds the matching static field of R.string by reflection, and
 * reads the text through the Context. A code without a matching resource yields null instead of an
 * exception.
 */
package ch.landerel.ccorebtlib.messaging;

import android.content.Context;

import ch.landerel.ccorebtlib.R;
import ch.landerel.ccorebtlib.utils.Logger;

import java.lang.reflect.Field;

/*
   Decode notification info, error and status code into string resources
 */
public class NotificationTextDecoder {

    public Context context;

    public NotificationTextDecoder(Context context) {
        this.context = context;
    }


    /**
     * Has no zero check, unlike decodeInfo and decodeError, and builds the name from
     * status.getValue().
     */
    public String decodeStatus(MessageNotification.Status status) {

        String name = "obs_init_status_notification_" + status.getValue();

        int id = getResourceId(name, R.string.class);

        return getStringOrNull(id);
    }

    public String decodeInfo(int info) {

        if (info == 0) {
            return null;
        }

        String name = "obs_init_notification_info_" + info;

        int id = getResourceId(name, R.string.class);

        return getStringOrNull(id);
    }

    public final String getStringOrNull(int id) {
        if (id < 0) {
            return null;
        }

        return  context.getString(id);
    }

    /**
     * Zero returns null without a lookup, while 5 looks up obs_init_notification_error_5.
     */
    public String decodeError(int error) {

        if (error == 0) {
            return null;
        }

        String name = "obs_init_notification_error_" + error;

        int id = getResourceId(name, R.string.class);

        return getStringOrNull(id);

    }

    /**
     * For a static field the object passed to getInt is ignored. Returns -1 with a logged warning
     * when the field is missing and -2 when it cannot be read; getStringOrNull turns both into
     * null.
     */
    public final int getResourceId(String name, Class<?> cls) {

        try {
            Field idField = cls.getDeclaredField(name);
            return idField.getInt(idField);
        } catch (NoSuchFieldException e) {
            Logger logger = Logger.Companion.getDefault();
            if (logger != null) {
                logger.warn("NotificationTextDecoder", "String id for "+ name + " is unavailable.");
            }
            return -1;
        } catch (IllegalAccessException e) {
            return -2;
        }
    }


}
