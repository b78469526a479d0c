/*
 * Shows general settings: unit, first day of week, account, about and logout. startWeek is the
 * stored first-day code (0 Saturday, 1 Sunday, 2 Monday), and start is the matching wheel
 * position, which maps to the codes with 0 and 2 swapped. initData loads the code, shows it and
 * derives start, and each dialog choice maps back to a code. setDate shows, saves and sends the
 * code to a new DeviceConfigPresenterCard on every call, including when the screen opens.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.activity.login.SelectLoginActivity;
import com.garmevio.veryfitplus.ui.setting.HelpActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.ble.BleManager;

/**
 * @Describe  常规设置界面
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.rl_unit)
    ItemCommonLayout mUnit;
    @Bind(R.id.rl_week)
    ItemCommonLayout mWeek;
    @Bind(R.id.rl_account)
    ItemCommonLayout mAccount;
    @Bind(R.id.rl_about)
    ItemCommonLayout mAbout;
    @Bind(R.id.exit)
    TextView mExit;
    /**
     * First-day code as stored under FIRST_DAY_OF_WEEK; initData replaces it with the stored
     * value, or with 2 (Monday) when none exists.
     */
    public int startWeek = 1;
    /**
     * Wheel position of startWeek, passed to the dialog as its initial selection.
     */
    int start = 1;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        startWeek = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 2);
        setDate(startWeek);
        changeStart(startWeek);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_unit, R.id.rl_week, R.id.rl_account, R.id.rl_about, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_unit:
                // Unit settings open only while a BLE device is connected; otherwise a
                // disconnected toast is shown.
                if (!BleManager.getInstance().isDeviceConnected()) {
                    toastMsg(R.string.disConnected);
                } else {
                    startActivity(new Intent(SettingActivity.this, UnitSettingActivity.class));
                }
                break;
            case R.id.rl_week:
                DialogUtil.showWheelStartWeekDialog(SettingActivity.this, start, new DialogUtil.OnStartWeekSelectListener() {
                    @Override
                    public void onOk(int position) {
                        start = position;
                        // Position 0 maps to code 2 and position 2 to code 0, so picking the first
                        // row stores 2, shown as Monday; position 1 stays 1.
                        if (start == 0) {
                            startWeek = 2;
                        } else if (start == 2) {
                            startWeek = 0;
                        } else {
                            startWeek = start;
                        }
                        setDate(startWeek);
                    }
                });
                break;

            case R.id.rl_account:
                startActivity(new Intent(this, AccountMannagerActivity.class));
                break;
            case R.id.rl_about:
                startActivity(HelpActivity.class);
                break;
            // Logout runs in this order: start the upload service, log out through the presenter,
            // remove any stored third-party platform account, then replace this screen with the
            // login chooser.
            case R.id.exit:
                BusImpl.getInstance().startServiec(UploadServerDataService.class);

                AccoutManagerPresenter accoutManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().getPresenterById(AccoutManagerPresenter.class.getName());
                accoutManagerPresenter.logout();
                String loginType = (String) SPUtils.get("thirdPlatFormLoginName","");
                // An empty stored platform name means no third-party login, so ShareSDK is not
                // touched.
                if(!TextUtils.isEmpty(loginType))
                {
                    Platform weibo = ShareSDK.getPlatform(loginType);
                    weibo.removeAccount(true);
                }
                startActivityAndSelfFinish(SelectLoginActivity.class);
                break;
        }
    }
    private void changeStart(int startWeek){
        // Inverse of the mapping in onViewClicked: code 0 goes to position 2, code 2 to position
        // 0, and anything else to position 1.
        if (startWeek == 0) {
            start = 2;
        } else if (startWeek == 2) {
            start = 0;
        } else {
            start = 1;
        }
    }

    private void setDate(int startWeek) {
        // Codes other than 0 to 2 leave the label unchanged but are still saved and sent.
        if (startWeek == 0) {
            mWeek.setValueText(getString(R.string.saturday));
        } else if (startWeek == 1) {
            mWeek.setValueText(getString(R.string.sunday));
        } else if (startWeek == 2) {
            mWeek.setValueText(getString(R.string.monday));
        }
        SPUtils.put("FIRST_DAY_OF_WEEK", startWeek);
        DeviceConfigPresenterCard presenterCard = new DeviceConfigPresenterCard();
        presenterCard.setFirstDayOfWeek(startWeek);
    }


}
