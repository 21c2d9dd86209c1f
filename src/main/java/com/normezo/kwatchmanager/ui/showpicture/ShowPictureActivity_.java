package com.normezo.kwatchmanager.ui.showpicture;

import android.os.Bundle;

import com.normezo.kwatchmanager.R;

/**
 * Sets the picture's layout, binds its view, then runs afterViews.
 */
public final class ShowPictureActivity_ extends ShowPictureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_picture_act);
        show_picture_image = findViewById(R.id.show_picture_image);
        afterViews();
    }
}
