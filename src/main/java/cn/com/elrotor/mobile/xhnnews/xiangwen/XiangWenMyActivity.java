/*
 * Screen for the user's own content, showing theme, reply and favorites fragments in a ViewPager
 * with a custom tab strip. The page order follows the order in which tabs are added in setupViews.
 * The back button finishes the activity. The edit button is kept invisible, and onClick ignores
 * taps on it.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.base.BaseFragmentPagerAdapter;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SmartTabLayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnnews.R;

public class XiangWenMyActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView editButton;
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter pagerAdapter;
    private MySmartTabLayout tabLayout;
    private com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems tabs;

    /**
     * Page indices that match the order of the tabs.add calls below.
     */
    public static final int TAB_THEME = 0;
    public static final int TAB_REPLY = 1;
    public static final int TAB_COLLECT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_my);
        // The transparent-status-bar padding is applied to the root layout.
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_xiangwen_my_ll));
        setupViews();
    }

    private void setupViews() {
        backButton = (ImageView) findViewById(R.id.xiangwen_my_back);
        editButton = (TextView) findViewById(R.id.xiangwen_my_edit);
        viewPager = (ViewPager) findViewById(R.id.xiangwen_my_viewpager);
        tabLayout = (MySmartTabLayout) findViewById(R.id.fragment_xiangwen_tabLayout);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // The edit button still has a listener, but onClick handles only the back id, so a tap on
        // it does nothing.
        editButton.setVisibility(View.INVISIBLE);

        // The order of these add calls fixes each page's index.
        tabs = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(mContext);
        tabs.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("主题", ThemeFragment.class));
        tabs.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("回复", ReplyFragment.class));
        tabs.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("收藏", CollectFragment.class));

        // Set before setViewPager, which builds the tab views from the pager's adapter.
        tabLayout.setCustomTabView(R.layout.media_tab_layout, R.id.custom_tab_title);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // Bound after the pager has its adapter, so the tab strip can read the page titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xiangwen_my_back) {
            this.finish();
        }
    }
}
