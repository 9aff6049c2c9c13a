/*
 * Subclasses the library's ActionProcessButton without adding behaviour; each constructor passes
 * its arguments through unchanged, so the button works from code or from XML, with or without a
 * style.
 */
package de.torralix.fleetbutler.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dd.processbutton.iml.ActionProcessButton;

public class ActionButton extends ActionProcessButton {
    public ActionButton(Context context) {
        super(context);
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
