package com.normezo.kwatchmanager.ui.callin;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.logic.VideoRingAudio;
import com.normezo.kwatchmanager.ui.video.JCManager;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.SaveData;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.utils.VideoUtil;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import de.greenrobot.event.EventBus;

/**
 * A watch's video call request (push 218): rings with the watch's picture and name. Answering calls
 * the watch in the request's room and opens the call screen; declining, a hang-up push (219) or 60 s
 * without an answer ends it.
 */
public class CallInActivity extends ThemedActivity {

    protected ImageView call_in_terminal_image;
    protected TextView call_in_terminal_name;

    private Terminal terminal;
    private String roomId;
    private VideoRingAudio ringAudio;
    private CallInModel model;
    private boolean done;

    protected void afterViews() {
        terminal = getIntent().getParcelableExtra("terminal");
        if (terminal == null) {
            finish();
            return;
        }
        try {
            roomId = new JSONObject(getIntent().getStringExtra("paramJson")).optString("roomid");
        } catch (Exception e) {
            Logger.e(e);
        }
        if (!TextUtils.isEmpty(roomId)) {
            SaveData.getInstance().setRoomId(roomId);
        }
        model = CallInModelImp_.getInstance_(this);
        VideoUtil.getInstance().setVideoType(1);
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(call_in_terminal_image, terminal.icon_url);
        } else {
            GlideUtil.show(call_in_terminal_image, terminal.icon);
        }
        call_in_terminal_name.setText(terminal.name);
        ringAudio = new VideoRingAudio(this);
        ringAudio.play();
        add(Observable.timer(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    addTip(false);
                    end(3);
                }));
    }

    public void onAnswerClick() {
        if (done) return;
        stopRing();
        done = true;
        if (!JCManager.getInstance().answer(terminal, roomId)) {
            ToastUtils.showToast(this, R.string.request_error);
            end(3);
            return;
        }
        finish();
    }

    public void onDeclineClick() {
        if (done) return;
        addTip(true);
        end(2);
    }

    /** A hang-up push for this room closes the screen. */
    public void onEventMainThread(MessageEvent event) {
        if (event.event == Event.CLOSE_CALLIN_ACTIVITY) {
            addTip(false);
            done = true;
            finish();
        }
    }

    private void addTip(boolean refused) {
        UserDefault userDefault = new UserDefault(new AppDefault().getUserid());
        if (refused) {
            IMUtil.addVideoRefused(userDefault.getUserid(), userDefault.getOnlyUserid(), terminal.terminalid, true, System.currentTimeMillis());
        } else {
            IMUtil.addVideoTimeout(userDefault.getUserid(), userDefault.getOnlyUserid(), terminal.terminalid, true, System.currentTimeMillis());
        }
    }

    private void end(int state) {
        done = true;
        stopRing();
        // Not tied to this screen, which closes at once: the report still reaches the server.
        model.uploadAsrVideoState(terminal.terminalid, state).subscribe(r -> { }, Logger::e);
        VideoUtil.getInstance().setVideoType(0);
        finish();
    }

    private void stopRing() {
        if (ringAudio != null) {
            ringAudio.stop();
        }
    }

    @Override
    public void onDestroy() {
        stopRing();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
