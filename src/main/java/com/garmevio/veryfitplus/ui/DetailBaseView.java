package com.garmevio.veryfitplus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base view of the detail charts (one page of the day/week/month/year detail pagers).
 */
public class DetailBaseView extends View {

    public DetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
