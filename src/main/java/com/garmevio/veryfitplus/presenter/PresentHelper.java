/*
 * Works out a day's completion percentages from the records in SolmeZaPlusDao. Steps are measured
 * against the step goal, sleep minutes against the sleep goal, and summed heart-rate minutes
 * against a full day. The results come back in a three-slot array. A slot stays 0 when its record
 * is missing or its goal is 0.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.util.List;

public class PresentHelper {


    /**
     * 获取当天的完成百分比
     *
     * @param today_time
     * @return
     */
    public static int[] getPresent(long today_time) {
        GoalDomain goalDomain = SolmeZaPlusDao.getInstance().getGoalDomain(today_time);
        // The slots hold steps at index 0, sleep at index 1 and heart rate at index 2.
        int[] presents = new int[3];
        //步数
        HealthSportDomain healthSportDomain = SolmeZaPlusDao.getInstance().getStepByDate(today_time);
        if (healthSportDomain != null && goalDomain.getGoalStep() != 0) {
            // The integer division truncates the result and the value is capped at 999. For
            // example, 8000 steps with a goal of 10000 gives 80.
            int stepPre = Math.min(healthSportDomain.getSteps() * 100 / goalDomain.getGoalStep(), 999);
            presents[0] = stepPre;
        }
        //睡眠
        HealthSleepDomain healthSleepDomain = SolmeZaPlusDao.getInstance().getSleepByDate(today_time);
        if (healthSleepDomain != null && goalDomain.getGoalSleep() != 0) {
            // 420 sleep minutes with a 480-minute goal gives 87 after truncation.
            int sleepPre = Math.min(healthSleepDomain.getTotalMinutes() * 100 / goalDomain.getGoalSleep(), 999);
            presents[1] = sleepPre;
        }
        //心跳
        HealthHeartRateDomain heartRate = SolmeZaPlusDao.getInstance().getHeartRateByDate(today_time);
        Gson gson = new Gson();
        if (heartRate != null) {
            String items = heartRate.getItems();
            try {
                List<HealthHeartRateItem> itemsList = gson.fromJson(items, new TypeToken<List<HealthHeartRateItem>>() {
                }.getType());
                int totalValuse = 0;
                for (int j = 0, size = itemsList.size(); j < size; j++) {
                    // Adds up every item's offset minute from the JSON list stored on the record.
                    totalValuse += itemsList.get(j).getOffsetMinute();
                }
                // Divides by the 1440 minutes in a day without a cap. For example, a total of 720
                // gives 50. If the JSON fails to parse or the list is null, the exception is
                // swallowed and slot 2 stays 0.
                presents[2] = totalValuse * 100 / (24 * 60);
            } catch (Exception e) {
            }
        }
        return presents;
    };
}
