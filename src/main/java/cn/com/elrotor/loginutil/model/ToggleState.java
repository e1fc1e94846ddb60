/*
 * Records one checked flag, false on construction, behind a getter and setter.
 */
package cn.com.elrotor.loginutil.model;

public class ToggleState {

	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
