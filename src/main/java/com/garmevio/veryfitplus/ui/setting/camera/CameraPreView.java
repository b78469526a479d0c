/*
 * Shows a camera preview on this surface by delegating to the CameraInterface singleton. Creating
 * the surface opens camera mCameraId. The open callback then starts the preview with the screen's
 * height-to-width ratio and its size. Destroying the surface, pausing or switching cameras stops
 * the camera. Switching and resuming then reopen it, so every open is preceded by a stop except
 * the one in surfaceCreated.
 */
package com.garmevio.veryfitplus.ui.setting.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solmeza.multi.util.DebugLog;
import com.vallelia.library.utils.ScreenUtils;

public class CameraPreView extends SurfaceView implements SurfaceHolder.Callback, CameraInterface.CamOpenOverCallback{

    private SurfaceHolder mSurfaceHolder;
    private Context mContext;

    private float previewRate;
    private int width;
    private int height;
    private int mCameraId = 0;

    public CameraPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        DebugLog.d("mContext:" + mContext);
        // Height over width, cast to float to avoid integer division; a 1920 by 1080 screen gives
        // about 1.78.
        previewRate = (float) ScreenUtils.getScreenHeight(mContext) / ScreenUtils.getScreenWidth(mContext);
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.addCallback(this);
        width = ScreenUtils.getScreenWidth(mContext);
        height = ScreenUtils.getScreenHeight(mContext);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Passing this as the open callback means the preview only starts once cameraHasOpened is
        // called.
        CameraInterface.getInstance().doOpenCamera(this, mCameraId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.d("自动对焦");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder.removeCallback(this);
        CameraInterface.getInstance().doStopCamera();
    }

    public void  updateFlash(String flashMode){
        CameraInterface.getInstance().updateFlashMode(flashMode);
    }

    public void switchCamera(){
        // Toggles between the ids returned for arguments 1 and 0; if getDefaultCameraId(1) returns
        // 0, the view stays on camera 0.
        if(mCameraId == 0){
            mCameraId = CameraInterface.getInstance().getDefaultCameraId(1);
        }else{
            mCameraId = CameraInterface.getInstance().getDefaultCameraId(0);
        }
        // The current camera is stopped before the newly chosen id is opened.
        CameraInterface.getInstance().doStopCamera();
        CameraInterface.getInstance().doOpenCamera(this, mCameraId);
    }

    public void takePicturePressed(){
        // Presses are ignored while a capture is still in progress.
        if(!CameraInterface.getInstance().isTakingPhoto()){
            int counter = 1;
            float interval = 2.0f;
            // Requests one shot with a 2.0 second interval, passed as 2000 milliseconds.
            CameraInterface.getInstance().doTakePicture(counter, (long) (1000 * interval));
        }
    }

    public void onPause() {
        CameraInterface.getInstance().doStopCamera();
    }

    public void onResume() {
        //another method : call in surfaceCreated
        CameraInterface.getInstance().doStopCamera();
        CameraInterface.getInstance().doOpenCamera(this, mCameraId);
    }

    @Override
    public void cameraHasOpened() {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        CameraInterface.getInstance().doStartPreview((Activity) getContext(), mSurfaceHolder, previewRate, width, height);
    }

    @Override
    public void cameraOpenedAgain() {
        cameraHasOpened();
        onResume();
    }
}
