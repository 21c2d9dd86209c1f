/*
 * Contract for turning outgoing bytes into wire form and back, with a flag choosing Base64 text.
 */
package com.normezo.kwatchmanager.network.codec;

public interface Coder {

    /**
     * 解码
     */
    byte[] decode(byte[] encode, boolean base64);

    /**
     * 编码
     */
    byte[] encode(byte[] origin, boolean base64);
}
