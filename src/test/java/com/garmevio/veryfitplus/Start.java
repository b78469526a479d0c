package com.garmevio.veryfitplus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric is the app's host. The stand-in cloud runs on a free localhost
 * port with the app pointed at it, the stand-in watch is in range, Robolectric creates
 * MyApplication from the manifest; the launcher activity opens and the app runs. The screens it
 * reaches are printed with their visible texts; a picture of the last one goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private Host host;

    @BeforeClass
    public static void cloud() throws Exception {
        Host.startCloud();
        System.out.println("stand-in cloud at " + Host.cloud.baseUrl());
    }

    @Test
    public void run() throws Exception {
        host = new Host(System.out, "stubs/standin/watch/watch.json");
        host.launch();
        host.settle(10);
        System.out.println(host.describe(host.top()));
        host.picture("target/start.png");
        System.out.println("picture of the last screen: target/start.png");
    }

    @After
    public void close() throws Exception {
        host.close();
    }
}
