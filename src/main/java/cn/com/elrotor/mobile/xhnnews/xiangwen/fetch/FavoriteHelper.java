/*
 * Stores copies of XW_detail records as XW_shoucang rows, matched by their DID column against the
 * detail's id, and lets callers add, list, remove and test them.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;

import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_detail;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 本类提供收藏相关数据的方法。
 */
public class FavoriteHelper {

	/**
	 * Returns false only for a null detail.
	 */
	public static boolean addFavorite(Context mContext, XW_detail detail) {
		if (detail != null) {
			RuntimeExceptionDao<XW_shoucang, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_shoucang.class);
			XW_shoucang model = new XW_shoucang();
			model.copy(detail);
            // Reusing the id of an existing row with the same DID makes createOrUpdate overwrite
            // that row instead of adding a second copy.
            List<XW_shoucang> shoucangs = dao.queryForEq("DID", detail.getId());
            if (shoucangs != null && shoucangs.size() > 0)
                model.setId(shoucangs.get(0).getId());
            dao.createOrUpdate(model);

			return true;
		} else
			return false;
	}

	public static List<XW_shoucang> getFavorites(Context mContext) {
		List<XW_shoucang> shoucangs = null;
		try {
            QueryBuilder<XW_shoucang, Integer> queryBuilder = XWDBHelper.getInstance(mContext).getDBDao(XW_shoucang.class)
                    .queryBuilder();
            // Ordered by id, descending. Returns null, not an empty list, if the query throws
            // SQLException.
            shoucangs = queryBuilder.orderBy("id", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return shoucangs;
	}

	/**
	 * Deletes every row whose DID equals id, and returns true whether or not any row existed.
	 */
	public static boolean removeFavorite(Context mContext, int id) {

		RuntimeExceptionDao<XW_shoucang, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_shoucang.class);
        List<XW_shoucang> shoucangs = dao.queryForEq("DID", id);
        if (shoucangs != null && shoucangs.size() > 0) {
            dao.delete(shoucangs);
        }

		return true;
	}

	/**
	 * True when at least one row has a DID equal to id.
	 */
	public static boolean isFavorite(Context mContext, int id) {
		RuntimeExceptionDao<XW_shoucang, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_shoucang.class);

        List<XW_shoucang> shoucangs = dao.queryForEq("DID", id);

		if (shoucangs != null && shoucangs.size() > 0) {
			return true;
		}
		return false;
	}

}
