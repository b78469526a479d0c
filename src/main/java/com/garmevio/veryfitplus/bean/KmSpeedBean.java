/*
 * Holds one displayed row that shows either a per-kilometre speed or a total time, with text
 * values kept as strings and numbers as ints.
 */
package com.garmevio.veryfitplus.bean;

/**
 * 每公里速度或总时间
 * 
 */
public class KmSpeedBean {
	/**
	 * Values for type; since the field defaults to 0, a new bean counts as EVERY_KM_SPEED.
	 */
	public static final int EVERY_KM_SPEED = 0;
	public static final int TOTAL_TIME = 1;
	private String totalTime;
	private String kmCount;
	private String speed;
	private boolean isFullOneKm;
	private boolean isKm;//是否是千米段
	private int evgTime;
	/**
	 * The setter accepts any int; only EVERY_KM_SPEED and TOTAL_TIME are defined here.
	 */
	private int type;
	public boolean isFullOneKm() {
		return isFullOneKm;
	}
	public void setFullOneKm(boolean isFullOneKm) {
		this.isFullOneKm = isFullOneKm;
	}
	public boolean isKm() {
		return isKm;
	}
	public void setKm(boolean isKm) {
		this.isKm = isKm;
	}
	public int getEvgTime() {
		return evgTime;
	}
	public void setEvgTime(int evgTime) {
		this.evgTime = evgTime;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
	public String getKmCount() {
		return kmCount;
	}
	public void setKmCount(String kmCount) {
		this.kmCount = kmCount;
	}
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	
	

}
