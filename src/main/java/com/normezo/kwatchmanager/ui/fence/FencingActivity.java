/*
 * Runs the screen that creates, edits or deletes a safe-area fence for one terminal. afterViews
 * connects the view delegate's event streams to the model. A locate tap checks permission and
 * starts location, and the first fix goes back to the view. Save and delete taps are flat-mapped
 * onto network requests. A success posts a list-refresh event on EventBus and closes the screen,
 * while a failure is reported to the view. The terminal and fencing fields must be set before
 * afterViews runs, and a fence whose fencingid is null is treated as new throughout.
 */
package com.normezo.kwatchmanager.ui.fence;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.ui.fenceaddresspoi.FenceAddressPoiActivity;
import com.normezo.kwatchmanager.utils.PermissionsUtil;

import unnamed.CommonUtilsKt;
import io.reactivex.functions.Consumer;
import de.greenrobot.event.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

public class FencingActivity extends BaseActivity {

    /**
     * Operation codes passed to the view's error callbacks so it can tell whether an update or an
     * add failed.
     */
    public static final int OPERATION_UPDATE = 100;
    public static final int OPERATION_ADD = 101;


    /**
     * Target terminal, sent with every add and update request and shown by the view.
     */
    public Terminal terminal;

    /**
     * Fence being edited; when absent, afterViews builds a default one, and its fencingid decides
     * between add and update in every pipeline below.
     */
    public FencingListResult.Data fencing;

    public FencingViewDelegate viewDelegate;

    public FencingModel model;

    private boolean isAdd = false;

    @Override
    public void AnalyticsRecord() {
    }

    /**
     * Needs viewDelegate, model, terminal and fencing already assigned; each subscription is
     * handed to add so the base activity holds it, and the view only receives its data after every
     * pipeline exists.
     */
    public void afterViews() {
        // Default for a new fence: named from the safe-area string, type 1, radius 200, with
        // fencingid left null so saving takes the add path.
        if (fencing == null) {
            fencing                 = new FencingListResult.Data();
            fencing.fencingname     = this.getString(R.string.tool_safearea);
            fencing.fencingtype     = 1;
            fencing.radius          = 200;
        }
        add(viewDelegate.onRequestLocation()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // If the check fails, location only starts when a later grant reaches
                        // onRequestPermissionsResult.
                        if (PermissionsUtil.checkLocationPermission(FencingActivity.this, true)) {
                            model.requestLocation();
                        }
                    }
                }));

        add(model.onLocationChanged()
                .subscribe(new Consumer<double[]>() {
                    @Override
                    public void accept(double[] location) throws Exception {
                        // Stopping on the first fix makes each request a one-shot lookup; index 0
                        // goes to the delegate's first coordinate argument and index 1 to the
                        // second.
                        model.stopLocation();
                        viewDelegate.setLocationResult(location[0], location[1]);
                    }
                }));

        add(
                viewDelegate.onSave()
                        .flatMap(new Function<FencingListResult.Data, ObservableSource<BasicResult>>() {
                            @Override
                            public ObservableSource<BasicResult> apply(FencingListResult.Data data) throws Exception {
                                // The choice reads the activity's own fencing field, not the data
                                // emitted by the view, so it stays fixed for the life of the
                                // screen.
                                if (fencing.fencingid == null) {
                                    //如果是id是null，则代表新增
                                    return model.add(data, terminal);
                                }
                                //否则是更新
                                return model.update(data, terminal);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            // Reports the failure before retry resubscribes to onSave; without
                            // retry one network error would end the stream and later save taps
                            // would do nothing.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (fencing.fencingid == null) {
                                    viewDelegate.onNetworkError(OPERATION_ADD);
                                    return;
                                }
                                viewDelegate.onNetworkError(OPERATION_UPDATE);
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<BasicResult>() {
                            @Override
                            public void accept(BasicResult response) throws Exception {
                                // Code 0 means success; any other code keeps the screen open and
                                // is passed to the view.
                                if (response.code == 0) {
                                    // Example: an existing fence, or a new one with fencingcode 1
                                    // or 2, posts REFRESH_FENCE_LIST; a new fence with any other
                                    // code posts REFRESH_ADD_FENCE_LIST.
                                    if (fencing.fencingid != null || (fencing.fencingid == null &&
                                            (fencing.fencingcode == 1 || fencing.fencingcode == 2))) {
                                        EventBus.getDefault().post(Event.REFRESH_FENCE_LIST);
                                    } else {
                                        EventBus.getDefault().post(Event.REFRESH_ADD_FENCE_LIST);
                                    }
                                    finish();
                                    return;
                                }
                                if (fencing.fencingid == null) {
                                    viewDelegate.onServerError(OPERATION_ADD, response.code);
                                    return;
                                }
                                viewDelegate.onServerError(OPERATION_UPDATE, response.code);
                            }
                        })
        );

        add(
                viewDelegate.onGeoSearch()
                        .flatMap(new Function<double[], ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(double[] position) throws Exception {
                                // Both position elements are forwarded in order to the model's
                                // reverse-geocode call.
                                return model.geoSearch(position[0], position[1]);
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String address) throws Exception {
                                viewDelegate.setGeoSearchResult(address);
                            }
                        })
        );

        add(
                viewDelegate.delete()
                        .flatMap(new Function<FencingListResult.Data, ObservableSource<BasicResult>>() {
                            @Override
                            public ObservableSource<BasicResult> apply(FencingListResult.Data data) throws Exception {
                                return model.deleteFencing(data);
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request hands the delete button back with false before
                                // retry resubscribes, so the user can try again.
                                viewDelegate.resetDeleteBut(false);
                            }
                        })
                        .retry()
                        .subscribe(new Consumer<BasicResult>() {
                            @Override
                            public void accept(BasicResult response) throws Exception {
                                // Success passes true to the button reset, refreshes the fence
                                // list and closes the screen; a non-zero code passes false and
                                // reports the code.
                                if (response.code == 0) {
                                    viewDelegate.resetDeleteBut(true);
                                    EventBus.getDefault().post(Event.REFRESH_FENCE_LIST);
                                    finish();
                                    return;
                                }
                                viewDelegate.resetDeleteBut(false);
                                viewDelegate.onServerError(OPERATION_ADD, response.code);
                            }
                        })
        );

        viewDelegate.setTerminal(terminal);
        // Receives either the fence from the intent or the default built at the top of this
        // method.
        viewDelegate.setData(fencing);
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public ViewDelegate getViewDelegate() {
        return viewDelegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the POI picker is handled; its extra string is passed to
        // the view unchanged.
        if (requestCode == FenceAddressPoiActivity.POI_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            String extra = data.getStringExtra(FenceAddressPoiActivity.POI_RESULT);
            viewDelegate.setPoiLocation(extra);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the translucent status flag and makes the status bar transparent.
        CommonUtilsKt.clearTranslucentStatus(this);
        CommonUtilsKt.setStatusBarColor(this, Color.TRANSPARENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read; an empty array, as from a cancelled request, starts
        // nothing.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            model.requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the location service before teardown so that no location updates continue after
        // the screen closes, even when no fix ever arrived.
        model.stopLocation();
        super.onDestroy();
    }
}
