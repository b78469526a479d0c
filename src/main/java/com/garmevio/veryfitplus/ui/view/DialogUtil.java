/*
 * Builds and shows the app's dialogs from static methods, and the methods keep no state between
 * calls. The bottom sheets share one path: bottomDialog creates the dialog, column and button
 * build the content, and showAtBottom sets full width at the bottom and shows it. The wheel
 * pickers add wheel() and showWheels(); the chosen wheel indices are read only when OK is tapped,
 * then passed to the listener. The message dialogs use CommonDialog.Builder instead.
 */
package com.garmevio.veryfitplus.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.listener.ShareListener;
import com.garmevio.veryfitplus.ui.view.wheel.ArrayWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.NumericWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.OnWheelChangedListener;
import com.garmevio.veryfitplus.ui.view.wheel.WheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's small dialogs: tips, guides, share sheets, photo source, sex, and wheel pickers for
 * birthday, height, weight and the first day of the week. Each shows itself.
 */
public class DialogUtil {

    /**
     * File names under Constant.PIC_PATH of the cropped avatar and of the camera photo.
     */
    public static String cropTemp = "/crop_temp.jpg";
    public static String photoTemp = "/photo_temp.jpg";

    /**
     * ShareListener gets the position of the tapped icon, which is an index into this array.
     * Reordering the array changes which platform each index means.
     */
    private static final int[] SHARE_ICONS = {R.mipmap.share_facebook, R.mipmap.share_instargram,
            R.mipmap.share_whatsapp, R.mipmap.share_twitter, R.mipmap.share_weixin, R.mipmap.share_qq,
            R.mipmap.share_friends};

    /**
     * Used by the two-button dialogs. Exactly one method is called, after the dialog has closed.
     */
    public interface OnSportSetListener {
        void onConfirm();

        void onCancle();
    }

    /**
     * month and day are 1-based, so January is 1.
     */
    public interface OnBirthdaySelectListener {
        void onBirthdaySelect(int year, int month, int day);
    }

    /**
     * dec is the fraction wheel's index. It equals the shown value because that wheel starts at 0.
     */
    public interface OnHeightSelectListener {
        void onHeightSelect(int inte, int dec, int unit);
    }

    public interface OnWeightSelectListener {
        void onWeightSelect(int inte, int dec, int unit);
    }

    /**
     * position is the wheel index in the order Monday, Sunday, Saturday.
     */
    public interface OnStartWeekSelectListener {
        void onOk(int position);
    }

    public interface ISelectPhotoListener {
        void takePhoto();

        void gallery();
    }

    public interface ISelectSexListener {
        void male();

        void female();
    }

