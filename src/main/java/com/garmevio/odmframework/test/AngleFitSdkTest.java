/*
 * Exercises the AngleFitSdk network client by hand. Each private test method builds fixed sample
 * input from the shared static fields and calls one SDK operation through the singleton returned
 * by getInstance(). It passes an anonymous AngleFitCallback: the success branch shows a message
 * with the result, and the error branch hands the AGException to showErrorMessage. The record
 * tests first turn lists of item beans into JSON strings with TransGsonUtil or GsonUtil and embed
 * those strings in the beans they upload. main, by contrast, deserialises a fixed
 * device-configuration JSON into DeviceConfigDomain with Gson and prints it.
 */
package com.garmevio.odmframework.test;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.garmevio.odmframework.device.bean.DeviceStatusBean;
import com.garmevio.odmframework.device.bean.GpsBean;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.HeartRateItemBean;
import com.garmevio.odmframework.device.bean.LastUpdateTimeBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.SleepItemBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.StepItemBean;
import com.garmevio.odmframework.device.bean.TrainBean;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.util.TransGsonUtil;
import com.google.gson.Gson;
import com.vallelia.library.utils.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static, so the sample values are shared across every test method and are fixed
 * once class initialisation has run.
 */
public class AngleFitSdkTest {
    /**
     * HH is the 24-hour field and every field is zero-padded, so 3:05:09 PM renders as 15:05:09 in
     * the time part; the pattern has no milliseconds or zone.
     */
    private static final String format = "yyyy-MM-dd HH:mm:ss";
    static String userId = "openid01";
    static String password = "123456";
    static String checkCode = "333110";
    /**
     * Computed once during class initialisation, so every test in one run sends the same
     * timestamp, to the second; only a new run gets a new value.
     */
    static String date = formatTime(new Date());
    /**
     * Shared by the record, recover, addDevice and status tests; testupdateDevice uses its own
     * literal id instead.
     */
    static String deviceId = " ";
    static String endedDatetime = formatTime(new Date());

