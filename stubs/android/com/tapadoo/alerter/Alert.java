// Stand-in for Alerter (com.tapadoo.alerter, not served): the banner view shown at the top of an activity.
package com.tapadoo.alerter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alert extends FrameLayout {
    final ImageView icon;
    final TextView text;
    long duration = 3000L;
    boolean swipeToDismiss;
    private float downX;
    private final Runnable hideRunnable = this::hide;

    public Alert(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        row.addView(icon);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> hide());
    }

    void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public String getText() {
        return text.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dismiss timer starts as soon as the banner is attached; the library's slide-in
        // animation is not played.
        postDelayed(hideRunnable, duration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeToDismiss) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                setTranslationX(event.getRawX() - downX);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (Math.abs(event.getRawX() - downX) > getWidth() / 3f) {
                    hide();
                    return true;
                }
                setTranslationX(0);
            }
        }
        return super.onTouchEvent(event);
    }

    /** Removes the banner from its window. */
    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
