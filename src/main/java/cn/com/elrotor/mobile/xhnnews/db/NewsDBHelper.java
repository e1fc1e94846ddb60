/*
 * Creates, rebuilds and hands out the app's ORMLite SQLite database "news.db". onCreate makes one
 * table per mapped entity class, and onUpgrade drops them all and then calls onCreate again.
 * getDBDao builds one RuntimeExceptionDao per entity and caches it in the daos map. Callers share
 * a single helper through getInstance, so that cache lives as long as the static instance does.
 */
package cn.com.elrotor.mobile.xhnnews.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.detail.db.IMG;
import cn.com.elrotor.mobile.xhnnews.detail.db.News_detail;
import cn.com.elrotor.mobile.xhnnews.detail.db.Related_news;
import cn.com.elrotor.mobile.xhnnews.detail.db.Tuji;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;
import cn.com.elrotor.mobile.xhnnews.list.db.NewsMenu;
import cn.com.elrotor.mobile.xhnnews.list.db.News_ad;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.welcome.db.Welcome_ad;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_list;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_type;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_zan;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_data;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库帮助类
 * 
 */
public class NewsDBHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "news.db";
	/**
	 * The platform compares this with the version stored on the device. Raising it, e.g. from 41
	 * to 42, makes the next open run onUpgrade, which wipes and recreates every table.
	 */
	public static final int DATABASE_VERSION = 41;

	/**
	 * 保存所有的DAO
	 */
	private Map<String, RuntimeExceptionDao<?, ?>> daos = new HashMap<String, RuntimeExceptionDao<?, ?>>();
	/**
	 * 数据库实例
	 */
	private static NewsDBHelper dbHelper;

	/**
	 * The null argument selects the default cursor factory. Each instance built here has its own
	 * DAO cache, separate from the getInstance one.
	 */
	public NewsDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 创建表
	 * 
	 * @param db
	 * @param connectionSource
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

		// ORMLite derives each schema from the entity class's annotations. Any class added here
		// also needs a matching dropTable in onUpgrade.
		try {
			TableUtils.createTable(connectionSource, Welcome_ad.class); // 创建闪屏广告表
			TableUtils.createTable(connectionSource, NewsMenu.class); // 创建tab导航表
			TableUtils.createTable(connectionSource, ChannelItem.class); // 创建tab导航表
			TableUtils.createTable(connectionSource, News_ad.class); // 创建列表广告表
			TableUtils.createTable(connectionSource, Shoucang.class); // 收藏
			TableUtils.createTable(connectionSource, News_list.class); // 创建新闻列表表
			TableUtils.createTable(connectionSource, News_detail.class); // 新闻详情
			TableUtils.createTable(connectionSource, Tuji.class); // 图集详情
			TableUtils.createTable(connectionSource, Comment.class); // 评论
			TableUtils.createTable(connectionSource, Related_news.class); // 相关信息
			TableUtils.createTable(connectionSource, IMG.class); // tupian文件夹
			TableUtils.createTable(connectionSource, Zhuanti.class); // 专题
			TableUtils.createTable(connectionSource, Zhuanti_data.class); // 专题文件夹
			TableUtils.createTable(connectionSource, XY_list.class); // 相应列表
			TableUtils.createTable(connectionSource, XY_zan.class); // 相应评论点赞
			TableUtils.createTable(connectionSource, XY_type.class); // 相应文件夹
			TableUtils.createTable(connectionSource, XY_home.class); // 相应首页
			TableUtils.createTable(connectionSource, XZ_leader.class); // 相政领导

		} catch (SQLException e) {
			Log.e(NewsDBHelper.class.getName(), "创建数据库失败", e);
			// The exception is rethrown unchecked because this override cannot declare
			// SQLException, so the open that triggered onCreate fails.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 版本升级
	 * 
	 * 
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// Upgrades do not migrate data. For any oldVersion/newVersion pair, every table, Shoucang
		// included, is dropped and rebuilt empty.
		try {
			// The true argument makes ORMLite ignore errors, so a table that never existed on this
			// device does not abort the upgrade.
			TableUtils.dropTable(connectionSource, Welcome_ad.class, true);
			TableUtils.dropTable(connectionSource, NewsMenu.class, true);
			TableUtils.dropTable(connectionSource, ChannelItem.class, true);
			TableUtils.dropTable(connectionSource, News_ad.class, true);
			TableUtils.dropTable(connectionSource, Shoucang.class, true);
			TableUtils.dropTable(connectionSource, News_list.class, true);
			TableUtils.dropTable(connectionSource, News_detail.class, true);
			TableUtils.dropTable(connectionSource, Tuji.class, true);
			TableUtils.dropTable(connectionSource, Comment.class, true);
			TableUtils.dropTable(connectionSource, Related_news.class, true);
			TableUtils.dropTable(connectionSource, IMG.class, true);
			TableUtils.dropTable(connectionSource, Zhuanti.class, true);
			TableUtils.dropTable(connectionSource, Zhuanti_data.class, true);
			TableUtils.dropTable(connectionSource, XY_list.class, true);
			TableUtils.dropTable(connectionSource, XY_zan.class, true);
			TableUtils.dropTable(connectionSource, XY_type.class, true);
			TableUtils.dropTable(connectionSource, XY_home.class, true);
			TableUtils.dropTable(connectionSource, XZ_leader.class, true);
			// Rebuilding through onCreate keeps the upgraded schema identical to a fresh install.
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(NewsDBHelper.class.getName(), "更新数据库失败", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates the shared helper on the first call. Later calls ignore their context and return
	 * that same instance.
	 */
	public static NewsDBHelper getInstance(Context context) {
		if (dbHelper == null)
			dbHelper = new NewsDBHelper(context);
		return dbHelper;
	}

	/**
	 * 获取数据访问Dao
	 * 
	 * @param clazz
	 * @return
	 */
	public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(
			Class<T> clazz) {
		RuntimeExceptionDao dao = null;
		// The cache key is the simple class name. On a miss or a null entry, the superclass builds
		// the DAO and it is stored for reuse.
		String className = clazz.getSimpleName();
		if (daos.containsKey(className)) {
			dao = daos.get(className);
		}
		if (dao == null) {
			dao = getRuntimeExceptionDao(clazz);
			daos.put(className, dao);
		}

		// This is an unchecked cast to the caller's DAO type, so a mismatched D fails only where
		// the result is used.
		return (D) dao;
	}

	/**
	 * 关闭数据库操作
	 * 
	 */
	@Override
	public void close() {
		// Closes the underlying connection, while the cached DAOs remain in the map.
		super.close();

		for (String key : daos.keySet()) {
			RuntimeExceptionDao<?, ?> dao = daos.get(key);
		}
	}
}
