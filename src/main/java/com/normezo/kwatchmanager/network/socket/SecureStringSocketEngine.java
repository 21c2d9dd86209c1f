/*
 * Carries UTF-8 strings over a BinarySocketEngine through a Coder: write turns the string into
 * UTF-8 bytes, encodes them and sends one frame, and read reverses those steps. The coder is
 * fetched from the CoderFactory after every connect, with or without a timeout, so each connection
 * gets one made for the freshly opened engine.
 */
package com.normezo.kwatchmanager.network.socket;

import com.normezo.kwatchmanager.network.codec.Coder;
import com.normezo.kwatchmanager.network.codec.CoderFactory;

import java.io.IOException;

public class SecureStringSocketEngine implements SocketEngine<String> {

    private final BinarySocketEngine binarySocketEngine;
    private final CoderFactory coderFactory;
    private Coder coder;

    public SecureStringSocketEngine(String host, int port, CoderFactory coderFactory) {
        binarySocketEngine = new BinarySocketEngine(host, port);
        this.coderFactory = coderFactory;
    }

    @Override
    public void connect() throws IOException {
        binarySocketEngine.connect();
        coder = coderFactory.getCoder(binarySocketEngine);
    }

    @Override
    public void disconnect() {
        binarySocketEngine.disconnect();
    }

    @Override
    public String read() throws IOException {
        byte[] result = binarySocketEngine.read();
        result = coder.decode(result, true);
        return new String(result, UTF_8);
    }

    @Override
    public void write(String s) throws IOException{
        byte[] bytes = s.getBytes(UTF_8);
        bytes = coder.encode(bytes, true);
        binarySocketEngine.write(bytes);
    }

    @Override
    public void connect(int timeout) throws IOException {
        // The timeout reaches the socket only when keppAlive is false; with it on,
        // BinarySocketEngine sets keep-alive instead.
        binarySocketEngine.connect(timeout);
        coder = coderFactory.getCoder(binarySocketEngine);
    }

    /**
     * Lets the caller choose keppAlive; the three-argument constructor leaves it false.
     */
    public SecureStringSocketEngine(String host, int port, CoderFactory coderFactory, boolean keppAlive) {
        binarySocketEngine = new BinarySocketEngine(host, port, keppAlive);
        this.coderFactory = coderFactory;
    }
}
