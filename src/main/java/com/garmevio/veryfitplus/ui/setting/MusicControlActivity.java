/*
 * Lets the user switch the device's music control on or off and pick one player app from a list.
 * initData loads the players, restores the saved player package name from SPUtils, fills a
 * recycler list that marks the chosen entry, and reads the current on/off state from
 * DeviceConfigPresenterCard to show or hide the list. Toggling or tapping a row sets isUpdate. The
 * title bar back action then either just finishes, or sends the on/off value to the device and, on
 * success, saves the chosen package name and returns RESULT_OK.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.MusicPlayData;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.util.MusicUtil;
import com.vallelia.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicControlActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    /**
     * Replaced in initData, and that instance is the one the adapter shows, so a tapped position
     * indexes it directly.
     */
    private List<MusicPlayData> musicPlayDataList = new ArrayList<>();
    @Bind(R.id.remind_music)
    ItemCommonToggleLayout remindMusic;
    @Bind(R.id.selectedLayout)
    ItemCommonLayout selectedLayout;
    @Bind(R.id.recyclerViewMusic)
    RecyclerView mRecyclerView;
    CommonRecyclerViewAdapter<MusicPlayData> adapter;
    /**
     * Set by any toggle or row tap, even one that restores the earlier choice, and decides whether
     * leaving sends settings to the device.
     */
    boolean isUpdate;
    /**
     * Null when there are no players or when the saved package name matches none of them.
     */
    MusicPlayData checkedData;
    DeviceConfigPresenterCard deviceConfigPresenterCard;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_music_setting;
    }

    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_music);
        remindMusic.setOnToggleListener(toggleListener);
    }

    @Override
    public void initData() {
        musicPlayDataList = MusicUtil.getMusicPlayLists();

        String checkName = (String) SPUtils.get("MUSIC_PACKAGE_NAME_KEY", "");
        // With no saved name the first player is the default, or null when the list is empty.
        if (TextUtils.isEmpty(checkName)) {
            checkedData = musicPlayDataList.size() > 0 ? musicPlayDataList.get(0) : null;
        } else {
            int length = musicPlayDataList.size();
            // The loop has no break, so if several players share the saved package name, the last
            // one wins.
            for (int i = 0; i < length; i++) {
                if (checkName.equals(musicPlayDataList.get(i).getPackageName())) {
                    checkedData = musicPlayDataList.get(i);
                }
            }
        }
        // A saved name that is no longer in the list leaves checkedData null and the title
        // unchanged.
        if (checkedData != null)
            selectedLayout.setTitleText(getString(R.string.music_player) + " " + checkedData.getPlayName());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommonRecyclerViewAdapter<MusicPlayData>(mActivity, R.layout.music_item_layout, musicPlayDataList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, MusicPlayData musicPlayData, int position) {
                holder.setText(R.id.tv_tile, musicPlayData.getPlayName());
                holder.setImageDrawable(R.id.iv_item_header, musicPlayData.getPlayIcon());
                // The highlighted row is the one equal to checkedData; every other row gets the
                // grey text and the unchecked icon.
                if (checkedData != null && musicPlayData.equals(checkedData)) {
                    holder.setTextColor(R.id.tv_tile, MusicControlActivity.this.getResources().getColor(R.color.white));
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_music_checked);
                } else {
                    holder.setTextColor(R.id.tv_tile, MusicControlActivity.this.getResources().getColor(R.color.gray_txt_color));
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_music_uncheck);
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                checkedData = musicPlayDataList.get(position);
                selectedLayout.setTitleText(getString(R.string.music_player) + " " + checkedData.getPlayName());
                isUpdate = true;

                // The whole list redraws 300 ms later, so the old and the new row swap their check
                // icons together.
                postHandler(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 300);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerView.setAdapter(adapter);

        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        // Both the list and the selected-player row follow the device's stored switch state: shown
        // when on, hidden when off.
        remindMusic.setOpen(deviceConfigPresenterCard.getMusicOnoff());
        selectedLayout.setVisibility(remindMusic.isOpen() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(remindMusic.isOpen() ? View.VISIBLE : View.GONE);
    }

    private ItemCommonToggleLayout.OnToggleListener toggleListener = new ItemCommonToggleLayout.OnToggleListener() {

        @Override
        public void onToggle(SwitchButton switchButton, boolean isOn) {
            // Visibility follows the switch at once, but nothing reaches the device until the back
            // action.
            selectedLayout.setVisibility(isOn ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(isOn ? View.VISIBLE : View.GONE);
            isUpdate = true;
        }
    };

    @OnClick(R.id.titlebar_left_layout)
    public void onViewClicked() {
        // With no change the screen closes without setting a result.
        if (isUpdate) {
            showProgressDialog(R.string.progressMsg);
            // Only the on/off value goes to the device; the chosen player is saved locally, and
            // only after the device call succeeds.
            deviceConfigPresenterCard.setMusicOnoff(remindMusic.isOpen(), new BaseCallback() {
                @Override
                public void success(Object object) {
                    // If nothing was chosen but players exist, the first one is saved, matching
                    // the default used in initData.
                    if (checkedData == null && !musicPlayDataList.isEmpty())
                        checkedData = musicPlayDataList.get(0);
                    if (checkedData != null)
                        SPUtils.put("MUSIC_PACKAGE_NAME_KEY", checkedData.getPackageName());
                    dissProgressDialog();
                    toastMsg(R.string.setting_success);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void error(AGException e) {
                    deviceSettingFaile(e);
                }
            });
        } else {
            finish();
        }

    }
}
