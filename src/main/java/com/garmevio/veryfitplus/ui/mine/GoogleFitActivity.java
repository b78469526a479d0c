/*
 * Toggles a Google Fit link from a check box and remembers the choice as 0 or 1 under the
 * "googlefit" preference. initData reads that flag to set the box and its label. Checking the box
 * needs the body sensor permission and available Google Play services before the shared
 * GoogleFitPresenter builds its client and connects; unchecking stores 0 and disconnects. When the
 * permission must be asked for, the connection is completed in onRequestPermissionsResult, matched
 * by request code 100.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.presenter.GoogleFitPresenter;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;

public class GoogleFitActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.check)
    CheckBox check;
    /**
     * Holds the flag only as read in initData; later toggles write the preference without updating
     * this field.
     */
    int googleFit;
  private GoogleFitPresenter googleFitPresenter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_googlefit;

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        super.initListener();
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

               if (isChecked) {
                   if (ContextCompat.checkSelfPermission(MyApplication.getInstance(),
                           Manifest.permission.BODY_SENSORS)
                           != PackageManager.PERMISSION_GRANTED) {
                       // The request is asynchronous. The box stays checked and nothing is stored
                       // until the result arrives in onRequestPermissionsResult.
                       ActivityCompat.requestPermissions(GoogleFitActivity.this,
                               new String[]{Manifest.permission.BODY_SENSORS},
                               100);

                   } else {
                       int av = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
                       // When Play services are not available, only a toast is shown and the flag
                       // and label are left unchanged.
                       if (av != ConnectionResult.SUCCESS) {
                           toastMsg(R.string.googlePlay_not_support);
                       } else {
                           SPUtils.put("googlefit", 1);
                           check.setText(getResources().getString(R.string.disconnect));
                           googleFitPresenter = GoogleFitPresenter.getInstance(GoogleFitActivity.this);
                           googleFitPresenter.buildFitnessClient(GoogleFitActivity.this);
                           googleFitPresenter.connect();
                       }

                   }
               } else {
                   // Unchecking always stores 0 and disconnects, whether or not a connection was
                   // made.
                   check.setText(getResources().getString(R.string.connect));
                   SPUtils.put("googlefit", 0);
                   googleFitPresenter.disconnect();
               }
            }
        });
    }

    @Override
    public void initData() {
        googleFit = (int) SPUtils.get("googlefit", 0);
        googleFitPresenter = GoogleFitPresenter.getInstance(GoogleFitActivity.this);
        if (googleFit == 0) {
            check.setChecked(false);
            check.setText(getResources().getString(R.string.connect));
        } else {
            check.setChecked(true);
            check.setText(getResources().getString(R.string.disconnect));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLog.d("权限申请回来。。。。");
        // 100 matches the code passed to requestPermissions, and other codes are ignored. An empty
        // result array, which a cancelled request can return, counts as denied.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //用户同意使用
                SPUtils.put("googlefit", 1);
                check.setText(getResources().getString(R.string.disconnect));
                // This path also subscribes to data before connecting, and it skips the Play
                // services check made on the direct path.
                googleFitPresenter.buildFitnessClient(GoogleFitActivity.this);
                googleFitPresenter.subscriptionData();
                googleFitPresenter.connect();

            } else {
                // Clearing a checked box fires the change listener's unchecked branch, which also
                // stores 0 and calls disconnect.
                check.setChecked(false);
                check.setText(getResources().getString(R.string.connect));
            }
        }


    }


}
