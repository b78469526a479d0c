package com.vallelia.ble.dfu.firmware;

/**
 * Answer to a new-firmware query, read with Gson.
 */
class CheckNewVersionResponse {
}
