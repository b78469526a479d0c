/*
 * Drives the second SDK layer, ProtocolUtils and BleManager, the way the framework calls it,
 * against a Watch loaded from a JSON stub and put in range. Commands go out through that layer,
 * while callbacks and bind state come back through BLEManager and DeviceSharedPreferences. setUp
 * resets the singletons and starts the SDKs in a fixed order, and tearDown disconnects and resets
 * again so no link or bind state passes to the next test. Callback calls land in the shared log
 * through BleSdkTest's recorder.
 */
package com.solmeza.multi;

import android.app.Application;

import com.garmevio.veryfitplus.Host;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.BleSdkTest;
import com.vallelia.ble.bluetooth.utils.DeviceSharedPreferences;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.protocol.model.Units;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.watch.Watch;

import static com.garmevio.veryfitplus.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The second SDK face as the framework calls it: commands go out through ProtocolUtils and
 * BleManager, answers come back through BLEManager's callbacks, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolmezaFaceTest {
    /**
     * Every recorder appends here, as a method name plus its arguments; it is emptied only where a
     * test clears it.
     */
    private final List<String> log = new ArrayList<>();
    private ProtocolUtils protocolUtils;
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        // Starts from fresh SDK singletons so state left by an earlier test cannot make the first
        // assertions pass or fail.
        Host.resetSingletons();
        // As MyApplication and MainBoardImpl start the SDKs.
        Application app = RuntimeEnvironment.getApplication();
        // BLEManager gets the application before its init, as in BleSdkTest's setUp, and the other
        // SDK parts are initialised after it.
        BLEManager.onApplicationCreate(app);
        BleScanTool.getInstance().init(app);
        BLEManager.init();
        BleManager.init(app);
        protocolUtils = ProtocolUtils.getInstance();
        protocolUtils.init(app);
        // The returned watch exposes the mac to connect to and the settings and modes the tests
        // assert.
        watch = Watch.putInRange("stubs/standin/watch/watch.json");
    }

    @After
    public void tearDown() throws Exception {
        // The link is closed before the reset so the next setUp finds no open connection.
        BLEManager.disConnect();
        Host.resetSingletons();
    }

    @Test
    public void connectedStateAndBindFlagAreTheSdkOnes() {
        assertTrue(BleScanTool.getInstance().isBluetoothOpen());
        // Before any connect, the device is neither connected nor bound.
        assertFalse(BleManager.getInstance().isDeviceConnected() || ProtocolUtils.getIsBind());
        protocolUtils.connect(watch.mac);
        idle(1);
        assertTrue(BleManager.getInstance().isDeviceConnected());
        // A bind made through BLEManager is seen by ProtocolUtils.getIsBind.
        BLEManager.bind();
        idle(1);
        assertTrue(ProtocolUtils.getIsBind());

        // As DeviceBindPresenterCard gives up a bind.
        BleManager.getInstance().disconnection();
        // Clearing the stored flag is enough for getIsBind to report false, as the assertion below
        // shows.
        DeviceSharedPreferences.getInstance().setIsBind(false);
        // A disconnect through BleManager also leaves BLEManager disconnected.
        assertFalse(BLEManager.isConnected() || BleManager.getInstance().isDeviceConnected());
        assertFalse(ProtocolUtils.getIsBind());
    }

    @Test
    public void reConnectFindsTheBoundWatch() {
        connectAndBind();
        BLEManager.disConnect();
        // Registered after the disconnect, so only the reconnect's callbacks reach the log.
        BLEManager.registerConnectCallBack(recorder(ConnectCallBack.ICallBack.class));
        protocolUtils.reConnect();
        idle(2);
        assertEquals("onInitCompleted", log.get(log.size() - 1));
        assertTrue(BleManager.getInstance().isDeviceConnected());
    }

    @Test
    public void healthSyncAndDfuModeAreReportedThroughBLEManager() {
        connectAndBind();
        BLEManager.registerSyncHealthCallBack(recorder(SyncCallBack.IHealthCallBack.class));
        // The health sync is started through ProtocolUtils but reported through BLEManager's
        // health callback.
        protocolUtils.StartSyncHealthData();
        idle(1);
        assertTrue(log.contains("onStart") && log.contains("onProgress[100]"));
        assertEquals("onSuccess", log.get(log.size() - 1));

        log.clear();
        BLEManager.registerEnterDfuModeCallBack(recorder(EnterDfuModeCallback.ICallBack.class));
        protocolUtils.upgradeMode();
        idle(1);
        // Entering DFU mode reports exactly one call and leaves the watch in DFU mode.
        assertEquals(Arrays.asList("onSuccess"), log);
        assertTrue(watch.inDfuMode);
    }

    @Test
    public void goalUnitsAndCameraReachTheWatch() {
        connectAndBind();
        protocolUtils.setSportGoal(9000);
        // As the onboarding screens read, change and send the units.
        Units units = protocolUtils.getUnits();
        units.dist = 2;
        units.weight = 2;
        protocolUtils.setUnit(units, false);
        protocolUtils.startPhoto();
        idle(1);
        // The watch keeps each setting by command type: the goal lands under 105 and the units
        // under 108.
        assertTrue(watch.settings.get(105).contains("9000"));
        assertTrue(watch.settings.get(108).contains("\"dist\":2"));
        assertTrue(watch.cameraMode);
        // getUnits reads back the weight that setUnit sent.
        assertEquals(2, protocolUtils.getUnits().weight);

        protocolUtils.stopPhoto();
        idle(1);
        assertFalse(watch.cameraMode);
    }

    @Test
    public void dayRecordsAreReadBackByDate() {
        connectAndBind();
        protocolUtils.StartSyncHealthData();
        idle(1);
        // As GoogleFitPresenter asks: month 1-12 for sport, Calendar.MONTH for heart rate.
        assertEquals(8421, protocolUtils.getHealthSport(2024, 5, 14).getTotalStepCount());
        assertEquals(33, protocolUtils.getHealthSportItem(2024, 5, 14).size());
        assertNotNull(protocolUtils.getHealthRate(2024, 4, 14));
        assertEquals(6, protocolUtils.getHeartRateItems(2024, 4, 14).size());
        assertEquals(0, protocolUtils.getHealthSportItem(2024, 5, 13).size());
    }

    /**
     * Each step waits one idle before the next, so the bind is sent on an established link.
     */
    private void connectAndBind() {
        protocolUtils.connect(watch.mac);
        idle(1);
        BLEManager.bind();
        idle(1);
    }

    /**
     * Records with no tag, sharing this test's log.
     */
    private <T> T recorder(Class<T> type) {
        return BleSdkTest.recorder(type, "", log);
    }
}
