/*
 * Shows the news list of a second-level channel. onCreate reads title, classId and toppic from the
 * intent, sets up the title bar and passes the three values unchanged to a NewsListFragment in
 * content_fl. Only the left title-bar button is wired, and it closes the page.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 频道的二级频道
 */
@Route(path = "/xhnnews/column/secondarycolumn")
public class SecondaryColumnActivity extends BaseSlideBackActivity implements View.OnClickListener{

    public  ImageButton             leftButton;
    public  ImageButton             rightButton;
    public  FontTextView             centerTitle;
    private String                  title;
    private String                  classId;
    /**
     * Read under the intent key toppic and forwarded to the fragment under the same spelling.
     */
    private String                  topic;//传递过来的专题名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_column);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_secondarycolumn_main));
        title=getIntent().getStringExtra("title");
        classId=getIntent().getStringExtra("classId");
        topic=getIntent().getStringExtra("toppic");//频道中传递过来的专题名称
        initView();
    }

    private void initView() {
        // initTitleBar assigns leftButton, so it has to run before the click listener is attached,
        // or setOnClickListener would hit a null field.
        initTitleBar(title);
        leftButton.setOnClickListener(this);
        showNewsList();
    }
    /**
     * 显示该频道的新闻列表
     */
    private void showNewsList() {
        // Unlike the first-level channel page, this bundle carries no isColumnActivity flag, so
        // the fragment gets whatever it does when that key is absent.
        NewsListFragment fragment=new NewsListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("show_search",false);
        bundle.putBoolean("goTop",false);
        bundle.putString("classId", classId);
        bundle.putString("title", title);
        bundle.putString("toppic", topic);
        fragment.setArguments(bundle);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.content_fl, fragment);
        tx.commit();
    }

    /**
     * Looks up the three title-bar views by their common_ IDs and sets the centred title text.
     */
    public void initTitleBar(String titlename) {
        leftButton = (ImageButton) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        centerTitle = (FontTextView) findViewById(R.id.common_center);
        centerTitle.setText(titlename);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            finish();
        }

    }
}
