/*
 * Lets the user set a head image, then upload it and save it on the current user. Tapping the head
 * opens a choice of camera or gallery, and the camera first needs its permission, requested with
 * code 100. Each result comes back through onActivityResult. A photo or picked image goes to
 * ImageCropActivity, and the crop result is shown as a circle and uploaded. On success, the
 * returned value is stored on the user and saved through the presenter. cacheImageUri is set
 * before the camera starts and read when its result arrives; card and domain come from initData.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.glide.CropCircleTransformation;
import com.garmevio.veryfitplus.presenter.LoginPresenter;
import com.garmevio.veryfitplus.ui.mine.ImageCropActivity;
import com.garmevio.veryfitplus.ui.view.DialogUtil;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.util.Constant;
import com.garmevio.veryfitplus.util.CutPictureTool;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.vallelia.library.utils.SPUtils;

/**
 * First onboarding step (opened by WelcomeActivity and SetPasswordActivity): the head image is
 * taken or picked, cropped by ImageCropActivity and uploaded as UserInfoActivity does. The image
 * is optional; next opens the name step.
 */
public class SetHeadImageActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which step returned.
     */
    private static final int CODE_TAKE_PHOTO = 1;
    private static final int CODE_SELECT_IMAGE = 2;
    private static final int CODE_CROP_IMAGE = 3;

    private ImageView mHead;
    /**
     * Where the camera is asked to write the photo, because the camera result is read from here
     * rather than from the returned intent.
     */
    private Uri cacheImageUri;
    private UserPresenterCard card;
    /**
     * The current user, whose image field is replaced after an upload succeeds.
     */
    private UserInfoDomain domain;

    @Override
    public void setStatusbar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setheadimage;
    }

    @Override
    public void initView() {
        mHead = (ImageView) findViewById(R.id.iv_head);
    }

    @Override
    public void initData() {
        // The presenter is looked up by its class name on the bus.
        card = (UserPresenterCard) BusImpl.getInstance().getPresenterById("com.garmevio.odmframework.presenter.UserPresenterCard");
        domain = card.getCurrentUser(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        ((TitleView) findViewById(R.id.title)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSelectPhotoDialog(SetHeadImageActivity.this, new DialogUtil.ISelectPhotoListener() {
                    @Override
                    public void takePhoto() {
                        if (PermissionUtil.hasPermission(SetHeadImageActivity.this, PermissionUtil.getCameraPermission())) {
                            openCamara();
                        } else {
                            // Code 100 must match the check in onRequestPermissionsResult, which
                            // opens the camera once the permission is granted.
                            PermissionUtil.requestPermission(SetHeadImageActivity.this, 100, PermissionUtil.getCameraPermission());
                        }
                    }

                    @Override
                    public void gallery() {
                        // A picked image comes back as data.getData() under CODE_SELECT_IMAGE.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_SELECT_IMAGE);
                    }
                });
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works whether or not an image was set.
                startActivity(SetNameActivity.class);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial leaves the user on this screen without
        // a camera.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamara();
        }
    }

    private void openCamara() {
        // With no app able to take pictures, only a toast is shown.
        if (!CutPictureTool.isIntentAvailable(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            toastMsg(R.string.noCameraTip);
            return;
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cacheImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", CutPictureTool.getOutputMediaFile());
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cacheImageUri = Uri.fromFile(CutPictureTool.getOutputMediaFile());
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cacheImageUri);
        startActivityForResult(takePhotoIntent, CODE_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop step changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CODE_TAKE_PHOTO || requestCode == CODE_SELECT_IMAGE) {
            Intent intent = new Intent(this, ImageCropActivity.class);
            // The camera's photo is taken from cacheImageUri; a gallery pick comes from the
            // returned intent.
            intent.setData(requestCode == CODE_TAKE_PHOTO ? cacheImageUri : data.getData());
            startActivityForResult(intent, CODE_CROP_IMAGE);
        } else if (requestCode == CODE_CROP_IMAGE) {
            // Disk and memory caches are skipped so that a new crop written to the same file is
            // not shown from an older cached image.
            Glide.with(this).load(data.getData())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(mHead);
            // ImageCropActivity writes the crop to PIC_PATH + cropTemp, the file that is uploaded.
            LoginPresenter loginPresenter = (LoginPresenter) BusImpl.getInstance().getPresenterById(LoginPresenter.class.getName());
            // The user id comes from SPUtils, with an empty string when none is saved.
            loginPresenter.fileUpload((String) SPUtils.get("CURRENT_USER_ID_KEY", ""), Constant.PIC_PATH + DialogUtil.cropTemp, new AngleFitCallback<String>() {
                @Override
                public void success(String result) {
                    // The string returned by the upload becomes the user's image and is saved
                    // through the card.
                    domain.setImage(result);
                    card.updateUserInfo(SetHeadImageActivity.this, domain);
                }

                @Override
                public void error(AGException e) {
                    // On failure the new image stays on screen, but the user record is not
                    // changed.
                    toastMsg(R.string.setting_fail);
                }
            });
        }
    }
}
