package com.normezo.kwatchmanager.api;

import unnamed.AgreementResult;
import unnamed.dk2;

/**
 * Extension helpers for AgreementResult.
 */
public final class AccountAgreementExtKt {
    public static final boolean isAgree(AgreementResult result) {
        dk2.e(result, "<this>");
        // The agreement counts as accepted only when hadSaved equals the string "true".
        return dk2.a(result.hadSaved, "true");
    }
}
