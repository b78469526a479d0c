/*
 * Lets the user set walking and running stride lengths on two scroll wheels and sends them to the
 * device. initView reads the stored units, picks centimetres or inches, fills in defaults from the
 * user's height when no run stride is stored, and turns both lengths into wheel indexes. Wheel
 * changes then relabel the rows and mark the screen changed, and the back button either saves
 * through the device config presenter or just closes. Between initView and save, each length field
 * holds a wheel index, and save adds the start offset back.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.wheel.ArrayWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.NumericWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.OnWheelChangedListener;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.UnitUtil;

public class StepActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.walkWheelViewLength)
    WheelView walkWheelViewLength;
    @Bind(R.id.walkWheelViewLengthUnit)
    WheelView walkWheelViewLengthUnit;
    @Bind(R.id.walkWheelViewLayout)
    LinearLayout walkWheelViewLayout;
    @Bind(R.id.runWheelViewLength)
    WheelView runWheelViewLength;
    @Bind(R.id.runWheelViewLengthUnit)
    WheelView runWheelViewLengthUnit;
    @Bind(R.id.runWheelViewLayout)
    LinearLayout runWheelViewLayout;
    @Bind(R.id.walkLayout)
    ItemCommonLayout walkLayout;
    @Bind(R.id.runLayout)
    ItemCommonLayout runLayout;
    /**
     * Chooses which wheel updateData reads; set by tapping the walk or run row, and true until
     * then.
     */
    boolean isWalk = true;
    int unitType;
    int walkLength;
    /**
     * Inclusive value range of both number wheels: 25 to 200 for centimetres, 10 to 79 for inches.
     */
    int startLength;
    int endLenght;
    int runLength;
    String lengthUnit;
    Units units;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Set by any wheel change; decides whether leaving the screen saves or just finishes.
     */
    boolean isUpdate;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_step;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_stepLength);
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        units = SolmeZaPlusDao.getInstance().getUnits();
        unitType = units.dist;
        // A dist of 1 means centimetres and 2 means inches; any other value gets the inch label
        // but the centimetre range.
        lengthUnit = unitType == 1 ? getString(R.string.cm) : getString(R.string.in);
        if (unitType == 2) {
            walkLength = UnitUtil.cm2inchs(units.stride);
            runLength = UnitUtil.cm2inchs(units.strideRun);
            startLength = 10;
            endLenght = 79;
        } else {
            walkLength = units.stride;
            runLength = units.strideRun;
            startLength = 25;
            endLenght = 200;
        }
        // Must run before the index conversion below, because it writes real lengths, not indexes.
        setDefaultValue();
        // From here on the lengths are wheel indexes, offset from the wheel's start value
        walkLength = unitType == 2 ? walkLength - 10 : walkLength - 25;
        runLength = unitType == 2 ? runLength - 10 : runLength - 25;
        // Adding the offset back shows the real length: a stored 70 cm stride becomes index 45 and
        // is labelled 70 again.
        walkLayout.setValueText((unitType == 2 ? walkLength + 10 : walkLength + 25) + lengthUnit);
        runLayout.setValueText((unitType == 2 ? runLength + 10 : runLength + 25) + lengthUnit);
        walkWheelViewLengthUnit.setAdapter(new ArrayWheelAdapter<String>(new String[]{lengthUnit}, 1));
        walkWheelViewLengthUnit.setCyclic(false);
        walkWheelViewLength.setAdapter(new NumericWheelAdapter(startLength, endLenght));
        // Both wheels share one listener; isWalk, not the wheel argument, decides which value it
        // reads.
        walkWheelViewLength.setOnWheelChangedListener(onWheelScrollListener);
        walkWheelViewLength.setCurrentItem(walkLength);

        runWheelViewLengthUnit.setAdapter(new ArrayWheelAdapter<String>(new String[]{lengthUnit}, 1));
        runWheelViewLengthUnit.setCyclic(false);
        runWheelViewLength.setAdapter(new NumericWheelAdapter(startLength, endLenght));
        runWheelViewLength.setOnWheelChangedListener(onWheelScrollListener);
        runWheelViewLength.setCurrentItem(runLength);
    }

    private void setDefaultValue() {
        UserPresenterCard userPresenterCard = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        UserInfoDomain userInfoDomain;
        userInfoDomain = userPresenterCard.getCurrentUser(mActivity);
        // Only a zero run stride triggers defaults, and both strides are then replaced even if the
        // walk stride was set.
        if (runLength == 0 && userInfoDomain != null) {
            if (userInfoDomain.getGender() == 0) {
                // The walk stride is height times 0.415 for gender 0, else 0.413, and the run
                // stride is 1.25 times that. Height 170 with gender 0 gives round(70.55) = 71 for
                // walking and round(88.19) = 88 for running.
                walkLength = (int) Math.round(userInfoDomain.getHeight() * 0.415);
                runLength = (int) Math.round(userInfoDomain.getHeight() * 0.415 * 1.25);
            } else {
                walkLength = (int) Math.round(userInfoDomain.getHeight() * 0.413);
                runLength = (int) Math.round(userInfoDomain.getHeight() * 0.413 * 1.25);
            }
            // Converted so the defaults match the inch values read in initView.
            if (unitType == 2) {
                walkLength = UnitUtil.cm2inchs(walkLength);
                runLength = UnitUtil.cm2inchs(runLength);
            }
        }
    }

    @Override
    public void initData() {

    }

    OnWheelChangedListener onWheelScrollListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateData();
        }
    };

    private void updateData() {
        isUpdate = true;
        // Reads the current index from the wheel of the row last tapped and relabels only that
        // row; a unit type other than 1 or 2 stores the index without changing the label.
        if (isWalk) {
            walkLength = walkWheelViewLength.getCurrentItem();
            if (unitType == 1) {
                walkLayout.setValueText((walkLength + 25) + lengthUnit);
            } else if (unitType == 2) {
                walkLayout.setValueText((walkLength + 10) + lengthUnit);
            }
        } else {
            runLength = runWheelViewLength.getCurrentItem();
            if (unitType == 1) {
                runLayout.setValueText((runLength + 25) + lengthUnit);
            } else if (unitType == 2) {
                runLayout.setValueText((runLength + 10) + lengthUnit);
            }
        }
    }

    @OnClick({R.id.titlebar_left_layout, R.id.walkLayout, R.id.runLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                // Leaving without any wheel change sends nothing to the device.
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
            case R.id.walkLayout:
                isWalk = true;
                // Tapping the same row again folds its wheel away, and opening either row hides
                // the other row's wheel.
                walkWheelViewLayout.setVisibility(walkWheelViewLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                runWheelViewLayout.setVisibility(View.GONE);
                break;
            case R.id.runLayout:
                isWalk = false;
                walkWheelViewLayout.setVisibility(View.GONE);
                runWheelViewLayout.setVisibility(runWheelViewLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void save() {
        showProgressDialog(R.string.progressMsg);
        // Turns the indexes back into centimetre lengths before sending, since the stored strides
        // are centimetres, as the cm2inchs reads in initView show.
        if (unitType == 1) {
            units.stride = walkLength + 25;
            units.strideRun = runLength + 25;
        } else if (unitType == 2) {
            int tempStride = UnitUtil.inch2cm(walkLength + 10);
            int tempRunStride = UnitUtil.inch2cm(runLength + 10);
            // The cap keeps converted inch values within the 200 cm top of the centimetre wheel.
            if (tempStride > 200) {
                tempStride = 200;
            }
            if (tempRunStride > 200) {
                tempRunStride = 200;
            }
            units.stride = tempStride;
            units.strideRun = tempRunStride;
        }
        // units is the same object read from the DAO in initView, now carrying the new strides.
        deviceConfigPresenterCard.setUnit(units, new BaseCallback() {
            @Override
            public void success(Object obj) {
                // The screen closes only on success; on error it stays open and deviceSettingFaile
                // handles the exception.
                dissProgressDialog();
                toastMsg(R.string.setting_success);
                finish();
            }

            @Override
            public void error(AGException e) {
                deviceSettingFaile(e);
            }
        });
    }

}
