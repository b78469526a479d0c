/*
 * Checks the step, sleep and heart-rate detail cards against records sent to the cloud for one
 * day, the Wednesday of last week counted from Sunday. The @Before step signs up a fresh user and
 * works out the day's date number and its week, month and year positions. Each test posts one
 * record through call, then asks its card for day, week, month and year data through detail, which
 * supplies the matching index and waits for the callback's answer. The checks read the slot or
 * list entry at the day's position in each period.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.veryfitplus.vo.HeartDeatilVo;
import com.garmevio.veryfitplus.vo.SleepDeatilVo;
import com.garmevio.veryfitplus.vo.SportDeatilVo;
import com.vallelia.library.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import static com.garmevio.veryfitplus.AppTestSupport.await;
import static com.garmevio.veryfitplus.AppTestSupport.call;
import static com.garmevio.veryfitplus.AppTestSupport.into;
import static com.garmevio.veryfitplus.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;

/**
 * The step, sleep and heart-rate detail screens' data by day, week, month and year, from one day
 * of records on the stand-in cloud: the middle of last week.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPresenterCardsTest {

    /**
     * Set per test by oneDayOnTheCloud; record and detail read them.
     */
    private String userId;
    private Calendar day;
    private long dayNumber;
    private int weekPos, monthIndex, yearIndex;

    @Before
    public void oneDayOnTheCloud() throws Exception {
        // nanoTime makes each run's email new, so sign-up does not meet an address taken by an
        // earlier run.
        userId = signUp("detail" + System.nanoTime() + "@mail.example", "secret1");
        day = Calendar.getInstance();
        // Calendar.SUNDAY is 1, the setting value that starts weeks on Sunday; three days on is
        // Wednesday, position 3 in a Sunday-first week.
        day.setTime(DateUtil.getStartdayThisWeek(-1, Calendar.SUNDAY));
        day.add(Calendar.DAY_OF_MONTH, 3);
        weekPos = 3;
        dayNumber = DateUtil.formatDateToLong(day.getTime());
        Calendar now = Calendar.getInstance();
        // Both indexes are the day's offset from now, zero or negative: in January with the day in
        // last December, yearIndex is -1 and monthIndex is -12 + 11 - 0 = -1.
        yearIndex = day.get(Calendar.YEAR) - now.get(Calendar.YEAR);
        monthIndex = yearIndex * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
    }

    private String record(String fields) {
        // fields must be JSON members without braces; they are added after the user id and the
        // day's date string.
        return "{\"userId\":\"" + userId + "\",\"date\":\"" + DateUtil.formatToDateStr(dayNumber) + "\"," + fields + "}";
    }

    /**
     * Gives the three cards' getDetailDataByDay one shape, so detail can drive any of them.
     */
    interface Detail<T> {
        void get(long date, BaseCallback<T> callback, int type, int index);
    }

    private <T> T detail(Detail<T> card, int type) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        // type 0 is the day with index 0, 1 the week with -1 for last week, and 2 and 3 the month
        // and year with the offsets worked out in setup.
        int index = type == 1 ? -1 : type == 2 ? monthIndex : type == 3 ? yearIndex : 0;
        // into fills the reference from the callback, and await returns what it holds.
        card.get(dayNumber, into(answer), type, index);
        return await(answer);
    }

    @Test
    public void steps() throws Exception {
        // items maps slot 40 to its values; only the first, 900, is checked, as that slot's step
        // count.
        call("sport/recordSteps", record("\"steps\":5000,\"calories\":200,\"distances\":3500,\"totalSeconds\":3000,"
                + "\"items\":\"{\\\"40\\\":[900,30,600,10,0]}\""));
        final StepPresenterCard card = new StepPresenterCard();
        Detail<SportDeatilVo> d = new Detail<SportDeatilVo>() {
            @Override
            public void get(long date, BaseCallback<SportDeatilVo> callback, int type, int index) {
                card.getDetailDataByDay(date, callback, type, index);
            }
        };
        SportDeatilVo vo = detail(d, 0);
        assertEquals("5000", vo.getTotleStep());
        // 96 slots of 15 minutes cover the day's 1,440 minutes, and slot 40 sits at list index 40.
        assertEquals(96, vo.getSetpList().size());
        assertEquals(900, vo.getSetpList().get(40).getStepCount());
        // The day is now kept locally and answered from the database.
        assertEquals("3500", detail(d, 0).getTotleDistance());

        vo = detail(d, 1);
        assertEquals("5000", vo.getTotleStep());
        assertEquals(7, vo.getSetpList().size());
        // The week list holds one entry per day, with the record's day at weekPos.
        assertEquals(5000, vo.getSetpList().get(weekPos).getStepCount());
        vo = detail(d, 2);
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), vo.getSetpList().size());
        // Month entries are per day of the month, zero-based; year entries are per month at
        // Calendar's zero-based month.
        assertEquals(5000, vo.getSetpList().get(day.get(Calendar.DAY_OF_MONTH) - 1).getStepCount());
        vo = detail(d, 3);
        assertEquals(12, vo.getSetpList().size());
        assertEquals(5000, vo.getSetpList().get(day.get(Calendar.MONTH)).getStepCount());
    }

    @Test
    public void sleep() throws Exception {
        call("sleep/recordSleeps", record("\"endedDatetime\":\"420\",\"totalMinutes\":480,\"lightSleepMinutes\":300,"
                + "\"deepSleepMinutes\":150,\"awakeSleepMinutes\":30,\"items\":\"[[0,1],[100,2]]\""));
        final SleepPresenterCard card = (SleepPresenterCard) BusImpl.getInstance().getPresenterById(SleepPresenterCard.class.getName());
        Detail<SleepDeatilVo> d = new Detail<SleepDeatilVo>() {
            @Override
            public void get(long date, BaseCallback<SleepDeatilVo> callback, int type, int index) {
                card.getDetailDataByDay(date, callback, type, index);
            }
        };
        SleepDeatilVo vo = detail(d, 0);
        assertEquals(480, vo.sleepTime);
        // Ended at 07:00 after 8 hours: fell asleep at 23:00 the evening before.
        assertEquals(23 * 60, vo.sleepStartTime);
        // 300 light minutes of 480 is 62.5 percent, expected as 62.
        assertEquals(62, vo.lightPro);
        // Each pair in items gives one entry of the day's list.
        assertEquals(2, vo.setpList.size());

        vo = detail(d, 1);
        assertEquals(7, vo.healthSleepList.size());
        assertEquals(480, vo.healthSleepList.get(weekPos).getTotalMinutes());
        vo = detail(d, 2);
        assertEquals(150, vo.healthSleepList.get(day.get(Calendar.DAY_OF_MONTH) - 1).getDeepSleepMinutes());
        vo = detail(d, 3);
        assertEquals(12, vo.healthSleepList.size());
        assertEquals(300, vo.healthSleepList.get(day.get(Calendar.MONTH)).getLightSleepMinutes());
    }

    @Test
    public void heartRate() throws Exception {
        call("heartrate/recordHeartRates", record("\"silentHeartRate\":60,\"burnFatMinutes\":30,\"aerobicMinutes\":10,"
                + "\"limitMinutes\":0,\"items\":\"[[0,70],[5,90]]\""));
        final HeartRatePresenterCard card = (HeartRatePresenterCard) BusImpl.getInstance().getPresenterById(HeartRatePresenterCard.class.getName());
        Detail<HeartDeatilVo> d = new Detail<HeartDeatilVo>() {
            @Override
            public void get(long date, BaseCallback<HeartDeatilVo> callback, int type, int index) {
                card.getDetailDataByDay(date, callback, type, index);
            }
        };
        HeartDeatilVo vo = detail(d, 0);
        // The two samples, 70 and 90, give an average of 80, a minimum of 70 and a maximum of 90;
        // the 75 matches 30 of the 40 minutes in the three zones.
        assertEquals("80", vo.avgHeart);
        assertEquals("70", vo.minHeart);
        assertEquals("90", vo.maxHeart);
        assertEquals("75", vo.fatExercise);
        assertEquals(2, vo.heartList.size());

        vo = detail(d, 1);
        assertEquals(7, vo.valuse.size());
        // Week, month and year entries carry the record's silent heart rate, 60.
        assertEquals(60, (int) vo.valuse.get(weekPos));
        vo = detail(d, 2);
        assertEquals(60, (int) vo.valuse.get(day.get(Calendar.DAY_OF_MONTH) - 1));
        vo = detail(d, 3);
        assertEquals(12, vo.valuse.size());
        assertEquals(60, (int) vo.valuse.get(day.get(Calendar.MONTH)));
    }
}
