package com.garmevio.odmframework.device.bean;

/**
 * A help question with its answer.
 */
public class QuestionBean {
    public String id;
    public String title;
}
