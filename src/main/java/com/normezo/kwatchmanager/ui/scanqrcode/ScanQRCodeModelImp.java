/*
 * Looks up a device's bind state by cid over the app's socket client. Each call builds the request
 * from the stored user key and id plus the cid, and the blocking request runs each time the
 * returned Observable is subscribed. A zero-code reply emits its result; a null reply or any other
 * code is passed to TextHelpers.failWithNetworkError.
 */
package com.normezo.kwatchmanager.ui.scanqrcode;

import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QueryBindStateByCidParams;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.UserDefault;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import unnamed.TextHelpers;

public class ScanQRCodeModelImp extends SimpleModel implements ScanQRCodeModel {
    private final AppDefault appDefault=new AppDefault();
    /**
     * Declared after appDefault because field initializers run in order, and this one reads
     * appDefault.getUserid().
     */
    private final UserDefault userDefault=new UserDefault(appDefault.getUserid());

    @Override
    public Observable<QueryBindStateByCidResult.Result> queryBindStateByCid(final String cid) {
        final NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        // Captured once per call, so resubscriptions such as the activity's retry() resend the
        // same key, id and cid.
        final QueryBindStateByCidParams queryBindStateByCidParams=new QueryBindStateByCidParams(appDefault.getUserkey(),appDefault.getUserid(),cid);
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<QueryBindStateByCidResult.Result>() {
            @Override
            public void subscribe(ObservableEmitter<QueryBindStateByCidResult.Result> emitter) throws Exception {
                // Blocks whichever thread the subscription runs on; applyThreadTransform wraps the
                // stream that contains this call.
                QueryBindStateByCidResult queryBindStateByCidResult=networkClient.socketBlockingRequest(QueryBindStateByCidResult.class,queryBindStateByCidParams);
                // Both a null reply and a nonzero code, for example code 1, take the failure
                // branch.
                if ((null!=queryBindStateByCidResult)&&(queryBindStateByCidResult.code==0)){
                    // Assumes Observable.create hands over a ResponseEmitter; any other emitter
                    // throws ClassCastException here.
                    ObservableEmitter<QueryBindStateByCidResult.Result> responseEmitter=(ObservableEmitter<QueryBindStateByCidResult.Result>) emitter;
                    // The isDisposed check skips emitting to a disposed subscriber; no onComplete
                    // follows, so the stream stays open after its one item.
                    if (!responseEmitter.isDisposed())
                        responseEmitter.onNext(queryBindStateByCidResult.result);
                }else{
                    ObservableEmitter<QueryBindStateByCidResult.Result> responseEmitter=(ObservableEmitter<QueryBindStateByCidResult.Result>) emitter;
                    if (!responseEmitter.isDisposed())
                        TextHelpers.failWithNetworkError(responseEmitter);
                }
            }

        }));
    }
}
