/*
 * Saves one day's steps, sleep, heart rate and a step/sleep goal through SolmeZaPlusDao, then
 * checks that MainDataPresenter builds the day summary from them and that PresentHelper.getPresent
 * derives the percentages. The @Before step sets a current user and removes the active network, so
 * the data has to come from the local database. getPresent returns the step, sleep and heart-rate
 * percentages in that order, as the arrays asserted here show. The second test uses its own user
 * id, u2, so its records are kept apart from those saved for u1.
 */
package com.garmevio.veryfitplus.presenter;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.veryfitplus.vo.MainDataVO;
import com.vallelia.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static com.garmevio.veryfitplus.AppTestSupport.into;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status tab's day summary, built from the local database when offline, and the completion
 * percentages it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDataPresenterTest {

    /**
     * This is the same day as the beans' date strings, written as a yyyyMMdd number, which is the
     * form getMainDatVO and getPresent take.
     */
    private static final long DAY = 20240305L;

    @Before
    public void offlineUser() {
        SPUtils.put("CURRENT_USER_ID_KEY", "u1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline to the presenter.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void daySummaryComesFromTheDatabase() throws Exception {
        StepBean step = new StepBean();
        step.date = "2024-03-05";
        step.steps = 12000;
        step.calories = 420;
        step.distances = 8000;
        // The entry is keyed by slot 40, and the first value of its array is read back as that
        // slot's step count (900).
        step.items = "{\"40\":[900,30,600,10,0]}";
        SolmeZaPlusDao.getInstance().saveSport(step);
        SleepBean sleep = new SleepBean();
        sleep.date = "2024-03-05";
        sleep.endedDatetime = "420";
        sleep.totalMinutes = 360;
        sleep.deepSleepMinutes = 120;
        sleep.lightSleepMinutes = 200;
        SolmeZaPlusDao.getInstance().saveSleep(sleep);
        HeartRateBean heart = new HeartRateBean();
        heart.date = "2024-03-05";
        heart.silentHeartRate = 58;
        // The first values of the pairs, 300 and 420, add up to the 720 measured minutes behind
        // the 50 percent below (720 of 1440).
        heart.items = "[[300,62],[420,70]]";
        SolmeZaPlusDao.getInstance().saveHeartRate(heart);
        GoalDomain goal = new GoalDomain();
        // The goal is dated before DAY and still applies to it, as the asserted goals of 10000
        // steps and 480 minutes show.
        goal.setDate(20240301L);
        goal.setGoalStep(10000);
        goal.setGoalSleep(480);
        SolmeZaPlusDao.getInstance().insertGoal(goal);

        MainDataPresenter presenter = (MainDataPresenter) BusImpl.getInstance()
                .getPresenterById(MainDataPresenter.class.getName());
        AtomicReference<MainDataVO> answer = new AtomicReference<>();
        presenter.getMainDatVO(DAY, into(answer));
        MainDataVO vo = answer.get();
        assertEquals(12000, vo.getCurrentStep());
        assertEquals(10000, vo.getGoalStep());
        assertEquals(480, vo.goalSleep);
        assertEquals(360, vo.getSleepTime());
        assertEquals(58, vo.getHeartRate());
        // 12000 of 10000 steps, 360 of 480 minutes slept, (300 + 420) of 1440 minutes measured.
        assertEquals(120, vo.getStepPrecent());
        assertEquals(75, vo.getSleepPrecent());
        assertEquals(50, vo.getHeartRatePrecent());
        // The day is split into 96 sport slots; slot 40 carries the saved item.
        assertEquals(96, vo.getSportItemList().size());
        assertEquals(900, vo.getSportItemList().get(40).getStepCount());
        assertEquals(2, vo.getHeartRateItems().size());
    }

    @Test
    public void percentagesAreCappedAndMissingDataCountsZero() {
        SPUtils.put("CURRENT_USER_ID_KEY", "u2");
        StepBean step = new StepBean();
        step.date = "2024-03-05";
        step.steps = 90000;
        SolmeZaPlusDao.getInstance().saveSport(step);
        // No goal saved: the defaults (8000 steps) apply; no sleep or heart rate that day.
        assertArrayEquals(new int[]{999, 0, 0}, PresentHelper.getPresent(DAY));
        // A day with no records gives zero for all three percentages.
        assertArrayEquals(new int[]{0, 0, 0}, PresentHelper.getPresent(20240306L));

        // A sleep goal of 0, as the cloud may hand it on, counts zero.
        SleepBean sleep = new SleepBean();
        sleep.date = "2024-03-05";
        sleep.endedDatetime = "420";
        sleep.totalMinutes = 360;
        SolmeZaPlusDao.getInstance().saveSleep(sleep);
        GoalDomain goal = new GoalDomain();
        goal.setDate(20240301L);
        goal.setGoalStep(10000);
        goal.setGoalSleep(0);
        SolmeZaPlusDao.getInstance().insertGoal(goal);
        // With the goal of 10000, the steps come to 900 percent, which is under the cap. The 360
        // minutes of sleep count 0 because the sleep goal is 0.
        assertArrayEquals(new int[]{900, 0, 0}, PresentHelper.getPresent(DAY));
    }
}
