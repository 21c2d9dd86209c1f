/*
 * Requests one health-data result from the watch server over a socket and delivers it as an RxJava
 * Observable. The constructor serializes the request and heartbeat payloads once with the network
 * client's Gson. Each requestHealth call makes a new RequestLocation, whose subscribe connects,
 * starts a one-second timer for timeout and heartbeats, sends the request and reads replies until
 * a final state arrives. The timer is a public field that the outer class's dispose and terminate
 * hooks clear, and getTerminalId uses it to tell whether a request is still running.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.request.HealthDataParams;
import com.normezo.kwatchmanager.network.request.HeartParams;
import com.normezo.kwatchmanager.network.response.UploadHealthResult;
import com.normezo.kwatchmanager.network.socket.SecureStringSocketEngine;
import com.normezo.kwatchmanager.utils.IOUtil;
import com.normezo.kwatchmanager.utils.NetUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import unnamed.TextHelpers;

public class HealthDataClient {


    /**
     * Only the most recent request; each requestHealth call replaces it, and disconnect and
     * getTerminalId act on that one.
     */
    private RequestLocation request;
    private String terminalid = "";
    private final String json;
    private final String heart;


    /**
     * Builds both JSON payloads here, so every later request reuses the same strings.
     */
    public HealthDataClient(String userid, String mac, String terminalid) {

        this.terminalid = terminalid;
        NetworkClient client = MyApplication.getInstance().getNetworkClient();
        Gson gson = client.getGson();
        this.json = gson.toJson(new HealthDataParams(userid, mac, this.terminalid));
        this.heart = gson.toJson(new HeartParams(userid, mac));
    }

    /**
     * Any exception from closing the request is swallowed, so this can be called at any time
     * without failing.
     */
    public void disconnect() {
        if (request != null) {

            try {
                request.disconnect();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the terminal id only while the latest request's timer is live; the hooks in
     * requestHealth null it when the stream ends, so the result becomes the empty string.
     */
    public String getTerminalId() {


        if (request != null && request.timer != null && !request.timer.isDisposed()) {
            return terminalid;
        }
        return "";
    }

    public Observable<UploadHealthResult.Result> requestHealth() {

        // With no network the error is returned at once and no socket or timer is created.
        if (!NetUtil.checkNet(MyApplication.getInstance())) {
            return Observable.error(new NetworkException());
        }

        request = new RequestLocation(json, heart);
        // Captured so the hooks below clean up the request of this call, even if a later call
        // replaces the request field.
        final RequestLocation current = request;
        // Both hooks stop the timer, so heartbeats and the timeout end whether the subscriber
        // cancels or the stream completes or fails; a cancel also closes the socket.
        return TextHelpers.applyThreadTransform(Observable.create(current).doOnDispose(new Action() {

            @Override
            public void run() throws Exception {
                if (current.timer != null) {
                    current.timer.dispose();
                    current.timer = null;
                }
                current.disconnect();
            }
        }).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                if (current.timer != null) {
                    current.timer.dispose();
                    current.timer = null;
                }
            }
        }));

    }

    /**
     * Its subscribe blocks on the subscribing thread until a final reply, a timeout, a disposal or
     * the end of the stream.
     */
    public static class RequestLocation implements ObservableOnSubscribe<UploadHealthResult.Result> {

        private final String json;
        private final String heart;
        /**
         * Seconds left, decremented once per timer tick; from 60 the error fires on the 60th tick,
         * when it reaches 0.
         */
        private volatile long timeout = 60;

        private SecureStringSocketEngine engine = null;

        public Disposable timer;
        /**
         * Set by disconnect so that a read loop ended by a deliberate close is not also reported
         * as a network error.
         */
        private boolean isDis = false;

        public RequestLocation(String json, String heart) {
            this.json = json;
            this.heart = heart;
        }

        /**
         * Stops the timer, closes the socket and marks the request as closed; the timeout, the
         * reply handling and the outer hooks all reach it.
         */
        public void disconnect() {
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
            }
            if (engine != null) {
                engine.disconnect();
            }
            isDis = true;
        }

        @Override
        public void subscribe(final ObservableEmitter<UploadHealthResult.Result> e) throws Exception {

            // Cleared at the start of each subscription so an earlier close does not hide a later
            // failure.
            isDis = false;
            final CoderFactory factory = MyApplication.getInstance().getNetworkClient().getCoderFactory();
            engine = new SecureStringSocketEngine(AppConstants.HOST_REL, 11645, factory, true);
            try {
                engine.connect();
            } catch (IOException e1) {
                // A failed connect closes whatever was opened and reports a network error only if
                // the subscriber is still there.
                disconnect();
                if (!e.isDisposed()) {
                    TextHelpers.failWithNetworkError(e);
                }

                return;
            }


            // Ticks once a second: fails after the timeout and sends a heartbeat every 10 seconds.
            timer = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    --timeout;
                    if (timeout <= 0) {
                        if (!e.isDisposed()) {
                            e.onError(new NetworkException());
                        }
                        disconnect();
                        return;
                    }

                    // The interval's first value is 0, so heartbeats go on values 10, 20 and so
                    // on; the value 0 is skipped even though 0 % 10 is 0.
                    if (aLong != 0 && aLong % 10 == 0) {
                        IOUtil.write(engine, heart);
                    }
                }
            });

            // The request is sent after the timer starts, so the timeout also covers the wait for
            // the first reply.
            IOUtil.write(engine, json);

            String readStr;
            Gson gson = MyApplication.getInstance().getNetworkClient().getGson();
            while ((readStr = IOUtil.read(engine)) != null) {
                if (e.isDisposed()) {
                    disconnect();
                    return;
                }

                UploadHealthResult baseResult = gson.fromJson(readStr, UploadHealthResult.class);
                // Only code 0 with state 1 or 10 ends the stream with a result; any other reply is
                // ignored and reading goes on.
                if (baseResult.code == 0) {
                    switch (baseResult.result.state) {
                        case 1:
                            if (!e.isDisposed()) {
                                e.onNext(baseResult.result);
                            }
                            disconnect();
                            return;
                        case 10:
                            // The watch reported that it is powered off.
                            baseResult.result.isPowerOff = true;
                            if (!e.isDisposed()) {
                                e.onNext(baseResult.result);
                            }
                            disconnect();
                            return;
                    }
                }
            }

            // The stream ended without a final state; it is reported only if neither disconnect
            // nor the subscriber ended it first.
            if (!isDis && !e.isDisposed()) {
                TextHelpers.failWithNetworkError(e);
            }
            disconnect();
        }
    }
}
