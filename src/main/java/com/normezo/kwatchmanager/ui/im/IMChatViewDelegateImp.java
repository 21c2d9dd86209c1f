/*
 * Runs the chat screen for one terminal: it binds the views, builds outgoing text, emoji, voice
 * and image messages, and shows replies and playback. Each outgoing message goes through add(),
 * which appends it to ChatAdapter and emits it on the subject returned by onSendMessage(); a clear
 * confirmed in the dialog is emitted on the subject returned by onClear(). Voice recording is
 * driven by the HoldSpeakButton listener, with a background thread and mHandler feeding amplitude
 * samples to the wave view. Playback fetches the clip with getPrivate and AppNetwork.downVoice and
 * plays it in AudioService, tracking the current row in lastMsg. setData(category, inputText,
 * model) should run before afterViews, and afterViews before setTerminal or setData(List), because
 * those use the adapter and views it creates.
 */
package com.normezo.kwatchmanager.ui.im;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.CustomEmojiBean;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.AudioService;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.logic.LoadChatResource;
import com.normezo.kwatchmanager.logic.MessageEventHandler;
import com.normezo.kwatchmanager.logic.RecoderService;
import com.normezo.kwatchmanager.ui.adapter.MyFragmentPagerAdapter;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.dialog.DisplayImageDialog;
import com.normezo.kwatchmanager.ui.imchatsetting.IMChatSettingActivity_;
import com.normezo.kwatchmanager.ui.pickphoto.PickPhotoActivity_;
import com.normezo.kwatchmanager.ui.showpicture.ShowPictureActivity_;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.AppNetwork;
import com.normezo.kwatchmanager.utils.CompBitmap;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.IOUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PermissionsUtil;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.ThreadTransformer;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.utils.YunOss;
import com.normezo.kwatchmanager.view.AppLengthEditText;
import com.normezo.kwatchmanager.view.HoldSpeakButton;
import com.normezo.kwatchmanager.view.LengthEmojiconEditText;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.TerminalNetworkView;
import com.normezo.kwatchmanager.view.WaveView;
import com.normezo.kwatchmanager.view.help.VideoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.TextHelpers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ViewUtils;
import unnamed.BlankCheckUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import unnamed.CommonUtilsKt;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import unnamed.Singleton;
import de.greenrobot.event.EventBus;

/**
 * Besides the delegate role, it receives row actions (voice, image, link, stop) through the static
 * MessageEventHandler registration, emoji taps from CustomEmojiFragment, and image resize
 * callbacks used to keep the list scrolled to the end.
 */
