/*
 * Collects the user's sex during profile setup and stores it on the current user. initData loads
 * the units and the UserPresenterCard from BusImpl, then reads the current user domain from it.
 * The radio group listener records gender and recolours both options. The next button writes
 * gender into that domain, saves it through the card, and opens the birthday screen.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.vallelia.ble.protocol.model.Units;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class SetSexActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.sex)
    RadioGroup sex;
    @Bind(R.id.next)
    TextView next;

    UserPresenterCard card;
    UserInfoDomain domain;
    Units units;
    ProtocolUtils protocolUtils = ProtocolUtils.getInstance();

    /**
     * Starts at 0, so if the user never touches the radio group, next saves 0, the value the code
     * treats as male.
     */
    private int gender;

    @Override
    public void setStatusbar() {
        // 设置状态栏透明
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setsex;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // units is loaded here but not used anywhere else in this class.
        units = protocolUtils.getUnits();
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById(UserPresenterCard.class.getName());
        // The same domain object is changed and saved in onViewClicked, so initData must run
        // before next is pressed.
        domain = card.getCurrentUser(this);
    }

    @Override
    public void initListener() {
        super.initListener();

        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice sets the selected colour on its own button and the plain colour on
                // the other; ids outside the two cases change nothing.
                switch (checkedId){
                    case R.id.male:
                        // 0: male
                        gender = 0;
                        male.setTextColor(getResources().getColor(R.color.sex_male_sel_color));
                        female.setTextColor(getResources().getColor(R.color.sex_female_color));
                        break;
                    case R.id.female:
                        female.setTextColor(getResources().getColor(R.color.sex_female_sel_color));
                        male.setTextColor(getResources().getColor(R.color.sex_male_color));
                        // 1: female
                        gender = 1;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        domain.setGender(gender);
        // The update is started and the next screen opened right away; the shown code waits for no
        // result from updateUserInfo.
        card.updateUserInfo(SetSexActivity.this, domain);
        startActivity(SetBrithActivity.class);
    }
}
