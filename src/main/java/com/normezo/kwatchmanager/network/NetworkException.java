/*
 * Checked exception for network failures, with an optional message.
 */
package com.normezo.kwatchmanager.network;

public class NetworkException extends Exception {

    public NetworkException() {
    }

    public NetworkException(String message) {
        super(message);
    }
}
