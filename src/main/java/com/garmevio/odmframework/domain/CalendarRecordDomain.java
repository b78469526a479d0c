/*
 * Mutable bean for one calendar sport record, stored by CalendarRecordDomainDao in
 * "t_calendarrecord". The DAO builds new instances with the nine-argument constructor and
 * refreshes existing ones through the setters. Both follow the column order of userId, date,
 * weekday, sportType, sportGoal, goalUnit, isFinished, dataId, calId.
 */
package com.garmevio.odmframework.domain;

public class CalendarRecordDomain {
    private String userId;
    /**
     * Kept as a String rather than a timestamp, and stored as TEXT, so any sorting or comparison
     * on it is textual.
     */
    private String date;
    private String weekday;
    private String sportType;
    private String sportGoal;
    private int goalUnit;
    private int isFinished;//0 未完成 1 已完成

    /**
     * A primitive long, so it defaults to 0 and can never be null; its column is NOT NULL.
     */
    private long dataId;
    /**
     * Nullable text; the DAO writes SQL NULL when this is null.
     */
    private String calId;

    public String getCalId() {
        return calId;
    }

    public void setCalId(String calId) {
        this.calId = calId;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getGoalUnit() {
        return goalUnit;
    }

    public void setGoalUnit(int goalUnit) {
        this.goalUnit = goalUnit;
    }

    public String getSportGoal() {
        return sportGoal;
    }

    public void setSportGoal(String sportGoal) {
        this.sportGoal = sportGoal;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The parameter order must match the argument order in CalendarRecordDomainDao.readEntity,
     * because both use plain positional types and swapped String arguments would still compile.
     */
    public CalendarRecordDomain(String userId, String date, String weekday, String sportType, String sportGoal, int goalUnit, int isFinished, long dataId, String calId) {
        this.userId = userId;
        this.date = date;
        this.weekday = weekday;
        this.sportType = sportType;
        this.sportGoal = sportGoal;
        this.goalUnit = goalUnit;
        this.isFinished = isFinished;
        this.dataId = dataId;
        this.calId = calId;
    }

    /**
     * Leaves every String null and every number 0; the in-place readEntity then fills the fields
     * through the setters.
     */
    public CalendarRecordDomain() {
    }

    @Override
    public String toString() {
        return "CalendarRecordDomain{" +
                "userId='" + userId + '\'' +
                ", date='" + date + '\'' +
                ", weekday='" + weekday + '\'' +
                ", sportType='" + sportType + '\'' +
                ", sportGoal='" + sportGoal + '\'' +
                ", goalUnit=" + goalUnit +
                ", isFinished=" + isFinished +
                ", dataId=" + dataId +
                ", calId='" + calId + '\'' +
                '}';
    }
}
