/*
 * Shows a two-pane picker of area channels: the left list holds the areas and the right list holds
 * the channels of the selected area, each with a flag that toggles the subscription. onCreate must
 * finish initViews before loadAreas, because loading uses the tips view and the list layout found
 * there. loadAreas shows the list that DingyueAreaSync returns at once, and ResultHandler can
 * later replace areaList and call refreshViews again. The changed flag is set by a saved toggle, a
 * reload after a returned result or a delivered list, and finish turns it into a local broadcast.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.Rotate3dAnimation;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.dingyue.more.data.DingyueAreaSync;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 区县频道选择界面
 */
public class DingyueAreaActivity extends BaseSlideBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView parentListView;
    private ListView childListView;
    private ParentAreaAdapter parentAdapter;
    private ChildAreaAdapter childAdapter;
    private TipsView tipsView;
    /**
     * Index into areaList of the area whose children are shown; it is kept across reloads and
     * reset to 0 only when it falls past the end of the list.
     */
    private int selectedIndex = 0;
    private SweetAlertDialog progressDialog;
    private List<ChannelItem> areaList = new ArrayList<>();
    private String currentCode = "-1";
    private LocalBroadcastManager broadcastManager;
    /**
     * Read only in finish to decide whether to broadcast.
     */
    private boolean changed = false;
    private LayoutInflater inflater;
    private ImageButton rightButton;
    private FontTextView titleView;
    private ImageView leftImage;
    private LinearLayout listLayout;
    private ViewFlipper childFlipper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue_area);
        inflater = LayoutInflater.from(this);
        progressDialog = new SweetAlertDialog(this, 5);
        progressDialog.setCancelable(true);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // initViews must run first: loadAreas calls tipsView and refreshViews touches listLayout,
        // both of which are set there.
        initViews();
        loadAreas();
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        // 顶部栏
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default heading.
        if (!TextUtils.isEmpty(title)) {
            // setTitleText is also what finds leftImage and rightButton, so it must run before the
            // two setOnClickListener calls below or those calls would hit null fields.
            setTitleText(title);
        } else {
            setTitleText("县区频道");
        }
        leftImage.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // 分类列表
        listLayout = (LinearLayout) findViewById(R.id.activity_dingyue_list_layout);
        parentListView = (ListView) findViewById(R.id.dingyue_parent_list);
        childFlipper = (ViewFlipper) findViewById(R.id.vf_child_list);
        childListView = (ListView) findViewById(R.id.dingyue_child_list);
        childListView.setItemsCanFocus(true);
        // The tips view is tied to listLayout, and its retry callback reruns the whole load.
        tipsView = new RecyclerTipsView(this, listLayout, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadAreas();
            }
        });
    }

    /**
     * Besides setting the text, this looks up the header views; the right button gets the search
     * icon but is made invisible, so it keeps its space and receives no taps.
     */
    public void setTitleText(String title) {
        leftImage = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setImageResource(R.mipmap.icon_search);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }

    /**
     * 重新读取区县数据
     */
    private void loadAreas() {
        // Loading state is shown before the fetch, and refreshViews hides it only if the list has
        // items.
        tipsView.showLoading(true);
        // The returned list is used at once, and the Messenger lets DingyueAreaSync deliver a
        // later result to ResultHandler, which can replace it.
        areaList = DingyueAreaSync.fetchAreas(this, new Messenger(new ResultHandler(this)));
        refreshViews();
    }

    /**
     * 刷新界面显示
     */
    private void refreshViews() {
        // A null or empty list hides both panes and leaves the tips view in whatever state it had,
        // such as loading.
        if (areaList != null && areaList.size() > 0) {
            // 有数据，显示有数据的布局
            listLayout.setVisibility(View.VISIBLE);
            // 隐藏提示信息
            tipsView.hide();
            // 刷新数据
            if (parentAdapter != null) {
                // Example: with selectedIndex 5 and a reload returning 3 areas, the index resets
                // to 0 and the left highlight moves with it; with 8 areas it stays on 5 and the
                // highlight is not touched.
                if (selectedIndex >= areaList.size()) {
                    selectedIndex = 0;
                    parentAdapter.setSelectedPosition(selectedIndex);
                }
                // 刷新List显示
                parentAdapter.setItems(areaList);
                // The two adapters are always created together, so a non-null parentAdapter means
                // childAdapter is also set. selectedIndex keeps its previous value across reloads
                // unless it lies past the end of the new list.
                childAdapter.setItems(areaList.get(selectedIndex).getChildren());
            } else {
                // 第一次进入，需要绑定视图
                parentAdapter = new ParentAreaAdapter(this, areaList);
                // The initial selection is stored before setAdapter, so the first draw already
                // highlights it.
                parentAdapter.setSelectedPosition(selectedIndex);
                parentListView.setAdapter(parentAdapter);
                parentListView.setOnItemClickListener(this);

                // The child adapter gets the ViewFlipper, so an area with no children flips the
                // right pane to its empty page.
                childAdapter = new ChildAreaAdapter(this, areaList.get(selectedIndex).getChildren(), childListener, childFlipper);
                childListView.setAdapter(childAdapter);
                childListView.setOnItemClickListener(this);
            }
        } else {
            // 还没数据，隐藏有数据的布局
            listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // A local broadcast with this action is sent only when something changed, so receivers in
        // the same process can refresh.
        if (changed) {
            Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
            broadcastManager.sendBroadcast(intent);
        }
        super.finish();
    }

    /**
     * 子单元项点击事件，修改订阅状态以及界面的图标
     */
    private ItemActionListener childListener = new ItemActionListener() {
        @Override
        public void onItemAction(final ChildAreaAdapter.ChildViewHolder holder, final ChannelItem item, final Rotate3dAnimation animation, boolean click) {
            // The icon is set from the state before any toggle, so after a click the old icon
            // stays until the delayed swap below; a state other than 0 or 1 leaves the icon as it
            // is.
            int oldState = item.getNoLogin();
            if (oldState == 0) {
                // 需要显示添加的图标
                holder.flagImage.setImageResource(R.mipmap.btn_dingyue_add);
            } else if (oldState == 1) {
                // 需要显示已添加的图标
                holder.flagImage.setImageResource(R.mipmap.btn_dingyue_ok);
            }

            if (click) {
                // 点击事件
                if (oldState == 0) {
                    item.setNoLogin(1);
                } else {
                    item.setNoLogin(0);
                }
                // 保存订阅状态，成功就播放动画
                int saveResult = ColumnRepository.saveColumn(DingyueAreaActivity.this, item);
                switch (saveResult) {
                    case -1:
                        CustomToast.showText(mContext, "至少保留五个订阅频道");
                        // This sets the subscribed state whatever the toggle was, rather than
                        // flipping it back.
                        item.setNoLogin(1);
                        break;
                    case 0:
                        // 操作失败，状态还原，并提示
                        if (item.getNoLogin() == 0) {
                            item.setNoLogin(1);
                        } else {
                            item.setNoLogin(0);
                        }
                        CustomToast.showText(mContext, "操作失败");
                        break;
                    case 1:
                        //播放点击动画
                        holder.flagImage.startAnimation(animation);
                        // The Handler uses the looper of the clicking thread, here the UI thread,
                        // so the icon swap runs 500 ms into the 1000 ms rotation.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 延迟0.5秒后更换图片
                                int newState = item.getNoLogin();
                                if (newState == 0) {
                                    holder.flagImage.setImageResource(R.mipmap.btn_dingyue_add);
                                } else {
                                    holder.flagImage.setImageResource(R.mipmap.btn_dingyue_ok);
                                }
                            }
                        }, 500);
                        changed = true;
                        break;
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left header icon closes the screen through finish and its broadcast; the right one
        // opens the search route through ARouter.
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.common_right) {
            //搜索
            ARouter
                    .getInstance()
                    .build("/xhnsearch/search")
                    .navigation();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking an area moves the highlight and swaps the right list to that area's children,
        // then logs an analytics event named DY plus the area's classid, e.g. DY12 for classid 12.
        if (parent.getId() == R.id.dingyue_parent_list) {
            // 切换子单元视图
            selectedIndex = position;
            ChannelItem currentChannelItem = areaList.get(selectedIndex);
            if (parentAdapter != null) {
                parentAdapter.setSelectedPosition(selectedIndex);
                parentAdapter.notifyDataSetChanged();
            }
            if (childAdapter != null) {
                childAdapter.setItems(areaList.get(selectedIndex).getChildren());
            }
            com.umeng.analytics.MobclickAgent.onEvent(this, "DY" + currentChannelItem.getClassid());
        } else if (parent.getId() == R.id.dingyue_child_list) {
            // 子列表点击不做处理
        }
    }

    /**
     * 返回结果成功时，重新读取数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // A RESULT_OK from either request code marks the session changed and reloads the areas;
        // other results are ignored.
        if ((requestCode == 10030 && resultCode == RESULT_OK) ||
                (requestCode == 10040 && resultCode == RESULT_OK)) {
            changed = true;
            // 重新读取列表
            loadAreas();
        }
    }

    /**
     * Holds the activity through a WeakReference, so a message arriving after the activity has
     * been collected is dropped.
     */
    private static class ResultHandler extends Handler {
        WeakReference<DingyueAreaActivity> activityRef;

        ResultHandler(DingyueAreaActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // A showing progress dialog is dismissed for every message, before arg1 is
                // checked.
                if (activityRef.get().progressDialog != null && activityRef.get().progressDialog.isShowing()) {
                    activityRef.get().progressDialog.dismiss();
                }
                // arg1 selects the outcome: 1 carries a new list, -1 and -99 carry a message
                // string in obj, and other values are ignored.
                switch (msg.arg1) {
                    case 1:
                        Bundle bundle = msg.getData();
                        // The list arrives wrapped as the first element of the parcelable
                        // ArrayList stored under the key list, so it is unwrapped with get(0).
                        List<ChannelItem> resultList = (List<ChannelItem>) bundle.getParcelableArrayList("list").get(0);
                        activityRef.get().areaList = resultList;
                        activityRef.get().refreshViews();
                        // Every delivered list sets changed, so finish broadcasts after any
                        // successful load even when nothing was toggled.
                        activityRef.get().changed = true;
                        break;
                    case -1:
                    case -99:
                        // 提示返回的消息
                        CustomToast.showText(activityRef.get(), (String) msg.obj);
                        // The same text is shown as a toast and in the tips view's error state.
                        activityRef.get().tipsView.showError(true, (String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
