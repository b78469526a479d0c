/*
 * Edits today's step, sleep and weight goals. initData loads the stored goal for the current date,
 * splits its sleep minutes into hour and minute, fills the five wheels and calls setData to
 * position them and write the summary texts. Each wheel listener turns the selected index back
 * into a value in step, hour, minute or weight and refreshes that row's text, so these fields hold
 * the latest picks. The save handler copies them into domain, stores it, sends the step goal
 * through ProtocolUtils and starts the upload service. Tapping a row shows or hides its wheel.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.ui.view.wheel.ArrayWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.NumericWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.OnWheelChangedListener;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;

/**
 * Lets the user pick daily step, sleep and weight (kg) goals on wheels and saves them when the
 * title's left button is pressed.
 */
public class TargetActivity extends BaseActivity {

    public static final int MAX_STEP = 10000;//最大步数
    public static final int MIN_STEP = 1000;//最小步数
    /**
     * These are the bounds of the hour wheel, whose index is hour minus HOUR_MIN, so hour 7 sits
     * at index 6.
     */
    public static final int HOUR_MIN = 1;//最小睡眠时间（小时）
    public static final int HOUR_MAX_24 = 23;//最大睡眠时间（小时）
    /**
     * These defaults apply until initData replaces them with the stored goal. sleep is in minutes,
     * so 450 means 7 h 30 min.
     */
    int step = 8000;
    int sleep = 7 * 60 + 30;//分钟数
    int weight = 65;
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.step)
    TextView mStep;
    @Bind(R.id.wv_step)
    WheelView mWvStep;
    @Bind(R.id.sleep)
    TextView mSleep;
    @Bind(R.id.hour)
    WheelView mHour;
    @Bind(R.id.minute)
    WheelView mMinute;
    @Bind(R.id.weight)
    TextView mWeight;
    @Bind(R.id.inte)
    WheelView mInte;
    @Bind(R.id.deci)
    WheelView mDeci;
    /**
     * Computed at construction from the default sleep, which is already set because it is declared
     * earlier: 450 gives hour 7 and minute 30. initData recomputes both the same way.
     */
    int hour = sleep / 60;
    int minute = sleep % 60;
    /**
     * Loaded in initData and dereferenced by the save handler, so it must be loaded before the
     * left button is pressed.
     */
    GoalDomain domain;
    @Bind(R.id.rl_step)
    RelativeLayout mRlStep;
    @Bind(R.id.rl_sleep)
    RelativeLayout mRlSleep;
    @Bind(R.id.rl_weight)
    RelativeLayout mRlWeight;
    @Bind(R.id.rl_step_wv)
    RelativeLayout mRlStepWv;
    @Bind(R.id.rl_sleep_wv)
    RelativeLayout mRlSleepWv;
    @Bind(R.id.rl_weight_wv)
    RelativeLayout mRlWeightWv;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.target_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        domain = SolmeZaPlusDao.getInstance().getGoalDomain(DateUtil.getCurrentYearMonthDay());
        // The date is reset to today before any edit, so the saved record carries the current day.
        domain.setDate(DateUtil.getCurrentYearMonthDay());
        step = domain.goalStep;
        sleep = domain.getGoalSleep();
        hour = sleep / 60;
        minute = sleep % 60;
        weight = domain.getGoalWeight();
        // Step entries are multiples of MIN_STEP from 1000 to 100000, with entry i-1 holding
        // i*1000, so the index for a step is step/1000 - 1.
        String[] arrayStep = new String[100];
        for (int i = 1; i <= 100; i++) {
            arrayStep[i - 1] = "" + (i * MIN_STEP);
        }
        // The minute wheel offers 0, 10, ..., 50, so chosen minutes are always multiples of ten.
        String[] mArrayMinute = new String[6];
        for (int i = 0; i < 6; i++) {
            mArrayMinute[i] = "" + (i * 10);
        }
        mWvStep.setAdapter(new ArrayWheelAdapter(arrayStep));
        mHour.setAdapter(new NumericWheelAdapter(HOUR_MIN, HOUR_MAX_24));
        mMinute.setAdapter(new ArrayWheelAdapter(mArrayMinute));
        mInte.setAdapter(new NumericWheelAdapter(UserInfoActivity.METRICS_MIN_WEIGHT, UserInfoActivity.METRICS_MAX_WEIGHT));
        // The second weight wheel holds only the kg label, so weight is a whole number of
        // kilograms.
        mDeci.setAdapter(new ArrayWheelAdapter(new String[]{getResources().getString(R.string.kg)}));
        setData();

    }

    private void setData() {
        // These are the inverses of the listener mappings: step 8000 gives index 7, hour 7 gives
        // index 6 and minute 30 gives index 3. A step that is not a multiple of 1000 drops to the
        // lower entry through integer division, so 8500 also gives index 7.
        mWvStep.setCurrentItem(step / MIN_STEP - 1);
        mHour.setCurrentItem(hour - 1);
        mMinute.setCurrentItem(minute / 10);
        mSleep.setText(hour + getResources().getString(R.string.hour) + minute + getResources().getString(R.string.minute));
        mStep.setText(step + getResources().getString(R.string.step));
        // The index is weight's offset from UserInfoActivity.METRICS_MIN_WEIGHT, matching the
        // addition in the mInte listener.
        mInte.setCurrentItem(weight - UserInfoActivity.METRICS_MIN_WEIGHT);
        mWeight.setText(weight + getResources().getString(R.string.kg));
    }


    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the sleep minutes from the two wheels; 7 h and 30 min give 450.
                domain.goalSleep = hour * 60 + minute;
                domain.goalStep = step;
                domain.setGoalWeight(weight);
                // The upload flag is set to 0 before insertGoal stores the record, and the upload
                // service is started only after the store.
                domain.setUpload(0);
                SolmeZaPlusDao.getInstance().insertGoal(domain);
                // Only the step goal is passed to ProtocolUtils here; sleep and weight are only
                // written into domain.
                ProtocolUtils.getInstance().setSportGoal(domain.goalStep);
                BusImpl.getInstance().startServiec(UploadServerDataService.class);
                toastMsg(R.string.setting_success);
                finish();

            }
        });
        mWvStep.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                DebugLog.i("lable:" + wheel.getCurrentItem());
                // Reads the wheel's current item rather than newValue; index 7 gives (7+1)*1000 =
                // 8000.
                step = (wheel.getCurrentItem() + 1) * MIN_STEP;
                mStep.setText(step + getResources().getString(R.string.step));
            }
        });
        mHour.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 更新文本内容
                hour = wheel.getCurrentItem() + 1;
                // hour is the index plus one, so index 0 means 1 h. The text is built from both
                // hour and minute so it keeps the other wheel's value.
                mSleep.setText(hour + getResources().getString(R.string.hour) + minute + getResources().getString(R.string.minute));
            }
        });
        mInte.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Adds METRICS_MIN_WEIGHT back to the index, the inverse of setData.
                weight = wheel.getCurrentItem() + UserInfoActivity.METRICS_MIN_WEIGHT;
                mWeight.setText(weight + getResources().getString(R.string.kg));
            }
        });
        mMinute.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 更新文本内容
                minute = wheel.getCurrentItem() * 10;
                // minute is the index times ten, so index 3 gives 30 min.
                mSleep.setText(hour + getResources().getString(R.string.hour) + minute + getResources().getString(R.string.minute));
            }
        });
    }

    @OnClick({R.id.rl_step, R.id.rl_sleep, R.id.rl_weight})
    public void onViewClicked(View view) {
        // Each row toggles only its own wheel container. A container in any state other than
        // VISIBLE, INVISIBLE included, becomes VISIBLE.
        switch (view.getId()) {
            case R.id.rl_step:
                if (mRlStepWv.getVisibility() == View.VISIBLE) {
                    mRlStepWv.setVisibility(View.GONE);
                } else {
                    mRlStepWv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_sleep:
                if (mRlSleepWv.getVisibility() == View.VISIBLE) {
                    mRlSleepWv.setVisibility(View.GONE);
                } else {
                    mRlSleepWv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_weight:
                if (mRlWeightWv.getVisibility() == View.VISIBLE) {
                    mRlWeightWv.setVisibility(View.GONE);
                } else {
                    mRlWeightWv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
