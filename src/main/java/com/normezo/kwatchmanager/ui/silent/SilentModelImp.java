/*
 * Implements SilentModel on top of the application's NetworkClient, and signs each request with
 * the userid and userkey read from AppDefault when the instance is built. add, update and
 * getSilentTime pass an asynchronous socketRequest through TextHelpers.applyThreadTransform.
 * updateSilenceStateSub instead runs a blocking request inside Observable.create and turns its
 * outcome into a TRUE value or a network error. The credentials are final fields, so an instance
 * keeps the ones that were present at construction.
 */
package com.normezo.kwatchmanager.ui.silent;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QuerySilenceParams;
import com.normezo.kwatchmanager.network.request.SaveSilenceParams;
import com.normezo.kwatchmanager.network.request.UpdateSilenceParams;
import com.normezo.kwatchmanager.network.request.UpdateUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import unnamed.TextHelpers;

public class SilentModelImp extends SimpleModel implements SilentModel {

    private final String userid;
    private final String userkey;

    public SilentModelImp() {
        AppDefault appDefault = new AppDefault();
        userid = appDefault.getUserid();
        userkey = appDefault.getUserkey();
    }

    @Override
    public ObservableSource<BasicResult> add(QuerySilenceResult.Data bean, Terminal terminal) {
        final NetworkClient client = MyApplication.getInstance().getNetworkClient();

        // The bean's silenceid is not sent when adding; the begin and end times, isopen and week
        // go out as the bean holds them. SaveSilenceParams receives userkey before userid, the
        // reverse of the QuerySilenceParams call.
        SaveSilenceParams params = new SaveSilenceParams(userkey, userid, terminal.terminalid,
                bean.begintime, bean.endtime, bean.isopen, bean.week);

        return TextHelpers.applyThreadTransform(
                client.socketRequest(BasicResult.class, params));
    }

    @Override
    public Observable<List<QuerySilenceResult.Data>> getSilentTime(Terminal terminal) {

        final NetworkClient client = MyApplication.getInstance().getNetworkClient();

        return TextHelpers.applyThreadTransform(
                client.socketRequest(QuerySilenceResult.class, new QuerySilenceParams(userid, userkey, terminal.terminalid))
                        .map(new Function<QuerySilenceResult, List<QuerySilenceResult.Data>>() {

                            @Override
                            public List<QuerySilenceResult.Data> apply(QuerySilenceResult data) throws Exception {
                                // A non-zero response code becomes an empty list rather than an
                                // error, so subscribers see a failed query the same way as a
                                // terminal with no periods; a zero code passes data.result through
                                // unchanged.
                                if (data.code != 0) {
                                    return new ArrayList<>();
                                }
                                return data.result;
                            }
                        })
        );
    }

    @Override
    public Observable<Boolean> updateSilenceStateSub(final UpdateUserSetTerminalParams params) {
        return TextHelpers.applyThreadTransform(
                Observable.<Boolean>create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        final NetworkClient client = MyApplication.getInstance().getNetworkClient();
                        // socketBlockingRequest runs inside subscribe, so it blocks whichever
                        // thread the subscription runs on until the reply arrives.
                        BasicResult ret = client.socketBlockingRequest(BasicResult.class, params);
                        // A null reply and an unsuccessful one both end in failWithNetworkError;
                        // success emits a single TRUE and never calls onComplete.
                        if (ret != null && ret.isSuccess()) {
                            ObservableEmitter<Boolean> safeEmitter = (ObservableEmitter) emitter;
                            // Skips emitting once the subscriber has disposed, since the blocking
                            // call may return after that.
                            if (!safeEmitter.isDisposed()) {
                                safeEmitter.onNext(Boolean.TRUE);
                            }
                        } else {
                            ObservableEmitter<Boolean> safeEmitter = (ObservableEmitter) emitter;
                            if (!safeEmitter.isDisposed()) {
                                TextHelpers.failWithNetworkError(safeEmitter);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public ObservableSource<BasicResult> update(QuerySilenceResult.Data bean, Terminal terminal) {
        final NetworkClient client = MyApplication.getInstance().getNetworkClient();

        // Unlike add, this passes the bean's silenceid, so the request names the existing period
        // to change.
        UpdateSilenceParams params = new UpdateSilenceParams(userkey, userid, terminal.terminalid,
                bean.begintime, bean.endtime, bean.isopen, bean.week,bean.silenceid);

        return TextHelpers.applyThreadTransform(
                client.socketRequest(BasicResult.class, params));
    }

}
