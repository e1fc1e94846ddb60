package cn.com.elrotor.mobile.wxhn.books;

import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.RoundedCornerTransform;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.bumptech.glide.l;
import com.chad.library.a.a.c_2;
import com.xiangjiang168.hnzc.R;

import java.util.List;

/**
 * Shows each book as a cover from item.pic in R.layout.item_book. A tap opens the item's router.
 */
public class BookListAdapter extends c_2<News_list, com.chad.library.a.a.e_2> {

    public BookListAdapter(List<News_list> list) {
        super (R.layout.item_book, list);
    }
    @Override
    protected void a(com.chad.library.a.a.e_2 helper, News_list item) {

        l.c(p)
                .a(item.pic)
                .f()
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new RoundedCornerTransform(p)})
                .a((ImageView)helper.g(R.id.iv_book));

        // A new listener is set on every bind, so a recycled view always opens the item it
        // currently shows.
        helper.D().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsRouter.jumpWithAnimation(p, item.getRouter(), view);
                ImageLoadUtils.handleClick(view);
            }
        });

    }

}
