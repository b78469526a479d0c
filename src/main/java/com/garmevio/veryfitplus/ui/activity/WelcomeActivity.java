/*
 * Splash screen that requests external-storage write permission once its view is set up. When
 * permission is granted, it starts Bluetooth auto-connect and, after a two-second delay, sends the
 * user to the main screen, the profile-setup screen or the login chooser, depending on login state
 * and a stored flag. It then finishes itself. If permission is refused, it only finishes.
 */
package com.garmevio.veryfitplus.ui.activity;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.activity.login.SelectLoginActivity;
import com.garmevio.veryfitplus.ui.activity.login.SetHeadImageActivity;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class WelcomeActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    public void setStatusbar() {
        // The transparent status bar lets the splash layout draw under it.
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Fetches the shared account presenter from BusImpl once, then posts the routing decision to
     * run 2000 ms later so the splash stays visible. Login state is read when the delayed task
     * runs, not when it is posted.
     */
    private void jump() {
        final AccoutManagerPresenter accoutManagerPresenter = (AccoutManagerPresenter) BusImpl.getInstance().getPresenterById(AccoutManagerPresenter.class
                .getName());

        postHandler(new Runnable() {
            @Override
            public void run() {

                if(accoutManagerPresenter.isLogin()){
                    // A logged-in user whose "is_finish_user_info" flag is false, which is also
                    // the default when it was never stored, goes to head-image setup first.
                    // LoginActivity stores this flag from the account's weight.
                    if((boolean) SPUtils.get("is_finish_user_info",false)){
                        startActivity(MainActivity.class);
                    }else{
                        startActivity(SetHeadImageActivity.class);
                    }
                }else {
                    startActivity(SelectLoginActivity.class);
                }


                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not come here.
                finish();
            }
        },2*1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        requestPression(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }


    /**
     * Paired with the failure handler by request code 12. jump only queues the delayed navigation,
     * so auto-connect is started before the user leaves this screen.
     */
    @Override
    @PermissionSuccess(requestCode = 12)
    public void requestPressionSuccess() {
        DebugLog.d("requestPressionSuccess22222222222");
        jump();
        BLEManager.autoConnect();

    }

    @Override
    @PermissionFail(requestCode = 12)
    public void requestPressionFaild() {
        DebugLog.d("requestPressionFaild22222222222");
        finish();
    }
}
