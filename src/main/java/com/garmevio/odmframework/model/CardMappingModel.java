package com.garmevio.odmframework.model;

import com.garmevio.odmframework.Model;

/**
 * One entry of the "Devices" or "Presenters" list in config.json: the id the card is registered
 * under and the class created for it.
 */
public class CardMappingModel implements Model {
    private String id;
    private String clazz;

    public CardMappingModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }
}
