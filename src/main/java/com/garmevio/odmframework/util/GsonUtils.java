/*
 * Converts between JSON strings and the arrays or items used for heart rate and track data, all
 * with a fresh Gson instance per call. Heart data is held as rows of [offset, value], parsed into
 * HealthHeartRateItem or a plain Integer[][]. Location lists become float rows, and a flat list of
 * heart rate values is wrapped into [5, value] pairs.
 */
package com.garmevio.odmframework.util;

import android.text.TextUtils;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.google.gson.Gson;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    /**
     * For "[[5,72],[10,80]]" it returns two items with offsets 5 and 10 and values 72 and 80. Null
     * or empty input returns an empty list. A parse error, or a row shorter than two, is caught
     * and printed, and the items built before it are still returned.
     */
    public static List<HealthHeartRateItem> resolerHeartRateItemFromStr(String HeartStr) {
        List<HealthHeartRateItem> list = new ArrayList<>();
        Gson gson = new Gson();
        try {
            if (!TextUtils.isEmpty(HeartStr)) {
                Integer[][] set = gson.fromJson(HeartStr, Integer[][].class);
                for (int i = 0, leng = set.length; i < leng; i++) {
                    Integer[] heart = set[i];
                    HealthHeartRateItem healthHeartRateItem = new HealthHeartRateItem();
                    healthHeartRateItem.setOffsetMinute(heart[0]);
                    healthHeartRateItem.setHeartRaveValue(heart[1]);
                    list.add(healthHeartRateItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * When parsing throws, or Gson yields null (as it does for null input), a zero-length array is
     * returned instead, so callers can always loop over the result.
     */
    public static Integer[][] gsonStrToIntArray(String gsonStr) {
        Gson gson = new Gson();
        Integer[][] set = null;
        try {
            set = gson.fromJson(gsonStr, Integer[][].class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (set == null) {
            set = new Integer[0][];
        }
        return set;
    }

    /**
     * Each row is [intervalTime, latitude, longitude]. The preallocated rows of length 3 are
     * replaced by new arrays, so the result has one row per list entry and an empty list gives an
     * empty array.
     */
    public static float[][] latLngToArray(List<ADLatLngDomain> latLngDomainList) {
        float[][] latlngs = new float[latLngDomainList.size()][3];
        //intervaltime + latitude+longitude
        for (int j = 0, size = latLngDomainList.size(); j < size; j++) {
            ADLatLngDomain adLatLngDomain = latLngDomainList.get(j);
            float[] latlng = new float[]{adLatLngDomain.getIntervalTime(), adLatLngDomain.getLatitude(), adLatLngDomain.getLongtitude()};
            latlngs[j] = latlng;
        }
        return latlngs;
    }


    /**
     * Wraps each value as a pair with offset 5: "[72,80]" becomes "[[5,72],[5,80]]", and "[]"
     * stays "[]". The comma is only written between pairs. Parse errors are not caught here.
     */
    public static String stringToArrayString(String heartRates) {
        StringBuffer mHeartRates = new StringBuffer();
        mHeartRates.append("[");
        Gson gson = new Gson();
        int[] heartRateArray = gson.fromJson(heartRates,int[].class);
        for (int i = 0; i < heartRateArray.length; i++) {
            mHeartRates.append("[5,").append(heartRateArray[i]).append("]");
            if (i != heartRateArray.length - 1) {
                mHeartRates.append(",");
            }
        }
        mHeartRates.append("]");
        return mHeartRates.toString();
    }

}
