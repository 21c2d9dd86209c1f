package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's pass-through message: the payload the app's server sent.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
