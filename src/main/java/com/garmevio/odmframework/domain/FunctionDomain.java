/*
 * Holds one function table per user and device pair, kept as a single JSON string in
 * functionInfos, with an upload value. upload is a long, unlike the int upload fields of the other
 * domain classes here.
 */
package com.garmevio.odmframework.domain;

/**
 * Function table of a device, as JSON.
 */
public class FunctionDomain {
    private String userId;
    private String deviceId;
    private String functionInfos;
    /**
     * Left at 0 by the no-argument constructor.
     */
    private long upload;

    public FunctionDomain() {
    }

    public FunctionDomain(String userId, String deviceId, String functionInfos, long upload) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.functionInfos = functionInfos;
        this.upload = upload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFunctionInfos() {
        return functionInfos;
    }

    public void setFunctionInfos(String functionInfos) {
        this.functionInfos = functionInfos;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

}
