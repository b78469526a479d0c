package com.garmevio.veryfitplus;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.activity.login.LoginActivity;
import com.garmevio.veryfitplus.ui.binddevice.ChooseDeviceTypeActivity;
import com.garmevio.veryfitplus.ui.binddevice.ScanDeviceActivity;
import com.garmevio.veryfitplus.ui.mine.SettingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app from its launcher, on the host, with the stand-in cloud and watch; accounts the cloud
 * already holds; logging in as a person does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static int accounts;
    protected Host host;

    @BeforeClass
    public static void cloud() throws IOException {
        Host.startCloud();
    }

    @Before
    public void openHost() throws IOException {
        host = new Host(null, watchState());
    }

    @After
    public void closeHost() throws Exception {
        host.close();
    }

    /**
     * The stand-in watch as a model of the cloud's list (POM Pro), its records moved so that the
     * last day is today.
     */
    private static String watchState() throws IOException {
        JsonObject watch = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/standin/watch/watch.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        watch.addProperty("name", "POM Pro");
        watch.addProperty("deviceId", 7001);
        LocalDate last = LocalDate.MIN;
        for (JsonObject r : records(watch)) {
            LocalDate d = LocalDate.of(r.get("year").getAsInt(), r.get("month").getAsInt(), r.get("day").getAsInt());
            last = d.isAfter(last) ? d : last;
        }
        long shift = ChronoUnit.DAYS.between(last, LocalDate.now());
        for (JsonObject r : records(watch)) {
            LocalDate d = LocalDate.of(r.get("year").getAsInt(), r.get("month").getAsInt(), r.get("day").getAsInt()).plusDays(shift);
            r.addProperty("year", d.getYear());
            r.addProperty("month", d.getMonthValue());
            r.addProperty("day", d.getDayOfMonth());
        }
        Path file = Files.createTempFile("watch", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, watch.toString().getBytes(StandardCharsets.UTF_8));
        return file.toString();
    }

    private static List<JsonObject> records(JsonObject watch) {
        List<JsonObject> all = new ArrayList<>();
        for (String kind : new String[]{"sport", "sleep", "heartRate", "bloodPressure", "activities"}) {
            for (JsonElement r : watch.getAsJsonArray(kind)) {
                all.add(r.getAsJsonObject());
            }
        }
        return all;
    }

    /** A fresh e-mail address. */
    protected static String email() {
        return "user" + (++accounts) + "-" + System.nanoTime() + "@mail.example";
    }

    /** An account made on the cloud beforehand (as from another phone), with a profile (weight) or not. */
    protected static String account(String password, boolean profile) throws IOException {
        String email = email();
        post("user/getCodeForRegister", "email=" + email);
        JsonObject user = post("user/register", "email=" + email + "&password=" + password + "&captcha=" + Host.cloud.lastCode(email));
        if (profile) {
            post("user/update", "id=" + user.get("userId").getAsString() + "&showName=Ann&weight=60&height=170");
        }
        return email;
    }

    /** The data of the cloud's answer to a form post. */
    protected static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Host.cloud.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JsonObject reply = JsonParser.parseString(in.next()).getAsJsonObject();
            return reply.get("data") != null && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }

    /** From the start: log in with e-mail and password, landing on Main. */
    protected MainActivity login(String email, String password) {
        host.launch();
        return loginOnSelectScreen(email, password);
    }

    /** From the screen that offers to log in or sign up: log in, landing on Main. */
    protected MainActivity loginOnSelectScreen(String email, String password) {
        host.click(R.id.login);
        host.top(LoginActivity.class);
        host.type(R.id.email, email);
        host.type(R.id.password, password);
        host.click(R.id.login);
        host.settle(3);
        host.tapThroughGuides();
        return host.top(MainActivity.class);
    }

    /** From Main to the settings screen. */
    protected void settings() {
        host.click(R.id.mine);
        host.tapThroughGuides();
        host.click(R.id.setting);
        host.top(SettingActivity.class);
    }

    /** Logged in, binds the watch from Status's tip, landing back on Status. */
    protected MainActivity bind() throws Exception {
        login(account("secret1", true), "secret1");
        host.click(R.id.bindTipLayout);
        host.top(ChooseDeviceTypeActivity.class);
        host.tap("POM Pro");
        host.top(ScanDeviceActivity.class);
        host.settle(8);
        host.tap("POM Pro");
        host.settle(5);
        host.tap(R.string.binddevice_start_taste);
        return host.top(MainActivity.class);
    }

    /** The tab a person sees: the last shown fragment in Main's container is drawn on top. */
    protected static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** The image button on the right of the title bar. */
    protected View titleImage() {
        ViewGroup title = (ViewGroup) host.find(R.id.title);
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof ImageView && title.getChildAt(i).isShown()) {
                return title.getChildAt(i);
            }
        }
        throw new AssertionError("no image on the title");
    }

    protected String text(int id) {
        return ((TextView) host.find(id)).getText().toString();
    }
}
