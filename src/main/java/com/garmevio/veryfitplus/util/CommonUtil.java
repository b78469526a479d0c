package com.garmevio.veryfitplus.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;

import com.garmevio.veryfitplus.R;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.SPUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared formatting and lookups: sport types, heart rate and step texts, 12/24-hour times and the
 * alarm week order.
 * <p>
 * Week starts follow the app's FIRST_DAY_OF_WEEK convention: 0 Saturday, 1 Sunday, 2 Monday. An
 * alarm's weekRepeat is stored Monday first.
 */
public class CommonUtil {

    /**
     * Sports the phone tracks by GPS: walk 1, run 2, bike 3, on foot 4.
     */
    public static boolean hasOrbit(int sportType) {
        return sportType >= 1 && sportType <= 4;
    }

    /**
     * {icon, name string} of a device sport type; -1 for each when the type has none.
     */
    public static int[] getIconAndValueByType(int sportType) {
        switch (sportType) {
            case 1:
                return new int[]{R.mipmap.walk02, R.string.sport_type0_walk};
            case 2:
                return new int[]{R.mipmap.run02, R.string.sport_type0_run};
            case 3:
                return new int[]{R.mipmap.bike02, R.string.sport_type0_by_bike};
            case 4:
                return new int[]{R.mipmap.foot02, R.string.sport_type0_on_foot};
            case 6:
                return new int[]{R.mipmap.climb, R.string.sport_type0_mountain_climbing};
            case 7:
                return new int[]{R.mipmap.badminton02, R.string.sport_type0_badminton};
            case 9:
                return new int[]{R.mipmap.fitness02, R.string.sport_type1_fitness};
            case 10:
                return new int[]{R.mipmap.spinning02, R.string.sport_type1_spinning};
            case 12:
                return new int[]{R.mipmap.treadmill02, R.string.sport_type1_treadmill};
            case 18:
                return new int[]{R.mipmap.yoga02, R.string.sport_type2_yoga};
            case 21:
                return new int[]{R.mipmap.basketball02, R.string.sport_type2_basketball};
            case 22:
                return new int[]{R.mipmap.football02, R.string.sport_type2_footballl};
            case 24:
                return new int[]{R.mipmap.tennis02, R.string.sport_type2_tennis};
            case 29:
                return new int[]{R.mipmap.dancing02, R.string.sport_type3_dance};
            default:
                return new int[]{-1, -1};
        }
    }

    /**
     * "--" when no heart rate was measured (empty or 0), otherwise the value itself.
     */
    public static String noHeartRate(String heartRate) {
        if (heartRate == null || heartRate.trim().isEmpty() || heartRate.trim().equals("0")) {
            return "--";
        }
        return heartRate;
    }

    /**
     * Groups of three digits: 12345 gives "12,345".
     */
    public static String formatThree(int value) {
        return String.format("%,d", value);
    }

    /**
     * The time style chosen in the app (SP timeStyle: 1 24-hour, 2 12-hour); any other value
     * follows the system's format for the current locale.
     */
    public static boolean is24Hour() {
        int style = (int) SPUtils.get(Constant.TIME_STYLE, 0);
        if (style == 1) {
            return true;
        } else if (style == 2) {
            return false;
        }
        String pattern = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();
        return pattern.indexOf('H') >= 0 || pattern.indexOf('k') >= 0;
    }

    public static boolean isAM(int hour) {
        return hour < 12;
    }

    /**
     * 0 gives 12, 13 gives 1.
     */
    public static int format24To12(int hour) {
        int h = hour % 12;
        return h == 0 ? 12 : h;
    }

    /**
     * 12 AM gives 0, 12 PM gives 12, 3 PM gives 15.
     */
    public static int format12To24(int hour, boolean isAM) {
        return hour % 12 + (isAM ? 0 : 12);
    }

