package com.normezo.kwatchmanager.ui.information;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.DayMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.DayMsgIntentUtil;
import com.normezo.kwatchmanager.utils.SortUtil;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.AppTitleView;
import com.normezo.kwatchmanager.view.adapter.DayMessageAdapter;
import com.obdevex.hollywood.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.OnItemChildClickListener;

/**
 * The watch's message centre: the messages kept on this phone (of the kinds its rows show), newest
 * first, one row a day; opening it reads them, and a tap on one opens the page it is about.
 */
public class InformationActivity extends ThemedActivity {
    public Terminal terminal;
    private final List<DayMessage> days = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_act);
        AppTitleView title = findViewById(R.id.information_act_title);
        title.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (terminal == null) {
            return;
        }
        title.setCenterText(terminal.name);
        load();
        RecyclerView list = findViewById(R.id.information_act_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        DayMessageAdapter adapter = new DayMessageAdapter(this, days, terminal);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(View view, int position, int childPosition) {
                DayMsgIntentUtil.intentMsg(InformationActivity.this, terminal, days.get(position).getMsgList().get(childPosition));
            }
        });
        list.setAdapter(adapter);
    }

    private void load() {
        String userid = new AppDefault().getUserid();
        String id = terminal.terminalid;
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        List<Object> messages = new ArrayList<>();
        messages.addAll(DbManager.queryIsLowbat(session.isLowbatDao, userid, id, true, true));
        messages.addAll(DbManager.querySosMsg(session.sosMsgDao, userid, id, true, true));
        messages.addAll(DbManager.queryPushFencing(session.pushFencingDao, userid, id, true, true));
        messages.addAll(DbManager.queryAuthPass(session.authPassDao, userid, id, true, true));
        messages.addAll(DbManager.queryAuthPassMsg(session.authPassMsgDao, userid, id, true, true));
        messages.addAll(DbManager.queryAuthPhone(session.authPhoneDao, userid, id, true, true));
        messages.addAll(DbManager.queryOwnerChange(session.ownerChangeDao, userid, id, true, true));
        messages.addAll(DbManager.queryDelUserMsg(session.delUserMsgDao, userid, id, true, true));
        messages.addAll(DbManager.queryMsgData(session.msgDataDao, userid, id, true, true));
        messages.addAll(DbManager.queryKickUser(session.kickUserDao, userid, id, true, true));
        DayMessage day = null;
        for (Object message : SortUtil.sort(messages)) {
            long dayTime = TimeUtil.cleanDayTime(SortUtil.getTime(message));
            if (day == null || day.getTimeMil() != dayTime) {
                day = new DayMessage(dayTime);
                days.add(day);
            }
            day.addMsg(message);
        }
        TerminalUtil.getMsgUnreadChatMsg(userid, id);
        EventBus.getDefault().post(Event.PIPI_DOT_REFRESH);
    }
}
