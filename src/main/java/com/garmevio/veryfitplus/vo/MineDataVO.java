/*
 * Serializable holder for three numeric values plus image and device text. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and changing the fields changes it.
 */
package com.garmevio.veryfitplus.vo;

import java.io.Serializable;

public class MineDataVO implements Serializable {
    public int completeDay;//坚持天数
    public int max;//连续坚持天数
    public float overcome;//超越用户

    public String image;
    public String deviceImage;
    public String deviceName;


    @Override
    public String toString() {
        return "MineDataVO{" +
                "completeDay=" + completeDay +
                ", max=" + max +
                ", overcome=" + overcome +
                ", image=" + image +
                ", deviceImage='" + deviceImage + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
