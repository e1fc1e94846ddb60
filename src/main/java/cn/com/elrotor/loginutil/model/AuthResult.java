/*
 * Holds an enabled flag with a title and subtitle as plain mutable fields; nothing checks the
 * values, so title and subtitle stay null until set.
 */
package cn.com.elrotor.loginutil.model;

public class AuthResult {
	private boolean enabled;
	private String title;
	private String subtitle;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

}
