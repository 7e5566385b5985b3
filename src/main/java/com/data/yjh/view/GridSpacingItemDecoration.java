package com.data.yjh.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid: spacing (in dp) on both outer edges, between columns
 * and below every row. An item spanning the whole row, such as an adapter header, gets no gap.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridSpacingItemDecoration(Context context, float spacingDp, int spanCount) {
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = 0;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.getSpanIndex();
            spanSize = params.getSpanSize();
        } else if (spanCount > 0) {
            column = parent.getChildAdapterPosition(view) % spanCount;
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Each column gives up the same share of the inner gaps, so all cells end up equally wide.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
