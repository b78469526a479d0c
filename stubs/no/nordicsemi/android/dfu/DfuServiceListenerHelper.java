// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): turns the DFU service's local broadcasts into listener calls.
package no.nordicsemi.android.dfu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public class DfuServiceListenerHelper {
    private static final Map<DfuProgressListener, BroadcastReceiver> sReceivers = new HashMap<>();

    public static void registerProgressListener(Context context, final DfuProgressListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String address = intent.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS);
                int data = intent.getIntExtra(DfuBaseService.EXTRA_DATA, 0);
                // Only four listener methods are ever called here, whereas the real helper also
                // reports connecting, starting, validating and disconnecting.
                if (DfuBaseService.BROADCAST_ERROR.equals(intent.getAction())) {
                    listener.onError(address, data, 0, intent.getStringExtra(DfuBaseService.EXTRA_ERROR_MESSAGE));
                } else if (data == DfuBaseService.PROGRESS_COMPLETED) {
                    listener.onDfuCompleted(address);
                } else if (data == DfuBaseService.PROGRESS_ABORTED) {
                    listener.onDfuAborted(address);
                } else {
                    // Speed and average speed are fixed at 0 and parts at 1 of 1, unlike the real
                    // helper.
                    listener.onProgressChanged(address, data, 0f, 0f, 1, 1);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DfuBaseService.BROADCAST_PROGRESS);
        filter.addAction(DfuBaseService.BROADCAST_ERROR);
        sReceivers.put(listener, receiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        BroadcastReceiver receiver = sReceivers.remove(listener);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
