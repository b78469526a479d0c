/*
 * Fetches step, sleep, heart-rate, training and device-configuration records from the server
 * through AngleFitSdk and saves them in the local database through DongHaDao or SolmeZaPlusDao
 * before reporting to the caller's BaseCallback. Each public method makes one asynchronous SDK
 * request, and the anonymous AngleFitCallback's success handler does the conversion and saving. In
 * every saving path, the caller's success callback runs only after those local writes have
 * returned. Every saved record has its upload flag set to 1, marking it as already on the server.
 * Sleep and heart-rate item strings are parsed as JSON arrays of [offsetMinute, value] pairs and
 * stored again as JSON item lists.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.StepDetailBean;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.google.gson.Gson;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从服务器获取数据并更新的逻辑
 */
public class RecoverDataPresenterCard extends LywPresenterCard {
    /**
     * Shared by getTrainDetailAndSave and saveTrain; saveSleep and saveHeartRate create their own
     * local Gson instead.
     */
    Gson gson = new Gson();
    /**
     * 获取服务器的步史数据
     */
    public void recoverStepsAndSave(String startDay, String endDay, final BaseCallback<List<StepBean>> callback){
        AngleFitSdk.getInstance().recoverSteps(BusImpl.getInstance().getUserId(), "", startDay, endDay, new AngleFitCallback<List<StepBean>>() {
            @Override
            public void success(List<StepBean> result) {

                // A null or empty result skips saving but is still passed to the callback
                // unchanged.
                if(result!=null&&!result.isEmpty()){
                    for(StepBean stepBean:result){
                        HealthSportDomain healthSportDomain=new HealthSportDomain();
                        healthSportDomain.setUserId(BusImpl.getInstance().getUserId());
                        healthSportDomain.setUpload(1);
                        healthSportDomain.setSteps(stepBean.getSteps());
                        healthSportDomain.setDistances(stepBean.getDistances());
                        healthSportDomain.setCalories(stepBean.getCalories());
                        healthSportDomain.setTotalTime(stepBean.getTotalSeconds());
                        healthSportDomain.setItems(stepBean.getItems());
                        // The server's date string is turned into the long date key used by the
                        // local record.
                        healthSportDomain.setDate(DateUtil.formatDateToLong(stepBean.getDate()));
                        DongHaDao.getInstance().saveHealthSportDomain(healthSportDomain);
                    }
                }
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }
    /**
     * 从服务器获取设备配置信息
     */
    public void getDeviceConfigAndSave(final BaseCallback<DeviceConfigDomain> callback) {
        AngleFitSdk.getInstance().getDeviceConfig(BusImpl.getInstance().getUserId(), new AngleFitCallback<DeviceConfigDomain>() {
            @Override
            public void success(DeviceConfigDomain result) {

                // The local config is read first to decide whether the server copy may overwrite
                // it. When upload is 1, local changes are already synced and the server version
                // replaces them. Otherwise the local unsynced config is kept and
                // UploadServerDataService is started to push it.
                DeviceConfigDomain deviceConfigDomain = DongHaDao.getInstance().getDeviceConfigDomain();
                DebugLog.d("FIRST_DAY_OF_WEEK = " + result.getFirstDayOfWeek()+"  userId="+BusImpl.getInstance().getUserId());
                // The first day of week is stored in SPUtils in both branches, so it always
                // follows the server value.
                SPUtils.put("FIRST_DAY_OF_WEEK", result.getFirstDayOfWeek());

                if (deviceConfigDomain.getUpload()==1){
                    DongHaDao.getInstance().updateDeviceConfigDomain(result);
                    DebugLog.d("登录成功，更新从服务器获取下来的配置信息。。。。。。。。。。。。。");
                }else {
                    BusImpl.getInstance().startServiec(UploadServerDataService.class);

                    DebugLog.d("登录成功，有未同步的配置信息，先不更新从服务器获取下来的配置信息。。。。。。。。。。。。。");
                }

                //应用本地配置到SDK中
                DeviceConfigUtil.updateSDKConfig();
                // Success carries null, so callers get no config object and must read it from the
                // local store.
                callback.success(null);
            }

            @Override
            public void error(AGException e) {
                e.printStackTrace();
                // A failed request is still reported as success(null), so callers continue as on
                // success. The SPUtils write and DeviceConfigUtil.updateSDKConfig are skipped in
                // this case.
                callback.success(null);
            }
        });
    }

    /**
     * 从服务端获取训练详细数据
     */
    public void getTrainDetailAndSave(final String id, final BaseCallback<TrainNewBean> callback){
        // The SDK returns the training detail as a raw JSON string, which is parsed here into
        // TrainNewBean.
        AngleFitSdk.getInstance().getTrainDetailById(id, new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                // Any exception from parsing or saving is reported as AGException with code -1,
                // and the callback then gets no data.
                try{
                    TrainNewBean data=gson.fromJson(result,TrainNewBean.class);
                    DebugLog.d("result="+result);
                    saveTrain(data);
                    callback.success(data);
                }catch (Exception ex){
                    ex.printStackTrace();
                    callback.error(new AGException(-1,ex));
                }

            }

            @Override
            public void error(AGException e) {
                // The SDK error is wrapped in a new AGException with code -1 rather than passed
                // through.
                callback.error(new AGException(-1,e));
            }
        });
    }


    /**
     * Builds one TrainDomain from the server detail and saves it, together with its GPS track
     * points. The track points are linked to the training by the start-time value used as
     * latlngId.
     */
    private void saveTrain(TrainNewBean data) {

        TrainDomain trainDomain=new TrainDomain();
        trainDomain.setUserId(BusImpl.getInstance().getUserId());
        // The start time converted to a long serves as both the training date and the key of its
        // track points.
        long latlngId=DateUtil.formatDateStrToLong(data.startTime);
        trainDomain.setDate(latlngId);

        // The picture data is stored as a JSON string.
        trainDomain.setGpsPicture(gson.toJson(data.gpsPicture));
        trainDomain.setType(data.sportType);
        trainDomain.setDistances(data.distance);
        trainDomain.setDuration(data.totalTime);
        trainDomain.setCalories(data.calorie);
        trainDomain.setPacesMetric(data.pacesMetric);
        trainDomain.setAerobicMinutes(data.aerobicMinutes);
        //平均心率
        trainDomain.setAverateHeartRate(data.averageHeartRate);
        trainDomain.setBurnFatMinutes(data.burnFatMinutes);
        trainDomain.setHeartRates(data.heartRates);
        trainDomain.setDataSource(data.dataSources);
        trainDomain.setLimitMinutes(data.limitMinutes);
        trainDomain.setMaxHeartRate(data.getMaxHeartRate());
        trainDomain.setUpload(1);//更新成已上传

        // latlngs is a JSON array of rows [intervalTime, latitude, longitude]. A parse failure or
        // a short row lands in the empty catch. Points already inserted stay, isGps is not set,
        // and the training is still saved below.
        try{
            float[][] values=gson.fromJson(data.latlngs,float[][].class);
            if(values!=null){
                ADLatLngDomain latLngDomain=null;
                //先删除之前的，再添加
                SolmeZaPlusDao.getInstance().deleteADLatLngDomain(latlngId,trainDomain.getDataSource());

                for(int i=0;i<values.length;i++){
                    float[] latlng=values[i];
                    latLngDomain=new ADLatLngDomain();
                    latLngDomain.setLatlngId(latlngId);
                    // The interval value is truncated to int, for example 12.7 becomes 12.
                    latLngDomain.setIntervalTime((int)latlng[0]);

                    latLngDomain.setLatitude(latlng[1]);
                    latLngDomain.setLongtitude(latlng[2]);
                    latLngDomain.setUserId( BusImpl.getInstance().getUserId());
                    latLngDomain.setDataSource(trainDomain.getDataSource());
                    SolmeZaPlusDao.getInstance().insertADLatLngDomain(latLngDomain);
                }

                // For example, three rows set isGps to 1. Two or fewer rows leave it unset, even
                // though those points were stored.
                if(values.length>2){
                    trainDomain.setIsGps(1);
                }
            }

        }catch (Exception ex){}
        trainDomain.setAverateHeartRate(data.averageHeartRate);
        //添加
        SolmeZaPlusDao.getInstance().saveTrainDomain(trainDomain);


    }



    /**
     * Passes the server's step detail straight to the caller without saving anything locally.
     */
    public void getStepDetails(final String startTime, final String timeUnit, final boolean isFull, final BaseCallback<StepDetailBean> callback){
        AngleFitSdk.getInstance().recoverStepsDetail(BusImpl.getInstance().getUserId(), startTime, timeUnit, isFull, new AngleFitCallback<StepDetailBean>() {
            @Override
            public void success(StepDetailBean result) {
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });

    }


    /**
     * Converts each server sleep record to a HealthSleepDomain and saves it. Any exception not
     * caught inside, such as from parseInt, escapes to the caller.
     */
    private void saveSleep(List<SleepBean> result) {
        if(result!=null&&!result.isEmpty()){
            for(SleepBean bean:result){
                HealthSleepDomain healthSleepDomain=new HealthSleepDomain();
                healthSleepDomain.setUserId(BusImpl.getInstance().getUserId());
                healthSleepDomain.setUpload(1);
                healthSleepDomain.setTotalMinutes(bean.getTotalMinutes());
                // The end time is a count of minutes split into hour and minute, for example 450
                // gives 7 h 30 min. A non-numeric string throws NumberFormatException, which is
                // not caught here, so saving stops and the caller's callback is not reached.
                int endtime=Integer.parseInt(bean.getEndedDatetime());
                int endH= endtime/60;
                int endM=endtime%60;
                healthSleepDomain.setSleepEndedTimeH(endH);
                healthSleepDomain.setSleepEndedTimeM(endM);
                healthSleepDomain.setAwakeSleepMinutes(bean.getAwakeSleepMinutes());
                healthSleepDomain.setDeepSleepMinutes(bean.getDeepSleepMinutes());
                healthSleepDomain.setLightSleepMinutes(bean.getLightSleepMinutes());
                healthSleepDomain.setDate(DateUtil.formatDateToLong(bean.getDate()));

                Gson gson =new Gson();
                List<HealthSleepItem> itemList=new ArrayList<>();
                try{
                    // Each row is [offsetMinute, sleepStatus]. If parsing fails, yields null or
                    // hits a short row, the exception is printed and the items collected so far,
                    // possibly none, are still saved.
                    Integer[][] values=gson.fromJson(bean.getItems(),Integer[][].class);
                    int leng=values.length;
                    for(int i=0;i<leng;i++){
                        Integer[] value=values[i];
                        HealthSleepItem item=new HealthSleepItem();
                        item.setOffsetMinute(value[0]);
                        item.setSleepStatus(value[1]);
                        itemList.add(item);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Items are saved as a JSON list of HealthSleepItem objects, not in the server's
                // array format.
                healthSleepDomain.setItems(gson.toJson(itemList));
                DongHaDao.getInstance().saveHealthSleepDomain(healthSleepDomain);
            }
        }
    }

    /**
     * The callback is raw, so the List<SleepBean> result reaches the caller untyped.
     */
    public void recoverSleepsAndSave(String startDay, String endDay, final BaseCallback callback){
        AngleFitSdk.getInstance().recoverSleeps(BusImpl.getInstance().getUserId(), "", startDay, endDay, new AngleFitCallback<List<SleepBean>>() {
            @Override
            public void success(List<SleepBean> result) {
                // Saving runs before the callback, so an exception thrown by saveSleep stops
                // success from being reported.
                saveSleep(result);
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * Follows the same flow as recoverSleepsAndSave, but for heart-rate records.
     */
    public void recoverHeartRatesAndSave(String startDay, String endDay, final BaseCallback callback){
        AngleFitSdk.getInstance().recoverHeartRates(BusImpl.getInstance().getUserId(), "", startDay, endDay, new AngleFitCallback<List<HeartRateBean>>() {
            @Override
            public void success(List<HeartRateBean> result) {
                saveHeartRate(result);
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * Converts each server heart-rate record to a HealthHeartRateDomain, copying the minutes and
     * thresholds for each zone, and saves it.
     */
    private void saveHeartRate(List<HeartRateBean> result) {
        if(result!=null&&!result.isEmpty()){
            for(HeartRateBean bean:result){
                HealthHeartRateDomain heartRateDomain=new HealthHeartRateDomain();
                heartRateDomain.setUserId(BusImpl.getInstance().getUserId());
                heartRateDomain.setUpload(1);
                heartRateDomain.setLimitThreshold(bean.getLimitThreshold());
                heartRateDomain.setLimitMinutes(bean.getLimitMinutes());
                heartRateDomain.setAerobicMinutes(bean.getAerobicMinutes());
                heartRateDomain.setAerobicThreshold(bean.getAerobicThreshold());
                heartRateDomain.setBurnFatMinutes(bean.getBurnFatMinutes());
                heartRateDomain.setBurnFatThreshold(bean.getBurnFatThreshold());

                heartRateDomain.setSilentHeartRate(bean.getSilentHeartRate());

                heartRateDomain.setDate(DateUtil.formatDateToLong(bean.getDate()));

                List<HealthHeartRateItem> itemList=new ArrayList<>();


                Gson gson =new Gson();
                try{
                    // Each row is [offsetMinute, heartRate]. Parse failures are only printed, and
                    // whatever items were collected so far are saved.
                    Integer[][] values=gson.fromJson(bean.getItems(),Integer[][].class);

                       int leng=values.length;
                       for(int i=0;i<leng;i++){
                           Integer[] heart=values[i];
                           HealthHeartRateItem item=new HealthHeartRateItem();
                           item.setOffsetMinute(heart[0]);
                           item.setHeartRaveValue(heart[1]);
                           itemList.add(item);

                       }
                     }
                catch (Exception e){
                    e.printStackTrace();
                }
                heartRateDomain.setItems(gson.toJson(itemList));

                DongHaDao.getInstance().saveHealthHeartRateDomain(heartRateDomain);
            }
        }
    }

}
