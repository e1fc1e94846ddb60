/*
 * Loads a news article's details for display in two halves. requestNewsDetail returns any cached
 * News_detail row and starts HttpService with the URL, the reply Messenger, this class as parser
 * and a params map holding the id. HttpService then calls parse, which GETs the JSON, maps its
 * data object onto News_detail, and syncs images, atlas items, related news and comments into
 * their tables. parse then sends a status code and the stored row back. The save helpers share one
 * positional diff against rows keyed by a parent id, and the static load and parse methods read
 * those tables or JSON strings back for the screen.
 */
package cn.com.elrotor.mobile.xhnnews.detail.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.detail.db.Adimg;
import cn.com.elrotor.mobile.xhnnews.detail.db.IMG;
import cn.com.elrotor.mobile.xhnnews.detail.db.News_detail;
import cn.com.elrotor.mobile.xhnnews.detail.db.Recommend_news;
import cn.com.elrotor.mobile.xhnnews.detail.db.Related_news;
import cn.com.elrotor.mobile.xhnnews.detail.db.Tuji;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情加载器（加载比较复杂的新闻内容）
 *
 */
public class NewsDetailLoader implements ResponseParser{

	/**
	 * 请求新闻详情
	 * @param activity
	 * @param newsId
	 * @param classId
	 * @param zt
	 * @param keyword
	 * @param msg
	 * @param userPage 为1时请求用户文章接口
	 * @see {@link #parse(HttpService, Intent)}
	 */
	public static News_detail requestNewsDetail(Context activity, String newsId, String classId,String zt,String keyword,
            Messenger msg, int userPage){
		// Returns the cached row right away, or null when none is stored. The fresh copy arrives
		// later through msg, once HttpService has run parse. newsId must parse as an int,
		// or this throws NumberFormatException before any request starts.
		RuntimeExceptionDao<News_detail, Integer> dbDao;
        dbDao =	NewsDBHelper.getInstance(activity).getDBDao(News_detail.class);
        News_detail mNews = dbDao.queryForId(Integer.parseInt(newsId));
		Intent service = new Intent(activity, HttpService.class);

		// userPage 1 selects the user-articles path and any other value selects the portal path;
		// for example, newsId "42" with userPage 0 gives BASE_URL + "/api/portal/articles/42".
		if(userPage==1){
		    service.putExtra("url", ApiConfig.BASE_URL + "/api/portal/user/articles/" + newsId);
		}else{
			service.putExtra("url", ApiConfig.BASE_URL + "/api/portal/articles/" + newsId);
		}

		service.putExtra("msg", msg);
		// Only the class is passed and this class has no fields, so parse takes every input it
		// needs from the intent extras set here.
		service.putExtra("parser", NewsDetailLoader.class);

		Map<String,String> map = ApiConfig.buildEmptyHeaders("articles");
		// parse reads the id back from this map to key the database writes, so it must
		// stay in the params.
		map.put("id", newsId);
		SerializableParams params = new SerializableParams();
		params.setParams(map);
		service.putExtra("map", params);		
		activity.startService(service);		
		return mNews;
	}

	public static List<Tuji> getTujiList(Context context, String newsId) {
		// Atlas rows are matched on their ForID column; saveTujis writes them under the id string
		// taken from the response's data object.
		return NewsDBHelper.getInstance(context).getDBDao(Tuji.class).queryForEq("ForID", newsId);
	}


