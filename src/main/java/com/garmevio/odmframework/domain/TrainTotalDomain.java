/*
 * Plain holder pairing a user id with a content string, both of which may be null;
 * TrainTotalDomainDao stores it as two TEXT columns and rebuilds it through the two-argument
 * constructor.
 */
package com.garmevio.odmframework.domain;

/**
 * Training totals from the server, kept as JSON for offline use.
 */
public class TrainTotalDomain {
    private String userId;
    private String content;

    public TrainTotalDomain() {
    }

    public TrainTotalDomain(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
