/*
 * Turns a position picked from a list of share targets into a ShareUtils call for one of eight
 * platforms, then tells the user the outcome with a toast. The one-argument select goes through
 * shareImage and calls ShareUtils with no extra content. The two-argument select goes through
 * shareUrl and passes its string along to ShareUtils. Both paths use one Activity, kept from
 * construction, as the context for the ShareUtils call and for every toast. Results come back
 * through ShareUtils.OnShareListener callbacks, and each callback maps error, completion or cancel
 * to a string resource.
 */
package com.garmevio.veryfitplus.ui.listener;

import android.app.Activity;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.util.ShareUtils;
import com.vallelia.library.utils.ToastUtil;
import com.solmeza.multi.util.DebugLog;

/**
 * Keeps no state besides the Activity, so one instance can take any number of select calls in
 * turn.
 */
public class ShareListener {

    /**
     * Context passed to ShareUtils and ToastUtil. Each anonymous listener created below reaches it
     * through this object, so the Activity stays reachable for as long as any of those listeners
     * is.
     */
    private Activity activity;

    /**
     * Stores the activity as given, with no null check, so whatever is passed here is what every
     * later share and toast uses.
     */
    public ShareListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * 直接分享图片
     */
    public void select(int position) {
        // Delegates to shareImage. The position uses the same numbering as the two-argument form,
        // from 0 for Facebook to 7 for Sina.
        shareImage(position);
    }

    /**
     * 带有跳转到网页的分享
     */
    public void select(int position, String click_weather_info) {
        // The string is neither read nor checked here. It goes unchanged into the ShareUtils call
        // that the position selects, so a null or empty value reaches ShareUtils as is.
        shareUrl(position, click_weather_info);
    }

    /**
     * 直接分享图片
     */
    private void shareImage(int position) {
        // Positions 0 to 7 each pick one platform. There is no default branch, so any other value,
        // such as -1 or 8, starts no share and shows no toast. Every case ends with break, so one
        // call selects at most one platform.
        switch (position) {
            case 0://facebook
                ShareUtils.shareToFacebook(activity, new ShareUtils.OnShareListener() {
                    // No callback reads platformType, because the case that built the listener
                    // already fixes the platform.
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    // On Facebook a cancel shows the same sharing_fail text as an error, so the
                    // user sees no difference between the two. The other platforms show
                    // sharing_cancel on cancel.
                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }
                });
                break;
            case 1://instagram
                // From Instagram onward, every platform maps error to sharing_fail, completion to
                // sharing_success and cancel to sharing_cancel.
                ShareUtils.shareToInstagram(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 2://whatsapp
                ShareUtils.shareToWhatsApp(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 3://twitter
                ShareUtils.shareToTwitter(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 4://wechat
                // WeChat is the only platform whose callbacks also write a DebugLog line before
                // the toast, so its outcome shows up in the log as well as on screen.
                ShareUtils.shareToWeChat(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        DebugLog.i("分享失败");
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        DebugLog.i("分享成功");
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        DebugLog.i("分享取消");
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;

            case 5://qq
                ShareUtils.shareToQQ(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 6://friends
                // Position 6 calls shareToFirends, and ShareUtils decides which target that
                // reaches.
                ShareUtils.shareToFirends(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 7://Sina
                // Position 7 is the last case. Adding a platform means a new case here and a
                // matching case in shareUrl, because callers of either select overload rely on the
                // two switches keeping the same numbering.
                ShareUtils.shareToSina(activity, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
        }
    }

    /**
     * 分享跳转到指定页面
     */
    private void shareUrl(int position, String click_weather_info) {
        // Mirrors shareImage case for case, with the same positions and the same toasts. The only
        // difference is that each ShareUtils call receives click_weather_info before the listener,
        // and out-of-range positions again do nothing.
        switch (position) {
            case 0://facebook


                // Calls the overload of shareToFacebook that takes the extra string. Which
                // overload runs depends only on whether the caller used select with one argument
                // or two.
                ShareUtils.shareToFacebook(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    // As in shareImage, a Facebook cancel shows sharing_fail rather than
                    // sharing_cancel.
                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }
                });
                break;
            case 1://instagram
                ShareUtils.shareToInstagram(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 2://whatsapp
                ShareUtils.shareToWhatsApp(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 3://twitter
                ShareUtils.shareToTwitter(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 4://wechat
                // WeChat again logs each outcome before the toast, matching its image-sharing
                // listener.
                ShareUtils.shareToWeChat(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        DebugLog.i("分享失败");
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        DebugLog.i("分享成功");
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        DebugLog.i("分享取消");
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;

            case 5://qq
                ShareUtils.shareToQQ(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 6://friends
                ShareUtils.shareToFirends(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                break;
            case 7://Sina
                // Sina closes this switch at position 7, keeping it aligned with the last case of
                // shareImage.
                ShareUtils.shareToSina(activity, click_weather_info, new ShareUtils.OnShareListener() {
                    @Override
                    public void onError(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_fail);
                    }

                    @Override
                    public void onComplete(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_success);
                    }

                    @Override
                    public void onCancel(int platformType) {
                        ToastUtil.showCustomToast(activity, R.string.sharing_cancel);
                    }
                });
                // The method returns nothing. Success, failure or cancel is known only through the
                // listener callbacks and the toasts they show.
                break;
        }
    }
}
