/*
 * Daily activity screen: it shows a step ring for a chosen day, lets the user move between days,
 * and drives device connection and data sync through pull-to-refresh. initViews sizes the ring and
 * embeds a child chart fragment. It also registers a sync callback with the shared sync presenter
 * and a connection callback with the BLE layer, and sets today, yesterday and the displayed day
 * curDate. Day arrows, the month picker result and a successful sync all change curDate and pass
 * it to the child fragment as a yyyyMMdd number. Connection and sync callbacks drive the title
 * text, progress bar and refresh spinner; a delayed task later restores the plain title, and
 * onDestroy unregisters both callbacks.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.presenter.GoogleFitPresenter;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.binddevice.ChooseDeviceTypeActivity;
import com.garmevio.veryfitplus.ui.status.StatusChildMainFragment;
import com.garmevio.veryfitplus.ui.statusdetail.MonthDetailActivity;
import com.garmevio.veryfitplus.ui.view.ColorArcProgressBar;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.ShareDialog;
import com.garmevio.veryfitplus.ui.view.StatuProgressView;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.ui.view.VpSwipeRefreshLayout;
import com.vallelia.library.utils.NetWorkUtil;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StatusFragment extends BaseFragment {
    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.seekSynProgress)
    StatuProgressView seekSynProgress;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.lastImg)
    ImageView lastImg;
    @Bind(R.id.nextImg)
    ImageView nextImg;
    @Bind(R.id.sportProgressBar)
    ColorArcProgressBar sportProgressBar;
    @Bind(R.id.month_detail)
    LinearLayout mMonthDetail;
    @Bind(R.id.swipe_container)
    VpSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.bindTipLayout)
    RelativeLayout bindTipLayout;

    /**
     * Created and added in initViews; it receives each displayed day as a long built from the
     * yyyyMMdd format, so refreshData and the date handlers depend on initViews having run first.
     */
    StatusChildMainFragment statusChildMainFragment;
    /**
     * Cached at initViews and replaced by updateDate only once the device clock has moved into a
     * new day.
     */
    Date dateOfToday;
    /**
     * Always exactly one calendar day before dateOfToday; it is recomputed together with it.
     */
    Date dateOfYesteday;
    /**
     * Day currently shown; at start it is the same Date instance as dateOfToday, and nextDay never
     * moves it past today.
     */
    Date curDate;
    FragmentManager fragmentManager;

    private DeviceSynchPresenterCard synchPresenterCard;
    ShareDialog mShareDialog;

    GoogleFitPresenter googleFitPresenter;

    /**
     * Last step, distance and goal values accepted by setStepProgressBar; showShareDialog reads
     * the step and distance values.
     */
    private int currentValue;
    private int currentDistance;
    private int currentGoalStep;
    /**
     * Set only on the pull-to-refresh path that has to connect first; onInitCompleted consumes it
     * once.
     */
    private boolean connecetedSyn = false; //是否连接设备后同步（设备离线状态不同步）

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_status;
    }

    @Override
    public void initData() {
        com.solmeza.multi.util.DebugLog.e("StatusFragment----------initData");
        // The presenter exists only when the stored "googlefit" preference is 1; otherwise it
        // stays null and synchSuccess skips the save.
        if ((int) SPUtils.get("googlefit", 0) == 1) {
            googleFitPresenter = GoogleFitPresenter.getInstance(getActivity());
        }
    }

    private void initListener() {
        titleView.setmRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps a second share dialog from opening while one is already showing.
                if (mShareDialog == null || !mShareDialog.isShow()) {
                    showShareDialog();
                }
            }
        });
    }

    private void showShareDialog() {

        // Without storage permission it requests it with code 100 and shows nothing;
        // onRequestPermissionsResult calls back here once it is granted, so the dialog opens
        // without a second tap.
        boolean isPermissions = PermissionUtil.hasPermission(getContext(), PermissionUtil.getStoragePermission());
        if (!isPermissions) {
            PermissionUtil.requestPermission(getActivity(), 100, PermissionUtil.getStoragePermission());
        } else {
            // Being offline only raises a toast; the dialog below still opens.
            if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
                toastMsg(R.string.network_unavailable);
            }


            // A single dialog is created lazily and reused; each show gets the latest step count,
            // curDate and distance.
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(mActivity);
            }
            mShareDialog.show(0, currentValue, curDate, currentDistance);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLog.d("权限申请回来。。。。");
        // Only code 100, the storage request from showShareDialog, reopens the dialog, and only if
        // the first result is a grant.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showShareDialog();
            }
        }
    }

    @Override
    public void refreshData() {
        com.solmeza.multi.util.DebugLog.e("StatusFragment----------refreshData");
        statusChildMainFragment.refreshData();

        // The bind tip's visibility is rechecked on each refresh because binding state can change
        // while the screen is away.
        bindTipLayout.setVisibility(ProtocolUtils.getIsBind() ? View.GONE : View.VISIBLE);
        // Each refresh installs a new share click listener on the title, replacing the one set
        // before.
        initListener();
        // If no device is connected, auto-connect starts; the connection callback then updates the
        // title.
        if (!BLEManager.isConnected()) {
            BLEManager.autoConnect();
        }
        updateDate();
    }

    private void updateDate() {
        // If the cached today is no longer today, both cached days are rebuilt but curDate keeps
        // its value and only its label is redone; a day shown as Today before midnight is labelled
        // Yesterday afterwards.
        if (!DateUtils.isToday(dateOfToday.getTime())) {//app在后台没有杀死时，主界面数据的时间没有更新。
            com.solmeza.multi.util.DebugLog.d("跨天了" + DateUtil.formatDateToStr(dateOfToday) + "今天=" + DateUtil.formatDateToStr(new Date()));
            dateOfToday = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateOfToday);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            dateOfYesteday = calendar.getTime();

            setDateTextView(DateUtil.isEqualDate(curDate, dateOfToday), DateUtil.isEqualDate(curDate, dateOfYesteday));
        }
    }

    @Override
    public void initViews() {
        initHandler();
        // The ring is set to a square x200 by x200 dimension, centred, with x20 margins above and
        // below.
        int pb = getResources().getDimensionPixelOffset(R.dimen.x200);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pb,pb);
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.x20);
        params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.x20);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        sportProgressBar.setLayoutParams(params);
        bindTipLayout.setVisibility(ProtocolUtils.getIsBind()?View.GONE:View.VISIBLE);

        // The presenter is fetched from the bus by class name and used later without a null check,
        // so it must already be registered when this runs.
        synchPresenterCard = (DeviceSynchPresenterCard) BusImpl.getInstance().getPresenterById(DeviceSynchPresenterCard.class.getName());
        titleView.setRightImageResource(R.mipmap.ic_share);


        sportProgressBar.setCurrentValues(0);
        // The font file is read from the app assets; the ring draws its text with it.
        Typeface typeFace= Typeface.createFromAsset(getActivity().getAssets(), "font.TTF");
        sportProgressBar.setTextTypeFace(typeFace);


        fragmentManager = getChildFragmentManager();

        statusChildMainFragment = new StatusChildMainFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.chart_container, statusChildMainFragment);
        // commitAllowingStateLoss lets the add proceed even after state is saved; the child
        // fragment is created anew on every initViews.
        fragmentTransaction.commitAllowingStateLoss();

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light,  android.R.color.holo_green_light);

        swipeRefreshLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Branches are tried in order: not bound, Bluetooth off, connected, not connected.
                // Clearing the flag first keeps an earlier pull from triggering an extra sync.
                updateDate();
                connecetedSyn = false;
                if (!ProtocolUtils.getIsBind()) {
                    titleView.setCenterText(R.string.synData_unConnect);
                    swipeRefreshLayout.setRefreshing(false);
                    bindTipLayout.setVisibility(View.VISIBLE);
                    resetTitle();
                } else if (!BleScanTool.getInstance().isBluetoothOpen()) {
                    titleView.setCenterText(R.string.binddevice_ble_unconnect);
                    swipeRefreshLayout.setRefreshing(false);
                    resetTitle();
                } else if (BleManager.getInstance().isDeviceConnected()) {
                    synchPresenterCard.startSynchCallBackOnMainThread();
                    titleView.setCenterText(R.string.synDataing);
                } else {
                    // When not connected, it sets the flag, starts auto-connect and calls the sync
                    // start. onInitCompleted then starts the sync again once the link is ready.
                    titleView.setCenterText(R.string.synData_conning);
                    connecetedSyn = true;//切换同步开关
                    BLEManager.autoConnect();
                    synchPresenterCard.startSynchCallBackOnMainThread();
                    // The timeout is 20000 * 3 / 2 = 30000 ms. If still not connected after 30
                    // seconds, the title shows failure and the spinner stops; if connected,
                    // nothing changes.
                    postHandler(new Runnable() {
                        @Override
                        public void run() {
                            if (!BleManager.getInstance().isDeviceConnected()) {
                                titleView.setCenterText(R.string.synData_conn_faild);
                                swipeRefreshLayout.setRefreshing(false);
                                resetTitle();
                            }
                        }
                    }, 20000 * 3/2);
                }
            }
        });

        // The sync callback is attached before live-time polling starts, so progress reports reach
        // this screen.
        synchPresenterCard.setiSynchDeviceCallback(synchDeviceCallback);
        synchPresenterCard.startGetLiveTime();

        seekSynProgress.setVisibility(View.GONE);


        // Yesterday is derived by subtracting one calendar day, which the Calendar class carries
        // across month and year boundaries.
        dateOfToday = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateOfToday);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        dateOfYesteday = calendar.getTime();
        curDate = dateOfToday;

        setDateTextView(true, false);

        // The first-run guide is shown once, controlled by a stored flag.
        showGuide();
        // Registered here and removed in onDestroy; its handlers change the title, progress bar
        // and spinner.
        BLEManager.registerConnectCallBack(connCallBack);
    }

    BaseConnCallBack connCallBack=new BaseConnCallBack() {
        @Override
        public void onInitCompleted() {
            DebugLog.d("连接成功....是否同步数据 connecetedSyn:"+connecetedSyn);
            // Starts a sync once after a connection begun by pull-to-refresh; a connection made
            // any other way does not sync here.
            if (connecetedSyn) {
                connecetedSyn = false;
                synchPresenterCard.startSynchCallBackOnMainThread();
            }
        }

        @Override
        public void onConnectSuccess() {
            // A successful connection restores the title after a second and enables music mode
            // once.
            resetTitle();
            startMusic();
        }

        @Override
        public void onConnectBreak() {
            titleView.setCenterText(getString(R.string.binddevice_ble_unconnect));
            seekSynProgress.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Clearing the guard lets the next connection or sync result call startMusic again.
            isStartMusic = false;
        }

        @Override
        public void onConnecting() {
            titleView.setCenterText(getString(R.string.synData_conning));
        }

        @Override
        public void onConnectFailed() {
            // The title depends on the case: not bound shows the plain status title, Bluetooth on
            // means a failed connection, and Bluetooth off means not connected.
            if (!ProtocolUtils.getIsBind())
                titleView.setCenterText(R.string.tab_status);
            else if (BleScanTool.getInstance().isBluetoothOpen())
                titleView.setCenterText(getString(R.string.synData_conn_faild));
            else
                titleView.setCenterText(getString(R.string.binddevice_ble_unconnect));

            seekSynProgress.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    private void resetTitle() {
        // The title returns to the status text after 1000 ms; the null check covers views that
        // were already unbound by then.
        postHandler(new Runnable() {
            @Override
            public void run() {
                if(titleView!=null)
                    titleView.setCenterText(R.string.tab_status);
            }
        },1000);
    }

    /**
     * Attached to the sync presenter in initViews and detached and nulled in onDestroy.
     */
    private DeviceSynchPresenterCard.ISynchDeviceCallback synchDeviceCallback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {

        @Override
        public void synchStart() {
            seekSynProgress.setProgress(0);
            seekSynProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void synchProgress( int progress) {
            seekSynProgress.setVisibility(View.VISIBLE);
            // The title appends the percentage to the syncing text; a progress of 45 shows that
            // text followed by "45%".
            titleView.setCenterText(getString(R.string.synDataing) + progress + "%");
            seekSynProgress.setProgress(progress);
        }

        @Override
        public void synchFaild() {
            titleView.setCenterText(R.string.synData_fail);
            resetTitle();
            seekSynProgress.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            bindTipLayout.setVisibility(ProtocolUtils.getIsBind() ? View.GONE : View.VISIBLE);
            startMusic();
        }

        @Override
        public void synchSuccess() {
            titleView.setCenterText(R.string.synData_success);
            resetTitle();
            seekSynProgress.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // After a successful sync the screen jumps back to today and reloads the child
            // fragment with today's data.
            curDate = dateOfToday;
            setDateTextView(true, false);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            statusChildMainFragment.setData(Long.parseLong(formatter.format(curDate)));
            // Present only when the googlefit preference was 1 at initData.
            if (googleFitPresenter != null) {
                googleFitPresenter.saveData();
            }

            startMusic();
        }
    };

    /**
     * These are the ids the view binder forwards here, each through a debouncing listener.
     */
    @OnClick({R.id.delete, R.id.month_detail, R.id.lastImg, R.id.nextImg, R.id.bindTipLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                bindTipLayout.setVisibility(View.GONE);
                break;
            case R.id.month_detail:
                // The month view reads curDate from the shared application calendar; its result
                // returns with request code 100 to onActivityResult.
                MyApplication.getInstance().clickCalendar.setTime(curDate);
                startActivityForResult(MonthDetailActivity.class, 100);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
                break;
            case R.id.lastImg:
                lastDay();
                break;
            case R.id.nextImg:
                nextDay();
                break;
            case R.id.bindTipLayout:
                startActivity(ChooseDeviceTypeActivity.class);
                bindTipLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they are OK and carry extras.
        if(resultCode == Activity.RESULT_OK && data!=null && data.getExtras()!=null){
            switch (requestCode){
                case 100:
                    // A func_index other than -1 switches the main screen's section. Otherwise
                    // selectdate, in milliseconds, becomes curDate, defaulting to today's time.
                    int index = data.getIntExtra("func_index",-1);
                    if(index!=-1){
                        ((MainActivity)getActivity()).switchFragment(index);
                    }else {
                        long date = data.getLongExtra("selectdate", dateOfToday.getTime());
                        Date tempDate = new Date(date);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(tempDate);
                        curDate = calendar.getTime();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        setDateTextView(DateUtil.isEqualDate(curDate, dateOfToday), DateUtil.isEqualDate(curDate, dateOfYesteday));
                        statusChildMainFragment.setData(Long.parseLong(formatter.format(curDate)));
                    }
                    break;
            }
        }
    }

    /**
     * There is no lower bound. Since curDate is at most today, one day earlier is never today, so
     * the Today label is passed as false.
     */
    private void lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        curDate = calendar.getTime();

        setDateTextView(false, DateUtil.isEqualDate(curDate, dateOfYesteday));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        statusChildMainFragment.setData(Long.parseLong(formatter.format(curDate)));
    }

    private void nextDay() {
        // Stops at today by comparing year, month and day fields, so nothing after today is shown
        // and the data is not reloaded.
        if (curDate.getYear() == dateOfToday.getYear() && curDate.getMonth() == dateOfToday.getMonth()
                && curDate.getDate() == dateOfToday.getDate()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        curDate = calendar.getTime();

        setDateTextView(DateUtil.isEqualDate(curDate, dateOfToday), DateUtil.isEqualDate(curDate, dateOfYesteday));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        statusChildMainFragment.setData(Long.parseLong(formatter.format(curDate)));
    }

    private void setDateTextView(boolean isToday, boolean isYesteday) {
        // The pattern wraps the localized month and day words around MM and dd. Today or yesterday
        // adds a localized prefix, and any other day shows only the formatted date.
        SimpleDateFormat formatter = new SimpleDateFormat("MM" + getString(R.string.months) + "dd" + getString(R.string.days));
        if (isToday) {
            tvDate.setText(getString(R.string.today) + " " + formatter.format(curDate));
        } else if (isYesteday) {
            tvDate.setText(getString(R.string.yesterday) + " " + formatter.format(curDate));
        } else {
            tvDate.setText(formatter.format(curDate));
        }
    }

    private void showGuide() {
        // Five guide dialogs are chained, each opened by a click on the previous one. The stored
        // flag is cleared right after the first is shown, so closing the chain midway does not
        // bring it back.
        boolean isFirstShowGuide = (boolean) SPUtils.get("main_show_guide", true);
        if (isFirstShowGuide) {
            DialogUtil.showOperateGuideDialog(getContext(), R.layout.dialog_guide_main1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showOperateGuideDialog(getContext(), R.layout.dialog_guide_main2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showOperateGuideDialog(getContext(), R.layout.dialog_guide_main3, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtil.showOperateGuideDialog(getContext(), R.layout.dialog_guide_main4, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.showOperateGuideDialog(getContext(), R.layout.dialog_guide_main5, null);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
            SPUtils.put("main_show_guide", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.solmeza.multi.util.DebugLog.d("onDestroy.............");
        // Both sync callback removals run, then live-time polling stops and the connection
        // callback is unregistered.
        synchPresenterCard.removeiSynchDeviceCallback();
        synchPresenterCard.removeiSynchDeviceCallback(synchDeviceCallback);
        synchPresenterCard.closeGetLiveTime();
        synchDeviceCallback = null;

        BLEManager.unregisterConnectCallBack(connCallBack);
    }

    /**
     * The ring is redrawn only when the step count or goal changes. Distance is stored only
     * alongside such a change: with goal 8000 and steps 5000 the ring's maximum is 8000 and its
     * value 5000.
     */
    public void setStepProgressBar(final int goalStep, final int step, int distance) {
        if(currentValue!=step||currentGoalStep!=goalStep){
            currentValue = step;
            currentDistance=distance;
            currentGoalStep=goalStep;
            sportProgressBar.setMaxValues(goalStep);
            sportProgressBar.setCurrentValues(step);
        }
    }

    /**
     * Guard so music mode is tried at most once between connection breaks.
     */
    boolean isStartMusic;
    private void startMusic() {
        if(!isStartMusic){
            // A new config presenter is built on each attempt; the guard is set whether or not the
            // music switch is on.
            DeviceConfigPresenterCard presenterCard = new DeviceConfigPresenterCard();
            if(presenterCard.getMusicOnoff()){
                presenterCard.startMusic();
                com.solmeza.multi.util.DebugLog.d("进入音乐模式");
            }
            isStartMusic=true;
        }
    }
}
