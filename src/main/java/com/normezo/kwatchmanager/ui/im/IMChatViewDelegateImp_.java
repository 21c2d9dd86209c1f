package com.normezo.kwatchmanager.ui.im;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IMChatViewDelegateImp_ extends IMChatViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private IMChatViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static IMChatViewDelegateImp_ getInstance_(Context context) {
        return new IMChatViewDelegateImp_(context);
    }

    /**
     * Sets the screen as context, gets the system services and registers with the screen's
     * notifier, which is current while the screen is being created.
     */
    private void init_() {
        inputMethodManager = (InputMethodManager) context_.getSystemService(Context.INPUT_METHOD_SERVICE);
        vibrator = (Vibrator) context_.getSystemService(Context.VIBRATOR_SERVICE);
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
        } else {
            Log.w("IMChatViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((HasViews) context_).internalFindViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        group_chat_setting = hasViews.internalFindViewById(R.id.group_chat_setting);
        common_title_left_image = hasViews.internalFindViewById(R.id.common_title_left_image);
        title_content = hasViews.internalFindViewById(R.id.title_content);
        common_title_right_image = hasViews.internalFindViewById(R.id.common_title_right_image);
        edit = hasViews.internalFindViewById(R.id.edit);
        chat_act_clean_history = hasViews.internalFindViewById(R.id.chat_act_clean_history);
        record_btn = hasViews.internalFindViewById(R.id.record_btn);
        record_state_rl = hasViews.internalFindViewById(R.id.record_state_rl);
        recycler_view = hasViews.internalFindViewById(R.id.recycler_view);
        place_holder = hasViews.internalFindViewById(R.id.place_holder);
        record_audio_ll = hasViews.internalFindViewById(R.id.record_audio_ll);
        chat_tools_ll = hasViews.internalFindViewById(R.id.chat_tools_ll);
        input_text_ll = hasViews.internalFindViewById(R.id.input_text_ll);
        face_rl = hasViews.internalFindViewById(R.id.face_rl);
        send_text_btn = hasViews.internalFindViewById(R.id.send_text_btn);
        top_video = hasViews.internalFindViewById(R.id.top_video);
        emoji_view = hasViews.internalFindViewById(R.id.emoji_view);
        face_viewpager = hasViews.internalFindViewById(R.id.face_viewpager);
        emoji_view2 = hasViews.internalFindViewById(R.id.emoji_view2);
        mTerminalNetworkView = hasViews.internalFindViewById(R.id.terminal_network_view);
        take_video_container = hasViews.internalFindViewById(R.id.take_video_container);
        hollywood_im_chat_voice_container = hasViews.internalFindViewById(R.id.hollywood_im_chat_voice_container);
        hollywood_im_chat_voice_bottom_img = hasViews.internalFindViewById(R.id.hollywood_im_chat_voice_bottom_img);
        hollywood_im_chat_release_tv = hasViews.internalFindViewById(R.id.hollywood_im_chat_release_tv);
        hollywood_im_chat_cancel_tv = hasViews.internalFindViewById(R.id.hollywood_im_chat_cancel_tv);
        hollywood_im_chat_recording_btn = hasViews.internalFindViewById(R.id.hollywood_im_chat_recording_btn);
        hollywood_im_chat_recording_cancel_image = hasViews.internalFindViewById(R.id.hollywood_im_chat_recording_cancel_image);
        wave_view = hasViews.internalFindViewById(R.id.wave_view);
        hollywood_im_chat_timer_tv = hasViews.internalFindViewById(R.id.hollywood_im_chat_timer_tv);
        click(hasViews, R.id.emoji_view, this::showPickEmojiLayout);
        click(hasViews, R.id.emoji_view2, this::showPickEmojiLayout);
        click(hasViews, R.id.chat_input_text_btn, this::changeInputType1);
        click(hasViews, R.id.chat_input_voice_btn, this::changeInputType2);
        click(hasViews, R.id.send_text_btn, this::sendTextMessage);
        click(hasViews, R.id.chat_act_clean_history, this::clickCleanHistory);
        click(hasViews, R.id.top_video, this::startVideoPhone);
        click(hasViews, R.id.chat_album_btn, this::openAlbum);
        click(hasViews, R.id.chat_camera_btn, this::takePicture);
        afterViews();
    }

    private static void click(HasViews hasViews, int id, Runnable action) {
        View view = hasViews.internalFindViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }
}
