/*
 * Plain mutable holder of three strings, filled at once by the three-argument constructor or one
 * at a time by setters. Nothing is checked, so any field may be null.
 */
package com.garmevio.odmframework.domain;

/**
 * Help questions of one language, as JSON.
 */
public class QuestionDomain {
    private String userId;
    private String qestionLangauageCode;
    private String qeustionContent;

    /**
     * Leaves every field null until the setters run.
     */
    public QuestionDomain() {
    }

    /**
     * Takes user id, language code and content in that order. All three are Strings, so a swapped
     * pair still compiles.
     */
    public QuestionDomain(String userId, String qestionLangauageCode, String qeustionContent) {
        this.userId = userId;
        this.qestionLangauageCode = qestionLangauageCode;
        this.qeustionContent = qeustionContent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQestionLangauageCode() {
        return qestionLangauageCode;
    }

    public void setQestionLangauageCode(String qestionLangauageCode) {
        this.qestionLangauageCode = qestionLangauageCode;
    }

    public String getQeustionContent() {
        return qeustionContent;
    }

    public void setQeustionContent(String qeustionContent) {
        this.qeustionContent = qeustionContent;
    }

}
