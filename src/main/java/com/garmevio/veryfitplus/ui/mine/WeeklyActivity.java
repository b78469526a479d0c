/*
 * Lists the current user's weekly report periods and opens a detail screen when one is tapped.
 * initData sets up a RecyclerView adapter over weeklyList. It turns the stored first-day-of-week
 * preference into the value passed to AngleFitSdk.getWeekList, and when that request succeeds the
 * returned list goes into both weeklyList and the adapter. The click handler looks rows up in
 * weeklyList, so that field and the adapter's data have to stay the same list.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.WeeklyBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;

public class WeeklyActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.title)
    TitleView title;


    /**
     * Starts out empty so the adapter and the click handler have a list to use before the
     * asynchronous fetch returns. The success callback replaces it as a whole.
     */
    private ArrayList<WeeklyBean> weeklyList=new ArrayList<>();
    CommonRecyclerViewAdapter<WeeklyBean> weeklyAdapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_weekly;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        weeklyAdapter =new CommonRecyclerViewAdapter<WeeklyBean>(this,R.layout.item_weekly,weeklyList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, WeeklyBean weeklyBean, final int position) {
                holder.setText(R.id.text,weeklyBean.startYear+"/"+weeklyBean.startMonth
                +"/"+weeklyBean.startDay+"-"+weeklyBean.endYear+"/"+weeklyBean.endMonth+"/"+weeklyBean.endDay);
                View view=holder.getView(R.id.line);
                View view2=holder.getView(R.id.line2);
                // Holders are recycled, so the margin and line2 are reset first. This stops a
                // reused row from keeping the top gap or bottom line of the row it showed before.
                LinearLayout.LayoutParams params2= (LinearLayout.LayoutParams) view.getLayoutParams();
                view2.setVisibility(View.GONE);
                params2.setMargins(0,0,0,0);
                view.setLayoutParams(params2);
                // Example with six rows: rows 0 and 4 get the top margin. line2 shows on row 3
                // because (3+1)%4 is 0, and on row 5 because it is the last row. Rows 1 and 2 get
                // neither.
                if(position==0){
                    params2.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.x10),0,0);
                    view.setLayoutParams(params2);
                    if(position==weeklyList.size()-1){
                        view2.setVisibility(View.VISIBLE);
                    }
                }else {
                    // (position+1)%4 and position%4 can never both be zero, so the order of these
                    // two tests does not change the result.
                    if((position+1)%4==0){
                        view2.setVisibility(View.VISIBLE);
                    }else if(position%4==0){
                        params2.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.x10),0,0);
                        view.setLayoutParams(params2);
                        if(position==weeklyList.size()-1){
                            view2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        if(position==weeklyList.size()-1){
                            view2.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        };
        // The stored value defaults to 1 when unset. Stored 1 maps to 1, 2 maps to 2 and 0 maps to
        // 7. Any other stored value is passed on unchanged.
        int firstDayOfWeek=(Integer)SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        if((Integer)SPUtils.get("FIRST_DAY_OF_WEEK", 1)==1){
            firstDayOfWeek=1;
        }else if((Integer)SPUtils.get("FIRST_DAY_OF_WEEK", 1)==2){
            firstDayOfWeek=2;
        }else if((Integer)SPUtils.get("FIRST_DAY_OF_WEEK", 1)==0){
            firstDayOfWeek=7;
        }
        // The user id comes from preferences and is an empty string when none is stored.
        AngleFitSdk.getInstance().getWeekList((String) SPUtils.get("CURRENT_USER_ID_KEY", ""), firstDayOfWeek, new AngleFitCallback<ArrayList<WeeklyBean>>() {
            @Override
            public void success(ArrayList<WeeklyBean> weeklyBeans) {
                // Replacing the field keeps the click handler indexing the same list that
                // setmDatas hands to the adapter.
                weeklyList = weeklyBeans;
                if(weeklyList!=null){

                }
                weeklyAdapter.setmDatas(weeklyList);
                DebugLog.i("获取成功");
            }

            @Override
            public void error(AGException e) {
                DebugLog.i("获取成功");
            }
        });
        // The adapter is attached while the request may still be running; the success callback
        // fills it later through setmDatas.
        recyclerView.setAdapter(weeklyAdapter);
        weeklyAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int pos) {
                // The detail screen builds its report query from these extras. Dates are joined
                // with dashes here, not the slashes used in the list text, and the index is sent
                // as a String because the receiver reads it with getStringExtra.
                Intent intent =new Intent(WeeklyActivity.this,WeeklyDetailActivity.class);
                WeeklyBean weeklyBean=weeklyList.get(pos);
                intent.putExtra("startDate",weeklyBean.startYear+"-"+weeklyBean.startMonth+"-"+weeklyBean.startDay);
                intent.putExtra("endDate",weeklyBean.endYear+"-"+weeklyBean.endMonth+"-"+weeklyBean.endDay);
                intent.putExtra("index",""+weeklyBean.index);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }
}
