/*
 * Layers a Coder over a BinarySocketEngine. Each connect opens the socket and then asks the
 * CoderFactory for a coder, passing it the connected engine. write encodes the bytes before
 * framing them, and read decodes each received frame. connect must come before read and write,
 * since coder stays null until then.
 */
package com.normezo.kwatchmanager.network.socket;

import com.normezo.kwatchmanager.network.codec.Coder;
import com.normezo.kwatchmanager.network.codec.CoderFactory;

import java.io.IOException;

public class SecureBinarySocketEngine implements SocketEngine<byte[]> {

    private final BinarySocketEngine binarySocketEngine;
    private final CoderFactory coderFactory;
    private Coder coder;

    public SecureBinarySocketEngine(String host, int port, CoderFactory coderFactory) {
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
    public byte[] read() throws IOException {
        byte[] result = binarySocketEngine.read();
        // Passes false as the second argument, where the string engine passes true.
        return coder.decode(result, false);
    }

    @Override
    public void write(byte[] bytes) throws IOException{
        bytes = coder.encode(bytes, false);
        binarySocketEngine.write(bytes);
    }

    @Override
    public void connect(int timeout) throws IOException {

    }
}
