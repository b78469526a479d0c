/*
 * Builds a reusable settings-style row inflated into this RelativeLayout: an optional leading
 * icon, a title, an optional value text, a trailing arrow and a bottom divider. Every constructor
 * calls init, which inflates the row and looks up its child views. Only when XML attributes are
 * present does it read them and apply texts, colors, sizes, visibility, divider geometry and an
 * optional click target. The public setters afterwards change single child views directly and
 * leave the attribute-backed fields unchanged. A row created in code without attributes keeps the
 * layout's defaults and gets no click handling.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;

public class ItemCommonLayout extends RelativeLayout {
    private ImageView iv_header;
    private ImageView iv_arrow;
    private TextView tv_title;
    private TextView tv_value;
    private View view_line;
    private String lableText = "";
    private String valueText = "";
    protected int lableColor;
    protected int valueColor;
    protected int lableTextSize;
    protected int valueTextsize;
    private Drawable arrowDrawable;
    protected boolean isHasBottomLine = true;
    protected boolean isHasheader = true;
    protected boolean isHasvalue = false;
    protected int bottomLineColor;
    private Drawable hearderDrawable;
    /**
     * Divider thickness in pixels, from getDimension; only read while init applies the divider
     * height.
     */
    private float linewidth = 1f;
    /**
     * Class name of the activity started on click; when it is null, no click listener is
     * installed.
     */
    private String targetActivity;

    public ItemCommonLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ItemCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Protected so a subclass can replace the whole setup. It runs inside the constructor, before
     * any subclass field initializers.
     */
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_common_view, this, true);

        iv_header = (ImageView) findViewById(R.id.iv_item_header);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        tv_title = (TextView) findViewById(R.id.tv_tile);
        tv_value = (TextView) findViewById(R.id.tv_value);
        view_line = findViewById(R.id.view_line);

        if (attrs != null) {
            // Attributes are read by their position in the ItemCommonLayout styleable, so each
            // index must match the declared order of that styleable.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCommonLayout);
            // getString returns null when the attribute is absent, which replaces the empty
            // default; TextView.setText shows null as empty text.
            lableText = typedArray.getString(1);
            lableColor = typedArray.getColor(2, context.getResources().getColor(R.color.gray_txt_color));
            // Sizes are plain integers passed to setTextSize, which treats them as sp, so the
            // default 12 gives 12sp.
            lableTextSize = typedArray.getInteger(3, 12);

            valueText = typedArray.getString(8);
            valueColor = typedArray.getColor(9, context.getResources().getColor(R.color.color_text_darkgray));
            valueTextsize = typedArray.getInteger(10, 12);

            arrowDrawable = typedArray.getDrawable(4);

            hearderDrawable = typedArray.getDrawable(0);

            isHasBottomLine = typedArray.getBoolean(5, true);

            bottomLineColor = typedArray.getColor(6, context.getResources().getColor(android.R.color.darker_gray));

            linewidth = typedArray.getDimension(7, 1f);

            isHasheader = typedArray.getBoolean(11, true);
            isHasvalue = typedArray.getBoolean(12, false);

            targetActivity = typedArray.getString(13);

            // The header is shown only when both the flag and a drawable are set; otherwise it
            // keeps the layout's own visibility.
            if (isHasheader && hearderDrawable != null) {
                iv_header.setImageDrawable(hearderDrawable);
                iv_header.setVisibility(View.VISIBLE);
            }

            if (isHasvalue) {
                tv_value.setText(valueText);
                tv_value.setTextColor(valueColor);
                tv_value.setTextSize(valueTextsize);
            } else {
                // With the value hidden, the value text, color and size read above go unused.
                tv_value.setVisibility(View.GONE);
            }

            if (arrowDrawable != null) {
                iv_arrow.setImageDrawable(arrowDrawable);
            }
            tv_title.setText(lableText);
            tv_title.setTextColor(lableColor);
            tv_title.setTextSize(lableTextSize);
            if (isHasBottomLine) {
                view_line.setVisibility(View.VISIBLE);
                view_line.setBackgroundColor(bottomLineColor);
                // The cast requires view_line's parent in the inflated layout to be a
                // RelativeLayout.
                LayoutParams linearParams = (LayoutParams) view_line.getLayoutParams();
                // getDimension returns pixels as a float and the cast truncates, so 2.75px becomes
                // a 2px line.
                linearParams.height = (int) linewidth;
                // Without a header icon, the divider is indented from the left by the font_16
                // dimension; with an icon it keeps the layout's margins.
                if (hearderDrawable == null) {
                    linearParams.setMargins((int) (getResources().getDimension(R.dimen.font_16)),
                            0, 0, 0);
                }
                view_line.setLayoutParams(linearParams);
            } else {
                view_line.setVisibility(View.GONE);
            }

            // Recycled after the last attribute read; the click listener below only uses the
            // already copied string.
            typedArray.recycle();

            // Clicking the item opens the activity named in the layout attribute
            if (targetActivity != null) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // setClassName uses this context's package, so the name must be a fully
                        // qualified activity class in the app's own package.
                        intent.setClassName(getContext(), targetActivity);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    public void setValueText(String value) {
        if (tv_value != null) {
            tv_value.setText(value);
            tv_value.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TextView.setText(int) treats the argument as a string resource id, not as a number to
     * display.
     */
    public void setValueText(int value) {
        if (tv_value != null) {
            tv_value.setText(value);
            tv_value.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty string when the value view is missing, as in a subclass that inflates a
     * different layout.
     */
    public String getValueText() {
        if (tv_value != null) {
            return tv_value.getText().toString();
        }
        return "";
    }

    public String getTitleText() {
        if (tv_title != null) {
            return tv_title.getText().toString();
        }
        return "";
    }

    public void setTitleText(String text) {
        if (tv_title != null) {
            tv_title.setText(text);
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleTextColor(int color) {
        if (tv_title != null) {
            tv_title.setTextColor(color);
        }
    }

    /**
     * A resource id of 0 is not looked up with getDrawable; it goes to setImageResource, which
     * leaves no image.
     */
    public void setRightDrawable(int res) {
        if (res == 0) {
            iv_arrow.setImageResource(res);
        } else {
            iv_arrow.setImageDrawable(getResources().getDrawable(res));
        }
    }

    public void setHearderDrawable(int res) {
        iv_header.setImageResource(res);
        iv_header.setVisibility(View.VISIBLE);
    }

    /**
     * Only shows the divider and colors it; height and margins stay as init left them.
     */
    public void showBottomLine(int bottomLineColor) {
        view_line.setVisibility(View.VISIBLE);
        view_line.setBackgroundColor(bottomLineColor);
    }
}
