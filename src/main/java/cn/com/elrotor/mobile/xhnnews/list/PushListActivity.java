/*
 * Opens a full-screen list of pushed news under a fixed channel id, with a back button and a title
 * taken from the launching intent or a default. onCreate inflates the layout, pads it below the
 * transparent status bar and then builds the NewsListView. The resume, pause and destroy callbacks
 * pass through to that list's video playback and record page statistics in matching start and end
 * pairs.
 */
package cn.com.elrotor.mobile.xhnnews.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListView;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/pushlist/act")
public class PushListActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public ImageView leftButtonView;
    public ImageButton rightButton;
    public FontTextView titleView;
    private View mainLayout;
    private NewsListView newsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this,true,findViewById(R.id.push_list_main_layout));
        mainLayout = findViewById(R.id.push_list_main_layout);

        setupNewsList();
    }



    /**
     * showTitle must run first, because it is what looks up leftButtonView; the click listener is
     * attached right after it.
     */
    private void setupNewsList() {
        String title = this.getIntent().getStringExtra("title");
        // The header shows the intent extra, or the default text when the extra is null or empty;
        // the list itself receives the extra unchanged.
        if(!TextUtils.isEmpty(title)) {
            showTitle(title);
        }
        else {
            showTitle("24小时要闻");
        }
        leftButtonView.setOnClickListener(this);
        // The list fills mainLayout, the same root that received the status bar padding; search is
        // off.
        newsListView = new NewsListView(mContext, mainLayout,false,title,News_list.PUSH_LIST_CLASS_ID,"", 4,"");
    }


    /**
     * 设置标题
     **/
    public void showTitle(String titleStr) {
        // 实例化各自控件
        leftButtonView = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(titleStr);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(newsListView!=null){
            newsListView.resumeVideo();
        }
        // This start pairs with the end in onPause under the same event name, and the same holds
        // for the page start and end that follow.
        StatsTracker.start("personal_center_24news_page", null);
        MobclickAgent.onPageStart("推送列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(newsListView!=null){
            newsListView.pauseVideo();
        }
        StatsTracker.end(mContext, "personal_center_24news_page");
        MobclickAgent.onPageEnd("推送列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            MobclickAgent.onEvent(mContext, "personal_center_24news_back");
            finish();
        }
    }

    /**
     * Every finish, including the back button in onClick, plays the slide-out-right transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(newsListView!=null){
            newsListView.releaseVideo();
        }

    }

}
