/*
 * Sends and receives UTF-8 strings as single frames over a BinarySocketEngine, with no coding step
 * between text and bytes.
 */
package com.normezo.kwatchmanager.network.socket;

import java.io.IOException;

public class StringSocketEngine implements SocketEngine<String> {

    private final BinarySocketEngine binarySocketEngine;

    public StringSocketEngine(String host, int port) {
        // Uses the two-argument constructor, so keep-alive is off and connect() sets TIME_OUT as
        // the read timeout.
        binarySocketEngine = new BinarySocketEngine(host, port);
    }

    @Override
    public void connect() throws IOException {
        binarySocketEngine.connect();
    }

    @Override
    public void disconnect() {
        binarySocketEngine.disconnect();
    }

    @Override
    public String read() throws IOException {
        byte[] result = binarySocketEngine.read();
        // Each frame is decoded whole, so a multi-byte character is never split across reads.
        return new String(result, UTF_8);
    }

    @Override
    public void write(String s) throws IOException{
        byte[] bytes = s.getBytes(UTF_8);
        binarySocketEngine.write(bytes);
    }

    @Override
    public void connect(int timeout) throws IOException {

    }
}
