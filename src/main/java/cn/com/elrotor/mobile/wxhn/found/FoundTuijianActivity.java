/*
 * Screen for recommending a web page whose address arrives in the intent extra "url". A background
 * PageParseTask downloads the page to prefill the title and collect image URLs, while a
 * single-choice list of followed items comes from ZmtMyFollowAllLoader. Submitting checks the
 * title and URL, then either uploads through WeixinInfoUploader or opens LoginActivity and reloads
 * the list once login succeeds. Loader and uploader results come back as Messages to static
 * handlers that hold the activity weakly; they refill followList, which the adapter also shows,
 * and dismiss progressDialog.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.wxhn.follow.WeixinInfoUploader;
import cn.com.elrotor.mobile.wxhn.follow.ZmtMyFollowAllLoader;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow_all;
import cn.com.elrotor.mobile.wxhn.util.HtmlUtil;

import com.umeng.analytics.MobclickAgent;
import com.xiangjiang168.hnzc.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FoundTuijianActivity extends BaseSlideBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText titleEdit, remarkEdit, recommenderEdit;
	private TextView linkText;
	private Button okButton;

	private ListView listView;
	private FollowSelectAdapter adapter;
	/**
	 * Replaced in onCreate by the intent extra, which can be null; a null or empty url makes
	 * parsing return 0 and submit stop with an error toast.
	 */
	private String url = "";
	private String parsedTitle = "";
	private SweetAlertDialog progressDialog;
	/**
	 * The adapter is built with this list, but loadFollowList can reassign the field;
	 * FollowListHandler later clears and refills whichever list the field holds, then passes it to
	 * adapter.setItems.
	 */
	private List<ZMT_my_follow_all> followList = new ArrayList<ZMT_my_follow_all>();
	/**
	 * Stays null until a parse succeeds, so submitRecommend checks for null before picking an
	 * image.
	 */
	private List<String> imageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
		setContentView(R.layout.activity_found_tuijian);
		StatusBarUtil.applyTransparentStatusBarPadding(this, true,
				findViewById(R.id.found_tuijian_main_layout));
		url = getIntent().getStringExtra("url");
		initViews();
	}

	private void initViews() {
		initCommonTitleBar("推荐", 0, 4, cn.com.elrotor.loginutil.R.mipmap.icon_finish,
				0, this);
		okButton = (Button) findViewById(R.id.activity_found_tuijian_ok);
		titleEdit = (EditText) findViewById(R.id.activity_found_tuijian_title);
		remarkEdit = (EditText) findViewById(R.id.activity_found_tuijian_tjy);
		recommenderEdit = (EditText) findViewById(R.id.activity_found_tuijian_tjr);
		linkText = (TextView) findViewById(R.id.activity_found_tuijian_link);
		recommenderEdit.setText(AppPrefs.getRecommender(this));
		linkText.setText(url);
		okButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.activity_found_tuijian_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new FollowSelectAdapter(this, followList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The task's constructor shows its cancelable dialog at once, so the parse runs while the
		// follow list loads.
		new PageParseTask(this).execute(new String[] { url });
		loadFollowList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores clicks at positions past the current list size, so the adapter's selection
		// always points inside followList.
		if (followList != null && followList.size() > position) {
			adapter.setSelectedPosition(position);
		}
	}

	/**
	 * 加载栏目列表
	 */
	private void loadFollowList() {
		// The Messenger lets the loader post later results to FollowListHandler, so both the
		// returned list and later messages can fill the adapter.
		followList = ZmtMyFollowAllLoader.queryMyFollowAll(this, new Messenger(
				new FollowListHandler(this)));
		// A null or empty result leaves the adapter unchanged until a handler message arrives.
		if (followList != null && followList.size() > 0) {
			adapter.setItems(followList);
		}
	}

	private class PageParseTask extends AsyncTask implements
			DialogInterface.OnCancelListener {

		private Context context;
		private SweetAlertDialog progressDialog;

		public PageParseTask(Context context) {
			this.context = context;
			progressDialog = new SweetAlertDialog(this.context, 5);
			progressDialog.setTitleText("解析网页数据...");
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}

		/**
		 * Runs on the background thread and writes the activity's imageUrls and parsedTitle fields.
		 * It returns 0 for an empty url or any download or parse exception, and 1 otherwise.
		 */
		protected Integer parsePage(String... params) {
			if (TextUtils.isEmpty(params[0])) {
				return 0;
			}
			try {
				String html = HtmlUtil.downloadHtml(params[0]);
				imageUrls = HtmlUtil.extractImageUrls(html);
				parsedTitle = HtmlUtil.extractTitle(html);
				LogUtil.logInfoAlias(parsedTitle);
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

		/**
		 * Result 0 leaves the title empty and focuses it for manual entry. Result 1 with a
		 * non-empty title fills it and moves focus on to the remark field.
		 */
		protected void onPageParsed(Integer result) {
			// Dismisses only while the dialog still has a window.
			if (progressDialog.getWindow() != null) {
				progressDialog.dismiss();
			}
			switch (result) {
			case 0:
				titleEdit.requestFocus();
				break;
			case 1:
				if (!TextUtils.isEmpty(parsedTitle)) {
					titleEdit.setText(parsedTitle);
					remarkEdit.requestFocus();
				} else {
					titleEdit.requestFocus();
				}
				break;
			}
			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// execute was called with a single String[], so the varargs array here is that same
			// array and the cast holds.
			return parsePage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onPageParsed((Integer) result);
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// cancel(true) interrupts the download. AsyncTask then skips onPostExecute, so the
			// title and focus are left untouched.
			cancel(true);
		}

	}

	/**
	 * 提交推荐内容。首先要登录。
	 */
	private void submitRecommend() {
		String title = titleEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();
		String recommender = recommenderEdit.getText().toString().trim();
		String url = this.url;
		String imageUrl = "";

		// Uses the second extracted image URL when there are at least two, otherwise the first.
		// With none, imageUrl stays "". For example, 3 URLs give index 1.
		if (imageUrls != null && imageUrls.size() > 0) {
			if (imageUrls.size() > 1) {
				imageUrl = imageUrls.get(1);
			} else {
				imageUrl = imageUrls.get(0);
			}
		}
		// Takes the ZMTID of the selected item when the selection is inside the list, otherwise
		// "". For example, 3 items with selectedPosition 3 give "".
		String zmtid = followList.size() > adapter.selectedPosition ? followList.get(adapter.selectedPosition).getZMTID() : "";
		// The title is checked before the URL, so only the first missing value is reported.
		if (TextUtils.isEmpty(title)) {
			CustomToast.showText(this, "请填写标题！");
			return;
		}
		if (TextUtils.isEmpty(url)) {
			CustomToast.showText(this, "推荐地址错误！");
			return;
		}
		if (AppPrefs.isLoggedIn(this)) {
			// Kept in the activity field rather than a local so SubmitHandler can dismiss it when
			// the upload answers.
			progressDialog = new SweetAlertDialog(this, 5);
			progressDialog.setTitleText("正在提交...");
			progressDialog.setCancelable(true);
			progressDialog.show();
			// Saving the recommender here is what prefills recommenderEdit the next time the
			// screen opens.
			AppPrefs.setRecommender(this, recommender);
			ZmtMyFollowAllLoader.bumpSort(this, zmtid);
			WeixinInfoUploader.uploadWeixinInfo(this, title, remark,
					recommender, url, imageUrl, zmtid, new Messenger(
							new SubmitHandler(this)));
		} else {
			// Request code 1001 is matched in onActivityResult. After a successful login only the
			// list reloads, and the user has to tap submit again.
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("isCallBack", true);
			startActivityForResult(intent, 1001);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				loadFollowList();
			}
		}
	}

	/**
	 * Holds the activity weakly so a pending upload reply does not keep a closed screen alive.
	 * arg1 == 1 finishes the screen, and msg.obj is shown as a toast in every case.
	 */
	private static class SubmitHandler extends Handler {

		WeakReference<FoundTuijianActivity> activityRef;

		SubmitHandler(FoundTuijianActivity activity) {
			activityRef = new WeakReference<FoundTuijianActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() != null) {
				if (activityRef.get().progressDialog != null) {
					activityRef.get().progressDialog.dismiss();
				}
				if (msg.arg1 == 1) {
					activityRef.get().finish();
				}
				CustomToast.showText(activityRef.get(), (String) msg.obj);
			}
		}

	}

	/**
	 * arg1 1 replaces the list contents, 3 and -1 clear them, and -99 shows msg.obj as a toast.
	 * After any code, the adapter is refreshed from followList.
	 */
	private static class FollowListHandler extends Handler {

		WeakReference<FoundTuijianActivity> activityRef;

		FollowListHandler(FoundTuijianActivity activity) {
			activityRef = new WeakReference<FoundTuijianActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			List list;
			if (activityRef.get() != null) {
				switch (msg.arg1) {
				case 1:
					// The parcelable array list "list" carries the real list as its first element.
					list = (List) msg.getData().getParcelableArrayList("list")
							.get(0);
					if (list != null) {
						activityRef.get().followList.clear();
						activityRef.get().followList.addAll(list);
					}
					break;
				case 3:
					activityRef.get().followList.clear();
					break;
				case -99:
					CustomToast.showText(activityRef.get(), (String) msg.obj);
					break;
				case -1:
					activityRef.get().followList.clear();
					break;
				default:
					break;
				}
				activityRef.get().adapter.setItems(activityRef.get().followList);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The title bar's right icon closes the screen without submitting.
		case R.id.common_right:
			MobclickAgent.onEvent(mContext, "recommend_page_affirm");
			finish();
			break;
		case R.id.activity_found_tuijian_ok:
			MobclickAgent.onEvent(mContext, "recommend_page_off");
			submitRecommend();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_old_in_left,
				cn.com.elrotor.mobile.tips.R.anim.slide_out_right);
	}

}
