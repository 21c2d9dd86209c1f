package com.normezo.kwatchmanager.ui.contact;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The watch's phone book.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class ContactActivity extends ThemedActivity {
    public Terminal terminal;
}
