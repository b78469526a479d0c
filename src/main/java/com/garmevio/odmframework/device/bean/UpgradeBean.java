package com.garmevio.odmframework.device.bean;

import java.io.Serializable;

/**
 * The latest firmware the server offers for a watch.
 */
public class UpgradeBean implements Serializable {
    public String id;
    public String url;
    public int version;
    public boolean forceUpdate;
    public String descriptionChinese;
    public String descriptionEnglish;
}
