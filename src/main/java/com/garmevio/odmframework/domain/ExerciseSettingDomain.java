/*
 * Carries one user's exercise settings as ten Strings: a sport list, voice prompt switch and type,
 * separate frequency and unit pairs for map and indoor exercise, and height and weight. Values
 * that look numeric, such as height, weight and frequencies, are kept as text, so callers parse
 * and format them. With the no-argument constructor every field is null until set.
 */
package com.garmevio.odmframework.domain;

/**
 * Exercise settings of a user.
 */
public class ExerciseSettingDomain {
    private String userId;
    /**
     * One String even though it names a list; encoding and decoding the list is left to callers.
     */
    private String sportList;
    private String voiceSwitch;
    private String voiceType;
    /**
     * Read together with mapFrequencyUnit: the number alone carries no unit.
     */
    private String mapVoiceFrequency;
    private String mapFrequencyUnit;
    /**
     * Indoor counterpart of the map frequency pair, held separately so the two can differ.
     */
    private String indoorVoiceFrequency;
    private String indoorFrequencyUnit;
    /**
     * Height and weight are text, so an unparsable value is not caught here.
     */
    private String userHeight;
    private String userWeight;

    public ExerciseSettingDomain() {
    }

    /**
     * All ten parameters are String, so swapping two, say userHeight and userWeight, still
     * compiles; arguments must follow the field order.
     */
    public ExerciseSettingDomain(String userId, String sportList, String voiceSwitch, String voiceType, String mapVoiceFrequency, String mapFrequencyUnit, String indoorVoiceFrequency, String indoorFrequencyUnit, String userHeight, String userWeight) {
        this.userId = userId;
        this.sportList = sportList;
        this.voiceSwitch = voiceSwitch;
        this.voiceType = voiceType;
        this.mapVoiceFrequency = mapVoiceFrequency;
        this.mapFrequencyUnit = mapFrequencyUnit;
        this.indoorVoiceFrequency = indoorVoiceFrequency;
        this.indoorFrequencyUnit = indoorFrequencyUnit;
        this.userHeight = userHeight;
        this.userWeight = userWeight;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSportList() {
        return sportList;
    }

    public void setSportList(String sportList) {
        this.sportList = sportList;
    }

    public String getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(String voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public String getMapVoiceFrequency() {
        return mapVoiceFrequency;
    }

    public void setMapVoiceFrequency(String mapVoiceFrequency) {
        this.mapVoiceFrequency = mapVoiceFrequency;
    }

    public String getMapFrequencyUnit() {
        return mapFrequencyUnit;
    }

    public void setMapFrequencyUnit(String mapFrequencyUnit) {
        this.mapFrequencyUnit = mapFrequencyUnit;
    }

    public String getIndoorVoiceFrequency() {
        return indoorVoiceFrequency;
    }

    public void setIndoorVoiceFrequency(String indoorVoiceFrequency) {
        this.indoorVoiceFrequency = indoorVoiceFrequency;
    }

    public String getIndoorFrequencyUnit() {
        return indoorFrequencyUnit;
    }

    public void setIndoorFrequencyUnit(String indoorFrequencyUnit) {
        this.indoorFrequencyUnit = indoorFrequencyUnit;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

}
