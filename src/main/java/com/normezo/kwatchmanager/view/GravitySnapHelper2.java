package com.normezo.kwatchmanager.view;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

/**
 * Snaps a list's items to one edge (a {@link android.view.Gravity} value such as START).
 */
public class GravitySnapHelper2 extends GravitySnapHelper {
    public GravitySnapHelper2(int gravity) {
        super(gravity);
    }
}
