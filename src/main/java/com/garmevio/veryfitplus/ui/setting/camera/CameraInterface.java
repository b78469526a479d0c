/*
 * Keeps one shared camera handle in a lazily created singleton. doOpenCamera opens or reuses a
 * camera by id, and doStartPreview sets rotation, sizes and focus and then starts preview.
 * doTakePicture runs a chain of shots through the main-thread handler, and doStopCamera releases
 * everything. Nothing is shot unless preview is running, and asking for a different id closes the
 * open camera first.
 */
package com.garmevio.veryfitplus.ui.setting.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.solmeza.multi.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The one camera of the photo screen (android.hardware.Camera): opens it, previews on a
 * holder, takes a series of pictures into DCIM/Camera, sets the flash and finds the front or back
 * camera.
 */
public class CameraInterface {

    /**
     * Told when doOpenCamera has opened the camera, or found the asked one already open.
     */
    public interface CamOpenOverCallback {
        void cameraHasOpened();

        void cameraOpenedAgain();
    }

    private static CameraInterface mCameraInterface;

    private Camera mCamera;
    /**
     * This is -1 while no camera is open. doStopCamera resets it, so the next open of any id, even
     * 0, is not taken as a repeat.
     */
    private int mCameraId = -1;
    private boolean isPreviewing = false;
    private boolean isTakingPhoto = false;
    private TakePhotoCallBack mTakePhotoCallBack;
    /**
     * Bound to the main looper, so the delayed follow-up shots run on the main thread.
     * doStopCamera clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    public void setTakePhotoCallBack(TakePhotoCallBack callBack) {
        mTakePhotoCallBack = callBack;
    }

    public void doOpenCamera(CamOpenOverCallback callback, int cameraId) {
        if (mCamera != null && mCameraId == cameraId) {
            callback.cameraOpenedAgain();
            return;
        }
        // Another id is open: it is stopped and released before the new one is opened.
        if (mCamera != null) {
            doStopCamera();
        }
        try {
            mCamera = Camera.open(cameraId);
            mCameraId = cameraId;
        } catch (RuntimeException e) {
            DebugLog.e("open camera " + cameraId + " failed: " + e);
            mCamera = null;
            return;
        }
        callback.cameraHasOpened();
    }

    /**
     * Starts the preview with the picture and preview sizes whose height/width ratio is nearest
     * to previewRate, turned to the activity's rotation.
     */
    public void doStartPreview(Activity activity, SurfaceHolder holder, float previewRate, int width, int height) {
        if (mCamera == null) {
            return;
        }
        if (isPreviewing) {
            mCamera.stopPreview();
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // getRotation gives 0 to 3 quarter turns, so degrees is 0, 90, 180 or 270.
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        int displayOrientation;
        int pictureRotation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Take a front camera at orientation 270 with the display at 90. The picture rotation
            // is (270+90)%360 = 0, and the preview is (360-0)%360 = 0. The preview is turned the
            // other way to undo the front camera's mirroring.
            pictureRotation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - pictureRotation) % 360;
        } else {
            // Take a back camera at orientation 90 with the display at 0. Both values are
            // (90-0+360)%360 = 90. The +360 keeps the result non-negative when degrees exceeds the
            // orientation.
            pictureRotation = (info.orientation - degrees + 360) % 360;
            displayOrientation = pictureRotation;
        }
        Camera.Parameters params = mCamera.getParameters();
        params.setPictureFormat(android.graphics.ImageFormat.JPEG);
        // setRotation makes the camera turn the saved JPEG, or tag it, so pictures stand upright.
        params.setRotation(pictureRotation);
        Camera.Size pictureSize = nearestSize(params.getSupportedPictureSizes(), previewRate);
        if (pictureSize != null) {
            params.setPictureSize(pictureSize.width, pictureSize.height);
        }
        Camera.Size previewSize = nearestSize(params.getSupportedPreviewSizes(), previewRate);
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            mCamera.setParameters(params);
            mCamera.setDisplayOrientation(displayOrientation);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (Exception e) {
            DebugLog.e("start preview failed: " + e);
        }
    }

    /**
     * Sizes are landscape (width > height), so their ratio is compared as width/height.
     */
    private Camera.Size nearestSize(List<Camera.Size> sizes, float previewRate) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // For previewRate 1.777, 1920x1080 gives a gap of about 0.001 and 1280x960 about 0.44,
            // so 1920x1080 wins. On equal gaps the wider size is kept.
            float gap = Math.abs((float) size.width / size.height - previewRate);
            float bestGap = best == null ? 0 : Math.abs((float) best.width / best.height - previewRate);
            if (best == null || gap < bestGap || (gap == bestGap && size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    public void doStopCamera() {
        // Pending follow-up shots are dropped so none fires on a released camera.
        mHandler.removeCallbacksAndMessages(null);
        isTakingPhoto = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mCameraId = -1;
        }
        isPreviewing = false;
    }

    public boolean isTakingPhoto() {
        return isTakingPhoto;
    }

    /**
     * Takes counter pictures, interval ms apart; the camera counts as busy until the last one is
     * saved.
     */
    public void doTakePicture(final int counter, final long interval) {
        // Without a running preview the call does nothing and isTakingPhoto stays as it was.
        if (mCamera == null || !isPreviewing) {
            return;
        }
        isTakingPhoto = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Preview stops after takePicture, so it is restarted here before the next shot.
                String path = savePicture(data);
                if (mCamera != null) {
                    mCamera.startPreview();
                }
                // A failed save is skipped without a callback but still counts toward counter.
                if (path != null && mTakePhotoCallBack != null) {
                    mTakePhotoCallBack.captureSuccess(path);
                }
                // With counter 3 and interval 1000, each next shot is posted 1000 ms after the
                // previous one is saved. The third shot's callback, with counter 1, clears
                // isTakingPhoto. A stop between shots (mCamera null) also ends the series here.
                if (counter > 1 && mCamera != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doTakePicture(counter - 1, interval);
                        }
                    }, interval);
                } else {
                    isTakingPhoto = false;
                }
            }
        });
    }

    private String savePicture(byte[] data) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        // Millisecond timestamps keep shots taken within the same second from sharing a file name.
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (Exception e) {
            DebugLog.e("save picture failed: " + e);
            // A null path tells the picture callback to skip this shot.
            return null;
        }
    }

    /**
     * flashMode is "flash_on", "flash_auto" or "flash_off"; a mode the camera lacks is skipped.
     */
    public void updateFlashMode(String flashMode) {
        if (mCamera == null) {
            return;
        }
        // Strips the "flash_" prefix, turning "flash_auto" into "auto", the camera's own mode
        // name.
        String mode = flashMode.substring("flash_".length());
        Camera.Parameters params = mCamera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            mCamera.setParameters(params);
        }
    }

    /**
     * The id of the first camera facing that way (Camera.CameraInfo.CAMERA_FACING_BACK 0, FRONT
     * 1), or 0 when there is none.
     */
    public int getDefaultCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // Falls back to 0, the first camera, which may face the other way.
        return 0;
    }
}
