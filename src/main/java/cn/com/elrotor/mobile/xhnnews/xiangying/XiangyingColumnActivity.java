/*
 * Hosts XiangYingFragment under a title bar and shows and toggles the subscription state of the
 * column whose ID comes in the intent. onCreate finds the views, then initColumn attaches the
 * fragment and loads the column through ColumnRepository. initColumn gives the button the
 * subscribed look for default or subscribed columns and the subscribe look otherwise. onClick
 * flips the column's noLogin flag and saves it. Depending on the save result, it either reverts
 * the flag or updates the button and sends a local broadcast announcing the change.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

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
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 图片新闻
 */
@Route(path = "/xhnnews/xiangying/cloumn")
public class XiangyingColumnActivity  extends BaseSlideBackActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView subscribeButton;
    private String parentName;
    private String parentId;
    private ChannelItem column;
    public View contentView;
    private boolean subscribed;
    private XiangYingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangying_column);
        StatusBarUtil.applyTransparentStatusBarPadding(this,true,findViewById(R.id.activity_xiangying_column_ll));

        titleView = (TextView) findViewById(R.id.activity_coulumn_title);
        subscribeButton = (TextView) findViewById(R.id.activity_coulumn_subscribe);
        backButton = (ImageView) findViewById(R.id.btn_xy_left);
        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        // initColumn needs titleView and subscribeButton, so it runs after they are found.
        initColumn();
    }


    private void initColumn() {
        parentName = getIntent().getStringExtra("ParentName");
        parentId = getIntent().getStringExtra("ParentID");
        fragment = new XiangYingFragment();
        // The title is set only when a ParentName extra is present; otherwise the layout's text
        // stays.
        if (!StringUtils.isEmpty(parentName)) {
            titleView.setText(parentName);
        }
        // The fragment is attached whether or not a column ID was passed.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.content_view, fragment);
        beginTransaction.commit();

        // Without ParentID, column stays null and the subscribe button is not set up here. When
        // present, ParentID has to parse as an integer.
        if (!StringUtils.isEmpty(parentId)) {
            column = ColumnRepository.getColumnById(this, Integer.parseInt(parentId));
            if (column != null) {
                subscribeButton.setVisibility(View.VISIBLE);
                // Default columns always appear subscribed. For other columns, noLogin 0 means not
                // subscribed and any other value means subscribed.
                if (column.getDefult() == 1) {//默认频道
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                } else {
                    if (column.getNoLogin() == 0) {//未订阅
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                    } else {//已订阅
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                    }
                }
            } else {
                // An ID the repository cannot resolve shows a message and closes the screen.
                Toast.makeText(this, "频道信息有误", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_left || id == R.id.btn_xy_left) {
                finish();
        } else if (id == R.id.activity_coulumn_subscribe) {
                // Relies on the column that initColumn loaded. A default column cannot be toggled
                // and only gets a message.
                if (column.getDefult() == 1) {
                    CustomToast.showText(this, "该频道为默认频道,不能取消订阅");
                } else {
                    // The flag is flipped before saving so that saveColumn stores the new state.
                    if (column.getNoLogin() == 0) {
                        column.setNoLogin(1);
                    } else {
                        column.setNoLogin(0);
                    }
                    int result = ColumnRepository.saveColumn(this, column);
                    // A result of 0 reverts the flip and reports failure. A result of -1 shows the
                    // minimum-five-subscriptions message and forces noLogin back to 1. A result of
                    // 1 updates the button look and shows an image toast for subscribe or
                    // unsubscribe.
                    switch (result) {
                        case 0:
                            if (column.getNoLogin() == 0) {
                                column.setNoLogin(1);
                            } else {
                                column.setNoLogin(0);
                            }
                            CustomToast.showText(this, "操作失败");
                            break;
                        case -1:
                            CustomToast.showText(this, "至少保留五个订阅频道");
                            column.setNoLogin(1);
                            break;
                        case 1:
                            if (column.getNoLogin() == 0) {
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
                            // The local broadcast tells listeners that the subscriptions changed.
                            // On subscribe it also carries the column's class ID as toClassid; on
                            // unsubscribe it carries no extra.
                            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
                            Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
                            if (column.getNoLogin() == 1) {
                                intent.putExtra("toClassid", column.getClassid());
                            }
                            broadcastManager.sendBroadcast(intent);
                            break;
                    }
                }
        }
    }
}
