/*
 * Lists three agreement kinds: user agreement, privacy and experience.
 */
package com.normezo.kwatchmanager.account.constants;

import androidx.annotation.Keep;

@Keep
public enum AgreementType {
    USER_AGREEMENT,
    PRIVACY,
    EXPERIENCE;

    AgreementType() {
    }
}
