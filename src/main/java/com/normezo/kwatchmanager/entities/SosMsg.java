/*
 * Holds one SOS record for a terminal: user and terminal ids, a read flag, a time string, the
 * terminal's display name, a description, a position as two ints and an address string. The full
 * constructor and the setters store values as given, and the getters return them. No field is
 * checked, parsed or derived from another.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class SosMsg {
	private Long _id;
	private String userid;
	private String terminalid ;
	private boolean isRead;
	private String time ;
	private String userterminalname ; 
	private String pushdesc;
	/**
	 * Both coordinates are ints, so they carry no fractional part.
	 */
	private int gaodelat;
	private int gaodelng;
	private String address ;
	/**
	 * No constructor or accessor sets it, so it is null until assigned directly.
	 */
	public Date date;

	/**
	 * Copies the ten arguments into their fields in order; date remains null.
	 */
	public SosMsg(Long _id, String userid, String terminalid, boolean isRead,
			String time, String userterminalname, String pushdesc,
			int gaodelat, int gaodelng, String address) {
		super();
		this._id = _id;
		this.userid = userid;
		this.terminalid = terminalid;
		this.isRead = isRead;
		this.time = time;
		this.userterminalname = userterminalname;
		this.pushdesc = pushdesc;
		this.gaodelat = gaodelat;
		this.gaodelng = gaodelng;
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public int getGaodelat() {
		return gaodelat;
	}

	public int getGaodelng() {
		return gaodelng;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public String getPushdesc() {
		return pushdesc;
	}

	public String getTerminalid() {
		return terminalid;
	}

	public String getTime() {
		return time;
	}

	public String getUserid() {
		return userid;
	}

	public String getUserterminalname() {
		return userterminalname;
	}

	public Long get_id() {
		return _id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setGaodelat(int gaodelat) {
		this.gaodelat = gaodelat;
	}

	public void setGaodelng(int gaodelng) {
		this.gaodelng = gaodelng;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setPushdesc(String pushdesc) {
		this.pushdesc = pushdesc;
	}

	public void setTerminalid(String terminalid) {
		this.terminalid = terminalid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUserterminalname(String userterminalname) {
		this.userterminalname = userterminalname;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * Leaves the strings, _id and date null, the coordinates 0 and isRead false.
	 */
	public SosMsg() {
		super();
	}
	
}
