/*
 * Holds a user's profile and step goal; mainUserId defaults to the same userId when not given.
 */
package com.normezo.activitydata.dc.dto

data class FlowUserInfo(
    val userId: String,

    val mainUserId: String = userId,

    val createTime: Long,

    val gender: Int,

    val height: Int,

    val weight: Float,

    val age: Int,

    val stepGoal: Int,
)
