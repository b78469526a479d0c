/*
 * Shows a swipeable pager of photos passed in the launch intent, with a position title such as
 * "2/5" and an optional delete button. initView reads the extras and finishes at once if they are
 * missing or the list is empty, so the pager never starts with zero pages. Deleting removes the
 * file from storage and from the media store, drops it from the in-memory list and rebuilds the
 * pager. Leaving through the title returns the remaining list to the caller under EXTRA_BEAN with
 * RESULT_OK.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.dialog.CommonDialog;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;
import com.garmevio.veryfitplus.ui.setting.camera.PhotoBean;
import com.garmevio.veryfitplus.ui.setting.camera.TouchPhotoView;
import com.garmevio.veryfitplus.util.FileUtils;
import com.bumptech.glide.Glide;
import com.solmeza.multi.util.DebugLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片预览
 */
public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Starting page read from the "index" extra, default 0; it is not checked against the list
     * size here.
     */
    private int index; // 位置

    public static final String EXTRA_BEAN = "extra_bean";
    /**
     * Missing extra means the delete button is shown.
     */
    public static final String EXTRA_IS_DEL = "extra_isDel";

    @Bind(R.id.leftLayout)
    TextView leftLayout;

    @Bind(R.id.pager)
    CustomerViewpager viewPager;

    @Bind(R.id.deleteImg)
    ImageView delImg;  //删除的按钮

    private boolean isShowDel;
    private ArrayList<PhotoBean> photos;
    private SamplePagerAdapter adapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_photopreview_layout;
    }

    private void setBarTitle(String title) {
        leftLayout.setText(title);
    }

    @Override
    public void initView() {

        // Returning right after finish keeps the code below from reading a null bundle or list.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        photos = getIntent().getExtras().getParcelableArrayList(EXTRA_BEAN);
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }

        index = getIntent().getIntExtra("index", 0);

        isShowDel = getIntent().getBooleanExtra(EXTRA_IS_DEL, true);

        delImg.setVisibility(isShowDel ? View.VISIBLE : View.GONE);

        // The title always starts at "1/n" and is only rewritten when a page is selected.
        setBarTitle(1 + "/" + photos.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 of 5 photos shows "3/5".
                setBarTitle(position + 1 + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new SamplePagerAdapter();

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.leftLayout, R.id.deleteImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftLayout:
                exit();
                break;
            case R.id.deleteImg:
                new CommonDialog.Builder(mActivity)
                        .setMessage(R.string.photo_delete_dialog)
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // This local index shadows the field and is the page on screen
                                // when Yes is tapped.
                                int index = viewPager.getCurrentItem();
                                // The file is deleted before the list changes, so the path still
                                // belongs to the photo being shown.
                                delete(photos.get(index).getPath());
                                // Deleting the last photo returns an empty list to the caller
                                // instead of leaving an empty pager.
                                if (photos.size() == 1) {
                                    photos.remove(index);
                                    exit();
                                } else {
                                    photos.remove(index);
                                    // Setting the same adapter again makes the pager rebuild its
                                    // pages from the shortened list.
                                    viewPager.setAdapter(adapter);
                                    // Keeps the page in range: with 5 photos, deleting index 4
                                    // leaves size 4, index equals size, so page 3 is shown;
                                    // deleting index 2 keeps page 2, which now holds the next
                                    // photo.
                                    if (index == 0) {
                                        viewPager.setCurrentItem(0);
                                    } else if (index == photos.size()) {
                                        viewPager.setCurrentItem(index - 1);
                                    } else {
                                        viewPager.setCurrentItem(index);
                                    }
                                    // The title is taken from the page actually selected after the
                                    // adjustment.
                                    setBarTitle(viewPager.getCurrentItem() + 1 + "/" + photos.size());
                                }
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Removes the file through FileUtils, deletes any MediaStore image rows whose DATA column
     * equals the path, then asks the system to rescan so gallery apps drop it.
     */
    private void delete(String filePath) {

        DebugLog.d("delete file=" + filePath);

        FileUtils.deleteFile(filePath);

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        // 删除图片
        String where = MediaStore.Images.Media.DATA + "=?";
        mContentResolver.delete(uri, where, new String[]{filePath});

        // KITKAT and newer rescan the single path; older releases broadcast a media-mounted intent
        // for the parent folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 通知媒体库重新扫描该文件
            MediaScannerConnection.scanFile(mActivity, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    //刷新系统相册
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            //旧版本：重新扫描文件所在目录
            File file = new File(filePath);

            String relationDir = file.getParent();
            File file1 = new File(relationDir);

            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile()));
            sendBroadcast(intent);
        }

    }

    /**
     * Hands back the current list, without any photos deleted here, so the caller can update its
     * own copy.
     */
    private void exit() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_BEAN, this.photos);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each page is a new TouchPhotoView filled by Glide with a black placeholder; destroyItem
     * removes it, and isViewFromObject works because instantiateItem returns the view itself as
     * the page key.
     */
    private class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads photos on every call, so after a removal and a fresh setAdapter the page count
            // shrinks too.
            return photos.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String bigImgUrl = photos.get(position).getPath();
            TouchPhotoView img = new TouchPhotoView(container.getContext());
            Glide
                    .with(mActivity)
                    .load(bigImgUrl)
                    .asBitmap()
                    .placeholder(R.color.black)
                    .into(img);
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
