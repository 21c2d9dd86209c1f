package com.normezo.kwatchmanager.base;

/**
 * A model with nothing to do on start, stop or end; screens' models override what they need.
 */
public class SimpleModel implements Model {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
