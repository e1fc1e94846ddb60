/*
 * Shows a paged, pull-to-refresh list of XW_list entries that can be narrowed by a type filter and
 * a location filter, and opens detail, profile, compose and search screens from its controls.
 * Filter choices set typeId and locationId, and every refresh or load-more calls loadData, which
 * asks CategoryListLoader for a page and passes a Messenger wrapping a WeakActivityHandler. That
 * handler applies each reply according to msg.arg1 and the isRefreshing and isLoadingMore flags,
 * which callers set just before loadData and the handler clears after every reply. The items list
 * is given to the adapter at construction and later handed back through setNewData or addData.
 * Location areas are read at startup and replaced when a reply reaches messageHandler.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.CircleTransform;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_area;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_list;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.AreaTask;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.CategoryListLoader;
import cn.com.elrotor.mobile.xhnnews.xiangwen.listener.OnItemClickListener;
import cn.com.elrotor.mobile.xhnnews.xiangwen.listener.OnPageSelectListener;
import cn.com.elrotor.mobile.xhnnews.xiangwen.popup.FilterPopupWindow;
import cn.com.elrotor.mobile.xhnnews.xiangwen.types.AreaConstants;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the slide-back base activity for initCommonTitleBar, mContext and the common_right
 * button, and acts as the click listener for the title bar, the filter bar, search and the write
 * button.
 */
