/*
 * Base activity that registers with the event bus manager and keeps itself in the shared activity
 * list of ActivityStackManager while it lives. onCreate registers, adds the activity to the list
 * if it is absent, then calls initViews and handleIntent in that order; onNewIntent calls
 * handleIntent again. onDestroy undoes the registration and the list entry before the superclass
 * teardown.
 */
package cn.brinobex.product.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import unnamed.ActivityStackManager;
import unnamed.BlankCheckUtil;
import unnamed.EventBusData;
import unnamed.EventBusManager;

/**
 * 继承FragmentActivity的Activity基类
 */
public class ProductBaseFragmentActivity extends FragmentActivity {
    /**
     * Subclass hook run in onCreate before handleIntent; empty here.
     */
    public void initViews() {

    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().registerActivity(this);
        // Make sure the shared list exists before touching it; the contains check keeps a single
        // entry per activity.
        ActivityStackManager.getInstance().ensureActivityList();
        if (!ActivityStackManager.activityList.contains(this))
            ActivityStackManager.activityList.add(this);
        initViews();
        getIntent();
        handleIntent();
    }

    /**
     * Subclass hook for reading the launching intent, run once in onCreate and again on each
     * onNewIntent; empty here.
     */
    public void handleIntent() {

    }

    public void onEventBus(@NonNull EventBusData eventData) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregisterActivity(this);
        // Remove this activity from the shared list before super.onDestroy, so the list does not
        // hold it during the framework teardown.
        ActivityStackManager.getInstance().ensureActivityList();
        if (ActivityStackManager.activityList.contains(this))
            ActivityStackManager.activityList.remove(this);
        super.onDestroy();
        if (!BlankCheckUtil.isBlank(null)) {
            throw null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
