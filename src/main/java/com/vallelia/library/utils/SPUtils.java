package com.vallelia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings, in one SharedPreferences file.
 * <p>
 * A value is stored with the type it has: String, Integer, Boolean, Float or Long (anything else
 * as its text). {@link #get} answers in the type of the default it is given, so
 * {@code (int) get(key, 0)}, {@code (long) get(key, 0L)} and {@code (String) get(key, "")} always
 * cast cleanly; a value stored under another type is converted, and the default comes back when
 * the key is missing or the stored value cannot be converted.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static Context appContext;

    /**
     * Keeps the application context; must run before the context-free calls.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static void put(String key, Object value) {
        write(prefs(), key, value);
    }

    /**
     * Like {@link #put(String, Object)}; the context also initialises the class if nothing has yet.
     */
    public static void put(Context context, String key, Object value) {
        if (appContext == null) {
            init(context);
        }
        write(prefs(), key, value);
    }

    public static Object get(String key, Object defaultObject) {
        Object stored = prefs().getAll().get(key);
        if (stored == null) {
            return defaultObject;
        }
        try {
            if (defaultObject instanceof String) {
                return String.valueOf(stored);
            } else if (defaultObject instanceof Boolean) {
                return stored instanceof Boolean ? stored : parseBoolean(stored.toString(), (Boolean) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return stored instanceof Number ? ((Number) stored).intValue() : Integer.valueOf(stored.toString().trim());
            } else if (defaultObject instanceof Long) {
                return stored instanceof Number ? ((Number) stored).longValue() : Long.valueOf(stored.toString().trim());
            } else if (defaultObject instanceof Float) {
                return stored instanceof Number ? ((Number) stored).floatValue() : Float.valueOf(stored.toString().trim());
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        // A null default (or another type) leaves the stored value as it is.
        return stored;
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    private static Boolean parseBoolean(String text, Boolean defaultValue) {
        if ("true".equalsIgnoreCase(text.trim())) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(text.trim())) {
            return Boolean.FALSE;
        }
        return defaultValue;
    }

    private static void write(SharedPreferences sp, String key, Object value) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static SharedPreferences prefs() {
        if (appContext == null) {
            throw new IllegalStateException("SPUtils.init(Context) has not been called");
        }
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
