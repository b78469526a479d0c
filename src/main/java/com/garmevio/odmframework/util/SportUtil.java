/*
 * Estimates calories burned, either from an intensity factor and duration or from weight and
 * distance. getSportCarloy maps a sport type to an intensity with getSportTypeStrong and then
 * applies getCarloy's formula. getSportGpsCarloy uses a per-type coefficient times weight and
 * kilometres. Every result is truncated to an int.
 */
package com.garmevio.odmframework.util;

import com.solmeza.multi.config.Constants;
import com.solmeza.multi.util.DebugLog;

public class SportUtil {

    public static int getCarloy(int n,float kg,long second){
        DebugLog.d("n:"+n+",kg:"+kg+",second:"+second);
        // The result is n×3.5×kg×minutes/1000×4.92, with minutes from float division, so 90
        // seconds counts as 1.5. For example, n=6, kg=60 and second=1800 give 21×60×30=37800, then
        // 37.8, then 185.976, which is truncated to 185.
        int cayloy =(int) ((((n*3.5)*kg*(second/60f))/1000)*4.92);
        DebugLog.d("计算的卡路里:"+cayloy);
        return cayloy;
    }

    public static int getSportCarloy(int sportType,float kg,long second){
        int strong = getSportTypeStrong(sportType);
        return getCarloy(strong,kg,second);
    }

    /**
     * Only types 2 (1.036) and 3 (0.6142) differ from the 0.8214 used for types 1 and 4 and for
     * any other value. For example, kg=60, 5 km and type 2 give 60×5×1.036=310.8, returned as 310.
     */
    public static int getSportGpsCarloy(int sportType,float kg,double kmDistance){//distance 单位是千米
        double speed;
        switch (sportType){
            case 1:
                speed = 0.8214;
                break;
            case 2:
                speed = 1.036;
                break;
            case 3:
                speed = 0.6142;
                break;
            case 4:
                speed = 0.8214;
                break;
            default:
                speed = 0.8214;
                break;
        }
        // 千卡耗能：体重(kg)×距离(km)×运动系数
        return (int) (kg*kmDistance*speed);
    }

    /**
     * Maps a Constants sport type to an intensity from 3 to 8, and any unlisted type gets 6. For
     * example, swimming gives 6, which getCarloy turns into 185 for 60 kg over 30 minutes.
     */
    public static int getSportTypeStrong(int sportType){
        int distanceStrong;
        if (sportType == Constants.SPORT_TYPE_SWIM) {// 游泳的强度定义为6
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_CLIMB) {
            distanceStrong = 8;
        } else if (sportType == Constants.SPORT_TYPE_BADMINTON) {
            distanceStrong = 7;
        } else if (sportType == Constants.SPORT_TYPE_FITNESS) {
            distanceStrong = 5;
        } else if (sportType == Constants.SPORT_TYPE_DYNAMIC) {
            distanceStrong = 5;
        } else if (sportType == Constants.SPORT_TYPE_ELLIPOSID) {
            distanceStrong = 4;
        } else if (sportType == Constants.SPORT_TYPE_TREADMILL) {
            distanceStrong = 8;
        } else if (sportType == Constants.SPORT_TYPE_SIT_UP) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_PUSHUP) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_OTHER) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_LIFTING) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_AEROBICS) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_YOGA) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_ROPE) {
            distanceStrong = 6;
        } else if (sportType == Constants.SPORT_TYPE_PINGPONG) {
            distanceStrong = 4;
        } else if (sportType == Constants.SPORT_TYPE_BASKETBALL) {
            distanceStrong = 7;
        } else if (sportType == Constants.SPORT_TYPE_SOCKER) {
            distanceStrong = 8;
        } else if (sportType == Constants.SPORT_TYPE_VOLLEYBALL) {
            distanceStrong = 4;
        } else if (sportType == Constants.SPORT_TYPE_TENNISBALL) {
            distanceStrong = 7;
        } else if (sportType == Constants.SPORT_TYPE_GOLF) {
            distanceStrong = 5;
        } else if (sportType == Constants.SPORT_TYPE_BASEBALL) {
            distanceStrong = 3;
        } else if (sportType == Constants.SPORT_TYPE_SKI) {
            distanceStrong = 7;
        } else if (sportType == Constants.SPORT_TYPE_ROLLER) {
            distanceStrong = 7;
        } else if (sportType == Constants.SPORT_TYPE_DANCING) {
            distanceStrong = 5;
        } else {
            distanceStrong = 6;
        }
        return distanceStrong;
    }
}
