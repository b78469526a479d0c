package com.garmevio.odmframework;

import android.app.Application;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.veryfitplus.Host;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.util.BleScanTool;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.Watch;

/**
 * Starts the SDKs and the framework as MyApplication does, with the stand-in cloud server (the
 * cloud.server setting points the app at it) and the stand-in watch in range; each test starts
 * from no singletons ({@link Host#resetSingletons()}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class FrameworkTestBase {
    protected Application app;
    protected CloudServer cloud;
    protected Watch watch;

    @Before
    public void startApp() throws Exception {
        Host.resetSingletons();
        cloud = CloudServer.start(0);
        System.setProperty("cloud.server", cloud.baseUrl());
        app = RuntimeEnvironment.getApplication();
        SPUtils.init(app);
        BLEManager.onApplicationCreate(app);
        BleScanTool.getInstance().init(app);
        BLEManager.init();
        BleManager.init(app);
        AngleFitSdk.getInstance().chooseSolmeZaPlusServer();
        SolmeZaPlusAngleSdk.getInstance().chooseSolmeZaPlusServer();
        MainBoard mainBoard = MainBoardImpl.getInstance();
        mainBoard.init(app);
        ODMConfig config = ODMConfig.getInstance();
        config.initConfig(app.getAssets().open("config.json"));
        mainBoard.start(config);
        watch = Watch.putInRange("stubs/standin/watch/watch.json");
    }

    @After
    public void stopApp() throws Exception {
        BLEManager.disConnect();
        cloud.stop();
        System.clearProperty("cloud.server");
        Host.resetSingletons();
    }

    @SuppressWarnings("unchecked")
    public static <T> T card(Class<T> type) {
        return (T) BusImpl.getInstance().getPresenterById(type.getName());
    }

    /** Lets the main looper run for the given time while the servers answer on their threads. */
    public static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A callback of either kind that a test waits on. */
    protected static class Reply<T> implements AngleFitCallback<T>, BaseCallback<T> {
        private T value;
        private AGException failure;
        private boolean done;

        @Override
        public void success(T t) {
            value = t;
            done = true;
        }

        @Override
        public void error(AGException e) {
            failure = e;
            done = true;
        }

        /** The value, after waiting up to ten seconds; fails on an error or no answer. */
        public T get() throws InterruptedException {
            AGException e = failure();
            if (e != null) {
                throw new AssertionError("error " + e.getErrorCode() + " " + e.getMessage());
            }
            return value;
        }

        public AGException failure() throws InterruptedException {
            for (int i = 0; i < 100 && !done; i++) {
                idle(0.1);
            }
            if (!done) {
                throw new AssertionError("no answer");
            }
            return failure;
        }
    }

    /** Registers an e-mail account the way the app does, with the code the server mails. */
    protected UserInfoBean register(String email, String password) throws InterruptedException {
        Reply<String> code = new Reply<>();
        AngleFitSdk.getInstance().getRegistCheckCode(email, code);
        code.get();
        Reply<UserInfoBean> user = new Reply<>();
        card(AccoutManagerPresenter.class).register(email, password, cloud.lastCode(email), user);
        return user.get();
    }

    /** A raw form POST to the stand-in server, answering its reply text. */
    protected String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(cloud.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }
}
