/*
 * Lets the user pick one voice-reminder interval, either a distance (500 to 3000) or a time (5 to
 * 20 minutes). The screen starts from the tipsValue and tipsType passed in. Two adapters share
 * those two fields: tipsType 0 means the distance list holds the choice and 1 means the time list
 * does. Only the row whose value equals tipsValue in the matching list shows a check mark. Tapping
 * the title's right text returns the pair to the caller with result code 10 and closes the screen.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.ble.protocol.model.Units;

import java.util.ArrayList;

/**
 * @description： 设置提醒频率
 */
public class VoiceFrequencyActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.distanceRecyclerView)
    RecyclerView mDistanceRecyclerView;
    @Bind(R.id.timeRecyclerView)
    RecyclerView mTimeRecyclerView;
    DeviceConfigPresenterCard deviceConfigPresenterCard;

    int[] distances;
    int[] times;
    CommonRecyclerViewAdapter<Integer> distanceAdapter;
    CommonRecyclerViewAdapter<Integer> timeAdapter;
    ArrayList<Integer> distanceList;
    ArrayList<Integer> timeList;
    /**
     * Copied from units.dist in initData. The km/mi label itself reads units.dist directly.
     */
    int unitDis = 1;

    private int tipsValue = 1;
    private int tipsType = 0;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_voicefrequency;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // With no extras, tipsValue 1 and type 0 match none of the distance rows, so no row starts
        // checked.
        tipsValue = getIntent().getIntExtra("tipsValue", 1);
        tipsType = getIntent().getIntExtra("tipsType", 0);
        deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        units = deviceConfigPresenterCard.getUnits();
        unitDis = units.dist;
        distances = new int[]{500, 1000, 2000, 3000};
        times = new int[]{5, 10, 15, 20};
        distanceList = new ArrayList<>();
        timeList = new ArrayList<>();
        // The one loop fills both lists, so distances and times must have the same length (four
        // each here).
        for (int i = 0; i < distances.length; i++) {
            distanceList.add(distances[i]);
            timeList.add(times[i]);
        }
        distanceAdapter = new CommonRecyclerViewAdapter<Integer>(this, R.layout.item_sport_set, distanceList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, Integer sportSetData, int position) {
                // The value is divided by 1000 as a float. For example, 500 shows as "0.5" and
                // 1000 as "1.0", followed by the km string when units.dist is 1 and by the mi
                // string otherwise.
                holder.setText(R.id.map, sportSetData / 1000f + "" + (units.dist == 1?getResources().getString(R.string.km): getResources().getString(R.string.mi)));
                if (tipsType == 0) {
                    // Here tipsValue is an int and sportSetData an Integer, so the comparison
                    // unboxes and compares values, not references.
                    if (tipsValue == sportSetData) {
                        holder.setVisible(R.id.check, true);
                    } else {
                        holder.setVisible(R.id.check, false);
                    }
                } else {
                    holder.setVisible(R.id.check, false);
                }

                if (position == distanceList.size() - 1) {
                    holder.setVisible(R.id.line1, false);
                } else {
                    holder.setVisible(R.id.line1, true);
                }
            }

        };
        mDistanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDistanceRecyclerView.setAdapter(distanceAdapter);
        timeAdapter = new CommonRecyclerViewAdapter<Integer>(this, R.layout.item_sport_set, timeList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, Integer sportSetData, int position) {

                holder.setText(R.id.map, sportSetData + "" + getResources().getString(R.string.minutes));
                // Mirrors the distance adapter but checks the row only when tipsType is 1. For
                // example, 10 shows as "10" followed by the minutes string.
                if (tipsType == 1) {
                    if (tipsValue == sportSetData) {
                        holder.setVisible(R.id.check, true);
                    } else {
                        holder.setVisible(R.id.check, false);
                    }
                } else {
                    holder.setVisible(R.id.check, false);
                }
                if (position == distanceList.size() - 1) {
                    holder.setVisible(R.id.line1, false);
                } else {
                    holder.setVisible(R.id.line1, true);
                }
            }
        };
        mTimeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTimeRecyclerView.setAdapter(timeAdapter);
    }

    private Units units;

    /**
     * This uses distanceAdapter and timeAdapter, which initData creates, so initData must run
     * before this method.
     */
    @Override
    public void initListener() {
        super.initListener();
        mTitle.setmRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("tipsValue", tipsValue);
                intent.putExtra("tipsType", tipsType);
                // The caller receives tipsValue and tipsType under the same extra names it
                // supplied, with result code 10.
                setResult(10, intent);
                finish();
            }
        });
        distanceAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                tipsType = 0;
                tipsValue = distanceList.get(position);
                // Both adapters are refreshed so that the check mark leaves the other list. Only
                // one row across the two lists can be checked.
                distanceAdapter.notifyDataSetChanged();
                timeAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        timeAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Choosing a time switches the type to 1, which makes every distance row unchecked
                // on the next refresh.
                tipsType = 1;
                tipsValue = timeList.get(position);
                timeAdapter.notifyDataSetChanged();
                distanceAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
