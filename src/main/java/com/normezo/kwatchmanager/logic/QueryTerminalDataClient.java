/*
 * Queries a terminal's data over a dedicated secure socket and delivers the replies through an
 * RxJava Observable. queryData builds the request and heartbeat JSON and wraps them in a
 * TerminalDataRequest. It keeps at most one live request per client by disconnecting the previous
 * one first. On subscribe, the request connects, sends the query and reads replies until one of
 * three things happens: a final state arrives, the connection closes, or a five-second countdown
 * runs out. Results go out through onNext and failures through onError.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.request.HeartParams;
import com.normezo.kwatchmanager.network.request.QueryTerminalDataParams;
import com.normezo.kwatchmanager.network.response.TerminalDataResult;
import com.normezo.kwatchmanager.network.socket.SecureStringSocketEngine;
import com.normezo.kwatchmanager.utils.IOUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.NetUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class QueryTerminalDataClient {

    /**
     * The request in flight. Each queryData call replaces it, and the dispose and terminate hooks
     * clear it.
     */
    private TerminalDataRequest request = null;

    public Observable<TerminalDataResult.Result> queryBatteryData(String userid, String usersid, String terminalid) {
        return queryData(userid, usersid, terminalid, "2");
    }

    public Observable<TerminalDataResult.Result> queryData(String userid, String usersid,
                                                           String terminalid, String query_type) {
        // With no network it fails at once with NetworkException and opens no socket.
        if (!NetUtil.checkNet(MyApplication.getInstance())) {
            return Observable.error(new NetworkException());
        }
        if (request != null) {
            request.disconnect();
            request = null;
        }
        NetworkClient client = MyApplication.getInstance().getNetworkClient();
        String json = client.getGson().toJson(
                new QueryTerminalDataParams(userid, usersid, terminalid, query_type));
        String heartJson = client.getGson().toJson(new HeartParams(userid, usersid));
        final TerminalDataRequest current = new TerminalDataRequest(json, heartJson);
        Observable<TerminalDataResult.Result> observable =
                Observable.create(request = current);

        // Both hooks disconnect. The identity check makes whichever runs second a no-op and
        // leaves a newer request alone.
        return TextHelpers.applyThreadTransform(observable.doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                if (request == current) {
                    request.disconnect();
                    request = null;
                }
            }
        }).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                Logger.i("doOnTerminate=dispose");
                if (request == current) {
                    request.disconnect();
                    request = null;
                }
            }
        }));
    }

    public static class TerminalDataRequest implements ObservableOnSubscribe<TerminalDataResult.Result> {

        private SecureStringSocketEngine engine;
        public Disposable timer;
        private Gson gson;
        private final String json;
        private final String heart;
        /**
         * Seconds left before the query fails. The one-second timer counts this down from 5 and
         * never resets it, so intermediate replies do not extend it.
         */
        private volatile long timeout = 5;

        public TerminalDataRequest(String json, String heart) {
            this.json = json;
            this.heart = heart;
            gson = MyApplication.getInstance().getNetworkClient().getGson();
        }

        /**
         * Stops the timeout timer and closes the socket. Both queryData hooks and several paths in
         * subscribe call this; a timer that is already disposed is skipped.
         */
        public void disconnect() {
            if (null != timer && !timer.isDisposed()) {
                timer.dispose();
            }
            if (null != engine) {
                engine.disconnect();
            }
        }

        @Override
        public void subscribe(final ObservableEmitter<TerminalDataResult.Result> emitter) throws Exception {

            CoderFactory coderFactory = MyApplication.getInstance().getNetworkClient().getCoderFactory();
            engine = new SecureStringSocketEngine(AppConstants.HOST_REL, 11645, coderFactory, true);
            try {
                engine.connect();
            } catch (IOException e) {
                disconnect();
                // A connect failure ends the subscription with an error.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
                return;
            }
            Observable<Long> observable =
                    Observable.interval(1, TimeUnit.SECONDS);
            // After five ticks the emitter fails with TimeoutException, and disconnect() closes
            // the socket that the read loop below is using.
            timer = observable.subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (--timeout <= 0) {
                        Logger.i("超时");
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(new TimeoutException());
                        }
                        disconnect();
                    }
                }
            });
            // The query is written only after the timer is running, so a server that never answers
            // still times out.
            IOUtil.write(engine, json);
            while (true) {
                String received = IOUtil.read(engine);
                // Null means the connection closed. Control falls through to cleanup, which
                // emits an error unless the emitter has already ended.
                if (received == null) {
                    break;
                }
                // If the subscriber has been disposed, reading stops and the socket is closed
                // without emitting anything.
                if (emitter.isDisposed()) {
                    disconnect();
                    return;
                }
                TerminalDataResult result = gson.fromJson(received, TerminalDataResult.class);
                // Replies with a nonzero code or with state -1 are skipped, and reading continues.
                if (result.code == 0 && result.result.state != -1) {
                    Logger.i("result.result.state=" + result.result.state);
                    // 状态 11 表示查询仍在进行，继续读取
                    if (result.result.state == 11) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(result.result);
                        }
                        continue;
                    } else {
                        // Any other state is final: the socket is closed first, then the result is
                        // emitted and the method returns.
                        disconnect();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(result.result);
                        }
                        return;
                    }
                }
            }
            Logger.i("engine.disconnect");
            disconnect();
            if (!emitter.isDisposed()) {
                emitter.onError(new IOException("connection closed"));
            }
        }
    }
}
