/*
 * Builds a one-line description of the running Android device from android.os.Build fields.
 * describe() joins the readable device name, the capitalized codename, the Android release with
 * its SDK level, and a fixed library tag.
 */
package ch.landerel.ccorebtlib.utils;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo
{
    public static String describe()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("Device: ");
        builder.append(getDeviceName() + " (" + getDeviceCodename() + ")");
        builder.append(", ");
        builder.append(getSDKName());
        builder.append(", CAppLib: 1004000");

        return builder.toString();
    }

    public static String getDeviceCodename()
    {
        return capitalize(Build.DEVICE);
    }

    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison ignores case under Locale.ROOT so the maker is not repeated: maker "acme"
        // with model "ACME X1" gives "ACME X1", while model "X1" gives "Acme X1".
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getSDKName()
    {
        return "Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    public static String capitalize(String s)
    {
        // Null and empty input both give an empty string.
        if (s == null || s.length() == 0) {
            return "";
        }

        char first = s.charAt(0);

        // Only the first character can change; the rest of the string is kept as it is.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
