package de.torralix.fleetbutler.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the items of a list or grid: spaceSize px between neighbours along the
 * orientation (RecyclerView.HORIZONTAL or VERTICAL), and between the spanCount rows/columns across it.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpaceSize;
    private final int mSpanCount;
    private final int mOrientation;

    public MarginItemDecoration(int spaceSize, int spanCount, int orientation) {
        mSpaceSize = spaceSize;
        // At least 1, so the modulo below never divides by zero.
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Offsets go on leading sides only, so the first row and column and the last item get no
        // outer space. Example: spanCount 3 vertical: positions 0–2 get no top, 0, 3, 6 no left.
        boolean firstAlong = position < mSpanCount;
        boolean firstAcross = position % mSpanCount == 0;
        if (mOrientation == RecyclerView.HORIZONTAL) {
            if (!firstAlong) outRect.left = mSpaceSize;
            if (!firstAcross) outRect.top = mSpaceSize;
        } else {
            if (!firstAlong) outRect.top = mSpaceSize;
            if (!firstAcross) outRect.left = mSpaceSize;
        }
    }
}
