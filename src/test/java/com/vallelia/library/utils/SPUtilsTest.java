/*
 * Exercises SPUtils, a static wrapper over Android shared preferences, under Robolectric. init
 * runs with the application context before each test, because the static put and get calls depend
 * on it. get answers in the type of the default it is given. A value stored in that type comes
 * back unchanged, and a missing key gives the default. A value stored as another type is converted
 * where that is possible, and otherwise also gives the default.
 */
package com.vallelia.library.utils;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    @Before
    public void init() {
        SPUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getAnswersInTheTypeOfItsDefault() {
        SPUtils.put("FIRST_DAY_OF_WEEK", 2);
        SPUtils.put("isNight", false);
        SPUtils.put("LAST_SYS_TIME", 1700000000000L);
        SPUtils.put("CURRENT_USER_ID_KEY", "42");

        assertEquals(2, (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1));
        assertEquals(false, (boolean) SPUtils.get("isNight", true));
        assertEquals(1700000000000L, (long) SPUtils.get("LAST_SYS_TIME", 0L));
        assertEquals("42", SPUtils.get("CURRENT_USER_ID_KEY", ""));
        // Missing keys give the default.
        assertEquals(true, SPUtils.get("calander_show_guide", true));
        assertEquals("107 Plus", SPUtils.get("device_name", "107 Plus"));
    }

    @Test
    public void aValueStoredUnderAnotherTypeIsConverted() {
        SPUtils.put("LAST_STEP_DISTANCE", 12.7f);
        SPUtils.put("CURRENT_USER_ID_KEY", 42);
        SPUtils.put("netId", "not a number");

        // The float 12.7 read with an int default comes back as 12, truncated rather than rounded.
        assertEquals(12, (int) SPUtils.get("LAST_STEP_DISTANCE", 0));
        // The int 42 read with a String default comes back as the text "42".
        assertEquals("42", SPUtils.get("CURRENT_USER_ID_KEY", ""));
        // Text that cannot be read as a number falls back to the default, -1.
        assertEquals(-1, (int) SPUtils.get("netId", -1));
    }

    @Test
    public void contextPutRemoveAndNull() {
        // The Context overload writes to the same store that the static get reads. The value
        // stored is the default returned for a missing key.
        SPUtils.put(RuntimeEnvironment.getApplication(), "DEVICE_URL", SPUtils.get("missing", "http://x/y.png"));
        assertEquals("http://x/y.png", SPUtils.get("DEVICE_URL", ""));

        SPUtils.remove("DEVICE_URL");
        // Once removed, the key reads as missing and gives the default.
        assertEquals("", SPUtils.get("DEVICE_URL", ""));

        SPUtils.put("CITY_KEY", "Lyon");
        // Putting null replaces the earlier "Lyon", so get then returns the default.
        SPUtils.put("CITY_KEY", null);
        assertEquals("", SPUtils.get("CITY_KEY", ""));
    }
}
