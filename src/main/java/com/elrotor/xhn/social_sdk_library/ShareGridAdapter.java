/*
 * Supplies share-grid cells, one per label, each pairing the label with the icon at the same index
 * in iconResIds. Cells are inflated once and recycled through a ViewHolder kept in the view's tag.
 * The static platforms array maps button positions to Umeng platforms, and ShareDialog reads it by
 * fixed index.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int iconSize = 0;
	private int textSize = 0;

	private Context context;
	/**
	 * Six entries; a labels array longer than this throws ArrayIndexOutOfBoundsException in
	 * getView.
	 */
	private int[] iconResIds = {R.drawable.logo_sinaweibo,
			R.drawable.logo_wechat, R.drawable.logo_wechatmoments,
			R.drawable.logo_qq, R.drawable.logo_qzone,
			R.drawable.logo_copylink};
	/**
	 * The order differs from iconResIds: SINA is at index 4 and the last slot is null, so callers
	 * check for null before sharing.
	 */
	public static final SHARE_MEDIA[] platforms = {
			SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
			SHARE_MEDIA.SINA, null};
	public static String[] emptyLabels = {"", "", "", "", "", ""};
	private String[] labels = emptyLabels;

	/**
	 * Leaves iconSize and textSize at 0, so getView keeps the layout's own sizes.
	 */
	public ShareGridAdapter(Context context, String[] labels) {
		this.context = context;
		this.labels = labels;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 *
	 * @param context
	 * @param labels
	 * @param imgSize px
	 * @param textSize px
	 */
	public ShareGridAdapter(Context context, String[] labels, int imgSize,
			int textSize) {
		this.context = context;
		this.labels = labels;
		inflater = LayoutInflater.from(this.context);
		this.iconSize = imgSize;
		this.textSize = textSize;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.share_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.share_img);
			holder.name = (TextView) convertView.findViewById(R.id.share_name);
			// Both sizes must be positive. They are applied only at inflation, and recycled views
			// keep them. The cast requires the icon's parent in share_item to be a LinearLayout.
			if(iconSize>0&&textSize>0){
				LinearLayout.LayoutParams p=(LinearLayout.LayoutParams) holder.icon.getLayoutParams();
				p.width=iconSize;
				p.height=iconSize;
				holder.icon.setLayoutParams(p);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, because a recycled view still carries the icon and text of its
		// previous position.
		holder.icon.setBackgroundResource(iconResIds[position]);
		holder.name.setText(labels[position]);
		return convertView;
	}

	private class ViewHolder {
		private ImageView icon;
		private TextView name;
	}
}
