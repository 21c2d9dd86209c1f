/*
 * Contract for placing phone calls and for starting, targeting and disposing video calls for a
 * terminal.
 */
package com.normezo.kwatchmanager.logic.call;

import com.normezo.kwatchmanager.entities.Terminal;

public interface CallHandler {
    void call(String areacode, String mobile);
    void startVideoCall(Terminal terminal, int src);
    void setCallTerminal(Terminal terminal, boolean nvc);
    void disposeVideo();
}
