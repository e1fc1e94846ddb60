/*
 * Entry point for deep-link URIs that open news details. When the home screen has not finished
 * initialising, it starts MainActivity first and handles the URI a second later. Either way, this
 * activity finishes right after dispatching.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.BaseApplication;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

/**
 * 主页scheme Activity
 * 解析scheme跳转的目标页面
 */
public class SchemeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        Uri uri = getIntent().getData();
        if (!BaseApplication.initialized
                ) {
            Intent startActivity = new Intent(SchemeActivity.this, MainActivity.class);
            startActivity.putExtra("isFromScheme", true);
            startActivity(startActivity);
            // The URI is captured before finish(), and the delayed runnable still runs after this
            // activity has finished; the 1000 ms delay lets MainActivity start before the detail
            // opens.
            new Handler().postDelayed(() -> {
                if (uri != null)
                    handleUri(uri);
            }, 1000);
        } else {
            if (uri != null)
                handleUri(uri);
        }
        finish();
    }

    private void handleUri(Uri uri) {
        try {
            // Only authority news with path /openDetail is routed. id becomes newsID and type is
            // parsed as an int into IsAtlas, so id=12 and type=2 give newsID "12" and IsAtlas 2. A
            // missing authority or a non-numeric type throws and is only logged.
            if (uri.getAuthority().equals("news") && uri.getPath().equals("/openDetail")) {
                News_list news_list = new News_list();
                if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    news_list.newsID = uri.getQueryParameter("id");
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    news_list.IsAtlas = Integer.parseInt(uri.getQueryParameter("type"));
                }
                NewsRouter.jump(this, news_list.getRouter());
            }
        } catch (Exception e) {
            LogUtil.logError("Uri Parse Error");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
