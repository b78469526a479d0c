/*
 * Exception carrying an integer error code, optionally with a detail message, a description or a
 * cause; each constructor passes its arguments unchanged to AGException. The overrides read the
 * errorCode and description fields inherited from that class, and toString shows both of them.
 */
package com.garmevio.odmframework;

import com.garmevio.odmframework.device.bean.AGException;

public class ADException extends AGException {

    public ADException(int errorCode) {
        super(errorCode);
    }

    public ADException(int errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }

    public ADException(int errorCode, String detailMessage, String description) {
        super(errorCode, detailMessage, description);
    }

    public ADException(int errorCode, Throwable throwable) {
        super(errorCode, throwable);
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Summarises the errorCode and description fields.
        return "ADException{" +
                "errorCode=" + errorCode +
                ", description='" + description + '\'' +
                '}';
    }
}
