package com.veltanex;

/**
 * One entry of a QuickAction menu. A sticky entry leaves the menu open after it is tapped.
 */
public class ActionItem {

	private final int actionId;
	private final String title;
	/**
	 * Not final, unlike the id and title, so an item can be made sticky after construction; it
	 * starts as false.
	 */
	private boolean sticky;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public boolean isSticky() {
		return sticky;
	}
}
