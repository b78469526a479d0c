package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.vo.DeviceTypeVO;
import com.garmevio.veryfitplus.vo.MineDataVO;
import com.vallelia.library.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.garmevio.veryfitplus.AppTestSupport.await;
import static com.garmevio.veryfitplus.AppTestSupport.into;
import static com.garmevio.veryfitplus.AppTestSupport.call;
import static com.garmevio.veryfitplus.AppTestSupport.cloud;
import static com.garmevio.veryfitplus.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;

/**
 * The Mine tab's weekly transcript and the device models offered for binding, from the stand-in
 * cloud and, when it cannot be reached, from what the app kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAndDevicePresenterCardTest {

    private static void cloudGone() {
        // Port 1 on localhost is an address where no server is expected to answer.
        System.setProperty("cloud.server", "http://localhost:1/");
        // The SDK is asked to choose its server again, so the changed property is picked up.
        SolmeZaPlusAngleSdk.getInstance().chooseSolmeZaPlusServer();
    }

    @Test
    public void transcriptIsKeptForWhenTheCloudIsGone() throws Exception {
        String userId = signUp("mine" + System.nanoTime() + "@mail.example", "secret1");
        // The steps are recorded straight on the server under today's date, because the transcript
        // covers the current week.
        call("sport/recordSteps", "{\"userId\":\"" + userId + "\",\"date\":\""
                + DateUtil.formatToDateStr(DateUtil.getCurrentYearMonthDay()) + "\",\"steps\":12000}");
        AtomicReference<MineDataVO> online = new AtomicReference<>();
        new MineDataPresenterCard().getTranscripts(into(online));
        // Today's 12000 steps meet the default goal of 10000: one day this week.
        assertEquals(1, await(online).completeDay);
        assertEquals(1, online.get().max);

        cloudGone();
        AtomicReference<MineDataVO> offline = new AtomicReference<>();
        new MineDataPresenterCard().getTranscripts(into(offline));
        // The same count offline shows the transcript fetched earlier was kept.
        assertEquals(1, await(offline).completeDay);
        cloud();
    }

    @Test
    public void deviceTypesAreStoredForLater() throws Exception {
        cloud();
        DevicePresenterCard card = new DevicePresenterCard();
        AtomicReference<List<DeviceTypeVO>> fromCloud = new AtomicReference<>();
        card.getDeviceType(into(fromCloud));
        assertEquals(4, await(fromCloud).size());
        assertEquals("POM Pro", fromCloud.get().get(0).getDeviceName());

        AtomicReference<List<DeviceTypeVO>> stored = new AtomicReference<>();
        // No await is used here: the local read answers before getDeviceTypesFromLocal returns,
        // and it finds what getDeviceType stored.
        card.getDeviceTypesFromLocal(into(stored));
        assertEquals(4, stored.get().size());
        assertEquals("7003", stored.get().get(2).getDeviceId());
        assertEquals(fromCloud.get().get(2).getResource().getUrl(), stored.get().get(2).getResource().getUrl());
    }
}
