/*
 * Holds one owner-change record: the old and new owner's phone number and relation, the user,
 * terminal and IMEI keys, a read flag and a time string. Values go in through the full constructor
 * or the setters and come out through the getters unchanged, with no checks and nothing derived.
 * The public date field stands apart from all of them, because no constructor or accessor touches
 * it.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class OwnerChange {
	/**
	 * Boxed, so a record can exist without a key; the no-arg constructor leaves it null.
	 */
	private Long _id;
	private String userid ;
	private String terminalid ;
	private boolean isRead ;
	private String imei ;
	/**
	 * The time is kept as a plain string and is never parsed or compared with the date field
	 * below.
	 */
	private String time ;
	private String newownerphone ;
	private String newownerrelation ;
	private String oldownerphone ;
	private String oldownerrelation ;
	/**
	 * Neither constructor sets it and it has no getter or setter, so it stays null until a caller
	 * assigns it directly.
	 */
	public Date date;

	/**
	 * Copies each argument into its field as given, with no null or format checks; date is left
	 * null.
	 */
	public OwnerChange(Long _id, String userid, String terminalid,
			boolean isRead, String imei, String time, String newownerphone,
			String newownerrelation, String oldownerphone,
			String oldownerrelation) {
		super();
		this._id = _id;
		this.userid = userid;
		this.terminalid = terminalid;
		this.isRead = isRead;
		this.imei = imei;
		this.time = time;
		this.newownerphone = newownerphone;
		this.newownerrelation = newownerrelation;
		this.oldownerphone = oldownerphone;
		this.oldownerrelation = oldownerrelation;
	}

	public String getImei() {
		return imei;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public String getNewownerphone() {
		return newownerphone;
	}

	public String getNewownerrelation() {
		return newownerrelation;
	}

	public String getOldownerphone() {
		return oldownerphone;
	}

	public String getOldownerrelation() {
		return oldownerrelation;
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

	public Long get_id() {
		return _id;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setNewownerphone(String newownerphone) {
		this.newownerphone = newownerphone;
	}

	public void setNewownerrelation(String newownerrelation) {
		this.newownerrelation = newownerrelation;
	}

	public void setOldownerphone(String oldownerphone) {
		this.oldownerphone = oldownerphone;
	}

	public void setOldownerrelation(String oldownerrelation) {
		this.oldownerrelation = oldownerrelation;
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

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * Leaves every field at its Java default: null for the strings, _id and date, and false for
	 * isRead.
	 */
	public OwnerChange() {
		super();
	}
  
  
}
