/*
 * Shows the city names passed in the launching intent under "citys", lets the user tick one, and
 * returns it when the back arrow is pressed. checkedPosition is shared by three pieces of code:
 * the click listener sets it, the row binder shows the tick only at that row, and the title
 * listener reads it. A null or empty list, or a list holding a single null, leaves the list
 * without an adapter.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.DividerLine;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;

public class CityActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;
    private CommonRecyclerViewAdapter<String> adapter;
    ArrayList<String> citys;
    /**
     * -1 means no row is chosen, and the back arrow then returns no city.
     */
    private int checkedPosition = -1;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        citys = getIntent().getStringArrayListExtra("citys");

        // These early returns skip all list setup, so the screen stays empty. The back arrow still
        // works because checkedPosition stays -1.
        if (citys == null || citys.size() == 0) {
            return;
        } else if (citys.size() == 1) {
            if (citys.get(0) == null) {
                return;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerLine dividerLine = new DividerLine(mActivity,
                1, 15,0);
        dividerLine.setColor(getResources().getColor(R.color.divider_color));
        dividerLine.setSize(1);
        mRecyclerView.addItemDecoration(dividerLine);
        adapter = new CommonRecyclerViewAdapter<String>(mActivity, R.layout.item_city,
                citys) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, String city, int position) {
                DebugLog.i("city:" + city);
                holder.setText(R.id.city, city);
                if (checkedPosition == position) {
                    holder.setVisible(R.id.checked, true);
                } else {
                    holder.setVisible(R.id.checked, false);
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the position is stored. Redrawing the whole list clears the tick on the
                // previously chosen row and draws it on the new one.
                checkedPosition = position;
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // With a selection, the chosen name goes back under "city" with RESULT_OK.
                // Otherwise finish leaves the activity's default cancelled result.
                if (citys != null && checkedPosition >= 0) {
                    intent.putExtra("city",citys.get(checkedPosition));
                    setResult(Activity.RESULT_OK,intent);
                }
                finish();
            }
        });
    }
}