    /**
     * A full-screen guide page from layoutRes; a tap closes it and then runs next (may be null).
     */
    public static void showOperateGuideDialog(Context context, int layoutRes, final View.OnClickListener next) {
        // The translucent theme without a title lets the guide lie over the screen beneath.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide closes first, so next can open another guide without this one staying
                // on top.
                dialog.dismiss();
                if (next != null) {
                    next.onClick(v);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * A message with OK (onConfirm) and Cancel (onCancle); either closes it. Back does not.
     */
    public static Dialog showSportTipDialog(Context context, String msg, final OnSportSetListener listener) {
        // Both buttons call listener with no null check, so listener must not be null. The dialog
        // is returned as well, so the caller can close it from outside.
        Dialog dialog = new CommonDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onCancle();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onConfirm();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The map source list (the adapter) with OK (onConfirm) and Cancel (onCancle).
     */
    public static void showMapChooseDialog(Activity activity, RecyclerView.Adapter adapter, final OnSportSetListener listener) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // This method never reads a selection from the list. OK and Cancel only call onConfirm or
        // onCancle.
        new CommonDialog.Builder(activity)
                .setTitle(R.string.map_source)
                .setView(recyclerView)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onCancle();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onConfirm();
                    }
                })
                .create().show();
    }

    /**
     * Tells that a too short workout is not saved; OK closes it and runs onOk.
     */
    public static void showNotSaveDataDialog(Activity activity, View.OnClickListener onOk) {
        showOkDialog(activity, activity.getString(R.string.sport_not_save_tip), onOk);
    }

    /**
     * Tells that a too short run is not saved; OK closes it and runs onOk.
     */
    public static void showDisTanceNotSaveDataDialog(Activity activity, View.OnClickListener onOk) {
        showOkDialog(activity, activity.getString(R.string.sport_distance_not_save_tip), onOk);
    }

    /**
     * Tells that the workout's goal (text) was reached.
     */
    public static void showTargetFinishDialog(Activity activity, String target) {
        new CommonDialog.Builder(activity)
                .setTitle(R.string.achieve_title2)
                .setMessage(target)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Serves the not-saved notices. Back cannot close it, so OK is the only way out.
     */
    private static void showOkDialog(Activity activity, String msg, final View.OnClickListener onOk) {
        new CommonDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // onOk gets null in place of a view, so it must not use its argument; onOk
                        // itself must not be null.
                        onOk.onClick(null);
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * The share sheet for the picture just taken: a tap on a platform shares it there.
     */
    public static void showShareActivityDialog(Activity activity, final ShareListener listener) {
        showShareSheet(activity, listener, null);
    }

    /**
     * The share sheet for a web page: a tap on a platform shares url there.
     */
    public static void showShareUrlDialog(Activity activity, String url, ShareListener listener) {
        showShareSheet(activity, listener, url);
    }

    /**
     * Serves both share entries. A null url means the picture share and calls select(position);
     * otherwise select(position, url) is called. The sheet is a horizontal row of icons above a
     * Cancel button.
     */
    private static void showShareSheet(Activity activity, final ShareListener listener, final String url) {
        final Dialog dialog = bottomDialog(activity);
        List<Integer> icons = new ArrayList<>();
        // The int array is boxed into a List for the list adapter.
        for (int icon : SHARE_ICONS) {
            icons.add(icon);
        }
        CommonRecyclerViewAdapter<Integer> adapter = new CommonRecyclerViewAdapter<Integer>(activity, R.layout.item_share, icons) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, Integer res, int position) {
                holder.setImageResource(R.id.image, res);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                dialog.dismiss();
                if (url == null) {
                    listener.select(position);
                } else {
                    listener.select(position, url);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        LinearLayout root = column(activity);
        root.addView(recyclerView);
        root.addView(button(activity, R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        showAtBottom(dialog, root);
    }

    /**
     * Camera, gallery or cancel (layout dialog_selectphoto).
     */
    public static void showSelectPhotoDialog(Activity activity, final ISelectPhotoListener listener) {
        final Dialog dialog = bottomDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_selectphoto, null);
        // The layout must contain take_photo, gallery and cancle, or findViewById returns null and
        // the call fails here. Each action closes the sheet before it calls the listener.
        view.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.takePhoto();
            }
        });
        view.findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.gallery();
            }
        });
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        showAtBottom(dialog, view);
    }

    /**
     * Male or female; the current one (gender 0 male, 1 female) is marked.
     */
    public static Dialog showSelectSexDialog(Activity activity, int gender, final ISelectSexListener listener) {
        final Dialog dialog = bottomDialog(activity);
        LinearLayout root = column(activity);
        Button male = button(activity, R.string.male, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.male();
            }
        });
        Button female = button(activity, R.string.female, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.female();
            }
        });
        (gender == 0 ? male : female).setSelected(true);
        // Any gender other than 0 has marked the female button, not only 1. Male is added first,
        // so it sits above female.
        root.addView(male);
        root.addView(female);
        showAtBottom(dialog, root);
        return dialog;
    }

    /**
     * Year, month and day wheels starting at ymd; the day wheel follows the month's length.
     */
    public static void showWheelBirthDayDialog(Activity activity, int[] ymd, final OnBirthdaySelectListener listener) {
        // Years run from 1900 to the current year, so a year's wheel index is year - 1900; ymd[0]
        // of 1990 starts at index 90.
        final int startYear = 1900;
        final int endYear = Calendar.getInstance().get(Calendar.YEAR);
        final WheelView year = wheel(activity, new NumericWheelAdapter(startYear, endYear), ymd[0] - startYear);
        // Months and days are 1-based values on 0-based wheels. That is why 1 is subtracted here
        // and added back when the result is reported.
        final WheelView month = wheel(activity, new NumericWheelAdapter(1, 12, "%02d"), ymd[1] - 1);
        // The day wheel starts out sized for the given month; February 2000 gives 29 days.
        final WheelView day = wheel(activity, new NumericWheelAdapter(1, daysOf(ymd[0], ymd[1]), "%02d"), ymd[2] - 1);
        OnWheelChangedListener monthLength = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Runs on both year and month changes, because February's length depends on the
                // year. Moving from 31 January to February 2001 gives 28 days, and the current
                // index becomes min(30, 27) = 27, which is day 28.
                int days = daysOf(startYear + year.getCurrentItem(), month.getCurrentItem() + 1);
                int current = Math.min(day.getCurrentItem(), days - 1);
                // The new adapter replaces the day list, and the clamped index set after it stays
                // inside the new range.
                day.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
                day.setCurrentItem(current);
            }
        };
        year.setOnWheelChangedListener(monthLength);
        month.setOnWheelChangedListener(monthLength);
        showWheels(activity, new Runnable() {
            @Override
            public void run() {
                listener.onBirthdaySelect(startYear + year.getCurrentItem(), month.getCurrentItem() + 1,
                        day.getCurrentItem() + 1);
            }
        }, year, month, day);
    }

    /**
     * Whole part (range[0]..range[1]) and fraction wheels and the unit (values[2]: 0 cm with
     * tenths, 1 ft with inches). The listener gets the whole part's wheel index.
     */
    public static void showWheelHeightDialog(Activity activity, int[] range, int[] values, final OnHeightSelectListener listener) {
        final int unit = values[2];
        // values[0] is a wheel index, not a height: with range 100..250, index 70 shows 170.
        final WheelView inte = wheel(activity, new NumericWheelAdapter(range[0], range[1]), values[0]);
        // Any unit other than 0 gets the wheel from 0 to 11.
        final WheelView dec = wheel(activity, unit == 0 ? new NumericWheelAdapter(0, 9, ".%d") : new NumericWheelAdapter(0, 11), values[1]);
        // The unit wheel has one fixed entry, so it only labels the values. The unit cannot be
        // changed here and is passed back as given.
        WheelView unitWheel = wheel(activity, new ArrayWheelAdapter<>(new String[]{
                activity.getString(unit == 0 ? R.string.cm : R.string.ft)}), 0);
        showWheels(activity, new Runnable() {
            @Override
            public void run() {
                listener.onHeightSelect(inte.getCurrentItem(), dec.getCurrentItem(), unit);
            }
        }, inte, dec, unitWheel);
    }

    /**
     * Whole part (range[0]..range[1]), tenths and unit (values[2]: 1 kg, 2 lb, 3 st) wheels. The
     * listener gets the whole part's wheel index.
     */
    public static void showWheelWeightDialog(Activity activity, int[] range, int[] values, final OnWeightSelectListener listener) {
        final int unit = values[2];
        final WheelView inte = wheel(activity, new NumericWheelAdapter(range[0], range[1]), values[0]);
        final WheelView dec = wheel(activity, new NumericWheelAdapter(0, 9, ".%d"), values[1]);
        // Any unit other than 2 or 3 labels the wheel kg.
        int unitText = unit == 2 ? R.string.lb : unit == 3 ? R.string.st : R.string.kg;
        WheelView unitWheel = wheel(activity, new ArrayWheelAdapter<>(new String[]{activity.getString(unitText)}), 0);
        showWheels(activity, new Runnable() {
            @Override
            public void run() {
                listener.onWeightSelect(inte.getCurrentItem(), dec.getCurrentItem(), unit);
            }
        }, inte, dec, unitWheel);
    }

    /**
     * Monday (0), Sunday (1) or Saturday (2) as the first day of the week.
     */
    public static void showWheelStartWeekDialog(Activity activity, int position, final OnStartWeekSelectListener listener) {
        String[] days = {activity.getString(R.string.monday), activity.getString(R.string.sunday),
                activity.getString(R.string.saturday)};
        final WheelView wheel = wheel(activity, new ArrayWheelAdapter<>(days), position);
        showWheels(activity, new Runnable() {
            @Override
            public void run() {
                listener.onOk(wheel.getCurrentItem());
            }
        }, wheel);
    }

    /**
     * Gives the length of a 1-based month in the given year, leap years included, so (2000, 2)
     * gives 29 and (1900, 2) gives 28. clear() drops the current time fields, so only the year,
     * the month and day 1 are set.
     */
    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, so 1 is taken from month.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The adapter is set first, so the starting index refers to its items.
     */
    private static WheelView wheel(Context context, WheelAdapter adapter, int current) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(current);
        return wheel;
    }

    /**
     * The wheels side by side over Cancel and OK; OK runs onOk.
     */
    private static void showWheels(Activity activity, final Runnable onOk, WheelView... wheels) {
        final Dialog dialog = bottomDialog(activity);
        LinearLayout root = column(activity);
        LinearLayout row = new LinearLayout(activity);
        // Each wheel gets an equal share of the width (width 0 with weight 1) and a fixed height
        // of 200 dp.
        int height = (int) dp(activity, 200);
        for (WheelView wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(row);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button(activity, R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(activity, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels are read only here, after OK is tapped; Cancel never runs onOk.
                dialog.dismiss();
                onOk.run();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        showAtBottom(dialog, root);
    }

    private static Dialog bottomDialog(Context context) {
        return new Dialog(context, R.style.MyDialog);
    }

    private static void showAtBottom(Dialog dialog, View content) {
        dialog.setContentView(content);
        // The window's gravity and width are set so the sheet spans the bottom edge of the screen,
        // while its height wraps the content.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(dialog.getContext().getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static LinearLayout column(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 8 dp becomes 24 px at density 3.
        int padding = (int) dp(context, 8);
        root.setPadding(padding, padding, padding, padding);
        return root;
    }

    private static Button button(Context context, int text, View.OnClickListener listener) {
        // The borderless style is passed as the default style attribute, so the buttons draw flat
        // with no button background.
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private static float dp(Context context, float dp) {
        // Converts dp to pixels for this screen's density. Callers cut the result to an int: 200
        // dp at density 2.625 is 525 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
