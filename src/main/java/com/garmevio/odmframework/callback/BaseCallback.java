package com.garmevio.odmframework.callback;

import com.garmevio.odmframework.device.bean.AGException;

/**
 * Result of a presenter or device call.
 */
public interface BaseCallback<T> {

    void success(T t);

    void error(AGException e);
}
