package com.normezo.android.vo;

/**
 * A web call that failed, with the reason.
 */
public class ApiErrorResponse<T> extends ApiResponse<T> {

    public final String errorMessage;

    public ApiErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
