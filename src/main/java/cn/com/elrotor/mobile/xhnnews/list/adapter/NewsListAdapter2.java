/*
 * Binds News_list rows into a multi-type RecyclerView list: it picks a layout per item type and
 * fills in titles, tags, view counts, comment badges, images and submission status. The Context
 * constructor registers six main-list layouts. The constructor that takes a PositionListener
 * registers four favorite layouts and wires each row's swipe-menu button to report its position.
 * Every row click goes through NewsRouter and then increments the item's stored view count via
 * incrementReadCount. Curated rows (TYPE_JINGXUAN) hold a nested horizontal list built in
 * setupJingxuanRecycler. openedPosition marks an open swipe menu, and closeSwipeMenu clears it and
 * posts ConnectedFlag(false) on RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.ConnectedFlag;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.widget.SpaceItemDecoration;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.favorite.PositionListener;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsListAdapter2 extends BaseMultiItemQuickAdapter<News_list, BaseViewHolder> {
    /**
     * 开启的侧边栏位置
     */
    public int openedPosition = -1;
    /**
     * Glide manager used for every image load in convert. The favorites constructor takes it from
     * the caller instead of building it from a Context.
     */
    private RequestManager requestManager;
    private Random random;
    /**
     * Set only by the Context constructor, to the same reference passed to super. The favorites
     * constructor leaves it null.
     */
    private List<News_list> newsList;
    /**
     * Non-null only with the favorites constructor. In that case convert attaches the swipe menu's
     * right-button handler to each row.
     */
    private PositionListener favoriteManager;

    /**
     * Main-list setup: Glide is bound to the given Context, and text, thumb, atlas, big-image,
     * video and curated types each get a layout.
     */
    public NewsListAdapter2(Context context, List<? extends News_list> data) {
        // The wildcard list is cast unchecked so the base adapter can hold it as List<News_list>.
        // The elements themselves are not converted.
        super((List<News_list>) data);
        newsList = (List<News_list>) data;
        requestManager = Glide.with(context);
        random = new Random();
        addItemType(News_list.TYPE_TEXT, R.layout.list_item_text);
        addItemType(News_list.TYPE_THUMB, R.layout.list_item_thumb2xhn_cloud);
        addItemType(News_list.TYPE_ATLAS, R.layout.list_item_atlas);
        addItemType(News_list.TYPE_BIGIMG, R.layout.list_item_bigimg);
        addItemType(News_list.TYPE_VIDEO, R.layout.list_item_video);
        addItemType(News_list.TYPE_JINGXUAN, R.layout.list_item_jingxuan);
    }

    /**
     * Favorites setup: only text, thumb, atlas and big-image types map to fav layouts. Those
     * layouts must contain the ids right and esm, because favoriteManager is non-null here and
     * convert looks them up.
     */
    public NewsListAdapter2(RequestManager requestManager, List<? extends News_list> data, PositionListener favoriteManager) {
        super((List<News_list>) data);
        this.requestManager = requestManager;
        this.favoriteManager = favoriteManager;
        random = new Random();
        addItemType(News_list.TYPE_TEXT, R.layout.list_item_fav_text);
        addItemType(News_list.TYPE_THUMB, R.layout.list_item_fav_thumb2xhn_cloud);
        addItemType(News_list.TYPE_ATLAS, R.layout.list_item_fav_atlas);
        addItemType(News_list.TYPE_BIGIMG, R.layout.list_item_fav_bigimg);
    }

    @Override
    public void setNewData(List list) {
        // The open swipe menu is closed before the data is replaced, so openedPosition never
        // refers to a row of the old list.
        closeSwipeMenu();
        super.setNewData(list);
    }

    @Override
    public void addData(List list) {
        // Appends without touching openedPosition, unlike setNewData.
        super.addData(list);
    }


    /**
     * 关闭已经打开的menu
     */
    public synchronized void closeSwipeMenu() {
        // Acts only when openedPosition is non-negative: it resets the field to -1 and posts
        // ConnectedFlag(false), so repeated calls post at most once. This class itself only ever
        // resets the field; setting it is left to code outside.
        if (openedPosition >= 0) {
            openedPosition = -1;
            RxBus.getInstance().post(new ConnectedFlag(false));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final News_list item) {
        switch (helper.getItemViewType()) {
            case News_list.TYPE_TEXT:
                helper.setText(R.id.list_item_text_title, item.title);
                helper.setText(R.id.list_item_thumb_class_name, item.ClassCn);
                if (!TextUtils.isEmpty(item.biaoqian)) {
                    helper.setVisible(R.id.list_item_thumb_tag, true);
                    helper.setText(R.id.list_item_thumb_tag, item.biaoqian);
                } else {
                    helper.setVisible(R.id.list_item_thumb_tag, false);
                }
                // The read icon is hidden in both branches; only the count text changes. For
                // example, show "120" gives "120浏览量", and an empty show hides the text.
                if (TextUtils.isEmpty(item.show)) {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, false);
                } else {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, true);
                    helper.setText(R.id.list_item_thumb_time, item.show + "浏览量");
                }
                // The comment badge needs all three conditions: a positive reply, a non-empty
                // replynumber, and IsAtlas other than 6. The badge displays the replynumber
                // string, not reply.
                if (item.reply > 0 && !TextUtils.isEmpty(item.replynumber) && item.IsAtlas != 6) {
                    helper.setVisible(R.id.list_item_comment_iv, true);
                    helper.setVisible(R.id.list_item_comment_num, true);
                    helper.setText(R.id.list_item_comment_num, item.replynumber);
                } else {
                    helper.setVisible(R.id.list_item_comment_iv, false);
                    helper.setVisible(R.id.list_item_comment_num, false);
                }
                bindPostStatus(helper, item);
                break;
            case News_list.TYPE_THUMB:
                helper.setText(R.id.list_item_thumb_title, item.title);
                helper.setText(R.id.list_item_thumb_class_name, item.ClassCn);
                if (!TextUtils.isEmpty(item.biaoqian)) {
                    helper.setVisible(R.id.list_item_thumb_tag, true);
                    helper.setText(R.id.list_item_thumb_tag, item.biaoqian);
                } else {
                    helper.setVisible(R.id.list_item_thumb_tag, false);
                }
                if (TextUtils.isEmpty(item.show)) {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, false);
                } else {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, true);
                    helper.setText(R.id.list_item_thumb_time, item.show + "浏览量");
                }
                // The play overlay marks thumbnails whose IsAtlas equals ISATLAS_DETAIL_VIDEO. The
                // else branch is needed because a recycled holder keeps the previous row's
                // visibility.
                if (item.IsAtlas == News_list.ISATLAS_DETAIL_VIDEO) {
                    helper.setVisible(R.id.iv_video_play, true);
                } else {
                    helper.setVisible(R.id.iv_video_play, false);
                }
                if (item.reply > 0 && !TextUtils.isEmpty(item.replynumber) && item.IsAtlas != 6) {
                    helper.setVisible(R.id.list_item_comment_iv, true);
                    helper.setVisible(R.id.list_item_comment_num, true);
                    helper.setText(R.id.list_item_comment_num, item.replynumber);
                } else {
                    helper.setVisible(R.id.list_item_comment_iv, false);
                    helper.setVisible(R.id.list_item_comment_num, false);
                }
                ImageLoadUtils.loadImageWithFallback(requestManager, item.pic, (ImageView) helper.getView(R.id.list_item_thumb_img), R.mipmap.default_pic, R.mipmap.default_pic);
                bindPostStatus(helper, item);
                break;
            case News_list.TYPE_ATLAS:
                helper.setText(R.id.list_item_atlas_title, item.title);
                helper.setText(R.id.list_item_thumb_class_name, item.ClassCn);
                if (!TextUtils.isEmpty(item.biaoqian)) {
                    helper.setVisible(R.id.list_item_thumb_tag, true);
                    helper.setText(R.id.list_item_thumb_tag, item.biaoqian);
                } else {
                    helper.setVisible(R.id.list_item_thumb_tag, false);
                }
                if (TextUtils.isEmpty(item.show)) {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, false);
                } else {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, true);
                    helper.setText(R.id.list_item_thumb_time, item.show + "浏览量");
                }
                // Atlas rows show three images, ImageUrl1 to ImageUrl3, each with the same
                // default_pic drawables.
                ImageLoadUtils.loadImageWithFallback(requestManager, item.ImageUrl1, (ImageView) helper.getView(R.id.list_item_atlas_img1), R.mipmap.default_pic, R.mipmap.default_pic);
                ImageLoadUtils.loadImageWithFallback(requestManager, item.ImageUrl2, (ImageView) helper.getView(R.id.list_item_atlas_img2), R.mipmap.default_pic, R.mipmap.default_pic);
                ImageLoadUtils.loadImageWithFallback(requestManager, item.ImageUrl3, (ImageView) helper.getView(R.id.list_item_atlas_img3), R.mipmap.default_pic, R.mipmap.default_pic);

                if (item.reply > 0 && !TextUtils.isEmpty(item.replynumber) && item.IsAtlas != 6) {
                    helper.setVisible(R.id.list_item_comment_iv, true);
                    helper.setVisible(R.id.list_item_comment_num, true);
                    helper.setText(R.id.list_item_comment_num, item.replynumber);
                } else {
                    helper.setVisible(R.id.list_item_comment_iv, false);
                    helper.setVisible(R.id.list_item_comment_num, false);
                }
                bindPostStatus(helper, item);
                break;
            case News_list.TYPE_AD:
                // Ad rows bind only the title, tag and background image: no class name, view
                // count, comment badge or submission status.
                helper.setText(R.id.list_item_atlas_title, item.title);
                if (!TextUtils.isEmpty(item.biaoqian)) {
                    helper.setVisible(R.id.list_item_thumb_tag, true);
                    helper.setText(R.id.list_item_thumb_tag, item.biaoqian);
                } else {
                    helper.setVisible(R.id.list_item_thumb_tag, false);
                }
                ImageLoadUtils.loadImageWithFallback(requestManager, item.pic, (ImageView) helper.getView(R.id.list_item_ad_bg), R.mipmap.default_pic, R.mipmap.default_pic);
                break;
            case News_list.TYPE_BIGIMG:
                helper.setText(R.id.list_item_atlas_title, item.title);
                helper.setText(R.id.list_item_thumb_class_name, item.ClassCn);
                if (!TextUtils.isEmpty(item.biaoqian)) {
                    helper.setVisible(R.id.list_item_thumb_tag, true);
                    helper.setText(R.id.list_item_thumb_tag, item.biaoqian);
                } else {
                    helper.setVisible(R.id.list_item_thumb_tag, false);
                }
                if (TextUtils.isEmpty(item.show)) {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, false);
                } else {
                    helper.setVisible(R.id.list_item_read_iv, false);
                    helper.setVisible(R.id.list_item_thumb_time, true);
                    helper.setText(R.id.list_item_thumb_time, item.show + "浏览量");
                }
                if (item.IsAtlas == News_list.ISATLAS_DETAIL_VIDEO) {
                    helper.setVisible(R.id.iv_video_play, true);
                } else {
                    helper.setVisible(R.id.iv_video_play, false);
                }
                // Big images use loadImageWithHolder with the wider default_pic_bigimg, while
                // thumb and atlas rows use loadImageWithFallback.
                ImageLoadUtils.loadImageWithHolder(requestManager, item.pic, (ImageView) helper.getView(R.id.list_item_atlas_image), R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
                if (item.reply > 0 && !TextUtils.isEmpty(item.replynumber) && item.IsAtlas != 6) {
                    helper.setVisible(R.id.list_item_comment_iv, true);
                    helper.setVisible(R.id.list_item_comment_num, true);
                    helper.setText(R.id.list_item_comment_num, item.replynumber);
                } else {
                    helper.setVisible(R.id.list_item_comment_iv, false);
                    helper.setVisible(R.id.list_item_comment_num, false);
                }
                bindPostStatus(helper, item);
                break;
            case News_list.TYPE_VIDEO:
                final FrameLayout layout = (FrameLayout) helper.getView(R.id.fl_video);
                // Removes every child of fl_video after the first, walking from the end so each
                // index stays valid. With three children, index 2 then index 1 are removed and
                // index 0 stays. closeSwipeMenu runs once per removed child.
                for (int i = layout.getChildCount() - 1; i >= 1; i--) {
                    closeSwipeMenu();
                    layout.removeViewAt(i);
                }
                // Returns the video card to its cover state: the back, favorite and bottom views
                // are hidden, and the cover and share button are shown.
                helper.setVisible(R.id.btn_back, false);
                helper.setVisible(R.id.btn_fav, false);
                helper.setVisible(R.id.vf_bottom, false);
                helper.setVisible(R.id.iv_pic, true);
                helper.setVisible(R.id.btn_share, true);
                helper.setText(R.id.tv_title, item.title);
                // A missing video object shows "00:00:00". videoPackage itself is dereferenced
                // without a check, so it must be non-null for video rows.
                helper.setText(R.id.tv_duration, item.videoPackage.video != null ? ImageLoadUtils.formatDuration(item.videoPackage.video.duration) : "00:00:00");
                // These ids are passed to the base adapter's child-click mechanism rather than
                // handled here. Whatever child-click listener is set on this adapter decides what
                // root, play and share do.
                helper.addOnClickListener(R.id.root);
                helper.addOnClickListener(R.id.btn_play);
                helper.addOnClickListener(R.id.btn_share);
                ImageLoadUtils.loadImageWithHolder(requestManager, item.videoPackage.coverUrl, (ImageView) helper.getView(R.id.iv_pic), R.mipmap.default_video, R.mipmap.default_video);
                break;
            case News_list.TYPE_JINGXUAN:
                // Only rows whose channel parses to a non-empty list get a title and a nested
                // list. setupJingxuanRecycler parses channel a second time to fill that list.
                if (NewsListLoader.parseNewsArray(item.channel).size() > 0) {
                    helper.setText(R.id.jingxuan_title_tv, item.title);
                    final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.jingxuan_recyclerview);
                    // A new NewsListAdapter with an empty list is created on each bind and
                    // replaces any adapter the nested RecyclerView had before.
                    NewsListAdapter adapter = new NewsListAdapter(Glide.with(mContext), R.layout.item_jingxuan_layout, new ArrayList<News_list>());
                    setupJingxuanRecycler(adapter, recyclerView, item);
                }
                break;
        }
        if (favoriteManager != null) {
            // Reports the holder's layout position read at click time, not at bind time, and skips
            // negative values such as -1 for a row that is not laid out. The swipe layout is reset
            // in either case.
            helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getLayoutPosition() >= 0) {
                        favoriteManager.onPositionSelected(helper.getLayoutPosition());
                    }
                    ((EasySwipeMenuLayout) helper.getView(R.id.esm)).resetStatus();
                }
            });
        }
        // Order on a row click: route to the item's target, then increment its view count in the
        // model and on screen, then pass the view to disableTemporarily.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsRouter.jumpWithAnimation(mContext, item.getRouter(), v);
                incrementReadCount(item, v);
                ImageLoadUtils.disableTemporarily(v);
            }
        });
    }

    /**
     * Shows the submission tag only when ColId equals TOUGAO_CLASS_ID; ColId must be non-null
     * because equals is called on it. delete_time > 0 takes priority over post_status: delete_time
     * 5 with post_status 1 still shows "未通过".
     */
    private void bindPostStatus(BaseViewHolder helper, News_list item) {
        // 稿件状态
        if (item.ColId.equals(News_list.TOUGAO_CLASS_ID)) {
            helper.setVisible(R.id.list_item_tougao_status, true);
            if (item.delete_time > 0) {
                helper.setBackgroundRes(R.id.list_item_tougao_status, R.drawable.tag_bg);
                helper.setTextColor(R.id.list_item_tougao_status, helper.getConvertView().getResources().getColor(R.color.appThemeText));
                helper.setText(R.id.list_item_tougao_status, "未通过");
            } else {
                // For items that are not deleted, post_status 1 gets the gray "已发布" tag. Any other
                // value, including 0, gets the theme-colored "未审核" tag.
                if (item.post_status == 1) {
                    helper.setBackgroundRes(R.id.list_item_tougao_status, R.drawable.tag_gray_bg);
                    helper.setTextColor(R.id.list_item_tougao_status, helper.getConvertView().getResources().getColor(R.color.gray));
                    helper.setText(R.id.list_item_tougao_status, "已发布");
                } else {
                    helper.setBackgroundRes(R.id.list_item_tougao_status, R.drawable.tag_bg);
                    helper.setTextColor(R.id.list_item_tougao_status, helper.getConvertView().getResources().getColor(R.color.appThemeText));
                    helper.setText(R.id.list_item_tougao_status, "未审核");
                }
            }
        } else {
            helper.setVisible(R.id.list_item_tougao_status, false);
        }
    }

    /**
     * 新闻阅读量+1
     */
    public void incrementReadCount(News_list item, View view) {
        // A non-numeric show, including an empty one, leaves both the model and the view
        // unchanged.
        if (!CommonHelper.isNumeric(item.show)) {
            return;
        }
        if (view == null) {
            return;
        }
        // Wraps the clicked row view in a new holder only to look up its time TextView; the row's
        // bound holder is not used.
        BaseViewHolder helper = createBaseViewHolder(view);

        // For example, show "41" becomes "42" and the label becomes "42浏览量". The model is updated
        // too, so a later rebind shows the same value.
        long readCount = Long.valueOf(item.show);
        readCount++;
        item.show = String.valueOf(readCount);
        String showText = item.show+"浏览量";
        // Layouts without list_item_thumb_time get only the model update.
        if (helper.getView(R.id.list_item_thumb_time) != null) {
            helper.setText(R.id.list_item_thumb_time, showText);
        }
    }

    private void setupJingxuanRecycler(final BaseQuickAdapter adapter, RecyclerView recyclerView, News_list item) {
        // The decoration, fixed size and horizontal layout manager are added only when the
        // RecyclerView has no decoration yet, so a recycled row does not stack spacing on each
        // bind.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.x8), mContext.getResources().getDimensionPixelOffset(R.dimen.x2), 1));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item but the last opens its own route. The last one opens DingyueActivity,
                // and the cast there throws unless mContext is an Activity.
                if (position != adapter.getData().size() - 1) {
                    News_list news_list = (News_list) adapter.getData().get(position);
                    NewsRouter.jumpWithAnimation(mContext, news_list.getRouter(), view);
                    ImageLoadUtils.disableTemporarily(view);
                } else {
                    // 最后一项进入订阅页
                    NewsListAdapter2.this.mContext.startActivity(new Intent(NewsListAdapter2.this.mContext, DingyueActivity.class));
                    ((Activity) NewsListAdapter2.this.mContext).overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on jingxuan_column_ll do anything: they open the column route with the
                // tapped item's ClassCn as ParentName and its ClassID as ParentID.
                if (view.getId() == R.id.jingxuan_column_ll) {
                    News_list news_list = (News_list) adapter.getData().get(position);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnnews/cloumn/first").withString("ParentName", news_list.ClassCn).withString("ParentID", news_list.ClassID).navigation();
                }
                return false;
            }
        });
        // The adapter is attached before data is set. setNewData then replaces its initially empty
        // list with the parsed channel items.
        recyclerView.setAdapter(adapter);
        adapter.setNewData(NewsListLoader.parseNewsArray(item.channel));
    }
}
