/*
 * Holds one SMS record for a terminal and user: ids, phone number, content, an upload date string,
 * send and message type codes, a long time, a service type and a list-selection flag. The full
 * constructor fills every field except serviceType and selected. Those keep 0 and false until they
 * are changed through setServiceType or by direct assignment. The getters return fields unchanged.
 */
package com.normezo.kwatchmanager.entities;

public class SMSMessage {
	//smsid,phone,smscontent,uploaddate,sendtype,smstype
	private Long _id;
	private int smsid ;
	private String phone ;
	private String smscontent ;
	private String uploaddate ;
	private int sendtype ;
	private int smstype ;
	private String terminalid ;
	private String userid ;
	/**
	 * Unlike uploaddate, time is a long, so it can be ordered numerically without parsing.
	 */
	private long time ;
	/**
	 * Neither constructor takes it, so every new message starts at 0.
	 */
	private int serviceType=0 ;//0 电话 1网络电话
	/**
	 * 列表选择用
	 */
	public boolean selected ;
	
	/**
	 * Copies the ten arguments as given, without checks; serviceType stays 0 and selected stays
	 * false.
	 */
	public SMSMessage(Long _id, int smsid, String phone, String smscontent,
			String uploaddate, int sendtype, int smstype, String terminalid,
			String userid, long time) {
		super();
		this._id = _id;
		this.smsid = smsid;
		this.phone = phone;
		this.smscontent = smscontent;
		this.uploaddate = uploaddate;
		this.sendtype = sendtype;
		this.smstype = smstype;
		this.terminalid = terminalid;
		this.userid = userid;
		this.time = time;
	}

	public String getPhone() {
		return phone;
	}

	public int getSendtype() {
		return sendtype;
	}


	public int getServiceType() {
		return serviceType;
	}

	public String getSmscontent() {
		return smscontent;
	}

	public int getSmsid() {
		return smsid;
	}

	public int getSmstype() {
		return smstype;
	}

	public String getTerminalid() {
		return terminalid;
	}

	public long getTime() {
		return time;
	}

	public String getUploaddate() {
		return uploaddate;
	}

	public String getUserid() {
		return userid;
	}

	public Long get_id() {
		return _id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setSmscontent(String smscontent) {
		this.smscontent = smscontent;
	}

	public void setSmsid(int smsid) {
		this.smsid = smsid;
	}

	public void setSmstype(int smstype) {
		this.smstype = smstype;
	}

	public void setTerminalid(String terminalid) {
		this.terminalid = terminalid;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUploaddate(String uploaddate) {
		this.uploaddate = uploaddate;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * Leaves object fields null, numbers 0 and selected false.
	 */
	public SMSMessage() {
		super();
	}
	
	
	
	
}
