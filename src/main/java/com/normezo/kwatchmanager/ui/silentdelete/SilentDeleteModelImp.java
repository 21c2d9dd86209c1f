/*
 * Talks to the network client for the silent-period screen, using the user id and key read once at
 * construction. getSilentTime sends a query and maps the reply to a list. delete joins the chosen
 * ids into one request and emits true when the server accepts it. Both methods pass their
 * observable through TextHelpers.applyThreadTransform before returning it.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.DeleteSilenceParams;
import com.normezo.kwatchmanager.network.request.QuerySilenceParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class SilentDeleteModelImp extends SimpleModel implements SilentDeleteModel {

    @Override
    public ObservableSource<Boolean> delete(final List<QuerySilenceResult.Data> list,final Terminal terminal) {
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The cast assumes Observable.create hands over a ObservableEmitter.
                ObservableEmitter<Boolean> emitter = (ObservableEmitter<Boolean>) e;
                // An empty batch succeeds at once, with no request sent.
                if (BlankCheckUtil.isEmpty(list)) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                    }
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Joins silenceid values with commas and no trailing comma; for example, ids 5
                    // and 9 give "5,9".
                    for (int i = 0; i < list.size(); i++) {
                        QuerySilenceResult.Data data = list.get(i);
                        if (i != 0) {
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(data.silenceid);
                    }

                    // The argument order here is userkey, userid, while QuerySilenceParams takes
                    // userid, userkey. Each call must match its own constructor.
                    DeleteSilenceParams params = new DeleteSilenceParams(userkey, userid, terminal.terminalid, stringBuffer.toString());
                    // This is a blocking call inside the create callback. A null result counts as
                    // failure, the same as isSuccess returning false.
                    BasicResult basicResult = networkClient.socketBlockingRequest(BasicResult.class, params);
                    if (basicResult != null && basicResult.isSuccess()) {
                        // Each emit checks isDisposed, so nothing is sent to a subscriber that has
                        // already left.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                        }
                    } else {
                        if (!emitter.isDisposed()) {
                            TextHelpers.failWithNetworkError(emitter);
                        }
                    }
                }
            }
        }));
    }


    @Override
    public Observable<List<QuerySilenceResult.Data>> getSilentTime(Terminal terminal) {
        QuerySilenceParams params = new QuerySilenceParams(userid, userkey, terminal.terminalid);
        return TextHelpers.applyThreadTransform(networkClient.socketRequest(QuerySilenceResult.class, params).map(new Function<QuerySilenceResult, List<QuerySilenceResult.Data>>() {
            @Override
            public List<QuerySilenceResult.Data> apply(QuerySilenceResult s) throws Exception {
                    // Any non-zero code maps to an empty list rather than an error, so the view
                    // just shows no rows.
                    if (s.code != 0) {
                        return new ArrayList<QuerySilenceResult.Data>();
                    }
                    List<QuerySilenceResult.Data> results = s.result;
                    if (BlankCheckUtil.isEmpty(results)) {
                        return results;
                    }
                    // Drops up to the first two entries of the server list in place, each guarded
                    // by hasIndex. For example, five entries return the last three, and one entry
                    // returns an empty list.
                    if (BlankCheckUtil.hasIndex(results, 0)) {
                        results.remove(0);
                    }
                    if (BlankCheckUtil.hasIndex(results, 0)) {
                        results.remove(0);
                    }
                    return results;
            }
        }));
    }


    /**
     * Read once per instance, so later changes in AppDefault are not seen by this model.
     */
    private final String userid;
    private final String userkey;
    private NetworkClient networkClient;
    public SilentDeleteModelImp() {
        AppDefault appDefault = new AppDefault();
        userid = appDefault.getUserid();
        userkey = appDefault.getUserkey();
        networkClient = MyApplication.getInstance().getNetworkClient();
    }

}
