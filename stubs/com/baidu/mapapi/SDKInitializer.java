// Stand-in for the Baidu map SDK's initializer (the renderer is a plain stand-in): keeps the app context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
