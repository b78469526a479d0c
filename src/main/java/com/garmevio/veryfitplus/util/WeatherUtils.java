/*
 * Maps a weather type code from Constants to the mipmap drawable id used to show it, logging each
 * lookup.
 */
package com.garmevio.veryfitplus.util;

import com.garmevio.veryfitplus.R;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.util.DebugLog;

public class WeatherUtils {
    /**
     * Branches are tested in order and the first equal constant wins, so if two constants shared a
     * value the earlier icon would be used; any unmatched code, including negatives, falls through
     * to weather_unkown.
     */
    public static int getWeatherImgRes(int type){
        DebugLog.d("weather:"+type);
        if(type == Constants.WEATHER_TYPE_CLEAR){
            return R.mipmap.weather_sun;
        }else  if(type == Constants.WEATHER_TYPE_CLOUDY){
            return R.mipmap.weather_cloudy;
        }else  if(type == Constants.WEATHER_TYPE_OVERCASTSKY){
            return R.mipmap.weather_night_cloudy;
        }else  if(type == Constants.WEATHER_TYPE_RAIN){
            return R.mipmap.weather_rain;
        }else  if(type == Constants.WEATHER_TYPE_RAINSTORM){
            return R.mipmap.weather_rainstorm;
        }else  if(type == Constants.WEATHER_TYPE_SHOWER) {
            return R.mipmap.weather_shower;
        }else  if(type == Constants.WEATHER_TYPE_SNOW){
            return R.mipmap.weather_snow;
        }else  if(type == Constants.WEATHER_TYPE_SLEET){
            return R.mipmap.weather_sleet;
        }else  if(type == Constants.WEATHER_TYPE_TYPHOON){
            return R.mipmap.weather_typhoon;
        }else  if(type == Constants.WEATHER_TYPE_SANDSTORMS){
            return R.mipmap.weather_sandstorm;
        }else  if(type == Constants.WEATHER_TYPE_BREEZE){
            return R.mipmap.weather_breeze;
        }else  if(type == Constants.WEATHER_TYPE_GALE){
            return R.mipmap.weather_gale;
        }else  if(type == Constants.WEATHER_TYPE_HAZE){
            return R.mipmap.weather_haze;
        }else  if(type == Constants.WEATHER_TYPE_COLD){
            return R.mipmap.weather_cold;
        }else  if(type == Constants.WEATHER_TYPE_HOT){
            return R.mipmap.weather_hot;
        }else  if(type==Constants.WEATHER_TYPE_ZHENYU){
            return R.mipmap.weather_shower;
        }else if(type==Constants.WEATHER_TYPE_YUN){
            return R.mipmap.weather_shine;
        }
        return R.mipmap.weather_unkown;

    }
}
