/*
 * Binds each News_list item to an item_book grid cell and makes the whole cell a link to the
 * item's router target, opened with a transition from the tapped view.
 */
package cn.com.elrotor.mobile.wxhn.books;

import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.RoundedCornerTransform;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiangjiang168.hnzc.R;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<News_list, com.chad.library.adapter.base.BaseViewHolder> {

    public BookListAdapter(List<News_list> list) {
        // The layout is fixed to item_book, and the list passed in is handed to the base adapter
        // as its data.
        super (R.layout.item_book, list);
    }
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, News_list item) {

        // Glide loads item.pic into iv_book; dontAnimate turns off Glide's cross-fade on
        // rebinding, and the transform array holds a single RoundedCornerTransform built with the
        // adapter's context.
        Glide.with(mContext)
                .load(item.pic)
                .dontAnimate()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornerTransform(mContext)})
                .into((ImageView)helper.getView(R.id.iv_book));

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NewsRouter gets the clicked view so the jump can animate from it, and the same
                // view then goes to ImageLoadUtils.disableTemporarily after the jump has been
                // started.
                NewsRouter.jumpWithAnimation(mContext, item.getRouter(), view);
                ImageLoadUtils.disableTemporarily(view);
            }
        });

    }

}
