package com.prilevio.coffemug.photoframe.frames.controller.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around the items of a horizontal or vertical list or of a grid.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int mSpacing;
    private final int mDisplayMode;

    /**
     * displayMode is one of the constants above; any other value is treated as GRID.
     */
    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        mSpacing = spacing;
        mDisplayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the last item adds spacing at the far end, so the list ends with one spacing.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        if (mDisplayMode == HORIZONTAL) {
            // Every item has a leading gap, so neighbours are one spacing apart. With spacing 16,
            // the gap between items is 16 and the end gap is 16.
            outRect.set(mSpacing, mSpacing, last ? mSpacing : 0, mSpacing);
        } else if (mDisplayMode == VERTICAL) {
            outRect.set(mSpacing, mSpacing, mSpacing, last ? mSpacing : 0);
        } else {
            // Half on each side of every item gives one spacing between neighbours in any column.
            int half = mSpacing / 2;
            // Odd spacing rounds down: 15 gives 7 per side, 14 between items and 7 at the edges.
            outRect.set(half, half, half, half);
        }
    }
}
