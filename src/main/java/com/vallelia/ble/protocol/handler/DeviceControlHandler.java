/*
 * Turns control events sent by the device into app callbacks. Integer events 551 to 563 each map
 * to a DeviceControlEventType passed to onControlEvent. Codes 570 to 574 go to onFindPhone,
 * onAntiLostNotice and onOneKeySOS with a boolean flag and a zero long. is0x07DeviceControlType
 * decides whether a type is routed here, and the JSON entry point does nothing.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.DeviceControlAppCallBack;

final class DeviceControlHandler {


    public static void handleIntResult(int evt_type, int error, int value) {
        // Neither error nor value is read, so an event fires even when the device reports a
        // nonzero error, and its value is discarded. Codes 550, 575 and 576 pass the type check
        // but have no case here, so they produce no callback.
        switch (evt_type) {
            case 551:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.START);
                break;
            case 552:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.PAUSE);
                break;
            case 553:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.STOP);
                break;
            case 554:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.PREVIOUS);
                break;
            case 555:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.NEXT);
                break;
            case 556:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.TAKE_ONE_PHOTO);
                break;
            case 557:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.TAKE_MULTI_PHOTO);
                break;
            case 558:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.VOLUME_UP);
                break;
            case 559:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.VOLUME_DOWN);
                break;
            case 560:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA);
                break;
            case 561:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.CLOSE_CAMERA);
                break;
            case 562:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.ANSWER_PHONE);
                break;
            case 563:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.REJECT_PHONE);
                break;
            case 570:
                // Paired codes set the flag: 570 and 572 pass true, 571 and 573 pass false. In
                // every call in this switch the long argument is the literal 0L, not anything
                // taken from value.
                DeviceControlAppCallBack.onFindPhone(true, 0L);
                break;
            case 571:
                DeviceControlAppCallBack.onFindPhone(false, 0L);
                break;
            case 572:
                DeviceControlAppCallBack.onAntiLostNotice(true, 0L);
                break;
            case 573:
                DeviceControlAppCallBack.onAntiLostNotice(false, 0L);
                break;
            case 574:
                // Only the true form of onOneKeySOS is sent; no code here passes false.
                DeviceControlAppCallBack.onOneKeySOS(true, 0L);
                break;
        }
    }

    /**
     * JSON replies for control types arrive here and are discarded.
     */
    public static void handleJsonResult(int type, byte[] data, int error) {

    }

    /**
     * Accepts 550 to 563 and 570 to 576; 564 to 569 return false.
     */
    static boolean is0x07DeviceControlType(int type) {
        switch (type) {
            case 550:
            case 551:
            case 552:
            case 553:
            case 554:
            case 555:
            case 556:
            case 557:
            case 558:
            case 559:
            case 560:
            case 561:
            case 562:
            case 563:
            case 570:
            case 571:
            case 572:
            case 573:
            case 574:
            case 575:
            case 576:
                return true;
            default:
                return false;
        }
    }
}
