package cn.com.elrotor.mobile.xhnmessage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessage;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the missing message database helper: owns message.db, which caches the user's
 * messages (MyMessage). Obtain it through getInstance so the app shares one helper.
 */
public class MessageDbHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "message.db";
	private static final int DATABASE_VERSION = 1;

	private static MessageDbHelper instance;

	/**
	 * 保存所有的DAO
	 */
	private Map<String, RuntimeExceptionDao<?, ?>> daos = new HashMap<String, RuntimeExceptionDao<?, ?>>();

	private MessageDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Keeps the application context, so the helper never holds an Activity.
	 */
	public static synchronized MessageDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, MyMessage.class); // 我的消息
		} catch (SQLException e) {
			Log.e(MessageDbHelper.class.getName(), "创建数据库失败", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, MyMessage.class, true);
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(MessageDbHelper.class.getName(), "更新数据库失败", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gives a RuntimeExceptionDao (callers assign it as one and call it without try). The DAO is
	 * made from the connection source directly: the inherited getRuntimeExceptionDao calls
	 * getDao, which would come back here.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
		String className = clazz.getName();
		RuntimeExceptionDao<?, ?> dao = daos.get(className);
		if (dao == null) {
			try {
				dao = RuntimeExceptionDao.createDao(getConnectionSource(), clazz);
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
			daos.put(className, dao);
		}
		return (D) dao;
	}
}
