package com.normezo.kwatchmanager.ui.showpicture;

import android.widget.ImageView;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.GlideUtil;

/**
 * One picture, a file or an address ("picture_uri"), on the whole screen; a tap closes it.
 */
public class ShowPictureActivity extends ThemedActivity {

    public static final String PICTURE_URI = "picture_uri";

    protected ImageView show_picture_image;

    protected void afterViews() {
        GlideUtil.show(show_picture_image, getIntent().getStringExtra(PICTURE_URI));
        show_picture_image.setOnClickListener(v -> finish());
    }
}
