// Stand-in for Alerter (com.tapadoo.alerter, not served): builds an Alert banner and puts it on top of the
// activity's window for its duration; only the members the app calls.
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public final class Alerter {
    private final Activity activity;
    private final Alert alert;

    private Alerter(Activity activity) {
        this.activity = activity;
        this.alert = new Alert(activity);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(String text) {
        alert.text.setText(text);
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        alert.swipeToDismiss = true;
        return this;
    }

    public Alerter setTextAppearance(int textAppearance) {
        alert.text.setTextAppearance(textAppearance);
        return this;
    }

    public Alerter enableIconPulse(boolean pulse) {
        // The icon is drawn still either way.
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        alert.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public Alerter setIcon(int iconRes) {
        alert.setIconDrawable(ContextCompat.getDrawable(activity, iconRes));
        alert.icon.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter hideIcon() {
        alert.icon.setVisibility(View.GONE);
        return this;
    }

    public Alerter setDuration(int milliseconds) {
        alert.duration = milliseconds;
        return this;
    }

    public Alert show() {
        if (activity.isFinishing()) {
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only one banner at a time, as with the library.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof Alert) {
                decor.removeViewAt(i);
            }
        }
        decor.addView(alert, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return alert;
    }
}
