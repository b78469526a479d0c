package com.garmevio.veryfitplus.ui.mine;

import android.view.View;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;

/**
 * The apps the data can go to. Its Google Fit row opens GoogleFitActivity through the row's
 * targetActivity attribute in activity_connect.
 */
public class ConnectActivity extends BaseActivity {

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        super.initListener();
        ((TitleView) findViewById(R.id.title)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
