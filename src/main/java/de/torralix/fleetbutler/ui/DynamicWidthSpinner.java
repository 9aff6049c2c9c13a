/*
 * Sizes a spinner to the width of its selected item plus paddings, capped by the width the parent
 * offers, and keeps the height the base measure gives.
 */
package de.torralix.fleetbutler.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner as wide as its selected item, not as its widest item (used in the toolbar).
 */
public class DynamicWidthSpinner extends AppCompatSpinner {

    public DynamicWidthSpinner(Context context) {
        super(context);
    }

    public DynamicWidthSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the height and a fallback width are set; the early return below keeps that
        // width when nothing is selected or there is no adapter.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        SpinnerAdapter adapter = getAdapter();
        int position = getSelectedItemPosition();
        if (adapter == null || position < 0 || position >= adapter.getCount()) return;
        // A fresh view with no convert view, measured unconstrained, so its width is its natural
        // content width.
        View selected = adapter.getView(position, null, this);
        selected.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = selected.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        if (getBackground() != null) {
            android.graphics.Rect padding = new android.graphics.Rect();
            getBackground().getPadding(padding);
            width += padding.left + padding.right;
        }
        // Example: item 120 px, padding 8 + 8 and background padding 4 + 4 give 144; an offered
        // size of 100 yields 100, while an offered size of 0 leaves 144.
        setMeasuredDimension(Math.min(width, MeasureSpec.getSize(widthMeasureSpec) > 0 ? MeasureSpec.getSize(widthMeasureSpec) : width), getMeasuredHeight());
    }
}
