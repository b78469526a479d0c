/*
 * Pairs one training session from TrainTotalVO with a title date string and a count, through plain
 * getters and setters and no logic of its own.
 */
package com.garmevio.veryfitplus.bean;

import com.garmevio.odmframework.vo.TrainTotalVO;

public class ActiveHistoryBean {
	private TrainTotalVO.TrainBean trainDomain;
	private String titleDate;
	private int count;
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public TrainTotalVO.TrainBean getTrainDomain() {
		return trainDomain;
	}
	public void setTrainDomain(TrainTotalVO.TrainBean trainDomain) {
		this.trainDomain = trainDomain;
	}
	public String getTitleDate() {
		return titleDate;
	}
	public void setTitleDate(String titleDate) {
		this.titleDate = titleDate;
	}

}
