/*
 * RecyclerView decoration that gives every item left, right and bottom offsets of spacing, and
 * adds topSpacing above the items at layout positions 0 to 2.
 */
package cn.com.elrotor.mobile.wxhn.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int topSpacing;

    public SpacingItemDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels; because each item gets spacing on both sides, two horizontally
        // adjacent items end up 2 × spacing apart.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Only items for which parent.getChildLayoutPosition returns 0, 1 or 2 get a top offset; others get none from
        // here.
        if(parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view)==1 || parent.getChildLayoutPosition(view)==2) {
            outRect.top = topSpacing;
        }
    }
}
