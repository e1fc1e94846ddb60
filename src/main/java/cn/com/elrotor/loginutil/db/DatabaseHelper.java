/*
 * Provides one process-wide ORMLite helper over the Login.db SQLite file that holds LeftMenuItem
 * rows. Callers get it through getInstance and then ask getCachedDao for a RuntimeExceptionDao,
 * which is created on first request and reused afterwards from daoMap. Creating the schema makes
 * only the LeftMenuItem table. Any version change drops and recreates that table, so stored menu
 * rows do not survive an upgrade.
 */
package cn.com.elrotor.loginutil.db;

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

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	// The name of the database file on the file system
	private static final String DB_NAME = "Login.db";
	// Database version
	public static final int VERSION=228;
	
	//key:Class simple name;value:RuntimeExceptionDao generic
	private Map<String,RuntimeExceptionDao> daoMap=new HashMap<String,RuntimeExceptionDao>();

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database,ConnectionSource connectionSource) {
		try {			
			TableUtils.createTable(connectionSource, LeftMenuItem.class);			
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "创建数据库失败", e);
			// Rethrown unchecked because onCreate cannot declare SQLException; opening the
			// database then fails instead of going on without the table.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,ConnectionSource connectionSource, int oldVersion,int newVersion) {
		try {		
			TableUtils.dropTable(connectionSource, LeftMenuItem.class, true);
			// after we drop the old databases, we create the new ones
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "更新数据库失败", e);
			throw new RuntimeException(e);
		}
	}
	
	//instance
	private static DatabaseHelper instance;
	/**
	 * Singleton
	 * 
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// Switching to the application context keeps the singleton from holding on to an Activity;
		// the context passed in must not be null.
		context = context.getApplicationContext();
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null)
					instance = new DatabaseHelper(context);
			}
		}
		return instance;
	}	

	/**
	 * 获取数据库Dao对象，每次用完之后，不要销毁。否则再从数据库区数据，就要重新生成Dao对象
	 * @param clazz 实体类的class
	 * @return RuntimeExceptionDao,更新，删除，插入等操作的工具类
	 */
	@SuppressWarnings("unchecked")
	public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getCachedDao(
			Class<T> clazz) {
		RuntimeExceptionDao dao = null;
		// Keyed by simple name, so two entity classes whose simple names match would share one
		// cached DAO.
		String className = clazz.getSimpleName();
		
		if (daoMap.containsKey(className)) {
			dao = daoMap.get(className);
		}
		if (dao == null) {
			dao = getRuntimeExceptionDao(clazz);
			daoMap.put(className, dao);
		}
		return (D)dao;
	}
	
	@Override
	public void close() {
		super.close();
		for(String key:daoMap.keySet()) {
			RuntimeExceptionDao dao = daoMap.get(key);
		}
	}
}
