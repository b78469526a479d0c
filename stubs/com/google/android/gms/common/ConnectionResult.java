// Stand-in for Play services' ConnectionResult (the Play services host app is not here). The
// stand-in client always connects, so a failed result is never handed out.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution for " + this);
    }

    @Override
    public String toString() {
        return "ConnectionResult{}";
    }
}
