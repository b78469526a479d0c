/*
 * Keeps one registry shared by the whole process, with one listener list per kind of device event,
 * and gives those lists to the static dispatch methods of the other callback classes in this
 * package. Client code adds and removes listeners through the public register and unregister
 * pairs. A dispatcher such as AppSendDataCallBack.onCallBack wraps its work in a Runnable for
 * runOnUIThread, then inside it fetches a copy of the matching list through a package-private
 * getter and calls each listener. The lists and the main-thread Handler all belong to the single
 * instance that getManager returns.
 */
package com.vallelia.ble.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Final, with a private constructor, so getManager is the only way to get an instance and every
 * caller shares the same lists.
 */
public final class CallBackManager {
    /**
     * Created on the first getManager call and kept afterwards; nothing in this class clears or
     * replaces it.
     */
    private static CallBackManager instance;
    /**
     * Each list keeps listeners in registration order, and the dispatchers notify them in that
     * order. ArrayList accepts duplicates and null, so entries are stored exactly as given.
     */
    private List<ScanCallBack.ICallBack> scanCallBackList;
    private List<ConnectCallBack.ICallBack> connectCallBackList;
    private List<SettingCallBack.ICallBack> settingCallBackList;
    private List<BindCallBack.ICallBack> bindCallBackList;
    private List<UnbindCallBack.ICallBack> unbindCallBackList;
    private List<AppExchangeDataCallBack.ICallBack> appExchangeDataCallBackList;
    private List<DeviceExchangeDataCallBack.ICallBack> deviceExchangeDataCallBackList;
    private List<AppSendDataCallBack.ICallBack> appSendDataCallBackList;
    private List<BloodPressureMeasureCallBack.ICallBack> bloodPressureMeasureCallBackList;
    private List<AppControlDeviceCallBack.ICallBack> appControlDeviceCallBackList;
    private List<DeviceControlAppCallBack.ICallBack> deviceControlAppCallBackList;
    private List<GetDeviceInfoCallBack.ICallBack> getDeviceInfoCallBackList;
    private List<PhoneMsgNoticeCallBack.ICallBack> phoneMsgNoticeCallBackList;
    /**
     * The three sync lists use different SyncCallBack interfaces (health, activity and config), so
     * each kind of sync result reaches only the listeners registered for that kind.
     */
    private List<SyncCallBack.IHealthCallBack> syncHealthCallBackList;
    private List<SyncCallBack.IActivityCallBack> syncActivityCallBackList;
    private List<SyncCallBack.IConfigCallBack> syncConfigCallBackList;
    private List<RebootCallback.ICallBack> rebootCallBackList;
    private List<EnterDfuModeCallback.ICallBack> enterDfuCallBackList;

    /**
     * Bound to the main looper when the single instance is built, so runnables posted from any
     * thread run on the UI thread, whichever thread first called getManager.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Every list starts empty and non-null, so the register, unregister and getter methods use
     * them with no null checks.
     */
    private CallBackManager() {
        scanCallBackList =  new ArrayList<>();
        connectCallBackList = new ArrayList<>();
        settingCallBackList = new ArrayList<>();
        bindCallBackList = new ArrayList<>();
        unbindCallBackList = new ArrayList<>();
        appExchangeDataCallBackList = new ArrayList<>();
        deviceExchangeDataCallBackList = new ArrayList<>();
        appSendDataCallBackList = new ArrayList<>();
        bloodPressureMeasureCallBackList = new ArrayList<>();
        appControlDeviceCallBackList = new ArrayList<>();
        deviceControlAppCallBackList = new ArrayList<>();
        getDeviceInfoCallBackList = new ArrayList<>();
        phoneMsgNoticeCallBackList =new ArrayList<>();
        syncHealthCallBackList = new ArrayList<>();
        syncActivityCallBackList = new ArrayList<>();
        syncConfigCallBackList = new ArrayList<>();
        rebootCallBackList = new ArrayList<>();
        enterDfuCallBackList = new ArrayList<>();
    }

    /**
     * The first call builds the instance; every later call returns that same object, so listeners
     * registered through it are the ones the dispatchers later read.
     */
    public static CallBackManager getManager() {
        if (instance == null) {
            instance = new CallBackManager();
        }
        return instance;
    }

