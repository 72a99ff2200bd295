/*
 * Lazily creates one shared factory under the class lock. Its Device is made once and never
 * replaced, so what initDeviceInfo reads reaches every getDevice caller.
 */
package com.dravazo.devicesinfo.devices;

/**
 * Hands out the one Device of this box, so every caller sees what initDeviceInfo read.
 */
public class DeviceFactory {
	private static DeviceFactory instance;
	private final Device device = new Device();

	public static synchronized DeviceFactory getInstance() {
		if (instance == null) {
			instance = new DeviceFactory();
		}
		return instance;
	}

	public Device getDevice() {
		return device;
	}
}
