/*
 * Lets the user pick one of three entry types. Each choice opens WriteActivity with a "position"
 * extra and the isFromPersonCenterAct flag, then waits for its result. When WriteActivity returns
 * RESULT_OK for this request code, XiangWenMyActivity is started and this screen finishes.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/wxhn/xiangwen/TypeSelect")
public class TypeSelectActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public ImageView backView;

    public ImageButton rightButton;

    public FontTextView titleView;

    private LinearLayout zixunLayout;

    private LinearLayout jianyiLayout;

    private LinearLayout tousuLayout;

    private TextView zixunText;

    private TextView jianyiText;

    private TextView tousuText;

    private final int requestCode = 10001;

    @Autowired
    boolean isFromPersonCenterAct = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_select);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_type_select_ll));
        // Reads the flag straight from the intent, so a missing extra gives false.
        isFromPersonCenterAct = getIntent().getBooleanExtra("isFromPersonCenterAct", false);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);

        titleView.setText("选择类型");
        zixunLayout = findViewById(R.id.select_zixun);
        jianyiLayout = findViewById(R.id.select_jianyi);
        tousuLayout = findViewById(R.id.select_tousu);
        zixunText = findViewById(R.id.select_zixun_tv);
        jianyiText = findViewById(R.id.select_jianyi_tv);
        tousuText = findViewById(R.id.select_tousu_tv);

        backView.setOnClickListener(this);
        zixunLayout.setOnClickListener(this);
        jianyiLayout.setOnClickListener(this);
        tousuLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The intent is built on every click but is started only when a type was chosen.
        Intent intent = new Intent(TypeSelectActivity.this, WriteActivity.class);
        // -1 means no type was chosen: the back view only finishes the activity. select_tousu
        // sends 0, select_zixun sends 1 and select_jianyi sends 2.
        int position = -1;
        int viewId = view.getId();
        if (viewId == R.id.common_left) {
            finish();
        } else if (viewId == R.id.select_zixun) {
            position = 1;
        } else if (viewId == R.id.select_jianyi) {
            position = 2;
        } else if (viewId == R.id.select_tousu) {
            position = 0;
        }

        if (position != -1) {
            intent.putExtra("isFromPersonCenterAct", isFromPersonCenterAct);
            intent.putExtra("position", position);
            // The result comes back to onActivityResult under requestCode 10001.
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, which is why the field is read as this.requestCode. Any
        // other code, or a result other than RESULT_OK, leaves this screen open.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            startActivity(new Intent(TypeSelectActivity.this, XiangWenMyActivity.class));
            finish();
        }
    }
}
