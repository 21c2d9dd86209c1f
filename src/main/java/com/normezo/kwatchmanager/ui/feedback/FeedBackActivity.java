package com.normezo.kwatchmanager.ui.feedback;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * Feedback about the watch or the app.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class FeedBackActivity extends ThemedActivity {
    public Terminal terminal;
}
