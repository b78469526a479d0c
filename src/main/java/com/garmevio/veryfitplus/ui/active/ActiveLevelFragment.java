/*
 * Shows a five-tier activity level ladder. initViews builds one LevelBean per tier from string,
 * string-array and color resources. refreshData asks the presenter for the user's level number and
 * splits it into tier, sub-level and star fields. createLevelView redraws one ItemLevelLayout row
 * per tier from those shared fields, so it has to run again whenever they change.
 */
package com.garmevio.veryfitplus.ui.active;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.LevelBean;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.presenter.TrainTotalPresenterCard;
import com.garmevio.veryfitplus.ui.view.ItemLevelLayout;
import com.vallelia.ble.protocol.model.Units;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级
 */
public class ActiveLevelFragment extends BaseFragment {
    TrainTotalPresenterCard card;
    /**
     * Tiers in display order, filled by initViews; createLevelView reads it, so it must be filled
     * first.
     */
    List<LevelBean> list = new ArrayList<>();

    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;

    /**
     * 1-based tier the user is in; 0 means no tier reached, and every row is then drawn as not
     * reached.
     */
    int currentLevel = 0;
    /**
     * 1-based sub-level inside the current tier; minus one, it indexes that tier's content and
     * color arrays.
     */
    int cureentChildLevel = 0;
    int cureentStar = 0;
    /**
     * Sub-levels and stars per tier; indexes go up to max - 1, so each color and content array
     * needs at least max entries.
     */
    int max = 4;

    int[] level_color_1 = new int[]{R.color.activeLevel1_color1, R.color.activeLevel1_color2, R.color.activeLevel1_color3, R.color.activeLevel1_color4};
    int[] level_color_2 = new int[]{R.color.activeLevel2_color1, R.color.activeLevel2_color2, R.color.activeLevel2_color3, R.color.activeLevel2_color4};
    int[] level_color_3 = new int[]{R.color.activeLevel3_color1, R.color.activeLevel3_color2, R.color.activeLevel3_color3, R.color.activeLevel3_color4};
    int[] level_color_4 = new int[]{R.color.activeLevel4_color1, R.color.activeLevel4_color2, R.color.activeLevel4_color3, R.color.activeLevel4_color4};
    int[] level_color_5 = new int[]{R.color.activeLevel5_color1, R.color.activeLevel5_color2, R.color.activeLevel5_color3, R.color.activeLevel5_color4};

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_active_level_fragment;
    }

    @Override
    public void initViews() {
        int levels[] = {R.string.active_level_1, R.string.active_level_2, R.string.active_level_3, R.string.active_level_4, R.string.active_level_5};
        int contents[] = {R.array.level1, R.array.level2, R.array.level3, R.array.level4, R.array.level5};
        // The resource arrays and the color chain both assume exactly five tiers, at indexes 0 to
        // 4.
        for (int i = 0; i < levels.length; i++) {
            LevelBean levelBean = new LevelBean();
            levelBean.setLevel(getResources().getString(levels[i]));
            levelBean.setLevelContent(getResources().getStringArray(contents[i]));
            if (i == 0) {
                levelBean.setLevelColor(level_color_1);
            } else if (i == 1) {
                levelBean.setLevelColor(level_color_2);
            } else if (i == 2) {
                levelBean.setLevelColor(level_color_3);
            } else if (i == 3) {
                levelBean.setLevelColor(level_color_4);
            } else if (i == 4) {
                levelBean.setLevelColor(level_color_5);
            }
            list.add(levelBean);
        }


        card = new TrainTotalPresenterCard();
        refreshData();
        // Draws with whatever level fields are set at this point; the query callback redraws once
        // a result arrives.
        createLevelView();
    }

    /**
     * Reads a fresh unit setting on every call, so each row of a redraw checks it again.
     */
    private boolean isKm() {
        DeviceConfigPresenterCard deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        Units units = deviceConfigPresenterCard.getUnits();
        return units.dist == 1;
    }

    @Override
    public void initData() {

    }

    private void createLevelView() {
        mainLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            LevelBean levelBean = list.get(i);
            ItemLevelLayout levelLayout = new ItemLevelLayout(mActivity);
            levelLayout.setLevelText(levelBean.getLevel());
            // Tiers below the current one are complete, with all stars lit and the last
            // sub-level's text and color; currentLevel 2 makes index 0 complete and index 1
            // current.
            if (i < (currentLevel - 1)) {
                levelLayout.setRatingBar(max, max);
                levelLayout.isLight(true);
                // When the distance unit is not 1, the km string is replaced by the mi string;
                // replaceAll treats the km string as a regular expression.
                levelLayout.setLevelContentText(isKm() ? levelBean.getLevelContent()[max - 1] : levelBean.getLevelContent()[max - 1].replaceAll(getString(R.string.km), getString(R.string.mi)));
                levelLayout.setLevelColor(getResources().getColor(levelBean.getLevelColor()[max - 1]));
            } else if (i == (currentLevel - 1)) {
                levelLayout.setRatingBar(max, cureentStar);
                // Reached only when currentLevel is at least 1, which the parse sets together with
                // a sub-level between 1 and max, so the index stays inside the arrays.
                levelLayout.setLevelContentText(isKm() ? levelBean.getLevelContent()[cureentChildLevel - 1] : levelBean.getLevelContent()[cureentChildLevel - 1].replaceAll(getString(R.string.km), getString(R.string.mi)));
                levelLayout.setLevelColor(getResources().getColor(levelBean.getLevelColor()[cureentChildLevel - 1]));

                levelLayout.setShowCurrentLevel(true);
                levelLayout.isLight(true);
            } else {
                levelLayout.setLevelTextColor(getResources().getColor(R.color.gray_txt_color));
                levelLayout.setRatingBar(max, 0);
                levelLayout.setLevelContentText(isKm() ? levelBean.getLevelContent()[0] : levelBean.getLevelContent()[0].replaceAll(getString(R.string.km), getString(R.string.mi)));
                levelLayout.setLevelColor(getResources().getColor(levelBean.getLevelColor()[0]));
                levelLayout.isLight(false);
            }
            if (i == list.size() - 1) {
                levelLayout.setShowLastestCircle(false);
            }
            mainLayout.addView(levelLayout);
        }
    }

    @Override
    public void refreshData() {
        if (getContext() == null) {
            return;
        }
        Units u = new DeviceConfigPresenterCard().getUnits();
        // Unit code sent with the query: "1" when the distance unit is 1, otherwise "2".
        card.getLevel(u.dist == 1 ? "1" : "2", new AngleFitCallback<String>() {
            @Override
            public void success(String s) {
                // The page may have been left while the query ran.
                if (isViewDestroy()) {
                    return;
                }
                try {
                    int v = Integer.parseInt(s);
                    // Worked example with max 4: v = 6 gives tier 2, sub-level 3, 2 stars; v = 8
                    // gives tier 2, sub-level 4, 4 stars; v = 0 gives tier 0. A v above 20 gives
                    // tier 6 or more, and all five rows draw complete.
                    currentLevel = v % max == 0 ? v / max : ((v / max) + 1);
                    cureentChildLevel = v % max == 0 ? max : ((v % max) + 1);
                    cureentStar = v % max == 0 ? max : v % max;
                } catch (Exception e) {
                    e.printStackTrace();

                    currentLevel = 0;
                    cureentChildLevel = 0;
                    cureentStar = 0;
                }
                createLevelView();


            }

            @Override
            public void error(AGException e) {

            }
        });
    }
}
