package com.normezo.kwatchmanager.ui.im;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.IMChatMessage;

import java.util.List;

import io.reactivex.Observable;

/**
 * The data side of the chat with a watch: its history on the phone, sending and clearing.
 */
public interface IMChatModel extends Model {
    /** The messages of one chat since it was last cleared, oldest first; reading them marks them read. */
    Observable<List<IMChatMessage>> queryMessages(String terminalid, String category);

    void sendMessage(IMChatMessage msg);

    /** Hides the history so far from this chat. */
    void clearMessages(String terminalid, String category);
}
