/*
 * The game section of the packaged config. CalberioPayment.init copies isCycleGame and tryPlayTime
 * into the payment and copies isDebug into LogUtil.DEBUGABLE.
 */
package com.calberio.pay.entity;

/**
 * The game's part of the packaged config. tryPlayTime is in minutes.
 */
public class GameInfo {
	private String currency;
	private boolean isDebug;
	private boolean isCycleGame;
	private int tryPlayTime;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public boolean getIsDebug() {
		return isDebug;
	}

	public void setIsDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public boolean getIsCycleGame() {
		return isCycleGame;
	}

	public void setIsCycleGame(boolean isCycleGame) {
		this.isCycleGame = isCycleGame;
	}

	/**
	 * init copies this value unchanged, so 30 stays 30 minutes.
	 */
	public int getTryPlayTime() {
		return tryPlayTime;
	}

	public void setTryPlayTime(int tryPlayTime) {
		this.tryPlayTime = tryPlayTime;
	}

	@Override
	public String toString() {
		return "GameInfo [currency=" + currency + ", isDebug=" + isDebug + ", isCycleGame="
				+ isCycleGame + ", tryPlayTime=" + tryPlayTime + "]";
	}
}
