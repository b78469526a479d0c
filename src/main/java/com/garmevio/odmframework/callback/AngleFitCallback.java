package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.device.bean.AGException;

/**
 * Result of a call to the cloud server.
 */
public interface AngleFitCallback<T> {

    void success(T t);

    void error(AGException e);
}
