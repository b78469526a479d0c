/*
 * Checks that GoogleFitPresenter, with Google Fit switched on in preferences, writes today's
 * synced steps into the Fitness history once and no more within the same sync window. The test
 * stores the user, the switch, the last connected device and a day of step records in the local
 * database. It then builds the fitness client from an activity. The upload runs in the background,
 * so the test waits for the stored sync time before reading the history back through its own
 * client in stepsToday.
 */
package com.garmevio.veryfitplus.presenter;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.DataBaseManager;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.garmevio.veryfitplus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * With Google Fit switched on, connecting writes the day's steps synced from the watch into the
 * Fitness history (the Play services stand-in), once per sync window.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitPresenterTest {

    /**
     * Connects a separate client with the History API and waits until it is connected, then reads
     * the step-count deltas aggregated over one day from midnight; the read waits at most one
     * second and returns the first data set's points.
     */
    private static List<DataPoint> stepsToday() throws InterruptedException {
        GoogleApiClient reader = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(Fitness.HISTORY_API).build();
        reader.connect();
        waitFor(reader::isConnected);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        long start = midnight.getTimeInMillis();
        DataReadRequest request = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA)
                .setTimeRange(start, start + TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS).build();
        return Fitness.HistoryApi.readData(reader, request).await(1, TimeUnit.SECONDS).getDataSets().get(0).getDataPoints();
    }

    @Test
    public void todaysStepsGoToFitnessHistory() throws Exception {
        // The user id, the switch value 1 and a last connected device are stored before the
        // presenter is built.
        SPUtils.put("CURRENT_USER_ID_KEY", "u1");
        SPUtils.put(GoogleFitPresenter.googleFitKey, 1);
        BLEDevice watch = new BLEDevice();
        watch.mDeviceId = 4242;
        SPDataUtils.getInstance().saveLastConnectedDeviceInfo(watch);
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
        Date date = today.getTime();
        // Today's stored total is 3,000 steps.
        DataBaseManager.getInstance().addHealthSport(new HealthSport(null, 0, date, y, m, d, 3000, 120, 2000, 30));
        List<HealthSportItem> items = new ArrayList<>();
        // There are 96 slots for the day, with 1,000 steps in slot 1 and 2,000 in slot 2, summing
        // to the 3,000 total; the other values derive from the steps, for example 1000 / 25 = 40
        // and 1000 * 2 / 3 = 666.
        for (int slot = 0; slot < 96; slot++) {
            int steps = slot == 1 ? 1000 : slot == 2 ? 2000 : 0;
            items.add(new HealthSportItem(null, 0, date, y, m, d, steps, steps / 25, steps * 2 / 3, steps > 0 ? 15 : 0));
        }
        DataBaseManager.getInstance().addHealthSportItemTx(items);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleFitPresenter.getInstance(activity).buildFitnessClient(activity);
        // The upload runs in the background once connected; it ends by storing the sync time.
        waitFor(() -> (long) SPUtils.get(GoogleFitPresenter.LAST_SYS_TIME, 0L) != 0);
        List<DataPoint> points = stepsToday();
        // A single aggregated point holding the 3,000 steps is expected.
        assertEquals(1, points.size());
        assertEquals("3000", points.get(0).getValue(Field.FIELD_STEPS).toString());

        // Within the same half hour nothing more is written.
        GoogleFitPresenter.getInstance(activity).saveData();
        // The pause gives any second background upload time to write before the count is read
        // again, which must still be one point.
        Thread.sleep(200);
        assertEquals(1, stepsToday().size());
    }
}
