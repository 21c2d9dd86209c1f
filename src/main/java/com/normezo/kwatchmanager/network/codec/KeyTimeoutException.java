/*
 * Unchecked, so EiotCoder.decode can throw it through the Coder interface without declaring it.
 */
package com.normezo.kwatchmanager.network.codec;

public class KeyTimeoutException extends RuntimeException {

    public KeyTimeoutException(String message) {
        super(message);
    }
}
