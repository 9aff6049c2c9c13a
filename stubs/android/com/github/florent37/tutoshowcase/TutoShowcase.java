// Stand-in for TutoShowcase (com.github.florent37:tutoshowcase, not served): a one-time tutorial overlay on top
// of an activity: a dimmed layer with the given content layout and holes (circle / rounded rectangle) over the
// views it points at. showOnce remembers per key, in SharedPreferences, that the tutorial has been shown.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class TutoShowcase {
    private static final String PREFS = "tuto_showcase";

    private final Activity activity;
    private final Overlay overlay;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        this.overlay = new Overlay(activity);
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setFitsSystemWindows(boolean fitsSystemWindows) {
        overlay.setFitsSystemWindows(fitsSystemWindows);
        return this;
    }

    public TutoShowcase setContentView(int layoutRes) {
        LayoutInflater.from(activity).inflate(layoutRes, overlay, true);
        return this;
    }

    public ViewActions on(View view) {
        return new ViewActions(this, view);
    }

    /**
     * Shows the overlay unless it has already been shown under this key. With dismissible, a tap
     * anywhere on the overlay closes it.
     */
    public TutoShowcase showOnce(String key, boolean dismissible) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(key, false)) {
            preferences.edit().putBoolean(key, true).apply();
            if (dismissible) {
                overlay.setOnClickListener(v -> dismiss());
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /** What can be done with the view a tutorial step points at. */
    public static final class ViewActions {
        private final TutoShowcase showcase;
        private final View view;

        ViewActions(TutoShowcase showcase, View view) {
            this.showcase = showcase;
            this.view = view;
        }

        public ShapeActions addCircle() {
            return new ShapeActions(this, showcase.overlay.addHole(view, true));
        }

        public ShapeActions addRoundRect() {
            return new ShapeActions(this, showcase.overlay.addHole(view, false));
        }

        public TutoShowcase showOnce(String key, boolean dismissible) {
            return showcase.showOnce(key, dismissible);
        }
    }

    /** A hole in the overlay; a click inside it runs the given listener. */
    public static final class ShapeActions {
        private final ViewActions viewActions;
        private final Hole hole;

        ShapeActions(ViewActions viewActions, Hole hole) {
            this.viewActions = viewActions;
            this.hole = hole;
        }

        public ViewActions onClick(View.OnClickListener listener) {
            hole.clickListener = listener;
            return viewActions;
        }
    }

    static final class Hole {
        final View target;
        final boolean circle;
        View.OnClickListener clickListener;

        Hole(View target, boolean circle) {
            this.target = target;
            this.circle = circle;
        }

        RectF bounds(View overlay) {
            int[] targetLocation = new int[2];
            int[] overlayLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            overlay.getLocationInWindow(overlayLocation);
            float left = targetLocation[0] - overlayLocation[0];
            float top = targetLocation[1] - overlayLocation[1];
            return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        }
    }

    static final class Overlay extends FrameLayout {
        private final List<Hole> holes = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        Hole addHole(View target, boolean circle) {
            Hole hole = new Hole(target, circle);
            holes.add(hole);
            invalidate();
            return hole;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(180, 0, 0, 0));
            for (Hole hole : holes) {
                RectF rect = hole.bounds(this);
                if (hole.circle) {
                    float radius = Math.max(rect.width(), rect.height()) / 2f;
                    canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                } else {
                    float radius = Math.min(rect.width(), rect.height()) / 4f;
                    canvas.drawRoundRect(rect, radius, radius, clearPaint);
                }
            }
            super.onDraw(canvas);
        }

        @Override
        public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
                for (Hole hole : holes) {
                    if (hole.clickListener != null && hole.bounds(this).contains(event.getX(), event.getY())) {
                        hole.clickListener.onClick(hole.target);
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
