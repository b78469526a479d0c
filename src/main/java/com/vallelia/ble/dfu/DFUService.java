package com.vallelia.ble.dfu;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The SDK's DFU service: uploads the firmware zip DFUManager hands to it.
 */
public class DFUService extends DfuBaseService {
}
