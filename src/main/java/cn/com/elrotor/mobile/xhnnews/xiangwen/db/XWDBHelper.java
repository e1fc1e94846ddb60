package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the missing xiangwen database helper, written from its callers after
 * NewsDBHelper: a second ORMLite database holding the ten XW_* tables.
 *
 * 湘问数据库帮助类
 */
public class XWDBHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Raising this makes existing installs run onUpgrade, which drops and recreates every table.
	 */
	private static final String DATABASE_NAME = "xiangwen.db";
	public static final int DATABASE_VERSION = 1;

	/**
	 * 保存所有的DAO
	 */
	private Map<String, RuntimeExceptionDao<?, ?>> daos = new HashMap<String, RuntimeExceptionDao<?, ?>>();
	/**
	 * 数据库实例
	 */
	private static XWDBHelper dbHelper;

	public XWDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 创建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Every table created here must also be dropped in onUpgrade.
		try {
			TableUtils.createTable(connectionSource, XW_area.class); // 地域
			TableUtils.createTable(connectionSource, XW_detail.class); // 详情
			TableUtils.createTable(connectionSource, XW_list.class); // 分类列表
			TableUtils.createTable(connectionSource, XW_main.class); // 首页
			TableUtils.createTable(connectionSource, XW_jzxd.class); // 记者行动
			TableUtils.createTable(connectionSource, XW_mzjb.class); // 每周简报
			TableUtils.createTable(connectionSource, XW_my_zhuti.class); // 我的主题
			TableUtils.createTable(connectionSource, XW_my_pinglun.class); // 我的评论
			TableUtils.createTable(connectionSource, XW_shoucang.class); // 收藏
			TableUtils.createTable(connectionSource, XW_zan.class); // 点赞
		} catch (SQLException e) {
			Log.e(XWDBHelper.class.getName(), "创建数据库失败", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 版本升级：删除所有表后重新创建
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, XW_area.class, true);
			TableUtils.dropTable(connectionSource, XW_detail.class, true);
			TableUtils.dropTable(connectionSource, XW_list.class, true);
			TableUtils.dropTable(connectionSource, XW_main.class, true);
			TableUtils.dropTable(connectionSource, XW_jzxd.class, true);
			TableUtils.dropTable(connectionSource, XW_mzjb.class, true);
			TableUtils.dropTable(connectionSource, XW_my_zhuti.class, true);
			TableUtils.dropTable(connectionSource, XW_my_pinglun.class, true);
			TableUtils.dropTable(connectionSource, XW_shoucang.class, true);
			TableUtils.dropTable(connectionSource, XW_zan.class, true);
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(XWDBHelper.class.getName(), "更新数据库失败", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only the first call's context is used; its application context is kept, since callers pass
	 * activities as well as the HttpService.
	 */
	public static synchronized XWDBHelper getInstance(Context context) {
		if (dbHelper == null)
			dbHelper = new XWDBHelper(context.getApplicationContext());
		return dbHelper;
	}

	/**
	 * 获取数据访问Dao
	 *
	 * Every XW_* table has an int id, so the DAO is typed with Integer; callers assign it to
	 * RuntimeExceptionDao&lt;T, Integer&gt; and its queryBuilder() to QueryBuilder&lt;T, Integer&gt;.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> RuntimeExceptionDao<T, Integer> getDBDao(Class<T> clazz) {
		RuntimeExceptionDao<T, Integer> dao = null;
		String className = clazz.getName();
		if (daos.containsKey(className)) {
			dao = (RuntimeExceptionDao<T, Integer>) daos.get(className);
		}
		if (dao == null) {
			dao = getRuntimeExceptionDao(clazz);
			daos.put(className, dao);
		}
		return dao;
	}
}
