package com.garmevio.odmframework;

import java.io.Serializable;

/**
 * Data handed between cards and screens; carried in an Intent's "data" extra.
 */
public interface Model extends Serializable {
}
