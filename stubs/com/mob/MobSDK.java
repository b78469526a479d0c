// Stand-in for MobSDK (the Mob services' entry point): keeps the app context and keys it is given.
package com.mob;

import android.content.Context;

public class MobSDK {
    static Context context;
    static String appKey;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
    }
}
