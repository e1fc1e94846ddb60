/*
 * Shows and edits the signed-in user's account page. It fills the nickname, phone number, avatar
 * and the third-party login icons from values kept in AppPrefs, and lets the user rename, change
 * the avatar, log out or open related screens. Server replies come back through two Handlers
 * wrapped in Messengers; the profile handler redraws the page through refreshUserInfo when its
 * reply has arg1 equal to 1. An avatar change goes from the action sheet to the camera or gallery,
 * then through onActivityResult, where the image is shrunk and saved, and on to UploadAvatarTask,
 * which uploads the file, sends the returned URL to the profile endpoint and stores it. RxBus
 * subscriptions are created in onCreate and disposed in onDestroy; they re-fetch the profile on a
 * checked toggle event or end the session on certain error events.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.ErrorMessage;
import cn.com.elrotor.loginutil.model.ToggleState;
import cn.com.elrotor.loginutil.request.api.UserInfoRequest;
import cn.com.elrotor.loginutil.request.api.UpdateNicknameRequest;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.IntCallback;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.ActionSheetDialog;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页
 */
public class UserManagerActivity extends BaseSlideBackActivity implements View.OnClickListener {

    ImageView topLeftBtn,topRightBtn;
    TextView topTitleView,topRightSaveBtn;
    ImageView avatarView;
    TextView nicknameText;
    EditText nicknameEdit;
    RelativeLayout nicknameLayout ,resetPwLayout;
    TextView phoneText,bindPhoneText;
    Button logoutButton;
    private ImageView wechatLoginIcon, weiboLoginIcon, qqLoginIcon;
    private RelativeLayout thirdLoginLayout;
    /**
     * Kept as a field so dialogListener can dismiss and clear the sheet before it starts the
     * camera or gallery.
     */
    private Dialog pickerDialog;

