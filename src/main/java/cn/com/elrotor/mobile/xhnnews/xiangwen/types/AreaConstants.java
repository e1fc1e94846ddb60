/*
 * Holds a fixed set of six category id and name pairs and builds XW_area lists from them, separate
 * from the server-backed table in AreaTask. Each call builds new XW_area objects, so callers may
 * change the returned lists and items.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.types;

import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_area;

import java.util.ArrayList;
import java.util.List;

public class AreaConstants {

	/**
	 * Used only as the first entry of getAllAreaList, and it has no getter.
	 */
	private static String allTypeId = "";
	private static String allTypeName = "全部类型";

	private static String consultId = "2";
	private static String consultName = "咨询";

	private static String suggestId = "3";
	private static String suggestName = "建议";

	private static String complaintId = "1";
	private static String complaintName = "投诉";

    private static String unitReplyId = "100";
    private static String unitReplyName = "单位回复";

	private static String reporterActionId = "103";
	private static String reporterActionName = "记者行动";
	
	private static String weeklyBriefId = "113";
	private static String weeklyBriefName = "每周简报";
	
	/**
	 * Most id getters parse the stored string to an int, so "2" gives 2. getWeeklyBriefId alone
	 * returns the raw string.
	 */
	public static int getConsultId() {
		return Integer.parseInt(consultId);
	}

	public static String getConsultName() {
		return consultName;
	}

	public static int getSuggestId() {
		return Integer.parseInt(suggestId);
	}

	public static String getSuggestName() {
		return suggestName;
	}

	public static int getComplaintId() {
		return Integer.parseInt(complaintId);
	}

	public static String getComplaintName() {
		return complaintName;
	}

	public static int getUnitReplyId() {
		return Integer.parseInt(unitReplyId);
	}

	public static String getUnitReplyName() {
		return unitReplyName;
	}

	public static int getReporterActionId() {
		return Integer.parseInt(reporterActionId);
	}

	public static String getReporterActionName() {
		return reporterActionName;
	}

	public static String getWeeklyBriefId() {
		return weeklyBriefId;
	}

	public static String getWeeklyBriefName() {
		return weeklyBriefName;
	}

	/**
	 * Entries come in a fixed order: consult, suggest, complaint, unit reply, reporter action,
	 * weekly brief. Their DIDs are 2, 3, 1, 100, 103 and 113, so list position does not follow id
	 * order. setDay is not called on these rows.
	 */
	public static List<XW_area> getAreaList() {
		List<XW_area> areaList = new ArrayList<XW_area>();

		XW_area consultArea = new XW_area();
		consultArea.setDID(consultId);
		consultArea.setName(consultName);
		areaList.add(consultArea);

		XW_area suggestArea = new XW_area();
		suggestArea.setDID(suggestId);
		suggestArea.setName(suggestName);
		areaList.add(suggestArea);

		XW_area complaintArea = new XW_area();
		complaintArea.setDID(complaintId);
		complaintArea.setName(complaintName);
		areaList.add(complaintArea);

        XW_area unitReplyArea = new XW_area();
        unitReplyArea.setDID(unitReplyId);
        unitReplyArea.setName(unitReplyName);
        areaList.add(unitReplyArea);

		XW_area reporterActionArea = new XW_area();
		reporterActionArea.setDID(reporterActionId);
		reporterActionArea.setName(reporterActionName);
		areaList.add(reporterActionArea);
		
		XW_area weeklyBriefArea = new XW_area();
		weeklyBriefArea.setDID(weeklyBriefId);
		weeklyBriefArea.setName(weeklyBriefName);
		areaList.add(weeklyBriefArea);

		return areaList;
	}
	
	/**
	 * Returns seven entries: the all-type entry at index 0, then the six from getAreaList, so each
	 * of those sits one index higher than in that list.
	 */
	public static List<XW_area> getAllAreaList() {
		List<XW_area> areaList = new ArrayList<XW_area>();

		XW_area allArea = new XW_area();
		allArea.setDID(allTypeId);
		allArea.setName(allTypeName);
		areaList.add(allArea);
		
		areaList.addAll(getAreaList());
		return areaList;
	}
}
