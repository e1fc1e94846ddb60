/*
 * An empty class with no fields or methods, adding no behaviour.
 */
package cn.com.elrotor.mobile.wxhn.util;

public class Placeholder {
}
