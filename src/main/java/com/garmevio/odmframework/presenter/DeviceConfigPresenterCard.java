/*
 * Reads and changes the watch settings of the current user, which are kept in the
 * DeviceConfigDomain returned by DongHaDao. Getters parse the stored JSON or number and fall back
 * to a fresh default object when nothing parses. Most setters write the new value into the domain,
 * send the setting through baseADDevice and wrap the caller's callback with saveOnSuccess, so the
 * domain is stored only on the watch's success. setFirstDayOfWeek and the non-syncing setGoal
 * store without a watch command. Some settings are stored as one JSON class and read back or sent
 * as another class with matching field names.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.domain.SportTypeDomain;
import com.garmevio.odmframework.domain.SportTypeSortDomain;
import com.garmevio.odmframework.vo.LongSitVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.jsonprotocol.SleepPeriod;
import com.solmeza.multi.jsonprotocol.UpHandGestrue;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The device settings of the current user. Each is kept in the user's DeviceConfigDomain (a JSON
 * string or a number per setting); a change is sent to the watch first and stored, marked for
 * upload (upload 0), only when the watch accepts it.
 */
public class DeviceConfigPresenterCard extends BaseDevicePresenterCard {
    /**
     * One Gson instance serves every parse and toJson call in this class.
     */
    private Gson gson = new Gson();

    /**
     * Every getter and setter fetches the domain through here, so a setter changes the object
     * returned at that moment and hands that same object to saveOnSuccess.
     */
    private DeviceConfigDomain config() {
        return DongHaDao.getInstance().getDeviceConfigDomain();
    }

