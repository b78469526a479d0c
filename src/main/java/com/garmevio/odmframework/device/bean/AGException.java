package com.garmevio.odmframework.device.bean;

/**
 * Error reported to a callback: a code (the server's resultCode, an HTTP status, or -1/-2 for
 * parse and transport failures) and a message.
 */
public class AGException extends Exception {

    protected int errorCode;
    protected String description;

    public AGException(int errorCode) {
        this.errorCode = errorCode;
    }

    public AGException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public AGException(int errorCode, String detailMessage, String description) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.description = description;
    }

    public AGException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
