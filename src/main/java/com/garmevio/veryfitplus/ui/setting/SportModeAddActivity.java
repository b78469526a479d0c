/*
 * Lets the user pick up to eight sport modes from a list handed in by the caller and passes the
 * edited list back. initView reads the list from the "list" extra, counts the entries already
 * checked, and builds a recycler adapter whose row taps flip an entry's checked flag while keeping
 * count between 0 and 8. The tip label shows how many more may be chosen, and the title-bar back
 * click returns the list under the same "list" key with RESULT_OK once any row was tapped.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.SportModelData;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;

public class SportModeAddActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.recyclerViewSport)
    RecyclerView mRecyclerView;
    @Bind(R.id.tipLableTv)
    TextView tipLableTv;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sport_mode_add;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_active_show);

        // The caller must put a serializable ArrayList of SportModelData under "list"; it replaces
        // the empty list the field started with.
        list = (ArrayList<SportModelData>) getIntent().getSerializableExtra("list");
        for (int i = 0; i < list.size(); i++) {
            SportModelData mData = list.get(i);
            if (mData.isChecked()) {
                count++;
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Remaining slots are 8 minus the checked count: with 5 checked on entry the label reads
        // the first tip text, then 3, then the second tip text.
        tipLableTv.setText(getString(R.string.sportStyle_add_tip) + (8 - count)
            +getString(R.string.sportStyle_add_tip2));

        adapter = new CommonRecyclerViewAdapter<SportModelData>(mActivity, R.layout.activity_sport_type_item, list) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, final SportModelData mappSportMode, final int position) {
                holder.setText(R.id.nameTv, mappSportMode.getName());

                // The divider line is hidden only under the last row.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.view_line, false);
                } else {
                    holder.setVisible(R.id.view_line, true);
                }
                if (mappSportMode.isChecked()) {
                    holder.setImageResource(R.id.checked, R.mipmap.checked);

                    holder.setTextColor(R.id.nameTv, getResources().getColor(R.color.device666to333));
                } else {
                    holder.setImageResource(R.id.checked, 0);
                    holder.setTextColor(R.id.nameTv, getResources().getColor(R.color.device333to666));
                }
                holder.setOnClickListener(R.id.leftLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isUpdate = true;
                        SportModelData mData = list.get(position);

                        // Unchecking needs count of at least 1 and checking needs count below 8,
                        // so with 8 already checked a tap on an unchecked row changes nothing but
                        // the dirty flag.
                        if (mData.isChecked()) {
                            if (count >= 1) {
                                count--;
                                mData.setChecked(false);
                            }
                        } else {
                            if (count < 8) {
                                mData.setChecked(true);
                                count++;
                            }
                        }

                        tipLableTv.setText(getString(R.string.sportStyle_add_tip) + (8 - count)
                            +getString(R.string.sportStyle_add_tip2));
                        DebugLog.d("count==" + count);
                        // The list redraw is posted with a 300 ms delay, while the model and the
                        // tip label have already changed by this point.
                        postHandler(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    public void initData() {

    }

    /**
     * Number of checked entries in list; set once in initView and then changed only by row taps.
     */
    int count;
    CommonRecyclerViewAdapter<SportModelData> adapter;
    private ArrayList<SportModelData> list = new ArrayList<>();

    @OnClick(R.id.titlebar_left_layout)
    public void onViewClicked() {
        // Any row tap, even one that changed nothing, sets isUpdate, so back then returns the
        // list.
        if (isUpdate) {
            save();
        } else {
            finishActivityHasAnim();
        }
    }

    boolean isUpdate;

    /**
     * The system back key finishes without setting a result, so edits reach the caller only
     * through the title-bar back.
     */
    @Override
    public void onBackPressed() {
        finishActivityHasAnim();
    }

    /**
     * The same list instance, with its checked flags changed in place, is put back under "list"
     * for the caller to read from the result intent.
     */
    private void save() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();

    }
}
