/*
 * Builds its four children in code inside a RelativeLayout: the back label pinned left, the title
 * centred, the right image pinned right and the right text placed left of the image. Both right
 * views start GONE and become visible when content is given through attributes or setters. The
 * setShow methods toggle them afterwards. Click handling comes from the caller through the
 * listener setters.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;

/**
 * A screen's title bar: a back label on the left, the title in the middle, and on the right a
 * text and an image, each shown once it is given. The TitleView attributes set the title
 * (titleCenterText), the right text (titleRightText), the right image (titleRightImage) and
 * whether the back label shows (titleShowLeft, default true).
 */
public class TitleView extends RelativeLayout {

    private final TextView leftView;
    private final TextView centerView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 dp to pixels for the current screen, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        leftView = new TextView(context);
        leftView.setText(R.string.back);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height makes the whole bar height tappable, and the gravity keeps the text
        // vertically centred.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        centerView = new TextView(context);
        centerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not on the space between the side views.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerView, centerParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // alignWithParent makes the parent the anchor when the anchor view is GONE. While the
        // image is hidden, the right text therefore moves to the bar's right edge.
        rightParams.alignWithParent = true;
        addView(rightTextView, rightParams);

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setPadding(padding, 0, padding, 0);
        rightImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        imageParams.addRule(ALIGN_PARENT_RIGHT);
        // LEFT_OF needs a real id, so one is generated here. rightParams is the object already
        // handed to rightTextView, so adding the rule after addView still applies at the next
        // layout.
        rightImageView.setId(View.generateViewId());
        rightParams.addRule(LEFT_OF, rightImageView.getId());
        addView(rightImageView, imageParams);

        // Built from code with no attributes, the bar has no title, no right views and a visible
        // back label.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
            String center = typedArray.getString(R.styleable.TitleView_titleCenterText);
            if (center != null) {
                centerView.setText(center);
            }
            String right = typedArray.getString(R.styleable.TitleView_titleRightText);
            if (right != null) {
                setRightText(right);
            }
            // Resource id 0 means no image was given.
            int image = typedArray.getResourceId(R.styleable.TitleView_titleRightImage, 0);
            if (image != 0) {
                setRightImageResource(image);
            }
            // Applied whenever attributes exist, so the back label shows unless titleShowLeft is
            // false.
            setShowLeft(typedArray.getBoolean(R.styleable.TitleView_titleShowLeft, true));
            typedArray.recycle();
        }
    }

    public void setCenterText(int resId) {
        centerView.setText(resId);
    }

    public void setCenterText(String text) {
        centerView.setText(text);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setmRightTextClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setmRightImageClickListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    /**
     * Same as setRightImageResource, so it also makes the image visible.
     */
    public void setRightImage(int resId) {
        setRightImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
    }

    public void setShowLeft(boolean show) {
        // INVISIBLE keeps the label laid out but unseen. No other child is placed against it, so
        // hiding it moves nothing.
        leftView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setShowRightText(boolean show) {
        // Hiding keeps the text, so showing it again brings back the last text set.
        rightTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowRightImg(boolean show) {
        // Hiding the image with GONE lets the right text slide to the right edge through
        // alignWithParent.
        rightImageView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
