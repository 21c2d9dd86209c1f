package com.normezo.kwatchmanager.ui.bindcontact;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The watch's bound contacts (guardians who use the app).
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class BindContactActivity extends ThemedActivity {
    public static final String SHOW_TYPE_BIND_CONTACT = "bind_contact";
    public static final String SHOW_TYPE_CONTACT = "contact";
    public static final String SHOW_TYPE_ADD_CONTACT = "add_contact";

    public Terminal terminal;
}
