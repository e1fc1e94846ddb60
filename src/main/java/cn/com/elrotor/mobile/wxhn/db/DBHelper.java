/*
 * Opens the SQLite database wxhn.db at schema version 230 through ORMLite and manages the tables
 * for six entity classes. onCreate builds those tables, and onUpgrade drops all of them and calls
 * onCreate again, so any version change discards stored rows instead of migrating them. Callers
 * get the shared helper from getHelper and then fetch typed DAOs through getDBDao, which caches
 * one DAO per entity simple name in the daos map. Schema failures are logged and rethrown as
 * RuntimeException.
 */
package cn.com.elrotor.mobile.wxhn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.wxhn.db.table.Find_head;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow_all;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_news;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_no_follow;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static DBHelper instance;

    private static final String DATABASE_NAME = "wxhn.db";

    /**
     * Filled lazily by getDBDao and keyed by Class.getSimpleName(), so a class name maps to the
     * DAO built on its first request; access goes through the synchronized getDBDao.
     */
    private Map<String, RuntimeExceptionDao> daos = new HashMap<String, RuntimeExceptionDao>();

    /**
     * Raising this number makes Android call onUpgrade on existing installs, which wipes and
     * recreates all six tables.
     */
    public final static int DATABASE_VERSION = 230;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 创建表格
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Each class created here also needs a matching drop in onUpgrade, because createTable on
        // a table that already exists fails and would end the upgrade with an exception.
        try {
            TableUtils.createTable(connectionSource, Find_head.class);
            TableUtils.createTable(connectionSource, ZMT_news.class);
            TableUtils.createTable(connectionSource, ZMT_my_follow.class);
            TableUtils.createTable(connectionSource, ZMT_no_follow.class);
            TableUtils.createTable(connectionSource, ZMT_single.class);
            TableUtils.createTable(connectionSource, ZMT_my_follow_all.class);
        } catch (SQLException e) {
            LogUtil.logErrorWithThrowable("创建数据库失败", e);
            // Rethrowing as an unchecked exception carries the failure out of the database open
            // call that triggered onCreate.
            throw new RuntimeException(e);
        }
    }

    /**
     * 更新表结构
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag tells dropTable to ignore errors such as a table absent from the old
            // schema, so the remaining drops still run.
            TableUtils.dropTable(connectionSource, Find_head.class, true);
            TableUtils.dropTable(connectionSource, ZMT_news.class, true);
            TableUtils.dropTable(connectionSource, ZMT_my_follow.class, true);
            TableUtils.dropTable(connectionSource, ZMT_no_follow.class, true);
            TableUtils.dropTable(connectionSource, ZMT_single.class, true);
            TableUtils.dropTable(connectionSource, ZMT_my_follow_all.class, true);
            // oldVersion and newVersion are never read, so upgrading from 229 or from 100 to 230
            // takes the same path: every table comes back empty.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            LogUtil.logErrorWithThrowable("更新数据库失败", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 得到 DatabaseHelper 单例实例
     *
     * @param context
     * @return DatabaseHelper 实例
     */
    public static synchronized DBHelper getHelper(Context context) {
        // The helper keeps only the application context, so the singleton does not hold the
        // caller's Activity; only the first call's context is used to build it.
        context = context.getApplicationContext();

        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns the cached DAO for clazz, building it through ORMLite's getRuntimeExceptionDao on
     * the first request. For example, two calls with ZMT_news.class return the same object. The
     * cast to D is unchecked, so the caller's declared DAO type must match clazz.
     */
    public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getDBDao(Class<T> clazz) {
        RuntimeExceptionDao rDao = null;
        String name = clazz.getSimpleName();
        if (daos.containsKey(name)) {
            rDao = daos.get(name);
        }

        if (rDao == null) {
            rDao = getRuntimeExceptionDao(clazz);
            daos.put(name, rDao);
        }

        return (D) rDao;
    }

    /**
     * 释放对象
     */
    @Override
    public void close() {
        super.close();

        for (String key : daos.keySet()) {
            RuntimeExceptionDao dao = daos.get(key);
        }
    }
}
