/*
 * Filled by HttpCenter.asynQueryIsCycleGameZone from the answer's data object. Status and time are
 * required keys; when name or price is missing, it becomes an empty string.
 */
package com.calberio.pay.entity;

/**
 * The pay server's monthly-zone answer. cycleTopicStatus 1 means the zone is open; cycleTime 0
 * means the player has no monthly time. cyclePrice is in hundredths, as goods prices are.
 */
public class CycleZoneEntity {
	public int cycleTopicStatus;
	public long cycleTime;
	public String cycleTopicName;
	public String cyclePrice;

	@Override
	public String toString() {
		return "CycleZoneEntity [cycleTopicStatus=" + cycleTopicStatus + ", cycleTime=" + cycleTime
				+ ", cycleTopicName=" + cycleTopicName + ", cyclePrice=" + cyclePrice + "]";
	}
}
