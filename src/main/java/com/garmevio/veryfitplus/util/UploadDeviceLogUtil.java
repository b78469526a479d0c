/*
 * Builds a record of the app, the phone and the last connected BLE device, queues its text in
 * shared preferences, and starts an AsyncTaskUtil task that sends the whole queue through
 * AngleFitSdk.uploadDeviceLog. The queue is one string under the key save_device_log. Each upload
 * call adds one entry and then tries to send every entry still pending. On success only the sent
 * snapshot is removed; on error the queue stays, so the next call retries it along with its own
 * new entry.
 */
package com.garmevio.veryfitplus.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceLogBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.veryfitplus.R;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;

public class UploadDeviceLogUtil {

    /**
     * Missing sources are skipped rather than failing: with no basic info the device id and
     * firmware stay unset on the bean, and with no last device the name and MAC stay unset.
     */
    public void upload(Context context) {
        DeviceLogBean deviceLogBean = new DeviceLogBean();
        deviceLogBean.setAppName(context.getString(R.string.app_name));
        deviceLogBean.setAppVersion(getVersionName(context));
        deviceLogBean.setCreateTime(DateUtil.formatDate(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"));
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null) {
            // Concatenating with an empty string turns deivceId into text, whatever its declared
            // type.
            deviceLogBean.setDeviceId(basicInfo.deivceId + "");
            deviceLogBean.setFirmwareVersion(basicInfo.firmwareVersion);
        }
        BLEDevice BLEDevice = LocalDataManager.getLastConnectedDeviceInfo();
        if (BLEDevice != null) {
            deviceLogBean.setName(BLEDevice.mDeviceName);
            deviceLogBean.setMacAddress(BLEDevice.mDeviceAddress);
        }
        deviceLogBean.setShowName("");
        deviceLogBean.setUserId(BusImpl.getInstance().getUserId());
        deviceLogBean.setType(1);
        deviceLogBean.setIp(getLocalIpAddress());
        deviceLogBean.setMobileBrand(Build.BRAND);
        deviceLogBean.setOs(1);
        deviceLogBean.setOsVersion(Build.VERSION.RELEASE);

        // pending entries are kept comma-joined under one key until uploaded
        String savelogstr = (String) SPUtils.get("save_device_log", "");
        // Example: with A stored, a new entry B makes the value A,B; with nothing stored the value
        // becomes just B, so no leading comma appears.
        if (!TextUtils.isEmpty(savelogstr)) {
            SPUtils.put("save_device_log", savelogstr + "," + deviceLogBean.toString());
        } else {
            SPUtils.put("save_device_log", deviceLogBean.toString());
        }


        // The entry is saved before the task starts, so the read in doInBackground includes it;
        // each call makes a new AsyncTaskUtil, but all of them share the one callback.
        new AsyncTaskUtil().setIAsyncTaskCallBack(uploadDeviceLog).execute("");
    }

    AsyncTaskUtil.IAsyncTaskCallBack uploadDeviceLog = new AsyncTaskUtil.IAsyncTaskCallBack() {


        @Override
        public Object doInBackground(String... arg0) {
            final String savelogstr = (String) SPUtils.get("save_device_log", "");
            if (!TextUtils.isEmpty(savelogstr)) {
                DebugLog.d("上传手机和手环信息=" + savelogstr);
                // The stored text is wrapped in brackets, so the queue A,B is sent as [A,B].
                AngleFitSdk.getInstance().uploadDeviceLog("[" + savelogstr + "]", new AngleFitCallback<Object>() {
                    @Override
                    public void success(Object data) {
                        DebugLog.d("上传手机和手环信息成功=" + data);
                        // Removes only the records that were read before sending; records
                        // appended since then stay pending.
                        UploadServerDataService.removeSentDeviceLog(savelogstr);
                    }

                    // Nothing is removed here, so the same entries go out again on the next upload
                    // call.
                    @Override
                    public void error(AGException error) {
                        DebugLog.d("上传手机和手环信息失败");
                    }
                });
            }
            return null;
        }

        @Override
        public void onPostExecute(Object arg0) {
        }

    };


    /**
     * Returns this package's versionName, or an empty string if the package manager cannot find
     * the package.
     */
    private String getVersionName(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        PackageInfo localPackageInfo;
        try {
            localPackageInfo = localPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            String versionName = localPackageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the host address of the first non-loopback address in the order the system lists
     * interfaces and addresses, which may be IPv4 or IPv6. Returns null if there is none or the
     * interface list cannot be read, and that null lands in the record's ip field.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            DebugLog.d("WifiPreference IpAddress " + ex.toString());
        }
        return null;
    }
}
