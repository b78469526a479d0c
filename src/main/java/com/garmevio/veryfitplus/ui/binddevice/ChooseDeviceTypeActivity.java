/*
 * Lets the user pick a device type from a list and then opens the scan screen for that type,
 * passing the type's name and icon URL. On start it asks for storage permission if needed, adds a
 * title button that opens binding history, and builds an adapter over a list the activity keeps.
 * initData fills that list from local storage and then from the server, and each successful result
 * replaces the whole list. The progress dialog is closed by whichever path finishes. The callbacks
 * depend on mAdapter, which initView creates.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.vo.DeviceTypeVO;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.DevicePresenterCard;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.DividerLine;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.NetWorkUtil;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.google.gson.Gson;
import com.vallelia.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceTypeActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;

    /**
     * The adapter is built over this same instance. Both loaders clear and refill it in place
     * rather than swapping in a new list, and item clicks index straight into it.
     */
    private List<DeviceTypeVO> mDatas = new ArrayList<>();
    private CommonRecyclerViewAdapter<DeviceTypeVO> mAdapter;
    Gson gson = new Gson();
    /**
     * Request code sent with the storage permission request in checkPermission.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION =101;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.choose_device_title_bg),0);
        titleView.setBgColor(getResources().getColor(R.color.page_bg));
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.binddevice_choose_device_type_layout;
    }

    @Override
    public void initView() {
        // This only starts a permission request. View setup goes on without waiting for the user's
        // answer.
        checkPermission();
        titleView.setRightImageResource(R.mipmap.ic_binding_history);
        titleView.setmRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BindhistoryActivity.class);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerLine dividerLine = new DividerLine(mActivity, 1, 20, 20);
        dividerLine.setColor(getResources().getColor(R.color.divider_color));
        dividerLine.setSize(1);
        mRecyclerView.addItemDecoration(dividerLine);
        mAdapter = new CommonRecyclerViewAdapter<DeviceTypeVO>(this,
                R.layout.binddevice_choose_device_type_item, mDatas) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, DeviceTypeVO o, int position) {
                DeviceTypeVO deviceTypeBean = o;
                // The row icon is loaded from the type's resource URL, with scan_pom_pro as the
                // fallback image. This assumes getResource() is non-null.
                holder.setImageUrl(R.id.iconImg,deviceTypeBean.getResource().getUrl(),R.mipmap.scan_pom_pro);
                holder.setText(R.id.nameTv, deviceTypeBean.getDeviceName());
                // The name-to-URL pair is saved again every time a row is bound, including on
                // scroll. A later entry with the same device name overwrites the earlier one.
                SPUtils.put(deviceTypeBean.getDeviceName(),deviceTypeBean.getResource().getUrl());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Bundle bundle = new Bundle();
                // position indexes mDatas directly. This works because the adapter was built over
                // that list, so row 2 is mDatas.get(2).
                bundle.putString("deviceName", mDatas.get(position).getDeviceName());
                bundle.putString("deviceIcon", mDatas.get(position).getResource().getUrl());
                startActivity(ScanDeviceActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });


        initHandler();
    }

    @Override
    public void initData() {
        showProgressDialog(R.string.load_data);
        DevicePresenterCard presenterCard = new DevicePresenterCard();
        //从本地获取
        presenterCard.getDeviceTypesFromLocal(new BaseCallback<List<DeviceTypeVO>>() {
            @Override
            public void success(List<DeviceTypeVO> result) {
                dissProgressDialog();
                mDatas.clear();
                mDatas.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(AGException error) {
                // A local failure only logs the error. The progress dialog is left for
                // getDataFormServer to close.
                error.printStackTrace();
            }
        });

        //从服务器获取
        getDataFormServer();
    }
    private void getDataFormServer() {
        // When offline, the dialog is closed and any list the local load produced is kept.
        if (!NetWorkUtil.isNetWorkConnected(getApplicationContext())) {
            dissProgressDialog();
            return;
        }
        DevicePresenterCard presenterCard = new DevicePresenterCard();
        presenterCard.getDeviceType(new BaseCallback<List<DeviceTypeVO>>() {
            @Override
            public void success(List<DeviceTypeVO> result) {
                dissProgressDialog();
                mDatas.clear();
                mDatas.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(AGException error) {
                dissProgressDialog();
                // The failure toast appears only when nothing is on screen. If the local load
                // already gave, say, 5 items, a server error quietly keeps them.
                if (mDatas.size() == 0) {
                    toastMsg(ChooseDeviceTypeActivity.this.getString(R.string.load_fail));
                }
            }
        });
    }

    @OnClick(R.id.noBindTv)
    public void onViewClicked(View view) {
        // Only noBindTv is routed here, and tapping it closes this screen with the exit animation.
        switch (view.getId()) {
            case R.id.noBindTv:
                finishActivityHasAnim();
                break;
        }
    }
    private void checkPermission(){
        // The request is made only when the storage permission is not already held.
        if ((!PermissionUtil.hasPermission(mActivity, PermissionUtil.getStoragePermission()))) {
            PermissionUtil.requestPermission(mActivity, REQUEST_CODE_STORAGE_PERMISSION,
                    PermissionUtil.getStoragePermission());
        }
    }
}
