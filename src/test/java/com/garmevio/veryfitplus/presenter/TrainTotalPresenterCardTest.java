/*
 * Uploads one GPS run for a freshly signed-up user through AngleFitSdk.recordTrainsNew, then reads
 * it back through TrainTotalPresenterCard. The history gives the totals and the listed workout,
 * and getLevel gives the distance level reached. The detail is then requested with the id, start
 * time and data source taken from that history entry, so the history must be read first. The run's
 * points are spaced so that the per-km pace in the detail can be checked: about 510 m every 150 s
 * is 300 s per km.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.vo.TrainDetailVO;
import com.garmevio.odmframework.vo.TrainTotalVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.garmevio.veryfitplus.AppTestSupport.await;
import static com.garmevio.veryfitplus.AppTestSupport.into;
import static com.garmevio.veryfitplus.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The activity tab: workout history, distance levels and a run's detail with its per-km pace,
 * for a 2.5 km run uploaded to the stand-in cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTotalPresenterCardTest {

    @Test
    public void historyLevelsAndRunDetail() throws Exception {
        TrainNewBean run = new TrainNewBean();
        run.userId = signUp("runner" + System.nanoTime() + "@mail.example", "secret1");
        run.sportType = 2;
        run.date = "2024-03-05";
        run.startTime = "2024-03-05 07:00:00";
        run.distance = 2500;
        run.totalTime = 750;
        run.calorie = 180;
        run.dataSources = 1;
        // Six points 0.0046 degrees (about 510 m) apart northwards, 150 s each.
        StringBuilder points = new StringBuilder("[");
        for (int i = 0; i < 6; i++) {
            // The first point is at 0 s and each later one is 150 s after it, so five gaps give
            // the 750 s total time. Five gaps of about 510 m give roughly the 2500 m distance.
            points.append(i == 0 ? "" : ",").append("[").append(i == 0 ? 0 : 150).append(",")
                    .append(22.5 + i * 0.0046).append(",114.0]");
        }
        run.latlngs = points.append("]").toString();
        AtomicReference<Boolean> uploaded = new AtomicReference<>();
        AngleFitSdk.getInstance().recordTrainsNew(Collections.singletonList(run), into(uploaded));
        assertTrue(await(uploaded));

        TrainTotalPresenterCard card = new TrainTotalPresenterCard();
        AtomicReference<TrainTotalVO> total = new AtomicReference<>();
        card.getTrainTotal(into(total));
        TrainTotalVO history = await(total);
        // The user is new, so the uploaded run is the only workout and its 180 calories are the
        // whole total.
        assertEquals(1, history.count);
        assertEquals(180, history.calorie);
        // The history groups its entries; the run is the first entry of the first group, and its
        // id, start time and data source feed the detail request.
        TrainTotalVO.TrainBean listed = history.sportsHistorySummaryItems.get(0).sportsHistorys.get(0);
        assertEquals(2500, listed.distance);

        AtomicReference<String> level = new AtomicReference<>();
        card.getLevel("1", into(level));
        // 2.5 km passes the first distance level (1 km) only.
        assertEquals("1", await(level));

        AtomicReference<TrainDetailVO> detail = new AtomicReference<>();
        card.getTrainDetailById(listed.id, listed.startTime, listed.dataSources, into(detail));
        TrainDetailVO vo = await(detail);
        assertEquals(6, vo.lngDomainList.size());
        // The detail keeps the uploaded distance and all six route points.
        assertEquals(2500, vo.domain.getDistances());
        // Two full kilometres of 300 s each, then the last part scaled to a kilometre.
        assertTrue(vo.domain.getPacesMetric(), vo.domain.getPacesMetric().startsWith("[[1,300],[2,300],[3,"));
    }
}
