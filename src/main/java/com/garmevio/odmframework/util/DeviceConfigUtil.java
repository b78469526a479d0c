/*
 * Reads the stored settings and queues each one for the watch through BLEManager set...Pending
 * calls. Most values come from the DeviceConfigPresenterCard that BusImpl looks up by class name;
 * user info and the Plus goal come from SolmeZaPlusDao. BusImpl.isSolmeZaPlus decides the source
 * for the step goal, the alarms and the quick sport mode. Everything is converted into protocol
 * models in one pass: user, goal, sport mode, alarms, heart rate mode and interval, long sit,
 * weather, music, do not disturb, dial, units, anti-lost and find phone.
 */
package com.garmevio.odmframework.util;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.vo.LongSitVO;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigUtil {

    /**
     * 设置本地配置到SDK
     */
    public static void updateSDKConfig() {
        //设置用户个人数据
        UserInfo userInfo = new UserInfo();
        // A null user record falls back to 175 height, 60 weight, birth date 1992-01-01 and gender
        // 0. Otherwise height and weight are cast to int, which truncates: 175.9 becomes 175.
        UserInfoDomain userInfoDomain = SolmeZaPlusDao.getInstance().getUserInfoDomain();
        if (userInfoDomain != null) {
            userInfo.height = (int) userInfoDomain.getHeight();
            userInfo.weight = (int) userInfoDomain.getWeight();
            userInfo.year = userInfoDomain.getYear();
            userInfo.month = userInfoDomain.getMonth();
            userInfo.day = userInfoDomain.getDay();
            userInfo.gender = userInfoDomain.getGender();
        } else {
            userInfo.height = 175;
            userInfo.weight = 60;
            userInfo.year = 1992;
            userInfo.month = 1;
            userInfo.day = 1;
            userInfo.gender = 0;
        }

        DebugLog.d("设置用户:" + userInfo.toString());
        BLEManager.setUserInfoPending(userInfo);
        // The presenter is looked up by class name and used without a null check, so every later
        // step depends on it being registered.
        DeviceConfigPresenterCard presenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        GoalDomain goalDomain = presenterCard.getGoal();
        //设置目标
        Goal goal = new Goal();
        // On non-Plus devices the step goal comes from the presenter's goal. On Plus devices it
        // comes from the SolmeZaPlusDao goal stored for today's date, which must exist or
        // getGoalStep throws.
        if (!BusImpl.getInstance().isSolmeZaPlus()) {
            goal.sport_step = goalDomain.goalStep;
        } else {
            GoalDomain goalDomain1 = SolmeZaPlusDao.getInstance().getGoalDomain(DateUtil.getCurrentYearMonthDay());
            goal.sport_step = goalDomain1.getGoalStep();
        }
        DebugLog.d("设置目标...."+goal);
        BLEManager.setGoalPending(goal);

        presenterCard.getAlarm();
        //计步模式
        QuickSportMode quickSportMode = new QuickSportMode();
        //闹钟数据
        List<Alarm> alarms;
        // Non-Plus: alarms is the same list getAlarm returned, not a copy. Its first n slots are
        // overwritten by the n DongHa alarms, so it needs at least that many entries. For example,
        // 5 alarms and 3 DongHa alarms replace slots 0 to 2 and keep slots 3 and 4.
        if (!BusImpl.getInstance().isSolmeZaPlus()) {
            List<Alarm> alarmList = presenterCard.getAlarm();
            alarms = alarmList;
            List<DongHaAlarm> list = presenterCard.getDonghaAlarm();
            for (int i = 0; i < list.size(); i++) {
                Alarm alarm = list.get(i);
                alarms.set(i, alarm);
            }

            // The sport mode source also depends on the device kind: a sport type domain here, and
            // a sort domain in the Plus branch.
            quickSportMode = DeviceConfigPresenterCard.SportTypeDomainToQuickSportMode(presenterCard.getSportType());
        } else {
            quickSportMode = DeviceConfigPresenterCard.sportTypeSortDomainToQuickSportMode(presenterCard.getSportTypeSortDomain());
            List<PlusAlarmBean> plusAlarmBeens = presenterCard.getPlusAlarm();
            // Plus: a new list is filled with the PlusAlarmBean entries, which are Alarm subtypes,
            // so the presenter's list is not changed.
            alarms = new ArrayList<>();
            alarms.addAll(plusAlarmBeens);
        }

        DebugLog.d("设置活动模式...." + quickSportMode.toString());
        BLEManager.setQuickSportModePending(quickSportMode);
        DebugLog.d("设置闹钟...." + alarms);
        BLEManager.setAlarmPending(alarms);

        //心率模式
        HeartRateMeasureMode heartRateMeasureMode = new HeartRateMeasureMode();
        // A true heart rate mode is sent as 0x88 and false as 0xaa.
        heartRateMeasureMode.mode = presenterCard.getHeartRateMode() ? 0x88 : 0xaa;
        BLEManager.setHeartRateMeasureModePending(heartRateMeasureMode);
        DebugLog.d("设置心率模式...." + heartRateMeasureMode);
        //心率区间
        HeartRateInterval heartRateInterval = presenterCard.getHeartRateInterval();
        DebugLog.d("设置心率区间...." + heartRateInterval);
        BLEManager.setHeartRateIntervalPending(heartRateInterval);

        //久坐
        LongSitVO longSitVO = presenterCard.getLongsit();
        LongSit longSit = longSitVO.longSit;
        DebugLog.d("设置久坐...." + longSit);
        BLEManager.setLongSitPending(longSit);

        //天气
        DebugLog.d("设置天气开关...." + presenterCard.getWeatherOnOff());
        BLEManager.setWeatherSwitchPending(presenterCard.getWeatherOnOff());

        //音乐开关
        DebugLog.d("设置音乐开关...." + presenterCard.getMusicOnoff());
        BLEManager.setMusicSwitchPending(presenterCard.getMusicOnoff());
        //勿扰
        DoNotDisturb mDoNotDisturb = presenterCard.getDoNotDisturb();
        NotDisturbPara notDisturbPara = new NotDisturbPara();
        notDisturbPara.startHour = mDoNotDisturb.getStartHour();
        notDisturbPara.endHour = mDoNotDisturb.getEndHour();
        notDisturbPara.startMinute = mDoNotDisturb.getStartMinute();
        // endMinute and onOFf are read as fields, while the other parts use getters.
        notDisturbPara.endMinute = mDoNotDisturb.endMinute;
        // Do not disturb on is sent as 0xaa and off as 0x55, a different pair from the heart rate
        // mode above.
        notDisturbPara.onOFf = mDoNotDisturb.onOFf ? 0xaa : 0x55;
        DebugLog.d("设置勿扰...." + notDisturbPara);
        BLEManager.setNotDisturbParaPending(notDisturbPara);
        DialPlate dialPlate = new DialPlate();
        dialPlate.dial_id = presenterCard.getWatchDialIndex();
        DebugLog.d("设置表盘...." + dialPlate.toString());
        BLEManager.setDialPlatePending(dialPlate);

        Units units = presenterCard.getUnits();

        BLEManager.setUnitPending(units);
        // Units are queued first. If either language or timeMode is 0,
        // BaseNewADDevice.setUnitsFlowSystem is then called with the app context.
        if (units.language == 0 || units.timeMode == 0) {
            BaseNewADDevice.setUnitsFlowSystem(BusImpl.getInstance().getContext());
        }

        AntiLostMode antiLostMode = new AntiLostMode();
        // The anti-lost flag becomes 1 when on and 0 when off.
        antiLostMode.mode = presenterCard.getAntilostonOff() ? 1 : 0;
        BLEManager.setAntiLostModePending(antiLostMode);
        DebugLog.d("设置防丢提醒...." + antiLostMode.toString());
        BLEManager.setFindPhoneSwitchPending(presenterCard.getFindPhoneOff());
        DebugLog.d("设置寻找手机提醒...." + presenterCard.getFindPhoneOff());
    }
}
