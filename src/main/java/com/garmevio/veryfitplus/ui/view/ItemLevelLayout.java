/*
 * Builds a level card inflated from a fixed layout: a level title, a current-level marker, a
 * checkable content chip, a rating bar and two circle indicators. Constructors call init, which
 * applies XML attributes when they are given. These set the texts, the star count and rating, the
 * chip background (falling back to level_content_selector) and the chip's checked lit state.
 * Afterwards, isLight switches the card between lit and unlit looks through the chip's checked
 * state, the card background and the rating bar's progress drawable. On API levels below 21 that
 * drawable is tiled through reflection.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;

import java.lang.reflect.Method;

public class ItemLevelLayout extends RelativeLayout {

    private TextView levelTv;

    private TextView curlevelTv;

    /**
     * A CheckBox used as the content chip; its checked state stands for the lit state.
     */
    private CheckBox levelContentTv;

    private RatingBar ratingBar;

    private CircleIndicator levelCircle;

    private CircleIndicator levelCircle2;

    private String level;

    private String levelContent;

    private Drawable levelContentBg;

    private LinearLayout levelLayout;

    private int ratingBarNumMax;
    private int ratingBarNum;
    private boolean isLight;

    /**
     * Without attributes these stay true, but the views keep the layout's visibility until a
     * setter is called.
     */
    protected boolean isShowCurrentLevel = true;

    protected boolean isShowLastestCircle = true;

    public ItemLevelLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ItemLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemLevelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.active_level_item_layout, this, true);

        levelLayout = (LinearLayout) findViewById(R.id.levelLayout);
        levelTv = (TextView) findViewById(R.id.levelTv);
        curlevelTv = (TextView) findViewById(R.id.curlevelTv);
        levelContentTv = (CheckBox) findViewById(R.id.levelContentTv);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        levelCircle = (CircleIndicator) findViewById(R.id.levelCircle);
        levelCircle2 = (CircleIndicator) findViewById(R.id.levelCircle2);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLevelLayout);
            level = typedArray.getString(0);
            levelContent = typedArray.getString(3);
            // Defaults give four stars with one filled; the int rating becomes the float 1.0 in
            // setRating.
            ratingBarNumMax = typedArray.getInteger(2, 4);
            ratingBarNum = typedArray.getInteger(1, 1);
            levelContentBg = typedArray.getDrawable(4);
            isShowCurrentLevel = typedArray.getBoolean(5, true);
            // Unlike the field's initial value, a missing attribute here means the second circle
            // is hidden.
            isShowLastestCircle = typedArray.getBoolean(6, false);
            isLight = typedArray.getBoolean(7, false);

            curlevelTv.setVisibility(isShowCurrentLevel ? View.VISIBLE : View.GONE);
            levelCircle2.setVisibility(isShowLastestCircle ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(levelContent)) {
                levelContentTv.setText(levelContent);
            }
            if (!TextUtils.isEmpty(level)) {
                levelTv.setText(level);
            }
            ratingBar.setNumStars(ratingBarNumMax);
            ratingBar.setRating(ratingBarNum);

            // A missing background attribute falls back to level_content_selector, so the chip
            // always gets some background.
            if (levelContentBg == null) {
                levelContentBg = getResources().getDrawable(R.drawable.level_content_selector);
            }
            levelContentTv.setBackground(levelContentBg);
            // Applied after the background so the checked state acts on the final drawable.
            levelContentTv.setChecked(isLight);

            typedArray.recycle();
        }
    }

    public void setLevelText(String str) {
        if (levelTv != null)
            levelTv.setText(str);
    }

    public void setLevelTextColor(int color) {
        if (levelTv != null)
            levelTv.setTextColor(color);
    }

    public void setLevelContentText(String str) {
        if (levelContentTv != null)
            levelContentTv.setText(str);
    }

    /**
     * The cast requires the chip's current background to be a GradientDrawable; its fill is
     * changed in place.
     */
    public void setLevelColor(int color) {
        if (levelContentTv != null) {
            GradientDrawable drawable = (GradientDrawable) levelContentTv.getBackground();
            drawable.setColor(color);
        }
    }

    /**
     * Only the unlit branch recolors the chip's fill, using activeLevel_unlight_bg; the lit branch
     * leaves the current fill as it is.
     */
    public void isLight(boolean isLight) {
        if (levelContentTv != null) {
            levelContentTv.setChecked(isLight);
            if (!isLight) {
                GradientDrawable drawable = (GradientDrawable) levelContentTv.getBackground();
                drawable.setColor(getResources().getColor(R.color.activeLevel_unlight_bg));
            }
        }
        if (levelLayout != null) {
            levelLayout.setBackgroundResource(isLight ? R.mipmap.ic_level_done_bg : R.mipmap.ic_level_undone_bg);
        }
        if (ratingBar != null) {
            // The lit and unlit rating drawables are swapped in tiled form through
            // setProgressDrawable below.
            setProgressDrawable(ratingBar, isLight ? R.drawable.layer_live_rating_bar : R.drawable.layer_gray_rating_bar);
        }
    }

    /**
     * Stores and applies both values; the int rating becomes a whole number of filled stars, e.g.
     * (5, 3) shows three of five.
     */
    public void setRatingBar(int ratingBarNumMax, int ratingBarNum) {
        if (ratingBar != null) {
            this.ratingBarNumMax = ratingBarNumMax;
            this.ratingBarNum = ratingBarNum;
            ratingBar.setNumStars(ratingBarNumMax);
            ratingBar.setRating(ratingBarNum);
        }
    }

    public void setShowCurrentLevel(boolean isCurLevel) {
        isShowCurrentLevel = isCurLevel;
        curlevelTv.setVisibility(isShowCurrentLevel ? View.VISIBLE : View.GONE);
    }

    public void setShowLastestCircle(boolean isShowLastestCircle) {
        this.isShowLastestCircle = isShowLastestCircle;
        levelCircle2.setVisibility(isShowLastestCircle ? View.VISIBLE : View.GONE);
    }

    /**
     * Resolves the drawable resource and installs it tiled, with the method chosen by API level.
     */
    private void setProgressDrawable(@NonNull ProgressBar progress, @DrawableRes int drawable) {
        Drawable layerDrawable = progress.getResources().getDrawable(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progress.setProgressDrawableTiled(layerDrawable);
        } else {
            // Before API 21 the tiling has to go through ProgressBar's hidden tileify method
            Drawable d = getMethod("tileify", progress, new Object[]{layerDrawable, false});
            // If the reflective call failed, d is null and that null is set as the progress
            // drawable.
            progress.setProgressDrawable(d);
        }
    }


    /**
     * Despite its name, it looks up ProgressBar's declared method with parameters (Drawable,
     * boolean), makes it accessible, invokes it on object with args and casts the result. So
     * methodName and args must fit that signature.
     */
    private static Drawable getMethod(String methodName, Object object, Object[] args) {
        Drawable newDrawable = null;
        try {
            Class<ProgressBar> clazz = ProgressBar.class;
            Class<?>[] parameterTypes = new Class[]{Drawable.class, boolean.class};
            Method method = clazz.getDeclaredMethod(methodName,
                    parameterTypes);

            method.setAccessible(true);
            newDrawable = (Drawable) method.invoke(object, args);

        } catch (Exception e) {
            // Any lookup, access or invocation failure is printed and null is returned instead of
            // being thrown.
            e.printStackTrace();
        }
        return newDrawable;
    }
}
