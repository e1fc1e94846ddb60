/*
 * Stores one selected flag that starts false and changes only through setSelected.
 */
package cn.com.elrotor.loginutil.model;

public class VisibilityState {

	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
