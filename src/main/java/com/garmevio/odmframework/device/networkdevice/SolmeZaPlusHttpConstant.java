/*
 * Holds endpoint path constants for SolmeZa Plus, adding to those inherited from
 * AngleFitHttpConstant.
 */
package com.garmevio.odmframework.device.networkdevice;

public class SolmeZaPlusHttpConstant extends AngleFitHttpConstant {


    //上传图片到服务器
    public static final String UPLOAD_IMAGE = "resource/uploadImage";
    public static final String USER_GETLASTRECORDDATETIME_URL = "user/getLastRecordDateTime";


}
