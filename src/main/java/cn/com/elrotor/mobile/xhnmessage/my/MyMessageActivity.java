package cn.com.elrotor.mobile.xhnmessage.my;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.xhnmessage.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的消息：承载 MyMessageFragment 的页面，由个人中心的“我的消息”通过路由打开
 */
@Route(path = "/xhnmessage/main")
public class MyMessageActivity extends BaseSlideBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.my_message_main_layout));
        initCommonTitleBar("我的消息", this);
        // 重建时 FragmentManager 会自己恢复 fragment
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_message_content, new MyMessageFragment())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }
}
