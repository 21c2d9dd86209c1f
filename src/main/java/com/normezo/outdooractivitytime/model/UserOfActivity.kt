package com.normezo.outdooractivitytime.model

/**
 * 用户注册时间
 */
data class UserOfActivity(val registerTime: Long)
