/*
 * A plain bean with one getter and one setter per field, filled by the game and read when the role
 * is reported. Nothing is validated, and no setter depends on another.
 */
package com.nirvana.channelagent;

/**
 * The player's role, filled by the game and reported to the channel.
 */
public class UserInfo {
	/**
	 * Zero until SetZoneId runs, with no flag that tells an unset 0 from zone 0; the same holds
	 * for every numeric field.
	 */
	private int zoneId;
	private String zoneName;
	private String roleName;
	/**
	 * A long, like diamond and currency, while zoneId, roleLevel and vip are ints, so only the
	 * long fields hold values past 2147483647.
	 */
	private long roleId;
	private int roleLevel;
	private int vip;
	private long diamond;
	private String partyName;
	/**
	 * A plain long; this class fixes no unit for it.
	 */
	private long roleCreateTime;
	private long currency;
	private String profession;

	public int GetZoneId() {
		return zoneId;
	}

	public void SetZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String GetZoneName() {
		return zoneName;
	}

	public void SetZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String GetRoleName() {
		return roleName;
	}

	public void SetRoleName(String roleName) {
		this.roleName = roleName;
	}

	public long GetRoleId() {
		return roleId;
	}

	public void SetRoleId(long roleId) {
		this.roleId = roleId;
	}

	public int GetRoleLevel() {
		return roleLevel;
	}

	public void SetRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int GetVip() {
		return vip;
	}

	public void SetVip(int vip) {
		this.vip = vip;
	}

	public long GetDiamond() {
		return diamond;
	}

	public void SetDiamond(long diamond) {
		this.diamond = diamond;
	}

	public String GetPartyName() {
		return partyName;
	}

	public void SetPartyName(String partyName) {
		this.partyName = partyName;
	}

	public long GetRoleCreateTime() {
		return roleCreateTime;
	}

	public void SetRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public long GetCurrency() {
		return currency;
	}

	public void SetCurrency(long currency) {
		this.currency = currency;
	}

	public String GetProfession() {
		return profession;
	}

	public void SetProfession(String profession) {
		this.profession = profession;
	}
}
