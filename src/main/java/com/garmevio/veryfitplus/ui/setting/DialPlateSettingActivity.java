/*
 * Lets the user pick one of four watch dial faces from a horizontally scrolling pager and sends
 * the choice to the device. initView styles the pager, reads the device's current dial through
 * DeviceConfigPresenterCard and turns the pager to that page. The adapter shares viewList and
 * selectedIndex with the page-change and click listeners, which restyle the cached page views in
 * place. The confirm button reads the page on screen, converts it to the device's 1-based dial
 * number and sends it.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.view.CircleIndicator;
import com.garmevio.veryfitplus.ui.view.transformer.ScaleInTransformer;
import com.vallelia.library.utils.DensityUtils;
import com.vallelia.library.utils.ScreenUtils;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DialPlateSettingActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    DeviceConfigPresenterCard deviceConfigPresenterCard;
    @Bind(R.id.ci_indicator)
    CircleIndicator ciIndicator;
    @Bind(R.id.mViewPagerContainer)
    RelativeLayout mViewPagerContainer;
    /**
     * Dial preview images, one per page; getCount returns this length, so it must match the four
     * views the adapter constructor builds.
     */
    private int[] imgs = {R.mipmap.bg_screen_one, R.mipmap.bg_screen_two, R.mipmap.bg_screen_three, R.mipmap.bg_screen_four};
    /**
     * 0-based page index of the chosen dial, kept as the device dial number minus one.
     */
    private int selectedIndex = 0;
    private MyPagerAdapter myPagerAdapter;
    private List<View> viewList = new ArrayList<>();
    /**
     * Device dial number, counted from 1.
     */
    private int watchDial;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_dial_plate_setting;
    }

    @Override
    public void initView() {
        // Both the pager and its parent stop clipping, so the neighbouring pages drawn outside the
        // pager's bounds stay visible on either side.
        mViewPager.setClipChildren(false);

        mViewPagerContainer.setClipChildren(false);
        // The page gap is half of what is left of the screen width after two 80dp widths; e.g. a
        // 1080px screen at density 3 gives (1080 - 2*240) / 2 = 300px.
        mViewPager.setPageMargin((ScreenUtils.initScreen(mActivity).getScreenW() - DensityUtils.dp2px(mActivity, 80) * 2) / 2);// 设置margin
        // A limit of 4 covers all four pages, so every view in viewList stays attached and is
        // restyled in place rather than recreated while paging.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPageTransformer(true, new ScaleInTransformer(0.9f));
        myPagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(myPagerAdapter);
        ciIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Gives the page that just came into view the red frame and check mark and resets
                // the others. selectedIndex is left as it is here; it is updated by the confirm
                // button and by page clicks.
                for (int i = 0; i < viewList.size(); i++) {
                    View view = viewList.get(i);
                    ViewHolder viewHolder = (ViewHolder) view.getTag();
                    if (i == position) {
                        viewHolder.rlBg.setBackgroundResource(R.drawable.red_rect);
                        viewHolder.ivSelected.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivSelected.setVisibility(View.GONE);
                        viewHolder.rlBg.setBackgroundResource(R.drawable.white_rect);
                    }
                    view.setTag(viewHolder);
                }
                myPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        deviceConfigPresenterCard = new DeviceConfigPresenterCard();
        watchDial = deviceConfigPresenterCard.getWatchDialIndex();
        // the device numbers dials from 1, the pager from 0
        selectedIndex = watchDial - 1;
        // E.g. a stored dial 3 opens the pager on page 2.
        mViewPager.setCurrentItem(selectedIndex);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.okBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okBtn:
                // The page on screen is the choice; e.g. page 1 is sent as dial 2. On success the
                // progress dialog is dismissed and the screen closes; an error is passed to
                // deviceSettingFaile.
                selectedIndex = mViewPager.getCurrentItem();
                watchDial = selectedIndex + 1;
                showProgressDialog(R.string.progressMsg);
                deviceConfigPresenterCard.setWatchDial(watchDial, new BaseCallback() {
                    @Override
                    public void success(Object result) {
                        dissProgressDialog();
                        toastMsg(R.string.setting_success);
                        finish();
                    }

                    @Override
                    public void error(AGException e) {
                        deviceSettingFaile(e);
                    }
                });
                break;
        }
    }


    /**
     * Serves the four cached views from viewList instead of inflating one per page. The
     * constructor inflates them once and keeps a ViewHolder in each view's tag, so later styling
     * needs no findViewById.
     */
    class MyPagerAdapter extends PagerAdapter {

        public MyPagerAdapter() {
            // This count of 4 must equal imgs.length, since instantiateItem indexes viewList by
            // page position.
            for (int i = 0; i < 4; i++) {
                View view = View.inflate(mActivity, R.layout.activity_dial_plate_item, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) view.findViewById(R.id.ivBiaoPan);
                viewHolder.ivSelected = view.findViewById(R.id.ivSelected);
                viewHolder.rlBg = view.findViewById(R.id.rlBg);
                view.setTag(viewHolder);
                viewList.add(view);
            }

        }

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Sets the image and the selected styling from selectedIndex, attaches the page click
            // listener, then adds the cached view to the container.
            View view = viewList.get(position);
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.imageView.setImageResource(imgs[position]);
            viewHolder.ivSelected.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
            if (selectedIndex == position) {
                viewHolder.rlBg.setBackgroundResource(R.drawable.red_rect);
            } else {
                viewHolder.rlBg.setBackgroundResource(R.drawable.white_rect);
            }

            view.setOnClickListener(new MyClickListener(viewHolder));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList for reuse.
            container.removeView((View) object);
        }
    }

    /**
     * Tapping a page records the pager's current item as the choice and shows the check mark only
     * on that page. The backgrounds are left as onPageSelected set them.
     */
    class MyClickListener implements View.OnClickListener {
        ViewHolder viewHolder;

        public MyClickListener(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            selectedIndex = mViewPager.getCurrentItem();
            watchDial = selectedIndex + 1;
            DebugLog.d("onClick............selectedIndex:" + selectedIndex);
            for (int i = 0; i < viewList.size(); i++) {
                View viewHolderItem = viewList.get(i);
                ViewHolder viewHolder = (ViewHolder) viewHolderItem.getTag();
                if (i == selectedIndex) {
                    viewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivSelected.setVisibility(View.GONE);
                }
            }
            myPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds a page's child views; stored in that page view's tag.
     */
    static class ViewHolder {
        ImageView imageView;
        View ivSelected, rlBg;
    }
}
