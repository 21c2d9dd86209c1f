/*
 * Contract for the three terminal-id based calls OTAActivity makes: noticeOta and ota yield
 * NoticeOtaResult.Result, and getLastOtaState yields the last stored state.
 */
package com.normezo.kwatchmanager.ui.ota;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.GetLastOtaStateResult;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;

import io.reactivex.Observable;

public interface OTAModel extends Model {

    Observable<NoticeOtaResult.Result> noticeOta(String terminalid);

    Observable<NoticeOtaResult.Result> ota(String terminalid);

    Observable<GetLastOtaStateResult.Result> getLastOtaState(String terminalid);

}
