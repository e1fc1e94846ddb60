/*
 * Shows a news photo gallery as a swipeable pager with one caption per image, a page counter and
 * bars for download, favorite, share, like and comment. When the intent extra "from" is 0, it
 * loads the news detail and its related picture list, and these replace the image and text arrays
 * taken from the intent. Any other value shows the intent's "imgs" and "txts" as given and hides
 * the news-only controls. Network results come back as Messages to static Handler classes that
 * hold the activity weakly. An RxBus subscription keeps the like count in step through
 * CommentMessage events. The image, caption and title arrays are static fields read by the pager
 * adapter, so each onCreate overwrites them before loading.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.util.Callback;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageSaver;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.HackyViewPager;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.CommentMessage;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentPostApi;
import cn.com.elrotor.mobile.xhnnews.detail.db.News_detail;
import cn.com.elrotor.mobile.xhnnews.detail.db.Tuji;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsDetailLoader;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsDetailParser;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteAddRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteCancelRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.elrotor.xhn.social_sdk_library.ShareDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 *  图集详情
 */
@Route(path = "/xhnnews/gallery")
public class GalleryActivity extends BaseSlideBackActivity implements View.OnClickListener {
	/**
	 * Not read anywhere in this class.
	 */
	private static final int thumbSize = 150;
    private HackyViewPager viewPager;
	private GalleryPagerAdapter pagerAdapter;
	private TextView indexText;
    private TextView totalIndexText;
    
	/** 上端的标题 **/
	private RelativeLayout topBar;
	private ImageButton backButton;
	
	private RelativeLayout contentLayout;

	/** 底端的内容文本 **/
	private LinearLayout bottomBar;
	private ImageButton downloadButton;
	private ImageButton favButton;
    private TextView titleText;
    private TextView contentText;
    private ImageButton shareButton;
    private TextView commentButton;
    
    private LinearLayout hitsLayout;
    private TextView readCountText;
    
    private LinearLayout commentLayout;
    private ImageView zanIcon;
    private ImageView commentIcon;
    private LinearLayout commentBar;
    private TextView commentCountText;
    private TextView zanCountText;
    private TipsView tipsView;
    
    /**
     * Static, so it outlives the activity instance. onCreate sets it from the intent and
     * populateFromRelated may replace it with the detail's title. Share and the comment route both
     * read it.
     */
    public static String title = "";
    private String newsId;
    private String typeId;
    private String classId;
    private String summary;
    private String url;
    private String picUrl;
    /**
     * Sent to the server as a string in the detail, favorite and comment requests. It defaults to
     * 0 when the intent has no "zt" extra.
     */
    private int specialId;
    private int imageCount;
    /**
     * Page shown now. It is clamped in showContent, kept current by showPage and used as the index
     * for download.
     */
    private int currentIndex;
    /**
     * 0 means load the news detail from the server. Any other value means show only the arrays
     * passed in the intent.
     */
    private int fromSource;
    /**
     * Static and read directly by GalleryPagerAdapter.getCount and createPageView, so replacing it
     * must be followed by notifyDataSetChanged.
     */
    public static String[] imageUrls;
    public static String[] contents;
    /**
     * titles is never read from the intent. onCreate clears it and only populateFromRelated fills
     * it, so with a non-zero "from" it stays null.
     */
    public static String[] titles;
    
    private ImageSaver imageSaver;
    private int screenHeight;
    private int screenWidth;
    
    private News_detail newsDetail;
    private List<Tuji> relatedList;
    
    int bigPicFlag=0;//是否有大图
    String bigPicUrl="";//大图地址
    
    private boolean isFavorite=false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        // Pads the root view for a transparent status bar. The false argument is passed through to
        // StatusBarUtil unchanged.
        StatusBarUtil.applyTransparentStatusBarPadding(this, false, findViewById(R.id.details_main));
        
