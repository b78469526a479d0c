/*
 * Shows the languages the connected device supports, lets the user pick one or the follow-system
 * option, and writes the choice to the device as a numeric code in Units. initView builds the list
 * from the SupportFunctionInfo read from the database, reads the current Units and marks the
 * current choice. Item clicks and the follow-system row update the shared selValue and isUpdate.
 * Pressing back runs save only when isUpdate is set; save turns selValue into units.language,
 * sends Units and finishes with RESULT_OK on success.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.util.CommonUtil;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;

    @Bind(R.id.followSystemLayout)
    ItemCommonLayout followSystemLayout;

    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;

    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Display labels in device-support order. The adapter, the item click handler and the last-row
     * divider rule all index into this one list.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Label of the current choice. Rows are checked by comparing their label to it, and save maps
     * it to the device code.
     */
    String selValue;
    boolean isUpdate;
    Units units;

    CommonRecyclerViewAdapter<String> adapter;

    SupportFunctionInfo functionInfos;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_language_setting;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // Called before the list's click listener can use postHandler for its delayed refresh.
        initHandler();
        titlebarTitle.setText(R.string.setting_language);
        selValue = followSystemLayout.getValueText();
        functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
        initLangugelist(functionInfos, list);

        units = deviceConfigPresenterCard.getUnits();
        // The label derived from the stored Units replaces the value read above. When it is not
        // the follow-system text, the follow-system row loses its check mark.
        selValue = CommonUtil.getSelectedLanguage(units, getResources());
        if (!selValue.equals(getString(R.string.setting_followSystem))) {
            followSystemLayout.setRightDrawable(0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerViewAdapter<String>(mActivity, R.layout.language_item_layout, list) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_tile, s);
                // Only the row whose label equals selValue gets the check image. Every other row
                // has the image cleared, since a recycled holder may still carry it.
                if (selValue.equals(s)) {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.checked);
                } else {
                    holder.setImageResource(R.id.iv_arrow, 0);
                }
                // Hides the divider only under the last row, for example at position 2 in a
                // three-entry list.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.view_line, false);
                } else {
                    holder.setVisible(R.id.view_line, true);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                isUpdate = true;
                selValue = list.get(position);
                // selValue and isUpdate change at once, but redrawing the check marks and clearing
                // the follow-system mark wait 300 ms.
                postHandler(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        followSystemLayout.setRightDrawable(0);
                    }
                }, 300);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_left_layout, R.id.followSystemLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.followSystemLayout:
                // The follow-system row's title becomes the selection. save recognizes it only if
                // that title text equals the setting_followSystem string.
                selValue = followSystemLayout.getTitleText();
                followSystemLayout.setRightDrawable(R.mipmap.checked);
                adapter.notifyDataSetChanged();
                isUpdate = true;
                break;
            case R.id.titlebar_left_layout:
                if (isUpdate) {
                    save();
                } else {
                    finish();
                }
                break;
        }
    }


    private void save() {
        showProgressDialog(R.string.progressMsg);
        // The follow-system choice is sent as language 0, which the success callback checks for.
        if (selValue.equals(getString(R.string.setting_followSystem))) {
            units.language = 0;
        } else {
            // map the selected list entry to the device's language code
            int index = -1;
            // Labels must match those added in initLangugelist exactly. An unmatched label leaves
            // index at -1, no case in the next switch applies, and units.language keeps its
            // previous value.
            switch (selValue) {
                case "简体中文":
                    index = 0;
                    break;
                case "English":
                    index = 1;
                    break;
                case "日本の":
                    index = 2;
                    break;
                case "Deutsch":
                    index = 3;
                    break;
                case "Italien":
                    index = 4;
                    break;
                case "français":
                    index = 5;
                    break;
                case "español":
                    index = 6;
                    break;
                case "Česky":
                    index = 7;
                    break;
                case "Hungarian":
                    index = 8;
                    break;
                case "slovinčina":
                    index = 9;
                    break;
                case "Nederlands":
                    index = 10;
                    break;
                case "Lithuania":
                    index = 11;
                    break;
                case "România":
                    index = 12;
                    break;
            }
            // The index follows the list's order but the device codes do not. For example,
            // "Deutsch" gives index 3 and then language 4, and "Česky" gives index 7 and then
            // language 9.
            switch (index) {
                case 0:
                    units.language = 1;
                    break;
                case 1:
                    units.language = 2;
                    break;
                case 2:
                    units.language = 7;
                    break;
                case 3:
                    units.language = 4;
                    break;
                case 4:
                    units.language = 5;
                    break;
                case 5:
                    units.language = 3;
                    break;
                case 6:
                    units.language = 6;
                    break;
                case 7:
                    units.language = 9;
                    break;
                case 8:
                    units.language = 14;
                    break;
                case 9:
                    units.language = 13;
                    break;
                case 10:
                    units.language = 12;
                    break;
                case 11:
                    units.language = 11;
                    break;
                case 12:
                    units.language = 10;
                    break;
            }
        }
        deviceConfigPresenterCard.setUnit(units, new BaseCallback() {
            @Override
            public void success(Object o) {
                dissProgressDialog();
                toastMsg(R.string.setting_success);
                // setUnitsFlowSystem is called, with a null second argument, only for the
                // follow-system choice and before the screen closes.
                if (units.language == 0) {
                    BaseNewADDevice.setUnitsFlowSystem(mActivity, null);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void error(AGException e) {
                // The activity does not finish here, and isUpdate stays set, so a later back press
                // tries to save again.
                deviceSettingFaile(e);
            }
        });

    }


    /**
     * Appends a label for each language flag set in info, in a fixed order that save's first
     * switch mirrors. A null info leaves the list empty, so only the follow-system row is offered.
     */
    private void initLangugelist(SupportFunctionInfo info, List<String> list) {
        if (info != null) {
            if (info.lang_ch)
                list.add("简体中文");
            if (info.lang_eng)
                list.add("English");
            if (info.lang_japanese)
                list.add("日本の");
            if (info.lang_german)
                list.add("Deutsch");
            if (info.lang_italian)
                list.add("Italien");
            if (info.lang_french)
                list.add("français");
            if (info.lang_spanish)
                list.add("español");
            if (info.lang_czech)
                list.add("Česky");
            if (info.ex_lang_hungarian)
                list.add("Hungarian");
            if (info.ex_lang_slovenian)
                list.add("slovinčina");
            if (info.ex_lang_dutch)
                list.add("Nederlands");
            if (info.ex_lang_lithuanian)
                list.add("Lithuania");
            if (info.ex_lang_romanian)
                list.add("România");

        }
    }


}
