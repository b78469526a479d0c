/*
 * Declares a GET and a POST request that take their parameters as a string map and hand the
 * outcome to a callback typed by T.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.ODMCard;
import com.garmevio.odmframework.callback.BaseCallback;

import java.util.Map;

/**
 * A card that reaches a network service.
 */
public interface INetWorkDevice<T> extends ODMCard {

    void requestGet(Map<String, String> params, BaseCallback<T> callback);

    void requestPost(Map<String, String> params, BaseCallback<T> callback);
}
