/*
 * Empty class with no state, so only its type can carry meaning.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class TriggerEvent {
}
