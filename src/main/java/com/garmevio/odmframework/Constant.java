package com.garmevio.odmframework;

/**
 * Marker for the classes that hold the framework's constants.
 */
public interface Constant {
}
