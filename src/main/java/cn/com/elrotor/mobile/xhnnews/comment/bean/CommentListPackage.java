/*
 * Groups a single Comment (origial) with two comment lists, hotList and list, both starting empty.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentListPackage {
	public Comment origial;
	public List<Comment> hotList = new ArrayList<Comment>();
	public List<Comment> list = new ArrayList<Comment>();
}
