/*
 * Wraps a wheel-based hour and minute picker in a BaseDialog, laying out either a 0–23 hour wheel
 * or a 1–12 hour wheel plus an AM/PM wheel, chosen by CommonUtil.is24Hour at construction. setTime
 * maps a 24-hour time onto wheel indices, and getTime or the OK click map the indices back into an
 * hour value and a formatted string. Cancel and OK both run the base click handling first and then
 * report to the OnClickCallback, when one is set.
 */
package com.garmevio.veryfitplus.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.wheel.ArrayWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.NumericWheelAdapter;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.solmeza.multi.util.DebugLog;

public class TimePickerDialog extends BaseDialog {

	private TextView cancel;
	private TextView ok;
	private TextView title;
	private Activity activity;
	private WheelView wheel_amOrpm;
	private WheelView wheel_h;
	private WheelView wheel_mi;

	public TimePickerDialog(Context context) {
		super(context);
		dialog.setContentView(R.layout.dialog_time_picker);
		// The context must be an Activity or this cast throws ClassCastException; the activity is
		// later passed to CommonUtil.timeFormatter.
		activity = (Activity) context;

		cancel = (TextView) dialog.findViewById(R.id.cancel);
		title = (TextView) dialog.findViewById(R.id.title);
		ok = (TextView) dialog.findViewById(R.id.ok);

		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);

		wheel_amOrpm = (WheelView) dialog.findViewById(R.id.alarm_set_am_pm);
		wheel_h = (WheelView) dialog.findViewById(R.id.alarm_set_hour);
		String[] amOrpm = context.getResources().getStringArray(R.array.amOrpm);
		// A single-item, disabled, non-cyclic wheel that only shows the colon between the hour and
		// minute wheels.
		WheelView wheelPoint = ((WheelView) dialog.findViewById(R.id.point));
		wheelPoint.setAdapter(new ArrayWheelAdapter<>(new String[]{":"}, 1));
		wheelPoint.setClickable(false);
		wheelPoint.setEnabled(false);
		wheelPoint.setCyclic(false);
		if (CommonUtil.is24Hour()) {
			wheel_h.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
			wheel_amOrpm.setVisibility(View.GONE);
		}else {
			wheel_amOrpm.setAdapter(new ArrayWheelAdapter<String>(amOrpm, 30));
			wheel_amOrpm.setCyclic(false);
			wheel_amOrpm.setVisibility(View.VISIBLE);
			wheel_h.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		}
		wheel_mi = (WheelView) dialog.findViewById(R.id.alarm_set_min);
		wheel_mi.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));

		setDialogLocation(mContext,dialog);
	}

	public void setTime(int hour, int minute) {
		// Index 0 stands for AM here, matching getTime and the OK handler, which pass index 0 as
		// the true flag to format12To24.
		wheel_amOrpm.setCurrentItem(CommonUtil.isAM(hour) ? 0 : 1);
		// The 12-hour wheel starts at 1, so its index is the 12-hour value minus one: a converted
		// hour of 3 selects index 2, shown as 03. In 24-hour mode the hour is its own index.
		wheel_h.setCurrentItem(CommonUtil.is24Hour()? hour : CommonUtil.format24To12(hour) - 1);
		wheel_mi.setCurrentItem(minute);
	}

	public String getTime(){
		int hour = wheel_h.getCurrentItem();
		int min = wheel_mi.getCurrentItem();
		String timeMode="";
		int sHour=hour,sMin=min;
		if (CommonUtil.is24Hour()) {
			sHour = hour;
			sMin = min;
			timeMode=CommonUtil.timeFormatter(hour,min,CommonUtil.is24Hour(),activity);
		}else{
			// Undoes the minus one applied in setTime: index 11 becomes hour 12 before it is
			// passed to format12To24.
			hour = hour +1;
			sHour= CommonUtil.format12To24(hour,(wheel_amOrpm.getCurrentItem() == 0));
			sMin = min;
			timeMode=CommonUtil.timeFormatter(sHour,min,CommonUtil.is24Hour(),activity);

		}
		DebugLog.d("timeMode="+timeMode+" Hour="+sHour+"  Min="+sMin);

		return timeMode;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.cancel:

				if (callback != null) {
					callback.onCancel();
				}
				break;
			case R.id.ok:

				if (callback != null) {
					// Computes the same hour, minute and text as getTime, then hands onSure the
					// formatted text together with the converted hour and the minute.
					int hour = wheel_h.getCurrentItem();
					int min = wheel_mi.getCurrentItem();
					String timeMode="";
					int sHour=hour,sMin=min;
					if (CommonUtil.is24Hour()) {
						sHour = hour;
						sMin = min;
						timeMode=CommonUtil.timeFormatter(hour,min,CommonUtil.is24Hour(),activity);
					}else{
						hour = hour +1;
						sHour= CommonUtil.format12To24(hour,(wheel_amOrpm.getCurrentItem() == 0));
						sMin = min;
						timeMode=CommonUtil.timeFormatter(sHour,min,CommonUtil.is24Hour(),activity);

					}
					DebugLog.d("timeMode="+timeMode+" Hour="+sHour+"  Min="+sMin);
					callback.onSure(timeMode,sHour,sMin);

				}
				break;
		}
	}

	public void setCallback(OnClickCallback callback) {
		this.callback = callback;
	}

	private OnClickCallback callback;

	public interface OnClickCallback {
		void onCancel();

		/**
		 * hour is the wheel index in 24-hour mode and the result of format12To24 in 12-hour mode;
		 * hourStr is the text from CommonUtil.timeFormatter.
		 */
		void onSure(String hourStr,int hour,int min);
	}
}
