/*
 * Runs the live screen of a run. It shows time, distance, pace, calories, heart rate and progress
 * toward a target, draws the route through mapModel, and drives pause, resume and stop through a
 * SportRunPresenterCard. initView prepares the map views and registers the home-key receiver.
 * initData reads the target and tip settings from the launching Intent. Only when fine location
 * permission is held does it fetch the presenters and register callBack and disConnectCallBack.
 * Each sportRunning callback then refreshes the map, the GPS indicator, the figures and the tip
 * sound. sportStop either discards a run shorter than minMinute or saves it with a map screenshot
 * and opens the detail screen. A home-key press starts a location service, which onResume stops
 * again.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.SportSetting;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.odmframework.vo.LatLngVO;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.service.LocationForegoundService;
import com.garmevio.veryfitplus.ui.active.ActiveDetailActivity;
import com.garmevio.veryfitplus.ui.map.model.MapModel;
import com.garmevio.veryfitplus.ui.map.util.MapImageUtil;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.garmevio.veryfitplus.ui.view.CustomGPSView;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.NumberProgressBar;
import com.garmevio.veryfitplus.ui.view.SlideUnLockView;
import com.garmevio.veryfitplus.ui.view.UnlockView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.library.utils.ScreenUtils;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.baidu.mapapi.map.TextureMapView;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

import java.text.DecimalFormat;

/**
 * Implements both lock listeners so that mEnd and mSlideUnLockView report here. Only lockSuccess
 * acts, by ending the run, while unLock is left empty.
 */
public class RunActivity extends BaseActivity implements UnlockView.UnLockListener, SlideUnLockView.SlideUnLockListener {

