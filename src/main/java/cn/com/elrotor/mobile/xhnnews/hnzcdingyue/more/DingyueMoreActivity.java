/*
 * Shows a two-pane subscription screen: the left list holds channel groups and the right list
 * holds the channels of the selected group, both built by ColumnRepository.buildTypeGroups.
 * selectedIndex links the panes, because it picks both the highlighted group row and the channel
 * list handed to ChannelChildAdapter. A subscribe tap travels from the child adapter to
 * subscribeListener, which toggles the item, saves it through ColumnRepository and then reloads
 * every group. A saved change, or an OK result for request code 10030 or 10040, sets changed, so
 * finish sends a local broadcast.
 */
package cn.com.elrotor.mobile.xhnnews.hnzcdingyue.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.hnzcdingyue.model.ChannelGroup;

import java.util.ArrayList;
import java.util.List;

public class DingyueMoreActivity extends BaseSlideBackActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView parentList;
    private ListView childList;
    private ParentGroupAdapter parentAdapter;
    private ChannelChildAdapter childAdapter;
    private LinearLayout listLayout;
    private ImageView leftButton;
    private ImageButton rightButton;
    private FontTextView titleView;
    private ViewFlipper viewFlipper;

    /**
     * Position of the selected group in channelGroups; it is kept across reloads and must stay
     * below the group count for refreshViews and onItemClick.
     */
    private int selectedIndex = 0;
    private LocalBroadcastManager broadcastManager;
    /**
     * Holds the last non-empty load result, because an empty reload never replaces it.
     */
    private List<ChannelGroup> channelGroups = new ArrayList<>();
    /**
     * Set by a successful save or by a matching activity result, and read only in finish.
     */
    private boolean changed = false;

    private TipsView tips;

    /**
     * Called with clicked false from getView only to paint the button, and with true on a
     * tap to toggle and save the subscription.
     */
    private SubscribeListener subscribeListener = new SubscribeListener() {
        @Override
        public void onSubscribeClicked(ChannelChildAdapter.ChannelViewHolder holder, ChannelItem channelItem,
                                       boolean clicked) {
            // noLogin is treated as the subscription state: 0 paints the not-subscribed image and
            // 1 the subscribed image, and a tap flips between them.
            int oldSubscribeFlag = channelItem.getNoLogin();
            switch (channelItem.getFlag()) {//可编辑的栏目
                case 0:
                    //根据是否订阅来决定图片资源
                    holder.subscribeButton.setVisibility(View.VISIBLE);
                    holder.subscribeButton.setEnabled(true);
                    // Values other than 0 or 1 set no background here.
                    if (oldSubscribeFlag == 0) {
                        holder.subscribeButton.setBackgroundResource(R.mipmap.btn_more_dingyue_no);
                    } else if (oldSubscribeFlag == 1) {
                        holder.subscribeButton.setBackgroundResource(R.mipmap.btn_more_dingyue_yes);
                    }
                    //若是用户手动点击的订阅按钮
                    if (clicked == true) {
                        //1.先改变栏目模型的状态
                        channelItem.setNoLogin(oldSubscribeFlag == 1 ? 0 : 1);

                        //2.保存栏目
                        int res = ColumnRepository.saveColumn(DingyueMoreActivity.this, channelItem);
                        if (res == 1) {//如果保存成功，根据状态显示对应Toast

                            if (channelItem.getNoLogin() == 0) {
                                CustomToast.showImageToast(mContext, R.mipmap.icon_unsubscription);
                            } else {
                                CustomToast.showImageToast(mContext, R.mipmap.icon_subscription);
                            }
                            // changed makes finish broadcast. The reload that follows rebuilds the
                            // groups and rebinds the rows, and getView then calls this listener
                            // with clicked false, which repaints the button from the new state.
                            changed = true;
                            //重新加载以刷新按钮图片
                            loadChannelGroups();
                        } else if (res == 0) {//保存失败恢复原状
                            // Restoring the old value keeps the model in step with the button,
                            // which was painted from that value before the toggle.
                            channelItem.setNoLogin(oldSubscribeFlag);
                            CustomToast.showText(mContext, "操作失败");
                        } else if (res == -1) {//至少留五个频道
                            channelItem.setNoLogin(oldSubscribeFlag);
                            CustomToast.showText(mContext, "至少保留五个订阅频道");
                        }
                    }
                    break;
                case 1:
                    // Flag 1 channels always show the subscribed image, and a tap only gives a
                    // toast; other flags leave the button untouched.
                    holder.subscribeButton.setBackgroundResource(R.mipmap.btn_more_dingyue_yes);
                    if (clicked == true) {
                        CustomToast.showText(mContext, "该频道为默认频道,不能取消订阅");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews needs the content view, and loadChannelGroups needs the tips
        // view and lists that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_dingyue_more);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        initViews();
        loadChannelGroups();
    }

    private void initViews() {
        // A missing or empty title extra falls back to the default heading.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            this.setTopBarTitle(title);
        } else {
            this.setTopBarTitle("更多频道");
        }
        // leftButton and rightButton are assigned only inside setTopBarTitle, so that call has to
        // run before these listeners are set.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        listLayout = (LinearLayout) findViewById(R.id.activity_dingyue_list_layout);
        parentList = (ListView) findViewById(R.id.dingyue_parent_list);
        viewFlipper = (ViewFlipper) findViewById(R.id.vf_child_list);
        childList = (ListView) findViewById(R.id.dingyue_child_list);
        // Lets focusable children in the rows, such as the subscribe button, take focus.
        childList.setItemsCanFocus(true);

        // The tips view wraps listLayout, and its retry reruns the full load.
        tips = new RecyclerTipsView(this, listLayout, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadChannelGroups();
            }
        });
    }

    public void setTopBarTitle(String title) {
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        // INVISIBLE hides the search button but keeps its space in the top bar.
        rightButton.setVisibility(View.INVISIBLE);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }

    /**
     * An empty result keeps the previous groups and leaves the views as they are once the lists
     * have been shown; before that it shows the empty tips.
     */
    private void loadChannelGroups() {
        List<ChannelGroup> datas = ColumnRepository.buildTypeGroups(this);
        if (datas.size() > 0) {
            channelGroups = datas;
            refreshViews();
        } else if (parentAdapter == null) {
            refreshViews();
        }
    }

    private void refreshViews() {
        if (channelGroups != null && channelGroups.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            tips.hideTips();
            // Once the adapters exist they are refilled in place and not recreated, so the current
            // selection carries over to the new data.
            if (parentAdapter != null) {
                parentAdapter.setGroups(channelGroups);
                childAdapter.setChannels(channelGroups.get(selectedIndex).getChannels());
            } else {
                parentAdapter = new ParentGroupAdapter(this, channelGroups);
                // Set before setAdapter so the first draw already highlights the selected group.
                parentAdapter.setSelectedPosition(selectedIndex);
                parentList.setAdapter(parentAdapter);
                parentList.setOnItemClickListener(this);
                childAdapter = new ChannelChildAdapter(this,
                        channelGroups.get(selectedIndex).getChannels(),
                        subscribeListener, viewFlipper);
                childList.setAdapter(childAdapter);
                // The activity handles both lists and tells them apart in onItemClick by the
                // parent view's id.
                childList.setOnItemClickListener(this);
            }
        } else {
            // With no groups the lists are hidden and the tips view shows its empty state, whose
            // retry calls loadChannelGroups.
            listLayout.setVisibility(View.GONE);
            tips.showEmptyTips();
        }
    }

    @Override
    public void finish() {
        if (changed) {//订阅发生变化才发送
            // Sent through LocalBroadcastManager, so only receivers registered with it in this
            // process get the notice.
            Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
            broadcastManager.sendBroadcast(intent);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.common_right) {
            ARouter.getInstance().build("/xhnsearch/search")      // 搜索页面
                    .navigation();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        int pid = parent.getId();
        if (pid == R.id.dingyue_parent_list) {
            // For example, tapping the third group sets selectedIndex to 2, highlights row 2 and
            // shows that group's channels on the right.
            this.selectedIndex = position;

            ChannelGroup group = channelGroups.get(selectedIndex);
            if (parentAdapter != null) {
                parentAdapter.setSelectedPosition(selectedIndex);
                parentAdapter.notifyDataSetChanged();
            }
            if (childAdapter != null) {
                childAdapter.setChannels(channelGroups.get(selectedIndex).getChannels());
            }
        } else if (pid == R.id.dingyue_child_list) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this matches either request code together with RESULT_OK.
        if (requestCode == 10030 && resultCode == RESULT_OK || requestCode == 10040 && resultCode == RESULT_OK) {
            changed = true;
            // Either result counts as a change, so finish broadcasts even when no tap happened on
            // this screen.
            loadChannelGroups();
        }
    }
}
