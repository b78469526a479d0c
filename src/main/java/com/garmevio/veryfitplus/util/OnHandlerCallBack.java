/*
 * Single-method callback that hands an android.os.Message to its implementer.
 */
package com.garmevio.veryfitplus.util;

import android.os.Message;

public interface OnHandlerCallBack {
    void onMessageCallBack(Message msg);
}
