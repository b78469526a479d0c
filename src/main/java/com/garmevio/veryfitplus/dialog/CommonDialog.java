/*
 * Builds an alert dialog in code. Builder setters store the texts, a custom view, the button
 * listeners and the cancelable flag; the int overloads resolve string resources through the
 * context. create then stacks the title, the body and a button row in a vertical layout. addButton
 * makes each button only when its text was set, and a tap calls the stored listener with the
 * dialog and the matching DialogInterface button constant.
 */
package com.garmevio.veryfitplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;

/**
 * The app's alert dialog: an optional title, a message or a custom view, and up to two buttons
 * (negative on the left, positive on the right). A button only calls its listener; the listener
 * dismisses the dialog if it wants it gone.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * True by default; create passes it to Dialog.setCancelable, where false stops the back
         * key from closing the dialog.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The resource is resolved with getString at once, so the builder keeps the resulting
         * text, not the id.
         */
        public Builder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            contentView = view;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // The bottom padding is halved, 8dp of 16dp, because the button row adds its own half
            // padding above the buttons.
            root.setPadding(padding, padding, padding, padding / 2);
            // A title row appears only when a title was set; it is 18sp with half padding beneath
            // it.
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setPadding(0, 0, 0, padding / 2);
                root.addView(titleView);
            }
            // The message wins over the custom view: if both are set, the view passed to setView
            // is never added.
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                root.addView(messageView);
            } else if (contentView != null) {
                root.addView(contentView);
            }
            // Gravity END pushes the buttons to the right edge. The negative button is added
            // first, so it sits left of the positive one.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, padding / 2, 0, 0);
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * With null text no button is made, so a dialog with neither text set shows an empty row.
         * With a null listener the button still appears, but tapping it does nothing, not even
         * dismissing the dialog.
         */
        private void addButton(LinearLayout buttons, final CommonDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                return;
            }
            // The platform's borderless button style attribute gives flat, text-only buttons.
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve
                        // both buttons and tell them apart.
                        listener.onClick(dialog, which);
                    }
                }
            });
            buttons.addView(button);
        }
    }
}
