/*
 * Response whose whole payload is a single string result.
 */
package com.normezo.kwatchmanager.logic.oss;

import com.normezo.kwatchmanager.base.BasicResult;

public class OssAuthorizationResult extends BasicResult {

    public String result;

}
