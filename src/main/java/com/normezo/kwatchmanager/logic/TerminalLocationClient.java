/*
 * Asks the server for a terminal's current location over a SecureStringSocketEngine on port 11645
 * and reports progress through an RxJava Observable. The constructor serializes the request and
 * heartbeat JSON once. requestLocation installs a new RequestLocation as the Observable source,
 * keeps it in the request field for disconnect(), and stops its timer when the stream is disposed
 * or terminates. RequestLocation.subscribe connects, starts a one-second timer for heartbeats and
 * a 40 s timeout, sends the request and reads replies in a loop. State 2 emits an interim result
 * and keeps reading, states 0 and 1 geocode and emit the fix, and states 3 to 5 emit a power-off
 * result; each of these final states closes the socket.
 */
package com.normezo.kwatchmanager.logic;

import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.request.HeartParams;
import com.normezo.kwatchmanager.network.request.LocationActiveParams;
import com.normezo.kwatchmanager.network.response.LocationActiveResult;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.socket.SecureStringSocketEngine;
import com.normezo.kwatchmanager.utils.IOUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.NetUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import unnamed.TextHelpers;

public class TerminalLocationClient {
    private RequestLocation request;
    /**
     * Request and heartbeat JSON, built once in the constructor and reused by every
     * requestLocation call.
     */
    private final String json;
    private final String heart;

    public TerminalLocationClient(String userkey, String userid, String terminalid) {
        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        this.json = networkClient.getGson().toJson(new LocationActiveParams(userkey, userid, terminalid));
        this.heart = networkClient.getGson().toJson(new HeartParams(userkey, userid));
    }

    /**
     * Does nothing when no request has been made; errors while closing are swallowed.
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
     * Without a network, emits NetworkException and opens no socket. Each call replaces the
     * request field, so disconnect() reaches only the newest request.
     */
    public ObservableSource<LocationActiveResult.Result> requestLocation() {
        if (!NetUtil.checkNet(MyApplication.getInstance())) {
            return Observable.error(new NetworkException());
        } else {
            // Dispose and terminate both stop the countdown timer, so it cannot raise a late
            // timeout after the stream has ended.
            return TextHelpers.applyThreadTransform(Observable.create(request = new RequestLocation(json, heart))
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (request.timer != null) {
                                request.timer.dispose();
                                request.timer = null;
                            }
                        }
                    }).doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (request.timer != null) {
                                request.timer.dispose();
                                request.timer = null;
                            }
                        }
                    }));
        }
    }

    /**
     * One location attempt: subscribe blocks reading the socket while a separate interval drives
     * heartbeats and the timeout, and both sides finish through disconnect().
     */
    public static class RequestLocation implements ObservableOnSubscribe<LocationActiveResult.Result> {

        private final String json;
        private final String heart;

        public RequestLocation(String json, String heart) {
            this.json = json;
            this.heart = heart;
        }

        /**
         * Seconds left before giving up; the timer decrements it on the interval's thread while
         * subscribe runs on another.
         */
        private volatile long timeout = 40;

        private SecureStringSocketEngine engine = null;

        /**
         * Public so the outer class can dispose it when the stream is disposed or terminates.
         */
        public Disposable timer;

        /**
         * Called from the read loop, the timer and the outer class, so it can run more than once;
         * it stops the countdown and closes the socket.
         */
        public void disconnect() {
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
            }

            if (engine != null) {
                engine.disconnect();
            }
        }

        @Override
        public void subscribe(final ObservableEmitter<LocationActiveResult.Result> e) throws Exception {
            CoderFactory coderFactory = MyApplication.getInstance().getNetworkClient().getCoderFactory();
            engine = new SecureStringSocketEngine(AppConstants.HOST_REL, 11645, coderFactory, true);
            try {
                engine.connect();
            } catch (IOException ignore) {
                disconnect();

                if (!e.isDisposed()) {
                    TextHelpers.failWithNetworkError(e);
                }

                return;
            }

            // interval emits 0 after one second; timeout reaches 0 on tick 39, about 40 s in,
            // which errors and disconnects. Heartbeats go on ticks 5, 10, ... 35, seven in all,
            // with tick 0 skipped.
            timer = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (--timeout <= 0) {
                        Logger.i("超时");
                        if (!e.isDisposed()) {
                            e.onError(new NetworkException());
                        }
                        disconnect();
                    } else {
                        if (aLong != 0) {
                            if (aLong % 5 == 0) {
                                IOUtil.write(engine, heart);
                            }
                        }
                    }
                }
            });

            // The request is written only after the timer starts, so the 40 s limit covers the
            // whole wait for replies.
            IOUtil.write(engine, json);
            Gson gson = MyApplication.getInstance().getNetworkClient().getGson();
            while (true) {
                // A null read ends the loop with a network error; a non-null reply after disposal
                // closes quietly without emitting.
                String body = IOUtil.read(engine);
                if (body != null) {
                    if (e.isDisposed()) {
                        disconnect();
                        return;
                    }

                    LocationActiveResult res = gson.fromJson(body, LocationActiveResult.class);
                    // A non-zero code or a state outside 0 to 5 is ignored and reading continues,
                    // leaving the timer to end the wait.
                    if (res.code == 0) {
                        TextHelpers.logBuilderInt(TextHelpers.newStringBuilder("定位状态="), res.result.state);
                        switch (res.result.state) {
                            case 0:
                            case 1: {
                                LocationResult.Data data = res.result.content;
                                // Coordinates arrive as millionths of a degree, e.g. 22543096
                                // becomes 22.543096.
                                data.latLng = new LatLng(data.googleLat / 1000000.0, data.googleLng / 1000000.0);
                                String[] township_address = GeocodeService.getInstance().aMapRegeocodeSearchArray(
                                        data.latLng.latitude, data.latLng.longitude);
                                // Index 0 holds the township and index 1 the address; a failed
                                // reverse geocode leaves both empty rather than null.
                                if (township_address == null) {
                                    data.township = data.address = "";
                                } else {
                                    data.township = township_address[0];
                                    data.address = township_address[1];
                                }
                                if (!e.isDisposed()) {
                                    e.onNext(res.result);
                                }
                                disconnect();
                                Logger.i("disconnect");
                                return;
                            }
                            case 2: {
                                // The subscriber receives this interim result with isOnLine set,
                                // and the loop keeps reading for the actual fix.
                                res.result.isOnLine = true;
                                Logger.safeLog("表端已接受指令");
                                if (!e.isDisposed()) {
                                    e.onNext(res.result);
                                }
                                continue;
                            }
                            case 3:
                            case 4:
                            case 5: {
                                // States 3 to 5 close the socket first, then emit a single result
                                // with isPowerOff set and end the attempt.
                                disconnect();
                                res.result.isPowerOff = true;
                                if (!e.isDisposed()) {
                                    e.onNext(res.result);
                                }
                                return;
                            }
                        }
                    }
                    continue;
                }

                disconnect();
                Logger.i("disconnect2");
                if (!e.isDisposed()) {
                    TextHelpers.failWithNetworkError(e);
                }
                return;
            }
        }
    }
}
