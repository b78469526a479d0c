/*
 * Base for device presenters: each instance gets its own BaseNewADDevice, a Handler on the main
 * looper and the shared ProtocolUtils; destroy runs the parent's teardown, then drops every
 * pending handler callback and message, and getUserId reads the id from BusImpl.
 */
package com.garmevio.odmframework.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class BaseDevicePresenterCard extends LywPresenterCard {
    protected BaseNewADDevice baseADDevice = new BaseNewADDevice();
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected ProtocolUtils protocolUtils = ProtocolUtils.getInstance();

    public void close(){
        baseADDevice.close();
    }

    @Override
    public void destroy() {
        super.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    protected String getUserId(){
       return BusImpl.getInstance().getUserId();
    }



}
