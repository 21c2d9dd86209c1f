package com.normezo.kwatchmanager.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.QueryChilerenPhoneBookListInforParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import watchserver.WatchServer;

/** The watch's phone book, opened from the More tab: a number added there is in the watch's phone book and in the list. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        appDefault.setUserid("u8");
        appDefault.setUserkey("k8");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u8", "k8", "860000000000009", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", ""));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Home with its watch, on the More tab; the grid's or list's row that shows the text. */
    public static View settingsRow(HomeActivity_ home, int list, String text) throws InterruptedException {
        waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        ((LinearLayout) home.findViewById(R.id.home_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return withText(rows, text);
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    @Test
    public void addsANumberToTheWatchPhoneBook() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_contacts)).performClick();
        ContactActivity_ contacts = Robolectric.buildActivity(ContactActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();

        withText(contacts.findViewById(R.id.watcher_list_title), contacts.getString(R.string.contact_add)).performClick();
        AddContactActivity_ add = Robolectric.buildActivity(AddContactActivity_.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.nick_name_lay).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), ApplyBindingActivity.RESULT_GET_RELATION,
                new Intent().putExtra("relation", "Grandma"));
        add.findViewById(R.id.phone_number_lay).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.relation_edit)).setText("13800000001");
        dialog.getRightButView().performClick();
        add.findViewById(R.id.save_top_but).performClick();

        RecyclerView list = contacts.findViewById(R.id.watcher_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && add.isFinishing());
        QueryWatcherListResult phonebook = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QueryWatcherListResult.class,
                new QueryChilerenPhoneBookListInforParams("u8", "k8", home.mTerminals.get(0).terminalid));
        assertEquals("Grandma", phonebook.result.get(0).relation);
        assertEquals("13800000001", phonebook.result.get(0).phone);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
