/*
 * Runs AngleFitHttpBase.getRequestMethod against a local JDK HttpServer whose handler echoes the
 * request's query back as the reply body. Each case puts a reply envelope in the URL. The callback
 * turns the outcome into a string, so one assertion fixes both the branch taken and the value or
 * error code it delivers.
 */
package com.garmevio.odmframework.device.networkdevice;

import android.app.Application;
import android.os.Looper;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reply envelope {resultCode, message, data}: which branch each reply takes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AngleFitHttpBaseTest {

    @Test
    public void envelopeBranches() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            // Single quotes let the test write JSON without escaping, and the handler turns them
            // back into double quotes. getQuery also decodes the percent-escapes added in call().
            String body = x.getRequestURI().getQuery().replace('\'', '"');
            int status = body.equals("500") ? 500 : 200;
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(status, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort() + "/?";
        try {
            assertEquals("error 500", call(base + "500"));
            assertEquals("error 7 bad", call(base + "{'resultCode':7,'message':'bad'}"));
            assertEquals("error 7 null", call(base + "{'resultCode':7,'message':null}"));
            // A reply with no resultCode fails with code -1.
            assertEquals("error -1", call(base + "{'message':'no code'}"));
            assertEquals("success {\"a\":1}", call(base + "{'resultCode':1,'data':{'a':1}}"));
            assertEquals("success \"abc\"", call(base + "{'resultCode':1,'data':'abc'}"));
            // With a null or missing data field, success is reported with true. A resultCode given
            // as the string "1" also counts as success.
            assertEquals("success true", call(base + "{'resultCode':1,'data':null}"));
            assertEquals("success true", call(base + "{'resultCode':'1'}"));
        } finally {
            server.stop(0);
        }
    }

    private static String call(String url) throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        // Braces and quotes are percent-encoded so the JSON forms a valid URL query.
        new AngleFitHttpBase().getRequestMethod(url.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22"), new AngleFitCallback<Object>() {
            @Override
            public void success(Object o) {
                result.set("success " + o);
            }

            @Override
            public void error(AGException e) {
                // The message is appended only for code 7, so the other errors are compared by
                // code alone.
                result.set("error " + e.getErrorCode() + (e.getErrorCode() == 7 ? " " + e.getMessage() : ""));
            }
        });
        // Waits up to about five seconds, idling the main looper each round so a callback posted
        // there can run. If there is no answer, it returns null.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}
