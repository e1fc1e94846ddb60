package cn.com.elrotor.mobile.xhnnews.zhuanti.db;

import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.chad.library.a.a.c.c_2;

import java.io.Serializable;

/**
 * Description 专题的data详细数据。
 */
public class Zhuanti_data extends News_list implements c_2, Serializable {
}
