package com.normezo.kwatchmanager.ui.pickphoto;

import android.os.Bundle;

import com.normezo.kwatchmanager.R;

/**
 * Sets the photo grid's layout, binds its views, then runs afterViews.
 */
public final class PickPhotoActivity_ extends PickPhotoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_photo_act);
        pick_photo_grid = findViewById(R.id.pick_photo_grid);
        findViewById(R.id.pick_photo_back).setOnClickListener(v -> finish());
        afterViews();
    }
}
