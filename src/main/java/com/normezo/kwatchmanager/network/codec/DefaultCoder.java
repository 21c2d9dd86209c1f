/*
 * Pass-through Coder: both directions return the given array itself and ignore the Base64 flag.
 */
package com.normezo.kwatchmanager.network.codec;

public class DefaultCoder implements Coder {

    @Override
    public byte[] decode(byte[] encode, boolean base64) {
        return encode;
    }

    @Override
    public byte[] encode(byte[] origin, boolean base64) {
        return origin;
    }
}
