/*
 * Lets the user pick vertical or horizontal screen display for the device. initView reads the
 * current mode through DeviceConfigPresenterCard and highlights the matching image. Each image
 * click moves the highlight and the pending mode, and the back button sends that mode to the
 * device. The mode field is the only state carried from selection to save.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.solmeza.multi.config.Constants;

public class ScreenDisplayModeActivity extends BaseActivity {


    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.screenVview)
    ImageView screenVview;
    @Bind(R.id.screenHview)
    ImageView screenHview;
    @Bind(R.id.confirmImg)
    ImageView confirmImg;
    @Bind(R.id.confirmImg2)
    ImageView confirmImg2;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Holds the vertical default until initView replaces it with the device's stored mode.
     */
    int mode = Constants.VERTICAL_SCREEN_MODE;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_screen_switch;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_hv);
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        mode = deviceConfigPresenterCard.getDisplayMode();
        // Only the horizontal constant selects the horizontal highlight; any other stored value is
        // drawn as vertical, though mode keeps that stored value until an image is clicked.
        if (mode == Constants.HORIZONTAL_SCREEN_MODE) {
            screenVview.setBackgroundResource(R.drawable.white_rect);
            confirmImg.setVisibility(View.INVISIBLE);
            screenHview.setBackgroundResource(R.drawable.red_rect);
            confirmImg2.setVisibility(View.VISIBLE);
        } else {
            screenHview.setBackgroundResource(R.drawable.white_rect);
            confirmImg2.setVisibility(View.INVISIBLE);
            screenVview.setBackgroundResource(R.drawable.red_rect);
            confirmImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Replaces the presenter made in initView; the click handler uses whichever instance was
        // assigned last.
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();

    }


    @OnClick({R.id.titlebar_left_layout, R.id.screenVview, R.id.screenHview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                // Back always sends the mode, changed or not, and finish is called only in the
                // success callback.
                showProgressDialog(R.string.progressMsg);
                deviceConfigPresenterCard.setDisplayMode(mode, new BaseCallback() {
                    @Override
                    public void success(Object entity) {
                        dissProgressDialog();
                        toastMsg(R.string.setting_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void error(AGException e) {
                        deviceSettingFaile(e);
                    }
                });
                break;
            case R.id.screenVview:
                // Highlight and check mark are swapped together, so exactly one image looks
                // selected and mode matches it.
                screenHview.setBackgroundResource(R.drawable.white_rect);
                confirmImg2.setVisibility(View.INVISIBLE);
                screenVview.setBackgroundResource(R.drawable.red_rect);
                confirmImg.setVisibility(View.VISIBLE);
                mode = Constants.VERTICAL_SCREEN_MODE;
                break;
            case R.id.screenHview:
                screenVview.setBackgroundResource(R.drawable.white_rect);
                confirmImg.setVisibility(View.INVISIBLE);
                screenHview.setBackgroundResource(R.drawable.red_rect);
                confirmImg2.setVisibility(View.VISIBLE);
                mode = Constants.HORIZONTAL_SCREEN_MODE;
                break;
            default:
                break;
        }
    }


}
