package com.garmevio.veryfitplus.bean;

/**
 * An alarm label: its text, its index in the alarmLable array (the stored alarm type) and
 * whether it is chosen.
 */
public class AlarmTypeBean {
	private String name;
	private int type;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
