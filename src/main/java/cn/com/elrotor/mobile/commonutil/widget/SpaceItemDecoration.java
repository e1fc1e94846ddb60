package cn.com.elrotor.mobile.commonutil.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Along one axis, adds edgeOffset before the item for which parent.getChildAdapterPosition returns
 * 0, and adds spacing after every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    int edgeOffset;
    int spacing;
    int orientation;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Any orientation other than VERTICAL or HORIZONTAL leaves the offsets as set by super.
        switch (orientation) {
            case VERTICAL: {
                // Add top margin only for the first item
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = edgeOffset;
                }
                // This also applies to the last item, so the list ends with a spacing gap.
                outRect.bottom = spacing;
                break;
            }
            case HORIZONTAL: {
                // Add left margin only for the first item
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = edgeOffset;
                }
                outRect.right = spacing;
                break;
            }
        }
    }

    public SpaceItemDecoration(int edgeOffset, int spacing, int orientation) {
        this.edgeOffset = edgeOffset;
        this.spacing = spacing;
        this.orientation = orientation;
    }
}
