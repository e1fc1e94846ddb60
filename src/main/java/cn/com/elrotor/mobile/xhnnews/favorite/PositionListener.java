/*
 * Callback through which an implementer receives a selected position.
 */
package cn.com.elrotor.mobile.xhnnews.favorite;

public interface PositionListener {
    public void onPositionSelected(int position);
}
