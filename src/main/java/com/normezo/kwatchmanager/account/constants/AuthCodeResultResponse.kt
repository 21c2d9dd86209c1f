/*
 * A Gson-mapped auth code response whose code is read from the JSON field thirdCode.
 */
package com.normezo.kwatchmanager.account.constants

import com.normezo.passport.entity.Entity

import com.google.gson.annotations.SerializedName

data class AuthCodeResultResponse(
    @SerializedName("thirdCode")
    val code: String?,
) : Entity()
