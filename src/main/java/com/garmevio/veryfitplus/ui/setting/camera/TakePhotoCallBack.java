/*
 * Callback interface that reports a finished photo capture by file name.
 */
package com.garmevio.veryfitplus.ui.setting.camera;

public interface TakePhotoCallBack {
    void captureSuccess(String fileName);
}