    /**
     * Null when the value is empty or does not parse.
     */
    private <T> T parse(String json, Type type) {
        // Any exception from Gson is caught, so a malformed stored value never reaches the caller;
        // getters replace the null with a default object, and getAntilostonOff with false.
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void save(DeviceConfigDomain domain) {
        // The whole domain is written by insert-or-replace, so every setting in it is stored, not
        // just the one that changed.
        domain.setUpload(0);
        DongHaDao.getInstance().insertOrReplaceDeviceConfigDomain(domain);
    }

    /**
     * Passes the watch's answer on; a success first stores the changed settings.
     */
    private static BaseCallback saveOnSuccess(final DeviceConfigDomain domain, final BaseCallback callback) {
        // On error nothing is saved and the error goes to the caller; a null callback is allowed
        // on both paths.
        return new BaseCallback() {
            @Override
            public void success(Object o) {
                save(domain);
                if (callback != null) {
                    callback.success(o);
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        };
    }

    public Units getUnits() {
        // Read from SolmeZaPlusDao, not from the units JSON that setUnit writes into the domain.
        return SolmeZaPlusDao.getInstance().getUnits();
    }

    public void setUnit(Units units, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setUnits(gson.toJson(units));
        baseADDevice.setUnits(units, saveOnSuccess(domain, callback));
    }

    public int getFirstDayOfWeek() {
        return config().getFirstDayOfWeek();
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        DeviceConfigDomain domain = config();
        domain.setFirstDayOfWeek(firstDayOfWeek);
        // Stored at once: no watch command is sent and no callback is taken.
        save(domain);
    }

    public GoalDomain getGoal() {
        GoalDomain goal = parse(config().getGoal(), GoalDomain.class);
        // A missing or unreadable goal yields a default GoalDomain rather than null.
        return goal == null ? new GoalDomain() : goal;
    }

    public void setGoal(GoalDomain goal, BaseCallback callback) {
        setGoal(true, goal, callback);
    }

    /**
     * With isSyncDevice false the goal is only stored.
     */
    public void setGoal(boolean isSyncDevice, GoalDomain goal, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setGoal(gson.toJson(goal));
        if (isSyncDevice) {
            // Only goalStep is sent to the watch; the rest of the goal is kept in the stored JSON.
            baseADDevice.sendSportGoal(goal.goalStep, saveOnSuccess(domain, callback));
        } else {
            // Runs the success path at once, synchronously: the domain is saved and the caller
            // receives Boolean true.
            saveOnSuccess(domain, callback).success(true);
        }
    }

    /**
     * The same alarm JSON is read into whichever element type is asked for; Gson fills fields with
     * matching names and leaves the rest at their defaults. The TypeToken carries the element
     * type, which a plain List class would lose to erasure.
     */
    private <T extends Alarm> List<T> getAlarms(Type type) {
        List<T> alarms = parse(config().getAlarm(), type);
        return alarms == null ? new ArrayList<T>() : alarms;
    }

    public List<Alarm> getAlarm() {
        return getAlarms(new TypeToken<List<Alarm>>() {
        }.getType());
    }

    public List<DongHaAlarm> getDonghaAlarm() {
        return getAlarms(new TypeToken<List<DongHaAlarm>>() {
        }.getType());
    }

    public List<PlusAlarmBean> getPlusAlarm() {
        return getAlarms(new TypeToken<List<PlusAlarmBean>>() {
        }.getType());
    }

    public void setAlarm(List<PlusAlarmBean> alarms, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        // Stored as a list of PlusAlarmBean; getAlarm and getDonghaAlarm later read this same JSON
        // into their own types.
        domain.setAlarm(gson.toJson(alarms));
        baseADDevice.sendAlarm(alarms, saveOnSuccess(domain, callback));
    }

    public DoNotDisturb getDoNotDisturb() {
        DoNotDisturb doNotDisturb = parse(config().getDoNotDisturb(), DoNotDisturb.class);
        return doNotDisturb == null ? new DoNotDisturb() : doNotDisturb;
    }

    public void setDisturbMode(DoNotDisturb doNotDisturb, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setDoNotDisturb(gson.toJson(doNotDisturb));
        baseADDevice.sendDisturbMode(doNotDisturb, saveOnSuccess(domain, callback));
    }

    public LongSitVO getLongsit() {
        LongSitVO longSitVO = parse(config().getLongSit(), LongSitVO.class);
        // Both the wrapper and its inner LongSit are made non-null, so callers can read longSit
        // fields directly.
        if (longSitVO == null) {
            longSitVO = new LongSitVO();
        }
        if (longSitVO.longSit == null) {
            longSitVO.longSit = new LongSit();
        }
        return longSitVO;
    }

    public void setLongsit(int startHour, int startMinute, int endHour, int endMinute, boolean onOff, int interval, BaseCallback callback) {
        LongSitVO longSitVO = new LongSitVO();
        longSitVO.onOff = onOff;
        longSitVO.longSit = new LongSit();
        longSitVO.longSit.setStartHour(startHour);
        longSitVO.longSit.setStartMinute(startMinute);
        longSitVO.longSit.setEndHour(endHour);
        longSitVO.longSit.setEndMinute(endMinute);
        longSitVO.longSit.setInterval(interval);
        // onOff is kept both on the wrapper and on the inner LongSit; only the inner object is
        // sent, while the whole wrapper is stored.
        longSitVO.longSit.setOnOff(onOff);
        DeviceConfigDomain domain = config();
        domain.setLongSit(gson.toJson(longSitVO));
        baseADDevice.sendLongsit(longSitVO.longSit, false, null, saveOnSuccess(domain, callback));
    }

    public HeartRateInterval getHeartRateInterval() {
        HeartRateInterval interval = parse(config().getHeartRateInterval(), HeartRateInterval.class);
        return interval == null ? new HeartRateInterval() : interval;
    }

    /**
     * The zones follow the maximum: limit 85%, aerobic 75%, fat burning 60%.
     */
    public void setHeartRateInterval(int maxHeartRate, BaseCallback callback) {
        // Zones are truncated by the int cast: for 180 they are 153, 135 and 108; for 190 the 85%
        // zone is 161.5, stored as 161.
        com.solmeza.multi.nativedatabase.HeartRateInterval stored = new com.solmeza.multi.nativedatabase.HeartRateInterval();
        stored.setLimintThreshold((int) (maxHeartRate * 0.85f));
        stored.setAerobicThreshold((int) (maxHeartRate * 0.75f));
        stored.setBurnFatThreshold((int) (maxHeartRate * 0.6f));
        stored.setMaxValue(maxHeartRate);
        stored.userMaxHR = maxHeartRate;
        DeviceConfigDomain domain = config();
        domain.setHeartRateInterval(gson.toJson(stored));
        // The watch receives only userMaxHR; the zones live only in the stored JSON, which
        // getHeartRateInterval reads back into this other HeartRateInterval class by field name.
        HeartRateInterval interval = new HeartRateInterval();
        interval.userMaxHR = maxHeartRate;
        baseADDevice.sendHeartRateInterval(interval, saveOnSuccess(domain, callback));
    }

    public HeartRateMode getHeartRate() {
        HeartRateMode mode = parse(config().getHeartRateMode(), HeartRateMode.class);
        return mode == null ? new HeartRateMode() : mode;
    }

    /**
     * True when the watch measures the heart rate by itself (auto mode).
     */
    public boolean getHeartRateMode() {
        return getHeartRate().mode == HeartRateMode.AUTO_MODE;
    }

    public void setHeartRateMode(boolean auto, BaseCallback callback) {
        // Reads the stored mode first so the time window is kept and only auto or off changes.
        HeartRateMode mode = getHeartRate();
        setHeartRate(mode.startHour, mode.startMinute, mode.endHour, mode.endMinute, auto, callback);
    }

    public void setHeartRate(int startHour, int startMinute, int endHour, int endMinute, boolean auto, BaseCallback callback) {
        // Starts from the stored mode so fields not set here keep their stored values.
        HeartRateMode mode = getHeartRate();
        mode.mode = auto ? HeartRateMode.AUTO_MODE : HeartRateMode.CLOSE_MODE;
        mode.startHour = startHour;
        mode.startMinute = startMinute;
        mode.endHour = endHour;
        mode.endMinute = endMinute;
        DeviceConfigDomain domain = config();
        domain.setHeartRateMode(gson.toJson(mode));
        baseADDevice.sendHeartRateMode(mode, saveOnSuccess(domain, callback));
    }

    /**
     * onOff is 0xAA when the screen lights up on raising the wrist, 0x55 when not.
     */
    public UpHandGesture getUpHand() {
        UpHandGesture upHand = parse(config().getUpHandGestrue(), UpHandGesture.class);
        // The fallback serialises a default UpHandGestrue and reads it as UpHandGesture, so the
        // default values come from the other class through shared field names.
        return upHand == null ? parse(gson.toJson(new UpHandGestrue()), UpHandGesture.class) : upHand;
    }

    public void setUpHand(int startHour, int startMinute, int endHour, int endMinute, boolean onOff, BaseCallback callback) {
        UpHandGestrue stored = new UpHandGestrue();
        stored.onOff = onOff ? 0xAA : 0x55;
        stored.startHour = startHour;
        stored.startMinute = startMinute;
        stored.endHour = endHour;
        stored.endMinute = endMinute;
        DeviceConfigDomain domain = config();
        domain.setUpHandGestrue(gson.toJson(stored));
        // The stored JSON is parsed back into the UpHandGesture type the watch call takes; fields
        // whose names differ between the two classes would arrive at their defaults.
        UpHandGesture upHand = parse(domain.getUpHandGestrue(), UpHandGesture.class);
        baseADDevice.setUpHand(upHand, saveOnSuccess(domain, callback));
    }

    /**
     * onOff is 0xAA when sleep is watched in the period, 0x55 when not.
     */
    public SleepPeriod getSleepPeriod() {
        SleepPeriod sleepPeriod = parse(config().getSleepPeriod(), SleepPeriod.class);
        return sleepPeriod == null ? new SleepPeriod() : sleepPeriod;
    }

    public void setSleepPeriod(int startHour, int startMinute, int endHour, int endMinute, boolean onOff, BaseCallback callback) {
        SleepPeriod sleepPeriod = new SleepPeriod();
        sleepPeriod.onOff = onOff ? 0xAA : 0x55;
        sleepPeriod.startHour = startHour;
        sleepPeriod.startMinute = startMinute;
        sleepPeriod.endHour = endHour;
        sleepPeriod.endMinute = endMinute;
        DeviceConfigDomain domain = config();
        domain.setSleepPeriod(gson.toJson(sleepPeriod));
        // Unlike the up-hand setting, the same SleepPeriod object is stored and sent.
        baseADDevice.setSleepPeriod(sleepPeriod, saveOnSuccess(domain, callback));
    }

    public boolean getMusicOnoff() {
        // Stored as 1 or 0; any value other than 1 reads as off.
        return config().getMusicOnoff() == 1;
    }

    public void setMusicOnoff(boolean onOff, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setMusicOnoff(onOff ? 1 : 0);
        baseADDevice.setMusicOnoff(onOff, saveOnSuccess(domain, callback));
    }

    /**
     * Puts the watch in music control mode.
     */
    public void startMusic() {
        // Nothing is stored and no result is reported, as the callback is null.
        baseADDevice.startMusic(null);
    }

    public boolean getWeatherOnOff() {
        return config().getWeatherOnOff() == 1;
    }

    public void setWeatherOnOff(boolean onOff, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setWeatherOnOff(onOff ? 1 : 0);
        baseADDevice.setWeatherOnOff(onOff, saveOnSuccess(domain, callback));
    }

    public boolean getAntilostonOff() {
        AntiLostMode mode = parse(config().getAntilostInfo(), AntiLostMode.class);
        // Off when no anti-lost JSON is stored or it fails to parse; only mode 0x01 counts as on.
        return mode != null && mode.mode == 0x01;
    }

    /**
     * type 0x01 warns when the watch gets out of range, 0x00 does not.
     */
    public void setAntilost(int type, BaseCallback callback) {
        AntiLostMode mode = new AntiLostMode();
        // type is stored and sent as given, with no check against 0x00 or 0x01.
        mode.mode = type;
        DeviceConfigDomain domain = config();
        domain.setAntilostInfo(gson.toJson(mode));
        baseADDevice.setAntilost(type, saveOnSuccess(domain, callback));
    }

    public boolean getFindPhoneOff() {
        return config().getFindPhoneOnOff() == 1;
    }

    public void setFindPhone(boolean onOff, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setFindPhoneOnOff(onOff ? 1 : 0);
        baseADDevice.setFindPhone(onOff, saveOnSuccess(domain, callback));
    }

    /**
     * Constants.HORIZONTAL_SCREEN_MODE or VERTICAL_SCREEN_MODE.
     */
    public int getDisplayMode() {
        return config().getDisplayMode();
    }

    public void setDisplayMode(int mode, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setDisplayMode(mode);
        baseADDevice.setDispalyMode(mode, saveOnSuccess(domain, callback));
    }

    /**
     * The dial shown on the watch, counted from 1.
     */
    public int getWatchDialIndex() {
        return config().getWatchDial();
    }

    public void setWatchDial(int dial, BaseCallback callback) {
        WatchDial watchDial = new WatchDial();
        // The watch gets a WatchDial carrying the number, while the domain keeps the plain int.
        watchDial.dial_id = dial;
        DeviceConfigDomain domain = config();
        domain.setWatchDial(dial);
        baseADDevice.setWatchDial(watchDial, saveOnSuccess(domain, callback));
    }

    /**
     * The sport types of the older app model.
     */
    public SportTypeDomain getSportType() {
        // Parsed from the sportModeSelectBool field; setSportType writes the sportTypeSort field
        // instead.
        SportTypeDomain sportType = parse(config().getSportModeSelectBool(), SportTypeDomain.class);
        return sportType == null ? new SportTypeDomain() : sportType;
    }

    public SportTypeSortDomain getSportTypeSortDomain() {
        SportTypeSortDomain sort = parse(config().getSportTypeSort(), SportTypeSortDomain.class);
        return sort == null ? new SportTypeSortDomain() : sort;
    }

    public void setSportType(SportTypeSortDomain sort, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setSportTypeSort(gson.toJson(sort));
        // The sort object is stored as JSON and turned into a QuickSportMode for the watch.
        baseADDevice.setSportMode(sportTypeSortDomainToQuickSportMode(sort), saveOnSuccess(domain, callback));
    }

    /**
     * The offered types by their positions; a type's number is its place in SportTypeDomain
     * (1 walk ... 29 dance).
     */
    public static QuickSportMode SportTypeDomainToQuickSportMode(SportTypeDomain sportType) {
        int[] positions = {sportType.walk, sportType.run, sportType.by_bike, sportType.on_foot, sportType.swim,
                sportType.mountain_climbing, sportType.badminton, sportType.other, sportType.fitness,
                sportType.spinning, sportType.ellipsoid, sportType.treadmill, sportType.sit_up,
                sportType.push_up, sportType.dumbbell, sportType.weightlifting, sportType.bodybuilding_exercise,
                sportType.yoga, sportType.rope_skipping, sportType.table_tennis, sportType.basketball,
                sportType.footballl, sportType.volleyball, sportType.tennis, sportType.golf, sportType.baseball,
                sportType.skiing, sportType.roller_skating, sportType.dance};
        // For each place from 0 to 28, appends the number of every type whose stored position
        // equals that place. With run 0, walk 1, swim 2 and all others -1, the result is 2, 1, 5.
        // Types whose position falls outside 0 to 28 are left out; two types sharing a place both
        // appear, lower number first.
        List<Integer> order = new ArrayList<>();
        for (int place = 0; place < positions.length; place++) {
            for (int i = 0; i < positions.length; i++) {
                if (positions[i] == place) {
                    order.add(i + 1);
                }
            }
        }
        QuickSportMode mode = new QuickSportMode();
        // The array is as long as the number of types that got a place, which may be fewer than
        // 29.
        mode.sport_type = new int[order.size()];
        for (int i = 0; i < order.size(); i++) {
            mode.sport_type[i] = order.get(i);
        }
        return mode;
    }

    public static QuickSportMode sportTypeSortDomainToQuickSportMode(SportTypeSortDomain sort) {
        // Compiles only because SportTypeSortDomain is a SportTypeDomain, so the same position
        // fields are read.
        return SportTypeDomainToQuickSportMode(sort);
    }

    public NoticeDomain getNoticeDomain() {
        NoticeDomain notice = parse(config().getNoticeOnOff(), NoticeDomain.class);
        return notice == null ? new NoticeDomain() : notice;
    }

    public void setNoticeDomain(NoticeDomain notice, BaseCallback callback) {
        DeviceConfigDomain domain = config();
        domain.setNoticeOnOff(gson.toJson(notice));
        baseADDevice.setNoticeDomain(notice, saveOnSuccess(domain, callback));
    }

    /**
     * Reads the watch's basic info; success hands over the stored DeviceDomain with it.
     */
    public void getPlusDeviceInfo(final BaseCallback callback) {
        baseADDevice.getDeviceInfo(new BaseCallback() {
            @Override
            public void success(Object o) {
                if (callback != null) {
                    // The watch's reply object is dropped; the caller instead gets the
                    // DeviceDomain read from DongHaDao after the reply arrives.
                    callback.success(DongHaDao.getInstance().getDeviceDomain());
                }
            }

            @Override
            public void error(AGException e) {
                if (callback != null) {
                    callback.error(e);
                }
            }
        });
    }

    public void reStartDevice(BaseCallback callback) {
        // Passed straight through; no setting is stored.
        baseADDevice.reStartDevice(callback);
    }

    /**
     * The name shown for the bound watch in the app.
     */
    public void updateDeviceName(String name) {
        DeviceDomain device = DongHaDao.getInstance().getDeviceDomain();
        // Only the JSON copy under BING_DEVICE_KEY is written through SPUtils; nothing goes to the
        // watch and DongHaDao is not written here.
        device.setShowName(name);
        SPUtils.put("BING_DEVICE_KEY", gson.toJson(device));
    }
}
