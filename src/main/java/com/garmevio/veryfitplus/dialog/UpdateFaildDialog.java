/*
 * Builds a failure dialog from the dialog_update_faild layout, holding an optional message line
 * and a negative button that dismisses it. Builder gathers settings through chained setters, and
 * create applies them to a new UpdateFaildDialog themed with myDialogStyle; showing it is left to
 * the caller.
 */
package com.garmevio.veryfitplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;

public class UpdateFaildDialog extends Dialog{

	public UpdateFaildDialog(Context context) {
		super(context);
	}

	public UpdateFaildDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Looks the text view up in the current content, so it has effect only once content is set and
	 * does nothing when no view with that id is present.
	 */
	public void setMessage(String msg) {
		TextView txt = (TextView) findViewById(R.id.progressTextId);
		if (txt != null) {
			txt.setText(msg);
		}
	}

	public static class Builder {
		private Context context;
		private String progressText;
		private int bgDrawable = -1;
		/**
		 * Defaults to false, so unless setCancelable(true) is called the Back key does not close
		 * the dialog and the negative button is the way out.
		 */
		private boolean cancelable;
		private boolean hasBg = true;
		private LinearLayout bgLayout;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.progressText = message;
			return this;
		}

		public Builder setBgDrawable(int res) {
			bgDrawable = res;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setHasBg(boolean hasBg) {
			this.hasBg = hasBg;
			return this;
		}

		public UpdateFaildDialog create() {
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.dialog_update_faild, null);
			final UpdateFaildDialog progressDialog = new UpdateFaildDialog(context, R.style.myDialogStyle);
			progressDialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			progressDialog.setCancelable(cancelable);

			// A blank or null message hides the message view instead of leaving an empty line.
			if (!TextUtils.isEmpty(progressText)) {
				((TextView)layout.findViewById(R.id.message)).setVisibility(View.VISIBLE);
				((TextView)layout.findViewById(R.id.message)).setText(progressText);
			} else {
				((TextView)layout.findViewById(R.id.message)).setVisibility(View.GONE);
			}

			if (bgDrawable != -1) {

			}

			// A dim amount of 0 leaves the screen behind the dialog undarkened.
			if (!hasBg) {
				progressDialog.getWindow().setDimAmount(0);
			}

			layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progressDialog.dismiss();
				}
			});

			progressDialog.setContentView(layout);
			return progressDialog;
		}
	}
}
