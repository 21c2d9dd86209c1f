/*
 * ApiResponse implementation whose success depends only on a non-null body. A success built from a
 * null body therefore reads as a failure that has a null error.
 */
package com.normezo.passport.data.net;

import androidx.annotation.Nullable;

import com.normezo.passport.data.entity.ErrorEntity;

public class VolleyApiResponse<T, E> implements ApiResponse<T, E> {
    public static final String TAG = "VolleyApiResponse";

    @Nullable
    public final T body;
    @Nullable
    public final E error;

    public VolleyApiResponse(T body, E error) {
        this.error = error;
        this.body = body;
    }

    /**
     * success fixes the error type to ErrorEntity, matching the errors AccountRestApiImpl builds.
     */
    public static <T> ApiResponse<T, ErrorEntity> success(T body) {
        return new VolleyApiResponse<>(body, null);
    }

    public static <E> ApiResponse error(E error) {
        return new VolleyApiResponse<>(null, error);
    }

    @Override
    public boolean isSuccessful() {
        return body != null;
    }

    @Override
    @Nullable
    public T getBody() {
        return body;
    }

    @Override
    public E getError() {
        return error;
    }
}
