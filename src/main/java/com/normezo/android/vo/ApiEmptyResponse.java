package com.normezo.android.vo;

/**
 * A web call that answered without a body.
 */
public class ApiEmptyResponse<T> extends ApiResponse<T> {
}
