/*
 * Shows the entry screen that leads to login or registration, over a looping background video.
 * During setup it registers a local broadcast receiver that closes the screen on
 * "finish_selectLoginActivity". It also sets the title in a font loaded from assets, starts the
 * video, and asks for location permission if it is not yet granted. The receiver is unregistered
 * in onDestroy.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.MyVideoView;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;

public class SelectLoginActivity extends BaseActivity {
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.regist)
    TextView regist;
    @Bind(R.id.myVideoView)
    MyVideoView mVideoView;

    @Bind(R.id.appName)
    TextView appNameTv;
    /**
     * Lets another screen close this one by sending the local broadcast; it is registered in
     * initView.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this,0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_selectlogin;
    }

    @Override
    public void initView() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,new IntentFilter("finish_selectLoginActivity"));
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"login.TTF");//根据路径得到Typeface
        appNameTv.setTypeface(typeFace);
        appNameTv.setText(R.string.app_name);
    }

    @Override
    public void initData() {
        playVideo();
        // Permission is requested only when it is missing; 12 is the request code the permission
        // result will carry.
        if (!PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getLocationPermission()})) {
            PermissionUtil.requestPermission(mActivity, 12, new String[][]{PermissionUtil.getLocationPermission()});
        }
    }

    @OnClick({R.id.login, R.id.regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                startActivityHasAnim(LoginActivity.class);
                break;
            case R.id.regist:
                startActivityHasAnim(RegistActivity.class);
                break;
        }
    }

    private void playVideo() {
        // Points at the raw resource named login inside this app's own package.
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/login"));
        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping and start are set in onPrepared because a MediaPlayer can only start
                // once it is prepared.
                boolean looping = true;
                mediaPlayer.setLooping(looping);
                mediaPlayer.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not stay registered after
        // destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, calls removeALLActivity on myApplication.
        super.onBackPressed();
        myApplication.removeALLActivity();
    }
}
