/*
 * Runs a 3-2-1 countdown before a workout and asks the shared sport presenter to start the run.
 * initData reads the target and voice settings from the launching intent, looks up the presenter
 * and starts the countdown. 2500 ms later startRun is called with a callback. On success the
 * settings are passed to the next screen once; a low-battery or refused start opens a dialog that
 * either finishes this screen or forces the start.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.util.DebugLog;

public class RunReadyActivity extends BaseActivity {

    @Bind(R.id.tv_ready)
    TextView mReady;

    /**
     * dialogRunning and dialogPowerLower also act as guards: while one is non-null, a repeated
     * failure callback opens no second dialog. Their click handlers set them back to null.
     */
    private Dialog dialogRunning;
    private SportRunPresenterCard card;
    private int target;
    private int targetType;
    int sportType;
    private Dialog dialogUnConnect;

    private CommonDialog dialogPowerLower;
    /**
     * These defaults equal the fallbacks used in initData, so the same values are passed on to
     * RunActivity when the intent lacks the extras.
     */
    int voiceValue = 1000;
    int voiceState = 1;
    int voiceType = 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_runready;
    }

    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_bg),0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        target = intent.getIntExtra("target", 0);
        targetType = intent.getIntExtra("targetType", 0);
        sportType = intent.getIntExtra("sportType", 0);
        voiceType = intent.getIntExtra("voiceType", 0);
        voiceValue = intent.getIntExtra("voiceValue", 1000);
        voiceState = intent.getIntExtra("voiceState", 1);
        card = (SportRunPresenterCard) BusImpl.getInstance().getPresenterById(SportRunPresenterCard.class.getName());
        startAnimation();
    }

    /**
     * Next number to show; task lowers it and stops reposting once it falls below 1.
     */
    int count = 3;

    /**
     * Starting from 3, each run shows count, scales the text from double size back to normal
     * around its centre, lowers count and reposts itself after 1000 ms. The text therefore steps
     * through 3, 2 and 1, and the run that finds count at 0 ends the loop.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            DebugLog.i("COUNT:" + count);
            if (count >= 1) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                mReady.startAnimation(scaleAnimation);
                mReady.setText("" + count);
                count--;
                postHandler(this, 1000);
            }
        }
    };

    private void startAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        mReady.startAnimation(scaleAnimation);
        mReady.setText("" + count);
        postHandler(task);
        // The start request is posted 2500 ms out, apart from the countdown task.
        postHandler(new Runnable() {
            @Override
            public void run() {
                // Sports with a track pass their target type and target value; other sports send 0
                // for both. The fourth argument is true exactly when BleManager reports no
                // connected device.
                if (CommonUtil.hasOrbit(sportType)) {
                    if (!BleManager.getInstance().isDeviceConnected()){
                        card.startRun(sportType, targetType, target, true, iSportStartCallBack);
                    } else  {
                        card.startRun(sportType, targetType, target, false, iSportStartCallBack);
                    }
                } else {
                    if (!BleManager.getInstance().isDeviceConnected()){
                        card.startRun(sportType, 0, 0, true, iSportStartCallBack);
                    } else {
                        card.startRun(sportType, 0, 0, false, iSportStartCallBack);
                    }
                }
            }
        }, 2500);

    }

    /**
     * Set on the first jumpActivity call, so repeated success callbacks start the next screen only
     * once.
     */
    boolean isJump;

    private SportRunPresenterCard.ISportStartCallBack iSportStartCallBack = new SportRunPresenterCard.ISportStartCallBack() {
        @Override
        public void sportStartSuccess() {
            DebugLog.d("*******************sportStartSuccess......");
            jumpActivity();
        }

        @Override
        public void sportStartFaildByLowPower() {
            DebugLog.d("sportStartFaildByLowPower......");
            // The null check keeps a single low-power dialog. OK clears the field and finishes
            // this activity.
            if (dialogPowerLower == null) {
                dialogPowerLower = new CommonDialog.Builder(mActivity).setMessage(R.string.low_power_moresport)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialogPowerLower = null;
                                finish();
                            }
                        }).create();
                dialogPowerLower.show();
            }
        }

        @Override
        public void sportStartFaild() {
            DebugLog.d("------sportStartFaild-------");
            if(dialogRunning == null) {
                // Confirm asks the presenter to force the start and keeps this screen open; cancel
                // finishes it. Both reset the field so that a later failure can show the dialog
                // again.
                dialogRunning = DialogUtil.showSportTipDialog(RunReadyActivity.this, getResources().getString(R.string.force_sport), new DialogUtil.OnSportSetListener() {

                    @Override
                    public void onConfirm() {
                        card.forceStartRun();
                        dialogRunning = null;
                    }

                    @Override
                    public void onCancle() {
                        finish();
                        dialogRunning = null;
                    }
                });
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iSportStartCallBack = null;
    }

    private void jumpActivity() {
        if (!isJump) {
            isJump = true;
            // Sports with a track go to RunActivity with the targets and voice settings; other
            // sports go to SportTypeActivity with only the sport type. In both cases this activity
            // finishes itself.
            if (CommonUtil.hasOrbit(sportType)) {
                Intent intent = new Intent(RunReadyActivity.this, RunActivity.class);
                intent.putExtra("target", target);
                intent.putExtra("targetType", targetType);
                intent.putExtra("voiceType",voiceType);
                intent.putExtra("voiceValue",voiceValue);
                intent.putExtra("voiceState",voiceState);
                startActivityAndSelfFinish(intent);
            } else {
                Intent intent = new Intent(RunReadyActivity.this, SportTypeActivity.class);
                intent.putExtra("sportType", sportType);
                startActivityAndSelfFinish(intent);
            }
        }
    }


}
