/*
 * Treats an agreement result as agreed only when hadSaved is exactly the string "true"; null or
 * any other text, such as "TRUE", gives false.
 */
package com.normezo.kwatchmanager.api;

import unnamed.AgreementResult;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAgreementExtKt {
    public static final boolean isAgree(AgreementResult result) {
        Intrinsics.checkNotNullParameter(result, "<this>");
        return Intrinsics.areEqual(result.hadSaved, "true");
    }
}
