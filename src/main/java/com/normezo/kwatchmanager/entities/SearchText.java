/*
 * Holds one stored search string with its boxed time, user id and key, filled by the full
 * constructor or by the setters.
 */
package com.normezo.kwatchmanager.entities;

public class SearchText {
	private Long _id;
	
	/**
	 * Boxed, so unlike a long it may be null; unboxing a null getTime() result throws
	 * NullPointerException.
	 */
	private Long time;
	
	private String searchtext ;
	
	private String userid;
	

	public SearchText(Long _id, Long time, String searchtext, String userid) {
		super();
		this._id = _id;
		this.time = time;
		this.searchtext = searchtext;
		this.userid = userid;
	}


	public String getSearchtext() {
		return searchtext;
	}

	public Long getTime() {
		return time;
	}

	public String getUserid() {
		return userid;
	}

	public Long get_id() {
		return _id;
	}

	public void setSearchtext(String searchtext) {
		this.searchtext = searchtext;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}


	public SearchText() {
		super();
	}

	
	
	
}
