package com.garmevio.odmframework.util;

import com.garmevio.odmframework.device.bean.GpsBean;
import com.garmevio.odmframework.device.bean.HeartRateItemBean;
import com.garmevio.odmframework.device.bean.SleepItemBean;
import com.garmevio.odmframework.device.bean.StepItemBean;

import java.util.List;

public class TransGsonUtil {
    public static String getHeartRateItemBeanJsonArray(List<HeartRateItemBean> heartRates){
        String heartRateJson = "";
        if(heartRates != null && heartRates.size() > 0){
            StringBuilder stringBuilder = new StringBuilder("[");
            for (int i = 0;i < heartRates.size() ;i++){
                HeartRateItemBean heartRateItemBean = heartRates.get(i);
                stringBuilder.append("\u007b" + heartRateItemBean.getOffset() +","+heartRateItemBean.getValue()+"\u007d"+",");
            }
            // This drops the trailing comma written after the last element. It is only reached
            // when the list has at least one entry, so there is always a comma to remove.
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
            stringBuilder.append("]");
            heartRateJson = stringBuilder.toString();
        }
        return heartRateJson;
    }


    public static String getSleepItemBeanJsonArray(List<SleepItemBean> sleepItemBeans){
        String sleepItemsJson = "";
        if(sleepItemBeans != null && sleepItemBeans.size() > 0){
            StringBuilder stringBuilder = new StringBuilder("[");
            for (int i = 0;i < sleepItemBeans.size() ;i++){
                SleepItemBean sleepItemBean = sleepItemBeans.get(i);
                // The fields are offset then status, the same layout as the heart rate items.
                stringBuilder.append("\u007b" + sleepItemBean.getOffset()  +","+sleepItemBean.getStatus() +"\u007d"+",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
            stringBuilder.append("]");
            sleepItemsJson = stringBuilder.toString();
        }
        return sleepItemsJson;
    }


    public static String getStepItemBeanJsonArray(List<StepItemBean> stepItemBeans){
        String stepItemJson = "";
        if(stepItemBeans != null && stepItemBeans.size() > 0){
            StringBuilder stringBuilder = new StringBuilder("[");
            for (int i = 0;i < stepItemBeans.size() ;i++){
                StepItemBean stepItemBean = stepItemBeans.get(i);
                // The fields are id, calories, steps and distances, so readers must rely on
                // position to tell them apart.
                stringBuilder.append("\u007b" + stepItemBean.getId() +","+stepItemBean.getCalories()
                        +","+ stepItemBean.getSteps() + "," + stepItemBean.getDistances()+"\u007d"+",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
            stringBuilder.append("]");
            stepItemJson = stringBuilder.toString();
        }
        return stepItemJson;
    }

    public static String getTrainJsonArray(List<GpsBean> gpsBeans){
        String gpsJson = "";
        if(gpsBeans != null&& gpsBeans.size() > 0){
            StringBuilder stringBuilder = new StringBuilder("[");
            for (int i = 0;i < gpsBeans.size() ;i++){
                GpsBean gpsBean = gpsBeans.get(i);
                // Longitude is written before latitude, then time. This is a different order from
                // the [interval, latitude, longitude] rows built by GsonUtils.latLngToArray.
                stringBuilder.append("\u007b" + gpsBean.getLongitude() +","+gpsBean.getLatitude()+","+ gpsBean.getTime() +"\u007d"+",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
            stringBuilder.append("]");
            gpsJson = stringBuilder.toString();
        }

        return gpsJson;
    }

}
