/*
 * Connects a device by MAC through the inherited baseADDevice, with no listener.
 */
package com.garmevio.odmframework.presenter;

public class DeviceConnectPresenterCard extends BaseDevicePresenterCard{
	
	
	public void connect(String mac){
		baseADDevice.connect(mac);
	}

	
	

}
