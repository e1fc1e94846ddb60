/*
 * Loads a page of items for one id. queryMediaPage may return a page cut from the ZMT_single
 * table, and it always starts HttpService with api code 53 and the "map" extra. parse reads page,
 * size and id back from that extra. It posts the request, stores the response's header fields in
 * instance fields, and builds ZMT_single rows. It syncs those rows into the table by position and
 * reports a result code with the rows wrapped in one ZMT_single_box via sendResult.
 */
package cn.com.elrotor.mobile.wxhn.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.wxhn.api.WxhnApiConstants;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single_box;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeixinMediaRepository implements ResponseParser{


	/**
	 * Reads cached rows only when offline or for page 0. For example, with size 10 and 25 rows for
	 * the id, page 0 gives rows 0 to 9 and an offline page 2 gives rows 20 to 24. Page 3 yields
	 * null, because 30 is not below 25.
	 */
	public static ZMT_single_box queryMediaPage(Context context, String id, int size, int pageNum, Messenger msg){

		/*
		**	从数据库中获取缓存
		 */
		RuntimeExceptionDao<ZMT_single, Integer> dao = DBHelper.getHelper(context).getDBDao(ZMT_single.class);

		List<ZMT_single> list = null;

		boolean isNetAvailable = CommonHelper.isNetworkAvailable(context);

		if( !isNetAvailable || pageNum ==0 ){
			list = dao.queryForEq("absid", id);
		}

		ZMT_single_box box = null;

		// Requiring more rows than the start offset guarantees the slice has a first row to copy
		// the header from.
		if(list!=null && list.size() > size*pageNum){

			int start = size*pageNum;
			int end = size*(pageNum+1) > list.size() ? list.size() : size*(pageNum+1);

			List<ZMT_single> showlist = list.subList(start, end);
			ZMT_single newsZmt = showlist.get(0);

			box = new ZMT_single_box();
			box.setAbsid(newsZmt.getAbsid());
			box.setAbstitle(newsZmt.getAbstitle());
			box.setAbsurl(newsZmt.getAbsurl());
			box.setCnt(newsZmt.getCnt());
			box.setEditor(newsZmt.getEditor());
			box.setAdd(newsZmt.getAdd());
			box.setContent(newsZmt.getContent());
			box.setIsstore(newsZmt.getIsstore());

			box.list.addAll(showlist);
		}


		// The network request is sent in every case, whether or not a cached box is returned.
		Intent it = new Intent(context, HttpService.class);
		it.putExtra("api", 53);
		it.putExtra("url", WxhnApiConstants.WEIXIN_MEDIA_URL);
		it.putExtra("msg", msg);
		it.putExtra("parser", WxhnApiConstants.WEIXIN_MEDIA_PARSER);

		Map<String, String> map = ApiConfig.getQueryParams();
		map.put("action", "get_weixin_media");
		map.put("id", id);
		map.put("page", String.valueOf(pageNum));
		map.put("size",String.valueOf(size));

		map.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
		SerializableParams params = new SerializableParams();
		params.setParams(map);

		it.putExtra("map", params);
		context.startService(it);

		return box;
	}


	/**
	 * Header fields written by parse and read by toBoxList. They live on the instance, so they are
	 * shared between the two methods.
	 */
	String absId;
	String absTitle;
	String absUrl;
	String cnt;
	String editor;
	String add;
	String content;
	int isStore;


	@Override
	public void parse(HttpService httpService, Intent intent) throws Exception {

		if (httpService == null) {
			LogUtil.logError("无法找到网络服务！");
			throw new NullPointerException();
		}

		String showMsg = "抱歉，出错了...";

		List<ZMT_single> listmedia = new ArrayList<ZMT_single>();
		String url  = intent.getStringExtra("url");
		SerializableParams serializableParams  = (SerializableParams) intent.getSerializableExtra("map");
		int pageNum = 0;
		int size = 10;
		Map<String, String> params = null;
		// Without the map, page defaults to 0, size to 10, and absId keeps its earlier value.
		if(serializableParams!=null){
			params = serializableParams.getParams();
			pageNum = Integer.parseInt(params.get("page"));
			size = Integer.parseInt(params.get("size"));
			absId = params.get("id");
		}

		/*
		**	-1 出错，0 无更新，1 有更新，2 无更多，3 暂无内容
		 */
		int resultCode = -1;

		/*
		**	loading更多的时候已经发过消息了，就不再次发送消息
		 */
		boolean pageSended = false;

		// A missing url or id reports -1 with an empty box.
		if(TextUtils.isEmpty(url) || TextUtils.isEmpty(absId)){
			httpService.sendResult(intent, resultCode, showMsg, toBoxList(listmedia));
			return;
		}

		/*
		**	从API获取数据
		 */
		String str = HttpUtils.post(url, params);

		// A null or empty body reports -1. A body of exactly "[]\n" reports 3, meaning no content.
		if (str == null || "".equals(str) || str.equals("[]\n") ) {
			if("[]\n".equals(str)){
				resultCode = 3;
			}
			httpService.sendResult(intent, resultCode, showMsg, toBoxList(listmedia));
			return;
		}

		JSONObject responseJson = new JSONObject(str);

		showMsg = responseJson.getString("message");
		int  statecode = responseJson.getInt("statecode");

		/*
		**	解析数据结果
		 */
		if(statecode == 0){
			httpService.sendResult(intent, resultCode, showMsg, toBoxList(listmedia));
			return;
		}

		RuntimeExceptionDao<ZMT_single, Integer> dao = DBHelper.getHelper(httpService).getDBDao(ZMT_single.class);


		// The header keys are read with getString and getInt, so a missing key throws
		// JSONException out of parse.
		absTitle = responseJson.getString("title");
		absUrl = responseJson.getString("picurl");
		add = responseJson.getString("add");
		cnt = responseJson.getString("cnt");
		content = responseJson.getString("content");
		editor = responseJson.getString("editor");
		isStore = responseJson.getInt("isstore");
		JSONObject dataObj  = responseJson.getJSONObject("data");


		JSONArray valueArr  = dataObj.getJSONArray("value");

		// The stored rows for this id are read before syncing. Sync matches rows by position, not
		// by key.
		List<ZMT_single> listDB = dao.queryForEq("absid", absId);

		ZMT_single media = null;

		/*
		**	解析JSON， 创建集合
		 */
		for(int i=0; i<valueArr.length(); i++){
			media = parseMedia(valueArr.getJSONObject(i));
			media.setAbsid(absId);
			media.setAbstitle(absTitle);
			media.setAbsurl(absUrl);
			media.setAdd(add);
			media.setCnt(cnt);
			media.setContent(content);
			media.setEditor(editor);
			media.setIsstore(isStore);
			if(media!=null)
				listmedia.add(media);
		}

		/*
		**	加载更多
		 */
		if (pageNum > 0) {
			if (listmedia.size() == 0) {
				resultCode = 2;//没有更多了
			}else {
				resultCode = 1;//有更新
			}
			pageSended = true;
			httpService.sendResult(intent, resultCode, showMsg, toBoxList(listmedia));
		}

		/*
		**	比较更新数据库
		 */
		boolean hasDBRefreshed = false;
		// Response row i pairs with stored row pageNum*size+i; for page 1 and size 10, row 3 pairs
		// with stored index 13. A missing stored row is created, a differing one is updated under
		// the stored id, and an equal one is left alone.
		for (int i=0; i< valueArr.length(); i++) {
			ZMT_single item = listmedia.get(i);
			if (listDB.size() <= pageNum*size + i) {//本地没有，直接存入
				dao.create(item);
				hasDBRefreshed = true;
				continue;
			}
			ZMT_single dbMedia = listDB.get(pageNum*size + i);//数据库对应的news
			if (dbMedia.equals(item)) {//与数据库比较，一样就不存储，不一样就存入
				continue;
			}
			else{
				item.setId(listDB.get(pageNum*size + i).getId());
				dao.update(item);
			}
			hasDBRefreshed = true;
		}

		//json数组不足一页，把多余的都删光
		if (listDB.size() > valueArr.length() + pageNum * size && valueArr.length() < size) {
			dao.delete(listDB.subList(valueArr.length() +
					pageNum * size, listDB.size()));
			hasDBRefreshed = true;
		}

		/*
		**	没有数据
		 */
		if (valueArr.length() == 0 || listDB.size() < pageNum*size) {
			if(pageNum ==0){
				resultCode = 3;//首次请求结果为空，提示暂无内容
			}else{
				resultCode = 2;//加载更多结果为空，提示无更多
			}
		}else if(!hasDBRefreshed && pageNum<=0){
			//没有更新返回
			resultCode = 0;
		}else{
			//解析出数据填充到界面
			resultCode = 1;
			if(pageNum > 0){
				showMsg = "新闻有更新！";
			}
		}

		if(!pageSended)
			httpService.sendResult(intent, resultCode, showMsg, toBoxList(listmedia));
	}



	private ZMT_single parseMedia(JSONObject obj)throws JSONException{
		ZMT_single media = null;
		if(obj == null){}
		else{
			media = new ZMT_single();
			// Every field is read with getString, and addtime is parsed as a long, so a missing
			// key or a non-numeric time throws. A null object returns null.
			media.setNewsID(obj.getString("ID"));
			media.setTitle(obj.getString("title"));
			media.setImage(obj.getString("picurl"));
			media.setAbscontent(obj.getString("abscontent"));
			media.setAdduser(obj.getString("adduser"));
			media.setAddtime(Long.parseLong(obj.getString("addtime")));
			media.setUrl(obj.getString("url"));
			media.setTag(obj.getString("tags"));
		}
		return media;
	}

	/*转换为boxList*/
	private List<ZMT_single_box> toBoxList(List<ZMT_single> list){
		// Always returns a one-element list. The header comes from the instance fields, which are
		// set only once parse reaches the header, so early results carry whatever those fields
		// held before.
		List<ZMT_single_box> boxlist = new ArrayList<ZMT_single_box>();
		ZMT_single_box box = new ZMT_single_box();

		box.setAbsid(absId);
		box.setAbstitle(absTitle);
		box.setAbsurl(absUrl);
		box.setAdd(add);
		box.setCnt(cnt);
		box.setContent(content);
		box.setEditor(editor);
		box.setIsstore(isStore);

		box.list.addAll(list);
		boxlist.add(box);

		return  boxlist;
	}
}
