/*
 * Wraps another SocketEngine and passes connect, disconnect, read and write straight to it, adding
 * request, which runs a whole exchange on one connection.
 */
package com.normezo.kwatchmanager.network.socket;

import com.normezo.kwatchmanager.utils.Logger;

import java.io.IOException;

public class BetterSocketEngine<T> implements SocketEngine<T> {

    private SocketEngine<T> engine;

    public BetterSocketEngine(SocketEngine<T> engine) {
        this.engine = engine;
    }

    @Override
    public void connect() throws IOException {
        engine.connect();
    }

    @Override
    public void disconnect() {
        engine.disconnect();
    }

    @Override
    public T read() throws IOException {
        return engine.read();
    }

    /**
     * Connects, writes t, reads one reply and disconnects in finally, even on success; any
     * exception is logged and null is returned instead of a reply.
     */
    public T request(T t) {
        try {
            connect();
            write(t);
            return read();
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            disconnect();
        }
        return null;
    }

    @Override
    public void write(T t) throws IOException {
        engine.write(t);
    }

    @Override
    public void connect(int timeout) throws IOException {

    }
}
