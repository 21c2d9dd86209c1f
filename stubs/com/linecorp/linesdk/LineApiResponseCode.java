package com.linecorp.linesdk;

/**
 * Stand-in for the LINE SDK's response codes (sign-in service, not rebuilt).
 */
public enum LineApiResponseCode {
    SUCCESS, CANCEL, INTERNAL_ERROR
}
