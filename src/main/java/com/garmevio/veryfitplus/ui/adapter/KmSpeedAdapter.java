/*
 * Lists per-distance speed rows plus a total-time row in a RecyclerView. A SpeedItemDelagate is
 * registered under key 0 and a SpeedTotalTimeItem under key 1, and setMaxTime passes the scale on
 * to the row delegate so its bars are sized against it.
 */
package com.garmevio.veryfitplus.ui.adapter;

import android.content.Context;

import com.garmevio.veryfitplus.bean.KmSpeedBean;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;

import java.util.List;

public class KmSpeedAdapter extends MultiItemTypeAdapterForRV<KmSpeedBean> {

    private int maxTime;
    private SpeedItemDelagate speedItemDelagate;

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
        speedItemDelagate.setMaxTime(maxTime);
    }


    public KmSpeedAdapter(Context context, List<KmSpeedBean> datas) {
        super(context, datas);
        speedItemDelagate = new SpeedItemDelagate();
        addItemViewDelegate(0, speedItemDelagate);
        addItemViewDelegate(1, new SpeedTotalTimeItem());
    }
}
