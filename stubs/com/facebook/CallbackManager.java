package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback manager (sign-in service, not rebuilt).
 */
public interface CallbackManager {
}
