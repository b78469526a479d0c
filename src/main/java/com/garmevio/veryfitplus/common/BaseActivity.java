/*
 * Common base for the app's screens. onCreate inflates the subclass layout, binds views, and runs
 * the map, view, data and listener hooks in that order. It then registers the activity with the
 * application and styles the status bar from the saved night flag. Subclasses share a lazily
 * created handler, one reused progress dialog and toast helpers, and onDestroy dismisses the
 * dialog, drops pending messages and unregisters the activity. Navigation helpers wrap
 * startActivity with optional extras, result codes, slide animations and finishing the current
 * screen, and permission requests go through PermissionGen under a single request code.
 */
package com.garmevio.veryfitplus.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.dialog.ComProgressDialog;
import com.garmevio.veryfitplus.util.HandlerUtil;
import com.vallelia.library.utils.NetWorkUtil;
import com.garmevio.veryfitplus.util.OnHandlerCallBack;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.library.utils.ToastUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public abstract class BaseActivity extends AppCompatActivity implements OnHandlerCallBack {

    /**
     * Null until initHandler or a send or post helper first needs it, and set back to null in
     * onDestroy, so a later call would build a new one.
     */
    protected HandlerUtil handler;
    /**
     * One dialog per activity, created by the first showProgressDialog call and reused afterwards;
     * on reuse only the message text is updated.
     */
    private ComProgressDialog comProgressDialog;
    /**
     * Shared by requestPression and both annotated callbacks; PermissionGen matches a result to
     * its callbacks through this value.
     */
    protected final static int REQUEST_CODE = 12;
    public Activity mActivity;
    public MyApplication myApplication;

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist, and the subclass
     * hooks run after both so they can use bound fields and myApplication; gaoDeMapInit gets the
     * saved state before initView runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        mActivity = this;
        ButterKnife.bind(this);
        myApplication = MyApplication.getInstance();
        gaoDeMapInit(savedInstanceState);
        initView();
        initData();
        initListener();
        ScreenUtils.initScreen(this);
        myApplication.addActivity(this);

        // The flag defaults to true when it was never saved; night keeps the default status bar
        // icons, otherwise the light-status-bar flag asks for dark icons on a light bar.
        boolean isNight = (boolean) SPUtils.get("isNight", true);
        if (isNight) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //设置沉浸式状态栏颜色
        setStatusbar();
    }

    /**
     * Empty hook; a subclass that needs the saved state before initView overrides it.
     */
    protected void gaoDeMapInit(Bundle savedInstanceState) {
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Optional hook that runs after initData.
     */
    public void initListener() {

    }

    public abstract int getContentViewLayoutId();


    /**
     * Only touches that no child view consumed reach here; on ACTION_DOWN the focused view's soft
     * keyboard is hidden, and the focus and token checks skip the case where no view has focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called at the end of onCreate with titleColor, and overridable so a screen can choose
     * another bar colour.
     */
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titleColor), 0);
    }

    /**
     * 初始化Handler
     */
    public void initHandler() {
        if (handler == null) {
            // The handler receives this activity as its OnHandlerCallBack.
            handler = new HandlerUtil<>(this);

        }
    }

    /**
     * A null token matches every pending message and runnable, so all are dropped while the
     * handler itself is kept.
     */
    public void clearMessage() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMessageCallBack(Message message) {
    }

    /**
     * A delay of -1 sends at once; any other value goes through sendEmptyMessageDelayed, and
     * Android treats a negative delay there as zero. Example: sendMessage(3, 500) delivers what=3
     * half a second later.
     */
    protected void sendMessage(int what, long delay) {
        if (handler == null) {
            initHandler();
        }
        if (delay != -1) {
            handler.sendEmptyMessageDelayed(what, delay);
        } else {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Same delay rule as the two-argument form; obtainMessage takes a pooled Message before obj is
     * attached.
     */
    protected void sendMessage(int what, Object obj, long delay) {
        if (handler == null) {
            initHandler();
        }
        Message msg = handler.obtainMessage(what);
        msg.obj = obj;
        if (delay != -1) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    protected void postHandler(Runnable run, long delay) {
        if (handler == null) {
            initHandler();
        }
        if (delay != -1) {
            handler.postDelayed(run, delay);
        } else {
            handler.post(run);
        }
    }

    /**
     * Posts with no delay, the same as postHandler(run, -1).
     */
    protected void postHandler(Runnable run) {
        if (handler == null) {
            initHandler();
        }
        handler.post(run);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The dialog is dismissed so it does not outlive its window, and pending callbacks are
        // removed so none runs against a destroyed activity.
        if (comProgressDialog != null) {
            comProgressDialog.dismiss();
            comProgressDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Unregisters this activity from the application list it joined in onCreate, then hands it
        // to the application's ref watcher.
        myApplication.removeActivityIsFinish(this, false);
        MyApplication.getInstance().getmRefWatcher().watch(this);
    }

    /**
     * 判断网络连接
     *
     * @return
     */
    protected boolean checkConnet() {
        // When offline, opens the network settings screen and returns false so callers can stop;
        // returns true otherwise.
        if (!NetWorkUtil.isNetWorkConnected(getApplicationContext())) {
            NetWorkUtil.openSetting(this);
            return false;
        }
        return true;
    }

    /**
     * 显示进度对话框
     *
     * @param msg
     */
    protected void showProgressDialog(int msg) {
        showProgressDialog(getString(msg));
    }

    /**
     * 显示进度对话框
     *
     * @param msg
     */
    protected void showProgressDialog(String msg) {
        // The first call builds the dialog with this message; later calls only change its text and
        // show it again.
        if (comProgressDialog == null) {
            comProgressDialog = new ComProgressDialog.Builder(mActivity)
                    .setMessage(msg).create();
        } else {
            comProgressDialog.setMessage(msg);
        }
        comProgressDialog.show();
    }

    /**
     * 显示进度对话框
     *
     * @param msg
     */
    protected void showProgressDialog(String msg, int res) {
        // The background drawable applies only when the dialog is built here; a dialog created
        // earlier keeps its original background.
        if (comProgressDialog == null) {
            comProgressDialog = new ComProgressDialog.Builder(mActivity)
                    .setMessage(msg).setBgDrawable(res).create();
        } else {
            comProgressDialog.setMessage(msg);
        }
        comProgressDialog.show();
    }

    protected void showProgressDialog(String msg, int res, boolean hasBg) {
        // As in the two-argument form, res and hasBg take effect only when the dialog is first
        // created.
        if (comProgressDialog == null) {
            comProgressDialog = new ComProgressDialog.Builder(mActivity)
                    .setMessage(msg).setBgDrawable(res).setHasBg(hasBg).create();
        } else {
            comProgressDialog.setMessage(msg);
        }
        comProgressDialog.show();
    }


    /**
     * 隐藏对话框
     */
    protected void dissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, and keeps the instance for
        // reuse.
        if (comProgressDialog != null && comProgressDialog.isShowing()) {
            comProgressDialog.dismiss();
        }
    }

    /**
     * 显示吐丝
     *
     * @param msg
     */
    protected void toastMsg(String msg) {
        ToastUtil.showCustomToast(this, msg);
    }

    /**
     * 显示吐丝
     *
     * @param msg
     */
    protected void toastMsg(int msg) {
        ToastUtil.showCustomToast(this, getString(msg));
    }

    /**
     * 启动新的Activity
     *
     * @param clazz
     */
    protected void startActivity(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
    }

    /**
     * Android requires overridePendingTransition right after startActivity or finish; this
     * bottom-in, top-out slide is reversed by finishActivityHasAnim.
     */
    protected void startActivityHasAnim(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    protected void finishActivityHasAnim() {
        finish();
        overridePendingTransition(R.anim.push_top_in, R.anim.push_bottom_out);
    }

    /**
     * Finishing after the start removes this screen from the back stack.
     */
    protected void startActivityAndSelfFinish(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
        finish();
    }

    protected void startActivityAndSelfFinishHasAnim(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        finish();
    }

    protected void startActivityAndSelfFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    protected void startActivityAndSelfFinishHasAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        finish();
    }

    /**
     * 启动新的Activity并携带数据
     *
     * @param clazz
     */
    protected void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startActivityHasAnim(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    /**
     * The result returns to this activity's onActivityResult with the given requestCode.
     */
    protected void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void startActivityForResultHasAnim(Class clazz, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    protected void startActivityForResult(Class clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void startActivityForResultHasAnim(Class clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }


    public void requestPression(String[] permissions) {

        PermissionGen.with(this)
                .addRequestCode(REQUEST_CODE)
                .permissions(permissions)
                .request();
    }

    /**
     * Only logs; a subclass overrides this to act when the request succeeds.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void requestPressionSuccess() {
        DebugLog.d("requestPressionSuccess");
    }

    @PermissionFail(requestCode = REQUEST_CODE)
    public void requestPressionFaild() {
        DebugLog.d("requestPressionFaild");
    }

    /**
     * Forwards every permission result to PermissionGen, which calls the annotated method that
     * matches the request code and outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides the progress dialog and finishes the activity when the error code is -1; the failure
     * toast is shown in both cases, even after finish was requested.
     */
    protected void deviceSettingFaile(AGException e) {
        dissProgressDialog();
        if (e.getErrorCode() == -1) {
            finish();
        }
        toastMsg(getString(R.string.setting_fail));
    }
}
