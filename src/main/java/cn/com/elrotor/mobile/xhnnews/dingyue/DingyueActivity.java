/*
 * Runs a channel-management screen: a draggable grid of subscribed channels, six category grids of
 * other channels, and a side list that scrolls the page to each section. onCreate binds views,
 * asks ColumnRepository to load and sync columns, and builds every list and adapter through
 * loadSubscriptions. loadSubscriptions runs again when the sync reports success to
 * SubscribeMessageHandler and whenever the local "changed" broadcast arrives. Tapping a channel
 * moves it between the subscribed grid and its category grid behind a snapshot animation, and the
 * animating flag blocks taps until the move ends. saveChanges persists and broadcasts the result
 * when the screen closes or editing ends.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.entity.DingyueCategory;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道管理activity
 */
@Route(path = "/xhnnews/dingyue/panel")
public class DingyueActivity extends BaseSlideBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Page name reported to the analytics agent in onResume and onPause.
     */
    private final String title = "订阅分类";
    private DragGrid subscribedGrid;
    private OtherGridView recommendGrid, provinceGrid, cityGrid, prefectureGrid, areaGrid, xiaoqiGrid;
    DragAdapter subscribedAdapter;
    OtherAdapter recommendAdapter, provinceAdapter, cityAdapter, prefectureAdapter, areaAdapter, communityAdapter;
    /**
     * subscribedChannels is the list handed to DragAdapter and later passed to saveOrder next to
     * the adapter's current channels; the other six hold the channels whose type equals
     * channelTitles[0] through channelTitles[5].
     */
    List<ChannelItem> subscribedChannels, recommendChannels, provinceChannels, cityChannels, prefectureChannels, areaChannels, communityChannels;
    private ImageView okImage;
    private TextView modifyButton;
    private TextView dragSortHint;
    /**
     * Set before a move animation is posted and cleared only in onAnimationEnd; while it is true,
     * onItemClick ignores taps, so only one move runs at a time.
     */
    boolean animating = false;
    /**
     * Set whenever a channel is added or removed; it makes saveChanges write the order and
     * broadcast. Nothing resets it, so once set every later save writes again.
     */
    boolean subscriptionChanged = false;
    /**
     * Set by the message handler after a successful sync, so saveChanges broadcasts a change even
     * when the user edited nothing; saveChanges clears it only on that branch.
     */
    boolean pendingSave = false;
    private TipsView loadingTips;
    private TextView myTitle, recommendTitle, provinceTitle, cityTitle, prefectureTitle, areaTitle, communityTitle;
    private LinearLayout myLayout, recommendLayout, provinceLayout, cityLayout, prefectureLayout, areaLayout, communityLayout;
    private NestedScrollView columnScroll;
    private ListView parentList;
    private DingyueParentAdapter categoryAdapter;
    /**
     * Category names from AppPrefs; index i (0–5) is the type key for the i-th category grid and
     * names side-list row i+1, because row 0 is the fixed "my channels" entry.
     */
    private String[] channelTitles;
    /**
     * Filled by the ARouter injection in onCreate and read once in openInitialPanels to choose a
     * starting section.
     */
    @Autowired
    boolean isCity, isCounty;
    /**
     * Toggled by the modify button; in edit mode a tap on a subscribed channel removes it,
     * otherwise the tap opens that channel.
     */
    private boolean editing = false;
    private boolean loaded = false;
    private BroadcastReceiver changeReceiver = null;
    /**
     * Highlighted side-list row; loadCategories gives it to each new adapter, so the highlight
     * survives reloads.
     */
    private int selectedPosition = 0;
    /**
     * Main-thread handler used to defer scrolling and overlay removal to a later message.
     */
    private Handler handler = new Handler();
    /**
     * loadSubscriptions runs on every reload, and this flag lets openInitialPanels act only on the
     * first one.
     */
    boolean panelOpened = false;

    /**
     * The order matters: injection must come before loadSubscriptions, which reads isCity and
     * isCounty, and bindViews must come before refreshChannels, which uses loadingTips.
     * loadSubscriptions shows what ColumnRepository already holds while the sync started by
     * refreshChannels is pending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_dingyue);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.dingyue_main_layout));
        ARouter.getInstance().inject(this);
        bindViews();
        refreshChannels();
        loadSubscriptions();
        registerChangeReceiver();
        setupScrollListener();
    }

    /**
     * Starts the analytics page named by title; onPause ends the same page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up every view this screen uses and creates loadingTips over the column scroll view;
     * its retry button starts another refreshChannels. It must run before any other method touches
     * these fields.
     */
    private void bindViews() {
        dragSortHint = (TextView) findViewById(R.id.tv_darg_and_sort);
        okImage = (ImageView) findViewById(R.id.sub_top_ok);
        okImage.setOnClickListener(this);

        modifyButton = (TextView) findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);
        parentList = (ListView) findViewById(R.id.dingyue_parent_list);
        subscribedGrid = (DragGrid) findViewById(R.id.dingyueGridView);
        recommendGrid = (OtherGridView) findViewById(R.id.tuijianGridView);
        provinceGrid = (OtherGridView) findViewById(R.id.shengzhiGridView);
        cityGrid = (OtherGridView) findViewById(R.id.cityGridView);
        prefectureGrid = (OtherGridView) findViewById(R.id.shizhiGridView);
        areaGrid = (OtherGridView) findViewById(R.id.areaGridView);
        xiaoqiGrid = (OtherGridView) findViewById(R.id.xiaoqiGridView);
        columnScroll = (NestedScrollView) findViewById(R.id.sv_column);
        myLayout = (LinearLayout) findViewById(R.id.ll_my);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_tuijian);
        provinceLayout = (LinearLayout) findViewById(R.id.ll_shengzhi);
        cityLayout = (LinearLayout) findViewById(R.id.ll_city);
        prefectureLayout = (LinearLayout) findViewById(R.id.ll_shizhi);
        areaLayout = (LinearLayout) findViewById(R.id.ll_area);
        communityLayout = (LinearLayout) findViewById(R.id.ll_xiaoqi);
        myTitle = (TextView) findViewById(R.id.tv_my);
        recommendTitle = (TextView) findViewById(R.id.tv_tuijian);
        provinceTitle = (TextView) findViewById(R.id.tv_shengzhi);
        cityTitle = (TextView) findViewById(R.id.tv_city);
        prefectureTitle = (TextView) findViewById(R.id.tv_shizhi);
        areaTitle = (TextView) findViewById(R.id.tv_area);
        communityTitle = (TextView) findViewById(R.id.tv_xiaoqi);
        loadingTips = new RecyclerTipsView(this, columnScroll, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                refreshChannels();
            }
        });
    }

    /**
     * Section indices follow scrollToSection: 3 is the city section and 5 the area section. If
     * both flags are true, both scrolls are posted in order, so the page ends at section 5 and row
     * 5 stays highlighted.
     */
    private void openInitialPanels() {
        if (panelOpened) {
            return;
        }
        panelOpened = true;
        if (isCity){
            scrollToSection(3);
        }
        if (isCounty) {
            scrollToSection(5);
        }
    }

    /**
     * Sets the six section headers from AppPrefs titles and rebuilds the side list as "my
     * channels" followed by one row per title, so with six titles rows 0–6 match the cases in
     * scrollToSection. With fewer than six titles the first missing index throws; the catch prints
     * it, headers set before it keep their text, and the side list is not rebuilt. With null
     * titles nothing changes here, and loadSubscriptions then fails on channelTitles[0] and shows
     * its load-failed tip.
     */
    @SuppressLint("SetTextI18n")
    private void loadCategories() {
        channelTitles = AppPrefs.getChannelCategoryTitles(this);
        if (channelTitles != null) {
            try {
                recommendTitle.setText(channelTitles[0]+"频道");
                provinceTitle.setText(channelTitles[1]+"频道");
                cityTitle.setText(channelTitles[2]+"频道");
                prefectureTitle.setText(channelTitles[3]+"频道");
                areaTitle.setText(channelTitles[4]+"频道");
                communityTitle.setText(channelTitles[5]+"频道");
                List<DingyueCategory> items = new ArrayList<>();
                for (String channelTitle : channelTitles) {
                    DingyueCategory item = new DingyueCategory();
                    item.setName(channelTitle);
                    items.add(item);
                }
                // This is false only when AppPrefs returned an empty array.
                if (items.size() > 0) {
                    DingyueCategory item = new DingyueCategory();
                    item.setName("我的频道");
                    items.add(0, item);
                }
                categoryAdapter = new DingyueParentAdapter(this, items);
                categoryAdapter.setSelectedPosition(this.selectedPosition);
                parentList.setAdapter(categoryAdapter);
                parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        scrollToSection(position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupScrollListener() {
        columnScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
    }

    /**
     * Updates the highlight and redraws the side list only when the row actually changes.
     */
    private void setSelectedIndex(int index) {
        if (selectedPosition == index) {
            return;
        }
        selectedPosition = index;
        categoryAdapter.setSelectedPosition(selectedPosition);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights the row at once, then scrolls on a later main-thread message to the top of the
     * matching section, e.g. position 3 scrolls to cityLayout's top. A position outside 0–6
     * changes only the highlight.
     */
    private void scrollToSection(final int position) {
        setSelectedIndex(position);
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (position) {
                    case 0:
                        columnScroll.scrollTo(0, myLayout.getTop());
                        break;
                    case 1:
                        columnScroll.scrollTo(0, recommendLayout.getTop());
                        break;
                    case 2:
                        columnScroll.scrollTo(0, provinceLayout.getTop());
                        break;
                    case 3:
                        columnScroll.scrollTo(0, cityLayout.getTop());
                        break;
                    case 4:
                        columnScroll.scrollTo(0, prefectureLayout.getTop());
                        break;
                    case 5:
                        columnScroll.scrollTo(0, areaLayout.getTop());
                        break;
                    case 6:
                        columnScroll.scrollTo(0, communityLayout.getTop());
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the subscribed list and all six category lists from ColumnRepository, each with a
     * new adapter and this activity as its click listener. It runs at start, after each successful
     * sync and on each change broadcast, so it replaces whatever adapters existed before.
     */
    private void loadSubscriptions() {
        try {
            loadCategories();
            subscribedChannels = ColumnRepository.queryVisibleColumns(this);
            subscribedAdapter = new DragAdapter(this, subscribedChannels);
            subscribedGrid.setAdapter(subscribedAdapter);
            subscribedGrid.setOnItemClickListener(this);
            // The loading tip is hidden only when more than four channels are subscribed;
            // SubscribeMessageHandler uses the same threshold when it reports a sync result.
            if(subscribedChannels.size()>4){
                loadingTips.hide();
            }
            // 其他频道
            recommendChannels = ColumnRepository.queryColumnsByType(this,channelTitles[0]);
            recommendAdapter = new OtherAdapter(this, recommendChannels);
            recommendGrid.setAdapter(recommendAdapter);
            recommendGrid.setOnItemClickListener(this);

            provinceChannels = ColumnRepository.queryColumnsByType(this,channelTitles[1]);
            provinceAdapter = new OtherAdapter(this, provinceChannels);
            provinceGrid.setAdapter(provinceAdapter);
            provinceGrid.setOnItemClickListener(this);

            cityChannels = ColumnRepository.queryColumnsByType(this,channelTitles[2]);
            cityAdapter = new OtherAdapter(this, cityChannels);
            cityGrid.setAdapter(cityAdapter);
            cityGrid.setOnItemClickListener(this);

            prefectureChannels = ColumnRepository.queryColumnsByType(this,channelTitles[3]);
            prefectureAdapter = new OtherAdapter(this, prefectureChannels);
            prefectureGrid.setAdapter(prefectureAdapter);
            prefectureGrid.setOnItemClickListener(this);

            areaChannels = ColumnRepository.queryColumnsByType(this,channelTitles[4]);
            areaAdapter = new OtherAdapter(this, areaChannels);
            areaGrid.setAdapter(areaAdapter);
            areaGrid.setOnItemClickListener(this);

            communityChannels = ColumnRepository.queryColumnsByType(this,channelTitles[5]);
            communityAdapter = new OtherAdapter(this, communityChannels);
            xiaoqiGrid.setAdapter(communityAdapter);
            xiaoqiGrid.setOnItemClickListener(this);
            // Runs after all grids have adapters, so a starting section chosen by the router
            // extras is scrolled to with its content filled in.
            openInitialPanels();
        } catch (Exception e) {
            loadingTips.showMessage(true,"加载失败！");
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading state and passes ColumnRepository a Messenger for SubscribeMessageHandler,
     * which holds this activity only weakly.
     */
    private void refreshChannels() {
        loadingTips.setLoading(true);
        ColumnRepository.loadColumnsAndSync(this, new Messenger(new SubscribeMessageHandler(this)));
    }

    /**
     * The close button saves and finishes. The modify button toggles edit mode, and leaving edit
     * mode saves the new order at once.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sub_top_ok) {
            MobclickAgent.onEvent(this,"channel_close");
            saveChanges();
            finish();
        } else if (viewId == R.id.btn_modify) {
            if (!editing) {
                editing = true;
                modifyButton.setText(R.string.dingyue_sub_down);
                dragSortHint.setVisibility(View.VISIBLE);
            } else {
                editing = false;
                modifyButton.setText(R.string.dingyue_sub_begin);
                dragSortHint.setVisibility(View.INVISIBLE);
                saveChanges();
                MobclickAgent.onEvent(this,"channel_sort_and_delete_done");
            }
            // The adapter and the grid get the same flag, so item display and drag handling agree.
            subscribedAdapter.setModify(editing);
            subscribedGrid.setModify(editing);
            MobclickAgent.onEvent(this,"channel_sort_and_delete");
        }
    }

    /**
     * Local moves or drag reordering are written with saveOrder, which gets the list loaded into
     * the adapter and the adapter's current channels, and are then broadcast. With no local edits,
     * a pending successful sync is only broadcast, and the flag is cleared. This activity's own
     * receiver hears the broadcast and reloads everything through loadSubscriptions.
     */
    private void saveChanges() {
        if (subscriptionChanged || subscribedAdapter.listChanged) {
            ColumnRepository.saveOrder(this, subscribedChannels, subscribedAdapter.getChannels());
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed"));
        } else if (pendingSave) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed"));
            pendingSave = false;
        }
    }

    /**
     * Back saves before finishing and returns true, so the default back handling does not run a
     * second time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveChanges();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A subscribed-grid tap in edit mode removes the channel unless its position is fixed or only
     * five channels remain; e.g. 6 channels allow a removal down to 5, while 5 show the toast.
     * Outside edit mode the tap opens the channel. A tap in any category grid subscribes that
     * channel with no count limit. While animating is true, taps are ignored.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        if (animating)
            return;
        int parentId = parent.getId();
        if (parentId == R.id.dingyueGridView) {
            if (editing) {
                if (!subscribedAdapter.isFixedPosition(position)){
                    if (parent.getAdapter().getCount() > 5) {
                        // The snapshot is taken before either adapter changes, so the flying image
                        // shows the tapped cell.
                        final ImageView moveImageView = snapshotView(view);
                        if (moveImageView == null)
                            return;
                        final TextView textView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        textView.getLocationInWindow(startLocation);
                        final ChannelItem targetChannel = ((DragAdapter) parent.getAdapter()).getItem(position);
                        // Set to 0 when a channel leaves the subscribed grid and to 1 when it is
                        // added below.
                        targetChannel.setNoLogin(0);
                        Map<String, String> map = new HashMap<>();
                        map.put("channel_title ", targetChannel.getTitle());
                        map.put("channel_id ", String.valueOf(targetChannel.getClassid()));
                        MobclickAgent.onEvent(this, "channel_subscription_remove", map);
                        // The destination is picked by the channel's type; when no category
                        // matches, the channel is dropped at once without animation.
                        final OtherAdapter otherAdapter = findAdapterForChannel(targetChannel);
                        if (otherAdapter != null) {
                            // The appended item's title stays blank until onAnimationEnd shows
                            // it.
                            otherAdapter.setLastItemVisible(false);
                            otherAdapter.addItem(targetChannel);
                            animating = true;
                            // After 50 ms the end point is read from the destination grid's last
                            // visible child, where the appended item sits. The removal is only
                            // marked here, and subscribedAdapter.remove() in onAnimationEnd
                            // performs it, because subscribedGrid is passed as the source grid.
                            // Exceptions are ignored.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        int[] endLocation = new int[2];
                                        // 获取终点的坐标
                                        OtherGridView otherGridView = findGridForChannel(targetChannel);
                                        otherGridView.getChildAt(otherGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                        animateMove(moveImageView, startLocation, endLocation, targetChannel, subscribedGrid, otherAdapter);
                                        subscribedAdapter.setRemovePosition(position);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }, 50L);
                        } else {
                            // 没有对应的分类，直接移除
                            subscribedAdapter.setRemovePosition(position);
                            subscribedAdapter.remove();
                        }
                        // Set in both branches, so an immediate removal is also saved.
                        subscriptionChanged = true;
                    } else {
                        CustomToast.showText(this,"至少保留五个栏目");
                    }
                }
            } else {
                // Saving first means the main screen gets the current order before it is asked to
                // jump to this channel's classid.
                saveChanges();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.main.jump.to.what")
                        .putExtra("toClassid", subscribedAdapter.getItem(position).getClassid
                                ()));
                finish();
            }
        } else if (parentId == R.id.tuijianGridView || parentId == R.id.cityGridView || parentId == R.id.areaGridView
                || parentId == R.id.shengzhiGridView || parentId == R.id.shizhiGridView || parentId == R.id.xiaoqiGridView) {
            // This mirrors the removal path in the other direction: the channel is appended hidden
            // to the subscribed adapter, the end point is the subscribed grid's last visible
            // child, and the source adapter marks position so that removeSelectedItem drops it
            // when the animation ends.
            final ImageView moveImageView = snapshotView(view);
            if (moveImageView == null)
                return;
            final TextView textView2 = (TextView) view.findViewById(R.id.text_item);
            final int[] startLocation2 = new int[2];
            textView2.getLocationInWindow(startLocation2);
            final ChannelItem channel1 = ((OtherAdapter) parent.getAdapter()).getItemAt(position);
            channel1.setNoLogin(1);
            Map<String, String> map = new HashMap<>();
            map.put("channel_title ", channel1.getTitle());
            map.put("channel_id ", String.valueOf(channel1.getClassid()));
            MobclickAgent.onEvent(this, "channel_subscription_add", map);
            // The appended item's title stays blank until onAnimationEnd shows it.
            subscribedAdapter.setVisible(false);
            subscribedAdapter.addItem(channel1);
            animating = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        int[] endLocation2 = new int[2];
                        // 获取终点的坐标
                        OtherAdapter otherAdapter = findAdapterForChannel(channel1);
                        OtherGridView otherGridView = findGridForChannel(channel1);
                        subscribedGrid.getChildAt(subscribedGrid.getLastVisiblePosition()).getLocationInWindow(endLocation2);
                        animateMove(moveImageView, startLocation2, endLocation2, channel1, otherGridView, otherAdapter);
                        otherAdapter.setSelectedPosition(position);
                    } catch (Exception ignored) {
                    }
                }
            }, 50L);
            subscriptionChanged = true;
        }

    }

    /**
     * Floats the snapshot over the window and slides it from the tapped cell to the destination
     * cell. TranslateAnimation takes deltas from the view's laid-out position, which is set by the
     * margins attachViewAt applies; e.g. start (40, 600) and end (40, 200) move the image 400 px
     * up over 300 ms. With fillAfter false the image does not stay at the end point, and it is
     * removed in onAnimationEnd.
     */
    private void animateMove(View moveView, int[] startLocation, int[] endLocation, ChannelItem clickChannel, final GridView clickGridView, final
    OtherAdapter clickAdapter) {
        int[] movedLocation = new int[2];
        moveView.getLocationInWindow(movedLocation);
        ViewGroup viewGroup = createOverlay();
        moveView = attachViewAt(viewGroup, moveView, movedLocation);
        TranslateAnimation animation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);

        animation.setDuration(300L);
        AnimationSet animationset = new AnimationSet(true);
        animationset.setFillAfter(false);
        animationset.addAnimation(animation);
        moveView.startAnimation(animationset);
        final View finalMoveView = moveView;
        final ViewGroup finalViewGroup = viewGroup;
        animationset.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                finalViewGroup.removeView(finalMoveView);
                // The overlay is detached from the decor view on a later main-thread message,
                // after this callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) getWindow().getDecorView()).removeView(finalViewGroup);
                    }
                });
                // A DragGrid source means the channel left the subscribed grid: the category's
                // appended item is shown and the marked subscribed item is removed. Otherwise the
                // new subscribed item is shown and the source category drops its selected item.
                if (clickGridView instanceof DragGrid) {
                    clickAdapter.setLastItemVisible(true);
                    clickAdapter.notifyDataSetChanged();
                    subscribedAdapter.remove();
                } else {
                    subscribedAdapter.setVisible(true);
                    subscribedAdapter.notifyDataSetChanged();
                    clickAdapter.removeSelectedItem();
                }
                animating = false;
            }
        });
    }

    /**
     * Maps a channel to the category adapter whose channelTitles entry equals its type. It returns
     * null for a null channel or an unmatched type, or when the lookup throws (a null type, or
     * missing titles), in which case the trace is printed.
     */
    private OtherAdapter findAdapterForChannel(ChannelItem channel) {
        if (channel != null) {
            try {
                String category = channel.getType();
                if (category.equals(channelTitles[0])) {
                    return recommendAdapter;
                } else if (category.equals(channelTitles[1])) {
                    return provinceAdapter;
                } else if (category.equals(channelTitles[2])) {
                    return cityAdapter;
                } else if (category.equals(channelTitles[3])) {
                    return prefectureAdapter;
                } else if (category.equals(channelTitles[4])) {
                    return areaAdapter;
                } else if (category.equals(channelTitles[5])) {
                    return communityAdapter;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses the same type-to-index mapping as findAdapterForChannel, and must stay in step with it,
     * because onItemClick looks up the adapter and the grid for the same channel.
     */
    private OtherGridView findGridForChannel(ChannelItem channel) {
        if (channel != null) {
            try {
                String category = channel.getType();
                if (category.equals(channelTitles[0])) {
                    return recommendGrid;
                } else if (category.equals(channelTitles[1])) {
                    return provinceGrid;
                } else if (category.equals(channelTitles[2])) {
                    return cityGrid;
                } else if (category.equals(channelTitles[3])) {
                    return prefectureGrid;
                } else if (category.equals(channelTitles[4])) {
                    return areaGrid;
                } else if (category.equals(channelTitles[5])) {
                    return xiaoqiGrid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies the view's drawing cache into a new bitmap so the image outlives the cache, which is
     * disabled again right after. Destroying the cache first keeps a stale image from being
     * reused.
     */
    private ImageView snapshotView(View v) {
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }


    /**
     * The overlay is a LinearLayout, so LinearLayout params with margins place the view at the
     * given window coordinates.
     */
    private View attachViewAt(ViewGroup group, View view, int[] location) {
        group.addView(view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        params.leftMargin = location[0];
        params.topMargin = location[1];
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Adds a new full-window LinearLayout to the decor view for each animation; onAnimationEnd
     * removes it again.
     */
    private ViewGroup createOverlay() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout overlay = new LinearLayout(this);
        overlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        decorView.addView(overlay);
        return overlay;
    }

    /**
     * Runs on every exit path (close button, back key, opening a channel); it clears the
     * repository's new flags before the activity closes and then applies the exit transition.
     */
    @Override
    public void finish() {
        ColumnRepository.clearNewFlags(this);
        super.finish();
        this.overridePendingTransition(R.anim.scale_in, R.anim.exit_pop);
    }

    /**
     * Broadcasts the column action before teardown, then unregisters the change receiver when one
     * was registered.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.column.new.dis"));
        super.onDestroy();
        if (changeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
        }
    }

    /**
     * Listens for the "changed" action, which saveChanges sends and other senders in the app may
     * also send, and reloads all lists each time it arrives.
     */
    private void registerChangeReceiver() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.dingyue.changed");
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.dingyue.changed")) {
                    loadSubscriptions();
                }
            }
        };
        bm.registerReceiver(changeReceiver, filter);
    }

    /**
     * Handles the same sync codes as SubscribeMessageHandler: 1 reloads and sets pendingSave,
     * while -99 and -1 toast the message in obj. It does not update the loading tips and does
     * nothing once the activity is collected.
     */
    @Deprecated
    private static class DeprecatedMessageHandler extends Handler {
        WeakReference<DingyueActivity> activityRef;

        DeprecatedMessageHandler(DingyueActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.arg1) {
                case 1:
                    activityRef.get().loadSubscriptions();
                    activityRef.get().pendingSave = true;
                    break;
                case -99:
                case -1:
                    String message = (String) msg.obj;
                    CustomToast.showText(activityRef.get(),message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives sync results through the Messenger from refreshChannels. arg1 1 reloads and sets
     * pendingSave, while -99 and -1 toast the String in obj. It then shows the tip as visible when
     * four or fewer channels are subscribed and hidden otherwise; e.g. success with 3 channels
     * calls showMessage(true, 1, obj). The weak reference lets the activity be collected while a
     * reply is pending.
     */
    @SuppressLint("HandlerLeak")
    private static class SubscribeMessageHandler extends Handler {
        WeakReference<DingyueActivity> activityRef;

        SubscribeMessageHandler(DingyueActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.arg1) {
                case 1:
                    activityRef.get().loadSubscriptions();
                    activityRef.get().pendingSave = true;
                    break;
                case -99:
                    String message = (String) msg.obj;
                    CustomToast.showText(activityRef.get(),message);
                    break;
                case -1:
                    String error = (String) msg.obj;
                    CustomToast.showText(activityRef.get(),error);
                    break;
                default:
                    break;
            }
            if(activityRef.get().subscribedChannels.size()<=4){
                activityRef.get().loadingTips.showMessage(true,msg.arg1,(String)msg.obj);
            }else {
                activityRef.get().loadingTips.showMessage(false,msg.arg1,(String)msg.obj);
            }
        }
    }

}
