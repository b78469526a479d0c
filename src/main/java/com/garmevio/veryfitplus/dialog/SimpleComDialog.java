/*
 * Shows a two-button dialog through CommonDialog.Builder, with either a text message or a layout
 * inflated once in the constructor as its body. Callers construct it, optionally attach an
 * OnDialogListener through the chainable setter, then call show; each button dismisses the dialog
 * and then forwards the click, with the inflated view, to the listener.
 */
package com.garmevio.veryfitplus.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

public class SimpleComDialog {
    private OnDialogListener onDialogListener;
    private Context context;
    /**
     * Each is read only when show runs; a blank or null title is left off the dialog.
     */
    private String message,title,negativeButtonText,positiveButtonText;
    private int contentViewId;
    /**
     * Stays null with the message constructor, so listeners receive null as dialogView in that
     * mode.
     */
    private View dialogView;
    public SimpleComDialog(Context context, String title, String message, String positiveButtonText, String negativeButtonText) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText  = positiveButtonText;
    }

    public SimpleComDialog(Context context, String title, int contentViewId, String positiveButtonText, String negativeButtonText ) {
        this.context = context;
        this.title = title;
        this.contentViewId = contentViewId;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonText  = positiveButtonText;
        // Inflated without a parent so it can be handed to the builder as a loose view; this same
        // instance is what listeners receive and can read input from.
        dialogView = LayoutInflater.from(context).inflate(contentViewId,null);
    }

    public void show(){
        CommonDialog.Builder dialog = new CommonDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            // With the layout constructor message stays null, which TextUtils.isEmpty treats as
            // empty, so that path takes the custom view branch.
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            } else {
                dialog.setView(dialogView);
            }
        // Both handlers dismiss first and notify second, so the listener runs after the dialog is
        // closed but still gets the inflated view to read from.
        dialog.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The listener field is read at click time, so it may be set after show has been
                // called.
                if (null != onDialogListener) {
                    onDialogListener.onDialogPositiveButtonListener(dialogView,dialog,which);
                }
            }
        }).setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (null != onDialogListener) {
                    onDialogListener.onDialogNegativeButtonListener(dialogView,dialog,which);
                }
            }
        }).create().show();
    }

    public SimpleComDialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    public interface OnDialogListener {

        public void onDialogPositiveButtonListener(View dialogView,DialogInterface dialog, int which);

        public void onDialogNegativeButtonListener(View dialogView,DialogInterface dialog, int which);
    }
}
