/*
 * Defines a fragment that shows the fragment_challenge layout and does nothing more: initViews is
 * empty, and initData and refreshData only write an error-level debug log line.
 */
package com.garmevio.veryfitplus.ui.fragment;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.solmeza.multi.util.DebugLog;

/**
 * * @use 活动挑战
 */
public class ChallengeFragment extends BaseFragment {
    @Override public void initViews() {

    }

    @Override public int getContentViewLayoutId() {
        return R.layout.fragment_challenge;
    }

    @Override public void initData() {
        DebugLog.e("ChallengeFragment----------initData");
    }

    @Override public void refreshData() {
        DebugLog.e("ChallengeFragment----------refreshData");
    }

}
