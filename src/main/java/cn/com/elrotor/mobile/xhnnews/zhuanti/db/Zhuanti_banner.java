/*
 * Topic carousel banner type that adds nothing to News_ad and only gives it its own name.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.db;

import cn.com.elrotor.mobile.xhnnews.list.db.News_ad;

import java.io.Serializable;

public class Zhuanti_banner extends News_ad implements Serializable {
}
