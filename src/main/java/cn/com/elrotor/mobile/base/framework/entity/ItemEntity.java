package cn.com.elrotor.mobile.base.framework.entity;

/**
 * 列表项数据的基类
 */
public class ItemEntity {
}
