/*
 * Runs a camera screen that takes photos from on-screen buttons or when a connected BLE device
 * sends a take-photo event, and keeps the shots taken in this session in a list. initView requests
 * camera permission if needed. It installs a capture callback on the shared CameraInterface that
 * appends each saved file, shows it as a thumbnail and asks the media scanner to index it. It then
 * tells a connected device to enter photo mode and registers for device events. Every exit goes
 * through cancelTakePhoto, which tells a connected device to leave photo mode and finishes two
 * seconds later.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.ui.setting.camera.CameraInterface;
import com.garmevio.veryfitplus.ui.setting.camera.CameraPreView;
import com.garmevio.veryfitplus.ui.setting.camera.FoucsView;
import com.garmevio.veryfitplus.ui.setting.camera.PhotoBean;
import com.garmevio.veryfitplus.ui.setting.camera.TakePhotoCallBack;
import com.garmevio.veryfitplus.util.PermissionUtil;
import com.garmevio.veryfitplus.util.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.DebugLog;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoActivity extends BaseActivity implements View.OnTouchListener {
    static final int REQUEST_CODE_CAMER_PERMISSION = 1;
    @Bind(R.id.camera_surfaceview)
    CameraPreView mPreView;
    @Bind(R.id.fouce_view)
    FoucsView fouceView;
    @Bind(R.id.flashImg)
    ImageView mDefaultFlashBtn;
    @Bind(R.id.previewImg)
    ImageView previewImg;
    /**
     * Decides whether initBle sends startPhoto to the device. It defaults to true and can be
     * overridden by the "isSendCmd" intent extra.
     */
    private boolean isSendCmd = true;
    /**
     * Holds this session's photos in capture order. It is replaced wholesale by the list returned
     * from the preview screen.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();
    private FlashState mFlashState = FlashState.FLASH_OFF;
    /**
     * Holds the time in milliseconds of the last device take-photo event. It starts at zero, so
     * the 1200 ms exit guard in cancelTakePhoto does not block at startup.
     */
    private long mReceiveCmdTime = 0;
    /**
     * Only TAKE_ONE_PHOTO and CLOSE_CAMERA are acted on, and the other device events are ignored
     * here.
     */
    DeviceControlAppCallBack.ICallBack callBack = new DeviceControlAppCallBack.ICallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType event) {
            if (event == DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO) {
                DebugLog.d("单拍照");
                // Recording the time before the shutter opens a guard window: for example, an
                // event at 5000 ms followed by a CLOSE_CAMERA at 5800 ms gives 800 < 1200, so that
                // exit is ignored.
                mReceiveCmdTime = System.currentTimeMillis();
                // After unbind has nulled mPreView, a late device event is skipped instead of
                // failing.
                if (null != mActivity && mPreView != null) {
                    mPreView.takePicturePressed();
                }
            } else if (event == DeviceControlAppCallBack.DeviceControlEventType.CLOSE_CAMERA) {
                cancelTakePhoto();
            }
        }

        @Override
        public void onFindPhone(boolean isStart, long time) {
        }

        @Override
        public void onOneKeySOS(boolean b, long l) {

        }

        @Override
        public void onAntiLostNotice(boolean isStart, long time) {

        }
    };

    @Override
    public void setStatusbar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initView() {
        DebugLog.d("拍照界面");
        // Keeps the screen on while the camera is open, so the preview does not time out between
        // device-triggered shots.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This only asks for permission. The preview is started from onRequestPermissionsResult
        // once permission is granted.
        if (!PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getCameraPermission()})) {
            PermissionUtil.requestPermission(mActivity, REQUEST_CODE_CAMER_PERMISSION, new String[][]{PermissionUtil.getCameraPermission()});
        }
        initHandler();
        CameraInterface.getInstance().setTakePhotoCallBack(new TakePhotoCallBack() {

            @Override
            public void captureSuccess(String path) {
                DebugLog.d("photo path=" + path);
                // The index is the list size before the add, so the first photo gets 0 and the
                // second gets 1.
                PhotoBean photo = new PhotoBean(photos.size(), path);
                photos.add(photo);
                // Posting to previewImg runs the Glide load on the UI thread, whichever thread
                // delivers captureSuccess.
                previewImg.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mActivity).load(path).asBitmap().into(previewImg);
                    }
                });
                // The scan broadcast makes the new file visible to the system media store.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path)); 
                intent.setData(uri);
                sendBroadcast(intent);
            }
        });
        // onTouch returns false, so the preview still receives every touch after the focus marker
        // is drawn.
        mPreView.setOnTouchListener(this);
        initBle();
        BLEManager.registerDeviceControlAppCallBack(callBack);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMER_PERMISSION) {
            if (PermissionUtil.grantedPermission(grantResults)) {
                // Without a grant the preview is never resumed here, and the screen stays without
                // a camera image.
                mPreView.onResume();
            }
        }
    }

    @OnClick({R.id.takePhotoButton, R.id.exitButton, R.id.flashImg, R.id.switchCameraImg, R.id.previewImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchCameraImg:
                mPreView.switchCamera();
                break;
            case R.id.takePhotoButton:
                mPreView.takePicturePressed();
                break;
            case R.id.exitButton:
                cancelTakePhoto();
                break;
            case R.id.flashImg:
                // Cycles OFF to ON to AUTO and back to OFF, changing the state, the string passed
                // to updateFlash and the icon together.
                switch (mFlashState) {
                    case FLASH_OFF:
                        mFlashState = FlashState.FLASH_ON;
                        mPreView.updateFlash("flash_on");
                        mDefaultFlashBtn.setImageResource(R.mipmap.ic_flash_on);
                        break;
                    case FLASH_ON:
                        mFlashState = FlashState.FLASH_AUTO;
                        mPreView.updateFlash("flash_auto");
                        mDefaultFlashBtn.setImageResource(R.mipmap.ic_flash_auto);
                        break;
                    case FLASH_AUTO:
                        mFlashState = FlashState.FLASH_OFF;
                        mPreView.updateFlash("flash_off");
                        mDefaultFlashBtn.setImageResource(R.mipmap.ic_flash_off);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.previewImg:
                // Opens the preview screen only when at least one photo exists. The list goes
                // under "extra_bean" with request code 100, the same key and code read back in
                // onActivityResult.
                if (photos.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("extra_bean", photos);
                    startActivityForResult(PhotoPreviewActivity.class, 100, bundle);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // The returned list replaces the session list. The thumbnail then shows
                        // its last entry, or is cleared when the list is empty.
                        photos = data.getExtras().getParcelableArrayList("extra_bean");
                        if (photos.size() > 0) {
                            previewImg.post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(mActivity).load(photos.get(photos.size() - 1).getPath()).asBitmap().into(previewImg);
                                }
                            });
                        } else {
                            previewImg.setImageResource(0);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the focus marker centred on the touch and clamps it so it stays on screen horizontally
     * and below the top edge. For example, with a 100-pixel-wide marker, a touch at x=20 is raised
     * to 50, giving setX(0).
     */
    private void setFocusViewWidthAnimation(float x, float y) {
        fouceView.setVisibility(View.VISIBLE);
        if (x < fouceView.getWidth() / 2) {
            x = fouceView.getWidth() / 2;
        }
        if (x > ScreenUtils.getScreenWidth(this) - fouceView.getWidth() / 2) {
            x = ScreenUtils.getScreenWidth(this) - fouceView.getWidth() / 2;
        }
        if (y < fouceView.getWidth() / 2) {
            y = fouceView.getWidth() / 2;
        }
        fouceView.setX((x - fouceView.getWidth() / 2));
        fouceView.setY((y - fouceView.getHeight() / 2));
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(fouceView, "scaleX", 1f, 0.6f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(fouceView, "scaleY", 1f, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(fouceView, "alpha", 1f, 0.3f, 1f, 0.3f, 1f, 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        // Both scale animators run together, and the alpha blink runs after them. setDuration sets
        // each child to 400 ms, so the whole set lasts about 800 ms.
        animSet.play(animatorX).with(animatorY).before(alpha);
        animSet.setDuration(400);
        animSet.start();
        // The listener is added right after start but before the set ends, so it still hides the
        // marker when the animation finishes.
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fouceView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a single-finger press moves the focus marker.
                if (event.getPointerCount() == 1) {
                    setFocusViewWidthAnimation(event.getX(), event.getY());
                }
                break;
        }
        return false;
    }

    private void initBle() {
        if (getIntent().getExtras() != null) {
            isSendCmd = getIntent().getBooleanExtra("isSendCmd", true);
        }
        // When no device is connected, the camera still works from the buttons, and only a toast
        // is shown.
        if (isDeviceConnected()) {
            if (isSendCmd) {
                ProtocolUtils.getInstance().startPhoto();
            }
        } else {
            toastMsg(R.string.disConnected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared camera and unregisters the device callback, so later device events no
        // longer reach this finished screen.
        CameraInterface.getInstance().doStopCamera();
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through cancelTakePhoto and does not call super, so it obeys the same
        // guard and delay as the exit button.
        cancelTakePhoto();
    }

    private void cancelTakePhoto() {
        // Ignore exit while a photo is being taken or shortly after a shot triggered by the device
        if (CameraInterface.getInstance().isTakingPhoto() || System.currentTimeMillis() - mReceiveCmdTime < 1200) {
            return;
        }
        // When connected, stopPhoto is sent and the screen finishes 2000 ms later through handler.
        // Otherwise it finishes at once.
        if (isDeviceConnected()) {
            ProtocolUtils.getInstance().stopPhoto();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishActivityHasAnim();
                }
            }, 2000);
        } else {
            finishActivityHasAnim();
        }
    }

    /**
     * Set only by onPause, so onResume restarts the preview only after a real pause and not on the
     * first resume.
     */
    boolean isPause = false;

    @Override
    public void onPause() {
        mPreView.onPause();
        isPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isPause) {
            // Permission is checked again before resuming, so the preview only restarts while
            // camera access is held.
            if (PermissionUtil.hasPermission(mActivity, new String[][]{PermissionUtil.getCameraPermission()})) {
                mPreView.onResume();
            }
        }
        isPause = false;
        super.onResume();
    }

    protected boolean isDeviceConnected() {
        return BLEManager.isConnected();
    }

    /**
     * The declared order matches the cycle used by the flash button.
     */
    enum FlashState {
        FLASH_OFF, FLASH_ON, FLASH_AUTO
    }
}
