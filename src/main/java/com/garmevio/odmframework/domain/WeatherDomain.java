/*
 * Models a weather response as nested objects with public String fields. The top level is a list
 * of HeWeather5 entries, each with a status, a Now holding tmp and hum, and a list of FuturWeather
 * days. Each day holds a Temp with max and min, a Cond with day and night codes and texts, plus
 * vis and uv. Each toString concatenates its children's toString, printing "null" for any unset
 * field or list.
 */
package com.garmevio.odmframework.domain;

import java.util.List;

public class WeatherDomain {
    @Override
    public String toString() {
        return "WeatherDomain{" +
            "HeWeather5=" + HeWeather5 +
            '}';
    }

    public List<HeWeather5> HeWeather5;

    /**
     * The nested classes are inner, not static, so creating one outside WeatherDomain needs an
     * enclosing instance, as in outer.new Now().
     */
    public class HeWeather5{
        public String status;

        @Override
        public String toString() {
            return "HeWeather5{" +
                "status='" + status + '\'' +
                ", now=" + now +
                ", daily_forecast=" + daily_forecast +
                '}';
        }

        public Now now;
        public List<FuturWeather> daily_forecast;

    }
    public class FuturWeather{
        public String date;
        public Temp  tmp;
        public Cond  cond;
        public String vis;
        public String uv;

        /**
         * Prints only date and tmp, labelling tmp as "temp"; cond, vis and uv are left out of the
         * text.
         */
        @Override
        public String toString() {
            return "FuturWeather{" +
                "date='" + date + '\'' +
                ", temp=" + tmp +
                '}';
        }
    }
    public class Temp{
        public String max;
        public String min;

        @Override
        public String toString() {
            return "Temp{" +
                "max='" + max + '\'' +
                ", min='" + min + '\'' +
                '}';
        }
    }

    public class Cond{
        public String code_d;
        public String code_n;
        public String txt_d;
        public String txt_n;

        @Override
        public String toString() {
            return "Cond{" +
                "code_d='" + code_d + '\'' +
                ", code_n='" + code_n + '\'' +
                ", txt_d='" + txt_d + '\'' +
                ", txt_n='" + txt_n + '\'' +
                '}';
        }
    }
    public class Now{
        public String tmp;
        public String hum;

        @Override
        public String toString() {
            return "Now{" +
                "tmp='" + tmp + '\'' +
                ", hum='" + hum + '\'' +
                '}';
        }
    }
}
