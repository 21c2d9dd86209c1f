/*
 * Obtains a TokenInfo by building a new AccountDataRepository for each call and handing the
 * request to its authorize method. The repository is built from the given context together with
 * executors, a data-store factory, app info and a REST client. The repository's Resource result is
 * translated into onSuccess or onError on the IAccount callback. The shorter overloads fill in
 * what they omit: null for id, secret, code verifier and code challenge, and false for useWebView.
 */
package com.normezo.passport.api;

import android.content.Context;

import com.normezo.passport.IAccount;
import com.normezo.passport.data.net.AccountRestApiImpl;
import com.normezo.passport.data.repository.AccountDataRepository;
import com.normezo.passport.data.repository.datasource.AccountDataStoreFactory;
import com.normezo.passport.domain.AccountCallback;
import com.normezo.passport.domain.model.Resource;
import com.normezo.passport.domain.model.Status;
import com.normezo.passport.domain.model.TokenInfo;
import com.normezo.passport.utils.AccountExecutors;
import com.normezo.passport.utils.Utils;

/**
 * Client-User Credentials Authorization.
 * This may require OAuth registration first for id, secret and ways.
 */
public class TokenHelper {

    /**
     * @param context    Context
     * @param id         AppId
     * @param secret     AppSecret
     * @param useWebView web view or 3rdPartyActivitys[3rdPartyLoginUri, webLoginUri]
     * @param codeVerifier code verifier, may be null
     * @param codeChallenge code challenge, may be null
     * @param callback   Callback[TokenInfo, String]
     */
    public static void authorize(final Context context, String id, String secret, boolean useWebView, String codeVerifier, String codeChallenge,
                                 final IAccount.Callback<TokenInfo, String> callback) {

        // A null callback returns before any repository is built or request is made.
        if (callback == null) {
            return;
        }

        // A fresh repository is built for each call, so no state is kept here between calls.
        AccountDataRepository aDataRepository = new AccountDataRepository(context,
                new AccountExecutors(), new AccountDataStoreFactory(context), Utils.getAppInfo(context),
                new AccountRestApiImpl(context)
        );

        // The repository receives the arguments unchanged; any of id, secret, codeVerifier and
        // codeChallenge may be null when a shorter overload was used.
        aDataRepository.authorize(id, secret, useWebView, codeVerifier, codeChallenge, new AccountCallback<Resource<TokenInfo, String>>() {
            @Override
            public void onResult(Resource<TokenInfo, String> resource) {
                // Only SUCCESS and ERROR reach the caller; a Resource with any other Status is
                // dropped without calling either method. A status equals at most one of the two,
                // so each Resource produces at most one callback.
                if (resource.status == Status.SUCCESS) {
                    callback.onSuccess(resource.data);
                }
                if (resource.status == Status.ERROR) {
                    callback.onError(resource.error);
                }
            }
        });
    }

    /**
     * Omits the PKCE pair, sending null for both codeVerifier and codeChallenge.
     */
    public static void authorize(final Context context, String id, String secret, boolean useWebView,
                                 final IAccount.Callback<TokenInfo, String> callback) {
        authorize(context, id, secret, useWebView, null, null, callback);
    }

    public static void authorize(final Context context, String id, String secret,
                                 final IAccount.Callback<TokenInfo, String> callback) {
        authorize(context, id, secret, false, null, null, callback);
    }

    public static void authorize(final Context context, String id,
                                 final IAccount.Callback<TokenInfo, String> callback) {
        authorize(context, id, null, false, null, null, callback);
    }

    /**
     * Sends no id or secret at all; what the repository uses in their place is decided inside it.
     */
    public static void authorize(final Context context,
                                 final IAccount.Callback<TokenInfo, String> callback) {
        authorize(context, null, null, false, null, null, callback);
    }

    /**
     * Same as the two-argument form, but lets the caller choose useWebView.
     */
    public static void authorize(final Context context, boolean useWebView,
                                 final IAccount.Callback<TokenInfo, String> callback) {
        authorize(context, null, null, useWebView, null, null, callback);
    }

}
