package com.garmevio.veryfitplus.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmevio.veryfitplus.util.Constant;
import com.vallelia.library.utils.SPUtils;

/**
 * Screen-off during a run. While the run screen has handed its run to LocationForegoundService
 * (SP is_service_in_background), turning the screen off starts that service again, so the run
 * stays a foreground service and keeps its location updates while the screen is dark.
 */
public class SportRunBrocastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && (boolean) SPUtils.get(Constant.IS_SERVICE_IN_BACKGROUND, false)) {
            context.startService(new Intent(context, LocationForegoundService.class));
        }
    }
}
