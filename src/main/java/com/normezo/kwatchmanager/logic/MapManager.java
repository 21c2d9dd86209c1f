/*
 * Forwards activity or fragment lifecycle calls to every registered TextureMapView, so one screen
 * can drive several maps as one. It remembers the last onCreate bundle and whether the screen is
 * resumed, and replays both to maps added later.
 */
package com.normezo.kwatchmanager.logic;

import android.os.Bundle;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;

import java.util.HashSet;
import java.util.Set;

public class MapManager {

    private Bundle bundle;
    private boolean isFront;
    private Set<TextureMapView> mapViews = new HashSet<>();


    /**
     * Each added map gets its zoom buttons hidden, all gestures turned off and the scale bar
     * shown.
     */
    private void setupMap(TextureMapView map) {
        UiSettings settings = map.getMap().getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setAllGesturesEnabled(false);
        settings.setScaleControlsEnabled(true);
    }


    public void add(TextureMapView map) {
        mapViews.add(map);
        // A map added before onCreate receives a null bundle here, then a second onCreate when the
        // manager's own onCreate runs.
        map.onCreate(bundle);
        if (isFront) {
            map.onResume();
        }
        setupMap(map);
    }

    /**
     * 同 {@link TextureMapView#onCreate(Bundle)}
     */
    public void onCreate(Bundle bundle) {
        this.bundle = bundle;
        for (TextureMapView map : mapViews) {
            map.onCreate(bundle);
        }
    }

    /**
     * 同 {@link TextureMapView#onDestroy()}
     */
    public void onDestroy() {
        for (TextureMapView map : mapViews) {
            map.onDestroy();
        }
        // The set is dropped, so no other method may be called on this manager afterwards.
        mapViews = null;
    }

    /**
     * 同 {@link TextureMapView#onLowMemory()}
     */
    public void onLowMemory() {
        for (TextureMapView map : mapViews) {
            map.onLowMemory();
        }
    }

    /**
     * 同 {@link TextureMapView#onPause()}
     */
    public void onPause() {
        isFront = false;
        for (TextureMapView map : mapViews) {
            map.onPause();
        }
    }

    /**
     * 同 {@link TextureMapView#onResume()  }
     */
    public void onResume() {
        isFront = true;
        for (TextureMapView map : mapViews) {
            map.onResume();
        }
    }

    /**
     * 同 {@link TextureMapView#onSaveInstanceState}
     */
    public void onSaveInstanceState(Bundle s) {
        for (TextureMapView map : mapViews) {
            map.onSaveInstanceState(s);
        }
    }

    public void remove(TextureMapView map) {
        // The map is paused and then destroyed before it leaves the set.
        map.onPause();
        map.onDestroy();
        mapViews.remove(map);
    }

}
