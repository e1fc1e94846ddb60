/*
 * Shows a settings screen as a list whose row labels come from a static title array, with a footer
 * switch that stores an auto-update preference. Tapping a row does one of four things: it clears
 * the cache on a background thread, opens a reporter chooser, starts an update check, or routes to
 * a web page. The update manager reports to this activity as an Observer by sending string
 * commands. update() turns those commands into toasts only when the user asked for the check,
 * records version info through AppPrefs and rewrites the version row title. Rows 1 and 2 are
 * relabelled in place, so the adapter is notified after each such change.
 */
package cn.com.elrotor.loginutil.setting;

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
import android.widget.Toast;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.rxbus.event.SelectReporterEvent;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.CacheUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SlipSwitch;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.soundlibrary.event.ReporterChangedEvent;
import cn.com.elrotor.mobile.speech.SpeechUtil;
import cn.com.elrotor.mobile.speech.callback.ReporterSelectListener;
import cn.com.elrotor.mobile.versionupdate.AutoUpdateManager;
import cn.com.elrotor.mobile.versionupdate.UpdateInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

/**
 * 设置界面
 */
public class SettingActivity extends BaseSlideBackActivity implements
        View.OnClickListener, Observer {
    /**
     * Only results carrying this code in onActivityResult are handed to the update manager's
     * install handling.
     */
    private static final int REQUEST_CODE = 10086;
    /**
     * The array is static and mutable. Entries 1 and 2 are overwritten by refreshReporter,
     * initVersion and update, so a new label lasts beyond this activity instance within the
     * process. Indexes must match the click switch and the position checks in getView.
     */
    public static String[] menuTitles = new String[] { "清空缓存", "新闻播报员" , "当前版本", "应用推荐",
            "版权声明" };
    private SettingAdapter adapter;
    private ListView listView;
    private ImageView leftButton;
    private SharedPreferences pushPrefs;
    private SharedPreferences.Editor prefsEditor;
    private FontTextView titleText;
    private ImageButton rightButton;
    /**
     * Text shown in the first row; it stays empty until refreshCacheSize runs.
     */
    private String cacheSize = "";
    private boolean pushEnabled = true;
    private Dialog confirmDialog;
    /**
     * Created lazily by showCustomDialog and set back to null by dismissCustomDialog, so the next
     * call builds a fresh dialog.
     */
    private SweetAlertDialog customDialog = null;
    private boolean isLatestVersion = false;
    private String[] latestVersionInfo;
    private String currentVersionText;
    /**
     * Set only by a tap on the version row. update() reads it to decide whether check results
     * appear as toasts, and clears it on a final outcome, so automatic checks stay silent.
     */
    private boolean userRequestedUpdate = false;
    private SharedPreferences updatePrefs;
    private SwitchButton autoUpdateSwitch;
    private AutoUpdateManager updateManager;

    /**
     * Dispatches by list position, using the same indexes as menuTitles.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // 避免点击过快
            if (adapter != null) {
                // Disables every row for one second so a fast double tap cannot open two dialogs
                // or start two checks. Dismissing a dialog or receiving an update callback
                // re-enables rows earlier.
                adapter.setItemsEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        adapter.setItemsEnabled(true);
                    }
                }, 1000);
            }

            String appurl;

            switch (position) {
                case 0 :
                    // 清空缓存
                    showClearCacheDialog();
                    MobclickAgent.onEvent(SettingActivity.this, "personal_center_set_clearcache");
                    break;

                case 1 :
                    // 新闻播报员
                    selectReporter();
                    MobclickAgent.onEvent(SettingActivity.this, "personal_center_set_select_reporter");
                    break;

                case 2 :
                    // 当前版本
                    userRequestedUpdate = true; // 用户主动检查更新
                    // The result arrives asynchronously through update(), which reads
                    // userRequestedUpdate to decide on toasts.
                    updateManager.checkUpdate();
                    MobclickAgent.onEvent(SettingActivity.this, "personal_center_current_version");
                    break;

                case 3 :
                    // 应用推荐
                    appurl = "http://app.example/3g/api/?action=recommend&source=wxhn";
                    // Both web rows go to the same route; only the url and title extras differ.
                    ARouter.getInstance().build("/xhnnews/web")
                            .withString("url", appurl)
                            .withString("title", "应用推荐").navigation();
                    MobclickAgent.onEvent(SettingActivity.this, "personal_center_topten");
                    break;

                case 4 :
                    // 版权声明
                    appurl = CommonHelper.base64Decode(ApiConfig.encodedCopyrightUrl);
                    ARouter.getInstance().build("/xhnnews/web")
                            .withString("url", appurl)
                            .withString("title", "版权声明").navigation();
                    MobclickAgent.onEvent(SettingActivity.this, "personal_center_copyright_notice");
                    break;

            }
        }
    };

    /**
     * Created as a field during construction on the main thread, so handleMessage runs on the UI
     * thread even when the clearing thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is closed for every message before the switch, including unknown
            // codes.
            dismissCustomDialog();
            switch (msg.what) {
                // Code 1 is sent once clearing finishes; the size is recomputed so row 0 shows the
                // new value after notifyDataSetChanged.
                case 1 :
                    // 刷新缓存大小
                    refreshCacheSize();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    break;

                // Both codes give the same failure toast; the clearing thread itself only sends 1.
                case -1 :
                case -99 :
                    // 清除缓存失败
                    CustomToast.showText(SettingActivity.this, "清除缓存失败！");
                    break;
                default :
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.setting_activity_ll));
        // initVersion runs before initViews so the titles are set before the adapter first reads
        // them. The adapter is still null at that point, so refreshReporter only relabels and
        // posts its event.
        initVersion();
        initViews();
    }

    private void initVersion() {
        refreshReporter();
        currentVersionText = "当前版本号 V" + CommonHelper.getVersionName();
        // Overwrites the static placeholder with text such as "当前版本号 V" followed by the installed
        // version name.
        menuTitles[2] = currentVersionText;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables rows in case they were left disabled while another screen was on top.
        if (adapter != null) {
            adapter.setItemsEnabled(true);
        }
    }

    /**
     * 显示自定义对话框
     */
    @Override
    public void showCustomDialog(int resId) {
        // The title is applied only when the dialog is created, so while an earlier dialog is
        // still held, a different resId has no effect.
        if (customDialog == null) {
            customDialog = new SweetAlertDialog(this, 5);
            customDialog.setTitleText(getString(resId));
            customDialog.setCancelable(true);
        }
        customDialog.show();
    }

    /**
     * 消除自定义对话框
     */
    @Override
    public void dismissCustomDialog() {
        if (customDialog != null) {
            // The reference is cleared only if the dialog was showing; a hidden dialog is kept and
            // reused by the next showCustomDialog.
            if (customDialog.isShowing()) {
                customDialog.dismiss();
                customDialog = null;
            }
        }
    }

    private void initViews() {
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleText = (FontTextView) findViewById(R.id.common_center);

        titleText.setText("设置");
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.INVISIBLE);

        leftButton.setImageResource(R.mipmap.icon_back);
        leftButton.setOnClickListener(this);

        pushPrefs = getSharedPreferences("push", MODE_PRIVATE);

        // Defaults to true when nothing is stored under "isPush".
        pushEnabled = pushPrefs.getBoolean("isPush", true);

        listView = (ListView) findViewById(R.id.setting_list);
        adapter = new SettingAdapter();
        View footView = View.inflate(mContext,
                R.layout.auto_update_footview, null);
        autoUpdateSwitch = (SwitchButton) footView
                .findViewById(R.id.push_switch_btn);
        updatePrefs = getSharedPreferences("update", MODE_PRIVATE);
        // Auto-update defaults to off when no value is stored.
        boolean autoUpdate = updatePrefs.getBoolean("auto_update", false);
        autoUpdateSwitch.setChecked(autoUpdate);
        autoUpdateSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // The toast appears only when the switch is turned on, but both states are
                        // saved.
                        if (isChecked) { // 开启自动更新
                            Toast.makeText(mContext, "开启后WIFI网络下将自动下载并安装新版本",
                                    Toast.LENGTH_SHORT).show();
                        }
                        SharedPreferences.Editor editor = updatePrefs.edit();
                        editor.putBoolean("auto_update", isChecked);
                        // commit writes synchronously, so the value is on disk before the listener
                        // returns.
                        editor.commit();
                    }
                });
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        // Computed before the first layout so row 0 has its size when first drawn.
        refreshCacheSize();

        // Registers this activity as an observer, so update() receives the manager's command
        // strings.
        setupUpdateManager();
    }

    private void refreshCacheSize() {
        // 获取缓存大小
        cacheSize = CacheUtil.getCacheSize(this);
    }

    /**
     * 展示清空缓存提示框
     */
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定删除？");
        builder.setMessage("您确定删除所有的缓存吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The progress dialog stays up until the handler receives the thread's message.
                showCustomDialog(R.string.please_wait);

                // 删除缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing runs off the main thread; the result comes back as handler
                        // message 1.
                        CacheUtil.clearCache(SettingActivity.this);
                        handler.sendEmptyMessage(1);
                    }
                }).start();

                // Dismissing the confirm dialog also re-enables the list rows.
                dismissConfirmDialog();

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissConfirmDialog();
            }
        });
        builder.create();
        // show() builds and displays the dialog; the reference is kept so the key listener and
        // dismissConfirmDialog can reach it.
        confirmDialog = builder.show();

        confirmDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // Back also goes through dismissConfirmDialog to re-enable rows; returning false
                // lets normal back handling run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissConfirmDialog();
                }
                return false;
            }
        });
    }

    private void dismissConfirmDialog() {
        if (confirmDialog == null)
            return;
        // Rows are re-enabled only when a showing dialog is dismissed, so a repeated call does
        // nothing.
        if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
            if (adapter != null)
                adapter.setItemsEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both header buttons close the screen; the right one is hidden in initViews.
        if (id == R.id.common_left) {
            this.finish();
        } else if (id == R.id.common_right) {
            this.finish();
        }
    }

    private class SettingAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * One flag covers all rows: isEnabled returns it for every position, so either every row
         * is clickable or none is.
         */
        private boolean enabled = true;

        public SettingAdapter() {
            inflater = LayoutInflater.from(SettingActivity.this);
        }

        public void setItemsEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabled;
        }

        @Override
        public int getCount() {
            // The count follows the static array; the footer view is not included.
            return menuTitles.length;
        }

        @Override
        public Object getItem(int position) {
            return menuTitles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled view is passed; otherwise the holder stored in the
            // tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.setting_item, null);
                holder.container = (LinearLayout) convertView
                        .findViewById(R.id.setting_item);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.setting_item_title);
                holder.cacheView = (TextView) convertView
                        .findViewById(R.id.setting_item_cache);
                holder.arrowView = (ImageView) convertView
                        .findViewById(R.id.im_right_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The first row gets no pressed-state background; every other row uses the selector.
            if (position == 0) {
                holder.container.setBackgroundResource(0);
            } else {
                holder.container
                        .setBackgroundResource(R.drawable.list_item_color_selector);
            }

            holder.titleView.setText(menuTitles[position]);

            // Recycled rows keep their earlier visibility, so each branch sets the views it
            // depends on.
            if (position == 0) {
                // 清空缓存
                if (holder.switchView != null) {
                    holder.switchView.setVisibility(View.GONE);
                }
                holder.cacheView.setVisibility(View.VISIBLE);
                holder.cacheView.setText(cacheSize);
            } else if (position == 1) {
                // 新闻播报员
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.cacheView.setVisibility(View.VISIBLE);
                // Row 1 always shows a fixed credit line under its title.
                holder.cacheView.setText("语音技术由科大讯飞提供");
            } else if (position == 2) {
                // 当前版本
                holder.cacheView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            } else if (position == 4) {
                // 版权声明
                if (holder.switchView != null) {
                    holder.switchView.setVisibility(View.GONE);
                }
                holder.cacheView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                if (holder.switchView != null) {
                    holder.switchView.setVisibility(View.GONE);
                }
                holder.cacheView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        private class ViewHolder {
            private LinearLayout container; // 容器
            private TextView titleView; // 标题
            private TextView cacheView; // 缓存大小
            private SlipSwitch switchView; // 开关按钮
            private ImageView arrowView; // 小箭头
        }
    }

    /**
     * 刷新小编的语音播报信息
     */
    private void refreshReporter() {
        // 获取信息刷新小编播报信息
        String[] reporterInfo = SpeechUtil.getReporterInfo(this);
        // Element 0 is cut at its first em dash; for example, "A—B" produces "新闻播报员：A".
        menuTitles[1] = "新闻播报员："+ reporterInfo[0].substring(0,reporterInfo[0].indexOf("—"));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setItemsEnabled(true);
        }
        // Posts element 1 of the reporter info so other bus listeners learn of the current voice.
        RxBus.getInstance().post(new ReporterChangedEvent(reporterInfo[1]));
    }

    /**
     * 选择新闻播报员
     */
    private void selectReporter() {
        // The selection event is posted before the chooser opens.
        RxBus.getInstance().post(new SelectReporterEvent());
        SpeechUtil.showReporterDialog(this, new ReporterSelectListener() {

            @Override
            public void onSelected(String name, String voiceName) {
                // The chosen name and voiceName are ignored; refreshReporter reads the stored
                // choice again from SpeechUtil.
                refreshReporter();
            }
        });
    }

    private void setupUpdateManager() {
        // The update key comes from a string resource.
        updateManager = new AutoUpdateManager(this, getResources()
                .getString(R.string.UpdateKey));
        updateManager.addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // data is cast to String, and commands are compared case-insensitively.
        String cmd = (String) data;
        if ("autoupdate_got_update".equalsIgnoreCase(cmd)) {

            UpdateInfo updateInfo = ((AutoUpdateManager) observable)
                    .getUpdateInfo();
            // An update was reported but no info is available; a toast appears only for a
            // user-started check.
            if (null == updateInfo) {
                if (userRequestedUpdate) {
                    CustomToast.showText(this, "对不起，更新失败！");
                }

            } else {

                // 记录更新信息
                AppPrefs.setLatestVersion(this, false);
                AppPrefs.saveNewVersionInfo(this, updateInfo.getVersionName(),
                        updateInfo.getVersionCode());

                showUpdateDialog(updateInfo);
            }
            userRequestedUpdate = false;

        } else if ("autoupdate_no_update"
                .equalsIgnoreCase(cmd)) {
            if (userRequestedUpdate) {
                CustomToast.showText(this, "已是最新版本");
                userRequestedUpdate = false;
            }
            // Marked as latest whether or not the user started the check.
            AppPrefs.setLatestVersion(this, true);
        } else if ("autoupdate_checking"
                .equalsIgnoreCase(cmd)) {
            // The flag stays set here so the final outcome still shows its toast.
            if (userRequestedUpdate) {
                CustomToast.showText(this, "正在检测新版本,请稍候...");
            }

        } else if ("autoupdate_checked_error"
                .equalsIgnoreCase(cmd)) {
            if (userRequestedUpdate) {
                CustomToast.showText(mContext, "对不起，检查更新失败！");
                userRequestedUpdate = false;
            }

        } else if ("autoupdate_no_wifi"
                .equalsIgnoreCase(cmd)) {
            if (userRequestedUpdate) {
                CustomToast.showText(this, "请先连接wifi，再检查更新！");
                userRequestedUpdate = false;
            }
        }

        // Runs for every command, including unknown ones, and recomputes the version title from
        // stored prefs.
        isLatestVersion = AppPrefs
                .isLatestVersion(this);
        latestVersionInfo = AppPrefs
                .getNewVersionInfo(this);
        if (isLatestVersion) {
            menuTitles[2] = currentVersionText;
        }
        // Checked after the latest flag, so a newer stored code wins. For example, stored code
        // "12" against installed 10 gives "发现新版本：V" plus the stored name; if neither check holds,
        // the title is left unchanged.
        if (Integer.parseInt(latestVersionInfo[1]) > CommonHelper
                .getVersionCode()) {
            menuTitles[2] = "发现新版本：V" + latestVersionInfo[0];
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setItemsEnabled(true);
        }
    }

    public void checkForUpdate() {
        // Does nothing before setupUpdateManager has run.
        if (updateManager != null) {
            updateManager.startUpdate(this);
        }
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        // Skips the dialog when the activity is finishing, since there is no window left to attach
        // it to.
        if (isFinishing()) {
            return;
        }
        // updateInfo is not passed on; the manager shows its own dialog for this activity.
        if (updateManager != null)
            updateManager.showDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (updateManager != null) {
                updateManager.handleInstallResult();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation is applied on every finish call made on this activity.
        overridePendingTransition(R.anim.slide_old_in_left,
                R.anim.slide_out_right);
    }

}
