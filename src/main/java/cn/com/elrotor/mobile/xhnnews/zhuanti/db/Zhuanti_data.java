package cn.com.elrotor.mobile.xhnnews.zhuanti.db;

import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Description 专题的data详细数据。
 */
public class Zhuanti_data extends News_list implements MultiItemEntity, Serializable {
}
