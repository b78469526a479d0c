/*
 * Holds a training summary: overall calories, session count, minutes and average heart rate, plus
 * a list of monthly groups that each hold their individual sessions. Accessors use different names
 * from the public fields they read and write, so getTotalCal reads calorie and getTotalTime reads
 * minute. The inner classes are non-static, so creating one needs an enclosing TrainTotalVO
 * instance.
 */
package com.garmevio.odmframework.vo;

import java.util.ArrayList;
import java.util.List;

public class TrainTotalVO {
    public int calorie;
    public int count;
    public int minute;
    public int averageHeartRate;
    /**
     * Starts as an empty list and has no setter, so getTrainMonthList returns non-null unless the
     * public field itself is reassigned.
     */
    public List<TrainMonth> sportsHistorySummaryItems = new ArrayList<>();
    
    public int getTotalCal() {
        return calorie;
    }
    
    public void setTotalCal(int totalCal) {
        this.calorie = totalCal;
    }
    
    public int getTotalCount() {
        return count;
    }
    
    public void setTotalCount(int totalCount) {
        this.count = totalCount;
    }
    
    public int getTotalTime() {
        return minute;
    }
    
    public void setTotalTime(int totalTime) {
        this.minute = totalTime;
    }
    
    public int getAvgHeartRate() {
        return averageHeartRate;
    }
    
    public void setAvgHeartRate(int avgHeartRate) {
        this.averageHeartRate = avgHeartRate;
    }
    
    /**
     * Returns the live list, so items added through it become part of this summary.
     */
    public List<TrainMonth> getTrainMonthList() {
        return sportsHistorySummaryItems;
    }
    
    
    @Override
    public String toString() {
        // Labels use the accessor names (totalCal, totalTime) while the values come from the
        // fields calorie and minute.
        return "TrainTotalVO{" +
                "totalCal=" + calorie +
                ", totalCount=" + count +
                ", totalTime=" + minute +
                ", avgHeartRate=" + averageHeartRate +
                ", sportsHistorySummaryItems=" + sportsHistorySummaryItems +
                '}';
    }
    
    /**
     * Non-static inner class, so an instance is created as outer.new TrainMonth().
     */
    public class TrainMonth {
        public List<TrainBean> sportsHistorys = new ArrayList<>();
        public String date;
        public int count;
        
        /**
         * Returns the list itself, not a copy; changes made through it change this month.
         */
        public List<TrainBean> getDomainList() {
            return sportsHistorys;
        }
        
        /**
         * Accepts null, after which getDomainList also returns null.
         */
        public void setDomainList(List<TrainBean> domainList) {
            this.sportsHistorys = domainList;
        }
        
        public String getDate() {
            return date;
        }
        
        public void setDate(String date) {
            this.date = date;
        }
        
        public int getCount() {
            return count;
        }
        
        public void setCount(int count) {
            this.count = count;
        }
        
        @Override
        public String toString() {
            return "TrainMonth{" +
                    "domainList=" + sportsHistorys +
                    ", date='" + date + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
    
    /**
     * One training session with public fields and no accessors; totalTime is a String here, while
     * the outer summary keeps its time as an int of minutes.
     */
    public class TrainBean {
        public String id;
        public String date;
        public int sportType;
        public int calorie;
        public int stepCount;
        public String startTime;
        public int averageHeartRate;
        public String totalTime;
        public int distance;
        public int goalType;
        public int goalValue;
        public int dataSources; // 数据来源
        public GpsPictureBean gpsPicture;
    }
    
}
