package com.normezo.kwatchmanager.ui.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.logic.LoadTerminalList;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.ui.locussetting.LocusSettingActivity_;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.view.StatusFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.BlankCheckUtil;
import watchserver.WatchServer;

/** The message centre, opened from a message's notification: the day's messages, read on opening. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        // notifications go out once the app has started (MyApplication.initApp)
        PushUtil.getInstance().init(MyApplication.getInstance());
        new AppDefault().setUserid("u11");
        new AppDefault().setUserkey("k11");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void showsTodaysSosReadsItAndOpensItsPlace() {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u11", "k11", "860000000000051", "Mum", "Leo", "", "", "",
                        "2017/03", "20", 110, 2, "1", "")).result.terminalid;
        Observable.create(new LoadTerminalList()).blockingLast();
        Map<String, Object> sos = new HashMap<>();
        sos.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sos.put("gaodelat", 22500000);
        sos.put("gaodelng", 114000000);
        server.report(terminalid, "sosmsg", sos);
        GetTerminalMessage fetch = new GetTerminalMessage(app, "k11", "u11", null);
        fetch.setTargetTerminalId(terminalid);
        fetch.run();
        assertEquals(1, DbManager.queryPipiNoticeUnReadMessageCount(terminalid));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification alarm = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(alarm.contentIntent).getSavedIntent();
        InformationActivity_ centre = Robolectric.buildActivity(InformationActivity_.class, tap).setup().get();
        layout(centre.getWindow().getDecorView());

        RecyclerView days = centre.findViewById(R.id.information_act_list);
        assertEquals(1, days.getAdapter().getItemCount());
        View today = days.getLayoutManager().findViewByPosition(0);
        assertEquals(centre.getString(R.string.today_str), ((TextView) today.findViewById(R.id.day_message_lay_date_name)).getText().toString());
        assertEquals(0, DbManager.queryPipiNoticeUnReadMessageCount(terminalid));

        RecyclerView messages = today.findViewById(R.id.day_message_lay_msg_list);
        assertEquals(1, messages.getAdapter().getItemCount());
        View sosRow = messages.getLayoutManager().findViewByPosition(0);
        ((ViewGroup) sosRow.findViewById(R.id.day_message_content_lay_view_lay)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent place = shadowOf(centre).getNextStartedActivity();
        // outside the automatic location mode, the location settings come first
        assertEquals(LocusSettingActivity_.class.getName(), place.getComponent().getClassName());
    }

    /** A firmware result that comes without its details is kept among the watch's messages all the same. */
    @Test
    public void keepsAFirmwareResultWithoutDetails() {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u11", "k11", "860000000000052", "Mum", "Mia", "", "", "",
                        "2017/03", "20", 110, 2, "1", "")).result.terminalid;
        Map<String, Object> ota = new HashMap<>();
        ota.put("msgtype", 301);
        ota.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.report(terminalid, "msgcenter", ota);
        GetTerminalMessage fetch = new GetTerminalMessage(app, "k11", "u11", null);
        fetch.setTargetTerminalId(terminalid);
        fetch.run();
        assertEquals(1, app.getDefaultSession().msgDataDao.count());
    }

    /** A title bar set out of the status bar before it is shown moves down by the status bar's height from its own top margin. */
    @Test
    public void titleSetOutOfTheStatusBarBeforeItIsShownKeepsItsTopMargin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusFrameLayout title = (StatusFrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.navigation_title_layout, new FrameLayout(activity), false);
        ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin = 10;
        title.setInStatusBar(false);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(title);
        assertEquals(10 + BlankCheckUtil.getStatusBarHeight(activity),
                ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).topMargin);
    }
}