    /**
     * Compares the calling thread's looper with the main looper. On the main thread the runnable
     * runs at once, before this method returns. On any other thread it is queued on mainHandler
     * and runs later; this includes a thread with no looper, where myLooper returns null. Callers
     * therefore cannot count on listeners having been called when this returns.
     */
    void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 注册扫描回调
     * @param callBack
     */
    public void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        scanCallBackList.add(callBack);
    }

    /**
     * 注销扫描回调
     * @param callBack
     */
    public void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        scanCallBackList.remove(callBack);
    }

    /**
     * Returns a new copy instead of the live list. A listener that registers or unregisters during
     * dispatch changes only later dispatches and does not disturb the loop over this copy.
     */
    List<ScanCallBack.ICallBack> getScanCallBackList() {
        List<ScanCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(scanCallBackList);
        return callBackList;
    }

    /**
     * 注册连接回调
     * @param callBack
     */
    public void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        connectCallBackList.add(callBack);
    }

    /**
     * 注销连接回调
     * @param callBack
     */
    public void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        // Only the first matching entry is removed, decided by equals, so a listener needs its own
        // equals for a different object to stand in for it.
        connectCallBackList.remove(callBack);
    }

    /**
     * A copy, like every getter here, so changing the connect list while listeners are being
     * notified cannot affect the iteration in progress.
     */
    List<ConnectCallBack.ICallBack> getConnectCallBackList() {
        List<ConnectCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(connectCallBackList);
        return callBackList;
    }

    /**
     * 注册设置回调
     * @param callBack
     */
    public void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        // Adding the same setting listener twice causes double notification; callers that may
        // register more than once must unregister first.
        settingCallBackList.add(callBack);
    }

    /**
     * 注销设置回调
     * @param callBack
     */
    public void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        settingCallBackList.remove(callBack);
    }

    /**
     * The getters have package access, so only the dispatch classes in this package can read the
     * lists. Outside code can only add and remove listeners.
     */
    List<SettingCallBack.ICallBack> getSettingCallBackList() {
        List<SettingCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(settingCallBackList);
        return callBackList;
    }

    /**
     * 注册绑定回调
     * @param callBack
     */
    public void registerBindCallBack(BindCallBack.ICallBack callBack) {
        // Appended at the end, so this listener is notified after every bind listener registered
        // before it.
        bindCallBackList.add(callBack);
    }

    /**
     * 注销绑定回调
     * @param callBack
     */
    public void unregisterBindCallBack(BindCallBack.ICallBack callBack) {
        // Removing a listener that was never added leaves the list unchanged and raises no error.
        bindCallBackList.remove(callBack);
    }

    /**
     * The copy is filled with addAll in the same order as the live list, so notification order
     * stays the same.
     */
    List<BindCallBack.ICallBack> getBindCallBackList() {
        List<BindCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(bindCallBackList);
        return callBackList;
    }

    /**
     * 注册解绑回调
     * @param callBack
     */
    public void registerUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        // Same append rule as the other lists: duplicates are kept and each copy is notified
        // separately.
        unbindCallBackList.add(callBack);
    }

    /**
     * 注销解绑回调
     * @param callBack
     */
    public void unregisterUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        unbindCallBackList.remove(callBack);
    }

    /**
     * Returns an empty list, never null, when nothing is registered, so dispatch loops simply do
     * nothing.
     */
    List<UnbindCallBack.ICallBack> getUnbindCallBackList() {
        List<UnbindCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(unbindCallBackList);
        return callBackList;
    }

    /**
     * 注册APP主动向设备拉取数据回调
     *
     * @param callBack
     */
    public void registerAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        // Appends the listener; order of registration is order of notification for app-initiated
        // data exchange.
        appExchangeDataCallBackList.add(callBack);
    }

    /**
     * 注销APP主动向设备拉取数据回调
     * @param callBack
     */
    public void unregisterAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        appExchangeDataCallBackList.remove(callBack);
    }

    /**
     * A copy of the live list, so a listener can unregister itself while being notified.
     */
    List<AppExchangeDataCallBack.ICallBack> getAppExchangeDataBackList() {
        List<AppExchangeDataCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(appExchangeDataCallBackList);
        return callBackList;
    }

    /**
     * 注册管理设备主动向APP同步数据的回调
     * @param callBack
     */
    public void registerDeviceExchangeDataCallBack(DeviceExchangeDataCallBack.ICallBack callBack) {
        // Appends the listener for data that the device pushes to the app; duplicates are not
        // filtered.
        deviceExchangeDataCallBackList.add(callBack);
    }

    /**
     * 注销管理设备主动向APP同步数据的回调
     * @param callBack
     */
    public void unregisterDeviceExchangeDataCallBack(DeviceExchangeDataCallBack.ICallBack callBack) {
        deviceExchangeDataCallBackList.remove(callBack);
    }

    /**
     * Copy taken at call time; later register or unregister calls do not change a list a
     * dispatcher already holds.
     */
    List<DeviceExchangeDataCallBack.ICallBack> getDeviceExchangeDataBackList() {
        List<DeviceExchangeDataCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(deviceExchangeDataCallBackList);
        return callBackList;
    }

    /**
     * 注册App向设备发送数据回调
     * @param callBack
     */
    public void registerAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        // Each registered listener receives both outcomes, onSuccess and onFailed, from
        // AppSendDataCallBack.onCallBack.
        appSendDataCallBackList.add(callBack);
    }

    /**
     * 注销App向设备发送数据回调
     * @param callBack
     */
    public void unregisterAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        appSendDataCallBackList.remove(callBack);
    }

    /**
     * AppSendDataCallBack.onCallBack calls this inside its Runnable, so the copy is taken when the
     * runnable runs. If the event came from another thread, a listener registered after the event
     * was raised but before the posted runnable runs still receives it.
     */
    List<AppSendDataCallBack.ICallBack> getAppSendDataCallBackList() {
        List<AppSendDataCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(appSendDataCallBackList);
        return callBackList;
    }

    /**
     * 注册血压测试回调
     * @param callBack
     */
    public void registerBloodPressureMeasureCallBack(BloodPressureMeasureCallBack.ICallBack callBack) {
        bloodPressureMeasureCallBackList.add(callBack);
    }

    /**
     * 注销血压测试回调
     * @param callBack
     */
    public void unregisterBloodPressureMeasureCallBack(BloodPressureMeasureCallBack.ICallBack callBack) {
        bloodPressureMeasureCallBackList.remove(callBack);
    }

    /**
     * BloodPressureMeasureCallBack.onReply reads this the same way, inside the runnable, so the
     * copy reflects the listeners present on the main thread at delivery time.
     */
    List<BloodPressureMeasureCallBack.ICallBack> getBloodPressureMeasureCallBackList() {
        List<BloodPressureMeasureCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(bloodPressureMeasureCallBackList);
        return callBackList;
    }

    /**
     * APP控制设备回调
     * @param callBack
     */
    public void registerAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        // Appends the listener; no check is made for an existing registration.
        appControlDeviceCallBackList.add(callBack);
    }

    /**
     * APP控制设备回调
     * @param callBack
     */
    public void unregisterAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        // Removes the first equal entry only; any further duplicates stay registered.
        appControlDeviceCallBackList.remove(callBack);
    }

    /**
     * Returns a copy, so dispatch is unaffected by changes made by the listeners it calls.
     */
    List<AppControlDeviceCallBack.ICallBack> getAppControlDeviceCallBackList() {
        List<AppControlDeviceCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(appControlDeviceCallBackList);
        return callBackList;
    }

    /**
     * 设备控制App回调
     * @param callBack
     */
    public void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        // Appends a listener for control requests from the device; registration order sets
        // notification order.
        deviceControlAppCallBackList.add(callBack);
    }

    /**
     * 设备控制App回调
     * @param callBack
     */
    public void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        // Silently does nothing if the listener is absent.
        deviceControlAppCallBackList.remove(callBack);
    }

    /**
     * The copy keeps registration order and any duplicates.
     */
    List<DeviceControlAppCallBack.ICallBack> getDeviceControlAppCallBackList() {
        List<DeviceControlAppCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(deviceControlAppCallBackList);
        return callBackList;
    }

    /**
     * 获取设备信息回调
     * @param callBack
     */
    public void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        // Appends the listener; a duplicate is kept and notified again.
        getDeviceInfoCallBackList.add(callBack);
    }

    /**
     * 获取设备信息回调
     * @param callBack
     */
    public void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        getDeviceInfoCallBackList.remove(callBack);
    }

    /**
     * The getter name repeats "get" because the list field itself starts with get; the copy
     * behaves like every other getter.
     */
    List<GetDeviceInfoCallBack.ICallBack> getGetDeviceInfoCallBackList() {
        List<GetDeviceInfoCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(getDeviceInfoCallBackList);
        return callBackList;
    }

    /**
     * 消息推送回调
     * @param callBack
     */
    public void registerPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        // Appends the listener for message notices; duplicates are not filtered.
        phoneMsgNoticeCallBackList.add(callBack);
    }

    /**
     * 消息推送回调
     * @param callBack
     */
    public void unregisterPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        phoneMsgNoticeCallBackList.remove(callBack);
    }

    /**
     * Returns a copy, so listeners may register or unregister during delivery.
     */
    List<PhoneMsgNoticeCallBack.ICallBack> getPhoneMsgNoticeCallBackList() {
        List<PhoneMsgNoticeCallBack.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(phoneMsgNoticeCallBackList);
        return callBackList;
    }

    /**
     * 同步健康数据回调
     * @param callBack
     */
    public void registerSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        // Only health listeners go here; activity and config sync results use their own lists.
        syncHealthCallBackList.add(callBack);
    }

    /**
     * 同步健康数据回调
     * @param callBack
     */
    public void unregisterSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        syncHealthCallBackList.remove(callBack);
    }

    /**
     * A copy of the health list only, and never null.
     */
    List<SyncCallBack.IHealthCallBack> getSyncHealthCallBackList() {
        List<SyncCallBack.IHealthCallBack> callBackList = new ArrayList<>();
        callBackList.addAll(syncHealthCallBackList);
        return callBackList;
    }

    /**
     * 同步配置数据回调
     * @param callBack
     */
    public void registerSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        // Config listeners are kept apart from health and activity listeners, so registering here
        // does not subscribe to the other sync kinds.
        syncConfigCallBackList.add(callBack);
    }

    /**
     * 同步配置数据回调
     * @param callBack
     */
    public void unregisterSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        syncConfigCallBackList.remove(callBack);
    }

    /**
     * A copy, filled in registration order.
     */
    List<SyncCallBack.IConfigCallBack> getSyncConfigCallBackList() {
        List<SyncCallBack.IConfigCallBack> callBackList = new ArrayList<>();
        callBackList.addAll(syncConfigCallBackList);
        return callBackList;
    }

    /**
     * 同步活动数据回调
     * @param callBack
     */
    public void registerSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        // Appends to the activity sync list; duplicates lead to repeated notification.
        syncActivityCallBackList.add(callBack);
    }

    /**
     * 同步活动数据回调
     * @param callBack
     */
    public void unregisterSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        syncActivityCallBackList.remove(callBack);
    }

    /**
     * A copy of the activity list, unaffected by later changes.
     */
    List<SyncCallBack.IActivityCallBack> getSyncActivityCallBackList() {
        List<SyncCallBack.IActivityCallBack> callBackList = new ArrayList<>();
        callBackList.addAll(syncActivityCallBackList);
        return callBackList;
    }

    /**
     * 设备重启回调
     * @param callBack
     */
    public void registerRebootCallBack(RebootCallback.ICallBack callBack) {
        // Appends the reboot listener; remove it with unregisterRebootCallBack using an equal
        // object.
        rebootCallBackList.add(callBack);
    }

    /**
     * 设备重启回调
     * @param callBack
     */
    public void unregisterRebootCallBack(RebootCallback.ICallBack callBack) {
        rebootCallBackList.remove(callBack);
    }

    /**
     * Copy of the reboot list; empty when nothing is registered.
     */
    List<RebootCallback.ICallBack> getRebootCallBackList() {
        List<RebootCallback.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(rebootCallBackList);
        return callBackList;
    }

    /**
     * 进入DFU模式回调
     * @param callBack
     */
    public void registerEnterDfuModeCallBack(EnterDfuModeCallback.ICallBack callBack) {
        // Appends the listener for entering DFU mode; duplicates are kept.
        enterDfuCallBackList.add(callBack);
    }

    /**
     * 进入DFU模式回调
     * @param callBack
     */
    public void unregisterEnterDfuModeCallBack(EnterDfuModeCallback.ICallBack callBack) {
        enterDfuCallBackList.remove(callBack);
    }

    /**
     * Returns a copy of the DFU-mode list under a name that does not follow the other getters,
     * which callers must use as it stands.
     */
    List<EnterDfuModeCallback.ICallBack> getEnterDfuModeList() {
        List<EnterDfuModeCallback.ICallBack> callBackList = new ArrayList<>();
        callBackList.addAll(enterDfuCallBackList);
        return callBackList;
    }


}