public class XiangWenListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * Page-type codes passed to each FilterPopupWindow and returned through filterListener;
     * updateFilterViews branches on them, and onClick passes the literals 0 and 1 for the same
     * values.
     */
    public static final int TYPE_FILTER = 0;
    public static final int LOCATION_FILTER = 1;
    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_CODE_DETAIL = 10088;

    private ImageButton writeButton;

    private TextView searchText;
    private LinearLayout typeLayout;
    private LinearLayout locationLayout;
    private TextView typeText;
    private TextView locationText;
    private ImageView typeArrow;
    private ImageView locationArrow;

    private FilterPopupWindow typePopup;
    private FilterPopupWindow locationPopup;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private XiangWenListQuickAdapter adapter;

    /**
     * Backing list handed to the adapter in initList; refresh replies clear and refill this same
     * list rather than replacing it.
     */
    private List<XW_list> items = new ArrayList<>();
    /**
     * Copy of the list returned by a refresh started while items was empty; the error branch of
     * WeakActivityHandler shows it if the list is still empty.
     */
    private List<XW_list> cachedItems = new ArrayList<>();

    /**
     * Selected positions in typeAreas and locationAreas; -1 means none, which updateFilterViews
     * checks before reading a name, and loadAreas sets both to 0.
     */
    private int typeIndex = -1;
    private int locationIndex = -1;

    private List<XW_area> typeAreas = new ArrayList<>();
    private List<XW_area> locationAreas = new ArrayList<>();

    /**
     * Zero-based; load-more increments it before fetching, error, end-of-list and code 3 replies
     * may roll it back, and a successful refresh resets it to 0.
     */
    private int pageIndex = 0; // 当前第几页
    private int pageSize = 10; // 每页的数量
    /**
     * Set just before loadData and cleared together after any handler reply, so at most one
     * request kind is tracked at a time.
     */
    private boolean isLoadingMore = false; // 是否在加载更多
    private boolean isRefreshing = false; // 是否在刷新

    /**
     * Ids of the selected type and location, sent with each fetch and updated together with the
     * matching index.
     */
    private String typeId = "";
    private String locationId = "";

    /**
     * Set on row clicks and write-control clicks, then read by the delayed view-count update and
     * by onActivityResult to find the entry to change.
     */
    private int clickedPosition = -1; // 当前选中条目
    /**
     * URL of the avatar last loaded into the title bar; empty when logged out, so loadAvatar can
     * skip reloading an unchanged picture.
     */
    private String photoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_list);
        // Pads the root layout for a transparent status bar; it must come after setContentView so
        // the view exists.
        StatusBarUtil.applyTransparentStatusBarPadding(this, true,
                findViewById(R.id.activity_xiangwen_list_ll));
        initViews();
    }

    /**
     * Binds views and listeners, then loads filter areas before building the list, because the
     * first autoRefresh leads to loadData, which reads the typeId and locationId set by loadAreas;
     * initList creates the adapter before it is attached.
     */
    private void initViews() {
        // 标题
        initCommonTitleBar("湘问列表", 0, 0, R.mipmap.icon_found_user, 0, this);
        // Re-reads the right title button into the inherited field so loadAvatar can draw into it.
        common_right = (ImageButton) findViewById(R.id.common_right);
        // 头像
        loadAvatar();
        // 刷新控件
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.xiangwen_list_smartLayout);
        // 列表
        this.recyclerView = (RecyclerView) findViewById(R.id.xiangwen_list_recyclerview);
        // 搜索
        this.searchText = (TextView) findViewById(R.id.xiangwen_list_search);
        // 类型筛选
        this.typeLayout = (LinearLayout) findViewById(R.id.xiangwen_list_type_layout);
        // 地区筛选
        this.locationLayout = (LinearLayout) findViewById(R.id.xiangwen_list_location_layout);
        // 类型过滤文本
        this.typeText = (TextView) findViewById(R.id.xiangwen_list_type_tv);
        // 地区过滤文本
        this.locationText = (TextView) findViewById(R.id.xiangwen_list_location_tv);
        // 类型箭头
        this.typeArrow = (ImageView) findViewById(R.id.xiangwen_list_type_iv);
        // 地区箭头
        this.locationArrow = (ImageView) findViewById(R.id.xiangwen_list_location_iv);

        // 写湘问
        this.writeButton = (ImageButton) findViewById(R.id.xiangwen_list_write);

        // 搜索点击事件
        this.searchText.setOnClickListener(this);
        // 类型筛选点击事件
        this.typeLayout.setOnClickListener(this);
        // 地区筛选点击事件
        this.locationLayout.setOnClickListener(this);
        // 写湘问点击事件
        this.writeButton.setOnClickListener(this);

        // 加载筛选分类、区域分类
        loadAreas();
        // 加载并配置列表
        initList();
        // 设置适配器
        this.recyclerView.setAdapter(adapter);
        // 刷新数据
        this.refreshLayout.autoRefresh();
    }

    /**
     * The refresh and load-more callbacks only set their flag (and page) and call loadData,
     * leaving list and paging updates to WeakActivityHandler.
     */
    private void initList() {
        // Automatic load-more from the refresh layout is off, so paging comes only from the
        // adapter's load-more listener.
        this.refreshLayout.setEnableAutoLoadmore(false);
        // 监听刷新
        this.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                loadData();
            }
        });

        // 监听加载
        adapter = new XiangWenListQuickAdapter(Glide.with(mContext), R.layout.xiangwen_list_item_base, items);
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before loadData so the request uses the new index; after page
                // 0 this asks for page 1, and a failed reply can lower it back to 0.
                pageIndex++;
                isLoadingMore = true;
                loadData();
            }
        }, recyclerView);
        adapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.ALPHAIN);

        // 设置列表
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 为每一项item注册点击事件
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, final int position) {

                // The guard skips the detail screen and the count update when the list is empty.
                // ImageLoadUtils.disableTemporarily still runs.
                if (items != null && items.size() > 0) {
                    clickedPosition = position;//记录当前选中条目索引
                    final XW_list item = items.get(position);
                    String id = String.valueOf(item.getDID());
                    String isNews = String.valueOf(item.getIsNews());
                    // 跳转到列表详情
                    Intent intent = new Intent(XiangWenListActivity.this, XiangWenDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isNews", isNews);
                    intent.putExtra("isOpenPl", false);
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                    XiangWenListActivity.this.overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
                    // 延时加1操作
                    final TextView viewsText = (TextView) view.findViewById(R.id.xiangwen_list_item_views);
                    // The count bump runs after one second on the main thread and only for numeric
                    // counts: "41" becomes "42" in the row's text and in the entry at
                    // clickedPosition, which is read when the runnable runs, not when it was
                    // posted.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            String views = item.getViews();
                            if (CommonHelper.isNumeric(views)) {
                                String countAdd = String.valueOf(Long.valueOf(views) + 1);
                                viewsText.setText(countAdd);
                                // 更新当前条目的浏览量
                                items.get(clickedPosition).setViews(countAdd);
                            }
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                }
                ImageLoadUtils.disableTemporarily(view);
            }
        });
    }

    /**
     * Picks the first type and the prepended all-areas entry as defaults; a later reply with arg1
     * 1 at messageHandler replaces the location list built here.
     */
    private void loadAreas() {
        // 获取类型分类
        this.typeAreas = AreaConstants.getAllAreaList();
        this.typeIndex = 0;
        this.typeId = typeAreas.get(typeIndex).getDID();
        // 请求接口，获取地域分类
        this.locationAreas = AreaTask.getAreas(this, new Messenger(this.messageHandler));
        this.locationIndex = 0;
        // Because the all-areas entry goes in at index 0, the default locationId below is "0".
        insertAllArea(this.locationAreas); // 插入全部地域
        this.locationId = this.locationAreas.get(this.locationIndex).getDID();
    }

    // 插入"全部"地域
    private void insertAllArea(List<XW_area> areas) {
        XW_area area = new XW_area();
        area.setDID("0"); // 默认DId为0
        area.setName("全部地域");
        // Prepends in place, so the caller's list gains one entry and each real area moves up one
        // position.
        areas.add(0, area);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_more_back");
        } else if (id == R.id.common_right) {
            // The profile screen opens only after the phone-state permission check succeeds; the
            // analytics event below is logged whatever the outcome.
            PermissionUtil.checkPermission(mContext, "android.permission.READ_PHONE_STATE",
                    new PermissionUtil.PermissionCallback() {
                        @Override
                        public void checkSuccess() {
                            // 头像按钮
                            Intent my = new Intent(XiangWenListActivity.this, XiangWenMyActivity.class);
                            startActivity(my);
                        }
                    });
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_more_headportrait");
        } else if (id == R.id.xiangwen_list_write) {
            // 写湘问点击事件
            Intent intent = new Intent(this, TypeSelectActivity.class);
            intent.putExtra("isFromPCA", false);
            startActivity(intent);
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_more_conplaint");
        } else if (id == R.id.xiangwen_list_type_layout) {
            // 点击类型筛选
            this.typePopup = new FilterPopupWindow(XiangWenListActivity.this,
                    this.typeAreas, TYPE_FILTER, this.typeIndex, this.filterListener);
            // A new popup is built on each click with the current selection, so updateFilterViews
            // then sees it showing and switches the label to the highlighted, up-arrow look.
            this.typePopup.show(v);
            updateFilterViews(0);
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_more_types");
        } else if (id == R.id.xiangwen_list_location_layout) {
            // 点击地区筛选
            this.locationPopup = new FilterPopupWindow(XiangWenListActivity.this,
                    this.locationAreas, LOCATION_FILTER, this.locationIndex, this.filterListener);
            this.locationPopup.show(v);
            updateFilterViews(1);
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_more_territory");
        } else if (id == R.id.xiangwen_list_search) {
            // 搜索
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnsearch/search")
                    .withInt("type", 1).navigation();
        }
    }

    // 更新过滤栏视图
    private void updateFilterViews(int type) {
        // Needs the popup of that type to exist; it does whenever a popup callback reaches here,
        // since only popups built in onClick receive filterListener.
        if (type == TYPE_FILTER) {
            if (this.typePopup.isShowing()) {
                this.typeText.setTextColor(getResources().getColor(R.color.red_bg));
                this.typeArrow.setImageResource(R.mipmap.up_arrow);
            } else {
                this.typeText.setTextColor(getResources().getColor(R.color.list_item_detail));
                this.typeArrow.setImageResource(R.mipmap.down_arrow);
            }
            if (this.typeIndex > -1) {
                String typeText = this.typeAreas.get(this.typeIndex).getName();
                this.typeText.setText(typeText);
            }
        } else if (type == LOCATION_FILTER) {
            if (this.locationPopup.isShowing()) {
                this.locationText.setTextColor(getResources().getColor(R.color.red_bg));
                this.locationArrow.setImageResource(R.mipmap.up_arrow);
            } else {
                this.locationText.setTextColor(getResources().getColor(R.color.list_item_detail));
                this.locationArrow.setImageResource(R.mipmap.down_arrow);
            }
            if (this.locationIndex > -1) {
                String locationText = this.locationAreas.get(this.locationIndex).getName();
                this.locationText.setText(locationText);
            }
        }
    }

    // 加载头像
    private void loadAvatar() {
        if (AppPrefs.isLoggedIn(this)) {
            String photoUrl = AppPrefs.getString(this, "photo");
            // Skips reloading when the stored URL equals the one already shown, since onResume
            // calls this every time the screen returns.
            if (!photoUrl.equals(this.photoUrl)) {
                this.photoUrl = photoUrl;
                Glide.with(this)
                        .load(photoUrl)
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_found_user)
                        .error(R.mipmap.icon_found_user)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                        .into(common_right);
            }
        } else {
            // Clearing the remembered URL makes the next logged-in call load the photo even if it
            // matches the earlier one.
            this.photoUrl = "";
            // 设置默认头像
            Glide.with(this).load(R.mipmap.icon_found_user)
                    .dontAnimate()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                    .into(common_right);
        }
    }

    private OnPageSelectListener filterListener = new OnPageSelectListener() {
        @Override
        public void onRangeSelected(int pageType, int index) {
            if (pageType == TYPE_FILTER) {
                // Only a changed selection refetches; picking the current entry again just
                // restores the filter bar's look.
                if (index != typeIndex) {
                    // 选中该类型时地域不可点击
                    if (typeAreas.get(index).getDID().equals(AreaConstants.getWeeklyBriefId())) {
                        locationLayout.setEnabled(false);
                        locationText.setTextColor(getResources().getColor(R.color.setting_list_divider));
                    } else {
                        // Any type other than the one matching AreaConstants.getWeeklyBriefId()
                        // turns the location filter back on with the normal text colour.
                        locationLayout.setEnabled(true);
                        locationText.setTextColor(getResources().getColor(R.color.list_item_detail));
                    }
                    typeIndex = index;
                    typeId = typeAreas.get(typeIndex).getDID();
                    // isRefreshing is set before autoRefresh so loadData takes its refresh branch.
                    isRefreshing = true;
                    refreshLayout.autoRefresh();
                }
            } else if (pageType == LOCATION_FILTER) {
                if (index != locationIndex) {
                    locationIndex = index;
                    locationId = locationAreas.get(locationIndex).getDID();
                    isRefreshing = true;
                    refreshLayout.autoRefresh();
                }
            }
            // Runs for either filter so the label and arrow match whether the popup is still
            // showing.
            updateFilterViews(pageType);
        }

        @Override
        public void onPageSelected(int pageType) {
            updateFilterViews(pageType);
        }
    };

    /**
     * Handles replies to the area request made in loadAreas; every listed code except 1 shows
     * msg.obj as a toast, and code 1 carries the new list as the first element of the "list" array
     * in the data bundle.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case -99:
                case -1:
                case 0:
                case 2:
                case 3:
                    CustomToast.showText(XiangWenListActivity.this, (String) msg.obj);
                    break;
                case 1: // 地域分类数据
                    locationAreas = (List<XW_area>) msg.getData().getParcelableArrayList("list").get(0);
                    // locationIndex is left unchanged, so it now points to the same position in
                    // the new list; an open popup receives the list directly.
                    insertAllArea(locationAreas);
                    if (locationPopup != null)
                        locationPopup.setData(locationAreas);
                    break;
            }
        }
    };

    /**
     * Reacts only to the item's write control, opening the detail screen with isOpenPl true and
     * recording clickedPosition for onActivityResult like a row click does.
     */
    private OnItemClickListener writeClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (view.getId() == R.id.hot_list_jzxd_item_write) {
                clickedPosition = position;//记录当前选中条目索引
                XW_list item = items.get(position);
                String id = String.valueOf(item.getDID());
                String isNews = String.valueOf(item.getIsNews());
                // 跳转到列表详情
                Intent intent = new Intent(XiangWenListActivity.this, XiangWenDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isNews", isNews);
                intent.putExtra("isOpenPl", true);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
                XiangWenListActivity.this.overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // On RESULT_OK the zanCount extra is written into the entry at clickedPosition,
                // with -1 when the intent or the extra is absent.
                if (resultCode == RESULT_OK) {
                    // 点赞数
                    int zanCount = -1;
                    if (data != null) {
                        zanCount = data.getIntExtra("zanCount", -1);
                    }
                    // 更新当前点赞数
                    items.get(clickedPosition).setZan(zanCount);
                }
                break;
        }
    }

    /**
     * A refresh always asks for page 0 and a load-more for pageIndex; each call creates a new
     * WeakActivityHandler to receive the reply.
     */
    private void loadData() {
        if (this.isRefreshing) { // 刷新
            // With rows already shown the returned list is ignored; with an empty list it is saved
            // in cachedItems so an error reply can still show something.
            if (items != null && items.size() > 0)
                CategoryListLoader.fetchList(this, 0, typeId, locationId, new Messenger(new WeakActivityHandler(this)));
            else {
                cachedItems.clear();
                cachedItems.addAll(CategoryListLoader.fetchList(this, 0, typeId, locationId, new Messenger(new WeakActivityHandler(this))));
            }
        } else { // 加载更多
            List<XW_list> resultList = CategoryListLoader.fetchList(this,
                    pageIndex, typeId, locationId, new Messenger(new WeakActivityHandler(this)));
            // The returned list is appended only while fewer rows are shown than full pages up to
            // this one: with pageSize 10 and pageIndex 2, 25 rows (25 < 30) append, 30 rows do
            // not.
            if (null != resultList && items.size() < pageSize * (pageIndex + 1))
                adapter.addData(resultList);
        }
    }

    /**
     * Static and holding the activity weakly so a pending reply does not keep a finished screen
     * alive; handleMessage returns early once the reference is cleared.
     */
    private static class WeakActivityHandler extends Handler {
        WeakReference<XiangWenListActivity> activityRef;

        WeakActivityHandler(XiangWenListActivity activity) {
            activityRef = new WeakReference<XiangWenListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // Reply codes: -99 and -1 are errors, 0 and 1 carry a list as the first element of the
            // "list" bundle array, 2 means no further pages, and 3 is handled at the end.
            switch (msg.arg1) {
                case -99:
                case -1:
                    // 如果新的页面加载更多，错误的话。说明页面数要减一
                    if (activityRef.get().isLoadingMore && activityRef.get().items.size() <= (activityRef.get().pageSize * activityRef.get().pageIndex)) {
                        activityRef.get().pageIndex--;
                    }
                    // 如果为空则显示老的缓存数据
                    if (activityRef.get().items.size() <= 0 &&
                            activityRef.get().cachedItems.size() > 0) {
                        activityRef.get().items.clear();
                        activityRef.get().items.addAll(activityRef.get().cachedItems);
                        if (activityRef.get().adapter != null)
                            activityRef.get().adapter.setNewData(activityRef.get().items);
                    }
                    if (activityRef.get().isLoadingMore) {
                        activityRef.get().adapter.loadMoreFail();
                    } else {
                        activityRef.get().adapter.loadMoreEnd();
                    }
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
                case 0:
                case 1:
                    // A refresh replaces rows in place, resets paging and re-enables load-more; a
                    // load-more appends; a reply with neither flag set changes no rows.
                    if (activityRef.get().isRefreshing) { // 刷新
                        List<XW_list> newListItems = (List<XW_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().items.clear();
                        activityRef.get().items.addAll(newListItems);
                        activityRef.get().pageIndex = 0;
                        activityRef.get().adapter.setNewData(activityRef.get().items);
                        activityRef.get().adapter.setEnableLoadMore(true); // 设置启用加载更多
                    } else if (activityRef.get().isLoadingMore) { // 加载更多
                        List<XW_list> newListItems = (List<XW_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().adapter.addData(newListItems);
                    }
                    break;
                case 2: // 已经加载到最后一页
                    // Undoes the increment made by the load-more request and turns load-more off
                    // until a successful refresh enables it again.
                    activityRef.get().pageIndex--;
                    CustomToast.showText(activityRef.get(), "没有更多了！");
                    activityRef.get().adapter.setEnableLoadMore(false);
                    break;
                case 3:
                    // Code 3 rolls back a load-more page and, for a refresh, empties the shown
                    // list.
                    if (activityRef.get().isLoadingMore) { // 加载更多
                        activityRef.get().pageIndex--;
                    }
                    if (activityRef.get().isRefreshing) { // 刷新
                        activityRef.get().items.clear();
                        if (activityRef.get().adapter != null) {
                            activityRef.get().adapter.setNewData(activityRef.get().items);
                        }
                    }
                    break;
            }
            // Both flags are cleared after any reply, whatever its code, so the next refresh or
            // load-more starts from a clean state.
            if (activityRef.get().isLoadingMore || activityRef.get().isRefreshing) {
                activityRef.get().isLoadingMore = false;
                activityRef.get().isRefreshing = false;
            }
            // Stops the refresh spinner and the adapter's load-more footer if either is still
            // running, since not every branch above finishes them.
            if (activityRef.get().refreshLayout.isRefreshing()) {
                activityRef.get().refreshLayout.finishRefresh();
            }
            if (activityRef.get().adapter.isLoading()) {
                activityRef.get().adapter.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the avatar so a login or photo change made on another screen shows here.
        loadAvatar();

        // Paired with StatsTracker.end in onPause under the same key.
        StatsTracker.start("xiangwen_newslist_more", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mContext != null) {
            StatsTracker.end(mContext, "xiangwen_newslist_more");
        }
    }
}