        Intent intent = getIntent();
        // Both arrays may be null if the caller omitted them. In that case, only the related list
        // loaded in mode 0 can fill them.
        imageUrls = intent.getStringArrayExtra("imgs");
        contents = intent.getStringArrayExtra("txts");
        titles = null;
        fromSource = intent.getIntExtra("from", 0);
        // 详细信息需要的相关数据
		title = intent.getStringExtra("title");
		newsId = intent.getStringExtra("ID");
		typeId = intent.getStringExtra("tid");
		classId = intent.getStringExtra("classid");
		summary = intent.getStringExtra("absContent");
		url = intent.getStringExtra("url");
		picUrl = intent.getStringExtra("pic");
		specialId = getIntent().getIntExtra("zt", 0);
		currentIndex = getIntent().getIntExtra("point", 0);
		
		bigPicFlag=getIntent().getIntExtra("IsBigPic", 0);
		bigPicUrl=getIntent().getStringExtra("BigPic");
		
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    screenHeight = dm.heightPixels;
	    screenWidth = dm.widthPixels;

		topBar = (RelativeLayout) findViewById(R.id.nar_ba);
		commentBar = (LinearLayout) findViewById(R.id.pinglun_item);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        pagerAdapter = new GalleryPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Gap in pixels between adjacent pages while swiping, taken from a dimension resource.
        viewPager.setPageMargin((int) getResources().getDimension(R.dimen.image_detail_pager_margin));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        downloadButton = (ImageButton) findViewById(R.id.btn_download);
        favButton = (ImageButton) findViewById(R.id.btn_shoucang);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        commentButton=(TextView) findViewById(R.id.btn_pinglun);
        commentLayout=(LinearLayout) findViewById(R.id.iv_comment);

        zanIcon=(ImageView) findViewById(R.id.im_zan);
        commentIcon=(ImageView) findViewById(R.id.im_comment);
        readCountText=(TextView) findViewById(R.id.tv_read_sum);
        commentCountText=(TextView) findViewById(R.id.tv_comment_sum);
        zanCountText=(TextView) findViewById(R.id.tv_zan_sum);
        
        bottomBar = (LinearLayout) findViewById(R.id.linear_txt);
        hitsLayout=(LinearLayout) findViewById(R.id.ll_hits);
        
        downloadButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        zanIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        
        
        titleText = (TextView) findViewById(R.id.txt_title);
        contentText = (TextView) findViewById(R.id.txt_content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        indexText = (TextView) findViewById(R.id.txt_index);
        totalIndexText = (TextView) findViewById(R.id.txt_index_all);
        // Every settled page goes through showPage, so currentIndex and the caption always match
        // what the user sees.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// nothing
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// nothing
			}

