package com.normezo.outdooractivitytime.model

/**
 * 孩子的信息
 */
data class ChildUserInfo(
    val age: Int?,
    val gender: Int?,
    val createTime: Long?
) {

}
