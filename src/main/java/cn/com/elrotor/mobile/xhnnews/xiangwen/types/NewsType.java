/*
 * Enum with two constants, TYPE_JZXD and TYPE_MZJB.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.types;

/**
 * 本地枚举
 */
public enum NewsType {
	TYPE_JZXD, // 记者行动
	TYPE_MZJB
}
