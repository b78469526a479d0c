/*
 * Builds a modal waiting dialog entirely in code. The Builder gathers the message and the
 * background options, then create lays out a vertical, centred panel with a spinner above a text
 * view and makes it the dialog's content. After that, setMessage on the dialog changes the text of
 * that view.
 */
package com.garmevio.veryfitplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;

/**
 * A small waiting dialog: a spinner over a message, on the ic_progress_bg panel (or another
 * background, or none). Touches outside do not close it.
 */
public class ComProgressDialog extends Dialog {

    /**
     * Set only by Builder.create, so setMessage needs a dialog made there; on one from the bare
     * constructor this field is still null.
     */
    private TextView messageView;

    public ComProgressDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private int bgDrawable = R.drawable.ic_progress_bg;
        private boolean hasBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBgDrawable(int bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        public Builder setHasBg(boolean hasBg) {
            this.hasBg = hasBg;
            return this;
        }

        public ComProgressDialog create() {
            ComProgressDialog dialog = new ComProgressDialog(context);
            // 20dp converted to pixels for this screen, e.g. 60 px at density 3; half of it, 30
            // px, spaces the message below the spinner.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(padding, padding, padding, padding);
            // With hasBg false the panel gets no background at all, and any bgDrawable set on the
            // builder is ignored.
            if (hasBg) {
                root.setBackgroundResource(bgDrawable);
            }
            root.addView(new ProgressBar(context));
            dialog.messageView = new TextView(context);
            dialog.messageView.setText(message);
            dialog.messageView.setPadding(0, padding / 2, 0, 0);
            root.addView(dialog.messageView);
            dialog.setContentView(root);
            // A transparent window background leaves only the panel's own drawable visible around
            // the spinner and text.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dialog.setCanceledOnTouchOutside(false): touches outside the panel do not close the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
