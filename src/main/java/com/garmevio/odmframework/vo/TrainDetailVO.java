package com.garmevio.odmframework.vo;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;

import java.util.List;

/**
 * A stored workout with its track points and heart rate readings.
 */
public class TrainDetailVO {
    public TrainDomain domain;
    public List<ADLatLngDomain> lngDomainList;
    public List<HealthHeartRateItem> itemList;
}
