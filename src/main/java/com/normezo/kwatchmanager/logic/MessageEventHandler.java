/*
 * Routes chat item UI events to handlers kept in static fields, so a view needs only the message
 * object it shows. The nested listener wrappers each capture one message and, on a click or long
 * click, call the static dispatch methods. These forward to the matching handler, or drop the
 * event when none is set. The class also tracks the one voice item that is playing: starting a new
 * one stops the previous one, and completion clears it.
 */
package com.normezo.kwatchmanager.logic;

import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.GroupChatMessage;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.im.Listener;
import com.normezo.kwatchmanager.utils.Logger;

public class MessageEventHandler {

    /**
     * Handlers stay set for the life of the process until replaced; passing null to a setter turns
     * that event off.
     */
    private static Handler handler;
    private static AuthPhoneHandler authPhoneHandler;
    private static LongPressHandler longPressHandler;
    private static OtherClickHandler otherClickHandler;
    private static ImageViewSizeChangeListener onSizeChangeListener;


    /**
     * The voice item started last, or null once playback completes; it is recorded even when no
     * handler is set.
     */
    private static Object currentPlayingItem;

    public static Handler getHandler() {
        return handler;
    }

    public static void onAuthPhone(AuthPhone phone, boolean consent) {
        if (authPhoneHandler != null) {
            authPhoneHandler.onAuthPhone(phone, consent);
        }
    }

    private static void onClickImage(Object item) {
        if (handler != null) {
            handler.playImage(item);
        }
    }

    private static void onClickOthers(Object item, Terminal terminal) {
        if (otherClickHandler != null) {
            otherClickHandler.onClickOthers(item, terminal);
        }
    }

    /**
     * Stops the previously playing item, if any, before recording and playing the new one, so only
     * one voice item at a time is reported as playing.
     */
    private static void onClickVoice(Object item) {
        Logger.i("handler=" + (handler == null));
        if (handler != null) {
            if (currentPlayingItem != null)
                handler.onStopPlay(currentPlayingItem);
        }

        currentPlayingItem = item;

        if (handler != null) {
            handler.playVoice(item);
        }
    }

    public static void onImageViewSizeChanged(View view) {
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onImageViewSizeChanged(view);
        }
    }

    /**
     * Reports the prepared event for whichever item is current, since no item is passed in.
     */
    public static void onMediaPlayerPrepared() {
        if (handler != null) {
            if (currentPlayingItem != null)
                handler.prepared(currentPlayingItem);
        }
    }

    private static void onOpenUrl(Object item) {
        if (handler != null) {
            handler.openUrl(item);
        }
    }

    /**
     * Sends a stop for the current item and clears it, so a later prepared event is ignored until
     * the next voice click.
     */
    public static void onPlayCompletion() {
        if (handler != null) {
            if (currentPlayingItem != null)
                handler.onStopPlay(currentPlayingItem);
        }
        currentPlayingItem = null;
    }

    public static void setAuthPhoneHandler(AuthPhoneHandler h) {
        authPhoneHandler = h;
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static void setLongPressHandler(LongPressHandler h) {
        longPressHandler = h;
    }

    public static void setOnImageViewSizeChangeListener(ImageViewSizeChangeListener l) {
        onSizeChangeListener = l;
    }

    public static void setOtherClickHandler(OtherClickHandler h) {
        otherClickHandler = h;
    }

    /**
     * Needs both a handler and a non-null anchor view; otherwise the long press is ignored.
     */
    public static void showPopWindow(View parent, boolean isLeft, Object entity) {
        if (longPressHandler != null && parent != null)
            longPressHandler.onLongPress(parent, isLeft, entity);
    }

    public interface AuthPhoneHandler {
        void onAuthPhone(AuthPhone phone, boolean consent);
    }

    public interface Handler {

        void openUrl(Object item);

        void playImage(Object item);

        void playVoice(Object item);

        void onStopPlay(Object item);

        void prepared(Object item);

    }

    public interface ImageViewSizeChangeListener {
        void onImageViewSizeChanged(View view);
    }

    public interface LongPressHandler {
        void onLongPress(View parent, boolean isLeft, Object entity);
    }

    public interface OtherClickHandler {
        void onClickOthers(Object item, Terminal terminal);
    }

    /**
     * Click listener for the approve and reject views of an authorization request, with a
     * one-second guard against repeated taps.
     */
    public static class AuthPhoneClickListener implements View.OnClickListener {

        private long timeMillis;
        private AuthPhone authPhone;

        public AuthPhoneClickListener(AuthPhone phone) {
            authPhone = phone;
        }

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            // Clicks within 1000 ms of the last accepted one are ignored: after one accepted at
            // time T, a click at T+500 is dropped and one at T+1200 goes through. The first click
            // passes because timeMillis starts at 0.
            if (now - timeMillis > 1000) {
                timeMillis = now;
                // Only the pass_tv view means consent; any other view id counts as a rejection.
                if (v.getId() == R.id.pass_tv) {
                    onAuthPhone(authPhone, true);
                } else {
                    MessageEventHandler.onAuthPhone(authPhone, false);
                }
            }
        }
    }

    public static class ImageClickListenerWrapper implements View.OnClickListener {
        private Object mChatMessage;

        public ImageClickListenerWrapper(Object chatMessage) {
            mChatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            onClickImage(mChatMessage);
        }
    }

    public static class OthersClickListenerWrapper implements View.OnClickListener {
        private Object mEntity;
        private Terminal mTerminal;

        public OthersClickListenerWrapper(Object entity, Terminal t) {
            mEntity = entity;
            mTerminal = t;
        }

        @Override
        public void onClick(View v) {
            onClickOthers(mEntity, mTerminal);
        }
    }

    public static class ImageListenerWrapper implements Listener {

        private Object chatMessage;

        public ImageListenerWrapper(Object chatMessage) {
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            onClickImage(chatMessage);
        }

        @Override
        public void onLongClick(View v) {
            // Image messages open the popup with isLeft true.
            showPopWindow(v, true, chatMessage);
        }

    }

    public static class TextListenerWrapper implements Listener {

        private Object chatMessage;

        public TextListenerWrapper(Object chatMessage) {
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            MessageEventHandler.onOpenUrl(chatMessage);
        }

        @Override
        public void onLongClick(View v) {
            // Text messages use isLeft false; a plain click on them goes to the URL handler rather
            // than to an image preview.
            showPopWindow(v, false, chatMessage);
        }
    }

    public static class VoiceListenerWrapper implements Listener {

        private Object chatMessage;

        public VoiceListenerWrapper(Object chatMessage) {
            this.chatMessage = chatMessage;
        }

        @Override
        public void onClick(View v) {
            onClickVoice(chatMessage);
        }

        @Override
        public void onLongClick(View v) {
            // A group message counts as left-side when it has no sender, and an IM message carries
            // its own flag; any other type shows no popup.
            if (chatMessage instanceof GroupChatMessage) {
                GroupChatMessage chat = (GroupChatMessage) this.chatMessage;
                boolean isLeft = chat.getSender() == null;
                showPopWindow(v, isLeft, chat);
            } else if (chatMessage instanceof IMChatMessage) {
                IMChatMessage chat = (IMChatMessage) chatMessage;
                showPopWindow(v, chat.isLeft, chat);
            }
        }

    }

}
