/*
 * Carries only the querychannelconfig command, using the default constructor and inherited fields.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class QueryChannelConfigParams extends BaseParams {
    private String cmd = "querychannelconfig";
}
