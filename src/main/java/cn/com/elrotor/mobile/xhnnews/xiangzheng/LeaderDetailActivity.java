/*
 * Shows one leader's detail screen: it reads the XZ_leader passed under the "map" extra, fills in
 * the name, description and photo, and hosts a two-page pager. A radio-button tab group and the
 * pager are kept in step. Checking a tab moves the pager and logs an analytics event, and swiping
 * a page checks the matching tab. Resume, pause, destroy and back-press callbacks are passed to
 * VideoWindowManager, so the shared video player follows this screen's lifecycle.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.video.VideoWindowManager;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

public class LeaderDetailActivity extends BaseSlideBackActivity {

    private ImageView backButton;
    private ImageView leaderImage;
    private TextView nameView;
    private TextView descView;
    private RadioGroup tabGroup;
    private RadioButton relatedButton;
    private RadioButton introButton;
    private ViewPager viewPager;

    private XZ_leader leader;
    private LeaderDetailAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_detail);
        // Pads the root layout for the transparent status bar. It must run after setContentView so
        // that the root view exists.
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_leader_detail_main));
        // This is null when the extra is missing. In that case bindData leaves every view empty
        // and installs no pager adapter.
        leader = (XZ_leader) getIntent().getSerializableExtra("map");
        initViews();
        bindData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.common_left);
        leaderImage = (ImageView) findViewById(R.id.iv_leader);
        nameView = (TextView) findViewById(R.id.tv_name);
        descView = (TextView) findViewById(R.id.tv_desc);
        // Lets a long description scroll inside its own TextView instead of growing the layout.
        descView.setMovementMethod(new ScrollingMovementMethod());
        tabGroup = (RadioGroup) findViewById(R.id.rg_xz_detail);
        relatedButton = (RadioButton) findViewById(R.id.rb_xgxw);
        introButton = (RadioButton) findViewById(R.id.rb_lljs);
        viewPager = (ViewPager) findViewById(R.id.vp_xz_detail);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() only schedules the close, so this event is still logged.
                MobclickAgent.onEvent(mContext, "xiangzheng_leader_back");
            }
        });

        // Each listener drives the other. A tab check calls setCurrentItem, onPageSelected then
        // checks the tab again, and the loop stops there because RadioGroup ignores a check of the
        // id that is already checked.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_xgxw) {
                    viewPager.setCurrentItem(0);
                    MobclickAgent.onEvent(mContext, "xiangzheng_correlation");
                } else if (checkedId == R.id.rb_lljs) {
                    viewPager.setCurrentItem(1);
                    MobclickAgent.onEvent(mContext, "xiangzheng_introduce");
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the tab group's child at index 1 is not a tab, so page 1 maps to child 2
                tabGroup.check(tabGroup.getChildAt(position == 1 ? 2 : position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void bindData() {
        // Both guards return before the adapter is set. A leader without keywords or an abstract
        // therefore gets an empty pager as well as empty text.
        if (leader == null) return;
        if (leader.getKeyWords() == null || leader.getAbsContent() == null) return;
        nameView.setText(leader.getKeyWords());
        descView.setText(leader.getAbsContent());

        // The default head icon serves as both the loading placeholder and the failure image.
        // dontAnimate skips Glide's crossfade when the photo arrives.
        Glide.with(this)
                .load(leader.getPicUrl())
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.icon_defult_xz_leader_head)
                .error(R.mipmap.icon_defult_xz_leader_head)
                .into(leaderImage);

        // This is the only place the adapter is created, and only after both null checks have
        // passed.
        pagerAdapter = new LeaderDetailAdapter(getSupportFragmentManager(), leader);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so every closing path, including the back button, uses the
        // slide-out-right exit animation.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoWindowManager.resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoWindowManager.pausePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoWindowManager.releasePlayer();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the first claim on back. When it reports the press as handled, the
        // activity stays open.
        if (VideoWindowManager.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
