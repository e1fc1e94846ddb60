/*
 * Screen where a user writes and sends a complaint, consultation or suggestion with up to nine
 * pictures. A type menu switches which form fields show; a grid backed by imagePaths collects
 * pictures from GalleryFinal and lets the user delete them, and the last slot of that grid is an
 * empty placeholder while fewer than nine pictures are picked. On submit, submitPublish checks the
 * fields and stores them, then UploadTask tries to shrink each picture, sends it in chunks, and
 * posts the form with the returned image paths as img1, img2 and so on. The task's background
 * thread reads the fields that submitPublish filled, so they are set before execute is called.
 * Leaving with edited content asks for confirmation first.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.baidumap.BaiduLocationActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.FileChunker;
import cn.com.elrotor.mobile.commonutil.util.IntCallback;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.PictureGridAdapter;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.ActionSheetDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.MyGridView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.gallery.GalleryOptions;
import cn.com.elrotor.mobile.commonutil.widget.gallery.GalleryImageLoader;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.AreaTask;
import cn.com.elrotor.mobile.xhnnews.xiangwen.types.AreaConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 象问发布页面
 *
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/xhnnews/write")
public class WriteActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * Folder appended to the external storage root by getPhotoDir; camera file names and
     * compressed picture copies are created in it.
     */
    private static final String TAKE_PHOTO_PATH = "/wxhn/takephoto";
    /**
     * Request code for the location picker; onActivityResult matches it to read the chosen name
     * and address extras.
     */
    public static final int REQUEST_LOCATION = 10099;
    /**
     * Upper bound on real picture paths in imagePaths; once this many are picked, the empty
     * placeholder slot is no longer appended.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    public static final int REQUEST_PICK_IMAGE = 10089;
    /**
     * Request code matched in onActivityResult to append cameraPhotoPath to the grid.
     */
    public static final int REQUEST_TAKE_PHOTO = 10086;
    /**
     * Marks the "add picture" cell at the end of imagePaths; a grid click on it opens the photo
     * source sheet instead of the delete dialog.
     */
    public static final String EMPTY_STRING = "";
    /**
     * Server category for the chosen type, set in submitPublish from AreaConstants and sent as
     * cid.
     */
    private int categoryId;

    /**
     * Header labels indexed by publishType: 0 complaint, 1 consultation, 2 suggestion.
     */
    public static final String[] TYPE_NAMES = {"发布投诉", "发布咨询", "发布建议"};

    private TextView typeText;
    private TextView okButton;
    private ImageView cancelButton;
    private ImageView arrowIcon;
    /**
     * Shared by showTypeMenu and initPopupWindow; each of them replaces the previous instance.
     */
    private PopupWindow popupWindow;
    /**
     * Current form type, seeded from the "position" extra; setPublishType only changes it for 0, 1
     * or 2.
     */
    private int publishType = 0;

    private MyGridView imageGrid;
    private EditText titleEdit;
    private EditText contentEdit;
    private EditText nameEdit;
    private EditText telEdit;
    private EditText whoEdit;
    private TextView expText;
    private LinearLayout whoLayout;

    private PictureGridAdapter imageAdapter;
    /**
     * Picked picture paths in display order, followed by EMPTY_STRING while fewer than
     * MAX_IMAGE_COUNT are real, so the grid ends with an add cell until it is full; each add and
     * delete path below restores this shape.
     */
    private ArrayList<String> imagePaths;

    private LinearLayout titleLayout;
    private LinearLayout positionLayout;

    /**
     * Form values captured by submitPublish on the UI thread and later read by UploadTask's
     * background work to build the request.
     */
    private String title = "";
    private String content = "";
    /**
     * Starts as the saved location address and is replaced after a location result by the picker's
     * name, or name and address.
     */
    private String address = "";
    private String area = "";
    private String unit = "";
    private String contactName = "";
    private String mobile = "";

    private TextView noticeText;
    private TextView positionText;
    private ViewFlipper locationFlipper;
    private TextView locationName;
    private TextView locationAddress;

    /**
     * Action sheet currently showing; photoChoiceListener dismisses it and clears the reference
     * once an option is picked.
     */
    private Dialog dialog;
    /**
     * Path of a timestamped file chosen by openCamera; read only when a REQUEST_TAKE_PHOTO result
     * arrives.
     */
    private String cameraPhotoPath;
    private UploadTask uploadTask;
    /**
     * True when started with the isFromPersonCenterAct extra; it chooses between the two sets of
     * analytics event names.
     */
    private boolean fromPersonCenter;
    private SweetAlertDialog exitDialog;

    /**
     * Rebuilt by initGalleryConfig before each gallery open.
     */
    cn.finalteam.galleryfinal.ThemeConfig themeConfig = null;

    // 配置类
    cn.finalteam.galleryfinal.FunctionConfig functionConfig = null;

    /**
     * Replaced with a fresh empty list by each initGalleryConfig call and passed to the gallery as
     * its selection.
     */
    private List<cn.finalteam.galleryfinal.model.PhotoInfo> selectedPhotos;

    /**
     * Request codes passed to GalleryFinal; photoCallback handles both results the same way and
     * does not check the code.
     */
    private final int REQUEST_CAMERA = 1000;
    private final int REQUEST_GALLERY = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan the window rather than resize it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_publish);

        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_publish_ll));
        // A "position" outside 0..2 leaves the views as laid out, and submitPublish then skips all
        // type-specific checks and keeps categoryId at 0.
        publishType = getIntent().getIntExtra("position", 0);
        fromPersonCenter = getIntent().getBooleanExtra("isFromPersonCenterAct", false);
        address = AppPrefs.getLocationAddress(mContext);
        // initViews runs before initGalleryConfig because the gallery config reads imagePaths,
        // which initViews creates.
        initViews();
        initGalleryConfig();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Header and location views are wired to onClick here; the form fields are looked up
        // below.
        cancelButton = (ImageView) findViewById(R.id.publish_cancel);
        typeText = (TextView) findViewById(R.id.publish_type);
        okButton = (TextView) findViewById(R.id.publish_ok);
        arrowIcon = (ImageView) findViewById(R.id.publish_arrow);
        positionText = (TextView) findViewById(R.id.publish_position_tv);
        locationFlipper = (ViewFlipper) findViewById(R.id.location_vf);
        locationName = (TextView) findViewById(R.id.location_name);
        locationAddress = (TextView) findViewById(R.id.location_address);

        cancelButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        locationFlipper.setOnClickListener(this);

        titleLayout = (LinearLayout) findViewById(R.id.publish_title_layout);
        positionLayout = (LinearLayout) findViewById(R.id.publish_position_layout);
        imageGrid = (MyGridView) findViewById(R.id.publish_gridview);
        titleEdit = (EditText) findViewById(R.id.publish_title_et);
        contentEdit = (EditText) findViewById(R.id.publish_content_et);
        whoEdit = (EditText) findViewById(R.id.publish_who_et);
        whoLayout = (LinearLayout) findViewById(R.id.publish_who_layout);
        nameEdit = (EditText) findViewById(R.id.publish_name_et);
        telEdit = (EditText) findViewById(R.id.publish_tel_et);

        // Name is prefilled from the stored "username"; the stored "mobile" is shown only when
        // CommonHelper.isPhoneNumber accepts it.
        nameEdit.setText(AppPrefs.getString(this, "username"));
        String str = AppPrefs.getString(this, "mobile");
        if (CommonHelper.isPhoneNumber(str)) {
            telEdit.setText(str);
        }

        expText = (TextView) findViewById(R.id.publish_exp_tv);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        noticeText.setOnClickListener(this);
        // Called after every form view is found, because setPublishType toggles their visibility,
        // hints and texts.
        setPublishType(publishType);

        // The list starts with only the placeholder, so the grid shows a single add cell.
        imagePaths = new ArrayList<String>();
        imageAdapter = new PictureGridAdapter(mContext, imagePaths);
        imagePaths.add(EMPTY_STRING);

        // Fits as many 70dp columns as the width minus 40dp allows and spreads the leftover over
        // the gaps; e.g. a 1080px screen at density 3 gives 960px, 4 columns of 210px and (960 -
        // 840) / 3 = 40px spacing, also used vertically.
        int commonGridWidth = CommonHelper.getScreenWidth(this) - CommonHelper.dpToPx(this, 40.0F);
        int itemWidth = CommonHelper.dpToPx(this, 70.0F);
        int columnNum = commonGridWidth / itemWidth;
        int horizontalSpacing = (commonGridWidth - columnNum * itemWidth) / (columnNum - 1);
        imageGrid.setHorizontalSpacing(horizontalSpacing);
        imageGrid.setVerticalSpacing(horizontalSpacing);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(gridItemClickListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.location_vf) {
            // The location picker opens only after coarse location is granted; its result returns
            // to onActivityResult under REQUEST_LOCATION.
            PermissionUtil.requestPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    Intent intent = new Intent(mContext, BaiduLocationActivity.class);
                    startActivityForResult(intent, REQUEST_LOCATION);
                }
            });
        } else if (id == R.id.publish_cancel) {
            confirmExit();
        } else if (id == R.id.publish_type) {
            showTypeMenu(v);
        } else if (id == R.id.publish_ok) {
            // Submission waits for READ_PHONE_STATE to be granted; without it submitPublish never
            // runs.
            PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    submitPublish();
                }
            });
        } else if (id == R.id.tv_notice) {
            // Opens the in-app web route titled as the complaint notice, with the URL produced by
            // base64-decoding ApiConfig.encodedXwUrl.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnnews/web")
                    .withString("url", CommonHelper.base64Decode(ApiConfig.encodedXwUrl))
                    .withString("title", "用户投诉须知")
                    .navigation();
            // The notice-tap event is keyed by the current type and is sent only when the screen
            // was not opened from the personal centre.
            if (!fromPersonCenter) {
                switch (publishType) {
                    case 0:
                        com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_complaint_agreement" : "xiangwen_conplaint_agreement");
                        break;
                    case 1:
                        com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_consult_agreement" : "xiangwen_consult_agreement");
                        break;
                    case 2:
                        com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_suggest_agreement" : "xiangwen_suggest_agreement");
                        break;
                }
            }
        }
    }

    /**
     * 提交发布
     */
    private void submitPublish() {
        // 获取标题，正文，电话等控件的内容，并检查参数合法性
        title = titleEdit.getText().toString().trim();
        content = contentEdit.getText().toString().trim();
        // Area is taken from the first saved city entry and turned into an id by AreaTask; all
        // text fields are trimmed.
        String selectedArea = AppPrefs.getCityInfo(this)[0];
        area = AreaTask.getAreaIdByName(this, selectedArea);
        unit = whoEdit.getText().toString().trim();
        contactName = nameEdit.getText().toString().trim();
        mobile = telEdit.getText().toString().trim();
        // Phone is required for every type and checked before the type-specific rules, so those
        // messages only appear once a valid number is entered.
        if (mobile.isEmpty()) {
            CustomToast.showText(mContext, "电话号码不能为空！");
            return;
        }
        if (!CommonHelper.isPhoneNumber(mobile)) {
            CustomToast.showText(mContext, "请填写正确的电话号码！");
            return;
        }
        // 如果是投诉，需要验证标题
        switch (publishType) {
            // Complaint: the trimmed title must be 5 to 20 chars by String.length, so "abcd" is
            // rejected and a 20-char title passes; content and name must also be non-empty.
            case 0:
                categoryId = AreaConstants.getComplaintId();
                if (title.length() < 5 || title.length() > 20) {
                    CustomToast.showText(mContext, "请填写5~20个字的标题！");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    CustomToast.showText(mContext, "请填写投诉内容！");
                    return;
                }
                if (TextUtils.isEmpty(contactName)) {
                    CustomToast.showText(mContext, "请填写您的姓名！");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    CustomToast.showText(mContext, "请填写联系方式！");
                    return;
                }
                // The publish event is sent only when opened from the personal centre, so the
                // ternary always selects the personal-centre name.
                if (fromPersonCenter) {
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_complaint_publish" : "xiangwen_conplaint_publish");
                }
                break;
            case 1:
                // Consultation needs only content; title and unit are hidden for this type but
                // still sent as whatever the fields hold.
                categoryId = AreaConstants.getConsultId();
                if (TextUtils.isEmpty(content)) {
                    CustomToast.showText(mContext, "请填写您要咨询的问题！");
                    return;
                }
                if (fromPersonCenter) {
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_consult_publish" : "xiangwen_consult_publish");
                }
                break;
            case 2:
                // Suggestion needs only content.
                categoryId = AreaConstants.getSuggestId();
                if (TextUtils.isEmpty(content)) {
                    CustomToast.showText(mContext, "请填写建议内容！");
                    return;
                }
                if (fromPersonCenter) {
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_suggest_publish" : "xiangwen_suggest_publish");
                }
                break;
        }

        // A new task is built per submit; its constructor shows the progress dialog at once, and
        // execute starts the upload using the fields stored above.
        uploadTask = new UploadTask(mContext);
        uploadTask.execute();
    }

    /**
     * 设置提交类别
     *
     * @param position
     */
    private void setPublishType(int position) {
        // Each branch stores publishType itself, so positions outside 0..2 leave both the type and
        // the views as they were. Complaint shows every section; consultation hides title,
        // location, unit and the explanation text; suggestion shows location and the explanation
        // but hides title and unit.
        switch (position) {
            case 0:
                typeText.setText(TYPE_NAMES[position]);
                publishType = position;

                titleLayout.setVisibility(View.VISIBLE);
                positionLayout.setVisibility(View.VISIBLE);
                whoEdit.setVisibility(View.VISIBLE);
                whoLayout.setVisibility(View.VISIBLE);
                expText.setVisibility(View.VISIBLE);

                // Only the complaint branch sets the title hint, since the title row is hidden for
                // the other two types.
                titleEdit.setHint(getResources().getString(R.string.publish_tousu_title));
                contentEdit.setHint(getResources().getString(R.string.publish_tousu_content));
                expText.setText(getResources().getString(R.string.publish_tousu_exp));
                break;
            case 1:
                typeText.setText(TYPE_NAMES[position]);
                publishType = position;

                titleLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.GONE);
                whoEdit.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                expText.setVisibility(View.GONE);

                contentEdit.setHint(getResources().getString(R.string.publish_zixun_content));
                break;
            case 2:
                typeText.setText(TYPE_NAMES[position]);
                publishType = position;

                titleLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);
                whoEdit.setVisibility(View.GONE);
                whoLayout.setVisibility(View.GONE);
                expText.setVisibility(View.VISIBLE);
                contentEdit.setHint(getResources().getString(R.string.publish_jianyi_content));
                expText.setText(getResources().getString(R.string.publish_jianyi_exp));
                break;
        }
    }

    /**
     * The sheet is dismissed first; then index 0 opens the gallery and 1 the camera, while any
     * other index, such as the cancel entry, only closes it.
     */
    private IntCallback photoChoiceListener = new IntCallback() {
        @Override
        public void onSelected(int id) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

            switch (id) {
                case 0:
                    openGallery();
                    break;
                case 1:
                    openCamera();
                    break;
            }
        }
    };

    /**
     * Config is rebuilt first so the multi-select limit matches the free slots; picked photos
     * arrive in photoCallback.
     */
    private void openGallery() {
        initGalleryConfig();
        cn.finalteam.galleryfinal.GalleryFinal.openGalleryMuti(REQUEST_GALLERY, functionConfig, photoCallback);
    }

    private void openCamera() {
        // Building the file name calls getPhotoDir, which creates the folder; the photo itself is
        // delivered to photoCallback under REQUEST_CAMERA.
        File cameraPhotoFile = createPhotoFile();
        cameraPhotoPath = cameraPhotoFile.getPath();
        cn.finalteam.galleryfinal.GalleryFinal.openCamera(REQUEST_CAMERA, functionConfig, photoCallback);
    }

    //根据当前系统时间生成图片的名称
    private File createPhotoFile() {
        // Name is "wxhn_bl_" plus the current millis plus ".jpg"; two calls in the same
        // millisecond give the same File, which compressImageFile then treats as already existing.
        String mTimeStamp = "wxhn_bl_" + System.currentTimeMillis();
        String imageFileName = mTimeStamp + ".jpg";
        File imageFile = new File(getPhotoDir(), imageFileName);
        return imageFile;
    }

    //根据名称在本地生成文件夹
    private String getPhotoDir() {
        // Storage root plus the photo folder; the result of mkdirs is not checked.
        String absolutePath = getExternalStoragePath() + "/" + TAKE_PHOTO_PATH;
        File file = new File(absolutePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path always has at least four chars because the folder is appended; when it starts
        // with "/mnt", every "/mnt" occurrence is removed, so a root of /mnt/sdcard yields a path
        // starting with /sdcard.
        String substring = absolutePath.substring(0, 4);
        if (substring.equals("/mnt")) {
            return absolutePath.replace("/mnt", "");
        }
        return absolutePath;
    }

    public String getExternalStoragePath() {
        File sdCardFile = null;
        // Only the mounted state counts; otherwise an empty root is returned and the caller's path
        // begins at "/".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//判断sd卡是否存在
        {
            sdCardFile = Environment.getExternalStorageDirectory();//获取跟目录
        }
        if (sdCardFile != null) {
            return sdCardFile.toString();
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, including a picker closed without a choice, change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOCATION:
                // With a non-empty address extra, both lines are shown and address becomes
                // "name,address"; otherwise only the name is shown and stored. Either way the
                // flipper moves to child 1. This relies on data being non-null whenever the result
                // is OK.
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    locationAddress.setVisibility(View.VISIBLE);
                    locationName.setText(data.getStringExtra("name"));
                    locationAddress.setText(data.getStringExtra("address"));
                    address = data.getStringExtra("name") + "," + data.getStringExtra("address");
                    locationFlipper.setDisplayedChild(1);
                } else {
                    locationName.setText(data.getStringExtra("name"));
                    locationAddress.setVisibility(View.GONE);
                    address = data.getStringExtra("name");
                    locationFlipper.setDisplayedChild(1);
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // Swaps the trailing placeholder for the camera path and appends a placeholder
                // again if still under the limit, e.g. 3 real plus placeholder becomes 4 real plus
                // placeholder.
                imagePaths.remove(imagePaths.size() - 1);
                imagePaths.add(cameraPhotoPath);
                if (imagePaths.size() < MAX_IMAGE_COUNT) {
                    imagePaths.add(EMPTY_STRING);
                }
                imageAdapter.setPaths(imagePaths);
                break;
        }
    }

    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {
            // Only the last cell holding the placeholder opens the source sheet; every other cell,
            // including the ninth real picture when the grid is full, offers deletion.
            if (imagePaths.size() - 1 == position && TextUtils.isEmpty(imagePaths.get(position))) {
                dialog = new ActionSheetDialog(mContext, new String[]{"选择照片", "拍照", "取消"},
                        photoChoiceListener);
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // When the grid holds nine real paths and no placeholder, one is
                            // appended before removing, so an add cell returns: 9 real, then 10
                            // entries, then 8 real plus placeholder. Otherwise the removal alone
                            // keeps the trailing placeholder.
                            if (imagePaths.size() == MAX_IMAGE_COUNT && !TextUtils.isEmpty(imagePaths.get(MAX_IMAGE_COUNT - 1))) {
                                imagePaths.add(EMPTY_STRING);
                            }
                            imagePaths.remove(position);
                            imageAdapter.setPaths(imagePaths);
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    };

    /**
     * 用于上传图片和发布信息
     */
    private class UploadTask extends AsyncTask<Void, Integer, Integer> implements
            DialogInterface.OnCancelListener {
        private Context context;
        private ProgressDialog progressDialog;
        private String authToken; // 用户的身份令牌
        /**
         * Server image path per picture index, filled from chunk responses and sent as img1..imgN.
         */
        private String[] uploadedUrls;
        private int imageCount;
        /**
         * Share of the 0..90 upload band owned by one picture, 90 / imageCount; 3 pictures get 30
         * each.
         */
        private double progressWeight; // 传输一张照片的权重

        private String[] coordinates;

        /**
         * Replaced by the server's message when the final post returns a statecode other than 1;
         * onPostExecute shows it on failure.
         */
        private String errorMessage = "提交失败"; // 默认的错误信息
        // 标志任务是否继续执行
        private volatile boolean running = true;

        /**
         * Set on the background thread once the server accepts the post; like running it is
         * volatile because onCancelled and onCancel on the UI thread read or write these flags
         * while the worker runs.
         */
        private volatile boolean uploadSuccess = false;

        /**
         * The progress dialog is shown here, before execute; back cancels it and calls onCancel,
         * but a touch outside does not.
         */
        public UploadTask(Context ctx) {
            super();
            this.context = ctx;
            coordinates = AppPrefs.getCoordinates(context);
            authToken = AppPrefs.getString(context, "auth");
            // 生成输出框
            progressDialog = new ProgressDialog(context);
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
            // More than one entry means at least one real picture, because the placeholder alone
            // gives size 1.
            if (imagePaths.size() > 1) {
                progressDialog.setTitle("正在" + "上传照片...");
            }
            super.onPreExecute();
        }

        protected Integer doInBackground(Void... args) {
            // Returns 1 when the post is accepted, 0 on any upload, parse or post failure, and -1
            // when cancelled before a chunk or before the post. Pictures fill progress 0..90 and
            // the post takes it to 100.
            publishProgress(0, 0);
            // 上传照片
            if (imagePaths.size() > 1) {
                // The trailing placeholder is left out of the count: [a, b, ""] gives 2, nine real
                // paths give 9.
                if (imagePaths.get(imagePaths.size() - 1).equals(EMPTY_STRING)) {
                    imageCount = imagePaths.size() - 1;
                } else {
                    imageCount = imagePaths.size();
                }
                progressWeight = 1d / imageCount * 90;
                uploadedUrls = new String[imageCount];
                for (int i = 0; i < imageCount; i++) {
                    // Each picture is replaced by a compressed copy when one can be made,
                    // otherwise the original file is sent.
                    File imageFile = resolveImageFile(imagePaths.get(i));
                    try {
                        FileChunker chunker = new FileChunker(imageFile.getAbsolutePath(), 0L);
                        // The 100 KiB figure only feeds the progress estimate; the bytes per
                        // request are whatever getChunk returns.
                        int chunksize = 100 * 1024;//分块大小

                        Long fileLength = chunker.getFileLength();

                        // One chunk's share of this picture's weight: weight 30 and a 256000-byte
                        // file give (int)(30 × 102400 / 256000) = 12.
                        int singlePartProgress = (int) (progressWeight * ((double) chunksize / (double) fileLength));

                        // One UUID per picture, sent as FileName with each of its chunks; start in
                        // the URL is the offset after this chunk, e.g. 102400 for a first chunk of
                        // 100 KiB.
                        String uuid = java.util.UUID.randomUUID().toString();
                        FileChunker.Chunk chunk;
                        long start = 0;
                        while (start < fileLength) {
                            // Cancellation is checked before each chunk, and the chunker is closed
                            // before returning -1.
                            if (!running) {
                                // 取消了，停止上传
                                chunker.close();
                                return -1;
                            }
                            chunk = chunker.getChunk(start);
                            long offset = chunk.length;
                            byte[] data2Send = chunk.data;
                            start += offset;
                            String url = ApiConfig.uploadPicUrl + "&FileName=" + uuid + "&start=" + start + "&type=1";
                            //上传文件分块
                            String response = HttpUtils.uploadImage(url, data2Send);
                            LogUtil.logInfoAlias(url);
                            LogUtil.logInfoAlias(response);

                            try {
                                JSONObject object = new JSONObject(response);
                                // Any chunk response with status 1 and imgPath sets this picture's
                                // path, later ones overwriting earlier; if none does, the slot
                                // stays null. A response that is not JSON aborts the task with 0.
                                if (object.getInt("status") == 1 && object.has("imgPath")) {
                                    uploadedUrls[i] = object.getString("imgPath");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                chunker.close();
                                return 0;
                            }
                            // Each chunk of a picture reports the same value, its base plus one
                            // chunk's share: with the numbers above the second of three pictures
                            // reports (int)(1 / 3 × 90) + 12 = 42 for every chunk. The second
                            // value is the picture index shown in the message.
                            publishProgress((int) ((double) i / imageCount * 90) + singlePartProgress, i);
                        }
                    } catch (IOException | InterruptedException | ExecutionException | TimeoutException e) {
                        // Any I/O, interrupt, execution or timeout error while reading or sending
                        // aborts the whole task with 0.
                        e.printStackTrace();
                        return 0;
                    }
                    // After a picture finishes the bar moves to the end of its band, e.g. 60 after
                    // the second of three.
                    publishProgress((int) ((double) (i + 1) / imageCount * 90), i + 1);
                }
            }

            // Reached with or without pictures; the value 90 makes onProgressUpdate switch the
            // title to submitting.
            publishProgress(90, imageCount);
            Map<String, String> params = ApiConfig.getActParams();
            params.put("op", "addts");
            params.put("cid", String.valueOf(categoryId));
            params.put("area", area);
            params.put("uid", AppPrefs.getString(mContext, "uid"));
            params.put("device_id", CommonHelper.getDeviceId());
            params.put("tname", contactName);
            params.put("mobile", mobile);
            params.put("title", title);
            params.put("content", content);
            params.put("danwei", unit);
            // Coordinates are read again at post time; entry 0 is sent as yindex and entry 1 as
            // xindex.
            coordinates = AppPrefs.getCoordinates(mContext);
            params.put("yindex", coordinates[0]);
            params.put("xindex", coordinates[1]);
            String[] cityInfo = AppPrefs.getCityInfo(mContext);
            params.put("address", address);
            // The fourth saved city entry is sent as location, beside address from the picker or
            // from prefs.
            params.put("location", cityInfo[3]);
            // Null when there were no pictures; otherwise img1..imgN follow grid order, including
            // any null paths.
            if (uploadedUrls != null) {
                for (int i = 0; i < uploadedUrls.length; i++) {
                    params.put("img" + (i + 1), uploadedUrls[i]);
                }
            }

            try {
                // Last cancel check; once the post starts it is not stopped, which is why
                // onCancelled looks at uploadSuccess.
                if (running) {
                    LogUtil.logInfoAlias("upload task final POST !" + "------running=" + running);
                    String responseString = HttpUtils.post(ApiConfig.decodedTsUrl, params);

                    try {
                        JSONObject statusObj = new JSONObject(responseString);
                        // Only statecode 1 counts as success; any other code takes the server's
                        // message.
                        if (statusObj.getInt("statecode") == 1) {
                            publishProgress(100, imageCount);
                            uploadSuccess = true;
                            return 1;
                        } else {
                            errorMessage = statusObj.getString("message");
                            return 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 0;
                    }
                } else {
                    return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        protected void onProgressUpdate(Integer... values) {
            // values[0] is the percent and values[1] the pictures done; the "k / n" message is set
            // only when pictures exist.
            progressDialog.setProgress(values[0]);
            if (imagePaths.size() > 1) {
                progressDialog.setMessage(values[1] + " / " + imageCount);
            }
            if (values[0] == 90) // 已经全部上传图片
            {
                progressDialog.setTitle("正在" + "提交...");
            }
        }

        protected void onPostExecute(Integer result) {
            LogUtil.logInfoAlias("upload task onPostExecute result = " + result);
            // Dismissed only while the dialog still has a window.
            if (progressDialog.getWindow() != null) {
                progressDialog.dismiss();
            }
            // 1 shows success, returns RESULT_OK and closes; -1 shows nothing; any other code
            // shows errorMessage.
            if (result == 1) {
                CustomToast.showText(context, "发布成功！");
                setResult(RESULT_OK);
                finish();
            } else if (result == -1) {
                // 任务被取消了，什么也不做
            } else {
                CustomToast.showText(context, errorMessage);
            }
            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            LogUtil.logInfoAlias("Dialog onCancel()");
            // Runs on the UI thread when back cancels the dialog; clearing running stops the chunk
            // loop at its next check, and cancel(true) interrupts the worker so AsyncTask calls
            // onCancelled instead of onPostExecute.
            running = false;
            this.cancel(true);
        }

        @Override
        protected void onCancelled() {
            LogUtil.logInfoAlias("upload task is onCancelled() upLoadSuccess = " + uploadSuccess + "----running = " + running);
            // If the post was accepted before cancellation, the user still sees success and the
            // screen closes with RESULT_OK.
            if (uploadSuccess && !running) {
                // 说明服务器已经上报成功，只不过回调监听被取消了
                // 直接用户弹出发布成功的提示
                CustomToast.showText(context, "发布成功！");
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 将路径转换成相应的文件
     */
    private File resolveImageFile(String path) {
        File file = compressImageFile(path.replace("file://", ""));
        if (file == null) {// 创建file失败或压缩失败
            file = new File(path.replace("file://", ""));//压缩失败，使用原文件
        }
        LogUtil.logInfoAlias(file.getAbsolutePath());
        return file;
    }

    public File compressImageFile(String pathName) {
        // Writes into a fresh timestamped file and returns it only when a bitmap was decoded and
        // written; returns null if the name already exists, decoding fails or writing throws.
        File file = createPhotoFile();

        Bitmap bitmap;
        OutputStream outputStream;
        bitmap = null;
        try {
            if (!file.exists()) {
                bitmap = decodeSampledBitmap(pathName);//压缩bitmap，从分辨率和质量两种角度
                if (null != bitmap) {
                    file.createNewFile();
                    outputStream = new FileOutputStream(file);
                    // The reduced bitmap is re-encoded at quality 100, so the file size comes from
                    // this encoding rather than from the loop in compressBitmapQuality.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }

        if (bitmap == null) {
            return null;
        } else {
            return file;
        }
    }

    //处理内存中的bitmap，主要是分辨率大小
    private Bitmap decodeSampledBitmap(String pathName) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions into options; the second pass decodes pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options); //填装完毕
        options.inJustDecodeBounds = false;
        //获取图片的宽和高
        int w = options.outWidth;
        int h = options.outHeight;

        //根据宽高大小比例来设置分辨率的压缩
        final float NORMAL_WIDTH = 720f;
        final float NORMAL_HEIGTH = 1280f;
        int scale = 1;
        // The factor comes from the longer side: 4000×3000 gives (int)(4000 / 720) = 5, 3000×4000
        // gives (int)(4000 / 1280) = 3, and square or small images keep 1. If the bounds can't be
        // read, width and height match, so the factor also stays 1.
        if (w > h && w > NORMAL_WIDTH) {//横屏
            scale = (int) (options.outWidth / NORMAL_WIDTH);
        } else if (w < h && h > NORMAL_HEIGTH) {//竖屏
            scale = (int) (options.outHeight / NORMAL_HEIGTH);
        }
        if (scale <= 0) {//超出范围
            scale = 1;
        }
        options.inSampleSize = scale;

        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);//按采样率解码

        if (bitmap == null) {//decode失败
            return null;
        }
        // A failed decode stops here with null; otherwise the bitmap goes through quality
        // reduction.
        return compressBitmapQuality(bitmap);
    }

    //压缩图片质量
    private Bitmap compressBitmapQuality(Bitmap bitmap) {
        //处理图片质量缩放bitmap（不超过100k）
        //没分辨率要求，只有大小要求，则可以参照这个实现方式。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes at 100, then while the result is over 100 KiB re-encodes at the current quality
        // and lowers it by 10: 100, 90, ..., 0. After the 0 pass quality becomes -10 and the loop
        // stops whatever the size. Sizes compare in whole KiB, so 103423 bytes counts as 100 and
        // passes.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //循环判断压缩后图片是否超过限制大小
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            //重置baos即清空
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            //这里压缩10，每次减小10
            quality -= 10;
        }
        // The final JPEG bytes are decoded back into a Bitmap, so the caller gets the reduced
        // pixels, not these bytes.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        Bitmap finalBitmap = BitmapFactory.decodeStream(inputStream, null, null);
        return finalBitmap;
    }

    private void confirmExit() {
        // Closes at once only when every text field is blank and imagePaths holds at most the
        // placeholder. Because name and phone may be prefilled in initViews, the prompt can appear
        // without the user typing anything.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())
                && TextUtils.isEmpty(contentEdit.getText().toString().trim())
                && TextUtils.isEmpty(whoEdit.getText().toString().trim())
                && TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && TextUtils.isEmpty(telEdit.getText().toString().trim())
                && (imagePaths == null || imagePaths.size() <= 1)) {
            finish();
        } else {
            // "No" only dismisses; "Yes" logs a back event for the current type and then closes.
            exitDialog = new SweetAlertDialog(mContext, 3)
                    .setTitleText("所编辑的内容将丢失，\n确定取消吗？")
                    .setShowCancelButton(true)
                    .setCancelText("否")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmText("是")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            if (publishType == 0) {
                                com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_complaint_back" : "xiangwen_conplaint_back");
                            } else if (publishType == 1) {
                                com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_consult_back" : "xiangwen_consult_back");
                            } else if (publishType == 2) {
                                com.umeng.analytics.MobclickAgent.onEvent(mContext, fromPersonCenter ? "personal_center_disclose_suggest_back" : "xiangwen_suggest_back");
                            }
                            finish();
                        }
                    });
            exitDialog.show();
        }
    }

    @Override
    public void finish() {
        // Every close, including after a successful submit or from onCancelled, logs this event
        // first.
        com.umeng.analytics.MobclickAgent.onEvent(mContext, "personal_center_disclose_back");
        super.finish();
    }

    private void dismissExitDialog() {
        // Called from onDestroy so the exit dialog is not left showing after the activity's window
        // is gone.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through confirmExit and consumed, so an edited form is not dropped
        // without the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        dismissExitDialog();
        super.onDestroy();
    }

    /**
     * 初始化PopupWindow
     */
    protected void initPopupWindow() {
        // 申明View
        View popupWindowView = getLayoutInflater().inflate(R.layout.ashen_popup_select_layout,
                null, false);

        // 创建PopupWindow实例,200和MATCH_PARENT分别是宽度和高度
        popupWindow = new PopupWindow(popupWindowView, 200,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置显示的动画
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        //设置触摸事件
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the panel dismisses it, clears the arrow's selected state and drops
                // the reference, so togglePopup builds a new one next time.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowIcon.setSelected(false);
                    popupWindow = null;
                }
                return false;
            }
        });

    }

    // 控制popupWindow的展示
    private void togglePopup() {
        // An existing popup is dismissed but kept; with none, initPopupWindow builds one without
        // showing it.
        if (popupWindow != null) {
            popupWindow.dismiss();
            arrowIcon.setSelected(false);
        } else {
            initPopupWindow();
        }
    }

    private void showTypeMenu(View v) {
        // Focusable, wrap-size popup listing the three types; each option applies its type and
        // then dismisses.
        View view = LayoutInflater.from(this).inflate(R.layout.ashen_pop_selected_window, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        int[] viewLocation = new int[2];
        arrowIcon.getLocationOnScreen(viewLocation);

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the popup's root view dismisses it, leaving the reference in place.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowIcon.setSelected(false);
                }
                return false;
            }
        });

        TextView complaintTv = (TextView) view.findViewById(R.id.complaint_tv);
        TextView consultationTv = (TextView) view.findViewById(R.id.consultation_tv);
        TextView suggestTv = (TextView) view.findViewById(R.id.suggest_tv);
        complaintTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type is applied before dismissing so the form updates even if the popup is
                // already closed.
                setPublishType(0);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowIcon.setSelected(false);
                }
            }
        });
        consultationTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPublishType(1);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowIcon.setSelected(false);
                }
            }
        });
        suggestTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPublishType(2);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    arrowIcon.setSelected(false);
                }
            }
        });
        // x is the arrow's screen x minus the x96 dimension scaled by 200/242, cast to int first
        // and then integer math (96px gives 19200 / 242 = 79); y is just below the arrow. Gravity
        // 0 is passed as it stands.
        popupWindow.showAtLocation(v, 0,
                viewLocation[0] - (int) getResources().getDimension(R.dimen.x96) * 200 / 242,
                viewLocation[1] + arrowIcon.getHeight());
        arrowIcon.setSelected(false);
    }


    private void initGalleryConfig() {
        themeConfig = cn.finalteam.galleryfinal.ThemeConfig.DEFAULT;

        // 配置功能
        selectedPhotos = new ArrayList<>();
        cn.finalteam.galleryfinal.FunctionConfig.Builder configBuilder = new cn.finalteam.galleryfinal.FunctionConfig.Builder();
        GalleryImageLoader imageLoader = new GalleryImageLoader();
        GalleryOptions options = new GalleryOptions(false, true);
        // The limit is the number of free slots; imagePaths counts the placeholder, hence 9 - size
        // + 1: 3 real plus placeholder (size 4) allows 6, the placeholder alone allows 9. Sizes
        // outside 1..9 fall back to 9.
        if (imagePaths.size() > MAX_IMAGE_COUNT || imagePaths.size() <= 0) {
            configBuilder.setMutiSelectMaxSize(MAX_IMAGE_COUNT);
        } else {
            configBuilder.setMutiSelectMaxSize((MAX_IMAGE_COUNT - imagePaths.size()) + 1);
        }
        // Editing, camera, crop and preview are enabled, and the empty selection list is attached
        // before building.
        configBuilder.setEnableEdit(true);
        configBuilder.setEnableCamera(true);
        configBuilder.setEnableCrop(true);
        configBuilder.setEnablePreview(true);
        configBuilder.setSelected(selectedPhotos);
        functionConfig = configBuilder.build();

        // 配置imageloader
        cn.finalteam.galleryfinal.CoreConfig coreConfig = new cn.finalteam.galleryfinal.CoreConfig.Builder(mContext.getApplicationContext(), imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(options)
                .setNoAnimcation(false)
                .build();
        // GalleryFinal is initialised again on each call, so openGallery picks up the latest
        // selection limit.
        cn.finalteam.galleryfinal.GalleryFinal.init(coreConfig);
    }

    private final cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback photoCallback = new cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
            // Collects paths, drops empty ones and remembers whether any were dropped.
            if (resultList != null) {
                ArrayList<String> selectedPaths = new ArrayList<>();
                for (cn.finalteam.galleryfinal.model.PhotoInfo photo : resultList) {
                    selectedPaths.add(photo.getPhotoPath());
                }
                boolean hasNoPathFlag = false;
                // 去掉无法获取路径的照片
                Iterator<String> pathIterator = selectedPaths.iterator();
                while (pathIterator.hasNext()) {
                    if (TextUtils.isEmpty(pathIterator.next())) {
                        pathIterator.remove();
                        hasNoPathFlag = true;
                    }
                }
                if (selectedPaths.size() > 0) {
                    // size - 1 counts real pictures, assuming the trailing placeholder: 3 real
                    // plus 6 chosen gives 9 and is accepted; 7 chosen gives 10, and the whole
                    // selection is rejected with a toast and the grid left unchanged.
                    if (imagePaths.size() - 1 + selectedPaths.size() > MAX_IMAGE_COUNT) {
                        CustomToast.showText(mContext, "最多选" + MAX_IMAGE_COUNT + "张照片，请重新选择");
                    } else {
                        // Removes the placeholder, appends the new paths and adds a placeholder
                        // back only when room remains, so reaching nine leaves none.
                        imagePaths.remove(imagePaths.size() - 1);
                        imagePaths.addAll(selectedPaths);
                        if (imagePaths.size() < MAX_IMAGE_COUNT) {
                            imagePaths.add(EMPTY_STRING);
                        }
                        imageAdapter.setPaths(imagePaths);
                        if (hasNoPathFlag) {
                            CustomToast.showText(mContext, "您选择的部分照片无法获取");
                        }
                    }
                } else {
                    // Every chosen path was empty: only a toast, and the grid stays as it was.
                    if (hasNoPathFlag) {
                        CustomToast.showText(mContext, "您选择的照片无法获取");
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Gallery or camera errors are shown directly as a short toast.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

}