			@Override
			public void onPageSelected(int page) {
				showPage(page);
			}
			
		});
		
		// Subscribes before any data is loaded. Until a detail arrives, the listener body
		// dereferences newsDetail, which is still null.
		subscribeCommentEvents();
		
        setupBackGuide();
        
        
        // The tips view overlays contentLayout with loading, error and empty states. Its retry
        // button reruns the whole load.
        tipsView=new RecyclerTipsView(this, contentLayout, new RecyclerTipsView.TipsRetryListener() {
			@Override
			public void onRetry() {
				loadData();
			}

		});

		tipsView.setTopOffset(getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
		loadData();

    }
    
    /**
     * Shows the spinner, then runs the load only from the READ_PHONE_STATE permission callback, so
     * nothing loads until that check succeeds. In mode 0, requestNewsDetail may return a detail at
     * once, and showContent then runs right away. A later arg1 1 message to DetailLoadHandler
     * replaces newsDetail and relatedList and calls showContent again.
     */
    private void loadData(){
		tipsView.showLoading(true);
		PermissionUtil.checkPermission(mContext, "android.permission.READ_PHONE_STATE", new PermissionUtil.PermissionCallback() {
			@Override
			public void checkSuccess() {
				if (fromSource == 0) {
						newsDetail = NewsDetailLoader.requestNewsDetail(GalleryActivity.this,
								newsId, typeId, classId,
								String.valueOf(specialId),
								new Messenger(new DetailLoadHandler(GalleryActivity.this)), 0);
						
						// The related picture list is looked up by the intent's newsId here.
						// DetailLoadHandler looks it up again by the loaded detail's ID.
						relatedList = NewsDetailLoader.getTujiList(GalleryActivity.this, newsId);
						if(newsDetail!=null)
							showContent();
								
				} else {
					showContent();
				}
			}
		});
    }
    
	/**
	 * Builds the screen from whatever is loaded, and can run more than once. It first merges
	 * detail data in mode 0. Then it either fills the bars and jumps to the start page, or shows
	 * the empty state when there are no image URLs.
	 */
	private void showContent(){
    	
    	if (fromSource == 0) {
    		populateFromRelated();
    	}
    	
    	// A null or zero-length array shows the empty view instead of a pager.
    	if(imageUrls!=null&&imageUrls.length>0){
    		tipsView.hideLoading();
    		tipsView.hideError();
    		imageCount = imageUrls.length;
    		
	    	// Intent-only galleries have no news record, so share, favorite, comments and the long
	    	// caption are hidden. The bottom bar shrinks to the x70 height to fit only the title
	    	// and counter.
	    	if (fromSource != 0) {
		        shareButton.setVisibility(View.GONE);
		        favButton.setVisibility(View.GONE);
		        commentBar.setVisibility(View.GONE);
		        contentText.setVisibility(View.GONE);
		        ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
		        lp.height = getResources().getDimensionPixelOffset(R.dimen.x70);
		        bottomBar.setLayoutParams(lp);
	        }
	        else {
	        	if(newsDetail!=null){
			        // The read count is shown only when the server sent one, with "浏览量" appended.
			        // For example, Hits "35" is displayed as "35浏览量".
			        if (TextUtils.isEmpty(newsDetail.Hits)) {
			        	hitsLayout.setVisibility(View.GONE);
			        } else {
			        	hitsLayout.setVisibility(View.VISIBLE);
			        	readCountText.setText(newsDetail.Hits+"浏览量");
			        }
	
			        refreshFavoriteState();
			        
			        // isreply 0 turns off all commenting for this item. Any other value shows the
			        // like count and the comment bar, and makes the bottom bar taller (x120) to
			        // fit it.
			        if (newsDetail.isreply == 0) {// 不能评论
				        commentBar.setVisibility(View.GONE);
			        } else {// 可评论
			        	// A negative like count is shown as 0.
			        	if (newsDetail.zan >= 0)
			        		zanCountText.setText(newsDetail.zan+"");
			        	else
			        		zanCountText.setText("0");
			        	
			        	if (AppPrefs.isZanned(this, newsId))
							zanIcon.setImageResource(R.mipmap.btn_zan_red);
			        	
			        	// The comment count replaces the layout text only when reply is positive
			        	// and replynumber is non-empty.
			        	if (newsDetail.reply > 0 && !TextUtils.isEmpty(newsDetail.replynumber)) {
			        		commentCountText.setText(newsDetail.replynumber);
				        }
			        	
			        	ViewGroup.LayoutParams lpc = bottomBar.getLayoutParams();
				        lpc.height = getResources().getDimensionPixelOffset(R.dimen.x120);
				        bottomBar.setLayoutParams(lpc);
		        	}
	        	}
	        }
	        
    		totalIndexText.setText("/" + imageCount);
    		// Keeps the "point" extra inside the pager range. With 5 images, point 7 becomes 4 and
    		// point -2 becomes 0. getCount equals imageUrls.length here because the array was just
    		// checked as non-null.
    		if(currentIndex < 0) {
    			currentIndex = 0;
    		} else if (currentIndex >= pagerAdapter.getCount()) {
    			currentIndex = pagerAdapter.getCount() - 1;
    		}
    		
    		viewPager.setCurrentItem(currentIndex);
    		showPage(currentIndex);
    	}else {
    		tipsView.showEmpty();
    	}
    }
    
	/**
	 * Copies share fields from the detail over the intent values. It then rebuilds the three
	 * static arrays in parallel from relatedList, so index i of each describes the same picture.
	 * When relatedList is null, the arrays from the intent stay in place.
	 */
	private void populateFromRelated() {
    	if (newsDetail != null) {
    		title = newsDetail.title;
    		url = newsDetail.Url;
    		summary = newsDetail.post_excerpt;
    		picUrl = newsDetail.pic;
    	}
    	if (relatedList != null) {
    		titles = new String[relatedList.size()];
    		contents = new String[relatedList.size()];
    		imageUrls = new String[relatedList.size()];
    		for (int i = 0; i < relatedList.size(); i++) {
    			titles[i] = relatedList.get(i).Title;
    			contents[i] = relatedList.get(i).Content;
    			imageUrls[i] = relatedList.get(i).ImageUrl;
    		}
    		// Needed so the ViewPager re-reads getCount after the arrays change size.
    		pagerAdapter.notifyDataSetChanged();
    	}
    }
    
    private LinearLayout backGuide;
    private boolean showBackGuide=false;
    /**
     * Shows the swipe-back hint only when the "to_back" preference is true, then stores false so
     * it appears just once. Tapping the hint hides it.
     */
    private void setupBackGuide() {
    	backGuide = (LinearLayout) findViewById(R.id.to_back_guide);
    	showBackGuide=AppPrefs.getBoolean(this, "to_back");
    	if(showBackGuide){
    		backGuide.setVisibility(View.VISIBLE);
    		AppPrefs.putBoolean(this, "to_back",false);
    	}
    	else
    		backGuide.setVisibility(View.GONE);
    	backGuide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backGuide.setVisibility(View.GONE);
			}
		});
    }
    
    @Override
    public void onBackPressed() {
    	// While the hint is on screen, the first back press only hides it instead of leaving the
    	// activity.
    	if (backGuide != null && backGuide.isShown()) {
    		backGuide.setVisibility(View.GONE);
    	} else {
    		super.onBackPressed();
    	}
    }
    
    @Override
	protected void onDestroy() {
		// Dismisses the comment dialog and drops the RxBus subscription before the activity goes
		// away, so neither outlives it.
		dismissCommentDialog();
		unsubscribeEvents();
		super.onDestroy();
	}
    
    @Override
    public void onClick(View v) {
    	// One listener serves all bar controls. The like icon and like count, and the comment icon
    	// and comment count, each act as a single target.
    	int id = v.getId();
    	if (id == R.id.btn_shoucang) {
			toggleFavorite();
        } else if (id == R.id.im_zan||id == R.id.tv_zan_sum) {
			// A like is sent only if AppPrefs has not recorded one for this news id. The wait
			// dialog is closed by ZanHandler whatever the result.
			if (!AppPrefs.isZanned(this, newsId)) {
				showCustomDialog(R.string.please_wait);
				NewsDetailParser.requestDetail(this, newsId, new Messenger(new ZanHandler(this)));
				MobclickAgent.onEvent(this,"news_like");
			}
        } else if (id == R.id.im_comment||id == R.id.tv_comment_sum) {
        	openComment(false);
        } else if (id == R.id.iv_comment) {
        	openComment(false);
        } else if (id == R.id.btn_pinglun) {
        	// Only the comment-input button asks the comment screen to begin a comment. The other
        	// comment targets open it with beginComment false.
        	openComment(true);
        } else if (id == R.id.btn_share) {
			// Sharing needs a non-empty url, which is the intent's value or, in mode 0, the
			// detail's Url. Favoriting from inside the share dialog goes through toggleFavorite,
			// so it shares the same state and handlers.
			if (url != null && !"".equals(url)) {
				ShareDialog.shareFull(this, title, summary, url, picUrl, isFavorite, new ShareDialog.FavoriteListener() {
					@Override
					public void onFavoriteClick() {
						toggleFavorite();
					}
				}, null);
			} else {
				CustomToast.showText(GalleryActivity.this, "无数据分享");
			}
        } else if (id == R.id.btn_download) {
			// The ImageSaver is created on the first download and reused after that.
			if (imageSaver == null) {
				imageSaver = new ImageSaver(GalleryActivity.this);
			}
			if (imageUrls != null) {
				// Saves the image of the page now on screen under a freshly generated unique file
				// name ending in ".jpg".
				imageSaver.saveImageFromUrl(CommonHelper.generateUniqueId(".jpg"), imageUrls[currentIndex]);
			}
        }
    }
    
    /**
     * Does nothing until a news detail has loaded, because the route also carries the detail's
     * like count.
     */
    private void openComment(boolean beginComment) {
    	if (newsDetail != null) {
    		ARouter.getInstance().build("/comment/act").withString("title", title).withString("news_id", newsId).withInt("zt", specialId)
                .withBoolean("beginComment", beginComment).withInt("zan", newsDetail.zan).navigation();
    	}
    }
	
	/**
	 * Creates the comment dialog on first use and keeps it for later calls. It slides the comment
	 * bar out while the dialog is open; commentListener.onDone slides it back in.
	 */
	private void showCommentDialog() {
        if(commentDialog==null)
            commentDialog=CommentDialog.newInstance(commentListener);
        commentDialog.show(getFragmentManager(), "commentDialog");
        if (commentBar != null && commentBar.isShown()) {
            Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            commentBar.startAnimation(outAnim);
            commentBar.setVisibility(View.INVISIBLE);
        }
    }
    
	/**
	 * reset is called after dismiss so the next show starts without the previous input.
	 */
	private void dismissCommentDialog() {
    	if (commentDialog != null) {
    		commentDialog.dismiss();
    		commentDialog.reset();
    	}
    }
    
    /**
     * The isShown check stops the slide-in animation from replaying when the bar is already
     * visible.
     */
    private void showCommentBar() {
    	if (commentBar != null && !commentBar.isShown()) {
            Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
            commentBar.startAnimation(inAnim);
            commentBar.setVisibility(View.VISIBLE);
    	}
    }
    
	/**
	 * Updates the 1-based counter. Position 0 shows "1" next to the "/N" total set in showContent.
	 * Titles and captions are shown only when their arrays exist; in intent mode, titles is never
	 * filled.
	 */
	private void showPage(int position) {
    	indexText.setText("" + (position + 1));
		if (titles != null) {
			titleText.setText(titles[position]);
		}
		if (contents != null) {
			contentText.setText(contents[position]);
		}
		currentIndex = position;
    }
    
    /**
     * isFavorite decides whether this call cancels or adds. Both requests use the "oauth_token"
     * preference, and their handlers flip isFavorite only after the server reports success.
     */
    private void toggleFavorite() {
    	if(isFavorite)
			FavoriteCancelRequest.cancelFavorite(GalleryActivity.this, AppPrefs.getString(GalleryActivity.this, "oauth_token"),
	        		newsId,String.valueOf(newsDetail.ClassID),String.valueOf(specialId), new Messenger(new FavoriteRemoveHandler(GalleryActivity.this)));
		else {
			Shoucang shoucang=new Shoucang();
			shoucang.newsID=newsId;
			shoucang.tid=typeId;
			shoucang.ClassID=classId;
			shoucang.zt=specialId;
			shoucang.ClassCn=newsDetail.ClassCn;
			// The record is marked with IsAtlas 3. News_list.setNewsItemType then derives the item
			// type from the record as filled here.
			shoucang.IsAtlas=3;
			shoucang.pic = newsDetail.pic;
			shoucang.PublishTime = newsDetail.PublishTime;
			shoucang.title= newsDetail.title;
			shoucang.Url = newsDetail.Url;
			// Up to three preview URLs are taken from the gallery. With 2 images, ImageUrl1 and
			// ImageUrl2 are set and ImageUrl3 is "".
			shoucang.ImageUrl1 = imageUrls.length > 0 ? imageUrls[0] : "";
			shoucang.ImageUrl2 = imageUrls.length > 1 ? imageUrls[1] : "";
			shoucang.ImageUrl3 = imageUrls.length > 2 ? imageUrls[2] : "";
			
			News_list.setNewsItemType(shoucang);
			
			FavoriteAddRequest.addFavoriteFromRecord(GalleryActivity.this, AppPrefs.getString(GalleryActivity.this, "oauth_token"),
	        		shoucang,new Messenger(new FavoriteAddHandler(GalleryActivity.this)));
		}
    }
	
	/**
	 * Asks FavoriteAddRequest whether this detail is already stored and keeps the answer in
	 * newsDetail.isStore. Only 1 counts as a favorite. The button icon and isFavorite are then set
	 * to match.
	 */
	private void refreshFavoriteState(){
		if (newsDetail != null) {
			newsDetail.isStore = FavoriteAddRequest.checkFavorite(this, String.valueOf(newsDetail.ID), String.valueOf(newsDetail.ClassID),
                    String.valueOf(specialId), "");
            favButton.setClickable(true);
	        if(newsDetail.isStore==1){// 已收藏
	        	favButton.setImageResource(R.mipmap.icon_fav_gallery_ok);
	        	isFavorite=true;
	        } 
	        else{// 未收藏
	        	isFavorite=false;
	        	favButton.setImageResource(R.mipmap.icon_fav_gallery_no);
	        }
		}
	}
	
	LocalBroadcastManager localBroadcastManager;
    
    /**
     * The LocalBroadcastManager is created on first use. The refresh action goes only to receivers
     * inside this app process, so other lists of favorites can reload.
     */
    private void notifyFavoriteChanged() {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list"));
    }
    
    @Override
	public void onResume() {
		super.onResume();
		// The page name given to onPageStart must match the one given to onPageEnd in onPause so
		// Umeng pairs the two.
		MobclickAgent.onPageStart("新闻--图集");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("新闻--图集");
		MobclickAgent.onPause(this);
	}

	/**
	 * Handles the like reply. arg1 1 turns the icon red and adds one to the local count. The wait
	 * dialog is closed for every result.
	 */
	private static class ZanHandler extends Handler{
				
		WeakReference<GalleryActivity> activityRef;
		
		public ZanHandler(GalleryActivity activity){
			activityRef = new WeakReference<>(activity);
		}
		
    	@Override 
	    public void handleMessage(Message msg) { 
	    	super.handleMessage(msg);
	    	// The weak reference lets a finished activity be collected; a reply that arrives after
	    	// that is dropped.
	    	if (activityRef.get() != null){
		    	if(msg.arg1==1)
		    	{	
					activityRef.get().zanIcon.setImageResource(R.mipmap.btn_zan_red);
					activityRef.get().newsDetail.zan++;
			    	activityRef.get().zanCountText.setText(activityRef.get().newsDetail.zan+"");
		    	}
				activityRef.get().dismissCustomDialog();
	    	}
	    }
    }
	
	/**
	 * arg1 1 marks the item as a favorite, shows the server text, swaps the icon and broadcasts a
	 * list refresh. -99 and -1 only show the text. Any other code is ignored.
	 */
	private static class FavoriteAddHandler extends Handler{
		
		WeakReference<GalleryActivity> activityRef;
		
		FavoriteAddHandler(GalleryActivity activity){
			activityRef = new WeakReference<>(activity);
		}
		
		@Override 
	    public void handleMessage(Message msg) { 
	    	super.handleMessage(msg);
	    	if (activityRef.get() != null){
		    	if(msg.arg1==1)
		    	{	
		    		activityRef.get().isFavorite=true;
		    		CustomToast.showText(activityRef.get(), (String)msg.obj);
		    		activityRef.get().favButton.setImageResource(R.mipmap.icon_fav_gallery_ok);
		    		activityRef.get().notifyFavoriteChanged();
		    	}
		    	else if(msg.arg1==-99||msg.arg1==-1)
				{	
		    		CustomToast.showText(activityRef.get(), (String)msg.obj);	    
				}
	    	}
	    }
	}
	
	/**
	 * Mirrors FavoriteAddHandler for removal. On arg1 1 it clears isFavorite and restores the
	 * empty icon.
	 */
	private static class FavoriteRemoveHandler extends Handler{
		
		WeakReference<GalleryActivity> activityRef;
		
		FavoriteRemoveHandler(GalleryActivity activity){
			activityRef = new WeakReference<>(activity);
		}
		
		@Override 
	    public void handleMessage(Message msg) { 
	    	super.handleMessage(msg);
	    	if (activityRef.get() != null){
		    	if(msg.arg1==1)
		    	{	
		    		activityRef.get().isFavorite=false;
		    		CustomToast.showText(activityRef.get(), (String)msg.obj);	    
		    		activityRef.get().favButton.setImageResource(R.mipmap.icon_fav_gallery_no);
		    		activityRef.get().notifyFavoriteChanged();
		    	}
		    	else if(msg.arg1==-99||msg.arg1==-1)
				{
					CustomToast.showText(activityRef.get(), (String)msg.obj);	    
				}
	    	}
	    }
	}
	
	/**
     * 点击图片时轮转标题和底部栏的隐藏和显示
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
        @Override
		public void onViewTap(View view, float x, float y) {
            // Toggles only when both bars share a state. If one bar is visible and the other
            // invisible, a tap changes nothing.
            if(topBar.getVisibility() == View.VISIBLE && bottomBar.getVisibility() == View.VISIBLE) {
                topBar.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
            } else if (topBar.getVisibility() == View.INVISIBLE && bottomBar.getVisibility() == View.INVISIBLE){
                topBar.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }

        }
    }
	
	/**
	 * Builds one page per entry of the static imageUrls. It reports 0 pages while that array is
	 * null.
	 */
	private class GalleryPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        GalleryPagerAdapter() {
            this.inflater = LayoutInflater.from(GalleryActivity.this);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The returned key is the page view itself, which is what isViewFromObject compares by
            // identity.
            return createPageView(view, position);
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.length : 0;
        }

        public View createPageView(ViewGroup view, int position) {
            // Inflated without a parent and added to the container by hand below. destroyItem
            // removes the same view.
            View imagePageLayout = inflater.inflate(R.layout.gallery_item, null);
            PhotoView imageView = (PhotoView) imagePageLayout.findViewById(R.id.imageView);
            imageView.setOnViewTapListener(tapListener);
            final ImageView loadingView = (ImageView) imagePageLayout.findViewById(R.id.loading_view);
            AnimationDrawable pic_loading = (AnimationDrawable) loadingView.getDrawable();
            // The frame animation runs until onResourceReady hides it. For an empty URL, no load
            // is started and the spinner keeps running.
            pic_loading.start();
            if (!TextUtils.isEmpty(imageUrls[position]))
                Glide.with(GalleryActivity.this).load(imageUrls[position]).dontAnimate().dontTransform().skipMemoryCache(true).error(R.mipmap.default_pic_bigimg)
                        .listener(new RequestListener<String, GlideDrawable>() {
							@Override
							public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
								loadingView.setVisibility(View.GONE);
								return false;
							}
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false in both callbacks lets Glide go on to set the
                                // image or the error drawable itself.
                                return false;
                            }
                        }).into(imageView);
            view.addView(imagePageLayout);
            return imagePageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }   

    private GalleryActivity.PhotoTapListener tapListener = new GalleryActivity.PhotoTapListener();
	
    private CommentDialog commentDialog;
    
    CompositeDisposable disposables;
    
    /**
     * Receives the text typed in the comment dialog. After trimming, empty text shows comm_empty
     * and a single character shows comm_short. Only two or more characters are posted. For
     * example, "  a " trims to "a" and is rejected.
     */
    private Callback commentListener=new Callback() {
		@Override
		public void onResult(String result) {
			String content = result.trim();
			if (!"".equals(content) && content != null) {
				if (content.length() > 1) {
					showCustomDialog(R.string.loading_hint);
					CommentPostApi.postComment(GalleryActivity.this, newsId, content,
	        				String.valueOf(specialId),new Messenger(new CommentSubmitHandler(GalleryActivity.this)));
				} else {
					CustomToast.showText(GalleryActivity.this,getResources().getString(R.string.comm_short));
				}
			} else {
				CustomToast.showText(GalleryActivity.this, getResources().getString(R.string.comm_empty));
			}
		}

		@Override
		public void onDone() {
			// Called when the dialog is finished, so the comment bar hidden by showCommentDialog
			// slides back in.
			showCommentBar();
		}
	};
	
	/**
	 * Closes the wait dialog for every reply and shows the server text. It closes the comment
	 * dialog only on arg1 1, so the typed text survives a failed post.
	 */
	private static class CommentSubmitHandler extends Handler{
		
		WeakReference<GalleryActivity> activityRef;
		
		CommentSubmitHandler(GalleryActivity activity){
			activityRef = new WeakReference<>(activity);
		}
		
		@Override 
	    public void handleMessage(Message msg) { 
	    	super.handleMessage(msg);
	    	if (activityRef.get() != null){
					activityRef.get().dismissCustomDialog();
					if (msg.arg1 == 1) {
						activityRef.get().dismissCommentDialog();
					}
					CustomToast.showText(activityRef.get(), msg.obj.toString());
	    	}
		}
	}
	
	private boolean hasLoaded=false;
    
    /**
     * arg1 1 carries a bundle list whose first element is itself a list of News_detail. The first
     * detail is used, and the related pictures are looked up by its ID before showContent runs.
     */
    private static class DetailLoadHandler extends Handler{
		
    	WeakReference<GalleryActivity> activityRef;
    	
    	DetailLoadHandler(GalleryActivity activity){
    		activityRef = new WeakReference<>(activity);
    	}
    	
		@SuppressWarnings("unchecked")
		@Override 
	    public void handleMessage(Message msg) { 
	    	super.handleMessage(msg);
	    	if (activityRef.get() != null){
	    		switch (msg.arg1) { 
			    case 1:
          
			    	List<?> results=msg.getData().getParcelableArrayList("list");
					List<News_detail> news_list_detail = (List<News_detail>) results.get(0);
					activityRef.get().newsDetail=news_list_detail.get(0);
					activityRef.get().relatedList = NewsDetailLoader.getTujiList(activityRef.get(), String.valueOf(activityRef.get().newsDetail.ID));
					
					if(activityRef.get().newsDetail!=null)
						activityRef.get().showContent();
					else {
						activityRef.get().tipsView.showError(true,(String)msg.obj);
					}
			        
			    	break;
	    		case -99:
	    		case -1:
	    		case 3:
			        // Codes -99, -1 and 3 switch to the error view only when there is nothing
			        // loaded to display. Otherwise the toast alone reports the failure and the
			        // shown gallery stays.
			        if (activityRef.get().relatedList == null || activityRef.get().newsDetail == null) {
						activityRef.get().tipsView.showError(true, (String)msg.obj);
					}
			    	CustomToast.showText(activityRef.get(), msg.obj.toString());
			    	break;
			   
	    		}
	    	}
	    }
    }
	
    public SweetAlertDialog loadingDialog=null;

	@Override
	public void showCustomDialog(int resId) {
		if(loadingDialog==null){
			// The dialog is built with type 5 and its title is fixed at creation.
			// dismissCustomDialog nulls the field so the next call builds a new dialog with the
			// new text.
			loadingDialog = new SweetAlertDialog(this, 5);
			loadingDialog.setTitleText(getString(resId));
			loadingDialog.setCancelable(true);
		}
		loadingDialog.show();
	}

	@Override
	public void dismissCustomDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}
	
	/**
	 * Listens for CommentMessage events on the app's RxBus. A message whose text equals this
	 * newsId sets the like count to its code and turns the icon red. Errors go to ErrorConsumer.
	 */
	private void subscribeCommentEvents(){
		disposables=new CompositeDisposable();
		disposables.addAll(
		RxBus.getInstance()
		    .toObservable(CommentMessage.class)
		    .subscribe(new Consumer<CommentMessage>() {
					@Override
					public void accept(@NonNull CommentMessage message)
				    throws Exception {
						if (message.getText().equals(newsId)) {
							zanIcon.setImageResource(R.mipmap.btn_zan_red);
							newsDetail.zan=message.getCode();
							zanCountText.setText(message.getCode()+"");
						}
					}
			    }, new ErrorConsumer()));
	}
	
	private void unsubscribeEvents(){
		// The isDisposed check makes a second call harmless, for example when onDestroy runs after
		// an earlier dispose.
		if(disposables!=null&&!disposables.isDisposed()){
			disposables.dispose();
		}
	}

	
}
