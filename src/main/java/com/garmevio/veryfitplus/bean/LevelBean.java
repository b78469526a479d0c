/*
 * Stores a level title with an array of content names and an array of colours, which are stored
 * and returned as the same array references; their lengths are never checked against each other.
 */
package com.garmevio.veryfitplus.bean;

/**
 * 运动强度状态
 * 
 */

public class LevelBean {
	//名称标题 level 运动强度
	private String level;
	//内容名称
	private String[] levelContent;
	//颜色
	private int[] levelColor;

	public String[] getLevelContent() {
		return levelContent;
	}

	public void setLevelContent(String[] levelContent) {
		this.levelContent = levelContent;
	}

	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}

	public int[] getLevelColor() {
		return levelColor;
	}

	public void setLevelColor(int[] levelColor) {
		this.levelColor = levelColor;
	}
}
