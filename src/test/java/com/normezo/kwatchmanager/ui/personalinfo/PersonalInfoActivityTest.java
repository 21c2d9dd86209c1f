package com.normezo.kwatchmanager.ui.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/** The child's profile, opened from a watch of the home screen: a new nickname is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u5", "k5");
        WatchTestSupport.bindWatch("u5", "k5", "860000000000006", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String serverName() {
        TerminallistResult list = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams("k5", "u5"));
        return list.result.get(0).terminalchildreninfo.terminalname;
    }

    @Test
    public void savesTheNewNickname() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        for (int i = 0; i < 100 && (home.mTerminals == null || home.mTerminals.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PersonalInfoActivity_ info = Robolectric.buildActivity(PersonalInfoActivity_.class,
                PersonalInfoActivity_.intent(home).terminal(home.mTerminals.get(0)).get()).setup().get();
        assertEquals("Ben", ((TextView) info.findViewById(R.id.pi_name_default)).getText().toString());

        info.findViewById(R.id.nick_name_container).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.relation_edit)).setText("Max");
        dialog.getRightButView().performClick();
        for (int i = 0; i < 100 && !"Max".equals(serverName()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Max", serverName());
        assertEquals("Max", ((TextView) info.findViewById(R.id.pi_name_default)).getText().toString());
    }

    /** Opens the profile of a second watch, Mia's, bound with the given grade. */
    private static PersonalInfoActivity_ openMia(String grade) throws Exception {
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u5", "k5", "860000000000007", "Mum", "Mia", "", "", "",
                        "2020/01", "16.5", 100, 2, grade, ""));
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && home.mTerminals.stream().anyMatch(t -> "Mia".equals(t.name)));
        return Robolectric.buildActivity(PersonalInfoActivity_.class, PersonalInfoActivity_.intent(home)
                .terminal(home.mTerminals.stream().filter(t -> "Mia".equals(t.name)).findFirst().get()).get()).setup().get();
    }

    /** A child in a pre-school grade: the grade picker opens on that grade, so confirming keeps it. */
    @Test
    public void theGradePickerOpensOnAPreSchoolGrade() throws Exception {
        PersonalInfoActivity_ info = openMia("-1");
        TextView grade = info.findViewById(R.id.pi_grade_default);
        assertEquals(info.getString(R.string.grade_12), grade.getText().toString());

        info.findViewById(R.id.grade_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_layout_determine_button).performClick();
        assertEquals(info.getString(R.string.grade_12), grade.getText().toString());
    }

    /** The weight picker opens on the stored tenths, so confirming keeps 16.5 kg. */
    @Test
    public void theWeightPickerOpensOnTheStoredTenths() throws Exception {
        PersonalInfoActivity_ info = openMia("2");
        info.findViewById(R.id.weight_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_picker_layout2_determine_button).performClick();
        assertEquals("16.5" + info.getString(R.string.kg_zn), ((TextView) info.findViewById(R.id.pi_weight_default)).getText().toString());
    }
}
