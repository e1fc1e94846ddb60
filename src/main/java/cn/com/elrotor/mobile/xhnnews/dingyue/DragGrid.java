/*
 * A GridView that lets the user long-press an item and drag a floating bitmap copy of it to
 * reorder items, while the cells in between slide with translate animations. Each ACTION_DOWN seen
 * in onInterceptTouchEvent records the touch point and registers a long-click listener around a
 * copy of that event. In modify mode, and on a position the adapter does not report as fixed, the
 * long click snapshots the item into an ImageView added to the WindowManager, hides the real cell
 * and stops parents from intercepting. onTouchEvent then moves the floating copy and calls
 * reorderItems, whose final animation commits the move through the adapter. On up or cancel it
 * removes the copy and marks the adapter as dropped. The adapter is cast to DragAdapter
 * throughout.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.xhnnews.R;

public class DragGrid extends GridView {

    /**
     * position of the dragging item
     */
    public int dragPosition;
    /**
     * whether the item move animations are running
     */
    private boolean isAnimating;
    private View dragView = null;
    private ViewGroup dragItem = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    /**
     * Used for the row arithmetic; the shift branches in reorderItems use the literals 4 and 3 for
     * the column count and the last column index.
     */
    private int numColumns = 4; // the column count of GridView
    private int itemHeight;
    private int itemWidth;
    private int startPosition;
    private int targetPosition;
    private int shiftPosition;
    private String lastAnimationTag;

    /**
     * Filled in at long press: rowCount is the count divided by the columns, rounded up, e.g. 10
     * items give 2 full rows plus 1 partial row, 3 in all.
     */
    private int remainderCount;
    private int itemCount;
    private int rowCount;

    /**
     * Set at long press to the gap between the screen and view coordinates of the down event.
     */
    int offsetX;
    int offsetY;



    /**
     * 触屏屏幕时的位置座标
     */
    public int downX;
    public int downY;

    /**
     * 按下时记录的位置坐标，用于计算手指在item中的偏移
     */
    public int lastX;
    public int lastY;

    /**
     * 手指在item中的位置偏移
     */
    private int itemOffsetX;
    /**
     * Where the finger sits inside the pressed item; subtracted from screen coordinates so the
     * floating copy stays under the same point of the finger.
     */
    private int itemOffsetY;

    /**
     * control the dragging item's scale
     */
    private double scale = 1.2;

    /**
     * The gaps between cells, added to the item size when computing how far one cell step is. Only
     * the horizontal gap is converted from dp to px in init.
     */
    private int horizontalOffset = 15;
    private int verticalOffset = 15;

    private Vibrator vibrator;

    // 是否处于编辑状态
    private boolean modifyMode = false;

    /**
     * Long-press dragging only starts while this is true.
     */
    public void setModify(boolean modifyMode){
        this.modifyMode = modifyMode;
    }

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        // init runs once per constructor, so the dp value is converted exactly once.
        horizontalOffset = CommonHelper.dpToPx(context,horizontalOffset);
    }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
       switch (event.getAction()) {
           case MotionEvent.ACTION_DOWN: {
               // The down point is kept in lastX/lastY for the long-click handler. A copy of the
               // event is passed on because the framework recycles the original after dispatch.
               downX = (int) event.getX();
               downY = (int) event.getY();
               lastX = (int) event.getX();
               lastY = (int) event.getY();
               // 注册长按开始拖动的监听
               setOnItemClickListener(MotionEvent.obtain(event));
           }
       }
       // Only records state; interception is decided by the GridView itself.
       return super.onInterceptTouchEvent(event);
   }


   @Override
   public boolean onTouchEvent(MotionEvent event) {
       // Drag handling runs only after a long click has created the floating view.
       if (dragView != null && dragPosition != INVALID_POSITION) {

           super.onTouchEvent(event);

           int x = (int) event.getX();
           int y = (int) event.getY();
           switch (event.getAction()) {
               case MotionEvent.ACTION_DOWN: {
                   downX = (int) event.getX();
                   lastX = (int) event.getX();
                   downY = (int) event.getY();
                   lastY = (int) event.getY();
                   break;
               }
               case MotionEvent.ACTION_MOVE: {
                   updateDragViewPosition(x, y, (int) event.getRawX(), (int) event.getRawY());
                   // While slide animations run no new reorder starts, so a move is committed by
                   // the last animation before the next is measured.
                   if(!isAnimating) {
                       reorderItems(x, y);
                   }
                   break;
               }
               case MotionEvent.ACTION_CANCEL:
               case MotionEvent.ACTION_UP: {
                   // The floating copy is removed before onDrop looks up the item under the
                   // release point.
                   removeDragView();
                   onDrop(x, y);

                   // Undoes the block set at long press so parents may scroll again.
                   requestDisallowInterceptTouchEvent(false);
                   break;
               }
           }
       }

       return super.onTouchEvent(event);
   }

    private void updateDragViewPosition(int x, int y, int rawX, int rawY) {
        if (dragView != null) {
            windowParams.alpha = 0.6f;
            // For example, a finger 30px into the item at screen x 500 puts the copy's left edge
            // at 470.
            windowParams.x = rawX - itemOffsetX;
            windowParams.y = rawY - itemOffsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }

    private void onDrop(int x, int y) {
        // pointToPosition gives INVALID_POSITION (-1) when the release is over no item.
        targetPosition = pointToPosition(x, y);// 放下的坐标位置
        DragAdapter adapter = (DragAdapter) getAdapter();
        // The counterpart of setDropped(false) in hideDropItem; the notify makes the adapter
        // redraw with the dropped state.
        adapter.setDropped(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Despite the name, this registers a long-click listener, replacing the previous one, so only
     * the latest down event is used.
     */
    public void setOnItemClickListener(final MotionEvent event){
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DragAdapter adapter = (DragAdapter) getAdapter();
                // Returning false leaves the long click unconsumed, so no drag starts.
                if(adapter.isFixedPosition(position) || !modifyMode){
                    return false;
                }

                int x = (int)event.getX();
                int y = (int)event.getY();

                startPosition = position;
                dragPosition = position;


                if (startPosition < 0) {
                    return false;
                }

                // getChildAt counts visible children only, so the first visible position is
                // subtracted.
                ViewGroup item = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());

                // 长按的item标题设为选中且不可用
                TextView textView = (TextView)item.findViewById(R.id.text_item);
                textView.setSelected(true);
                textView.setEnabled(false);

                itemHeight = item.getHeight();
                itemWidth = item.getWidth();
                itemCount = getCount();
                rowCount = itemCount / numColumns;
                remainderCount = itemCount % numColumns;
                if (remainderCount != 0) {
                    rowCount = rowCount + 1;
                }
                // 可拖动
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    itemOffsetX = lastX - item.getLeft();
                    itemOffsetY = lastY - item.getTop();
                    offsetX = (int) (event.getRawX() - x);
                    offsetY = (int) (event.getRawY() - y);
                    dragItem = item;
                    // Clearing and re-enabling the drawing cache makes it render the item as it
                    // looks now, before it is copied into the bitmap.
                    dragItem.destroyDrawingCache();
                    dragItem.setDrawingCacheEnabled(true);
                    Bitmap bm = Bitmap.createBitmap(dragItem.getDrawingCache());
                    vibrator.vibrate(50);
                    showDragView(bm, (int) event.getRawX(), (int) event.getRawY());
                    hideDropItem();
                    // Only the floating copy remains visible while dragging.
                    dragItem.setVisibility(INVISIBLE);
                    isAnimating = false;
                    // Keeps a scrolling parent from taking the following move events.
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                return false;
            }
        });
    }

    public void showDragView(Bitmap bitmap, int x, int y) {
        // Any earlier floating view is removed first, so at most one exists.
        removeDragView();

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = x - itemOffsetX;
        windowParams.y = y - itemOffsetY;

        // scale of 1.2 makes a 100px-wide snapshot show 120px wide.
        windowParams.width = (int) (scale * bitmap.getWidth());
        windowParams.height = (int) (scale * bitmap.getHeight());

        // Not touchable, so touches pass through to the grid, which keeps receiving the drag.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView image = new ImageView(getContext());
        image.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(image, windowParams);
        dragView = image;
    }

    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid lay out every row instead of scrolling. The value
        // is shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void hideDropItem(){
        DragAdapter adapter = (DragAdapter) getAdapter();
        adapter.setDropped(false);
    }

    /**
     * For example, an xOffset of -1 slides an item one full width to the left.
     */
    public Animation createTranslateAnimation(float xOffset, float yOffset) {
        // Offsets are in multiples of the item's own width and height.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, xOffset,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, yOffset);
        // Fill-after keeps each shifted item in its new spot until the adapter's move redraws the
        // grid.
        animation.setFillAfter(true);
        animation.setDuration(300);
        return animation;
    }

    public void reorderItems(int x, int y) {
        // Gaps between cells give INVALID_POSITION (-1), which the >= 0 test already excludes.
        int position = pointToPosition(x, y);
        if (position >= 0) {
            /*is the current draging item is onitem, not space or the fixed postion,do nothing*/
            if (position == INVALID_POSITION || position == dragPosition || ((DragAdapter) getAdapter()).isFixedPosition(position)) {
                return;
            }

            targetPosition = position;
            if (dragPosition != startPosition) {
                dragPosition = startPosition;
            }
            // Number of cells between the drag origin and the hovered cell, e.g. start 2 and
            // target 5 give 3 cells to shift, moving left.
            int dragOffset = targetPosition - dragPosition;
            if (dragPosition == startPosition && dragPosition == targetPosition) {
                dragOffset = 0;
            }

            if (dragOffset != 0) {
                int dragCount = Math.abs(dragOffset);

                if (position != dragPosition) {
                    getChildAt(dragPosition).setVisibility(INVISIBLE);

                // One cell step as a multiple of the item size, e.g. a 30px gap and 150px width
                // give 1.2 widths.
                float  x_vlaue = (float)horizontalOffset/itemWidth+1;
                float  y_vlaue = (float)verticalOffset/itemHeight+1;

                Log.d("x_vlaue","x_vlaue = "+x_vlaue);

                    for (int i = 0; i < dragCount; i++) {
                        float xOffset = 0;
                        float yOffset = 0;
                        if (dragOffset > 0) {
                            // 向后拖动，后面的item依次前移，每行第一个要换到上一行末尾
                            shiftPosition = dragPosition + i + 1;
                            if (dragPosition / numColumns == shiftPosition / numColumns) {
                                xOffset = -x_vlaue;
                            } else {
                                if(shiftPosition%4==0){
                                  xOffset = 3*x_vlaue;
                                   yOffset = -y_vlaue;
                                }else{
                                  xOffset = -x_vlaue;
                                }
                            }
                        } else {
                            // 向前拖动，前面的item依次后移，每行最后一个要换到下一行开头
                            shiftPosition = dragPosition - i - 1;
                            if (dragPosition / numColumns != shiftPosition / numColumns
                                    && ((shiftPosition+ 1)%4)==0) {
                                xOffset = -3*x_vlaue;
                                yOffset = y_vlaue;
                            } else {
                                xOffset = x_vlaue;
                            }
                        }
                        final ViewGroup moveItem = (ViewGroup) getChildAt(shiftPosition);
                        final Animation animation = createTranslateAnimation(xOffset, yOffset);
                        moveItem.startAnimation(animation);
                        // Only the animation of the hovered cell is tagged; its toString
                        // identifies that instance when it ends.
                        if(shiftPosition == targetPosition){
                            lastAnimationTag=animation.toString();
                        }
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Any animation starting blocks reorderItems until the tagged one
                                // ends.
                                isAnimating = true;
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if(animation.toString().equalsIgnoreCase(lastAnimationTag)){

                                    // 如果本次动画是最后一个才对数据进行操作
                                    ((DragAdapter) getAdapter()).moveItem(startPosition, targetPosition);
                                    startPosition = targetPosition;
                                    dragPosition = targetPosition;
                                    isAnimating = false;
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }
            }
        }
    }

}
