/*
 * Shows one recorded workout: its sport icon, name and time, tiles for calories, pace, distance,
 * total time and average heart rate, a per-unit pace list with 5-unit subtotals, a heart-rate
 * chart, and a route map for GPS workouts. initView builds the maps, share button and list and
 * reads the distance units. initData reads the intent extras, fills placeholder tiles and calls
 * getData. getData tries local storage first and falls back to getDateFromServer, and both paths
 * end in updateView, which fills everything from trainDetailVO and trainDomain. initData uses
 * units and typeFace, which initView sets, so initView must run first.
 */
package com.garmevio.veryfitplus.ui.active;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.util.GsonUtils;
import com.garmevio.odmframework.vo.TrainDetailVO;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.KmSpeedBean;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.TrainTotalPresenterCard;
import com.garmevio.veryfitplus.ui.adapter.KmSpeedAdapter;
import com.garmevio.veryfitplus.ui.listener.ShareListener;
import com.garmevio.veryfitplus.ui.map.model.MapModel;
import com.garmevio.veryfitplus.ui.map.util.GaoDeMapContainer;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.HeartRateChart;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.library.utils.NetWorkUtil;
import com.baidu.mapapi.map.TextureMapView;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.NumUtil;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActiveDetailActivity extends BaseActivity {

    @Bind(R.id.km_hr_path_iv)
    ImageView km_hr_path_iv;
    @Bind(R.id.mapViewGaoDe)
    com.amap.api.maps.TextureMapView gaoDeMapView;
    @Bind(R.id.mapViewBaidu)
    TextureMapView baiduMapView;
    @Bind(R.id.mapLayout)
    RelativeLayout mapLayout;
    @Bind(R.id.detailSprotName)
    TextView detailSprotName;
    @Bind(R.id.detailtime)
    TextView detailtime;
    @Bind(R.id.caloryTv)
    TextView caloryTv;
    @Bind(R.id.speedTv)
    TextView speedTv;
    @Bind(R.id.distanceTv)
    TextView distanceTv;
    @Bind(R.id.totalTimeTv)
    TextView totalTimeTv;
    @Bind(R.id.detailImg)
    ImageView detailImg;
    @Bind(R.id.title)
    TitleView      titleView;
    @Bind(R.id.evgHeartRateTv)
    TextView       evgHeartRateTv;
    @Bind(R.id.heartRate_sportBarChart)
    HeartRateChart heartRateSportBarChart;
    @Bind(R.id.gaoDeMapContainer)
    GaoDeMapContainer     gaoDeMapContainer;
    @Bind(R.id.fl_googlemap)
    View                  fl_googlemap;
    @Bind(R.id.scrollView)
    ScrollView            scrollView;
    @Bind(R.id.recyclerView)
    RecyclerView          mRecyclerView;
    @Bind(R.id.ll_sport_data)
    LinearLayout          llSportData;
    @Bind(R.id.rl_sport_title)
    RelativeLayout        rlSportTitle;
    @Bind(R.id.spaceSpeedLable)
    TextView              spaceSpeedLable;
    @Bind(R.id.spaceSpeedLine)
    View                  spaceSpeedLine;
    @Bind(R.id.distanceLayout)
    LinearLayout          distanceLayout;
    @Bind(R.id.distanceLine)
    View                  distanceLine;

    /**
     * Font applied by setValue to every tile; it stays null until initView loads it.
     */
    Typeface               typeFace;
    KmSpeedAdapter         adapter;
    TrainTotalPresenterCard trainTotalPresenterCard;
    TrainDetailVO          trainDetailVO;
    /**
     * The adapter is built with this list, and updateView refills it in place before
     * notifyDataSetChanged.
     */
    List<KmSpeedBean>      list                  = new ArrayList<>();
    TrainDomain            trainDomain;
    /**
     * Refilled from the loaded route points and handed to mapModel for drawing.
     */
    List<ADLatLngDomain>   myLatLngs             = new ArrayList<>();
    /**
     * Toggled by km_hr_path_iv; it chooses that button's icon and is passed to
     * mapModel.setIsMarker. Starts true.
     */
    boolean                MARKER                = true;
    MapModel               mapModel;
    Units                  units;

    String id;
    String startTime;
    String targetStr;
    int    dataSources;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    public void initView() {

        // finish() does not stop this method. The isFinishing check in initData is what keeps the
        // missing extras from being read.
        if (getIntent().getExtras() == null) {
            finish();
        }

        initMapSetting();
        typeFace = Typeface.createFromAsset(getAssets(), "font.TTF");
        titleView.setCenterText(R.string.status_active_step_txt);
        titleView.setRightImageResource(R.mipmap.ic_share);
        titleView.setmRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offline toast does not return, so the screenshot and share dialog follow in
                // either case.
                if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
                    toastMsg(R.string.network_unavailable);
                }
                // When the map is shown, the capture goes through mapModel; otherwise
                // ScreenShot.shoot captures the same views.
                if (mapLayout.getVisibility() == View.VISIBLE) {
                    mapModel.mapScreenShot(scrollView, titleView, rlSportTitle, llSportData, mRecyclerView);
                } else {
                    ScreenShot.shoot(ActiveDetailActivity.this, scrollView, titleView, rlSportTitle, llSportData, mRecyclerView);
                }
                DialogUtil.showShareActivityDialog(ActiveDetailActivity.this, new ShareListener(ActiveDetailActivity.this));
            }
        });
        // Read once; isKm and every unit choice in this class depend on it.
        units = new DeviceConfigPresenterCard().getUnits();
        // Vertical scrolling is turned off so the list lays out in full inside the outer
        // ScrollView and moves with it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new KmSpeedAdapter(mActivity, list);
        mRecyclerView.setAdapter(adapter);

        overRideTouch();
    }

    private void initMapSetting() {
        gaoDeMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        gaoDeMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        baiduMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        // Removes the third child of the Baidu map view; overRideTouch later reaches its first
        // child by index.
        baiduMapView.removeViewAt(2);
        mapModel = new MapModel(this);
        // Location is switched off before init receives all three map views.
        mapModel.setIsLocation(false);
        mapModel.init(gaoDeMapView, fl_googlemap, baiduMapView);
    }


    @Override
    public void initData() {
        // Skips everything when initView has already called finish for missing extras.
        if (isFinishing()) return;
        trainTotalPresenterCard = new TrainTotalPresenterCard();
        id = getIntent().getExtras().getString("id");
        startTime = getIntent().getExtras().getString("startTime");
        dataSources = getIntent().getExtras().getInt("dataSources");
        targetStr = getIntent().getExtras().getString("targetStr");
        if (!TextUtils.isEmpty(targetStr)) {
            DialogUtil.showTargetFinishDialog(this, targetStr);
        }

        if (!TextUtils.isEmpty(startTime)) {
            // Replaces the title with month and day built from the localized months and days
            // strings, read from startTime in yyyy-MM-dd HH:mm:ss form.
            titleView.setCenterText(DateUtil.formatStr(startTime, "yyyy-MM-dd HH:mm:ss", "MM" + getString(R.string.months) + "dd" + getString(R.string.days)));
        }
        // Placeholder tiles shown until getData delivers the workout.
        setValue(getString(R.string.active_detail_calory) + "\n", caloryTv, "0", getString(R.string.cal));
        setValue(getString(R.string.active_detail_evg_speed) + "\n", speedTv, "0'0\"", "/" + getString(R.string.km));
        setValue(getString(R.string.status_active_distance_txt) + "\n", distanceTv, "0.00", getString(R.string.km));
        setValue(getString(R.string.active_detail_totalTime) + "\n", totalTimeTv, "00:00:00", "");
        setValue(getString(R.string.active_evg_heartrate) + "\n", evgHeartRateTv, CommonUtil.noHeartRate(""), getString(R.string.active_evg_unit));
        // Needs units from initView to choose the km or mile icon.
        setKmOrMileView();

        getData();

    }


    private void getData() {
        showProgressDialog("");
        // The local result is posted to the UI thread before updateView. A local error is not
        // shown; it only triggers the server lookup.
        trainTotalPresenterCard.getTrainDetailFromLocal(startTime, dataSources, new BaseCallback<TrainDetailVO>() {
            @Override
            public void success(final TrainDetailVO result) {
                dissProgressDialog();
                trainDetailVO = result;
                trainDomain = result.domain;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateView();
                    }
                });
            }

            @Override
            public void error(AGException e) {
                getDateFromServer(id, dataSources);
            }
        });
    }

    private void getDateFromServer(String id, int dataSources) {
        // Offline, the progress dialog is closed and nothing more loads, so the placeholders stay.
        if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
            toastMsg(R.string.network_unavailable);
            dissProgressDialog();
        } else {
            trainTotalPresenterCard.getTrainDetailById(id, startTime, dataSources, new BaseCallback<TrainDetailVO>() {
                @Override
                public void success(TrainDetailVO result) {
                    dissProgressDialog();
                    trainDetailVO = result;
                    trainDomain = result.domain;
                    // Unlike the local path, this calls updateView directly, without
                    // runOnUiThread.
                    updateView();
                }

                @Override
                public void error(AGException e) {
                    dissProgressDialog();
                    // A server error is only logged; the placeholders stay.
                    DebugLog.d(e.getMessage());
                }
            });
        }

    }


    /**
     * 更新UI
     */
    private void updateView() {

        // temp[0] is an icon resource, with -1 meaning none, which falls back to the launcher
        // icon. temp[1] is the sport name string resource.
        int[] temp = CommonUtil.getIconAndValueByType(trainDetailVO.domain.getType());
        detailImg.setImageResource(temp[0] != -1 ? temp[0] : R.mipmap.ic_launcher);
        detailSprotName.setText(temp[1]);
        detailtime.setText(DateUtil.formatStr(startTime, "yyyy-MM-dd HH:mm:ss",
                CommonUtil.is24Hour() ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy hh:mm a"));
        // Stored distance is in meters. For example, 5300 gives 5.3 km, which is converted to
        // miles when units are not km.
        float dis = trainDomain.getDistances() / 1000.0F;
        if (!isKm()) {
            dis = UnitUtil.km2mile(dis);
        }
        setValue(getString(R.string.active_evg_heartrate) + "\n", evgHeartRateTv, CommonUtil.noHeartRate("" + trainDetailVO.domain.getAverateHeartRate()), getString(R.string.active_evg_unit));

        // Types without a route hide the map, pace label, distance and pace list. The inner check
        // repeats the outer one, so its body runs every time. speedTv is then reused to show total
        // time under the total-time label.
        if (!CommonUtil.hasOrbit(trainDetailVO.domain.getType())) {
            mapLayout.setVisibility(View.GONE);
            if (!CommonUtil.hasOrbit(trainDetailVO.domain.getType())) {
                spaceSpeedLable.setVisibility(View.GONE);
                spaceSpeedLine.setVisibility(View.GONE);
                distanceLayout.setVisibility(View.GONE);
                distanceLine.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                setValue(getString(R.string.active_detail_calory) + "\n", caloryTv, trainDetailVO.domain.getCalories() + "", getString(R.string.cal));
                setValue(getString(R.string.active_detail_totalTime) + "\n", speedTv, DateUtil.secondFormatStr(trainDetailVO.domain.getDuration()), "");

            }
        } else {
            // An isGps of 1 shows the map and draws the route copied into myLatLngs. Any other
            // value hides it.
            if (trainDetailVO.domain.getIsGps() == 1) {
                mapLayout.setVisibility(View.VISIBLE);
                myLatLngs.clear();
                myLatLngs.addAll(trainDetailVO.lngDomainList);
                mapModel.setLatLngList(myLatLngs);
                mapModel.addLineToMapView();
            } else {
                mapLayout.setVisibility(View.GONE);
            }

            setValue(getString(R.string.active_detail_calory) + "\n", caloryTv, trainDetailVO.domain.getCalories() + "", getString(R.string.cal));
            setValue(getString(R.string.active_detail_evg_speed) + "\n", speedTv, completeAvgPace(), "/" + (isKm() ? getString(R.string.km) : getString(R.string.mi)));
            setValue(getString(R.string.status_active_distance_txt) + "\n", distanceTv, NumUtil.format2Point(dis), isKm() ? getString(R.string.km) : getString(R.string.mi));
            setValue(getString(R.string.active_detail_totalTime) + "\n", totalTimeTv, DateUtil.secondFormatStr(trainDetailVO.domain.getDuration()), "");
            spaceSpeedLable.setText(isKm() ? getString(R.string.active_detail_kmspeed)
                    : getString(R.string.active_detail_mispeed));
        }

        list.clear();
        // Each entry is read as [unit index, seconds for that unit], taken from the metric or
        // British JSON to match isKm.
        Integer[][] paceArray = GsonUtils.gsonStrToIntArray(isKm() ? trainDomain.getPacesMetric() : trainDomain.getPacesBritish());

        // total5Time adds up seconds for up to 5 units and resets after each full 5-unit subtotal
        // row. maxTime is the slowest single unit, which the adapter uses for scaling.
        int total5Time = 0;
        int maxTime = 0;
        for (int i = 0; i < paceArray.length; i++) {
            Integer[] paces = paceArray[i];
            int mile = paces[0];
            int secode = paces[1];
            // The last entry is a pace per whole unit for the part left over, so its time is that
            // pace times the part of a unit run.
            total5Time += i == paceArray.length - 1 && paceArray.length > 1 ? (int) (secode * (dis - (mile - 1))) : secode;
            if (maxTime < secode) {
                maxTime = secode;
            }

            // With a fractional distance, the last entry becomes a partial subtotal row instead of
            // a pace row. For 11.4 km over entries 1 to 12, the rows are 1–5, a subtotal, 6–10, a
            // subtotal, 11, then a partial subtotal of 11's time plus 0.4 of 12's. A single entry,
            // or a whole-number distance, always gives a plain pace row.
            if (i == paceArray.length - 1 && paceArray.length > 1 && dis % 1 != 0) {
                KmSpeedBean bean2 = new KmSpeedBean();
                bean2.setType(1);
                bean2.setKm(isKm());
                bean2.setFullOneKm(false);
                bean2.setTotalTime(DateUtil.secondFormatStr(total5Time));
                list.add(bean2);
            } else {
                KmSpeedBean bean = new KmSpeedBean();
                bean.setType(0);
                bean.setKmCount(mile + "");
                bean.setSpeed(completeAvgPace(secode));
                bean.setEvgTime(secode);
                list.add(bean);
            }

            // A subtotal is added after every unit index divisible by 5, except on the last entry,
            // so a workout ending exactly at 10 gets no trailing subtotal.
            if (mile % 5 == 0 && i != (paceArray.length - 1)) {
                KmSpeedBean bean2 = new KmSpeedBean();
                bean2.setType(1);
                bean2.setKm(isKm());
                bean2.setFullOneKm(true);
                bean2.setTotalTime(DateUtil.secondFormatStr(total5Time));
                list.add(bean2);
                total5Time = 0;
            }
        }
        adapter.setMaxTime(maxTime);
        adapter.notifyDataSetChanged();

        // The chart's end time is the start date plus the duration in seconds. The duration is
        // passed as whole minutes, for example 3725 s gives 62.
        Calendar calendar = DateUtil.addSecondToCalendar(trainDomain.getDate(), trainDomain.getDuration());
        heartRateSportBarChart.setDatas(trainDetailVO.itemList, trainDomain.getMaxHeartThreshold(), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), trainDomain.getDuration() / 60);


    }

    private boolean isKm() {
        // Only 1 means kilometers; any other value is treated as miles.
        return units.dist == 1;
    }

    /**
     * Average pace in seconds per unit from meters and duration. For example, 1800 s over 5000 m
     * gives 360, shown as 6'0". For miles the meter value goes through km2mile and is truncated,
     * so 5000 becomes about 3106, giving about 579 s, shown as 9'39". Zero distance gives 0'0".
     */
    private String completeAvgPace() {
        float dis = trainDomain.getDistances();
        if (!isKm()) {
            dis = (int) UnitUtil.km2mile(dis);
        }
        int v = dis == 0 ? 0 : (int) (trainDomain.getDuration() * 1000 / dis);//pace = millisec/meters
        return completeAvgPace(v);
    }

    /**
     * Formats seconds as minutes ' seconds ". Seconds are not zero-padded, so 365 becomes 6'5".
     */
    private String completeAvgPace(int v) {
        StringBuffer avgPace = new StringBuffer();
        avgPace.append(v / 60);
        avgPace.append("'");
        avgPace.append(v % 60);
        avgPace.append("\"");
        return avgPace.toString();
    }


    @Override
    protected void gaoDeMapInit(Bundle savedInstanceState) {
        gaoDeMapView.onCreate(savedInstanceState);// 必须要写
    }


    /**
     * The key, ending in a newline, stays as the plain first line. Everything from key.length() to
     * the end, meaning value plus unit, is enlarged 1.4x and colored white.
     */
    private void setValue(String key, TextView textView, String value, String unit) {

        String temp = key + value + unit;
        SpannableString spanText3 = new SpannableString(temp);
        spanText3.setSpan(new RelativeSizeSpan(1.4f), key.length(), temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), key.length(), temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanText3);
        textView.setTypeface(typeFace);
    }


    @OnClick({R.id.km_hr_path_iv, R.id.positon_hr_path_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.km_hr_path_iv:
                // Ignored while mapModel reports the map as hidden, so the icon and marker state
                // stay in step.
                if (mapModel.isHideMapView) {
                    return;
                }
                MARKER = !MARKER;
                mapModel.setIsMarker(MARKER);
                setKmOrMileView();
                break;
            case R.id.positon_hr_path_iv:
                // Centers on the middle route point, for example index 4 of 9 points. Nothing
                // happens when there is no route.
                if (mapModel.getLatLngList() != null && mapModel.getLatLngList().size() > 0) {
                    ADLatLngDomain centerLocation = mapModel.getLatLngList().get(mapModel.getLatLngList().size() / 2);
                    mapModel.setCurrentCenterLocation(centerLocation);
                }
                break;
        }
    }


    private void setKmOrMileView() {
        if (isKm()) {
            km_hr_path_iv.setImageResource(MARKER ? R.mipmap.ic_map_km : R.mipmap.ic_map_no_km);
        } else {
            km_hr_path_iv.setImageResource(MARKER ? R.mipmap.ic_map_mi : R.mipmap.ic_map_no_mi);
        }
    }


    /**
     * While a finger is down on the Baidu map's first child, the ScrollView is told not to
     * intercept, so map drags pan the map. ACTION_UP releases it. Returning false lets the map
     * still handle the event. The Gaode container is given the ScrollView instead.
     */
    private void overRideTouch() {
        gaoDeMapContainer.setScrollView(scrollView);
        baiduMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both map views follow the activity's resume and pause, since each keeps its own
        // rendering state.
        gaoDeMapView.onResume();
        baiduMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaoDeMapView.onPause();
        baiduMapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the Gaode map view receives the saved state, matching the bundle it gets in
        // gaoDeMapInit.
        gaoDeMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        // Before super.onDestroy, which unbinds (nulls) the map view fields.
        gaoDeMapView.onDestroy();
        baiduMapView.onDestroy();
        super.onDestroy();
        // mapModel is deactivated last, after the map views are destroyed.
        mapModel.deactivate();
    }
}
