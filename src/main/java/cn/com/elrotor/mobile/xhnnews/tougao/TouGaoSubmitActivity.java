/*
 * Screen for composing and submitting a contributed article with a title, body, channel, optional
 * place, author name, phone and up to nine photos. On creation it sends users who are not logged
 * in to the login screen, fills the form from stored user data, and shows locally cached channels
 * while UploadHandler applies a fresh channel list. The photo grid reads photoPaths, where an
 * empty trailing entry is the "add" cell; the picker callbacks and the delete dialog keep that
 * placeholder in step with the photo count. Submitting validates the fields and then runs
 * UploadTask, which uploads each photo, collects the returned URLs and posts the article with
 * them.
 */
package cn.com.elrotor.mobile.xhnnews.tougao;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.baidumap.BaiduLocationActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.PictureGridAdapter;
import cn.com.elrotor.mobile.commonutil.util.IntCallback;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.ActionSheetDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.MyGridView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.gallery.GalleryImageLoader;
import cn.com.elrotor.mobile.commonutil.widget.gallery.GalleryOptions;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class TouGaoSubmitActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Folder below the external storage root where captured photos and compressed copies are
     * written.
     */
    private static final String PHOTO_DIR = "/hnzc/photo";

    private EditText titleEdit;
    private EditText contentEdit;
    private TextView channelText;
    private ImageButton backButton;
    private ViewFlipper locationFlipper;
    private TextView locationName;
    private TextView locationAddress;
    private EditText nameEdit;
    private EditText telEdit;
    private Button submitButton;
    private Dialog pickerDialog;
    /**
     * Photo paths behind the grid. While fewer than MAX_PHOTOS real photos are held, the last
     * entry is EMPTY, so the size is the real count plus one; with nine photos there is no
     * placeholder.
     */
    private ArrayList<String> photoPaths;
    private MyGridView photoGrid;
    private PictureGridAdapter photoAdapter;
    private LayoutInflater inflater;
    private PopupWindow channelPopup;
    private ChannelAdapter channelAdapter;
    private ListView channelListView;
    /**
     * Index into channels of the chosen channel. -1 means none, so the first pick in the popup
     * always counts as a change.
     */
    private int selectedChannel = -1;
    /**
     * Channel list read from the local store. UploadHandler clears and refills this same list
     * object, and ChannelAdapter reads it directly.
     */
    private List<ChannelItem> channels;
    /**
     * Path generated by openCamera; the REQUEST_CAMERA branch of onActivityResult appends it to
     * the grid.
     */
    private String cameraPath;

    /**
     * The form fields are copied into these values only when a submit passes the permission check.
     * UploadTask reads them on its worker thread, and the analytics events record the title.
     */
    private String title = "";
    private String content = "";
    private String channelName = "";
    private String channelId = "";
    private String author = "";
    private String tel = "";
    private SweetAlertDialog alertDialog;
    
    /**
     * Request codes matched in onActivityResult.
     */
    public static final int REQUEST_GALLERY = 10066;
    public static final int REQUEST_CAMERA = 10067;
    public static final int REQUEST_LOCATION = 10099;
    /**
     * Upper limit on photos. It sizes the grid and is also the base of the gallery's multi-select
     * limit.
     */
    public static final int MAX_PHOTOS = 9;
    /**
     * Marker for the "add photo" placeholder cell in photoPaths.
     */
    public static final String EMPTY = "";

    /**
     * Channel title passed in the "title" extra; selectCurrentChannel preselects the channel with
     * exactly this title.
     */
    private String presetChannelName;

    /**
     * Replaced by a new empty list on each configureGallery call and handed to the gallery as its
     * preselection, so the gallery opens with nothing checked.
     */
    private List<cn.finalteam.galleryfinal.model.PhotoInfo> selectedPhotos;
    /**
     * Passed to GalleryFinal.openCamera; the captured photo comes back through galleryCallback,
     * not onActivityResult.
     */
    private final int REQUEST_TAKE_PHOTO = 1000;
    private final int REQUEST_LOGIN = 1001;
    ThemeConfig theme = null;
    cn.finalteam.galleryfinal.FunctionConfig functionConfig = null;
    /**
     * Starts from stored location info and is replaced by the place picker's result. It is sent as
     * the article's "address".
     */
    private String location = "";
    /**
     * Shows child 1 (the channel selector) once channels exist, and child 2 (failure with the
     * reload button) when loading fails and nothing is cached.
     */
    private ViewFlipper channelFlipper;
    private Button reloadButton;

    private UploadTask uploadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Panning keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_xiangying_submit);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_xiangying_submit_ll));
        // Views are set up before the login check, so fillUserInfo has its fields ready when the
        // login result arrives.
        initViews();
        if (!AppPrefs.isLogin(this)){
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("isCallBack", true);
            // The result is handled under REQUEST_LOGIN in onActivityResult.
            startActivityForResult(loginIntent, REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login is handled first. A login that does not return RESULT_OK closes this screen,
        // because submitting needs the stored user info.
        if(requestCode == REQUEST_LOGIN){
            if(resultCode == RESULT_OK){
                fillUserInfo();
            }else{
                finish();
            }
        }else if (resultCode != RESULT_OK) {
            return;
        }


        switch (requestCode) {
            case REQUEST_LOCATION:

                // With an address, both lines are shown and location becomes "name,address", e.g.
                // "Park,1 Main Road". Without one, the address line is hidden and only the name is
                // kept.
                if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                    locationAddress.setVisibility(View.VISIBLE);
                    locationName.setText(data.getStringExtra("name"));
                    locationAddress.setText(data.getStringExtra("address"));
                    location = data.getStringExtra("name") + "," + data.getStringExtra("address");
                    // Child 1 of the location flipper shows the chosen place instead of the
                    // prompt.
                    locationFlipper.setDisplayedChild(1);
                } else {
                    locationName.setText(data.getStringExtra("name"));
                    locationAddress.setVisibility(View.GONE);
                    location = data.getStringExtra("name");
                    locationFlipper.setDisplayedChild(1);
                }
                break;

            case REQUEST_CAMERA:
                // 移除末尾的空白占位，加入拍摄的照片，未满九张时再补上占位
                photoPaths.remove(photoPaths.size() - 1);
                photoPaths.add(cameraPath);
                if (photoPaths.size() < MAX_PHOTOS) {
                    photoPaths.add(EMPTY);
                }
                // 跟新照片墙
                photoAdapter.setPaths(photoPaths);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same discard confirmation as the on-screen back button;
        // returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the discard dialog so it is not left attached to a window that is going away.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    private void confirmExit() {
        // Closes immediately when title and body are blank and the grid holds at most the
        // placeholder (size 1). Otherwise it asks before the input is lost.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim()) && TextUtils.isEmpty(contentEdit.getText().toString().trim())
                && (photoPaths == null || photoPaths.size() <= 1)) {
            finish();
        } else {
            // Kept in alertDialog so that onDestroy can dismiss it.
            alertDialog = new SweetAlertDialog(this, 3).setTitleText("所编辑的内容将丢失，\n确定取消吗？").showCancelButton(true)
                    .setCancelText("否").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).setConfirmText("是").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            TouGaoSubmitActivity.this.finish();
                        }
                    });
            alertDialog.show();
        }

    }

    private void initViews() {
        presetChannelName = getIntent().getStringExtra("title");
        inflater = LayoutInflater.from(this);
        backButton = (ImageButton) findViewById(R.id.xiangying_submit_back);
        titleEdit = (EditText) findViewById(R.id.xiangying_submit_title_et);
        contentEdit = (EditText) findViewById(R.id.xiangying_submit_content_et);
        submitButton = (Button) findViewById(R.id.btn_tougao_sub);
        channelText = (TextView) findViewById(R.id.xiangying_submit_channel_tv);
        locationFlipper = (ViewFlipper) findViewById(R.id.location_vf);
        locationName = (TextView) findViewById(R.id.location_name);
        locationAddress = (TextView) findViewById(R.id.location_address);
        channelFlipper = (ViewFlipper) findViewById(R.id.vf_type);
        reloadButton = (Button) findViewById(R.id.btn_reload_type);
        nameEdit = (EditText) findViewById(R.id.xiangying_submit_name_et);
        telEdit = (EditText) findViewById(R.id.xiangying_submit_tel_et);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        channelText.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        locationFlipper.setOnClickListener(this);
        photoGrid = (MyGridView) findViewById(R.id.xiangying_submit_gridview);

        // Grid spacing: num is how many item widths fit in the screen width minus 40dp, and the
        // leftover is split across the num-1 gaps. For example, 1000 px with 180 px items gives 5
        // columns, 100 px left over and a 25 px gap.
        int gridWidth = CommonHelper.getScreenWidth(this) - CommonHelper.dpToPx(this, 40);
        int itemWidth = CommonHelper.dpToPx(this, 70);
        itemWidth = (int) getResources().getDimension(R.dimen.x60);
        int num = gridWidth / itemWidth;
        int padding = (gridWidth - itemWidth * num) / (num - 1);
        photoGrid.setHorizontalSpacing(padding);
        photoGrid.setVerticalSpacing(padding);

        // The list starts with a single placeholder, so the grid first shows only the add cell.
        photoPaths = new ArrayList<>();
        photoAdapter = new PictureGridAdapter(this, photoPaths, true);
        photoPaths.add(EMPTY);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(this);
        // Configured once here so functionConfig is set before openCamera, which does not
        // reconfigure it.
        configureGallery();

        loadChannels();
        fillUserInfo();
        // Default place taken from index 1 of the stored location info, used until the picker
        // returns one.
        location = AppPrefs.getLocationInfo(this)[1];
    }

    private void fillUserInfo(){
        nameEdit.setText(AppPrefs.getUserInfo(this, "username"));
        String tel = AppPrefs.getUserInfo(this, "mobile");
        // The stored mobile value is filled in only when it passes the phone-number check, so the
        // field can stay empty.
        if(CommonHelper.isPhoneNumber(tel)){
            telEdit.setText(tel);
        }
    }

    private void loadChannels(){

        // Cached channels are shown at once. requestMenu reports its outcome to UploadHandler
        // through the Messenger, which may replace them later; the reload button runs this again.
        channels = ColumnRepository.queryAllColumns(this);
        ColumnRepository.requestMenu(this, new Messenger(new UploadHandler(this)));
        // With an empty cache the flipper is left alone, and UploadHandler decides between the
        // selector and the failure view.
        if (channels.size() > 0){
            selectCurrentChannel();
            channelFlipper.setDisplayedChild(1);
        }
    }

    private void selectCurrentChannel(){
        // Matches titles exactly and does not stop at the first hit, so with duplicate titles the
        // last one wins. With no preset or no match, the current selection is left unchanged.
        if (!TextUtils.isEmpty(presetChannelName)){
            for (int i = 0; i < channels.size(); i++) {
                ChannelItem item = channels.get(i);
                if (item.getTitle().equals(presetChannelName)) {
                    selectedChannel = i;
                    channelName = item.getTitle();
                    channelId = String.valueOf(item.getClassid());
                    channelText.setText(channelName);
                }
            }
        }
    }

    private void showChannelPopup(View parent) {
        // Does nothing while the channel list is empty, so no empty dropdown appears.
        if (channels != null && channels.size() > 0) {
            View popupView = inflater.inflate(R.layout.xiangying_spinner_layout, null);
            channelListView = (ListView) popupView.findViewById(R.id.xiangying_spinner_listview);
            channelAdapter = new ChannelAdapter(this);
            channelListView.setAdapter(channelAdapter);

            channelPopup = new PopupWindow(parent);
            channelPopup.setWidth(channelText.getWidth());
            channelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, with outside touches enabled, tapping outside
            // dismisses the popup.
            channelPopup.setBackgroundDrawable(new BitmapDrawable());
            channelPopup.setOutsideTouchable(true);
            channelPopup.setFocusable(true);
            channelPopup.setContentView(popupView);
            channelPopup.showAsDropDown(parent, 0, 0);
            channelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Picking the channel that is already selected only closes the popup.
                    if (position != selectedChannel) {
                        selectedChannel = position;
                        ChannelItem item = channels.get(position);
                        channelName = item.getTitle();
                        channelId = String.valueOf(item.getClassid());
                        channelText.setText(channelName);
                    }

                    channelPopup.dismiss();
                    channelPopup = null;
                }
            });
        }

    }

    private void submitArticle() {
        // Validation and upload run only after the phone-state permission is granted, from within
        // the callback.
        PermissionUtil.requestPermission(this, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
            @Override
            public void checkSuccess() {
                title = titleEdit.getText().toString().trim();
                content = contentEdit.getText().toString().trim();

                author = nameEdit.getText().toString().trim();
                tel = telEdit.getText().toString().trim();
                // The title must be 1 to 20 characters after trimming; a 21-character title gets
                // the same prompt as an empty one.
                if (title.length() < 1 || title.length() > 20) {
                    CustomToast.showText(TouGaoSubmitActivity.this, "请填写投稿标题！");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    CustomToast.showText(TouGaoSubmitActivity.this, "请填写投稿内容！");
                    return;
                }

                // channelId stays empty until a channel is chosen, either by preset match or from
                // the popup.
                if (TextUtils.isEmpty(channelId)) {
                    CustomToast.showText(TouGaoSubmitActivity.this, "请选择投稿栏目！");
                    return;
                }

                // A new task is built for each submit; its constructor shows the progress dialog
                // before execute runs.
                uploadTask = new UploadTask(TouGaoSubmitActivity.this);
                uploadTask.execute();

            }
        });
    }

    /**
     * Static, and holds the activity only weakly, so a pending channel-list message does not keep
     * a closed screen alive.
     */
    private static class UploadHandler extends Handler {

        WeakReference<TouGaoSubmitActivity> activityRef;

        UploadHandler(TouGaoSubmitActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null || activityRef.get() == null) {
                return;
            }
            // arg1 carries the menu request status. 1 re-reads the refreshed local store. -99, -1
            // and 3 show the text in msg.obj, but only when nothing is cached. 0 shows the
            // selector.
            int result = msg.arg1;
            switch (result) {
                case 1:
                    List<ChannelItem> list = ColumnRepository.queryAllColumns(activityRef.get());
                    if (list != null){
                        // Clears and refills the existing list rather than replacing it, so the
                        // reference ChannelAdapter reads stays valid.
                        activityRef.get().channels.clear();
                        activityRef.get().channels.addAll(list);
                        // The preset is applied again because the refreshed list can change which
                        // index holds that title.
                        activityRef.get().selectCurrentChannel();
                        activityRef.get().channelFlipper.setDisplayedChild(1);
                    }
                    break;
                case -99:
                case -1:
                case 3:
                    // A failed refresh is ignored when cached channels are already shown.
                    if (activityRef.get().channels.size() == 0){
                        CustomToast.showText(activityRef.get(), (String)msg.obj);
                        activityRef.get().channelFlipper.setDisplayedChild(2);
                    }
                    break;
                case 0:
                    activityRef.get().channelFlipper.setDisplayedChild(1);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The event records the title field, which holds whatever the last validated submit
        // stored, or "" if there was none.
        if (id == R.id.xiangying_submit_back) {
            confirmExit();
            Map<String, String> map1 = new HashMap<>();
            map1.put("xiangying_title", title);
            com.umeng.analytics.MobclickAgent.onEvent(this, "xiangying_publish_back", map1);
        } else if (id == R.id.btn_tougao_sub) {
            hideKeyboard();
            submitArticle();

            Map<String, String> map2 = new HashMap<>();
            map2.put("xiangying_title", title);
            com.umeng.analytics.MobclickAgent.onEvent(this, "xiangying_publish_affirm", map2);
        } else if (id == R.id.location_vf) {
            hideKeyboard();
            // The place picker opens only after coarse-location permission is granted; its result
            // is handled under REQUEST_LOCATION.
            PermissionUtil.requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    Intent intent = new Intent(TouGaoSubmitActivity.this, BaiduLocationActivity.class);
                    startActivityForResult(intent, REQUEST_LOCATION);
                }

            });
        } else if (id == R.id.xiangying_submit_channel_tv) {
            hideKeyboard();
            showChannelPopup(v);
        } else if (id == R.id.btn_reload_type) {
            hideKeyboard();
            // Reloading re-reads the cache and starts another menu request.
            loadChannels();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only the last cell holding the empty placeholder opens the picker. Any other cell is a
        // real photo and offers deletion.
        if (photoPaths.size() - 1 == position && TextUtils.isEmpty(photoPaths.get(position))) {
            // 显示选择照片对话框

            pickerDialog = new ActionSheetDialog(this, new String[]{"选择照片", "拍照", "取消"}, pickerCallback);
            pickerDialog.show();

        } else {
            // 显示删除照片对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // When all nine slots hold photos, a placeholder is appended before
                        // removal so the add cell comes back. For example, size 9 becomes 10, then
                        // 9, with 8 photos and the placeholder.
                        if (photoPaths.size() == MAX_PHOTOS && !TextUtils.isEmpty(photoPaths.get(MAX_PHOTOS - 1))) {
                            photoPaths.add(EMPTY);
                        }
                        photoPaths.remove(position);
                        photoAdapter.setPaths(photoPaths);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private IntCallback pickerCallback = new IntCallback() {
        @Override
        public void onSelected(int index) {
            // The action sheet is closed first. Index 0 opens the gallery, 1 opens the camera, and
            // anything else (cancel) does nothing.
            if (pickerDialog != null && pickerDialog.isShowing()) {
                pickerDialog.dismiss();
                pickerDialog = null;
            }
            switch (index) {
                case 0:
                    openGallery();
                    break;
                case 1:
                    openCamera();
                    break;
                default:
                    break;
            }
        }
    };

    private void openGallery() {
        // Reconfigured on every open so the selection limit matches the photos already in the
        // grid.
        configureGallery();
        GalleryFinal.openGalleryMuti(1001, functionConfig, galleryCallback);
    }

    private void openCamera() {
        // Below API 23 there is no runtime permission to request, so the camera opens directly.
        if (Build.VERSION.SDK_INT < 23) {
            File captureFile = createImageFile();
            // The generated path is stored in cameraPath; the captured photo itself is delivered
            // to galleryCallback.
            cameraPath = captureFile.getPath();
            GalleryFinal.openCamera(REQUEST_TAKE_PHOTO, functionConfig, galleryCallback);
        } else {
            PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    File captureFile = createImageFile();
                    cameraPath = captureFile.getPath();
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    GalleryFinal.openCamera(REQUEST_TAKE_PHOTO, functionConfig, galleryCallback);
                }
            });
        }
    }

    private File createImageFile() {
        StringBuilder imgName = new StringBuilder();
        // The name is "wxhn_bl_" followed by the current time in milliseconds, so two calls within
        // the same millisecond produce the same file name.
        imgName.append("wxhn_bl_").append(System.currentTimeMillis()).append(".jpg");

        return new File(getPhotoDir(), imgName.toString());
    }

    private String getPhotoDir() {
        String photoDir = getSdcardPath() + "/" + PHOTO_DIR;
        File dir = new File(photoDir);
        // The folder is created if missing, and before any "/mnt" prefix is stripped from the
        // returned path.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A leading "/mnt" is dropped from the returned path, e.g. "/mnt/sdcard//hnzc/photo"
        // becomes "/sdcard//hnzc/photo". The replace removes every "/mnt" occurrence, not only the
        // first.
        if (photoDir.substring(0, 4).equals("/mnt")) {
            photoDir = photoDir.replace("/mnt", "");
        }
        return photoDir;
    }

    public String getSdcardPath() {
        File dir = null;

        // Returns an empty string when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory();
        }
        if (dir != null) {
            return dir.toString();
        } else {
            return "";
        }
    }

    private File resolvePhotoFile(String path) {
        File file = compressToFile(path.replace("file://", ""));
        if (file == null) {
            file = new File(path.replace("file://", ""));
        }
        LogUtil.logInfoAlias(file.getAbsolutePath());
        return file;
    }

    public File compressToFile(String filePath) {
        File saveFile = createImageFile();
        Bitmap bitmap = null;
        // Writes only when the generated file name is not already taken; otherwise the method
        // returns null.
        if (!saveFile.exists()) {
            try {
                bitmap = decodeSampledBitmap(filePath);
                if (bitmap != null) {
                    saveFile.createNewFile();
                    OutputStream outputStream = new FileOutputStream(saveFile);
                    try {
                        // The bitmap has already been shrunk by compressBitmap, so it is written
                        // here at full quality.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
        }
        // Null covers a failed decode, an I/O error and a taken file name; resolvePhotoFile then
        // uses the original.
        if (bitmap == null) {
            return null;
        }
        return saveFile;
    }

    private Bitmap decodeSampledBitmap(String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode reads the image size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        float scaleW = 1f;
        float scaleH = 1f;
        // Landscape images wider than 720 px get a width factor, and portrait images taller than
        // 1280 px a height factor. Square images and smaller ones keep factor 1.
        if (options.outWidth > options.outHeight && options.outWidth > 720f) {
            // 压缩宽度到720
            scaleW = options.outWidth / 720f;
        } else if (options.outWidth < options.outHeight && options.outHeight > 1280f) {
            //压缩高度到1280
            scaleH = options.outHeight / 1280f;
        }

        int scale = 1;
        // The larger factor is truncated to an int. A 3000x2000 image gives 4.17, so 4; a 1000x600
        // image gives 1.39, so 1 and no subsampling.
        scale = scaleW > scaleH ? (int) scaleW : (int) scaleH;
        if (scale <= 0) {
            scale = 1;
        }
        // The platform decoder rounds inSampleSize down to a power of two, so 3 acts like 2.
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(path, options);//压缩好比例大小后再进行质量压缩
        return bitmap == null ? null : compressBitmap(bitmap);
    }

    private Bitmap compressBitmap(Bitmap mBitmap) {
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // JPEG quality is lowered in steps of 10 until the encoding is at most 100 KB. Integer
        // division lets up to 102399 bytes pass, and the first pass re-encodes at quality 100.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decodes the shrunk JPEG back into a bitmap, so the result keeps the quality loss but is
        // no longer compressed in memory.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Lists the titles in the activity's channels list. getItem returns null, so the popup's click
     * handler reads channels by position instead.
     */
    private class ChannelAdapter extends BaseAdapter {

        private ChannelAdapter(Context baseContext) {
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View rowView = convertView;
            // Inflates a row only when there is no recycled view, keeping the title view in the
            // row's tag for reuse.
            if (rowView == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.popup_select_layout_item, null);
                holder.nameView = (TextView) rowView.findViewById(R.id.popup_select_layout_item_name);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            holder.nameView.setText(channels.get(position).getTitle());
            return rowView;
        }

        private class ViewHolder {

            TextView nameView;
        }
    }


    private void configureGallery() {
        theme = ThemeConfig.DEFAULT;
        selectedPhotos = new ArrayList<>();

        cn.finalteam.galleryfinal.FunctionConfig.Builder functionConfigBuilder = new cn.finalteam.galleryfinal.FunctionConfig.Builder();
        GalleryImageLoader imageLoader = new GalleryImageLoader();
        GalleryOptions options = new GalleryOptions(false, true);
        // The selection limit is the number of free slots, counting the placeholder. For example,
        // 3 photos plus the placeholder (size 4) gives 9 - 4 + 1 = 6; sizes outside 1..9 fall back
        // to 9.
        if (photoPaths.size() > MAX_PHOTOS || photoPaths.size() <= 0) {
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTOS);
        } else if (photoPaths.size() <= MAX_PHOTOS) {
            functionConfigBuilder.setMutiSelectMaxSize(MAX_PHOTOS - photoPaths.size() + 1);
        }


        functionConfigBuilder.setEnableEdit(false);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setEnablePreview(true);
        // 配置选择过的照片

        functionConfigBuilder.setSelected(selectedPhotos);
        functionConfig = functionConfigBuilder.build();

        // The gallery library is initialised again on every call so it uses the newly built
        // function config.
        GalleryFinal.init(new cn.finalteam.galleryfinal.CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig).setPauseOnScrollListener(options).setNoAnimcation(false).build());
    }

    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<cn.finalteam.galleryfinal.model.PhotoInfo> resultList) {
            // A null result list is ignored. Empty paths are dropped, and hasNull records that
            // some picks could not be read.
            if (resultList != null) {

                ArrayList<String> paths = new ArrayList<>();
                boolean hasNull = false;
                for (cn.finalteam.galleryfinal.model.PhotoInfo item : resultList) {
                    paths.add(item.getPhotoPath());
                }
                Iterator<String> iterator = paths.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next())) {
                        iterator.remove();
                        hasNull = true;
                    }
                }

                if (paths.size() > 0) {
                    // Counts the new picks plus the existing photos (size minus the placeholder).
                    // For example, 4 photos plus the placeholder with 6 new picks gives 6 + 5 - 1
                    // = 10, so the whole selection is refused.
                    if ((paths.size() + photoPaths.size() - 1) > MAX_PHOTOS) {
                        CustomToast.showText(TouGaoSubmitActivity.this, "最多选9张照片，请重新选择");
                    } else {
                        // 清除+号
                        photoPaths.remove(photoPaths.size() - 1);
                        photoPaths.addAll(paths);
                        if (photoPaths.size() < MAX_PHOTOS) {
                            photoPaths.add(EMPTY);
                        }
                        photoAdapter.setPaths(photoPaths);
                        if(hasNull) {
                            CustomToast.showText(TouGaoSubmitActivity.this, "您选择的部分照片无法获取");
                        }
                    }
                }else{
                    if(hasNull) {
                        CustomToast.showText(TouGaoSubmitActivity.this, "您选择的照片无法获取");
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(TouGaoSubmitActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs the submission off the UI thread: photos first, for up to 90 percent progress, then the
     * article post, which reaches 100. Cancelling the dialog stops the work, and the screen closes
     * on a confirmed success.
     */
    private class UploadTask extends AsyncTask<Void, Integer, Integer> implements DialogInterface.OnCancelListener {

        private ProgressDialog dialog;
        private String[] imagePaths;

        private int imageSums;
        private String errMsg = "提交失败";
        private Context mContext;
        private double percent;
        /**
         * running is cleared by onCancel, and upLoadSuccess is set after a successful post. Both
         * are read across the UI and worker threads.
         */
        private volatile boolean running = true;
        private volatile boolean upLoadSuccess = false;
        private String[] coordinates;
        private String auth;

        public UploadTask(Context context) {
            super();
            mContext = context;
            coordinates = AppPrefs.getCoordinates(mContext);
            auth = AppPrefs.getUserInfo(mContext, "auth");
            dialog = new ProgressDialog(mContext);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("准备中...");
            dialog.setMessage("");
            // Cancelable, so the back key reaches onCancel; outside touches do not cancel.
            dialog.setCancelable(true);
            dialog.setOnCancelListener(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected void onPreExecute() {
            if (photoPaths.size() > 1) {
                dialog.setTitle("正在上传照片...");
            }

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Progress values are pairs of (percent, photos done).
            publishProgress(0, 0);
            if (photoPaths.size() > 1) {
                // imageSums leaves out a trailing placeholder; with nine photos there is none, so
                // all nine are counted.
                if (photoPaths.get(photoPaths.size() - 1).equals(EMPTY)) {
                    imageSums = photoPaths.size() - 1;
                } else {
                    imageSums = photoPaths.size();
                }
                percent = 90d * (1d / imageSums);
                imagePaths = new String[imageSums];
                // Photos are compressed and uploaded one at a time. Only a response with code 1
                // stores data.url at the photo's index; any other code stops the task with the
                // server's msg.
                for (int i = 0; i < imageSums; i++) {
                    File file = resolvePhotoFile(photoPaths.get(i));
                    if (file != null) {
                        if (!file.exists()) {
                            return 0;
                        }
                    }
                    try {

                        String url = ApiConfig.uploadOneUrl;
                        String result = HttpUtils.uploadImageFile(url, file);
                        LogUtil.logInfoAlias(url);
                        LogUtil.logInfoAlias(result);
                        JSONObject jsonObject = null;
                        String imgUrl;
                        try {
                            jsonObject = new JSONObject(result);

                            if (jsonObject.getInt("code") == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data.has("url")) {
                                    imgUrl = data.getString("url");
                                    imagePaths[i] = imgUrl;
                                }
                            } else {
                                errMsg = jsonObject.getString("msg");
                                return 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return 0;
                        }
                        // Progress is reported before and after each photo. For example, with 3
                        // photos, finishing the second reports (2/3)*90 = 60 and a count of 2.
                        publishProgress((int) ((i / (double) imageSums) * 90), i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return 0;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        return 0;
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                        return 0;
                    }
                    publishProgress((int) (((i + 1) / (double) imageSums) * 90), i + 1);
                }
            }

            // 90 marks the end of the photo phase; onProgressUpdate switches the title to
            // submitting.
            publishProgress(90, imageSums);

            Map<String, String> params2 = ApiConfig.buildEmptyHeaders("articles");
            params2.put("post_title", title);
            params2.put("post_content", content);
            params2.put("address", location);
            params2.put("cid", channelId);
            String[] mIndex = AppPrefs.getCoordinates(TouGaoSubmitActivity.this);
            // Stored coordinate 0 is sent as yindex and coordinate 1 as xindex.
            params2.put("yindex", mIndex[0]);
            params2.put("xindex", mIndex[1]);
            params2.put("author", author);
            params2.put("tel", tel);


            // Joins the uploaded URLs with commas, e.g. "a,b,c". The string stays empty when no
            // photos were uploaded.
            String photos = "";
            if (imagePaths != null) {
                for (int i = 0; i < imagePaths.length; i++) {
                    photos += imagePaths[i];
                    if (i < imagePaths.length - 1) {
                        photos += ",";
                    }
                }
            }
            params2.put("photos", photos);

            try {
                // 上传前如果被取消，直接返回
                if (!running) {
                    return -1;
                }
                LogUtil.logInfoAlias("upload task final POST !" + "------running=" + running);
                String result = HttpUtils.post(ApiConfig.baseUrl + "/api/portal/articles", params2);

                JSONObject jsonObject2 = null;
                try {
                    jsonObject2 = new JSONObject(result);
                    // The server's msg becomes the toast text for both success and rejection.
                    errMsg = jsonObject2.getString("msg");
                    if (jsonObject2.getInt("code") == 1) {
                        publishProgress(100, imageSums);
                        // Set before returning, so a cancel that races the finish can still close
                        // the screen in onCancelled.
                        upLoadSuccess = true;
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return 0;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is the percent. values[1] is shown as "done / total" only when photos
            // exist.
            dialog.setProgress(values[0]);
            if (photoPaths.size() > 1) {
                dialog.setMessage(values[1] + " / " + imageSums);
            }
            if (values[0] == 90) {
                dialog.setTitle("正在提交...");
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            LogUtil.logInfoAlias("upload task onPostExecute result = " + result);
            // Dismisses only while the dialog is still attached to a window.
            if (dialog.getWindow() != null) {
                dialog.dismiss();
            }
            // errMsg holds the server message after a post, or the earlier upload error, or the
            // default failure text.
            CustomToast.showText(mContext, errMsg);
            if (result == 1) {
                // Reports success to the caller before closing.
                TouGaoSubmitActivity.this.setResult(RESULT_OK);
                TouGaoSubmitActivity.this.finish();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onCancel(DialogInterface arg0) {
            LogUtil.logInfoAlias("Dialog onCancel()" );
            // Clears running and interrupts the worker. After cancel, onCancelled runs instead of
            // onPostExecute.
            running = false;
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            LogUtil.logInfoAlias("upload task is onCancelled() upLoadSuccess = " + upLoadSuccess + "----running = " + running);
            // After a cancel, the screen closes as a success only if the post had already
            // succeeded.
            if (upLoadSuccess && !running) {
                CustomToast.showText(mContext, errMsg);
                TouGaoSubmitActivity.this.setResult(RESULT_OK);
                TouGaoSubmitActivity.this.finish();
            }
        }

    }

}
