/*
 * Handles user-account actions: reading the current user from the local database, and forwarding
 * mobile, password, profile and feedback requests to the server. After a successful server call,
 * changPassword stores the new password in SPUtils and changeMobile writes the new mobile into the
 * local UserInfoDomain. The two getCurrentUser variants look up the user differently. One queries
 * by the id stored under CURRENT_USER_ID_KEY, and the other asks DongHaDao.getUserInfoDomain.
 * updateUserInfo has a local-only form and a network form that goes through
 * AccoutManagerPresenter.
 */
package com.garmevio.odmframework.presenter;

import android.content.Context;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.domain.UserInfoDomainDao;
import com.vallelia.library.utils.NetWorkUtil;
import com.vallelia.library.utils.SPUtils;

import java.util.ArrayList;

/**
 * 用户相关的逻辑
 */
public class UserPresenterCard extends LywPresenterCard {

    /**
     * 获取当前用户
     */
    public void getCurrentUser(Context context, BaseCallback<UserInfoDomain> callback) {
        // With no stored id, the default is an empty string. unique() then returns null when no
        // row matches, and that null is passed to the callback.
        String userId = (String) SPUtils.get("CURRENT_USER_ID_KEY", "");
        UserInfoDomainDao userInfoDomainDao = DongHaDao.getInstance().getDaoSession().getUserInfoDomainDao();
        UserInfoDomain userInfoDomain = userInfoDomainDao.queryBuilder().where(UserInfoDomainDao.Properties.UserId.eq(userId)).unique();

        // The callback is optional and is called synchronously. Nothing is returned.
        if (callback != null) {
            callback.success(userInfoDomain);
        }
    }

    /**
     * Sends the code request for the current user id and hands the caller's callback directly to
     * the SDK.
     */
    public void getCodeForChangeMobile(String mobile,AngleFitCallback<Object> callback){
        AngleFitSdk.getInstance().getCodeForChangeMobile(BusImpl.getInstance().getUserId(),mobile,callback);
    }

    public  void changPassword(final String mobile,String oldPwd,final String newPwd,
                               final AngleFitCallback<Boolean> callback){
        AngleFitSdk.getInstance().changPassword(mobile, oldPwd, newPwd, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                // The new password is stored locally only after the server accepts it. The old
                // password is never stored.
                SPUtils.put("CURRENT_PWD_KEY",newPwd);
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * 修改手机号
     */
    public void changeMobile(final String mobile, String verifyCode,final AngleFitCallback callback) {
        AngleFitSdk.getInstance().changeMobile(BusImpl.getInstance().getUserId(), mobile, verifyCode, new AngleFitCallback<Object>() {
            @Override
            public void success(Object result) {
                // Only the local record gets the new mobile, through the local-only
                // updateUserInfo. This happens before the caller hears of success.
                UserInfoDomain userInfoDomain=getCurrentUser(null);
                userInfoDomain.setMobile(mobile);
                updateUserInfo(null,userInfoDomain);
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }

    /**
     * Reads the user through DongHaDao rather than by the stored user-id key. The context argument
     * is unused.
     */
    public UserInfoDomain getCurrentUser(Context context) {
        UserInfoDomain userInfoDomain = DongHaDao.getInstance().getUserInfoDomain();
        return userInfoDomain;
    }


    /**
     * Writes the user to the local database only. The context argument is unused.
     */
    public void updateUserInfo(Context context, UserInfoDomain user) {
        DongHaDao.getInstance().updateUserInfo(user);
    }


    public void updateUserInfo(Context context, UserInfoDomain user, final BaseCallback callback) {
        // When there is no network, the request fails at once with code -1 and the server is not
        // contacted. Otherwise the server update result is relayed, and the local database is not
        // touched.
        boolean isNetOk = NetWorkUtil.isNetWorkConnected(context);

        if (!isNetOk) {
            callback.error(new AGException(-1, "网络错误..."));
        } else {
            AccoutManagerPresenter accoutManagerPresenter=new AccoutManagerPresenter();
            accoutManagerPresenter.updateUserInfo(user, new BaseCallback<Boolean>() {
                @Override
                public void success(Boolean result) {
                    callback.success(result);
                }

                @Override
                public void error(AGException e) {
                    callback.error(e);
                }
            });

        }

    }


    /**
     * 上传反馈信息
     *
     * @param userId 用户ID
     * @param deviceId   设备ID
     * @param content 反馈信息
     * @param contact 联系电话
     * @param mobileBrand 手机品牌
     * @param os 手机操作系统
     * @param osVersion 系统版本
     * @param files 文件路径
     * @param logFileName 日志文件名
     * @param callback 回调
     */
    public void feedBack(String userId, String deviceId, String content, String contact, String mobileBrand, String os, String osVersion,
                         ArrayList<String> files, String logFileName, final AngleFitCallback<Boolean> callback) {
        // Forwards all feedback fields unchanged and relays the SDK's result to the caller.
        AngleFitSdk.getInstance().setFeedBackInfo(userId, deviceId, content, contact, mobileBrand, os, osVersion,
                files, logFileName, new AngleFitCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }
}
