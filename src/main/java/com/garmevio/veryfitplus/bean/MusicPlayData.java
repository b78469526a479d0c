/*
 * Describes one music player entry by display name, icon and package name; the fields are public
 * and also have accessors.
 */
package com.garmevio.veryfitplus.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MusicPlayData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form compatible as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	public String playName;

	public Drawable playIcon;

	public String packageName;

	public String getPlayName() {
		return playName;
	}

	public void setPlayName(String playName) {
		this.playName = playName;
	}

	public Drawable getPlayIcon() {
		return playIcon;
	}

	public void setPlayIcon(Drawable playIcon) {
		this.playIcon = playIcon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
