package com.normezo.kwatchmanager.api

import unnamed.ExerciseChildInfo

/** A child's profile as the exercise screens take it. */
data class ExerciseUserInfo(
    override val id: String,
    val nickname: String,
    val avatarUrl: String?,
    override val gender: Int,
    val grade: Int,
    val height: Int,
    val weight: Float,
    override val age: Int
) : ExerciseChildInfo
