/*
 * Flattens the device's capability reply into public fields, so callers test one field per
 * feature. Every flag starts false and alarmCount starts at 0 until a reply fills them. The fields
 * run in groups: device features, then languages (lang_ then ex_lang_), then sport types under the
 * prefixes sport_type0 to sport_type3.
 */
package com.vallelia.ble.protocol.model;

/**
 * 功能列表 (reply 302): what the connected device supports. alarmCount is the number of alarms it
 * holds; every other field is one feature, language or sport type.
 */
public class SupportFunctionInfo {
    /**
     * A count rather than a flag. It is the only int field in the class.
     */
    public int alarmCount;
    public boolean timeLine;
    public boolean fineTImeControl;
    public boolean heartRate;
    public boolean sedentariness;
    public boolean calling;
    public boolean doNotDisturb;
    public boolean upHandGestrue;
    public boolean bleControlMusic;
    public boolean bleControlTakePhoto;
    public boolean antilost;
    public boolean findPhone;
    public boolean weather;
    public boolean displayMode;
    public boolean WatchDial;
    /**
     * Language flags. The five ex_lang_ fields after lang_czech form a second, extended group.
     */
    public boolean lang_ch;
    public boolean lang_eng;
    public boolean lang_japanese;
    public boolean lang_german;
    public boolean lang_italian;
    public boolean lang_french;
    public boolean lang_spanish;
    public boolean lang_czech;
    public boolean ex_lang_hungarian;
    public boolean ex_lang_slovenian;
    public boolean ex_lang_dutch;
    public boolean ex_lang_lithuanian;
    public boolean ex_lang_romanian;
    /**
     * There are 29 sport flags: eight each under sport_type0, sport_type1 and sport_type2, and
     * five under sport_type3. Their order matches the QuickSportMode numbering, from walk as 1 to
     * dance as 29.
     */
    public boolean sport_type0_walk;
    public boolean sport_type0_run;
    public boolean sport_type0_by_bike;
    public boolean sport_type0_on_foot;
    public boolean sport_type0_swim;
    public boolean sport_type0_mountain_climbing;
    public boolean sport_type0_badminton;
    public boolean sport_type0_other;
    public boolean sport_type1_fitness;
    public boolean sport_type1_spinning;
    public boolean sport_type1_ellipsoid;
    public boolean sport_type1_treadmill;
    public boolean sport_type1_sit_up;
    public boolean sport_type1_push_up;
    public boolean sport_type1_dumbbell;
    public boolean sport_type1_weightlifting;
    public boolean sport_type2_bodybuilding_exercise;
    public boolean sport_type2_yoga;
    public boolean sport_type2_rope_skipping;
    public boolean sport_type2_table_tennis;
    public boolean sport_type2_basketball;
    public boolean sport_type2_footballl;
    public boolean sport_type2_volleyball;
    public boolean sport_type2_tennis;
    public boolean sport_type3_golf;
    public boolean sport_type3_baseball;
    public boolean sport_type3_skiing;
    public boolean sport_type3_roller_skating;
    public boolean sport_type3_dance;
}
