package com.normezo.kwatchmanager.ui.callin;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;

import io.reactivex.Observable;

/**
 * The data side of a video call with a watch: it reports the call's state to the app server.
 */
public interface CallInModel extends Model {
    Observable<BasicResult> uploadAsrVideoState(String terminalid, int state);

    Observable<BasicResult> uploadTencentVideoState(String terminalid, int state);
}
