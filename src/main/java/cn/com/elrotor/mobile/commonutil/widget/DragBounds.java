/*
 * Immutable holder of a target's four edges. DragFrameLayout reads the fields directly and limits
 * the target's translation so these edges stay inside its bounds.
 */
package cn.com.elrotor.mobile.commonutil.widget;

/**
 * 可拖动目标的位置框（重写）：四条边都是容器坐标系里的位置，
 * 由容器宽高减去右、下边距和目标尺寸得出，例如宽 1080、右边距 30、小窗宽 480 时 left 570、right 1050
 */
public class DragBounds {

    final int left;
    final int right;
    final int top;
    final int bottom;

    public DragBounds(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
