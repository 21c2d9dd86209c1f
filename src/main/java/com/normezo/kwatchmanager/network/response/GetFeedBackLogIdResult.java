/*
 * Carries a single String result in place of a nested record.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class GetFeedBackLogIdResult extends BasicResult {
    public String result;//反馈页面
}
