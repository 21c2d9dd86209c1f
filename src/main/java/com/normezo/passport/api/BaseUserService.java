package com.normezo.passport.api;

/**
 * Base of the phone and mail account services.
 */
public abstract class BaseUserService {
}
