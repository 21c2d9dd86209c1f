package com.normezo.account.ui.areas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CountryCode;
import unnamed.RegionUtils;

/** The area picker: the user picks a country from the list and the screen hands it back. */
@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {
    /** The privacy consent, as the launcher takes it: the app starts its SDKs and the account module. */
    @Before
    public void consentGiven() {
        new AppDefault().setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
    }

    @Test
    public void pickedAreaIsHandedBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity.class)
                .putExtra("selectArea", true);
        SelectAreaActivity screen = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.select_area_list_view);
        int germany = RegionUtils.getAreaList().indexOf(RegionUtils.findByCode("DE"));
        list.setSelection(germany);
        shadowOf(list).populateItems();
        list.getChildAt(germany - list.getFirstVisiblePosition()).performClick();
        screen.findViewById(R.id.select_area_next).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CountryCode picked = (CountryCode) shadowOf(screen).getResultIntent().getSerializableExtra("selectedArea");
        assertEquals("DE", picked.code);
        assertEquals("DE", RegionUtils.getAreaBySave().code);
    }
}
