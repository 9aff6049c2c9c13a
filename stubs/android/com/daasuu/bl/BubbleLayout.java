// Stand-in for BubbleLayout (com.daasuu.bl, not served): a FrameLayout drawn as a rounded bubble with an arrow
// on its bottom edge at the given horizontal position.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private final float cornerRadius;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * The stub reads no bubble attributes from attrs: colour, arrow and corner sizes are fixed and
     * the arrow always points down from the bottom edge, unlike BubbleLayout, which takes these
     * from its XML attributes.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 8 * density;
        cornerRadius = 8 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + Math.round(arrowSize));
    }

    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - arrowSize;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), bottom), cornerRadius, cornerRadius, Path.Direction.CW);
        float x = Math.max(arrowSize, Math.min(arrowPosition, getWidth() - arrowSize));
        path.moveTo(x - arrowSize, bottom);
        path.lineTo(x, bottom + arrowSize);
        path.lineTo(x + arrowSize, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
