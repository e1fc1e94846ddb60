package cn.com.elrotor.mobile.wxhn.util;

/**
 * Reordering these constants changes their ordinal values.
 */
public enum ContentType {
	/**
	 * 主题
	 */
	TYPE_THEME,

	/**
	 * 回复
	 */
	TYPE_REPLY,

	/**
	 * 收藏
	 */
	TYPE_COLLECT;
}
