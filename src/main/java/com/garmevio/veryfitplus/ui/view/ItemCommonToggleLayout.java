/*
 * Builds a row with a label, an optional left icon, a SwitchButton and a divider on top of
 * ItemCommonLayout by overriding init. As a result, the parent's layout is never inflated and only
 * this row's views exist. The superclass constructor calls this init, which reads a subset of the
 * same ItemCommonLayout attributes. It then forwards switch changes to an optional
 * OnToggleListener and sets the initial checked state. The switch holds the on/off state itself:
 * isOpen and setOpen read and write it directly.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;
import com.solmeza.multi.util.DebugLog;

public class ItemCommonToggleLayout extends ItemCommonLayout {
    /**
     * Assigned by init while the super constructor runs; these fields have no initializers, so the
     * stored values survive, whereas adding one would reset them once the super constructor
     * returns.
     */
    private String lable;
    private TextView lableView;
    private SwitchButton switchButton;
    public ImageView ivLeft;
    private View bottomLine;
    private boolean isOpen;
    private int leftTextSize;
    private OnToggleListener onToggleListener;

    public ItemCommonToggleLayout(Context context) {
        super(context);
    }

    public ItemCommonToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the parent's init entirely, so ItemCommonLayout's private views stay null here and
     * its null-guarded getters return empty strings.
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.item_toggle_item, this, true);

        lableView = (TextView) findViewById(R.id.lable);
        switchButton = (SwitchButton) findViewById(R.id.alarm_switch);
        ivLeft = (ImageView) findViewById(R.id.left_drawable);
        bottomLine = findViewById(R.id.view_line);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCommonLayout);
            lable = typedArray.getString(1);
            lableColor = typedArray.getColor(2, context.getResources().getColor(R.color.gray_txt_color));
            Drawable leftDrawable = typedArray.getDrawable(0);
            // Index 14 gives the initial switch state, off by default; index 15 gives the label
            // size, 16sp by default.
            isOpen = typedArray.getBoolean(14, false);
            leftTextSize = typedArray.getInteger(15, 16);
            isHasBottomLine = typedArray.getBoolean(5, true);
            typedArray.recycle();

            if (leftDrawable != null) {
                ivLeft.setImageDrawable(leftDrawable);
                ivLeft.setVisibility(View.VISIBLE);
            }
            // An empty or missing label keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(lable)) {
                lableView.setText(lable);
            }
            lableView.setTextSize(leftTextSize);
            lableView.setTextColor(lableColor);
            if (!isHasBottomLine) {
                bottomLine.setVisibility(View.GONE);
            }
        }
        // Registered outside the attribute check, so rows created in code also forward toggles.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                if (onToggleListener != null) {
                    onToggleListener.onToggle(view, isChecked);
                }
            }
        });
        // No OnToggleListener can be set yet while the constructor is running, so this initial
        // state is never reported to one.
        switchButton.setChecked(isOpen);
    }

    public boolean isOpen() {
        return switchButton.isChecked();
    }

    public void setOpen(boolean open) {
        DebugLog.d("setOpen:" + open);
        switchButton.setChecked(open);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    /**
     * Maps a null label, left by a missing attribute, to an empty string.
     */
    public String getLable() {
        return TextUtils.isEmpty(lable) ? "" : lable;
    }

    public void setLable(String lable) {
        // Stored as well as shown so that getLable returns the new text.
        this.lable = lable;
        lableView.setText(lable);
    }

    public void setLableColor(int color) {
        lableView.setTextColor(color);
    }

    public void setLeftDrawable(int res) {
        ivLeft.setImageResource(res);
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void setVisibleBottomLine(boolean isShow) {
        bottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public interface OnToggleListener {
        void onToggle(SwitchButton view, boolean isChecked);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.onToggleListener = listener;
    }

}
