package com.garmevio.odmframework.vo;

/**
 * The map picture of a run: the path of the png saved on the phone.
 */
public class GpsPictureBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
