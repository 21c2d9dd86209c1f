package com.normezo.kwatchmanager.ui.im;

import android.content.Intent;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;

import java.util.List;

import io.reactivex.Observable;

/**
 * The view side of the chat with a watch: the message list and the input rows.
 */
public interface IMChatViewDelegate extends ViewDelegate {
    void setData(String category, String inputText, IMChatModel model);

    void setTerminal(Terminal terminal, String category);

    void setData(List data);

    /** Empties the list; returns how many items it held. */
    int clear();

    /** Each message the user sends, stamped and shown. */
    Observable<IMChatMessage> onSendMessage();

    /** The user confirmed clearing the history. */
    Observable<Object> onClear();

    Observable<String> queryBattery();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
