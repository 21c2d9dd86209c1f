/*
 * Contract that turns an account string into its FlowUserInfo record.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.dto.FlowUserInfo;

public interface IGetFlowUserInfo {
    FlowUserInfo getUserInfo(String account);
}
