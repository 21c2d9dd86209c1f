package com.normezo.kwatchmanager.ui.sosMessage;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The watch's SOS alerts.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class SosMessageActivity extends ThemedActivity {
    public Terminal terminal;
}
