/*
 * Auth code outcome: Success holds a code, and Failed holds an optional code and optional extras.
 */
package com.normezo.kwatchmanager.account.constants

import com.normezo.passport.entity.Entity

sealed class AuthCodeResult {
    data class Success(val code: String) : AuthCodeResult()

    data class Failed(val code: String?, val extras: Entity?) : AuthCodeResult()
}
