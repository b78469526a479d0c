package com.vallelia.ble.data.manage;

import android.app.Application;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Detail rows are stored with their time and read back by week and by day range, for the last
 * connected device only: a day range runs from the first day's start to the very end of the last
 * day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthItemDateQueryTest {

    @Test
    public void dayRangeTakesWholeDaysOfTheConnectedDevice() {
        connect(7);
        DataBaseManager db = DataBaseManager.getInstance();
        db.addHealthSportItemTx(Arrays.asList(item(1, 0, 0, 0), item(2, 23, 59, 59), item(3, 0, 0, 0)));

        List<HealthSportItem> items = db.getHealthSportItemByDate(2024, 3, 1, 2024, 3, 2);
        assertEquals(2, items.size());
        // Newest first, with the stored time read back to the millisecond.
        assertEquals(time(2, 23, 59, 59), items.get(0).getDate());
        assertEquals(120, items.get(0).getStepCount());
        assertEquals(time(1, 0, 0, 0), items.get(1).getDate());

        connect(8);
        assertEquals(0, db.getHealthSportItemByDate(2024, 3, 1, 2024, 3, 3).size());
    }

    @Test
    public void weekRangeRunsSevenDaysFromTheStartDay() {
        connect(7);
        DataBaseManager db = DataBaseManager.getInstance();
        // One row a day at noon, from eight days back to six days ahead; its step count is the offset.
        List<HealthSportItem> rows = new ArrayList<>();
        for (int offset = -8; offset <= 6; offset++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, offset);
            day.set(Calendar.HOUR_OF_DAY, 12);
            HealthSportItem item = new HealthSportItem();
            item.setDate(day.getTime());
            item.setStepCount(offset);
            rows.add(item);
        }
        db.addHealthSportItemTx(rows);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // start 0 is Sunday ... 6 Saturday; this week holds today and the six days around it.
        for (int start = 0; start < 7; start++) {
            int back = (today - 1 - start + 7) % 7;
            List<Integer> offsets = new ArrayList<>();
            for (HealthSportItem item : db.getHealthSportItemByWeek(0, start)) {
                offsets.add(0, item.getStepCount());
            }
            assertEquals("start " + start, Arrays.asList(-back, 1 - back, 2 - back, 3 - back, 4 - back, 5 - back, 6 - back), offsets);
        }
    }

    /** The SDK's context and the last connected device, as a connection leaves them. */
    private static void connect(int id) {
        CommonUtils.init(RuntimeEnvironment.getApplication());
        BLEDevice device = new BLEDevice();
        device.mDeviceId = id;
        SPDataUtils.getInstance().saveLastConnectedDeviceInfo(device);
    }

    private static HealthSportItem item(int day, int hour, int minute, int second) {
        HealthSportItem item = new HealthSportItem();
        item.setDate(time(day, hour, minute, second));
        item.setYear(2024);
        item.setMonth(3);
        item.setDay(day);
        item.setStepCount(100 + 10 * day);
        return item;
    }

    /**
     * A time on a day of March 2024; one in the day's last second lies half a second into it.
     */
    private static Date time(int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, second == 59 ? 500 : 0);
        return calendar.getTime();
    }
}
