/*
 * Collects a display name for the current user and, when it is not blank, saves it and opens
 * SetSexActivity. initData fetches the user presenter and user record. onViewClicked reads the
 * trimmed input and either shows a toast or writes and saves the name.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.StatusBarUtil;

public class SetNameActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.name)
    EditText mName;
    @Bind(R.id.next)
    TextView mNext;
    UserPresenterCard card;
    UserInfoDomain domain;
    private String name;
    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this,0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setname;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        // The user record fetched here is the one onViewClicked later changes and saves. initData
        // must therefore run before a click.
        domain = card.getCurrentUser(this);

    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick(R.id.next)
    public void onViewClicked() {
        // The input is trimmed before the emptiness check, so text made only of spaces counts as
        // empty.
        name = mName.getText().toString().trim() ;
        // An empty name only shows a toast. Nothing is written and the screen stays open.
        if(TextUtils.isEmpty(name)){
            toastMsg(R.string.name_not_empty);
        }else {
            domain.setShowName(name);
            card.updateUserInfo(this,domain);
            startActivity(SetSexActivity.class);
        }
    }
}
