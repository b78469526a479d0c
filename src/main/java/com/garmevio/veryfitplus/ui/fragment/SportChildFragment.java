/*
 * Shows one sport page: the sport's title, a running total fetched from TrainTotalPresenterCard,
 * and, for sport types that CommonUtil.hasOrbit accepts, a target label and a settings button.
 * position is set through setPosition and read in onStart, where setSport maps it to a sport code,
 * sets the labels and calls refreshData. The target and voice options are plain fields. The target
 * dialog and the SportSettingActivity result fill them, and resetTarget restores their defaults
 * when the dialog is cancelled or a local "clear_target" broadcast arrives. Tapping go starts
 * RunReadyActivity, but orbit sports first need GPS on and location permission, and a disconnected
 * device first asks for confirmation.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.SportTypeCountBean;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.presenter.TrainTotalPresenterCard;
import com.garmevio.veryfitplus.ui.exercise.RunReadyActivity;
import com.garmevio.veryfitplus.ui.exercise.SportSettingActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TargetSettingDialog;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.AppUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.NumUtil;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.ble.BleManager;

public class SportChildFragment extends BaseFragment {

    /**
     * These fields are filled by the generated ViewBinder and nulled by its unbind, so callbacks
     * that may run after the view is gone check them for null first.
     */
    @Bind(R.id.sport_type)
    TextView mSportType;
    @Bind(R.id.totle)
    TextView mTotle;
    @Bind(R.id.totle_text)
    TextView mTotleText;
    @Bind(R.id.target)
    TextView mTarget;
    @Bind(R.id.go)
    TextView mGo;
    @Bind(R.id.setting)
    ImageView mSetting;
    @Bind(R.id.llBg)
    View llBg;

    private static final int REQUEST_CODE_GPS_PERMISSION = 101;//gps权限码
    private static final int REQUEST_GPS_CODE = 100;//gps 设定码
    /**
     * Request code for SportSettingActivity; onActivityResult reads the voice fields back only for
     * this code with RESULT_OK.
     */
    private static final int REQUEST_SETTING_CODE = 102;

    /**
     * Valid values are 0 to 13, because setSport indexes tabTitle with it before anything else.
     */
    int position;//所处位置
    /**
     * Set only by setSport through getSportType. Values above 4 switch refreshData to the black
     * background.
     */
    int sportType;//运动类型值
    String[] tabTitle;//表头，包括所有运动表头
    int targetType = 0;//目标类型 0、2:距离目标 3:卡路里目标 4:时间目标
    /**
     * The default 5000 matches the value resetTarget restores. In the distance case the label
     * shows it divided by 1000.
     */
    int target = 5000;
    /**
     * The voice defaults 1000, 1 and 0 are the same ones resetTarget restores and onActivityResult
     * falls back to when an extra is missing.
     */
    int voiceValue = 1000;//语音播报值
    int voiceState = 1;//语音播报开关
    int voiceType = 0;//语音播报类型
    TrainTotalPresenterCard card = new TrainTotalPresenterCard();
    /**
     * Read in onStart. refreshData's success callback leaves the total unchanged while this is
     * null.
     */
    Units units;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_sportchild;
    }


    @Override
    public void initViews() {
        // Titles are indexed by position, so this order must match the branches of getSportType
        // and setSport; for example, position 4 gives the fifth title and sport code 7.
        tabTitle = new String[]{
                getString(R.string.sport_type0_run),
                getString(R.string.sport_type0_by_bike),
                getString(R.string.sport_type0_on_foot),
                getString(R.string.sport_type0_walk),
                getString(R.string.sport_type0_badminton),
                getString(R.string.sport_type2_basketball),
                getString(R.string.sport_type2_footballl),
                getString(R.string.sport_type2_yoga),
                getString(R.string.sport_type1_spinning),
                getString(R.string.sport_type1_treadmill),
                getString(R.string.sport_type3_dance),
                getString(R.string.sport_type0_mountain_climbing),
                getString(R.string.sport_type2_tennis),
                getString(R.string.sport_type1_fitness)};
    }

    @Override
    public void initData() {


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering before registering keeps repeated onStart calls from adding the same
        // receiver twice, which would run resetTarget twice per broadcast.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("clear_target"));
        mTotle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font.TTF"));
        // setSport needs tabTitle from initViews and the bound views, so it can only run once the
        // view exists.
        setSport(position);
        units = SolmeZaPlusDao.getInstance().getUnits();
        mGo.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font.TTF"));
    }

    /**
     * Kept registered while stopped: RunActivity sends "clear_target" while this page is stopped.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     * Any "clear_target" local broadcast resets the target and voice options. resetTarget also
     * unregisters this receiver, and the next onStart registers it again.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetTarget();
        }
    };

    @Override
    public void refreshData() {
        card.getSportTypeCount(sportType, new BaseCallback<SportTypeCountBean>() {
            @Override
            public void success(SportTypeCountBean result) {
                // Guards against an unbound view or units not yet loaded when the result arrives.
                if (mTotle!=null&&units!=null){
                    //kcal 直接设置return；
                    if (result.type>4) {
                        mTotle.setText(result.value+"");
                        return;
                    }
                    // Distance totals are divided by 1000 before formatting, for example 12345
                    // becomes 12.345. When units.dist is 2 that value is converted with km2mile
                    // first.
                    if (units.dist == 2)
                        mTotle.setText(NumUtil.format2Point(UnitUtil.km2mile(result.value / 1000f)));
                    else
                        mTotle.setText(NumUtil.format2Point(result.value / 1000f));
                }
            }

            @Override
            public void error(AGException e) {
                // On failure the total shows "0", but only while the view is still bound.
                if (mTotle!=null)
                mTotle.setText("0");
            }
        });

        // Codes above 4 are exactly the ones setSport gives for positions 4 to 13, the same
        // calorie cases the success callback shows as raw values.
        if (llBg != null) {
            if (sportType > 4) {
                llBg.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                llBg.setBackgroundResource(R.mipmap.sport_bg);
            }
        }
    }

    /**
     * 设置title 和 totle text
     *
     * @param position
     */
    public void setSport(int position) {
        // An out-of-range position throws here, before getSportType's fallback of 0 could apply.
        mSportType.setText(tabTitle[position]);
        sportType = getSportType(position);
        // Positions 0 to 3 map to codes 2, 3, 4 and 1, which refreshData shows as distances, so
        // they get distance labels. All other positions map to codes above 4 and get the calorie
        // label.
        if (position == 0) {
            mTotleText.setText(getResources().getString(R.string.run_all));
        } else if (position == 1) {
            mTotleText.setText(getResources().getString(R.string.ride_all));
        } else if (position == 2) {
            mTotleText.setText(getResources().getString(R.string.foot_all));
        } else if (position == 3) {
            mTotleText.setText(getResources().getString(R.string.walk_all));
        } else {
            mTotleText.setText(getResources().getString(R.string.cal_all));
        }

        // INVISIBLE rather than GONE keeps the layout spacing unchanged between sport types.
        if (CommonUtil.hasOrbit(sportType)) {
            mTarget.setVisibility(View.VISIBLE);
            mSetting.setVisibility(View.VISIBLE);
        } else {
            mTarget.setVisibility(View.INVISIBLE);
            mSetting.setVisibility(View.INVISIBLE);
        }
        // Every setSport call reloads the total for the new code and resets the background.
        refreshData();

    }

    /**
     * 获取sport type 根据位置
     *
     * @param sportType
     * @return
     */
    private int getSportType(int sportType) {
        // Any position outside 0 to 13 returns 0. For example, position 3 gives 1 and position 10
        // gives 29.
        int tempType = 0;
        if (sportType == 0) {
            tempType = 2;
        } else if (sportType == 1) {
            tempType = 3;
        } else if (sportType == 2) {
            tempType = 4;
        } else if (sportType == 3) {
            tempType = 1;
        } else if (sportType == 4) {
            tempType = 7;
        } else if (sportType == 5) {
            tempType = 21;
        } else if (sportType == 6) {
            tempType = 22;
        } else if (sportType == 7) {
            tempType = 18;
        } else if (sportType == 8) {
            tempType = 10;
        } else if (sportType == 9) {
            tempType = 12;
        } else if (sportType == 10) {
            tempType = 29;
        } else if (sportType == 11) {
            tempType = 6;
        } else if (sportType == 12) {
            tempType = 24;
        } else if (sportType == 13) {
            tempType = 9;
        }
        return tempType;
    }


    @OnClick({R.id.setting, R.id.target, R.id.go})
    public void onViewClicked(View view) {
        // All three ids reach here through the ViewBinder's debounced listeners.
        switch (view.getId()) {
            case R.id.setting:
                // The current voice options go out as extras, and the edited values come back in
                // onActivityResult under REQUEST_SETTING_CODE.
                Intent intent1 = new Intent(getActivity(), SportSettingActivity.class);
                intent1.putExtra("voiceType", voiceType);
                intent1.putExtra("voiceValue", voiceValue);
                intent1.putExtra("voiceState", voiceState);
                startActivityForResultAnimator(intent1, REQUEST_SETTING_CODE);
                break;
            case R.id.target:
                // The dialog opens with the current target and type so it can show the present
                // choice.
                TargetSettingDialog dialog = new TargetSettingDialog(getContext(), target, targetType);
                dialog.setListener(new TargetSettingDialog.ISelectListener() {
                    @Override
                    public void select(int type, int data) {
                        DebugLog.i("选择目标：    type:" + type + "   data:" + data);
                        targetType = type;
                        if (type == 2) {
                            target = data;
                        } else {
                            target = data;
                        }
                        // Types 0 and 2 are distances. For example, data 5000 shows 5.0 followed
                        // by km when units.dist is 1, and mi for any other unit value.
                        if (type == 0 || type == 2) {
                            mTarget.setText(getString(R.string.distance_target) + data / 1000f + (1 == units.dist ? getString(R.string.km) : getString(R.string.mi)));
                        } else if (type == 4) {
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(getString(R.string.time_target));
                            // Minutes under 60 show as minutes only. 90 shows as 1 hour and 30
                            // minutes, and 120 as 2 hours with no minutes part.
                            if (data < 60) {
                                stringBuffer.append(data);
                                stringBuffer.append(getString(R.string.minutes));
                            } else {
                                stringBuffer.append(data / 60);
                                stringBuffer.append(getString(R.string.hours));
                                if (data % 60 != 0) {
                                    stringBuffer.append(data % 60);
                                    stringBuffer.append(getString(R.string.minutes));
                                }
                            }
                            mTarget.setText(stringBuffer);
                        } else if (type == 3) {
                            mTarget.setText(getString(R.string.cal_target) + data + getString(R.string.cal));
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancelling clears the voice options as well as the target, not just the
                        // dialog's choice.
                        resetTarget();
                    }
                });
                dialog.show();
                break;
            case R.id.go:
                DebugLog.d("sportType=" + sportType);
                // Declared final so the confirm callback below can add extras to it later.
                final Intent intent = new Intent(getActivity(), RunReadyActivity.class);
                intent.putExtra("sportType", sportType);
                // When GPS or permission is missing, checkGps starts the prompt and nothing else
                // happens here. The user has to tap go again afterwards.
                if (CommonUtil.hasOrbit(sportType)) {
                    if (!checkGps()) {//轨迹运动 检查GPS权限
                        return;
                    }
                }
                if (!BleManager.getInstance().isDeviceConnected()) {
                    // The null check stops a second tip dialog from opening while one is already
                    // showing. Both callbacks clear it so the next tap can show it again.
                    if (dialogUnConnect == null) {
                        dialogUnConnect = DialogUtil.showSportTipDialog(getActivity(),
                                getResources().getString(R.string.not_connect_sport),
                                new DialogUtil.OnSportSetListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Only orbit sports get target and voice extras. Other
                                        // sports receive only sportType.
                                        if (CommonUtil.hasOrbit(sportType)) {
                                            intent.putExtra("target", target);
                                            intent.putExtra("targetType", targetType);
                                            intent.putExtra("voiceType", voiceType);
                                            intent.putExtra("voiceValue", voiceValue);
                                            intent.putExtra("voiceState", voiceState);
                                        }
                                        startActivityAnimator(intent);
                                        dialogUnConnect = null;
                                    }

                                    @Override
                                    public void onCancle() {
                                        dialogUnConnect = null;
                                    }
                                });
                    }
                } else {
                    if (CommonUtil.hasOrbit(sportType)) {
                        intent.putExtra("target", target);
                        intent.putExtra("targetType", targetType);
                        intent.putExtra("voiceType", voiceType);
                        intent.putExtra("voiceValue", voiceValue);
                        intent.putExtra("voiceState", voiceState);
                    }
                    // With a connected device the activity starts at once, without the
                    // confirmation step.
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Non-null only while the disconnected-device tip dialog is open.
     */
    private Dialog dialogUnConnect;

    /**
     * Returns true only when GPS is on and location permission is held. Otherwise it returns false
     * after starting exactly one prompt: the GPS dialog if GPS is off, or else the permission
     * request.
     */
    private boolean checkGps() {
        boolean isHas = true;

        if (!PermissionUtil.isOpenGPS(mActivity)) {
            isHas = false;
            new CommonDialog.Builder(mActivity)
                    .setTitle(R.string.gps_open_title)
                    .setMessage(R.string.gps_open_msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.gps_open_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The result comes back to onActivityResult under REQUEST_GPS_CODE,
                            // which then asks for permission if that is still missing.
                            startActivityForResult(intent, REQUEST_GPS_CODE); // 设置完成后返回到原来的界面
                            dialogInterface.dismiss();
                        }
                    }).create().show();
        } else if (!PermissionUtil.hasPermission(mActivity, PermissionUtil.getLocationPermission())) {
            isHas = false;
            PermissionUtil.requestPermission(mActivity, REQUEST_CODE_GPS_PERMISSION, PermissionUtil.getLocationPermission());
        }

        return isHas;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The settings prompt is shown for any result except a granted location request under
        // REQUEST_CODE_GPS_PERMISSION.
        if (requestCode != REQUEST_CODE_GPS_PERMISSION || !PermissionUtil.grantedPermission(grantResults)) {//关闭了权限提示用户
            new CommonDialog.Builder(mActivity)
                    .setMessage(R.string.location_open_msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.location_open, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            AppUtil.jumpAppSetting(mActivity, mActivity.getPackageName());
                        }
                    }).create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GPS_CODE) {//设置中返回的
            // Having GPS on is not enough: the permission request is made only if permission is
            // still missing, and the sport is not started from here.
            if (PermissionUtil.isOpenGPS(mActivity) && !PermissionUtil.hasPermission(mActivity, PermissionUtil.getLocationPermission())) {
                PermissionUtil.requestPermission(mActivity, REQUEST_CODE_GPS_PERMISSION, PermissionUtil.getLocationPermission());
            }
        } else if (requestCode == REQUEST_SETTING_CODE && resultCode == Activity.RESULT_OK) {
            // The defaults match the fields' starting values, so a missing extra resets that
            // option.
            voiceType = data.getIntExtra("voiceType", 0);
            voiceValue = data.getIntExtra("voiceValue", 1000);
            voiceState = data.getIntExtra("voiceState", 1);
        }
    }

    public void resetTarget() {
        // Without an attached activity neither getString nor the broadcast manager can be used, so
        // nothing is reset in that case.
        if (getActivity() != null) {
            targetType = 0;
            target = 5000;
            voiceState = 1;
            voiceType = 0;
            voiceValue = 1000;
            if (mTarget != null)
                mTarget.setText(getString(R.string.every_target));
            // After a reset the receiver stays off until the next onStart registers it again.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        }
    }


    /**
     * Only stores the index. The title and total change on the next onStart, or when setSport is
     * called directly.
     */
    public void setPosition(int type) {
        this.position = type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