    /**
     * Created in subscribeEvents and disposed as a group in onDestroy, so every RxBus subscription
     * ends with the activity.
     */
    CompositeDisposable disposables;
    /**
     * Set in initViews; the camera permission callback uses it to reach this activity's
     * ContentResolver.
     */
    private UserManagerActivity self;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        this.setContentView(R.layout.activity_user_manager);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_user_manager_main));
        // initViews must run before refreshUserInfo, which writes into the views it looks up. The
        // stored profile is drawn at once, and the fetch started just before redraws the page when
        // its reply arrives.
        initViews();
        UserInfoRequest.fetchUserInfo(this, new Messenger(userInfoHandler));
        refreshUserInfo();
        subscribeEvents();
    }

    private void initViews() {
        self = this;
        topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
        topLeftBtn.setImageResource(R.mipmap.pc_left_arrow);
        topLeftBtn.setOnClickListener(this);
        topRightBtn = (ImageView) findViewById(R.id.top_right_btn);
        topRightBtn.setVisibility(View.INVISIBLE);
        topTitleView = (TextView) findViewById(R.id.top_title_view);
        // The Save label is set here, but its visibility is driven by the nickname TextWatcher and
        // by nicknameHandler.
        topTitleView.setText("账户管理");
        //保存
        topRightSaveBtn = (TextView) findViewById(R.id.tv_top_right_btn);
        topRightSaveBtn.setText("保存");
        topRightSaveBtn.setOnClickListener(this);
        //头像
        avatarView = (ImageView) findViewById(R.id.im_avatar);
        avatarView.setOnClickListener(this);
        //昵称
        nicknameLayout = (RelativeLayout) findViewById(R.id.user_nickname_layout);
        nicknameText = (TextView) findViewById(R.id.tv_user_nickname);
        nicknameText.setOnClickListener(this);
        nicknameEdit = (EditText) findViewById(R.id.et_user_nickname);
        //监听输入框的改变
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit is applied, so it sees the old text; afterTextChanged
                // repeats the check on the new text and decides the final state.
                if (!AppPrefs.getString(UserManagerActivity.this, "username").equals(nicknameEdit.getText().toString())) {
                    topRightSaveBtn.setVisibility(View.VISIBLE);
                } else {
                    topRightSaveBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!AppPrefs.getString(UserManagerActivity.this, "username").equals(nicknameEdit.getText().toString())) {
                    topRightSaveBtn.setVisibility(View.VISIBLE);
                } else {
                    topRightSaveBtn.setVisibility(View.GONE);
                }
            }
        });
        //手机号
        phoneText = (TextView) findViewById(R.id.tv_user_phonenum);
        //绑定手机号点击事件
        bindPhoneText = (TextView) findViewById(R.id.tv_bind_user_phonenum);
        bindPhoneText.setOnClickListener(this);
        //退出登录
        logoutButton = (Button) findViewById(R.id.loginout_btn);
        logoutButton.setOnClickListener(this);
        //第三方登录
        wechatLoginIcon = (ImageView) findViewById(R.id.im_third_login_wx);
        weiboLoginIcon = (ImageView) findViewById(R.id.im_third_login_wb);
        qqLoginIcon = (ImageView) findViewById(R.id.im_third_login_qq);
        thirdLoginLayout = (RelativeLayout) findViewById(R.id.third_login_layout);
        thirdLoginLayout.setOnClickListener(this);
        //重置密码
        resetPwLayout = (RelativeLayout) findViewById(R.id.reset_pw_layout);
        resetPwLayout.setOnClickListener(this);
    }

    /**
     * Does nothing when no user is logged in, so the views keep their current contents. Otherwise
     * the nickname goes into the label, the edit box and the edit box's tag.
     */
    private void refreshUserInfo() {
        if (AppPrefs.isLoggedIn(this)) {
            String imageUrl = AppPrefs.getString(this, "photo");
            nicknameText.setText(AppPrefs.getString(this,"username"));
            nicknameEdit.setText(AppPrefs.getString(this,"username"));
            nicknameEdit.setTag(AppPrefs.getString(this,"username"));
            phoneText.setText(AppPrefs.getString(this,"mobile"));
            // An empty stored mobile number hides the number and shows the bind link instead; any
            // other value shows the number and hides the link.
            if(AppPrefs.getString(this,"mobile").isEmpty()||AppPrefs.getString(this,"mobile")==null){
                phoneText.setVisibility(View.GONE);
                bindPhoneText.setVisibility(View.VISIBLE);
            }else{
                phoneText.setVisibility(View.VISIBLE);
                phoneText.setText(AppPrefs.getString(this,"mobile"));
                bindPhoneText.setVisibility(View.GONE);
            }
            // The same personal icon serves as placeholder and error image, so an empty or failing
            // photo URL still shows a default avatar.
            com.bumptech.glide.Glide.with(this)
                    .load(imageUrl)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_personal)
                    .error(R.mipmap.icon_personal)
                    .transform(new ImageLoadListener(this))
                    .into(avatarView);
            // Each link flag enables its icon only when the stored value is exactly "1"; any other
            // value disables it.
            if (AppPrefs.getString(this, "qq").equals("1")) {
                qqLoginIcon.setEnabled(true);
            } else {
                qqLoginIcon.setEnabled(false);
            }
            if (AppPrefs.getString(this, "wechat").equals("1")) {
                wechatLoginIcon.setEnabled(true);
            } else {
                wechatLoginIcon.setEnabled(false);
            }
            if (AppPrefs.getString(this, "sina").equals("1")) {
                weiboLoginIcon.setEnabled(true);
            } else {
                weiboLoginIcon.setEnabled(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before the activity leaves, in case the nickname editor opened
        // it.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the stored values on every return to this screen, for example after the
        // screens started from onClick.
        refreshUserInfo();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, and each branch also logs an analytics event; the
        // bind-phone branch logs none.
        int id = view.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.tv_top_right_btn) {
            //输入框文字与本地不同，保存时才请求接口
            if (!AppPrefs.getString(this, "username").equals(nicknameEdit.getText().toString())) {
                // The soft input is shown and then hidden through the edit box's window token,
                // which closes the keyboard before the progress dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
                // The dialog stays open until nicknameHandler receives the reply and dismisses it.
                showCustomDialog(R.string.modify_nickname);
                UpdateNicknameRequest.updateNickname(this, nicknameEdit.getText().toString(),
                        new Messenger(nicknameHandler));
            }
            MobclickAgent.onEvent(this, "personal_center_changenickname");
        } else if (id == R.id.im_avatar) {
            // The storage permission is requested first, and the sheet opens only after it is
            // granted and a user is logged in.
            PermissionUtil.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    if (AppPrefs.isLoggedIn(mContext)) {
                        // The label order fixes the indices dialogListener receives: 0 for the
                        // camera, 1 for the gallery and 2 for cancel.
                        pickerDialog = new ActionSheetDialog(UserManagerActivity.this, new String[]{"使用相机拍照", "选择照片", "取消"}, dialogListener);
                        pickerDialog.show();
                    }
                }
            });
            MobclickAgent.onEvent(this, "personal_center_changeheadportrait");
        } else if (id == R.id.loginout_btn) {
            LoginHelper.logout(this);
            MobclickAgent.onEvent(this, "personal_center_logoff");
        } else if (id == R.id.tv_user_nickname) {
            // Swaps the label for the edit box, copies the current name into it, focuses it, puts
            // the cursor at the end and forces the keyboard open.
            nicknameText.setVisibility(View.GONE);
            nicknameEdit.setText(nicknameText.getText());
            nicknameEdit.setVisibility(View.VISIBLE);
            nicknameEdit.setFocusable(true);
            nicknameEdit.setFocusableInTouchMode(true);
            nicknameEdit.requestFocus();
            nicknameEdit.requestFocusFromTouch();
            //光标移动输入框字符最后
            nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            MobclickAgent.onEvent(this, "personal_center_changenickname");
        } else if (id == R.id.third_login_layout) {
            startActivity(new Intent(this, RelationThirdLoginActivity.class));
            MobclickAgent.onEvent(this, "personal_center_logoff");
        } else if (id == R.id.reset_pw_layout) {
            startActivity(new Intent(this, PasswordModifyActivity.class));
            MobclickAgent.onEvent(this, "personal_center_resetpassword");
        } else if (id == R.id.tv_bind_user_phonenum) {
            // The bind-phone screen is opened with empty third-party extras.
            startActivity(new Intent(this, BandlePhone.class)
                    .putExtra("uid", "").putExtra("screen_name", "")
                    .putExtra("profile_image_url", "").putExtra("logintype", ""));
        }
    }

    /**
     * Values -99 and -1 in arg1 carry an error string in obj, which is shown as a toast. A value
     * of 1 means success. Any other value only closes the progress dialog.
     */
    private Handler nicknameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case -99:
                case -1:
                    String errMsg = (String) msg.obj;
                    CustomToast.showText(UserManagerActivity.this, errMsg);
                    break;
                case 1:
                    CustomToast.showText(UserManagerActivity.this, "修改昵称成功！");
                    // On success it sets RESULT_OK, returns the label to view, re-fetches the
                    // profile so userInfoHandler redraws the page, and hides the editor and the
                    // Save button.
                    setResult(RESULT_OK);
                    nicknameText.setText(nicknameEdit.getText().toString());
                    nicknameText.setVisibility(View.VISIBLE);
                    UserInfoRequest.fetchUserInfo(UserManagerActivity.this,
                            new Messenger(userInfoHandler));
                    nicknameEdit.setVisibility(View.GONE);
                    topRightSaveBtn.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Closes any progress dialog on every reply, but redraws the page only when arg1 is 1.
     */
    private Handler userInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    refreshUserInfo();
            }
        }
    };
    /**
     * The index follows the ActionSheetDialog labels: 0 is the camera, 1 the gallery, and 2 "取消" does
     * nothing. The dialog is closed and cleared before acting.
     */
    private IntCallback dialogListener = new IntCallback() {
        @Override
        public void onSelected(int which) {
            if (pickerDialog != null && pickerDialog.isShowing()) {
                pickerDialog.dismiss();
                pickerDialog = null;
            }
            switch (which) {
                case 0:
                    startCamera();
                    break;
                case 1:
                    startPickImage();
                    break;
            }
        }
    };

    /**
     * These codes let onActivityResult tell a gallery result apart from a camera result.
     */
    public static final int PICK_IMAGE_REQUEST = 50002;
    public static final int TAKE_PHOTO_REQUEST = 50003;

    private void startPickImage() {
        Intent pickPhotoIntent =
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhotoIntent, PICK_IMAGE_REQUEST);
    }

    /**
     * Set by startCamera just before the camera opens and read in onActivityResult; while it is
     * empty, a camera result is ignored.
     */
    private String tempPhotoPath = "";

    /**
     * On SDK versions below M, the camera opens directly. Otherwise the CAMERA permission is
     * requested first and the same steps run in its callback. In every branch external storage
     * must be mounted, or a toast asks for an SD card.
     */
    private void startCamera() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appcamera";
                File f = new File(dir);
                if (!f.exists()) f.mkdirs();
                // Each shot gets a new name under appcamera, made of the current milliseconds plus
                // ".jpg". The camera writes the full photo there because the name is passed as
                // EXTRA_OUTPUT.
                tempPhotoPath = dir + "/" + (System.currentTimeMillis()) + ".jpg";
                takePhotoIntent.putExtra("orientation", 0);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempPhotoPath)));
                takePhotoIntent.putExtra("reture-data", true);
                startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST);
            } else {
                CustomToast.showText(UserManagerActivity.this, "请确认已经插入SD卡");
            }
        } else {
            /**
             * 6.0 需动态申请权限
             */
            PermissionUtil.requestPermission(mContext, Manifest.permission.CAMERA, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String localTempPhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appcamera";
                            File f = new File(localTempPhotoPath);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            tempPhotoPath = localTempPhotoPath + "/" + (System.currentTimeMillis()) + ".jpg";
                            takePhotoIntent.putExtra("orientation", 0);
                            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempPhotoPath)));
                            takePhotoIntent.putExtra("reture-data", true);
                            startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST);
                        } else {
                            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String localTempPhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appcamera";
                            File f = new File(localTempPhotoPath);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            tempPhotoPath = localTempPhotoPath + "/" + (System.currentTimeMillis()) + ".jpg";
                            takePhotoIntent.putExtra("orientation", 0);
                            takePhotoIntent.putExtra("reture-data", true);
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, tempPhotoPath);
                            Uri uri = self.getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(takePhotoIntent, TAKE_PHOTO_REQUEST);
                        }
                    } else {
                        CustomToast.showText(UserManagerActivity.this, "请确认已经插入SD卡");
                    }
                }
            });
        }
    }

    /**
     * 将图像保存到SDCard
     */
    private void saveBitmap(String path, Bitmap bitmap) throws IOException {
        // Writes PNG, which is lossless, so the quality argument 100 has no effect and the file
        // can exceed the 100 KB JPEG target of compressBitmap. Here only a null bitmap and
        // createNewFile throw IOException to the caller.
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        // createNewFile only reports through its return value whether the file already existed,
        // and that value is not checked here.
        File file = new File(path);
        file.createNewFile();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        try {
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The first decode with inJustDecodeBounds reads only the size. The sample size is the longer
     * side divided by its matching limit, using integer division. For example, 4000x3000 with
     * limits 480x320 gives 4000/480 = 8; 3000x4000 gives 4000/320 = 12; a square image or one
     * within the limits keeps 1.
     */
    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        int sampleSize = 1, rawWidth = options.outWidth, rawHeight = options.outHeight;
        if (rawWidth > rawHeight && rawWidth > reqWidth) {
            sampleSize = options.outWidth / reqWidth;
        } else if (rawWidth < rawHeight && rawHeight > reqHeight) {
            sampleSize = options.outHeight / reqHeight;
        }
        // A ratio below 1 is clamped to 1. An unreadable file reports -1 for both sides, which
        // also gives 1; the second decode then returns null, compressBitmap returns null, and
        // saveBitmap throws IOException, which the caller turns into a failure toast.
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

        return compressBitmap(BitmapFactory.decodeFile(path, options));
    }

    private Bitmap compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        // The pixel size stays the same; only the JPEG quality falls until the encoded bytes are
        // at most 100 KB in whole kilobytes (fewer than 101*1024 bytes).
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int quality = 100;
        // The first pass re-encodes at 100 and then lowers the quality, so the tries run 100, 100,
        // 90, 80 and so on. An image of 103,423 bytes or less stops at once.
        while (baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩        //重置baos即清空baos
            baos.reset();
            //这里压缩quality%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;//每次都减少10
        }
        // Decodes the last JPEG bytes back into a Bitmap and recycles the input, so callers must
        // not touch the Bitmap they passed in after this returns.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos
                .toByteArray()), null, null);
        image.recycle();
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled pick or shot, are ignored in both
        // branches.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String uriStr = uri.toString();

            ContentResolver content = getContentResolver();
            // For a gallery Uri, the file path is taken from the "_data" column of the first row.
            // If that column is absent, the loop ends without uploading and without a toast.
            Cursor actualimagecursor = content.query(uri, null, null, null, null);
            if (actualimagecursor != null) {
                actualimagecursor.moveToFirst();
                for (int i = 0; i < actualimagecursor.getColumnCount(); i++) {
                    String columnName = actualimagecursor.getColumnName(i);
                    if (columnName.equals("_data")) {

                        String picPath = actualimagecursor.getString(i);


                        // Every upload source is copied to a new PNG under appupload, named from
                        // the current milliseconds, after being limited to 480 by 320 and
                        // compressed.
                        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appupload";
                        File f = new File(dir);
                        if (!f.exists()) f.mkdirs();
                        String path = dir + "/" + (System.currentTimeMillis()) + ".png";
                        try {
                            saveBitmap(path, decodeSampledBitmap(picPath, 480, 320));
                            // The task's constructor shows its progress dialog at once on the UI
                            // thread, and execute then runs the upload in the background.
                            new UploadAvatarTask(this, path).execute();
                        } catch (IOException e) {
                            dismissCustomDialog();
                            CustomToast.showText(UserManagerActivity.this, "设置头像失败!");
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                actualimagecursor.close();
            } else if (uriStr.startsWith("file:///storage/")) {
                String picPath = uriStr.replace("file://", "");

                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appupload";
                File f = new File(dir);
                if (!f.exists()) f.mkdirs();
                String path = dir + "/" + (System.currentTimeMillis()) + ".png";
                try {
                    saveBitmap(path, decodeSampledBitmap(picPath, 480, 320));
                    new UploadAvatarTask(this, path).execute();
                } catch (IOException e) {
                    dismissCustomDialog();
                    CustomToast.showText(UserManagerActivity.this, "设置头像失败!");
                    e.printStackTrace();
                }
            } else {
                dismissCustomDialog();
                CustomToast.showText(UserManagerActivity.this, "设置头像失败!");
            }

        } else if (requestCode == TAKE_PHOTO_REQUEST && resultCode == RESULT_OK) {
            // The camera wrote to tempPhotoPath through EXTRA_OUTPUT, so the result intent's data
            // is not read here.
            if (!TextUtils.isEmpty(tempPhotoPath)) {
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appupload";
                File f = new File(dir);
                if (!f.exists()) f.mkdirs();
                String path = dir + "/" + (System.currentTimeMillis()) + ".png";
                try {
                    saveBitmap(path, decodeSampledBitmap(tempPhotoPath, 480, 320));
                    new UploadAvatarTask(this, path).execute();
                } catch (IOException e) {
                    dismissCustomDialog();
                    CustomToast.showText(UserManagerActivity.this, "设置头像失败!");
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Checked ToggleState events re-fetch the profile and unchecked ones are ignored. ErrorMessage
     * code -99 shows the carried text. Codes -1 and 1 clear the stored user, post a disabled
     * EnabledFlag, redraw and close the activity. Other codes are ignored. ErrorConsumer receives
     * errors from either stream.
     */
    private void subscribeEvents() {
        disposables = new CompositeDisposable();
        disposables.addAll(
                //用户信息
                RxBus.getInstance().toObservable(ToggleState.class).subscribe(new Consumer<ToggleState>() {
                    @Override
                    public void accept(@NonNull ToggleState toggleState) throws Exception {
                        if (toggleState.isChecked()) {
                            UserInfoRequest.fetchUserInfo(UserManagerActivity.this,
                                    new Messenger(userInfoHandler));
                        }
                    }
                }, new ErrorConsumer()),
                //监听错误信息
                RxBus.getInstance().toObservable(ErrorMessage.class).subscribe(new Consumer<ErrorMessage>() {
                    @Override
                    public void accept(@NonNull ErrorMessage errorMessage) throws Exception {
                        Message msg = errorMessage.getMessage();
                        switch (msg.arg1) {
                            case -99:
                                String errMsg = (String) msg.obj;
                                CustomToast.showText(UserManagerActivity.this, errMsg);
                                break;
                            case -1:
                            case 1:
                                //退出登录
                                AppPrefs.clearUserInfo(UserManagerActivity.this);
                                RxBus.getInstance().post(new EnabledFlag(false));
                                MobclickAgent.onEvent(UserManagerActivity.this, "activity_personal_center_outlogin");
                                refreshUserInfo();
                                finish();
                                break;
                        }
                    }
                }, new ErrorConsumer()));

    }

    private void disposeSubscriptions() {
        // The null check covers onDestroy running before subscribeEvents created the container,
        // and the isDisposed check skips a second dispose.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();
    }

    /**
     * The dialog can be cancelled with Back but not by touching outside it. Cancelling clears
     * running and cancels the task, so the profile update is skipped if it has not started.
     */
    private class UploadAvatarTask extends AsyncTask<Void, Integer, Integer> implements DialogInterface.OnCancelListener {

        private Context context;
        private double progressWeight;
        private String errorMessage = "上传失败";
        private String avatarUrl;
        private String filePath;
        /**
         * Fixed at 1, so the upload loop runs once. The bar then goes from 0 to 90 for the file
         * upload and from 90 to 100 for the profile update.
         */
        private int uploadCount = 1;
        private ProgressDialog progressDialog;
        //控制其他线程运行的参数
        private volatile boolean running = true;
        private volatile boolean uploadSuccess = false;

        public UploadAvatarTask(Context context, String filePath) {
            this.filePath = filePath;
            this.context = context;

            progressDialog = new ProgressDialog(this.context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("准备中...");
            progressDialog.setMessage("");
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }

        @Override
        protected void onPreExecute() {
            if (!TextUtils.isEmpty(filePath)) {
                progressDialog.setTitle("正在上传照片...");
            }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Resets the bar to 0 before any network work starts.
            publishProgress(0, 0);
            if (!TextUtils.isEmpty(filePath)) {
                progressWeight = 1 / (double) uploadCount * 90;
                File file;
                avatarUrl = "";
                for (int i = 0; i < uploadCount; i++) {
                    file = new File(filePath);
                    // A copied file that has vanished ends the task with 0, so onPostExecute shows
                    // the default failure text.
                    if (file != null && !file.exists()) return 0;

                    String upUrl = ApiConfig.uploadOneUrl;//上传图片地址
                    String result = "";
                    try {
                        result = HttpUtils.uploadImageFile(upUrl,file);
                        LogUtil.logInfoAlias(upUrl);
                        LogUtil.logInfoAlias(result);
                    } catch (InterruptedException | ExecutionException | TimeoutException e) {
                        e.printStackTrace();
                        return 0;// 失败返回0
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        // Only code 1 counts as success. If data has no "url", avatarUrl stays ""
                        // and the profile update below is still sent with that empty value.
                        int code = json.getInt("code");// 服务端1是成功
                        if (code != 1) return 0;
                        JSONObject jsonData = json.getJSONObject("data") ;// 获取data对象
                        if (jsonData.has("url")) {
                            avatarUrl = jsonData.getString("url");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 0;
                    }
                    // With uploadCount 1, the single pass reports (0+1)/1*90 = 90.
                    publishProgress((int) ((i + 1) / (double) uploadCount * 90), i + 1);

                }

            }

            publishProgress(90, uploadCount);
            Map<String, String> params = ApiConfig.buildEmptyHeaders("userinfo");
            params.put("avatar", avatarUrl);
            try {
                // When the dialog was cancelled before this point, the task returns -1 without
                // posting. Because the task is cancelled, AsyncTask calls onCancelled instead of
                // onPostExecute.
                if (!running) {
                    return -1;
                }
                LogUtil.logInfoAlias("upload task final POST !------running=" + running);
                String result = HttpUtils.post(ApiConfig.baseUrl + "/api/user/profile/userinfo", params);
                try {
                    JSONObject json = new JSONObject(result);
                    // The server's "msg" replaces the default text, so the final toast shows the
                    // server message whether the code is 1 or not. A reply without "msg" throws
                    // JSONException and returns 0 with the default text.
                    errorMessage = json.getString("msg");
                    int code = json.getInt("code");
                    if (code == 1) {
                        publishProgress(100, uploadCount);
                        uploadSuccess = true;
                        LogUtil.logInfoAlias("头像地址：" + avatarUrl);
                        // The new URL is written to the "photo" key of the private "USERINFO"
                        // preferences; commit writes synchronously, which is fine on this worker
                        // thread.
                        SharedPreferences userinfo = getSharedPreferences("USERINFO", MODE_PRIVATE);
                        SharedPreferences.Editor editor = userinfo.edit();
                        editor.putString("photo", avatarUrl);
                        editor.commit();
                        setResult(RESULT_OK);


                        return 1;
                    }
                    return 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
            // A value of 90 marks the end of the file upload, so the title switches to the submit
            // step.
            if (values[0] == 90) {
                progressDialog.setTitle("正在提交...");
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            LogUtil.logInfoAlias("upload task onPostExecute result = " + result);
            // On result 1 the page is redrawn. In every case the text in errorMessage is shown,
            // which is the default failure text when the task stopped before the profile reply.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result == 1) {
                refreshUserInfo();
            }
            CustomToast.showText(context, errorMessage);

            super.onPostExecute(result);
        }

        /**
         * 当dialog取消的时候触发
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            LogUtil.logInfoAlias("Dialog onCancel()");
            // Clearing running stops the final POST if it has not started, and cancel(true) also
            // interrupts the worker thread.
            running = false;
            this.cancel(true);
        }

        @Override
        protected void onCancelled() {
            LogUtil.logInfoAlias("upload task is onCancelled() upLoadSuccess = " + uploadSuccess + "----running = " + running);
            // The cancel toast appears only when the profile update had already succeeded and the
            // user then cancelled the dialog.
            if (uploadSuccess && !running) {
                CustomToast.showText(context, "已取消！");
            }
        }

        /**
         * 读取文件内容
         */
        private synchronized byte[] readFileBytes(File file) {

            // Reads the whole file in 1000-byte chunks into a growing buffer; an IOException
            // returns null instead of a partial array.
            FileInputStream in;
            try {
                in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream(1000); // 建立一个字节数组输出流,这里的1000代表大小会自动增加
                byte[] b = new byte[1000];
                int n;
                while ((n = in.read(b)) != -1) {// 每次读取一点内容到byte b[]中
                    out.write(b, 0, n);
                }
                in.close();
                out.close();
                return out.toByteArray();
            } catch (IOException e) {
            }
            return null;
        }
    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The same show-then-hide pair used by Save, here closing the keyboard before the activity
        // leaves.
        imm.showSoftInput(nicknameEdit, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(nicknameEdit.getWindowToken(), 0);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition applies to every finish, including the one after an error event
        // ends the session.
        this.overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

}
