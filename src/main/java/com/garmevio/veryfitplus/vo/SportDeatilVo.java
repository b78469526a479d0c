/*
 * Holds sport detail totals as text, together with the per-item list and the domain list; the
 * fields are public and also have accessors.
 */
package com.garmevio.veryfitplus.vo;

import com.garmevio.odmframework.domain.HealthSportDomain;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.ArrayList;
import java.util.List;

public class SportDeatilVo {
    /**
     * Totals are strings that start at "0", so display code can show them before any data arrives.
     */
    public String totleStep="0";
    /**
     * Typed with the ble data.manage.database HealthSportItem; both lists start empty.
     */
    public List<HealthSportItem> setpList = new ArrayList<>();
    public String totleKal="0";
    public String totleDistance="0";
    public String totleTime="0";
    public List<HealthSportDomain> healthSportDomainList=new ArrayList<>();

    public List<HealthSportDomain> getHealthSportDomainList() {
        return healthSportDomainList;
    }

    public void setHealthSportDomainList(List<HealthSportDomain> healthSportDomainList) {
        this.healthSportDomainList = healthSportDomainList;
    }

    /**
     * Totals print without quotes, so "0" appears as 0.
     */
    @Override
    public String toString() {
        return "SportDeatilVo{" +
                "totleStep=" + totleStep +
                ", setpList=" + setpList +
                ", totleKal=" + totleKal +
                ", totleDistance=" + totleDistance +
                ", totleTime=" + totleTime +
                ", healthSportDomainList=" + healthSportDomainList +
                '}';
    }

    public String getTotleStep() {
        return totleStep;
    }

    /**
     * Any string is accepted, including null or non-numeric text; nothing here parses it.
     */
    public void setTotleStep(String totleStep) {
        this.totleStep = totleStep;
    }

    public List<HealthSportItem> getSetpList() {
        return setpList;
    }

    /**
     * The setters keep the caller's list reference, and null replaces the empty default.
     */
    public void setSetpList(List<HealthSportItem> setpList) {
        this.setpList = setpList;
    }

    public String getTotleKal() {
        return totleKal;
    }

    public void setTotleKal(String totleKal) {
        this.totleKal = totleKal;
    }

    public String getTotleDistance() {
        return totleDistance;
    }

    public void setTotleDistance(String totleDistance) {
        this.totleDistance = totleDistance;
    }

    public String getTotleTime() {
        return totleTime;
    }

    public void setTotleTime(String totleTime) {
        this.totleTime = totleTime;
    }
}
