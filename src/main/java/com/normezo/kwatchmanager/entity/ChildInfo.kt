/*
 * Mutable data holder for a child's profile; every field except avatarUrl must be given at
 * construction.
 */
package com.normezo.kwatchmanager.entity

data class ChildInfo(
        var userId: String,
        var nickname: String,
        var avatarUrl: String? = null,
        var gender: Int,
        var grade: Int,
        var height: Int,
        var weight: Float,
        var age: Float,
        var birthDate: String,
        var createTime: Long
)