    /**
     * Builds a fresh SimpleDateFormat on each call. That class holds mutable state and is not
     * thread-safe, so concurrent callers never share one. Formatting uses the JVM's default time
     * zone.
     */
    public static String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    private static void testgetCheckCode() {
        AngleFitSdk.getInstance().getCheckCode(userId, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                AngleFitSdk.getInstance().showMessage("获取验证码成功=" + result);
            }

            @Override
            public void error(AGException e) {
                // Every test routes failures through this same showErrorMessage call, so how an
                // AGException is presented is decided inside the SDK, not here.
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testregister() {
        // Uses the same static checkCode that testconfirmCheckCode submits, so both tests work
        // with one code value.
        AngleFitSdk.getInstance().register(userId, password, checkCode, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                AngleFitSdk.getInstance().showMessage("注册用户成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }


    private static void testchangePassword() {
        // The Boolean is joined by string concatenation, so a null result prints as "null" rather
        // than throwing.
        AngleFitSdk.getInstance().changePassword(userId, password, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("修改密码成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testmodifyUserInfo() {
        // The bean is built from only userId and password. result.toString() is called explicitly,
        // so a null result throws NullPointerException inside success, where plain concatenation
        // would have printed "null".
        UserInfoBean bean = new UserInfoBean(userId, password);
        AngleFitSdk.getInstance().modifyUserInfo(bean, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                AngleFitSdk.getInstance().showMessage("修改用户信息成功=" + result.toString());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testupload() {
        // The source literal has four backslashes, which compile to two, so the runtime path is
        // F:\\aaaaaa.png with a doubled separator.
        String filePath = "F:\\\\aaaaaa.png";
        AngleFitSdk.getInstance().upload(userId, filePath, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                AngleFitSdk.getInstance().showMessage("上传头像成功，服务器返回的url地址=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testlogon() {
        AngleFitSdk.getInstance().logon(userId, password, new AngleFitCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean result) {
                AngleFitSdk.getInstance().showMessage("用户登录成功=" + result.toString());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testgetLastRecordDateTime() {
        // The second argument is forwarded as null unchanged; how it is interpreted is up to the
        // SDK.
        AngleFitSdk.getInstance().getLastRecordDateTime(userId, null, new AngleFitCallback<LastUpdateTimeBean>() {
            @Override
            public void success(LastUpdateTimeBean result) {
                AngleFitSdk.getInstance().showMessage("查询上次各数据上报时间成功=" + result.toString());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecordHeartRates() {
        List<HeartRateItemBean> heartRateItemBeans = new ArrayList<>();
        // Four sample items built from two ints each: the first argument steps by 5 (5, 10, 15,
        // 20), while the second stays at 10.
        heartRateItemBeans.add(new HeartRateItemBean(5, 10));
        heartRateItemBeans.add(new HeartRateItemBean(10, 10));
        heartRateItemBeans.add(new HeartRateItemBean(15, 10));
        heartRateItemBeans.add(new HeartRateItemBean(20, 10));
        // The literal 12 is a compile-time constant that fits a short, so assignment narrows it
        // without a cast; all seven thresholds and minute counts use it.
        short silentHeartRate = 12;
        short burnFatThreshold = 12;
        short aerobicThreshold = 12;
        short limitThreshold = 12;
        short burnFatMinutes = 12;
        short aerobicMinutes = 12;
        short limitMinutes = 12;
        // Unlike the static date, this is read at call time, so it can be later than date by
        // however long the class has been loaded.
        String itemsStartTime = formatTime(new Date());
        // The items travel as one JSON array string produced by TransGsonUtil rather than as a
        // list, so HeartRateBean carries them as text.
        String heartRateItems = TransGsonUtil.getHeartRateItemBeanJsonArray(heartRateItemBeans);
        List<HeartRateBean> heartRateBeans = new ArrayList<>();
        // A single bean is wrapped in a list because recordHeartRates takes a batch.
        heartRateBeans.add(new HeartRateBean(deviceId, userId, date, silentHeartRate, burnFatThreshold,
                aerobicThreshold, limitThreshold, burnFatMinutes, aerobicMinutes, limitMinutes, itemsStartTime, heartRateItems));
        AngleFitSdk.getInstance().recordHeartRates(heartRateBeans, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("上报心率数据成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecoverHeartRates() {
        // deviceId is passed and the two trailing arguments are null. success reports only
        // result.size(), so it relies on the SDK delivering a non-null list.
        AngleFitSdk.getInstance().recoverHeartRates(userId, deviceId, null, null, new AngleFitCallback<List<HeartRateBean>>() {
            @Override
            public void success(List<HeartRateBean> result) {
                AngleFitSdk.getInstance().showMessage("下拉心率数据成功=" + result.size());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }


    private static void testrecordSleeps() {
        List<SleepBean> sleepBeans = new ArrayList<>();
        short totalMinutes = 12;
        short lightSleepMinutes = 12;
        short deepSleepMinutes = 12;
        short awakeSleepMinutes = 12;
        List<SleepItemBean> sleepItemBeans = new ArrayList<>();
        // Four items from two ints each. The pair (5, 1) appears twice, and the second argument
        // alternates 1, 2, 1, 2.
        sleepItemBeans.add(new SleepItemBean(5, 1));
        sleepItemBeans.add(new SleepItemBean(10, 2));
        sleepItemBeans.add(new SleepItemBean(5, 1));
        sleepItemBeans.add(new SleepItemBean(19, 2));
        String sleepItems = TransGsonUtil.getSleepItemBeanJsonArray(sleepItemBeans);
        // date and endedDatetime come from two separate new Date() calls during class
        // initialisation. Because both are formatted to whole seconds, the strings are equal, or
        // one second apart if a second boundary fell between the two calls.
        sleepBeans.add(new SleepBean(deviceId, userId, date, endedDatetime, totalMinutes, lightSleepMinutes, deepSleepMinutes, awakeSleepMinutes, sleepItems));
        AngleFitSdk.getInstance().recordSleeps(sleepBeans, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("上报睡眠数据成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecoverSleeps() {
        // The second argument, which the other recover tests fill with deviceId, is null here
        // along with the last two.
        AngleFitSdk.getInstance().recoverSleeps(userId, null, null, null, new AngleFitCallback<List<SleepBean>>() {
            @Override
            public void success(List<SleepBean> result) {
                AngleFitSdk.getInstance().showMessage("下拉睡眠数据成功=" + result.size());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecordSteps() {
        List<StepBean> stepBeans = new ArrayList<>();
        List<StepItemBean> stepItemBeans = new ArrayList<>();
        // Five items numbered 1 to 5 in the first argument, each with the same 10, 11, 12 for the
        // rest.
        stepItemBeans.add(new StepItemBean(1, 10, 11, 12));
        stepItemBeans.add(new StepItemBean(2, 10, 11, 12));
        stepItemBeans.add(new StepItemBean(3, 10, 11, 12));
        stepItemBeans.add(new StepItemBean(4, 10, 11, 12));
        stepItemBeans.add(new StepItemBean(5, 10, 11, 12));

        // The same item list is serialised separately for each bean. This gives three identical
        // JSON strings and three StepBeans with the same device, user, date and totals in one
        // batch.
        stepBeans.add(new StepBean(deviceId, userId, date, 12, 12, 12, 12, TransGsonUtil.getStepItemBeanJsonArray(stepItemBeans)));
        stepBeans.add(new StepBean(deviceId, userId, date, 12, 12, 12, 12, TransGsonUtil.getStepItemBeanJsonArray(stepItemBeans)));
        stepBeans.add(new StepBean(deviceId, userId, date, 12, 12, 12, 12, TransGsonUtil.getStepItemBeanJsonArray(stepItemBeans)));
        AngleFitSdk.getInstance().recordSteps(stepBeans, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("上报步数数据成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecoverSteps() {
        AngleFitSdk.getInstance().recoverSteps(userId, deviceId, null, null, new AngleFitCallback<List<StepBean>>() {
            @Override
            public void success(List<StepBean> result) {
                AngleFitSdk.getInstance().showMessage("下拉步数数据成功=" + result.size());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecordTrains() {
        List<TrainBean> trainBeans = new ArrayList<>();
        // These are chars, so '1' is the character one (code 49), not the integer 1.
        final char type = '1';
        final char mapSource = 'B';
        // steps and heartRates are built from the same seven arguments, so they hold identical
        // JSON text.
        final String steps = GsonUtil.getTrainJsonString(12, 12, 1, 23, 412, 43, 12);
        final String heartRates = GsonUtil.getTrainJsonString(12, 12, 1, 23, 412, 43, 12);
        List<GpsBean> gpsBeans = new ArrayList<>();
        // Four identical GpsBeans, all stamped with the static date.
        gpsBeans.add(new GpsBean(12, 12, date));
        gpsBeans.add(new GpsBean(12, 12, date));
        gpsBeans.add(new GpsBean(12, 12, date));
        gpsBeans.add(new GpsBean(12, 12, date));
        final String gps = TransGsonUtil.getTrainJsonArray(gpsBeans);
        // Argument order must match the TrainBean constructor exactly. Many neighbouring
        // parameters are ints with the same sample value, so a swap would still compile and go
        // unnoticed.
        trainBeans.add(new TrainBean(deviceId, userId, date, 300, 300, type, 3000, 3000, 3000, 3000, 3000, 3000, 3000, 3000, mapSource, steps, heartRates, gps));
        AngleFitSdk.getInstance().recordTrains(trainBeans, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("上报训练数据成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecoverTrains() {
        // Same query shape as testrecoverHeartRates; success shows only how many TrainBeans came
        // back, so it again needs a non-null list.
        AngleFitSdk.getInstance().recoverTrains(userId, deviceId, null, null, new AngleFitCallback<List<TrainBean>>() {
            @Override
            public void success(List<TrainBean> result) {
                AngleFitSdk.getInstance().showMessage("下拉训练数据成功=" + result.size());
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testaddDevice() {
        // The (short) cast is required: Java narrows int constants on assignment but not when
        // passing method arguments, so a bare 1 would not match a short parameter.
        DeviceBean bean = new DeviceBean(deviceId, (short) 1, "999999999", "", 'L', 100, "107Plus", "107");
        AngleFitSdk.getInstance().addDevice(bean, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("添加设备成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testupdateDevice() {
        // Takes a fixed literal id instead of the shared deviceId; the remaining fields match
        // testaddDevice.
        DeviceBean bean = new DeviceBean("35A7F33816C226789", (short) 1, "999999999", "", 'L', 100, "107Plus", "107");
        AngleFitSdk.getInstance().updateDevice(bean, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("更新设备成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }


    private static void testconfirmCheckCode() {
        // Submits the same userId and checkCode pair that testregister uses; the reply string is
        // shown unchanged.
        AngleFitSdk.getInstance().confirmCheckCode(userId, checkCode, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                AngleFitSdk.getInstance().showMessage("核对校验码成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testrecordDeviceStatusInfo() {
        // Built from the shared deviceId, so it reports against the same id that testaddDevice
        // adds.
        DeviceStatusBean bean = new DeviceStatusBean(deviceId, 'C', 80, 40, 100);
        AngleFitSdk.getInstance().recordDeviceStatusInfo(bean, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("记录设备状态信息成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    private static void testcheckExist() {
        // Needs only userId; the Boolean answer is shown through string concatenation, so null
        // prints as "null".
        AngleFitSdk.getInstance().checkExist(userId, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                AngleFitSdk.getInstance().showMessage("检测用户时候存在成功=" + result);
            }

            @Override
            public void error(AGException e) {
                AngleFitSdk.getInstance().showErrorMessage(e);
            }
        });
    }

    /**
     * The local variable named date hides the static field of the same name inside this method, so
     * the static timestamp used by the record tests is untouched.
     */
    public static void main(String[] args) {
        // displayMode, findPhoneOnOff, language, musicOnoff, upload, watchDial and weatherOnOff
        // are plain numbers. Keys such as doNotDisturb, goal, heartRateInterval, units and
        // sportModeSelectBool hold whole JSON objects encoded as strings with escaped quotes. Any
        // field receiving them must be a String, because Gson will not read a quoted string as an
        // object. Reaching their inner values takes a second fromJson per string.
        String date="{\"displayMode\":0,\"doNotDisturb\":\"{\\\"dId\\\":0,\\\"endHour\\\":0,\\\"endMinute\\\":0,\\\"onOFf\\\":false,\\\"startHour\\\":0,\\\"startMinute\\\":0}\",\"findPhoneOnOff\":0,\"goal\":\"{\\\"goalSleep\\\":480,\\\"goalStep\\\":8000,\\\"goalWeight\\\":60}\",\"heartRateInterval\":\"{\\\"aerobicThreshold\\\":140,\\\"burnFatThreshold\\\":100,\\\"dId\\\":0,\\\"limintThreshold\\\":170,\\\"maxValue\\\":200}\",\"heartRateMode\":\"{\\\"endHour\\\":23,\\\"endMinute\\\":59,\\\"hasTimeRange\\\":1,\\\"mode\\\":136,\\\"showMode\\\":136,\\\"startHour\\\":0,\\\"startMinute\\\":0}\",\"language\":0,\"longSit\":\"{\\\"dId\\\":0,\\\"endHour\\\":0,\\\"endMinute\\\":0,\\\"interval\\\":0,\\\"repetitions\\\":0,\\\"startHour\\\":0,\\\"startMinute\\\":0}\",\"musicOnoff\":0,\"noticeOnOff\":\"{\\\"callDelay\\\":0,\\\"onOff\\\":false}\",\"sleepPeriod\":\"{\\\"endHour\\\":23,\\\"endMinute\\\":59,\\\"onOff\\\":170,\\\"startHour\\\":0,\\\"startMinute\\\":0}\",\"sportModeSelectBool\":\"{\\\"flag\\\":2,\\\"sport_type0_badminton\\\":true,\\\"sport_type0_by_bike\\\":true,\\\"sport_type0_mountain_climbing\\\":false,\\\"sport_type0_on_foot\\\":true,\\\"sport_type0_other\\\":false,\\\"sport_type0_run\\\":true,\\\"sport_type0_swim\\\":false,\\\"sport_type0_walk\\\":true,\\\"sport_type1_dumbbell\\\":false,\\\"sport_type1_ellipsoid\\\":false,\\\"sport_type1_fitness\\\":true,\\\"sport_type1_push_up\\\":false,\\\"sport_type1_sit_up\\\":false,\\\"sport_type1_spinning\\\":false,\\\"sport_type1_treadmill\\\":true,\\\"sport_type1_weightlifting\\\":false,\\\"sport_type2_basketball\\\":true,\\\"sport_type2_bodybuilding_exercise\\\":false,\\\"sport_type2_footballl\\\":false,\\\"sport_type2_rope_skipping\\\":false,\\\"sport_type2_table_tennis\\\":false,\\\"sport_type2_tennis\\\":false,\\\"sport_type2_volleyball\\\":false,\\\"sport_type2_yoga\\\":false,\\\"sport_type3_baseball\\\":false,\\\"sport_type3_dance\\\":false,\\\"sport_type3_golf\\\":false,\\\"sport_type3_roller_skating\\\":false,\\\"sport_type3_skiing\\\":false}\",\"units\":\"{\\\"dId\\\":0,\\\"dist\\\":1,\\\"language\\\":1,\\\"mode\\\":1,\\\"stride\\\":75,\\\"strideGPSCal\\\":0,\\\"strideRun\\\":0,\\\"temp\\\":1,\\\"timeMode\\\":0,\\\"weight\\\":0}\",\"upHandGestrue\":\"{\\\"endHour\\\":23,\\\"endMinute\\\":59,\\\"hasTimeRange\\\":1,\\\"onOff\\\":170,\\\"showSecond\\\":5,\\\"startHour\\\":0,\\\"startMinute\\\":0}\",\"upload\":0,\"userId\":\"0123456789abcdef0123456789abcdef\",\"watchDial\":3,\"weatherOnOff\":1}";

        // Gson fills fields by exact key name, ignores keys with no matching field, and leaves
        // fields without a key at their Java defaults. Malformed JSON throws JsonSyntaxException
        // at this point.
        DeviceConfigDomain domain = new Gson().fromJson(date, DeviceConfigDomain.class);
        // If DeviceConfigDomain does not override toString, this prints the class name and hash
        // code rather than the parsed fields.
        System.out.println(domain.toString());
    }
}
