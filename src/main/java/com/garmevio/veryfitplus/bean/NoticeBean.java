package com.garmevio.veryfitplus.bean;

/**
 * An app row of the notification settings: its title and icon resources and whether its
 * notifications are passed to the watch.
 */
public class NoticeBean {
	private int title;
	private int icon;
	private boolean show;

	public NoticeBean(int title, int icon, boolean show) {
		this.title = title;
		this.icon = icon;
		this.show = show;
	}

	public int getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public boolean isShow() {
		return show;
	}
}
