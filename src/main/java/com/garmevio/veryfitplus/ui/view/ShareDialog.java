/*
 * Shows a bottom dialog for sharing a day's activity result. It holds a headline, achievement
 * texts, a centre image, pulsing star images and a horizontal row of share icons. The adapter is
 * built in the constructor, but the dialog, the star array and the scale animation are only
 * created on the first show call, so show must run before isShow or any other use of the dialog.
 * show fills in the step count and date and renders the level it was given at once, then asks
 * AngleFitSdk for that date's level and renders again when the answer arrives. Tapping an icon
 * captures the data area as a screenshot and passes the icon position to a ShareListener.
 */
package com.garmevio.veryfitplus.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.listener.ShareListener;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.vallelia.library.utils.NetWorkUtil;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShareDialog {
    Activity mActivity;
    /**
     * Filled once in showShareDialog with the seven star views; all of them share one animation
     * instance, so they pulse in step.
     */
    ImageView[] starImg;
    Dialog shareDialog;
    ScaleAnimation animation;
    CommonRecyclerViewAdapter adapter;
    /**
     * Distance from the last show call; upateShareDialog divides it by 1000 for the kilometre
     * figure.
     */
    int curDistance;

    public ShareDialog(Activity mActivity) {
        this.mActivity = mActivity;
        // The order of icons here fixes the position later passed to ShareListener.select: 0 is
        // the first icon (facebook) and 6 the last (friends).
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.share_facebook);
        list.add(R.mipmap.share_instargram);
        list.add(R.mipmap.share_whatsapp);
        list.add(R.mipmap.share_twitter);
        list.add(R.mipmap.share_weixin);
        list.add(R.mipmap.share_qq);
        list.add(R.mipmap.share_friends);
        // Each item gets a fixed width so that about five and a half icons fit across the screen;
        // on a 1080 px wide screen this is 1080 / 5.5 = 196.36, cast to 196 px.
        final float avgWidth = ScreenUtils.getScreenWidth(mActivity) / 5.5f;
        adapter = new CommonRecyclerViewAdapter<Integer>(mActivity, R.layout.item_share, list) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, Integer res, int position) {
                holder.getView(R.id.layout).getLayoutParams().width = (int) avgWidth;
                holder.setImageResource(R.id.image, res);
            }
        };
    }

    public void show(int level, int curSteps, Date curDate, int distance) {
        // Created only once and then reused; showShareDialog also sets starImg and animation,
        // which the loop below needs.
        if (shareDialog == null)
            shareDialog = showShareDialog(new ShareListener(mActivity));
        for (ImageView img : starImg) {
            // Reattaching the shared animation and calling startNow restarts the pulse each time
            // the dialog reopens.
            img.setAnimation(animation);
        }
        // Must be set before upateShareDialog, which formats this distance for levels 7 and above.
        this.curDistance = distance;
        animation.startNow();
        shareDialog.show();
        // Renders the level supplied by the caller right away; the SDK callback below may replace
        // it with the level it reports.
        upateShareDialog(level);
        ((RecyclerView) shareDialog.findViewById(R.id.recyclerView)).setAdapter(adapter);
        ((TextView) shareDialog.findViewById(R.id.step)).setText("" + curSteps);
        ((TextView) shareDialog.findViewById(R.id.timeTv)).setText(new SimpleDateFormat("MM月dd日").format(curDate));
        // Maps the stored first-day-of-week setting to the value passed to getLeves: 1 stays 1, 2
        // stays 2, 0 becomes 7, and any other stored value passes unchanged; 1 is the default when
        // nothing is stored.
        int startWeek = (Integer) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        int tempStartWeek = startWeek;
        if (startWeek == 1) {
            tempStartWeek = 1;
        } else if (startWeek == 2) {
            tempStartWeek = 2;
        } else if (startWeek == 0) {
            tempStartWeek = 7;
        }
        // Asks the SDK for the level of curDate, formatted yyyy-MM-dd, for the current user. On
        // success the returned string is parsed as an int and the dialog is redrawn with it; on
        // error only the stack trace is printed and the level shown earlier stays.
        AngleFitSdk.getInstance().getLeves((String) SPUtils.get("CURRENT_USER_ID_KEY", ""), tempStartWeek, new SimpleDateFormat("yyyy-MM-dd").format(curDate), new AngleFitCallback<String>() {
            @Override
            public void success(String s) {
                int level = Integer.parseInt(s);
                upateShareDialog(level);
            }

            @Override
            public void error(AGException e) {
                e.printStackTrace();
            }
        });
    }

    public boolean isShow() {
        // Only valid after the first show, since shareDialog is created there and is null until
        // then.
        return shareDialog.isShowing();
    }

    private Dialog showShareDialog(final ShareListener listener) {
        // The dialog sits at the bottom, is stretched to the full display width, is cancelable and
        // leaves the screen behind it undimmed.
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_share_step);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().width = mActivity.getWindowManager().getDefaultDisplay().getWidth();

        dialog.getWindow().setDimAmount(0.0f);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        final RelativeLayout data = (RelativeLayout) dialog.findViewById(R.id.data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The click listener is installed on the shared adapter here, so it holds this dialog's
        // data layout; because the dialog is built only once, only one such listener is set.
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored when there is no network connection; the data layout is
                // captured before the listener receives the position.
                if (NetWorkUtil.isNetWorkConnected(mActivity)) {
                    ScreenShot.shoot(mActivity, data);
                    listener.select(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; the dialog and its views are kept for the next show.
                dialog.dismiss();
            }
        });
        ImageView start1 = (ImageView) dialog.findViewById(R.id.start1);
        ImageView start2 = (ImageView) dialog.findViewById(R.id.start2);
        ImageView start3 = (ImageView) dialog.findViewById(R.id.start3);
        ImageView start4 = (ImageView) dialog.findViewById(R.id.start4);
        ImageView start5 = (ImageView) dialog.findViewById(R.id.start5);
        ImageView start6 = (ImageView) dialog.findViewById(R.id.start6);
        ImageView start7 = (ImageView) dialog.findViewById(R.id.start7);
        // Scales each star from 50% to 140% around its centre over 1000 ms, then back again,
        // repeating without end, so the stars keep pulsing while shown.
        animation = new ScaleAnimation

                (0.5f, 1.4f, 0.5f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        starImg = new ImageView[7];
        starImg[0] = start1;
        starImg[1] = start2;
        starImg[2] = start3;
        starImg[3] = start4;
        starImg[4] = start5;
        starImg[5] = start6;
        starImg[6] = start7;

        return dialog;
    }

    /**
     * Switches the content by level. Below 7 the step unit is shown; from 7 up the distance unit
     * is shown and the step field is overwritten with the distance. Each call first makes the
     * title and both texts visible again, so a text hidden for level 4 or 5 comes back on the next
     * call.
     */
    private void upateShareDialog(int level) {
        TextView title = (TextView) shareDialog.findViewById(R.id.title);
        TextView text1 = (TextView) shareDialog.findViewById(R.id.text1);
        TextView text2 = (TextView) shareDialog.findViewById(R.id.text2);
        ImageView center = (ImageView) shareDialog.findViewById(R.id.center);
        TextView stepUnit = (TextView) shareDialog.findViewById(R.id.step_unit);
        TextView distanceUnit = (TextView) shareDialog.findViewById(R.id.distance_unit);
        stepUnit.setVisibility(level < 7 ? View.VISIBLE : View.GONE);
        distanceUnit.setVisibility(level >= 7 ? View.VISIBLE : View.GONE);
        String formatDis = "";
        if (level >= 7) {
            Units units = SolmeZaPlusDao.getInstance().getUnits();
            int disUnit = units.dist;
            // Example: curDistance 8500 gives 8.5, shown as "8.50" in km when units.dist is 1; any
            // other dist value converts it to miles with UnitUtil.km2mile.
            float tempDistance = curDistance / 1000f;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (disUnit == 1) {
                // formatDis ends with a comma and is only used in the level 7 text.
                formatDis = decimalFormat.format(tempDistance) + mActivity.getResources().getString(R.string.km) + ",";
                ((TextView) shareDialog.findViewById(R.id.step)).setText(decimalFormat.format(tempDistance));
                distanceUnit.setText(mActivity.getResources().getString(R.string.km));
            } else {
                formatDis = decimalFormat.format(UnitUtil.km2mile(tempDistance)) + mActivity.getResources().getString
                        (R.string
                                .mi) + ",";
                ((TextView) shareDialog.findViewById(R.id.step)).setText(decimalFormat.format(UnitUtil.km2mile
                        (tempDistance)));
                distanceUnit.setText(mActivity.getResources().getString(R.string.mi));
            }
        }

        // Level 0 shows the yellow image and hides all three texts.
        if (level == 0) {
            center.setImageResource(R.mipmap.share_yellow);
            title.setVisibility(View.INVISIBLE);
            text1.setVisibility(View.INVISIBLE);
            text2.setVisibility(View.INVISIBLE);
        } else {
            title.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            // A level outside 0 to 7 matches no branch here, so the title, texts and image keep
            // what the previous call set, now made visible.
            if (level == 1) {
                title.setText(mActivity.getResources().getString(R.string.achieve_title1));
                text1.setText(mActivity.getResources().getString(R.string.achieve_text1));
                text2.setText(mActivity.getResources().getString(R.string.achieve_text1_1));
                center.setImageResource(R.mipmap.share_yellow);
            } else if (level == 2) {
                title.setText(mActivity.getResources().getString(R.string.achieve_title1));
                text1.setText(mActivity.getResources().getString(R.string.achieve_text1_2));
                text2.setText(mActivity.getResources().getString(R.string.achieve_text1_3));
                center.setImageResource(R.mipmap.share_purple);

            } else if (level == 3) {
                title.setText(mActivity.getResources().getString(R.string.achieve_title2));
                text1.setText(mActivity.getResources().getString(R.string.achieve_text2));
                text2.setText(mActivity.getResources().getString(R.string.achieve_text2_1));
                center.setImageResource(R.mipmap.share_blue);

            } else if (level == 4) {
                title.setText(mActivity.getResources().getString(R.string.achieve_title2));
                text1.setText(mActivity.getResources().getString(R.string.achieve_text2_2));
                // Level 4 has no second line.
                text2.setVisibility(View.INVISIBLE);
                center.setImageResource(R.mipmap.share_orange);

            } else if (level == 5) {
                title.setText(mActivity.getResources().getString(R.string.achieve_title3));
                // Level 5 has no first line.
                text1.setVisibility(View.INVISIBLE);
                text2.setText(mActivity.getResources().getString(R.string.achieve_text2_3));
                center.setImageResource(R.mipmap.share_green);

            } else if (level == 6) {
                title.setText(mActivity.getResources().getString(R.string.achieve_title4));
                text1.setText(mActivity.getResources().getString(R.string.achieve_text4));
                text2.setText(mActivity.getResources().getString(R.string.achieve_text4_1));
                center.setImageResource(R.mipmap.share_blue01);

            } else if (level == 7) {
                center.setImageResource(R.mipmap.share_red);
                title.setText(mActivity.getResources().getString(R.string.achieve_title5));
                // Only level 7 embeds the formatted distance in its text.
                text1.setText(mActivity.getResources().getString(R.string.achieve_text5) + formatDis);
                text2.setText(mActivity.getResources().getString(R.string.achieve_text5_1));
            }
        }
    }
}
