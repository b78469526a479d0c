/*
 * Edits workout settings: the map provider and the voice prompt type, interval and on/off state.
 * initData loads the stored SportSetting and the device units and fills the rows. The listeners
 * change only that in-memory copy, and nothing is saved until the title's right-hand text is
 * tapped. That save writes the map choice to preferences and the DAO, then returns the voice
 * settings as voiceType, voiceValue and voiceState extras, the keys RunReadyActivity reads.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.SportSetting;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.SwitchButton;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;

import java.util.ArrayList;

public class SportSettingActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.map)
    ItemCommonLayout mMap;
    @Bind(R.id.voice_frequency)
    ItemCommonLayout mVoiceFrequency;
    @Bind(R.id.voice)
    ItemCommonToggleLayout mVoice;

    private SportSetting sportSetting;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sportsetting;
    }

    private boolean isRefresh;

    @Override
    public void initView() {
        isRefresh = getIntent().getBooleanExtra("isRefresh", false);
    }

    Units units;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    /**
     * Display names in the fixed order gaode, google, baidu. The stored map codes follow a
     * different order; see initData and the save handler.
     */
    ArrayList<String> mapList;
    int mapSource;
    /**
     * checkData is the entry ticked in the open picker dialog, while tempCheckData holds the last
     * confirmed choice, which is what the save handler stores.
     */
    String checkData;
    @Override
    public void initData() {
        getIntent();

        deviceConfigPresenterCard = (DeviceConfigPresenterCard) BusImpl.getInstance().getPresenterById(DeviceConfigPresenterCard.class.getName());
        units = deviceConfigPresenterCard.getUnits();
        sportSetting = SolmeZaPlusDao.getInstance().getSportSetting();

        mapList=new ArrayList<>();
        mapList.add(getResources().getString(R.string.gaode_map));
        mapList.add(getResources().getString(R.string.google_map));
        mapList.add(getResources().getString(R.string.baidu_map));

        // Maps the stored code to a list entry: 0 gives the baidu entry, 1 gaode and 2 google. Any
        // other code assigns nothing to checkData.
        mapSource=sportSetting.getMapSource();
        if (mapSource==0){
            checkData=mapList.get(2);
        }else if (mapSource==1){
            checkData=mapList.get(0);
        }else if (mapSource==2){
            checkData=mapList.get(1);
        }
        tempCheckData=checkData;

        // -1 is treated as no stored interval and replaced by 1000 in memory.
        if (sportSetting.tipsValue==-1){
            sportSetting.tipsValue=1000;
        }
        setVoiceFrequencyText();
        mMap.setValueText(checkData);
        if (sportSetting.getTipsState() == 0){
            mVoice.setOpen(false);
        }else{
            mVoice.setOpen(true);
        }
    }
    private void setVoiceFrequencyText(){
        // Type 0 is a distance interval divided by 1000 for display; for example, 1500 shows as
        // 1.5 with the km label when units.dist is 1, and with the mi label otherwise. Any other
        // type shows the raw value with the minutes label.
        if (sportSetting.tipsType == 0){
            if (units.dist == 1){
                mVoiceFrequency.setValueText(sportSetting.tipsValue / 1000f + getResources().getString(R.string.km));
            }else{
                mVoiceFrequency.setValueText(sportSetting.tipsValue / 1000f + getResources().getString(R.string.mi));
            }
        }else{
            mVoiceFrequency.setValueText(sportSetting.tipsValue + getResources().getString(R.string.minutes));
        }
    }
    String tempCheckData ;
    @Override
    public void initListener() {
        super.initListener();

        mTitle.setmRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the mapping in initData: gaode saves 1, google 2 and anything else 0.
                // The code goes both to preferences under MAP_SOUCE_KEY and into the SportSetting
                // written through the DAO.
                if (tempCheckData.equals(getResources().getString(R.string.gaode_map))) {
                    SPUtils.put("MAP_SOUCE_KEY",1);
                    sportSetting.setMapSource(1);
                }else if (tempCheckData.equals(getResources().getString(R.string.google_map))){
                    SPUtils.put("MAP_SOUCE_KEY",2);
                    sportSetting.setMapSource(2);
                }else{
                    SPUtils.put("MAP_SOUCE_KEY",0);
                    sportSetting.setMapSource(0);
                }

                SolmeZaPlusDao.getInstance().updateSportSetting(sportSetting);

                // The result extras carry the in-memory voice settings, including any toggle or
                // frequency change made since the screen opened.
                Intent intent = new Intent();
                intent.putExtra("voiceType", sportSetting.tipsType);
                intent.putExtra("voiceValue",sportSetting.tipsValue);
                intent.putExtra("voiceState",sportSetting.tipsState);
                setResult(RESULT_OK,intent);
                finishActivityHasAnim();

            }
        });

        mMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new adapter is built on each tap. Each row ticks the entry equal to checkData
                // and hides the separator on the last row.
                final CommonRecyclerViewAdapter<String> commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<String>(SportSettingActivity.this, R.layout.item_sport_set, mapList) {
                    @Override
                    protected void convert(CommonRecyclerViewHolder holder, String data, int position) {
                        holder.setText(R.id.map,data);
                        if (checkData.equals(data)) {
                            holder.setVisible(R.id.check, true);
                        } else {
                            holder.setVisible(R.id.check, false);
                        }

                        if (position == mapList.size() - 1) {
                            holder.setVisible(R.id.line1, false);
                        } else {
                            holder.setVisible(R.id.line1, true);
                        }
                    }
                };

                commonRecyclerViewAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Picking the google entry while Play Services is unavailable only logs
                        // and shows a toast, keeping the current selection. Any other pick updates
                        // checkData and redraws the ticks.
                        if (!checkPlayServices(SportSettingActivity.this) && mapList.get(position).equals(getResources().getString(R.string.google_map))) {
                            //终端不支持
                            LogUtil.writeLocationInfo("GooglePlayServices 不可用");
                            toastMsg(R.string.googlemap_not_support);
                        }else{
                            //GooglePlayServices 可用
                            checkData = mapList.get(position);
                            commonRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // Confirm copies the picked entry into tempCheckData and the row text. Cancel sets
                // checkData back, so the next dialog opens on the confirmed choice.
                DialogUtil.showMapChooseDialog(SportSettingActivity.this, commonRecyclerViewAdapter, new DialogUtil.OnSportSetListener() {
                    @Override
                    public void onConfirm() {
                        tempCheckData = checkData;
                        mMap.setValueText(tempCheckData);
                    }

                    @Override
                    public void onCancle() {
                        checkData=tempCheckData;
                    }
                });
            }

        });

        mVoiceFrequency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with request code 10. onActivityResult tests the result code for 10, not
                // the request code.
                Intent intent = new Intent(SportSettingActivity.this, VoiceFrequencyActivity.class);
                intent.putExtra("tipsType",sportSetting.tipsType);
                intent.putExtra("tipsValue",sportSetting.tipsValue);
                startActivityForResult(intent, 10);
            }
        });
        mVoice.setOnToggleListener(new ItemCommonToggleLayout.OnToggleListener() {
            @Override
            public void onToggle(SwitchButton view, boolean isSwitchOn) {
                // Only the in-memory state changes here: 1 for on, 0 for off.
                if (isSwitchOn){
                    sportSetting.tipsState = 1;
                }else{
                    sportSetting.tipsState = 0;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child screen must finish with result code 10 for its choice to apply. A missing
        // tipsValue extra comes back as -1 and is displayed as it is.
        if (resultCode==10){
            sportSetting.tipsType = data.getIntExtra("tipsType",0);
            sportSetting.tipsValue = data.getIntExtra("tipsValue",-1);
            setVoiceFrequencyText();
        }
    }

    /**
     * Returns true only for a non-null context on which GooglePlayServicesUtil reports SUCCESS;
     * any other status gives false.
     */
    public static boolean checkPlayServices(Context context) {
        boolean result = false;
        if (context != null){
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            if( status == ConnectionResult.SUCCESS) {
                result = true;
            }
        }
        return result;
    }
}
