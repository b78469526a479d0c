/*
 * Main screen that hosts five tab fragments, switched by the bottom buttons. One index, 0 to 4,
 * picks a button in bts, its icons in menu_res and menu_res_sel, and its fragment in fragments;
 * lastIndex and selectIndex track the tab on screen. initView wires these together and starts the
 * sync presenter, services, permission requests and the device camera callback, and initData then
 * shows tab 0. onResume and onNewIntent refresh or switch tabs and run the presenter's live time
 * fetching only for the status tab, while changeUiMode lets one resume skip that work.
 */
package com.garmevio.veryfitplus.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.service.AssistService;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.presenter.GoogleFitPresenter;
import com.garmevio.veryfitplus.service.IntelligentNotificationService;
import com.garmevio.veryfitplus.service.SportRunBrocastReceiver;
import com.garmevio.veryfitplus.ui.fragment.ActivityFragment;
import com.garmevio.veryfitplus.ui.fragment.ChallengeFragment;
import com.garmevio.veryfitplus.ui.fragment.MineFragment;
import com.garmevio.veryfitplus.ui.fragment.SportFragment;
import com.garmevio.veryfitplus.ui.fragment.StatusFragment;
import com.garmevio.veryfitplus.ui.setting.TakePhotoActivity;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.Arrays;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code for the camera permission asked by the device control callback;
     * onRequestPermissionsResult sends every other code on to the fragments.
     */
    static final int REQUEST_CODE_CAMER_PERMISSION = 1;
    private static final int[] menu_res_sel = new int[]{R.mipmap.status_checked, R.mipmap.activity_checked,
            R.mipmap.record_checked, R.mipmap.challenge_checked, R.mipmap.mine_checked};
    private static final int[] menu_res = new int[]{R.mipmap.status_unchecked, R.mipmap.activity_unchecked,
            R.mipmap.record_unchecked, R.mipmap.challenge_unchecked, R.mipmap.mine_unchecked};
    /**
     * Stays at -1 until the first switchFragment, meaning there is no tab to hide and no icon to
     * reset.
     */
    int lastIndex = -1;
    @Bind(R.id.status)
    ImageButton statusBtn;
    @Bind(R.id.activity)
    ImageButton activityBtn;
    @Bind(R.id.record)
    ImageButton recordBtn;
    @Bind(R.id.challenge)
    ImageButton challengeBtn;
    @Bind(R.id.mine)
    ImageButton mineBtn;
    /**
     * Set from a new intent's extras; the next onResume clears it and skips its refresh work.
     */
    boolean changeUiMode;
    private FragmentManager fManager;
    private SparseArray<BaseFragment> fragments;
    private ImageButton[] bts = new ImageButton[menu_res.length];
    private int selectIndex = 0;
    private SportRunBrocastReceiver sportRunBrocastReceiver;
    private DeviceSynchPresenterCard synchPresenterCard;
    private DeviceConfigPresenterCard deviceConfigPresenterCard;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * When extras are present, changeUiMode is overwritten each time. jump_status takes priority
     * and shows the status tab; otherwise changeUiMode opens the mine tab and stops live time
     * fetching.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            boolean jumpStatus = intent.getBooleanExtra("jump_status", false);
            changeUiMode = intent.getBooleanExtra("changeUiMode", false);

            if (jumpStatus) {
                switchFragment(0);
            } else if (changeUiMode) {
                switchFragment(4);
                synchPresenterCard.closeGetLiveTime();
            }
        }
    }

    @Override
    public void initView() {

        DebugLog.d("MainActivity---------" + toString() + "    activity.size=" + myApplication.activitys.size() + Arrays.toString(myApplication.activitys.toArray()));
        bts[0] = statusBtn;
        bts[1] = activityBtn;
        bts[2] = recordBtn;
        bts[3] = challengeBtn;
        bts[4] = mineBtn;
        fManager = getSupportFragmentManager();
        fragments = new SparseArray<>();
        fragments.append(0, new StatusFragment());
        fragments.append(1, new ActivityFragment());
        fragments.append(2, new SportFragment());
        fragments.append(3, new ChallengeFragment());
        fragments.append(4, new MineFragment());

        // Taken from the shared bus and cast here; onNewIntent, onViewClicked and onResume all
        // rely on it being set in this method.
        synchPresenterCard = (DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName());
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        startService(new Intent(this, AssistService.class));
        synchPresenterCard.startSynchCallBackOnMainThread();
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPression(permissions);
        // Google Fit connects only when the stored googlefit value is 1; the default 0 leaves it
        // off.
        int isCont = (int) SPUtils.get("googlefit", 0);
        if (isCont == 1) {
            DebugLog.d("打开googlefit");
            GoogleFitPresenter.getInstance(this).buildFitnessClient(this);
            GoogleFitPresenter.getInstance(this).connect();
        }

        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("finish_selectLoginActivity"));
        //注册设备控制回调(拍照)
        BLEManager.registerDeviceControlAppCallBack(callBack);
        registerBrocastReceiver();

    }

    /**
     * Sends screen-off broadcasts to SportRunBrocastReceiver; onDestroy unregisters this same
     * instance.
     */
    private void registerBrocastReceiver() {
        sportRunBrocastReceiver = new SportRunBrocastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(sportRunBrocastReceiver, intentFilter);
    }


    @Override
    public void requestPression(String[] permissions) {
        super.requestPression(permissions);
        DebugLog.d("success");
    }

    /**
     * super is never called, so back never finishes this screen. While the sport tab reports its
     * popup, nothing happens here; otherwise the whole task moves to the background.
     */
    @Override
    public void onBackPressed() {
        SportFragment sportFragment = (SportFragment) fragments.get(2);
        boolean show = sportFragment.isShowPopupWindow();
        if (!show) {
            moveTaskToBack(true);
        }
    }

    @Override
    public void requestPressionSuccess() {
        super.requestPressionSuccess();
        DebugLog.d("requestPressionSuccess");

    }

    @Override
    public void requestPressionFaild() {
        super.requestPressionFaild();
        DebugLog.d("requestPressionFaild");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the status fragment, whichever tab is visible.
        fragments.get(0).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the notification listener component off and then on again; DONT_KILL_APP keeps the
     * process alive through both changes. onResume calls this before starting the service.
     */
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, IntelligentNotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, IntelligentNotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }


    @Override
    public void initData() {
        // When a stored netId is non-empty, the SDK is told an upgrade finished for that id before
        // the first tab is shown.
        if (!TextUtils.isEmpty((String) SPUtils.get("netId", ""))) {
            AngleFitSdk.getInstance().upgradeFinish((String) SPUtils.get("netId", ""));
        }
        switchFragment(0);
    }

    /**
     * executePendingTransactions runs the transaction at once, so the visibility hints and icons
     * change with the fragment already shown. commitAllowingStateLoss lets the commit go through
     * even after state is saved. Example, from tab 0 to 2: fragment 0 is hidden with hint false,
     * fragment 2 is added if new and shown with hint true, icon 0 is reset, icon 2 is selected,
     * and lastIndex becomes 2.
     */
    public void switchFragment(int featureIndex) {
        if (lastIndex == featureIndex) {
            return;
        }
        selectIndex = featureIndex;
        FragmentTransaction trx = fManager.beginTransaction();
        if (lastIndex >= 0) {
            trx.hide(fragments.get(lastIndex));
            fragments.get(lastIndex).setUserVisibleHint(false);
        }
        if (!fragments.get(featureIndex).isAdded()) {
            trx.add(R.id.container, fragments.get(featureIndex));
        }
        trx.show(fragments.get(featureIndex)).commitAllowingStateLoss();
        fManager.executePendingTransactions();
        fragments.get(featureIndex).setUserVisibleHint(true);
        show(featureIndex, lastIndex);
        lastIndex = featureIndex;

    }

    /**
     * Resets the previous button to its normal icon, which is skipped while lastIndex is -1, then
     * marks the chosen one.
     */
    private void show(int featureIndex, int lastIndex) {
        if (lastIndex >= 0) {
            bts[lastIndex].setImageResource(menu_res[lastIndex]);
        }
        bts[featureIndex].setImageResource(menu_res_sel[featureIndex]);
    }

    /**
     * Only the status tab starts live time fetching, and the other four stop it. The lastIndex
     * checks keep a tap on the tab already shown from restarting or stopping it.
     */
    @OnClick({R.id.status, R.id.activity, R.id.record, R.id.challenge, R.id.mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.status:
                if (lastIndex != 0) {
                    switchFragment(0);
                    synchPresenterCard.startGetLiveTime();
                }
                break;
            case R.id.activity:
                if (lastIndex != 1) {
                    switchFragment(1);
                    synchPresenterCard.closeGetLiveTime();
                }
                break;
            case R.id.record:
                if (lastIndex != 2) {
                    switchFragment(2);
                    synchPresenterCard.closeGetLiveTime();
                }
                break;
            case R.id.challenge:
                if (lastIndex != 3) {
                    switchFragment(3);
                    synchPresenterCard.closeGetLiveTime();
                }
                break;
            case R.id.mine:
                if (lastIndex != 4) {
                    switchFragment(4);
                    synchPresenterCard.closeGetLiveTime();
                }
                break;
        }
    }


    /**
     * A resume right after a changeUiMode intent only clears the flag. Otherwise live time
     * restarts if the status tab is selected and the selected tab refreshes its data. When the
     * stored notice setting is on, the listener component is also toggled and its service started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (changeUiMode) {
            changeUiMode = false;
        } else {
            if (selectIndex == 0) {
                synchPresenterCard.startGetLiveTime();
            }
            fragments.get(selectIndex).refreshData();
            if (deviceConfigPresenterCard.getNoticeDomain().onOff) {
                toggleNotificationListenerService();
                startService(new Intent(this, IntelligentNotificationService.class));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Accepts at most one device control event per 1500 ms, of any type, tracked in mLastCmdTime;
     * only OPEN_CAMERA acts. With events 0, 1000 and 1600 ms after an accepted one, the first of
     * them is accepted, the 1000 ms one is dropped and the 1600 ms one is accepted. Without camera
     * permission it asks for it; otherwise it opens TakePhotoActivity with isSendCmd false.
     */
    DeviceControlAppCallBack.ICallBack callBack = new DeviceControlAppCallBack.ICallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType) {
            DebugLog.d("进入拍照模式=eventType= " + eventType);
            if (System.currentTimeMillis() - mLastCmdTime > 1500) {
                mLastCmdTime = System.currentTimeMillis();

                if (eventType == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA) {
                    if (!PermissionUtil.hasPermission(mActivity, PermissionUtil.getCameraPermission())) {
                        PermissionUtil.requestPermission(mActivity, REQUEST_CODE_CAMER_PERMISSION, PermissionUtil.getCameraPermission());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSendCmd", false);
                        startActivity(TakePhotoActivity.class, bundle);
                    }
                }
            }
        }

        @Override
        public void onFindPhone(boolean b, long l) {

        }

        @Override
        public void onOneKeySOS(boolean b, long l) {

        }

        @Override
        public void onAntiLostNotice(boolean b, long l) {

        }
    };

    /**
     * Starts at 0, so the first control event always passes the 1500 ms check.
     */
    private long mLastCmdTime = 0;

    /**
     * Releases what initView registered: the device control callback and the screen-off receiver.
     */
    @Override
    protected void onDestroy() {
        DebugLog.d("onDestroy...................");
        super.onDestroy();
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
        callBack = null;
        unregisterReceiver(sportRunBrocastReceiver);
    }

    /**
     * A camera grant opens TakePhotoActivity without the isSendCmd bundle that the callback
     * passes, and a denial does nothing. Any other request code is passed to every non-null
     * fragment the manager holds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMER_PERMISSION) {
            if (PermissionUtil.grantedPermission(grantResults)) {
                startActivity(TakePhotoActivity.class);
            }

        } else {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        }

    }
}
