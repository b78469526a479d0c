package com.garmevio.veryfitplus.bean;

/**
 * A location fix handed to the map presenters. They take it as it comes and read nothing from it.
 */
public class LatLngBean {
}
