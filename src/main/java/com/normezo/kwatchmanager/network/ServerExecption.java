package com.normezo.kwatchmanager.network;

/**
 * The watch server answered with a code other than 0.
 */
public class ServerExecption extends RuntimeException {
    public final int code;

    public ServerExecption(int code) {
        super("server code " + code);
        this.code = code;
    }
}
