/*
 * Builds a default DeviceConfigDomain for the current user, where each nested setting object is
 * created with its defaults and stored as a Gson JSON string rather than as an object.
 * getDefaultDeviceConfig picks one of two builders from a BusImpl flag. Both builders read the
 * user id from BusImpl, switch the notice setting on, and derive heart-rate zone thresholds from a
 * fixed maximum of 200. Every call creates a new Gson and a new DeviceConfigDomain, so callers
 * never share a returned instance.
 */
package com.garmevio.odmframework.domain;

import com.garmevio.odmframework.BusImpl;
import com.google.gson.Gson;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.jsonprotocol.UpHandGestrue;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativedatabase.HeartRateInterval;

public class DeviceConfigDomainFactory {
    /**
     * Picks the default set from the BusImpl product flag. The SolmeZa Plus set differs only by
     * also filling userMaxHR and a sport type sort entry.
     */
    public static DeviceConfigDomain getDefaultDeviceConfig() {
        if (BusImpl.getInstance().isSolmeZaPlus()) {
            return getDefaultSolmeZaPlusDeviceConfig();
        } else {
            return getDefaultDongHaDeviceConfig();
        }
    }

    /**
     * Any field this builder does not set, such as the sport type sort, keeps whatever value the
     * DeviceConfigDomain constructor gives it.
     */
    public static DeviceConfigDomain getDefaultDongHaDeviceConfig() {
        Gson gson = new Gson();

        //设备配置信息
        DeviceConfigDomain deviceConfigData = new DeviceConfigDomain();
        deviceConfigData.setUserId(BusImpl.getInstance().getUserId());
        GoalDomain goalData = new GoalDomain();

        DoNotDisturb doNotDisturb = new DoNotDisturb();
        NoticeDomain noticeData = new NoticeDomain();
        //来电提醒,短信提醒等的开关做成一个对象,转成json保存.
        noticeData.onOff = true;
        deviceConfigData.setNoticeOnOff(gson.toJson(noticeData));
        HeartRateInterval heartRateInterval = new HeartRateInterval();
        // The zones are fractions of this value, truncated by the int cast: 200 * 0.85f gives 170,
        // 200 * 0.75f gives 150 and 200 * 0.6f gives 120. Changing maxHeart moves the three
        // thresholds and the maximum together.
        int maxHeart = 200;
        heartRateInterval.setLimintThreshold((int) (maxHeart * 0.85f));
        heartRateInterval.setAerobicThreshold((int) (maxHeart * 0.75f));
        heartRateInterval.setBurnFatThreshold((int) (maxHeart * 0.6f));
        heartRateInterval.setMaxValue(maxHeart);
        deviceConfigData.setHeartRateInterval(gson.toJson(heartRateInterval));
        deviceConfigData.setDoNotDisturb(gson.toJson(doNotDisturb));
        deviceConfigData.setGoal(gson.toJson(goalData));
        deviceConfigData.setHeartRateMode(gson.toJson(new HeartRateMode()));
        deviceConfigData.setUpHandGestrue(gson.toJson(new UpHandGestrue()));
        return deviceConfigData;
    }

    /**
     * Mirrors getDefaultDongHaDeviceConfig step for step, so a change to the shared defaults has
     * to be made in both builders.
     */
    public static DeviceConfigDomain getDefaultSolmeZaPlusDeviceConfig() {
        Gson gson = new Gson();

        //设备配置信息
        DeviceConfigDomain deviceConfigData = new DeviceConfigDomain();
        deviceConfigData.setUserId(BusImpl.getInstance().getUserId());
        GoalDomain goalData = new GoalDomain();

        DoNotDisturb doNotDisturb = new DoNotDisturb();
        NoticeDomain noticeData = new NoticeDomain();
        //来电提醒,短信提醒等的开关做成一个对象,转成json保存.
        noticeData.onOff = true;
        deviceConfigData.setNoticeOnOff(gson.toJson(noticeData));
        HeartRateInterval heartRateInterval = new HeartRateInterval();
        int maxHeart = 200;
        heartRateInterval.setLimintThreshold((int) (maxHeart * 0.85f));
        heartRateInterval.setAerobicThreshold((int) (maxHeart * 0.75f));
        heartRateInterval.setBurnFatThreshold((int) (maxHeart * 0.6f));
        heartRateInterval.setMaxValue(maxHeart);
        // This is set in addition to setMaxValue, so userMaxHR is also serialized into the heart
        // rate interval JSON, holding the same 200.
        heartRateInterval.userMaxHR = maxHeart;
        deviceConfigData.setHeartRateInterval(gson.toJson(heartRateInterval));
        deviceConfigData.setDoNotDisturb(gson.toJson(doNotDisturb));
        deviceConfigData.setGoal(gson.toJson(goalData));
        deviceConfigData.setHeartRateMode(gson.toJson(new HeartRateMode()));
        deviceConfigData.setUpHandGestrue(gson.toJson(new UpHandGestrue()));

        SportTypeDomain sportTypeDomain = new SportTypeDomain();
        // Only the SolmeZa Plus default stores a sport type sort; the other default leaves it
        // unset.
        deviceConfigData.setSportTypeSort(gson.toJson(sportTypeDomain));
        return deviceConfigData;
    }
}
