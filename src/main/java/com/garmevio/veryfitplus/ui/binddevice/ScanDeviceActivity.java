/*
 * Scans for Bluetooth devices whose name matches the one passed in the launch intent, lists them
 * and binds the one the user taps. startScanDevice resets the screen and either asks for Bluetooth
 * to be turned on or starts the presenter scan together with a ripple animation. Found devices
 * reach updateList through callBack, and when the animation ends the screen shows either the list
 * or a failure state that also checks GPS and location permission. Tapping a row runs bindDevice,
 * whose connect callback sends the bind command, and bindCallBack then shows the result. What the
 * bottom button does depends on its current label.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.view.RippleAnimationView;
import com.garmevio.veryfitplus.ui.view.RippleImageView;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.garmevio.veryfitplus.util.UploadDeviceLogUtil;
import com.vallelia.library.utils.AsyncTaskUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;

public class ScanDeviceActivity extends BaseActivity {


    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.tv_bind_str)
    TextView tv_bind_str;
    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;
    @Bind(R.id.rippleView)
    RippleAnimationView rippleAnimationView;
    @Bind(R.id.start_scan_device)
    RippleImageView startScanImage;
    @Bind(R.id.bottomBtn)
    Button bottomBtn;

    /**
     * Set false when a row is tapped and true once the connect callback reports success. The
     * adapter uses it to choose between a spinner and a check mark on the selected row.
     */
    private boolean isConnected;
    /**
     * Cleared by bindDevice. The bind callbacks only update the screen while it is false.
     */
    private boolean isShowList;

    private CommonRecyclerViewAdapter<BleDevice> adapter;
    private DeviceBindPresenterCard deviceBindPresenterCard = new DeviceBindPresenterCard();
    private ArrayList<BleDevice> mDeviceList = new ArrayList<>();
    /**
     * The row the user tapped. It is null while no bind is in progress, reset by startScanDevice
     * and by a failed bind, and matched to rows by address in the adapter.
     */
    private BleDevice checkDevice;
    /**
     * Both come from the launch intent. filterDeviceName is the name a device must match to be
     * listed. deviceUrl is the icon loaded into every row and saved after a successful bind.
     */
    String filterDeviceName, deviceUrl;
    /**
     * Built once and then reused, so repeated calls show the same dialog instead of creating new
     * ones.
     */
    private CommonDialog bleEnabledialog;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.scandevice_bg), 0);
        titleView.setBgColor(getResources().getColor(R.color.page_bg));
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.binddevice_scan_device_layout;
    }

    @Override
    public void initView() {
        titleView.setRightImageResource(R.mipmap.reload);
        titleView.setmRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startScanDevice();
            }
        });
        // The scan result is judged when the ripple animation ends, not when the scan finishes,
        // because callBack.onFinish does nothing. The reScan hook lets the ripple view restart the
        // scan.
        startScanImage.setWaveView(rippleAnimationView, new RippleImageView.WaveCallBcak() {
            @Override
            public void animationEnd() {
                //动画结束后，判断是否扫描到设备
                if (!isDestroyed()) {
                    if (mDeviceList.size() > 0) {
                        //如果扫描到设备就显示设备列表
                        scanSuccess();
                    } else {
                        //如果没有扫到设备就显示扫设备失败页面
                        scanFailed();
                    }
                }

            }

            @Override
            public void reScan() {
                startScanDevice();
            }
        });
        startScanDevice();
    }

    //判断蓝牙是否打开
    private boolean isOpenBluethooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the hardware has no Bluetooth. This is reported the same
        // way as Bluetooth being switched off.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }



    private void showBleEnableDialog() {
        titleView.setCenterText(R.string.binddevice_search);
            // Captured as final so the positive button and the background wait both use the same
            // adapter.
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bleEnabledialog == null) {
                bleEnabledialog = new CommonDialog.Builder(mActivity)
                        .setMessage(getString(R.string.binddevice_open_bluetools_to_connect_to_the_device, getString(R.string.app_name)))
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                if (bluetoothAdapter == null) {
                                    // Device does not support Bluetooth
                                    toastMsg(R.string.ble_not_support);
                                } else {
                                    // enable returns before the radio is actually on, which is why
                                    // the scan is started only after the wait below.
                                    bluetoothAdapter.enable();
                                    // 蓝牙打开有延迟，在后台等待蓝牙打开（最多10秒）后再开始扫描
                                    new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {

                                        @Override
                                        public Object doInBackground(String... arg0) {
                                            long start = System.currentTimeMillis();

                                            // Polls every 100 ms until the adapter reports enabled
                                            // or more than 10 000 ms have passed since start. For
                                            // example, if enabling takes 1.3 s the loop runs about
                                            // 13 times. On timeout it still returns, so
                                            // startScanDevice runs with Bluetooth off and shows
                                            // this dialog again.
                                            while (!bluetoothAdapter.isEnabled()) {
                                                try {
                                                    Thread.sleep(100);
                                                    long end = System.currentTimeMillis();
                                                    if (end - start > 10 * 1000) {
                                                        break;
                                                    }
                                                } catch (InterruptedException e) {
                                                    // An interrupt is only logged. The next pass of the
                                                    // loop still applies the 10 s limit.
                                                    e.printStackTrace();
                                                }
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onPostExecute(Object result) {
                                            // Touches the views only if the activity is still
                                            // alive when the wait ends.
                                            if (!isDestroyed()) {
                                                startScanDevice();
                                            }
                                        }


                                    }).execute("");


                                }
                            }
                        }).create();
                // Cannot be dismissed by back or an outside tap, so the user has to pick one of
                // the two buttons.
                bleEnabledialog.setCancelable(false);
            }
            // Avoids calling show on a dialog that is already on screen when a reload happens
            // during the prompt.
            if (!bleEnabledialog.isShowing()) {
                bleEnabledialog.show();
            }
    }




    private void startScanDevice() {
        // Puts the screen into its scanning state. The bottom button gets the cancel label, which
        // onViewClicked reads to decide that a click means cancel.
        titleView.setShowRightText(false);
        //扫描过程中把列表隐藏
        mRecyclerView.setVisibility(View.GONE);
        titleView.setShowLeft(false);
        tv_bind_str.setVisibility(View.VISIBLE);
        titleView.setCenterText(R.string.binddevice_searching);
        bottomBtn.setText(getString(R.string.binddevice_cancel_scan));
        bottomBtn.setTextColor(getResources().getColor(R.color.scandevice_bottom_txt_color));
        bottomBtn.setBackgroundColor(0);
        bottomBtn.setVisibility(View.VISIBLE);
        titleView.setShowRightImg(false);

        // The list is reset only once the adapter exists. Clearing checkDevice also removes any
        // selection marks when the rows redraw.
        if (adapter != null) {
            mDeviceList.clear();
            checkDevice = null;
            adapter.notifyDataSetChanged();



        }
        if (!isOpenBluethooth()) {
            showBleEnableDialog();
        } else {
            startScanImage.startWaveAnimation();
            isHeaderStop = true;
            // stopScan is called before startScan on every start, including reloads from the title
            // icon, the ripple view's reScan and the GPS or permission results.
            deviceBindPresenterCard.stopScan();
            deviceBindPresenterCard.startScan(filterDeviceName);
        }
    }


    @Override
    public void initData() {
        // Either extra may be missing. With a null deviceName, the equalsIgnoreCase test in
        // updateList never matches, so no device is listed.
        filterDeviceName = getIntent().getStringExtra("deviceName");
        deviceUrl = getIntent().getStringExtra("deviceIcon");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mDeviceList itself, so changes made by updateList and
        // startScanDevice only need notifyDataSetChanged to show.
        adapter = new CommonRecyclerViewAdapter<BleDevice>(mActivity, R.layout.item_device, mDeviceList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, BleDevice bleDevice, int i) {
                holder.setText(R.id.tv_basic_name, bleDevice.mDeviceName);
                holder.setText(R.id.tv_basic_rssi, "Rssi:" + bleDevice.mRssi);
                holder.setImageUrl(R.id.iv_icon, deviceUrl, R.mipmap.scan_pom_pro);
                // Chooses the signal icon from RSSI in dBm: above -56 gives three bars, -56 to -77
                // two, -78 to -97 one, and -98 or lower none. For example, -60 fails the first
                // test and passes the second, giving two bars. The ranges meet with no gaps.
                if (bleDevice.mRssi > -56) {
                    holder.setImageResource(R.id.iv_signal, R.mipmap.wifi_three);
                }else if(bleDevice.mRssi<-55&&bleDevice.mRssi>-78){
                    holder.setImageResource(R.id.iv_signal, R.mipmap.wifi_two);
                }else if(bleDevice.mRssi<-77&&bleDevice.mRssi>-98) {
                    holder.setImageResource(R.id.iv_signal, R.mipmap.wifi_one);
                }else if(bleDevice.mRssi<-97){
                    holder.setImageResource(R.id.iv_signal,R.mipmap.wifi_no);
                }

                // An RSSI of exactly 0 greys the name. Such a device still shows three bars, since
                // 0 is greater than -56.
                if(bleDevice.mRssi==0){
                    holder.setTextColorRes(R.id.tv_basic_name,R.color.gray_txt_color);
                }else {
                    holder.setTextColorRes(R.id.tv_basic_name, R.color.white);
                }

                // Only the row whose address equals checkDevice's shows any state: a spinner while
                // connecting and a check mark once isConnected is set. Every other row hides both.
                if (checkDevice == null) {
                    holder.getView(R.id.view_select).setVisibility(View.INVISIBLE);
                    holder.setVisible(R.id.view_loading, false);
                } else {
                    if (checkDevice.mDeviceAddress.equals(bleDevice.mDeviceAddress)) {
                        if (isConnected) {
                            holder.setVisible(R.id.view_select, true);
                            holder.setVisible(R.id.view_loading, false);
                            holder.setImageResource(R.id.view_select, R.mipmap.checked);
                        } else {
                            holder.setVisible(R.id.view_select, false);
                            holder.setVisible(R.id.view_loading, true);
                            holder.setImageResource(R.id.view_select, R.drawable.progress_red);
                        }
                    } else {
                        holder.getView(R.id.view_select).setVisibility(View.INVISIBLE);
                        holder.setVisible(R.id.view_loading, false);
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Position i indexes mDeviceList directly, which works because the adapter shows
                // that same list.
                checkDevice = mDeviceList.get(i);
                bindDevice();
                // Redraws the rows so the tapped row shows its spinner right away.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);
        deviceBindPresenterCard.setScanCallback(callBack);

    }

    @OnClick(R.id.bottomBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottomBtn:
                // The label stands for the screen state. The cancel label is shown during a scan,
                // the re-scan label after a failed scan or bind, and any other label (the start
                // label after a successful bind) opens the main screen.
                if (getString(R.string.binddevice_cancel_scan).equals(bottomBtn.getText())) {

                    cancelScan();
                    // Cancelling closes the screen, so the labels that cancelScan sets are not
                    // seen on this path.
                    finish();

                } else if (getString(R.string.binddevice_re_scan).equals(bottomBtn.getText())) {
                    startScanDevice();
                } else {
                    jumpActivity();
                }
                break;
            default:
                break;
        }
    }

    private void cancelScan() {
        //停止扫描设备
        deviceBindPresenterCard.stopScan();
        //停止动画
        startScanImage.stopWaveAnimation();
        titleView.setShowLeft(true);
        titleView.setCenterText(R.string.binddevice_search);
        bottomBtn.setText(R.string.binddevice_re_scan);
        bottomBtn.setTextColor(getResources().getColor(R.color.scandevice_bottom_txt_color));
    }


    /**
     * @param isSuccess true表示绑定成功,false表示绑定失败
     */
    private void bindResultdisplay(boolean isSuccess) {
        // Both outcomes close the progress dialog opened by bindDevice and hide the list.
        dissProgressDialog();
        mRecyclerView.setVisibility(View.GONE);
        bottomBtn.setVisibility(View.VISIBLE);
        titleView.setShowRightImg(false);
        if (isSuccess) {
            titleView.setShowLeft(false);
            titleView.setCenterText(R.string.binddevice_success);
            bottomBtn.setText(getString(R.string.binddevice_start_taste));
            bottomBtn.setBackgroundResource(R.drawable.login_button_selector);
            bottomBtn.setTextColor(getResources().getColor(R.color.btn_color));
            tv_bind_str.setVisibility(View.INVISIBLE);
            startScanImage.bindSuccess();

            // Reads checkDevice.mDeviceName, so this branch relies on a row tap having set
            // checkDevice before the bind reply arrives.
            SPUtils.put(mActivity, "DEVICE_URL", deviceUrl);
            SPUtils.put(mActivity, "device_name", checkDevice.mDeviceName);

            synchData();

            //上传设备绑定记录
            UploadDeviceLogUtil uploadDeviceLogUtil = new UploadDeviceLogUtil();
            uploadDeviceLogUtil.upload(this);
            // Once this is set, onBackPressed stops closing the screen.
            isBindSuccess = true;
        } else {
            tv_bind_str.setVisibility(View.VISIBLE);
            titleView.setCenterText(R.string.binddevice_fail);
            bottomBtn.setText(getString(R.string.binddevice_re_scan));
            bottomBtn.setTextColor(getResources().getColor(R.color.scandevice_bottom_txt_color));
            // Cleared so the rows drop their selection state the next time they are drawn.
            checkDevice = null;
            startScanImage.bindFail();
        }
    }

    /**
     * Starts music only when the stored config flag is on. It then fetches the sync presenter
     * registered on the bus under its class name and starts a sync that reports back on the main
     * thread.
     */
    private void synchData() {
        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        if (deviceConfigPresenterCard.getMusicOnoff()) {
            deviceConfigPresenterCard.startMusic();
        }
        DeviceSynchPresenterCard synchPresenterCard = (DeviceSynchPresenterCard)
                BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName());

        synchPresenterCard.startSynchCallBackOnMainThread();
    }


    //跳转到主页面
    private void jumpActivity() {
        DebugLog.d("点击了立即体验按钮  isClickjump:true");
        Bundle bundle = new Bundle();
        bundle.putBoolean("jump_status", true);
        startActivity(MainActivity.class, bundle);
        finish();
    }


    private void bindDevice() {
        // Both flags are reset before connecting, so a second tap starts from the spinner state
        // and its bind result is shown.
        isConnected = false;
        isShowList = false;
        //弹出绑定
        showProgressDialog(R.string.binddevice_ing);
        titleView.setCenterText(R.string.binddevice_connecting);
        // Connects to the tapped device's address. connctCallBack receives the outcome, and
        // bindCallBack later reports the bind itself.
        deviceBindPresenterCard.connect(checkDevice.mDeviceAddress,
                true, connctCallBack);
    }


    private DeviceBindPresenterCard.IConnctCallBack connctCallBack = new DeviceBindPresenterCard.IConnctCallBack() {
        @Override
        public void connectSuccess() {
            DebugLog.d("......connectSuccess");
            // The bind command is posted 2000 ms after the connect report rather than sent at
            // once. isConnected is set immediately, so the row's check mark appears before the
            // bind answer arrives.
            postHandler(new Runnable() {
                @Override
                public void run() {
                    deviceBindPresenterCard.sendBindCmd();
                }
            }, 2000);
            isConnected = true;
            adapter.notifyDataSetChanged();
            titleView.setCenterText(R.string.binddevice_ing);
        }

        @Override
        public void connectFaild() {
            DebugLog.d("......connectFaild");
            // A failed connect shows the same failure screen as a failed bind, with the re-scan
            // label on the button.
            bindResultdisplay(false);
        }
    };


    /**
     * These request codes send the location-settings result to onActivityResult and the permission
     * result to onRequestPermissionsResult.
     */
    private static final int REQUEST_GPS_CODE = 100;
    private static final int REQUEST_CODE_GPS_PERMISSION = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Does nothing unless GPS is now on. If the user leaves the settings screen without
        // turning it on, the scan is not restarted.
        if (requestCode == REQUEST_GPS_CODE && PermissionUtil.isOpenGPS(mActivity)) {
            if (!PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getLocationPermission()})) {
                PermissionUtil.requestPermission(mActivity, REQUEST_CODE_GPS_PERMISSION, new String[][]{PermissionUtil.getLocationPermission()});
            } else {
                //GPS 已打开，重新扫描
                startScanDevice();
            }
        }
    }


    /**
     * Called after a failed scan. With GPS off it offers the system location settings. With GPS on
     * but location permission missing it requests the permission. If both are already in place
     * nothing happens.
     */
    private void checkGps() {
        if (!PermissionUtil.isOpenGPS(mActivity)) {
            //提示打开GPS
            CommonDialog gps_dialog = new CommonDialog.Builder(mActivity)
                    .setTitle(R.string.gps_open_title)
                    .setMessage(R.string.gps_open_msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(R.string.gps_open_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //启动系统的打开GPS页面进行操作
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, REQUEST_GPS_CODE);
                            dialogInterface.dismiss();
                        }
                    }).create();

            // A new dialog is built and shown on every call, unlike the Bluetooth dialog, which is
            // reused.
            gps_dialog.show();


        } else {
            if (!PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getLocationPermission()})) {
                PermissionUtil.requestPermission(mActivity, REQUEST_CODE_GPS_PERMISSION, new String[][]{PermissionUtil.getLocationPermission()});
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted location request restarts the scan. A denial leaves the failure screen as
        // it is.
        if (requestCode == REQUEST_CODE_GPS_PERMISSION && PermissionUtil.grantedPermission(grantResults)) {
            //已获取定位权限，重新扫描
            startScanDevice();
            return;
        }

    }

    boolean isHeaderStop = false;
    /**
     * The scan callback is set on the presenter in initData and removed in onDestroy. onFinish
     * does nothing, because the ripple animation's end decides success or failure.
     */
    DeviceBindPresenterCard.IScanCallBack callBack = new DeviceBindPresenterCard.IScanCallBack() {

        @Override
        public void onFinish() {
        }

        @Override
        public void onFind(BleDevice device) {

            // Every reported device goes through updateList, which applies the name filter.
            updateList(device);

        }
    };


    private void scanFailed() {

        startScanImage.scanFail();
        titleView.setShowLeft(true);
        titleView.setCenterText(R.string.binddevice_searchFail);
        titleView.setRightText(getString(R.string.help2));
        // Sets the help listener again on each failure. It opens ScanDeviceHelpActivity.
        titleView.setmRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ScanDeviceHelpActivity.class);
            }
        });
        bottomBtn.setText(getString(R.string.binddevice_re_scan));
        bottomBtn.setVisibility(View.VISIBLE);
        bottomBtn.setTextColor(getResources().getColor(R.color.scandevice_bottom_txt_color));

        //检查GPS是否打开及定位权限
        checkGps();
    }

    /**
     * 刷新扫描到的蓝牙设备列表
     *
     * @param device 新的蓝牙设备
     */
    private void updateList(final BleDevice device) {
        // A device is added only if it is not already listed (compared with BleDevice.equals), has
        // a non-blank name, and matches filterDeviceName ignoring case. For example, ABC matches a
        // filter of abc. A null name is rejected before equalsIgnoreCase is reached.
        if (!mDeviceList.contains(device) && device.mDeviceName != null && device.mDeviceName.trim().length() != 0
                && device.mDeviceName.equalsIgnoreCase(filterDeviceName)) {
            mDeviceList.add(device);
        }
        // The list is re-sorted in BleDevice's natural order and redrawn on every report, even
        // when nothing was added.
        Collections.sort(mDeviceList);
        DebugLog.d("updateList:-----" + mDeviceList.toString());
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows the list, keeps the reload icon in the title for another scan, and hides the bottom
     * button, because rows are now chosen by tapping.
     */
    private void scanSuccess() {
        mRecyclerView.setVisibility(View.VISIBLE);
        tv_bind_str.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        titleView.setCenterText(R.string.binddevice);
        titleView.setShowLeft(true);
        titleView.setShowRightImg(true);
        titleView.setShowRightText(false);
        bottomBtn.setVisibility(View.GONE);
        startScanImage.scanSuccess();
    }

    boolean isBindSuccess=false;
    @Override
    public void onBackPressed() {
        // Back is ignored after a successful bind and does not call super, so the screen stays
        // open until the start button is pressed.
        if(!isBindSuccess){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bind callback is registered again on every resume, not just once in initData.
        deviceBindPresenterCard.setiBindCallBack(bindCallBack);

    }

    private DeviceBindPresenterCard.IBindCallBack bindCallBack = new DeviceBindPresenterCard.IBindCallBack() {
        @Override
        public void bindSuccess() {
            DebugLog.d("绑定成功处理");

            // Each outcome is shown only when isShowList is false, which bindDevice sets before
            // connecting.
            if (!isShowList) {
                bindResultdisplay(true);
            }
        }

        @Override
        public void bindFaild() {
            DebugLog.d("绑定失败处理");
            if (!isShowList) {
                bindResultdisplay(false);
            }

        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.d("onDestroy..............");
        // Stops the scan and unregisters the scan, bind and connect callbacks on the presenter
        // before the references here are dropped.
        deviceBindPresenterCard.stopScan();
        deviceBindPresenterCard.removeScanCallback();
        deviceBindPresenterCard.removeCallBack();
        deviceBindPresenterCard.removeConnCallback(connctCallBack);
        callBack = null;
        connctCallBack = null;
        deviceBindPresenterCard = null;
    }

}
