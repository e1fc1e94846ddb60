/*
 * Callback passing the clicked view and its position index.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.listener;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View v, int position);
}
