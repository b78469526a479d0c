package com.garmevio.veryfitplus.bean;

import java.io.Serializable;

/**
 * A watch sport mode: its name (one of the sportTypes texts) and whether it is chosen.
 */
public class SportModelData implements Serializable {
	private String name;
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
