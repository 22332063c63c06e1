/*
 * RecyclerView asks getItemOffsets for each child at layout, and the insets set here are added
 * around that child's cell.
 */
package fenvimex.tienich.dn.thai.com.fenvimex.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same spacing between the cells of a grid of spanCount columns and around its edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right 12/4, 8/8 and 4/12:
        // each cell loses 16, and neighbours together leave a gap of 12.
        int column = position % spanCount;
        // Each column takes its share of the left and right spacing, so all cells keep one width.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top spacing; every row gets bottom spacing, so rows are also one
        // spacing apart.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
