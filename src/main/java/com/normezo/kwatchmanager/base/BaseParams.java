package com.normezo.kwatchmanager.base;

/**
 * Superclass of the requests that NetworkClient sends; each request's own fields are what is sent.
 */
public class BaseParams {
}
