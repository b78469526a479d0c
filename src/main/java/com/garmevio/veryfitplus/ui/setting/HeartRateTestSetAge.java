/*
 * Lets the user set a maximum heart rate by choosing an age, with the rate derived as 220 − 0.64 ×
 * age. initData takes the incoming rate from the intent and the stored age from SPUtils, keyed by
 * the user id. The plus and minus buttons change the age and recompute the rate. On back after a
 * change, save writes the rate to the device, stores the age, and returns the rate as a string
 * extra under MAX_HEART_RATE.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.vallelia.library.utils.SPUtils;

public class HeartRateTestSetAge extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.ageTv)
    TextView ageTv;
    @Bind(R.id.maxHeartRateLayout)
    ItemCommonLayout maxHeartRateLayout;

    /**
     * Arrives as an int extra and goes back to the caller as a string extra under the same key.
     */
    int maxHeartRate;

    public static final String MAX_HEART_RATE = "maxHeartRate";
    int age = 27;
    int max=100;//允许设置的最大年龄值

    boolean isUpdate;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_heart_rate_test_set_age;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_heartRate_test);
    }

    @Override
    public void initData() {
        // Requires an extras bundle holding an int under this key, as HeartRateTestActivity
        // supplies.
        maxHeartRate = getIntent().getExtras().getInt("maxHeartRate");

        maxHeartRateLayout.setValueText(maxHeartRate + " bpm");
        // The user id string itself is the preference key, and -1 is the default when no age has
        // been saved yet.
        age = (Integer) SPUtils.get(BusImpl.getInstance().getUserId(),-1);
        // no stored age: derive it back from the current max heart rate
        if(age==-1) age = (int) ((220 - maxHeartRate) / 0.64);
        // Clamps the age to the range 1 to max. Deriving age from the rate: 150 gives
        // (220−150)/0.64 = 109.375, so 109, which is clamped to 100; 219 gives 1.5625, so 1; 220
        // gives 0, which is clamped to 1.
        if(age<=0){
            age = 1;
        }else if(age>max){
            age = max;
        }
        ageTv.setText("" + age);
    }

    @OnClick({R.id.titlebar_left_layout, R.id.lessImg, R.id.plusImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lessImg:
                computerHeartRate(false);
                break;
            case R.id.plusImg:
                computerHeartRate(true);
                break;
            case R.id.titlebar_left_layout:
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * isUpdate is set before any checks, so a plus tap refused at max still makes back save. Minus
     * never lets age drop below 1.
     */
    private void computerHeartRate(boolean isInfact) {
        isUpdate = true;
        if (isInfact) {
            if (age == max) {
                toastMsg(getString(R.string.max_age_tip));
                return;
            }
            age++;

        } else {
            if (age > 1)
                age--;
            else age = 1;
        }

        ageTv.setText(age + "");
        // For example, age 27 gives 220 − 17.28 = 202.72, which the cast truncates to 202. Age 1
        // gives 219.
        maxHeartRate = (int) (220 - 0.64 * age);


        maxHeartRateLayout.setValueText(maxHeartRate + " bpm");
    }

    private void save() {
        showProgressDialog(R.string.progressMsg);

        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // The age is stored only after the device accepts the new rate. On error, nothing is
        // stored and the screen stays open.
        deviceConfigPresenterCard.setHeartRateInterval(maxHeartRate,new BaseCallback() {
            @Override
            public void success(Object result) {
                dissProgressDialog();
                toastMsg(R.string.setting_success);
                SPUtils.put(BusImpl.getInstance().getUserId(),age);
                // Reusing the incoming intent overwrites its int extra under the same key with a
                // string, which is what the caller's getStringExtra reads.
                Intent intent = getIntent();
                intent.putExtra(MAX_HEART_RATE, maxHeartRate + "");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void error(AGException e) {
                deviceSettingFaile(e);
            }
        });
    }
}
