/*
 * Fetches a news item's text by POSTing to the push endpoint. requestNewsText returns the cached
 * News_detail row and starts HttpService with the query map, this class as parser and the reply
 * Messenger. HttpService then calls parse, which builds a News_detail from the response's data
 * object and sends it back without writing it to the database.
 */
package cn.com.elrotor.mobile.xhnnews.detail.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.detail.db.News_detail;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新闻文字内容加载器
 *
 */
public class NewsTextLoader implements ResponseParser{

	/**
	 * 请求新闻文字内容
	 * @param activity
	 * @param newsId
	 * @param classId
	 * @param type
	 * @param msg
	 * @see {@link #parse(HttpService, Intent)}
	 */
	public static News_detail requestNewsText(Context activity, String newsId, String classId,String type,
            Messenger msg){
		RuntimeExceptionDao<News_detail, Integer> dbDao;
        dbDao =	NewsDBHelper.getInstance(activity).getDBDao(News_detail.class);
        // newsId must parse as an int; the result is the cached row or null, while the fetched
        // text is delivered later through msg.
        News_detail mNews = dbDao.queryForId(Integer.parseInt(newsId));
		Intent service = new Intent(activity, HttpService.class);

		service.putExtra("api", 57);
		service.putExtra("url", ApiConfig.PUSH_URL);
		service.putExtra("msg", msg);
		service.putExtra("parser", NewsTextLoader.class);

		Map<String,String> map = ApiConfig.getQueryParams();
		map.put("action", "get_news_text");
		map.put("id", newsId);
		// The type argument is sent as zt, and classId is passed through as given, including null.
		map.put("zt", type);
		map.put("classid", classId);
		map.put("DID", CommonHelper.getDeviceId());
		
		SerializableParams params = new SerializableParams();
		params.setParams(map);
		service.putExtra("map", params);		

		activity.startService(service);		
		return mNews;
	}
    
	

	/**
	 * {@link HttpService#sendResult(Intent, int, String, List)}
	 */
	@Override
	public void parse(HttpService service, Intent intent)
			throws Exception {
        if(service == null){
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        int statusCode = -1;//请求的数据的状态
        String msg = "抱歉，出错了...";//返回数据的提示
        List<News_detail> mNews_details = new ArrayList<News_detail>();

        String url = intent.getStringExtra("url");
        SerializableParams sParams = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        if(sParams != null){
            params = sParams.getParams();
        }

        if(!TextUtils.isEmpty(url)){

            // This endpoint is called with POST, not the GET used for article details.
            String response = HttpUtils.post(url, params);
            if(response == null || "".equals(response) || response.equals("[]\n")){
            	if("[]\n".equals(response))
            		statusCode=3;
            		
            }else{
            	JSONObject jobj = new JSONObject(response);
            	// This response uses the message and statecode keys, not msg and code.
            	msg = jobj.getString("message");
            	if(jobj.getInt("statecode") != 0){
                	JSONObject data = jobj.getJSONObject("data");
                        // Only ID, ClassID, title and Content are filled, and the object is not
                        // stored, so the cached row is not updated.
                        News_detail mN=new News_detail();
                        mN.ID=data.getInt("ID");
                        mN.ClassID=data.getInt("ClassID");
                        mN.title=data.getString("title");
                        mN.Content=data.getString("Content");
                        mNews_details.add(mN);
                       
                        // A successful parse always reports 1; status 0 is never produced here.
                        statusCode = 1;
                }
            }
        }

		service.sendResult(intent, statusCode, msg, mNews_details);		
	}

}