    /**
     * A 24-hour time as "07:05", or in 12-hour form as "07:05 AM" with the amOrpm texts.
     */
    public static String timeFormatter(int hour, int minute, boolean is24Hour, Context context) {
        if (is24Hour) {
            return String.format(Locale.US, "%02d:%02d", hour, minute);
        }
        String[] amOrPm = context.getResources().getStringArray(R.array.amOrpm);
        return String.format(Locale.US, "%02d:%02d", format24To12(hour), minute) + " " + amOrPm[isAM(hour) ? 0 : 1];
    }

    /**
     * Same as above for a "H:m" text.
     */
    public static String timeFormatter(String time, boolean is24Hour, Context context) {
        String[] parts = time.split(":");
        return timeFormatter(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), is24Hour, context);
    }

    /**
     * The time totalMinutes before (or after) hour:minute, wrapped into the day and formatted as
     * timeFormatter does: the start of a period from its end.
     */
    public static String timeFormat(int hour, int minute, int totalMinutes, Context context, boolean before, boolean is24Hour) {
        int minutes = hour * 60 + minute + (before ? -totalMinutes : totalMinutes);
        minutes = ((minutes % 1440) + 1440) % 1440;
        return timeFormatter(minutes / 60, minutes % 60, is24Hour, context);
    }

    /**
     * Seven short day names in display order, starting at startWeek (0 Sat, 1 Sun, 2 Mon).
     */
    public static String[] getWeeksByWeekStartDay(Context context, int startWeek) {
        int[] mondayFirst = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
                R.string.friday, R.string.saturday, R.string.sunday};
        int offset = mondayOffset(startWeek);
        String[] weeks = new String[7];
        for (int i = 0; i < 7; i++) {
            weeks[i] = context.getString(mondayFirst[(offset + i) % 7]);
        }
        return weeks;
    }

    /**
     * Display order (starting at startWeek) to the stored Monday-first order.
     */
    public static boolean[] alarmToShowAlarm(boolean[] week, int startWeek) {
        int offset = mondayOffset(startWeek);
        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++) {
            repeat[(offset + i) % 7] = week[i];
        }
        return repeat;
    }

    /**
     * The stored Monday-first order to display order (starting at startWeek).
     */
    public static boolean[] alarmToShowAlarm2(boolean[] weekRepeat, int startWeek) {
        int offset = mondayOffset(startWeek);
        boolean[] week = new boolean[7];
        for (int i = 0; i < 7; i++) {
            week[i] = weekRepeat[(offset + i) % 7];
        }
        return week;
    }

    /**
     * Position of the start day in a Monday-first week: Monday 0, Saturday 5, Sunday 6.
     */
    private static int mondayOffset(int startWeek) {
        if (startWeek == 0) {
            return 5;
        } else if (startWeek == 1) {
            return 6;
        }
        return 0;
    }

    /**
     * The name of the watch language as the language screen lists it, or the follow-system text
     * for 0 and unknown codes.
     */
    public static String getSelectedLanguage(Units units, Resources res) {
        switch (units == null ? 0 : units.language) {
            case 1:
                return "简体中文";
            case 2:
                return "English";
            case 3:
                return "français";
            case 4:
                return "Deutsch";
            case 5:
                return "Italien";
            case 6:
                return "español";
            case 7:
                return "日本の";
            case 9:
                return "Česky";
            case 10:
                return "România";
            case 11:
                return "Lithuania";
            case 12:
                return "Nederlands";
            case 13:
                return "slovinčina";
            case 14:
                return "Hungarian";
            default:
                return res.getString(R.string.setting_followSystem);
        }
    }

    /**
     * Units.timeMode: 1 24-hour, 2 12-hour, otherwise follow system.
     */
    public static String getSelectedTimeOf24Or12(Units units, Resources res) {
        int mode = units == null ? 0 : units.timeMode;
        if (mode == 1) {
            return res.getString(R.string.hour24);
        } else if (mode == 2) {
            return res.getString(R.string.hour12);
        }
        return res.getString(R.string.setting_followSystem);
    }

    public static boolean isOPen(Context context) {
        return PermissionUtil.isOpenGPS(context);
    }

    /**
     * Opens the system location settings so the user can switch GPS on.
     */
    public static void openGPS(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
