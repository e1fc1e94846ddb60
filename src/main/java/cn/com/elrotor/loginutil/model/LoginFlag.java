/*
 * Exposes one public success flag, which is false until a caller sets it.
 */
package cn.com.elrotor.loginutil.model;

public class LoginFlag {
    public boolean success;
}
