/*
 * Sends and receives length-prefixed byte frames over a plain TCP socket: connect opens the
 * socket, write and read each move one frame, and disconnect closes it. Every frame is a 4-byte
 * big-endian length followed by that many bytes. connect must run before read or write, because
 * until then socket is null and those calls throw NullPointerException.
 */
package com.normezo.kwatchmanager.network.socket;

import okio.Okio;
import com.normezo.kwatchmanager.utils.Logger;

import java.io.IOException;
import java.net.Socket;

import unnamed.TextHelpers;
import okio.BufferedSink;
import okio.BufferedSource;

public class BinarySocketEngine implements SocketEngine<byte[]> {

    private final String host;
    private final int port;
    private Socket socket;

    private BufferedSink sink;
    private BufferedSource source;
    /**
     * When true, connect turns on TCP keep-alive and sets no read timeout; when false, connect()
     * uses TIME_OUT and connect(int) uses its argument as the read timeout.
     */
    private boolean keppAlive = false;

    public BinarySocketEngine(String host, int port) {
        this(host, port, false);
    }


    @Override
    public void connect() throws IOException {
        socket = new Socket(host, port);
        if (keppAlive) {
            socket.setKeepAlive(true);
        } else {
            socket.setSoTimeout(TIME_OUT);
        }
    }

    @Override
    public void disconnect() {
        if (source != null) {
            source = null;
        }

        if (sink != null) {
            sink = null;
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                Logger.e(e);
            } finally {
                // socket is cleared even when close fails, so a second disconnect does nothing.
                socket = null;
            }
        }
    }

    public BinarySocketEngine(String host, int port, boolean keppAlive) {
        this.host = host;
        this.port = port;
        this.keppAlive = keppAlive;
    }

    @Override
    public byte[] read() throws IOException {
        source = Okio.buffer(Okio.source(socket.getInputStream()));
        int bytesCount = source.readInt();

        // A declared length above RECEIVE_LIMIT is rejected before any array of that size is
        // allocated.
        if (bytesCount > RECEIVE_LIMIT) {
            throw new IOException(TextHelpers.concatInt("error response, bytesCount:", bytesCount));
        }

        byte[] datas = source.readByteArray(bytesCount);
        return datas;
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        sink = Okio.buffer(Okio.sink(socket.getOutputStream()));
        // A 5-byte payload goes out as 9 bytes: 00 00 00 05, then the payload.
        sink.writeInt(bytes.length);
        sink.write(bytes);
        sink.flush();
    }

    @Override
    public void connect(int timeot) throws IOException {
        socket = new Socket(host, port);
        if (keppAlive) {
            socket.setKeepAlive(true);
        } else {
            socket.setSoTimeout(timeot);
        }
    }
}
