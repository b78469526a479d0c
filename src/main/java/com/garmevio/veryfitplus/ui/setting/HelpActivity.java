/*
 * About screen that shows a title and the installed version read from PackageManager. It handles
 * three taps: back finishes the screen; agreement opens UserAgreementActivity, but only when
 * checkConnet reports a connection; and comment passes the package name to AppUtil.goToMarket.
 * initData has nothing to load.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.vallelia.library.utils.AppUtil;

public class HelpActivity extends BaseActivity {
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.appNameTv)
    TextView appNameTv;
    @Bind(R.id.appVersionTv)
    TextView appVersionTv;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.about_us);
        // The version name gets a "V" prefix, so a versionName of 2.3.1 is shown as V2.3.1.
        appVersionTv.setText("V" + getVersionName());
    }

    @Override
    public void initData() {

    }

    private String getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        // Returned only when the lookup of this app's own package throws NameNotFoundException.
        String versionName = "V1.0.0";
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    @OnClick({R.id.titlebar_left_layout, R.id.agreementLayout, R.id.commentLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_layout:
                finish();
                break;

            case R.id.agreementLayout:
                // With no network, a toast is shown and the method returns without opening the
                // agreement screen.
                if (!checkConnet()) {
                    toastMsg(R.string.network_unavailable);
                    return;
                }
                startActivity(UserAgreementActivity.class);
                break;
            case R.id.commentLayout:
                // Only the package name is passed on; AppUtil decides how the store is opened.
                AppUtil.goToMarket(this, getPackageName());
                break;
        }
    }
}
