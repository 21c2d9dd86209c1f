package com.normezo.kwatchmanager.ui.inviteOthers;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * Inviting another guardian to follow the watch.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class InviteOthersActivity extends ThemedActivity {
    public Terminal terminal;
}
