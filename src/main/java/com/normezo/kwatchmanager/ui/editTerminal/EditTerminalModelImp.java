/*
 * Serves the edit screen from the network client, using the user key and id from AppDefault.
 * getTerminalInfo fetches the user's whole terminal list with a blocking socket request inside
 * Observable.create and emits the child entry whose terminalid matches. updateTerminalinfo sends
 * every field of the bean and maps the reply code to a Boolean. Both results pass through
 * applyThreadTransform.
 */
package com.normezo.kwatchmanager.ui.editTerminal;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.request.UpdateUserTerminalInfoParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import unnamed.BlankCheckUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class EditTerminalModelImp extends SimpleModel implements EditTerminalModel {

    private final AppDefault mAppDefault = new AppDefault();
    private final NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();

    @Override
    public Observable<TerminallistResult.ResultBean.TerminalchildreninfoBean> getTerminalInfo(final String terminalId) {
        // A blank id fails at once, without a request.
        if (BlankCheckUtil.isBlank(terminalId)) {
            return Observable.error(new RuntimeException());
        }
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<TerminallistResult.ResultBean.TerminalchildreninfoBean>() {
            @Override
            public void subscribe(final ObservableEmitter<TerminallistResult.ResultBean.TerminalchildreninfoBean> emitter) throws Exception {
                TerminalListParams params = new TerminalListParams(mAppDefault.getUserkey(), mAppDefault.getUserid());
                TerminallistResult terminallistResult = networkClient.socketBlockingRequest(TerminallistResult.class, params);

                // Code 0 means success. A null result or any other code is reported through
                // failWithNetworkError.
                if (terminallistResult != null && terminallistResult.code == 0) {
                    // Emits the first matching entry and stops looking. With no match nothing is
                    // emitted, and this emitter never calls onComplete.
                    for (TerminallistResult.ResultBean r : terminallistResult.result) {
                        // Entries without child info are skipped rather than failing the search.
                        if (r == null || r.terminalchildreninfo == null) {
                            continue;
                        }
                        TerminallistResult.ResultBean.TerminalchildreninfoBean info = r.terminalchildreninfo;
                        if (terminalId.equals(info.terminalid)) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(r.terminalchildreninfo);
                            }
                            break;
                        }
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        TextHelpers.failWithNetworkError(emitter);
                    }
                }
            }
        }));
    }

    @Override
    public Observable<Boolean> updateTerminalinfo(TerminallistResult.ResultBean.TerminalchildreninfoBean info) {
        // Every field of the bean is sent, so fields the screen does not edit go back exactly as
        // they were loaded.
        UpdateUserTerminalInfoParams params = new UpdateUserTerminalInfoParams(mAppDefault.getUserid(),
                mAppDefault.getUserkey(), info.terminalid, info.birthday, info.grade,
                info.terminalmobile, info.terminalname, info.relation, info.height,
                info.weight, info.gender, info.duanhaomobile, info.terminalimageurl);

        return TextHelpers.applyThreadTransform(networkClient.socketRequest(BasicResult.class, params)
                .map(new Function<BasicResult, Boolean>() {
                    @Override
                    public Boolean apply(BasicResult basicResult) throws Exception {
                        // Code 0 maps to true; any other code maps to false.
                        return basicResult.code == 0;
                    }
                }));
    }
}
