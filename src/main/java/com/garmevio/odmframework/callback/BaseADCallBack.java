package com.garmevio.odmframework.callback;

/**
 * Base of the framework's device event callbacks.
 */
public class BaseADCallBack {
}
