package com.garmevio.veryfitplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garmevio.veryfitplus.R;

/**
 * Base of the app's picker dialogs: holds the dialog and its context; subclasses set its content
 * and handle the clicks of its buttons.
 */
public class BaseDialog implements View.OnClickListener {

    protected Dialog dialog;
    protected Context mContext;

    public BaseDialog(Context context) {
        mContext = context;
        dialog = new Dialog(context, R.style.MyDialog);
    }

    /**
     * Places the dialog at the bottom of the screen, full width.
     */
    protected void setDialogLocation(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
    }
}
