/*
 * Binds a list of XW_main records to ListView rows, each with up to three thumbnails, title,
 * category, location, view count and a like count. getView inflates or reuses a row, caches its
 * child views in a ViewHolder stored as the row's tag, and fills them from the item at that
 * position. Taps on the like, write and more views all go to ItemClickListener, which tells them
 * apart by view id. A like request is handed to ZanTask with a Messenger wrapping ZanHandler; on
 * success that handler raises the item's count and refreshes the row only if the row still shows
 * that item.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.listener.OnItemClickListener;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_main;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.ZanTask;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

public class XiangWenAdapter extends BaseAdapter {
    private Context context;
    private List<XW_main> items;
    private LayoutInflater inflater;
    private int screenWidth = 0;

    /**
     * Thumbnail size in pixels, computed once in the constructor and applied to every newly
     * inflated row.
     */
    private int imageHeight = 0;
    private int imageWidth = 0;
    private Drawable zanNormalIcon;
    private Drawable zanFocusIcon;
    private OnItemClickListener itemListener;

    public XiangWenAdapter(Context context, List<XW_main> items, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemListener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
        // The context is cast to Activity, so passing any other Context type throws
        // ClassCastException here.
        screenWidth = CommonHelper.getScreenWidth((Activity) this.context);
        // three thumbnails per row, each with a 90:66 aspect ratio
        imageWidth = (int) ((screenWidth - CommonHelper.dpToPx(this.context, (float) 22)) / 3.0);
        imageHeight = (int)(imageWidth/90.0*66.0);
        zanNormalIcon = this.context.getResources().getDrawable(R.mipmap.icon_xw_zan_normal);
        zanFocusIcon = this.context.getResources().getDrawable(R.mipmap.icon_xw_zan_focus);
        // setCompoundDrawables draws with the drawable's own bounds, so both icons need bounds set
        // here or they would not appear in the like view.
        zanNormalIcon.setBounds(0, 0, zanNormalIcon.getMinimumWidth(), zanNormalIcon.getMinimumHeight());
        zanFocusIcon.setBounds(0, 0, zanFocusIcon.getMinimumWidth(), zanFocusIcon.getMinimumHeight());
    }

    /**
     * Keeps the passed list by reference and asks the ListView to rebind the visible rows.
     */
    public void setData(List<XW_main> datas) {
        items = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getItem and getView are not asked for any
        // position.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view. The three images are sized
        // once at that point because every row uses the same size, and the holder is kept as the
        // tag so reused rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.xiangwen_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.xiangwen_list_item_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.xiangwen_list_item_type);
            holder.locationView = (TextView) convertView.findViewById(R.id.xiangwen_list_item_location);
            holder.viewsView = (TextView) convertView.findViewById(R.id.xiangwen_list_item_read);
            holder.zanView = (TextView) convertView.findViewById(R.id.xiangwen_list_item_zan);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.xiangwen_list_item_img_layout);
            holder.firstImageView = (ImageView) convertView.findViewById(R.id.xiangwen_list_item_img1);
            holder.secondImageView = (ImageView) convertView.findViewById(R.id.xiangwen_list_item_img2);
            holder.thirdImageView = (ImageView) convertView.findViewById(R.id.xiangwen_list_item_img3);
            holder.writeView = (ImageView) convertView.findViewById(R.id.xiangwen_list_item_write);
            holder.moreView = (TextView) convertView.findViewById(R.id.xiangwen_list_item_more);

            setImageSize(holder.firstImageView);
            setImageSize(holder.secondImageView);
            setImageSize(holder.thirdImageView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (items != null && items.size() > 0) {
            XW_main item = items.get(position);

            // imgs is a comma-separated list of image addresses. An empty value hides the whole
            // image strip.
            String imgs = item.getImgs();
            if (TextUtils.isEmpty(imgs)) {
                holder.imageLayout.setVisibility(View.GONE);
            } else {
                holder.imageLayout.setVisibility(View.VISIBLE);
                String[] imgArr = imgs.split(",");
                int count = imgArr.length;
                // Unused slots are set INVISIBLE rather than GONE, so the shown images keep their
                // width and left-to-right place. Example: "a,b" shows two images with the third
                // slot blank, and "a,b," also counts as 2 because split drops trailing empty
                // entries. Entries past the third are ignored.
                if (count == 1) {
                    holder.firstImageView.setVisibility(View.VISIBLE);
                    holder.secondImageView.setVisibility(View.INVISIBLE);
                    holder.thirdImageView.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(imgArr[0]).centerCrop().dontAnimate()
                            .into(holder.firstImageView);
                } else if (count == 2) {
                    holder.firstImageView.setVisibility(View.VISIBLE);
                    holder.secondImageView.setVisibility(View.VISIBLE);
                    holder.thirdImageView.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(imgArr[0]).centerCrop().dontAnimate()
                            .into(holder.firstImageView);
                    Glide.with(context).load(imgArr[1]).centerCrop().dontAnimate()
                            .into(holder.secondImageView);
                } else if (count >= 3) {
                    holder.firstImageView.setVisibility(View.VISIBLE);
                    holder.secondImageView.setVisibility(View.VISIBLE);
                    holder.thirdImageView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgArr[0]).centerCrop().dontAnimate()
                            .into(holder.firstImageView);
                    Glide.with(context).load(imgArr[1]).centerCrop().dontAnimate()
                            .into(holder.secondImageView);
                    Glide.with(context).load(imgArr[2]).centerCrop().dontAnimate()
                            .into(holder.thirdImageView);
                }
            }

            holder.titleView.setText(item.getTitle());
            holder.typeView.setText(item.getCat_name());
            holder.locationView.setText(item.getLocation());
            holder.viewsView.setText(item.getViews());
            // getZan is converted to a String so setText shows the number rather than treating it
            // as a resource id.
            holder.zanView.setText(String.valueOf(item.getZan()));

            // Whether this record was already liked is looked up through ZanTask by its DID on
            // every bind, which picks the highlighted or plain icon.
            boolean isZan = ZanTask.isZan(context, item.getDID());
            if (isZan) {
                holder.zanView.setCompoundDrawables(zanFocusIcon, null, null, null);
            } else {
                holder.zanView.setCompoundDrawables(zanNormalIcon, null, null, null);
            }

            // The "more" link appears only under the last row.
            if (position == items.size() - 1) {
                holder.moreView.setVisibility(View.VISIBLE);
            } else {
                holder.moreView.setVisibility(View.GONE);
            }

            // Fresh listeners are attached on every bind so that a recycled row acts on its
            // current item and position. The item tag on zanView is what ZanHandler compares
            // against.
            holder.zanView.setOnClickListener(new ItemClickListener(holder, item, position));
            holder.zanView.setTag(item);
            holder.writeView.setOnClickListener(new ItemClickListener(holder, item, position));
            holder.moreView.setOnClickListener(new ItemClickListener(holder, item, position));
        }

        return convertView;
    }

    /**
     * Changes the view's existing layout params in place, so the view must already have params, as
     * views from an inflated layout do.
     */
    private void setImageSize(ImageView iv) {
        if(null != iv){
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            iv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds a row's child views so they are looked up only once per inflated row.
     */
    private class ViewHolder {
        private TextView titleView;
        private TextView typeView;
        private TextView locationView;
        private TextView viewsView;
        private TextView zanView;
        private LinearLayout imageLayout;
        private ImageView firstImageView;
        private ImageView secondImageView;
        private ImageView thirdImageView;
        private ImageView writeView;
        private TextView moreView;
    }

    /**
     * One listener type serves the like, write and more views. It keeps the holder, item and
     * position from the bind that created it.
     */
    private class ItemClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private XW_main item;
        private int position = -1;

        private ItemClickListener(ViewHolder holder, XW_main item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.xiangwen_list_item_zan) {
                // 点赞
                if (!ZanTask.isZan(context, item.getDID())) {
                    ZanTask.sendZan(context, String.valueOf(item.getDID()), String.valueOf(item.getIsNews()), new Messenger(new ZanHandler(XiangWenAdapter.this, holder, item)));
                }
            } else if (id == R.id.xiangwen_list_item_write) {// 写稿
                if (itemListener != null) {
                    itemListener.onItemClick(v, position);
                }
            } else if (id == R.id.xiangwen_list_item_more) {
                // Opens the full list screen. It is not tied to the tapped item.
                Intent intent = new Intent(context, XiangWenListActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Converts an adapter position into a child index of the ListView. Example: position 12 with
     * first visible position 10 gives child 2, and positions above the first visible row give a
     * negative index and are skipped. Only the row's views change, not the item's stored count.
     */
    public void updateZanCount(int position, int count, ListView listView) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int relativePos = position - firstVisiblePosition;
        if (relativePos >= 0) {
            ViewHolder holder = (ViewHolder) listView.getChildAt(relativePos).getTag();
            holder.zanView.setText(count + "");
            holder.zanView.setCompoundDrawables(zanFocusIcon, null, null, null);
        }
    }

    /**
     * Static, with only a weak reference to the adapter, so a pending reply does not hold the
     * adapter strongly. The holder and item are still held directly.
     */
    private static class ZanHandler extends Handler {
        private ViewHolder holder;
        private XW_main item;
        WeakReference<XiangWenAdapter> adapterRef;

        public ZanHandler(XiangWenAdapter adapter, ViewHolder holder, XW_main item) {
            this.adapterRef = new WeakReference<XiangWenAdapter>(adapter);
            this.holder = holder;
            this.item = item;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 == 1 is treated as a successful like. The item's count is raised even if the
            // row now shows another item, so the next bind shows the new total. Example: 5 becomes
            // 6.
            if (msg.arg1 == 1) {
                int count = item.getZan() + 1;
                item.setZan(count);
                // Identity check against the tag set in getView: if the row was recycled for a
                // different item, its views are left alone.
                if (holder.zanView.getTag() == item) {
                    holder.zanView.setText(count + "");
                    holder.zanView.setCompoundDrawables(adapterRef.get().zanFocusIcon, null, null, null);
                }
            }
        }
    }
}
