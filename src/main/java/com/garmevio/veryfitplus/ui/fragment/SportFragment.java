/*
 * Shows a sport screen with fourteen sport types, each a SportChildFragment page in a ViewPager,
 * and a scrollable TabLayout kept in step with the pager in both directions. A pop-up grid of the
 * same sports, opened from the more-sport entry, selects the matching tab when an item is picked.
 * Tab titles, grid names and grid images are parallel arrays in one order, so index i names the
 * same sport in the tab, the page and the grid cell. On resume the user may be prompted once to
 * enable GPS, initData shows a one-time guide, and permission results are passed on to the child
 * pages.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.DividerGridItemDecoration;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.adapter.SportAdapter;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SportFragment extends BaseFragment {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.sport_type)
    TextView mSportType;
    @Bind(R.id.totle)
    TextView mTotle;
    @Bind(R.id.totle_text)
    TextView mTotleText;
    @Bind(R.id.target)
    TextView mTarget;
    @Bind(R.id.go)
    TextView mGo;
    @Bind(R.id.setting)
    ImageView mSetting;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.moreSport)
    LinearLayout mMoreSport;
    /**
     * Pages in tab order; the child at index i got position i in initViews, and clearTarget
     * indexes into this list with the selected position.
     */
    ArrayList<SportChildFragment> list;
    PopupWindow  popupWindow ;
    SportAdapter adapter;
    String[] tabTitle;
    /**
     * Index of the currently shown page, written by the page listener and read by clearTarget.
     */
    int select;
    /**
     * Holds the builder only as a marker: once set it is never cleared, so the GPS prompt appears
     * at most once per fragment instance, even if GPS stays off.
     */
    CommonDialog.Builder gpsDialog;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    public void initViews() {
        // The order here must match the names and images in showPopWindow, because a grid position
        // is used directly as a tab index.
        tabTitle = new String[]{getString(R.string.sport_type0_run), getString(R.string.sport_type0_by_bike),getString(R.string.sport_type0_on_foot), getString(R.string.sport_type0_walk)
                ,getString(R.string.sport_type0_badminton),getString(R.string.sport_type2_basketball),getString(R.string.sport_type2_footballl),getString(R.string.sport_type2_yoga),getString(R.string.sport_type1_spinning)
                ,getString(R.string.sport_type1_treadmill),getString(R.string.sport_type3_dance),getString(R.string.sport_type0_mountain_climbing),getString(R.string.sport_type2_tennis),getString(R.string.sport_type1_fitness)};
        // The width adjustment is posted, so it runs after the loop below has added the tabs.
        setTabWidth(tabLayout);
        list = new ArrayList<>();
        for (int i = 0;i<tabTitle.length;i++){
            SportChildFragment fragment = new SportChildFragment();
            // Creates one page per title, so the pager, the tabs and the list all have
            // tabTitle.length entries.
            fragment.setPosition(i);
            list.add(fragment);
        }
       adapter = new SportAdapter(getChildFragmentManager(),list);

       mPager.setAdapter(adapter);
        for (int i = 0;i<tabTitle.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tab to pager: picking a tab shows the page at the same index. Selecting a tab that is
        // already selected goes to onTabReselected, which does nothing, so this listener and the
        // page listener do not keep triggering each other.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DebugLog.i( "选中：" + position);
                select = position;
                tabLayout.getTabAt(select).select();
                clearTarget();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the prompt only when GPS is reported off and no prompt has been built before.
        // Cancel just closes it, and the positive button opens the system location settings
        // screen.
        if (!PermissionUtil.isOpenGPS(mActivity) && gpsDialog == null) {
            gpsDialog = new CommonDialog.Builder(mActivity);
            gpsDialog.setTitle(R.string.gps_open_title)
                    .setMessage(R.string.gps_open_msg)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface
                                                            dialogInterface, int i) {

                                    dialogInterface.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.gps_open_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface
                                                            dialogInterface, int i) {
                                    Intent intent = new Intent(Settings
                                            .ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                    dialogInterface.dismiss();
                                }
                            })
                    .create().show();
        }
    }

    /**
     * Calls resetTarget on the pages directly beside the selected one. For example, with 14 pages,
     * select 0 resets page 1, select 13 resets page 12, and select 5 resets pages 4 and 6.
     */
    private void clearTarget(){

        if (select ==0||select == list.size()-1){
            if (select ==0) {
                list.get(select + 1).resetTarget();

            }else if (select == list.size()-1){
                list.get(select - 1).resetTarget();
            }
        }else {
            list.get(select - 1).resetTarget();
            list.get(select + 1).resetTarget();
        }
    }

    @Override
    public void initData() {
           showGuide();
    }

    @Override
    public void refreshData() {

    }

    @OnClick({R.id.moreSport, R.id.target, R.id.go, R.id.setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moreSport:
                showPopWindow();
                break;
            case R.id.target:
                break;
            case R.id.go:
                break;
            case R.id.setting:
                break;
        }
    }

    /**
     * Builds a fresh pop-up on every call and replaces the popupWindow field, then retitles the
     * title bar while it is open.
     */
    private void showPopWindow() {


        // Image ids in the same order as the names below and the tab titles, so each grid cell
        // pairs the right picture, label and tab index.
        int[]  sportImageId = { R.mipmap.run02, R.mipmap.bike02, R.mipmap.foot02,R.mipmap.walk02,R.mipmap.badminton02,R.mipmap.basketball02,R.mipmap.football02,R.mipmap.yoga02,R.mipmap.spinning02
                ,R.mipmap.treadmill02,R.mipmap.dancing02,R.mipmap.climb,R.mipmap.tennis02,R.mipmap.fitness02};
        String [] sports = {getString(R.string.sport_type0_run), getString(R.string.sport_type0_by_bike),getString(R.string.sport_type0_on_foot), getString(R.string.sport_type0_walk)
                ,getString(R.string.sport_type0_badminton),getString(R.string.sport_type2_basketball),getString(R.string.sport_type2_footballl),getString(R.string.sport_type2_yoga),
                getString(R.string.sport_type1_spinning),getString(R.string.sport_type1_treadmill),getString(R.string.sport_type3_dance),getString(R.string.sport_type0_mountain_climbing),
                getString(R.string.sport_type2_tennis),getString(R.string.sport_type1_fitness)};

        List<MoreSportData> datas = new ArrayList<>();
        for (int i = 0; i < sports.length;i++){
            MoreSportData  data = new MoreSportData();
            data.name = sports[i];
            data.id = sportImageId[i];
            datas.add(data);
        }

       View  view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_moresport, null);
        DebugLog.i( "mTitleheight:" + mTitle.getMeasuredHeight());
       // Full screen width, and the height left below the title and status bar. For example, 1920
       // − 144 − 72 gives 1704 px. This assumes the title has already been measured; if its
       // measured height is still 0, the pop-up is taller by that much.
       popupWindow = new PopupWindow(view, getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels-mTitle.getMeasuredHeight()-ScreenUtils.getStatusHeight(getActivity()));
       RecyclerView mSportRecyclerView = (RecyclerView) view.findViewById(R.id.moreSportRecyclerView);
        // Three columns, so the 14 sports fill four full rows plus a final row of two.
        mSportRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        mSportRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), getResources().getDrawable(R.drawable.transprarentdriver)));
        CommonRecyclerViewAdapter<MoreSportData> adapter = new CommonRecyclerViewAdapter<MoreSportData>(getActivity(), R.layout.item_moresport, datas) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, MoreSportData moreSportData, int position) {
                holder.setText(R.id.text, moreSportData.name);
                holder.setImageResource(R.id.imag, moreSportData.id);

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The grid position is used directly as the tab index, which relies on the
                // parallel order above. Selecting the tab then moves the pager through the tab
                // listener.
                tabLayout.getTabAt(position).select();
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mSportRecyclerView.setAdapter(adapter);



        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(mTitle);
        mTitle.setCenterText(getString(R.string.more_sport));
        mTitle.setRightImageResource(R.mipmap.arrow_up);
        mTitle.setShowRightImg(true);
         // Restores the normal title and hides the arrow however the pop-up is closed, whether by
         // an item pick, the arrow or isShowPopupWindow.
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
             @Override
             public void onDismiss() {
                 mTitle.setCenterText(getString(R.string.exercise));
                 mTitle.setShowRightImg(false);
             }
         });

        // The up arrow shown in the title while the pop-up is open closes it.
        mTitle.setmRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * One grid cell: a display name, and in id a drawable resource shown as the cell's image
     * rather than a view id.
     */
    public class  MoreSportData{
    public String name;
    public int  id;

    }

    /**
     * 展示运动界面引导
     */
    private void showGuide(){
        // The flag defaults to true, so the guide shows on the first visit and storing false keeps
        // it hidden afterwards. The cast relies on the stored value being a Boolean, like the
        // default.
        Object isShow = SPUtils.get("calander_show_sport",true);
        if (((Boolean)isShow)) {
            DialogUtil.showOperateGuideDialog(getActivity(), R.layout.dialog_guide_sport, null);
            SPUtils.put("calander_show_sport",false);
        }
    }

    /**
     * 设置TabLayout的item的宽度
     */

    private void setTabWidth(final TabLayout tabLayout) {
        //拿到tabLayout的mTabStrip属性
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A measure spec of 0 is UNSPECIFIED, so views that have not been laid out
                    // still report their natural size.
                    tabLayout.measure(0,0);
                    // The first child of the TabLayout is the strip that holds one view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = 0;
                        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                            View tabView = mTabStrip.getChildAt(i);

                            //拿到tabView的mTextView属性
                            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);

                            TextView mTextView = (TextView) mTextViewField.get(tabView);

                            tabView.setPadding(0, 0, 0, 0);

                            //拿到字体长度
                            int width = mTextView.getWidth();
                            // A width of 0 means the label has not been laid out yet, so its
                            // natural width is measured instead.
                            if (width == 0) {
                                mTextView.measure(0,0);
                                width = mTextView.getMeasuredWidth();
                            }
                            //设置tab字体长宽
                            if (margin == 0){
                                // The margin is looked up once, on the first tab, and then reused
                                // for all later tabs.
                                margin = getResources().getDimensionPixelOffset(R.dimen.x20);
                            }
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // Each tab becomes exactly as wide as its label with the same margin
                            // on both sides. For example, a 120 px label with a 16 px margin takes
                            // 152 px in the strip.
                            params.width = width;
                            params.leftMargin = margin;
                            params.rightMargin = margin;
                            tabView.setLayoutParams(params);

                            tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public boolean isShowPopupWindow(){
        // Both reports and closes: it returns true only when the pop-up was showing, and in that
        // case dismisses it, so a caller can treat true as the event already being handled.
        boolean isShow = false;
        if(popupWindow != null && popupWindow.isShowing()){
            isShow = true;
            popupWindow.dismiss();
        }
        return isShow;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result on to the child pages. The list itself and its entries may be null, so
        // both are checked before the call.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null){
            for (Fragment fragment: fragments){
                if (fragment != null){
                    fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
                }
            }
        }
    }
}
