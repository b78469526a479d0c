/*
 * Holds one watch model entry as plain data: an id, a display name and a nested resource bean that
 * carries the picture url. The getters and setters only store and return fields.
 */
package com.garmevio.odmframework.vo;

/**
 * A watch model as the server lists it (deviceImage/getAll): id, name and picture.
 */
public class DeviceTypeVO {
    private String deviceId;
    private String deviceName;
    /**
     * Starts as an empty ResourceBean, so getResource().getUrl() needs no null check unless
     * setResource later stores null.
     */
    private ResourceBean resource = new ResourceBean();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public static class ResourceBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
