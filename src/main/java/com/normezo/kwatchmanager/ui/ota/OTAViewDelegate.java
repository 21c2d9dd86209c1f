/*
 * View contract used by OTAActivity: getOtaSub emits when an OTA should start, the check and
 * upgrade methods render results and get null on errors, and otaSuccess or otaError report the
 * final event.
 */
package com.normezo.kwatchmanager.ui.ota;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;

import io.reactivex.Observable;

public interface OTAViewDelegate extends ViewDelegate {

    void checkOTAStart();

    void checkOtaState(NoticeOtaResult.Result result);

    void upgradeOtaState(NoticeOtaResult.Result result);

    void setData(Terminal terminal, OTAModel mOTAModel);

    Observable<Boolean> getOtaSub();

    void otaSuccess();

    void otaError();

}
