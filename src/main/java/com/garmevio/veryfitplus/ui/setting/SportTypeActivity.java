/*
 * Shows the sport types selected on the device and lets the user reorder them by dragging, delete
 * them, or add more through SportModeAddActivity, then writes the final order back through
 * DeviceConfigPresenterCard. initView builds allList from the device's saved sort positions and
 * the firmware support flags, then takes list, the checked entries, for the adapter to display.
 * Handlers share two pieces of state: list holds the committed selection and order, and isUpdate
 * records whether anything changed, which decides whether leaving saves or just finishes. Sort
 * mode has no flag of its own; it is read from the right title text, which equals the ok string
 * only while dragging is enabled.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.SportTypeSortDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.SportModelData;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.help.DefaultItemTouchHelper;
import com.garmevio.veryfitplus.recyclerview.help.DefaultItemTouchHelperCallback;
import com.garmevio.veryfitplus.recyclerview.help.OnStartDragListener;
import com.garmevio.veryfitplus.ui.adapter.DragRecyclerListAdapter;
import com.garmevio.veryfitplus.ui.view.SwipeItemLayout;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportTypeActivity extends BaseActivity implements OnStartDragListener{

    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.tipLableTv)
    TextView tipLableTv;
    @Bind(R.id.titlebar_right_tv)
    TextView titlebarRightTv;
    @Bind(R.id.recyclerViewSport)
    RecyclerView mRecyclerView;
    @Bind(R.id.addSportBtn)
    ImageView addSportBtn;

    DragRecyclerListAdapter adapter;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    DefaultItemTouchHelper mItemTouchHelper;
    /**
     * Set by a confirmed sort, a delete or an add result; the back button saves only when it is
     * true and otherwise just finishes.
     */
    boolean isUpdate;

    /**
     * Number of sport slots; the tip shows MAX minus the current selection size, so 5 selected
     * shows 3.
     */
    public final static int MAX = 8;

    /**
     * Request code for SportModeAddActivity, checked again in onActivityResult.
     */
    public final static int REQUEST_CODE = 1;

    ArrayList<SportModelData> list = new ArrayList<>(); // 选中运动类型数据
    ArrayList<SportModelData> allList = new ArrayList<>(); // 全部运动类型数据

    @Override
    public int getContentViewLayoutId() {
        return (R.layout.activity_sport_type);
    }

    /**
     * Builds the screen once: fills allList, takes list from its checked entries and gives list to
     * the adapter. Dragging and swiping start disabled, and dragging is switched on only in sort
     * mode.
     */
    @Override
    public void initView() {
        titlebarTitle.setText(R.string.setting_active_show);
        titlebarRightTv.setText(R.string.setting_active_sort);
        titlebarRightTv.setVisibility(View.VISIBLE);
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // allList must be filled first because the selection is taken from its checked entries in
        // allList order, which follows the saved positions.
        allList.addAll(getDataLists());
        list.addAll(getSelectDataLists(allList));
        // The same tip is rebuilt after each delete and add result so it keeps tracking
        // list.size().
        tipLableTv.setText(getString(R.string.sportStyle_add_tip) + ((MAX - list.size()) +  "" + getString(R.string.sportStyle_add_tip2)));
        adapter = new DragRecyclerListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        DefaultItemTouchHelperCallback callback = new DefaultItemTouchHelperCallback(adapter);
        mItemTouchHelper = new DefaultItemTouchHelper(callback);
        mItemTouchHelper.setDragEnable(false);
        mItemTouchHelper.setSwipeEnable(false);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Row swipe gestures come from SwipeItemLayout's own touch listener, not from the item
        // touch helper, whose swipe is off.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
    }

    @Override
    public void initData() {

    }

    // 按设备保存的排序位置生成全部运动类型列表，选中的类型放在其位置上，未选中的追加在后面，只保留固件支持的类型
    private ArrayList<SportModelData> getDataLists() {
        ArrayList<SportModelData> list = new ArrayList<SportModelData>();
        SportTypeSortDomain sportTypeDomain = deviceConfigPresenterCard.getSportTypeSortDomain();
        SupportFunctionInfo functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
        int[] tempType = null;
        List<String> names = new ArrayList<>();
        names.addAll(Arrays.asList(getResources().getStringArray(R.array.sportTypes)));
        // First pass: max becomes the highest saved position among supported types, starting from
        // 0, so the slot list below always has at least one entry.
        int max = 0;
        for(int i = 0; i < names.size(); i++){
            tempType = getIsCheckName(sportTypeDomain, names.get(i), getResources(), functionInfos);
            if(max < tempType[0]){
                if(tempType[1] == -2){
                    max = tempType[0];
                }
            }
        }
        // max + 1 empty placeholders, one per possible position, so a selected type can be set
        // straight into its saved index.
        for(int i = 0; i <= max; i++){
            list.add(new SportModelData());
        }
        for(int i = 0; i < names.size(); i++){
            SportModelData sportModelData = null;
            tempType = getIsCheckName(sportTypeDomain, names.get(i), getResources(), functionInfos);
            // A selected and supported type reuses the placeholder at its position; every other
            // type gets a fresh object.
            if(tempType[0] != -1 && tempType[1] == -2){
                sportModelData = list.get(tempType[0]);
            }else{
                sportModelData = new SportModelData();
            }
            sportModelData.setName(names.get(i));
            // Checked means the device holds a saved position, anything but -1, whether or not the
            // type is supported.
            sportModelData.setChecked(tempType[0] != -1);
            if(tempType[0] != -1 && tempType[1] == -2){ // 已选中，并且固件支持
                list.set(tempType[0],sportModelData);
            }else if(tempType[1] == -2){
                list.add(sportModelData);
            }
        }
        // A slot whose saved type the firmware does not support stays empty and is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the indices still to be checked from shifting. With a null
            // domain every type reads as unsupported, so only the single placeholder exists and
            // the result is empty.
            if (list.get(i).getName() == null) {
                list.remove(i);
            }
        }

        return list;
    }

    // 返回 [排序位置(-1 未选中), 是否支持: -2 支持, -3 不支持]
    private int[] getIsCheckName(SportTypeSortDomain domain, String name, Resources res, SupportFunctionInfo functionInfos){
        if(domain != null){
            if( name.equals(res.getString(R.string.sport_type0_walk))){
                return getValue(domain.walk,functionInfos == null || !functionInfos.sport_type0_walk ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type0_run))){
                return getValue(domain.run,functionInfos == null || !functionInfos.sport_type0_run ? -3 : -2);

            }
            if( name.equals(res.getString(R.string.sport_type0_by_bike))){
                return getValue(domain.by_bike,functionInfos == null || !functionInfos.sport_type0_by_bike ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type0_on_foot))){
                return getValue(domain.on_foot,functionInfos == null || !functionInfos.sport_type0_on_foot ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type0_swim))){
                return getValue(domain.swim,functionInfos == null || !functionInfos.sport_type0_swim ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type0_mountain_climbing))){
                return getValue(domain.mountain_climbing,functionInfos == null || !functionInfos.sport_type0_mountain_climbing ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type0_badminton))){
                return getValue(domain.badminton,functionInfos == null || !functionInfos.sport_type0_badminton ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type0_other))){
                return getValue(domain.other,functionInfos == null || !functionInfos.sport_type0_other ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_fitness))){
                return getValue(domain.fitness,functionInfos == null || !functionInfos.sport_type1_fitness ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_spinning))){
                return getValue(domain.spinning,functionInfos == null || !functionInfos.sport_type1_spinning ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_ellipsoid))){
                return getValue(domain.ellipsoid,functionInfos == null || !functionInfos.sport_type1_ellipsoid ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_sit_up))){
                return getValue(domain.sit_up,functionInfos == null || !functionInfos.sport_type1_sit_up ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_push_up))){
                return getValue(domain.push_up,functionInfos == null || !functionInfos.sport_type1_push_up ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_dumbbell))){
                return getValue(domain.dumbbell,functionInfos == null || !functionInfos.sport_type1_dumbbell ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_weightlifting))){
                return getValue(domain.weightlifting,functionInfos == null || !functionInfos.sport_type1_weightlifting ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type1_treadmill))){
                return getValue(domain.treadmill,functionInfos == null || !functionInfos.sport_type1_treadmill ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_bodybuilding_exercise))){
                return getValue(domain.bodybuilding_exercise,functionInfos == null || !functionInfos.sport_type2_bodybuilding_exercise ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_yoga))){
                return getValue(domain.yoga,functionInfos == null || !functionInfos.sport_type2_yoga ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_rope_skipping))){
                return getValue(domain.rope_skipping,functionInfos == null || !functionInfos.sport_type2_rope_skipping ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_volleyball))){
                return getValue(domain.volleyball,functionInfos == null || !functionInfos.sport_type2_volleyball ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_basketball))){
                return getValue(domain.basketball,functionInfos == null || !functionInfos.sport_type2_basketball ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_tennis))){
                return getValue(domain.tennis,functionInfos == null || !functionInfos.sport_type2_tennis ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_footballl))){
                return getValue(domain.footballl,functionInfos == null || !functionInfos.sport_type2_footballl ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type2_table_tennis))){
                return getValue(domain.table_tennis,functionInfos == null || !functionInfos.sport_type2_table_tennis ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type3_dance))){
                return getValue(domain.dance,functionInfos == null || !functionInfos.sport_type3_dance ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type3_golf))){
                return getValue(domain.golf,functionInfos == null || !functionInfos.sport_type3_golf ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type3_baseball))){
                return getValue(domain.baseball,functionInfos == null || !functionInfos.sport_type3_baseball ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type3_skiing))){
                return getValue(domain.skiing,functionInfos == null || !functionInfos.sport_type3_skiing ? -3 : -2);
            }
            if( name.equals(res.getString(R.string.sport_type3_roller_skating))){
                return getValue(domain.roller_skating,functionInfos == null || !functionInfos.sport_type3_roller_skating ? -3 : -2);
            }
        }
        // Reached with a null domain or a name that no resource matches: {-1, -3}, unselected and
        // unsupported, so getDataLists leaves the type out.
        return getValue(-1, -3);
    }

    /**
     * Packs the pair as {position, support flag}; callers read index 0 and index 1.
     */
    private int[] getValue(int isChecked, int isSupport){
        return new int[]{isChecked,isSupport};
    }

    // 获取选中的列表数据
    private ArrayList<SportModelData> getSelectDataLists(ArrayList<SportModelData> list) {
        ArrayList<SportModelData> newList = new ArrayList<>();

        // A null input gives an empty list, not null, and checked entries keep their input order,
        // so the selection follows allList.
        if(list != null){
            for (int i=0;i<list.size();i++) {
                SportModelData sportModelData = list.get(i);
                if(sportModelData.isChecked()){
                    newList.add(sportModelData);
                }
            }
        }
        return newList;
    }

    /**
     * Handles clicks on the two title bar layouts and the add button; whether sort mode is on is
     * read from the right title text.
     */
    @OnClick({R.id.titlebar_right_layout, R.id.titlebar_left_layout, R.id.addSportBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_right_layout:
                // Confirming a sort turns drag off and copies the adapter's current order into
                // list, which becomes the committed order, and sets isUpdate so back will save.
                if(titlebarRightTv.getText().equals(getString(R.string.ok))){
                    titlebarRightTv.setText(R.string.setting_active_sort);
                    mItemTouchHelper.setDragEnable(false);
                    adapter.setSortStatue(false);
                    isUpdate = true;
                    list.clear();
                    list.addAll(adapter.getDatas());
                    addSportBtn.setVisibility(View.VISIBLE);
                }else{
                    // Entering sort mode turns drag on and hides the add button, so no types can
                    // be added while sorting.
                    titlebarRightTv.setText(R.string.ok);
                    mItemTouchHelper.setDragEnable(true);
                    adapter.setSortStatue(true);
                    addSportBtn.setVisibility(View.GONE);
                }
                break;
            case R.id.titlebar_left_layout:
                // Back while sorting cancels it: the adapter gets list back, as last set by a
                // confirm, delete or add, and isUpdate is left as it was.
                if(titlebarRightTv.getText().equals(getString(R.string.ok))){
                    titlebarRightTv.setText(R.string.setting_active_sort);
                    mItemTouchHelper.setDragEnable(false);
                    adapter.setSortStatue(false);
                    adapter.setDatas(list);
                    addSportBtn.setVisibility(View.VISIBLE);
                }else{
                    // Outside sort mode, back saves to the device only if something changed; after
                    // a save, the activity finishes only in its success callback.
                    if(isUpdate){
                        save();
                    }else{
                        finish();
                    }
                }
                break;
            case R.id.addSportBtn:
                Bundle bundle = new Bundle();
                // The whole allList, carrying each entry's checked flag, is sent under the key
                // "list", and onActivityResult reads the same key back.
                bundle.putSerializable("list", allList);
                startActivityForResultHasAnim(SportModeAddActivity.class,REQUEST_CODE,bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQUEST_CODE is handled; any other result leaves the selection
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if(requestCode == REQUEST_CODE){
                    // The returned list replaces allList outright and list is rebuilt from its
                    // checked entries, so the selection order now follows the returned list, not
                    // any order set by an earlier sort.
                    allList = (ArrayList<SportModelData>) data.getSerializableExtra("list");
                    list.clear();
                    list.addAll(getSelectDataLists(allList));
                    adapter.setDatas(list);
                    adapter.notifyDataSetChanged();
                    tipLableTv.setText(getString(R.string.sportStyle_add_tip) + ((MAX - list.size()) +  "" + getString(R.string.sportStyle_add_tip2)));
                    isUpdate = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every allList entry whose name matches the item at position in list, so allList's
     * checked flags stay in step with list. It reads list, so it must run before that item is
     * removed.
     */
    private void removeSelect(int position) {
        String name = list.get(position).getName();
        for(int i = 0; i < allList.size(); i++){
            if(allList.get(i).getName().equals(name)){
                allList.get(i).setChecked(false);
            }
        }
    }

    private void save() {
        // An empty selection is never saved; only the tip toast is shown.
        if(list.size() == 0){
            toastMsg(getString(R.string.sport_mode_tip));
        }else{
            showProgressDialog(R.string.progressMsg);
            SportTypeSortDomain sportTypeDomain = new SportTypeSortDomain();
            // The domain starts from reset(), then each selected type gets its index in list, from
            // 0 to size - 1; types not in list keep what reset() gave them. Example: list [run,
            // walk] sets run = 0 and walk = 1.
            sportTypeDomain.reset();
            int index = 0;
            for (SportModelData sportModelData : list) {
                updateSportTypeDomain(sportTypeDomain, sportModelData.getName(), getResources(), index);
                index++;
            }
            // The activity finishes only in the success callback; errors are passed to
            // deviceSettingFaile.
            deviceConfigPresenterCard.setSportType(sportTypeDomain, new BaseCallback() {
                @Override
                public void success(Object entity) {
                    dissProgressDialog();
                    toastMsg(R.string.setting_success);
                    finish();
                }

                @Override
                public void error(AGException exception) {
                    deviceSettingFaile(exception);
                }
            });
        }

    }

    /**
     * Writes index into the domain field whose string resource equals name; only the first match
     * is written, and a name that matches none changes nothing.
     */
    private void updateSportTypeDomain(SportTypeSortDomain domain, String name, Resources res, int index){
        if( name.equals(res.getString(R.string.sport_type0_walk))){
            domain.walk = index;
        }else if( name.equals(res.getString(R.string.sport_type0_run))) {
            domain.run = index;
        }else if( name.equals(res.getString(R.string.sport_type0_by_bike))) {
            domain.by_bike = index;
        }else if( name.equals(res.getString(R.string.sport_type0_on_foot))) {
            domain.on_foot = index;
        }else if( name.equals(res.getString(R.string.sport_type0_swim))) {
            domain.swim = index;
        }else if( name.equals(res.getString(R.string.sport_type0_mountain_climbing))) {
            domain.mountain_climbing = index;
        }else if( name.equals(res.getString(R.string.sport_type0_badminton))) {
            domain.badminton = index;
        }else if( name.equals(res.getString(R.string.sport_type0_other))) {
            domain.other = index;
        }else if( name.equals(res.getString(R.string.sport_type1_fitness))) {
            domain.fitness = index;
        }else if( name.equals(res.getString(R.string.sport_type1_spinning))) {
            domain.spinning = index;
        }else if( name.equals(res.getString(R.string.sport_type1_ellipsoid))) {
            domain.ellipsoid = index;
        }else if( name.equals(res.getString(R.string.sport_type1_sit_up))) {
            domain.sit_up = index;
        }else if( name.equals(res.getString(R.string.sport_type1_push_up))) {
            domain.push_up = index;
        }else if( name.equals(res.getString(R.string.sport_type1_dumbbell))) {
            domain.dumbbell = index;
        }else if( name.equals(res.getString(R.string.sport_type1_weightlifting))) {
            domain.weightlifting = index;
        }else if( name.equals(res.getString(R.string.sport_type1_treadmill))) {
            domain.treadmill = index;
        }else if( name.equals(res.getString(R.string.sport_type2_bodybuilding_exercise))) {
            domain.bodybuilding_exercise = index;
        }else if( name.equals(res.getString(R.string.sport_type2_yoga))) {
            domain.yoga = index;
        }else if( name.equals(res.getString(R.string.sport_type2_rope_skipping))) {
            domain.rope_skipping = index;
        }else if( name.equals(res.getString(R.string.sport_type2_volleyball))) {
            domain.volleyball = index;
        }else if( name.equals(res.getString(R.string.sport_type2_basketball))) {
            domain.basketball = index;
        }else if( name.equals(res.getString(R.string.sport_type2_tennis))) {
            domain.tennis = index;
        }else if( name.equals(res.getString(R.string.sport_type2_footballl))) {
            domain.footballl = index;
        }else if( name.equals(res.getString(R.string.sport_type2_table_tennis))) {
            domain.table_tennis = index;
        }else if( name.equals(res.getString(R.string.sport_type3_dance))) {
            domain.dance = index;
        }else if( name.equals(res.getString(R.string.sport_type3_golf))) {
            domain.golf = index;
        }else if( name.equals(res.getString(R.string.sport_type3_baseball))) {
            domain.baseball = index;
        }else if( name.equals(res.getString(R.string.sport_type3_skiing))) {
            domain.skiing = index;
        }else if( name.equals(res.getString(R.string.sport_type3_roller_skating))) {
            domain.roller_skating = index;
        }
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Passes the adapter's drag request on to the item touch helper so that row starts
        // dragging.
        mItemTouchHelper.onStartDrag(viewHolder);
    }


    /**
     * Removes the row at position from the selection: allList is unchecked first because
     * removeSelect reads the name from list, then the item is removed, the adapter refreshed, the
     * tip recounted and isUpdate set so back will save.
     */
    @Override
    public void deleteItem(int position) {
        removeSelect(position);
        list.remove(position);
        adapter.notifyDataSetChanged();
        tipLableTv.setText(getString(R.string.sportStyle_add_tip) + ((MAX - list.size()) +  "" + getString(R.string.sportStyle_add_tip2)));
        isUpdate = true;
    }
}
