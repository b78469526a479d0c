/*
 * Shows one day's total sport time, distance and calories as text, and opens the sport detail
 * screen for the stored date when any of the three layouts is tapped. setValue stores the numbers
 * and redraws only when the view has been created, so values that arrive earlier are shown by the
 * refreshData call in initData. Each refresh reads the distance unit again from the stored Units,
 * so a unit change shows on the next refresh.
 */
package com.garmevio.veryfitplus.ui.status;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.ui.statusdetail.SportDetailActivity;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.UnitUtil;

import java.text.DecimalFormat;

/**
 * 运动数据展示fragment
 */
public class StatusChildDataFragment extends BaseFragment {

    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.distanceTv)
    TextView distanceTv;
    @Bind(R.id.caloryTv)
    TextView caloryTv;
    /**
     * Total time in seconds, as formatted by setTimeValue.
     */
    private int time;
    /**
     * Divided by 1000 and shown with the km label, so it is treated as metres.
     */
    private int distance;
    private int calory;
    long currentData;
    Units units;
    /**
     * 1 selects kilometres; any other value shows miles.
     */
    private int disUnit;
    /**
     * True from initViews until onDestroyView; guards setValue from touching text views that do
     * not exist.
     */
    boolean isInitView;

    DeviceConfigPresenterCard deviceConfigPresenterCard;

    @Override
    public void initViews() {
        isInitView = true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.status_activedata_fragment;
    }

    @Override
    public void initData() {
        deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        refreshData();
    }

    @Override
    public void refreshData() {
        // Fetched again here in case refreshData runs before initData has set it.
        if (deviceConfigPresenterCard == null) {
            deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        }
        units = SolmeZaPlusDao.getInstance().getUnits();
        disUnit = units.dist;
        // Example: 1500 gives 1.5, shown as "1.50" followed by the km string, since the pattern
        // always prints two decimals.
        float tempDistance = distance / (float) 1000;
        DecimalFormat df = new DecimalFormat("0.00");
        // 1 表示公里
        if (disUnit == 1) {
            distanceTv.setText(df.format(tempDistance) + getResources().getString(R.string.km));
        } else {
            distanceTv.setText(df.format(UnitUtil.km2mile(tempDistance)) + getResources().getString(R.string.mi));
        }
        setTimeValue();
        caloryTv.setText(calory + getString(R.string.status_active_calory_value));
    }

    private void setTimeValue() {
        // Examples: 45 gives "45" plus the second string; 90 gives 1 minute 30 seconds; 3725 gives
        // h=1, m=62-60=2, s=5, so 1 hour 2 minutes 5 seconds. Negative values fall into the first
        // branch.
        if (time < 60) {
            String temp = time + getResources().getString(R.string.second);
            timeTv.setText(temp);
        } else if (time >= 60 && time < 60 * 60) {
            String temp = time / 60 + getString(R.string.minute) + time % 60 + getString(R.string.second);
            timeTv.setText(temp);
        } else {
            int h = (time / 60) / 60;
            int m = (time / 60) - h * 60;
            int s = time % 60;
            String temp = h + getString(R.string.hour) + m + getString(R.string.minute) + s + getString(R.string.second);
            timeTv.setText(temp);
        }
    }

    /**
     * Stores the values even when the view is gone, so the next refreshData shows them.
     */
    public void setValue(int ti, int dis, int ca, long data) {
        currentData = data;
        time = ti;
        distance = dis;
        calory = ca;
        if (isInitView) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so setValue stops calling refreshData once the text views are
        // released.
        isInitView = false;
        // Runs this fragment's binder unbind, which nulls the three text fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.timeLayout, R.id.distanceLayout, R.id.caloryLayout})
    public void onViewClicked(View view) {
        // Any of the three ids opens the detail screen with the stored date; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.distanceLayout:
            case R.id.timeLayout:
            case R.id.caloryLayout:
                Intent intent = new Intent(getActivity(),SportDetailActivity.class);
                intent.putExtra("data",currentData);
                startActivity(intent);
                break;
        }
    }
}
