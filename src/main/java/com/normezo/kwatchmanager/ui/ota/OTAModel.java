package com.normezo.kwatchmanager.ui.ota;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.GetLastOtaStateResult;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;

import unnamed.Observable2;

/**
 * Data source for the OTA screen; every call is keyed by terminal id.
 */
public interface OTAModel extends Model {

    Observable2<NoticeOtaResult.Result> noticeOta(String terminalid);

    Observable2<NoticeOtaResult.Result> ota(String terminalid);

    Observable2<GetLastOtaStateResult.Result> getLastOtaState(String terminalid);

}