    @Bind(R.id.distance)
    TextView mDistance;
    @Bind(R.id.distance_unit)
    TextView mDistanceUnit;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.speed)
    TextView mSpeed;
    @Bind(R.id.cal)
    TextView mCal;
    @Bind(R.id.heart)
    TextView mHeart;
    @Bind(R.id.time_distance)
    RelativeLayout timeDistance;
    /**
     * All three map containers are handed to mapModel, both in initMap and again in
     * switchMapResource.
     */
    @Bind(R.id.textureGaoDeMapView)
    com.amap.api.maps.TextureMapView gaoDeMapView;
    @Bind(R.id.textureBaiduMapView)
    com.baidu.mapapi.map.TextureMapView baiDuMapView;

    @Bind(R.id.fl_googlemap)
    View fl_googlemap;//谷歌地图

    @Bind(R.id.no_mapView)
    ImageView noMapView;
    @Bind(R.id.gps_view)
    CustomGPSView gps_view;
    @Bind(R.id.signal_tv)
    TextView signalTv;
    @Bind(R.id.fl_location)
    ImageView flLocation;
    @Bind(R.id.zhankai)
    ImageView zhankai;
    @Bind(R.id.map_height)
    RelativeLayout mapHeight;
    @Bind(R.id.time2)
    TextView mTime2;
    @Bind(R.id.distance2)
    TextView mDistance2;
    @Bind(R.id.distanceText)
    TextView mDistanceText;
    @Bind(R.id.top_view)
    LinearLayout topView;
    @Bind(R.id.path_run_center)
    LinearLayout pathRunCenter;
    @Bind(R.id.bottom_view)
    LinearLayout bottomView;
    @Bind(R.id.target)
    TextView mTarget;
    @Bind(R.id.numberbar12)
    NumberProgressBar mProgress;
    @Bind(R.id.set_single_target_layout)
    LinearLayout setSingleTargetLayout;
    @Bind(R.id.gps_view2)
    CustomGPSView gps_view2;
    @Bind(R.id.signal_tv2)
    TextView signalTv2;
    @Bind(R.id.show_map)
    ImageView showMap;
    @Bind(R.id.gpsBottomLayout2)
    RelativeLayout gpsBottomLayout2;
    @Bind(R.id.lock_layout)
    RelativeLayout lock_layout;
    @Bind(R.id.unlock_layout)
    RelativeLayout unlock_layout;
    @Bind(R.id.end)
    UnlockView mEnd;
    @Bind(R.id.slide_unlock_view_start_pause)
    SlideUnLockView mSlideUnLockView;
    @Bind(R.id.stop)
    ImageView mStop;
    @Bind(R.id.start)
    ImageView mStart;
    @Bind(R.id.run_bottom_rl)
    LinearLayout run_bottom_rl;
    @Bind(R.id.container_frame)
    RevealFrameLayout containerFrame;
    @Bind(R.id.rl_run)
    RelativeLayout rlRun;

    /**
     * Assigned only in initData when location permission is held, so it stays null otherwise.
     * onDestroy checks it for null before using it.
     */
    private SportRunPresenterCard card;
    int height;
    private MapModel mapModel;
    /**
     * 0 means no target, which hides the progress bar. 2 means distance, 3 calories and 4 minutes.
     * initData, sportRunning and jump all branch on these same values.
     */
    private int targetType;
    /**
     * The goal in the unit matching targetType. A distance goal is divided by 1000 for display,
     * and a time goal is in minutes.
     */
    private int target;
    private SportSetting sportSetting;
    /**
     * Copied from the device units in initData. 1 selects the metric strings and values, and any
     * other value is treated as miles.
     */
    int disUnit;
    Units units;
    private MediaPlayer mMediaPlayer;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * 300, compared with domain.getDuration(). A run below it is not saved in sportStop, and
     * stopRun passes false for it.
     */
    private long minMinute = 5 * 60;
    /**
     * Set the first time a weak GPS signal is seen and never cleared in this class. The
     * weak-signal pause and dialog therefore happen at most once per activity.
     */
    Dialog gpsWeakDialog;
    int width;
    @Bind(R.id.speed_unit)
    TextView speedUnit;
    /**
     * Guards sportStop so that only its first call acts. This is separate from the isStop(boolean)
     * method, which only toggles buttons.
     */
    boolean isStop;
    /**
     * The latest TrainDomain from sportRunning. It is null until the first update, and both
     * sportStop and stopRun treat null as a run with no data.
     */
    TrainDomain domain;
    /**
     * Created in initView. The home-key receiver starts this service, and both onResume and
     * onDestroy stop it.
     */
    Intent locationForegoundService = null;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.d("runActivity---onNewIntent");
    }

    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_bg), 0);
    }

    @Override
    protected void gaoDeMapInit(Bundle savedInstanceState) {
        gaoDeMapView.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_run;
    }

    /**
     * height is kept as the radius for the showMap and hidMap reveal. showGps(true) starts with
     * the weak-signal indicators shown until an update reports a good fix.
     */
    @Override
    public void initView() {
        DebugLog.d("initView..........");
        long start = System.currentTimeMillis();
        initHandler();
        width = ScreenUtils.getScreenWidth(this);
        height = ScreenUtils.getScreenHeight(this);
        mEnd.setUnLockListener(this);
        mSlideUnLockView.setSlideUnLockListener(this);
        showGps(true);
        initMapSetting();
        initMap();
        DebugLog.d("initView.........."+"end:" + (System.currentTimeMillis() - start) + "ms");
        //注册home键的广播,程序切换到后台时开启service
        locationForegoundService = new Intent();
        locationForegoundService.setClass(this, LocationForegoundService.class);
        // Resets the shared flag that records whether the location service is running in the
        // background.
        SPUtils.put("is_service_in_background", false);
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_CLOSE_SYSTEM_DIALOGS also arrives when the home key is pressed, and
        // broadcastReceiver filters it by its reason extra. The matching unregisterReceiver is in
        // onDestroy.
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initMapSetting() {
        gaoDeMapView.getMap().getUiSettings().setGestureScaleByMapCenter(true);
        gaoDeMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        gaoDeMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        baiDuMapView.getMap().getUiSettings().setAllGesturesEnabled(true);
        baiDuMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        baiDuMapView.removeViewAt(2);
    }

    /**
     * Builds mapModel, through which every later map action goes: route updates, centering,
     * switching the map source and the end-of-run screenshot.
     */
    private void initMap() {
        DebugLog.d("initMap..........");
        long start = System.currentTimeMillis();
        mapModel = new MapModel(this);
        mapModel.setIsLocation(false);
        mapModel.init(gaoDeMapView , fl_googlemap , baiDuMapView);
        DebugLog.d("initMap.........."+"end:" + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    public void initData() {
        DebugLog.d("initData..........");
        long start = System.currentTimeMillis();
        DebugLog.d("**********initData..............................");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("clear_target"));
        Intent intent = getIntent();
        // Both extras default to 0, so an Intent without them starts a run with no target and a
        // hidden progress bar.
        targetType = intent.getIntExtra("targetType", 0);
        target = intent.getIntExtra("target", 0);

        // The tip settings from the Intent overwrite the stored ones and are saved at once. The
        // defaults are type 0 (by distance), value 1000 and state 1 (on), which are the values
        // handlerIsPlayMusic checks.
        sportSetting = SolmeZaPlusDao.getInstance().getSportSetting();
        sportSetting.tipsType = intent.getIntExtra("voiceType", 0);
        sportSetting.tipsValue = intent.getIntExtra("voiceValue", 1000);
        sportSetting.tipsState = intent.getIntExtra("voiceState", 1);
        SolmeZaPlusDao.getInstance().updateSportSetting(sportSetting);

        // Everything below depends on fine location permission. Without it, card and units stay
        // unset and the labels keep their layout text.
        if (PermissionUtil.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 判断GPS是否开启，没有开启，则开启
            if (!CommonUtil.isOPen(this)) {
                CommonUtil.openGPS(this);
            }
            // Starts in the button state where only mStart is visible.
            isStop(true);
            card = (SportRunPresenterCard) BusImpl.getInstance().getPresenterById(SportRunPresenterCard.class.getName());
            deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
            units = deviceConfigPresenterCard.getUnits();
            disUnit = units.dist;
            card.setSportRunCallBack(callBack);
            card.setConnectCallBack(disConnectCallBack);
            if (targetType == 0) {
                mProgress.setVisibility(View.INVISIBLE);
                mTarget.setVisibility(View.INVISIBLE);
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mTarget.setVisibility(View.VISIBLE);
            }
            mProgress.setOnProgressBarListener(new NumberProgressBar.OnProgressBarListener() {
                @Override
                public void onProgerssChanged(int progress) {
                }
            });
            if (disUnit == 1) {
                mDistanceText.setText(getResources().getString(R.string.distance_km));
                mDistanceUnit.setText(getResources().getString(R.string.km));
                speedUnit.setText(getResources().getString(R.string.min_km));
                if (targetType == 2)
                    mTarget.setText(getResources().getString(R.string.distance_target) + (target / 1000f) + getResources().getString(R.string.km));
                else if (targetType == 4) {
                    mTarget.setText(getResources().getString(R.string.time_target) + DateUtil.minFormatStr(target));
                } else if (targetType == 3) {
                    mTarget.setText(getResources().getString(R.string.cal_target) + target + getResources().getString(R.string.cal));
                }
            } else {
                mDistanceText.setText(getResources().getString(R.string.distance_mi));
                mDistanceUnit.setText(getResources().getString(R.string.mi));
                speedUnit.setText(getResources().getString(R.string.min_mi));
                if (targetType == 2)
                    mTarget.setText(getResources().getString(R.string.distance_target) + (target / 1000f) + getResources().getString(R.string.mi));
                else if (targetType == 4) {
                    mTarget.setText(getResources().getString(R.string.time_target) + DateUtil.minFormatStr(target));
                } else if (targetType == 3) {
                    mTarget.setText(getResources().getString(R.string.cal_target) + target + getResources().getString(R.string.cal));
                }
            }
            //设置UI字体
            mDistance.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));
            mDistance2.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));
            mSpeed.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));
            mCal.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));
            mCal.setTypeface(Typeface.createFromAsset(getAssets(), "font.TTF"));

            DebugLog.d("**********initData......................end.......");
            DebugLog.d("initData.........."+"end:" + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * start calls pauserRun and stop calls resumeRun. The visible buttons change only when the
     * presenter reports success through sportPause or sportResume.
     */
    @OnClick({R.id.start, R.id.stop, R.id.fl_location, R.id.show_map, R.id.zhankai, R.id.setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                card.pauserRun();
                break;
            case R.id.setting:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRefresh", true);
                bundle.putInt("voiceType", sportSetting.tipsType);
                bundle.putInt("voiceValue", sportSetting.tipsValue);
                bundle.putInt("voiceState", sportSetting.tipsState);
                // 100 is the request code that onActivityResult checks.
                startActivityForResult(SportSettingActivity.class, 100, bundle);
                break;
            case R.id.fl_location:
                // Centers the map on the middle point of the recorded route. With 5 points,
                // size()/2 is 2, which picks the third point. A null or empty list leaves the map
                // where it is.
                if (mapModel.getLatLngList() != null && mapModel.getLatLngList().size() > 0) {
                    mapModel.setCurrentCenterLocation(mapModel.getLatLngList().get(mapModel.getLatLngList().size() / 2));
                }
                break;
            case R.id.zhankai:
                showMap();
                break;
            case R.id.show_map:
                hidMap();
                break;
            case R.id.stop:
                card.resumeRun();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The map source chosen on the settings screen, read from shared preferences. It
                // is -1 if never stored, and is passed unchanged to switchMapResource.
                int mapSource = (Integer) SPUtils.get("MAP_SOUCE_KEY", -1);
                DebugLog.d("mapSource:" + mapSource);
                // Unlike initData, the returned tip values are kept in sportSetting without
                // calling updateSportSetting.
                sportSetting = SolmeZaPlusDao.getInstance().getSportSetting();
                sportSetting.tipsType = data.getIntExtra("voiceType", 0);
                sportSetting.tipsValue = data.getIntExtra("voiceValue", 1000);
                sportSetting.tipsState = data.getIntExtra("voiceState", 1);
                mapModel.switchMapResource(mapSource , gaoDeMapView , fl_googlemap , baiDuMapView);
            }
        }
    }

    /**
     * Grows a circular reveal of run_bottom_rl from the top-left corner of gaoDeMapView, with the
     * radius going from 0 to the screen height over 500 ms. The view is made visible right after
     * the animation starts.
     */
    private void showMap() {
        int finalRadius = height;
        int centerX = gaoDeMapView.getLeft();
        int centerY = gaoDeMapView.getTop();
        SupportAnimator animator = ViewAnimationUtils.createCircularReveal(run_bottom_rl, centerX, centerY, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.start();
        run_bottom_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the same reveal in reverse, from height down to 0. The view is set GONE only in
     * onAnimationEnd, so the shrinking circle stays visible while it plays. A cancelled animation
     * leaves the view VISIBLE.
     */
    private void hidMap() {
        int finalRadius = height;
        int centerX = gaoDeMapView.getLeft();
        int centerY = gaoDeMapView.getTop();
        SupportAnimator animator = ViewAnimationUtils.createCircularReveal(run_bottom_rl, centerX, centerY, finalRadius, 0);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        animator.addListener(new SupportAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                run_bottom_rl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel() {
            }

            @Override
            public void onAnimationRepeat() {
            }
        });
        animator.start();
    }

    /**
     * true shows only mStart. false shows mEnd and mStop and hides mStart.
     */
    private void isStop(boolean isStop) {
        mEnd.setVisibility(isStop ? View.GONE : View.VISIBLE);
        mStop.setVisibility(isStop ? View.GONE : View.VISIBLE);
        mStart.setVisibility(isStop ? View.VISIBLE : View.GONE);

    }

    /**
     * Multiplier for the next distance tip: a tip fires once the distance passes tipsValue *
     * playCount.
     */
    int playCount = 1;

    /**
     * Registered on card in initData and set to null in onDestroy.
     */
    SportRunPresenterCard.ISportRunCallBack callBack = new SportRunPresenterCard.ISportRunCallBack() {
        @Override
        public void sportPause(boolean isSuccess) {
            DebugLog.d("isSuccess:" + isSuccess);
            if (isSuccess) {
                isStop(false);
            }
        }

        @Override
        public void sportResume(boolean isSuccess) {
            DebugLog.d("isSuccess:" + isSuccess);
            if (isSuccess) {
                isStop(true);
            }
        }

        @Override
        public void sportStop(boolean isSuccess) {
            // Keeps a repeated stop report from saving twice or finishing twice.
            if (!isStop) {
                isStop = true;
                DebugLog.d("isSuccess:sportStop=" + isSuccess);
                if (domain == null) {
                    finish();
                } else {
                    // A run under minMinute is dropped, and the dialog's button only finishes the
                    // activity.
                    if (domain.getDuration() < minMinute) {
                        DialogUtil.showDisTanceNotSaveDataDialog(RunActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RunActivity.this.finish();
                            }
                        });
                    } else {
                        // The route is fitted and captured before anything is saved. Both outcomes
                        // save the data, hide the progress dialog and open the detail screen. They
                        // differ only in whether a picture path is stored.
                        showProgressDialog("");
                        mapModel.ajustMapEndRun(card.latLngDomainList, domain.getDate(), new MapImageUtil.IMapScreenShotCompletCallBack() {
                            @Override
                            public void shotComplet() {
                                // A picture is stored only if a screenshot file exists for this
                                // run's date.
                                if(ScreenShot.fileExists(domain.getDate())) {
                                    card.savePicImg(ScreenShot.getShootFilePath(domain.getDate()));
                                }
                                card.saveSportRunData();
                                dissProgressDialog();
                                jump();
                            }

                            @Override
                            public void unShot() {
                                card.saveSportRunData();
                                dissProgressDialog();
                                jump();
                            }
                        });

                    }
                }
            }
        }

        @Override
        public void sportRunning(TrainDomain trainDomain, LatLngVO latLngDomain) {
            // domain is replaced even by a null update, which sportStop and stopRun then treat as
            // no run.
            domain = trainDomain;
            if (domain != null) {
                DebugLog.d(trainDomain.toString());
                if (mTime == null)// 运动界面已销毁
                    return;
                if (latLngDomain != null) {
                    mapModel.onLocationChanged(latLngDomain.myLatLng);
                    //判断信号强弱
                    if (latLngDomain.getGpsAccuracyStatus() < 1) {
                        showGps(true);
                        if (gpsWeakDialog == null) {
                            card.pauserRun();
                            gpsWeakDialog = DialogUtil.showSportTipDialog(RunActivity.this, getResources().getString(R.string.gps_weak), new DialogUtil.OnSportSetListener() {
                                @Override
                                public void onConfirm() {
                                    card.resumeRun();
                                }

                                @Override
                                public void onCancle() {
                                    stopRun();
                                    finish();
                                }
                            });
                        }
                    } else {
                        showGps(false);
                    }
                }
                // While the app is in the background, each update puts the new time text on the
                // intent and calls startService again to deliver it.
                if (isShowLocationForegoundService) {
                    locationForegoundService.putExtra("timedate", DateUtil.secondFormatStr(trainDomain.getDuration()));
                    startService(locationForegoundService);
                }
                mTime.setText(DateUtil.secondFormatStr(trainDomain.getDuration()));
                mTime2.setText(DateUtil.secondFormatStr(trainDomain.getDuration()));
                mCal.setText(trainDomain.getCalories() + "");
                mHeart.setText(trainDomain.getAverateHeartRate() + "");
                // Two decimal places: a distance of 2500 in metric shows as 2.50.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                handlerIsPlayMusic(trainDomain);

                if (disUnit == 1) {//公制
                    mDistance.setText(decimalFormat.format(trainDomain.getDistances() / 1000.0f));
                    mDistance2.setText(decimalFormat.format(trainDomain.getDistances() / 1000.0f));
                    // A zero distance shows a fixed 0'00" instead of a computed pace.
                    if (trainDomain.getDistances() != 0)
                        mSpeed.setText(completeAvgPace(trainDomain));
                    else
                        mSpeed.setText("0'00\"");
                    if (targetType == 2) {//路程
                        // Percent of the target: 2500 against a target of 5000 gives 2500*100/5000
                        // = 50.
                        mProgress.setProgress((int) ((float) (trainDomain.getDistances() * 100) / target));
                    } else if (targetType == 4) {//锻炼时长,设置的是分钟
                        // target is in minutes, so it is multiplied by 60. A duration of 900
                        // against a target of 30 gives 90000/1800 = 50.
                        mProgress.setProgress((int) ((trainDomain.getDuration() * 100) / ((float) target * 60)));
                    } else if (targetType == 3) {//卡路里
                        // 150 calories against a target of 300 gives 15000/300 = 50.
                        mProgress.setProgress((int) ((float) (trainDomain.getCalories() * 100) / target));
                    }
                } else {//英制
                    mDistance.setText(decimalFormat.format(UnitUtil.km2mile(trainDomain.getDistances() / 1000.0f)));
                    mDistance2.setText(decimalFormat.format(UnitUtil.km2mile(trainDomain.getDistances() / 1000.0f)));
                    if (trainDomain.getDistances() != 0)
                        mSpeed.setText(completeAvgPace(trainDomain));
                    else
                        mSpeed.setText("0'00\"");

                    if (targetType == 2) {//路程
                        // The distance is converted with km2mile and compared with target/1000,
                        // the same figure the target label shows.
                        mProgress.setProgress((int) (UnitUtil.km2mile(trainDomain.getDistances() / 1000.0f) * 100 / (target / 1000.0f)));
                    } else if (targetType == 4) {//锻炼时长,设置的是分钟
                        mProgress.setProgress((int) ((trainDomain.getDuration() * 100) / ((float) target * 60)));
                    } else if (targetType == 3) {//卡路里
                        mProgress.setProgress((int) ((float) (trainDomain.getCalories() * 100) / target));
                    }
                }
            }
        }
    };

    //多运动断开监听
    SportRunPresenterCard.ISportConnectCallBack disConnectCallBack = new SportRunPresenterCard.ISportConnectCallBack() {
        // Called when reconnection gives up. Choosing no stops the run. Choosing yes carries on
        // without the device, calling disConnectRunning and then resumeRun.
        @Override
        public void connecetTimeOut() {
            DebugLog.d("多运动重连失败");
            CommonDialog.Builder builder = new CommonDialog.Builder(RunActivity.this.mActivity);
            builder.setTitle(R.string.running_ble_unConnect_title_tip).setMessage(R.string.running_ble_unConnect_tip)
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            stopRun();
                        }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    card.disConnectRunning();
                    RunActivity.this.card.resumeRun();
                }
            }).create().show();
        }
    };

    /**
     * Each call replaces any earlier player, plays the tip sound on a loop and stops it 2000 ms
     * later. The delayed task checks that mMediaPlayer is still this player. If a newer tip has
     * replaced it, the task neither stops nor releases the newer one.
     */
    private void playTipsMusic() {
        DebugLog.d("------------playTipsMusic--------------");
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.target_tips_music);
        final MediaPlayer player = mMediaPlayer;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(true);
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            postHandler(new Runnable() {
                @Override
                public void run() {
                    if (mMediaPlayer == player) {
                        player.stop();
                        player.release();
                        mMediaPlayer = null;
                    }
                }
            }, 2000L);
        }
    }

    @Override
    public void unLock() {
    }

    /**
     * Finishing the lock gesture on mEnd ends the run. The result comes back through sportStop.
     */
    @Override
    public void lockSuccess() {
        stopRun();
        DebugLog.d("结束运动" + "----lockSuccess--");
    }

    /**
     * True while the app is in the background after a home-key press. sportRunning uses it to keep
     * the service's time text current.
     */
    boolean isShowLocationForegoundService;

    /**
     * Returning to the foreground stops the location service and clears both the flag and the
     * shared preference.
     */
    @Override
    public void onResume() {
        super.onResume();
        gaoDeMapView.onResume();
        if (locationForegoundService != null) {
            isShowLocationForegoundService = false;
            stopService(locationForegoundService);
            SPUtils.put("is_service_in_background", false);
            DebugLog.d("----------RunActivity---onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        gaoDeMapView.onPause();
        DebugLog.d("runActivty---onPause");
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy, which unbinds (nulls) the map view fields.
        gaoDeMapView.onDestroy();
        baiDuMapView.onDestroy();
        super.onDestroy();
        if (locationForegoundService != null) {
            isShowLocationForegoundService = false;
            stopService(locationForegoundService);
        }

        mapModel.deactivate();
        if (card != null) {
            card.unRegisterConnectCallBcak();
        }
        // Both callbacks are set to null after card has unregistered the connect callback.
        callBack = null;
        disConnectCallBack = null;
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Clears pending handler tasks, including the delayed player stop from playTipsMusic,
        // whose player has already been released just above.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (card != null) {
            card.close();
        }
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Back does nothing, so the run can only be left through the lock view, the dialogs or the
     * stop flow.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Pace as time per thousand distance units: duration*1000/distance. A duration of 720 over
     * 2000 gives 360, shown as 6'00". For non-metric units the distance is first converted with
     * km2mile and truncated to int. If the result is 0, v stays 0 and the pace reads 0'00".
     */
    private String completeAvgPace(TrainDomain trainDomain) {
        float dis = trainDomain.getDistances();
        if (disUnit != 1) {
            dis = (int) UnitUtil.km2mile(dis);
        }
        int v = 0;
        if (dis != 0) {
            v = (int) (trainDomain.getDuration() * 1000 / dis);
        }
        return completeAvgPace(v);
    }

    /**
     * Formats v as minutes'seconds" with the seconds padded to two digits, so 365 gives 6'05".
     */
    private String completeAvgPace(int v) {
        StringBuffer avgPace = new StringBuffer();
        avgPace.append(v / 60);
        avgPace.append("'");
        // 秒数补足两位
        if (v % 60 < 10) {
            avgPace.append("0");
        }
        avgPace.append(v % 60);
        avgPace.append("\"");
        return avgPace.toString();
    }

    private void handlerIsPlayMusic(TrainDomain trainDomain) {
        boolean isPlayTipsMusic = false;
        // The tip sound is considered only when tipsState is 1.
        if (sportSetting.tipsState == 1) {
            if (sportSetting.tipsType == 0) {//按距离
                int dis = trainDomain.getDistances();
                if (disUnit != 1) {
                    dis = (int) UnitUtil.km2mile(trainDomain.getDistances());
                }
                DebugLog.d("dis:" + dis);
                // With tipsValue 1000 and playCount 1, a distance of 1500 passes 1000, so
                // playCount becomes 1500/1000+1 = 2 and the next tip waits for more than 2000.
                // Recomputing playCount from the distance, instead of adding one, skips thresholds
                // already passed, so one update plays at most once.
                int tempTipsValue = (sportSetting.tipsValue * playCount);
                if (dis > tempTipsValue) {
                    DebugLog.d("------------playTipsMusic--------------" + "dis:" + dis + ",sportSetting.tipsValue*playCount:" + sportSetting.tipsValue * playCount);
                    playCount = (dis / sportSetting.tipsValue) + 1;
                    isPlayTipsMusic = true;
                }
            } else {//按分钟
                DebugLog.d("trainDomain.getDuration():" + trainDomain.getDuration());
                // Minute mode fires whenever the duration is an exact multiple of tipsValue*60,
                // for example every 60 when tipsValue is 1. An update that skips that exact value
                // plays nothing.
                int tempTipsValue = (sportSetting.tipsValue * 60);
                DebugLog.d("tempTipsValue:" + tempTipsValue);
                DebugLog.d("trainDomain.getDuration()%tempTipsValue:" + trainDomain.getDuration() % tempTipsValue);
                if (trainDomain.getDuration() % tempTipsValue == 0) {
                    isPlayTipsMusic = true;
                }
            }
        }
        DebugLog.d("isPlayTipsMusic:" + isPlayTipsMusic);
        if (isPlayTipsMusic) {
            playTipsMusic();
        }

    }

    /**
     * Opens the detail screen for this run, identified by its start date and data source 1, then
     * closes this screen. targetStr is added only when a target was set (progress bar visible) and
     * progress is exactly 100. Time targets are reported in minutes.
     */
    private void jump() {
        Intent intent = new Intent(this, ActiveDetailActivity.class);
        intent.putExtra("startTime", DateUtil.formatDateLongToStr(domain.getDate()));
        intent.putExtra("dataSources", 1);
        //目标已完成
        if (mProgress.getVisibility() == View.VISIBLE && mProgress.getProgress() == 100) {
            String targetStr = "";
            if (targetType == 2) {//距离
                if (disUnit == 1) {
                    targetStr = (target / 1000f) + getResources().getString(R.string.km);
                } else {
                    targetStr = (target / 1000f) + getResources().getString(R.string.mi);
                }
            } else if (targetType == 4) {//锻炼时长,设置的是分钟
                targetStr = target + getResources().getString(R.string.minutes);
            } else if (targetType == 3) {//卡路里
                targetStr = target + getResources().getString(R.string.cal);
            }
            intent.putExtra("targetStr", targetStr);
        }
        startActivity(intent);
        finish();
    }

    /**
     * true means a weak signal, so both indicators and labels are shown with strength 0. false
     * hides them and sets the strength to 1.
     */
    private void showGps(boolean isShow) {
        gps_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        gps_view2.setVisibility(isShow ? View.VISIBLE : View.GONE);
        gps_view.setGPSSignalStrength(isShow ? 0 : 1);
        gps_view2.setGPSSignalStrength(isShow ? 0 : 1);
        signalTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        signalTv2.setVisibility(!isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks the presenter to stop, passing true only when a run exists and lasted at least
     * minMinute. The outcome comes back through sportStop.
     */
    private void stopRun() {
        if (domain != null) {
            card.stopRun((domain.getDuration() >= minMinute) ? true : false);
        } else {
            card.stopRun(false);
        }
    }

    /**
     * Only the homekey reason starts the service, and other system-dialog closes are ignored. The
     * current mTime text is passed along so the service starts from the time on screen.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.d("action=" + intent.getAction());
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    DebugLog.d("表示按了home键,程序到了后台");
                    if (locationForegoundService != null) {
                        isShowLocationForegoundService = true;
                        locationForegoundService.putExtra("timedate", mTime.getText());
                        startService(locationForegoundService);
                        SPUtils.put("is_service_in_background", true);
                    }
                }
            }
        }
    };
}
