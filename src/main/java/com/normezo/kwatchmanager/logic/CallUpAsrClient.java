/*
 * Places a video call request to a watch over a dedicated socket and reports each call state
 * through an Observable. callupWatch builds the request and heartbeat JSON, stops any earlier
 * request and wraps a CallupRequest. Its subscribe connects, sends the request, then reads JSON
 * replies in a loop. A one-second timer counts down a timeout that each state resets and sends the
 * heartbeat every ten ticks. Dispose, termination, a closing state or a timeout all end in
 * disconnect, which stops the timer and closes the engine.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.request.HeartParams;
import com.normezo.kwatchmanager.network.request.VideoCallAsrParams;
import com.normezo.kwatchmanager.network.response.CallUpResult;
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
import io.reactivex.ObservableEmitter;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class CallUpAsrClient {
    public CallUpAsrClient() {
    }

    /**
     * The only active request; starting a new call disconnects the previous one first.
     */
    private CallupRequest request = null;

    public Observable<CallUpResult.Result> callupWatch(String userId, String watchId, String phone) {
        if (NetUtil.checkNet(MyApplication.getInstance())) {
            if (request != null) {
                request.disconnect();
                request = null;
            }
            NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
            String json = networkClient.getGson().toJson(new VideoCallAsrParams(userId, watchId, phone));
            String heart = networkClient.getGson().toJson(new HeartParams(userId, watchId));
            final CallupRequest callupRequest = new CallupRequest(json, heart);
            // Teardown only disconnects if the field still points to this request, so ending an
            // old call cannot close a newer one.
            Observable observable = Observable.create(this.request = callupRequest).doOnDispose(new Action() {
                @Override
                public void run() throws Exception {
                    if (request == callupRequest) {
                        request.disconnect();
                        request = null;
                    }
                }
            }).doOnTerminate(new Action() {
                @Override
                public void run() throws Exception {
                    Logger.i("doOnTerminate=dispose");
                    if (request == callupRequest) {
                        request.disconnect();
                        request = null;
                    }
                }
            });
            return TextHelpers.applyThreadTransform(observable);
        } else {
            // With no network, fails at once without opening a socket.
            return Observable.error(new NetworkException());
        }
    }

    public static class CallupRequest implements ObservableOnSubscribe<CallUpResult.Result> {
        private SecureStringSocketEngine engine;
        private final String json;
        /**
         * Seconds left before giving up. It starts at 3 for the first reply and changes as states
         * arrive; it is volatile because the timer thread and the reading thread both use it.
         */
        private volatile long timeout = 3;
        private final String heart;
        /**
         * -1 means no valid state has arrived yet; the timeout test uses it to decide whether to
         * report an error.
         */
        private int lastState = -1;

        public CallupRequest(String json, String heart) {
            this.json = json;
            this.heart = heart;
            lastState = -1;
        }


        /**
         * Can be called several times and from either thread; each part is guarded, and lastState
         * goes back to -1.
         */
        public void disconnect() {
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
            }
            if (engine != null) {
                engine.disconnect();
            }
            lastState = -1;
        }

        public Disposable timer;

        @Override
        public void subscribe(ObservableEmitter<CallUpResult.Result> e) throws Exception {
            lastState = -1;
            NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
            CoderFactory coderFactory = networkClient.getCoderFactory();
            // A separate socket to HOST_REL on port 11645, created anew for each subscription.
            engine = new SecureStringSocketEngine(AppConstants.HOST_REL, 11645, coderFactory, true);
            try {
                engine.connect();
            } catch (IOException exception) {
                disconnect();
                if (!e.isDisposed()) {
                    e.onError(exception);
                }
                return;
            }
            timer = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Counts down once per tick; when it reaches 0 the call is ended.
                    if (--timeout <= 0l) {
                        Logger.i("超时");
                        // A TimeoutException is raised only if no state arrived or the last state
                        // was 11. After state 0, the 60 s timeout just disconnects.
                        if (lastState == 11 || lastState < 0) {
                            if (e != null && !((ObservableEmitter) e).isDisposed()) {
                                ((ObservableEmitter) e).onError(new TimeoutException());
                            }
                        }
                        disconnect();
                        return;
                    }

                    // Tick 0 is skipped because 0 % 10 is 0, which would send a heartbeat together
                    // with the request; heartbeats go out at ticks 10, 20 and so on.
                    if (aLong == 0) {
                        return;
                    }
                    // heartbeat every 10 seconds
                    if (aLong % 10 == 0) {
                        IOUtil.write(engine, heart);
                    }
                }
            });

            // The request is sent after the timer starts, so the 3 second wait covers the first
            // reply.
            IOUtil.write(engine, json);

            Gson gson = MyApplication.getInstance().getNetworkClient().getGson();
            String result;
            while ((result = IOUtil.read(engine)) != null) {
                ObservableEmitter<CallUpResult.Result> emitter = (ObservableEmitter) e;
                if (emitter.isDisposed()) {
                    disconnect();
                    return;
                }

                CallUpResult callUpResult = gson.fromJson(result, CallUpResult.class);
                // Replies with a non-zero code or state -1 are ignored and reading goes on.
                if (callUpResult.code == 0 && callUpResult.result.state != -1) {
                    TextHelpers.logBuilderInt(TextHelpers.newBuilder("result.result.state="), callUpResult.result.state);
                    int state = callUpResult.result.state;
                    lastState = state;
                    // State 0 extends the wait to 60 s and passes the state on.
                    if (state == 0) {
                        timeout = 60l;
                        if (!emitter.isDisposed()) {
                            emitter.onNext(callUpResult.result);
                        }
                    } else if (state == 11) {
                        timeout = 10l; //11状态变迁为终态，监测一定时间后断开连接
                        if (!emitter.isDisposed()) {
                            emitter.onNext(callUpResult.result);
                        }
                    } else {
                        Logger.i("state.disconnect");
                        disconnect();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(callUpResult.result);
                            emitter.onComplete();
                        }
                        return;
                    }
                }
            }
            // The read loop has ended without a final state; the socket is closed and the stream
            // completes.
            disconnect();
            if (!e.isDisposed()) {
                e.onComplete();
            }
        }
    }
}
