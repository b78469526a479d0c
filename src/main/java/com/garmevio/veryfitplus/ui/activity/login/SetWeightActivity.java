/*
 * Finishes profile setup by asking for body weight on a ruler and uploading the profile. initData
 * picks the kg or lb scale from whether the locale's language ends in "zh". It presets the ruler
 * to a default weight based on the stored gender and sets the units fields. Ruler changes update
 * the label. Next converts pounds to kilograms if needed, applies the units, saves the user
 * locally, and uploads through LoginPresenter, which leads to the main screen or closes this one.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.view.NewRulerView;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.Locale;

public class SetWeightActivity extends BaseActivity {

    public static final int METRICS_MAX_WEIGHT = 205;    //公制(单位kg)最大体重

    public static final int METRICS_MIN_WEIGHT = 25;    //公制(单位kg)最小体重

    public static final int BRITISH_MAX_WEIGHT = 452;    //英制(单位lb)最大体重

    public static final int BRITISH_MIN_WEIGHT = 55;    //英制(单位lb)最小体重

    /**
     * Default ruler positions by gender; they are cast to int before use, so 65.0f becomes 65.
     */
    public static final float METRICS_BOY_DEFAULT_WEIGHT = 65.0f;
    public static final float METRICS_GRIL_DEFAULT_WEIGHT = 50.0f;
    public static final float BRITISH_BOY_DEFAULT_WEIGHT = 143f;
    public static final float BRITISH_GRIL_DEFAULT_WEIGHT = 110;


    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.weight)
    NewRulerView mWeight;
    @Bind(R.id.data)
    TextView mData;
    @Bind(R.id.next)
    TextView mNext;

    UserPresenterCard card;
    UserInfoDomain domain;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    Units units;
    ProtocolUtils protocolUtils = ProtocolUtils.getInstance();

    /**
     * Set once in initData and read by the label, the saved weight and the units, so all three
     * follow the same locale choice.
     */
    private boolean isZN;

    @Override
    public void setStatusbar() {
        // 设置状态栏透明
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setweight;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        units = deviceConfigPresenterCard.getUnits();
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        domain = card.getCurrentUser(this);
        // Decides the scale once; a language change while this screen is open is not reflected.
        isZN = isZh();
        if (isZN) {
            //初始化
            mWeight.initData(getResources().getString(R.string.kg), "", METRICS_MAX_WEIGHT, METRICS_MIN_WEIGHT, 10, 5);
            // gender 0 is male
            if (domain.getGender() == 0) {
                mWeight.setData((int) METRICS_BOY_DEFAULT_WEIGHT);
            } else {
                mWeight.setData((int) METRICS_GRIL_DEFAULT_WEIGHT);
            }
        } else {
            //初始化
            mWeight.initData(getResources().getString(R.string.lb), "", BRITISH_MAX_WEIGHT, BRITISH_MIN_WEIGHT, 10, 5);
            if (domain.getGender() == 0) {
                mWeight.setData((int) BRITISH_BOY_DEFAULT_WEIGHT);
            } else {
                mWeight.setData((int) BRITISH_GRIL_DEFAULT_WEIGHT);
            }
        }
        // This only changes the units object in memory; it reaches the device through setUnit when
        // next is pressed.
        units.weight = isZN? 1: 2;
        units.dist = isZN? 1: 2;
    }

    @Override
    public void initListener() {
        super.initListener();

        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWeight.setListener(new NewRulerView.OnDataSelectedListener() {
            @Override
            public void OnDataSelected(int data) {
                // The label shows the selected number plus the unit string for the current scale,
                // for example 65 with the kg string.
                mData.setText(data + (isZN? getResources().getString(R.string.kg):
                        getResources().getString(R.string.lb)));
            }
        });
    }

    @OnClick(R.id.next)
    public void onViewClicked() {

        // The domain always receives kilograms: kg readings are stored as they are, and lb
        // readings go through UnitUtil.lb2kg first.
        if (isZN) {
            domain.setWeight(mWeight.getCenterData());
        } else {
            domain.setWeight(UnitUtil.lb2kg(mWeight.getCenterData()));
        }
        // Units and the local profile are updated before the upload, so they stay applied even if
        // the upload fails.
        protocolUtils.setUnit(units, false);
        card.updateUserInfo(this, domain);
        showProgressDialog(R.string.load_data);
        LoginPresenter loginPresenter = (LoginPresenter) BusImpl.getInstance()
                .getPresenterById(LoginPresenter.class.getName());
        loginPresenter.setPersonInfo(domain, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                DebugLog.d("上传个人信息成功");
                dissProgressDialog();
                // Setting this flag to true marks the profile as complete, the reverse of the
                // false stored after registration.
                SPUtils.put("is_finish_user_info", true);
                myApplication.removeOtherActivty(SetWeightActivity.this);
                startActivityAndSelfFinish(MainActivity.class);
            }
            @Override
            public void error(AGException e) {
                DebugLog.d("上传个人信息失败");
                dissProgressDialog();
                // On failure the screen just closes, and the completion flag is left unchanged.
                finish();
            }
        });

    }
    /**
     * Matches on the language code only, so any locale with language "zh" returns true, whatever
     * its region; "en" returns false.
     */
    public boolean isZh() {
        Locale locale =getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }
}
