package com.normezo.passport.user;

/**
 * Mail-only operations on top of IAuthService. AccountManager exposes its mail service through
 * this type.
 */
public interface IMailService extends IAuthService {
}
