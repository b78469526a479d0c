/*
 * Lets the user choose distance, weight and temperature units with radio groups and pushes the
 * choice to the device. initData reads the stored Units, copies its codes into the three temp
 * fields and checks the matching buttons. The group listeners update those fields as the user
 * picks. The title's left button copies them back into units and hands it to
 * DeviceConfigPresenterCard.setUnit, and the screen closes when the callback reports either
 * success or error.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.ble.protocol.model.Units;
import com.solmeza.multi.util.DebugLog;

public class UnitSettingActivity extends BaseActivity {

    /**
     * These unit codes are held until save. Distance uses 1 for cm and 2 for feet; weight uses 1
     * for kg, 2 for lb and 3 for st; temperature uses 1 for Celsius and 2 for Fahrenheit, matching
     * the listeners below.
     */
    private int tempCm = 1;
    private int tempWeight = 1;
    private int tempIsCelsius = 1;
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.cm)
    RadioButton mCm;
    @Bind(R.id.feet)
    RadioButton mFeet;
    @Bind(R.id.length)
    RadioGroup mLength;
    @Bind(R.id.kg)
    RadioButton mKg;
    @Bind(R.id.lb)
    RadioButton mLb;
    @Bind(R.id.st)
    RadioButton mSt;
    @Bind(R.id.weight)
    RadioGroup mWeight;
    @Bind(R.id.cel)
    RadioButton mCel;
    @Bind(R.id.fah)
    RadioButton mFah;
    @Bind(R.id.temp)
    RadioGroup mTemp;

    /**
     * Created in initData and used by the save handler, which also relies on units being loaded
     * there.
     */
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    private Units units;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_unitsetting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        units = SolmeZaPlusDao.getInstance().getUnits();
        tempCm = units.dist;
        tempWeight = units.weight;
        tempIsCelsius = units.temp;

        // Any distance code other than 1 checks feet, and any temperature code other than 1 checks
        // Fahrenheit.
        if (tempCm == 1) {
            mCm.setChecked(true);
        } else {
            mFeet.setChecked(true);
        }
        if (tempWeight == 1) {
            mKg.setChecked(true);
        } else if (tempWeight == 2) {
            mLb.setChecked(true);
        } else if (tempWeight == 3) {
            mSt.setChecked(true);
        } else {
            // A weight code outside 1 to 3 is shown as kg.
            mKg.setChecked(true);
        }
        if (tempIsCelsius == 1) {
            mCel.setChecked(true);
        } else {
            mFah.setChecked(true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The units object read in initData is changed before the call, so it holds the
                // new codes even if setUnit then reports an error.
                units.dist = tempCm;
                units.temp = tempIsCelsius;
                units.weight = tempWeight;

                deviceConfigPresenterCard.setUnit(units, new BaseCallback() {
                    @Override
                    public void success(Object o) {
                        DebugLog.d("成功");
                        finish();
                        toastMsg(R.string.setting_success);
                    }

                    @Override
                    public void error(AGException e) {
                        // On error the exception goes to deviceSettingFaile and the screen still
                        // closes, so the user is not left on this page to retry.
                        deviceSettingFaile(e);
                        DebugLog.d("失败");
                        finish();
                    }
                });
            }
        });
        // Each listener maps the newly checked button id to its unit code, and an id not listed
        // leaves the code unchanged.
        mLength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.cm:
                        tempCm = 1;
                        break;
                    case R.id.feet:
                        tempCm = 2;
                        break;
                }
            }
        });
        mWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.kg:
                        tempWeight = 1;
                        break;
                    case R.id.lb:
                        tempWeight = 2;
                        break;
                    case R.id.st:
                        tempWeight = 3;
                        break;
                }
            }
        });
        mTemp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.cel:
                        tempIsCelsius = 1;
                        break;
                    case R.id.fah:
                        tempIsCelsius = 2;
                        break;
                }
            }
        });
    }
}
