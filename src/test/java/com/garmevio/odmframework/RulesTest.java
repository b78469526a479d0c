/*
 * Tests the rules the jobs depend on, running on the framework that FrameworkTestBase starts. The
 * first test checks the shipped config.json, then restarts the main board from a hand-written
 * config to show how cards are looked up by id. The second runs the device-config sample. The
 * third saves one day of steps, sleep and heart rate for user "7". It then checks that the week,
 * month and year queries give one entry per day, with the saved values at today's slot.
 */
package com.garmevio.odmframework;

import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.test.AngleFitSdkTest;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: card loading from config.json and the day, week and month queries. */
public class RulesTest extends FrameworkTestBase {

    @Test
    public void cardsAreRegisteredUnderTheirClassNamesAndUnknownOnesSkipped() throws Exception {
        // The path is relative, so it resolves against the working directory, and the test must
        // run from the module root.
        for (Object card : JSON.parseObject(new String(Files.readAllBytes(Paths.get("src/main/assets/config.json")),
                StandardCharsets.UTF_8)).getJSONArray("Presenters")) {
            // card() in the base class looks cards up by type.getName(), so every shipped entry
            // must use its class name as its id.
            assertEquals(((JSONObject) card).getString("clazz"), ((JSONObject) card).getString("id"));
        }
        // Three entries: an unloadable class, a card under its own class name, and a card under an
        // arbitrary id.
        String config = "{\"Mainboard\":{\"project\":\"SolmeZaPlus\"},\"Presenters\":["
                + "{\"id\":\"gone\",\"clazz\":\"com.example.Gone\"},"
                + "{\"id\":\"" + AccoutManagerPresenter.class.getName() + "\",\"clazz\":\"" + AccoutManagerPresenter.class.getName() + "\"},"
                + "{\"id\":\"users\",\"clazz\":\"" + UserPresenterCard.class.getName() + "\"}]}";
        // The bus is destroyed first so that the lookups below reflect this start and not the one
        // in startApp.
        BusImpl.getInstance().destroy();
        ODMConfig.getInstance().initConfig(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));
        MainBoardImpl.getInstance().start(ODMConfig.getInstance());
        // The test only gets here if start did not throw, so an unknown clazz is skipped rather
        // than failing the whole load.
        assertNull(BusImpl.getInstance().getPresenterById("gone"));
        // The id, not the class name, is the lookup key.
        assertTrue(BusImpl.getInstance().getPresenterById("users") instanceof UserPresenterCard);
    }

    @Test
    public void theDeviceConfigSampleParses() {
        // Passes as long as the sample's main returns without throwing.
        AngleFitSdkTest.main(new String[0]);
    }

    @Test
    public void dayWeekMonthAndYearQueries() throws Exception {
        // The saved records use the same user id, and 2 is Calendar.MONDAY, which matches the
        // Monday-first week checked below.
        SPUtils.put("CURRENT_USER_ID_KEY", "7");
        SPUtils.put("FIRST_DAY_OF_WEEK", 2);
        SolmeZaPlusDao dao = SolmeZaPlusDao.getInstance();
        long today = DateUtil.getCurrentYearMonthDay();
        HealthSportDomain steps = new HealthSportDomain();
        steps.setUserId("7");
        steps.setDate(today);
        steps.setSteps(4321);
        dao.saveHealthSportDomain(steps);
        HealthSleepDomain sleep = new HealthSleepDomain();
        sleep.setUserId("7");
        sleep.setDate(today);
        sleep.setTotalMinutes(420);
        dao.saveHealthSleepDomain(sleep);
        HealthHeartRateDomain heart = new HealthHeartRateDomain();
        heart.setUserId("7");
        heart.setDate(today);
        heart.setSilentHeartRate(61);
        dao.saveHealthHeartRateDomain(heart);
        assertEquals(4321, dao.getStepByDate(today).getSteps());

        // The week runs Monday to Sunday, day by day across a month's end.
        Calendar day = Calendar.getInstance();
        // Steps back to Monday: Sunday (1) gives (1+5)%7=6 days back, Monday (2) gives 0, and
        // Wednesday (4) gives 2.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        List<HealthSportDomain> week = dao.getWeekSportByIndex(0);
        List<HealthSleepDomain> sleepWeek = dao.getWeekSleepByIndex(0);
        List<HealthHeartRateDomain> heartWeek = dao.getWeekHeartRateByIndex(0);
        assertEquals(7, week.size());
        assertEquals(7, sleepWeek.size());
        assertEquals(7, heartWeek.size());
        // Calendar.add rolls the month over, so the expected dates stay right when the week spans
        // two months.
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            long date = DateUtil.formatDateToLong(day.getTime());
            assertEquals(date, week.get(i).getDate());
            // Only today's slot holds the saved values, and every other day comes back as a zero
            // entry.
            assertEquals(date == today ? 4321 : 0, week.get(i).getSteps());
            assertEquals(date == today ? 420 : 0, sleepWeek.get(i).getTotalMinutes());
            assertEquals(date, heartWeek.get(i).getDate());
        }

        // The month has every one of its days, the first one first.
        Calendar now = Calendar.getInstance();
        // Between 28 and 31, depending on the current month.
        int days = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<HealthSportDomain> month = dao.getMonthSportByIndex(0);
        List<HealthSleepDomain> sleepMonth = dao.getMonthSleepByIndex(0);
        List<HealthHeartRateDomain> heartMonth = dao.getMonthHeartRateByIndex(0);
        assertEquals(days, month.size());
        assertEquals(days, sleepMonth.size());
        assertEquals(days, heartMonth.size());
        // Integer division drops the day and +1 gives the first, so Y*10000+M*100+D becomes
        // Y*10000+M*100+1.
        assertEquals(today / 100 * 100 + 1, month.get(0).getDate());
        // DAY_OF_MONTH is 1-based and list indexes are 0-based.
        int index = now.get(Calendar.DAY_OF_MONTH) - 1;
        assertEquals(4321, month.get(index).getSteps());
        assertEquals(420, sleepMonth.get(index).getTotalMinutes());
        assertEquals(61, heartMonth.get(index).getSilentHeartRate());

        // The year has every one of its days, 1 January to 31 December.
        int year = now.get(Calendar.YEAR), length = now.getActualMaximum(Calendar.DAY_OF_YEAR);
        List<HealthSportDomain> yearSteps = dao.getYearSportByIndex(0);
        List<HealthSleepDomain> yearSleep = dao.getYearSleepByIndex(0);
        List<HealthHeartRateDomain> yearHeart = dao.getYearHeartRateByIndex(0);
        assertEquals(length, yearSteps.size());
        assertEquals(length, yearSleep.size());
        assertEquals(length, yearHeart.size());
        // Y*10000+101 is 1 January and Y*10000+1231 is 31 December; length is 365 or 366.
        assertEquals(year * 10000L + 101, yearSteps.get(0).getDate());
        assertEquals(year * 10000L + 1231, yearSteps.get(length - 1).getDate());
        assertEquals(year * 10000L + 1231, yearSleep.get(length - 1).getDate());
        assertEquals(year * 10000L + 1231, yearHeart.get(length - 1).getDate());
        // DAY_OF_YEAR is 1-based, so today's entry sits one index lower.
        assertEquals(4321, yearSteps.get(now.get(Calendar.DAY_OF_YEAR) - 1).getSteps());
    }
}
