package com.normezo.kwatchmanager.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QueryChilerenPhoneBookListInforParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.PinYinUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/** The watch's phone book, opened from the More tab: a number added there is in the watch's phone book and in the list. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u8", "k8");
        WatchTestSupport.bindWatch("u8", "k8", "860000000000009", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addsANumberToTheWatchPhoneBook() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_contacts)).performClick();
        ContactActivity_ contacts = Robolectric.buildActivity(ContactActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();

        WatchTestSupport.withText(contacts.findViewById(R.id.watcher_list_title), contacts.getString(R.string.contact_add)).performClick();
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
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && add.isFinishing());
        QueryWatcherListResult phonebook = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QueryWatcherListResult.class,
                new QueryChilerenPhoneBookListInforParams("u8", "k8", home.mTerminals.get(0).terminalid));
        assertEquals("Grandma", phonebook.result.get(0).relation);
        assertEquals("13800000001", phonebook.result.get(0).phone);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A name with full-width punctuation is still spelled out, the punctuation kept as it is. */
    @Test
    public void spellsANameAroundItsPunctuation() {
        assertEquals("zhang，san", PinYinUtil.cn2Spell("张，三"));
    }
}
