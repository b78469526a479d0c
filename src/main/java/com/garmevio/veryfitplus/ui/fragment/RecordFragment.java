/*
 * Defines a fragment that shows the fragment_record layout; initViews is empty, and initData and
 * refreshData only write an error-level debug log line naming the call.
 */
package com.garmevio.veryfitplus.ui.fragment;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.solmeza.multi.util.DebugLog;

public class RecordFragment extends BaseFragment {

    @Override public void initViews() {

    }

    @Override public int getContentViewLayoutId() {
        return R.layout.fragment_record;
    }

    @Override public void initData() {
        DebugLog.e("RecordFragment----------initData");
    }

    @Override public void refreshData() {
        DebugLog.e("RecordFragment----------refreshData");
    }

}
