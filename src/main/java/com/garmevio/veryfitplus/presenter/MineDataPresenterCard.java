/*
 * Builds the weekly results for the current user. It asks the network SDK for them and answers the
 * caller through its callback. Each successful response is stored in a per-user JSON map in
 * SPUtils under one key. When the request fails or its response cannot be handled, the last stored
 * value for the same user is used instead, or an empty MineDataVO if none is stored. The shared
 * Gson instance both parses server responses and writes and reads that cache.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseADDevice;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.garmevio.veryfitplus.vo.MineDataVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.NumUtil;
import com.vallelia.library.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MineDataPresenterCard extends LywPresenterCard {


    /**
     * One Gson instance handles the response parsing and both directions of the cache
     * serialization.
     */
    Gson gson = new Gson();


    /**
     * 每周成果
     *
     * @param callback
     */
    public void getTranscripts(final BaseCallback<MineDataVO> callback) {

        DeviceDomain deviceDomain = SolmeZaPlusDao.getInstance().getDeviceDomain();
        // Stays -1 when no device is bound, when there is no device domain, or when the stored id
        // cannot be parsed, because -1 is passed as the parse fallback.
        int deviceId = -1;
        if (BaseADDevice.isBind() && deviceDomain != null) {
            deviceId = NumUtil.parseInt(deviceDomain.getDeviceId(), deviceId);
        }
        int first_day_of_week = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);

        int firstDayOfWeekServer = 1;
        // The stored setting 0 becomes 7 for the server, and 1 and 2 pass through unchanged. Any
        // other stored value keeps the default of 1.
        switch (first_day_of_week) {
            case 0:
                firstDayOfWeekServer = 7;
                break;
            case 1:
                firstDayOfWeekServer = 1;
                break;
            case 2:
                firstDayOfWeekServer = 2;
                break;
        }
        SolmeZaPlusAngleSdk.getInstance().getTranscripts(BusImpl.getInstance().getUserId(), firstDayOfWeekServer, deviceId,
                new AngleFitCallback<String>() {
                    @Override
                    public void success(String result) {
                        // Any exception in this block is caught and sends the caller the cached
                        // value instead of an error.
                        try {
                            MineDataVO mineDataVO = gson.fromJson(result, MineDataVO.class);
                            // Reads the whole map, replaces only this user's entry and writes the
                            // map back, so entries for other users are kept.
                            Map<String, MineDataVO> cache = getCache();
                            cache.put(BusImpl.getInstance().getUserId(), mineDataVO);
                            SPUtils.put("MINE_DATA_CHECH_KEY", gson.toJson(cache));
                            if (callback != null) {
                                callback.success(mineDataVO);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTranscriptsFormLocal(callback);
                        }
                    }

                    @Override
                    public void error(AGException e) {
                        getTranscriptsFormLocal(callback);
                    }
                });
    }

    /**
     * Never returns null. An empty or malformed stored string gives a null or failed parse, which
     * is replaced by an empty HashMap.
     */
    private Map<String, MineDataVO> getCache() {
        String gsonStr = (String) SPUtils.get("MINE_DATA_CHECH_KEY", "");
        Map<String, MineDataVO> cache = null;
        try {
            cache = gson.fromJson(gsonStr, new TypeToken<Map<String, MineDataVO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache;
    }

    private void getTranscriptsFormLocal(BaseCallback<MineDataVO> callback) {
        String gsonStr = (String) SPUtils.get("MINE_DATA_CHECH_KEY", "");

        Map<String, MineDataVO> cache = getCache();
        MineDataVO mineDataVO = cache.get(BusImpl.getInstance().getUserId());
        // With no entry for this user, an empty MineDataVO is sent, so the callback always
        // receives a non-null value.
        if (mineDataVO == null) {
            mineDataVO = new MineDataVO();
        }
        if (callback != null) {
            callback.success(mineDataVO);
        }
    }

}
