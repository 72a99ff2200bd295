/*
 * Collects this box's hardware and app identity and serves it through plain getters.
 * initDeviceInfo must run first; until then every field keeps its empty default. It copies build
 * properties, reads the wired and wireless MAC addresses through readMac, and asks the package
 * manager for the running app's version. getDeviceCode hashes the serial, model and both MACs, so
 * it only gives a box-specific value after initDeviceInfo has filled them.
 */
package com.dravazo.devicesinfo.devices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calberio.pay.util.MD5Util;
import com.calberio.pay.util.SystemUtils;

import java.net.NetworkInterface;

/**
 * This box's identity. The getters answer "" (0 for the version code) until initDeviceInfo has
 * read the values; getAndroidId reads its value on each call.
 */
public class Device {
	/**
	 * The fields start empty, so a getter called before initDeviceInfo returns "" rather than
	 * null.
	 */
	private String strHardwareVersion = "";
	private String strSN = "";
	private String strModel = "";
	private String strDeviceName = "";
	private String strMac = "";
	private String strWlanMac = "";
	private String strSoftwareVersion = "";
	private int iVersionCode = 0;

	public void initDeviceInfo(Context context) {
		strHardwareVersion = Build.HARDWARE;
		strSN = Build.SERIAL;
		strModel = Build.MODEL;
		strDeviceName = Build.DEVICE;
		// Each lookup stands alone: a box lacking one of these interfaces gets "" for that MAC,
		// and the other is still read.
		strMac = readMac("eth0");
		strWlanMac = readMac("wlan0");
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			strSoftwareVersion = info.versionName;
			iVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup leaves the version name and code at their defaults, while
			// the build and MAC values set above stay in place.
			e.printStackTrace();
		}
	}

	/** The interface's MAC as aa:bb:cc:dd:ee:ff, or "" when the box has no such interface. */
	private static String readMac(String interfaceName) {
		try {
			NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
			byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
			// Covers both a missing interface (null from getByName) and an interface without a
			// hardware address. An empty array skips the loop and also gives "".
			if (address == null) {
				return "";
			}
			StringBuilder mac = new StringBuilder();
			for (byte b : address) {
				// A colon goes before every byte except the first. %02x prints a Byte unsigned, so
				// bytes 0x00, -1 and 0x1a come out as "00:ff:1a".
				mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
			}
			return mac.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public String getHardwareVersion() {
		return strHardwareVersion;
	}

	public String getSN() {
		return strSN;
	}

	public String getModel() {
		return strModel;
	}

	public String getDeviceName() {
		return strDeviceName;
	}

	public String getMac() {
		return strMac;
	}

	public String getWlanMac() {
		return strWlanMac;
	}

	public String getSoftwareVersion() {
		return strSoftwareVersion;
	}

	public int getVersionCode() {
		return iVersionCode;
	}

	public String getAndroidId(Context context) {
		return SystemUtils.getAndroidId(context);
	}

	/** MD5 of the serial number, model and both MAC addresses. */
	public String getDeviceCode() {
		return MD5Util.Md5(strSN + strModel + strMac + strWlanMac);
	}
}
