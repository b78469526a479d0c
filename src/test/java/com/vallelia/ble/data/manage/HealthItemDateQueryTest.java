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

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Detail rows are stored with their time and read back by day range: the range runs from the
 * first day's start to the very end of the last day, for the last connected device only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthItemDateQueryTest {

    @Test
    public void dayRangeTakesWholeDaysOfTheConnectedDevice() {
        CommonUtils.init(RuntimeEnvironment.getApplication());
        BLEDevice device = new BLEDevice();
        device.mDeviceId = 7;
        SPDataUtils.getInstance().saveLastConnectedDeviceInfo(device);
        DataBaseManager db = DataBaseManager.getInstance();
        db.addHealthSportItemTx(Arrays.asList(item(1, 0, 0, 0), item(2, 23, 59, 59), item(3, 0, 0, 0)));

        List<HealthSportItem> items = db.getHealthSportItemByDate(2024, 3, 1, 2024, 3, 2);
        assertEquals(2, items.size());
        // Newest first, with the stored time read back to the millisecond.
        assertEquals(time(2, 23, 59, 59), items.get(0).getDate());
        assertEquals(120, items.get(0).getStepCount());
        assertEquals(time(1, 0, 0, 0), items.get(1).getDate());

        device.mDeviceId = 8;
        SPDataUtils.getInstance().saveLastConnectedDeviceInfo(device);
        assertEquals(0, db.getHealthSportItemByDate(2024, 3, 1, 2024, 3, 3).size());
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
