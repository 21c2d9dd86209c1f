package com.normezo.kwatchmanager.ui.callin;

import android.content.Context;

import com.normezo.kwatchmanager.base.BaseParams;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.UploadAsrVideoStateParams;
import com.normezo.kwatchmanager.network.request.UploadTencentVideoStateParams;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.SaveData;

import io.reactivex.Observable;
import unnamed.TextHelpers;

/**
 * Reports a video call's state (2 hung up, 3 failed or busy) for the room of the last call.
 */
public class CallInModelImp extends SimpleModel implements CallInModel {

    protected Context context;

    @Override
    public Observable<BasicResult> uploadAsrVideoState(String terminalid, int state) {
        AppDefault appDefault = new AppDefault();
        return upload(new UploadAsrVideoStateParams(appDefault.getUserid(), appDefault.getUserkey(), terminalid, state,
                SaveData.getInstance().getRoomId()));
    }

    @Override
    public Observable<BasicResult> uploadTencentVideoState(String terminalid, int state) {
        AppDefault appDefault = new AppDefault();
        return upload(new UploadTencentVideoStateParams(appDefault.getUserid(), appDefault.getUserkey(), terminalid, state));
    }

    /** Emits the result only when the server took it (code 0). */
    private Observable<BasicResult> upload(final BaseParams params) {
        Observable<BasicResult> observable = Observable.create(emitter -> {
            BasicResult basicResult = MyApplication.getInstance().getNetworkClient()
                    .socketBlockingRequest(BasicResult.class, params);
            if (basicResult != null && basicResult.code == 0 && !emitter.isDisposed()) {
                emitter.onNext(basicResult);
            }
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
        return TextHelpers.applyThreadTransform(observable);
    }
}
