/*
 * A placeholder BLE device: almost every method returns null or zero, or does nothing, while
 * getProvider and getDeveloperPhone return fixed strings. Only isConnect and isBind report live
 * state, and both read it from static library calls. Their answer is therefore global: it does not
 * depend on which instance is asked or on whether connect was called on it.
 */
package com.garmevio.odmframework.device.bledevice;

import com.garmevio.odmframework.ODMCard;
import com.vallelia.ble.BLEManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class BaseADDevice implements BaseBleDevice {
    public BaseADDevice() {

    }

    @Override
    public String getProvider() {
        return "examplevendor";
    }

    @Override
    public String getDeveloperName() {
        return null;
    }

    @Override
    public String getDeveloperEmail() {
        return null;
    }

    @Override
    public String getDeveloperPhone() {
        return "10000000000";
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public ODMCard init(Object... arg) {
        return null;
    }

    @Override
    public Object get(String key) {
        return null;
    }

    @Override
    public void set(String key, Object arg) {

    }

    @Override
    public Object remove(String key) {
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getInt(String key) {
        return 0;
    }

    @Override
    public void setInt(String key, int arg) {

    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public void setString(String key, String arg) {

    }

    @Override
    public float getFloat(String key) {
        return 0;
    }

    @Override
    public void setFloat(String key, float arg) {

    }

    /**
     * Does nothing with the MAC address, so the state that isConnect reports from BLEManager is
     * not changed here.
     */
    @Override
    public void connect(String argMacAddress) {

    }

    @Override
    public void close() {

    }

    @Override
    public void disConnect() {

    }

    @Override
    public boolean isConnect() {
        // Reads BLEManager's static connection flag, so every instance returns the same value.
        return BLEManager.isConnected();
    }

    @Deprecated
    @Override
    public void sendData(byte[] arg) {

    }

    @Deprecated
    @Override
    public void receiveData(byte[] arg) {

    }

    /**
     * Static, so callers can query the bind flag kept by ProtocolUtils without creating a device.
     */
    public static boolean isBind() {
        return ProtocolUtils.getIsBind();
    }

}
