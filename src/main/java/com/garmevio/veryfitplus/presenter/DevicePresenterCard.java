/*
 * Supplies the list of device types, either fetched through the SDK and cached with
 * SolmeZaPlusDao, or rebuilt from that cache. getDeviceType parses the JSON reply with Gson,
 * stores the id, name and picture URL of each type, then reports the parsed list;
 * getDeviceTypesFromLocal reads the stored rows back into DeviceTypeVO objects. Both report
 * through an optional BaseCallback, and an empty cache is reported as an error.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.DeviceTypeDomain;
import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.garmevio.odmframework.vo.DeviceTypeVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DevicePresenterCard extends LywPresenterCard {

    /**
     * 从网络获取设备类型并保存到本地
     *
     * @param callback 返回的网络信息
     */
    public void getDeviceType(BaseCallback<List<DeviceTypeVO>> callback) {
        SolmeZaPlusAngleSdk.getInstance().getAllDevices(new AngleFitCallback<String>() {
            @Override
            public void success(String s) {
                DebugLog.d("result:" + s.toString());
                //解析
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass carries the generic List<DeviceTypeVO>
                    // type, so Gson builds DeviceTypeVO elements rather than plain maps.
                    ArrayList<DeviceTypeVO> result = gson.fromJson(s, new TypeToken<List<DeviceTypeVO>>() {
                    }.getType());
                    SolmeZaPlusDao solmeZaPlusDao = SolmeZaPlusDao.getInstance();
                    List<DeviceTypeDomain> deviceTypes = new ArrayList<>();
                    // Any exception in parsing or mapping is printed. Then nothing is stored,
                    // and the callback gets an error.
                    for (DeviceTypeVO typeVO : result) {
                        DeviceTypeDomain deviceTypeDomain = new DeviceTypeDomain();
                        deviceTypeDomain.setDeviceId(typeVO.getDeviceId());
                        deviceTypeDomain.setDeviceName(typeVO.getDeviceName());
                        // Only the URL is kept from each resource; an entry whose resource is null
                        // throws here and the whole batch is reported as an error.
                        deviceTypeDomain.setDevicePic(typeVO.getResource().getUrl());
                        deviceTypes.add(deviceTypeDomain);
                    }
                    solmeZaPlusDao.insertDeviceTypesDomain(deviceTypes);
                    if (callback != null) {
                        // The callback receives the parsed VO list rather than the stored rows, so
                        // any other fields parsed from the JSON reach the caller here but not
                        // through getDeviceTypesFromLocal.
                        callback.success(result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of passing null on.
                        callback.error(new AGException(-1, String.valueOf(e.getMessage())));
                    }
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

    /**
     * Runs on the calling thread and calls back before returning; each rebuilt VO carries only the
     * stored id, name and picture URL.
     */
    public void getDeviceTypesFromLocal(BaseCallback<List<DeviceTypeVO>> callback) {
        SolmeZaPlusDao solmeZaPlusDao = SolmeZaPlusDao.getInstance();
        List<DeviceTypeDomain> deviceTypes = solmeZaPlusDao.getAllDeviceTypesDomain();
        ArrayList<DeviceTypeVO> datas = new ArrayList<>();
        for (DeviceTypeDomain domain : deviceTypes) {
            DeviceTypeVO deviceTypeVO = new DeviceTypeVO();
            deviceTypeVO.setDeviceId(domain.getDeviceId());
            deviceTypeVO.setDeviceName(domain.getDeviceName());
            DeviceTypeVO.ResourceBean resourceBean = deviceTypeVO.getResource();
            resourceBean.setUrl(domain.getDevicePic());
            deviceTypeVO.setResource(resourceBean);
            datas.add(deviceTypeVO);
        }
        // An empty table is reported through error with code -1 rather than as an empty success
        // list.
        if (datas.isEmpty()) {
            if (callback != null) {
                DebugLog.d("没有数据....");
                callback.error(new AGException(-1, "没有数据...."));
            }

        } else {
            if (callback != null) {
                callback.success(datas);
            }
        }
    }
}
