package com.normezo.kwatchmanager.account.constants

import com.normezo.passport.entity.Entity

import unnamed.NameAlias

/**
 * The code value is read from the thirdCode name and may be null.
 */
data class AuthCodeResultResponse(
    @NameAlias("thirdCode")
    val code: String?,
) : Entity()
