/*
 * Hosts the service page: on creation it makes the status bar transparent, inflates its layout and
 * puts a ServiceFragment into the container.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 显示fragment的activity,目前显示服务页面
 */
@SuppressLint("HandlerLeak")
@Route(path = "/xhnnews/frgActivity")
public class FragmentActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentStatusBar(this, true);
        setContentView(R.layout.fragment_activity);
        showServiceFragment();
    }
    /**
     * 使用ServiceFragment显示服务
     */
    public void showServiceFragment()
    {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        ServiceFragment fragment = new ServiceFragment();
        Bundle arg=new Bundle();
        // The service address is kept Base64-encoded in ApiConfig and decoded here; the fragment
        // receives it under the key url and the page title under the key titile.
        arg.putString("url", CommonHelper.base64Decode(ApiConfig.lifeIndexUrl));
        arg.putString("titile","服务");
        fragment.setArguments(arg);
        // The container ID comes from the loginutil module's R class, and fragment_activity has to
        // provide that view for the replace to succeed.
        tx.replace(cn.com.elrotor.loginutil.R.id.content_view, fragment);
        tx.commit();
    }
}
