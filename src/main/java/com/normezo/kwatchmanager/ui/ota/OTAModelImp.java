/*
 * Implements OTAModel over the app's NetworkClient and signs every request with the user id and
 * key from AppDefault. getLastOtaState makes one blocking socket request inside Observable.create.
 * noticeOta and ota serialize TerminalNoticeOtaParams to JSON and hand it to a
 * NoticeOtaAliveRequest, which serves as the observable's source. Each of those two keeps its
 * latest request in its own field and disconnects the older one before building a new one. All
 * three calls pass through applyThreadTransform, and onDestroy disconnects a pending noticeOta
 * request.
 */
package com.normezo.kwatchmanager.ui.ota;

import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.network.request.GetLastOtaStateParams;
import com.normezo.kwatchmanager.network.request.NoticeOtaAliveRequest;
import com.normezo.kwatchmanager.network.request.TerminalNoticeOtaParams;
import com.normezo.kwatchmanager.network.response.GetLastOtaStateResult;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.NetUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class OTAModelImp extends SimpleModel implements OTAModel {

    private final NetworkClient networkClient;
    /**
     * Latest request made by ota.
     */
    private NoticeOtaAliveRequest request;

    /**
     * Latest request made by noticeOta.
     */
    private NoticeOtaAliveRequest queryRequest;
    private AppDefault mAppDefault;

    public OTAModelImp() {
        networkClient = MyApplication.getInstance().getNetworkClient();
        mAppDefault = new AppDefault();
    }

    @Override
    public Observable<GetLastOtaStateResult.Result> getLastOtaState(final String terminalid) {
        return TextHelpers.applyThreadTransform(Observable.<GetLastOtaStateResult.Result>create(
                new ObservableOnSubscribe<GetLastOtaStateResult.Result>() {
                    @Override
                    public void subscribe(ObservableEmitter<GetLastOtaStateResult.Result> e) throws Exception {
                        GetLastOtaStateResult result = networkClient.socketBlockingRequest(
                                GetLastOtaStateResult.class,
                                new GetLastOtaStateParams(mAppDefault.getUserid(), mAppDefault.getUserkey(), terminalid));
                        ObservableEmitter<GetLastOtaStateResult.Result> emitter =
                                (ObservableEmitter<GetLastOtaStateResult.Result>) e;
                        // A null response, a failed flag or an empty result all go to
                        // failWithNetworkError. The disposed check keeps anything from being sent
                        // after the subscriber left. Success emits one value and never calls
                        // onComplete.
                        if (result == null || !result.isSuccess() || result.result == null) {
                            if (!emitter.isDisposed()) {
                                TextHelpers.failWithNetworkError(emitter);
                            }
                        } else {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(result.result);
                            }
                        }

                    }
                }));
    }

    @Override
    public Observable<NoticeOtaResult.Result> noticeOta(String terminalid) {
        // When offline, the call fails at once with NetworkException and builds no request.
        if (!NetUtil.checkNet(MyApplication.getInstance())) {
            return Observable.error(new NetworkException());
        }
        // The fourth argument, "1" here and "2" in ota, is the only difference between the two
        // requests.
        String request = networkClient.getGson().toJson(
                new TerminalNoticeOtaParams(
                        mAppDefault.getUserid(),
                        mAppDefault.getUserkey(),
                        terminalid,
                        "1"));
        // Disconnecting the previous request keeps one noticeOta connection open; the new one is
        // stored in the same expression that creates the observable.
        if (queryRequest != null) {
            queryRequest.disconnect();
            queryRequest = null;
        }
        return TextHelpers.applyThreadTransform(
                Observable.create(queryRequest = new NoticeOtaAliveRequest(request, "")));
    }

    @Override
    public void onDestroy() {
        if (queryRequest != null) {
            queryRequest.disconnect();
            queryRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public Observable<NoticeOtaResult.Result> ota(String terminalid) {
        if (!NetUtil.checkNet(MyApplication.getInstance())) {
            return Observable.error(new NetworkException());
        }
        String request = networkClient.getGson().toJson(
                new TerminalNoticeOtaParams(
                        mAppDefault.getUserid(),
                        mAppDefault.getUserkey(),
                        terminalid,
                        "2"));
        // Same replacement rule as noticeOta, but kept in its own field, so an ota request and a
        // noticeOta request can be open together.
        if (this.request != null) {
            this.request.disconnect();
            this.request = null;
        }
        return TextHelpers.applyThreadTransform(
                Observable.create(this.request = new NoticeOtaAliveRequest(request, "")));
    }

}
