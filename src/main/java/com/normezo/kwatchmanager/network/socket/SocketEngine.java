/*
 * Contract shared by the socket engines, along with the UTF-8 charset, a 10 MiB limit on received
 * frames and a 15,000 ms default read timeout.
 */
package com.normezo.kwatchmanager.network.socket;

import java.io.IOException;
import java.nio.charset.Charset;

public interface SocketEngine<T> {

    Charset UTF_8 = Charset.forName("UTF-8");
    int RECEIVE_LIMIT = 10 * 1024 * 1024;
    int TIME_OUT = 15000;

    void connect() throws IOException;

    void connect(int timeout) throws IOException;

    void disconnect();

    T read() throws IOException;

    void write(T string) throws IOException;
}
