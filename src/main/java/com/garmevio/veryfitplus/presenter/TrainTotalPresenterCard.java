/*
 * Loads a user's training summary, per-sport-type counts and single-workout detail, trying the
 * remote SDK first and answering from a local copy when that call fails. Totals are written to a
 * TrainTotalDomain row through SolmeZaPlusDao and then read back from that row, so callers get the
 * stored copy. Sport-type counts live in SharedPreferences under SPORT_TYPE_COUNT_KEY as JSON that
 * maps a user id to a map of sport type to count. Workout detail is fetched and saved by
 * RecoverDataPresenterCard, then loaded from the DAO on a background task, where complutePace
 * works out metric and imperial split paces.
 */
package com.garmevio.veryfitplus.presenter;

import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.TrainTotalDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.garmevio.odmframework.presenter.RecoverDataPresenterCard;
import com.garmevio.odmframework.util.GsonUtils;
import com.garmevio.odmframework.vo.TrainDetailVO;
import com.garmevio.odmframework.vo.TrainTotalVO;
import com.garmevio.veryfitplus.bean.SportTypeCountBean;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrainTotalPresenterCard extends LywPresenterCard {

    /**
     * Shared by the parse and save steps below; complutePace builds its own instance.
     */
    Gson gson = new Gson();

    /**
     * Both outcomes end in getTrainTotalFormLocal, so the callback gets what the DAO holds: on
     * success the fresh result is stored first, and on error the earlier stored totals, or an
     * error, come back.
     */
    public void getTrainTotal(final BaseCallback<TrainTotalVO> callback) {
        AngleFitSdk.getInstance().getTrainTotal(BusImpl.getInstance().getUserId(),
                new AngleFitCallback<String>() {

                    @Override
                    public void success(String result) {
                        // A parse or insert failure is only logged; the local read below then
                        // returns the older stored totals, if there are any.
                        try {
                            TrainTotalVO trainTotalVO = gson.fromJson(result, TrainTotalVO.class);
                            TrainTotalDomain trainTotalDomain = new TrainTotalDomain();
                            // The parsed object is serialised again instead of storing result as
                            // received, so the stored content keeps only the fields that
                            // TrainTotalVO maps.
                            String content = gson.toJson(trainTotalVO);
                            trainTotalDomain.setContent(content);
                            trainTotalDomain.setUserId(BusImpl.getInstance().getUserId());
                            SolmeZaPlusDao.getInstance().insertTrainTotalDomain(trainTotalDomain);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        getTrainTotalFormLocal(callback);
                    }

                    @Override
                    public void error(AGException e) {
                        getTrainTotalFormLocal(callback);
                    }
                });
    }

    /**
     * On success the value is cached for this user and type before the callback runs; a parse
     * failure or an SDK error answers from that cache instead.
     */
    public void getSportTypeCount(final int type, final BaseCallback<SportTypeCountBean> callback) {

        SolmeZaPlusAngleSdk.getInstance().getCountByType(BusImpl.getInstance().getUserId(), type,
                new AngleFitCallback<String>() {
                    @Override
                    public void success(String result) {
                        DebugLog.d("result:" + result.toString());
                        try {
                            SportTypeCountBean sportTypeCountBean
                                    = gson.fromJson(result, SportTypeCountBean.class);
                            saveSportTypeCount(type, sportTypeCountBean.value);
                            if (callback != null) {
                                callback.success(sportTypeCountBean);
                            }
                        } catch (Exception e) {
                            getSportTypeCountFromLocal(type, callback);
                        }
                    }

                    @Override
                    public void error(AGException e) {
                        getSportTypeCountFromLocal(type, callback);
                    }
                });
    }

    /**
     * Read-modify-write of the whole cache: other users' maps and this user's other types are
     * kept, and only this type's entry is replaced. Example: cache {u1:{3:5}} plus type 4 with
     * value 2 for u1 becomes {u1:{3:5,4:2}}.
     */
    private void saveSportTypeCount(int type, int value) {
        Map<String, Map<Integer, Integer>> datas = getCacheData();
        Map<Integer, Integer> sportTypeMap = datas.get(BusImpl.getInstance().getUserId());
        if (sportTypeMap == null) {
            sportTypeMap = new HashMap<>();
        }
        sportTypeMap.put(type, value);
        datas.put(BusImpl.getInstance().getUserId(), sportTypeMap);
        SPUtils.put("SPORT_TYPE_COUNT_KEY", gson.toJson(datas));
    }

    /**
     * Answers from the cache only, and always through success, even when nothing was cached for
     * this user or type.
     */
    private void getSportTypeCountFromLocal(int type, BaseCallback<SportTypeCountBean> callback) {
        SportTypeCountBean sportTypeCountBean = new SportTypeCountBean();
        Map<String, Map<Integer, Integer>> datas = getCacheData();
        Map<Integer, Integer> sportTypeMap = datas.get(BusImpl.getInstance().getUserId());
        if (sportTypeMap == null) {
            sportTypeMap = new HashMap<>();
        }
        // A type with no entry gives a null lookup; if reading it fails, the try leaves the bean's
        // default value in place.
        try {
            sportTypeCountBean.value = sportTypeMap.get(type);
        } catch (Exception e) {

        }
        sportTypeCountBean.type = type;
        if (callback != null) {
            callback.success(sportTypeCountBean);
        }
    }

    /**
     * Returns the cache for every user and never null: an empty preference, unparseable JSON or a
     * JSON null each give an empty map.
     */
    private Map<String, Map<Integer, Integer>> getCacheData() {
        String gsonStr = (String) SPUtils.get("SPORT_TYPE_COUNT_KEY", "");
        Map<String, Map<Integer, Integer>> sportTypeMap = new HashMap<>();
        if (!TextUtils.isEmpty(gsonStr)) {
            try {
                sportTypeMap = gson.fromJson(gsonStr, new TypeToken<Map<String, Map<Integer, Integer>>>() {
                }.getType());
            } catch (Exception e) {

            }
            if (sportTypeMap == null) {
                sportTypeMap = new HashMap<>();
            }
        }
        Map<Integer, Integer> sportTypeIntegerMap = sportTypeMap.get(BusImpl.getInstance().getUserId());
        return sportTypeMap;
    }

    public void getLevel(String unit, AngleFitCallback<String> callback) {
        AngleFitSdk.getInstance().getLevel(BusImpl.getInstance().getUserId(),
                unit,
                callback);

    }

    /**
     * id is used only for the remote fetch; either way the detail is then read from the DAO by
     * startTime and isApp, so a failed fetch can still show a workout saved earlier.
     */
    public void getTrainDetailById(final String id, final String startTime, final int isApp, final BaseCallback<TrainDetailVO> callback) {
        RecoverDataPresenterCard recoverDataPresenterCard = new RecoverDataPresenterCard();
        recoverDataPresenterCard.getTrainDetailAndSave(id, new BaseCallback<TrainNewBean>() {
            @Override
            public void success(TrainNewBean result) {
                getTrainDetailFromLocal(startTime, isApp, callback);

            }

            @Override
            public void error(AGException e) {
                getTrainDetailFromLocal(startTime, isApp, callback);

            }
        });

    }

    /**
     * Runs the DAO reads and the pace computation off the caller thread, then reports in
     * onPostExecute: success with the built TrainDetailVO, or error code -1 when no TrainDomain
     * matches.
     */
    public void getTrainDetailFromLocal(final String startTime, final int isApp, final BaseCallback<TrainDetailVO> callback) {
        new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
            @Override
            public TrainDetailVO doInBackground(String... strings) {
                // The same parsed long value is the key for both the workout row and its GPS
                // points.
                long startTimeLong = DateUtil.formatDateStrToLong(startTime);
                TrainDomain trainDomain = SolmeZaPlusDao.getInstance().getTrainDomain(startTimeLong, isApp);
                TrainDetailVO trainDetailVO = null;
                if (trainDomain != null) {
                    DebugLog.d("获取到数据...." + trainDomain.toString());
                    trainDetailVO = new TrainDetailVO();
                    trainDetailVO.domain = trainDomain;
                    List<ADLatLngDomain> lngDomainList = new ArrayList<>();
                    lngDomainList.addAll(SolmeZaPlusDao.getInstance().getADLatLng(startTimeLong, isApp));
                    trainDetailVO.lngDomainList = lngDomainList;
                    trainDetailVO.itemList = GsonUtils.resolerHeartRateItemFromStr(trainDomain.getHeartRates());
                    // This also rewrites the domain's pace fields and stamps each GPS point, so it
                    // must run after both lists are loaded.
                    complutePace(trainDetailVO.lngDomainList, trainDetailVO.domain);
                }
                return trainDetailVO;
            }

            @Override
            public void onPostExecute(Object result) {

                TrainDetailVO trainDetailVO = (TrainDetailVO) result;
                if (trainDetailVO != null) {
                    if (callback != null) {
                        callback.success(trainDetailVO);
                    }
                } else {
                    DebugLog.d("没有数据....");
                    if (callback != null) {
                        callback.error(new AGException(-1, "没有数据...."));
                    }
                }
            }
        }).execute("");


    }

    /**
     * Walks the GPS points in order, adding up segment lengths and interval times, and records one
     * entry per finished 1000-unit split, keyed by split number, plus a last partial split scaled
     * to a 1000-unit pace. Example: four points with interval times 0, 200, 180, 100 and segments
     * of 600, 500 and 300 give [[1,380],[2,250]], where 250 is 100*1000/400 for the 400 left after
     * split 1. The results go onto the domain as JSON arrays of [split, time] pairs.
     */
    private void complutePace(List<ADLatLngDomain> latLngDomainList, TrainDomain trainDomain) {
        LinkedHashMap<Integer, Integer> pacesKm = new LinkedHashMap<>();
        LinkedHashMap<Integer, Integer> pacesBritish = new LinkedHashMap<>();
        double sumMetric = 0;
        double sumBritish = 0;
        ADLatLngDomain lastDomain = null;
        int timeKm = 0;
        int timeMile = 0;
        int kmIndex = 0;
        int mileInex = 0;
        for (ADLatLngDomain domain : latLngDomainList) {
            // As a side effect of the walk, each point is stamped with the current user, the
            // workout date as its track id, and data source 1.
            domain.setUserId(BusImpl.getInstance().getUserId());
            domain.setLatlngId(trainDomain.getDate());
            domain.setDataSource(1);
            timeKm += domain.getIntervalTime();
            timeMile += domain.getIntervalTime();
            // The position found by indexOf is used only to pick out the last point, which closes
            // the walk with a partial split.
            int index = latLngDomainList.indexOf(domain);
            if (lastDomain != null) {
                double disKm = calculateLineDistance(lastDomain, domain);
                double disMile = UnitUtil.km2mile((float) disKm);
                sumMetric += disKm;
                sumBritish += disMile;
                if (index != latLngDomainList.size() - 1) {
                    // A segment that passes several 1000-unit marks at once moves the split number
                    // ahead by that many but records only one entry holding the whole time so far;
                    // the remainder carries into the next split.
                    if (sumMetric >= 1000) {
                        int mi = (int) sumMetric / 1000;
                        kmIndex += mi;
                        pacesKm.put(kmIndex, timeKm);
                        sumMetric -= mi * 1000;
                        timeKm = 0;
                    }
                    // Same split rule applied to the sums converted with km2mile, with its own
                    // running time.
                    if (sumBritish >= 1000) {
                        int mi = (int) sumBritish / 1000;
                        mileInex += mi;
                        pacesBritish.put(mileInex, timeMile);
                        sumBritish -= mi * 1000;
                        timeMile = 0;
                    }
                } else {
                    // At the last point a final split is closed even when short, with its time
                    // scaled to 1000 units; if the remainder is zero, the split number still goes
                    // up but nothing is recorded.
                    kmIndex += 1;
                    mileInex += 1;
                    // 取余
                    if (sumMetric != 0) {
                        pacesKm.put(kmIndex, (int) (timeKm * 1000 / sumMetric));
                    }
                    if (sumBritish != 0) {
                        pacesBritish.put(mileInex, (int) (timeMile * 1000 / sumBritish));
                    }
                }
            }
            lastDomain = domain;
        }
        // LinkedHashMap keeps insertion order, so both arrays list the splits in ascending order.
        int[][] pacesKmArray = new int[pacesKm.size()][];
        int[][] pacesBritishArray = new int[pacesBritish.size()][];
        Gson gson = new Gson();
        int index = 0;
        for (Integer key : pacesKm.keySet()) {
            int[] v = new int[2];
            v[0] = key;
            v[1] = pacesKm.get(key);
            pacesKmArray[index++] = v;
        }
        index = 0;
        for (Integer key : pacesBritish.keySet()) {
            int[] v = new int[2];
            v[0] = key;
            v[1] = pacesBritish.get(key);
            pacesBritishArray[index++] = v;
        }
        trainDomain.setPacesMetric(gson.toJson(pacesKmArray));
        trainDomain.setPacesBritish(gson.toJson(pacesBritishArray));
    }

    /**
     * Straight-line distance in metres from AMapUtils, with both points wrapped as AMap LatLng
     * values.
     */
    private double calculateLineDistance(ADLatLngDomain start, ADLatLngDomain end) {
        return (double) AMapUtils.calculateLineDistance(
                new LatLng(start.getLatitude(), start.getLongtitude()),
                new LatLng(end.getLatitude(), end.getLongtitude()));
    }

    /**
     * Synchronous read on the calling thread; reports error -1 when there is no stored row or its
     * content cannot be parsed.
     */
    public void getTrainTotalFormLocal(BaseCallback<TrainTotalVO> callback) {
        TrainTotalDomain trainTotalDomain = SolmeZaPlusDao.getInstance().getTrainTotalDomain();
        if (trainTotalDomain != null) {
            try {
                TrainTotalVO trainTotalVO = gson.fromJson(trainTotalDomain.getContent(), TrainTotalVO.class);
                if (callback != null) {
                    callback.success(trainTotalVO);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.error(new AGException(-1, "暂无数据..."));
        }

    }
}
