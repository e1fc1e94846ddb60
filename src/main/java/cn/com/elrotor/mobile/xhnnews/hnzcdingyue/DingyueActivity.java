/*
 * Shows the user's subscribed news columns in a draggable grid above two pick-from grids,
 * recommended and city, and lets the user move columns between them with a flying-snapshot
 * animation. onCreate builds the views, reads the category ids, starts a server menu request, then
 * fills all three grids from local data; when the request reports success, MessageHandler reloads
 * the grids. saveSubscriptions stores the order and sends a local "dingyue.changed" broadcast when
 * closing, pressing "more" or opening a column; this activity listens for that same broadcast and
 * reloads. The flags animating, changed, modifying and pendingBroadcast are shared between click
 * handling, animation callbacks and saving.
 */
package cn.com.elrotor.mobile.xhnnews.hnzcdingyue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragGrid;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.OtherAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.OtherGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.hnzcdingyue.more.DingyueMoreActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class DingyueActivity extends Activity
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * True while a move animation runs; onItemClick returns early while it is set, so a second tap
	 * cannot start another move mid-flight.
	 */
	boolean animating = false;
	/**
	 * Set when a column moves between grids; together with dragAdapter.listChanged, which covers
	 * drag reordering, it decides whether saveSubscriptions writes the order.
	 */
	boolean changed = false;
	boolean pendingBroadcast = false;   // 已从服务器刷新栏目，关闭前需要发送变更广播

	List<ChannelItem> dingyueList; // 订阅
	List<ChannelItem> recommendList; // 推荐
	List<ChannelItem> cityList; // 城市推荐
	/**
	 * Index 0 selects the recommended grid and index 1 the city grid; getGridAdapter and getGrid
	 * map a channel's type back to a grid through the same indexes, so the array needs at least
	 * two entries.
	 */
	private String[] categoryIds;

	DragAdapter dragAdapter;
	OtherAdapter recommendAdapter;
	OtherAdapter cityAdapter;

	private DragGrid dragGrid;
	private OtherGridView recommendGrid;
	private OtherGridView cityGrid;
	private ImageView okButton;
	private TextView modifyButton;
	private TextView sortHintView;
	private TextView moreButton;
	private ImageView moreNewIcon;

	private TipsHelper tipsView;

	private BroadcastReceiver changeReceiver;

	private final String pageName = "订阅面板";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_dingyue);
		// initViews must run first because refreshData shows tips on tipsView, and loadCategoryIds
		// must precede loadSubscriptions, which indexes categoryIds.
		initViews();
		loadCategoryIds();
		// The request is asynchronous, so loadSubscriptions below fills the grids from stored data
		// at once; a successful reply reloads them.
		refreshData();
		loadSubscriptions();
		registerChangeReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		sortHintView = findViewById(R.id.tv_darg_and_sort);
		moreNewIcon = findViewById(R.id.iv_more_new);

		// “更多”
		moreButton = findViewById(R.id.tv_more);
		moreButton.setOnClickListener(this);
		// 栏目加载完成之前“更多”不可点
		moreButton.setEnabled(false);

		// “完成”
		okButton = findViewById(R.id.sub_top_ok);
		okButton.setOnClickListener(this);

		// “修改”
		modifyButton = findViewById(R.id.btn_modify);
		modifyButton.setOnClickListener(this);

		dragGrid = findViewById(R.id.dingyueGridView);
        recommendGrid = findViewById(R.id.tuijianGridView);
		cityGrid = findViewById(R.id.cityGridView);

		// The retry button of the error tip re-issues the same menu request.
		tipsView = new TipsView(this, findViewById(R.id.activity_dingyue_scrollview),
				new TipsView.TipsRetryListener() {
					@Override
					public void onRetry() {
						refreshData();
					}
				});
	}

	private void loadCategoryIds() {
		categoryIds = AppPrefs.getCategoryIds(this);
	}

	// 加载订阅、推荐和城市栏目
	private void loadSubscriptions() {
		// Each call rebuilds all three adapters from fresh repository queries, so any moves not
		// yet saved are lost; it runs at start, after a successful refresh and on every change
		// broadcast. Any exception, such as categoryIds having fewer than two entries, shows the
		// error tip instead.
		try {
			// 初始化订阅列表
			dingyueList = ColumnRepository.queryVisibleColumns(this);

			dragAdapter = new DragAdapter(this, dingyueList);
			dragGrid.setAdapter(dragAdapter);
			dragGrid.setOnItemClickListener(this);
			tipsView.hideTips();
			moreButton.setEnabled(true);

			// 推荐列表
			recommendList = ColumnRepository.queryColumnsByType(this, categoryIds[0]);
			recommendAdapter = new OtherAdapter(this, recommendList);
			recommendGrid.setAdapter(recommendAdapter);
			recommendGrid.setOnItemClickListener(this);

			// 城市推荐列表
			cityList = ColumnRepository.queryColumnsByType(this, categoryIds[1]);
			cityAdapter = new OtherAdapter(this, cityList);
			cityGrid.setAdapter(cityAdapter);
			cityGrid.setOnItemClickListener(this);

			// “更多”上的新栏目提醒小圆点
			if (ColumnRepository.hasNewColumns(this)) {
				moreNewIcon.setVisibility(View.VISIBLE);
			} else {
				moreNewIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			tipsView.showError(true, "加载失败！");
			e.printStackTrace();
		}
	}

	private void refreshData() {
		tipsView.showLoading(true);
		// The handler keeps only a weak reference, so a reply arriving after the activity is gone
		// is ignored; the result comes back as a code in msg.arg1.
		ColumnRepository.requestMenu(this, new Messenger(new MessageHandler(this)));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// “完成”
		if (id == R.id.sub_top_ok) {
			saveSubscriptions();
			finish();
		} else if (id == R.id.btn_modify) {
			// Entering edit mode shows the sort hint; leaving it saves at once. Both the adapter
			// and the grid get the flag, so removal taps and dragging follow the same mode.
			if (!modifying) {
				modifying = true;
				modifyButton.setText(R.string.dingyue_sub_down);
				sortHintView.setVisibility(View.VISIBLE);
			} else {
				modifying = false;
				modifyButton.setText(R.string.dingyue_sub_begin);
				sortHintView.setVisibility(View.INVISIBLE);
				saveSubscriptions();
			}
			dragAdapter.setModify(modifying);
			dragGrid.setModify(modifying);
		} else if (id == R.id.tv_more) {
			// 立即存盘
			saveSubscriptions();
			// 转到更多栏目界面
			Intent intent = new Intent(this, DingyueMoreActivity.class);
			startActivity(intent);
		}
		// Every clicked view is briefly disabled, which blocks double taps on done, modify and
		// more.
		CommonHelper.disableTemporarily(view);
	}

	private void saveSubscriptions() {
		// A moved or reordered list is written from dingyueList and the adapter's current
		// channels, then announced; both flags reset so a later call does not save twice. With no
		// local edits, only a pending server refresh is announced. Either broadcast also reaches
		// this activity's own receiver, which reloads the grids.
		if (changed || dragAdapter.listChanged) {
			// 存盘
			ColumnRepository.saveOrder(this, dingyueList, dragAdapter.getChannels());

			LocalBroadcastManager.getInstance(this)
					.sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed"));
			changed = false;
			dragAdapter.listChanged = false;
		} else {
			if (pendingBroadcast) {
				LocalBroadcastManager.getInstance(this)
						.sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed"));
				pendingBroadcast = false;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves before closing, like the done button.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			saveSubscriptions();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		if (animating) {
			return;
		}
		int gridId = parent.getId();
		if (gridId == R.id.dingyueGridView) {
			// 在编辑模式下，删除一项栏目
			if (modifying) {
				// Fixed positions ignore taps in edit mode.
				if (!dragAdapter.isFixedPosition(position)) {
					// 至少保留五个栏目
					if (parent.getAdapter().getCount() > 5) {
						final ImageView snapshot = snapshot(view);
						if (snapshot != null) {
							final TextView textView = (TextView) view.findViewById(R.id.text_item);
							final int[] loc1 = new int[2];
							// 记录起点坐标
							textView.getLocationInWindow(loc1);
							final ChannelItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);
							// Removal marks the channel with 0, while adding it from the other
							// grids marks it with 1.
							channel.setNoLogin(0);
							// The channel's type picks the grid it returns to; a type matching
							// neither category id gives null, and the item is then removed at once
							// without animation.
							final OtherAdapter otherAdapter = getGridAdapter(channel);
							if (otherAdapter != null) {
								// 动画结束前先隐藏新加入的项
								otherAdapter.setLastItemVisible(false);
								// 先把频道加入对应的推荐栏目
								otherAdapter.addItem(channel);
								// 用了一个延时的办法中间加了个动画效果
								new Handler().postDelayed(new Runnable() {
									public void run() {
										try {
											final int[] loc2 = new int[2];
											OtherGridView targetView = getGrid(channel);
											targetView.getChildAt(targetView.getLastVisiblePosition())
													.getLocationInWindow(loc2);
											// 移动到目标栏目的最后一项
											animateItemMove(snapshot, loc1, loc2,
													channel, dragGrid, otherAdapter);
											// Only the position is marked here; dragAdapter.remove
											// runs in onAnimationEnd, once the snapshot has
											// landed.
											dragAdapter.setRemovePosition(position);
										} catch (Exception ignored) {
										}
									}
								}, 50L);
							} else {
								dragAdapter.setRemovePosition(position);
								dragAdapter.remove();
							}
							changed = true;
						}
					} else {
						CustomToast.showText(this, "至少保留五个栏目");
					}
				}
			} else {
				// 非修改模式下点击栏目，导航至该栏目
				saveSubscriptions(); // 把修改状态下的修改存盘
				// Pending edits are saved before the main screen is told, through the channel's
				// classid, which column to open.
				LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
				Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.main.jump.to.what");
				intent.putExtra("toClassid", dragAdapter.getItem(position).getClassid());
				broadcastManager.sendBroadcast(intent);
				finish();
			}
		} else if (gridId == R.id.tuijianGridView || gridId == R.id.cityGridView) {
			// 加入栏目
			final ImageView snapshot = snapshot(view);
			if (snapshot != null) {
				final TextView textView = (TextView) view.findViewById(R.id.text_item);
				final int[] loc1 = new int[2];
				// 记录起点坐标
				textView.getLocationInWindow(loc1);
				final ChannelItem channel = ((OtherAdapter) parent.getAdapter()).getItemAt(position);
				channel.setNoLogin(1);
				// The new last cell of the subscribed grid stays hidden until the animation ends.
				dragAdapter.setVisible(false);
				dragAdapter.addItem(channel);
				// 用了一个延时的办法中间加了个动画效果
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							final int[] loc2 = new int[2];
							OtherAdapter otherAdapter = getGridAdapter(channel);
							OtherGridView targetView = getGrid(channel);
							dragGrid.getChildAt(dragGrid.getLastVisiblePosition())
									.getLocationInWindow(loc2);
							animateItemMove(snapshot, loc1, loc2, channel, targetView, otherAdapter);
							// Marks the source cell that removeSelectedItem drops when the
							// animation ends.
							otherAdapter.setSelectedPosition(position);
						} catch (Exception ignored) {
						}
					}
				}, 50L);
				changed = true;
			}
		}
	}

	/**
	 * Places the snapshot in a full-window overlay on the decor view and slides it from
	 * startPosition to endPosition. The targetView argument gives the direction: dragGrid is
	 * passed when a column leaves the subscribed grid, and a recommended or city grid is passed
	 * when one joins it. TranslateAnimation values are offsets from the float view's laid-out
	 * position, which the margins from viewLocation set.
	 */
	private void animateItemMove(final View view, int[] startPosition, int[] endPosition, final ChannelItem item, final GridView targetView, final OtherAdapter otherAdapter) {

		final int[] viewLocation = new int[2];
		view.getLocationInWindow(viewLocation);

		final ViewGroup overlayLayer = getOverlayLayer();
		final View floatView = placeView(overlayLayer, view, viewLocation);

		TranslateAnimation translateAnimation = new TranslateAnimation(startPosition[0], endPosition[0], startPosition[1], endPosition[1]);
		translateAnimation.setDuration(300L);
		// 创建一个AnimationSet对象  参数为Boolean型，
		// true表示使用Animation的interpolator，false则是使用自己的
		AnimationSet animationSet = new AnimationSet(true);
		// No fill is needed, since the float view and overlay are removed when the animation ends.
		animationSet.setFillAfter(false);
		animationSet.addAnimation(translateAnimation);  //向该动画集合中加入一个动画效果

		// The listener is attached after starting, which still works because the animation's first
		// frame, and onAnimationStart, come on a later draw.
		floatView.startAnimation(animationSet);  //Animation动画的开始由一个View对象的start来执行
		// 监听动画过程
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			public void onAnimationEnd(Animation animation) {
				overlayLayer.removeView(floatView);
				((ViewGroup) getWindow().getDecorView()).removeView(overlayLayer);
				// A DragGrid target means a removal: reveal the item in the other grid and drop it
				// from the subscribed list; otherwise reveal the added item and drop it from its
				// source grid.
				if (targetView instanceof DragGrid) {
					otherAdapter.setLastItemVisible(true);
					otherAdapter.notifyDataSetChanged();
					dragAdapter.remove();
				} else {
					dragAdapter.setVisible(true);
					dragAdapter.notifyDataSetChanged();
					otherAdapter.removeSelectedItem();
				}
				animating = false;
			}

			public void onAnimationRepeat(Animation animation) {
			}

		});
	}

	/**
	 * Returns null for a null channel, for a type matching neither id, or when the lookup throws,
	 * for example on a null type.
	 */
	private OtherAdapter getGridAdapter(ChannelItem columnItem) {
		try {
			if (columnItem != null) {
				String cid = columnItem.getType();
				if (cid.equals(categoryIds[0])) {
					return recommendAdapter;
				} else if (cid.equals(categoryIds[1])) {
					return cityAdapter;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same type-to-index mapping as getGridAdapter; the two must stay in step, or the
	 * animation flies to one grid while another adapter is changed.
	 */
	private OtherGridView getGrid(ChannelItem columnItem) {
		try {
			if (columnItem != null) {
				String cid = columnItem.getType();
				if (cid.equals(categoryIds[0])) {
					return recommendGrid;
				} else if (cid.equals(categoryIds[1])) {
					return cityGrid;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The drawing cache is destroyed first so a stale image is not reused, and it is copied into a
	 * new bitmap so the image survives disabling the cache.
	 */
	private ImageView snapshot(View view) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView mirror = new ImageView(this);
		mirror.setImageBitmap(bitmap);
		return mirror;
	}

	/**
	 * Inside the overlay's LinearLayout, the left and top margins set the window position of the
	 * float view.
	 */
	private View placeView(ViewGroup parent, View view, int[] location) {
		LinearLayout.LayoutParams layoutParams = null;

		parent.addView(view);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = location[0];
		layoutParams.topMargin = location[1];
		view.setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * A new overlay is added to the decor view for every animation; onAnimationEnd removes both
	 * the float view and the overlay.
	 */
	private ViewGroup getOverlayLayer() {
		ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//线性布局
		viewGroup.addView(linearLayout);//把线性布局添加到视图组
		return linearLayout;
	}

	@Override
	public void finish() {
		// Every close path clears the new-column flags, so the dot on "more" is shown only until
		// the panel is closed.
		ColumnRepository.clearNewFlags(this);
		super.finish();
		overridePendingTransition(R.anim.scale_in, R.anim.exit_pop);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered in onCreate, so it is unregistered here to stop reloads after
		// destroy.
		if (changeReceiver != null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
	}

	/**
	 * Edit mode: taps on the subscribed grid remove columns while it is set and open the column
	 * while it is clear.
	 */
	private boolean modifying = false;

	private void registerChangeReceiver() {
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.com.elrotor.mobile.wxhn.dingyue.changed");
		changeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// This also fires for broadcasts sent by this activity's own saveSubscriptions,
				// reloading the grids from the saved order.
				if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.dingyue.changed")) {
					DingyueActivity.this.loadSubscriptions();
				}
			}
		};
		broadcastManager.registerReceiver(changeReceiver, intentFilter);
	}

	@SuppressLint("HandlerLeak")
	private static class MessageHandler extends Handler {
		WeakReference<DingyueActivity> activityRef;

		MessageHandler(DingyueActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (null == activityRef.get()) return;
			// Codes -99 and -1 show the message text as a toast; code 1 means new data was stored,
			// so the grids reload and the next save announces it even without local edits.
			switch (msg.arg1) {
				case -99:
				case -1:
					CustomToast.showText(activityRef.get(), (String) msg.obj);
					break;
				case 1:
					activityRef.get().loadSubscriptions(); // 用获取的数据重新加载屏幕
					activityRef.get().pendingBroadcast = true; // 最后需要发送广播

					break;
				default:
					break;
			}
			// 订阅栏目不足五个时保留提示
			if (activityRef.get().dingyueList.size() <= 4) {
				activityRef.get().tipsView.showResult(true, msg.arg1, (String) msg.obj);
			} else {
				activityRef.get().tipsView.showResult(false, msg.arg1, (String) msg.obj);
			}
		}
	}
}
