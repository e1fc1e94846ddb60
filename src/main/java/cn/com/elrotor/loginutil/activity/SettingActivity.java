/*
 * Shows a four-row settings screen and reacts to taps: clearing the cache on a worker thread,
 * picking the body font size, toggling push, and checking for a newer version. SettingAdapter
 * draws each row from fields such as cacheSize, textSize, pushEnabled and versionText, so each
 * action changes a field and then calls notifyDataSetChanged. Version checks run through
 * UpdateManager as an Observable, and its string notifications arrive in update. checkingUpdate
 * marks a check started from the version row, and only that case shows toasts. Row taps are
 * blocked for a second after each tap.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.DisplayFlag;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CacheUtil;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeDialog;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.versionupdate.UpdateInfo;
import cn.com.elrotor.mobile.versionupdate.UpdateManager;

import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

/**
 * 设置
 */
public class SettingActivity extends BaseSlideBackActivity implements View.OnClickListener, FontSizeDialog.OnFontSizeChangedListener, Observer {

    private ListView settingList;
    /**
     * Positions are tied to the index checks in getView and onItemClick (0 cache, 1 font size, 2
     * push, 3 version), so reordering this array means changing both.
     */
    public static String[] menuItems = {"清空缓存", "正文字号", "推送设置", "当前版本号"};
    private SettingAdapter adapter;
    /**
     * Size text from CacheUtil, shown on row 0 and reloaded after each clear.
     */
    private String cacheSize = "";
    /**
     * Private preferences file "push"; a missing "isPush" key counts as enabled.
     */
    private SharedPreferences pushPrefs;
    private SharedPreferences.Editor editor;
    private ImageView leftIcon;
    private ImageButton rightButton;
    private FontTextView titleView;
    /**
     * A new dialog is built on each tap of row 1, with this activity as its listener.
     */
    private FontSizeDialog textSizeDialog;
    /**
     * Label set by onFontSizeChanged and shown on row 1.
     */
    private String textSize = "";
    /**
     * Starts as "V" plus the installed version name. update replaces it with the stored name when
     * the stored version code is higher than the installed one.
     */
    private String versionText = "";
    /**
     * Held so dismissClearDialog can close it from the buttons and the back key.
     */
    private Dialog clearCacheDialog;
    /**
     * Mirrors the "isPush" preference and sets the switch state on row 2.
     */
    private boolean pushEnabled = true;
    private SweetAlertDialog loadingDialog = null;
    private UpdateManager updateManager;
    /**
     * Request code that onActivityResult matches before passing the result to updateManager.
     */
    private static final int REQUEST_UPDATE = 10086;
    /**
     * Filled from AppPrefs in update. Index 0 is a display name and index 1 is parsed as an int
     * code, so index 1 must hold digits or update throws NumberFormatException.
     */
    private String versionInfo[];
    private boolean hasUpdateFlag = false;
    /**
     * True from a tap on the version row until the notification that ends that check, so automatic
     * notifications raise no toasts.
     */
    private boolean checkingUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.setting_activity_ll));
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setEnabledState(true);
        }
    }

    @Override
    public void showCustomDialog(int resId) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, 5);
            loadingDialog.setTitleText(getString(resId));
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // A held dialog that is not showing is kept and reused by the next showCustomDialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void initViews() {
        leftIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText("设置");
        leftIcon.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
        leftIcon.setImageResource(R.mipmap.icon_back);
        leftIcon.setOnClickListener(this);

        // mContext is used here instead of this; the preference file is opened in private mode.
        pushPrefs = mContext.getSharedPreferences("push", MODE_PRIVATE);
        pushEnabled = pushPrefs.getBoolean("isPush", true);

        settingList = (ListView) findViewById(R.id.setting_list);
        adapter = new SettingAdapter();
        settingList.setAdapter(adapter);
        settingList.setOnItemClickListener(itemClickListener);

        // The adapter is already attached, so onFontSizeChanged's notifyDataSetChanged draws the
        // loaded cache size and font label. setVersionText changes only the field, which the list
        // reads on its next redraw.
        loadCacheSize();
        onFontSizeChanged(AppPrefs.getFontSize(this));
        setVersionText();
        // Registers this activity as an observer, so every later UpdateManager notification
        // reaches update.
        initUpdateManager();
    }

    private void setVersionText() {
        versionText = "V" + CommonHelper.getVersionName();
    }


    private void loadCacheSize() {
        // Called on the main thread, both here and from cacheHandler after a clear.
        cacheSize = CacheUtil.getCacheSize(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.common_right) {
            finish();
        }
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("确定删除？");
        builder.setMessage("您确定删除所有的缓存吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing runs on a new thread, which sends message 1 to cacheHandler when done.
                // The wait dialog is closed there, while the confirm dialog closes at once and
                // re-enables the rows.
                showCustomDialog(R.string.please_wait);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        CacheUtil.clearCache(SettingActivity.this, new String[0]);
                        cacheHandler.sendEmptyMessage(1);
                    }
                }).start();
                dismissClearDialog();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissClearDialog();
            }
        });
        builder.create();
        clearCacheDialog = builder.show();
        // Back closes the dialog through dismissClearDialog, which re-enables the rows. Returning
        // false lets the dialog still handle the key itself.
        clearCacheDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {   // 按下的如果是BACK
                    dismissClearDialog();
                }
                return false;
            }
        });
    }

    /**
     * Rows are re-enabled only if the dialog was actually showing; otherwise nothing changes.
     */
    private void dismissClearDialog() {
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
            clearCacheDialog = null;
            if (adapter != null) {
                adapter.setEnabledState(true);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler cacheHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.what) {
                case 1:
                    loadCacheSize();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case -99:
                case -1:
                    CustomToast.showText(SettingActivity.this, "清除缓存失败！");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Rows come from menuItems and the activity fields. A single flag enables or disables every
     * row at once.
     */
    private class SettingAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private boolean enabledState = true;

        public void setEnabledState(boolean enabledState) {
            this.enabledState = enabledState;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabledState;
        }

        private SettingAdapter() {
            inflater = LayoutInflater.from(SettingActivity.this);
        }

        @Override
        public int getCount() {
            return menuItems.length;
        }

        @Override
        public Object getItem(int position) {
            return menuItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private LinearLayout rowLayout;
            private TextView titleLabel;
            private TextView cacheLabel;
            private ImageView arrowIcon;
            private SwitchButton pushSwitch;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View rowView = null;
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.setting_item, null);
                holder.rowLayout = (LinearLayout) rowView.findViewById(R.id.setting_item);
                holder.titleLabel = (TextView) rowView.findViewById(R.id.setting_item_title);
                holder.cacheLabel = (TextView) rowView.findViewById(R.id.setting_item_cache);
                holder.arrowIcon = (ImageView) rowView.findViewById(R.id.im_right_arrow);
                holder.pushSwitch = (SwitchButton) rowView.findViewById(R.id.push_switch_btn);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                rowView = convertView;
            }
            //第一行没有背景效果
            if (position == 0) {
                // Resource 0 clears the background, so row 0 gets no selector.
                holder.rowLayout.setBackgroundResource(0);
            } else {
                holder.rowLayout.setBackgroundResource(R.drawable.list_item_color_selector);
            }
            //设置默认值
            holder.titleLabel.setText(menuItems[position]);
            holder.cacheLabel.setVisibility(View.GONE);
            holder.pushSwitch.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);

            //根据position设置具体的显示值
            if (position == 0) {
                //清除缓存
                holder.cacheLabel.setVisibility(View.VISIBLE);
                holder.cacheLabel.setText(cacheSize);
            } else if (position == 1) {
                //正文字号
                holder.cacheLabel.setVisibility(View.VISIBLE);
                holder.cacheLabel.setText(textSize);
            } else if (position == 2) {
                //推送设置
                holder.pushSwitch.setVisibility(View.VISIBLE);
                holder.pushSwitch.setChecked(pushEnabled);
                // A new listener is attached on each bind. It saves the choice under "isPush",
                // updates pushEnabled and posts a DisplayFlag with the new value on RxBus.
                holder.pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        MobclickAgent.onEvent(SettingActivity.this, "personal_center_pushset");
                        editor = pushPrefs.edit();
                        editor.putBoolean("isPush", isChecked);
                        // commit writes synchronously, so the stored value is updated before the
                        // event is posted.
                        editor.commit();
                        pushEnabled = isChecked;
                        if (pushEnabled) {
                            //推送开启
                            MobclickAgent.onEvent(SettingActivity.this, "activity_push_open");
                            // Both branches post the same kind of event; they differ only in the
                            // analytics event name.
                            DisplayFlag appBusEvent = new DisplayFlag(pushEnabled);
                            RxBus.getInstance().post(appBusEvent);
                        } else {
                            //推送关闭
                            MobclickAgent.onEvent(SettingActivity.this, "activity_push_close");
                            DisplayFlag appBusEvent = new DisplayFlag(pushEnabled);
                            RxBus.getInstance().post(appBusEvent);
                        }
                    }
                });
            } else if (position == 3) {
                //当前版本号
                holder.cacheLabel.setVisibility(View.VISIBLE);
                holder.cacheLabel.setText(versionText);
            }
            return rowView;
        }

    }

    /**
     * Row 2 has no case: a tap there only triggers the one-second block, and the switch handles
     * the change itself.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //防止连续点击
            if (adapter != null) {
                // Every row is blocked, then re-enabled 1000 ms later by a Handler created on the
                // main thread.
                adapter.setEnabledState(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        adapter.setEnabledState(true);
                    }
                }, 1000);
            }
            //根据position响应事件
            switch (position) {
                case 0:
                    //清除缓存
                    showClearCacheDialog();
                    MobclickAgent.onEvent(SettingActivity.this, "activity_setting_cleancache");
                    break;
                case 1:
                    //正文字号
                    textSizeDialog = new FontSizeDialog(SettingActivity.this, SettingActivity.this);
                    textSizeDialog.show();
                    break;
                case 3:
                    //当前版本号
                    checkingUpdate = true;
                    updateManager.checkForUpdate();
                    MobclickAgent.onEvent(SettingActivity.this, "activity_personal_center_update");
                    break;

                default:
                    break;
            }

            // Also applied to the tapped row view, on top of the adapter-wide block.
            CommonHelper.disableTemporarily(view);
        }
    };

    //更新实现
    private void initUpdateManager() {
        updateManager = new UpdateManager(this, getResources().getString(R.string.UpdateKey));
        updateManager.addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        String str = (String) data;
        if ("autoupdate_got_update".equalsIgnoreCase(str)) {
            UpdateInfo updateInfo = ((UpdateManager) observable).getUpdateInfo();
            if (null != updateInfo) {
                AppPrefs.setIsLatestVersion(SettingActivity.this, false);
                AppPrefs.saveVersionInfo(this, updateInfo.getVersionName(), updateInfo.getVersionCode());
                showUpdateResult(updateInfo);
            } else {
                if (checkingUpdate) {
                    CustomToast.showText(this, "对不起，更新失败！");
                }
            }
            // A got_update notification ends the manual check whether or not update info was
            // found.
            checkingUpdate = false;
        } else if ("autoupdate_no_update".equalsIgnoreCase(str)) {
            if (checkingUpdate) {
                CustomToast.showText(this, "已是最新版本");
                checkingUpdate = false;
            }
            AppPrefs.setIsLatestVersion(SettingActivity.this, true);
        } else if ("autoupdate_checking".equalsIgnoreCase(str)) {
            if (checkingUpdate) {
                CustomToast.showText(this, "正在检测新版本,请稍候...");
            }
        } else if ("autoupdate_checked_error".equalsIgnoreCase(str)) {
            if (checkingUpdate) {
                // On an error during a manual check this retries through checkUpdateManually.
                // checkingUpdate is then cleared, so the retry's notifications raise no toasts.
                checkUpdate();
                checkingUpdate = false;
            }
        } else if ("autoupdate_no_wifi".equalsIgnoreCase(str)) {
            if (checkingUpdate) {
                CustomToast.showText(this, "请先连接wifi，再检查更新！");
                checkingUpdate = false;
            }
        }
        hasUpdateFlag = AppPrefs.getUpdateFlag(this);
        versionInfo = AppPrefs.getVersionInfo(this);
        // versionText is only ever replaced when the stored code is higher than the installed
        // code; it is never reset to the installed version here.
        if (Integer.parseInt(versionInfo[1]) > CommonHelper.getVersionCode()) {
            versionText = "V" + versionInfo[0];
        }
        adapter.notifyDataSetChanged();
        if (adapter != null) {
            adapter.setEnabledState(true);
        }
    }

    public void checkUpdate() {
        if (updateManager != null) {
            updateManager.checkUpdateManually(this);
        }
    }

    private void showUpdateResult(UpdateInfo updateInfo) {
        // No update dialog is shown once the activity is finishing.
        if (isFinishing())
            return;
        if (updateManager != null) {
            updateManager.showUpdateDialog(this);
        }
    }

    /**
     * Called from initViews with the stored size and later by FontSizeDialog. It only sets the row
     * label and does not write AppPrefs.
     */
    @Override
    public void onFontSizeChanged(int fontSize) {
        // Values 0 to 4 map to the five labels, and any other value shows the same label as 2.
        switch (fontSize) {
            case 0:
                textSize = "超小";
                break;
            case 1:
                textSize = "小";
                break;
            case 2:
                textSize = "标准";
                break;
            case 3:
                textSize = "大";
                break;
            case 4:
                textSize = "超大";
                break;

            default:
                textSize = "标准";
                break;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with REQUEST_UPDATE go to updateManager; other request codes are ignored
        // here.
        if (requestCode == REQUEST_UPDATE) {
            if (updateManager != null) {
                updateManager.onUpdateResult();
            }
        }
    }
}
