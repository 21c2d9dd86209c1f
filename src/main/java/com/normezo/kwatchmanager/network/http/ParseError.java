/*
 * Checked exception EntityDecoder throws on short or malformed replies, optionally wrapping the
 * cause.
 */
package com.normezo.kwatchmanager.network.http;

public class ParseError extends Exception {
    public ParseError() {}
    public ParseError(Throwable throwable) {
        super(throwable);
    }

}
