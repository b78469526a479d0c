/*
 * Lets the user switch the incoming-call reminder on or off and pick its delay between 3 and 30
 * seconds, then writes the choice to the device on leaving. initData reads the stored
 * NoticeDomain, positions the seek bar and applies the toggle through checkPermission, which may
 * request contacts permission. onRequestPermissionsResult then settles the toggle and the delay
 * panel. The listeners keep delay_interval and isUpdate current, and the back button calls save,
 * which sends the settings only when isUpdate is set.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.listener.ProgressChangedSeekBarListener;
import com.garmevio.veryfitplus.ui.view.CustomSeeKBar;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.util.PermissionUtil;

public class InCallRemindActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tipLableTv)
    TextView tipLableTv;
    @Bind(R.id.remind_delay_seekbar)
    CustomSeeKBar remindDelaySeekbar;
    @Bind(R.id.remind_phone)
    ItemCommonToggleLayout openPhoneRemind;
    @Bind(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @Bind(R.id.seekbarMinTv)
    TextView seekbarMinTv;
    @Bind(R.id.seekbarMaxTv)
    TextView seekbarMaxTv;

    /**
     * Delay in seconds that is shown and saved. It stays 0 until read from noticeDomain, then
     * falls back to DELAYREMIND_MIN if still 0.
     */
    private int delay_interval;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    NoticeDomain noticeDomain;
    /**
     * Raised by a slider change or a toggle flip; while it is false, save skips the device write
     * and just finishes.
     */
    boolean isUpdate;

    static final int PERMISSION_CODE = 10;
    /**
     * Seek bar progress p maps to p * DELAYREMIND_SCALE + DELAYREMIND_MIN seconds, so progress
     * runs 0 to 27. Progress 7 gives 10 seconds, and a stored delay of 10 gives progress (10 - 3)
     * / 1 = 7.
     */
    private final int DELAYREMIND_MIN = 3;
    private final int DELAYREMIND_MAX = 30;
    private final int DELAYREMIND_SCALE = 1;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_in_call_remind;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_incall_tip);
    }

    /**
     * Turning on shows the delay panel only if contacts permission is already held; otherwise it
     * requests it and leaves the outcome to onRequestPermissionsResult. Turning off hides the
     * panel.
     */
    private void checkPermission(boolean switchOn) {
        if (switchOn) {
            if (PermissionUtil.hasPermission(mActivity, PermissionUtil.getContactPermission())) {
                bottomLayout.setVisibility(View.VISIBLE);
                openPhoneRemind.setOpen(true);
            } else {
                PermissionUtil.requestPermission(mActivity, PERMISSION_CODE, PermissionUtil.getContactPermission());
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();

        noticeDomain = deviceConfigPresenterCard.getNoticeDomain();
        if (noticeDomain != null) {
            // Progress is set before the change listener is attached below, so loading the stored
            // value does not mark isUpdate.
            remindDelaySeekbar.setProgress((noticeDomain.callDelay - DELAYREMIND_MIN) / DELAYREMIND_SCALE);
            delay_interval = noticeDomain.callDelay;
            checkPermission(noticeDomain.isCallonOff());
        }

        remindDelaySeekbar.setMix(DELAYREMIND_MIN);
        remindDelaySeekbar.setMax(DELAYREMIND_MAX - DELAYREMIND_MIN);

        seekbarMinTv.setText("" + DELAYREMIND_MIN + getString(R.string.second));
        seekbarMaxTv.setText("" + DELAYREMIND_MAX + getString(R.string.second));

        // Covers both a missing noticeDomain and a stored delay of 0, so the hint never shows 0
        // seconds.
        delay_interval = delay_interval != 0 ? delay_interval : DELAYREMIND_MIN;
        tipLableTv.setText(String.format(getResources().getString(R.string.inCallRemind_hint) + delay_interval + getResources().getString(R.string.inCallRemind_hint2)));
        remindDelaySeekbar.setOnSeekBarChangeListener(new ProgressChangedSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // isUpdate is raised only when the mapped value differs from the current delay, so
                // a repeated report of the same progress is not counted as an edit.
                if (progress * DELAYREMIND_SCALE + DELAYREMIND_MIN != delay_interval) {
                    delay_interval = progress * DELAYREMIND_SCALE + DELAYREMIND_MIN;
                    isUpdate = true;
                }
                tipLableTv.setText(getResources().getString(R.string.inCallRemind_hint) + delay_interval + getResources().getString(R.string.inCallRemind_hint2));
            }
        });

        openPhoneRemind.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean toggleOn) {
                checkPermission(toggleOn);
                isUpdate = true;
            }
        });
    }

    @OnClick({R.id.titlebar_left_layout, R.id.remind_phone})
    public void onViewClicked(View view) {
        // Clicks on remind_phone also arrive here but match no case; its on/off state is handled
        // by the toggle listener set in initData.
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                save();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or a refusal, turns the toggle off and hides the delay panel.
        if (requestCode == PERMISSION_CODE && PermissionUtil.grantedPermission(grantResults)) {
            bottomLayout.setVisibility(View.VISIBLE);
            openPhoneRemind.setOpen(true);
        } else {
            openPhoneRemind.setOpen(false);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void save() {
        if (isUpdate) {
            showProgressDialog(R.string.progressMsg);
            noticeDomain.callDelay = delay_interval;
            noticeDomain.setCallonOff(openPhoneRemind.isOpen());

            deviceConfigPresenterCard.setNoticeDomain(noticeDomain, new BaseCallback() {
                @Override
                public void success(Object o) {
                    dissProgressDialog();
                    toastMsg(R.string.setting_success);
                    setResult(RESULT_OK);
                    finish();

                }

                @Override
                public void error(AGException e) {
                    // The activity does not finish here, and isUpdate stays set, so a later back
                    // press tries to save again.
                    deviceSettingFaile(e);
                }
            });
        } else {
            finish();
        }
    }
}
