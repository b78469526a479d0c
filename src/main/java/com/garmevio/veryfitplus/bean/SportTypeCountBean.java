/*
 * Pairs a sport type code with a value; for example, type 3 and value 5 print as
 * "SportTypeCountBean{type=3, value=5}".
 */
package com.garmevio.veryfitplus.bean;

public class SportTypeCountBean {
    public int type;
    public int value;

    @Override
    public String toString() {
        return "SportTypeCountBean{" +
                "type=" + type +
                ", value=" + value +
                '}';
    }
}
