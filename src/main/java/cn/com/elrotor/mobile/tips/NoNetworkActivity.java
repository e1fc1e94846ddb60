/*
 * Shows a full-screen centred message saying the network is unavailable; tapping it opens the
 * system wireless settings. The single TextView is built in code, so no layout resource is needed.
 */
package cn.com.elrotor.mobile.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 无网络提示页，点击打开系统的网络设置
 */
public class NoNetworkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("当前网络不可用\n点击设置网络");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is not finished here, so going back from settings returns to this
                // page.
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        setContentView(textView);
    }
}
