/*
 * Carries heart-rate detail for display: text values defaulting to "0", the readings list, an
 * integer list and an optional HealthHeartRateDomain.
 */
package com.garmevio.veryfitplus.vo;

import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

public class HeartDeatilVo {
    /**
     * Numeric results are held as strings that start at "0", so a screen can show them before any
     * data is filled in.
     */
    public String lastestHeart = "0";
    /**
     * This HealthHeartRateItem comes from the solmeza package, not the ido.ble type used in
     * MainDataVO.
     */
    public List<HealthHeartRateItem> heartList = new ArrayList<HealthHeartRateItem>();
    public String avgHeart = "0";
    public String minHeart = "0";
    public String maxHeart = "0";
    public String peakExercise = "0";
    public String lungExercise = "0";
    public String fatExercise = "0";
    /**
     * Starts as an empty list; as a public field it can also be replaced directly.
     */
    public List<Integer> valuse = new ArrayList<>();
    /**
     * Null until set, and toString does not print it.
     */
    public HealthHeartRateDomain healthHeartRateDomain;

    public HealthHeartRateDomain getHealthHeartRateDomain() {
        return healthHeartRateDomain;
    }

    /**
     * Stores the reference as given, so passing null clears it.
     */
    public void setHealthHeartRateDomain(HealthHeartRateDomain healthHeartRateDomain) {
        this.healthHeartRateDomain = healthHeartRateDomain;
    }

    @Override
    public String toString() {
        return "HeartDeatilVo{" +
                "lastestHeart='" + lastestHeart + '\'' +
                ", heartList=" + heartList +
                ", avgHeart='" + avgHeart + '\'' +
                ", minHeart='" + minHeart + '\'' +
                ", maxHeart='" + maxHeart + '\'' +
                ", peakExercise='" + peakExercise + '\'' +
                ", lungExercise='" + lungExercise + '\'' +
                ", fatExercise='" + fatExercise + '\'' +
                ", valuse=" + valuse +
                '}';
    }
}
