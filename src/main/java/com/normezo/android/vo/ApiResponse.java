package com.normezo.android.vo;

/**
 * The answer of a web call: a body, no body, or an error.
 */
public abstract class ApiResponse<T> {
}
