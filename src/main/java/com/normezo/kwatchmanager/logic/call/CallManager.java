/*
 * Process-wide static entry point that forwards call and video requests to one registered
 * CallHandler. Every method silently does nothing until setCallHandler supplies a non-null
 * handler, and registering again replaces the previous handler.
 */
package com.normezo.kwatchmanager.logic.call;

import com.normezo.kwatchmanager.entities.Terminal;

import unnamed.BlankCheckUtil;

public class CallManager {
    private static CallHandler callHandler;

    public static void call(String areacode, String mobile) {
        if (callHandler != null) {
            callHandler.call(areacode, mobile);
        }
    }

    /**
     * Dials the first non-blank number: mobile with areacode, otherwise mobile2 with areacode2; if
     * both are blank nothing happens.
     */
    public static void callPhone(Terminal terminal) {
        if (terminal == null) return;

        if (!BlankCheckUtil.isBlank(terminal.mobile)) {
            call(terminal.areacode, terminal.mobile);
        } else if (!BlankCheckUtil.isBlank(terminal.mobile2)) {
            call(terminal.areacode2, terminal.mobile2);
        }
    }

    public static void disposeVideo() {
        if (callHandler != null) {
            callHandler.disposeVideo();
        }
    }

    public static void setCallHandler(CallHandler mCallHandler) {
        callHandler = mCallHandler;
    }

    /**
     * Always passes true as the handler's nvc flag.
     */
    public static void setCallTerminal(Terminal terminal) {
        if (callHandler != null) {
            callHandler.setCallTerminal(terminal, true);
        }
    }

    public static void video(Terminal terminal, int src) {
        if (callHandler != null) {
            callHandler.startVideoCall(terminal, src);
        }
    }
}
