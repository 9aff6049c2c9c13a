package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardHelper {

    private KeyboardHelper() {
    }

    /**
     * Hides the soft keyboard shown for the view's window; does nothing without a context or view.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flags 0 hide the keyboard however it was shown.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the typed text is a single digit 0-9.
     */
    public static boolean isValidNumberKey(String text) {
        // Exactly one character is accepted, so pasted text of several characters is rejected, as
        // are null and "".
        return text != null && text.length() == 1 && Character.isDigit(text.charAt(0));
    }
}
