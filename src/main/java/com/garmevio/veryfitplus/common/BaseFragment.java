/*
 * Common base for fragments, mirroring the activity base. onCreateView inflates and binds the
 * layout, runs initViews and, if the fragment is already visible, the first initData.
 * setUserVisibleHint and onCreateView share the isInit and isCurrentFragmentVisible flags, so
 * initData runs once and later visibility calls refreshData. Messaging, dialog, toast, navigation
 * and permission helpers work as in the activity but go through the host activity held in
 * mActivity.
 */
package com.garmevio.veryfitplus.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.dialog.ComProgressDialog;
import com.garmevio.veryfitplus.util.HandlerUtil;
import com.vallelia.library.utils.NetWorkUtil;
import com.garmevio.veryfitplus.util.OnHandlerCallBack;
import com.vallelia.library.utils.ToastUtil;
import com.solmeza.multi.util.DebugLog;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Base fragment. Data loads on the first visible hint once the view exists, or in onCreateView
 * when the hint came first, and it owns a handler created on first use and a reused progress
 * dialog; both are cleared when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment implements OnHandlerCallBack {
    /**
     * Captured in onCreate when still null; dialogs, toasts and most navigation helpers depend on
     * it.
     */
    protected FragmentActivity mActivity;
    private ComProgressDialog comProgressDialog;
    protected HandlerUtil handler;
    /**
     * True before the first onCreateView and again after onDestroyView, so async callbacks can
     * check isViewDestroy before touching views.
     */
    protected boolean isDestroyView = true;
    protected final static int REQUEST_CODE = 12;
    protected View mRootView;
    protected Context context;

    /**
     * Builds the fragment by reflection through its public no-argument constructor; on failure the
     * exception is printed and null is returned, and args are attached only to a created instance.
     * The cast to T is unchecked, so a mismatched class fails at the caller's assignment.
     */
    public static <T extends Fragment> T newInstance(Class clz, Bundle args) {
        T instance = null;
        try {
            instance = (T) clz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (null != instance) {
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flag so this instance's first visible view loads through initData.
        isInit = false;
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestroyView = false;
        context = getContext();
        mRootView = inflater.inflate(getContentViewLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        initViews();
        // Covers a setUserVisibleHint(true) that arrived before the view existed: the hint was
        // only recorded, so the first load happens here.
        if (isCurrentFragmentVisible && !isInit) {
            isInit = true;
            initData();
        }
        return mRootView;
    }

    protected abstract int getContentViewLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void refreshData();

    /**
     * Both flags are shared with setUserVisibleHint; isInit stays true after onDestroyView, so a
     * recreated view skips initData here and the next visible hint calls refreshData instead.
     */
    private boolean isInit;
    private boolean isCurrentFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String className = this.getClass().getSimpleName();
        DebugLog.d("BaseFragment=" + className);

        isCurrentFragmentVisible = isVisibleToUser;
        // Example: in a pager the hint for page two may arrive while mRootView is null, so only
        // the flag is stored; once the view exists, a later true hint calls refreshData because
        // isInit is already set.
        if (isCurrentFragmentVisible && mRootView != null) {
            if (!isInit) {
                isInit = true;
                initData();
            } else {
                refreshData();
            }
        }
    }

    /**
     * 初始化Handler
     */
    public void initHandler() {
        if (handler == null) {
            handler = new HandlerUtil<>(this);

        }
    }

    @Override
    public void onMessageCallBack(Message message) {
    }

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

    /**
     * Unlike the activity version, any delay of zero or less posts at once.
     */
    protected void postHandler(Runnable run, long delay) {
        if (handler == null) {
            initHandler();
        }
        if (delay > 0) {
            handler.postDelayed(run, delay);
        } else {
            handler.post(run);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View state, pending handler messages and the showing dialog are released here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        dissProgressDialog();
        // With the root cleared, setUserVisibleHint skips loading until onCreateView runs again.
        mRootView = null;
        isDestroyView = true;
        ButterKnife.unbind(this);
    }

    /**
     * 判断网络连接
     *
     * @return
     */
    protected boolean checkConnet() {
        // Checks through the host activity; when offline it opens network settings and returns
        // false.
        if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
            NetWorkUtil.openSetting(mActivity);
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
        // Unlike the activity helper, an existing dialog is shown again with the message it was
        // built with; msg is used only on first creation.
        if (comProgressDialog == null) {
            comProgressDialog = new ComProgressDialog.Builder(mActivity)
                    .setMessage(msg).create();
        }
        comProgressDialog.show();
    }

    /**
     * 隐藏对话框
     */
    protected void dissProgressDialog() {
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
        ToastUtil.showCustomToast(mActivity, msg);
    }

    /**
     * 显示吐丝
     *
     * @param msg
     */
    protected void toastMsg(int msg) {
        ToastUtil.showCustomToast(mActivity, getString(msg));
    }

    /**
     * 启动新的Activity
     *
     * @param clazz
     */
    protected void startActivity(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivity(intent);
    }

    /**
     * 启动新的Activity并携带数据
     *
     * @param clazz
     */
    protected void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * Started through the host activity, so the result reaches the activity's onActivityResult,
     * not this fragment's.
     */
    protected void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        mActivity.startActivityForResult(intent, requestCode);
    }

    protected void startActivityForResult(Class clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, requestCode);
    }

    protected void startActivityAnimator(Class clazz) {
        Intent intent = new Intent(mActivity, clazz);
        // This is the fragment's own startActivity(Intent), and the transition is applied to the
        // host activity right after it.
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    protected void startActivityAnimator(Intent intent) {
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    protected void startActivityForResultAnimator(Intent intent, int requestCode) {
        // Uses Fragment.startActivityForResult, so unlike startActivityForResult(Class, int) the
        // result is delivered to this fragment.
        startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    public boolean isViewDestroy() {
        return isDestroyView;
    }


    public void requestPression(String[] permissions) {

        PermissionGen.with(this)
                .addRequestCode(REQUEST_CODE)
                .permissions(permissions)
                .request();
    }

    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void requestPressionSuccess() {
        com.vallelia.library.utils.DebugLog.d("requestPressionSuccess");
    }

    @PermissionFail(requestCode = REQUEST_CODE)
    public void requestPressionFaild() {
        com.vallelia.library.utils.DebugLog.d("requestPressionFaild");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to PermissionGen, which invokes this fragment's annotated method that
        // matches REQUEST_CODE and the outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
