/*
 * Immutable account summary in which every field may be null.
 */
package com.normezo.kwatchmanager.entity

data class LoginAccountInfo(
        val nickname: String?,
        val avatar: String?,
        val phone: String?
)
