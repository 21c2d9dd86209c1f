/*
 * Result of an API call that carries either a typed body or a typed error.
 */
package com.normezo.passport.data.net;

public interface ApiResponse<T, E> {

    boolean isSuccessful();

    T getBody();

    E getError();
}
