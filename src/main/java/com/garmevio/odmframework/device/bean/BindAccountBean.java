package com.garmevio.odmframework.device.bean;

/**
 * Which accounts are bound to the user.
 */
public class BindAccountBean {
    public boolean email;
    public boolean facebook;
    public boolean twitter;
    public boolean google;
}
