package com.garmevio.veryfitplus.bean;

/**
 * A day of the alarm repeat list: its name, its place in the displayed week (type) and whether it
 * is chosen. Beans sort by type.
 */
public class WeekBean implements Comparable<WeekBean> {
	private String name;
	private int type;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	@Override
	public int compareTo(WeekBean another) {
		return type - another.type;
	}
}
