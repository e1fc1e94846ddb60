/*
 * Shows a single column. It embeds a XiangzhengFragment with go-to-top turned off, titles the
 * screen from "ParentName", and looks up the column by "ParentID" in ColumnRepository to drive a
 * subscribe button. The column's noLogin value serves as its subscribed flag: 0 shows "订阅" and 1
 * shows "已订阅". Default columns always count as subscribed and cannot be changed. A tap flips
 * noLogin and saves it; depending on the save result, the code reverts the change, updates the
 * button and broadcasts a local change, or warns that five subscriptions must remain.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeToast;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/xiangzheng/cloumn")
public class XiangzhengColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private String parentName;
    private String parentId;

    private TextView titleView;
    private TextView subscribeButton;
    private ImageView closeButton;
    private XiangzhengFragment fragment;

    private boolean subscribeFlag = false;

    public View rootView;
    private ChannelItem subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangzheng_column);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_xiangzheng_column_ll));
        titleView = (TextView) findViewById(R.id.activity_coulumn_title);
        subscribeButton = (TextView) findViewById(R.id.activity_coulumn_subscribe);
        closeButton = (ImageView) findViewById(R.id.btn_xz_left);
        closeButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        initData();
    }

    private void initData() {
        parentName = getIntent().getStringExtra("ParentName");
        parentId = getIntent().getStringExtra("ParentID");
        fragment = new XiangzhengFragment();
        Bundle bundle = new Bundle();
        // Turns off the fragment's go-to-top feature through the "goTop" argument.
        bundle.putBoolean("goTop", false);
        fragment.setArguments(bundle);

        if (!StringUtils.isEmpty(parentName)) {
            titleView.setText(parentName);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_view, fragment);
        // The fragment is committed before the id check, so a missing id still shows the list.
        // Integer.parseInt below throws NumberFormatException for a non-numeric id.
        fragmentTransaction.commit();

        // Without an id, no column is loaded and the button keeps the visibility set in the
        // layout.
        if (StringUtils.isEmpty(parentId)) return;

        subscription = ColumnRepository.getColumnById(this, Integer.parseInt(parentId));

        if (subscription != null) {
            subscribeButton.setVisibility(View.VISIBLE);
            // A default column always shows as subscribed, whatever its noLogin value.
            if (subscription.getDefult() == 1) {
                subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                subscribeButton.setText("已订阅");
                subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
            } else if (subscription.getNoLogin() == 0) {
                subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                subscribeButton.setText("订阅");
                subscribeButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                subscribeButton.setText("已订阅");
                subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
            }
        } else {
            Toast.makeText(this, "频道信息有误", Toast.LENGTH_SHORT).show();
            // An unknown id closes the screen, even though the fragment transaction has already
            // been committed.
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_xz_left) { //关闭
            finish();
        } else if (id == R.id.activity_coulumn_subscribe) { //订阅
            // Default columns are refused before anything is changed.
            if (subscription.getDefult() == 1) {
                CustomToast.showText(this, "该频道为默认频道,不能取消订阅");
                return;
            }
            // The flag is flipped first so that saveColumn stores the new state. The save result
            // then decides whether that state is kept.
            if (subscription.getNoLogin() == 0) {
                subscription.setNoLogin(1);
            } else {
                subscription.setNoLogin(0);
            }
            int flag = ColumnRepository.saveColumn(this, subscription);
            switch (flag) {
                // A result of 0 means the save failed, so noLogin is flipped back to its previous
                // value.
                case 0:
                    if (subscription.getNoLogin() == 0) {
                        subscription.setNoLogin(1);
                    } else {
                        subscription.setNoLogin(0);
                    }
                    CustomToast.showText(this, "操作失败");
                    break;
                // A result of 1 makes the button follow the new state. For example, a change from
                // 0 to 1 shows "已订阅" with the subscription icon.
                case 1:
                    if (subscription.getNoLogin() == 0) {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                        FontSizeToast.showImageToast(this, R.mipmap.icon_unsubscription);
                    } else {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                        FontSizeToast.showImageToast(this, R.mipmap.icon_subscription);
                    }
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
                    // Only subscribing adds the toClassid extra; unsubscribing sends the bare
                    // action.
                    if (subscription.getNoLogin() == 1)
                        intent.putExtra("toClassid", subscription.getClassid());
                    localBroadcastManager.sendBroadcast(intent);
                    break;
                case -1:
                    CustomToast.showText(this, "至少保留五个订阅频道");
                    // noLogin is set back to 1. For example, 1 is flipped to 0 on tap, the
                    // result is -1, it returns to 1, and the button stays unchanged.
                    subscription.setNoLogin(1);
                    break;
                // Any other result keeps the flipped noLogin value in the object and leaves the
                // button as it was.
                default:
                    break;
            }
        }

    }
}
