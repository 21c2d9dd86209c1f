/*
 * Holds a user id and token, while createdTime, age and gender fall back to defaults when omitted.
 */
package com.normezo.pai.dto

data class HttpUserInfo(
    val userId: String,
    val token: String,
    val createdTime: Long = 946656000000,
    val age: Int = 0,
    val gender: Int = 0
)
