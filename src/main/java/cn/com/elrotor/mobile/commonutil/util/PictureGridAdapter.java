/*
 * Supplies square cells for a photo grid from a list of local file paths. getView either reuses a
 * recycled cell through its ViewHolder tag or builds one in createCell. It then shows the image
 * that Glide loads from the file, or the add cell when the path is empty. The list is held by
 * reference, so the caller's later changes appear only after setPaths or notifyDataSetChanged.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 照片墙适配器：每项为本地图片路径，末尾的空串显示为“添加照片”格子。格子为正方形，边长取列宽
 */
public class PictureGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null list gives a count of 0.
     */
    private List<String> paths;
    private boolean showAddCell;

    public PictureGridAdapter(Context context, List<String> paths) {
        this(context, paths, true);
    }

    /**
     * @param showAddCell false 时空串格子留白，不显示添加按钮
     */
    public PictureGridAdapter(Context context, List<String> paths, boolean showAddCell) {
        this.context = context;
        this.paths = paths;
        this.showAddCell = showAddCell;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is available, so a new one is built and its
        // holder is stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createCell(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cells are reused across positions, so each branch sets both views' visibility explicitly
        // instead of relying on the previous state.
        String path = paths.get(position);
        if (TextUtils.isEmpty(path)) {
            // Cancels any Glide load still aimed at this recycled ImageView, so an earlier photo
            // cannot arrive later and fill an add cell.
            Glide.clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setVisibility(View.GONE);
            holder.addText.setVisibility(showAddCell ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.addText.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // centerCrop fills the square, and dontAnimate skips the fade that would otherwise
            // play on reused cells.
            Glide.with(context).load(new File(path)).centerCrop().dontAnimate().into(holder.image);
        }
        return convertView;
    }

    //正方形格子：图片 + 添加按钮（灰色边框中的“+”）
    private View createCell(ViewHolder holder) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes every cell as tall as it is
                // wide, whatever its content.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        holder.image = new ImageView(context);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(holder.image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        holder.addText = new TextView(context);
        holder.addText.setText("+");
        holder.addText.setTextSize(36);
        holder.addText.setTextColor(Color.parseColor("#BBBBBB"));
        holder.addText.setGravity(Gravity.CENTER);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(CommonHelper.dpToPx(context, 1), Color.parseColor("#DDDDDD"));
        holder.addText.setBackground(border);
        cell.addView(holder.addText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return cell;
    }

    /**
     * Holds the cell's two child views so that getView need not search the cell on each bind.
     */
    private static class ViewHolder {
        ImageView image;
        TextView addText;
    }
}
