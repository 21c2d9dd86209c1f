/*
 * Holds one pushed fence notice for a terminal: user and terminal ids, a read flag, a time string,
 * the terminal's display name, a position as two ints, the fence id and name, a notice code and a
 * description text. Values enter through the full constructor or the setters and leave through the
 * getters unchanged. Nothing is validated or derived.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class PushFencing {
	private Long _id;
	private String userid ;
	private String terminalid ;
	private boolean isRead ;
	private String time ;
	private String userterminalname ;
	/**
	 * Both coordinates are ints, so whatever fills them must already have turned any fractional
	 * value into a whole number.
	 */
	private int gaodelat ;
	private int gaodelng ;
	private String fencingid ;
	private String fencingname ;
	/**
	 * An int code whose meaning is not defined here; it is 0 after the no-arg constructor.
	 */
	private int notice;
	private String pushdesc ;
	/**
	 * Neither constructor sets it and it has no accessors, so it stays null until assigned
	 * directly.
	 */
	public Date date;

	/**
	 * Copies all twelve arguments into their fields as given; date stays null.
	 */
	public PushFencing(Long _id, String userid, String terminalid,
			boolean isRead, String time, String userterminalname, int gaodelat,
			int gaodelng, String fencingid, String fencingname, int notice,
			String pushdesc) {
		super();
		this._id = _id;
		this.userid = userid;
		this.terminalid = terminalid;
		this.isRead = isRead;
		this.time = time;
		this.userterminalname = userterminalname;
		this.gaodelat = gaodelat;
		this.gaodelng = gaodelng;
		this.fencingid = fencingid;
		this.fencingname = fencingname;
		this.notice = notice;
		this.pushdesc = pushdesc;
	}

	public String getFencingid() {
		return fencingid;
	}

	public String getFencingname() {
		return fencingname;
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

	public int getNotice() {
		return notice;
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

	public void setFencingid(String fencingid) {
		this.fencingid = fencingid;
	}

	public void setFencingname(String fencingname) {
		this.fencingname = fencingname;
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

	public void setNotice(int notice) {
		this.notice = notice;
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
	 * Leaves the strings, _id and date null, the ints 0 and isRead false, ready to be filled
	 * through the setters.
	 */
	public PushFencing() {
		super();
	}
	
	
	
}
