/*
 * Shows the devices bound before and lets the user reconnect to one of them and bind it. initData
 * fills the list from the bind presenter's history and registers bindCallBack. A tap shows a wait
 * dialog and starts a connection with connctCallBack; a successful connection sends the bind
 * command, and the bind result then closes the wait dialog and reports the outcome. The hasResult
 * flag blocks leaving the screen from the tap until a connect failure or a bind result arrives. On
 * success the device's image URL and name are saved, data sync and a log upload start, and
 * confirming the dialog opens MainActivity.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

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
import com.garmevio.veryfitplus.recyclerview.wrapper.EmptyWrapper;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.garmevio.veryfitplus.util.UploadDeviceLogUtil;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;

public class BindhistoryActivity extends BaseActivity {


    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list of the adapter, filled once in initData from the history and read by position
     * when a row is tapped.
     */
    private ArrayList<BLEDevice> mDeviceList = new ArrayList<>();

    /**
     * Device picked on the last tap; bindResultdisplay reads its name when it stores the result.
     */
    private BLEDevice checkDevice;
    private CommonRecyclerViewAdapter<BLEDevice> adapter;
    /**
     * Wait dialog made in bindDevice. The connect-failure and bind-result paths dismiss it, so
     * they rely on a tap having come first.
     */
    CommonDialog dialog;
    /**
     * Starts true, is set false on a tap and true again on a connect failure or on any bind
     * result. Both exits, the title's left button and the back key, finish only while it is true.
     */
    boolean hasResult = true;
    private DeviceBindPresenterCard deviceBindPresenterCard;
    private CommonDialog bleEnabledialog;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.bindhistory_layout;
    }

    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.scandevice_bg), 0);
        titleView.setBgColor(getResources().getColor(R.color.page_bg));
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasResult) finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (hasResult) finish();
    }

    /**
     * getDefaultAdapter returns null on hardware with no Bluetooth, which counts here as not
     * enabled.
     */
    private boolean isOpenBluethooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    private void showBleEnableDialog() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Built once and then reused, so repeated calls do not stack dialogs. setCancelable(false)
        // leaves the two buttons as the only way to close it.
        if (bleEnabledialog == null) {
            bleEnabledialog = new CommonDialog.Builder(mActivity)
                    .setMessage(getString(R.string.binddevice_open_bluetools_to_connect_to_the_device, getString(R.string.app_name)))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The adapter was captured when the dialog was first built; with no
                            // adapter, a toast reports that the feature is not supported instead
                            // of enabling it.
                            if (bluetoothAdapter == null) {
                                toastMsg(R.string.ble_not_support);
                            } else {
                                bluetoothAdapter.enable();
                            }
                        }
                    })
                    .create();
            bleEnabledialog.setCancelable(false);
        }
        if (!bleEnabledialog.isShowing())
            bleEnabledialog.show();
    }

    @Override
    public void initView() {
        titleView.setCenterText(R.string.bindhistory_title);
        // Only prompts the user; initData still loads the list whether or not Bluetooth gets
        // turned on.
        if (!isOpenBluethooth()) {
            showBleEnableDialog();
        }
    }


    @Override
    public void initData() {
        // The presenter comes from the bus singleton and outlives this screen, which is why
        // onDestroy detaches the callbacks handed to it.
        deviceBindPresenterCard = (DeviceBindPresenterCard) BusImpl.getInstance().getPresenterById(DeviceBindPresenterCard.class.getName());

        // 获取历史绑定设备
        mDeviceList.addAll(deviceBindPresenterCard.getHistoryBleList());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerViewAdapter<BLEDevice>(mActivity, R.layout.item_device, mDeviceList) {


            @Override
            protected void convert(CommonRecyclerViewHolder holder, BLEDevice device, int position) {
                // Rows hide the RSSI text and the signal icon and show a right arrow. A null
                // device leaves the recycled row as it was.
                if (device != null) {
                    holder.setText(R.id.tv_basic_name, device.mDeviceName);
                    holder.setVisible(R.id.tv_basic_rssi, false);
                    holder.setText(R.id.tv_basic_mac, "MAC：" + device.mDeviceAddress);
                    holder.setVisible(R.id.tv_basic_mac, true);
                    // Without a name there is no key for a stored image URL, so the default icon
                    // is used. Otherwise the URL saved under the device name is loaded, with the
                    // same icon as the placeholder.
                    if (device.mDeviceName == null) {
                        holder.setImageResource(R.id.iv_icon, R.mipmap.scan_pom_pro);

                    } else {
                        String url = (String) SPUtils.get(device.mDeviceName, "");
                        holder.setImageUrl(R.id.iv_icon, url, R.mipmap.scan_pom_pro);
                    }
                    holder.setVisible(R.id.iv_signal, false);
                    holder.setImageResource(R.id.view_select, R.mipmap.ic_arrow_gray_right);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Locks the exits before connecting; only connectFaild or bindResultdisplay lifts
                // the lock.
                hasResult = false;
                // The position indexes mDeviceList directly, so the list must not change while
                // taps can arrive.
                checkDevice = mDeviceList.get(position);
                bindDevice(checkDevice);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        EmptyWrapper mEmptyWrapper = new EmptyWrapper(adapter);
        // The empty-state view is inflated with the RecyclerView as parent but not attached, so it
        // gets matching layout params without being added to it.
        mEmptyWrapper.setEmptyView(LayoutInflater.from(this).inflate(R.layout.bindhistory_empty_layout, mRecyclerView, false));
        mRecyclerView.setAdapter(mEmptyWrapper);
        // Bind results from the presenter come back through this callback into bindResultdisplay.
        deviceBindPresenterCard.setiBindCallBack(bindCallBack);
    }

    private void bindDevice(BLEDevice checkDevice) {
        // Replaces the dialog field on every tap. Its OK button only dismisses the dialog and does
        // not cancel the connection, so hasResult stays false until a callback arrives.
        dialog = new CommonDialog.Builder(mActivity).setCancelable(false)
                .setTitle(R.string.binddevice_tip_title)
                .setMessage(R.string.binddevice_ing2)
                .setPositiveButton(R.string.ok
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
        dialog.show();
        // connctCallBack is passed with each connect call, while bindCallBack was registered once
        // in initData.
        deviceBindPresenterCard.initConnect(checkDevice, connctCallBack);
    }

    /**
     * 手环连接回调
     */
    private DeviceBindPresenterCard.IConnctCallBack connctCallBack = new DeviceBindPresenterCard.IConnctCallBack() {
        @Override
        public void connectSuccess() {
            DebugLog.d("......connectSuccess");
            // A connection alone is not a bind: the bind command is sent next, and its outcome
            // comes back through bindCallBack.
            deviceBindPresenterCard.sendBindCmd();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void connectFaild() {
            DebugLog.d("......connectFaild");
            // Closes the wait dialog and unlocks the exits before showing the failure dialog,
            // whose OK only dismisses it so another row can be picked.
            dialog.dismiss();
            hasResult = true;
            new CommonDialog.Builder(mActivity).setTitle(R.string.binddevice_tip_title)
                    .setMessage(R.string.binddevice_fail)
                    .setPositiveButton(R.string.ok
                            , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create().show();
        }
    };

    /**
     * 绑定回调
     */
    private DeviceBindPresenterCard.IBindCallBack bindCallBack = new DeviceBindPresenterCard.IBindCallBack() {
        @Override
        public void bindSuccess() {
            bindResultdisplay(true);
        }

        @Override
        public void bindFaild() {
            bindResultdisplay(false);
        }
    };

    private void bindResultdisplay(boolean isSuccess) {
        // The exits are unlocked even while finishing, but the dialog work below is skipped then,
        // so no dialog is shown on an activity that is going away.
        hasResult = true;
        if (!isFinishing()) {
            dialog.dismiss();
            if (isSuccess) {
                DebugLog.d("绑定成功处理");
                // Copies the image URL kept under the device name key into DEVICE_URL, then stores
                // the name itself under device_name.
                SPUtils.put(mActivity, "DEVICE_URL", SPUtils.get(checkDevice.mDeviceName, ""));
                SPUtils.put(mActivity, "device_name", checkDevice.mDeviceName);
                new CommonDialog.Builder(mActivity).setTitle(R.string.binddevice_tip_title)
                        .setMessage(R.string.binddevice_success)
                        .setPositiveButton(R.string.ok
                                , new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("jump_status", true);
                                        // MainActivity gets jump_status true, and this screen
                                        // finishes only after the user confirms the success
                                        // dialog.
                                        startActivity(MainActivity.class, bundle);
                                        finish();
                                    }
                                })
                        .create().show();
                //同步数据
                synchData();
                // Sync and the log upload start at once, without waiting for the success dialog to
                // be confirmed.
                UploadDeviceLogUtil uploadDeviceLogUtil = new UploadDeviceLogUtil();
                uploadDeviceLogUtil.upload(this);
            } else {
                new CommonDialog.Builder(mActivity).setTitle(R.string.binddevice_tip_title)
                        .setMessage(R.string.binddevice_fail)
                        .setPositiveButton(R.string.ok
                                , new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .create().show();
            }
        }
    }

    /**
     * 同步数据
     */
    private void synchData() {
        //读取当前音乐状态
        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // A new DeviceConfigPresenterCard is made here rather than taken from the bus. Music is
        // started only if its saved state is on, and this happens before the sync presenter from
        // the bus begins syncing.
        boolean isMusic = deviceConfigPresenterCard.getMusicOnoff();
        if (isMusic) {
            deviceConfigPresenterCard.startMusic();
        }
        DeviceSynchPresenterCard synchPresenterCard = (DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName());
        synchPresenterCard.startSynchCallBackOnMainThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scan, bind and connect callbacks from the presenter, which stays alive on
        // the bus, and then clears the callback fields.
        deviceBindPresenterCard.removeScanCallback();
        deviceBindPresenterCard.removeCallBack();
        deviceBindPresenterCard.removeConnCallback(connctCallBack);
        this.connctCallBack = null;
        this.bindCallBack = null;
    }
}
