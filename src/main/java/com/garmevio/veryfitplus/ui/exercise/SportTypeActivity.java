/*
 * Drives a live exercise screen that shows duration, calories and average heart rate from a shared
 * SportRunPresenterCard. initData fetches the presenter by class name and registers two callbacks:
 * one for run progress, pause, resume and stop, and one for a connection timeout. The pause and
 * resume callbacks swap which controls are visible. The latest TrainDomain reported while running
 * is kept in domain, and stopping uses it to choose between the not-saved dialog and the detail
 * screen. onDestroy unregisters both callbacks.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.odmframework.vo.LatLngVO;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.ui.active.ActiveDetailActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.UnlockView;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.util.DebugLog;

public class SportTypeActivity extends BaseActivity {

    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.cal)
    TextView mCal;
    @Bind(R.id.rate)
    TextView mRate;
    @Bind(R.id.end)
    UnlockView mEnd;
    @Bind(R.id.stop)
    ImageView mStop;
    @Bind(R.id.start)
    ImageView mStart;

    private SportRunPresenterCard card;
    /**
     * The 300 threshold is compared directly with TrainDomain.getDuration(), the same value the
     * time readout formats with secondFormatStr. It decides whether a run is saved and which
     * screen follows the stop.
     */
    private long minMinute=300l;
    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_bg), 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sporttype;
    }

    @Override
    public void initView() {
        mTime.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));
        mCal.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));
        mRate.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));

    }

    @Override
    public void initData() {
        // Starts with only the start image visible; the end slider and the stop image stay hidden
        // until a pause succeeds.
        isStop(true);
        // The presenter is looked up on the shared bus rather than created here, so the callbacks
        // set below replace any callbacks already set through these setters.
        card = (SportRunPresenterCard) BusImpl.getInstance().getPresenterById(SportRunPresenterCard.class.getName());
        card.setSportRunCallBack(callBack);
        card.setConnectCallBack(disConnectCallBack);
    }

    @Override
    public void initListener() {
        super.initListener();
        mEnd.setUnLockListener(new UnlockView.UnLockListener() {
            @Override
            public void lockSuccess() {

                // Reached when the user completes the unlock gesture on the end view.
                stopRun();
            }
        });
    }



    @OnClick({R.id.start, R.id.stop})
    public void onViewClicked(View view) {
        // The start image calls pauserRun and the stop image calls resumeRun. Visibility changes
        // only later, when sportPause or sportResume reports success.
        switch (view.getId()) {
            case R.id.start:
                card.pauserRun();
                break;
            case R.id.stop:
                card.resumeRun();
                break;
        }
    }
    /**
     * 返回键禁用
     */
    @Override
    public void onBackPressed() {

    }


    SportRunPresenterCard.ISportRunCallBack callBack =new SportRunPresenterCard.ISportRunCallBack() {
        @Override
        public void sportRunning(TrainDomain trainDomain, LatLngVO latLngDomain) {
            // Each non-null progress update replaces domain, so stopRun and sportStop always judge
            // the most recent report.
            if (trainDomain != null) {
                DebugLog.d(trainDomain.toString());
                domain = trainDomain;
                // Only mTime is checked, but all three text views are bound and cleared together,
                // so mCal and mRate are null at the same times.
                if (mTime != null) {
                    mTime.setText(com.vallelia.library.utils.DateUtil.secondFormatStr(trainDomain.getDuration()));
                    mCal.setText(trainDomain.getCalories() + "");
                    mRate.setText(trainDomain.getAverateHeartRate() + "");
                }
            }
        }

        @Override
        public void sportResume(boolean isSuccess) {

            DebugLog.d("isSuccess:" + isSuccess);
            // Failed resume or pause results are only logged and leave the controls as they are.
            if (isSuccess) {
                isStop(true);
            }


        }

        @Override
        public void sportPause(boolean isSuccess) {
            DebugLog.d("isSuccess:" + isSuccess);
            if (isSuccess) {
                isStop(false);
            }


        }

        @Override
        public void sportStop(boolean isSuccess) {
            // The isStop field starts false and is set true on the first stop report, so later
            // stop reports are ignored. Nothing shown sets it back to false.
            if (!isStop) {
                isStop = true;
                DebugLog.d("停止isSuccess:" + isSuccess);
                postHandler(new Runnable() {
                    @Override
                    public void run() {

                        if (domain != null) {
                            // Example: a duration of 299 shows the not-saved dialog, whose button
                            // closes the screen. A duration of 300 or more opens
                            // ActiveDetailActivity after a 500 ms delay.
                            if (domain.getDuration() < minMinute) {

                                DialogUtil.showNotSaveDataDialog(SportTypeActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });

                            } else {

                                postHandler(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(SportTypeActivity.this, ActiveDetailActivity.class);
                                        // The detail screen receives the run's date formatted as a
                                        // string and its data source.
                                        intent.putExtra("startTime", DateUtil.formatDateLongToStr(domain.getDate()));
                                        intent.putExtra("dataSources", domain.getDataSource());
                                        startActivity(intent);
                                        finish();

                                    }
                                },500);
                            }
                        } else {
                            // With no progress ever received, the screen just closes.
                            finish();

                        }
                    }


                });
            }
        }
    };
    /**
     * true shows only the start image; false shows the end slider and the stop image and hides
     * start.
     */
    private void isStop(boolean isStop){
        mEnd.setVisibility(isStop?View.GONE:View.VISIBLE);
        mStop.setVisibility(isStop?View.GONE:View.VISIBLE);
        mStart.setVisibility(isStop?View.VISIBLE:View.GONE);
    }


    /**
     * 连接回调
     */
    SportRunPresenterCard.ISportConnectCallBack disConnectCallBack =
            new SportRunPresenterCard.ISportConnectCallBack() {
                @Override
                public void connecetTimeOut() {
                    //连接断开超时
                    DebugLog.d("多运动重连失败");
                    // On a reconnect timeout the dialog lets the user either stop the run or keep
                    // going. The positive choice calls disConnectRunning and then resumeRun on the
                    // presenter.
                    new CommonDialog.Builder(mActivity)
                            .setTitle(R.string.running_ble_unConnect_title_tip)
                            .setMessage(R.string.running_ble_unConnect_tip)
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    stopRun();

                                }
                            }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            card.disConnectRunning();
                            card.resumeRun();
                        }
                    }).create().show();
                }
            };
    /**
     * Tells the presenter whether to keep the run, using the same 300 threshold as sportStop. A
     * run with no progress data is passed false.
     */
    private void stopRun(){

        if (domain!=null){
            card.stopRun(domain.getDuration()>=minMinute);
        }else {
            card.stopRun(false);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        card.unRegisterConnectCallBcak();
        card.setSportRunCallBack(null);
        // Clears both callback fields after detaching the sport-run callback from the presenter.
        callBack=null;
        disConnectCallBack=null;
    }
    /**
     * Written by sportRunning and read by stopRun and sportStop. It stays null until the first
     * non-null progress update.
     */
    TrainDomain domain;
    boolean isStop;
}
