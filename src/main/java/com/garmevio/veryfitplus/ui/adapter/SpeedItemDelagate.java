/*
 * Binds one row per distance step, showing its count and speed, with a progress bar whose fill is
 * the row's evgTime as a percentage of a shared maxTime.
 */
package com.garmevio.veryfitplus.ui.adapter;

import android.widget.ProgressBar;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.KmSpeedBean;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.base.ItemViewDelegateForRV;

/**
 * 每一公里项
 */
public class SpeedItemDelagate implements ItemViewDelegateForRV<KmSpeedBean> {

    /**
     * Scale for every bar, pushed in by KmSpeedAdapter.setMaxTime; it stays 0 until then, which
     * leaves all bars empty.
     */
    private int maxTime;

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.active_detail_kmspeed_item;
    }

    @Override
    public int getViewType(KmSpeedBean item, int position) {
        return item.getType();
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, KmSpeedBean bean, int position) {
        holder.setText(R.id.numTv, bean.getKmCount());
        holder.setText(R.id.speedTv, bean.getSpeed());
        ((ProgressBar) holder.getView(R.id.progressBar)).setMax(100);

        // Guards the division. Integer math truncates, so evgTime 300 with maxTime 400 gives
        // 300*100/400 = 75, and a result above 100 is clamped by the bar to its max.
        if (maxTime != 0) {
            ((ProgressBar) holder.getView(R.id.progressBar)).setProgress(bean.getEvgTime() * 100 / maxTime);
        } else {
            ((ProgressBar) holder.getView(R.id.progressBar)).setProgress(0);
        }
    }
}
