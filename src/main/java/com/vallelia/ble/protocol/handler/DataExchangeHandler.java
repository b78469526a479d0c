/*
 * Decodes JSON payloads of a data exchange between app and device and hands each one to a typed
 * callback. Odd types 601 to 609 decode into the AppExchangeData…DeviceReplyData classes, and 610,
 * 612 and 614 decode into the DeviceNoticeAppExchangeData…Para classes; all of these are reported
 * through AppExchangeDataCallBack. Even types 620 to 628 decode into the DeviceExchangeData…Para
 * classes for DeviceExchangeDataCallBack. is0x10DataExchangeType decides whether a type is routed
 * here, and the integer entry point ignores everything it receives.
 */
package com.vallelia.ble.protocol.handler;

import com.google.gson.Gson;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

final class DataExchangeHandler {
    /**
     * Integer replies for these types are dropped: the body is empty, so a type in range that
     * reaches here gives no callback.
     */
    public static void handleIntResult(int type, int errorCode, int value) {

    }

    /**
     * Every case follows the same three steps: bytes to string, a Gson decode into the case's
     * model class, then one callback. A new Gson is built per case, so nothing is shared between
     * replies. error is never read, so a reply with a nonzero code is still parsed and delivered.
     * Types accepted by is0x10DataExchangeType but absent here, such as 600, 602 or 615, fall
     * through with no callback.
     */
    public static void handleJsonResult(int type, byte[] data, int error) {
        switch (type) {
            case 601:
                String jsonString = ByteDataConvertUtil.bytetoString(data);
                // A malformed payload makes fromJson throw JsonSyntaxException, which escapes to
                // the caller. A field missing from the JSON keeps its Java default in the model,
                // and JSON keys with no matching field are ignored.
                AppExchangeDataStartDeviceReplyData appExchangeDataStartDeviceReplyData = new Gson().fromJson(jsonString, AppExchangeDataStartDeviceReplyData.class);
                AppExchangeDataCallBack.onReplyAppExchangeDataStart(appExchangeDataStartDeviceReplyData);
                break;
            case 603:
                String jsonString2 = ByteDataConvertUtil.bytetoString(data);
                AppExchangeDataIngDeviceReplyData appExchangeDataIngDeviceReplyData = new Gson().fromJson(jsonString2, AppExchangeDataIngDeviceReplyData.class);
                AppExchangeDataCallBack.onReplyAppExchangeDateIng(appExchangeDataIngDeviceReplyData);
                break;
            case 605:
                String jsonString3 = ByteDataConvertUtil.bytetoString(data);
                AppExchangeDataStopDeviceReplyData appExchangeDataStopDeviceReplyData = new Gson().fromJson(jsonString3, AppExchangeDataStopDeviceReplyData.class);
                AppExchangeDataCallBack.onReplyAppExchangeDateStop(appExchangeDataStopDeviceReplyData);
                break;
            case 607:
                String jsonString4 = ByteDataConvertUtil.bytetoString(data);
                AppExchangeDataPauseDeviceReplyData appExchangeDataPauseDeviceReplyData = new Gson().fromJson(jsonString4, AppExchangeDataPauseDeviceReplyData.class);
                AppExchangeDataCallBack.onReplyAppExchangeDatePause(appExchangeDataPauseDeviceReplyData);
                break;
            case 609:
                String jsonString5 = ByteDataConvertUtil.bytetoString(data);
                AppExchangeDataResumeDeviceReplyData appExchangeDataResumeDeviceReplyData = new Gson().fromJson(jsonString5, AppExchangeDataResumeDeviceReplyData.class);
                AppExchangeDataCallBack.onReplyAppExchangeDateResume(appExchangeDataResumeDeviceReplyData);
                break;
            case 610:
                // 610, 612 and 614 decode into DeviceNoticeAppExchangeData classes yet still
                // report through AppExchangeDataCallBack, so its listeners receive them alongside
                // the reply cases above.
                String jsonString6 = ByteDataConvertUtil.bytetoString(data);
                DeviceNoticeAppExchangeDataPausePara deviceNoticeAppExchangeDataPausePara = new Gson().fromJson(jsonString6, DeviceNoticeAppExchangeDataPausePara.class);
                AppExchangeDataCallBack.onDeviceNoticeAppPause(deviceNoticeAppExchangeDataPausePara);
                break;
            case 612:
                String jsonString7 = ByteDataConvertUtil.bytetoString(data);
                DeviceNoticeAppExchangeDataResumePara deviceNoticeAppExchangeDataResumePara = new Gson().fromJson(jsonString7, DeviceNoticeAppExchangeDataResumePara.class);
                AppExchangeDataCallBack.onDeviceNoticeAppResume(deviceNoticeAppExchangeDataResumePara);
                break;
            case 614:
                String jsonString8 = ByteDataConvertUtil.bytetoString(data);
                DeviceNoticeAppExchangeDataStopPara deviceNoticeAppExchangeDataStopPara = new Gson().fromJson(jsonString8, DeviceNoticeAppExchangeDataStopPara.class);
                AppExchangeDataCallBack.onDeviceNoticeAppStop(deviceNoticeAppExchangeDataStopPara);
                break;
            case 620:
                // From 620 on, decoded objects go to DeviceExchangeDataCallBack instead. This
                // block handles only even codes, while the 601 to 614 block handles only odd ones.
                String jsonString9 = ByteDataConvertUtil.bytetoString(data);
                DeviceExchangeDataStartPara deviceExchangeDataStartPara = new Gson().fromJson(jsonString9, DeviceExchangeDataStartPara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeDataStart(deviceExchangeDataStartPara);
                break;
            case 622:
                String jsonString10 = ByteDataConvertUtil.bytetoString(data);
                DeviceExchangeDataIngPara deviceExchangeDataIngPara = new Gson().fromJson(jsonString10, DeviceExchangeDataIngPara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeDataIng(deviceExchangeDataIngPara);
                break;
            case 624:
                String jsonString11 = ByteDataConvertUtil.bytetoString(data);
                DeviceExchangeDataStopPara deviceExchangeDataStopPara = new Gson().fromJson(jsonString11, DeviceExchangeDataStopPara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeDataStop(deviceExchangeDataStopPara);
                break;
            case 626:
                String jsonString12 = ByteDataConvertUtil.bytetoString(data);
                DeviceExchangeDataPausePara deviceExchangeDataPausePara = new Gson().fromJson(jsonString12, DeviceExchangeDataPausePara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeDataPause(deviceExchangeDataPausePara);
                break;
            case 628:
                String jsonString13 = ByteDataConvertUtil.bytetoString(data);
                DeviceExchangeDataResumePara deviceExchangeDataResumePara = new Gson().fromJson(jsonString13, DeviceExchangeDataResumePara.class);
                DeviceExchangeDataCallBack.onDeviceExchangeDataResume(deviceExchangeDataResumePara);
                break;
        }
    }

    /**
     * Covers two contiguous ranges, 600 to 615 and 620 to 629; 616 to 619 return false. Only some
     * of the codes in range are decoded by handleJsonResult, so membership here does not guarantee
     * a callback. Adding a type means updating both this list and the matching switch case.
     */
    static boolean is0x10DataExchangeType(int type) {
        switch (type) {
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 605:
            case 606:
            case 607:
            case 608:
            case 609:
            case 610:
            case 611:
            case 612:
            case 613:
            case 614:
            case 615:
            case 620:
            case 621:
            case 622:
            case 623:
            case 624:
            case 625:
            case 626:
            case 627:
            case 628:
            case 629:
                return true;
            default:
                return false;
        }
    }

}
