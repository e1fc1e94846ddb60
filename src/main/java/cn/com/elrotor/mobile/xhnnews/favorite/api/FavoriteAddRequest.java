/*
 * Saves news items as favorites in the local Shoucang table through HttpService. Both add methods
 * pack an item's fields into an Intent that starts HttpService with api code 5 and names this
 * class as the parser. parse reads those same extras back from the intent it is given. It then
 * looks for an existing row by newsID, classId and zt, updates or inserts accordingly, and calls
 * sendResult. checkFavorite queries the same table directly, without going through the service.
 */
package cn.com.elrotor.mobile.xhnnews.favorite.api;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteAddRequest implements ResponseParser {
	/**
	 * The extra keys here must match the ones parse reads. zt goes in as a String and parse runs
	 * Integer.parseInt on it, so a null or non-numeric zt makes parse throw. No tid is sent, so
	 * the saved row's tid comes out null.
	 */
	public static void addFavorite(Context context, String oauth_token,
			String id, String classid, String zt, String className, int flag,
			int isAtlas, int isPic, String pic, long publishTime,
			String statusdirect, String title, String url, String imageUrl1,
			String imageUrl2, String imageUrl3, int isBigPic, String bigPic,
			int itemType, Messenger msg) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", FavoriteAddRequest.class);
		intent.putExtra("oauth_token", oauth_token);
		intent.putExtra("id", id);
		intent.putExtra("classid", classid);
		intent.putExtra("zt", zt);
		intent.putExtra("ClassCn", className);
		intent.putExtra("flag", flag);
		intent.putExtra("IsAtlas", isAtlas);
		intent.putExtra("IsPic", isPic);
		intent.putExtra("pic", pic);
		intent.putExtra("PublishTime", publishTime);
		intent.putExtra("Statusdirect", statusdirect);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("ImageUrl1", imageUrl1);
		intent.putExtra("ImageUrl2", imageUrl2);
		intent.putExtra("ImageUrl3", imageUrl3);
		intent.putExtra("IsBigPic", isBigPic);
		intent.putExtra("BigPic", bigPic);
		intent.putExtra("itemType", itemType);
		context.startService(intent);
	}

	/**
	 * Re-sends an already stored Shoucang record. Unlike addFavorite it carries tid but no flag,
	 * IsPic, Statusdirect, IsBigPic or BigPic, so parse falls back to its defaults for those. zt
	 * is turned into a String with + "" because parse expects to parse it from text.
	 */
	public static void addFavoriteFromRecord(Context context,
			String oauth_token, Shoucang favorite, Messenger msg) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", FavoriteAddRequest.class);
		intent.putExtra("oauth_token", oauth_token);
		intent.putExtra("id", favorite.newsID + "");
		intent.putExtra("tid", favorite.tid);
		intent.putExtra("classid", favorite.ClassID);
		intent.putExtra("zt", favorite.zt + "");
		intent.putExtra("ClassCn", favorite.ClassCn);
		intent.putExtra("IsAtlas", favorite.IsAtlas);
		intent.putExtra("pic", favorite.pic);
		intent.putExtra("PublishTime", favorite.PublishTime);
		intent.putExtra("title", favorite.title);
		intent.putExtra("url", favorite.Url);
		intent.putExtra("ImageUrl1", favorite.ImageUrl1);
		intent.putExtra("ImageUrl2", favorite.ImageUrl2);
		intent.putExtra("ImageUrl3", favorite.ImageUrl3);
		intent.putExtra("itemType", favorite.itemType);
		context.startService(intent);
	}

	/**
	 * Returns 1 if at least one stored favorite matches every non-empty argument, otherwise 0.
	 * Null or empty arguments are left out of the filter rather than matched as blank. For
	 * example, checkFavorite(ctx, "12", "3", null, null) filters on newsID and classId only.
	 */
	@SuppressWarnings("unchecked")
	public static int checkFavorite(Context context, String id,
									   String classId, String zt, String url) {
		int resultType = 0;

		RuntimeExceptionDao shoucangDao = NewsDBHelper.getInstance(context)
				.getDBDao(Shoucang.class);
		Map map = new HashMap();
		if (!TextUtils.isEmpty(id)) {
			map.put("newsID", id);
		}
		if (!TextUtils.isEmpty(classId)) {
			map.put("classId", classId);
		}
		if (!TextUtils.isEmpty(zt)) {
			map.put("zt", zt);
		}
		if (!TextUtils.isEmpty(url)) {
			map.put("Url", url);
		}
		List<Shoucang> ShoucangList = shoucangDao.queryForFieldValues(map);
		if (ShoucangList != null) {
			if (ShoucangList.size() > 0) {
				resultType = 1;
			}
		}

		return resultType;
	}

	/**
	 * Result type 1 covers both an item that was already saved and one newly inserted; only a
	 * failed insert gives -1.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void parse(HttpService context, Intent intent) throws Exception {
		String logMsg;
		int resultType = 1;
		if (context == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		}
		String id = intent.getStringExtra("id");
		String tid = intent.getStringExtra("tid");
		String classId = intent.getStringExtra("classid");
		int zt = Integer.parseInt(intent.getStringExtra("zt"));
		String className = intent.getStringExtra("ClassCn");
		// These defaults apply to extras that addFavoriteFromRecord does not send.
		int flag = intent.getIntExtra("flag", 3);
		int IsAtlas = intent.getIntExtra("IsAtlas", 0);
		int IsPic = intent.getIntExtra("IsPic", 0);
		String pic = intent.getStringExtra("pic");
		long publishTime = intent.getLongExtra("PublishTime", 0);
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		String ImageUrl1 = intent.getStringExtra("ImageUrl1");
		String ImageUrl2 = intent.getStringExtra("ImageUrl2");
		String ImageUrl3 = intent.getStringExtra("ImageUrl3");
		int itemType = intent.getIntExtra("itemType", -1);
		int IsBigPic = intent.getIntExtra("IsBigPic", 0);
		String BigPic = intent.getStringExtra("BigPic");

		RuntimeExceptionDao shoucangDao = NewsDBHelper.getInstance(context)
				.getDBDao(Shoucang.class);
		Map map = new HashMap();

		// The lookup key is newsID, classId and the parsed int zt, so the same news id under
		// another class or zt is saved as a separate row.
		map.put("newsID", id);
		map.put("classId", classId);
		map.put("zt", zt);
		List<Shoucang> ShoucangList = shoucangDao.queryForFieldValues(map);
		Shoucang shoucang = new Shoucang();
		shoucang.newsID = id;
		shoucang.tid = tid;
		shoucang.ClassID = classId;
		shoucang.zt = zt;
		shoucang.ClassCn = className;
		shoucang.IsAtlas = IsAtlas;
		shoucang.pic = pic;
		shoucang.PublishTime = publishTime;
		shoucang.title = title;
		shoucang.Url = url;
		shoucang.ImageUrl1 = ImageUrl1;
		shoucang.ImageUrl2 = ImageUrl2;
		shoucang.ImageUrl3 = ImageUrl3;
		shoucang.itemType = itemType;

		if (ShoucangList != null && ShoucangList.size() > 0) {
			logMsg = "已收藏";
			// refresh the stored record when its contents differ
			if (!ShoucangList.get(0).equals(shoucang)) {
				// Copying the stored id makes update overwrite the existing row instead of adding
				// a second one.
				shoucang.id = ShoucangList.get(0).id;
				shoucangDao.update(shoucang);
			}
		} else {
			// create returns the number of rows inserted, so any value other than 1 is reported as
			// failure with result type -1.
			if (shoucangDao.create(shoucang) == 1) {
				logMsg = "收藏成功";
			} else {
				logMsg = "收藏失败!";
				resultType = -1;
			}

		}
		context.sendResult(intent, resultType, logMsg, null);
	}
}
