package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.ODMCard;

/**
 * A card the UI looks up on the bus by its id.
 */
public interface PresenterCard extends ODMCard {
}
