/*
 * An event carrying a bound phone number; @Keep protects it from code shrinking.
 */
package com.normezo.kwatchmanager.account.event

import androidx.annotation.Keep

@Keep
data class PhoneBindingEvent constructor(val phone: String)
