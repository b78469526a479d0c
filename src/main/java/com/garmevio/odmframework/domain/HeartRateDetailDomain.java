/*
 * Holds one saved heart rate detail for a user: the covered range as the longs fromDate and
 * endDate, and the payload as the content string. HeartRateDetailDomainDao maps it to
 * t_heart_rate_detail, where both dates are NOT NULL and are bound on every write.
 */
package com.garmevio.odmframework.domain;

/**
 * Heart rate detail of a date range from the server, kept as JSON for offline use.
 */
public class HeartRateDetailDomain {
    private String userId;
    private long fromDate;
    private long endDate;
    private String content;

    public HeartRateDetailDomain() {
    }

    /**
     * Parameter order matches the column order that HeartRateDetailDomainDao.readEntity uses.
     */
    public HeartRateDetailDomain(String userId, long fromDate, long endDate, String content) {
        this.userId = userId;
        this.fromDate = fromDate;
        this.endDate = endDate;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
