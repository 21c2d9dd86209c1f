package com.normezo.kwatchmanager.ui.telephoneFee;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The watch's phone credit.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class TelephoneFeeActivity extends ThemedActivity {
    public Terminal terminal;
}
