package com.normezo.kwatchmanager.base;

/**
 * Superclass of the requests that NetworkClient sends; each request's own fields are what is sent.
 */
public class BaseParams {
    // The app's version, sent by the login requests only (left null, it is not sent).
    protected Integer ver;
}
