/*
 * Declares the token authorization call, which yields either a TokenEntity body or an ErrorEntity.
 * The {appName} segment of the path template is filled in by the implementation.
 */
package com.normezo.passport.data.net;

import com.normezo.passport.data.entity.ErrorEntity;
import com.normezo.passport.data.entity.TokenEntity;

public interface AccountRestApi {

    String API_AUTHORIZATION_URL = "v1/client/authorization/{appName}/token";

    ApiResponse<TokenEntity, ErrorEntity> authorize(String appName, String token,
                                                    boolean deviceAuthorization, String deviceModel, String deviceIdentifier);
}
