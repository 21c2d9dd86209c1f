/*
 * Display row for one health measurement, keyed by a category code from 1001 to 1007, with SLEEP
 * (1003) declared out of numeric order. Each constructor sets only some fields. The rest keep
 * their defaults: empty strings, exceptionStyle 1 and a null healthText. Setters then fill in
 * descriptions, style or healthText after construction.
 */
package com.normezo.kwatchmanager.bean;

public class HealthData {
	/**
	 * 即描述监测项目的类型
	 */
	public static final int HEALTH_CATEGORY_SLEEP = 1003;
	public static final int HEALTH_CATEGORY_HEART = 1001;
	public static final int HEALTH_CATEGORY_TEMPERATURE = 1002;
	public static final int HEALTH_CATEGORY_BLOOD_OXYGEN = 1004;
	public static final int HEALTH_CATEGORY_HEIGHT = 1005;
	public static final int HEALTH_CATEGORY_WEIGHT = 1006;
	public static final int HEALTH_CATEGORY_SPORT = 1007;
	/**
	 * 项目分类即监测项目的类型
	 */
	public int category = 0;
	/**
	 * 描述内容即如：心率，睡眠时长等
	 */
	public String contentDesc = "";
	/**
	 * 即具体内容
	 */
	public String content = "";
	/**
	 * 即异常描述内容
	 */
	public String exceptionDesc = "";

	/**
	 * Starts at 1; only the five-argument constructor and setExceptionStyle change it.
	 */
	public int exceptionStyle = 1;

	public String uid = "";

	private HealthText healthText = null;
	


	public HealthData(int category,String contentDesc, String content,
					  String exceptionDesc, String uid) {
		this.category = category;
		this.contentDesc = contentDesc;
		this.content = content;
		this.exceptionDesc = exceptionDesc;
		this.uid = uid;
	}

	/**
	 * The parameter order differs from the first constructor: content, uid, then exceptionDesc.
	 * contentDesc stays empty.
	 */
	public HealthData(int category, String content, String uid, String exceptionDesc, int exceptionStyle) {
		this.category = category;
		this.content = content;
		this.uid = uid;
		this.exceptionDesc = exceptionDesc;
		this.exceptionStyle = exceptionStyle;
	}

	/**
	 * The first argument is stored as category despite its name. This is the only constructor that
	 * sets healthText.
	 */
	public HealthData(int height, String content, String uid, HealthText healthText) {
		this.category = height;
		this.content = content;
		this.uid = uid;
		this.healthText = healthText;
	}

	public HealthData(int category, String uid) {
		this.category = category;
		this.uid = uid;
	}

	public HealthData(int category, String content, String uid) {
		this.category = category;
		this.content = content;
		this.uid = uid;
	}

	/**
	 * Like the first constructor but without exceptionDesc, which stays an empty string.
	 */
	public HealthData(int category,String contentDesc, String content,String uid) {
		this.category = category;
		this.contentDesc = contentDesc;
		this.content = content;
		this.uid = uid;
	}

	public HealthText getHealthText() {
		return healthText;
	}

	public void setExceptionStyle(int exceptionStyle) {
		this.exceptionStyle = exceptionStyle;
	}

	public void setExceptionDesc(String exceptionDesc) {
		this.exceptionDesc = exceptionDesc;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentDesc(String contentDesc) {
		this.contentDesc = contentDesc;
	}

	public void setHealthText(HealthText healthText) {
		this.healthText = healthText;
	}
}
