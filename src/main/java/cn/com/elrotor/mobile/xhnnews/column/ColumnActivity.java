/*
 * Shows one channel's news list with a subscribe toggle. onCreate reads the channel name and ID
 * from the intent, looks the channel up in ColumnRepository, styles the button from its state and
 * embeds a NewsListFragment; an unknown ID closes the page. Clicking the button flips the
 * channel's getNoLogin value, which serves here as the subscribed flag (1 subscribed, 0 not), and
 * saves it. The code then either rolls the flag back, or updates the button, logs an analytics
 * event and broadcasts the change.
 */
package cn.com.elrotor.mobile.xhnnews.column;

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
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道页面
 */
@Route(path = "/xhnnews/cloumn/first")
public class ColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * Intent extras ParentName and ParentID. Besides setting the title and driving the lookup,
     * they are sent as channel_title and channel_id with the analytics events.
     */
    private String parentName;
    private String parentId;
    private TextView titleView; //标题
    private TextView subscribeButton; //订阅按钮
    /**
     * Null until initData finds the channel; the subscribe button is made visible only once it is
     * found, and onClick dereferences it.
     */
    private ChannelItem channel; //频道
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_column_main));
        findViews();
        initData();
    }


    private void findViews() {
        titleView=(TextView) findViewById(R.id.activity_coulumn_title);
        subscribeButton=(TextView) findViewById(R.id.activity_coulumn_subscribe);
        backButton=(ImageView) findViewById(R.id.activity_column_back);
        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
    }


    /**
     * Must run after findViews, since it writes to titleView and subscribeButton.
     */
    private void initData() {
        parentName=getIntent().getStringExtra("ParentName"); //获取频道名
        parentId=getIntent().getStringExtra("ParentID");//获取频道id
        if(!StringUtils.isEmpty(parentName)){
            titleView.setText(parentName);
        }
        // With no ParentID, the lookup, the button setup and the news list are all skipped, and
        // the page shows only the title.
        if(!StringUtils.isEmpty(parentId)){
            // Integer.parseInt throws NumberFormatException on a non-numeric ID, and that
            // exception propagates out of onCreate.
            channel= ColumnRepository.getColumnById(mContext,Integer.parseInt(parentId));
            if(channel!=null){
                /**
                 * 1、当前频道为默认频道，显示为“已订阅”
                 * 2、当前频道处于订阅频道中，则显示为"已订阅"
                 * 3、当前频道都不是则显示"订阅"
                 */
                subscribeButton.setVisibility(View.VISIBLE);
                // A default channel counts as subscribed whatever its getNoLogin value, which
                // matches onClick refusing to unsubscribe it.
                if(channel.getDefult()==1){
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                }else{
                    if(channel.getNoLogin()==0){
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                    }else{
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                    }

                }
                showNewsList(); //显示频道页
            }else{
                Toast.makeText(mContext, "频道信息有误", Toast.LENGTH_SHORT).show();
                finish();
            }


        }
    }

    /**
     * 显示该频道的新闻列表
     */
    private void showNewsList() {
        NewsListFragment fragment=new NewsListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("show_search",false);
        bundle.putBoolean("goTop",false);
        bundle.putBoolean("isColumnActivity",true);
        //构造ChannelItem入参
        ChannelItem channelItem=channel;
        channelItem.setClassid(Integer.parseInt(parentId));
        bundle.putString("classId", String.valueOf(channelItem.getClassid()));
        bundle.putString("title", channelItem.getTitle());
        bundle.putString("lbo", channelItem.getLbo());
        fragment.setArguments(bundle);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.content_fl, fragment);
        tx.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_column_back) {
            finish();
        } else if (id == R.id.activity_coulumn_subscribe) {
            // The flag is flipped before saving so that saveColumn receives the requested state;
            // each failure branch below undoes it.
            if (channel.getDefult() == 1) {//默认频道
                CustomToast.showText(mContext, "该频道为默认频道,不能取消订阅");
                return;
            } else if (channel.getNoLogin() == 0) {//打开频道时，该频道订阅状态为非订阅状态
                channel.setNoLogin(1);//改变订阅状态，临时使用
            } else {
                channel.setNoLogin(0);
            }
            //saveColumn返回值：-1：至少保留五个订阅频道，0：操作失败，1：操作成功
            switch (ColumnRepository.saveColumn(mContext, channel)) {
                // The flag is set back to 1, the subscribed state, and the button is left as it
                // was.
                case -1: //至少保留五个订阅频道
                    CustomToast.showText(mContext, "至少保留五个订阅频道");
                    channel.setNoLogin(1);  //改变订阅状态，临时使用，切换回订阅状态
                    break;
                // Inverting again restores the state before the click: a 0 flipped to 1 by the
                // click becomes 0 here.
                case 0: //操作失败
                    if (channel.getNoLogin() == 0) {  //恢复原订阅状态
                        channel.setNoLogin(1);
                    } else {
                        channel.setNoLogin(0);
                    }
                    CustomToast.showText(mContext, "操作失败");
                    break;
                case 1:  //操作成功
                    // After the flip, 0 means the user just unsubscribed, so the button switches
                    // to 订阅 and the unsubscribe event is logged with the channel's title and id.
                    if (channel.getNoLogin() == 0) {  //已取消订阅
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                        FontSizeToast.showImageToast(mContext, R.mipmap.icon_unsubscription);

                        //取消订阅数据统计
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("channel_title", parentName);
                        map.put("channel_id", parentId);
                        com.umeng.analytics.MobclickAgent.onEvent(this, "news_channel_cancelsubscription", map);
                    } else {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                        FontSizeToast.showImageToast(mContext, R.mipmap.icon_subscription);

                        //订阅数据统计
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("channel_title", parentName);
                        map.put("channel_id", parentId);
                        com.umeng.analytics.MobclickAgent.onEvent(this, "news_channel_subscription", map);
                    }
                    //发送订阅变化广播
                    LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(this);
                    // The broadcast goes out on every successful save. toClassid is added only for
                    // a new subscription, so a receiver can tell a subscribe from an unsubscribe
                    // by whether the extra is present.
                    Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
                    if (channel.getNoLogin() == 1){
                        intent.putExtra("toClassid", channel.getClassid());
                    }
                    localBroadcast.sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }

    }
}
