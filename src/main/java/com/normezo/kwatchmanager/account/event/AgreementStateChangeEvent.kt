/*
 * An event carrying whether the user agreed; @Keep protects it from code shrinking.
 */
package com.normezo.kwatchmanager.account.event

import androidx.annotation.Keep

@Keep
data class AgreementStateChangeEvent constructor(val isAgree: Boolean)
