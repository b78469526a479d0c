/*
 * Binds the summary row, whose single text is a localized label followed by the bean's total time.
 */
package com.garmevio.veryfitplus.ui.adapter;

import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.KmSpeedBean;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.base.ItemViewDelegateForRV;

/**
 * 5公里总时间
 */
public class SpeedTotalTimeItem implements ItemViewDelegateForRV<KmSpeedBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.active_detail_kmspeed_item2;
    }

    @Override
    public int getViewType(KmSpeedBean item, int position) {
        return item.getType();
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, KmSpeedBean bean, int position) {
        // isFullOneKm picks the label set for a complete or an incomplete distance, and isKm picks
        // the unit variant within that set, giving four possible strings. The label is read from
        // the application instance rather than from the holder's view.
        if (bean.isFullOneKm()) {
            holder.setText(R.id.totolTime, MyApplication.getInstance().getString((bean.isKm() ? R.string.active_detail_avgFiveKmTotalTime : R.string.active_detail_avgFivemiTotalTime)) + bean.getTotalTime());
        } else {
            holder.setText(R.id.totolTime, MyApplication.getInstance().getString((bean.isKm() ? R.string.active_detail_nofillKmTotalTime : R.string.active_detail_nofillmiTotalTime)) + bean.getTotalTime());
        }
    }
}
