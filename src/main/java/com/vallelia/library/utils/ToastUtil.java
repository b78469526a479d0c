/*
 * Shows short toasts, either inflated from toast_layout and centred, or as plain text through one
 * shared Toast that later calls reuse. Every variant hands its view work to
 * ThreadUtil.runOnMainThread, and the resource-id overloads resolve the string first and then
 * delegate.
 */
package com.vallelia.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallelia.library.R;

public class ToastUtil {
    /**
     * Created with the application Context of the first showToast call and reused afterwards, so later calls
     * replace the text instead of queuing new toasts.
     */
    private static Toast toast;

    public static void showCustomToastHasTitle(final Activity activity,
                                               final String title, final String msg) {
        ThreadUtil.runOnMainThread(new Runnable() {

            @SuppressLint("InflateParams")
            @Override
            public void run() {
                // Inflated with no parent because a toast view is not attached to a layout; the
                // lint suppression covers that null root.
                View v = LayoutInflater.from(activity).inflate(
                        R.layout.toast_layout, null);
                TextView titleTv = (TextView) v.findViewById(R.id.toastTitle);
                TextView textView = (TextView) v.findViewById(R.id.toastContent);
                titleTv.setText(title);
                // The title view is made visible explicitly here; showCustomToast never touches
                // it.
                titleTv.setVisibility(View.VISIBLE);
                textView.setText(msg);
                // A local Toast, separate from the static field, so each custom toast is a new
                // instance and does not replace another.
                Toast toast = new Toast(activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(v);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });

    }

    public static void showCustomToast(final Activity activity, final String msg) {
        ThreadUtil.runOnMainThread(new Runnable() {

            @SuppressLint("InflateParams")
            @Override
            public void run() {
                View v = LayoutInflater.from(activity).inflate(
                        R.layout.toast_layout, null);
                TextView textView = (TextView) v.findViewById(R.id.toastContent);
                textView.setText(msg);
                Toast toast = new Toast(activity);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(v);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showCustomToast(final Activity activity, int resId) {
        // Resolves the resource on the caller's thread, then delegates.
        showCustomToast(activity, activity.getString(resId));
    }

    public static void showToast(final Context context, final String msg) {
        // A null context returns without showing anything or posting work.
        if (context == null) {
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // Only the first call's context is used; later calls keep the Toast built from
                    // it and just change its text and duration.
                    toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(msg);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    public static void showToast(final Context context, int res) {
        // Checked before getString, which would otherwise dereference the null context.
        if (context == null) {
            return;
        }
        String msg = context.getString(res);
        showToast(context, msg);
    }
}
