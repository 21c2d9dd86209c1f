package com.normezo.kwatchmanager.ui.im;

import android.content.Context;

import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.logic.IMUtil;
import com.normezo.kwatchmanager.logic.SendChatResource;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

public class IMChatModelImp extends SimpleModel implements IMChatModel {

    protected Context context;

    @Override
    public Observable<List<IMChatMessage>> queryMessages(final String terminalid, final String category) {
        Observable<List<IMChatMessage>> observable = Observable.fromCallable(() -> {
            String userid = new AppDefault().getUserid();
            String onlyUserid = new UserDefault(userid).getOnlyUserid();
            long cleanTime = IMUtil.getCleanTime(terminalid, category);
            List<IMChatMessage> list = new ArrayList<>();
            for (IMChatMessage msg : DbManager.queryIMMessage(userid, terminalid, category, true)) {
                if (msg.getTime() > cleanTime) {
                    // The watch's and the other guardians' messages are shown on the left.
                    msg.isLeft = onlyUserid == null || !onlyUserid.equals(msg.getSender());
                    list.add(msg);
                }
            }
            TerminalUtil.getChatUnreadChatMsg(context, userid, terminalid);
            EventBus.getDefault().post(Event.REFRESH_CHAT_MSG_COUNT);
            return list;
        });
        return TextHelpers.applyThreadTransform(observable);
    }

    @Override
    public void sendMessage(IMChatMessage msg) {
        AppDefault appDefault = new AppDefault();
        SendChatResource.sendMessage(msg, appDefault.getUserkey(), appDefault.getUserid());
    }

    @Override
    public void clearMessages(String terminalid, String category) {
        IMUtil.saveCleanTime(terminalid, category);
    }
}
