package com.garmevio.veryfitplus;

import android.os.Looper;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.library.utils.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests run under the app itself (MyApplication): the stand-in cloud, an account on it, and
 * waiting for answers that arrive on the main thread.
 */
public final class AppTestSupport {

    /**
     * Starts the stand-in cloud once (the host's) and points the app's HTTP SDKs at it.
     */
    public static CloudServer cloud() throws IOException {
        CloudServer cloud = Host.startCloud();
        AngleFitSdk.getInstance().chooseSolmeZaPlusServer();
        SolmeZaPlusAngleSdk.getInstance().chooseSolmeZaPlusServer();
        return cloud;
    }

    /**
     * A new e-mail account on the stand-in, made the app's current user; its id.
     */
    public static String signUp(String email, String password) throws IOException {
        call("user/getCodeForRegister?email=" + email, null);
        String code = cloud().lastCode(email);
        JsonObject user = call("user/register?email=" + email + "&password=" + password + "&captcha=" + code, null)
                .getAsJsonObject("data");
        String id = user.get("id").getAsString();
        SPUtils.put("CURRENT_USER_ID_KEY", id);
        return id;
    }

    /**
     * One request to the stand-in (a POST of json when given); its reply envelope.
     */
    public static JsonObject call(String pathAndQuery, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(cloud().baseUrl() + pathAndQuery).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject();
        }
    }

    /**
     * Runs the main thread until done says so (at most 10 s).
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * A callback of either kind that puts the answer in; an error leaves it empty.
     */
    public static <T> Into<T> into(AtomicReference<T> answer) {
        return new Into<>(answer);
    }

    public static final class Into<T> implements BaseCallback<T>, AngleFitCallback<T> {
        private final AtomicReference<T> answer;

        private Into(AtomicReference<T> answer) {
            this.answer = answer;
        }

        @Override
        public void success(T t) {
            answer.set(t);
        }

        @Override
        public void error(AGException e) {
        }
    }

    /**
     * Runs the main thread until the answer is in (at most 10 s); the answer.
     */
    public static <T> T await(final AtomicReference<T> answer) throws InterruptedException {
        waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
