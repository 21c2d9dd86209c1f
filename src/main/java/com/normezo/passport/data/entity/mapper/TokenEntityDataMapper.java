/*
 * Converts a TokenEntity into a new TokenInfo by copying six fields one to one and returns null
 * for null input. The two lastUpdate timestamps are not carried over.
 */
package com.normezo.passport.data.entity.mapper;

import com.normezo.passport.data.entity.TokenEntity;
import com.normezo.passport.domain.model.TokenInfo;

public class TokenEntityDataMapper {

    public static TokenInfo transform(TokenEntity entity) {
        if (entity == null) {
            return null;
        }

        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setUserId(entity.getUserId());
        tokenInfo.setLoginToken(entity.getLoginToken());
        tokenInfo.setAppToken(entity.getAppToken());
        tokenInfo.setTtl(entity.getTtl());
        tokenInfo.setAppTtl(entity.getAppTtl());
        tokenInfo.setRegion(entity.getRegion());
        return tokenInfo;
    }
}
