/*
 * Shows the workout history: a header with totals for calories, count, time and average heart
 * rate, then one row per workout grouped by month, with a month bar pinned over the list while
 * scrolling. refreshData reads the unit and clock settings. It fills the list from local storage
 * when the list is empty, then from the server when a network is up. Each result passes through
 * updateHeaderValue and changeData, which flattens months into the data list behind the adapter.
 * Each row stores whether it starts a month in its tag, and its month title and count in its
 * content description; the scroll listener reads both to update and slide the pinned bar.
 */
package com.garmevio.veryfitplus.ui.active;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.vo.TrainTotalVO;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.ActiveHistoryBean;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.presenter.TrainTotalPresenterCard;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.wrapper.EmptyWrapper;
import com.garmevio.veryfitplus.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.library.utils.NetWorkUtil;
import com.bumptech.glide.Glide;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录主fragment
 */
public class ActiveHistoryRecordFragment extends BaseFragment {
    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_sticky_header_view)
    RelativeLayout stickyHeaderView;

    @Bind(R.id.time_sticky_header_view)
    TextView timeStickyHeaderView;

    @Bind(R.id.count_sticky_header_view)
    TextView countStickyHeaderView;

    /**
     * Outermost adapter; changeData notifies this one, so the header and the empty state refresh
     * along with the rows.
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;

    /**
     * Flattened rows, one per workout, each carrying its month's date and count; the adapter holds
     * this same list, so it is cleared and refilled in place rather than replaced.
     */
    List<ActiveHistoryBean> data = new ArrayList<>();

    TrainTotalVO trainTotalVO;

    private TrainTotalPresenterCard trainTotalPresenterCard;

    TextView caloryTv, countTv, timeTv, heartRateTv;

    private Typeface typeFace;

    boolean is24Hours;

    private Units units;

    /**
     * units is loaded in refreshData, so rows must not bind before refreshData has run.
     */
    private boolean isKm() {
        return units.dist == 1;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.active_history_record_fragment;
    }

    /**
     * Row tags read by the scroll listener: FIRST for the first workout row, HAS for a row that
     * starts a new month, NONE for a row that continues the month above.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    @Override
    public void initViews() {
        // The typeface must exist before findHeaderViewID runs, because that method applies it to
        // the header values.
        typeFace = Typeface.createFromAsset(getActivity().getAssets(), "font.TTF");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter<ActiveHistoryBean>(mActivity, R.layout.active_history_record_item, data) {

            @Override
            protected void convert(CommonRecyclerViewHolder holder, final ActiveHistoryBean activeHistoryBean, int position) {
                final TrainTotalVO.TrainBean trainBean = activeHistoryBean.getTrainDomain();

                ((TextView) (holder.getView(R.id.distanceTv))).setTypeface(typeFace);
                // Tracked sports show distance: the stored figure is divided by 1000 and shown
                // with two decimals, e.g. 5230 becomes 5.23 km, converted to miles when the unit
                // setting is not km. Other sports show calories instead.
                if (CommonUtil.hasOrbit(trainBean.sportType)) {
                    float dis = (float) trainBean.distance / 1000f;
                    if (!isKm()) {
                        dis = UnitUtil.km2mile(dis);
                    }
                    holder.setText(R.id.distanceTv, String.format("%.2f",dis) + (isKm() ? getString(R.string.km) : getString(R.string.mi)));
                } else {
                    holder.setText(R.id.distanceTv, trainBean.calorie + getString(R.string.cal));
                }

                // The start time is stored as yyyy-MM-dd HH:mm:ss and is shown in 24-hour form, or
                // 12-hour form with am/pm, depending on is24Hours.
                holder.setText(R.id.timeTv, DateUtil.formatStr(trainBean.startTime, "yyyy-MM-dd HH:mm:ss",
                        is24Hours ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy hh:mm a"));
                // temp[0] is the sport's icon and temp[1] its name string. A value of -1 marks a
                // missing entry, which falls back to the launcher icon or an empty name.
                int[] temp = CommonUtil.getIconAndValueByType(trainBean.sportType);

                holder.setText(R.id.sportNameTv, temp[1] != -1 ? getString(temp[1]) : "");
                // Rows with dataSources 2 get the bracelet icon after the sport name. The else
                // branch clears it because holders are recycled and could still show it from an
                // earlier row.
                if (activeHistoryBean.getTrainDomain().dataSources == 2) {
                    ((TextView) holder.getView(R.id.sportNameTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_act_bracelet), null);
                    ((TextView) holder.getView(R.id.sportNameTv)).setCompoundDrawablePadding(5);
                } else {
                    ((TextView) holder.getView(R.id.sportNameTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                String time = DateUtil.formatStr(activeHistoryBean.getTitleDate(), "yyyy-MM", "yyyy" + getString(R.string.years) + "MM" + getString(R.string.months));
                // position counts the header row, so 1 is the first workout and data.get(position
                // - 2) is the workout just above. A row shows its own month bar, and is tagged
                // HAS_STICKY_VIEW, only when its formatted month differs from that neighbour's.
                if (position == 1) {
                    holder.setVisible(R.id.tv_sticky_header_view, true);
                    holder.setText(R.id.time_sticky_header_view, time);
                    holder.setText(R.id.count_sticky_header_view, activeHistoryBean.getCount() + getString(R.string.active_evg_unit_count));
                    holder.itemView.setTag(FIRST_STICKY_VIEW);
                } else {
                    String lastTime = DateUtil.formatStr(data.get(position - 2).getTitleDate(), "yyyy-MM", "yyyy" + getString(R.string.years) + "MM" + getString(R.string.months));
                    if (!TextUtils.equals(time, lastTime)) {
                        holder.setVisible(R.id.tv_sticky_header_view, true);
                        holder.setText(R.id.time_sticky_header_view, time);
                        holder.setText(R.id.count_sticky_header_view, activeHistoryBean.getCount() + getString(R.string.active_evg_unit_count));
                        holder.itemView.setTag(HAS_STICKY_VIEW);
                    } else {
                        holder.setVisible(R.id.tv_sticky_header_view, false);
                        holder.itemView.setTag(NONE_STICKY_VIEW);
                    }
                }

                // The month title and count are joined with ':' here, and the scroll listener
                // splits them apart again to fill the pinned bar.
                holder.itemView.setContentDescription(time + ":" + activeHistoryBean.getCount() + getString(R.string.active_evg_unit_count));
                loadMapImg(trainBean, holder, temp);
                //详情
                holder.setOnClickListener(R.id.itemLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the workout id, start time and data source.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", trainBean.id);
                        bundle.putString("startTime", trainBean.startTime);
                        bundle.putInt("dataSources", trainBean.dataSources);
                        startActivity(ActiveDetailActivity.class, bundle);
                    }
                });
            }
        };
        // Wrapping order matters: the empty wrapper shows the empty layout when there are no rows,
        // and the header wrapper puts the totals header above whatever the inner adapter shows.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.active_histroy_empty_layout);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(emptyWrapper);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.active_history_record_header, null);
        headerAndFooterWrapper.addHeaderView(headerView);
        findHeaderViewID(headerView);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // Position 0 is the totals header; while it is the top visible item, the
                    // pinned bar is hidden.
                    if (firstItemPosition != 0) {
                        stickyHeaderView.setVisibility(View.VISIBLE);
                        // The row under the bar's top edge, 5 px down at mid width, supplies the
                        // month title and count shown in the bar.
                        View stickyInfoView = recyclerView.findChildViewUnder(stickyHeaderView.getMeasuredWidth() / 2, 5);
                        if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                            String[] temp = String.valueOf(stickyInfoView.getContentDescription()).split(":");
                            timeStickyHeaderView.setText(temp[0]);
                            countStickyHeaderView.setText(temp[1]);
                        }
                        //实现同步过渡
                        View transInfoView = recyclerView.findChildViewUnder(stickyHeaderView.getMeasuredWidth() / 2, stickyHeaderView.getMeasuredHeight() + 1);
                        // The row just below the bar's bottom drives the push effect. If that row
                        // starts a new month and its top is greater than 0, the bar moves by top
                        // minus bar height; e.g. a 40 px bar and a row top of 25 give -15, so the
                        // new month pushes the old bar out. Otherwise the bar sits at 0, and a
                        // FIRST_STICKY_VIEW row leaves the translation as it was.
                        if (transInfoView != null && transInfoView.getTag() != null) {
                            int transViewStatus = (int) transInfoView.getTag();
                            int dealtY = transInfoView.getTop() - stickyHeaderView.getMeasuredHeight();
                            if (transViewStatus == HAS_STICKY_VIEW) {
                                if (transInfoView.getTop() > 0) {
                                    stickyHeaderView.setTranslationY(dealtY);
                                } else {
                                    stickyHeaderView.setTranslationY(0);
                                }
                            } else if (transViewStatus == NONE_STICKY_VIEW) {
                                stickyHeaderView.setTranslationY(0);
                            }
                        }

                    } else {
                        stickyHeaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Loading starts only after the adapter and the header views exist, since the callbacks
        // write into both.
        refreshData();
    }

    /**
     * For tracked sports the image is chosen in this order: a local screenshot keyed by the start
     * time in milliseconds, then the remote track picture URL, then the sport icon. Other sports
     * always get the icon.
     */
    private void loadMapImg(TrainTotalVO.TrainBean trainBean, CommonRecyclerViewHolder holder, int[] temp) {
        int defaultIcon = R.mipmap.ic_launcher;
        if (CommonUtil.hasOrbit(trainBean.sportType)) {
            long time;
            time = DateUtil.formatDateStrToLong(trainBean.startTime);
            if (ScreenShot.fileExists(time)) {
                Glide.with(mActivity).load(ScreenShot.getShootFilePath(time)).placeholder(R.mipmap.ic_act_default_map).centerCrop().into((ImageView) holder.getView(R.id.img));
            } else if (trainBean.gpsPicture != null && !TextUtils.isEmpty(trainBean.gpsPicture.getUrl())) {
                Glide.with(mActivity).load(trainBean.gpsPicture.getUrl()).placeholder(R.mipmap.ic_act_default_map).centerCrop().into((ImageView) holder.getView(R.id.img));
            } else {
                holder.setImageResource(R.id.img, temp[0] != -1 ? temp[0] : defaultIcon);
            }
        } else {
            holder.setImageResource(R.id.img, temp[0] != -1 ? temp[0] : defaultIcon);
        }
    }

    private void findHeaderViewID(View headerView) {
        caloryTv = (TextView) headerView.findViewById(R.id.caloryTv);
        countTv = (TextView) headerView.findViewById(R.id.countTv);
        timeTv = (TextView) headerView.findViewById(R.id.timeTv);
        heartRateTv = (TextView) headerView.findViewById(R.id.heartRateTv);
        caloryTv.setTypeface(typeFace);

        initHeaderValue();
    }

    /**
     * Needs trainTotalVO to be set, so it is called from the load callbacks right after they store
     * the result.
     */
    private void updateHeaderValue() {
        caloryTv.setText("" + trainTotalVO.getTotalCal());
        setValue(countTv, "" + trainTotalVO.getTotalCount(), "\n" + getString(R.string.active_total_count));
        setValue(timeTv, "" + trainTotalVO.getTotalTime(), " " + getString(R.string.minute) + "\n" + getString(R.string.active_total_time));
        setValue(heartRateTv, "" + trainTotalVO.getAvgHeartRate(), " " + getString(R.string.active_evg_unit) + "\n" + getString(R.string.active_evg_heartrate));
    }

    /**
     * Zero placeholders, laid out the same way as updateHeaderValue, shown until the first result
     * arrives.
     */
    private void initHeaderValue() {
        caloryTv.setText("0");
        setValue(countTv, "0", "\n" + getString(R.string.active_total_count));
        setValue(timeTv, "0", " " + getString(R.string.minute) + "\n" + getString(R.string.active_total_time));
        setValue(heartRateTv, "0", " " + getString(R.string.active_evg_unit) + "\n" + getString(R.string.active_evg_heartrate));

    }

    /**
     * The number is enlarged 2.3 times and the unit text after it is drawn dark gray; e.g. for
     * value 12, characters 0 to 2 are enlarged and everything after them is gray.
     */
    private void setValue(TextView textView, String value, String unit) {
        String temp = value + unit;
        SpannableString spanText3 = new SpannableString(temp);
        spanText3.setSpan(new RelativeSizeSpan(2.3f), 0, value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_darkgray)), value.length(), temp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText3);
        textView.setTypeface(typeFace);
    }

    @Override
    public void initData() {

    }

    /**
     * Rebuilds data from scratch: each workout of each month becomes one row holding that month's
     * date and count, so all rows of a month repeat the same count. Clearing first keeps a second
     * load from duplicating rows.
     */
    private void changeData() {
        List<TrainTotalVO.TrainMonth> list = trainTotalVO.getTrainMonthList();
        int size = list.size();
        data.clear();
        for (int i = 0; i < size; i++) {
            TrainTotalVO.TrainMonth month = list.get(i);
            List<TrainTotalVO.TrainBean> trainDomain = month.getDomainList();
            int len = trainDomain.size();
            for (int j = 0; j < len; j++) {
                ActiveHistoryBean bean = new ActiveHistoryBean();
                TrainTotalVO.TrainBean domain = trainDomain.get(j);
                bean.setCount(month.getCount());
                bean.setTitleDate(month.getDate());
                bean.setTrainDomain(domain);
                data.add(bean);
            }
        }
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // Skipped when the fragment has no context. Units and clock format are reread on every
        // refresh, so rows bound afterwards follow changed settings.
        if (getContext() != null) {
            is24Hours = CommonUtil.is24Hour();
            units = new DeviceConfigPresenterCard().getUnits();
            trainTotalPresenterCard = new TrainTotalPresenterCard();
            // The local copy is read only while the list is empty. Whether that read succeeds or
            // fails, and when it is skipped, the server is asked next.
            if (data.isEmpty()) {
                trainTotalPresenterCard.getTrainTotalFormLocal(new BaseCallback<TrainTotalVO>() {
                    @Override
                    public void success(TrainTotalVO result) {
                        DebugLog.d("result:" + result.toString());
                        trainTotalVO = result;
                        updateHeaderValue();
                        changeData();
                        getDataFromServer(false);
                    }

                    @Override
                    public void error(AGException e) {
                        getDataFromServer(false);
                    }
                });
            } else {
                getDataFromServer(false);
            }
        }
    }

    /**
     * Without a network this returns without changing data, and shows a toast only when isToast is
     * set; refreshData passes false.
     */
    private void getDataFromServer(boolean isToast) {
        if (!NetWorkUtil.isNetWorkConnected(getContext())) {
            if (isToast) {
                toastMsg(R.string.network_unavailable);
            }
            return;
        }
        // A successful result replaces the header totals and the rows just as the local result
        // does. Errors are only logged, leaving the current content on screen.
        trainTotalPresenterCard.getTrainTotal(new BaseCallback<TrainTotalVO>() {
            @Override
            public void success(TrainTotalVO result) {
                DebugLog.d("result:" + result.toString());
                trainTotalVO = result;
                updateHeaderValue();
                changeData();
            }

            @Override
            public void error(AGException e) {
                DebugLog.d(e.toString());
            }
        });
    }
}
