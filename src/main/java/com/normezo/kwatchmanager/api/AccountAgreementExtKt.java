package com.normezo.kwatchmanager.api;

import unnamed.AgreementResult;
import unnamed.Intrinsics;

/**
 * Extension helpers for AgreementResult.
 */
public final class AccountAgreementExtKt {
    public static final boolean isAgree(AgreementResult result) {
        Intrinsics.e(result, "<this>");
        // The agreement counts as accepted only when hadSaved equals the string "true".
        return Intrinsics.a(result.hadSaved, "true");
    }
}
