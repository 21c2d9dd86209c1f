/*
 * Holds account error codes as strings; leading zeros in codes such as "0102" matter, so compare
 * them as strings, not as numbers.
 */
package com.normezo.kwatchmanager.account.constants;

import androidx.annotation.Keep;

@Keep
public final class AccountError {
    public static final String APP_TOKEN_EMPTY = "501";
    public static final String AUTH_TOKEN_EMPTY = "502";
    public static final String UNKNOWN_ERROR = "500";
    public static final String APP_TOKEN_INVALID = "0102";
    public static final String APP_TOKEN_MUTEX = "0108";
    public static final AccountError INSTANCE = new AccountError();
}
