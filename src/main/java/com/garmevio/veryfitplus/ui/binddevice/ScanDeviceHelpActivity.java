/*
 * Shows a fixed help list for device scanning. initView pairs two string arrays from resources
 * into title and content items and shows them in a vertical RecyclerView with a size-1 divider in
 * the divider colour. initView relies on the @Bind fields already being filled. initData does
 * nothing.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.DividerLine;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ScanDeviceHelpActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitleView;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<HelpBean> data;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_scan_device_help;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerLine dividerLine = new DividerLine(mActivity, 1,0,0);
        dividerLine.setColor(getResources().getColor(R.color.divider_color));
        dividerLine.setSize(1);
        mRecyclerView.addItemDecoration(dividerLine);
        data = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.scanDeviceHelpTitles);
        String[] contents = getResources().getStringArray(R.array.scanDeviceHelpContents);
        // The titles array sets the row count, so the contents array needs at least as many
        // entries. Item i takes title i and content i; for example, three titles give three rows.
        for (int i = 0; i < titles.length; i++) {
            HelpBean helpBean = new HelpBean();
            helpBean.title = titles[i];
            helpBean.content = contents[i];
            data.add(helpBean);
        }
        CommonRecyclerViewAdapter<HelpBean> commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<HelpBean>(mActivity, R.layout.activity_scan_device_help_item, data) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, HelpBean bean, int position) {

                holder.setText(R.id.titleTv, bean.title);
                holder.setText(R.id.contentTv, bean.content);
            }
        };
        mRecyclerView.setAdapter(commonRecyclerViewAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Plain holder for one help row, created only in initView.
     */
    class HelpBean {
        public String title;
        public String content;
    }
}
