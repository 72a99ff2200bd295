/*
 * Holds the packaged config's server domains, channel name, brand and game section.
 * CalberioPayment.init copies the pay and user domains into HttpCenter, passes payChannel to
 * getChannelId and reads gameInfo with no null check.
 */
package com.calberio.pay.entity;

/**
 * Settings read from the app's packaged config by ConfigUtils.
 */
public class ConfigInfo {
	private String payServerDomain;
	private String userServerDomain;
	private String dataServerDomain;
	private String payChannel;
	private String brand;
	private GameInfo gameInfo;

	public String getPayServerDomain() {
		return payServerDomain;
	}

	public void setPayServerDomain(String payServerDomain) {
		this.payServerDomain = payServerDomain;
	}

	public String getUserServerDomain() {
		return userServerDomain;
	}

	public void setUserServerDomain(String userServerDomain) {
		this.userServerDomain = userServerDomain;
	}

	public void setDataServerDomain(String dataServerDomain) {
		this.dataServerDomain = dataServerDomain;
	}

	/**
	 * PayInfoDialog also sends this as the child channel of a monthly payment.
	 */
	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

	@Override
	public String toString() {
		return "ConfigInfo [payServerDomain=" + payServerDomain + ", userServerDomain="
				+ userServerDomain + ", dataServerDomain=" + dataServerDomain + ", payChannel="
				+ payChannel + ", brand=" + brand + ", gameInfo=" + gameInfo + "]";
	}
}
