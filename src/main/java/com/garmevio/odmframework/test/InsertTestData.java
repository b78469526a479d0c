/*
 * Fills the local health stores with random sample records for today and the nine days before it.
 * insertTestData steps a Calendar back one day at a time and passes each day's year, 1-based month
 * and day to the per-type helpers. Each helper builds a header and usually a list of items from
 * its own java.util.Random, then hands them to the DongHaDao or SolmeZaPlusDao singleton. The
 * helpers share no state apart from the date they are given, so their order within a day does not
 * matter.
 */
package com.garmevio.odmframework.test;

import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.WeightDomain;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class InsertTestData {
    /**
     * 测试数据
     */
    public static void insertTestData(String deviceMac) {

        Calendar calendar = Calendar.getInstance();
        // i only counts the ten passes; the day used comes from calendar, which starts at the
        // current date and is moved back at the end of each pass.
        for (int i = 1; i <= 10; i++) {
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so adding 1 gives January as 1; every helper expects this
            // 1-based month.
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            insetTestSport(year, month, date);
            insetTestSleep(year, month, date);
            insetTestHeart(year, month, date);
            insetTestBloodPressure(year, month, date);
            insetTestWeight(year, month, date);
            insetTestGoal(year,month,date);
            // Adding a negative day rolls the month and year back as needed, so a run that starts
            // on the 1st continues on the last day of the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    /**
     * Writes eleven goal records for the same day, because i runs from 0 to 10 inclusive. Step
     * goal is 1000..5999, weight goal 60..79 and sleep goal 400..499, since nextInt(n) returns
     * 0..n-1 before the offset is added.
     */
    public static void insetTestGoal(int year,int month,int date){
        Random random = new Random();
        GoalDomain goalDomain = null;
        for (int i = 0; i <= 10; i++) {
            goalDomain = new GoalDomain();
            goalDomain.setGoalStep(random.nextInt(5000) + 1000);
            // The date is stored as whatever long DateUtil.formatDateToLong returns for the three
            // parts, so it can be matched with the weight record written for the same day.
            goalDomain.setDate(DateUtil.formatDateToLong(year, month, date));
            goalDomain.setGoalWeight(random.nextInt(20) + 60);
            goalDomain.setGoalSleep(random.nextInt(100) + 400);
            SolmeZaPlusDao.getInstance().insertGoal(goalDomain);
        }
    }

    public static void getVO(){
        Calendar calendar =  Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Saves one blood pressure header for the day together with eleven items. Each item has an
     * offset of 0..49, a setDias_blood value of 60..79 and a setSys_blood value of 80..99.
     */
    private static void insetTestBloodPressure(int year, int month, int date) {

        HealthBloodPressed healthBloodPressed = new HealthBloodPressed();
        healthBloodPressed.setYear(year);
        healthBloodPressed.setMonth(month);
        healthBloodPressed.setDay(date);
        ArrayList<HealthBloodPressedItem> list = new ArrayList<>();
        Random random = new Random();
        HealthBloodPressedItem bloodPressedItem = null;
        for (int i = 0; i <= 10; i++) {
            bloodPressedItem = new HealthBloodPressedItem();
            bloodPressedItem.setOffset(random.nextInt(50));
            bloodPressedItem.setDias_blood(random.nextInt(20) + 60);
            bloodPressedItem.setSys_blood(random.nextInt(20) + 80);
            list.add(bloodPressedItem);
        }
        // The header and the item list go to DongHaDao in a single call, so the header is never
        // saved without its items.
        DongHaDao.getInstance().saveBloodPressed(healthBloodPressed, list);
    }

    /**
     * One weight record per day, with a value from 60 to 119 and the same long date form as the
     * goal records.
     */
    private static void insetTestWeight(int year, int month, int date) {
        Random random = new Random();
        WeightDomain weightDomain = new WeightDomain();
        weightDomain.setWeight(random.nextInt(60) + 60);
        weightDomain.setDate(DateUtil.formatDateToLong(year, month, date));
        DongHaDao.getInstance().insertWeight(weightDomain);
    }


    /**
     * Builds one sport header and 96 items for the day. The totals are active time 400..799,
     * distance 10000..19999, steps 5000..14999 and calories 500..999.
     */
    private static void insetTestSport(int year, int month, int date) {

        HealthSport healthSport = new HealthSport();
        healthSport.setYear(year);
        healthSport.setMonth(month);
        healthSport.setDay(date);
        Random random = new Random();

        healthSport.setTotalActiveTime(random.nextInt(400) + 400);
        healthSport.setTotalDistance(random.nextInt(10000) + 10000);
        healthSport.setTotalStepCount(random.nextInt(10000) + 5000);
        healthSport.setTotalCalory(random.nextInt(500) + 500);
        HealthSportItem sportItem = null;
        List<HealthSportItem> healthSportAndItems = new ArrayList<>();
        // Item values are drawn independently of the totals above, so the 96 items do not add up
        // to the header figures. Steps are 200..1199 per item, and active time, distance and
        // calories start at 0.
        for (int j = 0; j < 96; j++) {
            sportItem = new HealthSportItem();
            sportItem.setActiveTime(random.nextInt(40));
            sportItem.setDistance(random.nextInt(100));
            sportItem.setStepCount(random.nextInt(1000) + 200);
            sportItem.setCalory(random.nextInt(50));
            healthSportAndItems.add(sportItem);
        }
        DongHaDao.getInstance().saveSport(healthSport, healthSportAndItems);
    }

    /**
     * One sleep header and 20 items. The minute fields are drawn separately, so deep plus light
     * minutes need not equal the total.
     */
    private static void insetTestSleep(int year, int month, int date) {
        HealthSleep healthSleep = new HealthSleep();
        healthSleep.setYear(year);
        healthSleep.setMonth(month);
        healthSleep.setDay(date);
        Random random = new Random();
        healthSleep.setAwakeCount(random.nextInt(4));
        healthSleep.setDeepSleepCount(random.nextInt(10));
        healthSleep.setDeepSleepMinutes(random.nextInt(100));
        healthSleep.setLightSleepCount(random.nextInt(5));
        healthSleep.setLightSleepMinutes(random.nextInt(200));
        healthSleep.setTotalSleepMinutes(random.nextInt(500));
        // The end time is hour 0..8 and minute 0..59.
        healthSleep.setSleepEndedTimeH(random.nextInt(9));
        healthSleep.setSleepEndedTimeM(random.nextInt(60));
        HealthSleepItem sleepItem = null;
        List<HealthSleepItem> sleepItems = new ArrayList<>();
        for (int j = 0; j < 20; j++) {
            sleepItem = new HealthSleepItem();
            sleepItem.setOffsetMinute(random.nextInt(40));
            // Status is 1, 2 or 3, so no item gets status 0.
            sleepItem.setSleepStatus(random.nextInt(3) + 1);
            sleepItems.add(sleepItem);
        }
        DongHaDao.getInstance().saveSleep(healthSleep, sleepItems);

    }

    /**
     * Heart rate header with fixed thresholds of 140, 100 and 170 and random minute counts below
     * them. The setSilentHeart value is 80..159.
     */
    private static void insetTestHeart(int year, int month, int date) {
        HealthHeartRate healthHeartRate = new HealthHeartRate();
        healthHeartRate.setYear(year);
        healthHeartRate.setMonth(month);
        healthHeartRate.setDay(date);
        Random random = new Random();
        healthHeartRate.setAerobic_mins(random.nextInt(200));
        healthHeartRate.setAerobic_threshold(140);
        healthHeartRate.setBurn_fat_mins(random.nextInt(50));
        healthHeartRate.setBurn_fat_threshold(100);
        healthHeartRate.setLimit_mins(random.nextInt(100));
        healthHeartRate.setLimit_threshold(170);
        healthHeartRate.setSilentHeart(random.nextInt(80)+80);

        HealthHeartRateItem healthHeartRateItem = null;
        List<HealthHeartRateItem> heartRateItems = new ArrayList<>();
        for (int j = 0; j < 20; j++) {
            healthHeartRateItem = new HealthHeartRateItem();
            healthHeartRateItem.setOffsetMinute(random.nextInt(40));
            // Each of the 20 items has an offset of 0..39 and a value of 60..139.
            healthHeartRateItem.setHeartRaveValue(random.nextInt(80)+60);
            // Every item is stamped with the day the header describes, at the current time of day.
            Calendar itemDay = Calendar.getInstance();
            // month - 1 turns the 1-based month back into Calendar's 0-based field; set leaves the
            // hour, minute and second from getInstance unchanged.
            itemDay.set(year, month - 1, date);
            healthHeartRateItem.setDate(itemDay.getTime());
            heartRateItems.add(healthHeartRateItem);
        }
        DongHaDao.getInstance().saveHeartRate(healthHeartRate, heartRateItems);
    }
}
