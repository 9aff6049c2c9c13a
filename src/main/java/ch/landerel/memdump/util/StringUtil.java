/*
 * Converts identifier spellings between snake_case, camelCase and spaced labels, each in one pass
 * over the characters into a StringBuilder; an empty string gives an empty string.
 */
package ch.landerel.memdump.util;

/**
 * Conversions between the .ksy names (snake_case), the Java names (camelCase) and readable labels.
 */
public class StringUtil {

    /** "batteryVoltage" or "BatteryVoltage" gives "Battery voltage". */
    public static String camelCaseToHumanReadable(String camelCase) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char c = camelCase.charAt(i);
            if (i == 0) {
                out.append(Character.toUpperCase(c));
            } else if (Character.isUpperCase(c)) {
                out.append(' ').append(Character.toLowerCase(c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** "battery_voltage" gives "batteryVoltage". */
    public static String underscoreToCamelCase(String underscore) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : underscore.toCharArray()) {
            // The flag holds across repeated underscores and is cleared by the next character, so
            // "a__b" gives "aB", "_a" gives "A" and a trailing underscore is dropped.
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    /** "BatteryVoltage" or "batteryVoltage" gives "battery_voltage". */
    public static String camelCaseToUnderscore(String camelCase) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char c = camelCase.charAt(i);
            if (Character.isUpperCase(c)) {
                // No underscore is added before the first character, which is why a leading
                // capital gives no leading underscore; capital runs split per letter, "GPSTime"
                // giving "g_p_s_time".
                if (i > 0) out.append('_');
                out.append(Character.toLowerCase(c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
