/*
 * Item-click listener that passes a click on to onDebouncedClick only when more than
 * CLICK_INTERVAL (1000 ms) has passed since the last click it let through.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    public static final int CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
        // dropped. Dropped clicks don't move lastClickTime.
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onDebouncedClick(view, id);
        }
    }

    public abstract void onDebouncedClick(View v, long id);
}