public class IMChatViewDelegateImp extends SimpleViewDelegate implements IMChatViewDelegate, MessageEventHandler.Handler,
        CustomEmojiFragment.OnCustomEmojiconClickedListener,  MessageEventHandler.ImageViewSizeChangeListener {

    /**
     * Shared animation for received voice rows; playVoice sets it as the row background and starts
     * it.
     */
    private AnimationDrawable audio_playing_left;
    /**
     * Still frame put back on a received voice row by onStopPlay once its animation is stopped.
     */
    private Drawable playing_left3;
    private AnimationDrawable audio_playing_right;
    private Drawable playing_right3;
    private AudioService audioService;
    private Terminal terminal;
    private String userid;
    private String onlyuserid;
    private RecoderService recoderService = new RecoderService();

    /**
     * Outgoing messages and resend requests for failed images; observers get them through
     * onSendMessage().
     */
    public PublishSubject<IMChatMessage> subject = PublishSubject.create();
    /**
     * Emits Singleton.INSTANCE when the user confirms clearing history; exposed through onClear().
     */
    public PublishSubject<Object> subject2 = PublishSubject.create();
    /**
     * Recording limit in seconds, given both to the hold button and to
     * LoadChatResource.getDuration.
     */
    public int maxSecondes = 60;
    public BaseActivity context;
    public ImageView group_chat_setting;
    public ImageView common_title_left_image;
    public TextView title_content;
    public ImageView common_title_right_image;
    public AppLengthEditText edit;
    public TextView chat_act_clean_history;
    public HoldSpeakButton record_btn;
    public RelativeLayout record_state_rl;
    public RecyclerView recycler_view;
    public View place_holder;
    public View record_audio_ll;
    public LinearLayout chat_tools_ll;
    public View input_text_ll;
    public View face_rl;
    public View send_text_btn;
    public View top_video;
    public ImageView emoji_view;
    public ViewPager face_viewpager;
    public ImageView emoji_view2;
    public TerminalNetworkView mTerminalNetworkView;
    public RelativeLayout take_video_container;

    public RelativeLayout hollywood_im_chat_voice_container;
    public ImageView hollywood_im_chat_voice_bottom_img;
    public MyTextView hollywood_im_chat_release_tv;
    public MyTextView hollywood_im_chat_cancel_tv;

    public ImageView hollywood_im_chat_recording_btn;
    public ImageView hollywood_im_chat_recording_cancel_image;
    public WaveView wave_view;
    public MyTextView hollywood_im_chat_timer_tv;

    public InputMethodManager inputMethodManager;
    public Vibrator vibrator;
    private String category;
    private String inputText;
    private IMChatModel model;
    private ChatAdapter adapter;
    private CustomDialog clearDialog;
    private LinearLayoutManager linearLayoutManager;
    private DisplayImageDialog displayImageDialog;

    private File file;
    /**
     * Set by each EventBus message update and cleared after one scroll correction in
     * onImageViewSizeChanged, so a late image resize moves the list at most once per update.
     */
    private boolean moveEnd;

    /**
     * Stamps category, both time fields and the sender, then appends, scrolls to the new last row
     * and publishes the message. The sender and time set by getMessage are overwritten here.
     */
    private void add(IMChatMessage msg) {
        msg.setCategory(category);
        msg.setDatetime(TimeUtil.getCurrentTime());
        msg.setTime(System.currentTimeMillis());
        msg.setSender(new UserDefault(userid).getOnlyUserid());

        place_holder.setVisibility(View.INVISIBLE);

        adapter.addData(msg);
        recycler_view.scrollToPosition(adapter.getItemCount() - 1);

        subject.onNext(msg);

        updateCleanHistory();
    }

    private void updateCleanHistory() {
    }

    /**
     * The extension after the last dot is mapped by Controller.extName2Type and stored as extra
     * info. For example, "x/a.jpg" passes "jpg"; a path with no dot passes the whole path, because
     * lastIndexOf returns -1 and substring starts at 0.
     */
    private void addImageMessage(String path) {
        IMChatMessage msg = getMessage();
        msg.setContent(path);
        msg.setExtraInfo(Controller.extName2Type(path.substring(path.lastIndexOf(".") + 1)));
        msg.setFiletype("2");
        add(msg);
    }

    /**
     * Pending compression, kept so that a newer pick can cancel it.
     */
    private Disposable comDis = null;

    /**
     * Disposing the previous job first means only the most recently picked image becomes a
     * message. The compressed path that CompBitmap emits is what gets sent, not the original.
     */
    private void compressImage(String path) {
        if (comDis != null && !comDis.isDisposed()) {
            comDis.dispose();
        }

        comDis = TextHelpers.applyThreadTransform(CompBitmap.compImagePath(path, 1))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        Logger.i("压缩后路径=" + path);
                        addImageMessage(path);
                    }
                });
        // Registered with the activity so the job is tied to its lifetime.
        context.add(comDis);
    }

    /**
     * Base for every outgoing message: already read and processed, addressed from this user to the
     * current terminal, and labelled with the terminal's relation and icon. It reads terminal
     * fields, so setTerminal must have supplied a non-null terminal first.
     */
    private IMChatMessage getMessage() {
        IMChatMessage msg = new IMChatMessage();
        msg.setIsRead(true);
        msg.setUserid(userid);
        msg.setTerminalid(terminal.terminalid);
        msg.setSender(onlyuserid);
        msg.setTime(System.currentTimeMillis());
        msg.setIsProcessed(true);
        msg.name = terminal.relation;
        msg.icon = Controller.getUserIcon(terminal, context);

        msg.isCurrentData = true;
        return msg;
    }

    /**
     * Wires all the views and listeners. The adapter is built with the category held at this
     * moment, and setTerminal later calls only adapter.setTerminal.
     */
    public void afterViews() {
        // When a clip finishes, the row in lastMsg is redrawn and forgotten. If the player is
        // still playing, for example because a new clip has already started, nothing happens, so
        // the new row keeps its animation.
        audioService = new AudioService(new AudioService.OnPlayOverCallBack() {
            @Override
            public void playOver(MediaPlayer player) {
                if (lastMsg == null) {
                    return;
                }

                if (player.isPlaying()) {
                    return;
                }

                adapter.update(lastMsg);
                lastMsg = null;
            }
        });

        Resources resources = context.getResources();
        audio_playing_left = (AnimationDrawable) resources.getDrawable(R.drawable.audio_playing_left);
        playing_left3 = resources.getDrawable(R.drawable.voice_play_12);

        audio_playing_right = (AnimationDrawable) resources.getDrawable(R.drawable.audio_playing_right);
        playing_right3 = resources.getDrawable(R.drawable.voice_play_9);

        // onlyuserid is derived from the stored user id and used as the sender in getMessage.
        userid = new AppDefault().getUserid();
        onlyuserid = new UserDefault(userid).getOnlyUserid();

        recycler_view.setHasFixedSize(true);

        this.linearLayoutManager = new LinearLayoutManager(context);
        recycler_view.setLayoutManager(linearLayoutManager);

        adapter = new ChatAdapter(context, category);
        recycler_view.setAdapter(adapter);

        // The two onEventMainThread methods receive events from here on; onDestroy unregisters.
        EventBus.getDefault().register(this);

        common_title_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        common_title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IMChatSettingActivity_.class);
                intent.putExtra("terminal", terminal);
                intent.putExtra("category", category);
                context.startActivity(intent);
            }
        });

        audioService.setContext(context);

        // Tapping the list closes the emoji panel, the tools row and the keyboard. Returning false
        // leaves the touch to the RecyclerView, so scrolling still works.
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (face_rl.getVisibility() != View.GONE) {
                        face_rl.setVisibility(View.GONE);
                        updateFaceVisible();
                    }

                    if (chat_tools_ll.getVisibility() != View.GONE) {
                        chat_tools_ll.setVisibility(View.GONE);
                    }

                    inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                }

                return false;
            }
        });

        // Tapping the input closes the panels and schedules a scroll to the bottom. Returning
        // false lets the EditText handle the touch and show the keyboard.
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edit.requestFocus();

                    if (face_rl.getVisibility() != View.GONE) {
                        face_rl.setVisibility(View.GONE);
                        updateFaceVisible();
                    }

                    if (chat_tools_ll.getVisibility() != View.GONE) {
                        chat_tools_ll.setVisibility(View.GONE);
                    }

                    scrollBottomDelayed();
                }

                return false;
            }
        });

        // Each text change re-checks whether the send button should show.
        edit.setOnTextChangedCallBack(new LengthEmojiconEditText.OnTextChangedCallBack() {
            @Override
            public void onTextChanged() {
                updateInputText();
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();
        CustomEmojiFragment fragment1 = CustomEmojiFragment.newInstance(1);
        fragments.add(fragment1);
        face_viewpager.setAdapter(new MyFragmentPagerAdapter(context.getSupportFragmentManager(), fragments));
        face_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The same 60-second limit as the recorded duration, so the button's tick count and the
        // message length use one bound.
        record_btn.setMaxSpeakSeconds(maxSecondes);
        record_btn.setOnHoldSpeakListener(new HoldSpeakButton.OnHoldSpeakListener() {
            // Set in onStart and checked first in every later callback, so a press without
            // microphone permission does nothing at all on move, end or cancel.
            public boolean hasPermission;
            public long startTimeMillis;

            @Override
            public void onStart() {
                AnalyticsUtil.record("CHAT_REC_C");
                // The false argument is passed on to PermissionsUtil; on failure only a toast is
                // shown, and the press is ignored.
                hasPermission = PermissionsUtil.checkRecordAudioPermission(context, false);
                if (!hasPermission) {
                    ToastUtils.showToast(context, R.string.request_audio_error);
                    return;
                }
                record_btn.setText(context.getString(R.string.release_send));
                // The placeholder is hidden during recording; onCancel sets it to GONE again if
                // nothing was sent.
                if (adapter.getItemCount() == 0) {
                    place_holder.setVisibility(View.INVISIBLE);
                }
                updateCleanHistory();
                startTimeMillis = SystemClock.elapsedRealtime();

                vibrator.vibrate(50);
                // The file name comes from the current epoch millis plus ".amr", and
                // IOUtil.randomFilePath builds the full path.
                String filename = IOUtil.randomFilePath(System.currentTimeMillis() + ".amr");
                recoderService.start(filename, false);
                record_state_rl.setVisibility(View.VISIBLE);
                CommonUtilsKt.setStatusBarColor(context, ContextCompat.getColor(context, R.color.hollywood_toast_bg_color));
                setRecordingStateInOrOut(true);
                // Starts the amplitude polling: mHandler spawns the sampling thread on this
                // message.
                mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
            }

            @Override
            public void onEnd() {
                if (!hasPermission) {
                    return;
                }
                record_state_rl.setVisibility(View.GONE);
                CommonUtilsKt.setStatusBarColor(context, 0);

                // Elapsed time since onStart, measured with elapsedRealtime, so clock changes do
                // not affect it.
                long intervalTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis;
                // Only presses over 800 ms are sent. Releasing at 500 ms cancels the file and
                // shows the duration-limit toast; releasing at 1200 ms stops, measures and sends.
                if (intervalTimeMillis > 800) {
                    String path = recoderService.stop();
                    // A null path from stop() means there is nothing to send, and the button text
                    // stays "release to send".
                    if (path == null) {
                        return;
                    }

                    // The duration in seconds is read from the file, with maxSecondes passed
                    // along, and stored as the voice message's extra info.
                    int ds = LoadChatResource.getDuration(path, maxSecondes);
                    AnalyticsUtil.recordTime("CHAT_REC_T", ds);

                    IMChatMessage msg = getMessage();
                    msg.setContent(path);
                    msg.setExtraInfo(ds);
                    msg.setFiletype("1");
                    add(msg);
                } else {
                    recoderService.cancel();
                    ToastUtils.showImageToast(context, context.getString(R.string.hollywood_im_chat_duration_limit));
                }

                record_btn.setText(context.getString(R.string.hold_speak));
            }

            @Override
            public void onMove (boolean inCanceledState) {
                // Swaps between the release and cancel layouts as the finger moves, and only while
                // a permitted recording is active.
                if(!hasPermission) return;
                setRecordingStateInOrOut(inCanceledState);
            }

            @Override
            public void onCancel() {
                if (!hasPermission) {
                    return;
                }
                if (adapter.getItemCount() == 0) {
                    place_holder.setVisibility(View.GONE);
                }
                updateCleanHistory();
                recoderService.cancel();
                record_btn.setText(context.getString(R.string.hold_speak));
                record_state_rl.setVisibility(View.GONE);
                CommonUtilsKt.setStatusBarColor(context, 0);
            }

            @Override
            public void onTick(int seconds) {
                // When the ticked value is 5 or below, the wave is replaced by a countdown text
                // built from voice_limit_time; above 5 the wave shows again.
                if (seconds <= 5) {
                    hollywood_im_chat_timer_tv.setText(String.format(context.getString(R.string.voice_limit_time), String.valueOf(seconds)));
                    hollywood_im_chat_timer_tv.setVisibility(View.VISIBLE);
                    wave_view.setVisibility(View.GONE);
                } else {
                    hollywood_im_chat_timer_tv.setVisibility(View.GONE);
                    wave_view.setVisibility(View.VISIBLE);
                }
            }
        });

        // Registered statically, so onDestroy must reset it to null; setData(List) re-registers it
        // if it is missing.
        MessageEventHandler.setHandler(this);
        MessageEventHandler.setOnImageViewSizeChangeListener(this);

        changeInputType1();
    }

    /**
     * Only the last visible child is checked. If its image_view is the resized view and its bottom
     * lies below the list, the list scrolls by the overflow. For example, a bottom of 1400 px in a
     * 1200 px list scrolls by 200.
     */
    @Override
    public void onImageViewSizeChanged(final View view) {
        if (!moveEnd) return;
        View child = recycler_view.getChildAt(recycler_view.getChildCount() - 1);
        if (child.findViewById(R.id.image_view) == view) {
            int distance = child.getBottom()-recycler_view.getHeight();
            if (distance > 0) {
                moveEnd = false;
                recycler_view.smoothScrollBy(0, distance);
            }
        }
    }

    /**
     * true gives the look used when recording starts: release hint, yellow arrow, a 180 dp
     * container and 24 dp wave margins. false gives the cancel look: cancel hint, red arrow, an 80
     * dp container and 14 dp margins.
     */
    private void setRecordingStateInOrOut(boolean inCanceledState){
        if(inCanceledState) {
            hollywood_im_chat_recording_btn.setImageResource(R.drawable.hollywood_im_recording_img_press);
            hollywood_im_chat_recording_cancel_image.setImageResource(R.drawable.hollywood_im_recording_btn_cancel_u);
            hollywood_im_chat_release_tv.setVisibility(View.VISIBLE);
            hollywood_im_chat_cancel_tv.setVisibility(View.INVISIBLE);
            hollywood_im_chat_voice_bottom_img.setImageResource(R.drawable.hollywood_im_voice_container_bottom_img_arrow_yellow);
            ViewGroup.LayoutParams viro_lp = hollywood_im_chat_voice_container.getLayoutParams();
            viro_lp.width = DensityUtil.dip2px(context,180);
            hollywood_im_chat_voice_container.setLayoutParams(viro_lp);
            hollywood_im_chat_voice_container.setBackground(context.getDrawable(R.drawable.hollywood_im_recording_voice_bg));
            ViewUtils.setHorizontalMargins(wave_view, BlankCheckUtil.dipToPixels(context, 24));
        } else {
            hollywood_im_chat_recording_btn.setImageResource(R.drawable.hollywood_im_recording_img_release);
            hollywood_im_chat_recording_cancel_image.setImageResource(R.drawable.hollywood_im_recording_btn_cancel_s);
            hollywood_im_chat_release_tv.setVisibility(View.INVISIBLE);
            hollywood_im_chat_cancel_tv.setVisibility(View.VISIBLE);
            hollywood_im_chat_voice_bottom_img.setImageResource(R.drawable.hollywood_im_voice_container_bottom_img_arrow_red);
            ViewGroup.LayoutParams viro_lp = hollywood_im_chat_voice_container.getLayoutParams();
            viro_lp.width = DensityUtil.dip2px(context,80);
            hollywood_im_chat_voice_container.setLayoutParams(viro_lp);
            hollywood_im_chat_voice_container.setBackground(context.getDrawable(R.drawable.hollywood_im_recording_cancel_bg));
            ViewUtils.setHorizontalMargins(wave_view, BlankCheckUtil.dipToPixels(context, 14));
        }
    }

    public void openAlbum() {

    }

    public void takePicture() {

    }

    /**
     * Text mode: the voice row goes INVISIBLE rather than GONE, the text row shows, and the panels
     * close.
     */
    public void changeInputType1() {
        record_audio_ll.setVisibility(View.INVISIBLE);
        if (input_text_ll.getVisibility() != View.VISIBLE) {
            input_text_ll.setVisibility(View.VISIBLE);
            updateInputText();
        }

        if (face_rl.getVisibility() != View.GONE) {
            face_rl.setVisibility(View.GONE);
            updateFaceVisible();
        }

        if (chat_tools_ll.getVisibility() != View.GONE) {
            chat_tools_ll.setVisibility(View.GONE);
        }

        edit.requestFocus();
        // SHOW_FORCED opens the keyboard even without a user tap, and the delayed scroll keeps the
        // last message in view.
        inputMethodManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);

        scrollBottomDelayed();
    }

    /**
     * The send button shows only for non-blank text, so whitespace alone keeps it hidden.
     */
    private void updateInputText() {
        if (edit == null || BlankCheckUtil.isBlank(edit.getText().toString())) {
            ViewUtils.hide(send_text_btn);
        } else {
            ViewUtils.show(send_text_btn);
        }
    }

    /**
     * Both emoji buttons show the emoji icon while the panel is GONE and the switch-to-text icon
     * otherwise; call this after every change to face_rl.
     */
    private void updateFaceVisible() {
        if (face_rl != null && face_rl.getVisibility() == View.GONE) {
            emoji_view.setImageResource(R.drawable.chat_icon_chat_emoji);
            emoji_view2.setImageResource(R.drawable.chat_icon_chat_emoji);
        } else {
            emoji_view.setImageResource(R.drawable.chat_icon_switch_input_text);
            emoji_view2.setImageResource(R.drawable.chat_icon_switch_input_text);
        }
    }

    /**
     * Voice mode: it hides the text row, closes the panels and hides the keyboard.
     */
    public void changeInputType2() {
        input_text_ll.setVisibility(View.INVISIBLE);
        record_audio_ll.setVisibility(View.VISIBLE);

        if (face_rl.getVisibility() != View.GONE) {
            face_rl.setVisibility(View.GONE);
            updateFaceVisible();
        }

        if (chat_tools_ll.getVisibility() != View.GONE) {
            chat_tools_ll.setVisibility(View.GONE);
        }

        inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * Toggles the emoji panel. Opening it hides the keyboard but keeps focus on the input, and
     * scrolls to the end. Either way, the tools row closes and text mode is forced.
     */
    public void showPickEmojiLayout() {
        if (face_rl.getVisibility() == View.GONE) {
            if(input_text_ll.getVisibility() == View.VISIBLE){
                edit.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
            }
            face_rl.setVisibility(View.VISIBLE);
            scrollBottom();
            AnalyticsUtil.record("CHAT_EMO_C");
        } else {
            face_rl.setVisibility(View.GONE);
        }

        updateFaceVisible();

        if (chat_tools_ll.getVisibility() != View.GONE) {
            chat_tools_ll.setVisibility(View.GONE);
        }

        if (record_audio_ll.getVisibility() == View.VISIBLE) {
            record_audio_ll.setVisibility(View.INVISIBLE);
        }

        if (input_text_ll.getVisibility() != View.VISIBLE) {
            input_text_ll.setVisibility(View.VISIBLE);
            updateInputText();
        }
    }

    /**
     * Empties the adapter, hides the placeholder and returns the count that adapter.clear reports.
     */
    @Override
    public int clear() {
        place_holder.setVisibility(View.GONE);
        int count = adapter.clear();
        updateCleanHistory();
        return count;
    }

    /**
     * Only acts while the clean-history control is visible.
     */
    public void clickCleanHistory() {
        if (chat_act_clean_history.getVisibility() != View.VISIBLE) {
            return;
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(R.string.hollywood_clear_im_histroy);
        builder.setNegativeButton(R.string.hollywood_cancel, null);
        builder.setPositiveButton(R.string.clean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only emits the request; the list itself changes when clear() is called.
                subject2.onNext(Singleton.INSTANCE);
                clearDialog.dismiss();
            }
        });
        clearDialog = builder.build();
        clearDialog.show();
    }

    /**
     * Only the first grant result is checked, and an empty array, which happens when the request
     * is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A grant for request 3 opens the photo picker without the capture option, with
            // select_type 1. Request code 12345 matches the branch in onActivityResult.
            if (requestCode == 3) {
                Intent intent = new Intent(context, PickPhotoActivity_.class);
                intent.putExtra("show_capture", false);
                intent.putExtra("select_type", 1);
                context.startActivityForResult(intent, 12345);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result needs request 12345 and the picker's own result code 123, and the path
        // comes from the "photo_path" extra. Request 456 with RESULT_OK compresses the file held
        // in the file field instead.
        if (requestCode == 12345 && resultCode == 123) {
            String path = data.getStringExtra("photo_path");
            compressImage(path);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 456) {
            compressImage(file.getAbsolutePath());
        }
    }

    /**
     * Starts playback of a voice row. If another row was playing, that row is redrawn first so it
     * leaves the playing state.
     */
    @Override
    public void playVoice(final Object object) {
        if (object instanceof IMChatMessage) {
            final IMChatMessage msg = (IMChatMessage) object;

            if (lastMsg != null && lastMsg != msg) {
                adapter.update(lastMsg);
            }
            lastMsg = msg;

            // A first play marks the message read and processed, in memory and in storage.
            if (!msg.getIsProcessed()) {
                msg.setIsProcessed(true);
                msg.setIsRead(true);
                setProcessed(msg);
            }

            // play_image holds the row's view; when it is set, the side's animation is attached
            // and started before the download begins.
            ImageView play_image = msg.play_image;
            if (play_image != null) {
                if (msg.isLeft) {
                    play_image.setBackground(audio_playing_left);
                    audio_playing_left.start();
                } else {
                    play_image.setBackground(audio_playing_right);
                    audio_playing_right.start();
                }
            }

            playVoice(msg.getContent());
        }
    }

    /**
     * Persists the message, recounts the terminal's unread chat messages and posts
     * REFRESH_CHAT_MSG_COUNT so other screens refresh their counts; ThreadTransformer decides the
     * threads.
     */
    private void setProcessed(final IMChatMessage msg) {
        context.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                MyApplication.getInstance().getDefaultSession().imChatMessageDao.update(msg);

                TerminalUtil.getChatUnreadChatMsg(context, userid, msg.getTerminalid());
                EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_MSG_COUNT, msg.getTerminalid()));

                ObservableEmitter<Boolean> sink = (ObservableEmitter<Boolean>) emitter;
                if (!sink.isDisposed()) {
                    sink.onNext(Boolean.TRUE);
                }
            }
        }).compose(new ThreadTransformer<Boolean>()).subscribe());
    }

    /**
     * Cancels any pending fetch, so a quick second tap plays only the latest clip. The key is
     * resolved with getPrivate, and the result is downloaded to a local path.
     */
    private void playVoice(String key) {
        if (voiceDis != null && !voiceDis.isDisposed()) {
            voiceDis.dispose();
        }

        Logger.i("playVoice");
        voiceDis = YunOss.getInstance().getPrivate(key)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String url) throws Exception {
                        Logger.i("downVoice=" + url);
                        return AppNetwork.downVoice(url);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    // On any failure the player is stopped, and onErrorResumeNext turns the error
                    // into an empty completion, so the subscriber never receives an error.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable);
                        if (audioService != null) {
                            audioService.stop();
                        }
                    }
                }).onErrorResumeNext(Observable.<String>empty())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) throws Exception {
                            // Blank paths are skipped, and so are late results after audioService
                            // has been cleared.
                            if (!BlankCheckUtil.isBlank(path) && audioService != null) {
                                Logger.i("play=" + path);
                                audioService.play(path);
                            }
                        }
                    });
    }

    @Override
    public void prepared(Object object) {

    }

    /**
     * 页面销毁时，回收资源
     */
    @Override
    public void onDestroy() {
        // Order matters here: the static MessageEventHandler references are reset so they stop
        // pointing at this delegate, EventBus is unregistered, and both audio services are
        // released.
        if(null != videoHelper) {
            videoHelper.onDestroy();
        }

        MessageEventHandler.setHandler(null);
        super.onDestroy();
        MessageEventHandler.setOnImageViewSizeChangeListener(null);
        EventBus.getDefault().unregister(this);
        if (audioService != null) {
            audioService.release();
        }
        if (recoderService != null) {
            recoderService.release();
        }

    }

    /**
     * The voice row currently playing, or null; it is shared between playVoice and the playOver
     * callback.
     */
    private IMChatMessage lastMsg;

    @Override
    public void playImage(Object object) {
        if (object instanceof IMChatMessage) {
            IMChatMessage msg = (IMChatMessage) object;
            // A status of 1 re-emits the same message on subject, so a tap on it resends rather
            // than opens.
            if (msg.getStatus() == 1) {
                subject.onNext(msg);
                // 发送失败的图片点击重新发送
            } else {
                // Filetype "2" is the value addImageMessage sets; those rows open
                // ShowPictureActivity_ with the content as the picture URI.
                if (msg.getFiletype().equals("4")) {
                    Logger.i("进入播放视频界面");
                } else if (msg.getFiletype().equals("2")) {
                    String path = msg.getContent();
                    Intent intent = new Intent(context, ShowPictureActivity_.class);
                    intent.putExtra("picture_uri", path);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void openUrl(Object object) {
        if (null == object) {
            return ;
        }

        if (object instanceof IMChatMessage) {
            IMChatMessage msg = (IMChatMessage) object;
            // Socket types 900 to 999 start a video call, and no other check runs.
            if (msg.getSockettype() >= 900 && msg.getSockettype() < 1000 ) { // 视频来电
                // 90X 都是用来拨打 视频电话的
                startVideoPhone();
                return ;
            }

            // Filetype "5" rows open the sport-share screen for this terminal.
            if ("5".equals(msg.getFiletype())) { // 运动分享
                AppIntentUtil.toSportShare(context, terminal, msg);
            }
        }


    }
    /**
     * Trims the text and ignores an empty result; the input is cleared before the message is
     * added.
     */
    public void sendTextMessage() {
        String text = edit.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }

        edit.getText().clear();
        IMChatMessage msg = getMessage();
        msg.setContent(text);
        msg.setFiletype("3");
        add(msg);
    }

    @Override
    public void onStopPlay(Object object) {
        if (object instanceof IMChatMessage) {
            IMChatMessage msg = (IMChatMessage) object;

            ImageView iv = msg.play_image;
            if (iv != null) {
                // Only an AnimationDrawable is stopped; the still frame for the row's side then
                // replaces it.
                Drawable drawable = iv.getBackground();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }

                if (msg.isLeft) {
                    msg.play_image.setBackground(playing_left3);
                } else {
                    msg.play_image.setBackground(playing_right3);
                }
            }
        }
    }

    /**
     * An emoji is sent at once as a filetype "3" message, the same type typed text uses,
     * containing the emoji's string resource text.
     */
    @Override
    public void onCustomEmojiconClicked(CustomEmojiBean emoji) {
        if (emoji == null) {
            return;
        }

        String emojiText = context.getString(emoji.textResourseId);
        AnalyticsUtil.record("CHAT_EMO1_C", "no", emojiText);

        IMChatMessage msg = getMessage();
        msg.setContent(emojiText);
        msg.setFiletype("3");
        add(msg);
    }

    private void sendKeyCode(final int keyCode) {
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Only stores the values. The pending inputText is applied later, by setTerminal.
     */
    @Override
    public void setData(String category, String inputText, IMChatModel model) {
        this.category = category;
        this.inputText = inputText;
        this.model = model;
    }

    @Override
    public void setTerminal(Terminal terminal, String category) {
        this.terminal = terminal;
        this.category = category;

        // These receive the terminal even when it is null, before the null check below.
        mTerminalNetworkView.setTerminal(terminal);
        adapter.setTerminal(terminal);

        if (terminal == null) {
            return;
        }

        updateCleanHistory();

        // Category "1" shows the terminal name and the video button. Any other category shows the
        // name in the group_chat_title format and hides the video button.
        if ("1".equals(category)) {
            title_content.setText(terminal.name);
            ViewUtils.show(common_title_right_image);
            ViewUtils.show(top_video);
        } else {
            String title = String.format(context.getString(R.string.group_chat_title), terminal.name);
            title_content.setText(title);
            ViewUtils.show(common_title_right_image);
            ViewUtils.hide(top_video);
        }

        // A saved draft is restored in text mode with the cursor at its end.
        if (!BlankCheckUtil.isBlank(inputText)) {
            changeInputType1();
            edit.setText(inputText);
            edit.setSelection(inputText.length());
        }
    }

    /**
     * Does nothing while the list is empty. The Runnable is created once and reused.
     */
    private void scrollBottom() {
        if (recycler_view == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        try {
            if (scrollBottomRun == null) {
                //让RecyclerView滚动到最后一行
                scrollBottomRun = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            recycler_view.smoothScrollToPosition(adapter.getItemCount() - 1);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                };
            }

            // Removing the Runnable before posting leaves at most one pending scroll, and post
            // runs it on the view's UI thread.
            recycler_view.removeCallbacks(scrollBottomRun);
            recycler_view.post(scrollBottomRun);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private Runnable scrollBottomRun = null;
    private Disposable scrollDelayedDis = null;
    private Disposable checkCleanDis = null;

    private Disposable voiceDis = null;

    /**
     * Each call cancels the previous timer, so taps in quick succession give one scroll 320 ms
     * after the last. The timer callback runs off the UI thread, and scrollBottom posts the real
     * scroll back to the view.
     */
    private void scrollBottomDelayed() {
        if (scrollDelayedDis != null && !scrollDelayedDis.isDisposed()) {
            scrollDelayedDis.dispose();
        }

        scrollDelayedDis = Observable.timer(320, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        scrollBottom();
                    }
                });
        context.addDisposable(scrollDelayedDis);
    }

    /**
     * An empty list leaves the adapter and placeholder unchanged; otherwise it shows the data and
     * jumps to the last row.
     */
    @Override
    public void setData(List data) {
        // Restores the static handler if onDestroy of another instance cleared it.
        if (MessageEventHandler.getHandler() == null) {
            MessageEventHandler.setHandler(this);
        }

        if (data.size() != 0) {
            adapter.setData(data);
            place_holder.setVisibility(View.GONE);
            recycler_view.scrollToPosition(adapter.getItemCount() - 1);
        }
        updateCleanHistory();
    }

    @Override
    public Observable<IMChatMessage> onSendMessage() {
        return subject;
    }

    @Override
    public Observable<Object> onClear() {
        return subject2;
    }

    /**
     * EventBus calls this on the main thread when a message changes. It redraws that row, jumps to
     * the end and allows one resize correction.
     */
    public void onEventMainThread(IMChatMessage msg) {
        moveEnd = true;
        adapter.update(msg);
        recycler_view.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** 开始录音的状态 */
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;

    /**
     * Created without a looper argument, so it uses the looper of the thread that builds this
     * object. Messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts the sampling thread once per recording.
                case MSG_AUDIO_PREPARED:// 当录音框显示了以后，就开始准备录音
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                // Sent by the sampling thread roughly every 100 ms.
                case MSG_VOICE_CHANGED:// 录音时更改音量大小
                    updateVoiceLevel(0);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //取得录音音量
    public void updateVoiceLevel(int level) {
        // The amplitude is converted to decibels, and values of 1 or below count as 0, which makes
        // min and max both 0.
        double ratio = recoderService.getAmplitude()/1.0;
        ratio = ratio > 1 ? 20*Math.log10(ratio) : 0;

        double maxRandom;
        double multip;
        double minMultip;
        // An amplitude of 100 gives 40 dB, so the range is 32 to 40. An amplitude of 1000 gives 60
        // dB, so maxRandom is 120 and the range is 36 to 120. Louder input widens the range
        // between the bars.
        if (ratio < 55) {
            maxRandom = ratio*1;
            minMultip = 0.8f;
            multip = 1;
        } else if (ratio < 60) {
            maxRandom = ratio*1.5;
            minMultip = 0.6f;
            multip = 1;
        } else {
            maxRandom = ratio*2;
            minMultip = 0.3f;
            multip = 1;
        }

        int max = (int)(multip*maxRandom);
        int min = (int)(minMultip*maxRandom);
        // Each update pushes 36 random samples within [min, max] into the wave view.
        for (int i = 0; i < 36; i++) {
            wave_view.addData((short)BlankCheckUtil.randomBetween(min, max));
        }
    }

    /**
     * 数据采集
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Loops while the recorder reports it is recording, and stops on its own after stop or
            // cancel. An interrupt is logged and the loop continues.
            while (recoderService != null && recoderService.isRecodeing()) {
                try {
                    Thread.sleep(100);
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_new;
    }

    /**
     * Forwards events to the video helper once a call has created it.
     */
    public void onEventMainThread(MessageEvent event) {
        if(null != videoHelper) {
            videoHelper.onEventMainThread(event);
        }
    }

    public void checkBattery(int status) {

    }


    private PublishSubject<String> queryBatterySub = PublishSubject.create();

    @Override
    public Observable<String> queryBattery() {
        return queryBatterySub;
    }


    /**
     * Created lazily on the first call and kept for the screen's lifetime, together with the
     * terminal it was given at that time.
     */
    private VideoHelper videoHelper = null;
    /**
     * Only category "1" chats can start a video call; other categories return at once.
     */
    public void startVideoPhone() {
        if (!"1".equals(category)) {
            return;
        }

        if (null == videoHelper) {
            videoHelper = new VideoHelper(context, terminal);
        }
        videoHelper.startVideo();
    }

}
