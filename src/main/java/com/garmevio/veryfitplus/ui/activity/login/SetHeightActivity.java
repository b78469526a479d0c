/*
 * Lets the user pick a height on a ruler, in centimetres when the locale language ends with "zh"
 * and in tenths of a foot otherwise, and stores it in centimetres on the current user. initData
 * picks the unit and ruler range, sets the starting value by gender, and sets the distance unit on
 * the protocol Units object. The ruler listener keeps a text label in step with the selection.
 * onViewClicked converts the value if needed, saves the unit and the user, then opens
 * SetWeightActivity.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.NewRulerView;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.Locale;

public class SetHeightActivity extends BaseActivity {

    /**
     * Imperial bounds are in feet. The ruler works in whole numbers, so they are multiplied by 10
     * before use and the ruler counts tenths of a foot.
     */
    public static final float BRITISH_MAX_HEIGHT = 8.2f;
    public static final int BRITISH_MIN_HEIGHT = 1;
    public static final int METRICS_MAX_HEIGHT = 250;
    public static final int METRICS_MIN_HEIGHT = 30;

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.height)
    NewRulerView mHeight;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.data)
    TextView mData;
    UserPresenterCard card;

    /**
     * Default heights, chosen by gender: getGender() == 0 uses the first of each pair, and any
     * other value uses the second.
     */
    public static final float METRICS_BOY_DEFAULT_HEIGHT = 175;
    public static final float BRITISH_BOY_DEFAULT_HEIGHT = 5.7f;
    public static final float METRICS_GRIL_DEFAULT_HEIGHT = 165;
    public static final float BRITISH_GRIL_DEFAULT_HEIGHT = 5.4f;

    UserInfoDomain domain;
    private boolean isZN;
    ProtocolUtils protocolUtils = ProtocolUtils.getInstance();
    Units units;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this,0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setheight;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        isZN = isZh();
        units = protocolUtils.getUnits();
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        domain =  card.getCurrentUser(this);
        // The distance unit becomes 1 for a zh locale and 2 otherwise. It is sent to the protocol
        // layer only when next is pressed.
        units.dist = isZN?1:2;
        if (isZN) {
            mHeight.initData(getResources().getString(R.string.cm), "", METRICS_MAX_HEIGHT, METRICS_MIN_HEIGHT, 10, 5);
            if (domain.getGender() == 0) {
                mHeight.setData((int) (METRICS_BOY_DEFAULT_HEIGHT));
            } else {
                mHeight.setData((int) (METRICS_GRIL_DEFAULT_HEIGHT));
            }
        } else {
            // The imperial ruler range, 1 foot up to 8.2 feet, is scaled by 10 to match the
            // integer ruler.
            mHeight.initData(getResources().getString(R.string.ft), "", (int) (BRITISH_MAX_HEIGHT * 10), BRITISH_MIN_HEIGHT * 10, 10, 5);
            if (domain.getGender() == 0) {
                mHeight.setData((int) (BRITISH_BOY_DEFAULT_HEIGHT * 10));
            } else {
                mHeight.setData((int) (BRITISH_GRIL_DEFAULT_HEIGHT * 10));
            }
        }
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        if (isZN) {
            // In zh mode the ruler value is already centimetres and is stored unchanged.
            domain.setHeight(mHeight.getCenterData());
        } else {
            // Converts the tenths-of-feet value into {feet, inches}, for example 57 becomes {5, 8},
            // before passing it to UnitUtil.inch2cm.
            int totalInches = (int) Math.round(mHeight.getCenterData() * 1.2);
            // A tenth of a foot is 1.2 inches, so totalInches splits into whole feet (divide by
            // 12) and leftover inches (remainder).
            int[] ints = new int[]{totalInches / 12, totalInches % 12};
            domain.setHeight(UnitUtil.inch2cm(ints));
        }
        // The unit is saved before the user record is updated and before navigation.
        protocolUtils.setUnit(units,false);
        card.updateUserInfo(this,domain);
        startActivity(SetWeightActivity.class);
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

        mHeight.setListener(new NewRulerView.OnDataSelectedListener() {
            @Override
            public void OnDataSelected(int data) {
                // The label shows centimetres directly, or tenths divided by 10 as feet. For
                // example, 57 is shown as 5.7 followed by the ft string.
                if (isZN) {
                    mData.setText(data + getString(R.string.cm));
                } else {
                    mData.setText(data / 10f + getString(R.string.ft));
                }

            }
        });
    }


    /**
     * Tests the locale's language code with endsWith("zh"), not equality. The result decides both
     * the ruler units and the unit code.
     */
    public boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

}