	/**
	 * Rebuilds each cached comment's nested reply list from replyStr, the raw reply text that
	 * parseComment kept; a malformed replyStr is logged and that comment keeps the replies parsed
	 * before the error.
	 */
	public static List<Comment> loadComments(Context context, int newsId) {
		List<Comment> comments = NewsDBHelper.getInstance(context).getDBDao(Comment.class).queryForEq("NewsID", String.valueOf(newsId));
		if(comments != null && comments.size() > 0){
			for(int i = 0; i < comments.size(); ++i){
				Comment comment = comments.get(i);
				if(!TextUtils.isEmpty(comment.replyStr)){
					try {
						JSONArray jarray = new JSONArray(comment.replyStr);
						for(int j = 0; j < jarray.length(); ++j){
							JSONObject jobj = jarray.getJSONObject(j);
							comment.reply.add(parseComment(jobj));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return comments;
	}
	public static List<Related_news> loadRelatedNews(Context context, String newsId) {
		return NewsDBHelper.getInstance(context).getDBDao(Related_news.class).queryForEq("forID", newsId);
	}
	/**
	 * The list starts empty, so an IllegalStateException from the lookup gives the caller an empty
	 * list instead of propagating.
	 */
	public static List<IMG> loadImages(Context activity, String newsId) {
        List<IMG> mImgs = new ArrayList<IMG>();
        try {
            mImgs = NewsDBHelper.getInstance(activity).getDBDao(IMG.class).queryForEq("forID", newsId);
    	} catch (IllegalStateException e) {	
    		e.printStackTrace();
    	}
		return mImgs;
	}
	/**
	 * Each element needs status, title, text and img; a JSONException stops the loop, so the
	 * caller gets the entries built before the bad one, or an empty list if the text is not a JSON
	 * array.
	 */
	public static List<Recommend_news> parseRecommendNews(String response) {
		List<Recommend_news> rRecommend_news_s = new ArrayList<Recommend_news>();
		try {
			JSONArray jarray = new JSONArray(response);
			for (int i = 0; i < jarray.length(); ++i) {
				JSONObject jobj = jarray.getJSONObject(i);
				Recommend_news recommendNews = new Recommend_news();
				// tracking_url is used in place of url whenever the entry carries it.
				recommendNews.url = jobj.getString(jobj.has("tracking_url")?"tracking_url":"url");
				recommendNews.status = jobj.getInt("status");
				recommendNews.title = jobj.getString("title");
				recommendNews.text = jobj.getString("text");
				recommendNews.img = jobj.getString("img");
				// isAD is 1 when the entry has a type key of any value, otherwise 0.
				recommendNews.isAD = (jobj.has("type")?true:false)?1:0;
				rRecommend_news_s.add(recommendNews);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rRecommend_news_s;

	}

	/**
	 * Maps each element's id, image and url onto an Adimg, with the same partial-result behaviour
	 * on a JSONException as parseRecommendNews.
	 */
	public static List<Adimg> parseAdImages(String adimg) {
		List<Adimg> adimgs = new ArrayList<Adimg>();
		try {
			JSONArray jarray = new JSONArray(adimg);
			for (int i = 0; i < jarray.length(); ++i) {
				JSONObject jobj = jarray.getJSONObject(i);
				Adimg adImg = new Adimg();
				adImg.ID = jobj.getString("id");
				adImg.pic = jobj.getString("image");
				adImg.url = jobj.getString("url");			
				adimgs.add(adImg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adimgs;

	}

	/**
	 * {@link HttpService#sendResult(Intent, int, String, List)}
	 */
	@Override
	public void parse(HttpService service, Intent intent)
			throws Exception {
        // Without a service nothing can be sent back, so this fails by exception instead of
        // calling sendResult.
        if(service == null){
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        // Status codes: -1 when no URL was given, the body is null or empty, or code is 0; 3 for a
        // body of exactly "[]\n"; 1 when any stored row changed; 0 when everything already
        // matched.
        int statusCode = -1;//请求的数据的状态
        String msg = "抱歉，出错了...";//返回数据的提示
        List<News_detail> mNews_details = new ArrayList<News_detail>();

        String url = intent.getStringExtra("url");
        SerializableParams sParams = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        // The map extra must carry id: with it absent, newsId stays empty and the parseInt at the
        // database lookup below throws NumberFormatException.
        String newsId="";
        if(sParams != null){
            params = sParams.getParams();
            newsId=params.get("id");
        }
        if(!TextUtils.isEmpty(url)){

            String response = HttpUtils.get(url, params);
            // The check is against "[]\n" with its trailing newline, so only that exact body maps
            // to status 3; a null or empty body keeps -1 and the default message.
            if(response == null || "".equals(response) || response.equals("[]\n")){
            	if("[]\n".equals(response))
            		statusCode=3;
            }else{
            	JSONObject jobj = new JSONObject(response);
            	// The server message is read before the code check, so it is sent back even when
            	// code is 0 and nothing is parsed.
            	msg = jobj.getString("msg");
                	// Parsing and storage run only for a nonzero code; code 0 leaves status -1 and
                	// an empty list.
                	if(jobj.getInt("code") != 0){
                JSONArray aboutNews, comments;
                RuntimeExceptionDao<News_detail, Integer> dbDao = NewsDBHelper.getInstance(service).getDBDao(News_detail.class);
                            // The stored row is read before any write so the parsed copy can be
                            // compared with it below.
                            News_detail stored = dbDao.queryForId(Integer.parseInt(newsId));//首先从数据库中取出该条数据

                        News_detail parsed = new News_detail();
                        // 从网络中获得JSON数组，进行解析，并放入db中
                        JSONObject data = jobj.getJSONObject("data");
                        // Absent arrays stay null so their sync steps are skipped and the rows
                        // already stored for them are left as they are.
                        aboutNews = data.has("aboutNews")?data.getJSONArray("aboutNews"):null;
                        comments = data.has("comment")?data.getJSONArray("comment"):null;
                        if(data.has("imgAD")){
                        	parsed.adimg=data.getString("imgAD");
                        }
                        
                        // From here each getInt or getString key is required: a missing one throws
                        // JSONException out of parse, and rows written by earlier save calls stay
                        // written.
                        parsed.ID = data.getInt("id");
                        if(data.has("classId")){
                        	 parsed.ClassID =data.getInt("classId");
                        }
                        if(data.has("classCn")){
                        	parsed.ClassCn =data.getString("classCn");
                        }
                        parsed.IsAtlas = data.getInt("type");
                        parsed.listShow =data.getInt("listShow");
                        parsed.isreply = data.getInt("comment_status");
                        parsed.is_top = data.getInt("is_top");
                        parsed.recommended = data.getInt("recommended");
                      
                        parsed.Hits = data.getString("post_hits");
                        parsed.zan=data.getInt("post_like");
                        // The comment count is stored twice, as text in replynumber and as an int
                        // in reply.
                        parsed.replynumber=String.valueOf(data.getInt("comment_count"));
                        parsed.reply = data.getInt("comment_count");
                        parsed.PublishTime = data.getLong("published_time");
                        parsed.title = data.getString("post_title");
                        parsed.post_excerpt = data.getString("post_excerpt");
                        parsed.Content =data.getString("post_content");
                        // 正文为Base64编码
                        parsed.Content=  new String(Base64.decode(parsed.Content,Base64.DEFAULT));
                        parsed.Source = data.getString("post_source");
                        parsed.pic =data.getString("thumbnail");
                        JSONArray iMG = data.has("IMG")?data.getJSONArray("IMG"):null;
                        if(data.has("IMG")){
                        	// Images are keyed by the requested newsId, atlas items by data's id
                        	// and related news and comments by parsed.ID. The results of
                        	// saveImages and saveTujis are ignored, so image and atlas changes do
                        	// not affect the status code.
                        	saveImages(service, iMG, newsId);
                        }
                        JSONArray jArray=null;
                        if(data.has("tnum")){
                        parsed.tnum = data.getInt("tnum");
                        // Atlas items are synced only when tnum is above 0 and a tuji array is
                        // present; with tnum 0 the stored atlas rows stay as they are.
                        if(parsed.tnum>0 && data.has("tuji")){
                        	jArray =data.getJSONArray("tuji");
                        	saveTujis(service, jArray, data.getString("id"));
                        }
                        }
                        parsed.Url = data.getString("url");
                        if(data.has("ParentID"))
                        	parsed.ParentID=Integer.parseInt(data.getString("ParentID"));
                        if(data.has("ParentName"))
                        	parsed.ParentName =data.getString("ParentName");
                        if(data.has("video")){
                        	parsed.video =data.getString("video");
                        	
                        }
                       
                        // A new article is created; an existing one is updated only when
                        // stored.equals(parsed) is false, which is what makes status 0 reachable.
                        boolean hasChange = false;
                        if(stored == null){
                            dbDao.create(parsed);
                            hasChange = true;
                        }else{
                            if(!stored.equals(parsed)){
                                dbDao.update(parsed);
                                hasChange = true;
                            }
                        }
                        
                        //更新相关新闻
                        if(aboutNews != null){
                        	// The save call is the left operand, so it runs even when hasChange is
                        	// already true; the result is save-changed OR article-changed.
                        	// Example: article unchanged plus one new comment gives status 1.
                        	if(saveRelatedNews(service, aboutNews, String.valueOf(parsed.ID)) || hasChange){
                        		hasChange = true;
                        	}else{
                        		hasChange = false;
                        	}
                        }
                        //更新评论
                        if(comments != null){
                        	if(saveComments(service, comments, String.valueOf(parsed.ID)) || hasChange){
                        		hasChange = true;
                        	}else{
                        		hasChange = false;
                        	}
                        }
                        // The list sent back is re-read from the table by ID, so the caller gets
                        // the row as stored, not the parsed object.
                        mNews_details = dbDao.queryForEq("ID", newsId);
                        if(hasChange){
                            statusCode = 1;
                        }else{
                            statusCode = 0;
                        }
                }
            }
        }

		// Reached on every path that does not throw, including the failure paths with status -1
		// and an empty list.
		service.sendResult(intent, statusCode, msg, mNews_details);		
	}
	/**
	 * Positional diff: JSON element j is compared with the j-th row queryForEq returned and
	 * updated in place under that row's ID when they differ. Elements beyond the stored count are
	 * created, and stored rows beyond the JSON length are deleted. Example: 3 stored, 2 sent means
	 * two comparisons and one delete. An exception is logged and skips the remaining elements and
	 * the delete pass, and hasChange as far as it got is returned.
	 */
	boolean saveTujis(HttpService service, JSONArray jarray, String forID){
		RuntimeExceptionDao<Tuji, Integer> oDao = null;
		List<Tuji> mTujis = null;
		boolean hasChange = false;
		JSONObject jobj = null;
		try{
			oDao = NewsDBHelper.getInstance(service).getDBDao(Tuji.class);
			//从数据库中取出该条数据
			mTujis = oDao.queryForEq("forID", forID);
			for (int j = 0; j < jarray.length(); ++j) {
				jobj = jarray.getJSONObject(j);	
				Tuji mTuji= new Tuji();
         		mTuji.Title = jobj.getString("name");
         		// Content starts from desc and is replaced by the Content key when the element has
         		// one.
         		mTuji.Content = jobj.getString("desc");
         		mTuji.ImageUrl = jobj.getString("url");
         		if(jobj.has("Content")){
         			mTuji.Content = jobj.getString("Content");
         		}
         		mTuji.forID=forID;
				if (mTujis.size() <= j) {
					oDao.create(mTuji);
					hasChange = true;
				} else {
					if (!mTujis.get(j).equals(mTuji)) {
						mTuji.ID = mTujis.get(j).ID;
						oDao.update(mTuji);
						hasChange = true;
					}
				}
			}
			if(mTujis.size() > jarray.length()){
				for(int i = jarray.length(); i < mTujis.size(); ++i){
					oDao.delete(mTujis.get(i));
					hasChange = true;
				}
			}
		} catch(JSONException e){
			LogUtil.logDebug(jobj.toString());
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasChange;
	}

	/**
	 * Same positional diff as saveTujis; all seven keys are required, so one missing key stops the
	 * loop and the delete pass.
	 */
	boolean saveImages(HttpService service, JSONArray jarray, String forID){
		RuntimeExceptionDao<IMG, Integer> oDao = null;
		List<IMG> mImgs = null;
		boolean hasChange = false;
		JSONObject jobj = null;
		try{
			oDao = NewsDBHelper.getInstance(service).getDBDao(IMG.class);
			//从数据库中取出该条数据
			mImgs = oDao.queryForEq("forID", forID);
			for (int j = 0; j < jarray.length(); ++j) {
				jobj = jarray.getJSONObject(j);	
				IMG mIMG= new IMG();

				mIMG.IMGID = jobj.getInt("id");
        		mIMG.width = jobj.getInt("width");
        		mIMG.height = jobj.getInt("height");
        		mIMG.size = jobj.getInt("size");
        		mIMG.url = jobj.getString("url");
        		mIMG.type = jobj.getString("type");
        		mIMG.ref = jobj.getString("ref");
        		mIMG.forID=forID;
				if (mImgs.size() <= j) {
					oDao.create(mIMG);
					hasChange = true;
				} else {
					if (!mImgs.get(j).equals(mIMG)) {
						mIMG.ID = mImgs.get(j).ID;
						oDao.update(mIMG);
						hasChange = true;
					}
				}
			}
			if(mImgs.size() > jarray.length()){
				for(int i = jarray.length(); i < mImgs.size(); ++i){
					oDao.delete(mImgs.get(i));
					hasChange = true;
				}
			}
		} catch(JSONException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasChange;
	}
	/**
	 * Same positional diff as saveTujis, keyed by forID; the related article's id is kept as a
	 * string.
	 */
	boolean saveRelatedNews(HttpService service, JSONArray jarray, String forID){
		RuntimeExceptionDao<Related_news, Integer> oDao = null;
		List<Related_news> mRelatedNewss = null;
		boolean hasChange = false;
		JSONObject jobj = null;
		try{
			oDao = NewsDBHelper.getInstance(service).getDBDao(Related_news.class);
			//从数据库中取出该条数据
			mRelatedNewss = oDao.queryForEq("forID", forID);
			for (int j = 0; j < jarray.length(); ++j) {
				jobj = jarray.getJSONObject(j);	
				Related_news mRelated_news= new Related_news();

				mRelated_news.newsID =  jobj.getString("id");
        		mRelated_news.IsAtlas =  jobj.getInt("type");
        		mRelated_news.title =  jobj.getString("post_title");
        		mRelated_news.pic =  jobj.getString("thumbnail");
        		mRelated_news.forID=forID;
				if (mRelatedNewss.size() <= j) {
					oDao.create(mRelated_news);
					hasChange = true;
				} else {
					if (!mRelatedNewss.get(j).equals(mRelated_news)) {
						mRelated_news.ID = mRelatedNewss.get(j).ID;
						oDao.update(mRelated_news);
						hasChange = true;
					}
				}
			}
			if(mRelatedNewss.size() > jarray.length()){
				for(int i = jarray.length(); i < mRelatedNewss.size(); ++i){
					oDao.delete(mRelatedNewss.get(i));
					hasChange = true;
				}
			}
		} catch(JSONException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasChange;
	}
	/**
	 * Same positional diff as saveTujis against comments matched on the NewsID column; the whole
	 * incoming array is logged first.
	 */
	boolean saveComments(HttpService service, JSONArray jarray, String newsID){
		LogUtil.logError("newsDetailComment:"+jarray.toString());
		RuntimeExceptionDao<Comment, Integer> oDao = null;
		List<Comment> mComments = null;
		boolean hasChange = false;
		JSONObject jobj = null;
		try{
			oDao = NewsDBHelper.getInstance(service).getDBDao(Comment.class);
			//从数据库中取出该条数据
			mComments = oDao.queryForEq("NewsID", newsID);
			for (int j = 0; j < jarray.length(); ++j) {
				jobj = jarray.getJSONObject(j);	
				Comment mComment= parseComment(jobj);
         		// parseComment does not set NewsID, so it is filled here before the comparison
         		// with the stored row.
         		mComment.NewsID = newsID;
				if (mComments.size() <= j) {
					oDao.create(mComment);
					hasChange = true;
				} else {
					if (!mComments.get(j).equals(mComment)) {
						mComment.ID = mComments.get(j).ID;
						oDao.update(mComment);
						hasChange = true;
					}
				}
			}
			if(mComments.size() > jarray.length()){
				for(int i = jarray.length(); i < mComments.size(); ++i){
					oDao.delete(mComments.get(i));
					hasChange = true;
				}
			}
		} catch(JSONException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasChange;
	}
	 /**
	  * id, author, avatar and content are required; dateline falls back to 0 through optLong;
	  * upvote, reply_num and reply are read only when present. reply stays as text in replyStr,
	  * which loadComments later expands into the reply list.
	  */
	 public static Comment parseComment(JSONObject comment) throws JSONException{
		 Comment aComment = new Comment();
         aComment.realID = comment.getString("id");
         aComment.UserName = comment.getString("author");
         aComment.AddTime = comment.optLong("dateline");
         aComment.avatar = comment.getString("avatar");
         aComment.Content = comment.getString("content");
         if(comment.has("upvote")){
        	 aComment.upvote = comment.getInt("upvote");
         }
         if(comment.has("reply_num")){
        	 aComment.reply_num = comment.getInt("reply_num");
         }
         if(comment.has("reply")){
        	 aComment.replyStr = comment.getString("reply");
         }
         
         return aComment;
	}
	 
	}
